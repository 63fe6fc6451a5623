/*
 * Fills the four TextView fields of a DetailListenListItemAdapter row holder from its item view
 * and clears them on unbind. The holder's constructor starts this binding through
 * ButterKnife.bind, which looks up this class for the holder's type.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DetailListenListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailListenListItemAdapter.ViewHolder target;

  @UiThread
  public DetailListenListItemAdapter$ViewHolder_ViewBinding(
      DetailListenListItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field's view must exist under source as a TextView; otherwise the lookup throws an
    // exception naming that field.
    target.hearListItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_list_item_title, "field 'hearListItemTitle'", TextView.class);
    target.hearListItemIntr = Utils.findRequiredViewAsType(source, R.id.hear_list_item_intr, "field 'hearListItemIntr'", TextView.class);
    target.hearListItemBq = Utils.findRequiredViewAsType(source, R.id.hear_list_item_bq, "field 'hearListItemBq'", TextView.class);
    target.hearListItemCount = Utils.findRequiredViewAsType(source, R.id.hear_list_item_count, "field 'hearListItemCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListenListItemAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag. It is nulled before the fields, so a repeated unbind
    // throws instead of acting on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hearListItemTitle = null;
    target.hearListItemIntr = null;
    target.hearListItemBq = null;
    target.hearListItemCount = null;
  }
}
