// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): one
// synthesis session. Its audio is made here from the text it is sent: each letter or digit a
// short tone whose pitch follows the character and the voice type, each Chinese character a
// longer one, spaces and punctuation pauses, paced by the request's speed and as loud as its
// volume asks; it is delivered in chunks of 100 ms of 16-bit mono PCM, in the order the text came.
package com.tencent.cloud.stream.tts;

import com.tencent.cloud.stream.tts.core.ws.Credential;
import com.tencent.cloud.stream.tts.core.ws.SpeechClient;
import com.tencent.cloud.stream.tts.core.ws.StateMachine;

import java.io.ByteArrayOutputStream;

public class FlowingSpeechSynthesizer {
    private static final int CHUNK_MS = 100;
    /** How long a letter sounds at speed 0 */
    private static final double LETTER_MS = 70;

    private final SpeechClient client;
    private final FlowingSpeechSynthesizerRequest request;
    private final FlowingSpeechSynthesizerListener listener;
    private volatile StateMachine.State state = StateMachine.State.STATE_INIT;
    private long sample;

    public FlowingSpeechSynthesizer(SpeechClient client, Credential credential,
                                    FlowingSpeechSynthesizerRequest request, FlowingSpeechSynthesizerListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    public StateMachine.State getState() {
        return state;
    }

    /** Opens the session; the listener hears onSynthesisStart once it takes text. */
    public void start() {
        state = StateMachine.State.STATE_START;
        client.send(() -> {
            if (state == StateMachine.State.STATE_START) {
                state = StateMachine.State.STATE_READY;
                listener.onSynthesisStart(request.getSessionId());
            }
        });
    }

    /** Sends text to be spoken; only a ready session takes it. */
    public void process(String text) {
        if (state != StateMachine.State.STATE_READY) {
            throw new IllegalStateException("the session takes no text in " + state);
        }
        client.send(() -> {
            if (state == StateMachine.State.STATE_READY || state == StateMachine.State.STATE_STOP) {
                speak(text);
            }
        });
    }

    /** Ends the session once the text sent so far is spoken; the listener hears onSynthesisEnd. */
    public void stop() {
        if (state != StateMachine.State.STATE_READY) {
            return;
        }
        state = StateMachine.State.STATE_STOP;
        client.send(() -> {
            if (state == StateMachine.State.STATE_STOP) {
                state = StateMachine.State.STATE_COMPLETE;
                listener.onSynthesisEnd(request.getSessionId());
                state = StateMachine.State.STATE_CLOSED;
            }
        });
    }

    /** Drops the session and what it has not delivered yet, with no further event. */
    public void cancel() {
        state = StateMachine.State.STATE_CLOSED;
    }

    private void speak(String text) {
        int rate = request.getSampleRate();
        int chunkBytes = rate * 2 * CHUNK_MS / 1000;
        double letterMs = LETTER_MS / Math.max(0.3, 1 + 0.25 * request.getSpeed());
        double amplitude = Math.min(30000, 6000 * Math.pow(2, request.getVolume() / 10.0));
        double base = 120 + 15 * Math.floorMod(request.getVoiceType(), 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            double ms;
            double pitch = 0;
            if (Character.isLetterOrDigit(c)) {
                boolean syllable = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
                ms = syllable ? 3 * letterMs : letterMs;
                pitch = base * (1 + Math.floorMod(Character.toLowerCase(c), 12) / 12.0);
            } else {
                ms = Character.isWhitespace(c) ? letterMs : 3 * letterMs;
            }
            int samples = (int) (rate * ms / 1000);
            for (int n = 0; n < samples; n++, sample++) {
                // A tone fades in and out over its first and last 5 ms
                double fade = Math.min(1, Math.min(n, samples - n) / (rate * 0.005));
                short v = (short) (pitch == 0 ? 0 : amplitude * fade * Math.sin(2 * Math.PI * pitch * sample / rate));
                out.write(v);
                out.write(v >> 8);
            }
            if (out.size() >= chunkBytes) {
                deliver(out, chunkBytes);
            }
        }
        deliver(out, 0);
    }

    /** Hands on every whole chunk of the audio made, or all of it when chunkBytes is 0. */
    private void deliver(ByteArrayOutputStream out, int chunkBytes) {
        byte[] audio = out.toByteArray();
        int size = chunkBytes == 0 ? audio.length : chunkBytes;
        int offset = 0;
        while (size > 0 && audio.length - offset >= size && state != StateMachine.State.STATE_CLOSED) {
            byte[] chunk = new byte[size];
            System.arraycopy(audio, offset, chunk, 0, size);
            listener.onAudioResult(chunk);
            offset += size;
        }
        out.reset();
        out.write(audio, offset, audio.length - offset);
    }
}
