/*
 * Ties the week, date and row views of ClockWeekAdapter.ViewHolder to their ids in the date cell
 * layout, and releases them on unbind.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ClockWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClockWeekAdapter.ViewHolder target;

    @UiThread
    public ClockWeekAdapter$ViewHolder_ViewBinding(ClockWeekAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or wrong view type throws here with the field name, when the holder is
        // created.
        target.itemTvWeek = Utils.findRequiredViewAsType(source, R.id.item_tv_week, "field 'itemTvWeek'", TextView.class);
        target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
        target.rlWeek = Utils.findRequiredViewAsType(source, R.id.rl_week, "field 'rlWeek'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockWeekAdapter.ViewHolder target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvWeek = null;
        target.itemTvDate = null;
        target.rlWeek = null;
    }
}
