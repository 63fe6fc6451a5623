/*
 * Moves the fragment's guide overlay forward on each click. It dismisses the current overlay, adds
 * one to the shared guideStep counter and retargets the same guideView: step 1 points at ivZiliao
 * and step 2 at rlGambitTypeAll, each with its own image in guideImage. Step 3 and later only
 * leave the overlay dismissed. Both fields must be set before the first click.
 */
package com.torbebex.client.ui.fragment.social;

import android.widget.ImageView;

import com.torbebex.client.R;
import com.torbebex.client.widgets.GuideView;

class SocialGuideStepCallback implements GuideView.OnClickCallback {
    ImageView guideImage;
    SocialFragment fragment;

    @Override
    public void onClick() {
        fragment.guideView.dismiss();
        // Starting from 0, the first click gives step 1; the counter is never reset here, so
        // clicks past 3 reach default and only keep the dismiss above.
        fragment.guideStep = (fragment.guideStep + 1);
        switch (fragment.guideStep) {
            case 1:
                fragment.guideView.setTargetView(fragment.ivZiliao);
                guideImage.setImageResource(R.drawable.zlq_190802);
                fragment.guideView.setTextGuideView(guideImage);
                fragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                fragment.guideView.setRadius(10);
                fragment.guideView.setOffsetY(10);
                fragment.guideView.setDirection(GuideView.Direction.BOTTOM);
                fragment.guideView.show();
                return;
            case 2:
                fragment.guideView.setTargetView(fragment.rlGambitTypeAll);
                guideImage.setImageResource(R.drawable.rmht_190802);
                fragment.guideView.setTextGuideView(guideImage);
                fragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                fragment.guideView.setRadius(10);
                fragment.guideView.setOffsetY(10);
                fragment.guideView.setDirection(GuideView.Direction.BOTTOM);
                fragment.guideView.show();
                return;
            case 3:
                fragment.guideView.dismiss();
                return;
            default:
                return;
        }
    }
}
