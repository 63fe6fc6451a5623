package com.torbebex.client.ui.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbebex.client.entity.oral.VipResultBean;
import com.torbebex.client.net.HttpUrl;
import com.torbebex.client.ui.frame.base.BaseCompatFragment;
import com.torbebex.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public abstract class BaseFragment extends BaseCompatFragment {
    /**
     * Set in onPreInitView; stays null if the view was never bound.
     */
    private Unbinder unbinder;

    @Override
    public void onPreInitView(View rootView) {
        super.onPreInitView(rootView);
        //ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers teardown before onPreInitView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with this fragment's uuid so their callbacks do not run
        // after destruction.
        OkGo.getInstance().cancelTag(uuid);
    }


    public void hideLoading() {
        activity.dismissDialogs();
    }

    public Context getHostContext() {
        return getContext();
    }

    public void requestVipInfo(int classId) {
        // Requests at most once per classId while that id stays in HttpUrl.selectedIds.
        if (HttpUrl.selectedIds.size() > 0) {
            for (int i = 0; i < HttpUrl.selectedIds.size(); i++) {
                if (classId == HttpUrl.selectedIds.get(i)) {
                    return;
                }
            }
        }
        // Recorded before the request, so a failed request is not retried for this id.
        HttpUrl.selectedIds.add(classId);
        ((GetRequest) OkGo
                .get(HttpUrl.subtractMemberUrl)
                .tag(uuid))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                        // Shared status is overwritten only when the body parses and carries data.
                        if (vipResultBean != null && vipResultBean.getData() != null) {
                            HttpUrl.unreadCount = vipResultBean.getData().getEnergy();
                            HttpUrl.currentStatus = vipResultBean.getData().getIsMember();
                        }
                    }
                });
    }
}
