/*
 * Looks up the fragment's four forecast radio buttons, its radio group and its recycler view in
 * the inflated layout, writes them into the fragment's fields, and sends clicks on the four
 * buttons to the fragment's onViewClicked. Each lookup throws an exception naming the field if the
 * id is missing from the layout or the view has another type. The four clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after it has cleared the
 * fragment's fields. unbind works once; a second call throws.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class HearExpListFragment_ViewBinding implements Unbinder {
    private HearExpListFragment target;

    /**
     * A second reference to the same view as forecastRb1, kept here because unbind nulls the
     * fragment's field before it removes the listener.
     */
    private View viewForecastRb1;
    private View viewForecastRb2;
    private View viewForecastRb3;
    private View viewForecastRb4;

    @UiThread
    public HearExpListFragment_ViewBinding(final HearExpListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.forecast_rb1, "field 'forecastRb1' and method 'onViewClicked'");
        target.forecastRb1 = Utils.castView(view, R.id.forecast_rb1, "field 'forecastRb1'", RadioButton.class);
        viewForecastRb1 = view;
        // The listener captures the final target, so the button holds on to the fragment until
        // unbind removes it; all four buttons call the same onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forecast_rb2, "field 'forecastRb2' and method 'onViewClicked'");
        target.forecastRb2 = Utils.castView(view, R.id.forecast_rb2, "field 'forecastRb2'", RadioButton.class);
        viewForecastRb2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forecast_rb3, "field 'forecastRb3' and method 'onViewClicked'");
        target.forecastRb3 = Utils.castView(view, R.id.forecast_rb3, "field 'forecastRb3'", RadioButton.class);
        viewForecastRb3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forecast_rb4, "field 'forecastRb4' and method 'onViewClicked'");
        target.forecastRb4 = Utils.castView(view, R.id.forecast_rb4, "field 'forecastRb4'", RadioButton.class);
        viewForecastRb4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views take no clicks, so they get no saved view field and unbind only nulls
        // them.
        target.radioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGp'", RadioGroup.class);
        target.forecastRv = Utils.findRequiredViewAsType(source, R.id.forecast_rv, "field 'forecastRv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearExpListFragment target = this.target;
        // The first unbind sets target to null, so a repeated call ends in this
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forecastRb1 = null;
        target.forecastRb2 = null;
        target.forecastRb3 = null;
        target.forecastRb4 = null;
        target.radioGp = null;
        target.forecastRv = null;

        viewForecastRb1.setOnClickListener(null);
        viewForecastRb1 = null;
        viewForecastRb2.setOnClickListener(null);
        viewForecastRb2 = null;
        viewForecastRb3.setOnClickListener(null);
        viewForecastRb3 = null;
        viewForecastRb4.setOnClickListener(null);
        viewForecastRb4 = null;
    }
}
