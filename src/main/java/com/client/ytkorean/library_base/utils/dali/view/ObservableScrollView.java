/*
 * A plain ScrollView subclass that has only the XML-inflation constructor, so it is made from
 * layouts rather than from code.
 */
package com.client.ytkorean.library_base.utils.dali.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView that Observers.ScrollViewListener reports scrolls of.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
