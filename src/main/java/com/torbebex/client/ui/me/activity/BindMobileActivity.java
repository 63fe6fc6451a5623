/*
 * Binds a phone number to the account given by the userCode intent extra. The user picks a dialing
 * code from a popup filled by presenter.loadCountryList, asks for a verification code, and submits
 * number and numeric code through presenter.bindPhone. onLoginFinished dims the send-code link and
 * starts a 60-second countdown that reveals a lost-code link. After a successful bind, saveToken
 * stores the token and calls loadLoginConfig; the remaining callbacks copy config into static
 * fields, save user info, route to a welfare page or post a window event, and request a web token.
 * onTokenLoaded then posts LoginSucEvent and closes the screen.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.rallavel.rvhelper.OptimumRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.ui.me.adapter.NumAreaAdapter;
import com.torbebex.client.ui.me.contract.LoginContract;
import com.torbebex.client.ui.me.presenter.LoginPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Registered with ARouter under this path, so other code can open it by path instead of by class.
 */
@Route(path = "/main/BindPhone")
public class BindMobileActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, TextWatcher {

    public ImageView backIcon;
    public TextView tip1Text;
    public TextView tip2Text;
    public TextView areaCodeText;
    public EditText accountEdit;
    public ShadowLinearLayout phoneLayout;
    public EditText verifyCodeEdit;
    public TextView getCodeText;
    public ShadowLinearLayout verifyCodeLayout;
    public Button loginButton;
    public ConstraintLayout rootLayout;

    public PopupWindow areaPopup;
    /**
     * Filled in place by onCountryListLoaded and read by the popup's adapter; a popup opened
     * before the list arrives shows no rows.
     */
    public final List<CountryList.DataBean> countryList = new ArrayList<>();

    /**
     * Dialing code sent with the verification request and saved after a bind; stays 86 until the
     * user picks a country.
     */
    public int countryCode = 86;

    /**
     * Null while no countdown exists; created lazily in startCountDown and reset to null when a
     * countdown finishes.
     */
    public MyCountDownTimer countDownTimer;
    /**
     * Taken from the launching intent; stays null if no extra was given, and is passed on to
     * bindPhone and LostCodeActivity as is.
     */
    public String userCode;
    public TextView lostCodeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void initData() {
        // Extras are null when the screen is started without a bundle, hence the check.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            userCode = bundle.getString("userCode");
        }
        if (presenter != null) {
            presenter.loadCountryList();
        }
        backIcon.setOnClickListener(this::onBackClicked);
        // Both edit fields share this activity as their TextWatcher, so typing in either re-checks
        // the login button.
        accountEdit.addTextChangedListener(this);
        verifyCodeEdit.addTextChangedListener(this);
        // Must run after bindViews, since it writes into the two edit fields found there.
        setCursorDrawable();
    }

    @Override
    public void bindViews() {
        backIcon = findViewById(R.id.iv_back);
        tip1Text = findViewById(R.id.mTvTip1);
        tip2Text = findViewById(R.id.mTvTip2);
        areaCodeText = findViewById(R.id.num_area);
        accountEdit = findViewById(R.id.et_account);
        phoneLayout = findViewById(R.id.mSLPhone);
        verifyCodeEdit = findViewById(R.id.et_verify_code);
        getCodeText = findViewById(R.id.tv_get_verify_code);
        verifyCodeLayout = findViewById(R.id.mSLVerifyCode);
        loginButton = findViewById(R.id.btn_login);
        rootLayout = findViewById(R.id.mLlRoot);
        lostCodeText = findViewById(R.id.mLostCode);
    }

    @Override
    public void bindClickListeners() {
        // All four clickable views route into onViewClicked, which tells them apart by id.
        findViewById(R.id.num_area).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_get_verify_code).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mLostCode).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_login).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.num_area:
                showCountryPopup();
                break;
            case R.id.tv_get_verify_code:
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    showToast(getString(R.string.login_toast_3));
                } else {
                    if (presenter != null) {
                        // Sends the raw typed number with the currently selected dialing code.
                        presenter.sendVerifyCode(accountEdit.getText().toString(), countryCode);
                    }
                }
                break;
            case R.id.btn_login:
                submitBind();
                break;
            // Braces give the local phone and bundle their own scope within the switch.
            case R.id.mLostCode: {
                String phone = accountEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.login_toast_3));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneText", phone);
                    bundle.putString("userCode", userCode);
                    // Hands the typed phone and userCode to the lost-code screen so it can
                    // continue the same bind.
                    openActivity(LostCodeActivity.class, bundle);
                }
                break;
            }
            default:
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Uses reflection to write the drawable into TextView's private cursor field on both edit
     * fields. Any failure, such as the field being absent or not accessible, is printed and
     * swallowed, and the cursor then stays as it was.
     */
    public final void setCursorDrawable() {
        try {
            Class<TextView> clazz = TextView.class;
            Field field = clazz.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            // the field holds a drawable resource id
            field.set(accountEdit, R.drawable.custom_cursor);
            field.set(verifyCodeEdit, R.drawable.custom_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When enabled, the original label is restored; when disabled, only the color and enabled flag
     * change, because the countdown overwrites the text each tick.
     */
    private void applySendCodeState(boolean enabled) {
        if (enabled) {
            getCodeText.setText(R.string.login_bt_2);
            getCodeText.setTextColor(Color.parseColor("#FF6589"));
            getCodeText.setEnabled(true);
        } else {
            getCodeText.setTextColor(Color.parseColor("#FFD1DB"));
            getCodeText.setEnabled(false);
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // Runs 60000 ms in total, with a tick every 1000 ms.
            countDownTimer = new MyCountDownTimer(60000L, 1000L) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // The lost-code link appears once less than 45000 ms remain, about 15 seconds
                    // after the start. Nothing in this class hides it again.
                    if (millisUntilFinished < 45 * 1000L) {
                        lostCodeText.setVisibility(View.VISIBLE);
                    }
                    // Whole seconds left, by integer division: 37400 ms shows as 37.
                    getCodeText.setText(getString(R.string.login_bt_3, millisUntilFinished / 1000));
                    getCodeText.setTextColor(Color.parseColor("#FFD1DB"));
                }

                @Override
                public void onFinish() {
                    applySendCodeState(true);
                    // Clearing the field lets the next startCountDown build a fresh timer.
                    cancelTimer();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Checks the input in order: an empty phone, an empty code, then a non-numeric code. Each
     * failure shows its own toast and returns before showLoading, so the spinner only appears when
     * a request is really made.
     */
    public final void submitBind() {
        String phone = accountEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_toast_3));
            return;
        }
        String code = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_toast_4));
            return;
        }
        if (!StringUtils.isNumber(code)) {
            showToast(getString(R.string.login_toast_5));
            return;
        }
        showLoading();
        if (presenter != null) {
            // The code is passed as an int after the numeric check above.
            presenter.bindPhone(phone, Integer.parseInt(code), userCode);
        }
    }

    public final void showCountryPopup() {
        // Each open builds a new popup and replaces the earlier reference.
        areaPopup = new PopupWindow(this);
        areaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        areaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The root layout is given only to resolve layout params; attachToRoot is false, so the
        // popup alone holds the view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style19, rootLayout, false);
        areaPopup.setContentView(contentView);
        areaPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        areaPopup.setOutsideTouchable(false);
        // Focusable, so the popup takes touch and key input while shown; touches outside are not
        // delivered to it as outside taps.
        areaPopup.setFocusable(true);
        areaPopup.showAsDropDown(areaCodeText);

        OptimumRecyclerView recyclerView = contentView.findViewById(R.id.num_rv);
        // Casts to FrameLayout params, so the list's parent in this popup layout must be a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // Five or more countries cap the list at 173 dp, and it scrolls. Fewer get 35 dp per row,
        // so 3 countries give 105 dp and an empty list gives 0.
        if (countryList.size() >= 5) {
            params.height = DensityUtil.dip2px(this, 173f);
        } else {
            params.height = DensityUtil.dip2px(this, countryList.size() * 35);
        }
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NumAreaAdapter adapter = new NumAreaAdapter(countryList);
        adapter.setOnItemClickListener((adapter1, view, position) -> onCountryItemClick(adapter1, view, position));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dismisses the popup and updates the shown label and countryCode together, so the displayed
     * code matches the one later sent.
     */
    public final void onCountryItemClick(BaseQuickAdapter adapter, View view, int position) {
        CountryList.DataBean item = (CountryList.DataBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (areaPopup != null) {
            areaPopup.dismiss();
            areaCodeText.setText("+" + item.getPhonecode());
            countryCode = item.getPhonecode();
        }
    }

    @Override
    public void onCountryListLoaded(CountryList model) {
        hideLoading();
        // A null model or null data keeps the previous list; otherwise it is fully replaced.
        if (model != null && model.getData() != null) {
            countryList.clear();
            countryList.addAll(model.getData());
        }
    }

    @Override
    public void onWxConfigLoaded(WxConfig model) {
        hideLoading();
        try {
            if (model != null && model.getData() != null) {
                // Stored in a static shared config object, where it stays after this screen
                // closes.
                Constants.AppConfig.configData = model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppConfigLoaded(AppConfig model) {
        hideLoading();
        // Each section is checked on its own, so a missing section leaves the earlier static
        // values untouched.
        if (model != null && model.getData() != null) {
            if (model.getData().getClockWeixin() != null) {
                Constants.AppConfig.weixin = model.getData().getClockWeixin().getWeixin();
                Constants.AppConfig.officialAccount = model.getData().getClockWeixin().getOfficialAccount();
            }
            if (model.getData().getInvitationCodeSwitch() != null) {
                Constants.AppConfig.invitationCodeSwitch = model.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
            }
            if (model.getData().getUserExtend() != null) {
                try {
                    // A value that does not parse is printed and ignored, keeping the previous
                    // static value.
                    Constants.AppConfig.userExtendIsGet = Integer.parseInt(model.getData().getUserExtend().getIsGet());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (model.getData().getCourseRefuel() != null) {
                try {
                    HttpUrl.appointmentSwitch = Integer.parseInt(model.getData().getCourseRefuel().getAppointmentSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    HttpUrl.courseSwitch = Integer.parseInt(model.getData().getCourseRefuel().getCourseSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                HttpUrl.advancedCourse = model.getData().getCourseRefuel().getAdvancedCourse();
            }
            if (model.getData().getCourseHide() != null) {
                Constants.AppConfig.courseHideStatus = model.getData().getCourseHide().getStatus();
            }
        }
    }

    @Override
    public void onTokenLoaded(InterWebToken model) {
        hideLoading();
        if (model != null && model.getData() != null) {
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", model.getData().getToken());
        }
        // LoginSucEvent is posted and the screen closed even when the token reply was null.
        postEvent(new LoginSucEvent());
        finish();
    }

    @Override
    public void onBindSuccess(BindUserData model, String phone) {
        hideLoading();
        try {
            if (model != null) {
                // Only the exact message "success" counts. Any other message is shown as a toast.
                // A null message or null data throws inside the try and is only printed, so no
                // token is stored.
                if (model.getMsg().equals("success")) {
                    saveToken(model.getData().getToken());
                    SharedPreferenceUtil.getInstance().putNotClear("Phone", phone);
                    // Stores countryCode as it is when the reply arrives, which is the newest
                    // selection, not necessarily the one in effect at submit time.
                    SharedPreferenceUtil.getInstance().putNotClear("CountryCode", countryCode);
                } else {
                    showToast(model.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the static token and logged-in flag, persists the token, then asks the presenter for
     * login config.
     */
    public final void saveToken(String token) {
        BaseApplication.token = token;
        BaseApplication.isLoggedIn = true;
        SharedPreferenceUtil.getInstance().put("token", token);
        if (presenter != null) {
            presenter.loadLoginConfig();
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailData model) {
        hideLoading();
        try {
            if (model != null && model.getData() != null) {
                // A missing source field triggers an upload; user info is saved either way.
                if (model.getData().getSourceBazaar() == null) {
                    if (presenter != null) {
                        presenter.uploadSourceBazaar();
                    }
                }
                UserInfoUtils.saveUserInfo(model);
            }
            // accounts created within the last minute see the welfare page
            if (model != null && model.getData() != null && System.currentTimeMillis() <= (model.getData().getCreateTime() + 60 * 1000L)) {
                // Depends on onAppConfigLoaded having already set these statics; otherwise
                // whatever values they held are used. Worked case: created at 1,000,000 ms and now
                // at 1,040,000 ms falls inside the window. There, a nonzero userExtendIsGet posts
                // the window event; otherwise switch value 1 opens the invitation-code page and
                // any other value opens the welfare page.
                if (Constants.AppConfig.userExtendIsGet != 0) {
                    EventBus.getDefault().post(new getWindowEvent());
                } else {
                    if (Constants.AppConfig.invitationCodeSwitch == 1) {
                        ARouter.getInstance().build("/Welfare/InvitationCode").navigation();
                    } else {
                        ARouter.getInstance().build("/Welfare/Welfare").navigation();
                    }
                }
            } else {
                // Reached outside the window, and also when the model or its data is null.
                EventBus.getDefault().post(new getWindowEvent());
            }
            if (presenter != null) {
                // Requested in every branch, including a null model, and leads to onTokenLoaded
                // closing the screen.
                presenter.requestWebToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFinished() {
        hideLoading();
        // Dims and disables the send-code link before the countdown takes over its text.
        applySendCodeState(false);
        startCountDown();
    }

    @Override
    public void showMessageWithCode(String message, int code) {

    }

    @Override
    public void showErrorCode(int errorCode, String msg) {

    }

    @Override
    public void onError(String e) {
        showToast(e);
        hideLoading();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields directly instead of s, since the watcher is shared. For example, "138"
        // with "12" keeps the button disabled, while "138" with "123" enables it.
        if (accountEdit.getText().length() >= 3 && verifyCodeEdit.getText().length() >= 3) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLoginResult(LoginData model) {

    }

    @Override
    public void onOneLoginSuccess(OneLoginData model) {

    }

    @Override
    public void onLoginSuccess(LoginData model, String phone) {

    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no further tick touches this screen's views.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Stops a running countdown but leaves the field set; only onFinish clears it.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
