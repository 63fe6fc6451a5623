/*
 * Schedules and cancels broadcast alarms with AlarmManager. setAlarm builds today's date at the
 * given hour and minute. It moves that time forward with calMethod, to the next matching weekday
 * or to tomorrow if it has passed, and registers a broadcast to PostAlarmReceiver as a one-shot,
 * daily or weekly alarm. setAlarmTime schedules a caller-built intent at a given time, and
 * cancelAlarm removes an alarm by action and request code. Each PendingIntent uses the caller's id
 * as its request code, so a later call with the same id and an equal intent replaces the earlier
 * one.
 */
package com.torbebex.client.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmManagerUtil {

    public static final String ALARM_ACTION = "com.loonggg.alarm.clock";

    /**
     * The request code comes from the intent's "id" extra, or 0 if it is absent. The
     * "intervalMillis" extra is passed as the setWindow window length, so 0 asks for delivery at
     * timeInMillis itself. On API levels below 19 no alarm is set.
     */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        int intervalMillis = (int) intent.getLongExtra("intervalMillis", 0L);
        if (Build.VERSION.SDK_INT >= 19) {
            am.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, intervalMillis, sender);
        }
    }

    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        // FLAG_CANCEL_CURRENT cancels a matching existing PendingIntent before the new one is
        // made; am.cancel then drops any alarm registered with an equal PendingIntent.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * type picks the repeat: 0 is one-shot, 1 is daily and 2 is weekly. week is 0 for no weekday,
     * or 1 to 7 for Monday to Sunday as calMethod reads it.
     */
    public static void setAlarm(Context context, int type, int hour, int minute, int id, int week, String text, int mode) {
        AlarmManager am;
        Calendar c;
        long totalTime = 0;
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        if (type == 0) {
            totalTime = 0;
        } else if (type == 1) {
            // One day is 86,400,000 ms and a week is 604,800,000 ms, both within int range before
            // being widened to long.
            totalTime = 24 * 60 * 60 * 1000;
        } else if (type == 2) {
            totalTime = 7 * 24 * 60 * 60 * 1000;
        }
        Intent intent = new Intent("ELITOR_ALARM");
        intent.setComponent(new ComponentName("com.torbebex.client", "com.torbebex.client.ui.base.PostAlarmReceiver"));
        PendingIntent sender2 = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Daily and weekly alarms repeat every totalTime. On API 19 and above, a one-shot alarm
        // uses a zero-length window. Below 19, it uses the raw time with no weekday or past-time
        // adjustment.
        if (type != 0) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calMethod(week, c.getTimeInMillis()), totalTime, sender2);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setWindow(AlarmManager.RTC_WAKEUP, calMethod(week, c.getTimeInMillis()), totalTime, sender2);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender2);
        }
    }

    /**
     * Returns the trigger time moved to its next occurrence. Calendar's Sunday=1..Saturday=7 is
     * first remapped to Monday=1..Sunday=7 to match week. Example: today is Wednesday (currentWeek
     * 3), so week 5 adds 2 days, week 1 adds 7+(1-3)=5 days, and week 3 adds 7 days only if
     * today's time has passed. With week 0, a time that has passed is pushed to the same time
     * tomorrow.
     */
    private static long calMethod(int week, long timeInMillis) {
        int currentWeek = 0;
        long time = timeInMillis;
        if (week != 0) {
            Calendar calendar = Calendar.getInstance();
            currentWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (1 == currentWeek) {
                currentWeek = 7;
            } else if (2 == currentWeek) {
                currentWeek = 1;
            } else if (3 == currentWeek) {
                currentWeek = 2;
            } else if (4 == currentWeek) {
                currentWeek = 3;
            } else if (5 == currentWeek) {
                currentWeek = 4;
            } else if (6 == currentWeek) {
                currentWeek = 5;
            } else if (7 == currentWeek) {
                currentWeek = 6;
            }
            if (week == currentWeek) {
                if (timeInMillis <= System.currentTimeMillis()) {
                    //如果闹钟设定时间小于当前时间，那么第二个星期时间再响
                    time = (timeInMillis + 7 * 24 * 60 * 60 * 1000);
                } else {
                    time = timeInMillis;
                }
            } else if (week > currentWeek) {
                time = (timeInMillis + (week - currentWeek) * 24 * 60 * 60 * 1000);
            } else if (week < currentWeek) {
                time = (timeInMillis + (7 + (week - currentWeek)) * 24 * 60 * 60 * 1000);
            } else {
                time = 0;
            }
        } else {
            if (timeInMillis <= System.currentTimeMillis()) {
                // 如果闹钟设定时间小于当前时间，那么第二天时间再响
                time = (timeInMillis + 24 * 60 * 60 * 1000);
            }
        }
        return time;
    }
}
