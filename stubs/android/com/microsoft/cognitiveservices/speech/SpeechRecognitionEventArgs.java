// Stand-in for the Microsoft Speech SDK's SpeechRecognitionEventArgs (native engine, can't load here): one recognized utterance.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs {
    private SpeechRecognitionResult result;

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
