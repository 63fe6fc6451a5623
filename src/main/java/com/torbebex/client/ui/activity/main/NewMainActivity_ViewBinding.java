/*
 * Binds NewMainActivity's ViewPager and AlphaIndicator fields from its view tree and clears them
 * on unbind; both lookups are required and throw IllegalStateException if an id is missing or the
 * view type differs.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.lzy.widget.AlphaIndicator;

public class NewMainActivity_ViewBinding implements Unbinder {
    private NewMainActivity target;

    @UiThread
    public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", AlphaIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a repeated unbind throw instead of silently
        // succeeding.
        NewMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.alphaIndicator = null;
    }
}
