/*
 * Handles the reply to a feed delete request: if the parsed message is "success", it removes the
 * item at position from the fragment's feed adapter and shows a toast; otherwise nothing changes.
 */
package com.torbebex.client.ui.fragment.social;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class SocialFeedDeleteCallback extends StringCallback {
    int position;
    SocialFragment fragment;

    @Override
    public void onSuccess(Response<String> response) {
        if ("success".equals(GsonUtil.fromJson(response.body(), BaseData.class).getMsg())) {
            fragment.clockFeedAdapter.remove(position);
            fragment.showToast("删除成功");
        }
    }
}
