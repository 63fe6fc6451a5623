package com.torbebex.client.ui.frame.util;

import java.util.Date;

/**
 * Dates of posts, comments and tests as text, and timestamps parsed back from text; the
 * formatting is library_base's TimeUtil.
 */
public class TimeUtil {

    /**
     * A millisecond timestamp in the given pattern, in the device's time zone.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return com.client.ytkorean.library_base.utils.TimeUtil.longToString(timeMillis, pattern);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return formatTime(timeMillis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return com.client.ytkorean.library_base.utils.TimeUtil.dateToStr(date, pattern);
    }

    /**
     * Milliseconds that the text stands for in the given pattern; 0 when it doesn't match.
     */
    public static long parseTime(String time, String pattern) {
        return com.client.ytkorean.library_base.utils.TimeUtil.strToLong(time, pattern);
    }

    /**
     * "刚刚", "N分钟前", "N小时前" or "N天前" for the last week, the date in the pattern before that.
     */
    public static String timestamp2Ago(long timeMillis, String pattern) {
        long seconds = (System.currentTimeMillis() - timeMillis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 7 * 86400) {
            return seconds / 86400 + "天前";
        }
        return formatTime(timeMillis, pattern);
    }
}
