/*
 * Drives a fixed tour of the home screen with one reusable GuideView. Each tap hides the overlay,
 * increments the fragment's shared guideStep, then points the view at the next target with a new
 * caption drawable, shape, radius, padding, offset and direction before showing it again. Steps 1
 * to 5 highlight bound home views. Step 6 scrolls to and highlights the first clock-in list row
 * that NewHomeFragment captured after layout. Step 7 and any higher count leave the overlay
 * hidden. Nothing here resets guideStep, so a new tour needs it set back to 0 first.
 */
package com.torbebex.client.ui.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torbebex.client.R;
import com.torbebex.client.widgets.GuideView;

/**
 * Advances the home guide one step per click. It uses guideStep and the views of newHomeFragment.
 * guideImage and newHomeFragment must be set before onClick() runs.
 */
class GuideStepCallback implements GuideView.OnClickCallback {
    /**
     * One ImageView serves as the caption for every step. Only its drawable changes, so it is
     * measured again after each swap.
     */
    ImageView guideImage;
    NewHomeFragment newHomeFragment;

    @Override
    public void onClick() {
//如果用户点了高亮区域，进行引导
        newHomeFragment.guideView.hide();
        //移除目标
        newHomeFragment.guideStep++;
        // guideStep is incremented just before this switch, so with the fragment's initial 0 the
        // first tap shows step 1. Counts above 7 match no case, and the overlay stays hidden.
        switch (newHomeFragment.guideStep) {

            case 1:
                newHomeFragment.guideView.setTargetView(newHomeFragment.rlMid);
                guideImage.setImageResource(R.drawable.shouye2);
                newHomeFragment.guideView.setTextGuideView(guideImage);
                newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                newHomeFragment.guideView.setRadius(10);

                // Steps 1 and 6 place the caption in the BOTTOM direction with a fixed offset of
                // 10. The TOP steps instead offset by the caption's measured height.
                newHomeFragment.guideView.setOffsetY(10);
                newHomeFragment.guideView.setDirection(GuideView.Direction.BOTTOM);
                newHomeFragment.guideView.show();
                break;
            case 2:
                newHomeFragment.guideView.setTargetView(newHomeFragment.jingting);//目标view
                guideImage.setImageResource(R.drawable.yzgd_190802);
                newHomeFragment.guideView.setTextGuideView(guideImage);
                newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                newHomeFragment.guideView.setTargetPadding(5, 5, 5, 5);

                newHomeFragment.guideView.setRadius(10);
                {
                    // UNSPECIFIED specs let the image report its natural size for the new drawable
                    // before any layout pass, so the offset can be set right away. For example, a
                    // caption 240 px tall gives setOffsetY(250).
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    guideImage.measure(widthSpec, heightSpec);
                    int imageHeight = guideImage.getMeasuredHeight();
                    newHomeFragment.guideView.setOffsetY(imageHeight + 10);
                }

                newHomeFragment.guideView.setDirection(GuideView.Direction.TOP);
                newHomeFragment.guideView.show();
                break;

            case 3:
                newHomeFragment.guideView.setTargetView(newHomeFragment.zhandanci);//目标view
                guideImage.setImageResource(R.drawable.zdc_190802);
                newHomeFragment.guideView.setTextGuideView(guideImage);
                newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                newHomeFragment.guideView.setTargetPadding(5, 5, 5, 5);

                newHomeFragment.guideView.setRadius(10);
                {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    guideImage.measure(widthSpec, heightSpec);
                    int imageHeight = guideImage.getMeasuredHeight();
                    newHomeFragment.guideView.setOffsetY(imageHeight + 10);
                }

                newHomeFragment.guideView.setDirection(GuideView.Direction.TOP);
                newHomeFragment.guideView.show();
                break;
            case 4:
                newHomeFragment.guideView.setTargetView(newHomeFragment.kouyu);//目标view
                guideImage.setImageResource(R.drawable.kykj_190802);
                newHomeFragment.guideView.setTextGuideView(guideImage);
                newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                newHomeFragment.guideView.setTargetPadding(5, 5, 5, 5);

                newHomeFragment.guideView.setRadius(10);
                {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    guideImage.measure(widthSpec, heightSpec);
                    int imageHeight = guideImage.getMeasuredHeight();
                    newHomeFragment.guideView.setOffsetY(imageHeight + 10);
                }

                newHomeFragment.guideView.setDirection(GuideView.Direction.TOP);
                newHomeFragment.guideView.show();
                break;
            case 5:
                newHomeFragment.guideView.setTargetView(newHomeFragment.rlSword);
                guideImage.setImageResource(R.drawable.shouye5);
                newHomeFragment.guideView.setTextGuideView(guideImage);
                newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                newHomeFragment.guideView.setRadius(10);
                {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    guideImage.measure(widthSpec, heightSpec);
                    // Step 5 pads only the first side, by 13, where steps 2 to 4 pad every side by
                    // 5.
                    newHomeFragment.guideView.setTargetPadding(13, 0, 0, 0);
                    int imageHeight = guideImage.getMeasuredHeight();
                    newHomeFragment.guideView.setOffsetY(imageHeight + 10);
                }
                newHomeFragment.guideView.setDirection(GuideView.Direction.TOP);
                newHomeFragment.guideView.show();
                break;
            case 6:
                // firstItemView is set only once the clock-in list has laid out its rows. Until
                // then this step just keeps the overlay hidden.
                if (newHomeFragment.firstItemView != null) {
                    int[] location = new int[2];
                    // The location is read before the smooth scroll starts, so it and the paddings
                    // below use the pre-scroll position.
                    newHomeFragment.firstItemView.getLocationInWindow(location);
                    // Scrolls to 500 px above the item's window y. An item at y 1400 asks for a
                    // scroll to 900.
                    newHomeFragment.nestScroll.smoothScrollTo(0, location[1]-500);

                    Log.i(newHomeFragment.logTag, "onClickedGuideView: " + location[1]);
                    newHomeFragment.guideView.setTargetView(newHomeFragment.firstItemView);
                    guideImage.setImageResource(R.drawable.shouye6);
                    newHomeFragment.guideView.setTextGuideView(guideImage);
                    newHomeFragment.guideView.setShape(GuideView.MyShape.RECTANGULAR);
                    // With location[1] = 1400 and firstItemHeight = 300, the first two paddings
                    // are 1175 and -1100, and the other two are 0.
                    newHomeFragment.guideView.setTargetPadding(location[1]-newHomeFragment.firstItemHeight+75, -location[1]+newHomeFragment.firstItemHeight, 0, 0);
                    newHomeFragment.guideView.setRadius(10);


                    newHomeFragment.guideView.setOffsetY(10);
                    newHomeFragment.guideView.setDirection(GuideView.Direction.BOTTOM);
                    newHomeFragment.guideView.show();
                } else {
                    newHomeFragment.guideView.hide();
                }

                break;
            case 7:
                // Step 7 ends the tour. The overlay was already hidden at the top of onClick, so
                // this changes nothing further.
                newHomeFragment.guideView.hide();
                break;
        }
    }

}
