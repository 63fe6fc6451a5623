/*
 * Binds the fragment's mOptimumRecyclerView to the optimum_rv view inside source, throwing if that
 * view is absent or of another type. unbind nulls the field and the held target, so a second
 * unbind throws IllegalStateException.
 */
package com.torbebex.client.ui.fragment.experience;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ExperienceFragment_ViewBinding<T extends ExperienceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ExperienceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOptimumRecyclerView = null;

        this.target = null;
    }
}
