package com.torbebex.client.widgets;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;

/**
 * Tracks the horizontal scroll offset by hand, derives the current page from it, and scales the
 * current and neighbouring cards vertically.
 */
public class CardScaleHelper {
    RecyclerView recyclerView;

    // 当前RecyclerView显示的项的宽度
    int itemWidth;
    // 当前RecyclerView的期望显示区域的宽度
    int availableWidth;
    // RecyclerView的宽度
    int recyclerWidth;

    private float scaleFactor = 0.9f;
    int pagePadding = 0;
    int itemSpacing = 10;

    // 滚动停止状态：0 滚动中，1 第一次停止，2 再次停止
    int scrollState = 0;
    // 为0时平滑滚动到当前位置，否则直接跳转
    int orientation = 1;
    CardLinearSnapHelper snapHelper = new CardLinearSnapHelper();
    private String logTag = "CardScaleHelper";
    MvpBaseFragment parentFragment;
    Context context;
    MvpBaseActivity activity;


    public CardScaleHelper(MvpBaseActivity activity) {
        this.activity = activity;
    }

    // 页面位置
    int currentPosition;

    /**
     * 当前RecyclerView的滚动位移
     */
    int scrollOffset;

    /**
     * Assumes every page is exactly itemWidth wide, starting at offset 0.
     */
    final int getOffsetForPosition(int position) {
        return position * itemWidth;
    }


    /**
     * 更新currentPosition
     */
    final void updateCurrentPosition() {
        // itemWidth stays 0 until the width runnable has run. This guard avoids a division by
        // zero.
        if (itemWidth <= 0) {
            return;
        }
        //偏移量达到一项宽度的0.94就切换
        boolean isPass = Math.abs(scrollOffset - getOffsetForPosition(currentPosition)) < itemWidth * 0.94;
        // The page only changes once the offset is at least 94% of a width away. Then with
        // itemWidth 1000 and offset 950: 950 / 1000 rounded to the nearest page = page 1.
        if (!isPass) {
            int oldPosition = currentPosition;
            currentPosition = Math.round((float) scrollOffset / itemWidth);
        }
    }

    /**
     * 通过偏移量计算Y轴缩放比例
     */
    final void scaleChildren() {

        // 当前位置偏离的比例
        float r = (float) Math.max(Math.abs(scrollOffset - currentPosition * itemWidth) * 1.0 / itemWidth, 0.0001);

        // 左边一项，越过0位置则为null
        View leftView = currentPosition > 0 ? recyclerView.getLayoutManager().findViewByPosition(currentPosition - 1) : null;

        // 当前位置子View
        View currentView = recyclerView.getLayoutManager().findViewByPosition(currentPosition);

        // 右边一项，越过最后一个位置则为null
        View rightView = currentPosition < recyclerView.getAdapter().getItemCount() - 1 ? recyclerView.getLayoutManager().findViewByPosition(currentPosition + 1) : null;

        if (leftView != null) {
            leftView.setScaleY((1 - scaleFactor) * r + scaleFactor);
        }
        if (currentView != null) {
            currentView.setScaleY((scaleFactor - 1) * r + 1);
        }
        if (rightView != null) {
            rightView.setScaleY((1 - scaleFactor) * r + scaleFactor);
        }
    }
}
