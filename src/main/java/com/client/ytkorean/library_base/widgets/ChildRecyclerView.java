/*
 * A RecyclerView meant to sit inside another scrolling parent: it claims each gesture on touch
 * down, then hands it back to the parent once the finger pushes past the list's top or bottom
 * edge. onInterceptTouchEvent records the starting Y, and onTouchEvent compares each move against
 * mLastTouchY to pick the direction.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 禁用嵌套滚动，防止滚动冲突
        setNestedScrollingEnabled(false);
    }

    /**
     * Y of the previous down or move event, used to get the per-move delta.
     */
    public float mLastTouchY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Claims the gesture so the parent cannot intercept while this list may still
            // scroll; this runs even when a child item consumes the down event.
            mLastTouchY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float currentY = e.getY();
                float dy = currentY - mLastTouchY;
                mLastTouchY = currentY;
                // Positive dy means the finger moved down, asking for content above; with nothing
                // above (e.g. Y going from 300 to 320 at the top), the parent may intercept again
                // and this event is not consumed.
                if (dy > 0) {
                    if (!canScrollVertically(-1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (dy < 0) {
                    if (!canScrollVertically(1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                break;
            // Releasing on up and cancel keeps the claim from leaking into the parent's next
            // gesture.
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
