/*
 * Click handler for the course-type entry. It posts a click statistics event on the EventBus,
 * opens CourseTypeIndexActivity with the extra "position" set to 0, and then hides the owning
 * adapter's guide view.
 */
package com.torbebex.client.ui.course.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.torbebex.client.ui.course.activity.CourseTypeIndexActivity;

import org.greenrobot.eventbus.EventBus;

class CourseEntryClickListener implements View.OnClickListener {
    /**
     * Must be assigned before any click. onClick reads the context and the guide view through this
     * adapter, so a null value throws NullPointerException.
     */
    public MainCourseAdapter adapter;

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.COURSE_TYPE_INDEX_CLICK).build());
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        Intent intent = new Intent(MainCourseAdapter.getActivityContext(adapter), CourseTypeIndexActivity.class);
        intent.putExtras(bundle);
        MainCourseAdapter.getAdapterContext(adapter).startActivity(intent);
        MainCourseAdapter.getGuideView(adapter).hide();
    }
}
