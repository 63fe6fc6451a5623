// Stand-in for haibin CalendarView's CalendarUtil: date arithmetic for the calendar.
package com.haibin.calendarview;

public final class CalendarUtil {

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
