/*
 * Built with the fragment and its inflated root, it fills the fragment's list field straight away.
 * unbind may then run a single time, after which that field and this object's own reference are
 * both null.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds OneStepFragment's views from its root; unbind clears them.
 */
public class OneStepFragment_ViewBinding implements Unbinder {
  private OneStepFragment target;

  @UiThread
  public OneStepFragment_ViewBinding(OneStepFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneStepFragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
