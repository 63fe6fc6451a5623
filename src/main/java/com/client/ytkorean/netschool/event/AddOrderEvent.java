package com.client.ytkorean.netschool.event;

/**
 * The count of unpaid orders, for the order tabs' badge.
 */
public class AddOrderEvent {

    private int count;

    public AddOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
