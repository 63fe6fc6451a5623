/*
 * Binds and unbinds the fragment's recycler view. The constructor looks up optimum_rv in the given
 * root view and stores it in the fragment, and unbind clears that reference.
 */
package com.torbebex.client.ui.fragment.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class RecentNewsFragment_ViewBinding implements Unbinder {
  private RecentNewsFragment target;

  @UiThread
  public RecentNewsFragment_ViewBinding(RecentNewsFragment target, View source) {
    this.target = target;

    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentNewsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptimumRecyclerView = null;
  }
}
