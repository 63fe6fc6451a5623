/*
 * Upload record with fid, frameId, url, type and a long examTime. The constructor sets them all
 * once, and no getter exposes them.
 */
package com.torbebex.client.entity;

public class UpExpFrameRecordData {
    private int fid;
    private int frameId;
    private String url;
    private int type;
    private long examTime;

    public UpExpFrameRecordData(int fid, int frameId, String url, int type, long examTime) {
        this.fid = fid;
        this.frameId = frameId;
        this.url = url;
        this.type = type;
        this.examTime = examTime;
    }
}
