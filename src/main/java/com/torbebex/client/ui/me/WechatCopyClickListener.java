/*
 * Click handler for the consultant popup. It calls a() on the activity's popWindow, logs an event,
 * shows a toast, copies the consultant's WeChat ID to the clipboard and then opens WeChat. Every
 * step reads the activity field, so it must be assigned before any click.
 */
package com.torbebex.client.ui.me;

import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.utils.ClipboardHelper;
import com.umeng.analytics.MobclickAgent;

class WechatCopyClickListener implements View.OnClickListener {
    AllCoursesActivity activity;

    @Override
    public void onClick(View v) {
        activity.popWindow.a();
        MobclickAgent.onEvent(activity, "courseConsultant ", "openWechatClick");
        activity.showToast("微信号已复制成功，正在跳转微信...");
        ClipboardHelper.getInstance(activity).copyText("Label", Constants.AppConfig.consultantWechat);
        WxShareUtil.openWx(activity);
    }
}
