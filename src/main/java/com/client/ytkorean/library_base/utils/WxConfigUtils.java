package com.client.ytkorean.library_base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.net.BaseApiFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The "back flow" to a teacher or group in WeChat: asks the server which WeChat target serves the
 * entry extendString, tells open pages (GetWxConfigEvent), then opens that mini program page or
 * copies that WeChat id and opens WeChat.
 */
public class WxConfigUtils {

    @SuppressLint("CheckResult")
    public static void onBackFlow(String extendString) {
        BaseApiFactory.getProgramConfig(extendString, 0).subscribe(bean -> {
            WxConfigBean.DataBean data = bean.getData();
            if (data == null) {
                return;
            }
            EventBus.getDefault().post(new GetWxConfigEvent(data));
            if (!TextUtils.isEmpty(data.getMiniprogramPath())) {
                WxShareUtil.openMiniProgram(data.getMiniprogramPath(), "", data.getExtendString());
            } else if (!TextUtils.isEmpty(data.getWxNum())) {
                WxUtil.copyWxAndOpen(BaseApplication.getContext(), data.getWxNum());
            }
        }, throwable -> LogUtil.e("WxConfigUtils", "back flow config: " + throwable.getMessage()));
    }

    /**
     * Records the user operation (e.g. "counselor") with the entry, then runs the back flow.
     */
    public static void onBackFlow(String operation, String extendString) {
        EventBus.getDefault().post(new SaveUserOperationEvent(operation, extendString));
        onBackFlow(extendString);
    }
}
