package com.client.ytkorean.netschool.event;

/**
 * A user's video stream (stream type 0 the camera, 2 the shared screen) came or went.
 */
public class UpdateVideoFrameEvent {

    public String userId;
    public int streamType;
    public boolean show;

    public UpdateVideoFrameEvent(String userId, int streamType, boolean show) {
        this.userId = userId;
        this.streamType = streamType;
        this.show = show;
    }

    public String getUserId() {
        return userId;
    }

    /** The same user id, under the name the member grid reads. */
    public String getUid() {
        return userId;
    }

    public int getStreamType() {
        return streamType;
    }
}
