package com.torbebex.client.eventbus;

/**
 * A dynamic was deleted: its id and its position in the list that showed it (-1 when deleted from
 * its own detail screen).
 */
public class DelDyEvent {

    private int id;
    private int position;

    public DelDyEvent(int id, int position) {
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
