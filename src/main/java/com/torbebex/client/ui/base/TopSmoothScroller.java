/*
 * Smooth scroller for scrolling a RecyclerView to a target position.
 */
package com.torbebex.client.ui.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/***
 * 自定义LinearSmoothScroller实现置顶显示
 * */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        // SNAP_TO_START on both axes aligns the target's leading edge with the list's start,
        // instead of stopping at whichever edge is nearest.
        return SNAP_TO_START;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
