/*
 * Overlay added over the activity's content frame. show() checks the once-only flag in
 * SharedPreferences, attaches the view, then computes the hole from the target's window position
 * and places up to three hint views relative to it. onDraw fills everything with bgColor and
 * clears the hole with a CLEAR xfermode, which is why drawing is switched on and a software layer
 * is used. Builder writes fields of one instance directly and build() returns that instance, so
 * calling build() again returns the same view.
 */
package com.torbebex.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Coach mark: dims the screen except around a target view and shows a hint view beside it; a tap
 * goes to the click callback, or closes the mark when there is none.
 */
public class GuideView extends RelativeLayout {
    /**
     * The SharedPreferences file with one shown flag per target id, used only when showOnce is
     * set.
     */
    private static final String PREFS = "guide_view";

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private View targetView;
    private View textGuideView;
    private View customGuideView;
    private View extraGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private int radius;
    private int offsetX;
    private int offsetY;
    /**
     * Both arrays are ordered left, top, right, bottom; targetPadding enlarges the hole beyond the
     * target's bounds.
     */
    private int[] targetPadding = new int[4];
    private int[] guideMargins = new int[4];
    private int bgColor = Color.parseColor("#cc000000");
    private boolean showOnce;
    private boolean autoDismiss = true;
    private OnClickCallback onClickCallback;

    public GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this the dim layer and the hole are never
        // painted.
        setWillNotDraw(false);
        // With a software layer, CLEAR makes the hole's pixels transparent, so the screen below
        // shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The listener covers the whole overlay, so taps anywhere land here and none reach the
        // views beneath.
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClick();
            }
            // When a callback is set, the mark stays up until hide or dismiss is called.
            if (autoDismiss && onClickCallback == null) {
                hide();
            }
        });
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setTextGuideView(View textGuideView) {
        this.textGuideView = textGuideView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setTargetPadding(int left, int top, int right, int bottom) {
        targetPadding = new int[]{left, top, right, bottom};
    }

    /**
     * Puts the mark over the target's activity, unless it was to be shown once and has been.
     */
    public void show() {
        if (targetView == null) {
            return;
        }
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The key is the target's view id, so targets with the same id share one shown flag.
        String key = "shown_" + targetView.getId();
        if (showOnce && prefs.getBoolean(key, false)) {
            return;
        }
        if (showOnce) {
            // The flag is stored before anything is drawn, so the mark counts as shown even if
            // placement never runs.
            prefs.edit().putBoolean(key, true).apply();
        }
        // The target's context must be an Activity for this cast.
        ViewGroup content = ((Activity) targetView.getContext()).findViewById(android.R.id.content);
        // This stops a second show() on a visible mark from adding it twice.
        if (getParent() == null) {
            content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        if (targetView.getWidth() == 0) {
            // Not laid out yet: place the hint once it is
            targetView.post(this::placeHints);
        } else {
            placeHints();
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismiss() {
        hide();
    }

    private void placeHints() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both locations are in window coordinates, so subtracting the overlay's own position
        // gives the hole in overlay coordinates. A target at (100, 300), the overlay at (0, 75)
        // and padding 10 give left 90, top 215.
        float left = target[0] - self[0] - targetPadding[0];
        float top = target[1] - self[1] - targetPadding[1];
        hole.set(left, top, target[0] - self[0] + targetView.getWidth() + targetPadding[2],
                target[1] - self[1] + targetView.getHeight() + targetPadding[3]);
        // Clearing the children first means a repeated show re-places the hints instead of
        // stacking them.
        removeAllViews();
        placeHint(textGuideView);
        placeHint(customGuideView);
        placeHint(extraGuideView);
        invalidate();
    }

    private void placeHint(View hint) {
        if (hint == null) {
            return;
        }
        // A view can have only one parent, so the hint is detached from wherever it is before
        // being added here.
        if (hint.getParent() != null) {
            ((ViewGroup) hint.getParent()).removeView(hint);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The hint is measured without limits so its natural size is known before it is placed
        // beside the hole.
        hint.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // These defaults are hole left plus offsetX and the left margin, and hole top plus the top
        // margin; TOP and BOTTOM keep this x.
        int x = (int) hole.left + offsetX + guideMargins[0];
        int y = (int) hole.top + guideMargins[1];
        switch (direction) {
            case TOP:
                // TOP puts the hint's bottom edge offsetY above the hole. A hole top of 215, an
                // 80-tall hint and offsetY 10 give y 125.
                y = (int) hole.top - hint.getMeasuredHeight() - offsetY;
                break;
            case BOTTOM:
                y = (int) hole.bottom + offsetY + guideMargins[1];
                break;
            case LEFT:
                // LEFT ends the hint offsetX before the hole's left edge, dropping the left
                // margin; y stays hole top plus margin plus offsetY.
                x = (int) hole.left - hint.getMeasuredWidth() - offsetX;
                y += offsetY;
                break;
            case RIGHT:
                x = (int) hole.right + offsetX;
                y += offsetY;
                break;
        }
        // Negative positions become 0, so a hint never starts beyond the top or left edge.
        params.leftMargin = Math.max(0, x);
        params.topMargin = Math.max(0, y);
        addView(hint, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        // Until placeHints runs the hole is empty, so the whole view is just dimmed.
        if (hole.isEmpty()) {
            return;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (shape == MyShape.CIRCULAR) {
            // The circle's diameter is the hole's longer side: a 120 × 40 hole gets radius 60.
            canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, paint);
        } else {
            canvas.drawRoundRect(hole, radius, radius, paint);
        }
        paint.setXfermode(null);
    }

    public interface OnClickCallback {
        void onClick();
    }

    /**
     * Settings of a new mark; build() makes it.
     */
    public static class Builder {
        /**
         * Every setter here except setTargetPadding writes the field directly, and build() hands
         * back this same object.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setTextGuideView(View view) {
            guideView.textGuideView = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setExtraGuideView(View view) {
            guideView.extraGuideView = view;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        /**
         * Margins of the hint from its place beside the target.
         */
        public Builder setPadding(int left, int top, int right, int bottom) {
            guideView.guideMargins = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setTargetPadding(int left, int top, int right, int bottom) {
            guideView.setTargetPadding(left, top, right, bottom);
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setShowOnce(boolean showOnce) {
            guideView.showOnce = showOnce;
            return this;
        }

        /**
         * Whether a tap closes the mark when there is no click callback.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            guideView.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
