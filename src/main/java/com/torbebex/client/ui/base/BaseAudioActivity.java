package com.torbebex.client.ui.base;

import com.client.ytkorean.library_base.utils.PlayerManager;

/**
 * Format: 播放音乐管理类
 */

public abstract class BaseAudioActivity extends BasePracticeActivity {
    /**
     * Taken from PlayerManager.getManager() rather than created here, before the pages' hooks run:
     * some set its callback in initView, others in initData.
     */
    protected PlayerManager playerManager = PlayerManager.getManager();
    /**
     * Play pattern the pattern button switches: 1 plays the audio once, 2 loops it
     */
    protected int playMode = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown.
        playerManager.clear();
    }
}
