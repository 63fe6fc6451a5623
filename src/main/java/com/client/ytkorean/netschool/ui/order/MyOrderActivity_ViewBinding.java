/*
 * Binds MyOrderActivity's views through Butter Knife. The constructor finds each required view in
 * source by id, checks its type and stores it in the activity's field. unbind nulls those fields
 * and drops the target, so the activity no longer holds the views.
 */
package com.client.ytkorean.netschool.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.client.ytkorean.netschool.R;
import com.torbebex.client.widgets.CustomViewPager;

/**
 * Binds MyOrderActivity's views from its root; unbind clears them.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that message.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target means unbind already ran. Clearing this.target before the fields makes any
    // second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.headContainer = null;
  }
}
