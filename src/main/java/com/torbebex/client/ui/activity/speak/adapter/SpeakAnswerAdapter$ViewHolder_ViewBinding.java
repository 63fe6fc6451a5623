/*
 * Connects a SpeakAnswerAdapter.ViewHolder to its row. The constructor finds the two arrow icons
 * and three texts by id and stores them, and unbind clears all five fields and forgets the holder,
 * so a second unbind fails.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SpeakAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpeakAnswerAdapter.ViewHolder target;

    @UiThread
    public SpeakAnswerAdapter$ViewHolder_ViewBinding(SpeakAnswerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or names a view of another type.
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        target.tvAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.tv_answer_question, "field 'tvAnswerQuestion'", TextView.class);
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakAnswerAdapter.ViewHolder target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDown = null;
        target.tvAnswerQuestion = null;
        target.ivUp = null;
        target.tvAnswerTitle = null;
        target.tvAnswerContent = null;
    }
}
