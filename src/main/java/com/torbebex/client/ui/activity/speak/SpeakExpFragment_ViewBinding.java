/*
 * Looks up SpeakExpFragment's tab strip and view pager in the given root view and stores them in
 * the fragment's fields; unbind clears them again. The cleared vpSpeakTag is what setupViewPager
 * and onHandleMessage check for null.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class SpeakExpFragment_ViewBinding implements Unbinder {
    private SpeakExpFragment target;

    @UiThread
    public SpeakExpFragment_ViewBinding(SpeakExpFragment target, View source) {
        this.target = target;

        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
        target.vpSpeakTag = Utils.findRequiredViewAsType(source, R.id.vp_speak_tag, "field 'vpSpeakTag'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakExpFragment target = this.target;
        // target is nulled right after this check, so calling unbind a second time throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl = null;
        target.vpSpeakTag = null;
    }
}
