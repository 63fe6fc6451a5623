/*
 * Same upload payload as FrameUpRecordData without the frame id: experiment id, recording URL and
 * mode type under the annotated keys.
 */
package com.torbebex.client.entity;

import com.google.gson.annotations.SerializedName;

public class FrameUpRecordData1 {
    @SerializedName("expId")
    private int expId; // 实验id
    @SerializedName("recordingUrl")
    private String recordingUrl; // 录音
    @SerializedName("type")
    private int type; // 0: 滑动窗口模式  1: 全部语音

    /**
     * Takes all three values; nothing ties type to 0 or 1, and a null recordingUrl is dropped from
     * Gson's default output.
     */
    public FrameUpRecordData1( int expId, String recordingUrl, int type) {
        this.expId = expId;
        this.recordingUrl = recordingUrl;
        this.type = type;
    }

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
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
