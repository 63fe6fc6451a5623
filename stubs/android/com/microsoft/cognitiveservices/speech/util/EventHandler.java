// Stand-in for the Microsoft Speech SDK's EventHandler (native engine, can't load here): a listener for one event.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
