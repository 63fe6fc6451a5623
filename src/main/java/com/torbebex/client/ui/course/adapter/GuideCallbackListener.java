/*
 * Guide-view callback that hides the guide view of the assigned MainCourseAdapter whenever the
 * guide is clicked.
 */
package com.torbebex.client.ui.course.adapter;

import com.torbebex.client.widgets.GuideView;

class GuideCallbackListener implements GuideView.OnClickCallback {
    public MainCourseAdapter adapter;
    @Override
    public void onClick() {
        MainCourseAdapter.getGuideView(adapter).hide();
    }
}
