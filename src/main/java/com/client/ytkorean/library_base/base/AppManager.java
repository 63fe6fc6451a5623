/*
 * Keeps one process-wide list of live activities in the order they were added, so the last entry
 * is the top activity. The static list is the only state; the lazily created singleton only gives
 * access to it. Callers add and remove activities, and finishAllActivities empties the list from
 * the end, finishing each one.
 */
package com.client.ytkorean.library_base.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class AppManager {
    private static List<Activity> activities = new LinkedList<>();
    private static AppManager instance;

    private AppManager() {

    }


    /**
     * 获取自己的实例
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前存在的Activity的数量
     */
    public int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        Activity activity = null;
        int count = getActivityCount();
        if (count > 0) {
            // The newest activity sits at index count - 1; an empty list gives null.
            activity = activities.get(getActivityCount() - 1);
        }
        return activity;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public synchronized void finishAllActivities() {
        // Size is read again after each pass because removeActivity shrinks the list; with three
        // entries i runs 2, 1, 0, then -1 ends the loop.
        for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
            Activity activity = activities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }
}
