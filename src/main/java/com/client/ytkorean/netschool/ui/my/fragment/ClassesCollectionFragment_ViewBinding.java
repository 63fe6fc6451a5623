/*
 * Finds the collection list view in the fragment's root by its id and stores it in the target's
 * rv_collection field. unbind sets that field back to null, and calling unbind a second time
 * throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.client.ytkorean.netschool.R;

public class ClassesCollectionFragment_ViewBinding implements Unbinder {
  private ClassesCollectionFragment target;

  @UiThread
  public ClassesCollectionFragment_ViewBinding(ClassesCollectionFragment target, View source) {
    this.target = target;

    target.rv_collection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rv_collection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collection = null;
  }
}
