/*
 * Runs a phone-number login screen where the user picks a country code from a popup, requests an
 * SMS verification code, types it and logs in, or logs in through WeChat authorization instead.
 * Clicks go through onViewClicked, which checks the agreement toggle and input before calling the
 * LoginPresenter, and the presenter reports back through the LoginContract.View callbacks here
 * (onLoginFinished, onLoginSuccess, onUserDetailLoaded, onTokenLoaded and others). A stored token
 * sets the static login state in BaseApplication and asks the presenter for config, and
 * onTokenLoaded posts LoginSucEvent and closes the screen. Config callbacks write static fields in
 * Constants.AppConfig and HttpUrl, and onUserDetailLoaded reads some of them to choose where to
 * navigate. A single countdown timer, created lazily, locks the get-code button for 60 seconds
 * after a code request.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.rallavel.rvhelper.OptimumRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.SaveByUUIDEvent;
import com.torbebex.client.eventbus.WxLoginEvent;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.me.adapter.NumAreaAdapter;
import com.torbebex.client.ui.me.contract.LoginContract;
import com.torbebex.client.ui.me.presenter.LoginPresenter;
import com.torbebex.client.utils.MobileInfoUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * The click handler switches on R.id values, which are not compile-time constants in library
 * modules, so this suppression lets that switch stand; the class also acts as the TextWatcher for
 * both input fields.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/me/Login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, TextWatcher {

    /**
     * View references filled by findViews; initView, initListeners and the timer callbacks
     * dereference them, so findViews must have run before any of those.
     */
    public View groundView;
    public TextView areaCodeText;
    public EditText phoneEdit;
    public ShadowLinearLayout phoneLayout;
    public EditText verifyCodeEdit;
    public TextView getVerifyCodeText;
    public ShadowLinearLayout verifyCodeLayout;
    public TextView lostCodeText;
    public Button loginButton;
    public TextView otherViewText;
    public ImageView wechatIcon;
    public ConstraintLayout rootLayout;
    public TextView backText;
    public ImageView agreeIcon;
    public TextView connectBottomText;
    public SwitchCompat debugSwitch;
    public LinearLayout ppLayout;
    public View  view1;

    /**
     * Replaced by a new PopupWindow on every tap of the area code; the list item handler only
     * applies a choice while this is non-null.
     */
    public PopupWindow areaPopup;

    /**
     * The same list instance is cleared and refilled by onCountryListLoaded and handed to the
     * popup adapter; it stays empty until the country list arrives.
     */
    public final List<CountryList.DataBean> countryList = new ArrayList<>();
    /**
     * Defaults to 86, then takes the saved value in initView and any popup choice; this is the
     * code sent with the verification request and saved on phone login.
     */
    public int countryCode = 86;
    /**
     * 0 means the agreement is not accepted and 1 means accepted; it starts at 0, and getting a
     * code, logging in and WeChat login all refuse to proceed while it is 0.
     */
    public int agreeState;
    /**
     * Created on first use in startCountDown and set back to null in onFinish, so the next
     * countdown builds a fresh timer.
     */
    public MyCountDownTimer countDownTimer;

    /**
     * Null-safe stop used by the timer's own onFinish and by onDestroy.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Every successful token path funnels through here: the token goes to the static field and to
     * preferences and the app is marked logged in before the presenter is asked for the post-login
     * config.
     */
    private void saveLoginToken(String data) {
        BaseApplication.token = data;
        BaseApplication.isLoggedIn = true;
        SharedPreferenceUtil.getInstance().put("token", data);
        if (presenter != null) {
            presenter.loadLoginConfig();
        }

    }
    /**
     * Points the private TextView cursor field of both input fields at the custom cursor drawable
     * through reflection, since that field has no public setter here.
     */
    private void setCursorDrawable() {
        try {
            // 反射获取TextView类中的mCursorDrawableRes字段
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            // 设置该字段可访问
            field.setAccessible(true);
            // 将自定义光标的资源id设置为光标的资源
            field.setInt(phoneEdit, R.drawable.custom_cursor);
            field.setInt(verifyCodeEdit, R.drawable.custom_cursor);
        } catch (Exception e) {
            // Any reflection failure is only printed, and both fields then keep their default
            // cursor.
            e.printStackTrace();
        }
    }

    /**
     * The disabled branch leaves the label alone because the countdown rewrites it every tick;
     * only the enabled branch restores the original get-code label.
     */
    private void setGetCodeEnabled(boolean enabled) {
        if (enabled) {
            getVerifyCodeText.setText(R.string.login_bt_2);
            getVerifyCodeText.setTextColor(Color.parseColor("#FF6589"));
            getVerifyCodeText.setEnabled(true);
        } else {
            getVerifyCodeText.setTextColor(Color.parseColor("#FFD1DB"));
            getVerifyCodeText.setEnabled(false);
        }
    }

    @Override
    public void onBindSuccess(BindUserData data, String userCode) {

    }

    //获取UserDetail接口完成
    @Override
    public void onUserDetailLoaded(UserDetailData data) {
        // Hides the loading indicator first so it is dismissed even if the body below throws and
        // is swallowed.
        hideLoading();
        try {
            // A non-null data with a null getData() skips the save and takes the window-event
            // branch below, like a null data.
            if (data != null && data.getData() != null) {
                // A missing source bazaar on the user record triggers an upload through the
                // presenter; the user info is saved either way.
                if (data.getData().getSourceBazaar() == null) {
                    if (presenter != null) {
                        presenter.uploadSourceBazaar();
                    }
                }
                UserInfoUtils.saveUserInfo(data);
            }
            //容错 假如注册时间加上1min  是大于当前时间 就去填邀请码
            if (data == null || data.getData() == null || System.currentTimeMillis() > (data.getData().getCreateTime() + 60000 * 1)) {
                // For example, with createTime 1,000,000 ms and now 1,070,000 ms, 1,070,000 >
                // 1,060,000, so the account counts as older than a minute and only the window
                // event is posted; at now 1,030,000 ms the else branch runs.
                EventBus.getDefault().post(new getWindowEvent());
            } else {
                // For an account created within the last minute, userExtendIsGet 0 routes to the
                // invitation-code page when invitationCodeSwitch is 1 and to the welfare page
                // otherwise; any other userExtendIsGet posts the window event.
                if (Constants.AppConfig.userExtendIsGet == 0) {
                    if (Constants.AppConfig.invitationCodeSwitch == 1) {
                        ARouter.getInstance().build("/Welfare/InvitationCode")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/Welfare/Welfare")
                                .navigation();
                    }
                } else {
                    EventBus.getDefault().post(new getWindowEvent());

                }

            }
            // Requested after every branch above, unless an exception was thrown first; the result
            // arrives in onTokenLoaded, which finishes the activity.
            if (presenter != null) {
                presenter.requestWebToken();
            }
        } catch (Exception e) {
            // Exceptions are printed, which also skips the web token request and leaves the screen
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFinished() {
        // Greys out the get-code button and starts the 60 second countdown that re-enables it.
        hideLoading();
        setGetCodeEnabled(false);
        startCountDown();
    }

    @Override
    public void onLoginResult(LoginData data) {
        hideLoading();
        // Stores the token the same way as onLoginSuccess but records neither the phone number nor
        // the country code.
        saveLoginToken(data.getData().getToken());
    }

    @Override
    public void onLoginSuccess(LoginData data, String phone) {
        hideLoading();
        saveLoginToken(data.getData().getToken());
        SharedPreferenceUtil.getInstance().putNotClear("Phone", phone);
        // Stored with putNotClear alongside the phone. Both are read back in initView.
        SharedPreferenceUtil.getInstance().putNotClear("CountryCode", countryCode);
    }

    @Override
    public void onOneLoginSuccess(OneLoginData data) {

    }

    @Override
    public void showMessageWithCode(String msg, int code) {
        hideLoading();
        // Code 10008 passes msg on as the userCode argument to the bind-phone route and closes
        // this screen; every other code just shows msg as a toast.
        if (code == 10008) {
            showToast(getString(R.string.login_toast_7));
            Bundle bundle = new Bundle();
            bundle.putString("userCode", msg);
            ARouter.getInstance().build("/main/BindPhone")
                    .with(bundle)
                    .navigation();
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorCode(int code, String msg) {

    }

    /**
     * Counts 60000 ms in 1000 ms steps; an existing timer is reused and start() is called on it
     * again, so repeated requests restart the same countdown.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(1000 * 60, 1000) {

                @Override
                public void onFinish() {
                    setGetCodeEnabled(true);
                    cancelTimer();
                    countDownTimer = null;
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Below 45 seconds remaining, that is once 15 seconds have passed, the
                    // lost-code link is shown; nothing in this class hides it again.
                    if (millisUntilFinished < 45 * 1000) {
                        lostCodeText.setVisibility(View.VISIBLE);
                    }
                    // Integer division gives whole seconds, e.g. 44999 ms remaining shows as 44.
                    getVerifyCodeText.setText(getString(R.string.login_bt_3, millisUntilFinished / 1000));
                    getVerifyCodeText.setTextColor(Color.parseColor("#FFD1DB"));
                }
            };
        }
        // Starts the timer whether it was just built or was still held from an earlier run.
        countDownTimer.start();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        // Immersive mode draws under the status bar, so the back text gets a top margin of the
        // status bar height plus 15 dp to stay below it.
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backText.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 15);
        backText.setLayoutParams(params);
        // Prefills only when a non-empty phone was saved by an earlier phone login; the saved
        // country code then falls back to 86 if it is absent.
        if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().getNotClear("Phone", ""))) {
            String phone = (String) SharedPreferenceUtil.getInstance().getNotClear("Phone", "");
            phoneEdit.setText(phone);
            // Puts the cursor after the prefilled number.
            phoneEdit.setSelection(phoneEdit.length());
            countryCode = (Integer) SharedPreferenceUtil.getInstance().getNotClear("CountryCode", 86);
            areaCodeText.setText("+".concat(String.valueOf(countryCode)));
        }
        // The WeChat icon is hidden whenever MajiaUtils.isMajiabao() returns true, so the WeChat
        // click path is unreachable then.
        if (MajiaUtils.isMajiabao()) {
            wechatIcon.setVisibility(View.GONE);
        }
        // The area popup shows no entries until this request returns through onCountryListLoaded.
        if (presenter != null) {
            presenter.loadCountryList();
        }
        // Both fields share this activity as watcher, so editing either one re-evaluates the login
        // button in onTextChanged.
        phoneEdit.addTextChangedListener(this);
        verifyCodeEdit.addTextChangedListener(this);
        initAgreementText();

        setCursorDrawable();
    }

    @Override
    public void initData() {
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initListeners() {
        // Every clickable view routes to onViewClicked, which tells them apart by id.
        findViewById(R.id.mLostCode).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_gouxuan).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_get_verify_code).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mIvWechat).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.num_area).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void findViews() {
        groundView = findViewById(R.id.mGroundView);
        areaCodeText = findViewById(R.id.num_area);
        phoneEdit = findViewById(R.id.et_account);
        phoneLayout = findViewById(R.id.mSLPhone);
        verifyCodeEdit = findViewById(R.id.et_verify_code);
        getVerifyCodeText = findViewById(R.id.tv_get_verify_code);
        verifyCodeLayout = findViewById(R.id.mSLVerifyCode);
        lostCodeText = findViewById(R.id.mLostCode);
        loginButton = findViewById(R.id.btn_login);
        otherViewText = findViewById(R.id.mOtherView);
        wechatIcon = findViewById(R.id.mIvWechat);
        backText = findViewById(R.id.tv_back);
        agreeIcon = findViewById(R.id.iv_gouxuan);
        connectBottomText = findViewById(R.id.tv_iphone_connect_bottom);
        ppLayout = findViewById(R.id.ll_pp);
        view1 = findViewById(R.id.mView1);
        rootLayout = findViewById(R.id.mLlRoot);
        debugSwitch = findViewById(R.id.switch_debug);
    }
    @Override
    public void onCountryListLoaded(CountryList data) {
        hideLoading();
        // A null response keeps whatever list was loaded before instead of clearing it.
        if (data == null || data.getData() == null) {
            return;
        }
        countryList.clear();
        countryList.addAll(data.getData());
    }

    @Override
    public void onWxConfigLoaded(WxConfig data) {
        hideLoading();
        try {
            if (data != null && data.getData() != null) {
                // The shared WeChat config is replaced only when the response carries data;
                // otherwise the previous value stays.
                Constants.AppConfig.configData = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppConfigLoaded(AppConfig data) {
        hideLoading();
        // Each config section is optional and a missing section leaves the matching static values
        // as they were.
        if (data != null && data.getData() != null) {
            if (data.getData().getClockWeixin() != null) {
                Constants.AppConfig.clockWeixin = data.getData().getClockWeixin().getWeixin();
                Constants.AppConfig.officialAccount = data.getData().getClockWeixin().getOfficialAccount();
            }
            if (data.getData().getInvitationCodeSwitch() != null) {
                Constants.AppConfig.invitationCodeSwitch = data.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
            }
            if (data.getData().getUserExtend() != null) {
                // onUserDetailLoaded reads this value and invitationCodeSwitch.
                try {
                    Constants.AppConfig.userExtendIsGet = Integer.parseInt(data.getData().getUserExtend().getIsGet());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (data.getData().getCourseRefuel() != null) {
                try {
                    // Numeric settings arrive as strings; "1" parses to 1, while an empty or
                    // non-numeric string throws, is printed, and keeps the previous value.
                    HttpUrl.appointmentSwitch = Integer.parseInt(data.getData().getCourseRefuel().getAppointmentSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    HttpUrl.courseSwitch = Integer.parseInt(data.getData().getCourseRefuel().getCourseSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Stored as given, without parsing.
                HttpUrl.advancedCourse = data.getData().getCourseRefuel().getAdvancedCourse();
            }
            if (data.getData().getCourseHide() != null) {
                Constants.AppConfig.courseHideStatus = data.getData().getCourseHide().getStatus();
            }
        }
    }

    /**
     * 初始化协议
     */
    public final void initAgreementText() {
        // Builds one line of grey lead text, pink clickable user-agreement text, grey connector
        // text and pink clickable privacy text, followed by a fixed second line.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Spannable startSpan = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_agreement_1));
        Spannable endSpan = Spannable.Factory.getInstance().newSpannable(getString(R.string.about_user_rule));
        Spannable startSpan1 = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_agreement_2));
        Spannable endSpan1 = Spannable.Factory.getInstance().newSpannable(getString(R.string.about_ys_rule));
        String start = getString(R.string.login_agreement_1);
        String start1 = getString(R.string.login_agreement_2);
        String end = getString(R.string.about_user_rule);
        String end1 = getString(R.string.about_ys_rule);
        startSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#B9C2CB")),
                0, start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        startSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#B9C2CB")),
                0, start1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        endSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6589")),
                0, end.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        endSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6589")),
                0, end1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span opens the user agreement page through SimpleUtils.onAvClick; updateDrawState
        // keeps the pink color and removes the default link underline.
        endSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleUtils.onAvClick(new WebData(Constants.userRuleUrl, getString(R.string.about_user_rule)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFFFF6589);
                ds.setUnderlineText(false);
            }
        }, 0, end.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same as the user-agreement span but opens the privacy policy URL.
        endSpan1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleUtils.onAvClick(new WebData(Constants.privacyRuleUrl, getString(R.string.about_ys_rule)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFFFF6589);
                ds.setUnderlineText(false);
            }
        }, 0, end1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(startSpan);
        spannableStringBuilder.append(endSpan);
        spannableStringBuilder.append(startSpan1);
        spannableStringBuilder.append(endSpan1);
        spannableStringBuilder.append("\n并授权获取本机号码");
        connectBottomText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        connectBottomText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Enables the login button only when both fields hold at least 5 characters; for example
        // phone "12345" with code "1234" keeps it disabled until a fifth digit of the code is
        // typed.
        loginButton.setEnabled(phoneEdit.getText().length() >= 5 && verifyCodeEdit.getText().length() >= 5);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void onViewClicked(View view) {
        Bundle bundle;
        // Each action that reaches the network checks agreeState first and returns early with a
        // toast when the agreement is not accepted.
        switch (view.getId()) {
            case R.id.mLostCode:
                //找回密码
                String phone = phoneEdit.getText().toString();
                // An empty phone field stops here with a toast, so LostCodeActivity always
                // receives a non-empty phoneText.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.login_toast_3));
                    return;
                }
                bundle = new Bundle();
                bundle.putString("phoneText", phone);
                launchActivity(LostCodeActivity.class, bundle);
                break;
            case R.id.iv_gouxuan:
                // Flips between accepted and not accepted and swaps the checkbox image to match.
                if (agreeState == 1) {
                    agreeIcon.setImageResource(R.drawable.gouxuan0);
                    agreeState = 0;
                } else {
                    agreeState = 1;
                    agreeIcon.setImageResource(R.drawable.gouxuan1);
                }
                break;
            case R.id.tv_get_verify_code:
                // The agreement check runs before the phone check, so with both missing only the
                // agreement toast appears.
                if (agreeState == 0) {
                    showToast(getString(R.string.login_toast_1));
                    return;
                }
                String account = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showToast(getString(R.string.login_toast_3));
                    return;
                }
                if (presenter != null) {
                    // Sends the current phone text together with the selected countryCode;
                    // onLoginFinished then starts the countdown.
                    presenter.sendVerifyCode(phoneEdit.getText().toString(), countryCode);
                }
                break;
            case R.id.btn_login:
                if (agreeState == 0) {
                    showToast(getString(R.string.login_toast_1));
                    return;
                }
                // login() does its own empty-field checks, so this branch only adds the agreement
                // check.
                login();
                break;
            case R.id.mIvWechat:
                if (agreeState == 0) {
                    showToast(getString(R.string.login_toast_1));
                    return;
                }
                // Starts WeChat authorization only when the WeChat app is installed, otherwise
                // shows a toast.
                if (BaseApplication.wxApi.isWXAppInstalled()) {
                    wxLogin();
                } else {
                    showToast(getString(R.string.login_toast_2));
                }
                break;
            case R.id.tv_back:
                EventBus.getDefault().post(new getWindowEvent());
                // On devices that MobileInfoUtils reports as "vivo", every activity is closed and
                // MainActivity is opened; on all others only this screen finishes.
                if ("vivo".equals(MobileInfoUtils.getMobileType())) {
                    MyActivityManager.getInstance().finishAllActivities();
                    openActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.num_area:
                showAreaPopup();
                break;
        }
    }


    //显示区域PopupWindow
    private void showAreaPopup() {
        // A new popup is built on every tap and anchored under the area code text; it is focusable
        // so it takes touch and key input while open.
        areaPopup = new PopupWindow(this);
        areaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        areaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_style19, rootLayout, false);
        areaPopup.setContentView(contentView);
        areaPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        areaPopup.setOutsideTouchable(false);
        areaPopup.setFocusable(true);
        areaPopup.showAsDropDown(areaCodeText);
        OptimumRecyclerView numRecyclerView = contentView.findViewById(R.id.num_rv);
        FrameLayout.LayoutParams ll1 = (FrameLayout.LayoutParams) numRecyclerView.getLayoutParams();
        // Five or more countries cap the list at 173 dp and it scrolls; fewer get 35 dp each, e.g.
        // 3 countries give 105 dp and an empty list gives 0.
        if (countryList.size() >= 5) {
            ll1.height = DensityUtil.dip2px(this, 173f);
        } else {
            ll1.height = DensityUtil.dip2px(this, countryList.size() * 35);
        }
        ll1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        numRecyclerView.setLayoutParams(ll1);
        numRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        NumAreaAdapter adapter = new NumAreaAdapter(countryList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Null items are ignored; otherwise the popup closes and the chosen code replaces both
            // the label and countryCode.
            CountryList.DataBean dataBean = (CountryList.DataBean) adapter1.getItem(position);
            if (dataBean == null) {
                return;
            }
            if (areaPopup != null) {
                areaPopup.dismiss();
                areaCodeText.setText("+".concat((String.valueOf(dataBean.getPhonecode()))));
                // countryCode changes here and in initView from the saved value, and is what
                // sendVerifyCode receives.
                countryCode = dataBean.getPhonecode();
            }
        });
        numRecyclerView.setAdapter(adapter);
    }

    /**
     * 登录
     */
    public final void login() {
        // The phone field is checked before the code field, so with both empty only the phone
        // toast shows.
        String account = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.login_toast_3));
            return;
        }
        String password = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_toast_4));
            return;
        }
        // Loading is shown only after both fields pass, and is hidden by whichever presenter
        // callback answers.
        showLoading();
        if (presenter != null) {
            presenter.loginByPhone(account, password);
        }
    }

    /**
     * 微信登录
     */
    public final void wxLogin() {
        // Requests the snsapi_userinfo scope with state "wx_login"; the outcome comes back later
        // as a WxLoginEvent handled in loginEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Delivered on the main thread; on success the authorization code is sent with the channel
     * code from MateDataUtils, and on failure the event code is appended to the error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(WxLoginEvent event) {
        if (event.success) {
            // isLoggedIn is reset before the WeChat result is exchanged, so the app counts as logged
            // out until saveLoginToken sets it again.
            BaseApplication.isLoggedIn = false;
            if (presenter != null) {
                presenter.loginByPassword(MateDataUtils.getChannelCode(this), event.code);
            }
        } else {
            showToast(getString(R.string.login_toast_6) + event.code);
        }
    }

    @Override
    public void onTokenLoaded(InterWebToken data) {
        hideLoading();
        if (data != null && data.getData() != null) {
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", data.getData().getToken());
        }
        postEvent(new LoginSucEvent());
        finish();
    }

    @Override
    public void onBackClick() {
        // Posts the same window event as the back text in onViewClicked, so both back paths notify
        // subscribers.
        super.onBackClick();
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before teardown so no further ticks update views of a destroyed
        // activity.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on every focus change, both gaining and losing focus, and tags the event with this
        // class's name.
        EventBus.getDefault().post(new SaveByUUIDEvent(getClass().getName()));
    }

    @Override
    public void onError(String errorMsg) {
        // Shows the message and hides the loading indicator.
        showToast(errorMsg);
        hideLoading();
    }

}
