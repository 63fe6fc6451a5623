/*
 * Attaches the three text views of the add row to the fields of PostExpAdapter.AddViewHolder, and
 * later releases them. The constructor finds each by ID in the row's root view. unbind sets them
 * back to null and may run only once.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * 添加
 */
public class PostExpAdapter$AddViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, so a repeated unbind throws.
   */
  private PostExpAdapter.AddViewHolder target;

  @UiThread
  public PostExpAdapter$AddViewHolder_ViewBinding(PostExpAdapter.AddViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the ID is missing or
    // the view is not a TextView. The add layout must hold all three views.
    target.addKind = Utils.findRequiredViewAsType(source, R.id.add_kind, "field 'addKind'", TextView.class);
    target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
    target.expChange = Utils.findRequiredViewAsType(source, R.id.exp_change, "field 'expChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostExpAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check above reject a second call.
    this.target = null;

    target.addKind = null;
    target.expTitle = null;
    target.expChange = null;
  }
}
