/*
 * Adds gaps around RecyclerView items. In mode 1, every item gets equal left and right gaps. In
 * any other mode, each item gets a bottom gap and the item at position 0 also gets a top gap, so a
 * vertical list is evenly spaced between items and at both ends.
 */
package com.client.ytkorean.netschool.ui.livecourse.topbar.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * 文 件 名: SpacesDecoration
 */
public class SpacesDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing is given in dp and stored in pixels. Any mode other than 0 or 1 is rejected here, so
     * orientation only ever holds 0 or 1.
     */
    public SpacesDecoration(Context context, int spacing, int mode) {
        if (mode == 0 || mode == 1) {
            this.spacing = DensityUtil.dip2px(context, spacing);
            this.orientation = mode;
        } else {
            throw new IllegalArgumentException("wrong mode parameter set...");
        }
    }

    public int spacing;
    public int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (orientation == 1) {
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.bottom = spacing;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

    }
}
