/*
 * Binds SWTActivity's views for ButterKnife. Five text views are stored on the activity's fields,
 * and the answer, left, right and next views get click listeners that call onViewClicked with the
 * clicked view. unbind nulls the fields, detaches all four listeners and marks the binding
 * cleared.
 */
package com.torbebex.client.ui.activity.written;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SWTActivity_ViewBinding<T extends SWTActivity> implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept so unbind can detach their listeners; left, right and next
     * have no field on the activity.
     */
    private View tvAnswerView;
    private View ivLeftView;
    private View ivRightView;
    private View ivNextView;


    @UiThread
    public SWTActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view type differs, and the
        // quoted text names what needed it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        tvAnswerView = view;
        // Debouncing suppresses rapid repeat clicks; onViewClicked branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are looked up only to attach a click handler.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;

        // Removing the listeners releases their hold on the activity.
        tvAnswerView.setOnClickListener(null);
        tvAnswerView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;

        this.target = null;
    }
}
