/*
 * Binds TabFragment's list view from the inflated layout and clears it on unbind. The list must
 * exist under source with the expected class, or binding fails; unbind succeeds only once.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class TabFragment_ViewBinding implements Unbinder {
    private TabFragment target;

    @UiThread
    public TabFragment_ViewBinding(TabFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hear_list_rv, "field 'recyclerView'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw instead of clearing twice.
        this.target = null;
        target.recyclerView = null;
    }
}
