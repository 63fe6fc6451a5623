/*
 * Fills the single comment-count TextView of a LineViewHolder from its row view, and unbind later
 * clears it. unbind may run only once, because the null target check throws on a repeat.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SocialExpDetailAdapter$LineViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.LineViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$LineViewHolder_ViewBinding(SocialExpDetailAdapter.LineViewHolder target,
      View source) {
    this.target = target;

    // Throws instead of returning null if tv_comment_cl is missing or is not a TextView.
    target.tvCommentCl = Utils.findRequiredViewAsType(source, R.id.tv_comment_cl, "field 'tvCommentCl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.LineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCl = null;
  }
}
