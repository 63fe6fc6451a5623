/*
 * Lets a user who cannot get a phone code verify by email instead: they type an email, request a
 * code, then submit the email and code together with the phone number and userCode taken from the
 * launching intent. Each network step goes through the presenter, and each result comes back
 * through a callback on this class. onLoginSuccess stores the token and asks for account data.
 * onUserDetailLoaded saves the user and chooses a follow-up page using flags that
 * onAppConfigLoaded writes into static config, then asks for the web token. onTokenLoaded closes
 * the login flow. The countdown timer field is shared by startCountDown, its own onFinish and
 * onDestroy.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.ui.me.contract.LostCodeContract;
import com.torbebex.client.ui.me.presenter.LostCodePresenter;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the TextWatcher of both input fields, so a single onTextChanged re-checks the bind
 * button whichever field changes.
 */
public class LostCodeActivity extends BaseActivity<LostCodePresenter> implements LostCodeContract.View, TextWatcher {

    public ImageView backIcon;           // 返回按钮图标

    public TextView headbackText;        // 页头返回文字

    public TextView titleText;           // 页面标题

    public RelativeLayout headLayout;    // 页头布局容器

    public TextView phoneText;           // 手机号显示文字

    public EditText emailEdit;           // 邮箱输入框

    public EditText codeEdit;            // 验证码输入框

    public TextView verifyCodeText;      // 获取验证码按钮文字

    public ConstraintLayout emailLayout; // 邮箱输入布局容器

    public Button bindButton;            // 绑定按钮

    public ImageView agreeIcon;          // 同意协议勾选图标

    public TextView bottomText;          // 底部协议说明文字

    public LinearLayout ppLayout;        // 底部协议布局容器

    public String phoneNumber; // 手机号码
    public String userCode;    // 传入的用户码
    public MyCountDownTimer countDownTimer; // 倒计时器
    /**
     * Only toggleAgree changes this, switching it between 0 and 1; onBindClick treats any non-zero
     * value as agreed.
     */
    public int agreeChecked = 0; // 协议勾选状态（0：未勾选，1：已勾选）

    /**
     * 更新验证按钮状态
     *
     * @param isEnabled true：启用状态（显示"获取验证码"），false：禁用状态（倒计时中）
     */
    private void updateVerifyButton(boolean isEnabled) {
        // The disabled branch leaves the label text alone, because onTick writes the remaining
        // seconds into it while the countdown runs.
        if (isEnabled) {
            // 按钮可用状态：显示文字并设置颜色
            verifyCodeText.setText(R.string.login_bt_2);
            verifyCodeText.setTextColor(Color.parseColor("#FF6589"));
            verifyCodeText.setEnabled(true);
        } else {
            // 按钮禁用状态：设置禁用颜色
            verifyCodeText.setTextColor(Color.parseColor("#FFD1DB"));
            verifyCodeText.setEnabled(false);
        }
    }

    /**
     * 返回上一页
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 请求邮箱验证码
     * 验证邮箱输入格式后发送验证码请求
     */
    private void requestEmailCode(View view) {
        // 检查邮箱是否为空
        if (TextUtils.isEmpty(emailEdit.getText().toString()) ||
                TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
            showToast("邮箱地址不能为空");
            return;
        }

        String email = emailEdit.getText().toString().trim();
        // 验证邮箱格式
        if (email.contains("@")) {
            // onCodeSent hides this loading dialog when the code is sent.
            showLoading();
            if (presenter != null) {
                // phoneNumber comes from the intent extra and is null when the launcher did not
                // supply it.
                presenter.sendEmailVerifyCode(email, phoneNumber);
            }
        } else {
            showToast("请检查邮箱地址格式");
        }
    }

    /**
     * 切换协议勾选状态
     * 勾选/取消勾选"已阅读并同意"协议
     */
    private void toggleAgree(View view) {
        if (agreeChecked == 1) {
            // 取消勾选
            agreeChecked = 0;
            agreeIcon.setImageResource(R.drawable.gouxuan0);
        } else {
            // 选中勾选
            agreeChecked = 1;
            agreeIcon.setImageResource(R.drawable.gouxuan1);
        }
    }

    /**
     * 点击绑定按钮
     * 验证协议勾选状态后提交绑定
     */
    private void onBindClick(View view) {
        // The agreement is checked before any input, so an unchecked box shows the agreement toast
        // even when both fields are empty.
        if (agreeChecked != 0) {
            // 已同意协议，检查输入并提交
            submitCode();
        } else {
            // 未同意协议，提示用户
            showToast(getString(R.string.login_toast_1));
        }
    }

    /**
     * 提交验证码
     * 检查邮箱和验证码输入后提交到服务器
     */
    private void submitCode() {
        // 检查邮箱是否为空
        String email = emailEdit.getText().toString();
        // Unlike requestEmailCode, this does not trim the email, so whitespace-only text passes
        // this check and is sent as typed.
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.login_toast_8));
            return;
        }

        // 检查验证码是否为空
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_toast_4));
            return;
        }

        // 显示加载对话框并提交
        showLoading();
        if (presenter != null) {
            // Sends phone, email, code and userCode in that order; a login result is handled in
            // onLoginSuccess.
            presenter.verifyEmailCode(phoneNumber, email, code, userCode);
        }
    }

    /**
     * 保存登录Token并获取用户详情
     */
    private void saveTokenAndLoadUser(String token) {
        // The token is placed in the static application fields and persisted under the key "token"
        // before loadAccountData is called.
        BaseApplication.token = token;
        BaseApplication.isLoggedIn = true;
        SharedPreferenceUtil.getInstance().put("token", token);
        if (presenter != null) {
            presenter.loadAccountData();
        }
    }

    /**
     * 初始化协议文字
     * 设置用户服务协议和隐私政策的点击效果
     */
    private void initAgreementText() {
        // Builds the agreement line from four resource strings: parts 1 and 3 are grey plain text,
        // while parts 2 and 4 are pink links to the user rules and the privacy policy. Fixed text
        // and the app name are appended after them.
        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        Spannable part1 = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_agreement_1));
        Spannable part2 = Spannable.Factory.getInstance().newSpannable(getString(R.string.about_user_rule));
        Spannable part3 = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_agreement_2));
        Spannable part4 = Spannable.Factory.getInstance().newSpannable(getString(R.string.about_ys_rule));

        // 设置文字颜色
        part1.setSpan(new ForegroundColorSpan(Color.parseColor("#B9C2CB")), 0, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part3.setSpan(new ForegroundColorSpan(Color.parseColor("#B9C2CB")), 0, part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6589")), 0, part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6589")), 0, part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置用户服务协议点击事件
        part2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleUtils.onAvClick(new WebData(Constants.userRuleUrl, getString(R.string.about_user_rule)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState replaces the default link look with a fixed pink
                // colour and no underline.
                ds.setColor(0xFFFF6589);
                ds.setUnderlineText(false);
            }
        }, 0, part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置隐私政策点击事件
        part4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleUtils.onAvClick(new WebData(Constants.privacyRuleUrl, getString(R.string.about_ys_rule)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFFFF6589);
                ds.setUnderlineText(false);
            }
        }, 0, part4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 组合协议文字
        agreementText.append(part1);
        agreementText.append(part2);
        agreementText.append(part3);
        agreementText.append(part4);
        agreementText.append("并授权");
        agreementText.append(getString(R.string.app_name));
        agreementText.append("获取本机号码");
        bottomText.setText(agreementText);
        // Without LinkMovementMethod, taps on the ClickableSpan parts would not call their
        // onClick.
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置光标颜色
     * 通过反射自定义文本输入框光标样式
     */
    private void setCursorDrawable() {
        // Writes the private TextView field mCursorDrawableRes by reflection so that both inputs
        // use custom_cursor. If the field cannot be found or set, the exception is caught and the
        // default cursor stays.
        try {
            Class<?> cls = TextView.class;
            Field field = cls.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(emailEdit, R.drawable.custom_cursor);
            field.set(codeEdit, R.drawable.custom_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindListeners() {
        // Each click is routed to a private handler.
        backIcon.setOnClickListener(view -> onBackClick(view));
        verifyCodeText.setOnClickListener(view -> requestEmailCode(view));
        agreeIcon.setOnClickListener(view -> toggleAgree(view));
        bindButton.setOnClickListener(view -> onBindClick(view));
    }

    @Override
    public LostCodePresenter createPresenter() {
        return new LostCodePresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 输入前回调，当前未使用
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入时回调，检查输入有效性
        if (emailEdit.getText().length() >= 5 && codeEdit.getText().length() >= 3) {
            bindButton.setEnabled(true);
        } else {
            bindButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入后回调，当前未使用
    }

    @Override
    public void onLoginSuccess(LoginData data) {
        // 登录成功回调，保存Token
        saveTokenAndLoadUser(data.getData().getToken());
    }

    @Override
    public void onCodeSent(BaseData data) {
        // 验证码发送成功回调
        hideLoading();
        // 禁用按钮并开始倒计时
        updateVerifyButton(false);
        // The button stays disabled until the timer's onFinish enables it again.
        startCountDown();
    }

    /**
     * 开始倒计时
     * 60秒倒计时结束后可重新获取验证码
     */
    private void startCountDown() {
        // A timer is built only when none exists; onFinish sets the field back to null so the next
        // request builds a new one.
        if (countDownTimer == null) {
            // Runs for 60000 ms with a tick every 1000 ms, and onTick shows whole seconds left:
            // 59500 ms displays as 59.
            countDownTimer = new MyCountDownTimer(60000, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    // 倒计时进行中，更新按钮文字显示剩余秒数
                    verifyCodeText.setText(getString(R.string.login_bt_3, millisUntilFinished / 1000));
                    // The disabled colour is set again on every tick, next to the countdown text.
                    verifyCodeText.setTextColor(Color.parseColor("#FFD1DB"));
                }

                @Override
                public void onFinish() {
                    // 倒计时结束，恢复按钮状态
                    updateVerifyButton(true);
                    // The timer is cancelled and cleared so that a later startCountDown starts
                    // from a fresh instance.
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // 销毁时取消倒计时
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // 错误回调，显示错误消息
        showToast(message);
    }

    @Override
    public void initListener() {
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_code;
    }

    @Override
    public void onWxConfigLoaded(WxConfig data) {
        // 微信配置加载回调
        hideLoading();
        if (data == null) {
            return;
        }
        try {
            // configData is replaced only when the response carries an inner data object;
            // otherwise the previous value stays.
            if (data.getData() != null) {
                Constants.AppConfig.configData = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // 初始化View
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), Boolean.TRUE, 0);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
        // Immersion mode lets content draw under the status bar, so the header is moved down by
        // the status bar height. The cast requires the header's parent to be a ConstraintLayout.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headLayout.setLayoutParams(params);
        titleText.setText("收不到验证码");
        // 获取传递过来的数据
        phoneNumber = getIntent().getStringExtra("phoneText");
        userCode = getIntent().getStringExtra("userCode");
        // 如果 phoneNumber不为空，则设置 phoneText的文本为传递过来的 phoneNumber
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneText.setText(String.format("手机号码   %s", phoneNumber));
        }

        // 设置监听器
        emailEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        initAgreementText();
        bindListeners();

        // 自定义游标
        setCursorDrawable();
    }

    @Override
    public void onTokenLoaded(InterWebToken data) {
        // 保存课程Token，通知登录成功并关闭登录相关页面
        hideLoading();
        // The course token is saved only when present, but the login event, the closing of the
        // other screens and finish() run in either case.
        if (data != null && data.getData() != null) {
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", data.getData().getToken());
        }
        postEvent(new LoginSucEvent());
        // Closes the login and bind-mobile screens so the user lands past the whole login flow and
        // not back on them.
        MyActivityManager.getInstance().finishActivity(LoginActivity.class);
        MyActivityManager.getInstance().finishActivity(BindMobileActivity.class);
        finish();
    }

    @Override
    public void onUserDetailLoaded(UserDetailData data) {
        // 用户详情加载成功回调，保存用户信息
        hideLoading();
        try {
            // 检查并更新用户信息
            if (data != null && data.getData() != null) {
                // A user without a sourceBazaar value triggers an upload before the user info is
                // saved.
                if (data.getData().getSourceBazaar() == null) {
                    if (presenter != null) {
                        presenter.uploadSourceBazaar();
                    }
                }
                UserInfoUtils.saveUserInfo(data);
            }

            // 新用户，判断是否显示邀请码页面或福利页面
            if (data != null && data.getData() != null && System.currentTimeMillis() <= (data.getData().getCreateTime() + 60 * 1000)) {
                if (Constants.AppConfig.userExtendIsGet == 0) {
                    // 邀请码开关打开时显示邀请码页面，否则显示福利页面
                    if (Constants.AppConfig.invitationCodeSwitch == 1) {
                        ARouter.getInstance().build("/Welfare/InvitationCode").navigation();
                    } else {
                        ARouter.getInstance().build("/Welfare/Welfare").navigation();
                    }
                } else {
                    EventBus.getDefault().post(new getWindowEvent());
                }
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
            if (presenter != null) {
                // 获取课程Token
                presenter.loadWebToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppConfigLoaded(AppConfig data) {
        // 应用配置加载回调
        hideLoading();
        // With no inner data, every static config value keeps its previous value.
        if (data == null || data.getData() == null) {
            return;
        }
        // 保存应用配置到常量
        if (data.getData().getClockWeixin() != null) {
            Constants.AppConfig.weixin = data.getData().getClockWeixin().getWeixin();
            Constants.AppConfig.officialAccount = data.getData().getClockWeixin().getOfficialAccount();
        }
        if (data.getData().getInvitationCodeSwitch() != null) {
            Constants.AppConfig.invitationCodeSwitch = data.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
        }
        if (data.getData().getUserExtend() != null) {
            try {
                // isGet arrives as a string; if it is not numeric, the exception is caught and
                // userExtendIsGet keeps its old value.
                Constants.AppConfig.userExtendIsGet = Integer.parseInt(data.getData().getUserExtend().getIsGet());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (data.getData().getCourseRefuel() != null) {
            try {
                // The two switches are parsed in separate try blocks, so a bad appointmentSwitch
                // does not stop courseSwitch from updating.
                HttpUrl.appointmentSwitch = Integer.parseInt(data.getData().getCourseRefuel().getAppointmentSwitch());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                HttpUrl.courseSwitch = Integer.parseInt(data.getData().getCourseRefuel().getCourseSwitch());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // advancedCourse is assigned even when either switch failed to parse.
            HttpUrl.advancedCourse = data.getData().getCourseRefuel().getAdvancedCourse();
        }
        if (data.getData().getCourseHide() != null) {
            Constants.AppConfig.courseHideStatus = data.getData().getCourseHide().getStatus();
        }
    }

    @Override
    public void findViews() {
        // Each cast must match the view type in activity_lost_code, or it throws
        // ClassCastException.
        backIcon = (ImageView) findViewById(R.id.iv_left);
        headbackText = (TextView) findViewById(R.id.tv_headback);
        titleText = (TextView) findViewById(R.id.tv_title);
        headLayout = (RelativeLayout) findViewById(R.id.head_all);
        phoneText = (TextView) findViewById(R.id.mPhoneText);
        emailEdit = (EditText) findViewById(R.id.et_email);
        codeEdit = (EditText) findViewById(R.id.et_code);
        verifyCodeText = (TextView) findViewById(R.id.tv_get_verify_code);
        emailLayout = (ConstraintLayout) findViewById(R.id.clEmail);
        bindButton = (Button) findViewById(R.id.btn_bind);
        agreeIcon = (ImageView) findViewById(R.id.iv_gouxuan);
        bottomText = (TextView) findViewById(R.id.tv_iphone_connect_bottom);
        ppLayout = (LinearLayout) findViewById(R.id.ll_pp);
    }
}
