// Stand-in for haibin CalendarView's WeekViewPager: the pager of week rows inside a CalendarView.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public final class WeekViewPager extends ViewPager {

    public WeekViewPager(Context context) {
        super(context);
    }
}
