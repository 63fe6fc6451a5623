/*
 * Describes one comment with author, content, date, id, counters, and the parent comment's name
 * and content. Only like and likeCount have setters, so they are the fields a screen can change
 * after loading. CommentAddData and CommentData both carry this type.
 */
package com.torbebex.client.entity.experience;

public class CommentBean {
    private String authorName;
    private String authorUrl;
    private String content;
    /**
     * A long, so values beyond the int range fit; its unit is not fixed here.
     */
    private long date;
    private int id;
    private int like;
    private int likeCount;
    private int members;
    private String parentContent;
    private String parentName;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getMembers() {
        return members;
    }

    public String getParentContent() {
        return parentContent;
    }

    public String getParentName() {
        return parentName;
    }
}
