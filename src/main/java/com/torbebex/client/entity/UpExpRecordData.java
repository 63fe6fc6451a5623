/*
 * Like the frame record without frameId: fid, url, type and examTime, all set once at
 * construction.
 */
package com.torbebex.client.entity;

public class UpExpRecordData {
    private int fid;
    private String url;
    private int type;
    private long examTime;

    public UpExpRecordData(int fid, String url, int type, long examTime) {
        this.fid = fid;
        this.url = url;
        this.type = type;
        this.examTime = examTime;
    }
}
