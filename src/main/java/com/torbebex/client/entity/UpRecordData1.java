/*
 * Upload payload pairing an audio URL with a topic id and an optional duration, serialized under
 * the annotated keys.
 */
package com.torbebex.client.entity;

import com.google.gson.annotations.SerializedName;

public class UpRecordData1 {
    /**
     * A null audioUrl is omitted under Gson's default settings, while topicId and audioDuration,
     * being primitives, are always written.
     */
    @SerializedName("audioUrl")
    private String audioUrl;
    @SerializedName("audioDuration")
    private long audioDuration;

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    @SerializedName("topicId")
    private int topicId;

    public UpRecordData1(String audioUrl, int topicId, long audioDuration) {
        this.audioUrl = audioUrl;
        this.topicId = topicId;
        this.audioDuration = audioDuration;

    }

    /**
     * Leaves audioDuration at 0, so the payload carries audioDuration 0 rather than omitting the
     * key.
     */
    public UpRecordData1(String audioUrl, int topicId) {
        this.audioUrl = audioUrl;
        this.topicId = topicId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
