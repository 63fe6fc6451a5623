package com.client.ytkorean.netschool.event;

/**
 * Asks the net-school host to show another of its pages, by index.
 */
public class SwitchFragmentEvent {

    private final int index;

    public SwitchFragmentEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
