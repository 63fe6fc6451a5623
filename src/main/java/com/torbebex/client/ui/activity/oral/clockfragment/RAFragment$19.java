package com.torbebex.client.ui.activity.oral.clockfragment;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.umeng.analytics.MobclickAgent;

class RAFragment$19 implements View.OnClickListener {
    PopupWindow val$popupWindow;
    RAFragment val$fragment;

    /**
     * Uses the same event name as the open-link path, so both share routes are counted together.
     */
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(val$fragment.getContext(), "pte_share_count");
        ((ClipboardManager) val$fragment.getContext().getSystemService("clipboard")).setText(HttpUrl.SHARE_URL);
        val$fragment.showToast("复制成功，可以发给朋友们了");
        val$popupWindow.dismiss();
    }
}
