/*
 * Connects UserMessageActivity's @BindView fields and its onViewClicked handler to views found
 * under the given root view. The constructor looks up each required id and casts the view to the
 * field's type. For the back arrow, the banner close button and the banner open button, it also
 * installs a debouncing listener that forwards to onViewClicked, and keeps a reference to each of
 * those views. unbind uses those references to remove the listeners and sets every bound field
 * back to null.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private UserMessageActivity target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View ivLeftView;
    private View ivSignCloseView;
    private View tvOpenView;

    @UiThread
    public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout. The description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing wrapper drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", OptimumRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sign_close, "field 'ivSignClose' and method 'onViewClicked'");
        target.ivSignClose = Utils.castView(view, R.id.iv_sign_close, "field 'ivSignClose'", ImageView.class);
        ivSignCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        tvOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMessageActivity target = this.target;
        // A second unbind call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.messageRv = null;
        target.noData = null;
        target.headAll = null;
        target.ivSignClose = null;
        target.tvOpen = null;
        target.rlSign = null;

        // Removing the listeners breaks the link from the views back to the activity, on top of
        // setting the fields to null.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivSignCloseView.setOnClickListener(null);
        ivSignCloseView = null;
        tvOpenView.setOnClickListener(null);
        tvOpenView = null;
    }
}
