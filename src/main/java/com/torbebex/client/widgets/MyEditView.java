/*
 * Adds nothing to AppCompatEditText: its three constructors pass their arguments straight through.
 * It therefore behaves exactly as the base text field, including its default XML style.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field in the post and word-spelling forms.
 */
public class MyEditView extends AppCompatEditText {

    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
