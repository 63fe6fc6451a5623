package com.client.ytkorean.netschool.event;

/**
 * Carries the count of unpaid orders, for the hub's order badge.
 */
public class AddOrderEvent {

    private final int count;

    public AddOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
