/*
 * Bundles a local path, a title, an int type and a VideoBean, all given to the constructor, while
 * videoUrl starts null and is filled later through setVideoUrl. The path can also be replaced
 * through setPath, but title, type and video have getters only. The getters return the stored
 * references directly, so a caller that mutates the VideoBean changes the one held here.
 */
package com.torbebex.client.eventbus;

import com.torbebex.client.entity.VideoBean;

public class UploadVideoEvent {

    String path;
    String title;
    int type;
    VideoBean video;
    /**
     * The address of the uploaded video, set once the upload has finished.
     */
    String videoUrl;

    public UploadVideoEvent(String path, String title, int type, VideoBean video) {
        this.path = path;
        this.title = title;
        this.type = type;
        this.video = video;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
