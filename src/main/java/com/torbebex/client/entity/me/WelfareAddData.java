/*
 * Holds one int, data, read through getData; it is 0 when not loaded.
 */
package com.torbebex.client.entity.me;

public class WelfareAddData {
    private int data;

    public int getData() {
        return data;
    }
}
