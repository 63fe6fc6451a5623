/*
 * Abstract base binding for the item_databinding_null layout, holding one bindable position
 * variable that its implementation sets.
 */
package com.rallavel.lib.rvhelper.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDatabindingNullBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Integer position;

  // constructor
  protected ItemDatabindingNullBinding(DataBindingComponent bindingComponent, View root,int
       localFieldCount) {
    super(bindingComponent,root,localFieldCount);
  }

}
