/*
 * Holds three ints, playSecond, videoId and postion, set together by the only constructor and
 * readable or replaceable one by one.
 */
package com.torbebex.client.entity.classes;

public class SaveVideoPlaiedStatus {

    /**
     * playSecond : 420
     * videoId : 14
     * postion : 1
     */

    private int playSecond;
    /**
     * Without annotations, Gson's default naming would use these field names as keys, postion
     * included as spelled.
     */
    private int videoId;
    private int postion;

    public SaveVideoPlaiedStatus(int playSecond, int videoId, int postion) {
        this.playSecond = playSecond;
        this.videoId = videoId;
        this.postion = postion;
    }

    public int getPlaySecond() {
        return playSecond;
    }

    public void setPlaySecond(int playSecond) {
        this.playSecond = playSecond;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
