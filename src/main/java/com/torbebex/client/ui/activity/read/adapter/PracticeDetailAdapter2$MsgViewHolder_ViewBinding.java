/*
 * Fills the nine view fields of a PracticeDetailAdapter2.MsgViewHolder from one comment row, and
 * clears them again in unbind. The constructor fetches each view by id, checks it against the
 * field's type and assigns it to the holder. unbind nulls the same fields so the holder stops
 * referring to the row's views. One instance serves one holder and can be unbound only once.
 */
package com.torbebex.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PracticeDetailAdapter2$MsgViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter2.MsgViewHolder target;

  @UiThread
  public PracticeDetailAdapter2$MsgViewHolder_ViewBinding(PracticeDetailAdapter2.MsgViewHolder
      target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in its message. Fields assigned before that point keep their views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar,"field 'ivAvatar'",RoundedImageView.class);
    target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date,"field 'tvMsgDate'",TextView.class);
    target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    // The field postComment is bound to the id iv_msg_comment, so its name and its id differ.
    target.postComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_comment, "field 'postComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter2.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call stops at the null check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvMsgAuthor = null;
    target.tvMsgDate = null;
    target.tvMsgLikeNum = null;
    target.ivMsgLike = null;
    target.tvMsgReply = null;
    target.tvMsgReplySecond = null;
    target.commentVip = null;
    target.postComment = null;
  }
}
