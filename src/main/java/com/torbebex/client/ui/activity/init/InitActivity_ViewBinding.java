/*
 * ButterKnife binding for InitActivity. The constructor looks up the four required views in source
 * by id and assigns them to the activity's fields, failing if any is missing or has the wrong
 * type; unbind clears those fields again.
 */
package com.torbebex.client.ui.activity.init;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.initVp = Utils.findRequiredViewAsType(source, R.id.init_vp, "field 'initVp'", CustomViewPager.class);
    target.showPic1 = Utils.findRequiredViewAsType(source, R.id.show_pic1, "field 'showPic1'", ImageView.class);
    target.showPic2 = Utils.findRequiredViewAsType(source, R.id.show_pic2, "field 'showPic2'", ImageView.class);
    target.showPic3 = Utils.findRequiredViewAsType(source, R.id.show_pic3, "field 'showPic3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initVp = null;
    target.showPic1 = null;
    target.showPic2 = null;
    target.showPic3 = null;
  }
}
