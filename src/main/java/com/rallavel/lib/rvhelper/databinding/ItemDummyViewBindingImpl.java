/*
 * Concrete binding for item_dummy_view that turns a click on the root layout into an item click
 * callback. The constructor maps the root, creates one click callback with source ID 1 and calls
 * invalidateAll. The 0x40 flag it sets makes the first executeBindings attach that callback to the
 * root. Each later click reaches _internalCallbackOnClick, which reads itemClick, position and
 * item at that moment and forwards them. Changing those variables therefore takes effect without a
 * rebind.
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
import com.rallavel.lib.rvhelper.generated.callback.OnClickListener;
import com.rallavel.rvhelper.interfaces.OnItemClickListener;
import com.rallavel.rvhelper.interfaces.OnItemLongClickListener;

public class ItemDummyViewBindingImpl extends ItemDummyViewBinding implements OnClickListener.Listener  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  @Nullable
  private static final android.util.SparseIntArray SPARSE_INCLUDES = null;
  /**
   * Setter bits: 0x1 item, 0x8 itemClick, 0x10 position; 0x40 is set only by invalidateAll.
   * executeBindings clears them all at once.
   */
  private long dirtyFlags = -1L;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callback;

  public ItemDummyViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS,
     SPARSE_INCLUDES));
  }
  private ItemDummyViewBindingImpl(DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    super(bindingComponent, root, 0
          , (LinearLayout) bindings[0]
          );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    callback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x40L;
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
    // Dispatches on the BR ID and returns false for any other ID. A value of the wrong type makes
    // the cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((Void) variable);
      variableSet = true;
    }
    else if (BR.itemLongClick == variableId) {
      setItemLongClick((OnItemLongClickListener) variable);
      variableSet = true;
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
      variableSet = true;
    }
    else if (BR.itemClick == variableId) {
      setItemClick((OnItemClickListener) variable);
      variableSet = true;
    }
    else if (BR.position == variableId) {
      setPosition((Integer) variable);
      variableSet = true;
    }
    else if (BR.onLongClickListener == variableId) {
      setOnLongClickListener((View.OnLongClickListener) variable);
      variableSet = true;
    }
    return variableSet;
  }

  /**
   * setItem, setItemClick and setPosition mark dirty bits, notify observers and request a rebind.
   * The itemLongClick, clickListener and onLongClickListener setters only store the value.
   */
  public void setItem(@Nullable Void item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  public void setItemLongClick(@Nullable OnItemLongClickListener itemLongClick) {
    this.itemLongClick = itemLongClick;
  }
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }
  public void setItemClick(@Nullable OnItemClickListener itemClick) {
    this.itemClick = itemClick;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.itemClick);
    super.requestRebind();
  }
  public void setPosition(@Nullable Integer position) {
    this.position = position;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener) {
    this.onLongClickListener = onLongClickListener;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Void item = this.item;
    OnItemClickListener adapterOnItemClickListener = itemClick;
    java.lang.Integer position = this.position;
    // Attaching the listener is the only view change here, and it runs only when 0x40 is set.
    // Since only invalidateAll sets that bit, the setters' bits alone change nothing on the view.
    if ((dirtyFlags & 0x40L) != 0) {
        this.rootLayout.setOnClickListener(callback);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
      // Values are read at click time, so the latest item and position are reported.
      java.lang.Void item = this.item;
      java.lang.Integer position = this.position;
      OnItemClickListener adapterOnItemClickListener = itemClick;
      // With no itemClick set, the click is ignored.
      if(adapterOnItemClickListener != null) {
          adapterOnItemClickListener.onItemClick(  
     this.rootLayout
      , position, item);
      }
  }
  @Override
  public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    // This binding observes no fields, so it never reports a change.
    return false;
  }
}
