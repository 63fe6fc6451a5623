/*
 * Carries a single message string, set once by the constructor with no setter.
 */
package com.torbebex.client.eventbus;

public class DefaultEvent {

    private String message;

    public DefaultEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
