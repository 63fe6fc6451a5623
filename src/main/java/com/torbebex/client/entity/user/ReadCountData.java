package com.torbebex.client.entity.user;

public class ReadCountData {
    private int count;

    public int getCount() {
        return count;
    }
}
