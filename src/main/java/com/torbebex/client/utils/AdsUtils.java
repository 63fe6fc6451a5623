/*
 * Returns true only when the saveH5ByUUID flag is unset and a user agent string is already stored;
 * both values come from SharedPreferenceUtil's getNotClear store.
 */
package com.torbebex.client.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.eventbus.GetUaEvent;

import org.greenrobot.eventbus.EventBus;

public class AdsUtils {

    public static boolean isActivateSaveByUUID() {
        boolean isActivateSaveByUUID = (boolean) SharedPreferenceUtil.getInstance().getNotClear("saveH5ByUUID", false);
        if (isActivateSaveByUUID) {
            return false;
        } else {
            String UA = (String) SharedPreferenceUtil.getInstance().getNotClear("USER_AGENT_STRING", "");
            // With no stored user agent, a GetUaEvent is posted and false is returned; a later
            // call can return true once a user agent has been stored.
            if (TextUtils.isEmpty(UA)) {
                //user-agent为空时，先发事件获取UA
                EventBus.getDefault().post(new GetUaEvent());
                return false;
            } else {
                return true;
            }
        }
    }
}
