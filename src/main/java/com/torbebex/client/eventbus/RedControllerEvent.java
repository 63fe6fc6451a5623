/*
 * Carries one private boolean, read with isVisible() and fixed at construction since there is no
 * setter.
 */
package com.torbebex.client.eventbus;

public class RedControllerEvent {
    private boolean visible;

    public RedControllerEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
