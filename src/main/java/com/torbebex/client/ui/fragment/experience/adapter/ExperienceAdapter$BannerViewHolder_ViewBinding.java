/*
 * Binds the banner holder's slider, horizontal video list and page indicator to the slider, exp_rv
 * and custom_indicator views inside source. A missing or mistyped view throws at construction.
 * unbind clears the three fields and the target, and calling it again throws
 * IllegalStateException.
 */
package com.torbebex.client.ui.fragment.experience.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.torbebex.client.R;

public class ExperienceAdapter$BannerViewHolder_ViewBinding<T extends ExperienceAdapter.BannerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ExperienceAdapter$BannerViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when this lookup fails.
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
        target.expRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'expRv'", RecyclerView.class);
        target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSlider = null;
        target.expRv = null;
        target.mCustomIndicator = null;

        this.target = null;
    }
}
