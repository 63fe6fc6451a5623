// Stand-in for StarrySky's PlaybackStage: a playback stage (IDLE, BUFFERING, PLAYING, PAUSE, ERROR) and its error.
package com.lzx.starrysky.manager;

public class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final String errorMsg;

    public PlaybackStage(String stage, String errorMsg) {
        this.stage = stage;
        this.errorMsg = errorMsg;
    }

    public String getStage() {
        return stage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
