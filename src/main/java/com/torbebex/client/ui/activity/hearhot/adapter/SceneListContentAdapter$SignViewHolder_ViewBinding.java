/*
 * Fills the view fields of a SignViewHolder, the header variant of a recording row, from its
 * layout, and clears them on unbind. The constructor resolves each id under source and casts it to
 * the field's type, and unbind nulls the same fields. A binding may be cleared only once.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SceneListContentAdapter$SignViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind marks the bindings as cleared.
   */
  private SceneListContentAdapter.SignViewHolder target;

  /**
   * Called through ButterKnife.bind in the holder's constructor; a missing id or a view of the
   * wrong type makes findRequiredViewAsType fail with the quoted field name in the message.
   */
  @UiThread
  public SceneListContentAdapter$SignViewHolder_ViewBinding(
      SceneListContentAdapter.SignViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.rvSound = Utils.findRequiredViewAsType(source, R.id.rv_sound, "field 'rvSound'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlRecordContent = Utils.findRequiredViewAsType(source, R.id.rl_record_content, "field 'rlRecordContent'", RelativeLayout.class);
  }

  /**
   * A second call finds target null and throws, because target is cleared before the fields are.
   */
  @Override
  @CallSuper
  public void unbind() {
    SceneListContentAdapter.SignViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvType = null;
    target.ivUsericon = null;
    target.tvUserName = null;
    target.ivTeacher = null;
    target.tvLikeNum = null;
    target.ivLike = null;
    target.rvSound = null;
    target.tvTime = null;
    target.rlRecordContent = null;
  }
}
