/*
 * Connects a HearBlankListItemAdapter row holder to its fill-in-the-blank view. The constructor
 * finds that view by id and stores it in the holder, and unbind clears it; a second unbind call
 * throws.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillBlankView;

public class HearBlankListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HearBlankListItemAdapter.ViewHolder target;

    @UiThread
    public HearBlankListItemAdapter$ViewHolder_ViewBinding(HearBlankListItemAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, if the row has no such id or the view is of another type.
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FillBlankView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearBlankListItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.blankView = null;
    }
}
