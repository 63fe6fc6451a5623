package com.torbebex.client.eventbus;

import com.torbebex.client.entity.scores.DetailListenRecordData;

/**
 * A shadow-reading record of one sentence, for the page named by type ("single" or "all").
 */
public class GetGenduDataEvent {

    public String type;
    public String sentence;
    public DetailListenRecordData recordData;
    public int listenId;

    public GetGenduDataEvent(String type, String sentence, DetailListenRecordData recordData, int listenId) {
        this.type = type;
        this.sentence = sentence;
        this.recordData = recordData;
        this.listenId = listenId;
    }
}
