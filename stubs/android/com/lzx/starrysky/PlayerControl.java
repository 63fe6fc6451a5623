// Stand-in for StarrySky's PlayerControl: plays one audio url at a time on android.media.MediaPlayer and reports its stages.
package com.lzx.starrysky;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.manager.PlaybackStage;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerControl {
    private static final int REPEAT_MODE_ONE = 200;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, OnPlayerEventListener> eventListeners = new LinkedHashMap<>();
    private final Map<String, OnPlayProgressListener> progressListeners = new LinkedHashMap<>();
    private MediaPlayer player;
    private SongInfo nowPlaying;
    private String stage = PlaybackStage.IDLE;
    private boolean looping;
    private float speed = 1f;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnPlayProgressListener l : progressListeners.values().toArray(new OnPlayProgressListener[0])) {
                    l.onPlayProgress(getDuration(), getPlayingPosition());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    PlayerControl() {
    }

    public void playMusicByUrl(String url) {
        playMusicByInfo(new SongInfo(url, url));
    }

    public void playMusicByInfo(SongInfo info) {
        release();
        nowPlaying = info;
        player = new MediaPlayer();
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            applySpeed();
            mp.start();
            setStage(PlaybackStage.PLAYING, null);
        });
        player.setOnCompletionListener(mp -> setStage(PlaybackStage.IDLE, null));
        player.setOnErrorListener((mp, what, extra) -> {
            setStage(PlaybackStage.ERROR, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        setStage(PlaybackStage.BUFFERING, null);
        try {
            String url = info.getSongUrl();
            if (url.startsWith("android.resource://") || url.startsWith("content://")) {
                player.setDataSource(application(), Uri.parse(url));
            } else {
                player.setDataSource(url);
            }
            player.prepareAsync();
        } catch (Exception e) {
            setStage(PlaybackStage.ERROR, String.valueOf(e.getMessage()));
        }
    }

    public void pauseMusic() {
        if (isPlaying()) {
            player.pause();
            setStage(PlaybackStage.PAUSE, null);
        }
    }

    public void restoreMusic() {
        if (isPaused()) {
            player.start();
            setStage(PlaybackStage.PLAYING, null);
        }
    }

    public void replayCurrentMusic() {
        if (nowPlaying != null) {
            playMusicByInfo(nowPlaying);
        }
    }

    public void stopMusic() {
        if (player != null) {
            release();
            setStage(PlaybackStage.IDLE, null);
        }
    }

    public boolean isPlaying() {
        return PlaybackStage.PLAYING.equals(stage);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(stage);
    }

    public long getDuration() {
        return isPlaying() || isPaused() ? player.getDuration() : 0;
    }

    public long getPlayingPosition() {
        return isPlaying() || isPaused() ? player.getCurrentPosition() : 0;
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public void seekTo(long pos, boolean isPlayWhenPaused) {
        if (isPlaying() || isPaused()) {
            player.seekTo((int) pos);
            if (isPlayWhenPaused) {
                restoreMusic();
            }
        }
    }

    /** Playback speed: multiple times normal. */
    public void onDerailleur(boolean refreshCurrent, float multiple) {
        speed = multiple;
        if (isPlaying()) {
            applySpeed();
        }
    }

    /** With REPEAT_MODE_ONE (200) and isLoop the current audio repeats. */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        looping = repeatMode == REPEAT_MODE_ONE && isLoop;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** One listener per tag: a later one replaces it. */
    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        eventListeners.put(tag, listener);
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener, String tag) {
        progressListeners.put(tag, listener);
    }

    public void clearPlayerEventListener() {
        eventListeners.clear();
    }

    public void clearPlayList() {
        nowPlaying = null;
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // a player that cannot change speed plays at normal speed
        }
    }

    private void setStage(String newStage, String error) {
        String errorMsg = error == null ? "" : error;
        stage = newStage;
        PlaybackStage playbackStage = new PlaybackStage(newStage, errorMsg);
        for (OnPlayerEventListener l : eventListeners.values().toArray(new OnPlayerEventListener[0])) {
            l.onPlaybackStageChange(playbackStage, errorMsg);
        }
        handler.removeCallbacks(progressTask);
        if (isPlaying()) {
            handler.post(progressTask);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static Application application() throws ReflectiveOperationException {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
