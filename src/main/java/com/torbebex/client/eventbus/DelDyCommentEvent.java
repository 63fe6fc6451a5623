package com.torbebex.client.eventbus;

/**
 * A comment of a dynamic was deleted: the comment id and its position in the comment list.
 */
public class DelDyCommentEvent {

    private int id;
    private int position;

    public DelDyCommentEvent(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
