/*
 * Looks up the three views of a NumAreaAdapter row by id in the row view, stores them in the
 * holder's fields, and clears them again on unbind. The constructor does all the lookups, and
 * unbind may run only once.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class NumAreaAdapter$ViewHolder_ViewBinding implements Unbinder {

    private NumAreaAdapter.ViewHolder target;

    @UiThread
    public NumAreaAdapter$ViewHolder_ViewBinding(NumAreaAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
        // different type; the quoted text names the field in that error.
        target.areaTv1 = Utils.findRequiredViewAsType(source, R.id.area_tv1, "field 'areaTv1'", TextView.class);
        target.areaTv2 = Utils.findRequiredViewAsType(source, R.id.area_tv2, "field 'areaTv2'", TextView.class);
        target.area1 = Utils.findRequiredViewAsType(source, R.id.area1, "field 'area1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumAreaAdapter.ViewHolder target = this.target;
        // target is set to null just below, so a second unbind fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaTv1 = null;
        target.areaTv2 = null;
        target.area1 = null;
    }
}
