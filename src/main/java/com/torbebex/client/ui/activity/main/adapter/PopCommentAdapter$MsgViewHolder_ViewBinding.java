/*
 * Binds the ten views of one comment row in PopCommentAdapter to MsgViewHolder fields: avatar,
 * author, vip badge, reply text, quoted reply, date, comment icon, like icon, like count and
 * delete icon. No listeners are attached here, because the holder sets them itself. unbind nulls
 * every field so the row's views can be released, and it may run once.
 */
package com.torbebex.client.ui.activity.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PopCommentAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private PopCommentAdapter.MsgViewHolder target;

  @UiThread
  public PopCommentAdapter$MsgViewHolder_ViewBinding(PopCommentAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds the view and checks its type, failing with an
    // error that names the field if the id is missing or the view is of another class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.ivMsgComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_comment, "field 'ivMsgComment'", ImageView.class);
    target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentAdapter.MsgViewHolder target = this.target;
    // Guards against a double unbind on a holder whose fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvMsgAuthor = null;
    target.commentVip = null;
    target.tvMsgReply = null;
    target.tvMsgReplySecond = null;
    target.tvMsgDate = null;
    target.ivMsgComment = null;
    target.ivMsgLike = null;
    target.tvMsgLikeNum = null;
    target.ivDel = null;
  }
}
