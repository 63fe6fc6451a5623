/*
 * A FrameLayout whose measured height is either forced to a requested size or capped.
 * setDynamicHeight stores a height clipped to maxHeight. onMeasure turns a positive dynamicHeight
 * into an EXACTLY spec, and otherwise limits the parent's spec to maxHeight.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;

public class DynamicHeightFrameLayout extends FrameLayout {
    public int maxHeight;
    public int dynamicHeight;

    /**
     * This constructor skips readAttributes, so maxHeight stays 0 and no cap applies until
     * setMaxHeight is called.
     */
    public DynamicHeightFrameLayout(@NonNull Context context) {
        super(context);
    }

    public DynamicHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DynamicHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout);
        // The default cap is 0.82 of DensityUtil.getScreenHeight, truncated to an int. For
        // example, 2000 gives 1640.
        maxHeight = typedArray.getDimensionPixelSize(0, (int) (DensityUtil.getScreenHeight(context)*0.82f));
        typedArray.recycle();
    }

    public void setDynamicHeight(int height) {
        // For example, 3000 with maxHeight 1640 stores 1640. With maxHeight 0 the stored value is
        // at most 0, so onMeasure falls back to the parent's spec.
        dynamicHeight = Math.min(height, maxHeight);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dynamicHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dynamicHeight, MeasureSpec.EXACTLY);
        } else {
            // If the parent offers more than maxHeight, its spec of any mode becomes AT_MOST
            // maxHeight. A parent size of 0 leaves the spec as it is.
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight > 0 && maxHeight < size) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A dynamicHeight stored earlier is not clipped again to the new cap.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
