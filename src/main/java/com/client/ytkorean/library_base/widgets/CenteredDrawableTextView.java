/*
 * Vertically centers the left and right compound drawables against a line as tall as the text
 * size, by resetting each drawable's bounds before the superclass stores it; top and bottom
 * drawables pass through unchanged.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字左侧icon垂直居中显示
 */

public class CenteredDrawableTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Example: text size 42px and an icon 24px tall give top 9 and bounds 9 to 33; the passed
     * drawable is changed in place and returned.
     */
    public final Drawable centerDrawable(Drawable drawable) {
        int lineHeight = (int) getTextSize();
        int drawableHeight = drawable.getIntrinsicHeight();
        int top = (lineHeight - drawableHeight) / 2;
        drawable.setBounds(0, top, drawable.getIntrinsicWidth(), top + drawableHeight);
        return drawable;
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(
                left == null ? null : centerDrawable(left),
                top,
                right == null ? null : centerDrawable(right),
                bottom);
    }

    public CenteredDrawableTextView(Context context) {
        super(context);
    }

    public CenteredDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
