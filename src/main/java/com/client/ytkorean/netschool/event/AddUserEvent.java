package com.client.ytkorean.netschool.event;

/**
 * A user added to the live room's audience list at this position (-1: at the end), for the
 * member grid to add too.
 */
public class AddUserEvent {

    public String uid;
    public int index;

    public AddUserEvent(String uid, int index) {
        this.uid = uid;
        this.index = index;
    }

    public String getUid() {
        return uid;
    }

    public int getIndex() {
        return index;
    }
}
