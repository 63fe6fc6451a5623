/*
 * Crossfades pages in one place: each page is shifted back by its scroll offset so all pages
 * overlap, and its alpha falls linearly with distance, reaching 0 one page away. For example,
 * position -0.3 gives alpha 0.7, and position 0.25 gives alpha 0.75.
 */
package com.torbebex.client.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // 抵消ViewPager的默认滑动，使页面叠放在同一位置
        page.setTranslationX(-position * page.getWidth());

        if (position < -1) { // [-Infinity,-1)
            // 该页位于当前视图的左边
            page.setAlpha(0); // 完全透明
        } else if (position <= 1) { // [-1,1]
            // 该页位于屏幕中心，是显示出来的内容
            if(position < 0){ // [-1,0]
                // 往左滑动
                page.setAlpha(position + 1); // [0,1]
            } else {
                // 往右滑动
                page.setAlpha(1 - position); // [0,1]
            }
        } else { // (1,+Infinity]
            // 该页位于当前视图的右边
            page.setAlpha(0); // 完全透明
        }
    }
}
