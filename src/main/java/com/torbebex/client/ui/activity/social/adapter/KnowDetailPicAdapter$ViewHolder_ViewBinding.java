/*
 * Attaches KnowDetailPicAdapter.ViewHolder to the picture and its shadow container in one strip
 * item, and later releases them. The constructor sets both fields from the item's root view.
 * unbind returns them to null and may run only once.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * 详情,图片
 */
public class KnowDetailPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which makes a second unbind throw.
   */
  private KnowDetailPicAdapter.ViewHolder target;

  @UiThread
  public KnowDetailPicAdapter$ViewHolder_ViewBinding(KnowDetailPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException when the ID is missing or the view has another
    // class. The item layout must hold both views.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", ShadowLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above fails on any later call.
    this.target = null;

    target.ivPic = null;
    target.rlPic = null;
  }
}
