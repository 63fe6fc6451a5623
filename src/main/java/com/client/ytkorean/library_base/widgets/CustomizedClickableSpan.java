/*
 * Clickable text span that draws its text in color and passes clicks to clickListener, if set.
 */
package com.client.ytkorean.library_base.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 自定义的ClickableSpan
 */

public class CustomizedClickableSpan extends ClickableSpan {
    public int color;
    public View.OnClickListener clickListener;

    @Override
    public void onClick(@NonNull View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Skips super, so no underline is drawn; an unset color is 0, which is transparent.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
    }
}
