// Stand-in for the Microsoft Speech SDK's AudioConfig (native engine, can't load here): where the recognizer's audio comes from.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioConfig {
    private final PullAudioInputStreamCallback stream;

    private AudioConfig(PullAudioInputStreamCallback stream) {
        this.stream = stream;
    }

    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback) {
        return new AudioConfig(callback);
    }

    // Read by the stand-in recognizer.
    public PullAudioInputStreamCallback getStream() {
        return stream;
    }

    // The stand-in holds no native handle; the stream's owner closes the stream.
    public void close() {
    }
}
