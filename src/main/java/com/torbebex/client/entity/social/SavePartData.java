/*
 * Holds a saved draft in one of three shapes, picked by the constructor used. The first shape is
 * written text alone. The second is the first part's text, and the third is the second and third
 * parts' text; these two also carry a tag list and a nested list of index lists. Any field a
 * constructor does not set stays null until its setter is called.
 */
package com.torbebex.client.entity.social;

import java.util.List;

public class SavePartData {
    private String part1Content;
    private String part2Content;
    private String part3Content;
    private List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList;
    private List<List<Integer>> selectIndex;

    private String wirteContent;

    /**
     * Sets only wirteContent; the three part texts, tagList and selectIndex all stay null.
     */
    public SavePartData(String wirteContent) {
        this.wirteContent = wirteContent;
    }

    /**
     * Among the part texts only part1Content is set, so getPart2Content and getPart3Content return
     * null for this shape.
     */
    public SavePartData(String part1Content, List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList, List<List<Integer>> selectIndex) {
        this.part1Content = part1Content;
        this.tagList = tagList;
        this.selectIndex = selectIndex;
    }

    /**
     * Fills part2Content and part3Content together; part1Content and wirteContent stay null.
     */
    public SavePartData(String part2Content, String part3Content, List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList, List<List<Integer>> selectIndex) {
        this.part2Content = part2Content;
        this.part3Content = part3Content;
        this.tagList = tagList;
        this.selectIndex = selectIndex;
    }

    public String getWirteContent() {
        return wirteContent;
    }

    public void setWirteContent(String wirteContent) {
        this.wirteContent = wirteContent;
    }

    public String getPart1Content() {
        return part1Content;
    }

    public void setPart1Content(String part1Content) {
        this.part1Content = part1Content;
    }

    public String getPart2Content() {
        return part2Content;
    }

    public void setPart2Content(String part2Content) {
        this.part2Content = part2Content;
    }

    public String getPart3Content() {
        return part3Content;
    }

    public void setPart3Content(String part3Content) {
        this.part3Content = part3Content;
    }

    public List<PostExpConnectTagData.DataBean.ExperiencesBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<PostExpConnectTagData.DataBean.ExperiencesBean> tagList) {
        this.tagList = tagList;
    }

    public List<List<Integer>> getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(List<List<Integer>> selectIndex) {
        this.selectIndex = selectIndex;
    }
}
