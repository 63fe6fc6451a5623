/*
 * On click, logs the share event through MobclickAgent, puts HttpUrl.SHARE_URL on the clipboard,
 * shows a toast via the fragment and closes the popup. The fragment must be attached, since
 * getContext supplies both the event and the clipboard.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.umeng.analytics.MobclickAgent;

class RAShareCopyListener implements View.OnClickListener {
    PopupWindow popupWindow;
    RAFragment fragment;

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "pte_share_count");
        ((ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(HttpUrl.SHARE_URL);
        fragment.showToast("复制成功，可以发给朋友们了");
        popupWindow.dismiss();
    }
}
