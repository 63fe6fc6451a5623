/*
 * A network callback for a share request: a reply with msg "success" stores the returned id in the
 * fragment's shareTypeId, builds a debug or release link from it, logs an analytics event, then
 * opens the share popup. Any other reply shows its msg as a toast.
 */
package com.torbebex.client.ui.activity.hearhot;

import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

class ShareResultCallback extends StringCallback {
    /**
     * Must be assigned before the request completes, since onSuccess reads it in both branches.
     */
    ScenePracticeFragment fragment;

    @Override
    public void onSuccess(Response<String> response) {
        ShareBackData shareBackData = GsonUtil.fromJson(response.body(), ShareBackData.class);
        if ("success".equals(shareBackData.getMsg())) {
            fragment.shareTypeId = shareBackData.getData().getId();
            String shareLink = "";
            if (AppContext.isDebug) {
                shareLink = "http://dev.speaking-app.example/appPageIelts/oralFramework/oralFramework.html?typeId=" + fragment.shareTypeId;
            } else {
                shareLink = "http://speaking-app.example/appPageIelts/oralFramework/oralFramework.html?typeId=" + fragment.shareTypeId;
            }
            MobclickAgent.onEvent(fragment.getContext(), "frame-in-page_sharing");
            ShowPopWinowUtil.showShareLink(fragment, shareLink, "口语想高分？就得拿下逻辑框架法，我在练习，推荐给你！", "名师独家撰写框架，当季高频真题搭配练习，拒绝口语无话可说！", R.drawable.ic_launcher_share);
        } else {
            fragment.showToast(shareBackData.getMsg());
        }
    }
}
