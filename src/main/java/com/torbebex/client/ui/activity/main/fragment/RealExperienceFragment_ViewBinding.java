/*
 * Binds eight views found under a source view into the fields of RealExperienceFragment, and
 * clears them again when unbind is called. The constructor resolves each id with
 * Utils.findRequiredViewAsType, so a layout that lacks one of these ids, or holds a view of the
 * wrong class, fails while binding and not on first use. Call the constructor first; unbind may
 * then run only once.
 */
package com.torbebex.client.ui.activity.main.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;
import com.torbebex.client.widgets.TouchableRecyclerView;

public class RealExperienceFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the binding as already cleared.
     */
    private RealExperienceFragment target;

    @UiThread
    public RealExperienceFragment_ViewBinding(RealExperienceFragment target, View source) {
        this.target = target;

        // The quoted field text only names the field in the error raised when the id is missing or
        // the view has the wrong class.
        target.forecastRb1 = Utils.findRequiredViewAsType(source, R.id.forecast_rb1, "field 'forecastRb1'", RadioButton.class);
        target.forecastRb2 = Utils.findRequiredViewAsType(source, R.id.forecast_rb2, "field 'forecastRb2'", RadioButton.class);
        target.forecastRb3 = Utils.findRequiredViewAsType(source, R.id.forecast_rb3, "field 'forecastRb3'", RadioButton.class);
        target.forecastRb4 = Utils.findRequiredViewAsType(source, R.id.forecast_rb4, "field 'forecastRb4'", RadioButton.class);
        target.radioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGp'", RadioGroup.class);
        target.forecastRv = Utils.findRequiredViewAsType(source, R.id.forecast_rv, "field 'forecastRv'", OptimumRecyclerView.class);
        target.tvShowTranAll = Utils.findRequiredViewAsType(source, R.id.tv_show_tran_all, "field 'tvShowTranAll'", TextView.class);
        target.contactMember = Utils.findRequiredViewAsType(source, R.id.contact_member, "field 'contactMember'", TouchableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealExperienceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a second unbind call reaches
        // the null check and throws.
        this.target = null;

        // Nulling every bound field lets the fragment outlive its view hierarchy without keeping
        // those views reachable.
        target.forecastRb1 = null;
        target.forecastRb2 = null;
        target.forecastRb3 = null;
        target.forecastRb4 = null;
        target.radioGp = null;
        target.forecastRv = null;
        target.tvShowTranAll = null;
        target.contactMember = null;
    }
}
