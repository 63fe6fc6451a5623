/*
 * A ViewPager that cannot be swiped by default. While pagingEnabled is false, both touch handlers
 * return false without calling ViewPager, so no drag or intercept happens; setPagingEnabled(true)
 * restores normal handling.
 */
package com.torbebex.client.ui.frame.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止viewpager滑动
 */

public class CustomNoDragViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public CustomNoDragViewPager(Context context) {
        super(context);
    }

    public CustomNoDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event; page changes made in code are not affected either
     * way.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
