/*
 * Connects a WEActivity to its layout. The constructor finds the title, question, remaining-time,
 * problem-number and answer text views by id and stores them in the activity's fields. It also
 * sends clicks on the answer view and on the left, right and next image views to the activity's
 * onViewClicked. Those four clickable views are kept in this object so that unbind can detach
 * their listeners. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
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

public class WEActivity_ViewBinding<T extends WEActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null last, and that is how a
     * repeated unbind is detected.
     */
    protected T target;

    private View answerView;

    private View leftView;

    private View rightView;

    private View nextView;

    @UiThread
    public WEActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // The view is looked up as a plain View first, so the same instance can be cast into
        // tvAnswer and also given a click listener. The description string appears in the
        // exception thrown if the id is missing from the layout.
        View answerView = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(answerView, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        this.answerView = answerView;
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The left, right and next views only carry clicks. The activity has no field for them, so
        // this object holds the only reference used to detach them.
        View leftView = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        this.leftView = leftView;
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // so a quick double tap reaches onViewClicked only once.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rightView = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        this.rightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextView = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        this.nextView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind ends here, because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into an activity that has been unbound.
        this.answerView.setOnClickListener(null);
        this.answerView = null;
        this.leftView.setOnClickListener(null);
        this.leftView = null;
        this.rightView.setOnClickListener(null);
        this.rightView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;

        this.target = null;
    }
}
