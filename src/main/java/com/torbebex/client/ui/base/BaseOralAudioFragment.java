package com.torbebex.client.ui.base;

import com.rallavel.lib.lame.MP3Recorder;

/**
 * Format:  带有录音逻辑的Fragment
 */

public abstract class BaseOralAudioFragment extends BaseAudioFragment {
    /**
     * Made with the screen, so onDestroy can always release it.
     */
    protected MP3Recorder recorder = new MP3Recorder();

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, because the superclass nulls playerManager and removes
        // handler messages afterwards.
        recorder.setRecordListener(null);
        super.onDestroy();
    }

    /**
     * An MP3 recording of the recorder ended; the screens that score through the engine leave it
     * empty.
     */
    protected void onRecordComplete(String mp3FilePath, int duration) {
    }
}
