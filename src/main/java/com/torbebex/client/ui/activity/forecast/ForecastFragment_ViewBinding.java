/*
 * Connects ForecastFragment's annotated fields to views found by id, and routes clicks on the four
 * month tabs to its onViewClicked through debouncing listeners. The constructor does all the
 * binding at once. unbind reverses it by clearing the fields and detaching the listeners, and it
 * may run only once per binding.
 */
package com.torbebex.client.ui.activity.forecast;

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

public class ForecastFragment_ViewBinding implements Unbinder {

    private ForecastFragment target;

    /**
     * These views are kept so that unbind can remove their click listeners after the fragment's
     * fields are cleared.
     */
    private View rb1View;
    private View rb2View;
    private View rb3View;
    private View rb4View;

    /**
     * findRequiredView and castView throw when an id is missing or a view has another type, so the
     * layout must contain all six views.
     */
    @UiThread
    public ForecastFragment_ViewBinding(ForecastFragment target, View view) {
        this.target = target;

        View rb1;
        rb1 = Utils.findRequiredView(view, R.id.forecast_rb1, "field 'forecastRb1' and method 'onViewClicked'");
        target.forecastRb1 = Utils.castView(rb1, R.id.forecast_rb1, "field 'forecastRb1'", RadioButton.class);
        rb1View = rb1;

        // One handler serves all four tabs and tells them apart by the clicked view's id.
        rb1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);

            }
        });

        View rb2;
        rb2 = Utils.findRequiredView(view, R.id.forecast_rb2, "field 'forecastRb2' and method 'onViewClicked'");
        target.forecastRb2 = Utils.castView(rb2, R.id.forecast_rb2, "field 'forecastRb2'", RadioButton.class);
        rb2View = rb2;

        rb2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);

            }
        });

        View rb3;
        rb3 = Utils.findRequiredView(view, R.id.forecast_rb3, "field 'forecastRb3' and method 'onViewClicked'");
        target.forecastRb3 = Utils.castView(rb3, R.id.forecast_rb3, "field 'forecastRb3'", RadioButton.class);
        rb3View = rb3;

        rb3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);

            }
        });

        View rb4;
        rb4 = Utils.findRequiredView(view, R.id.forecast_rb4, "field 'forecastRb4' and method 'onViewClicked'");
        target.forecastRb4 = Utils.castView(rb4, R.id.forecast_rb4, "field 'forecastRb4'", RadioButton.class);
        rb4View = rb4;

        rb4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);

            }
        });

        // The group and the list get no click handler, so only their fields are set.
        target.radioGp = Utils.findRequiredViewAsType(view, R.id.radio_gp, "field 'radioGp'", RadioGroup.class);
        target.forecastRv = Utils.findRequiredViewAsType(view, R.id.forecast_rv, "field 'forecastRv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForecastFragment target = this.target;
        // target is cleared first, so a second unbind call reaches this check and throws instead
        // of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forecastRb1 = null;
        target.forecastRb2 = null;
        target.forecastRb3 = null;
        target.forecastRb4 = null;
        target.radioGp = null;
        target.forecastRv = null;

        // Detaching the listeners stops a late click from calling onViewClicked after the
        // fragment's views are gone.
        rb1View.setOnClickListener(null);
        rb1View = null;

        rb2View.setOnClickListener(null);
        rb2View = null;

        rb3View.setOnClickListener(null);
        rb3View = null;

        rb4View.setOnClickListener(null);
        rb4View = null;
    }

}
