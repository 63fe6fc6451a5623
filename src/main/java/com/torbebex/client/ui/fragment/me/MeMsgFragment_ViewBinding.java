/*
 * Assigns MeMsgFragment's recycler view from the inflated layout and clears it on unbind. The
 * lookup is required, so a layout without optimum_rv fails at construction. A second unbind throws
 * because target is already null.
 */
package com.torbebex.client.ui.fragment.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class MeMsgFragment_ViewBinding<T extends MeMsgFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MeMsgFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.optimumRv = null;

        this.target = null;
    }
}
