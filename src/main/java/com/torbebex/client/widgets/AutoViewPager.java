/*
 * A Runnable that reposts itself advances the page every 3000 ms. Attaching to a window starts the
 * cycle and detaching removes it. A finger-down cancels the pending turn, and release or cancel
 * restarts the full interval.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that turns to the next page every three seconds while it is on screen and not
 * being touched.
 */
public class AutoViewPager extends ViewPager {
    private static final long INTERVAL = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps from the last page back to 0; page 4 of 5 goes to 0. With fewer
                // than two pages nothing moves.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // It reposts even when no page turned, so an adapter set later still gets turned.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Removing the callback first keeps at most one pending turn, so repeated releases
            // don't stack timers.
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
