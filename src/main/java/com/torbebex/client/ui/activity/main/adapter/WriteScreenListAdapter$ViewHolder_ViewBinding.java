/*
 * Binds the icon, container and label views of a WriteScreenListAdapter row by id lookup under the
 * row root and casts them to the holder's field types; unbind nulls them and clears target, so a
 * second call throws.
 */
package com.torbebex.client.ui.activity.main.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WriteScreenListAdapter$ViewHolder_ViewBinding<T extends WriteScreenListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WriteScreenListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // itemIcon must be a RoundedImageView in the row layout or this cast fails; the other two
        // views must be a RelativeLayout and a TextView.
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", RoundedImageView.class);
        target.writeItemScreenRl = Utils.findRequiredViewAsType(source, R.id.write_item_screen_rl, "field 'writeItemScreenRl'", RelativeLayout.class);
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIcon = null;
        target.writeItemScreenRl = null;
        target.itemTv = null;

        this.target = null;
    }
}
