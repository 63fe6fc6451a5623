package uts.sdk.modules;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.dcloud.uts.UTSAndroid;
import io.dcloud.uts.UTSBridge;
import io.dcloud.uts.UTSCallback;
import io.dcloud.uts.UTSTypesKt;
import uts.sdk.modules.ytAlert.PermissionDialogUIRunnable;
import uts.sdk.modules.ytLanvatia.YTLanvatiaManagerByJsProxy;
import uts.sdk.modules.ytLanvatia.YTLanvatiaManagerStartOptionJSONObject;
import uts.sdk.modules.ytStreamTts.YTStartOptionJSONObject;
import uts.sdk.modules.ytStreamTts.YTStreamTTSManagerByJsProxy;
import uts.sdk.modules.ytTrtcPipManager.YTPIPManagerStartPictureInPictureOptionsJSONObject;
import uts.sdk.modules.ytTrtcPipManager.YTTRTCPIPManagerByJsProxy;

/**
 * The host's part for the uni-app plug-ins of uts/sdk/modules, as a uni-app page runs them: the
 * runtime hands the plug-ins its context and the page's activity, the page's script gets each
 * plug-in's object by the number the bridge gives it and calls its exported functions with its
 * own options and callbacks. Each callback notes its name and what it was called with in calls.
 */
public class UniPageExample {
    /** The page's callbacks as they were called: the callback's name, then its arguments */
    public final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
    private final Activity page;
    private YTLanvatiaManagerByJsProxy scoring;
    private YTStreamTTSManagerByJsProxy tts;
    private YTTRTCPIPManagerByJsProxy pip;

    public UniPageExample(Activity page) {
        this.page = page;
        UTSAndroid.INSTANCE.setAppContext(page.getApplicationContext());
        UTSAndroid.INSTANCE.setUniActivity(page);
    }

    private UTSCallback callback(String name) {
        return new UTSCallback() {
            @Override
            public void invoke(Object... args) {
                Object[] call = new Object[args.length + 1];
                call[0] = name;
                System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
            }
        };
    }

    /** The scoring manager with the page's listeners. */
    public YTLanvatiaManagerByJsProxy scoring() throws Exception {
        scoring = (YTLanvatiaManagerByJsProxy) UTSBridge.INSTANCE.getJavaScriptClassInstance(
                uts.sdk.modules.ytLanvatia.IndexKt.getLanvatiaManagerByJs(null));
        scoring.onStartByJs(callback("scoring.onStart"));
        scoring.onStopByJs(callback("scoring.onStop"));
        scoring.onCancelByJs(callback("scoring.onCancel"));
        scoring.onErrorByJs(callback("scoring.onError"));
        return scoring;
    }

    /**
     * Starts scoring a reading of the text, which stops by itself after maxMs when that is
     * given; stop and cancel are the manager's own.
     */
    public void startScoring(String coreType, String ref, Integer maxMs) throws Exception {
        YTLanvatiaManagerStartOptionJSONObject options = new YTLanvatiaManagerStartOptionJSONObject();
        options.setUserId("page-user");
        options.setCoreType(coreType);
        options.setRef(ref);
        options.setDuration(maxMs);
        scoring.startByJs(options);
    }

    /** The streamed speech manager with the page's listeners. */
    public YTStreamTTSManagerByJsProxy tts() {
        tts = (YTStreamTTSManagerByJsProxy) UTSBridge.INSTANCE.getJavaScriptClassInstance(
                uts.sdk.modules.ytStreamTts.IndexKt.getStreamTTSManagerByJs());
        tts.onStartByJs(callback("tts.onStart"));
        tts.onStopByJs(callback("tts.onStop"));
        tts.onCancelByJs(callback("tts.onCancel"));
        tts.onErrorByJs(callback("tts.onError"));
        return tts;
    }

    /** Starts a session for the text of traceId; the text follows once it has started. */
    public void startSpeech(String traceId) {
        YTStartOptionJSONObject options = new YTStartOptionJSONObject();
        options.setVoiceType(101001);
        options.setTraceIds(traceId);
        tts.startByJs(options);
    }

    /** Sends the next piece of the text; stop and cancel are the manager's own. */
    public void say(String text) {
        tts.synthesisByJs(text);
    }

    /** The picture-in-picture manager, when the device supports it. */
    public YTTRTCPIPManagerByJsProxy pip() {
        if (!uts.sdk.modules.ytTrtcPipManager.IndexKt.isPictureInPictureSupportedByJs()) {
            return null;
        }
        pip = (YTTRTCPIPManagerByJsProxy) UTSBridge.INSTANCE.getJavaScriptClassInstance(
                uts.sdk.modules.ytTrtcPipManager.IndexKt.getPIPManagerByJs());
        pip.onChangeByJs(callback("pip.onChange"));
        return pip;
    }

    /** Shows the page in picture-in-picture. */
    public void enterPip(String userId) {
        YTPIPManagerStartPictureInPictureOptionsJSONObject options = new YTPIPManagerStartPictureInPictureOptionsJSONObject();
        options.setUserId(userId);
        options.setType(0);
        pip.startPictureInPictureByJs(options);
    }

    /** Takes the page out of picture-in-picture, back to full screen. */
    public void leavePip() {
        pip.stopPictureInPictureByJs();
    }

    /** Explains the permissions in a dialog on the page; dismissPermissionDialog closes it. */
    public PermissionDialogUIRunnable explainPermissions(String... permissions) {
        PermissionDialogUIRunnable dialog = new PermissionDialogUIRunnable(UTSTypesKt.utsArrayOf(permissions));
        page.runOnUiThread(dialog);
        return dialog;
    }

    /** What a page does when it closes: its listeners go. */
    public void close() {
        if (scoring != null) {
            scoring.offStartByJs();
            scoring.offStopByJs();
            scoring.offCancelByJs();
            scoring.offErrorByJs();
        }
        if (tts != null) {
            tts.offAllByJs();
        }
        if (pip != null) {
            pip.offByJs();
        }
    }
}
