/*
 * Wraps a single int, set by the constructor and read through getRedPoint().
 */
package com.torbebex.client.eventbus;

public class AddRedPointEvent {

    int redPoint;

    public AddRedPointEvent(int redPoint) {
        this.redPoint = redPoint;
    }

    public int getRedPoint() {
        return redPoint;
    }
}
