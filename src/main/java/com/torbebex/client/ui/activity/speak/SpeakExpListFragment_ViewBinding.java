/*
 * Binds SpeakExpListFragment's forecastRv to the R.id.forecast_rv view as an OptimumRecyclerView.
 * unbind nulls that field and throws IllegalStateException if called a second time, which is why
 * the fragment's callbacks check forecastRv for null.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class SpeakExpListFragment_ViewBinding implements Unbinder {
  private SpeakExpListFragment target;

  @UiThread
  public SpeakExpListFragment_ViewBinding(SpeakExpListFragment target, View source) {
    this.target = target;

    target.forecastRv = Utils.findRequiredViewAsType(source, R.id.forecast_rv, "field 'forecastRv'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakExpListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forecastRv = null;
  }
}
