package com.client.ytkorean.library_base.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one audio source (a URL or a file path) for a practice screen, reporting to its
 * PlayCallback. Each screen takes its own manager from getManager and frees it with clear.
 */
public class PlayerManager {

    /**
     * What a screen hears from the player. onPrepared and onError are needed by every screen; the
     * rest have several names across the screens' versions and are all called.
     */
    public interface PlayCallback {
        void onPrepared();

        void onError();

        default void onStart() {
        }

        default void onPaused() {
        }

        default void onResumed() {
        }

        default void onStop() {
        }

        default void onStopped() {
        }

        default void onCompletion() {
        }

        default void onComplete() {
        }

        default void onCompleted() {
        }

        default void onSeekComplete() {
        }

        default void onUpdate() {
        }
    }

    private MediaPlayer player;
    private PlayCallback callback;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean paused;
    private boolean looping;

    public static PlayerManager getManager() {
        return new PlayerManager();
    }

    public void setPlayCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads source (ready to start once onPrepared is heard); play also starts it when ready.
     */
    private void load(String source, boolean play) {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (callback != null) {
                    callback.onPrepared();
                }
                if (startWhenPrepared) {
                    start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (callback != null) {
                    callback.onCompletion();
                    callback.onComplete();
                    callback.onCompleted();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                if (callback != null) {
                    callback.onError();
                }
                return true;
            });
            player.setOnSeekCompleteListener(mp -> {
                if (callback != null) {
                    callback.onSeekComplete();
                    callback.onUpdate();
                }
            });
        }
        player.reset();
        prepared = false;
        paused = false;
        startWhenPrepared = play;
        try {
            player.setDataSource(source);
            player.setLooping(looping);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("PlayerManager", "cannot load " + source);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public void prepare(String source) {
        load(source, false);
    }

    public void setSource(String source) {
        load(source, false);
    }

    public void setDataSource(String source) {
        load(source, false);
    }

    /**
     * Loads source and, when play, starts it as soon as it is ready.
     */
    public void setDataSource(String source, boolean play) {
        load(source, play);
    }

    public void load(String source) {
        load(source, false);
    }

    public void loadAudio(String source) {
        load(source, false);
    }

    public void prepareAudio(String source) {
        load(source, false);
    }

    public void play(String source) {
        load(source, true);
    }

    public void play() {
        start();
    }

    /**
     * Starts or continues playback; before the source is ready, playback starts when it is.
     */
    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        player.start();
        paused = false;
        if (callback != null) {
            callback.onStart();
        }
    }

    public void pause() {
        if (!prepared && startWhenPrepared) {
            startWhenPrepared = false;
            paused = true;
        }
        if (prepared && player.isPlaying()) {
            player.pause();
            paused = true;
            if (callback != null) {
                callback.onPaused();
            }
        }
    }

    public void resume() {
        if (!prepared && paused) {
            startWhenPrepared = true;
            paused = false;
        }
        if (prepared && !player.isPlaying()) {
            player.start();
            paused = false;
            if (callback != null) {
                callback.onResumed();
            }
        }
    }

    /**
     * Stops playback and goes back to the start; the source stays loaded for the next start.
     */
    public void stop() {
        startWhenPrepared = false;
        if (prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.seekTo(0);
        }
        paused = false;
        if (callback != null) {
            callback.onStop();
            callback.onStopped();
        }
    }

    /**
     * Frees the player; the manager can load again afterwards.
     */
    public void clear() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        paused = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getPosition() {
        return getCurrentPosition();
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setSingleLoop(boolean looping) {
        setLooping(looping);
    }
}
