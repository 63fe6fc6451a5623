package com.torbebex.client.ui.base;

import com.client.ytkorean.library_base.utils.PlayerManager;

/**
 * Format: 播放音乐管理类
 */

public abstract class BaseAudioActivity extends BasePracticeActivity {
    /**
     * Stays null until initData runs, so a subclass that overrides initData without calling super
     * leaves it null and onDestroy throws.
     */
    protected PlayerManager playerManager;
    /**
     * Play pattern the pattern button switches: 1 plays the audio once, 2 loops it
     */
    protected int playMode = 1;

    @Override
    public void initData() {
        // The base's initData hands on to the pages' initData(Bundle)
        super.initData();
        // Takes the manager from PlayerManager.getManager() rather than creating one here.
        playerManager = PlayerManager.getManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown; needs initData to have run first.
        playerManager.clear();
    }
}
