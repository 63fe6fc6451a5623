/*
 * Binds SplashActivity's pager and indicator fields to views found by id in a source view, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different type, so binding fails at construction rather than later.
 */
package com.torbebex.client.ui.activity.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.SplashIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSplashIndicatorView = Utils.findRequiredViewAsType(source, R.id.mSplashIndicatorView, "field 'mSplashIndicatorView'", SplashIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind may run only once, because the target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSplashIndicatorView = null;
  }
}
