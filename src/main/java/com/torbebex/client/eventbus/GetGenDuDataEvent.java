package com.torbebex.client.eventbus;

import com.torbebex.client.entity.scores.DetailListenRecordData;

/**
 * Holds the record object it is given as a reference, with no copy and no null check.
 */
public class GetGenDuDataEvent {
    public DetailListenRecordData data;

    public GetGenDuDataEvent(DetailListenRecordData data) {
        this.data = data;
    }

    public DetailListenRecordData getData() {
        return data;
    }
}
