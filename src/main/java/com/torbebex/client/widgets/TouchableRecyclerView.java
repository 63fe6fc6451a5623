/*
 * Plain RecyclerView subclass: both constructors only pass context and attributes on to
 * RecyclerView, adding no touch or layout behaviour.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView under sticky section headers.
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
