// Stand-in for the lanvatia speech-scoring SDK's CoreService: starts recordings for evaluation and replays, one at a time, through the SDK's CoreExecutor and the plain scorer in AIEngineProxy.
package com.lanvatia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.media.AIRecorder;
import com.lanvatia.media.OnReplayListener;

import java.io.File;

public class CoreService {
    private static CoreService instance;
    private final CoreExecutor executor = new CoreExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Assignment assignment;
    private byte[] lastTokenId;
    private CoreLaunchParam lastLaunchParam;

    public static synchronized CoreService getInstance() {
        if (instance == null) {
            instance = new CoreService();
        }
        return instance;
    }

    public synchronized Assignment peekAssignment() {
        return assignment;
    }

    public synchronized void removeAssignment(Assignment finished) {
        if (assignment == finished) {
            assignment = null;
        }
    }

    public void setLastTokenId(byte[] lastTokenId) {
        this.lastTokenId = lastTokenId;
    }

    public void setLastLaunchParam(CoreLaunchParam lastLaunchParam) {
        this.lastLaunchParam = lastLaunchParam;
    }

    public Engine newEngine() {
        return new Engine();
    }

    /**
     * Records from the microphone for at most maxRecordTime ms (or until recordStop) and scores the
     * recording against the launch parameters; the listener gets the result on the main thread.
     */
    public void recordStart(Context context, final Engine engine, long maxRecordTime,
                            CoreLaunchParam launchParam, OnLaunchProcessListener listener) {
        cancel(engine);
        final Assignment current = new Assignment(new AIRecorder(), listener);
        synchronized (this) {
            assignment = current;
        }
        listener.onBeforeLaunch(maxRecordTime);
        executor.startRecord(context, engine, launchParam, listener, current.getRecorder(), null);
        if (maxRecordTime > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (peekAssignment() == current) {
                        recordStop(engine);
                    }
                }
            }, maxRecordTime);
        }
    }

    /**
     * Ends the recording; the evaluation result follows.
     */
    public void recordStop(Engine engine) {
        executor.stopEngine(engine);
    }

    /**
     * Ends the recording and drops its evaluation.
     */
    public void cancel(Engine engine) {
        Assignment current = peekAssignment();
        if (current != null) {
            current.cancel();
            if (current.getRecorder() != null) {
                current.getRecorder().stop();
            }
            current.finish();
        }
        AIEngineProxy.aiengineCancel(engine);
    }

    public void replayStart(Context context, File replayFile, OnReplayListener listener) {
        synchronized (this) {
            assignment = new Assignment(listener);
        }
        executor.startReplay(context, replayFile, listener);
    }

    public void replayStop() {
        Assignment current = peekAssignment();
        if (current != null) {
            current.stopReplay();
        }
    }
}
