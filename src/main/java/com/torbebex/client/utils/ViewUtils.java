package com.torbebex.client.utils;

import android.view.View;

/**
 * Sizes of views that may not have been laid out yet.
 */
public class ViewUtils {

    /**
     * The height the view wants at its current width, measured now.
     */
    public static int getViewHeight(View view) {
        int widthSpec = view.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
