/*
 * Video description with a long duration, string width, height and file size, and a url. url and
 * fileSize can be set but not read back here, and width and height are strings, not numbers.
 */
package com.torbebex.client.entity;

public class VideoBean {
    private long duration;
    private String height;
    private String url;
    private String width;
    private String fileSize;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
