package com.torbebex.client.ui.base;

import com.rallavel.lib.lame.MP3Recorder;

/**
 * Format:  带有录音逻辑的Activity
 */

public abstract class BaseOralAudioActivity extends BaseAudioActivity {
    /**
     * Made with the screen, so onDestroy can always release it.
     */
    protected MP3Recorder recorder = new MP3Recorder();

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the recorder is handed null before the player manager is
        // cleared.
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
