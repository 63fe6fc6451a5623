package com.torbebex.client.ui.activity.me;

import android.view.View;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.utils.ClipboardHelper;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Click handler for the WeChat action. The activity field must be set before the first click, or
 * onClick throws NullPointerException.
 */
class AllCoursesActivity$2 implements View.OnClickListener {
    AllCoursesActivity activity;

    @Override
    public void onClick(View view) {
        final AllCoursesActivity allCoursesActivity = this.activity;
        allCoursesActivity.popWindow.a();
        MobclickAgent.onEvent(allCoursesActivity, "courseConsultant ", "openWechatClick");
        allCoursesActivity.showToast("微信号已复制成功，正在跳转微信...");
        // The id is copied before WeChat opens, so the user can paste it straight into the search.
        ClipboardHelper.getInstance(allCoursesActivity).copyText("Label", HttpUrl.userPhone);
        WxShareUtil.goToWeCaht(allCoursesActivity);
    }
}
