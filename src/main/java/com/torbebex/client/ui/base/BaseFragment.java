/*
 * Runs this lifecycle: onAttach records the host, onCreateView inflates the layout, onViewCreated
 * binds the ButterKnife fields and calls initView, onDestroyView unbinds, and onDestroy cancels
 * the OkGo requests tagged with uuid. requestVipInfo skips class ids already in the shared
 * HttpUrl.selectedIds list. Otherwise it fetches member data once and writes it into HttpUrl's
 * static counts.
 */
package com.torbebex.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
 * Base of the older fragments: an MvpBaseFragment without a presenter that inflates getLayoutId,
 * binds the views and hands them to initView.
 */
public abstract class BaseFragment extends MvpBaseFragment {
    /**
     * Set in onViewCreated; stays null if the view was never bound.
     */
    private Unbinder unbinder;
    /**
     * The host activity, as the fragments read it
     */
    protected MvpBaseActivity context;
    /**
     * onAttach sets this to the same value as context.
     */
    protected MvpBaseActivity mContext;
    /** The tag of this fragment's OkGo requests, which onDestroy cancels */
    public final Object requestTag = uuid;
    /** The host where it is a screen of the app's base, with its loading dialog. */
    protected BaseActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // context and mContext take the inherited activity field, not the host argument.
        context = activity;
        mContext = activity;
        // mActivity stays null when the host is not a BaseActivity.
        if (host instanceof BaseActivity) {
            mActivity = (BaseActivity) host;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        //ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs after binding, so the annotated fields are already set when it reads them.
        initView(rootView);
    }

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle extras) {
        navigateWithExtras(clazz, extras);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by uuid, the same value held in requestTag and used by requestVipInfo, so
        // requests still running when the fragment is destroyed are cancelled.
        OkGo.getInstance().cancelTag(uuid);
    }

    /**
     * Needs a BaseActivity host; under any other host the cast throws ClassCastException.
     */
    public void hideLoading() {
        ((BaseActivity) activity).hideLoading();
    }

    public Context getHostContext() {
        // getContext returns null once the fragment is detached.
        return getContext();
    }

    public void requestVipInfo(int classId) {
        // The list is shared by every fragment. For example, if id 7 is already present, any later
        // call with 7 returns here.
        if (HttpUrl.selectedIds.size() > 0) {
            for (int i = 0; i < HttpUrl.selectedIds.size(); i++) {
                if (classId == HttpUrl.selectedIds.get(i)) {
                    return;
                }
            }
        }
        // The id is added before the request is sent, so a failed request is not retried for the
        // same id.
        HttpUrl.selectedIds.add(classId);
        ((GetRequest) OkGo
                .get(HttpUrl.subtractMembersUrl)
                .tag(uuid))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When parsing yields null or no data, the counts keep their old values.
                        // Otherwise getEnergy goes to unreadCount and getIsMember to totalCount.
                        final VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                        if (vipResultBean != null && vipResultBean.getData() != null) {
                            HttpUrl.unreadCount = vipResultBean.getData().getEnergy();
                            HttpUrl.totalCount = vipResultBean.getData().getIsMember();
                        }
                    }
                });
    }
}
