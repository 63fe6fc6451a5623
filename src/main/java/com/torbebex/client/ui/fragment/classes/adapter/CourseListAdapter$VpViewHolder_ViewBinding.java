/*
 * Connects the banner row's two labels and its pager to the fields of
 * CourseListAdapter.VpViewHolder, and clears them on unbind(). Lookups fail at construction if an
 * id is missing from the layout. A second unbind() throws because the target reference is already
 * cleared.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class CourseListAdapter$VpViewHolder_ViewBinding implements Unbinder {
    private CourseListAdapter.VpViewHolder target;

    @UiThread
    public CourseListAdapter$VpViewHolder_ViewBinding(CourseListAdapter.VpViewHolder target, View source) {
        this.target = target;

        target.relevantSign = Utils.findRequiredViewAsType(source, R.id.relevant_sign, "field 'relevantSign'", TextView.class);
        // The pager must be the app's CustomViewPager, so a layout with a plain ViewPager at this
        // id fails the type check.
        target.vpTopbannner = Utils.findRequiredViewAsType(source, R.id.vp_topbannner, "field 'vpTopbannner'", CustomViewPager.class);
        target.nextSign = Utils.findRequiredViewAsType(source, R.id.next_sign, "field 'nextSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListAdapter.VpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relevantSign = null;
        target.vpTopbannner = null;
        target.nextSign = null;
    }
}
