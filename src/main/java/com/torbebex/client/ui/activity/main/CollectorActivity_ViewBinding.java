/*
 * Wires CollectorActivity's three view fields. The constructor looks each one up in the source
 * view by id and casts it to its declared type, and unbind clears them again. unbind may run only
 * once: after it the stored target is null, and a second call throws.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class CollectorActivity_ViewBinding implements Unbinder {
  private CollectorActivity target;

  @UiThread
  public CollectorActivity_ViewBinding(CollectorActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this id or the view has a different
    // type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.vpCollector = Utils.findRequiredViewAsType(source, R.id.vp_collector, "field 'vpCollector'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.ivRight = null;
    target.vpCollector = null;
  }
}
