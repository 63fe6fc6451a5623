/*
 * Gives RecyclerView items spacing: a non-zero space sets all four sides, otherwise the per-side
 * fields apply. The first adapter position can then get its own top and left, and the last its own
 * bottom and right.
 */
package com.client.ytkorean.library_base.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int left;
    private int right;
    private int bottom;
    private int top;
    /**
     * For these first/last fields, 0 means no override, so an override cannot set an edge to zero.
     */
    private int firstItemTop;
    private int firstItemLeft;
    private int lastItemBottom;
    private int lastItemRight;

    public SimpleSpacesItemDecoration(int space) {
        this.space = space;
    }

    public void setLastItemBottom(int lastItemBottom) {
        this.lastItemBottom = lastItemBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if(space!=0){
            outRect.top = space;
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;
        }else {
            outRect.top = top;
            outRect.bottom = bottom;
            outRect.left = left;
            outRect.right = right;
        }

        if (parent.getChildAdapterPosition(view) == 0) {
            if(firstItemTop!=0) {
                outRect.top = firstItemTop;
            }
            if(firstItemLeft!=0){
                outRect.left = firstItemLeft;
            }
        }

        // Requires an adapter on the parent. A one-item list matches both checks. With space 8,
        // lastItemBottom 20 and 3 items, item 2 gets bottom 20 and the others 8.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            if(lastItemBottom!=0) {
                outRect.bottom = lastItemBottom;
            }
            if(lastItemRight!=0){
                outRect.right = lastItemRight;
            }
        }
    }
}
