/*
 * Shows one image path in a vertical list and can announce that path on the default EventBus. The
 * list starts empty when the views are set up and gets the path each time the page becomes
 * visible, so it shows the file as it stands at that moment. The path is built the same way for
 * display and for submission.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.ContractsShowAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The signed contract (ContractFinish.png, which the signature step saved) to look over before it
 * is submitted; submitting hands its path to the host, which uploads it.
 */
public class FinishContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private ContractsShowAdapter mAdapter;

    public static FinishContractFragment newInstance() {
        return new FinishContractFragment();
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finish_contract;
    }

    @Override
    public void initViews(View view) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContractsShowAdapter(new ArrayList<>());
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initViews, while mAdapter is still null; that call is then
        // skipped, and the list stays empty until the page is shown again.
        if (isVisibleToUser && mAdapter != null) {
            // replaceData swaps in a one-item list instead of adding to it, so repeated visits
            // never show the path twice.
            mAdapter.replaceData(Collections.singletonList(path()));
        }
    }

    private static String path() {
        return Constants.getSaveDir() + "ContractFinish.png";
    }

    public void submitContract() {
        // Only the path is posted; this method does not check whether the file exists.
        EventBus.getDefault().post(new ContractsFinishEvent(path()));
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onContractLoaded(ContractsBean data) {
    }

    @Override
    public void onContractFinished(BaseData data) {
    }
}
