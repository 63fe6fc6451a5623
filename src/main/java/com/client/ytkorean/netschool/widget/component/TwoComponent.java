package com.client.ytkorean.netschool.widget.component;

import android.view.LayoutInflater;
import android.view.View;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * The hub guide's hint: a bubble that points the user at their first course.
 */
public class TwoComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_guide_two, null);
    }
}
