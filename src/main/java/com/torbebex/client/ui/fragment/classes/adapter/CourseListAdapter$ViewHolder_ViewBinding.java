/*
 * Connects the four views of a course list row to the fields of CourseListAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id under the row's root. ButterKnife's
 * required lookup throws if a view is missing or has another type, and its message names the
 * field.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseListAdapter.ViewHolder target;

    @UiThread
    public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", RoundedImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tv_player_count, "field 'tvPlayerCount'", TextView.class);
        target.tvVideoTeacher = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher, "field 'tvVideoTeacher'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListAdapter.ViewHolder target = this.target;
        // A second unbind() call finds target already null and throws, so the bindings can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoPic = null;
        target.tvVideoTitle = null;
        target.tvPlayerCount = null;
        target.tvVideoTeacher = null;
    }
}
