/*
 * Carries one recording for upload, made of an experiment id, a frame id, a recording URL and a
 * mode type, which Gson writes under the annotated keys.
 */
package com.torbebex.client.entity;

import com.google.gson.annotations.SerializedName;

public class FrameUpRecordData {
    @SerializedName("expId")
    private int expId; // 实验id
    @SerializedName("frameId")
    private int frameId; // 帧id
    @SerializedName("recordingUrl")
    private String recordingUrl; // 录音
    /**
     * Not checked against 0 or 1; any int is stored and sent as given.
     */
    @SerializedName("type")
    private int type; // 0: 滑动窗口模式  1: 全部语音

    /**
     * The only constructor takes all four values; a null recordingUrl is kept and then left out of
     * the JSON under Gson's default settings.
     */
    public FrameUpRecordData(int expId, int frameId, String recordingUrl, int type) {
        this.expId = expId;
        this.frameId = frameId;
        this.recordingUrl = recordingUrl;
        this.type = type;
    }

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
