/*
 * Binds the fragment's view fields by id and connects the start button to onViewClicked through a
 * debouncing click listener. unbind clears these references and the listener.
 */
package com.torbebex.client.ui.fragment.word;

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

public class CutWordListFragment_ViewBinding implements Unbinder {
    private CutWordListFragment target;

    /**
     * Kept so unbind can remove the click listener from the start button.
     */
    private View startReviewView;

    @UiThread
    public CutWordListFragment_ViewBinding(final CutWordListFragment target, View source) {
        this.target = target;

        // Each required lookup throws with the field name in its message if the layout lacks that
        // id.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", OptimumRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_start_review, "field 'tvStartReview' and method " +
                "'onViewClicked'");
        target.tvStartReview = Utils.castView(view, R.id.tv_start_review, "field 'tvStartReview'",
                TextView.class);
        startReviewView = view;
        // ButterKnife's debouncing listener drops a repeated click that comes right after the
        // first one, so one quick double tap starts a single session.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CutWordListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.tvStartReview = null;
        target.llEmpty = null;
        target.tvEmpty = null;
        target.tvTotalCount = null;

        startReviewView.setOnClickListener(null);
        startReviewView = null;
    }
}
