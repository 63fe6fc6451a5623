// Stand-in for the SDK's lame RecordEndBean: who to tell, and what, when an MP3 recording has been written.
package com.rallavel.lib.lame;

public class RecordEndBean {

    private final Mp3RecordListener listener;
    private final int duration;
    private final String filePath;

    public RecordEndBean(Mp3RecordListener listener, int duration, String filePath) {
        this.listener = listener;
        this.duration = duration;
        this.filePath = filePath;
    }

    public Mp3RecordListener getListener() {
        return listener;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
