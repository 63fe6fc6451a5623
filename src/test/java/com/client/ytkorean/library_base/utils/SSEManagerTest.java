/*
 * Opens an SSE connection with an AI talk body. It then checks that the streamed reply, taken from
 * the last event that is not a close event, contains a word from the posted sentence.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.netBody.AiTalkBody;
import com.torbebex.client.AppTestRunner;
import com.torbebex.client.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class SSEManagerTest {

    @Test
    public void streamsAReplyMadeFromThePostedMessage() {
        BaseApplication.token = AppTestRunner.server().login("13900000102");
        // The sentence sent holds "mountains", the word the reply is checked for at the end.
        AiTalkBody body = new AiTalkBody(1, 1, 0, "I usually travel to the mountains with my family", "s1");

        AtomicReference<String> text = new AtomicReference<>("");
        AtomicBoolean closed = new AtomicBoolean();
        new SSEManager().startSSEConnection(body, new SSEManager.SSEListener() {
            @Override
            public void onNewDataReceived(String eventType, String message, String traceId) {
                // Each event replaces the text instead of appending to it, so the final check
                // reads the last message. Close events are skipped so that they do not overwrite
                // it.
                if (!"close".equals(eventType)) {
                    text.set(message);
                }
            }

            @Override
            public void onConnectionOpened() {
            }

            @Override
            public void onConnectionClosed() {
                closed.set(true);
            }

            @Override
            public void onTalkError(int code, String msg) {
            }

            @Override
            public void onRetrying(int retryCount, long delay) {
            }
        });
        // Waits for onConnectionClosed. If the check fails, the assertion message prints the text
        // that was seen.
        Idle.until(closed::get);
        assertTrue(text.get(), text.get().contains("mountains"));
    }
}
