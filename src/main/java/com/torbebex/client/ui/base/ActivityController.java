/*
 * Keeps static records of activities for the whole app. addActivity appends to activities and
 * counts each call in pushCount, and removeActivity takes one entry out. finishAll finishes each
 * listed activity that is not already finishing. The current activity is held separately and
 * changes only through setCurrentActivity.
 */
package com.torbebex.client.ui.base;

import android.app.Activity;

import com.torbebex.client.ui.frame.base.BaseCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：用于管理activity
 */

public class ActivityController {

    private static BaseCompatActivity currentActivity;

    public static List<BaseCompatActivity> activities = new ArrayList<>();

    public static HashMap<Class<?>, Activity> activityByClass = new LinkedHashMap<Class<?>, Activity>();

    public static int pushCount = 0;

    public static void addActivity(BaseCompatActivity activity) {
        activities.add(activity);
        // pushCount only grows, because removeActivity does not lower it.
        pushCount++;
    }

    public static void removeActivity(BaseCompatActivity activity) {
        activities.remove(activity);
    }

    public static void setCurrentActivity(BaseCompatActivity activity) {
        currentActivity = activity;
    }

    public static BaseCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * finishAll does not remove entries from the list; only removeActivity does that.
     */
    public static void finishAll() {
        for (BaseCompatActivity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
