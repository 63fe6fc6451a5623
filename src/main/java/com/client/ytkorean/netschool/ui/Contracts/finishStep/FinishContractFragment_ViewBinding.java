/*
 * Finds the RecyclerView by id under the fragment's root, failing at once if it is missing or of
 * another type, and nulls it again on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds FinishContractFragment's views from its root; unbind clears them.
 */
public class FinishContractFragment_ViewBinding implements Unbinder {
  private FinishContractFragment target;

  @UiThread
  public FinishContractFragment_ViewBinding(FinishContractFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves the binding holding no fragment and marks it as already
    // cleared.
    this.target = null;

    target.mRecycleView = null;
  }
}
