/*
 * Binds HearPracticeFragment's tab strip and custom view pager from its layout, and throws if
 * either id is missing or has another type. unbind nulls both fields and may run once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class HearPracticeFragment_ViewBinding implements Unbinder {
    private HearPracticeFragment target;

    @UiThread
    public HearPracticeFragment_ViewBinding(HearPracticeFragment target, View source) {
        this.target = target;

        target.tl10 = Utils.findRequiredViewAsType(source, R.id.tl_10, "field 'tl10'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearPracticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl10 = null;
        target.viewPager = null;
    }
}
