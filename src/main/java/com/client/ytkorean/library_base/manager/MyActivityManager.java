/*
 * Tracks the app's activities in one static list, in the order they were added, plus a weak
 * reference to whichever activity was last set as current. Lookups compare simple class names and
 * return the last match in the list. The finish methods take an activity out of the list and then
 * call finish() on it, and returnToActivity and finishOtherActivities walk the list from its end,
 * so later additions are treated as sitting on top.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyActivityManager {

    private static MyActivityManager instance = new MyActivityManager();
    /**
     * Weak, so holding it does not keep an activity from being garbage collected.
     */
    private WeakReference<Activity> currentActivity;

    private static List<Activity> activities = new ArrayList<>();
    /**
     * Counts calls to addActivity; removing or finishing activities does not lower it.
     */
    public int activityCount = 0;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        // Null when nothing was set or the activity has since been collected.
        if (currentActivity != null)
            activity = currentActivity.get();
        return activity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = new WeakReference<>(currentActivity);
    }

    /**
     * 将Activity压入堆栈
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        // No duplicate check, so the same activity added twice appears twice.
        activities.add(activity);
        activityCount++;
    }

    /**
     * 将Activity移出堆栈
     */
    public void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        activities.remove(activity);
    }

    public <T extends Activity> T findActivity(Class<T> clazz) {
        if (activities == null) {
            return null;
        }
        final int count = activities.size();
        T activity = null;
        for (int i = 0; i < count; i++) {
            Activity item = activities.get(i);
            // Compares simple names, so classes with the same simple name in different packages
            // match; the loop keeps going, so the most recently added match wins.
            if (item.getClass().getSimpleName()
                    .equals(clazz.getSimpleName())) {
                activity = (T) activities.get(i);
            }
        }
        return activity;
    }

    public <T extends Activity> T findActivityByName(String clazz) {
        if (activities == null) {
            return null;
        }
        final int count = activities.size();
        T activity = null;
        for (int i = 0; i < count; i++) {
            Activity item = activities.get(i);
            // Same last-match rule as findActivity, against a given simple name.
            if (item.getClass().getSimpleName().equals(clazz)) {
                activity = (T) activities.get(i);
            }
        }
        return activity;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        // A null activity or one not in the list is ignored and not finished.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public <T extends Activity> T getActivity(Class<T> clazz) {
        return findActivity(clazz);
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        if (activities == null) {
            return;
        }
        // Iterates over a copy because finishActivity removes entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 回到指定的Activity：结束在它之上打开的所有Activity
     */
    public void returnToActivity(Class<? extends Activity> clazz) {
        if (activities == null || findActivity(clazz) == null) {
            return;
        }
        // Walks from the top down. For the list [A, B, C, D] and class B, this finishes D, then C,
        // and stops at B.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i);
            if (item.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                break;
            }
            finishActivity(item);
        }
    }

    /**
     * 通过类名在栈中查找Activity并关闭
     */
    public <T extends Activity> T closeActivityByClass(Class<T> cls) {
        finishActivity(findActivity(cls));
        // Looks up again after finishing the last match: the result is an earlier instance of the
        // same class if one remains, otherwise null.
        return findActivity(cls);
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activities == null) {
            return;
        }
        final int count = activities.size();
        for (int i = 0; i < count; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        // The list is cleared after all activities are finished, so none stay tracked.
        activities.clear();
    }

    /**
     * 结束除了最后一个其他所有Activity
     */
    public synchronized void finishOtherActivities() {
        if (activities == null) {
            return;
        }
        // The index is recomputed as size minus 2 after each removal. For [A, B, C], it removes B,
        // then A, and leaves only C, the last one added.
        for (int i = activities.size() - 2; i > -1; i = activities.size() - 1 - 1) {
            Activity item = activities.get(i);
            removeActivity(item);
            item.finish();
        }

    }

}
