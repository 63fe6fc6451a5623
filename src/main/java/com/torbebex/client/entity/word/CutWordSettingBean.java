/*
 * Holds one item of the word-cutting settings: a text, an id, and optionally a text tag or an
 * image tag. Each of the three constructors sets the text, the id and at most one tag, so the tag
 * it skips stays at its default.
 */
package com.torbebex.client.entity.word;

/**
 *      切词设置的item实体类
 */
public class CutWordSettingBean {
    private int id;
    private String tx;
    private String tagTx;
    /**
     * -1 marks that no image tag was given; only the image constructor or setTagImg replace it.
     */
    private int tagImg = -1;
    /**
     * Text-tag form; tagImg stays -1.
     */
    public CutWordSettingBean(String tx,String tagTx, int id) {
        this.tx = tx;
        this.tagTx = tagTx;
        this.id = id;
    }
    /**
     * Plain form; tagTx stays null and tagImg stays -1.
     */
    public CutWordSettingBean(String tx, int id) {
        this.tx = tx;
        this.id = id;
    }
    /**
     * Image-tag form; tagTx stays null.
     */
    public CutWordSettingBean(String tx,int tagImg, int id) {
        this.tx = tx;
        this.tagImg = tagImg;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getTagImg() {
        return tagImg;
    }

    public String getTagTx() {
        return tagTx;
    }

    public String getTx() {
        return tx;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setTagImg(int tagImg) {
        this.tagImg = tagImg;
    }

    public void setTagTx(String tagTx) {
        this.tagTx = tagTx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
