/*
 * Binds UserRuleActivity's nine fields to views found by id and wires three of them (back icon,
 * user agreement row, privacy row) to the activity's onViewClicked. Those three views are also
 * kept in this object so unbind can take their listeners off again. Each click goes through a
 * debouncing listener that calls back into the target captured at construction. unbind clears the
 * target, nulls every field and detaches the three listeners, and it may run only once.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class UserRuleActivity_ViewBinding implements Unbinder {

    private UserRuleActivity target;

    /**
     * The three clickable views are held here, separate from the target's fields, so unbind can
     * reach them after it has nulled those fields.
     */
    private View ivLeftView;

    private View rlUserRuleView;

    private View rlYinsiView;

    @UiThread
    public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves as both a field and a click source, so it is found once and then
        // cast. The quoted text names both uses for the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a double tap cannot open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The target parameter is captured here, so clicks still reach the activity
                // through the listener until unbind removes it.
                target.onViewClicked(clicked);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        // Same find, cast, keep and listen steps as the back icon, for the user agreement row.
        view = Utils.findRequiredView(source, R.id.rl_user_rule, "field 'rlUserRule' and method 'onViewClicked'");
        target.rlUserRule = Utils.castView(view, R.id.rl_user_rule, "field 'rlUserRule'", LinearLayout.class);
        rlUserRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same steps again for the privacy row. Every clickable id calls the one onViewClicked,
        // which switches on the view id.
        view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onViewClicked'");
        target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", LinearLayout.class);
        rlYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRuleActivity target = this.target;
        // A second unbind throws, because both target and the kept views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.llWeFreeMode = null;
        target.headAll = null;
        target.rlUserRule = null;
        target.rlYinsi = null;

        // Detaching the listeners stops the views from holding the anonymous listeners and,
        // through them, the activity after unbind.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        rlUserRuleView.setOnClickListener(null);
        rlUserRuleView = null;
        rlYinsiView.setOnClickListener(null);
        rlYinsiView = null;
    }
}
