/*
 * Assigns the nine views of a comment row to a MsgViewHolder and releases them again on unbind.
 * The constructor looks up each view by ID under source and writes it into the holder's
 * package-private fields. unbind clears the target first, then every field, and throws if called
 * twice.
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

public class SocialExpDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.MsgViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$MsgViewHolder_ViewBinding(SocialExpDetailAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view under any of these IDs makes the lookup throw. Comment rows
    // therefore need all nine IDs present in their layout with the listed widget classes.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    target.ivCommentMore = Utils.findRequiredViewAsType(source, R.id.iv_comment_more, "field 'ivCommentMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.MsgViewHolder target = this.target;
    // Guards against a double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvMsgAuthor = null;
    target.commentVip = null;
    target.tvMsgDate = null;
    target.ivMsgLike = null;
    target.tvMsgLikeNum = null;
    target.tvMsgReply = null;
    target.tvMsgReplySecond = null;
    target.ivCommentMore = null;
  }
}
