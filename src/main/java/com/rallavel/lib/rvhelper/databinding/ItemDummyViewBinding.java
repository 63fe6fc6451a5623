/*
 * Abstract base binding for item_dummy_view that declares six bindable variables, from item to
 * position, and exposes the root LinearLayout passed in by its implementation. item is typed Void,
 * so the only value it can hold is null.
 */
package com.rallavel.lib.rvhelper.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallavel.rvhelper.interfaces.OnItemClickListener;
import com.rallavel.rvhelper.interfaces.OnItemLongClickListener;

public abstract class ItemDummyViewBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Void item;
  @Bindable
  protected OnItemLongClickListener itemLongClick;
  @Bindable
  protected View.OnClickListener clickListener;
  @Bindable
  protected View.OnLongClickListener onLongClickListener;
  @Bindable
  protected OnItemClickListener itemClick;
  @Bindable
  protected Integer position;
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  // constructor
  protected ItemDummyViewBinding(DataBindingComponent  bindingComponent, View root,
          int localFieldCount, LinearLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

}
