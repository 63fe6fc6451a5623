/*
 * Behaves exactly as AppBarLayout: both constructors only forward their arguments and nothing is
 * overridden.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The folding header of the speaking-topic screen.
 */
public class MyAppBarLayout extends AppBarLayout {

    public MyAppBarLayout(Context context) {
        super(context);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
