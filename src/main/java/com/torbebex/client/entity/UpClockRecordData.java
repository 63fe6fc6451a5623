/*
 * Upload record of an audio url, type, time and clock-type ids and a long examTime. The
 * constructor sets them all once, and there are no getters.
 */
package com.torbebex.client.entity;

public class UpClockRecordData {
    private String audioUrl;
    private int typeId;
    private int timeId;
    private int clockType;
    private long examTime;

    public UpClockRecordData(String audioUrl, int typeId, int timeId, int clockType, long examTime) {
        this.audioUrl = audioUrl;
        this.typeId = typeId;
        this.timeId = timeId;
        this.clockType = clockType;
        this.examTime = examTime;
    }
}
