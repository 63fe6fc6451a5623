/*
 * Holds a content string, an integer collect flag and an optional tone string. The two-argument
 * constructor leaves tone null, while the three-argument one sets all three.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkCollectBody {
    private String content;

    private int isCollect;

    public String getContent() {
        return content;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getTone() {
        return tone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public AiTalkCollectBody(String content, int isCollect) {
        this.content = content;
        this.isCollect = isCollect;
    }
    public AiTalkCollectBody(String content,int isCollect,String tone){
        this.content = content;
        this.isCollect = isCollect;
        this.tone = tone;
    }


    /**
     * Although it is declared after the methods, this is an ordinary instance field, used by
     * getTone, setTone and the three-argument constructor.
     */
    private String tone;
}
