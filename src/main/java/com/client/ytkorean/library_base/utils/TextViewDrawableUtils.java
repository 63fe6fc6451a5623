/*
 * Loads a drawable resource, sizes it to its intrinsic bounds and puts it on one side of a
 * TextView. The same call passes null for the other three sides, so any drawable set there before
 * is removed.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets the one compound drawable of a TextView on a given side; resId -1 removes it.
 */
public class TextViewDrawableUtils {

    private static Drawable drawable(Context context, int resId) {
        // The null result is what clears the chosen side in setCompoundDrawables.
        if (resId == -1) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so its own size is
            // used; e.g. a 24x24 icon gets bounds 0,0,24,24.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static void setTextViewLeftDrawable(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(drawable(context, resId), null, null, null);
    }

    public static void setTextViewTopDrawable(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, drawable(context, resId), null, null);
    }

    public static void setTextViewRightDrawable(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, drawable(context, resId), null);
    }
}
