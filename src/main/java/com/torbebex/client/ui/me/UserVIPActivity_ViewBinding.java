/*
 * Connects UserVIPActivity's @BindView fields and its onViewClicked handler to views found under
 * the given root view. Each id is looked up as a required view and cast to the field's type. The
 * back arrow and the action button also get a debouncing click listener that forwards to
 * onViewClicked, and the binding keeps a reference to each of those two views. unbind may run only
 * once: it sets all nine bound fields to null, removes both listeners, and clears the target so
 * that a second call throws.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class UserVIPActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how repeated unbinding is detected.
     */
    private UserVIPActivity target;

    /**
     * Only the two clickable views are kept, so unbind can remove their listeners.
     */
    private View ivLeftView;
    private View uservipPostView;

    @UiThread
    public UserVIPActivity_ViewBinding(final UserVIPActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.uservipIcon = Utils.findRequiredViewAsType(source, R.id.uservip_icon, "field 'uservipIcon'", ImageView.class);
        target.uservipName = Utils.findRequiredViewAsType(source, R.id.uservip_name, "field 'uservipName'", TextView.class);
        target.uservipVip = Utils.findRequiredViewAsType(source, R.id.uservip_vip, "field 'uservipVip'", ImageView.class);
        target.uservipVipTime = Utils.findRequiredViewAsType(source, R.id.uservip_vip_time, "field 'uservipVipTime'", TextView.class);
        target.uservipItem1 = Utils.findRequiredViewAsType(source, R.id.uservip_item1, "field 'uservipItem1'", TextView.class);
        target.uservipItem2 = Utils.findRequiredViewAsType(source, R.id.uservip_item2, "field 'uservipItem2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uservip_post, "field 'uservipPost' and method 'onViewClicked'");
        target.uservipPost = Utils.castView(view, R.id.uservip_post, "field 'uservipPost'", TextView.class);
        uservipPostView = view;
        // The same debouncing forwarder as the back arrow, so both end up in onViewClicked's
        // switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVIPActivity target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.uservipIcon = null;
        target.uservipName = null;
        target.uservipVip = null;
        target.uservipVipTime = null;
        target.uservipItem1 = null;
        target.uservipItem2 = null;
        target.uservipPost = null;

        // Setting each listener to null stops the clickable views from holding a reference back to
        // the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        uservipPostView.setOnClickListener(null);
        uservipPostView = null;
    }
}
