// Stand-in for the Microsoft Speech SDK's SpeechRecognitionResult (native engine, can't load here): the text and properties of an utterance.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private String text;
    private final PropertyCollection properties = new PropertyCollection();

    public String getText() {
        return text;
    }

    public PropertyCollection getProperties() {
        return properties;
    }
}
