/*
 * Binds the row layout and title text view of one SpeakHotTypeListAdapter row into its ViewHolder
 * fields by resource id. It fails if either id is missing or has another type, and it nulls both
 * fields on unbind.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SpeakHotTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder filled by the constructor and cleared by unbind.
     */
    private SpeakHotTypeListAdapter.ViewHolder target;

    @UiThread
    public SpeakHotTypeListAdapter$ViewHolder_ViewBinding(SpeakHotTypeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlSpeakTypeAll = Utils.findRequiredViewAsType(source, R.id.rl_speak_type_all, "field 'rlSpeakTypeAll'", LinearLayout.class);
        target.tvSpeakTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_speak_type_title, "field 'tvSpeakTypeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakHotTypeListAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSpeakTypeAll = null;
        target.tvSpeakTypeTitle = null;
    }
}
