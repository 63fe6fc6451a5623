/*
 * Names a user id and, through the two-argument constructor, a visibility flag; the one-argument
 * constructor leaves visible at its default of false.
 */
package com.client.ytkorean.netschool.event;

public class UpdateEmojiFrameEvent {

    public String uid;
    public boolean visible;

    public UpdateEmojiFrameEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean getVisible() {
        return visible;
    }

    public UpdateEmojiFrameEvent(String uid, boolean visible) {
        this.uid = uid;
        this.visible = visible;
    }
}
