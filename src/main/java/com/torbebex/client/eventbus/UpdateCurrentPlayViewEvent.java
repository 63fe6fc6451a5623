/*
 * Carries a play index together with a playing flag. Both are set at once by the single
 * constructor and exposed as public fields and getters.
 */
package com.torbebex.client.eventbus;

public class UpdateCurrentPlayViewEvent {
    public int playIndex;
    public boolean playing;

    public UpdateCurrentPlayViewEvent(int playIndex, boolean playing) {
        this.playIndex = playIndex;
        this.playing = playing;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public boolean isPlaying() {
        return playing;
    }
}
