/*
 * Binds the text view and the row layout of one SpeakHotTopListAdapter row into its ViewHolder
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

public class SpeakHotTopListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private SpeakHotTopListAdapter.ViewHolder target;

    @UiThread
    public SpeakHotTopListAdapter$ViewHolder_ViewBinding(SpeakHotTopListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvSpeakTopContent = Utils.findRequiredViewAsType(source, R.id.tv_speak_top_content, "field 'tvSpeakTopContent'", TextView.class);
        target.rlSpeakTopAll = Utils.findRequiredViewAsType(source, R.id.rl_speak_top_all, "field 'rlSpeakTopAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakHotTopListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSpeakTopContent = null;
        target.rlSpeakTopAll = null;
    }
}
