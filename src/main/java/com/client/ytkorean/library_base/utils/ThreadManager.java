/*
 * Holds three process-wide dispatch targets: a cached pool that adds threads as concurrent network
 * tasks need them, a single thread for other work, and a handler on the main looper for posting
 * back to the UI.
 */
package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for network and other work, and the main-thread handler.
 */
public class ThreadManager {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    /**
     * With one thread, tasks queued here never overlap and run in the order they were submitted.
     */
    private static final ExecutorService SUB = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void executeOnNetWorkThread(Runnable runnable) {
        NETWORK.execute(runnable);
    }

    public static void executeOnSubThread(Runnable runnable) {
        SUB.execute(runnable);
    }

    public static Handler getMainHandler() {
        return MAIN;
    }
}
