// Stand-in for the lanvatia speech-scoring SDK's Assignment: one recording, evaluation or replay under way, handing the engine's messages to its listener on the main thread.
package com.lanvatia.cube;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lanvatia.core.CoreService;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.output.SyntheFile;
import com.lanvatia.media.IRecorder;
import com.lanvatia.media.OnReplayListener;

import java.util.concurrent.TimeUnit;

public class Assignment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRecorder recorder;
    private final OnLaunchProcessListener launchListener;
    private final OnReplayListener replayListener;
    private RecordFile recordFile;
    private SyntheFile syntheFile;
    private MediaPlayer mediaPlayer;
    private volatile boolean finished;
    private volatile boolean cancelled;

    public Assignment(IRecorder recorder, OnLaunchProcessListener launchListener) {
        this.recorder = recorder;
        this.launchListener = launchListener;
        this.replayListener = null;
    }

    public Assignment(OnReplayListener replayListener) {
        this.recorder = null;
        this.launchListener = null;
        this.replayListener = replayListener;
    }

    public IRecorder getRecorder() {
        return recorder;
    }

    public RecordFile getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(RecordFile recordFile) {
        this.recordFile = recordFile;
    }

    public SyntheFile getSyntheFile() {
        return syntheFile;
    }

    public void setSyntheFile(SyntheFile syntheFile) {
        this.syntheFile = syntheFile;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * The engine and the recorder are both running; nothing here waits for that.
     */
    public void countdown() {
    }

    /**
     * Drops the result that is still to come.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Hands the engine's result to the listener on the main thread: code 1 when the result carries
     * an error, otherwise 3.
     */
    public boolean offerMessage(final JsonMessage message, long timeout, TimeUnit unit) {
        if (cancelled || finished || launchListener == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                String text = message.getText();
                int code = text.contains("\"error\"") ? 1 : 3;
                launchListener.onAfterLaunch(code, new JsonResult(text), recordFile);
            }
        });
        finish();
        return true;
    }

    public void finish() {
        finished = true;
        CoreService.getInstance().removeAssignment(this);
    }

    /**
     * Ends a replay: the player is released and the listener told.
     */
    public void finish2() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (replayListener != null && !finished) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    replayListener.onAfterReplay(0);
                }
            });
        }
        finish();
    }

    public void stopReplay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        finish2();
    }
}
