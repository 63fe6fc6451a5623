/*
 * Wires the views of a HearExpDetailActivity layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor looks up each view in source by id,
 * casts it to the field's type and stores it on target. It also keeps the four clickable views
 * here so unbind can detach their listeners. unbind may run only once after construction: it nulls
 * every bound field and listener, and any later call throws.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class HearExpDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HearExpDetailActivity target;

    /**
     * Held only so unbind can remove the click listeners; the activity's fields hold the same
     * views.
     */
    private View ivLeftView;
    private View ivLastView;
    private View ivCollectView;
    private View ivNextView;

    @UiThread
    public HearExpDetailActivity_ViewBinding(HearExpDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field and method when the id is
        // absent from source, so a layout without any of these ids fails here instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound without click handling, so no reference to them is kept for
        // unbind.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.jijingVp = Utils.findRequiredViewAsType(source, R.id.jijing_vp, "field 'jijingVp'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.goPrac = Utils.findRequiredViewAsType(source, R.id.go_prac, "field 'goPrac'", ImageView.class);
        target.goPracL = Utils.findRequiredViewAsType(source, R.id.go_prac_l, "field 'goPracL'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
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
        // Copying to a local and clearing the field first means a second unbind call hits the null
        // check and throws.
        HearExpDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.jijingVp = null;
        target.ivLast = null;
        target.ivCollect = null;
        target.goPrac = null;
        target.goPracL = null;
        target.ivShare = null;
        target.ivNext = null;

        // Removing the listeners stops the views from keeping the anonymous classes, and through
        // them the old activity, reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
    }
}
