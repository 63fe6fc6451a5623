/*
 * Attaches the eight views of the comment list's top row to the fields of
 * KnowDetailCommentAdapter.TopViewHolder, and later releases them. The constructor finds each view
 * by its ID inside the row's root view and stores it in the holder. unbind sets those fields back
 * to null. The two calls pair up: one construction, then at most one unbind.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * 详情,图片
 */
public class KnowDetailCommentAdapter$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, and that is how a second
   * unbind is detected.
   */
  private KnowDetailCommentAdapter.TopViewHolder target;

  @UiThread
  public KnowDetailCommentAdapter$TopViewHolder_ViewBinding(KnowDetailCommentAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is absent from the layout or the view is
    // not of the given class. The quoted field name goes into that message, so a layout must hold
    // all eight views.
    target.tvPostTeacher1 = Utils.findRequiredViewAsType(source, R.id.tv_post_teacher1, "field 'tvPostTeacher1'", TextView.class);
    target.tvCopyLink = Utils.findRequiredViewAsType(source, R.id.tv_copy_link, "field 'tvCopyLink'", TextView.class);
    target.tvPostTeacher = Utils.findRequiredViewAsType(source, R.id.tv_post_teacher, "field 'tvPostTeacher'", TextView.class);
    target.rlCopyLink = Utils.findRequiredViewAsType(source, R.id.rl_copy_link, "field 'rlCopyLink'", LinearLayout.class);
    target.tvIntr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tvIntr'", TextView.class);
    target.rvContentDisplay = Utils.findRequiredViewAsType(source, R.id.rv_content_display, "field 'rvContentDisplay'", RecyclerView.class);
    target.tvPostComment = Utils.findRequiredViewAsType(source, R.id.tv_post_comment, "field 'tvPostComment'", TextView.class);
    target.tvContentDisplay = Utils.findRequiredViewAsType(source, R.id.tv_content_display, "field 'tvContentDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailCommentAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields. Any later call therefore fails the check above
    // instead of touching the holder again.
    this.target = null;

    target.tvPostTeacher1 = null;
    target.tvCopyLink = null;
    target.tvPostTeacher = null;
    target.rlCopyLink = null;
    target.tvIntr = null;
    target.rvContentDisplay = null;
    target.tvPostComment = null;
    target.tvContentDisplay = null;
  }
}
