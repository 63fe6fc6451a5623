/*
 * Pairs an audio string with an int id for sending as JSON under the annotated keys.
 */
package com.torbebex.client.entity;

import com.google.gson.annotations.SerializedName;

public class UpRecordData2 {
    @SerializedName("audio")
    private String audio;
    @SerializedName("fid")
    private int fid;

    /**
     * Both values are required; there is no no-arg constructor.
     */
    public UpRecordData2(String audio, int fid) {
        this.audio = audio;
        this.fid = fid;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

}
