/*
 * Connects PracticeCateActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor looks up each view by id, and the lookup throws if a view is
 * absent or of the wrong type. Taps on both header icons go to onViewClicked through debouncing
 * listeners. The two clickable views are kept so that unbind can remove their listeners before
 * clearing every field.
 */
package com.torbebex.client.ui.activity.practice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class PracticeCateActivity_ViewBinding<T extends PracticeCateActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener; the target's own field is cleared
   * separately.
   */
  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public PracticeCateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mOptimumRecyclerView = null;

    // Detaches the listeners so the views no longer call back into the activity once the bindings
    // are cleared.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
