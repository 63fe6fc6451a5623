/*
 * Binds ROPAnswerActivity's views for Butter Knife. The constructor fills ivLeft, tvTitle and
 * rvList and routes clicks on the back and hide views to onViewClicked through debouncing
 * listeners. unbind reverses this, and it can run only once per binding.
 */
package com.torbebex.client.ui.activity.read;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ROPAnswerActivity_ViewBinding<T extends ROPAnswerActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvHideView;

  @UiThread
  public ROPAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so one lookup serves both.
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tv_hide has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_hide, "method 'onViewClicked'");
    tvHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvList = null;

    // Removing the listeners drops their references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvHideView.setOnClickListener(null);
    tvHideView = null;

    this.target = null;
  }
}
