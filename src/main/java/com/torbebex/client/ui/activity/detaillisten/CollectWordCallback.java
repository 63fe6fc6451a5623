/*
 * Handles the server's reply to a word collect request. It flips the collected state of the given
 * WordPhonetic and updates the fragment's toast and popup row to match. A "success" msg toggles
 * isCollect between 1 and 0. Any other msg is shown as a toast, and a body that doesn't parse does
 * nothing.
 */
package com.torbebex.client.ui.activity.detaillisten;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class CollectWordCallback extends StringCallback {
    /**
     * Both fields are package-private and are read without checks, so they must be set before the
     * request runs. collectWordText stays null until the fragment has shown a popup.
     */
    WordPhonetic phonetic;
    SingleListenFragment fragment;

    @Override
    public void onSuccess(Response<String> response) {
        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
        if (baseData != null) {
            if ("success".equals(baseData.getMsg())) {
                if (phonetic.getData().getIsCollect() == 1) {
                    fragment.showToast("已为您取消收藏");
                    phonetic.getData().setIsCollect(0);
                    if (fragment.collectWordText != null) {
                        fragment.collectWordText.setText("加入收藏夹");
                        fragment.collectWordIcon.setImageResource(R.drawable.mark_word190505);
                    }
                } else {
                    fragment.showToast("收藏成功");
                    phonetic.getData().setIsCollect(1);
                    if (fragment.collectWordText != null) {
                        fragment.collectWordText.setText("已收藏");
                        fragment.collectWordIcon.setImageResource(R.drawable.mark_success190505);
                    }
                }
            } else {
                fragment.showToast(baseData.getMsg());
            }
        }
    }
}
