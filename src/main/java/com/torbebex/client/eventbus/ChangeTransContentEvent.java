/*
 * Wraps a transContent string passed to the constructor; nothing here rejects null, so it may be
 * null.
 */
package com.torbebex.client.eventbus;

public class ChangeTransContentEvent {

    String transContent;

    public ChangeTransContentEvent(String transContent) {
        this.transContent = transContent;
    }

    public String getTransContent() {
        return transContent;
    }
}
