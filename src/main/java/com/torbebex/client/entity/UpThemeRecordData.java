/*
 * Upload record of an audio url with theme and type ids and a long examTime. In the constructor,
 * themeId comes before typeId.
 */
package com.torbebex.client.entity;

public class UpThemeRecordData {
    private String audioUrl;
    private int themeId;
    private int typeId;
    private long examTime;

    public UpThemeRecordData(String audioUrl, int themeId, int typeId, long examTime) {
        this.audioUrl = audioUrl;
        this.themeId = themeId;
        this.typeId = typeId;
        this.examTime = examTime;
    }
}
