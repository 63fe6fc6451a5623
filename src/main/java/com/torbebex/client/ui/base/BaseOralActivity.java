package com.torbebex.client.ui.base;

import com.rallavel.lib.lame.MP3Recorder;

/**
 * Format:  带有录音逻辑的Activity
 */

public abstract class BaseOralActivity extends BasePracticeActivity {
    /**
     * Must be assigned by the subclass before destruction, since onDestroy calls it without a null
     * check.
     */
    protected MP3Recorder recorder;

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the recorder is handed null while the activity is still
        // intact.
        recorder.setRecordListener(null);
        super.onDestroy();
    }

    protected abstract void onRecordComplete(String mp3FilePath, int duration);
}
