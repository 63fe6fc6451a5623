/*
 * Like the clock record, but with a themeId as well. The constructor takes themeId second, before
 * typeId, timeId, clockType and examTime. All fields are set once and have no getters.
 */
package com.torbebex.client.entity;

public class UpClockThemeRecordData {
    private String audioUrl;
    private int themeId;
    private int typeId;
    private int timeId;
    private int clockType;
    private long examTime;

    public UpClockThemeRecordData(String audioUrl, int themeId, int typeId, int timeId, int clockType, long examTime) {
        this.audioUrl = audioUrl;
        this.themeId = themeId;
        this.typeId = typeId;
        this.timeId = timeId;
        this.clockType = clockType;
        this.examTime = examTime;
    }
}
