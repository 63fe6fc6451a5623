package com.torbebex.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup without any other action.
 */
class RAFragment$17 implements View.OnClickListener {
    PopupWindow val$popupWindow;

    @Override
    public void onClick(View v) {
        val$popupWindow.dismiss();
    }
}
