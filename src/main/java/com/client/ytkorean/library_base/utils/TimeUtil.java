/*
 * Converts between epoch milliseconds, formatted strings and durations. Every formatter is a new
 * SimpleDateFormat with Locale.CHINA. The day checks compare start-of-day timestamps in the
 * device's default time zone, and the course-date and chat-time formatters build on them by
 * choosing a pattern with a literal prefix. The duration formatters cut time down to seconds or
 * minutes and split it with division and remainder.
 */
package com.client.ytkorean.library_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Times are in ms unless a name says seconds.
 */
public class TimeUtil {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) is index 0.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String longToString(long time, String format) {
        // Making a new formatter on each call keeps calls from different threads apart, because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String dateToStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static long strToLong(String time, String format) {
        try {
            // An unparsable text, or a null time or format, returns 0 instead of throwing.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * "mm:ss", "HH:mm:ss" or "mm:ss.SS" as ms; an empty or unreadable text gives 0.
     */
    public static long strToLongCalculation(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        double seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each colon part multiplies the running total by 60 before adding: "01:02:03.5"
                // gives 1, then 62, then 3723.5 seconds.
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        // The cast drops any fraction of a millisecond, so 3723.5 s becomes 3723500 ms.
        return (long) (seconds * 1000);
    }

    /**
     * ms as "HH:mm:ss".
     */
    public static String getFormatHMS(long time) {
        // Integer division drops the sub-second part: 3725999 ms is 3725 s, which gives
        // "01:02:05".
        return getFormatHMSBySecond((int) (time / 1000));
    }

    /**
     * Seconds (an int, as the level test's countdown and the section player's positions pass them)
     * as "HH:mm:ss".
     */
    public static String getFormatHMS(int seconds) {
        return getFormatHMSBySecond(seconds);
    }

    public static String getFormatHMSBySecond(int seconds) {
        // Hours are not wrapped at 24: 90000 s gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * ms as "mm:ss", with hours in front when there are any.
     */
    public static String stringForTime(long time) {
        int seconds = (int) (time / 1000);
        // 3599999 ms is 3599 s and gives "59:59", while 3600000 ms gives "01:00:00".
        if (seconds >= 3600) {
            return getFormatHMSBySecond(seconds);
        }
        return secondToSecondAndMin(seconds);
    }

    public static String longToStringMinAndSecond(long time) {
        return secondToSecondAndMin((int) (time / 1000));
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String secondToSecondAndMin(int seconds) {
        // Minutes are not wrapped at 60: 4000 s gives "66:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getFutureDate(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, and a negative days value goes
        // back in time.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return dateToStr(calendar.getTime(), format);
    }

    public static long getStartOfDayTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The time fields are zeroed in the default time zone, so a day here is a local calendar
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        return getStartOfDayTimestamp(time1) == getStartOfDayTimestamp(time2);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, getCurrentTime());
    }

    public static boolean isTomorrow(long time) {
        // Tomorrow means the calendar day that holds now plus 24 hours.
        return isSameDay(time, getCurrentTime() + 24 * 60 * 60 * 1000L);
    }

    /**
     * How long from start to end: "x天x小时x分钟".
     */
    public static String getDatePoor(Date start, Date end) {
        // A negative span counts as 0. E.g. 1565 minutes gives 1 day, then 1565/60 = 26 and 26 %
        // 24 = 2 hours, then 5 minutes.
        long minutes = Math.max(0, end.getTime() - start.getTime()) / 60000;
        return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分钟";
    }

    public static String getWeekStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A course date: "今天 HH:mm", "明天 HH:mm" or "MM月dd日 HH:mm".
     */
    public static String getHomeCourseDate(long time) {
        // Today is checked before tomorrow; any other time, past or later, uses the month-day
        // pattern.
        if (isToday(time)) {
            return longToString(time, "今天 HH:mm");
        } else if (isTomorrow(time)) {
            return longToString(time, "明天 HH:mm");
        }
        return longToString(time, "MM月dd日 HH:mm");
    }

    /**
     * A chat message time: "HH:mm" today, "昨天 HH:mm", else "yyyy-MM-dd HH:mm".
     */
    public static String getChatTimeStr(long time) {
        if (isToday(time)) {
            return longToString(time, "HH:mm");
        } else if (isSameDay(time, getCurrentTime() - 24 * 60 * 60 * 1000L)) {
            return longToString(time, "昨天 HH:mm");
        }
        return longToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The time left until a one-to-one lesson: "x天x小时", "x小时x分钟" or "x分钟".
     */
    public static String stringFor1v1RemindTime(long time) {
        // A negative time counts as 0, and minutes are left out once the time reaches a day. E.g.
        // 90061000 ms is 1501 minutes, which is 25 hours, so the result is "1天1小时".
        long minutes = Math.max(0, time) / 60000;
        long hours = minutes / 60;
        if (hours >= 24) {
            return hours / 24 + "天" + hours % 24 + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }
}
