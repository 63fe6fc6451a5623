// Stand-in for the Microsoft Speech SDK's SpeechConfig (its engine is native and can't load here): the subscription key and region, which the stand-in recognizer does not use.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig();
    }
}
