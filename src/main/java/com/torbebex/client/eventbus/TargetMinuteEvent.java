/*
 * Wraps minute as a String, not a number, so any numeric use needs parsing outside this class.
 */
package com.torbebex.client.eventbus;

public class TargetMinuteEvent {

    String minute;

    public TargetMinuteEvent(String minute) {
        this.minute = minute;
    }

    public String getMinute() {
        return minute;
    }
}
