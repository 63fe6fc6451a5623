/*
 * Drives a sign-in screen that logs a user in with a phone number and SMS code or with WeChat
 * authorization, and in a bind mode attaches a phone number to an account that the WeChat login
 * sent back here. Each successful login or bind ends in saveToken, which stores the token, adds it
 * as a common request header and starts fetchUserInfo. That method sends the user-info,
 * WeChat-config and app-config requests at once. The app-config callback starts the festival-ad
 * request, whose finish starts the course-token request, whose onAfter posts LoginSucEvent and
 * closes the screen. The flags appConfigLoaded and newUserPending let the user-info and app-config
 * answers arrive in either order before the new-user reward is decided.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.netbody.BindByPhoneBody;
import com.torbebex.client.entity.netbody.GetVerifyCodeBody;
import com.torbebex.client.entity.netbody.LoginByPhoneBody;
import com.torbebex.client.entity.temp.TempBean;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.WxLoginEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.torbebex.client.utils.MobileInfoUtils;
import com.torbebex.client.utils.MyCountDownTimer;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen controller for both modes. It listens for WxLoginEvent through an EventBus subscriber and
 * acts as the click listener for rows in the country-code popup.
 */
public class LoginActivity extends BaseActivity implements ItemClickListener{

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_gouxuan)
    ImageView ivGouxuan;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.tv_iphone_connect_bottom)
    TextView tvIphoneConnectBottom;
    @BindView(R.id.tv_iphone_connect_mid)
    TextView tvIphoneConnectMid;
    @BindView(R.id.tv_wechat_login_line)
    TextView tvWechatLoginLine;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.num_area)
    TextView numArea;


    /**
     * Read from the launch extras, forced to true for one mobile type in initData, and set back to
     * false when the logged-in account turns out to be new.
     */
    private boolean isClear = false;
    private LoadingDialog loadingDialog;
    private MyCountDownTimer countDownTimer;
    /**
     * Nonzero once the user has ticked the policy box. It is persisted under "readpolicy", and
     * both the login button and the WeChat button refuse to act while it is 0.
     */
    private int readPolicy;
    /**
     * Launch tag, copied into mode. Any value other than "loginMode" switches the screen into bind
     * mode.
     */
    private String tag;
    private PopupWindow areaPopup;
    /**
     * Raw server list behind countryItems. onItemClick reads the phone code from it by the same
     * index as the display row.
     */
    private CountryList countryList;
    /**
     * Display rows in the form "+<phonecode>|<nameZh>", appended in the same order as
     * countryList's data so that the two lists' indices line up.
     */
    private List<String> countryItems = new ArrayList<>();
    /**
     * Dialling code sent with SMS requests and saved after login. It stays 86 unless a saved value
     * or a popup choice replaces it.
     */
    private int countryCode = 86;
    /**
     * Defaults to "loginMode", so a launch with no extras, or one from startLoginFromFragment
     * (which puts no tag), shows the plain login UI.
     */
    private String mode = "loginMode";
    /**
     * Server message carried over from a failed WeChat login. It is sent back in the bind request
     * body.
     */
    private String msg;
    /**
     * Set once the app-config request has finished. Until then the new-user branch cannot read
     * Constants.AppConfig.isGet and must wait for it.
     */
    private boolean appConfigLoaded = false;
    /**
     * Marks that the user-info answer found a new account before the app config arrived, so the
     * app-config onAfter runs showNewUserReward later.
     */
    private boolean newUserPending = false;

    /**
     * Opens the screen in login mode by putting the "loginMode" tag explicitly.
     */
    public static void startLogin(MvpBaseActivity context, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        bundle.putString("tag", "loginMode");
        context.navigateWithExtras(LoginActivity.class, bundle);
    }

    /**
     * Opens the screen with an explicit tag and message. loginByWxCode uses it with tag "BindMode"
     * to switch to phone binding and pass the server's message on.
     */
    public static void startLoginWithMsg(MvpBaseActivity context, boolean isClear,String tag,String msg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        bundle.putString("tag",tag);
        bundle.putString("msg", msg);
        context.navigateWithExtras(LoginActivity.class, bundle);
    }

    public static void startLoginFromFragment(MvpBaseFragment context, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        context.navigateWithExtras(LoginActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Extras may be absent, in which case the field defaults stay in force. When a key is
        // missing, the getString defaults keep mode at "loginMode" and msg empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isClear = extras.getBoolean("isClear", false);
            tag = extras.getString("tag","loginMode");
            msg = extras.getString("msg","");
            mode = tag;
        }
    }

    @Override
    public void initData() {
        // Dialog used by showLoading and hideLoading and by the WeChat path. Bind mode replaces it
        // below with a binding caption.
        loadingDialog = ShowPopWinowUtil.initDialog(this,"登录中....");
        // Prefills the last successfully used phone number. The saved country code is restored
        // only when a phone number was stored, because both are written together after a login or
        // bind.
        if(!TextUtils.isEmpty((String)SharedPreferenceUtil.getData("Phone",""))){
            etAccount.setText((String)SharedPreferenceUtil.getData("Phone",""));
            countryCode = (Integer)SharedPreferenceUtil.getData("CountryCode",86);
            numArea.setText("+"+countryCode);
        }
        // Restores the policy tick from an earlier session so the user does not have to agree
        // again.
        readPolicy = (Integer)SharedPreferenceUtil.getData("readpolicy",0);
        if(readPolicy!=0) {
            ivGouxuan.setImageResource(R.drawable.gouxuan1);
        }
        if("vivo".equals(MobileInfoUtils.getMobileType())){
            isClear = true;
        }
        // Bind mode hides the back and WeChat entries, shows the binding hints and relabels the
        // button "确认绑定". onViewClicked later checks that exact text to pick the bind request.
        if(!"loginMode".equals(mode)) {
            loadingDialog = ShowPopWinowUtil.initDialog(this, "绑定中....");
            tvBack.setVisibility(View.GONE);
            tvIphoneConnectBottom.setVisibility(View.VISIBLE);
            tvIphoneConnectMid.setVisibility(View.VISIBLE);
            btnLogin.setText("确认绑定");
            tvWechatLoginLine.setVisibility(View.INVISIBLE);
            tvWechatLogin.setVisibility(View.INVISIBLE);
        }

        // Started at screen creation so the area popup has rows. Until the answer arrives,
        // countryItems is empty and the popup opens with zero height.
        fetchCountryList();


        // Builds the agreement sentence from four parts: black plain text, a blue link to the
        // service agreement, black joining text, and a blue link to the privacy policy.
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        Spannable spannable1 = Spannable.Factory.getInstance().newSpannable("我阅读并且同意");
        Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(" 和 ");
        Spannable spannable4 = Spannable.Factory.getInstance().newSpannable("隐私政策");
        spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable4.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Opens the service agreement page in the in-app web screen, passing it the url and title
        // extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url","http://app.example/static/appPage/userAgreement-ielts.html");
                bundle.putString("title", "服务使用协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
            }
            // Keeps the link blue and removes the underline ClickableSpan would otherwise draw.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3973FF"));
                ds.setUnderlineText(false);
            }
        };
        spannable2.setSpan(clickableSpan, 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the first link, but for the privacy policy page.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url","http://app.example/static/appPage/privacyPolicy-ielts.html");
                bundle.putString("title", "隐私协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3973FF"));
                ds.setUnderlineText(false);
            }
        };
        spannable4.setSpan(clickableSpan2, 0, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        spanStr.append(spannable1);
        spanStr.append(spannable2);
        spanStr.append(spannable3);
        spanStr.append(spannable4);
        tvIphoneConnectBottom.setText(spanStr);
        // Without LinkMovementMethod, the ClickableSpans would never receive taps.
        tvIphoneConnectBottom.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void initListeners() {
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_login, R.id.tv_wechat_login, R.id.iv_gouxuan, R.id.tv_iphone_connect_bottom, R.id.tv_back,R.id.num_area})
    public void onViewClicked(View view) {
        // Each id here is bound through ButterKnife's @OnClick, so a view only reaches this switch
        // if its id is in the annotation list.
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                requestVerifyCode();
                break;

            case R.id.btn_login:
                // Both login and bind are blocked until the policy is ticked. The button text, not
                // the mode field, decides which request is sent.
                if(readPolicy!=0) {
                    if (btnLogin.getText().toString().equals("确认绑定")) {
                        submitBindPhone();
                    } else {
                        submitPhoneLogin();
                    }
                }else{
                    showToast("请先阅读用户隐私政策");
                }
                break;
            case R.id.num_area:
                showAreaPopup();
                break;

            case R.id.tv_wechat_login:
                if(readPolicy!=0) {
                    IWXAPI api = AppContext.wxApi;
                    // The WeChat request is sent if either of two install checks succeeds, the
                    // AppUtils check or the SDK's own isWXAppInstalled.
                    if (AppUtils.isWeixinInstalled(AppContext.getContext()) || api.isWXAppInstalled()) {
                        sendWxAuthRequest();
                    } else {
                        showToast("请先安装微信");
                    }
                }else{
                    showToast("请先阅读用户隐私政策");
                }
                break;

            case R.id.iv_gouxuan:
                // Ticking is one-way here. The stored flag is set to 1 and no branch clears it.
                SharedPreferenceUtil.putData("readpolicy",1);
                readPolicy = 1;
                ivGouxuan.setImageResource(R.drawable.gouxuan1);
                break;
            case R.id.tv_iphone_connect_bottom:
                // A tap on a policy link is handled by its span, which leaves the link selected.
                if (tvIphoneConnectBottom.getSelectionStart() == -1) {
                    navigateTo(UserPrivacyPolicyActivity.class);
                }
                break;
            case R.id.tv_back:
                // Posted before leaving, like in onBackPressed. For one mobile type the back stack
                // is cleared and MainActivity is opened fresh instead of just finishing.
                EventBus.getDefault().post(new getWindowEvent());
                if("vivo".equals(MobileInfoUtils.getMobileType())){
                    MyActivityManager.getInstance().finishOtherActivities();
                    navigateToAndFinish(MainActivity.class);
                } else{
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only checks that both fields are non-empty. Any further validation of the number or code is
     * left to the server.
     */
    private void submitPhoneLogin() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号码");
            return;
        }

        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        // Loading shows while the request runs and closes when its answer arrives.
        showLoading();
        requestPhoneLogin(account, verifyCode);
    }

    private void submitBindPhone() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号码");
            return;
        }

        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        // The bind body carries the code as an int, so a non-numeric code is rejected here before
        // Integer.parseInt would throw.
        if (!StringUtils.isNumber(verifyCode)) {
            showToast("请输入正确的验证码");
            return;
        }
        showLoading();
        requestBindPhone(account, Integer.parseInt(verifyCode));
    }



    private void requestPhoneLogin(final String account, String verifyCode) {
        // Requests are tagged with uuid, as are all requests in this screen, so they can be
        // grouped for cancellation by tag.
        OkGo.<LoginData>post(HttpUrl.loginPhoneUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new LoginByPhoneBody(verifyCode, account)))
                .execute(new NetCallback<LoginData>(this) {
                    @Override
                    public void onCallResponse(LoginData user) {
                        LoginData data = user;
                        handleLoginData(data);
                    }

                    // Stores the token first, which starts the post-login chain, then saves the
                    // phone and code to prefill the next visit.
                    protected void handleLoginData(LoginData data) {
                        saveToken(data.getData().getToken());
                        SharedPreferenceUtil.putData("Phone",account);
                        SharedPreferenceUtil.putData("CountryCode",countryCode);
                    }

                    @Override
                    public void onAfter() {
                        hideLoading();
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                        showToast(err);
                    }
                });
    }


    private void requestBindPhone(final String account, int verifyCode) {
        // Parsed by hand from the raw body rather than through NetCallback. Only a msg of exactly
        // "success" counts as bound, and any other msg is shown to the user.
        OkGo.<String>post(HttpUrl.validateUserPhoneUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new BindByPhoneBody(verifyCode, account,msg)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BindUserData data = GsonUtil.fromJson(response.body(), BindUserData.class);
                            if (data == null) {
                                hideLoading();
                                showToast("绑定失败");
                                return;
                            }
                            // On success the loading is hidden but the screen stays open. It
                            // closes at the end of the chain that saveToken starts.
                            if(data.getMsg().equals("success")){
                                saveToken(data.getData().getToken());
                                SharedPreferenceUtil.putData("Phone",account);
                                SharedPreferenceUtil.putData("CountryCode",countryCode);
                                hideLoading();
                            }else{
                                hideLoading();
                                showToast(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideLoading();
                            showToast("绑定失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                        hideLoading();
                        // An empty error body falls back to the generic binding-failure text.
                        showToast(TextUtils.isEmpty(response.body()) ? "绑定失败" : response.body());
                    }
                });
    }

    private void requestVerifyCode() {
        OkGo.<BaseData>post(HttpUrl.sendSmsUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new GetVerifyCodeBody(etAccount.getText().toString(),countryCode)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData baseData) {
                        BaseData res = baseData;
                        handleCodeSent(res);
                    }

                    protected void handleCodeSent(BaseData data) {
                        // The button is disabled while the countdown runs, so the user cannot
                        // request a second code until onFinish enables it again.
                        setVerifyButtonEnabled(false);
                        startCountDown();
                    }

                    @Override
                    public void onAfter() {
                        hideLoading();
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                        showToast(err);
                    }
                });
    }

    /**
     * Enabling restores the label, colour and background. Disabling only turns the view off,
     * because onTick repaints the label and colours every second.
     */
    private void setVerifyButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080ff"));
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search0);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // Runs for 60 s with a 1 s tick. For example, 59,500 ms left shows "再次发送(59)", since
            // the division by 1000 drops the fraction.
            countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#808080"));
                    tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search1);
                }

                @Override
                public void onFinish() {
                    setVerifyButtonEnabled(true);
                    cancelCountDown();
                    // Clearing the reference means the next startCountDown builds a new timer
                    // instead of restarting the finished one.
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Receives the result of the WeChat authorization on the main thread. On failure, event.code
     * is appended to the error text shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(WxLoginEvent event) {
        if (event.success) {
            loginByWxCode(event.code);
        } else {
            showToast("微信登录失败" + event.code);
        }
    }

    private void sendWxAuthRequest() {
        // Asks WeChat for an authorization code with the user-info scope. The answer comes back as
        // a WxLoginEvent to loginEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        AppContext.wxApi.sendReq(req);
    }

    private void loginByWxCode(String code) {
        loadingDialog.show();
        // Marked as logged out until saveToken sets it back to true on success.
        AppContext.isLoggedIn = false;
        OkGo.<LoginData>get(HttpUrl.loginWxClientUrl)
                .tag(uuid)
                .params("channel", MateDataUtils.getChannelCode(this))
                .params("code", code)
                .execute(new NetCallback<LoginData>(this) {
                    @Override
                    public void onCallResponse(LoginData o) {
                        LoginData res = o;
                        handleLoginData(res);
                    }

                    protected void handleLoginData(LoginData data) {
                        saveToken(data.getData().getToken());
                    }

                    @Override
                    public void onAfter() {
                        // Both the shared loading and the dialog shown at the top of this method
                        // are closed, whatever the outcome.
                        hideLoading();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                        // Error code 10008 means the account needs a phone number. The screen
                        // reopens in bind mode, carrying the server's message, and this copy
                        // finishes.
                        if(code == 10008){
                            showToast("请先绑定手机号");
                            LoginActivity.startLoginWithMsg(LoginActivity.this,true,"BindMode",err);
                            finish();
                        }else{
                            showToast(err);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the timer so its ticks do not update views of a destroyed screen.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Shared end point of every successful login or bind. The token goes into the static field,
     * the logged-in flag and preferences, and becomes a common OkGo header so later requests carry
     * it.
     */
    private void saveToken(String token) {
        BaseApplication.token = token;
        AppContext.isLoggedIn = true;
        SharedPreferenceUtil.put("token",token);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", BaseApplication.token);
        OkGo.getInstance().addCommonHeaders(headers);
        // Receives the token directly and also sets it as a header on its own request.
        fetchUserInfo(token);
    }

    // 获取国家区号列表
    private void fetchCountryList() {
        OkGo.<CountryList>post(HttpUrl.countryListUrl)
                .tag(uuid)
                .execute(new NetCallback<CountryList>(this) {
                    @Override
                    public void onCallResponse(CountryList result) {
                        CountryList res = result;
                        handleCountryList(res);
                    }
                    protected void handleCountryList(CountryList result) {
                        // Each entry becomes one display row. Because the list is only filled
                        // here, and this method runs once from initData, rows are not duplicated.
                        if(result != null){
                            countryList = result;
                            for(int i = 0; i<result.getData().size(); i++){
                                countryItems.add("+"+result.getData().get(i).getPhonecode()+"|"+result.getData().get(i).getNameZh());
                            }
                        }
                    }
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                        showToast(err);
                    }
                });
    }

    //通过返回的用户信息  获取各种活动信息
    private void fetchUserInfo(String token) {
        // Loads the account details into the static holders Constants.User, HttpUrl and TempBean,
        // which other screens read after login.
        OkGo.<String>get(HttpUrl.getUserUrl)
                .headers("token",token)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            UserDetailData userDetailData = GsonUtil.fromJson(response.body(), UserDetailData.class);
                            if (userDetailData != null && userDetailData.getData() != null) {
                                Constants.User.uid = userDetailData.getData().getUid();
                                Constants.User.userDetail = userDetailData.getData();
                                HttpUrl.hasLoaded = userDetailData.getData().isFill();
                                Constants.User.userId = userDetailData.getData().getId();
                                Constants.User.nickName = userDetailData.getData().getNickName();
                                Constants.User.icon = userDetailData.getData().getIcon();
                                Constants.User.createTime = userDetailData.getData().getCreateTime();
                                HttpUrl.selectedIndex = userDetailData.getData().getIsCourseRefuel();
                                TempBean.getInstance().setUserDetailData(userDetailData);
                                // A null source field is taken to mean the install channel was
                                // never reported, so it is uploaded now.
                                if(userDetailData.getData().getSourceBazaar() == null){ //判断是否上传过渠道
                                    MateDataUtils.uploadUserChannel(LoginActivity.this);
                                }
                                HttpUrl.unreadCount = userDetailData.getData().getEnergy(); // 能量值
                                HttpUrl.totalCount = userDetailData.getData().getIsMembers(); // 是否为个人会员
                                Constants.User.vipLevel = userDetailData.getData().getIsMembers();
                                HttpUrl.scrollOffset = userDetailData.getData().getIsOldMembers(); // 是否为老会员
                                // The end time is taken as epoch milliseconds and kept only as a
                                // yyyy-MM-dd date string.
                                Constants.User.endTime = new SimpleDateFormat("yyyy-MM-dd")
                                        .format(new Date(userDetailData.getData().getEndTime())); //会员服务时间
                            }
                            // Registers a push alias built from the uid and ignores the result. If
                            // the data was null, it uses whatever uid Constants.User already held.
                            PushAgent.getInstance(LoginActivity.this).setAlias("userid_ielts_" + Constants.User.uid, "WEIXIN", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                }
                            });
                            // An account counts as new when the server's createTime is at most
                            // 60000 ms (one minute) old; for example, createTime 1,000,000 stays
                            // "new" until the clock passes 1,060,000. isGet is written by the
                            // APP_CONFIG response, which is sent at the same time as this one, so
                            // for a new user the decision waits until that response is handled.
                            if (userDetailData != null && userDetailData.getData() != null
                                    && System.currentTimeMillis() <= userDetailData.getData().getCreateTime() + 60000) { // 新用户登录
                                isClear = false;
                                if (appConfigLoaded) {
                                    showNewUserReward();
                                } else {
                                    newUserPending = true;
                                }
                            } else {
                                // Existing users, or an unparsable answer, skip the reward
                                // decision and just post getWindowEvent.
                                EventBus.getDefault().post(new getWindowEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
        // Stores the WeChat config only when its data part is present. Otherwise the earlier value
        // stays.
        OkGo.<String>get(HttpUrl.wxConfigUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            WxConfig weChatConfig = GsonUtil.fromJson(response.body(), WxConfig.class);
                            if (weChatConfig == null || weChatConfig.getData() == null)
                                return;
                            Constants.AppConfig.configData = weChatConfig;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) { super.onError(response); }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
        // This request drives the rest of the chain. Its onAfter leads to the festival ad, the
        // course token and finally the closing of the screen.
        OkGo.<AppConfig>get(HttpUrl.appCfgUrl)
                .tag(uuid)
                .execute(new NetCallback<AppConfig>(this) {
                    @Override
                    public void onCallResponse(AppConfig o) {
                        AppConfig res = o;
                        handleAppConfig(res);
                    }

                    protected void handleAppConfig(AppConfig output) {
                        // A missing data part leaves every config holder unchanged. onAfter still
                        // runs and the chain goes on.
                        if(output == null || output.getData() == null){
                            return;
                        }
                        if (output.getData().getClockWeixin() != null) {
                            Constants.AppConfig.weixin = output.getData().getClockWeixin().getWeixin();
                            Constants.AppConfig.officialAccount = output.getData().getClockWeixin().getOfficialAccount();
                        }
                        // Each numeric field is parsed in its own try, so one value that is not a
                        // number keeps its previous value without blocking the others.
                        if (output.getData().getUserExtend() != null) {
                            try {
                                Constants.AppConfig.isGet = Integer.parseInt(output.getData().getUserExtend().getIsGet());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (output.getData().getCourseRefuel() != null) { // 加油包开关
                            try {
                                HttpUrl.appointmentSwitch = Integer.parseInt(output.getData().getCourseRefuel().getAppointmentSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                HttpUrl.courseSwitch = Integer.parseInt(output.getData().getCourseRefuel().getCourseSwitch());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            HttpUrl.advancedCourse = output.getData().getCourseRefuel().getAdvancedCourse();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The flag is set before the pending check, so a user-info answer that
                        // arrives later will call showNewUserReward directly.
                        appConfigLoaded = true;
                        if (newUserPending) {
                            newUserPending = false;
                            showNewUserReward();
                        }
                        fetchFestivalAd();
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                    }
                });
    }

    /**
     * isGet of 0 opens the welfare route through ARouter. Any other value posts getWindowEvent, as
     * the existing-user path does.
     */
    private void showNewUserReward() {
        if (Constants.AppConfig.isGet == 0) {
            ARouter.getInstance().build("/Welfare/Welfare").navigation();
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
    }

    // 显示国家列表
    private void showAreaPopup() {
        // A new popup is built on each tap. areaPopup also serves onItemClick as a marker that a
        // popup was shown.
        areaPopup = new PopupWindow(this);
        areaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        areaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style19, null);
        areaPopup.setContentView(contentView);
        areaPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        areaPopup.setOutsideTouchable(false);
        areaPopup.setFocusable(true);
        areaPopup.showAsDropDown(numArea);
        OptimumRecyclerView rv = contentView.findViewById(R.id.num_rv);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rv.getLayoutParams();
        // The list is capped at 173 dp once there are five or more rows. Below that it is 35 dp
        // per row, so 3 rows give 105 dp.
        if(countryItems.size() >= 5){
            layoutParams.height = DensityUtil.dip2px(this,173);
        }else{
            layoutParams.height = DensityUtil.dip2px(this,countryItems.size()*35);
        }
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv.setLayoutParams(layoutParams);
        rv.setLayoutManager(new LinearLayoutManager(this));
        NumAreaAdapter adapter = new NumAreaAdapter(this);
        rv.setAdapter(adapter);
        adapter.update(countryItems);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (areaPopup != null) {
            // Shows the part before "|", so the row "+86|name" puts "+86" on the label. The
            // numeric code is then taken from countryList at the same position.
            numArea.setText(countryItems.get(position).substring(0, countryItems.get(position).indexOf("|")));
            areaPopup.dismiss();
            countryCode = countryList.getData().get(position).getPhonecode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored flag only while still unticked, so a tick saved while this screen
        // was in the background is picked up when it returns.
        if(readPolicy == 0){
            readPolicy = (Integer)SharedPreferenceUtil.getData("readpolicy",0);
            if(readPolicy!=0) {
                ivGouxuan.setImageResource(R.drawable.gouxuan1);
            }
        }
    }

    // 获取课程 token，结束后通知登录成功并关闭页面
    private void fetchCourseSchoolToken() {
        // Last link of the post-login chain. Whatever the answer, onAfter announces LoginSucEvent
        // and closes the screen.
        OkGo.<InterWebToken>get(HttpUrl.zoomTokenUrl)
                .tag(uuid)
                .execute(new NetCallback<InterWebToken>(this) {

                    @Override
                    public void onCallResponse(InterWebToken o) {
                       InterWebToken res = o;
                        handleInterWebToken(res);
                    }

                    protected void handleInterWebToken(InterWebToken output) {
                       Log.i(className, "onCallResponse: " + GsonUtil.toJson(output));
                        // The course token is stored only when the response has data. Otherwise
                        // the earlier stored token stays.
                        if (output != null && output.getData() != null) {
                            DataPreferences.getInstance().setCourseSchoolToken(output.getData().getToken());
                        }
                    }

                    @Override
                    public void onAfter() {
                        postEvent(new LoginSucEvent());
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onCallError(int code, String err, Call call, Exception e) {
                    }
                });
    }

    //获取节日大转盘广告
    private void fetchFestivalAd() {
        // Loads the festival prize-wheel ad into Constants.FestivalAD. A null answer or missing
        // data leaves the old values unchanged.
        OkGo.<String>get(HttpUrl.prizeConfigUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            FestivalAdBean festivalAdBean = GsonUtil.fromJson(response.body(), FestivalAdBean.class);
                            if (festivalAdBean == null || festivalAdBean.getData() == null)
                                return;
                            Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
                            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
                            Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
                            // The stored URL always ends with "uid=" so a uid can be appended to
                            // it. A URL without "type=" gains "type=alpacaielts&uid=" after "?",
                            // or after "&" when it already has a query; one that has "type="
                            // gains "&uid=". A null jumpUrl is kept as null.
                            if (Constants.FestivalAD.jumpUrl != null && !Constants.FestivalAD.jumpUrl.contains("type=")) {
                                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?") + "type=alpacaielts&uid=";
                            } else if (Constants.FestivalAD.jumpUrl != null) {
                                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
                            }
                            Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
                            Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Starts the next step from onFinish rather than onSuccess, so a failed ad
                        // request still lets the login chain finish.
                        fetchCourseSchoolToken();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the default back handling, matching the back button's event.
        EventBus.getDefault().post(new getWindowEvent());
    }
}
