// Stand-in for the Microsoft Speech SDK's PullAudioInputStreamCallback (native engine, can't load here): audio the recognizer pulls.
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
