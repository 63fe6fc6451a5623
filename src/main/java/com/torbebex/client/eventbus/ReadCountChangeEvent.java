package com.torbebex.client.eventbus;

public class ReadCountChangeEvent {
    private boolean changed;

    /** changed: true when one more article was read, false when one was marked unread. */
    public ReadCountChangeEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean getChanged() {
        return changed;
    }
}
