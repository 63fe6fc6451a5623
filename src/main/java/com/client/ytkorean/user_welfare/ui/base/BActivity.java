/*
 * Uses the activity_lib layout and builds a BPresenter with this activity as its view. The data
 * and listener setup hooks are left empty.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;

public class BActivity extends BaseActivity<BConstract.Presenter> implements BConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected BPresenter createPresenter() {
        return new BPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
