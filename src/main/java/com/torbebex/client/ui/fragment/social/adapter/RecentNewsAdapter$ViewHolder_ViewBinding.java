/*
 * Fills the four view fields of a RecentNewsAdapter.ViewHolder from its row view and nulls them in
 * unbind. No click listeners are set here; the holder sets the like row's listener itself after
 * binding.
 */
package com.torbebex.client.ui.fragment.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class RecentNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private RecentNewsAdapter.ViewHolder target;

  /**
   * Runs inside ButterKnife.bind in the holder's constructor, before the holder calls
   * rlLike.setOnClickListener, so rlLike is filled by then; a missing id or a wrong view type
   * throws here.
   */
  @UiThread
  public RecentNewsAdapter$ViewHolder_ViewBinding(RecentNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.social_item_content, "field 'tvContent'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.social_item_likerl, "field 'rlLike'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.social_item_likeiv, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.social_item_likenum, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the like row's listener set by the holder stays in place.
    target.tvContent = null;
    target.rlLike = null;
    target.ivLike = null;
    target.tvLikeNum = null;
  }
}
