/*
 * Draws a round progress button. onDraw works out the filled fraction from progress and
 * maxProgress. When progress is shown, it paints a grey full ring and a coloured arc from the top,
 * then draws the icon, which becomes the end icon once the fraction reaches one. Each setter
 * stores its value and calls invalidate so the next draw uses it. No icon appears until setIcon
 * has loaded one.
 */
package com.torbebex.client.widgets.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Round record/play button: an icon in the middle and, when shown, a ring around it that fills
 * with the progress; at the end of the progress the end icon replaces the icon.
 */
public class FabButton extends View {
    /**
     * The paint, oval and bounds are created once and reused on every draw, so onDraw allocates
     * nothing.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect iconBounds = new Rect();
    private Drawable icon;
    private Drawable endIcon;
    private float maxProgress = 100f;
    private float progress;
    private boolean progressShown;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is three density-independent pixels wide, so the ring looks equally thick on
        // any screen; the oval and icon insets in onDraw are derived from it.
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /**
     * The icon now and the icon shown once the progress is full.
     */
    public void setIcon(int iconRes, int endIconRes) {
        icon = ContextCompat.getDrawable(getContext(), iconRes);
        endIcon = ContextCompat.getDrawable(getContext(), endIconRes);
        invalidate();
    }

    public void showProgress(boolean show) {
        progressShown = show;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // The oval is inset by half the stroke because the stroke is centred on the oval's edge;
        // without the inset, half of it would be clipped at the view's border.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // The fraction is clamped to 0..1 and is 0 when maxProgress is zero or negative, so there
        // is no division by it; e.g. progress 50 of 200 gives 0.25, a sweep of 90 degrees.
        float fraction = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / maxProgress));
        if (progressShown) {
            ringPaint.setColor(Color.parseColor("#E6E6E6"));
            canvas.drawArc(oval, 0, 360, false, ringPaint);
            ringPaint.setColor(Color.parseColor("#0080FF"));
            // A start angle of -90 degrees puts the arc's start at the top, and the arc grows
            // clockwise by 360 times the fraction.
            canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);
        }
        // The end icon replaces the icon only when the fraction is full and only if an end icon
        // was loaded.
        Drawable shown = fraction >= 1f && endIcon != null ? endIcon : icon;
        if (shown != null) {
            // The icon is inset by twice the stroke width to keep it clear of the ring; at density
            // 1 the stroke is 3 px, so the icon sits 6 px in from each edge.
            int inset = (int) (stroke * 2);
            iconBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            shown.setBounds(iconBounds);
            shown.draw(canvas);
        }
    }
}
