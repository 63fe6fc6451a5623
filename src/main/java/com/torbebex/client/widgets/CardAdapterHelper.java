/*
 * Sizes and spaces card items in a RecyclerView: updateItemWidth narrows each item to the parent
 * width minus pagePadding plus itemSpacing dp on each side, and applyPositionPadding gives every
 * item pagePadding dp of horizontal padding plus an outer margin on the first and last items only.
 */
package com.torbebex.client.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class CardAdapterHelper {

    private int pagePadding = 1;
    private int itemSpacing = 10;

    public void updateItemWidth(ViewGroup parent, View item){
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        // The cast fails unless the item already carries RecyclerView.LayoutParams. With
        // pagePadding 1 and itemSpacing 10 the width loses the pixel value of 22 dp, 11 dp per
        // side; the parent must already be laid out, since a zero width gives a negative result.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lp;
        int padding = pagePadding + itemSpacing;
        int w = parent.getWidth() - DensityUtil.dip2px(item.getContext(), padding*2);
        layoutParams.width = w;
        item.setLayoutParams(layoutParams);
    }

    public void applyPositionPadding(View itemView, int pos, int count) {
        int dp = DensityUtil.dip2px(itemView.getContext(), pagePadding);
        itemView.setPadding(dp, 0, dp, 0);
        // The edge margin is pagePadding plus itemSpacing in pixels; a single item (count 1) gets
        // it on both sides, and middle items get 0 so a recycled edge view loses its old margin.
        int leftMarin = pos == 0 ? dp + DensityUtil.dip2px(itemView.getContext(), itemSpacing) : 0;
        int rightMarin = pos == count - 1 ? dp + DensityUtil.dip2px(itemView.getContext(), itemSpacing) : 0;
        setMarginsIfChanged(itemView, leftMarin, 0, rightMarin, 0);
    }


    /**
     * Skips setLayoutParams when nothing changed, so an unchanged bind does not request a new
     * layout.
     */
    private void setMarginsIfChanged(View v, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (lp.leftMargin != left ||
                lp.topMargin != top ||
                lp.rightMargin != right ||
                lp.bottomMargin != bottom) {
            lp.setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }
}
