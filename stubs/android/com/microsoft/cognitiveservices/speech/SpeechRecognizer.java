// Stand-in for the Microsoft Speech SDK's SpeechRecognizer (native engine, can't load here): it pulls the audio
// stream in real time while running but recognizes nothing, so no recognized event fires; stopping ends the session.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechRecognizer {
    // The SDK's default stream format: 16 kHz, 16-bit, mono.
    private static final int BYTES_PER_SECOND = 32000;

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final AudioConfig audioConfig;
    private volatile boolean running;
    private CompletableFuture<Void> stopped;

    public SpeechRecognizer(SpeechConfig speechConfig, String language, AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    public synchronized Future<Void> startContinuousRecognitionAsync() {
        if (!running) {
            running = true;
            stopped = new CompletableFuture<>();
            CompletableFuture<Void> done = stopped;
            Thread pump = new Thread(() -> pull(done), "SpeechRecognizer");
            pump.setDaemon(true);
            pump.start();
        }
        return CompletableFuture.completedFuture(null);
    }

    public synchronized Future<Void> stopContinuousRecognitionAsync() {
        if (!running) {
            return CompletableFuture.completedFuture(null);
        }
        running = false;
        return stopped;
    }

    // Reads the stream at real-time pace until stopped or the stream ends, then ends the session.
    private void pull(CompletableFuture<Void> done) {
        long start = System.currentTimeMillis();
        long total = 0;
        try {
            while (running) {
                int read = audioConfig.getStream().read(new byte[BYTES_PER_SECOND / 10]);
                if (read < 0) {
                    break;
                }
                total += read;
                long due = start + total * 1000 / BYTES_PER_SECOND;
                long wait = Math.max(due - System.currentTimeMillis(), read == 0 ? 10 : 0);
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = false;
        sessionStopped.fireEvent(this, new SessionEventArgs());
        done.complete(null);
    }

    // Ends a running session, as stopping does.
    public void close() {
        running = false;
    }
}
