/*
 * Fills the all-course screen's four fields from its root: the bottom custom pager, the sliding
 * tab bar, and two FrameLayouts read from fl_full_screen and fl_root_view. unbind, permitted once,
 * nulls the four fields and its own reference.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

/**
 * Links the fields of AllCourseActivity to the views of its layout, and clears them again on unbind.
 */
public class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.mVpBottom, "field 'mVpBottom'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    // Field names differ from the ids here (fullScreen from fl_full_screen, videoRootViewFl from
    // fl_root_view), so renaming either side means editing this line.
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.fl_full_screen, "field 'fullScreen'", FrameLayout.class);
    target.videoRootViewFl = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'videoRootViewFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBottom = null;
    target.mTabLayout = null;
    target.fullScreen = null;
    target.videoRootViewFl = null;
  }
}
