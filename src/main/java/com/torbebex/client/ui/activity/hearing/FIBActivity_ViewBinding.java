/*
 * Connects FIBActivity's view fields and click handling to its layout, and undoes both on
 * unbind(). Each of the seven clickable ids forwards to target.onViewClicked through Butter
 * Knife's DebouncingOnClickListener. Clickable views are also kept in private fields so unbind()
 * can detach their listeners. The constructor must run on the UI thread with a source containing
 * every required id; otherwise the lookups throw. After unbind() the target is dropped, and a
 * second unbind() throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.hearing;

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
import com.torbebex.client.widgets.fillbank.FillBlankView;

/**
 * 听力:填空
 */
public class FIBActivity_ViewBinding<T extends FIBActivity> implements Unbinder {
    /**
     * Holds the activity until unbind(); the anonymous listeners reach it through the final
     * constructor parameter.
     */
    protected T target;
    /**
     * These seven references exist only so unbind() can remove the listeners set in the
     * constructor.
     */
    private View playView;
    private View answerView;
    private View nextView;
    private View patternView;
    private View leftView;
    private View rightView;
    private View lastView;

    @UiThread
    public FIBActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        // findRequiredView followed by castView lets one lookup serve both as the typed field and
        // as the click target. The description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding, so a fast double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", FillBlankView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
        target.ivPattern = Utils.castView(view, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
        patternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three ids are needed only for clicks, so no field on the target is assigned; they
        // still must exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
        lastView = view;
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
        // Throws on a second call, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.ivPlay = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.tvQuestion = null;
        target.ivNext = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.ivPattern = null;

        // Removing the listeners stops the views from reaching the target after unbinding; the
        // views are then dropped as well.
        playView.setOnClickListener(null);
        playView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        patternView.setOnClickListener(null);
        patternView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        // Cleared last, after fields and listeners, so the null check above marks a completed
        // unbind.
        this.target = null;
    }
}
