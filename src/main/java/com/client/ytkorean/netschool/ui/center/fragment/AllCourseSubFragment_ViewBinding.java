/*
 * Fills eleven fields of the course sub-page from its root: a pull-to-refresh frame, a ScrollView,
 * and three RelativeLayouts, three RecyclerViews and three TextViews numbered 1 to 3. The
 * constructor assigns all of them at once. unbind, which may run once, clears its target and then
 * sets every field back to null.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.client.ytkorean.netschool.R;

/**
 * Links the fields of AllCourseSubFragment to the views of its layout, and clears them again on unbind.
 */
public class AllCourseSubFragment_ViewBinding implements Unbinder {
  /**
   * Holds the page from construction until the first unbind; null afterwards is what the guard in
   * unbind checks.
   */
  private AllCourseSubFragment target;

  @UiThread
  public AllCourseSubFragment_ViewBinding(AllCourseSubFragment target, View source) {
    this.target = target;

    // All lookups are required, so the root must contain every one of the eleven ids. A missing id
    // fails at construction, and the quoted text names the affected field.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rl_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_1, "field 'rl_course_all_1'", RelativeLayout.class);
    target.rl_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_2, "field 'rl_course_all_2'", RelativeLayout.class);
    target.rl_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_3, "field 'rl_course_all_3'", RelativeLayout.class);
    target.rv_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_1, "field 'rv_course_all_1'", RecyclerView.class);
    target.rv_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_2, "field 'rv_course_all_2'", RecyclerView.class);
    target.rv_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_3, "field 'rv_course_all_3'", RecyclerView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseSubFragment target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rl_course_all_1 = null;
    target.rl_course_all_2 = null;
    target.rl_course_all_3 = null;
    target.rv_course_all_1 = null;
    target.rv_course_all_2 = null;
    target.rv_course_all_3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.sv_root = null;
  }
}
