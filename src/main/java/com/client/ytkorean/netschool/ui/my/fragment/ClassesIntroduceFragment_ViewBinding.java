/*
 * Links the rv_image field of a ClassesIntroduceFragment to the RecyclerView with that id under
 * the given root, and clears it on unbind. The field is set as soon as this object is constructed.
 * Calling unbind a second time throws, because the target reference is already null.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ClassesIntroduceFragment_ViewBinding implements Unbinder {
  private ClassesIntroduceFragment target;

  @UiThread
  public ClassesIntroduceFragment_ViewBinding(ClassesIntroduceFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RecyclerView; the field description is used in that
    // error.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_image = null;
  }
}
