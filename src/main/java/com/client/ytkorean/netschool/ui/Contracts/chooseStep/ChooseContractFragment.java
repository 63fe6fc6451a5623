/*
 * Lets the user pick between two options and stores the choice in the host's enabled flag, where
 * the later steps read it. Each time the views are set up it reads that flag back first, so the
 * highlighted option always matches what the host holds. The fragment must be attached to a
 * ContractsActivity, since both paths cast the activity to that type.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

/**
 * Who signs: an adult student alone (the host enabled, one signature), or a minor with a guardian
 * (the host disabled, a second signature).
 */
public class ChooseContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mAdult)
    TextView mAdult;
    @BindView(R.id.mYoung)
    TextView mYoung;

    public static ChooseContractFragment newInstance() {
        return new ChooseContractFragment();
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_contract;
    }

    @Override
    public void initViews(View view) {
        mAdult.setOnClickListener(v -> choose(true));
        mYoung.setOnClickListener(v -> choose(false));
        // Applying the host's current value, rather than a fixed default, keeps an earlier choice
        // whenever the views are built again.
        choose(((ContractsActivity) getActivity()).isEnabled());
    }

    /**
     * The host is written first, then exactly one of the two views is selected: true selects
     * mAdult and false selects mYoung.
     */
    private void choose(boolean adult) {
        ((ContractsActivity) getActivity()).setEnabled(adult);
        mAdult.setSelected(adult);
        mYoung.setSelected(!adult);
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
