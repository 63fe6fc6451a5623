/*
 * Adds a dimmed full-screen layer to the activity's decor view, with a clear rounded hole around
 * the builder's target view. Each component is placed at the hole's lower-left corner. A tap
 * anywhere on the layer removes it. The builder's listener hears onShown after the layer is added
 * and onDismiss after it is removed.
 */
package com.client.ytkorean.library_base.widgets.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide made by GuideBuilder, shown over an activity until tapped.
 */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        RectF hole = new RectF();
        if (builder.targetView != null) {
            int[] target = new int[2];
            int[] origin = new int[2];
            builder.targetView.getLocationOnScreen(target);
            decor.getLocationOnScreen(origin);
            float padding = builder.highTargetPaddingDp * density;
            // The hole is in decor coordinates, grown by the padding on every side, and the target
            // must already be laid out. A 200x80 target at screen (100, 300), with the decor at
            // (0, 0) and 5dp padding at density 2, gives (90, 290, 310, 390). With no target the
            // hole stays empty and the whole screen dims.
            hole.set(target[0] - origin[0] - padding, target[1] - origin[1] - padding,
                    target[0] - origin[0] + builder.targetView.getWidth() + padding,
                    target[1] - origin[1] + builder.targetView.getHeight() + padding);
        }
        overlay = new MaskView(activity, hole, builder.highTargetCornerDp * density, builder.alpha);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every component gets the same margins, so several components overlap at that corner.
            params.leftMargin = (int) hole.left;
            params.topMargin = (int) hole.bottom;
            overlay.addView(component.getView(inflater), params);
        }
        // The click listener also makes the layer catch every tap, even inside the hole, so the
        // views beneath cannot be touched while it shows.
        overlay.setOnClickListener(v -> dismiss());
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        // Returns when the guide was never shown or is already removed, so onDismiss fires at most
        // once per shown layer.
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /**
     * The dimmed screen with a clear rounded hole.
     */
    @SuppressLint("ViewConstructor")
    private static class MaskView extends FrameLayout {
        private final RectF hole;
        private final float corner;
        private final Paint dim = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole, float corner, int alpha) {
            super(context);
            this.hole = hole;
            this.corner = corner;
            dim.setColor(Color.argb(alpha, 0, 0, 0));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // FrameLayout skips onDraw by default; without this line the dim would never be drawn.
            setWillNotDraw(false);
            // A software layer gives the view its own buffer, so CLEAR makes the hole transparent
            // instead of black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            // Drawn after the dim, so it erases the dim inside the rounded rectangle.
            canvas.drawRoundRect(hole, corner, corner, clear);
        }
    }
}
