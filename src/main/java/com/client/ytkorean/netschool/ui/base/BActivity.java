/*
 * Sets up an MVP activity that shows the activity_lib layout, with empty data and listener hooks.
 * Its presenter comes from newPresenter, which a subclass can override to supply a different
 * BPresenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;

public class BActivity extends BaseActivity implements BContract.View {

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected BPresenter newPresenter() {
        return new BPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
