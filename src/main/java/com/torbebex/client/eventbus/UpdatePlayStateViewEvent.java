/*
 * Carries one playing flag, set at construction and exposed as a public field and through
 * isPlaying.
 */
package com.torbebex.client.eventbus;

/**
 *      更新播放状态
 */
public class UpdatePlayStateViewEvent {
    public boolean playing;

    public UpdatePlayStateViewEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
