/*
 * Attaches the four views of one comment row to the fields of KnowDetailCommentAdapter.ViewHolder,
 * and later releases them. The constructor finds each view by ID in the row's root view. unbind
 * sets them back to null and may run only once.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 评论
 */
public class KnowDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private KnowDetailCommentAdapter.ViewHolder target;

  @UiThread
  public KnowDetailCommentAdapter$ViewHolder_ViewBinding(KnowDetailCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing ID or a view of another class throws IllegalStateException that names the quoted
    // field. The comment layout must therefore contain all four views, including the VIP icon.
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", RoundedImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.ivUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the null check above reject a second call.
    this.target = null;

    target.ivCommentIcon = null;
    target.tvCommentName = null;
    target.ivUserVip = null;
    target.tvCommentContent = null;
  }
}
