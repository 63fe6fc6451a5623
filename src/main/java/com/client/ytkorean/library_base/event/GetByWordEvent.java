/*
 * Holds one word string given to the constructor.
 */
package com.client.ytkorean.library_base.event;

public class GetByWordEvent {
    public String word;

    public String getWord() {
        return word;
    }

    public GetByWordEvent(String s) {
        word = s;
    }
}
