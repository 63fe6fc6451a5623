/*
 * Binds MCMFragment's views to their layout ids, routes clicks from five of them to onViewClicked,
 * and undoes all of it in unbind. The constructor looks up each required view in source, casts it
 * and stores it on the target. For clickable views it also keeps the view in a field so unbind can
 * detach the listener. unbind nulls the target's fields, clears the listeners and drops target, so
 * any later call throws.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class MCMFragment_ViewBinding<T extends MCMFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind checks it to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View playButton;
    private View lastButton;
    private View patternButton;
    private View answerButton;
    private View nextButton;
    @UiThread
    public MCMFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        // The description string is used in ButterKnife's error when the id is missing or the view
        // has the wrong type.
        View view=Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playButton=view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one's
        // frame is handled, so a rapid double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               // onViewClicked tells the buttons apart by switching on the view id.
               target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
       lastButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
        target.ivPattern = Utils.castView(view, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
       patternButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
      answerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
      nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment's view fields are null, so code that touches them after
        // onDestroyView finds no views.
        target.sbProgress = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.ivPlay = null;
        target.ivLast = null;
        target.ivPattern = null;
        target.tvQuestion = null;
        target.rvList = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        playButton.setOnClickListener(null);
        playButton = null;
        lastButton.setOnClickListener(null);
        lastButton=null;
        patternButton.setOnClickListener(null);
        patternButton=null;
        answerButton.setOnClickListener(null);
        answerButton=null;
        // This also clears the listener that message 321 in MCMFragment put on the same view.
        nextButton.setOnClickListener(null);
        nextButton=null;

        // Dropping target marks this binding as cleared for the check at the top.
        this.target = null;
    }

}
