package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.view.View;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.widgets.DialogCurrency;

/**
 * The dialogs that lead the user on: a message from the page, and the live class that started.
 */
public class ShowFlowDialogUtils {

    /**
     * Shows the given message on the screen on top.
     */
    public static void showCommonDialog(String content) {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogCurrency.Builder(activity)
                .withTipText(content)
                .withOkText(activity.getString(R.string.know_libbase))
                .withSingleButton(true)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .build()
                .show();
    }

    /**
     * Offers to open the live class titled title; the button calls listener.
     */
    public static void showOrderDialog(Activity activity, boolean cancelable, String title, View.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogCurrency.Builder(activity)
                .withTitleText(title)
                .withTipText(activity.getString(R.string.live_come_tip_libbase))
                .withOkText(activity.getString(R.string.live_come_bt_libbase))
                .withCancelable(cancelable)
                .withCanceledOnTouchOutside(cancelable)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtOkClick(View v) {
                        listener.onClick(v);
                    }
                })
                .build()
                .show();
    }
}
