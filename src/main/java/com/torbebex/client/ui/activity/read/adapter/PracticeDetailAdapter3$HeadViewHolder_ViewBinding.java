/*
 * Connects a PracticeDetailAdapter3.HeadViewHolder to its header views. The constructor finds
 * comment_icon and comment_edit in source and stores them in the holder, and unbind clears them
 * again.
 */
package com.torbebex.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PracticeDetailAdapter3$HeadViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter3.HeadViewHolder target;

  @UiThread
  public PracticeDetailAdapter3$HeadViewHolder_ViewBinding(
      PracticeDetailAdapter3.HeadViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw with the quoted field name
    // in its message.
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter3.HeadViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentIcon = null;
    target.commentEdit = null;
  }
}
