/*
 * Binds the four views of one course row into CourseListAdapter1.ItemViewHolder, and unbind sets
 * them back to null. unbind clears the stored holder reference before touching the fields, so a
 * repeated call finds null and throws IllegalStateException.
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

public class CourseListAdapter1$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter1.ItemViewHolder target;

  @UiThread
  public CourseListAdapter1$ItemViewHolder_ViewBinding(CourseListAdapter1.ItemViewHolder target,
      View source) {
    this.target = target;

    // The cover view must be a RoundedImageView, not just any ImageView, or the lookup throws
    // IllegalStateException. The row layout therefore needs that class at iv_video_pic.
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", RoundedImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tv_player_count, "field 'tvPlayerCount'", TextView.class);
    target.tvVideoTeacher = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher, "field 'tvVideoTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the stored reference be cleared first while the old holder's fields
    // can still be nulled.
    CourseListAdapter1.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoPic = null;
    target.tvVideoTitle = null;
    target.tvPlayerCount = null;
    target.tvVideoTeacher = null;
  }
}
