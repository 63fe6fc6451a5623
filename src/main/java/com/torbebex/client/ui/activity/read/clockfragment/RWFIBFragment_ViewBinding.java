/*
 * Binds RWFIBFragment's views for ButterKnife. The constructor finds each required view in the
 * inflated layout, stores it on the fragment and routes clicks on the answer and next views to
 * onViewClicked; unbind undoes all of this. The fragment creates the binding through
 * ButterKnife.bind and releases it in onDestroyView.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;

public class RWFIBFragment_ViewBinding<T extends RWFIBFragment> implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View tvAnswerView;
    private View ivNextView;


    @UiThread
    public RWFIBFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.fsbView = Utils.findRequiredViewAsType(source, R.id.fsb_view, "field 'fsbView'", FillSelectBlankView.class);
        target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        tvAnswerView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked,
        // which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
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
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.fsbView = null;
        target.tvCurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;

        // Removing the listeners drops their hold on the fragment.
        tvAnswerView.setOnClickListener(null);
        tvAnswerView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;

        this.target = null;
    }
}
