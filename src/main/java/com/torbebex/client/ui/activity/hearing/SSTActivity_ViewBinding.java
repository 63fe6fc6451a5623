/*
 * Connects SSTActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's fields, and routes clicks on seven views to onViewClicked through a debouncing
 * listener. Views that get listeners are also kept in this object's own fields so that unbind can
 * detach the listeners, null the activity's fields and then drop the target. A second unbind
 * throws, because target is already null by then.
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

public class SSTActivity_ViewBinding<T extends SSTActivity> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * These view fields exist only so that unbind can remove the listeners that were attached.
     */
    private View viewIvLeft;

    private View viewIvRight;

    private View viewIvLast;

    private View viewIvPlay;

    private View viewIvNext;

    private View viewTvAnswer;

    private View viewIvPattern;

    @UiThread
    public SSTActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        View view;
        // A single lookup serves both the field and the listener, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        viewIvPlay = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        viewTvAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
        target.ivPattern = Utils.castView(view, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
        viewIvPattern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_right gets a listener, but onViewClicked has no case for its id, so clicks on it
        // change nothing.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
        viewIvLast = view;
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

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing bindings is a one-time action; the null target marks that it has already
        // happened.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.ivPlay = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivPattern = null;
        target.tvSurType = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewTvAnswer.setOnClickListener(null);
        viewTvAnswer = null;
        viewIvPattern.setOnClickListener(null);
        viewIvPattern = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewIvLast.setOnClickListener(null);
        viewIvLast = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;

        // Nulling target last is what makes the check above reject a second call.
        this.target = null;
    }
}
