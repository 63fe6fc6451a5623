/*
 * Connects a HighScoreSentAdapter.ViewHolder to its single sentence TextView. The constructor
 * finds tv_highscoresent in the item view and assigns it. unbind clears that field and the stored
 * target so the holder no longer references the view.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HighScoreSentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HighScoreSentAdapter.ViewHolder target;

    @UiThread
    public HighScoreSentAdapter$ViewHolder_ViewBinding(HighScoreSentAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        target.tvHighscoresent = Utils.findRequiredViewAsType(source, R.id.tv_highscoresent, "field 'tvHighscoresent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HighScoreSentAdapter.ViewHolder target = this.target;
        // target is null after the first unbind, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHighscoresent = null;
    }
}
