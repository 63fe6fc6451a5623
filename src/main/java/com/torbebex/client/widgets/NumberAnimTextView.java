/*
 * AppCompatTextView subclass whose three constructors only hand context, attributes and default
 * style to the superclass; it adds no drawing or text logic of its own.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView showing the home page's study numbers.
 */
public class NumberAnimTextView extends AppCompatTextView {

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
