/*
 * Looks up SpeakExpContentFragment's list view in the given root view and stores it in the
 * fragment's field, then clears that field again on unbind.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class SpeakExpContentFragment_ViewBinding implements Unbinder {
    private SpeakExpContentFragment target;

    @UiThread
    public SpeakExpContentFragment_ViewBinding(SpeakExpContentFragment target, View source) {
        this.target = target;

        target.scontentLv = Utils.findRequiredViewAsType(source, R.id.scontent_lv, "field 'scontentLv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakExpContentFragment target = this.target;
        // target is nulled below, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scontentLv = null;
    }
}
