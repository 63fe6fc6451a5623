// Stand-in for GSYVideoPlayer's GSYVideoManager: pauses, resumes and releases the one video that plays.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    /** The app's addition: a player handed from a list to its detail screen. */
    public static StandardGSYVideoPlayer sharedPlayer;

    private static GSYVideoView playing;

    /** Called by a player that starts; the one playing before it is released. */
    public static void setPlaying(GSYVideoView player) {
        if (playing != null && playing != player) {
            playing.release();
        }
        playing = player;
    }

    public static void clearPlaying(GSYVideoView player) {
        if (playing == player) {
            playing = null;
        }
    }

    public static void onPause() {
        if (playing != null) {
            playing.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (playing != null) {
            playing.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.release();
        }
    }

    /** Players here have no full-screen window, so there is none to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
