/*
 * Nests two callback interfaces: scroll offset changes of an ObservableScrollView with old values,
 * and a Canvas hand-off for drawing.
 */
package com.client.ytkorean.library_base.utils.dali.view;

import android.graphics.Canvas;

public class Observers {
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface DrawListener {
        void onDraw(Canvas canvas);
    }
}
