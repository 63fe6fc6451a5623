/*
 * Shows a five-star rating in half-star steps, as an integer rate from 0 to 10, using full, empty
 * and half star drawables from XML attributes. The attribute constructor builds the five star
 * ImageViews with margins and precomputes starBounds, the x thresholds that map a touch to a rate.
 * When ratable, each touch converts its x to a rate, redraws through setRate and reports the rate
 * to the listener together with viewId.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView extends LinearLayout {

    public interface OnRateChangeListener {
        void onRateChanged(int viewId, int rate);
    }

    private OnRateChangeListener rateChangeListener;

    /**
     * A touch at relative x gets the smallest k with starBounds[k] > x, or 10 when x is beyond all
     * of them.
     */
    private float[] starBounds = new float[11];
    private boolean ratable;
    private List<ImageView> starViews;
    private Drawable starOnDrawable;
    private Drawable starOffDrawable;
    private Drawable starHalfDrawable;

    private int startX;
    private float starPadding;
    private float starWidth;
    private float halfStarWidth;

    /**
     * Passed back to the listener unchanged, so one listener can tell several rating views apart.
     */
    private int viewId;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-ratable views keep normal LinearLayout touch handling.
        if (!ratable) {
            return super.onTouchEvent(event);
        }

        // Runs on down, move and up alike, so dragging updates the rate and fires the listener
        // repeatedly; returning true keeps the later move events arriving.
        int rate = rateAt(event.getX());
        setRate(rate);
        return true;
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.rateChangeListener = listener;
    }

    /**
     * A rate of 7 gives 3 full stars, a half star at index 3 and one empty star. Views are removed
     * and re-added in the same order. The listener fires only for ratable views, including when
     * this is called from code.
     */
    public void setRate(int rate) {
        removeAllViews();

        int integralStar = rate / 2;
        boolean isHalfStar = rate % 2 != 0;

        for (int i = 0; i < starViews.size(); i++) {
            if (i < integralStar) {
                starViews.get(i).setImageDrawable(starOnDrawable);
            } else {
                starViews.get(i).setImageDrawable(starOffDrawable);
            }

            if (isHalfStar && i == integralStar) {
                starViews.get(i).setImageDrawable(starHalfDrawable);
            }

            addView(starViews.get(i));
        }

        if (ratable && rateChangeListener != null) {
            rateChangeListener.onRateChanged(viewId, rate);
        }
    }

    private int rateAt(float x) {
        // A touch left of startX gives 0, since starBounds[0] is 0.
        float relativeX = x - startX;
        for (int i = 0; i < starBounds.length; i++) {
            if (starBounds[i] > relativeX) {
                return i;
            }
        }
        return 10;
    }

    /**
     * Builds no stars or drawables, so setRate needs a view made by the attribute constructor.
     */
    public StarRatingView(Context context) {
        super(context);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        starOnDrawable = typedArray.getDrawable(R.styleable.StarRatingView_stat_on);
        starOffDrawable = typedArray.getDrawable(R.styleable.StarRatingView_stat_off);
        starHalfDrawable = typedArray.getDrawable(R.styleable.StarRatingView_stat_half);
        ratable = typedArray.getBoolean(R.styleable.StarRatingView_ratable, false);

        // stat_on must be present because its intrinsic width sizes the touch bounds; the halving
        // is integer division, so a 41px star gives 20.
        halfStarWidth = starOnDrawable.getIntrinsicWidth() / 2;
        starWidth = starOnDrawable.getIntrinsicWidth();
        // The default gap is a third of the star width.
        starPadding = typedArray.getDimension(R.styleable.StarRatingView_star_padding, starWidth / 3);
        // Read once here, so later padding changes do not move the touch bounds.
        startX = getPaddingLeft();

        starViews = new ArrayList<ImageView>();
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (i != 0 && i != 4) {
                // The padding is cast to int before halving. Inner stars get half the padding on
                // each side and the end stars only on their inner side, so star i starts near i *
                // (starWidth + starPadding).
                params.setMargins((int) starPadding / 2, 0, (int) starPadding / 2, 0);
                // 半颗星算1点，1颗星算2点，在中间位置各推右半个W
                starBounds[i * 2] = i * starWidth + i * starPadding;
                starBounds[i * 2 + 1] = starBounds[i * 2] + halfStarWidth / 2;
            }

            // 第一颗星只需设置右面距离
            if (i == 0) {
                params.setMargins(0, 0, (int) starPadding / 2, 0);
                starBounds[0] = 0;
                starBounds[1] = halfStarWidth;
            }

            // 最后一颗星只需设置左面距离
            // 最后一颗星的计算比较复杂，因为最后一颗星占位的同时还要计算1个指示点(starBounds[10])
            if (i == 4) {
                params.setMargins((int) starPadding / 2, 0, 0, 0);
                starBounds[i * 2] = i * starWidth + i * starPadding;
                starBounds[i * 2 + 1] = starBounds[i * 2] + halfStarWidth / 2;
                starBounds[10] = starBounds[9] + halfStarWidth / 2;
            }

            star.setLayoutParams(params);
            // 默认是不选中所有的星
            star.setImageDrawable(starOffDrawable);
            starViews.add(star);
            addView(starViews.get(i));
        }

        // 按水平方向排列
        setOrientation(LinearLayout.HORIZONTAL);
        typedArray.recycle();

    }
}
