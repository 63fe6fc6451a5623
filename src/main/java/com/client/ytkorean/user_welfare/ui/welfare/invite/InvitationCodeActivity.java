/*
 * Lets the user enter an invitation code and activate it, or skip to the welfare screen. At
 * startup the layout is fitted to the screen by setting margins and heights to fixed fractions of
 * the screen height. The OK button is enabled only while the code input reports a complete code.
 * OK sends the code to the presenter, whose replies come back through onActivateSuccess or
 * onActivateError; a success and a skip both route to "/Welfare/Welfare" and finish this activity.
 */
package com.client.ytkorean.user_welfare.ui.welfare.invite;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.netBody.WebAppActivateBody;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.codeinput.VerificationCodeInputView;
import com.client.ytkorean.user_welfare.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@SuppressLint("NonConstantResourceId")
@Route(path = "/Welfare/InvitationCode")
public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter> implements InvitationCodeContract.View {
    public ImageView bgImage2;
    public ImageView bgImage3;
    public ImageView avatarImage;
    public ShadowRelativeLayout shadowLayout;
    public ImageView iconImage1;
    public TextView tipText1;
    public ImageView iconImage2;
    public VerificationCodeInputView codeInputView;
    public TextView okButton;
    public View dottedLine;
    public ImageView iconImage3;
    public TextView tipText2;
    public ImageView iconImage4;
    public ImageView skipButton;
    public View hideButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    /**
     * Nothing is loaded up front; all work starts from button taps.
     */
    @Override
    public void initData() {
    }

    @Override
    public void findViews() {
        bgImage2 = findViewById(R.id.mIvBg2);
        bgImage3 = findViewById(R.id.mIvBg3);
        avatarImage = findViewById(R.id.mIvTx);
        shadowLayout = findViewById(R.id.mSRLBg);
        iconImage1 = findViewById(R.id.mIvIc1);
        tipText1 = findViewById(R.id.mTvTip1);
        iconImage2 = findViewById(R.id.mIvIc2);
        codeInputView = findViewById(R.id.mVerifyCodeView);
        okButton = findViewById(R.id.mBtOk);
        dottedLine = findViewById(R.id.mVDottedLine);
        iconImage3 = findViewById(R.id.mIvIc3);
        tipText2 = findViewById(R.id.mTvTip2);
        iconImage4 = findViewById(R.id.mIvIc4);
        skipButton = findViewById(R.id.mBtSkip);

        // hideButton is a plain View whose only job is clearing the typed code.
        hideButton = findViewById(R.id.mBtHide);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(this,true,0);

        // 按屏幕高度比例调整各控件尺寸
        int screenHeight = DensityUtil.getScreenHeight(getActivity());
        // Each size is screenHeight times a constant, cut to an int: on a 2000 px tall screen the
        // skip button gets bottom margin (int) 113.3 = 113 px and height (int) 137.92 = 137 px.
        // Each block reads the view's current params, changes them and sets them back so the view
        // is laid out again. The cast needs the view's parent to be a ConstraintLayout. Widths
        // keep their layout values.
        ConstraintLayout.LayoutParams skipParams = (ConstraintLayout.LayoutParams) skipButton.getLayoutParams();
        skipParams.bottomMargin = (int) (screenHeight * 0.05665f);
        skipParams.height = (int) (screenHeight * 0.06896f);
        skipButton.setLayoutParams(skipParams);

        // iconImage2 uses the same two fractions as this icon, so both icons get the same top
        // margin and height.
        ConstraintLayout.LayoutParams iconParams4 = (ConstraintLayout.LayoutParams) iconImage4.getLayoutParams();
        iconParams4.topMargin = (int) (screenHeight * 0.0135468f);
        iconParams4.height = (int) (screenHeight * 0.02278f);
        iconImage4.setLayoutParams(iconParams4);

        ConstraintLayout.LayoutParams tvTipParams2 = (ConstraintLayout.LayoutParams) tipText2.getLayoutParams();
        tvTipParams2.bottomMargin = (int) (screenHeight * 0.07758f);
        tipText2.setLayoutParams(tvTipParams2);

        ConstraintLayout.LayoutParams iconParams3 = (ConstraintLayout.LayoutParams) iconImage3.getLayoutParams();
        iconParams3.bottomMargin = (int) (screenHeight * 0.08128f);
        iconImage3.setLayoutParams(iconParams3);

        ConstraintLayout.LayoutParams dottedLineParams = (ConstraintLayout.LayoutParams) dottedLine.getLayoutParams();
        dottedLineParams.topMargin = (int) (screenHeight * 0.0431f);
        dottedLine.setLayoutParams(dottedLineParams);

        ConstraintLayout.LayoutParams okParams = (ConstraintLayout.LayoutParams) okButton.getLayoutParams();
        okParams.topMargin = (int) (screenHeight * 0.037f);
        okButton.setLayoutParams(okParams);

        ConstraintLayout.LayoutParams codeParams = (ConstraintLayout.LayoutParams) codeInputView.getLayoutParams();
        codeParams.topMargin = (int) (screenHeight * 0.0271f);
        codeInputView.setLayoutParams(codeParams);

        ConstraintLayout.LayoutParams iconParams2 = (ConstraintLayout.LayoutParams) iconImage2.getLayoutParams();
        iconParams2.topMargin = (int) (screenHeight * 0.0135468f);
        iconParams2.height = (int) (screenHeight * 0.02278f);
        iconImage2.setLayoutParams(iconParams2);

        ConstraintLayout.LayoutParams tvTipParams1 = (ConstraintLayout.LayoutParams) tipText1.getLayoutParams();
        tvTipParams1.topMargin = (int) (screenHeight * 0.05788f);
        tipText1.setLayoutParams(tvTipParams1);

        ConstraintLayout.LayoutParams iconParams1 = (ConstraintLayout.LayoutParams) iconImage1.getLayoutParams();
        iconParams1.topMargin = (int) (screenHeight * 0.061576f);
        iconImage1.setLayoutParams(iconParams1);

        ConstraintLayout.LayoutParams shadowLayoutParams = (ConstraintLayout.LayoutParams) shadowLayout.getLayoutParams();
        shadowLayoutParams.bottomMargin = (int) (screenHeight * 0.061576f);
        shadowLayout.setLayoutParams(shadowLayoutParams);

        // avatarImage and bgImage2 share the 0.0739 fraction, so they get the same height.
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) avatarImage.getLayoutParams();
        avatarParams.height = (int) (screenHeight * 0.0739f);
        avatarImage.setLayoutParams(avatarParams);

        ConstraintLayout.LayoutParams bg3Params = (ConstraintLayout.LayoutParams) bgImage3.getLayoutParams();
        bg3Params.height = (int) (screenHeight * 0.2463f);
        bgImage3.setLayoutParams(bg3Params);

        ConstraintLayout.LayoutParams bg2Params = (ConstraintLayout.LayoutParams) bgImage2.getLayoutParams();
        bg2Params.height = (int) (screenHeight * 0.0739f);
        bgImage2.setLayoutParams(bg2Params);

        // OK is enabled only for a complete code, so onOkClick normally runs with a full code; the
        // button's starting enabled state comes from the layout.
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                okButton.setEnabled(true);
            }

            @Override
            public void onIncomplete() {
                okButton.setEnabled(false);
            }
        });

        okButton.setOnClickListener(this::onOkClick);
        skipButton.setOnClickListener(this::onSkipClick);
        hideButton.setOnClickListener(this::onHideClick);
    }

    /**
     * The code is read before clearCode, so clearing does not change the request; when presenter
     * is null neither step runs.
     */
    private void onOkClick(View v) {
        if (presenter != null) {
            presenter.activate(new WebAppActivateBody(codeInputView.getCode()));
            codeInputView.clearCode();
        }
    }

    /**
     * Skipping sends nothing to the server.
     */
    private void onSkipClick(View v) {
        navigateToWelfare();
    }

    private void onHideClick(View v) {
        codeInputView.clearCode();
    }

    @Override
    public InvitationCodePresenter createPresenter() {
        return new InvitationCodePresenter(this);
    }

    @Override
    public void onActivateSuccess(String msg) {
        ToastUtil.showToastLong(getActivity(), msg);
        if (okButton != null) {
            // Navigation waits 1000 ms after the long toast is shown; without okButton it happens
            // at once.
            okButton.postDelayed(this::navigateToWelfare, 1000);
        }else {
            navigateToWelfare();
        }
    }

    @Override
    public void onActivateError(String errMsg) {
        // The code was already cleared on submit, so after an error the user must type it again.
        ToastUtil.showToastLong(getActivity(), errMsg);
    }

    /**
     * Finishing after navigation takes this screen off the back stack, so going back from the
     * welfare screen does not return here.
     */
    public void navigateToWelfare() {
        ARouter.getInstance().build("/Welfare/Welfare").navigation();
        finish();
    }
}
