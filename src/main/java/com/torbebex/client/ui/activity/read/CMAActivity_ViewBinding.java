/*
 * A ButterKnife view binder for the multiple-answer screen. Its constructor finds each required
 * view in source by id, stores it in the activity's fields and attaches debouncing click
 * listeners. These listeners route the answer, back, right and next buttons to onViewClicked.
 * unbind reverses this by nulling the activity's fields and detaching the listeners.
 */
package com.torbebex.client.ui.activity.read;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CMAActivity_ViewBinding<T extends CMAActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; it is null afterwards, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * The clicked views are kept here only so unbind can remove their listeners; only tv_answer is
     * also stored in an activity field.
     */
    private View viewTvAnswer;
    private View viewIvLeft;
    private View viewIvRight;
    private View viewIvNext;

    @UiThread
    public CMAActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPassageMatter = Utils.findRequiredViewAsType(source, R.id.tv_passage_matter, "field 'tvPassageMatter'", TextView.class);
        target.tvPassageTopic = Utils.findRequiredViewAsType(source, R.id.tv_passage_topic, "field 'tvPassageTopic'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // tv_answer is both a field and a click target, so it is looked up once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        viewTvAnswer = view;
        // Every listener forwards to the same onViewClicked, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.tvPassageMatter = null;
        target.tvPassageTopic = null;
        target.rvList = null;
        target.tvCurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;

        // The listeners are detached so the views no longer hold references back to the activity
        // through these callbacks.
        viewTvAnswer.setOnClickListener(null);
        viewTvAnswer = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;

        this.target = null;
    }
}
