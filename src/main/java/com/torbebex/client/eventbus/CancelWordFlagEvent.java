/*
 * Pairs a word string with a boolean flag, both private and fixed at construction since no setters
 * exist.
 */
package com.torbebex.client.eventbus;

public class CancelWordFlagEvent {

    private String word;
    private boolean flag;

    public CancelWordFlagEvent(String word, boolean flag) {
        this.word = word;
        this.flag = flag;
    }

    public String getWord() {
        return word;
    }

    public boolean getFlag() {
        return flag;
    }

}
