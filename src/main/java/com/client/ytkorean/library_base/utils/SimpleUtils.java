package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.WebData;

/**
 * Opens what an advert, banner or link points at: a web page in the app's web screen, a link of
 * another scheme in the app that handles it, or a WeChat mini program.
 */
public class SimpleUtils {
    /**
     * The app's web screen; named, not imported, so this library needs no app class.
     */
    private static final String WEB_ACTIVITY = "com.torbebex.client.ui.webview.PlayVideoWebActivity";
    /**
     * The app's own link to the Cambridge (剑雅) hub, whose topicType (1 listening, 2 writing, 3
     * reading) is the hub's "type"; the hub is named for the same reason.
     */
    private static final String JIANYA_LINK = "studyapp://open/jianya";
    private static final String JIANYA_ACTIVITY = "com.torbebex.client.ui.ielts.category.activity.IeltsMainListActivity";

    public static void onAvClick(String jumpUrl, String title, String wxCode, String buttonStr,
                                 String miniProgramPath, String extendString, boolean isShowExitDialog,
                                 int id, String shareTitle, String shareDesc, String clickUMKey) {
        WebData data = new WebData(jumpUrl, title);
        data.setWxCode(wxCode);
        data.setButtonStr(buttonStr);
        data.setMiniProgramPath(miniProgramPath);
        data.setExtendString(extendString);
        data.setShowExitDialog(isShowExitDialog);
        data.setId(id);
        data.setShareTitle(shareTitle);
        data.setShareDesc(shareDesc);
        data.setClickUMKey(clickUMKey);
        onAvClick(data);
    }

    public static void onAvClick(WebData data) {
        String url = data.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(data.getMiniProgramPath())) {
                WxShareUtil.openMiniProgram(data.getMiniProgramPath(), "", data.getExtendString());
            }
            return;
        }
        Activity current = MyActivityManager.getInstance().getCurrentActivity();
        Context context = current != null ? current : BaseApplication.getContext();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent().setClassName(context, WEB_ACTIVITY);
            intent.putExtra("url", url);
            intent.putExtra("title", data.getTitle());
            intent.putExtra("bottomContent", data.getButtonStr());
            intent.putExtra("buyButtonTx", data.getBuyButtonTx());
            intent.putExtra("vipButtonTx", data.getVipButtonTx());
            intent.putExtra("miniProgramPath", data.getMiniProgramPath());
            intent.putExtra("extendString", data.getExtendString());
            intent.putExtra("isShowExitDialog", data.isShowExitDialog());
            intent.putExtra("shareTitle", data.getShareTitle());
            intent.putExtra("shareDesc", data.getShareDesc());
            intent.putExtra("shareUrl", data.getShareUrl());
            intent.putExtra("clickUMKey", data.getClickUMKey());
            intent.putExtra("bannerId", data.getId());
            intent.putExtra("hideNavigation", data.getHideNavigation());
            if (current == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (url.startsWith(JIANYA_LINK)) {
            String topicType = Uri.parse(url).getQueryParameter("topicType");
            Intent intent = new Intent().setClassName(context, JIANYA_ACTIVITY);
            intent.putExtra("type", TextUtils.isEmpty(topicType) ? 1 : Integer.parseInt(topicType));
            if (current == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (url.contains(":")) {
            AppUtils.openWeb(context, url);
        } else {
            // A bare path such as "pages/index/index" is a mini program page.
            WxShareUtil.openMiniProgram(url, "", data.getExtendString());
        }
    }
}
