/*
 * Fills a TabItemAdapter row holder with its title, container and nested list views, each found by
 * id inside the row view. The holder's constructor creates this binding through ButterKnife.bind,
 * so the fields are set before the adapter first binds data to the row. unbind clears the three
 * fields.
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

public class TabItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TabItemAdapter.ViewHolder target;

    /**
     * Each view must exist in the row layout with the listed class; otherwise binding stops with
     * an exception naming the field.
     */
    @UiThread
    public TabItemAdapter$ViewHolder_ViewBinding(TabItemAdapter.ViewHolder target, View source) {
        this.target = target;
        target.hearItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_item_title, "field 'hearItemTitle'", TextView.class);
        target.hearItemRl = Utils.findRequiredViewAsType(source, R.id.hear_item_rl, "field 'hearItemRl'", RelativeLayout.class);
        target.hearItemRv = Utils.findRequiredViewAsType(source, R.id.hear_item_rv, "field 'hearItemRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws IllegalStateException.
        TabItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hearItemTitle = null;
        target.hearItemRl = null;
        target.hearItemRv = null;
    }
}
