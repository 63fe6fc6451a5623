/*
 * Hides newHomeFragment's guide overlay when the highlight is tapped; newHomeFragment must be set
 * first.
 */
package com.torbebex.client.ui.activity.main;

import com.torbebex.client.widgets.GuideView;

class GuideHideCallback implements GuideView.OnClickCallback {

    NewHomeFragment newHomeFragment;

    @Override
    public void onClick() {
//如果用户点了高亮区域，隐藏
        newHomeFragment.guideView.hide();
    }
}
