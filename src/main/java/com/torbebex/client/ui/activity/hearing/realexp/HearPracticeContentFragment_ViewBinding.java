/*
 * Connects HearPracticeContentFragment's fields to its layout: the list, the topic type label, the
 * topic type chooser, the three filter tabs, tvAll and the filter row. Five of these views
 * (ChoiceType, tvCurrent, tvOrderBy, tvNodo and tvAll) pass clicks to the fragment's
 * onViewClicked, which switches on the view id. Each lookup throws if its id is absent or the view
 * has another type, so the layout must hold all eight ids. unbind clears the fragment's fields
 * first, then uses the saved clickable views to drop their listeners, and it may run only once.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class HearPracticeContentFragment_ViewBinding implements Unbinder {
    private HearPracticeContentFragment target;

    /**
     * Own references to the five clickable views; unbind needs them because it has already nulled
     * the matching fragment fields when it removes the listeners.
     */
    private View viewChoiceType;
    private View viewCurrent;
    private View viewOrderBy;
    private View viewNodo;
    private View viewAll;

    @UiThread
    public HearPracticeContentFragment_ViewBinding(final HearPracticeContentFragment target, View source) {
        this.target = target;

        View view;
        // Views with no click handler are found and cast in a single call.
        target.scontentLv = Utils.findRequiredViewAsType(source, R.id.scontent_lv, "field 'scontentLv'", OptimumRecyclerView.class);
        target.tvTopicTypes = Utils.findRequiredViewAsType(source, R.id.tv_topicTypes, "field 'tvTopicTypes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ChoiceType, "field 'ChoiceType' and method 'onViewClicked'");
        target.ChoiceType = Utils.castView(view, R.id.ChoiceType, "field 'ChoiceType'", LinearLayout.class);
        viewChoiceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onViewClicked'");
        target.tvCurrent = Utils.castView(view, R.id.tv_current, "field 'tvCurrent'", TextView.class);
        viewCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_orderBy, "field 'tvOrderBy' and method 'onViewClicked'");
        target.tvOrderBy = Utils.castView(view, R.id.tv_orderBy, "field 'tvOrderBy'", TextView.class);
        viewOrderBy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nodo, "field 'tvNodo' and method 'onViewClicked'");
        target.tvNodo = Utils.castView(view, R.id.tv_nodo, "field 'tvNodo'", TextView.class);
        viewNodo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // radioGp is cast to LinearLayout here to match this fragment's field, while the list
        // fragment's binding casts its own radio_gp to RadioGroup.
        target.radioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearPracticeContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scontentLv = null;
        target.tvTopicTypes = null;
        target.ChoiceType = null;
        target.tvCurrent = null;
        target.tvOrderBy = null;
        target.tvNodo = null;
        target.tvAll = null;
        target.radioGp = null;

        // Removing each listener releases that anonymous listener's hold on the fragment.
        viewChoiceType.setOnClickListener(null);
        viewChoiceType = null;
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
        viewOrderBy.setOnClickListener(null);
        viewOrderBy = null;
        viewNodo.setOnClickListener(null);
        viewNodo = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
