/*
 * Connects an SWTFragment to its view. It finds the question, remaining-time, problem-number and
 * answer text views and the next image view, writes them into the fragment's fields, and sends
 * clicks on the answer and next views to onViewClicked through debouncing listeners. unbind undoes
 * this once; calling it again throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.written.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SWTFragment_ViewBinding<T extends SWTFragment> implements Unbinder {
    protected T target;

    private View answerView;

    private View nextView;

    @UiThread
    public SWTFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // Fetched as a plain View so it can fill tvAnswer and also take the click listener. A
        // missing id throws an exception carrying this description.
        View answerView = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(answerView, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        this.answerView = answerView;
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextView = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(nextView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        this.nextView = nextView;
        // A later setOnClickListener on ivNext inside the fragment replaces this listener. unbind
        // then clears whichever listener is current.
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
        // The first unbind nulls target at its end, so any further call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;

        // Each listener is removed before its reference is dropped, so no click reaches a fragment
        // that has been unbound.
        this.answerView.setOnClickListener(null);
        this.answerView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;

        this.target = null;
    }
}
