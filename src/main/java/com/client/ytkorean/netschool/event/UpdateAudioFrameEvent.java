/*
 * Holds one user id string, stored as given and returned unchanged.
 */
package com.client.ytkorean.netschool.event;

public class UpdateAudioFrameEvent {

    public String uid;

    public UpdateAudioFrameEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
