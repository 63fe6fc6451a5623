/*
 * Connects ChangeDepoActivity's view fields to views in its layout. Clicks on the back icon, the
 * edit button and the reset button are routed to onViewClicked. Those three views are kept in
 * their own fields so unbind can detach their listeners; the other views are only assigned. unbind
 * nulls every activity field and every stored view, and may run only once.
 */
package com.torbebex.client.ui.activity.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangeDepoActivity_ViewBinding implements Unbinder {
    private ChangeDepoActivity target;
    private View ivLeftView;
    private View btResetView;
    private View btEditView;

    @UiThread
    public ChangeDepoActivity_ViewBinding(final ChangeDepoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rvDepo = Utils.findRequiredViewAsType(source, R.id.rv_depo, "field 'rvDepo'", RecyclerView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvDepoIngName = Utils.findRequiredViewAsType(source, R.id.tv_depo_ing_name, "field 'tvDepoIngName'", TextView.class);
        target.tvLearnedCount = Utils.findRequiredViewAsType(source, R.id.tv_learned_count, "field 'tvLearnedCount'", TextView.class);
        target.tvEveryDayCount = Utils.findRequiredViewAsType(source, R.id.tv_every_day_count, "field 'tvEveryDayCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'onViewClicked'");
        target.btReset = Utils.castView(view, R.id.bt_reset, "field 'btReset'", TextView.class);
        btResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit button has no field on the activity, only the click method, so this binding's
        // own reference is the only handle for removing its listener.
        view = Utils.findRequiredView(source, R.id.bt_edit, "method 'onViewClicked'");
        btEditView = view;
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
        ChangeDepoActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.rvDepo = null;
        target.ivCover = null;
        target.tvDepoIngName = null;
        target.tvLearnedCount = null;
        target.tvEveryDayCount = null;
        target.btReset = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // click callbacks after unbind.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        btResetView.setOnClickListener(null);
        btResetView = null;
        btEditView.setOnClickListener(null);
        btEditView = null;
    }
}
