/*
 * Streams an AI chat reply as Server-Sent Events over OkHttp and forwards each event to an
 * SSEListener on the main thread. startSSEConnection queues the body and, when eventSource is
 * null, processNextMessage posts it as JSON and opens the stream. Text chunks are joined in
 * dataBuffer, and the whole accumulated text goes to the listener each time along with the latest
 * traceId; a close event or a server close resets the buffer. Failures with a non-200 response are
 * retried with doubling delays, and closeConnection and destroyClient cancel the stream and reset
 * retry state.
 */
package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.netBody.AiTalkBody;
import com.client.ytkorean.library_base.net.BaseHttpUrl;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * SSE(Server-Sent Events)连接管理器
 * 用于AI对话的流式请求
 */
public class SSEManager {
    private static final String TAG = "SSE_DEBUG"; // 日志标签
    /**
     * Counts retries after the first attempt, so a request is tried at most three times.
     */
    private static final int MAX_RETRY_COUNT = 2; // 最大重试次数
    private int retryCount = 0; // 当前重试次数
    /**
     * Doubles after each scheduled retry, 1000 ms and then 2000 ms; reset to 1000 in onOpen and
     * closeConnection.
     */
    private long retryDelay = 1000; // 重试延迟时间(毫秒)
    private String eventType;
    private final Queue<AiTalkBody> messageQueue = new ConcurrentLinkedQueue<>();
    private EventSource eventSource;
    private AiTalkBody currentMessage;
    private OkHttpClient client;
    /**
     * Set once the stream has been reported closed, so the server close callback and a "close"
     * event do not both notify the listener; cleared in onOpen.
     */
    private boolean isClosed;
    private String traceId = "";
    /**
     * Accumulated reply text for the current stream; replaced with a fresh builder on close.
     */
    private StringBuilder dataBuffer  = new StringBuilder();


    /**
     * SSE事件监听器接口
     */
    public interface SSEListener {
        /**
         * 接收到新数据时的回调
         * @param eventType 事件类型
         * @param message 消息内容
         * @param traceId 追踪ID
         */
        void onNewDataReceived(String eventType, String message, String traceId);

        /**
         * 连接打开时的回调
         */
        void onConnectionOpened();

        /**
         * 连接关闭时的回调
         */
        void onConnectionClosed();

        /**
         * 发生错误时的回调
         * @param code 错误码
         * @param msg 错误信息
         */
        void onTalkError(int code, String msg);

        /**
         * 重试时的回调
         * @param retryCount 重试次数
         * @param delay 延迟时间
         */
        void onRetrying(int retryCount, long delay);
    }

    public SSEManager() {
        // 初始化日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (!BaseApplication.isDebug) {
                return;
            }
            if (!TextUtils.isEmpty(message)) {
                if (message.startsWith("[") || message.startsWith("{")) {
                    LogUtil.printJson("LogUtil", message, "");
                }
                Log.i("LogUtil", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中不输出token
        loggingInterceptor.redactHeader("token");

        // A read timeout of 0 disables it, so a long-lived stream is not cut off during gaps
        // between events.
        client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)  // 无超时限制
                .pingInterval(30, TimeUnit.SECONDS)  // 30秒发送一次ping
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * 启动SSE连接
     * @param aiTalkBody 发送的消息内容
     * @param listener 事件监听器
     */
    public void startSSEConnection(AiTalkBody aiTalkBody, SSEListener listener) {
        // The body is queued first, and processNextMessage polls it back out, so it sits in the
        // queue only briefly when a stream starts here.
        messageQueue.offer(aiTalkBody);
        if (eventSource == null) {
            processNextMessage(aiTalkBody, listener);
        }
    }

    /**
     * 处理下一条消息
     * @param aiTalkBody 消息内容
     * @param listener 事件监听器
     */
    private void processNextMessage(AiTalkBody aiTalkBody, SSEListener listener) {
        if (messageQueue.isEmpty()) {
            return;
        }
        // The request body below comes from the aiTalkBody argument; the polled element is kept as
        // currentMessage for the retry path.
        currentMessage = messageQueue.poll();

        try {
            // 构建请求
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String json = GsonUtil.toJson(aiTalkBody);
            // Content-Length is the JSON's byte length in the platform default charset.
            long contentLength = json.getBytes().length;
            Request request = new Request.Builder()
                    .url(BaseHttpUrl.BaseAiTalkURL.baseUrl + "ai-api/ai/chatStream")
                    .post(RequestBody.create(mediaType, json))
                    .header("Accept", "text/event-stream")
                    .header("Content-Type", "application/json")
                    .header("Content-Length", String.valueOf(contentLength))
                    .header("token",BaseApplication.token)
                    .header("clientType", "android")
                    .build();

            // 创建EventSource
            eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    // Cleared on the OkHttp thread so that close handling works again for this
                    // stream.
                    isClosed = false;
                    Log.d(TAG, "Connection opened. Headers:" + response.headers());
                    // Retry state is reset on the main thread, where onFailure also changes it;
                    // the listener is told only when DoubleClickUtils.isFastClick() returns true.
                    ThreadManager.getMainHandler().post(() -> {
                        retryCount = 0;
                        retryDelay = 1000;
                        if (DoubleClickUtils.isFastClick()) {
                            listener.onConnectionOpened();
                        }
                    });
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    Log.d(TAG, "Connection closed by server");
                    // Checked both before and after posting, because a "close" event may already
                    // have posted the closing work.
                    if (isClosed){
                        return;
                    }
                    ThreadManager.getMainHandler().post(() -> {
                        if (isClosed){
                            return;
                        }
                        isClosed = true;
                        // A "close" event with empty text is sent before onConnectionClosed,
                        // matching the sequence for a server "close" event.
                        listener.onNewDataReceived("close", "", traceId);
                        listener.onConnectionClosed();
                        dataBuffer = new StringBuilder();
                        traceId = "";
                    });
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    Log.d(TAG, String.format("Received event [id=%s, type=%s]: %s", id, type, data));
                    // Overwritten by each event's id, so the close handling reports the latest
                    // one.
                    traceId = id;
                    // An error event whose data parses as BaseData is reported through onTalkError
                    // and not appended; if parsing gives null, the data falls through and is
                    // treated as text.
                    if ("error".equals(type)) {
                        BaseData baseMessageData = GsonUtil.fromJson(data, BaseData.class);
                        if (baseMessageData != null) {
                            ThreadManager.getMainHandler().post(() -> {
                                listener.onTalkError(baseMessageData.getCode(), baseMessageData.getMsg());
                            });
                            return;
                        }
                    } else if ("close".equals(type)) {
                        if (isClosed){
                            return;
                        }
                        ThreadManager.getMainHandler().post(() -> {
                            isClosed = true;
                            listener.onNewDataReceived("close", "", traceId);
                            listener.onConnectionClosed();
                            dataBuffer = new StringBuilder();
                            traceId = "";
                        });
                        return;
                    }
                    // When processString flags the chunk, the space added after the previous chunk
                    // is removed so the punctuation attaches to it; chunks "Hello", ",", "world"
                    // build "Hello ", then "Hello, ", then "Hello, world ".
                    ThreadManager.getMainHandler().post(() -> {
                            if (processString(data)){
                                if (dataBuffer.length() > 0 && dataBuffer.charAt(dataBuffer.length() - 1) == ' ') {
                                    dataBuffer.deleteCharAt(dataBuffer.length() - 1);
                                }
                            }
                        if (!TextUtils.isEmpty(data)) {
                            // A literal backslash-r-n sequence becomes a newline, and the trimmed
                            // chunk is followed by a space unless the raw data contains an em
                            // dash.
                            String dataStr = data.replace("\\rn", "\n");
                            dataBuffer.append(dataStr.trim()).append(data.contains("—") ? "" : " ");
                        }
                        // The listener receives the whole accumulated text, not just this chunk.
                        listener.onNewDataReceived(type, dataBuffer.toString(), id);
                    });
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    Log.i(TAG, "Connection failed");
                    ThreadManager.getMainHandler().post(() -> {
                        if (response != null) {
                            Log.d(TAG, "Response code: " + GsonUtil.toJson(response.code()));
                        }
                        if (response != null && response.code() != 200) {
                            // Only non-200 responses are retried; retryCount is compared before it
                            // increments, so failures at counts 0 and 1 retry and the third
                            // failure reports an error.
                            if (retryCount++ < MAX_RETRY_COUNT) {
                                // Captured before retryDelay doubles, so the first retry waits
                                // 1000 ms and the second waits 2000 ms.
                                final long delay = retryDelay;
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    listener.onRetrying(retryCount, delay);
                                    // currentMessage is queued again so processNextMessage can
                                    // poll it, and it is also passed as the request body.
                                    messageQueue.offer(currentMessage);
                                    processNextMessage(currentMessage, listener);
                                }, delay);
                                retryDelay *= 2;
                            } else {
                                if (t != null) {
                                    listener.onTalkError(-1, !TextUtils.isEmpty(t.getMessage()) ?  t.getMessage(): "");
                                } else {
                                    listener.onTalkError(-1, "");
                                }
                            }
                        } else {
                            // Failures with no response or with code 200 are reported at once,
                            // with no retry.
                            if (t != null) {
                                listener.onTalkError(-1, !TextUtils.isEmpty(t.getMessage()) ?  t.getMessage(): "");
                            } else {
                                listener.onTalkError(-1, "");
                            }
                        }
                        // This is the callback's parameter, the failed stream, not the field.
                        eventSource.cancel();
                    });
                }
            });
        } catch (Exception e) {
            // Errors while building the request or the source are reported on the caller's thread,
            // not posted to the main thread.
            listener.onTalkError(-1, e.getMessage());
        }
    }

    /**
     * 关闭SSE连接
     */
    public void closeConnection() {
        // Nulling the field lets the next startSSEConnection open a new stream, and resetting the
        // retry state gives that stream the full retry count.
        if (eventSource != null) {
            eventSource.cancel();
            eventSource = null;
        }
        retryCount = 0;
        retryDelay = 1000;
    }

    /**
     * 销毁客户端,释放资源
     */
    public void destroyClient() {
        closeConnection();
        // currentMessage is cleared only when queued messages remain.
        if (!messageQueue.isEmpty()) {
            messageQueue.clear();
            currentMessage = null;
        }
        if (client != null) {
            client = null;
        }
    }

    public AiTalkBody getCurrentMessage() {
        return currentMessage;
    }

    /**
     * 判断字符串是否含非字母字符且首字符不是字母
     * @param data 待处理的字符串
     * @return true:含非字母字符且首字符不是字母 false:其他情况
     */
    public boolean processString(String data){
        // 判断data是否为空或空字符串
        if (data == null || data.isEmpty()) {
            return false;
        }

        // 遍历data中的字符，检查其是否都为字母
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                // 发现非字母字符，再判断首字符是否为字母
                char lastChar = data.charAt(0);
                return !(lastChar >= 'A' && lastChar <= 'Z') && !(lastChar >= 'a' && lastChar <= 'z');
            }
        }
        // 所有字符都为字母
        return false;
    }

}
