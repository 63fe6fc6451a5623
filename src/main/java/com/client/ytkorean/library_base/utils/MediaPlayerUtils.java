/*
 * Holds the MediaPlayer that MediaPlayerLoopListener restarts; null means there is none.
 */
package com.client.ytkorean.library_base.utils;

import android.media.MediaPlayer;

public class MediaPlayerUtils {
    MediaPlayer mediaPlayer;
}
