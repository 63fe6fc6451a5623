/*
 * Attaches the tag text and its container in one search row to the fields of
 * SearchTagAdapter.ViewHolder, and later releases them. The constructor finds both by ID in the
 * row's root view. unbind sets them back to null and may run only once.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * 一项
 */
public class SearchTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, so a repeated unbind throws.
   */
  private SearchTagAdapter.ViewHolder target;

  @UiThread
  public SearchTagAdapter$ViewHolder_ViewBinding(SearchTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException naming the quoted field when the ID is missing or
    // the view has another class.
    target.tvSearchTag = Utils.findRequiredViewAsType(source, R.id.tv_search_tag, "field 'tvSearchTag'", TextView.class);
    target.rlSearchTag = Utils.findRequiredViewAsType(source, R.id.rl_search_tag, "field 'rlSearchTag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check above reject a second call.
    this.target = null;

    target.tvSearchTag = null;
    target.rlSearchTag = null;
  }
}
