/*
 * Binds SSTFragment's views and clicks: ButterKnife.bind in the fragment's onCreateView creates
 * this class, whose constructor finds each view by id, stores it in the fragment's package-visible
 * field and gives the five clickable views a listener that forwards to onViewClicked. The same
 * object is returned as the fragment's Unbinder, and its unbind, called from onDestroyView, nulls
 * those fields and detaches the listeners.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SSTFragment_ViewBinding<T extends SSTFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind clears it, which also marks the binding as spent.
     */
    protected T target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View playView,lastView,patternView,answerView,nextView;

    @UiThread
    public SSTFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the
        // view has another type, so layout mismatches show up at bind time.
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        playView = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(playView, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        // DebouncingOnClickListener ignores a click arriving before the previous accepted click's
        // frame has passed, so a double tap runs onViewClicked once.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        lastView = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(lastView, R.id.iv_last, "field 'ivLast'", ImageView.class);
        lastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        patternView = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
        target.ivPattern = Utils.castView(patternView, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
        patternView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);


        answerView = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(answerView, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        nextView = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(nextView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sbProgress = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.ivPlay = null;
        target.ivLast = null;
        target.ivPattern = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;

        // Detaching clears whatever listener the view holds at that moment, including the submit
        // listener that message 321 may have put on the next button.
        playView.setOnClickListener(null);
        playView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        patternView.setOnClickListener(null);
        patternView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
