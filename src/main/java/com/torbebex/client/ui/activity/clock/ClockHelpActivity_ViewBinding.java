/*
 * Connects ClockHelpActivity's back arrow, title and WebView fields to its layout and routes
 * back-arrow clicks to onViewClicked. unbind clears those fields and detaches the listener it
 * attached.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ClockHelpActivity_ViewBinding implements Unbinder {
  private ClockHelpActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivLeftView;

  @UiThread
  public ClockHelpActivity_ViewBinding(final ClockHelpActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if iv_left is absent; the view is then cast, kept and given a debounced
    // listener that forwards to onViewClicked.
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
    target.helpWb = Utils.findRequiredViewAsType(source, R.id.help_wb, "field 'helpWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockHelpActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.helpWb = null;

    // Removing the listener stops the back arrow from calling the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
