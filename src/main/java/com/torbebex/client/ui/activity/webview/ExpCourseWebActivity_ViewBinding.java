/*
 * Binds the WebView and back icon of ExpCourseWebActivity and wires the icon to onViewClicked
 * through a debouncing listener. unbind clears the fields and the listener, and throws if it is
 * called a second time.
 */
package com.torbebex.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ExpCourseWebActivity_ViewBinding implements Unbinder {
  private ExpCourseWebActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewExpWebBack;

  @UiThread
  public ExpCourseWebActivity_ViewBinding(final ExpCourseWebActivity target, View source) {
    this.target = target;

    View view;
    target.expWeb = Utils.findRequiredViewAsType(source, R.id.exp_web, "field 'expWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exp_web_back, "field 'expWebBack' and method 'onViewClicked'");
    target.expWebBack = Utils.castView(view, R.id.exp_web_back, "field 'expWebBack'", ImageView.class);
    viewExpWebBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpCourseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expWeb = null;
    target.expWebBack = null;

    viewExpWebBack.setOnClickListener(null);
    viewExpWebBack = null;
  }
}
