package com.torbebex.client.eventbus;

import com.torbebex.client.entity.scores.DetailListenRecordData;

/**
 * Holds the record object it is given as a reference, with no copy and no null check.
 * The intensive-listening pages also give the page it is for (type "single" or "all"),
 * the sentence and the listening id.
 */
public class GetGenDuDataEvent {
    public DetailListenRecordData data;
    public String type;
    public String sentence;
    public int listenId;

    public GetGenDuDataEvent(DetailListenRecordData data) {
        this.data = data;
    }

    public GetGenDuDataEvent(String type, String sentence, DetailListenRecordData data, int listenId) {
        this.type = type;
        this.sentence = sentence;
        this.data = data;
        this.listenId = listenId;
    }

    public DetailListenRecordData getData() {
        return data;
    }
}
