/*
 * Runs one-tap login as a bridge screen: initView marks the flow as started, builds OneLoginUtils
 * and requests a token while a loading dialog is shown. Every outcome, including presenter error
 * codes and phone-check results, is posted as an OneLoginEvent and handled in oneLoginEvent on the
 * main thread by its numeric code. A success code stores the token and starts a presenter chain in
 * which onUserDetailLoaded routes new accounts and requests a web token, and onTokenLoaded finally
 * posts LoginSucEvent and finishes. Failure codes close the auth page and show a bottom tip
 * dialog, and closing that dialog in any way ends the activity.
 */
package com.torbebex.client.ui.me.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.OneLoginEvent;
import com.torbebex.client.eventbus.SaveByUUIDEvent;
import com.torbebex.client.ui.me.contract.LoginContract;
import com.torbebex.client.ui.me.presenter.LoginPresenter;
import com.torbebex.client.utils.OneLoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by path through ARouter rather than by class, so callers only need this route string.
 */
@Route(path = "/me/OneLogin")
public class OneLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Created once in startOneLogin and reused; oneLoginEvent calls it without a null check, so
     * events must arrive only after startOneLogin has run.
     */
    public OneLoginUtils oneLoginUtils;
    public DialogCurrency tipDialog;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public void initView() {
        BaseApplication.oneLoginStarted = true;
        startOneLogin();
        // The class name is posted so that the receiver of SaveByUUIDEvent knows which screen sent
        // it.
        EventBus.getDefault().post(new SaveByUUIDEvent(getClass().getName()));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showErrorCode(int code, String errorMsg) {
        // Presenter error codes are re-posted into the same event switch, so each code follows the
        // branch that oneLoginEvent gives it.
        EventBus.getDefault().post(new OneLoginEvent(code, errorMsg));
    }

    public final void startOneLogin() {
        if(oneLoginUtils == null){
            // The agreement callback receives a flag; 2 opens the user agreement and any other
            // value opens the privacy policy.
            oneLoginUtils = new OneLoginUtils(this, presenter, flag -> openAgreement(flag));
        }
        // The loading dialog stays up until case 0 of oneLoginEvent, onError, or a later presenter
        // callback hides it.
        showLoading();
        oneLoginUtils.requestToken();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showToast(msg);
    }

    public final void openAgreement(int flag) {
        if(flag == 2){
            SimpleUtils.onAvClick(new WebData(Constants.userAgreementUrl, getString(R.string.about_user_rule)));
        }else{
            SimpleUtils.onAvClick(new WebData(Constants.privacyPolicyUrl, getString(R.string.about_ys_rule)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneLoginEvent(OneLoginEvent event) {
        // The event's user-id field carries the outcome code: 0 only hides loading, 1, 2 and 4
        // fall back to the tip dialog, 3 logs in with the carried token, 5 closes the screen, and
        // 6 switches to password login.
        switch (event.getUserId()) {
            case 0:
                hideLoading();
                break;
            case 1:
            case 2:
            case 4:
                //一键登录不可用
                oneLoginUtils.closeAuthActivity();
                showLoginTipDialog();
                break;
            case 3:
                oneLoginUtils.closeAuthActivity();
                saveTokenAndLogin(event.getToken());
                break;
            case 5:
                oneLoginUtils.closeAuthActivity();
                finish();
                break;
            case 6:
                oneLoginUtils.closeAuthActivity();
                navigateToAndFinish(LoginActivity.class);
                break;
        }
    }

    //保存登录信息
    private void saveTokenAndLogin(String token) {
        BaseApplication.token = token;
        BaseApplication.isLoggedIn = true;
        // The token is also saved to preferences, so it survives past this process, before the
        // config request starts.
        SharedPreferenceUtil.getInstance().put("token", token);
        if (presenter != null) {
            presenter.loadLoginConfig();
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailData userDetailData) {
        hideLoading();
        try {
            if (userDetailData != null && userDetailData.getData() != null) {
                if(userDetailData.getData().getSourceBazaar() == null){
                    if(presenter != null){
                        presenter.uploadSourceBazaar();
                    }
                }
                UserInfoUtils.saveUserInfo(userDetailData);
            }
            // This counts as a new account when the current time is at most one minute past
            // createTime; for example, created at T and checked at T+30 s it routes to a welfare
            // page, while at T+90 s it only posts getWindowEvent.
            if(userDetailData != null && userDetailData.getData() != null && System.currentTimeMillis() <= userDetailData.getData().getCreateTime() + 1000 * 60) {
                if (Constants.AppConfig.userExtendIsGet == 0) {
                    if (Constants.AppConfig.invitationCodeSwitch == 1) {
                        ARouter.getInstance().build("/Welfare/InvitationCode").navigation();
                    } else {
                        ARouter.getInstance().build("/Welfare/Welfare").navigation();
                    }
                } else {
                    EventBus.getDefault().post(new getWindowEvent());
                }
            }else{
                EventBus.getDefault().post(new getWindowEvent());
            }
            if(presenter != null){
                // Called even when the detail is null, so the chain still reaches onTokenLoaded
                // and the screen can close.
                presenter.requestWebToken();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenLoaded(InterWebToken tokenData) {
        hideLoading();
        if(tokenData != null && tokenData.getData() != null){
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", tokenData.getData().getToken());
        }
        // Login success is announced and the screen closed even if no web token came back; in that
        // case only the saved preference is skipped.
        postEvent(new LoginSucEvent());
        finish();
    }

    @Override
    public void onLoginSuccess(LoginData loginData, String token) {

    }

    @Override
    public void onBindSuccess(BindUserData loginData, String token) {

    }

    @Override
    public void onAppConfigLoaded(AppConfig config) {
        hideLoading();
        // Each config section is optional; a section that is absent, or a number that will not
        // parse, leaves the earlier static value in place.
        if(config != null && config.getData() != null){
            if(config.getData().getClockWeixin() != null) {
                Constants.AppConfig.weixin = config.getData().getClockWeixin().getWeixin();
                Constants.AppConfig.officialAccount = config.getData().getClockWeixin().getOfficialAccount();
            }
            if(config.getData().getInvitationCodeSwitch() != null){
                Constants.AppConfig.invitationCodeSwitch = config.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
            }
            if(config.getData().getUserExtend() != null){
                try {
                    Constants.AppConfig.userExtendIsGet = Integer.parseInt(config.getData().getUserExtend().getIsGet());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if(config.getData().getCourseRefuel() != null){
                try {
                    HttpUrl.appointmentSwitch = Integer.parseInt(config.getData().getCourseRefuel().getAppointmentSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    HttpUrl.courseSwitch = Integer.parseInt(config.getData().getCourseRefuel().getCourseSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                HttpUrl.advancedCourse = config.getData().getCourseRefuel().getAdvancedCourse();
            }
            if(config.getData().getCourseHide() != null) {
                Constants.AppConfig.courseHideStatus = config.getData().getCourseHide().getStatus();
            }
        }
    }

    @Override
    public void onWxConfigLoaded(WxConfig wxConfig) {
        hideLoading();
        try {
            if (wxConfig != null && wxConfig.getData() != null) {
                Constants.AppConfig.configData = wxConfig;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onLoginResult(LoginData loginData) {

    }

    @Override
    public void onOneLoginSuccess(OneLoginData oneLoginData) {
        try {
            int code = oneLoginData.getCode();
            String token = oneLoginData.getData().getToken();
            // Code 0 becomes event 3 carrying the token; a non-zero code, or a null data causing
            // an exception, becomes event 4, which shows the tip dialog.
            if (code == 0) {
                EventBus.getDefault().post(new OneLoginEvent(3, token));
            } else {
                EventBus.getDefault().post(new OneLoginEvent(4, "手机号码校验失败"));
            }
        } catch (Exception exception) {
            EventBus.getDefault().post(new OneLoginEvent(4, "手机号码校验失败"));
            exception.printStackTrace();
        }
    }

    @Override
    public void onCountryListLoaded(CountryList countryList) {

    }

    @Override
    public void showMessageWithCode(String msg, int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    public void showLoginTipDialog() {
        if (tipDialog == null) {
            View view = View.inflate(MyActivityManager.getInstance().getCurrentActivity(), R.layout.layout_login_tip_dialog, null);
            ImageView imageView = view.findViewById(R.id.mIvCover);
            // The cover height is 0.435 of the screen width, truncated to int; for example, a 1080
            // px wide screen gives 469 px.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(BaseApplication.getAppContext()) * 0.435f)));
            ImageLoader.getInstance().loadImage(imageView, "https://cdn.example/images/login_tip_cover.png");
            tipDialog = new DialogCurrency.Builder(getActivityContext())
                    .withCustomView(view)
                    .withWidthRatio(1)
                    .withCancelable(true)
                    .withCanceledOnTouchOutside(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            finish();
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            // The OK button leaves for the password login page first and then
                            // posts the click statistic.
                            navigateToAndFinish(LoginActivity.class);
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.ONE_LOGIN_TIP_LOGIN)
                                    .build());
                        }
                    }).build();
        }
        // These listeners are attached on every call, so any dismissal, including the back key or
        // a tap outside, finishes this activity.
        tipDialog.setOnDismissListener(dialog -> finish());
        tipDialog.setOnCancelListener(dialog -> finish());
        tipDialog.show();
    }
}
