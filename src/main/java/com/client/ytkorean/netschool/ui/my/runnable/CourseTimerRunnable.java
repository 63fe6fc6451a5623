/*
 * Holds a ClassesCourseActivity in a weak reference. While the activity is still alive, run asks
 * it to update its course timer. After clearActivity, every run returns without doing anything.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class CourseTimerRunnable implements Runnable {

    private WeakReference<ClassesCourseActivity> activityRef;

    public CourseTimerRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        // A local is used here, so no strong reference to the activity outlives the call.
        ClassesCourseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.updateCourseTimer();
    }

    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
        System.gc();
    }
}
