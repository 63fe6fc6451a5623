// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): the
// connection to the service, here the thread that runs each session's events in order.
package com.tencent.cloud.stream.tts.core.ws;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechClient {
    private final ExecutorService connection = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "speech-client");
        thread.setDaemon(true);
        return thread;
    });

    public void send(Runnable event) {
        connection.execute(event);
    }
}
