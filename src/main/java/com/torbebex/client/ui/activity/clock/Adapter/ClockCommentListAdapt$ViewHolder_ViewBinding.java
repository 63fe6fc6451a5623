/*
 * Wires the views of one comment row into a ClockCommentListAdapt.ViewHolder and later releases
 * them. The constructor looks up each view by id inside the given row and stores it in the
 * matching holder field. unbind then drops its own holder reference before nulling the same nine
 * fields, so it can succeed only once per binding.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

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
 * Holds the one holder it filled. It stays non-null from construction until the first unbind call.
 */
public class ClockCommentListAdapt$ViewHolder_ViewBinding implements Unbinder {
  private ClockCommentListAdapt.ViewHolder target;

  /**
   * Every lookup below searches only within source, the inflated row. An id that is absent, or a
   * view of another type, fails with an exception whose message carries the quoted field
   * description.
   */
  @UiThread
  public ClockCommentListAdapt$ViewHolder_ViewBinding(ClockCommentListAdapt.ViewHolder target,
      View source) {
    this.target = target;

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

  /**
   * Call this at most once; the holder's view fields are null afterwards and must not be touched
   * until the holder is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClockCommentListAdapt.ViewHolder target = this.target;
    // A second call lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a repeat call made after this point is
    // rejected by the check above.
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
