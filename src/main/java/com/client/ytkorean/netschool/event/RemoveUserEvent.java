/*
 * Holds one user id string, stored as given and returned unchanged.
 */
package com.client.ytkorean.netschool.event;

public class RemoveUserEvent {

    public String userId;

    public RemoveUserEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
