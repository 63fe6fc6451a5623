/*
 * Collects handwritten signatures for a contract step on one or two SignatureView pads. The
 * second, "audio" pad is shown only when the host ContractsActivity reports isEnabled() as false.
 * Each pad has a cover button (mClick or mAudioClick) that hides when tapped and comes back when
 * the pad is cleared. A hidden cover is taken as the sign that the pad has been signed.
 * checkSignComplete checks those covers and saves through SignatureView, while the presenter's
 * contract callbacks here are left empty.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

public class WriteSignFragment extends BaseFragment implements ContractsContract.View {
    @BindView(R.id.rlAudioSign)
    RelativeLayout rlAudioSign;
    @BindView(R.id.rlSign)
    RelativeLayout rlSign;
    @BindView(R.id.mAudioClear)
    TextView mAudioClear;
    @BindView(R.id.mAudioClick)
    TextView mAudioClick;
    @BindView(R.id.mAudioSignature)
    SignatureView mAudioSignature;
    @BindView(R.id.mClear)
    TextView mClear;
    @BindView(R.id.mClick)
    TextView mClick;
    @BindView(R.id.mSignature)
    SignatureView mSignature;
    @BindView(R.id.mCl)
    TextView mCl;
    /**
     * Read from the "sg" argument and passed to the presenter when data is loaded.
     */
    private int mStepIndex;
    /**
     * The host activity, held so its isEnabled() flag can decide how many pads are required.
     */
    private ContractsActivity mActivity;

    @Override
    public MvpPresenter createPresenter() {
        return newContractsPresenter();
    }

    public static WriteSignFragment newInstance(int stepIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", stepIndex);
        WriteSignFragment mWriteSign = new WriteSignFragment();
        mWriteSign.setArguments(bundle);
        return mWriteSign;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_sign;
    }

    @Override
    public void initViews(View view) {
        // The cast throws unless the fragment sits inside a ContractsActivity; mActivity stays
        // null until this runs.
        mActivity = (ContractsActivity) getActivity();
        mStepIndex = getArguments().getInt("sg", 1);
        // Each clear button wipes its pad and shows its cover again, and each cover hides when
        // tapped; together these keep the cover's visibility in step with the signed state.
        mClear.setOnClickListener((r) -> {
            clearSignature(r);
        });

        mAudioClear.setOnClickListener((r) -> {
            clearAudioSignature(r);
        });

        mClick.setOnClickListener((r) -> {
            hideSignButton(r);
        });
        mAudioClick.setOnClickListener((r) -> {
            hideAudioSignButton(r);
        });
        // setUserVisibleHint may fire before the views exist and skips its update then, so a
        // fragment that is already visible sets the audio pad here.
        if (getUserVisibleHint()) {
            updateAudioSign();
        }
    }

    private void clearSignature(View view) {
        mSignature.clear();
        // Showing the cover again resets the pad to unsigned, so checkSignComplete will reject it.
        mClick.setVisibility(View.VISIBLE);
    }

    private void clearAudioSignature(View view) {
        mAudioSignature.clear();
        mAudioClick.setVisibility(View.VISIBLE);
    }

    private void hideSignButton(View view) {
        // Gone is the state checkSignComplete reads as signed.
        mClick.setVisibility(View.GONE);
    }

    private void hideAudioSignButton(View view) {
        mAudioClick.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        ((ContractsPresenter) presenter).loadContract(mStepIndex);

    }

    protected ContractsPresenter newContractsPresenter() {
        return new ContractsPresenter(this);
    }

    /**
     * Returns true only after the required pads pass the check and their signature has been saved;
     * on false the user has already been shown a toast asking them to finish signing.
     */
    public boolean checkSignComplete() {

        // A detached or finishing host returns false at once, before mActivity or the pads are
        // touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        // When isEnabled() is true, only the main pad is required.
        if (mActivity.isEnabled()) {
            if (mSignature != null && mClick.getVisibility() == View.GONE) {
                mSignature.saveSignature(getActivity());
                return true;
            } else {
                showToast("请完成签名");
                return false;
            }
        } else {
            // Otherwise both covers must be hidden, and the two pads are saved together in one
            // call.
            if (mSignature != null && mClick.getVisibility() == View.GONE && mAudioSignature != null && mAudioClick.getVisibility() == View.GONE) {
                mSignature.saveWithAudioSignature(getActivity(),mAudioSignature);
                return true;
            } else {
                showToast("请完成签名");
                return false;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks skip this when the hint arrives before initViews has set mActivity or
        // bound the layout.
        if (isVisibleToUser && mActivity != null && rlAudioSign != null) {
            updateAudioSign();
        }
    }

    private void updateAudioSign() {
        // Hides the audio pad and its clear button when isEnabled() is true and shows them
        // otherwise, which matches the rule in checkSignComplete.
        if (mActivity.isEnabled()) {
            rlAudioSign.setVisibility(View.GONE);
            mAudioClear.setVisibility(View.GONE);
        } else {
            rlAudioSign.setVisibility(View.VISIBLE);
            mAudioClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {

    }

    @Override
    public void onContractFinished(BaseData baseData) {

    }

    @Override
    public void onError(String error) {

    }
}
