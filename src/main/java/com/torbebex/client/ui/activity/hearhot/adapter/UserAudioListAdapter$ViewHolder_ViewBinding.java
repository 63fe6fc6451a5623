/*
 * Looks up the ten views of one UserAudioListAdapter row by resource id and stores them in the
 * ViewHolder. These cover the label, the nested audio list and the recording controls. unbind sets
 * every one of them back to null and may run only once for each binding.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class UserAudioListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which marks the binding as cleared.
     */
    private UserAudioListAdapter.ViewHolder target;

    @UiThread
    public UserAudioListAdapter$ViewHolder_ViewBinding(UserAudioListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type, so
        // the layout must keep all ten ids with these widget types.
        target.blueCircle = Utils.findRequiredViewAsType(source, R.id.blue_circle, "field 'blueCircle'", TextView.class);
        target.tvRecordTag = Utils.findRequiredViewAsType(source, R.id.tv_record_tag, "field 'tvRecordTag'", TextView.class);
        target.rlRecordTag = Utils.findRequiredViewAsType(source, R.id.rl_record_tag, "field 'rlRecordTag'", LinearLayout.class);
        target.rvUseraudioPlay = Utils.findRequiredViewAsType(source, R.id.rv_useraudio_play, "field 'rvUseraudioPlay'", RecyclerView.class);
        target.ivRecordChange = Utils.findRequiredViewAsType(source, R.id.iv_record_change, "field 'ivRecordChange'", ImageView.class);
        target.tvRecordChange = Utils.findRequiredViewAsType(source, R.id.tv_record_change, "field 'tvRecordChange'", TextView.class);
        target.rlRecordComit = Utils.findRequiredViewAsType(source, R.id.rl_record_comit, "field 'rlRecordComit'", LinearLayout.class);
        target.tvRecordCancle = Utils.findRequiredViewAsType(source, R.id.tv_record_cancle, "field 'tvRecordCancle'", TextView.class);
        target.rlRecordCancle = Utils.findRequiredViewAsType(source, R.id.rl_record_cancle, "field 'rlRecordCancle'", LinearLayout.class);
        target.ivUserrecordAgain = Utils.findRequiredViewAsType(source, R.id.iv_userrecord_again, "field 'ivUserrecordAgain'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAudioListAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the holder no longer refers to these views after unbind.
        target.blueCircle = null;
        target.tvRecordTag = null;
        target.rlRecordTag = null;
        target.rvUseraudioPlay = null;
        target.ivRecordChange = null;
        target.tvRecordChange = null;
        target.rlRecordComit = null;
        target.tvRecordCancle = null;
        target.rlRecordCancle = null;
        target.ivUserrecordAgain = null;
    }
}
