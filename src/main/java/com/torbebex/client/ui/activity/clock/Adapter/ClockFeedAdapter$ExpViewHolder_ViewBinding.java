/*
 * Binds the views of one `item_new_exp` row to the fields of a `ClockFeedAdapter.ExpViewHolder`,
 * and releases them again on request. `ButterKnife.bind(this, itemView)` in the holder's
 * constructor finds this class by the holder's binary name plus "_ViewBinding" and calls its
 * two-argument constructor, which fills every field from the row view in one pass. `unbind()`
 * undoes that: it drops the holder reference and nulls each field it set, and it may run only once
 * per instance. Ids, field names and view classes here must match the `@BindView` declarations in
 * `ClockFeedAdapter`, because a mismatch makes the lookup fail when the holder is built.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class ClockFeedAdapter$ExpViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is kept so `unbind()` knows which object to
   * clear, and `unbind()` sets it to null to mark the binding as spent.
   */
  private ClockFeedAdapter.ExpViewHolder target;

  /**
   * Must run on the main thread. Each lookup searches `source` for the id and casts the view to
   * the given class. A missing id or a view of another class throws, with a message naming the
   * field from the description string, so one bad entry stops the whole holder from being built.
   */
  @UiThread
  public ClockFeedAdapter$ExpViewHolder_ViewBinding(ClockFeedAdapter.ExpViewHolder target,
      View source) {
    this.target = target;

    // There is one independent lookup per `@BindView` field of `ExpViewHolder`, 44 in all, so
    // adding a field to the holder means adding a matching line here and in `unbind()`.
    target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
    target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
    target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
    target.ivDynamicDetails = Utils.findRequiredViewAsType(source, R.id.iv_dynamicDetails, "field 'ivDynamicDetails'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvExpTagPart1 = Utils.findRequiredViewAsType(source, R.id.tv_exp_tag_part1, "field 'tvExpTagPart1'", TextView.class);
    target.tvTag1Content = Utils.findRequiredViewAsType(source, R.id.tv_tag1_content, "field 'tvTag1Content'", TextView.class);
    // `line_part1` is cast to `TextView`, so whatever view the layout uses for this divider must
    // be a `TextView` or a subclass of it.
    target.linePart1 = Utils.findRequiredViewAsType(source, R.id.line_part1, "field 'linePart1'", TextView.class);
    target.rvTag1Record = Utils.findRequiredViewAsType(source, R.id.rv_tag1_record, "field 'rvTag1Record'", RecyclerView.class);
    target.rlPart1 = Utils.findRequiredViewAsType(source, R.id.rl_part1, "field 'rlPart1'", RelativeLayout.class);
    target.tvExpTagPart2 = Utils.findRequiredViewAsType(source, R.id.tv_exp_tag_part2, "field 'tvExpTagPart2'", TextView.class);
    target.rlWrite = Utils.findRequiredViewAsType(source, R.id.rl_write, "field 'rlWrite'", RelativeLayout.class);
    target.tvWriteContent = Utils.findRequiredViewAsType(source, R.id.tv_write_content, "field 'tvWriteContent'", TextView.class);
    target.tvWriteExtra = Utils.findRequiredViewAsType(source, R.id.tv_write_extra, "field 'tvWriteExtra'", TextView.class);
    target.tvTag2Content = Utils.findRequiredViewAsType(source, R.id.tv_tag2_content, "field 'tvTag2Content'", TextView.class);
    target.tvExpTagPart3 = Utils.findRequiredViewAsType(source, R.id.tv_exp_tag_part3, "field 'tvExpTagPart3'", TextView.class);
    target.tvTag3Content = Utils.findRequiredViewAsType(source, R.id.tv_tag3_content, "field 'tvTag3Content'", TextView.class);
    target.rlPart2Content = Utils.findRequiredViewAsType(source, R.id.rl_part2_content, "field 'rlPart2Content'", RelativeLayout.class);
    target.linePart2 = Utils.findRequiredViewAsType(source, R.id.line_part2, "field 'linePart2'", TextView.class);
    target.rvTag2Record = Utils.findRequiredViewAsType(source, R.id.rv_tag2_record, "field 'rvTag2Record'", RecyclerView.class);
    target.rlPart2 = Utils.findRequiredViewAsType(source, R.id.rl_part2, "field 'rlPart2'", RelativeLayout.class);
    target.tvExpExtra = Utils.findRequiredViewAsType(source, R.id.tv_exp_extra, "field 'tvExpExtra'", TextView.class);
    target.tvExtraContent = Utils.findRequiredViewAsType(source, R.id.tv_extra_content, "field 'tvExtraContent'", TextView.class);
    // For this holder `rv_pic_detail` only has to be a `RecyclerView`. `ViewHolder`'s binding
    // casts the same id to `MyRecycleView`, so the two row layouts can use different classes for
    // it.
    target.rvPicDetail = Utils.findRequiredViewAsType(source, R.id.rv_pic_detail, "field 'rvPicDetail'", RecyclerView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    target.rlExtra = Utils.findRequiredViewAsType(source, R.id.rl_extra, "field 'rlExtra'", RelativeLayout.class);
    target.tvGambitName = Utils.findRequiredViewAsType(source, R.id.tv_gambitName, "field 'tvGambitName'", TextView.class);
    // This must be a `DiscussionAvatarView`, because the adapter calls its `addAvatar` and
    // `removeAllViews` on every bind.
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
    ClockFeedAdapter.ExpViewHolder target = this.target;
    // Reading the field into a local first lets the check and the clearing work on the same
    // reference. A repeated call finds null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, marking this binding as spent. The lines below
    // write through the local copy.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. Any adapter code that
    // reads these fields after `unbind()` gets null and would throw `NullPointerException`.
    target.expDetailIcon = null;
    target.expDetailName = null;
    target.expDetailTime = null;
    target.expDetailVip = null;
    target.socialItemMenu = null;
    target.ivDynamicDetails = null;
    target.tvDetail = null;
    target.tvAdress = null;
    target.tvTestTime = null;
    target.tvExpTagPart1 = null;
    target.tvTag1Content = null;
    target.linePart1 = null;
    target.rvTag1Record = null;
    target.rlPart1 = null;
    target.tvExpTagPart2 = null;
    target.rlWrite = null;
    target.tvWriteContent = null;
    target.tvWriteExtra = null;
    target.tvTag2Content = null;
    target.tvExpTagPart3 = null;
    target.tvTag3Content = null;
    target.rlPart2Content = null;
    target.linePart2 = null;
    target.rvTag2Record = null;
    target.rlPart2 = null;
    target.tvExpExtra = null;
    target.tvExtraContent = null;
    target.rvPicDetail = null;
    target.tvLookMore = null;
    target.rlExtra = null;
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
