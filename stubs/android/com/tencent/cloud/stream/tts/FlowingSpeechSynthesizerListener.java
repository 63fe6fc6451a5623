// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): what a
// synthesis session tells its caller, in order: ready, audio chunks, end (or a failure).
package com.tencent.cloud.stream.tts;

public abstract class FlowingSpeechSynthesizerListener {
    /** The session is ready to take text. */
    public abstract void onSynthesisStart(String sessionId);

    /** A chunk of the synthesized audio, in the request's codec (16-bit mono PCM). */
    public abstract void onAudioResult(byte[] data);

    /** All text sent before the stop is synthesized and delivered. */
    public abstract void onSynthesisEnd(String sessionId);

    public abstract void onSynthesisFail(String sessionId, String message);
}
