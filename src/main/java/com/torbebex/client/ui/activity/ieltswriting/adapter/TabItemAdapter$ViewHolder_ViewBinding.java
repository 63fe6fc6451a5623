/*
 * Fills the title and nested list fields of a TabItemAdapter row from its view, and clears them
 * again on unbind.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class TabItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabItemAdapter.ViewHolder target;

  @UiThread
  public TabItemAdapter$ViewHolder_ViewBinding(TabItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.hearItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_item_title, "field 'hearItemTitle'", TextView.class);
    // The field hearItemRv is bound to the view with id rv_detail_item.
    target.hearItemRv = Utils.findRequiredViewAsType(source, R.id.rv_detail_item, "field 'hearItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hearItemTitle = null;
    target.hearItemRv = null;
  }
}
