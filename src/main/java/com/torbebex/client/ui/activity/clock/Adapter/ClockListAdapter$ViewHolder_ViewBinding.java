/*
 * Connects the nine view fields of ClockListAdapter.ViewHolder to the views with matching ids in
 * an inflated card layout, and clears them again later. ButterKnife.bind on the holder finds this
 * class by the holder's binary class name and builds an instance. The constructor fills every
 * field, and unbind reverses that once.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private ClockListAdapter.ViewHolder target;

    @UiThread
    public ClockListAdapter$ViewHolder_ViewBinding(ClockListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and it names the field from the description string. A layout missing any of
        // these ids therefore fails when the holder is created, not when the field is first used.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        target.voiceRv = Utils.findRequiredViewAsType(source, R.id.voice_rv, "field 'voiceRv'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
        target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
        target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockListAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvTime = null;
        target.ivIcon = null;
        target.voiceRv = null;
        target.tvContent = null;
        target.tvLoadMore = null;
        target.tvUp = null;
        target.tvOld = null;
        target.tvNow = null;
    }
}
