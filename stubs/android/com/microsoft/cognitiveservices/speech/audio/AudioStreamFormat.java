// Stand-in for the Microsoft Speech SDK's AudioStreamFormat (native engine, can't load here): a PCM wave format.
package com.microsoft.cognitiveservices.speech.audio;

public class AudioStreamFormat {

    public static AudioStreamFormat getWaveFormatPCM(long samplesPerSecond, short bitsPerSample, short channels) {
        return new AudioStreamFormat();
    }
}
