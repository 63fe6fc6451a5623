// Stand-in for StarrySky's OnPlayerEventListener: told each change of the playback stage.
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface OnPlayerEventListener {
    void onPlaybackStageChange(PlaybackStage stage, String errorMsg);
}
