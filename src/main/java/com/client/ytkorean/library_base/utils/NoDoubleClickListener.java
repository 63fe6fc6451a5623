/*
 * Abstract click listener that holds only the last click time, which starts at zero.
 */
package com.client.ytkorean.library_base.utils;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
}
