/*
 * Holds one int action type, set by the constructor and never exposed.
 */
package com.torbebex.client.entity;

public class ActionTypeBody {
    private int actionType;

    public ActionTypeBody(int actionType) {
        this.actionType = actionType;
    }
}
