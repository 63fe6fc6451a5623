package com.torbebex.client.entity.user;

/**
 * The reply of api/posts/readCount: its data is the number of articles the user has read.
 */
public class ReadCountData {
    private int data;

    public int getCount() {
        return data;
    }
}
