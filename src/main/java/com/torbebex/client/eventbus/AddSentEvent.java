/*
 * Wraps one boolean from the constructor, read back through getSent().
 */
package com.torbebex.client.eventbus;

public class AddSentEvent {

    boolean sent;

    public AddSentEvent(boolean sent) {
        this.sent = sent;
    }

    public boolean getSent() {
        return sent;
    }
}
