/*
 * Closes the popupWindow it holds on any click; that field must be set first.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.PopupWindow;

class RAPopupCloseListener implements View.OnClickListener {
    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
