/*
 * The smallest upload record: an audio url, a type id and a long examTime, fixed at construction.
 */
package com.torbebex.client.entity;

public class UpRecordData {
    private String audioUrl;
    private int typeId;
    private long examTime;

    public UpRecordData(String audioUrl, int typeId, long examTime) {
        this.audioUrl = audioUrl;
        this.typeId = typeId;
        this.examTime = examTime;
    }
}
