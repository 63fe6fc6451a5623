/*
 * Binds the views of one `item_new_comment` row to the fields of a `ClockFeedAdapter.ViewHolder`,
 * and clears them again. `ButterKnife.bind` in the holder's constructor locates this class by the
 * holder's binary name with "_ViewBinding" appended, then runs the constructor, which fills all 29
 * fields from the row. `unbind()` reverses this once per instance, so field lists here and in the
 * holder have to change together.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.torbebex.client.R;
import com.torbebex.client.widgets.MyRecycleView;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class ClockFeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is retained for `unbind()` and set to null there, which is how a
   * second call is detected.
   */
  private ClockFeedAdapter.ViewHolder target;

  /**
   * Must be called on the main thread. Every lookup must find its id in `source` with the stated
   * class, or it throws with the field name taken from the description string, and the holder's
   * constructor fails with it.
   */
  @UiThread
  public ClockFeedAdapter$ViewHolder_ViewBinding(ClockFeedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
    target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
    target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
    target.ivDynamicDetails = Utils.findRequiredViewAsType(source, R.id.iv_dynamicDetails, "field 'ivDynamicDetails'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The player must be a `SoicalGSYVideoPlayer`, since the adapter calls its `setUp`,
    // `initVericalLayout` and `setThumbImageView`.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mVideoPlayer, "field 'mVideoPlayer'", SoicalGSYVideoPlayer.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentSpeak = Utils.findRequiredViewAsType(source, R.id.tv_comment_speak, "field 'tvCommentSpeak'", TextView.class);
    // This cast to `MyRecycleView` is stricter than the plain `RecyclerView` that
    // `ExpViewHolder`'s binding accepts for the same id.
    target.rvPicDetail = Utils.findRequiredViewAsType(source, R.id.rv_pic_detail, "field 'rvPicDetail'", MyRecycleView.class);
    target.tvCommentReadtitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_readtitle, "field 'tvCommentReadtitle'", TextView.class);
    target.tvCommentReadcontent = Utils.findRequiredViewAsType(source, R.id.tv_comment_readcontent, "field 'tvCommentReadcontent'", TextView.class);
    target.tvCommentReadlarge = Utils.findRequiredViewAsType(source, R.id.tv_comment_readlarge, "field 'tvCommentReadlarge'", TextView.class);
    target.rlCommentRead = Utils.findRequiredViewAsType(source, R.id.rl_comment_read, "field 'rlCommentRead'", RelativeLayout.class);
    target.tvGambitName = Utils.findRequiredViewAsType(source, R.id.tv_gambitName, "field 'tvGambitName'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tvComment2'", TextView.class);
    target.llCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'llCommentParent'", LinearLayout.class);
    target.tvTranspond = Utils.findRequiredViewAsType(source, R.id.tv_transpond, "field 'tvTranspond'", TextView.class);
    target.layoutTranspond = Utils.findRequiredViewAsType(source, R.id.layout_transpond, "field 'layoutTranspond'", FrameLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
    target.tvLikeNum0 = Utils.findRequiredViewAsType(source, R.id.tv_likeNum0, "field 'tvLikeNum0'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
    target.shadowlayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowlayout'", ShadowLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockFeedAdapter.ViewHolder target = this.target;
    // A null target means `unbind()` already ran, and a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null so the holder no longer references the row's views. Adapter code
    // reading them afterwards would hit `NullPointerException`.
    target.expDetailIcon = null;
    target.expDetailName = null;
    target.expDetailTime = null;
    target.expDetailVip = null;
    target.socialItemMenu = null;
    target.ivDynamicDetails = null;
    target.tvDetail = null;
    target.mVideoPlayer = null;
    target.tvContent = null;
    target.tvCommentSpeak = null;
    target.rvPicDetail = null;
    target.tvCommentReadtitle = null;
    target.tvCommentReadcontent = null;
    target.tvCommentReadlarge = null;
    target.rlCommentRead = null;
    target.tvGambitName = null;
    target.headContainer = null;
    target.tvLikeNum = null;
    target.tvComment = null;
    target.tvComment2 = null;
    target.llCommentParent = null;
    target.tvTranspond = null;
    target.layoutTranspond = null;
    target.tvCommentNum = null;
    target.layoutComment = null;
    target.tvLikeNum0 = null;
    target.layoutLike = null;
    target.llActionBar = null;
    target.shadowlayout = null;
  }
}
