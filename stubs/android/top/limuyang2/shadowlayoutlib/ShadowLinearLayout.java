// Stand-in for limuyang2 ShadowLayout's ShadowLinearLayout: a LinearLayout with rounded corners, shadow and border.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class ShadowLinearLayout extends LinearLayout {
    private final ShadowHelper helper;

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike ShadowLayout, this reads no XML attributes, so the radius stays 0 and nothing is
        // clipped round.
        helper = new ShadowHelper(this);
    }

    public void setShadowAlpha(float alpha) {
        helper.setShadowAlpha(alpha);
    }

    public void setBorderColor(int color) {
        helper.setBorderColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
