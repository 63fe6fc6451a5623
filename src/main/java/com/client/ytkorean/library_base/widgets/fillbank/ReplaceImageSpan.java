package com.client.ytkorean.library_base.widgets.fillbank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * An icon (a tick box, an "analysis" button) drawn in place of the character it covers, width px
 * wide with marginLeft and marginRight dp beside it, centred on the line. index tells the icons of
 * one text apart when one is tapped.
 */
public class ReplaceImageSpan extends ReplacementSpan {

    public interface OnImageSpanClickListener {
        void onImageSpanClick(TextView widget, int index);
    }

    public int index;
    private final Drawable drawable;
    private final int width;
    private final int marginLeft;
    private final int marginRight;

    public ReplaceImageSpan(Context context, int resId, int width, float marginLeft, float marginRight) {
        float density = context.getResources().getDisplayMetrics().density;
        drawable = ContextCompat.getDrawable(context, resId);
        this.width = width;
        this.marginLeft = (int) (marginLeft * density);
        this.marginRight = (int) (marginRight * density);
        int height = drawable == null || drawable.getIntrinsicWidth() <= 0 ? width
                : width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return marginLeft + width + marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(x + marginLeft, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
