/*
 * A ScrollView for use inside a scrolling parent, with the same edge hand-off as ChildRecyclerView
 * except that the down event is handled in onTouchEvent. It claims the gesture on down and gives
 * it back to the parent when a move would push past the top or bottom edge, or when the gesture
 * ends.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChildScrollView extends ScrollView {

    public ChildScrollView(Context context) {
        super(context);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    public ChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    public ChildScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    public float mLastTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        switch (action) {
            // The claim and the Y baseline are set only when the down event reaches this view's
            // onTouchEvent.
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = e.getY();
                float dy = currentY - mLastTouchY;
                mLastTouchY = currentY;
                if (dy > 0) {
                    if (!canScrollVertically(-1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (dy < 0) {
                    // Negative dy means the finger moved up; if nothing is left below, the parent
                    // may take over and this event is passed on.
                    if (!canScrollVertically(1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }
}
