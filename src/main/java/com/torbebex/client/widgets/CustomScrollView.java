/*
 * A ScrollView that reports when vertical scrolling reaches an edge. Each onOverScrolled call
 * updates topReached and bottomReached from the clamp flag, then notifyScrollState calls the
 * registered ScrollViewListener if one is set.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public boolean topReached = true, bottomReached = false;
    public ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    /**
     * The top check comes first, so at most one callback runs per call.
     */
    public final void notifyScrollState() {
        if (topReached) {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollTop();
            }
        } else if (bottomReached) {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollBottom();
            }
        }
    }


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A scrollY of 0 or less counts as the top edge. For example, scrollY 0 with clampedY true
        // sets topReached, and onScrollTop fires on this call and on every later call while it
        // stays true.
        if (scrollY <= 0) {
            topReached = clampedY;
            bottomReached = false;
        } else {
            topReached = false;
            bottomReached = clampedY;
        }
        notifyScrollState();
    }

    public void setScanScrollChangedListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    public interface ScrollViewListener {
        void onScrollTop();

        void onScrollBottom();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
