/*
 * Guide click callback that only dismisses the fragment's current guide overlay; fragment must be
 * set before the first click.
 */
package com.torbebex.client.ui.fragment.social;

import com.torbebex.client.widgets.GuideView;

class SocialGuideCloseCallback implements GuideView.OnClickCallback {
    SocialFragment fragment;

    @Override
    public void onClick() {
        fragment.guideView.dismiss();
    }
}
