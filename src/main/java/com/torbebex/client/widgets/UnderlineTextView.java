/*
 * A text view that draws a thick line under a given string before the normal text is drawn, so the
 * text sits on top of it. The line's length is the measured width of underlineText plus the
 * padding. Its color and thickness are changed through the setters, which update the paint
 * directly. An empty or null underline string draws no line.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class UnderlineTextView extends AppCompatTextView {

    public Paint underlinePaint = null;
    public Paint textPaint = null;

    public String underlineText = "";
    public int underlineColor = Color.parseColor("#FFD8B1");
    /**
     * Thickness in dp; it is converted to pixels when applied to the paint.
     */
    public float underlineWidth = 3;

    public UnderlineTextView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public UnderlineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public UnderlineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        underlinePaint = new Paint();
        underlinePaint.setColor(underlineColor);
        underlinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), underlineWidth));
        // 设置为方形端点
        underlinePaint.setStrokeCap(Paint.Cap.SQUARE);

        textPaint = new Paint();
        // This separate paint is used only for measuring, and its size is taken once from the
        // view's text size at construction.
        textPaint.setTextSize(getTextSize());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(underlineText)) {
            float length = textPaint.measureText(underlineText);
            // The line's y is the text line height (descent minus ascent) less 3dp, measured from
            // the top of the view.
            float height = textPaint.descent() - textPaint.ascent();
            // The line starts paddingStart to the left of the view's origin; with the square cap,
            // the stroke also extends half its width past each end.
            canvas.drawLine(-getPaddingStart(), height - DensityUtil.dip2px(getContext(), 3), length + getPaddingEnd(), height - DensityUtil.dip2px(getContext(), 3), underlinePaint);
        }

        super.onDraw(canvas);
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        underlinePaint.setColor(underlineColor);
    }

    public void setUnderlineWidth(float underlineWidth) {
        this.underlineWidth = underlineWidth;
        underlinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), underlineWidth));
    }

    /**
     * Sets the string whose width decides the line's length; no redraw is requested here.
     */
    public void setUnderlineStr(String str) {
        this.underlineText = str;
    }
}
