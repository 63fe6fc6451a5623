/*
 * Shows the contract image for one signing step. newInstance stores the step index under the key
 * "sg", and initViews reads it back and attaches a vertical list backed by an empty
 * ContractsShowAdapter. loadData asks ContractsPresenter for that step's contract, and
 * onContractLoaded swaps the list contents for the contract's single image URL. The finished and
 * error callbacks do nothing.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OneStepFragment extends BaseFragment implements ContractsContract.View {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private int mStepIndex;
    private ContractsShowAdapter mAdapter;

    @Override
    public MvpPresenter createPresenter() {
        // The presenter comes from an overridable factory method, so a subclass can supply a
        // different ContractsPresenter.
        return newContractsPresenter();
    }

    /**
     * Puts the step in the arguments Bundle rather than in a field, so the framework restores it
     * if the fragment is recreated.
     */
    public static OneStepFragment  newInstance(int stepIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", stepIndex);
        OneStepFragment mOneStepFragment = new OneStepFragment();
        mOneStepFragment.setArguments(bundle);
        return mOneStepFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    public void initViews(View view) {
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance; a missing key falls back to step 1.
        mStepIndex = getArguments().getInt("sg", 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and must exist before onContractLoaded runs, because that
        // method uses it.
        mAdapter = new ContractsShowAdapter(new ArrayList<>());
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        ((ContractsPresenter) presenter).loadContract(mStepIndex);
    }

    protected ContractsPresenter newContractsPresenter() {
        return new ContractsPresenter(this);
    }


    @Override
    public void onContractLoaded(ContractsBean contractsBean) {
        List<String> mList = new ArrayList<>();
        // A null bean or null data gives an empty list, which clears anything shown earlier.
        if (contractsBean != null && contractsBean.getData() != null) {
            // A null or empty URL still makes one row, and the adapter leaves that row undrawn.
            mList.add(contractsBean.getData().getImageUrl());
        }
        mAdapter.replaceData(mList);
    }

    @Override
    public void onContractFinished(BaseData baseData) {

    }

    @Override
    public void onError(String error) {

    }
}
