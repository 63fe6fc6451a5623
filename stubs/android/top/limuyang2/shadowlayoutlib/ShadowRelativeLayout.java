// Stand-in for limuyang2 ShadowLayout's ShadowRelativeLayout: a RelativeLayout with rounded corners, shadow and border.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {
    private final ShadowHelper helper;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike ShadowLayout, this reads no XML attributes, so the radius stays 0 and corners
        // stay square.
        helper = new ShadowHelper(this);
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
