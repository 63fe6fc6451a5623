/*
 * A drag is armed on finger-down only when it lands above the first child's bottom edge. Once
 * armed, interception takes later MOVE events from the children. onTouchEvent then moves
 * translationY by the change in raw Y, clamped between 0 and the height below the first child.
 * lastY is shared by both touch methods and reset after each step, so each move adds only its new
 * delta.
 */
package com.torbebex.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Bottom sheet that the finger drags up and down by its top strip; dragging closes the
 * activity's keyboard.
 */
public class DragViewGroup extends LinearLayout {
    private Activity activity;
    private float lastY;
    private boolean dragging;

    public DragViewGroup(Context context) {
        super(context);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseCompatActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The strip at the top, as tall as the first child, starts a drag.
     */
    private boolean inDragStrip(float y) {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        // y is in this view's coordinates, the same ones as the child's bottom. With no children
        // nothing can be dragged.
        return first != null && y <= first.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = inDragStrip(ev.getY());
            // Raw screen Y is used because the view itself moves as it is dragged, which would
            // shift its local coordinates under the finger.
            lastY = ev.getRawY();
        }
        // Only MOVE is intercepted, so a plain tap in the strip still reaches the child there.
        return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = inDragStrip(event.getY());
                lastY = event.getRawY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                hideKeyboard();
                View parent = (View) getParent();
                // maxDown keeps the first child in view: a height of 800 with a 60 px first child
                // allows at most 740 px down. With no parent the limit is 0.
                float maxDown = parent == null ? 0 : getHeight() - (getChildCount() > 0 ? getChildAt(0).getHeight() : 0);
                float next = getTranslationY() + event.getRawY() - lastY;
                setTranslationY(Math.max(0, Math.min(maxDown, next)));
                lastY = event.getRawY();
                return true;
            default:
                // UP, CANCEL and any other action end the drag, and they are still consumed.
                dragging = false;
                return true;
        }
    }

    private void hideKeyboard() {
        // Without an activity, or with nothing focused, the keyboard is left alone.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
