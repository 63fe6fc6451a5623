/*
 * Defines an MVP fragment that loads no data and sets up no views. Its presenter comes from the
 * overridable newPresenter, and onFirstInvisible hands back the fragment_exclusive_course layout
 * id.
 */
package com.client.ytkorean.netschool.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;

public class DFragment extends BaseFragment implements DContract.View {

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected DPresenter newPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {


    }

    /**
     * The value returned here is a layout resource id, not a visibility flag.
     */
    @Override
    public int onFirstInvisible() {
        return R.layout.fragment_exclusive_course;
    }
}
