/*
 * Holds one user id string, stored by the constructor and returned by the getter.
 */
package com.client.ytkorean.netschool.event;

public class RemoteUserLeaveRoomEvent {

    public String userId;

    public RemoteUserLeaveRoomEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
