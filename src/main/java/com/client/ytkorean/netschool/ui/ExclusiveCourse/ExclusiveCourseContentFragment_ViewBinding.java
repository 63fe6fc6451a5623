/*
 * Fills twelve view fields of the teacher list fragment from its root: the list, its
 * pull-to-refresh frame, an empty-state text, five type TextViews, start and end time texts, a
 * search text and a LinearLayout group. unbind clears its target reference and then nulls all
 * twelve fields, and it may be called only once.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.client.ytkorean.netschool.R;

/**
 * Links the fields of ExclusiveCourseContentFragment to the views of its layout, and clears them again on unbind.
 */
public class ExclusiveCourseContentFragment_ViewBinding implements Unbinder {
  private ExclusiveCourseContentFragment target;

  @UiThread
  public ExclusiveCourseContentFragment_ViewBinding(ExclusiveCourseContentFragment target, View source) {
    this.target = target;

    // Field names and layout ids differ here, for example mRecycle reads R.id.recycle and
    // mPtrFrame reads R.id.ptr_frame. The quoted string names the field in the failure message
    // when a view is missing or of another type.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    // The rbType fields are typed as TextView, so the views under these ids must be TextViews or
    // subclasses of it, or the lookup fails.
    target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rbType1, "field 'rbType1'", TextView.class);
    target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rbType2, "field 'rbType2'", TextView.class);
    target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rbType3, "field 'rbType3'", TextView.class);
    target.rbType4 = Utils.findRequiredViewAsType(source, R.id.rbType4, "field 'rbType4'", TextView.class);
    target.rbType5 = Utils.findRequiredViewAsType(source, R.id.rbType5, "field 'rbType5'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveCourseContentFragment target = this.target;
    // A second unbind finds target already null and throws here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mPtrFrame = null;
    target.tv_empty_view = null;
    target.rbType1 = null;
    target.rbType2 = null;
    target.rbType3 = null;
    target.rbType4 = null;
    target.rbType5 = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mSearch = null;
    target.rgGroup = null;
  }
}
