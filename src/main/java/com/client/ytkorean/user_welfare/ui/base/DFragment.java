/*
 * Uses the fragment_experience layout and creates a DPresenter with this fragment as its view. The
 * view setup and data loading hooks are left empty.
 */
package com.client.ytkorean.user_welfare.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.user_welfare.R;

public class DFragment extends BaseFragment<DConstract.Presenter> implements DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void loadData() {

    }

}
