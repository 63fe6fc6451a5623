/*
 * Connects MeCommentFragment to its layout by looking up the required optimum_rv view in the given
 * root and storing it in the fragment's field, and unbind clears that field again.
 */
package com.torbebex.client.ui.fragment.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class MeCommentFragment_ViewBinding<T extends MeCommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MeCommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOptimumRecyclerView = null;

        this.target = null;
    }
}
