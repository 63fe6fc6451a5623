/*
 * Decides whether to open the ReferenceBasisA screen, using a show count and a last-shown time
 * kept in shared preferences. execute only opens the screen and records the time. The count rises
 * only through addCount, and clear resets both values.
 */
package com.torbebex.client.utils;

import android.util.Log;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.ui.me.ReferenceBasisA;

public class CourseRefuelUtils {
    private static final String TAG = "CourseRefuelUtils";
    private static final String ISCOURSEREFUEL_COUNT = "isCourseRefuelCount";
    private static final String ISCOURSEREFUEL_LASTTIME = "isCourseRefuelLastTime";


    public static void execute(BaseActivity context) {
        Log.i(TAG, "execute: " + HttpUrl.selectedIndex);
        long currentTime = System.currentTimeMillis();
        long lastTime = (Long) SharedPreferenceUtil.get(ISCOURSEREFUEL_LASTTIME, 0L);
        // A negative stored count is treated as 0, so it takes the first-time branch.
        int count = (Integer) SharedPreferenceUtil.get(ISCOURSEREFUEL_COUNT, 0);
        if (count < 0) {
            count = 0;
        }

        //课程加油站 refuelState为1，或显示了三次后，就不再显示
        if (count < 3 && HttpUrl.selectedIndex != 1) {
            // Only acts when courseSwitch is 0.
            if (HttpUrl.courseSwitch == 0)
                switch (count) {
                    // The first showing has no wait; later ones need more than 86,400,000 ms (one
                    // day) since the last for count 1, and 259,200,000 ms (three days) for count
                    // 2.
                    case 0:
                        context.navigateTo(ReferenceBasisA.class);
                        SharedPreferenceUtil.put(ISCOURSEREFUEL_LASTTIME, currentTime);
                        break;
                    case 1:
                        // Math.abs also lets the screen show again when the clock has moved
                        // backwards by more than the interval.
                        if (Math.abs(currentTime - lastTime) > (24 * 60 * 60 * 1000)) {
                            context.navigateTo(ReferenceBasisA.class);
                            SharedPreferenceUtil.put(ISCOURSEREFUEL_LASTTIME, currentTime);
                        }
                        break;
                    case 2:
                        if (Math.abs(currentTime - lastTime) > (3 * 24 * 60 * 60 * 1000)) {
                            context.navigateTo(ReferenceBasisA.class);
                            SharedPreferenceUtil.put(ISCOURSEREFUEL_LASTTIME, currentTime);
                        }
                        break;
                }
        }
    }


    /**
     * Reads the stored count with a default of 0 and writes it back plus one, so three calls reach
     * the limit of 3 that execute checks.
     */
    public static void addCount() {
        SharedPreferenceUtil.put(ISCOURSEREFUEL_COUNT, (Integer) SharedPreferenceUtil.get(ISCOURSEREFUEL_COUNT, 0) + 1);
    }

    public static void clear() {
        SharedPreferenceUtil.put(ISCOURSEREFUEL_LASTTIME, 0);
        SharedPreferenceUtil.put(ISCOURSEREFUEL_COUNT, 0);
    }
}
