// Stand-in for limuyang2 ShadowLayout's ShadowConstraintLayout: a ConstraintLayout with rounded corners, shadow and border.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShadowConstraintLayout extends ConstraintLayout {
    private final ShadowHelper helper;

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs are not passed to the helper, so radius, shadow and border start unset, while the
        // library can also set them from XML attributes.
        helper = new ShadowHelper(this);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
    }

    public void setShadowElevation(int elevation) {
        helper.setShadowElevation(elevation);
    }

    public void setShadowAlpha(float alpha) {
        helper.setShadowAlpha(alpha);
    }

    public void setBorderColor(int color) {
        helper.setBorderColor(color);
    }

    public void setBorderWidth(int width) {
        helper.setBorderWidth(width);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
