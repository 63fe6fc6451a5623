// Stand-in for limuyang2 ShadowLayout's shared part: rounded corners, elevation shadow and a border.
package top.limuyang2.shadowlayoutlib;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

final class ShadowHelper {
    private final View view;
    private int radius;
    private float shadowAlpha = 1f;
    private int borderColor;
    private int borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    ShadowHelper(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        view.setWillNotDraw(false);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
    }

    void setRadius(int radius) {
        this.radius = radius;
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
        view.invalidate();
    }

    void setShadowElevation(int elevation) {
        view.setElevation(elevation);
    }

    void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        view.invalidateOutline();
    }

    void setBorderColor(int color) {
        borderColor = color;
        view.invalidate();
    }

    void setBorderWidth(int width) {
        borderWidth = width;
        view.invalidate();
    }

    /** Draws the border over the children, inside the rounded outline. */
    void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) {
            return;
        }
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        float half = borderWidth / 2f;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
