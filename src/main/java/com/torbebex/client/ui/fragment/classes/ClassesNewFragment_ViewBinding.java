/*
 * Fills ClassesNewFragment's two @BindView fields by looking up their ids in the inflated layout,
 * and clears them again in unbind. findRequiredViewAsType throws when a view is absent or of the
 * wrong type. unbind works once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.torbebex.client.ui.fragment.classes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassesNewFragment_ViewBinding implements Unbinder {
  private ClassesNewFragment target;

  @UiThread
  public ClassesNewFragment_ViewBinding(ClassesNewFragment target, View source) {
    this.target = target;

    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseList = null;
    target.ptrframe = null;
  }
}
