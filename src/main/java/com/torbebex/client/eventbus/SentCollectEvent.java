package com.torbebex.client.eventbus;

/**
 * A sentence of an intensive-listening text was collected or uncollected. type names the page
 * that should apply it ("activity", "single" or "all").
 */
public class SentCollectEvent {

    public String type;
    public int position;
    public int collectState;

    public SentCollectEvent(String type, int position, int collectState) {
        this.type = type;
        this.position = position;
        this.collectState = collectState;
    }
}
