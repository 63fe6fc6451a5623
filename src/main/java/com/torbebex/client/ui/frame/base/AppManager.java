/*
 * Keeps one process-wide list of open activities in the order they were added, so callers can
 * finish all of them or all but the newest. Each method works through the single instance from
 * getInstance and locks it.
 */
package com.torbebex.client.ui.frame.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义Activity管理类
 */
public class AppManager {
    private static List<Activity> activities = new LinkedList<>();

    private static AppManager instance;

    private AppManager() {}

    public static AppManager getInstance() {
        // The lock is taken only while no instance exists; the second null check stops two threads
        // that both saw null from each building a manager.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void finishAll() {
        // i is recomputed from the shrinking size, so it always points at the current tail: [A, B]
        // finishes B, then A, then stops at -1.
        for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
            Activity activity = activities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 关闭除最后加入的Activity以外的所有Activity
     */
    public synchronized void finishAllExceptCurrent() {
        // Starts one before the tail and recomputes the same way, so the newest entry survives:
        // [A, B, C] finishes B, then A, leaving [C].
        for (int i = activities.size() - 2; i > -1; i = activities.size() - 1 - 1) {
            Activity activity = activities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }
}
