/*
 * Binds SceneVpListAdapter.ViewHolder's six view fields to views inside the item view at
 * construction, and clears them on unbind. unbind throws if the binding was already cleared.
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

public class SceneVpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneVpListAdapter.ViewHolder target;

  @UiThread
  public SceneVpListAdapter$ViewHolder_ViewBinding(SceneVpListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with ButterKnife's error naming the quoted field if the id is absent or
    // the view has another class.
    target.vpListIcon = Utils.findRequiredViewAsType(source, R.id.vp_list_icon, "field 'vpListIcon'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
    target.tvFrameWord = Utils.findRequiredViewAsType(source, R.id.tv_frame_word, "field 'tvFrameWord'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // The field named vpListLike is bound to the iv_list_like view, which is the view the holder
    // wires for clicks.
    target.vpListLike = Utils.findRequiredViewAsType(source, R.id.iv_list_like, "field 'vpListLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneVpListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a later unbind call fails at the check above.
    this.target = null;

    target.vpListIcon = null;
    target.tvUsername = null;
    target.qSound = null;
    target.tvFrameWord = null;
    target.tvLikeNum = null;
    target.vpListLike = null;
  }
}
