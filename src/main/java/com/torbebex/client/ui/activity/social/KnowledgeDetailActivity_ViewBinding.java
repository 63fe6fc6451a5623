/*
 * Binds KnowledgeDetailActivity's views: the constructor finds each required view in the source
 * view and assigns it to the activity's field. Clicks on iv_left go through a debouncing listener
 * to onViewClicked. unbind clears the fields and detaches that listener, and it can run only once.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
    private KnowledgeDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's field has been
     * cleared.
     */
    private View ivLeftView;

    @UiThread
    public KnowledgeDetailActivity_ViewBinding(final KnowledgeDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailActivity target = this.target;
        // A second unbind call fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.rvCommentList = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
