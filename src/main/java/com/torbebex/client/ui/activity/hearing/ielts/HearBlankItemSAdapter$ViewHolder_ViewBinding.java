/*
 * Connects a HearBlankItemSAdapter row holder to its views. The constructor finds the text view
 * and the fill-in-the-blank view by id in the inflated row and stores them in the holder's fields,
 * and unbind clears those fields again. A binding can be cleared only once, because a second
 * unbind call throws.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillBlankView;

public class HearBlankItemSAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HearBlankItemSAdapter.ViewHolder target;

    @UiThread
    public HearBlankItemSAdapter$ViewHolder_ViewBinding(HearBlankItemSAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the row lacks this id or the view
        // has another type.
        target.blankNewTv = Utils.findRequiredViewAsType(source, R.id.blank_new_tv, "field 'blankNewTv'", TextView.class);
        target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.view_question, "field 'viewQuestion'", FillBlankView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearBlankItemSAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.blankNewTv = null;
        target.viewQuestion = null;
    }
}
