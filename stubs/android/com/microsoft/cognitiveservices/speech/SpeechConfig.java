// Stand-in for the Microsoft Speech SDK's SpeechConfig (its engine is native and can't load here): the subscription key and region.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private final String subscriptionKey;
    private final String region;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        if (subscriptionKey == null || region == null) {
            throw new NullPointerException("subscriptionKey and region must not be null");
        }
        return new SpeechConfig(subscriptionKey, region);
    }
}
