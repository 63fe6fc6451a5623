/*
 * Holds one message string for a dialog, stored as given and returned unchanged.
 */
package com.client.ytkorean.netschool.event;

public class ShowReJoinDialogEvent {

    public String message;

    public ShowReJoinDialogEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
