// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): the
// settings of one synthesis session.
package com.tencent.cloud.stream.tts;

public class FlowingSpeechSynthesizerRequest {
    private float volume;
    private float speed;
    private String codec = "pcm";
    private int sampleRate = 16000;
    private int voiceType;
    private boolean enableSubtitle;
    private String emotionCategory;
    private int emotionIntensity;
    private String sessionId;

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * This stub stores the codec, subtitle and emotion settings but never reads them, so audio
     * stays 16-bit PCM, unlike the real service, which honours the codec.
     */
    public void setCodec(String codec) {
        this.codec = codec;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setEnableSubtitle(boolean enableSubtitle) {
        this.enableSubtitle = enableSubtitle;
    }

    public void setEmotionCategory(String emotionCategory) {
        this.emotionCategory = emotionCategory;
    }

    public void setEmotionIntensity(int emotionIntensity) {
        this.emotionIntensity = emotionIntensity;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
