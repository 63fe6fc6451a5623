/*
 * A boolean result and its message, readable through getters only.
 */
package com.torbebex.client.entity;

public class BaseBooleanData {
    private boolean data;
    private String msg;

    public boolean isData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
