/*
 * Connects a MeFragment to the views of its inflated layout and sends taps on six of them to the
 * fragment's onViewClicked. The constructor finds each view by resource id inside source, casts it
 * to the type of the matching fragment field and assigns it. Views that also take taps are kept in
 * private fields so their listeners can be removed later. unbind undoes all of this: it nulls the
 * fragment's twelve view fields, detaches the six listeners, drops its own references and clears
 * target last, so a second unbind throws.
 */
package com.torbebex.client.ui.fragment.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * This field and the five below hold only the tappable views, so unbind can still reach them
     * to detach listeners after the fragment's own fields have been nulled.
     */
    private View viewTvLoginStatus;

    private View viewIvAvatar;

    private View viewIvLoginStatus;

    private View viewMeVip;

    private View viewMeTvIntr;

    private View viewMeBecome;

    /**
     * Runs on the UI thread after the layout is inflated. Every lookup is required, so a layout
     * missing any of these ids fails here instead of leaving a field null.
     */
    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // Tappable views are first found as a plain View so the same reference can be saved for
        // unbind and given a listener. The description string names both the field and the handler
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_login_status, "field 'tvLoginStatus' and method 'onViewClicked'");
        target.tvLoginStatus = Utils.castView(view, R.id.tv_login_status, "field 'tvLoginStatus'", TextView.class);
        viewTvLoginStatus = view;
        // All six listeners forward to the same onViewClicked and pass the tapped view, which is
        // how the handler tells them apart. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
        target.tvUseProgress = Utils.findRequiredViewAsType(source, R.id.tv_use_progress, "field 'tvUseProgress'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_me, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_login_status, "field 'ivLoginStatus' and method 'onViewClicked'");
        target.ivLoginStatus = Utils.castView(view, R.id.iv_login_status, "field 'ivLoginStatus'", ImageView.class);
        viewIvLoginStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_vip, "field 'meVip' and method 'onViewClicked'");
        target.meVip = Utils.castView(view, R.id.me_vip, "field 'meVip'", ImageView.class);
        viewMeVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.meTvVip = Utils.findRequiredViewAsType(source, R.id.me_tv_vip, "field 'meTvVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_tv_intr, "field 'meTvIntr' and method 'onViewClicked'");
        target.meTvIntr = Utils.castView(view, R.id.me_tv_intr, "field 'meTvIntr'", TextView.class);
        viewMeTvIntr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_become, "field 'meBecome' and method 'onViewClicked'");
        target.meBecome = Utils.castView(view, R.id.me_become, "field 'meBecome'", TextView.class);
        viewMeBecome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call once, on the UI thread, when the fragment's views go away. Overrides must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all twelve bound fields, including the ones with no click handler such as the tab
        // layout and the pager, so the fragment keeps no view after this.
        target.tvUserName = null;
        target.tvLoginStatus = null;
        target.ivAvatar = null;
        target.tvUseTime = null;
        target.tvUseProgress = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.ivLoginStatus = null;
        target.meVip = null;
        target.meTvVip = null;
        target.meTvIntr = null;
        target.meBecome = null;

        // Listeners are removed through the saved references because the fragment fields were
        // already nulled above. Clearing them stops the anonymous listeners, which capture target,
        // from keeping the fragment reachable through a view.
        viewTvLoginStatus.setOnClickListener(null);
        viewTvLoginStatus = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewIvLoginStatus.setOnClickListener(null);
        viewIvLoginStatus = null;
        viewMeVip.setOnClickListener(null);
        viewMeVip = null;
        viewMeTvIntr.setOnClickListener(null);
        viewMeTvIntr = null;
        viewMeBecome.setOnClickListener(null);
        viewMeBecome = null;

        // Cleared last, so a repeated unbind fails the check above instead of touching the
        // already-nulled fields.
        this.target = null;
    }
}
