/*
 * Holds one user id string, stored by the constructor and returned by the getter.
 */
package com.client.ytkorean.netschool.event;

public class RemoteUserEnterRoomEvent {

    public String userId;

    public RemoteUserEnterRoomEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
