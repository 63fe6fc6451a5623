/*
 * Connects a WEFragment to its view. It looks up the question, remaining-time, problem-number and
 * answer text views and the next image view, assigns them to the fragment, and passes clicks on
 * the answer and next views to onViewClicked through debouncing listeners. unbind reverses this
 * once; a second call throws IllegalStateException.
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

public class WEFragment_ViewBinding<T extends WEFragment> implements Unbinder {
    protected T target;

    private View answerView;

    private View nextView;

    @UiThread
    public WEFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // Kept as a plain View so the same instance serves as tvAnswer and as a click source. An
        // absent id throws an exception carrying this description.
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
        // The fragment later replaces this listener when it handles message 321. unbind clears
        // whatever listener the view holds at that point.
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
        // target is nulled at the end of the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;

        // Each listener is detached before its reference is released, so the views cannot call
        // back into an unbound fragment.
        this.answerView.setOnClickListener(null);
        this.answerView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;

        this.target = null;
    }
}
