/*
 * A text view that stops its parent from intercepting touches while the text itself can still
 * scroll vertically. Once the text reaches its edge in the direction the finger is moving, it
 * hands the gesture back to the parent. On down it blocks interception and records the raw Y, and
 * each move compares against the previous raw Y. Up and cancel lift the block.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollInterceptTextView extends AppCompatTextView {
    public float lastRawY;

    public ScrollInterceptTextView(Context context) {
        super(context);
    }

    public ScrollInterceptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 控制父容器是否拦截我的事件
    public final void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Returns true when the text cannot scroll any further in the drag direction. A positive dy
     * (finger moving down) checks upward scrolling, a negative dy checks downward scrolling, and a
     * dy of 0 returns false.
     */
    public final boolean canScrollInDirection(float dy) {
        if (dy > 0) {
            // 手指向下滑动，Y方向偏大
            return !canScrollVertically(-1);
        } else if (dy < 0) {
            // 手指向上，Y方向偏小
            return !canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置
                lastRawY = ev.getRawY();
                // 不让父容器拦截
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                float dy = currentY - lastRawY;
                // The Y is stored after each move, so dy is the step since the last event, not the
                // distance since the down.
                lastRawY = ev.getRawY();
                if (canScrollInDirection(dy)) {
                    // 已滑到边缘，那么我就不拦截
                    // 让父容器可以拦截
                    requestParentDisallowIntercept(false);
                    // Returning false reports that this view did not handle the move; with
                    // interception allowed again, the parent can take the following events.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallowIntercept(false);
                break;
            case MotionEvent.ACTION_UP:
                // 允许父容器拦截
                requestParentDisallowIntercept(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
