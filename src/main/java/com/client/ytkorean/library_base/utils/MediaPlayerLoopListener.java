/*
 * Restarts the owner's player on completion and turns looping on, so later plays repeat; a null
 * player is skipped.
 */
package com.client.ytkorean.library_base.utils;

import android.media.MediaPlayer;

class MediaPlayerLoopListener implements MediaPlayer.OnCompletionListener {
    MediaPlayerUtils owner;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (owner.mediaPlayer == null) {
            return;
        }
        owner.mediaPlayer.start();
        owner.mediaPlayer.setLooping(true);
    }
}
