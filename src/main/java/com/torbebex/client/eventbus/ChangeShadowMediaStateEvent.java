/*
 * Carries a media state code and an optional position, both public mutable ints.
 */
package com.torbebex.client.eventbus;

public class ChangeShadowMediaStateEvent {
    public int state;
    public int position;

    /**
     * The one-argument form sets position to -1, which marks that no position was given.
     */
    public ChangeShadowMediaStateEvent(int state) {
        this.state = state;
        this.position = -1;
    }

    public ChangeShadowMediaStateEvent(int state, int position) {
        this.state = state;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }
}
