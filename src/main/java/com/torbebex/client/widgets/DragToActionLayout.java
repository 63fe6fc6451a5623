/*
 * Adds nothing to FrameLayout: both constructors only forward their arguments, so layout and touch
 * handling are FrameLayout's own.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the home page's scrolling content.
 */
public class DragToActionLayout extends FrameLayout {

    public DragToActionLayout(Context context) {
        super(context);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
