/*
 * Fills a TabItemAdapter1 row holder with the title, container and nested list views from the
 * shared row layout, looking each up by id under the row view. ButterKnife.bind in the holder
 * constructor creates it, and unbind nulls the three fields again.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class TabItemAdapter1$ViewHolder_ViewBinding implements Unbinder {
    private TabItemAdapter1.ViewHolder target;

    /**
     * Binding fails with an exception naming the field if any of the three views is missing or has
     * another class.
     */
    @UiThread
    public TabItemAdapter1$ViewHolder_ViewBinding(TabItemAdapter1.ViewHolder target, View source) {
        this.target = target;
        target.hearItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_item_title, "field 'hearItemTitle'", TextView.class);
        target.hearItemRl = Utils.findRequiredViewAsType(source, R.id.hear_item_rl, "field 'hearItemRl'", RelativeLayout.class);
        target.hearItemRv = Utils.findRequiredViewAsType(source, R.id.hear_item_rv, "field 'hearItemRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null after the first unbind, so a repeat call throws IllegalStateException.
        TabItemAdapter1.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hearItemTitle = null;
        target.hearItemRl = null;
        target.hearItemRv = null;
    }
}
