/*
 * Carries no data; a receiver can tell it apart only by its class.
 */
package com.torbebex.client.eventbus;

public class ShareFinishEvent {
    public ShareFinishEvent() {

    }
}
