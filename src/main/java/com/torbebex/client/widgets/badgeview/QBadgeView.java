/*
 * Draws a round badge into a target view's overlay and keeps it at the target's top right corner.
 * bindTarget moves the one drawable and a layout-change listener from any earlier target to the
 * new one; each setter and every relayout calls placeBadge, which sets the drawable's bounds from
 * the current number and offsets. The drawable reads number at draw time to draw nothing, a plain
 * dot or a dot with the count.
 */
package com.torbebex.client.widgets.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Red badge drawn over the top right corner of a view: a dot for -1, the number for a positive
 * count, nothing for 0.
 */
public class QBadgeView {
    private final float density;
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int number;
    private float offsetX;
    private float offsetY;
    /**
     * Places the badge again whenever the target's layout changes, since its position depends on
     * the target's width.
     */
    private final View.OnLayoutChangeListener relayout = (v, l, t, r, b, ol, ot, or, ob) -> placeBadge();

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View target) {
        // Detaches drawable and listener from the old target first, so one badge never shows on
        // two views.
        if (this.target != null) {
            this.target.getOverlay().remove(drawable);
            this.target.removeOnLayoutChangeListener(relayout);
        }
        this.target = target;
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener(relayout);
        placeBadge();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        placeBadge();
        return this;
    }

    /**
     * Moves the badge in from the corner; in dp when isDpValue.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        placeBadge();
        return this;
    }

    /**
     * Hides by setting the count to 0, for which the drawable draws nothing.
     */
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void placeBadge() {
        if (target == null) {
            return;
        }
        // Small dot for a negative number, larger circle for a count: with density 2, 8dp is 16px
        // and 16dp is 32px.
        int size = (int) ((number > 0 ? 16 : 8) * density);
        // Right edge measured in from the target's width by offsetX; the top sits offsetY below
        // the target's top edge.
        int right = (int) (target.getWidth() - offsetX);
        int top = (int) offsetY;
        drawable.setBounds(right - size, top, right, top + size);
        drawable.invalidateSelf();
        target.invalidate();
    }

    private class BadgeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            if (number == 0) {
                return;
            }
            paint.setColor(Color.parseColor("#FF3B30"));
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), getBounds().width() / 2f, paint);
            if (number > 0) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(10 * density);
                // Counts above 99 show as a fixed three-character label.
                String text = number > 99 ? "99+" : String.valueOf(number);
                // Moves the baseline by half of ascent plus descent so the text is centred
                // vertically on the circle.
                canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
