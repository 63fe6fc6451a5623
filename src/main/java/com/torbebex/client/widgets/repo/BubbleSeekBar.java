/*
 * Draws and drives a horizontal seek bar. xOf maps a value to an x between left() and right(), and
 * moveTo maps a touch x back to a value clamped to min..max. Settings change only through
 * ConfigBuilder: it copies the bar's current fields, takes changes, writes them all back in
 * build(), then rebuilds the section labels and relayouts. Every progress change passes through
 * setProgressValue, which ignores repeats and tells the listener. Lifting the finger may snap the
 * thumb to the nearest section, then reports the settled value through two further callbacks.
 */
package com.torbebex.client.widgets.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Seek bar over a range split into sections, with a mark and a label at each section; with
 * autoAdjustSectionMark the thumb settles on the nearest section when let go.
 */
public class BubbleSeekBar extends View {
    /**
     * Section texts drawn below the track
     */
    public static final int TEXT_BELOW_SECTION_MARK = 2;

    /**
     * Range and position; moveTo and build keep progress within min..max.
     */
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    /**
     * Number of equal sections; marks and labels go at each of the sectionCount + 1 boundaries.
     */
    private int sectionCount = 10;
    private int trackColor = Color.LTGRAY;
    private int secondTrackColor = Color.BLUE;
    private int thumbColor = Color.BLUE;
    private int sectionTextColor = Color.DKGRAY;
    /**
     * TEXT_BELOW_SECTION_MARK puts the labels under the track; any other value puts them above it.
     */
    private int sectionTextPosition = 0;
    private boolean showSectionText;
    private boolean showSectionMark;
    private boolean autoAdjustSectionMark;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Labels keyed by boundary index 0..sectionCount.
     */
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private CustomSectionTextArray customSectionTextArray;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    /**
     * Rounds to the nearest whole number; the listener gets both this and the float value.
     */
    public int getProgress() {
        return Math.round(progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setCustomSectionTextArray(@NonNull CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        // The labels are rebuilt at once so the custom texts replace the defaults; build() runs
        // the customiser again after any change of range or sections.
        buildSectionTexts();
        invalidate();
    }

    private void buildSectionTexts() {
        sectionTexts.clear();
        for (int i = 0; i <= sectionCount; i++) {
            // Each default label is the rounded value at its boundary; e.g. min 0, max 100 and 3
            // sections give 0, 33, 67 and 100.
            sectionTexts.put(i, String.valueOf(Math.round(min + (max - min) * i / sectionCount)));
        }
        if (customSectionTextArray != null) {
            // The array the customiser returns replaces the defaults, so it may keep, change or
            // drop entries; a dropped entry is not drawn.
            sectionTexts = customSectionTextArray.onCustomize(sectionCount, sectionTexts);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 48 dp with labels and 28 dp without; the width follows the parent's spec.
        int height = (int) (density * (showSectionText ? 48 : 28));
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        // The 12 dp margin at each end leaves room for the 8 dp thumb radius at either extreme.
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(float value) {
        // Linear map; e.g. with min 0, max 100 and a track from x 12 to 212, value 25 lands at x
        // 62.
        return left() + (right() - left()) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = 14 * density;
        float x = xOf(progress);
        paint.setStrokeWidth(2 * density);
        paint.setColor(trackColor);
        // The unfilled track runs from the thumb to the right end; the filled track is drawn after
        // it, from the left end to the thumb.
        canvas.drawLine(x, y, right(), y, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left(), y, x, y, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= sectionCount; i++) {
            // Uses the same mapping as xOf, so at a section value the thumb sits exactly on that
            // mark.
            float sx = left() + (right() - left()) * i / sectionCount;
            if (showSectionMark) {
                // Marks left of or under the thumb take the filled colour.
                paint.setColor(sx <= x ? secondTrackColor : trackColor);
                canvas.drawCircle(sx, y, 4 * density, paint);
            }
            if (showSectionText && sectionTexts.get(i) != null) {
                paint.setColor(sectionTextColor);
                // The baseline is 24 dp below the track line or 8 dp above it.
                float ty = sectionTextPosition == TEXT_BELOW_SECTION_MARK ? y + 24 * density : y - 8 * density;
                canvas.drawText(sectionTexts.get(i), sx, ty, paint);
            }
        }
        paint.setColor(thumbColor);
        // The thumb is drawn last so it covers the track and the marks.
        canvas.drawCircle(x, y, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once it starts on the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the thumb too
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position counts as the last move, before any snapping.
                moveTo(event.getX(), true);
                if (autoAdjustSectionMark) {
                    // Snapping rounds progress to the nearest whole step from min; e.g. with range
                    // 0..100 and 10 sections, 47 becomes 50 and 44 becomes 40.
                    float step = (max - min) / sectionCount;
                    setProgressValue(min + Math.round((progress - min) / step) * step, true);
                }
                if (listener != null) {
                    // Both lift callbacks run after any snapping, so they report the settled
                    // value; onProgressChanged has fired only if the value actually changed.
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                break;
        }
        // While enabled, every touch is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    private void moveTo(float x, boolean fromUser) {
        // Inverse of xOf; a touch beyond either end of the track clamps to min or max.
        float value = min + (max - min) * (x - left()) / (right() - left());
        setProgressValue(Math.max(min, Math.min(max, value)), fromUser);
    }

    private void setProgressValue(float value, boolean fromUser) {
        // Exact repeats are ignored, so the listener hears only real changes.
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    /**
     * Settings applied together by build().
     */
    public static class ConfigBuilder {
        private final BubbleSeekBar bar;
        private float min;
        private float max;
        private float progress;
        private int sectionCount;
        private int trackColor;
        private int secondTrackColor;
        private int thumbColor;
        private int sectionTextColor;
        private int sectionTextPosition;
        private boolean showSectionText;
        private boolean showSectionMark;
        private boolean autoAdjustSectionMark;

        /**
         * Starts from the bar's current settings, so build() changes only what was set on the
         * builder.
         */
        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            min = bar.min;
            max = bar.max;
            progress = bar.progress;
            sectionCount = bar.sectionCount;
            trackColor = bar.trackColor;
            secondTrackColor = bar.secondTrackColor;
            thumbColor = bar.thumbColor;
            sectionTextColor = bar.sectionTextColor;
            sectionTextPosition = bar.sectionTextPosition;
            showSectionText = bar.showSectionText;
            showSectionMark = bar.showSectionMark;
            autoAdjustSectionMark = bar.autoAdjustSectionMark;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        public ConfigBuilder showSectionText() {
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            this.showSectionMark = true;
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        public void build() {
            bar.min = min;
            bar.max = max;
            // Progress is clamped to the new range, and sectionCount is kept at least 1 so the
            // section step and label positions never divide by zero.
            bar.progress = Math.max(min, Math.min(max, progress));
            bar.sectionCount = Math.max(1, sectionCount);
            bar.trackColor = trackColor;
            bar.secondTrackColor = secondTrackColor;
            bar.thumbColor = thumbColor;
            bar.sectionTextColor = sectionTextColor;
            bar.sectionTextPosition = sectionTextPosition;
            bar.showSectionText = showSectionText;
            bar.showSectionMark = showSectionMark;
            bar.autoAdjustSectionMark = autoAdjustSectionMark;
            // The labels are rebuilt for the new range and section count; requestLayout is needed
            // because showSectionText changes the measured height.
            bar.buildSectionTexts();
            bar.requestLayout();
            bar.invalidate();
        }
    }

    /**
     * onProgressChanged fires on each change, and the other two only when the finger lifts, with
     * the settled value.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }
}
