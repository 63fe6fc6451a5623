/*
 * Concrete binding for item_databinding_null that maps the single root LinearLayout and accepts
 * position through setVariable. No expression in this binding reads position, so setting it marks
 * nothing dirty. executeBindings only resets the flags.
 */
package com.rallavel.lib.rvhelper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallavel.lib.rvhelper.BR;

public class ItemDatabindingNullBindingImpl extends ItemDatabindingNullBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  @Nullable
  private static final android.util.SparseIntArray SPARSE_INCLUDES = null;
  /**
   * Starts with every bit set; invalidateAll replaces it with 0x2, and executeBindings resets it
   * to 0, which is what hasPendingBindings tests.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ItemDatabindingNullBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS,
     SPARSE_INCLUDES));
  }
  private ItemDatabindingNullBindingImpl(DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag the mapper matched on once the view has been mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    // Only the position ID is accepted; any other ID returns false and sets nothing.
    if (BR.position == variableId) {
      setPosition((Integer) variable);
      variableSet = true;
    }
    return variableSet;
  }

  public void setPosition(@Nullable Integer position) {
    this.position = position;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Read and cleared under the same lock the other flag methods use, so a flag set meanwhile is
    // not lost between the read and the reset.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }
}
