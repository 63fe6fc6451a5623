package com.client.ytkorean.library_base.widgets.slidingtab;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SegmentTabLayout;

/**
 * The app's segmented tab switch: FlycoTabLayout's SegmentTabLayout under the app's name.
 */
public class MySegmentTabLayout extends SegmentTabLayout {

    public MySegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
