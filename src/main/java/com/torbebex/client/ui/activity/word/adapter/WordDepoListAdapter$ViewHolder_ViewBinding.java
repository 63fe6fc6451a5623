/*
 * Binds the word and translation text views of a WordDepoListAdapter.ViewHolder from the inflated
 * row and clears them again on unbind. Unbind may run only once, since it nulls the stored target
 * first.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordDepoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WordDepoListAdapter.ViewHolder target;

    /**
     * Both ids must exist in source; a missing required view throws during construction.
     */
    @UiThread
    public WordDepoListAdapter$ViewHolder_ViewBinding(WordDepoListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordDepoListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWord = null;
        target.tvWordTrans = null;
    }
}
