package com.torbebex.client.ui.base;

import android.os.Bundle;

import com.client.ytkorean.library_base.utils.PlayerManager;

/**
 * Format: 播放音乐管理类
 */

public abstract class BaseAudioFragment extends BasePracticeFragment {
    /**
     * Taken when the fragment is created, as BaseAudioActivity takes it in initData.
     */
    public PlayerManager playerManager;
    /**
     * Play pattern the pattern button switches: 1 plays the audio once, 2 loops it
     */
    protected int playMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerManager = PlayerManager.getManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback before clearing, then drops the reference so nothing else uses the
        // cleared manager.
        playerManager.stop();
        playerManager.clear();
        playerManager = null;
        // Drops pending messages with these codes so none is handled after destruction; skipped
        // when no handler exists.
        if (handler != null) {
            handler.removeMessages(11);
            handler.removeMessages(13);
            handler.removeMessages(12);
        }
    }
}
