package com.torbebex.client.eventbus;

public class ReadCountChangeEvent {
    private boolean changed;

    public boolean getChanged() {
        return changed;
    }
}
