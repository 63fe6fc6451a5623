/*
 * Binds the comment-input header row of PopCommentAdapter by finding the avatar image and the
 * input text view in the inflated row and assigning them to IconViewHolder fields; unbind nulls
 * them again. Each lookup fails with an error naming the field when the id is absent. unbind may
 * be called only once, since a second call finds target null and throws.
 */
package com.torbebex.client.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PopCommentAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private PopCommentAdapter.IconViewHolder target;

  @UiThread
  public PopCommentAdapter$IconViewHolder_ViewBinding(PopCommentAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentIcon = null;
    target.commentEdit = null;
  }
}
