package com.torbebex.client.utils;

import android.content.Context;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.pattern.RefText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The speaking screens' access to the scoring engine: one engine for the app, the launch
 * parameters of an evaluation, and whether a recording or a replay is under way.
 */
public class RecordUtil {
    public static CoreService coreService;
    public static Engine engine;
    /**
     * Folder the engine writes its recordings to
     */
    public static String recordFilePath;
    private static RecordUtil instance;
    private boolean recording;
    private boolean replaying;

    private RecordUtil(Context context) {
        recordFilePath = context.getFilesDir() + File.separator + "record";
        new File(recordFilePath).mkdirs();
        AIConfig.getInstance().setRecordFilePath(recordFilePath);
        coreService = CoreService.getInstance();
        engine = coreService.newEngine();
    }

    public static synchronized RecordUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RecordUtil(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEngineReady() {
        return engine != null;
    }

    /**
     * An evaluation of a text read aloud, a sentence or a word; its callers upload the result's
     * recording address (audioUrl), so the result carries one
     */
    public CoreLaunchParam buildParam(CoreType coreType, String refText) {
        CoreLaunchParam param = new CoreLaunchParam(coreType, refText);
        param.setAttachAudioUrl(true);
        return param;
    }

    /**
     * An open-answer evaluation against reference answers, with the recording's address too
     */
    public CoreLaunchParam buildParam(CoreType coreType, RefText refText) {
        CoreLaunchParam param = new CoreLaunchParam(coreType, refText);
        param.setAttachAudioUrl(true);
        return param;
    }

    /**
     * An evaluation set up by the engine's whole JSON config (cloud recognition of a free answer):
     * its request names the core type and whether the result carries the recording's address
     * (attachAudioUrl 1); there is no reference text.
     */
    public CoreLaunchParam buildParam(String config) {
        try {
            JSONObject request = new JSONObject(config).getJSONObject("request");
            CoreLaunchParam param = new CoreLaunchParam(CoreType.valueOf(request.getString("coreType").replace('.', '_')), "");
            param.setAttachAudioUrl(request.optInt("attachAudioUrl") == 1);
            return param;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * True while the screen says so, or while a recording the screens started on the engine
     * (coreService.recordStart) runs or waits for its evaluation.
     */
    public boolean isRecording() {
        com.lanvatia.cube.Assignment current = coreService.peekAssignment();
        return recording || current != null && current.getRecorder() != null;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isReplaying() {
        return replaying;
    }

    public void setReplaying(boolean replaying) {
        this.replaying = replaying;
    }

    /**
     * Ends the recording; its evaluation follows.
     */
    public void stopRecord() {
        coreService.recordStop(engine);
    }

    public void startReplay() {
        replaying = true;
    }

    public void stopReplay() {
        coreService.replayStop();
        replaying = false;
    }

    /**
     * Drops the recording under way (without its evaluation) and any replay.
     */
    public void release() {
        coreService.cancel(engine);
        coreService.replayStop();
        recording = false;
        replaying = false;
    }
}
