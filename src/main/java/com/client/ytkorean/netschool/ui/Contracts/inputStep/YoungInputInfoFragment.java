/*
 * Collects the student's name, ID card number and phone, and also a guardian's name and phone when
 * the host's enabled flag is false. The guardian block's visibility follows that flag each time
 * the page is shown, and checkInputComplete uses the same flag to decide which fields are
 * required. Once the fields pass, the details block is drawn into a bitmap and written as a PNG
 * into the save directory. The host must be a ContractsActivity, as the casts assume.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The signer's details written into the contract: the student's, and a guardian's for a minor
 * (the host not enabled). Complete details are kept as a picture (TopInfo.png) that goes above the
 * contract.
 */
public class YoungInputInfoFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mInfo)
    LinearLayout mInfo;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtIdCard)
    EditText mEtIdCard;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mGuardian)
    LinearLayout mGuardian;
    @BindView(R.id.mEtGuardianName)
    EditText mEtGuardianName;
    @BindView(R.id.mEtGuardianPhone)
    EditText mEtGuardianPhone;

    public static YoungInputInfoFragment newInstance(int sg) {
        Bundle bundle = new Bundle();
        // Stored under the key "sg" in the arguments, so the value survives the system recreating
        // the fragment.
        bundle.putInt("sg", sg);
        YoungInputInfoFragment fragment = new YoungInputInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_young_input_info;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can come before the views are bound; the null check skips it then, and the
        // guardian block keeps its layout default.
        if (isVisibleToUser && mGuardian != null) {
            mGuardian.setVisibility(((ContractsActivity) getActivity()).isEnabled() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * True when every shown field is filled; the details are then saved as TopInfo.png.
     */
    public boolean checkInputComplete() {
        boolean guardian = !((ContractsActivity) getActivity()).isEnabled();
        // A field counts as empty after trimming, so one holding only spaces fails as well.
        if (empty(mEtName) || empty(mEtIdCard) || empty(mEtPhone)
                || (guardian && (empty(mEtGuardianName) || empty(mEtGuardianPhone)))) {
            showToast("请填写完整信息");
            return false;
        }
        // If the block has not been measured (width or height 0), no picture is made and the
        // method still returns true, so no TopInfo.png is written in that case.
        if (mInfo.getWidth() > 0 && mInfo.getHeight() > 0) {
            // As a worked size, a 720 by 300 block gives an ARGB_8888 bitmap of 720 × 300 × 4 =
            // 864,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(mInfo.getWidth(), mInfo.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap starts fully transparent, so filling it white first keeps any
            // unpainted areas white in the PNG.
            canvas.drawColor(Color.WHITE);
            mInfo.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(Constants.getSaveDir() + "TopInfo.png")) {
                // PNG is lossless, so the quality value 100 has no effect. The stream is closed
                // after the write, and a failure to open or write the file returns false.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private static boolean empty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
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
