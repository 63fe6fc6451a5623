package com.torbebex.client.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BookViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // Page is to the left of the view.
            page.setAlpha(0);
        } else if (position <= 1) {
            // Page is leaving the view (i.e. sliding to the left)
            // or entering the view (i.e. sliding to the right)
            page.setAlpha(1);
            float absPosition = Math.abs(position);
            if (absPosition <= 0.5) {
                // 页面翻转的动画
                page.setTranslationX(-position * page.getWidth());
                page.setRotationX(-90f * position);
            } else {
                // 页面翻转并逐渐淡出
                page.setTranslationX(-position * page.getWidth());
                page.setRotationX(-90f * position);
                // Between |position| 0.5 and 1, alpha falls from 0.5 to 0.
                page.setAlpha(1 - absPosition);
            }
        } else {
            // Page is to the right of the view.
            page.setAlpha(0);
        }
    }
}
