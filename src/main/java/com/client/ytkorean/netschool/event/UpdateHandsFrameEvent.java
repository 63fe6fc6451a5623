/*
 * Names a user id and, through the two-argument constructor, a raised-hand flag; the one-argument
 * constructor leaves handsUp at its default of false.
 */
package com.client.ytkorean.netschool.event;

public class UpdateHandsFrameEvent {

    public String uid;
    public boolean handsUp;

    public UpdateHandsFrameEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean getHandsUp() {
        return handsUp;
    }

    public UpdateHandsFrameEvent(String uid, boolean handsUp) {
        this.uid = uid;
        this.handsUp = handsUp;
    }
}
