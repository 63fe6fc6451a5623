/*
 * Binds the single RecyclerView of the last row in WritePart1Adapter into a vViewHolder, and
 * clears it once on unbind.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WritePart1Adapter$vViewHolder_ViewBinding implements Unbinder {
  private WritePart1Adapter.vViewHolder target;

  @UiThread
  public WritePart1Adapter$vViewHolder_ViewBinding(WritePart1Adapter.vViewHolder target,
      View source) {
    this.target = target;

    // The field asqHrv is filled from the id examed_rv, not asq_hrv.
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.examed_rv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePart1Adapter.vViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asqHrv = null;
  }
}
