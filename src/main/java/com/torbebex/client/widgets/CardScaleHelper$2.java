package com.torbebex.client.widgets;

import com.client.ytkorean.library_base.utils.DensityUtil;

class CardScaleHelper$2 implements Runnable{
    CardScaleHelper scaleHelper;

    @Override
    public void run() {
        // Must run after layout so getWidth is non-zero. It uses the same width formula as
        // CardAdapterHelper, with this helper's own padding and spacing values. context must be
        // set.
        scaleHelper.recyclerWidth = scaleHelper.recyclerView.getWidth();
        scaleHelper.availableWidth = scaleHelper.recyclerWidth - DensityUtil.dip2px(scaleHelper.context, (scaleHelper.pagePadding+scaleHelper.itemSpacing)*2);
        scaleHelper.itemWidth = scaleHelper.availableWidth;
        // orientation 0 scrolls smoothly; anything else jumps directly.
        if (scaleHelper.orientation == 0)
            scaleHelper.recyclerView.smoothScrollToPosition(scaleHelper.currentPosition);
        else
            scaleHelper.recyclerView.scrollToPosition(scaleHelper.currentPosition);
        scaleHelper.scaleChildren();
    }
}
