package com.torbebex.client.eventbus;

/**
 * The measured tag-bar and header heights of the writing page of one part type.
 */
public class GetTagHeightEvent {

    private int type;
    private int tagHeight;
    private int headerHeight;

    public GetTagHeightEvent(int type, int tagHeight, int headerHeight) {
        this.type = type;
        this.tagHeight = tagHeight;
        this.headerHeight = headerHeight;
    }

    public int getType() {
        return type;
    }

    public int getTagHeight() {
        return tagHeight;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }
}
