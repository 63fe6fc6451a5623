/*
 * Holds one user name string, set by the constructor and returned unchanged.
 */
package com.client.ytkorean.library_base.event;

public class EditUserNameEvent {
    public EditUserNameEvent(String s) {
        userName = s;
    }

    public String userName;

    public String getUserName() {
        return userName;
    }
}
