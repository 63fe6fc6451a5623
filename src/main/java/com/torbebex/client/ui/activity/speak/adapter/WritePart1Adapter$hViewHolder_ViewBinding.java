/*
 * Binds the count text view and the horizontal RecyclerView of the strip row in WritePart1Adapter
 * into an hViewHolder, looking each up by id and failing at creation if either is missing. unbind
 * nulls both fields and refuses a second call.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WritePart1Adapter$hViewHolder_ViewBinding implements Unbinder {
  private WritePart1Adapter.hViewHolder target;

  @UiThread
  public WritePart1Adapter$hViewHolder_ViewBinding(WritePart1Adapter.hViewHolder target,
      View source) {
    this.target = target;

    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePart1Adapter.hViewHolder target = this.target;
    // The target is detached first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNum = null;
    target.asqHrv = null;
  }
}
