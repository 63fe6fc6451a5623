package com.client.ytkorean.library_base.utils;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Long toasts from anywhere, shown on the main thread; once setView is given, in that custom
 * layout and at the setGravity position.
 */
public class ToastUtils {
    private static View customView;
    private static TextView customMessage;
    private static int gravity = -1, xOffset, yOffset;

    /**
     * The layout to show toasts in, and the TextView in it that takes the message.
     */
    public static void setView(View view, TextView messageView) {
        customView = view;
        customMessage = messageView;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showLong(int resId) {
        showLong(BaseApplication.getContext().getString(resId));
    }

    public static void showLong(CharSequence text) {
        ThreadManager.getMainHandler().post(() -> {
            if (customView == null) {
                ToastUtil.showToastLong(BaseApplication.getContext(), String.valueOf(text));
                return;
            }
            customMessage.setText(text);
            Toast toast = new Toast(BaseApplication.getContext());
            toast.setView(customView);
            toast.setDuration(Toast.LENGTH_LONG);
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        });
    }
}
