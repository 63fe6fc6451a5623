/*
 * A ButterKnife view binder for the single-answer screen. Its constructor looks up each required
 * view by id, assigns it to the activity's fields and wires debouncing click listeners for the
 * right, answer, back and next buttons to onViewClicked. unbind nulls every bound field, detaches
 * the four listeners and then releases the target, so a later call throws.
 */
package com.torbebex.client.ui.activity.read;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CSAActivity_ViewBinding<T extends CSAActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value means the bindings
     * were already released.
     */
    protected T target;

    private View viewTvAnswer;
    /**
     * These views are kept only so their listeners can be removed in unbind.
     */
    private View viewIvRight;
    private View viewIvLeft;
    private View viewIvNext;

    @UiThread
    public CSAActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Unlike the multiple-answer binder, iv_right is also stored in the activity's ivRight
        // field, so it is found once and cast.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        // The debouncing listener forwards to onViewClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPassageMatter = Utils.findRequiredViewAsType(source, R.id.tv_passage_matter, "field 'tvPassageMatter'", TextView.class);
        target.tvPassageTopic = Utils.findRequiredViewAsType(source, R.id.tv_passage_topic, "field 'tvPassageTopic'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // tv_answer is found once and serves both as the tvAnswer field and as a click target.
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        viewTvAnswer = view;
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
        // A second unbind fails fast here instead of calling setOnClickListener on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        // ivRight is cleared along with the other fields because this binder assigned it.
        target.ivRight = null;
        target.tvPassageMatter = null;
        target.tvPassageTopic = null;
        target.rvList = null;
        target.tvCurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;

        // The listeners are detached so the views stop referring back to the activity.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvAnswer.setOnClickListener(null);
        viewTvAnswer = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;

        this.target = null;
    }
}
