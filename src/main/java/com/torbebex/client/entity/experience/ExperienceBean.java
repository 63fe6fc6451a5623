/*
 * Describes one list entry with author, time, id, image, message count, read count and title, all
 * read-only. ExperienceData wraps a list of these.
 */
package com.torbebex.client.entity.experience;

public class ExperienceBean {
    private String author;
    private long createTime;
    private int id;
    private String imageUrl;
    private int msgNum;
    /**
     * A double, unlike msgNum, so it can hold fractional or very large counts.
     */
    private double readNum;
    private String title;

    public String getAuthor() {
        return author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public double getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }
}
