/*
 * Fragment base tied to ContractsPresenter and the ContractsContract.View callbacks. Every
 * callback here is an empty body, so this class only creates the presenter and, in initView, keeps
 * a typed reference to its host activity. getLayoutId returns 0 rather than a layout resource id.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.annotation.SuppressLint;
import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;

@SuppressLint("NonConstantResourceId")
public class BaseContractsFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    /**
     * Stays null until initView runs; code that reads it before then sees null.
     */
    public ContractsActivity activity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // The host activity must be a ContractsActivity, or this cast throws ClassCastException.
        activity = (ContractsActivity) getActivity();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public ContractsPresenter createPresenter() {
        // Passes this fragment as the view, so presenter results arrive through the empty
        // callbacks below unless they are overridden.
        return new ContractsPresenter(this);
    }

    @Override
    public void showContracts(ContractsBean contractsBean) {

    }

    @Override
    public void onBaseDataLoaded(BaseData baseData) {

    }

    @Override
    public void onBaseDataSaved(BaseData baseData) {

    }

    @Override
    public void showSystemTime(SystemTimeBean systemTimeBean) {

    }
}
