/*
 * Maps this module's two item layouts to their binding classes and turns bindable variable IDs
 * into names. getDataBinder first converts the layout resource ID to a local index through
 * LAYOUT_IDS, then checks the root view's tag against the one expected string before it builds the
 * binding. getLayoutId maps a tag back to its resource ID. collectDependencies adds the base
 * adapters mapper so its bindings can be looked up as well.
 */
package com.rallavel.lib.rvhelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallavel.lib.rvhelper.databinding.ItemDatabindingNullBindingImpl;
import com.rallavel.lib.rvhelper.databinding.ItemDummyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, which the > 0
   * checks read as "not this mapper's layout".
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(R.layout.item_databinding_null, 1);
    LAYOUT_IDS.put(R.layout.item_dummy_view, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout gives 0 and falls through to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other tag throws instead of building a binding of the wrong class.
          if ("layout/item_databinding_null_0".equals(tag)) {
            return new ItemDatabindingNullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_databinding_null is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_dummy_view_0".equals(tag)) {
            return new ItemDummyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dummy_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: null or empty input returns null. A known layout only has its tag checked
    // for presence, and the result is still null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both map to 0.
    Integer tmpVal = InnerLayoutIdLookup.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID that is not in BR_KEYS.
    return InnerBrLookup.BR_KEYS.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static class InnerBrLookup {
    /**
     * Holds seven names keyed 0-6; the capacity of 8 is only an initial size.
     */
    static final SparseArray<String> BR_KEYS = new SparseArray<String>(8);

    static {
      BR_KEYS.put(0, "_all");
      BR_KEYS.put(1, "item");
      BR_KEYS.put(2, "onLongClickListener");
      BR_KEYS.put(3, "itemClick");
      BR_KEYS.put(4, "itemLongClick");
      BR_KEYS.put(5, "position");
      BR_KEYS.put(6, "clickListener");
    }

    private InnerBrLookup() {}
  }

  static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(2);

    static {
      LAYOUT_ID_MAP.put("layout/item_databinding_null_0", R.layout.item_databinding_null);
      LAYOUT_ID_MAP.put("layout/item_dummy_view_0", R.layout.item_dummy_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
