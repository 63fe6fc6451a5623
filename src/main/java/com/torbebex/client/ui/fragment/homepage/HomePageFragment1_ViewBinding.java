/*
 * Fills ten view fields of a HomePageFragment1, or of a subclass through T, and sends taps on
 * seven views to the fragment's single onViewClick. Three of those seven also fill fields. The
 * four practice entries are looked up only for their listeners, so the fragment holds no field for
 * them. unbind reverses both steps: it clears the fields, then the listeners, and clears the
 * target last.
 */
package com.torbebex.client.ui.fragment.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.torbebex.client.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds HomePageFragment1's views and its onViewClick handler to fragment_homepage_new.
 */
public class HomePageFragment1_ViewBinding<T extends HomePageFragment1> implements Unbinder {
    /**
     * Protected, so subclasses of this binding can reach it; null after unbind.
     */
    protected T target;
    /**
     * Each of these seven holds a clicked view only so unbind can remove its listener.
     */
    private View viewPostclock;
    private View viewTvHistory;
    private View viewPearson;
    private View viewLlPracticeRead;
    private View viewLlPracticeHear;
    private View viewLlPracticeWrite;
    private View viewLlPracticeSpeak;

    /**
     * Must run on the UI thread before the fragment reads these fields; a missing id or a wrong
     * view type throws here.
     */
    @UiThread
    public HomePageFragment1_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.mCustomIndicator, "field 'mCustomIndicator'", PagerIndicator.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.mSlider, "field 'mSlider'", SliderLayout.class);
        // The field name and the id differ here: homeClockday is bound to clock_day.
        target.homeClockday = Utils.findRequiredViewAsType(source, R.id.clock_day, "field 'homeClockday'", TextView.class);
        target.llMenuList = Utils.findRequiredViewAsType(source, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
        target.llPteExp = Utils.findRequiredViewAsType(source, R.id.ll_pte_exp, "field 'llPteExp'", LinearLayout.class);
        target.llPteExp0 = Utils.findRequiredViewAsType(source, R.id.ll_pte_exp0, "field 'llPteExp0'", LinearLayout.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
        // Looked up as a plain View, since it fills postclock and also takes the listener.
        view = Utils.findRequiredView(source, R.id.postclock, "field 'postclock' and method 'onViewClick'");
        target.postclock = Utils.castView(view, R.id.postclock, "field 'postclock'", RelativeLayout.class);
        viewPostclock = view;
        // Every listener captures target and calls the same onViewClick, which must branch on the
        // view's id; the debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClick'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        viewTvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pearson, "field 'pearson' and method 'onViewClick'");
        target.pearson = Utils.castView(view, R.id.pearson, "field 'pearson'", ImageView.class);
        viewPearson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the click is bound here: no field receives this view, so the message names just the
        // method.
        view = Utils.findRequiredView(source, R.id.ll_practice_read, "method 'onViewClick'");
        viewLlPracticeRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practice_hear, "method 'onViewClick'");
        viewLlPracticeHear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practice_write, "method 'onViewClick'");
        viewLlPracticeWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practice_speak, "method 'onViewClick'");
        viewLlPracticeSpeak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unlike the activity bindings, target stays set until the end of this method.
        T target = this.target;
        // The last step nulls target, so a second unbind after a completed one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only fields the constructor filled are cleared; the four practice entries never had
        // fields.
        target.mCustomIndicator = null;
        target.mSlider = null;
        target.homeClockday = null;
        target.llMenuList = null;
        target.llPteExp = null;
        target.llPteExp0 = null;
        target.mPtrLayout = null;
        target.postclock = null;
        target.tvHistory = null;
        target.pearson = null;

        // Each listener holds the fragment through target, so all seven are removed.
        viewPostclock.setOnClickListener(null);
        viewPostclock = null;
        viewTvHistory.setOnClickListener(null);
        viewTvHistory = null;
        viewPearson.setOnClickListener(null);
        viewPearson = null;
        viewLlPracticeRead.setOnClickListener(null);
        viewLlPracticeRead = null;
        viewLlPracticeHear.setOnClickListener(null);
        viewLlPracticeHear = null;
        viewLlPracticeWrite.setOnClickListener(null);
        viewLlPracticeWrite = null;
        viewLlPracticeSpeak.setOnClickListener(null);
        viewLlPracticeSpeak = null;

        // Done last, so the guard at the top still sees the target until every step above has run.
        this.target = null;
    }
}
