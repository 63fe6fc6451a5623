/*
 * Binds the horizontal RecyclerView field of a GambitTypeRvAdapter.ViewHolder from its item view
 * and clears it on unbind.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class GambitTypeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GambitTypeRvAdapter.ViewHolder target;

  @UiThread
  public GambitTypeRvAdapter$ViewHolder_ViewBinding(GambitTypeRvAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // findRequiredViewAsType throws if rv_gambit_type_hor is absent from the layout or is not a
    // RecyclerView.
    target.rvGambitTypeHor = Utils.findRequiredViewAsType(view, R.id.rv_gambit_type_hor, "field 'rvGambitTypeHor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GambitTypeRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the field makes any later unbind call throw instead of
    // repeating the work.
    this.target = null;

    target.rvGambitTypeHor = null;
  }
}
