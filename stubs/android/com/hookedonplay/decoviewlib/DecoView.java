// Stand-in for hookedonplay DecoView: draws its series as clockwise arcs and plays their events.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalAngle = 360;
    private int rotateAngle;

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The arcs span totalAngle degrees, starting rotateAngle degrees clockwise from the top. */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /** Adds a series and returns its index for the events that move it. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(final DecoEvent event) {
        postDelayed(() -> play(event), event.getDelay());
    }

    /**
     * Show and hide events here flip visibility at once and ignore the event's duration, where the
     * library animates the series in and out.
     */
    private void play(DecoEvent event) {
        if (event.getEventType() != DecoEvent.EventType.EVENT_MOVE) {
            boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW;
            for (int i = 0; i < series.size(); i++) {
                if (event.getIndex() < 0 || event.getIndex() == i) {
                    series.get(i).setVisible(show);
                }
            }
            invalidate();
            return;
        }
        if (event.getIndex() < 0 || event.getIndex() >= series.size()) {
            return;
        }
        final SeriesItem item = series.get(event.getIndex());
        ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(), event.getEndPosition());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(a -> {
            item.setPosition((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            if (!item.isVisible()) {
                continue;
            }
            float half = item.getLineWidth() / 2;
            float size = Math.min(getWidth(), getHeight());
            float left = (getWidth() - size) / 2 + half;
            float top = (getHeight() - size) / 2 + half;
            bounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            canvas.drawArc(bounds, -90 + rotateAngle, totalAngle * Math.max(0, Math.min(1, item.getFraction())), false, paint);
        }
    }
}
