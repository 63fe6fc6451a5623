/*
 * A smooth scroller that aligns the target item with the start edge horizontally and with the top
 * edge vertically; -1 is LinearSmoothScroller's snap-to-start value.
 */
package com.torbebex.client.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public int getHorizontalSnapPreference() {
        return -1; // 返回-1，表示滚动到起始位置
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1; // 返回-1，表示滚动到顶部
    }

    protected TopSmoothScroller(Context context) {
        super(context);
    }
}
