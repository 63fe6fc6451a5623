package com.client.ytkorean.library_base.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A picture or text a guide shows just below its highlighted view.
 */
public interface Component {
    View getView(LayoutInflater inflater);
}
