/*
 * Fills the course fragment's sliding tab bar, view pager and title text from its root when
 * constructed. unbind, allowed once, nulls all three fields and its own reference.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

/**
 * Links the fields of ExclusiveCourseFragment to the views of its layout, and clears them again on unbind.
 */
public class ExclusiveCourseFragment_ViewBinding implements Unbinder {
  private ExclusiveCourseFragment target;

  @UiThread
  public ExclusiveCourseFragment_ViewBinding(ExclusiveCourseFragment target, View source) {
    this.target = target;

    // The lookup checks that the found view can be cast to these custom classes. A plain tab
    // layout or pager under these ids would fail at construction.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveCourseFragment target = this.target;
    // A null target marks an earlier unbind, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
    target.tv_title = null;
  }
}
