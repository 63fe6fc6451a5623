/*
 * On each click, opens the page-jump dialog of the fragment in its field.
 */
package com.torbebex.client.ui.base;

import android.view.View;

class BasePracticeFragmentClickListener implements View.OnClickListener {
    BasePracticeFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.showPageEditDialog();
    }
}
