/*
 * One day cell of the booking page. Its fields are set only in the constructor and have no
 * setters, so a cell cannot change after it is built.
 */
package com.client.ytkorean.netschool.module.exclusive;

/**
 * 预约页的一天：星期、日期（毫秒），是否高亮（今天）、是否不可选
 */
public class WeekDayBean {
    private String weekDay;
    /**
     * Per the class note, a date in milliseconds stored as a long.
     */
    private long date;
    private boolean highlighted;
    private boolean disabled;

    public WeekDayBean(String weekDay, long date, boolean highlighted, boolean disabled) {
        this.weekDay = weekDay;
        this.date = date;
        this.highlighted = highlighted;
        this.disabled = disabled;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public long getDate() {
        return date;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
