/*
 * Shares content through the SDK instance held in AppContext.tencent, and reports the result to
 * the user as short toasts. SharePicToQQ puts a local image path, the app name and a fixed
 * req_type into a Bundle and hands it to ShareToQQ. Both ShareToQQ overloads post the SDK call to
 * the main-thread handler. If AppContext.tencent is null when that posted task runs, nothing is
 * shared and no toast appears.
 */
package com.torbebex.client.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class qqShareUtils {
    public static void SharePicToQQ(Activity activity, String filePath) {
        Bundle shareParams = new Bundle();

        // The key strings are the ones the SDK reads from the Bundle, and filePath must point to a
        // file on the device.
        shareParams.putString("imageLocalUrl", filePath);// 图片路径
        shareParams.putString("appName", activity.getResources().getString(R.string.app_name));
        shareParams.putInt("req_type", 5);
        ShareToQQ(activity, shareParams);
    }
    public static void ShareToQQ(final Activity activity, final Bundle params) {
        // Posting to the main handler makes the SDK call run on the UI thread, whatever thread the
        // caller is on.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The null check happens when the task runs, not at call time, so a null instance
                // silently skips the share.
                if (AppContext.tencent != null) {
                    AppContext.tencent.shareToQQ(activity, params, new IUiListener() {
                        @Override
                        public void onCancel() {
                            // All three outcomes show a short toast through the application
                            // context, which does not depend on the sharing activity still being
                            // alive.
                            ToastUtil.showToastShort(BaseApplication.getContext(),"取消分享");
                        }

                        @Override
                        public void onComplete(Object o) {
                            ToastUtil.showToastShort(BaseApplication.getContext(),"分享成功");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtil.showToastShort(BaseApplication.getContext(),"分享失败");
                        }
                    });
                }
            }
        });
    }
    /**
     * Same as the Activity overload, but fragment.getActivity() is read only when the posted task
     * runs, so a fragment detached by then passes a null activity to the SDK.
     */
    public static void ShareToQQ(final Fragment fragment, final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (AppContext.tencent != null) {
                    AppContext.tencent.shareToQQ(fragment.getActivity(), params, new IUiListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.showToastShort(BaseApplication.getContext(),"取消分享");
                        }

                        @Override
                        public void onComplete(Object o) {
                            ToastUtil.showToastShort(BaseApplication.getContext(),"分享成功");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtil.showToastShort(BaseApplication.getContext(),"分享失败");
                        }
                    });
                }
            }
        });
    }
}
