/*
 * Sentence recording record. The constructor sets the audio path, the sentence and theme ids, the
 * score and the audio duration; only the duration can be read back.
 */
package com.torbebex.client.entity;

public class UpRecordSpeakSentData {
    private int audioDuration;
    private String cardId;
    private String audioPath;
    private int sentId;
    private int themeId;
    private int score;

    public int getAudioDuration() {
        return audioDuration;
    }

    /**
     * cardId is not a constructor argument, so it stays null until this is called.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public UpRecordSpeakSentData(String audioPath, int sentId, int themeId, int score, int audioDuration) {
        this.audioPath = audioPath;
        this.sentId = sentId;
        this.themeId = themeId;
        this.score = score;
        this.audioDuration = audioDuration;
    }
}
