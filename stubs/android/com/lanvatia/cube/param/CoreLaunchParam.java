// Stand-in for the lanvatia speech-scoring SDK's CoreLaunchParam: what one evaluation scores (its type and reference text), as the engine's JSON settings.
package com.lanvatia.cube.param;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.LmText;
import com.lanvatia.cube.pattern.RefText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreLaunchParam {
    private final CoreType coreType;
    private final String text;
    private final RefText refText;
    private boolean attachAudioUrl;

    public CoreLaunchParam(CoreType coreType, String text) {
        this.coreType = coreType;
        this.text = text;
        this.refText = null;
    }

    public CoreLaunchParam(CoreType coreType, RefText refText) {
        this.coreType = coreType;
        this.text = null;
        this.refText = refText;
    }

    public CoreType getCoreType() {
        return coreType;
    }

    /**
     * The result then carries the address the engine keeps the recording at (audioUrl).
     */
    public void setAttachAudioUrl(boolean attachAudioUrl) {
        this.attachAudioUrl = attachAudioUrl;
    }

    public boolean isOnline() {
        return false;
    }

    /**
     * {"coreType": "en.pred.score", "refText": "..."} for a text, or
     * {"coreType": "en.oesy.exam", "refText": {"lm": [{"text": "...", "answer": "1"}]}}.
     */
    public String getCoreLaunchParams() throws JSONException {
        if (coreType == null) {
            throw new JSONException("no core type");
        }
        JSONObject request = new JSONObject();
        request.put("coreType", coreType.getType());
        if (refText != null) {
            JSONArray lm = new JSONArray();
            for (LmText lmText : refText.getLmTextList()) {
                JSONObject item = new JSONObject();
                item.put("text", lmText.getText() == null ? "" : lmText.getText());
                item.put("answer", lmText.getAnswer() == null ? "0" : lmText.getAnswer());
                lm.put(item);
            }
            request.put("refText", new JSONObject().put("lm", lm));
        } else {
            request.put("refText", text == null ? "" : text);
        }
        if (attachAudioUrl) {
            request.put("attachAudioUrl", 1);
        }
        return request.toString();
    }
}
