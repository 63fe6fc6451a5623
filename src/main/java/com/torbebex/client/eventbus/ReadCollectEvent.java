/*
 * Exposes its one boolean as a public field, collected, with no getter.
 */
package com.torbebex.client.eventbus;

public class ReadCollectEvent {

    public boolean collected;

    public ReadCollectEvent(boolean collected){
        this.collected = collected;
    }
}
