package com.torbebex.client.eventbus;

/**
 * A keyed message about one listening material; "isCollect" carries its new collect flag.
 */
public class MessageEvent {

    private String type;
    private int isCollect;
    private int id;

    public MessageEvent(String type, int isCollect, int id) {
        this.type = type;
        this.isCollect = isCollect;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getId() {
        return id;
    }
}
