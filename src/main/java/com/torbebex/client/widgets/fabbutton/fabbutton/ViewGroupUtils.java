/*
 * Chooses, once when the class loads, which of two nested implementations of an empty interface to
 * keep in a private constant, using the Honeycomb one on API level 11 and above.
 */
package com.torbebex.client.widgets.fabbutton.fabbutton;

import android.os.Build;

public class ViewGroupUtils {

  private static final ViewGroupUtilsImpl IMPL;

  static {
    if (Build.VERSION.SDK_INT >= 11) {
      IMPL = new ViewGroupUtilsImplHoneycomb();
    } else {
      IMPL = new ViewGroupUtilsImplBase();
    }
  }

  ViewGroupUtils() {
  }

  interface ViewGroupUtilsImpl {
  }

  static class ViewGroupUtilsImplHoneycomb implements ViewGroupUtilsImpl {
    private ViewGroupUtilsImplHoneycomb() {
    }
  }

  static class ViewGroupUtilsImplBase implements ViewGroupUtilsImpl {
    private ViewGroupUtilsImplBase() {
    }
  }
}
