/*
 * Exposes one int, mixType, as a public field set by the constructor.
 */
package com.torbebex.client.eventbus;

public class ShareMixTypeEvent {
    public int mixType;

    public ShareMixTypeEvent(int mixType){
        this.mixType = mixType;
    }
}
