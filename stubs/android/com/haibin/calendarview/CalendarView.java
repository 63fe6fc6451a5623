// Stand-in for haibin CalendarView: a week row and a month grid (1900 to 2099, weeks from Sunday) to pick a day, with marked days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int FIRST_YEAR = 1900;
    private static final int MONTH_COUNT = 200 * 12;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    // the Sunday on or before 1900-01-01, first day of week page 0
    private static final java.util.Calendar WEEK_BASE = java.util.Calendar.getInstance();

    static {
        WEEK_BASE.clear();
        WEEK_BASE.set(FIRST_YEAR, 0, 1);
        WEEK_BASE.add(java.util.Calendar.DAY_OF_MONTH, 1 - WEEK_BASE.get(java.util.Calendar.DAY_OF_WEEK));
    }

    public interface OnCalendarSelectListener {
        /**
         * Nothing in this stub calls onCalendarOutOfRange, because it sets no date range. The
         * haibin library calls it when a day outside the range set on the view is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private final WeekViewPager weekPager;
    private final MonthViewPager monthPager;
    private final Calendar today;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        weekPager = new WeekViewPager(context);
        weekPager.setAdapter(new DaysAdapter(false));
        addView(weekPager, new LayoutParams(LayoutParams.MATCH_PARENT, cell));
        monthPager = new MonthViewPager(context);
        monthPager.setAdapter(new DaysAdapter(true));
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, cell * 6));
        weekPager.setCurrentItem(weekIndex(today), false);
        monthPager.setCurrentItem(monthIndex(today), false);
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (weekChangeListener != null) {
                    weekChangeListener.onWeekChange(getCurrentWeekCalendars());
                }
            }
        });
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(FIRST_YEAR + position / 12, position % 12 + 1);
                }
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public WeekViewPager getWeekViewPager() {
        return weekPager;
    }

    public MonthViewPager getMonthViewPager() {
        return monthPager;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(weekPager.getCurrentItem());
    }

    /** Marks the days whose yyyyMMdd keys the map holds, in their scheme colours. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(of(year, month, day), false);
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        weekPager.setCurrentItem(weekIndex(day), false);
        monthPager.setCurrentItem(monthIndex(day), false);
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private void refresh() {
        weekPager.getAdapter().notifyDataSetChanged();
        monthPager.getAdapter().notifyDataSetChanged();
    }

    private static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar of(java.util.Calendar c) {
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static int weekIndex(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        long days = Math.round((c.getTimeInMillis() - WEEK_BASE.getTimeInMillis()) / (double) DAY_MS);
        return (int) (days / 7);
    }

    private static int monthIndex(Calendar day) {
        return (day.getYear() - FIRST_YEAR) * 12 + day.getMonth() - 1;
    }

    private static List<Calendar> weekDays(int week) {
        java.util.Calendar c = (java.util.Calendar) WEEK_BASE.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, week * 7);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(of(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The six weeks shown for a month, from the Sunday on or before its first day. */
    private static List<Calendar> monthDays(int month) {
        Calendar first = of(FIRST_YEAR + month / 12, month % 12 + 1, 1);
        List<Calendar> days = new ArrayList<>();
        int week = weekIndex(first);
        for (int i = 0; i < 6; i++) {
            days.addAll(weekDays(week + i));
        }
        return days;
    }

    private View dayView(final Calendar day, boolean otherMonth) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(String.valueOf(day.getDay()));
        Calendar scheme = schemes.get(day.toString());
        boolean isSelected = day.toString().equals(selected.toString());
        if (isSelected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0xFF5A7CF5);
            tv.setBackground(bg);
            tv.setTextColor(Color.WHITE);
        } else if (scheme != null) {
            tv.setTextColor(scheme.getSchemeColor());
        } else {
            tv.setTextColor(otherMonth ? 0xFFBBBBBB : 0xFF333333);
        }
        tv.setOnClickListener(v -> select(day, true));
        return tv;
    }

    private final class DaysAdapter extends PagerAdapter {
        private final boolean month;

        DaysAdapter(boolean month) {
            this.month = month;
        }

        @Override
        public int getCount() {
            return month ? MONTH_COUNT : weekIndex(of(FIRST_YEAR + 200, 1, 1));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            List<Calendar> days = month ? monthDays(position) : weekDays(position);
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(VERTICAL);
            for (int row = 0; row < days.size() / 7; row++) {
                LinearLayout line = new LinearLayout(getContext());
                for (int i = 0; i < 7; i++) {
                    Calendar day = days.get(row * 7 + i);
                    boolean otherMonth = month && day.getMonth() != position % 12 + 1;
                    line.addView(dayView(day, otherMonth), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
                page.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
