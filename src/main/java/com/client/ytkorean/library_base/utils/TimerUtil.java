/*
 * Counts whole seconds upward on a handler bound to the creating thread's looper. Each
 * timerRunnable run adds one to count, reports it to the callback and sends MSG_START, whose
 * handling posts the runnable again a second later. MSG_STOP removes pending start messages.
 * MSG_RESET also sets count to zero, reports zero and removes a posted runnable.
 */
package com.client.ytkorean.library_base.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 通用的计时器
 * <p>
 * 计时器，累计。
 */

public class TimerUtil {
    private int count = 0;
    private final int MSG_START = 0;
    private final int MSG_STOP = 1;
    private final int MSG_RESET = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    handler.postDelayed(timerRunnable, 1000);
                    break;
                case MSG_STOP:
                    // Only MSG_START messages are removed, so a runnable already posted still runs
                    // once and sends a new MSG_START.
                    handler.removeMessages(MSG_START);
                    break;
                case MSG_RESET:
                    count = 0;
                    if (callback != null) {
                        callback.onTick(count);
                    }
                    // Removing both the posted runnable and any pending MSG_START breaks the chain
                    // at whichever step it is in.
                    handler.removeCallbacks(timerRunnable);
                    handler.removeMessages(MSG_START);
                    break;
            }
        }
    };

    private TimeCallBack callback;
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            count += 1;
            if (callback != null) {
                callback.onTick(count);
            }
            handler.sendEmptyMessage(MSG_START);
        }
    };

    public TimerUtil() {
        count = 0;
    }

    public interface TimeCallBack {
        /**
         * 计数回调。
         *
         * @param count 当前计数
         */
        void onTick(int count);
    }
}
