/*
 * Attaches the three text views of a list row to the fields of PostExpAdapter.ViewHolder, and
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
 * list 项
 */
public class PostExpAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, so a repeated unbind throws.
   */
  private PostExpAdapter.ViewHolder target;

  @UiThread
  public PostExpAdapter$ViewHolder_ViewBinding(PostExpAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing ID, or a view that is not a TextView, throws IllegalStateException naming the
    // quoted field.
    target.expKind = Utils.findRequiredViewAsType(source, R.id.exp_kind, "field 'expKind'", TextView.class);
    target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
    target.expChange = Utils.findRequiredViewAsType(source, R.id.exp_change, "field 'expChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostExpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check above reject a second call.
    this.target = null;

    target.expKind = null;
    target.expTitle = null;
    target.expChange = null;
  }
}
