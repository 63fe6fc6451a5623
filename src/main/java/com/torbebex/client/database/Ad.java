package com.torbebex.client.database;

/**
 * An ad kept in the local database: its picture and the post it opens. CleanADReceiver clears
 * them all on each run.
 */
public class Ad {
    private Long id;
    private String imgUrl;
    private int postId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
