// Stand-in for haibin CalendarView's MonthViewPager: the pager of month grids inside a CalendarView.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public final class MonthViewPager extends ViewPager {

    public MonthViewPager(Context context) {
        super(context);
    }
}
