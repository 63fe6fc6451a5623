/*
 * On click, logs the same share event, starts an ACTION_VIEW intent for HttpUrl.SHARE_URL from the
 * fragment and closes the popup. If no app handles the link, startActivity throws
 * ActivityNotFoundException before dismiss runs, leaving the popup open.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.umeng.analytics.MobclickAgent;

class RAShareOpenListener implements View.OnClickListener {
    PopupWindow popupWindow;
    RAFragment fragment;

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(HttpUrl.SHARE_URL));
        fragment.startActivity(intent);
        popupWindow.dismiss();
    }
}
