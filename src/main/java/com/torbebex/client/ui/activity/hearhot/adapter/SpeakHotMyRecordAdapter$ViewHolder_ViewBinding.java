/*
 * Looks up the five views of one recording row by resource id and writes them into the fields of
 * SpeakHotMyRecordAdapter.ViewHolder, then clears those fields on unbind. The constructor must run
 * first, and unbind may run only once for each binding.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakHotMyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    private SpeakHotMyRecordAdapter.ViewHolder target;

    @UiThread
    public SpeakHotMyRecordAdapter$ViewHolder_ViewBinding(SpeakHotMyRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, so the layout must contain all five ids with these widget types.
        target.ivMyRecordIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_record_icon, "field 'ivMyRecordIcon'", RoundedImageView.class);
        target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.ivRecordMore = Utils.findRequiredViewAsType(source, R.id.iv_record_more, "field 'ivRecordMore'", ImageView.class);
        target.ivRecordShare = Utils.findRequiredViewAsType(source, R.id.iv_record_share, "field 'ivRecordShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakHotMyRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMyRecordIcon = null;
        target.qSound = null;
        target.tvRecordTime = null;
        target.ivRecordMore = null;
        target.ivRecordShare = null;
    }
}
