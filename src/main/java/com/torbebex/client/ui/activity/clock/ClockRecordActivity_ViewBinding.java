/*
 * Connects the views of the clock record screen to the fields of a ClockRecordActivity and sends
 * taps on the close button and the club text to its onViewClicked. The constructor finds each view
 * by id in the root view and checks its type. It keeps the two clickable views so unbind can
 * remove their listeners after clearing the activity's fields. A second unbind call throws.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ClockRecordActivity_ViewBinding implements Unbinder {
    private ClockRecordActivity target;

    /**
     * Only these two views get listeners; the other bound views take no taps through this class.
     */
    private View viewIvClose;
    private View viewWechatClub;

    @UiThread
    public ClockRecordActivity_ViewBinding(ClockRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        // The close view is looked up, cast and saved before its listener is attached, so unbind
        // can find it again.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wechat_club, "field 'wechatClub' and method 'onViewClicked'");
        target.wechatClub = Utils.castView(view, R.id.wechat_club, "field 'wechatClub'", TextView.class);
        viewWechatClub = view;
        // Tapping the club view goes through the same debounced handler as the close view, so the
        // activity tells the two apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.inviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
        target.clockDetailRv = Utils.findRequiredViewAsType(source, R.id.clock_detail_rv, "field 'clockDetailRv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockRecordActivity target = this.target;
        // A second unbind sees the nulled target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardTitle = null;
        target.ivClose = null;
        target.ivRecord = null;
        target.wechatClub = null;
        target.tvPerson = null;
        target.inviteTv = null;
        target.clockDetailRv = null;

        // Listeners are removed after the fields are cleared; a constructor that finished has
        // always set both saved views.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewWechatClub.setOnClickListener(null);
        viewWechatClub = null;
    }
}
