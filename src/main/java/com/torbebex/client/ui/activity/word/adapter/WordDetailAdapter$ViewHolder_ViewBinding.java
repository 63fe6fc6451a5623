/*
 * Connects a WordDetailAdapter.ViewHolder to its sentence, sentence translation and play icon
 * views from the inflated row. Unbind nulls the target before clearing those fields, so a second
 * unbind throws.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WordDetailAdapter.ViewHolder target;

    /**
     * All three ids are required; if source lacks one, construction throws rather than leaving a
     * field null.
     */
    @UiThread
    public WordDetailAdapter$ViewHolder_ViewBinding(WordDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvWordSent = Utils.findRequiredViewAsType(source, R.id.tv_word_sent, "field 'tvWordSent'", TextView.class);
        target.tvWordSentTran = Utils.findRequiredViewAsType(source, R.id.tv_word_sent_tran, "field 'tvWordSentTran'", TextView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordSent = null;
        target.tvWordSentTran = null;
        target.ivPlay = null;
    }
}
