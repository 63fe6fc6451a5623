/*
 * Binds a WordViewHolder's seven view fields to views under its item view, and clears them again
 * on unbind, the same way as the card binder. The lookups by id happen at construction on the UI
 * thread. A single unbind then nulls the target and each field.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SceneListContentAdapterSmall$WordViewHolder_ViewBinding implements Unbinder {
  private SceneListContentAdapterSmall.WordViewHolder target;

  @UiThread
  public SceneListContentAdapterSmall$WordViewHolder_ViewBinding(
      SceneListContentAdapterSmall.WordViewHolder target, View source) {
    this.target = target;

    // The avatar is looked up as a RoundedImageView, so a layout giving vp_list_icon a different
    // view class makes this lookup fail.
    target.vpListIcon = Utils.findRequiredViewAsType(source, R.id.vp_list_icon, "field 'vpListIcon'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
    target.tvFrameWord = Utils.findRequiredViewAsType(source, R.id.tv_frame_word, "field 'tvFrameWord'", TextView.class);
    target.blueCircle = Utils.findRequiredViewAsType(source, R.id.blue_circle, "field 'blueCircle'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivListLike = Utils.findRequiredViewAsType(source, R.id.iv_list_like, "field 'ivListLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListContentAdapterSmall.WordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated unbind call hits the
    // check above and throws.
    this.target = null;

    target.vpListIcon = null;
    target.tvUsername = null;
    target.qSound = null;
    target.tvFrameWord = null;
    target.blueCircle = null;
    target.tvLikeNum = null;
    target.ivListLike = null;
  }
}
