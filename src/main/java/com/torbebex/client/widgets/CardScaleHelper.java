/*
 * Tracks the horizontal scroll of a card RecyclerView and scales cards vertically so the current
 * page is near full height and its neighbours shrink toward scaleFactor. ScaleScrollListener adds
 * each dx into scrollOffset, updateCurrentPosition derives the page index from it, and
 * scaleChildren rescales the current and neighbouring views. On idle the listener turns snapping
 * off at the first and last page and posts messages to the activity's handler, or to the
 * fragment's when either the activity or its handler is null. MeasureRunnable reads the laid-out
 * width to set itemWidth, scrolls to currentPosition and rescales; all three share the helper's
 * package-private fields.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;

public class CardScaleHelper {
    /**
     * The constructor sets only activity; recyclerView, context and, when the activity cannot take
     * messages, parentFragment must be assigned before the listener or runnable run.
     */
    RecyclerView recyclerView;

    // 当前RecyclerView显示的项的宽度
    int itemWidth;
    // 当前RecyclerView的期望显示区域的宽度
    int availableWidth;
    // RecyclerView的宽度
    int recyclerWidth;

    /**
     * At 0.9 the neighbours shrink to 90% height when the current page is exactly aligned.
     */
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
     * Assumes every item is exactly itemWidth wide and page 0 starts at offset 0; page 3 with
     * itemWidth 900 starts at 2700.
     */
    final int getOffsetForPosition(int position) {
        return position * itemWidth;
    }


    /**
     * 更新currentPosition
     */
    final void updateCurrentPosition() {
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

        // r is the fraction of an item width the offset is away from the current page, floored at
        // 0.0001. Neighbours get scaleFactor + (1 - scaleFactor) * r and the current view 1 - (1 -
        // scaleFactor) * r, so with 0.9 and r 0.5 all three sit at 0.95. Views that
        // findViewByPosition does not return are skipped.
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

    static class ScaleScrollListener  extends RecyclerView.OnScrollListener {
          CardScaleHelper scaleHelper;
          RecyclerView recyclerView;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
            super.onScrollStateChanged(recyclerView1, newState);

            // Snapping is disabled only when scrollOffset exactly equals the first or last page
            // offset, so a list that settles at an end is not pulled back; any non-idle state
            // turns snapping on again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 停在首尾位置时不再吸附
                scaleHelper.snapHelper.snapDisabled =( scaleHelper.scrollOffset == 0) ||
                        (scaleHelper.scrollOffset == scaleHelper.getOffsetForPosition(recyclerView.getAdapter().getItemCount() - 1));
                // The activity's handler is used when both the activity and its handler exist;
                // otherwise parentFragment's handler is used, so parentFragment must then be
                // non-null. The what code is passed through unchanged.
                if (scaleHelper.activity != null && scaleHelper.activity.handler != null) {
                    Message startMessage = Message.obtain(scaleHelper.activity.handler, 22946);
                    startMessage.sendToTarget();
                } else {
                    Message startMessage = Message.obtain(scaleHelper.parentFragment.handler, 22946);
                    startMessage.sendToTarget();
                }

            } else {
                scaleHelper.snapHelper.snapDisabled = false;
            }

            // scrollState counts idle reports: 0 while moving, 1 on the first idle, 2 afterwards
            // and held there. Since it starts at 0, an idle with no earlier movement also counts
            // as a first stop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scaleHelper.scrollState == 0) {
                    scaleHelper.scrollState = 1;
                } else if (scaleHelper.scrollState == 1) {
                    scaleHelper.scrollState = 2;
                }
            } else {
                scaleHelper.scrollState = 0;
            }

            // 滚动后第一次停止时通知
            if (scaleHelper.scrollState == 1) {
                if (scaleHelper.activity != null && scaleHelper.activity.handler != null) {
                    Message message = Message.obtain(scaleHelper.activity.handler, 221826);
                    message.sendToTarget();
                } else {
                    Message message = Message.obtain(scaleHelper.parentFragment.handler, 221826);
                    message.sendToTarget();
                }
            }
        }

        /**
         * Only dx is used, so vertical scrolling never moves scrollOffset. The offset is a running
         * sum, so it only matches the real position if every scroll since offset 0 passed through
         * this listener.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dx != 0) {
                scaleHelper.scrollOffset += dx;
                scaleHelper.updateCurrentPosition();
                scaleHelper.scaleChildren();
            }
        }
    }

    static class MeasureRunnable implements Runnable{
        CardScaleHelper scaleHelper;

        @Override
        public void run() {
            // Width is read when the runnable runs, so it must run after layout; with pagePadding
            // 0 and itemSpacing 10, itemWidth is the width minus the pixel value of 20 dp.
            scaleHelper.recyclerWidth = scaleHelper.recyclerView.getWidth();
            scaleHelper.availableWidth = scaleHelper.recyclerWidth - DensityUtil.dip2px(scaleHelper.context, (scaleHelper.pagePadding+scaleHelper.itemSpacing)*2);
            scaleHelper.itemWidth = scaleHelper.availableWidth;
            if (scaleHelper.orientation == 0)
                scaleHelper.recyclerView.smoothScrollToPosition(scaleHelper.currentPosition);
            else
                scaleHelper.recyclerView.scrollToPosition(scaleHelper.currentPosition);
            scaleHelper.scaleChildren();
        }
    }
}
