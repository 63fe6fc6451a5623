package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;

import java.util.Arrays;

/**
 * The dialogs that lead the user on: a consultant's WeChat to add, a message from the page, the
 * live class that started, too little energy, and the playing mode of intensive listening.
 */
public class ShowFlowDialogUtils {

    /**
     * The choice made in the playing mode dialog: 1 one sentence, 2 one sentence again and again,
     * 3 all in order.
     */
    public interface OnModeChooseListener {
        void onChoose(int mode);
    }

    private static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : MyActivityManager.getInstance().getCurrentActivity();
    }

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
                .withOkText(activity.getString(R.string.know))
                .withSingleButton(true)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .build()
                .show();
    }

    public static void showCommonDialog(Context context, String title, CharSequence content, String account,
                                        String tip, int imageRes, String copyText) {
        showCommonDialog(context, title, content, account, tip, imageRes, copyText, null, false);
    }

    /**
     * Asks the user to add a WeChat account: the title, the message, the account line, the steps
     * and a picture of them. The button copies copyText (a WeChat id, or the official account's
     * name when officialAccount is set), opens WeChat when it is installed, then calls onCopied.
     */
    public static void showCommonDialog(Context context, String title, CharSequence content, String account,
                                        String tip, int imageRes, String copyText,
                                        View.OnClickListener onCopied, boolean officialAccount) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_flow, null);
        ((TextView) view.findViewById(R.id.tv_flow_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_flow_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_flow_account)).setText(account);
        ((TextView) view.findViewById(R.id.tv_flow_tip)).setText(tip);
        ((ImageView) view.findViewById(R.id.iv_flow_image)).setImageResource(imageRes);
        new DialogCurrency.Builder(activity)
                .withCustomView(view)
                .withSingleButton(true)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .withOneBtClickListener(v -> {
                    CopyStringUtils.CopyString(activity, copyText, activity.getString(officialAccount
                            ? R.string.flow_copied_account : R.string.flow_copied_wechat));
                    Intent wechat = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (wechat != null) {
                        activity.startActivity(wechat);
                    }
                    if (onCopied != null) {
                        onCopied.onClick(v);
                    }
                })
                .build()
                .show();
    }

    public static void showCommonWindowDialog(Context context, String title, CharSequence content, String account,
                                              String tip, int imageRes, String copyText) {
        showCommonDialog(context, title, content, account, tip, imageRes, copyText);
    }

    /**
     * Tells the user the energy for today is used up.
     */
    public static void showEnergyShortDialog(Context context) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogCurrency.Builder(activity)
                .withTipText(activity.getString(R.string.energy_short))
                .withOkText(activity.getString(R.string.know))
                .withSingleButton(true)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .build()
                .show();
    }

    /**
     * Lets the user pick how the sentences play.
     */
    public static void showDetailListenModeDialog(Activity activity, OnModeChooseListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> listener.onChoose(position + 1),
                Arrays.asList(activity.getResources().getStringArray(R.array.listen_modes)))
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
                .withTipText(activity.getString(R.string.live_come_tip))
                .withOkText(activity.getString(R.string.live_come_bt))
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
