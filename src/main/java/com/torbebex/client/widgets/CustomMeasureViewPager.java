/*
 * A ViewPager whose height follows one registered page. Pages are registered by position with
 * addPageView; onMeasure measures the page at currentPosition with unlimited height and then
 * measures the pager at exactly that height. updateHeightForPage switches currentPosition and
 * writes the height into the layout params. Touch handling stops when either of two flags is off.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomMeasureViewPager extends ViewPager {

    //ViewPager是否可以滚动
    private boolean scrollable = true;
    private boolean pagingEnabled = true;
    /**
     * Looked up by position key; the size > position checks assume keys 0 to size - 1 are all
     * registered.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int pageHeight = 0;
    private int currentPosition;

    public CustomMeasureViewPager(Context context) {
        super(context);
    }

    public CustomMeasureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no page is registered for currentPosition the last pageHeight is reused, and it
        // starts at 0, so the pager measures 0 high until a page is added.
        if (pageViews.size() > currentPosition) {
            View view = pageViews.get(currentPosition);
            if (view != null) {
                view.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight = view.getMeasuredHeight();
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 按当前页面的高度更新布局高度
     */
    public void updateHeightForPage(int position) {
        // pageHeight here comes from the last measure, which may be the previous page's;
        // setLayoutParams requests a layout whose onMeasure measures the new page. A position past
        // the registered pages still changes currentPosition but leaves the params alone.
        currentPosition = position;
        if (pageViews.size() > position) {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                layoutParams.height = pageHeight;
            }
            this.setLayoutParams(layoutParams);
        }

    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    public void setScrollble(boolean canScroll) {
        this.scrollable = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both flags must be true; otherwise the pager neither intercepts nor handles touches, so
        // they pass on to children and parents and swiping between pages stops.
        return scrollable && pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && pagingEnabled && super.onTouchEvent(ev);
    }

}
