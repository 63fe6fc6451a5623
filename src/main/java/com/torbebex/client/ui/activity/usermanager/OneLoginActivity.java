/*
 * Runs the one-tap login screen and then the data loading that follows a successful login.
 * initData creates OneLoginUtils, initialises it and pre-fetches a token, and the results come
 * back as OneLoginEvent codes handled on the main thread. On success the token goes into static
 * fields, preferences and OkGo's common headers. Then three requests start together: user details,
 * WeChat config and app config. When app config completes it starts the festival ad request, that
 * one starts the course token request, and that one posts LoginSucEvent and finishes the activity.
 * The flags appConfigLoaded and newUserPending let the user-detail and app-config replies come
 * back in either order before the new-user reward choice is made.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.temp.TempBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.OneLoginEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.torbebex.client.utils.OneLoginUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/usermanager/OneLogin")
public class OneLoginActivity extends BaseActivity {

    /**
     * Created once in initOneLogin. oneLoginEvent calls it with no null check, so it must exist
     * before any OneLoginEvent arrives.
     */
    private OneLoginUtils oneLoginUtils;
    /**
     * Comes from the "isClear" extra, defaults to true, and is set to false when the user-detail
     * reply shows a newly created account.
     */
    private boolean isClear = true;
    /**
     * Read from preferences in initOneLogin, with 0 when no value is stored.
     */
    private long timestamp;
    /**
     * startFromActivity and startFromApplication pass "loginMode", while startFromFragment passes
     * no tag, so initViews falls back to "123".
     */
    private String tag;
    private String msg;
    /**
     * Set in the app-config onAfter; it tells the user-detail handler whether isGet has already
     * been written.
     */
    private boolean appConfigLoaded = false;
    /**
     * Set when the user-detail reply finds a new user before app config has completed, so the
     * app-config onAfter shows the reward later.
     */
    private boolean newUserPending = false;

    public static void startFromActivity(MvpBaseActivity from, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        bundle.putString("tag", "loginMode");
        from.navigateWithExtras(OneLoginActivity.class, bundle);
    }

    public static void startFromApplication(Application application, boolean isClear) {
        Intent intent = new Intent(application, OneLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        bundle.putString("tag", "loginMode");
        intent.putExtras(bundle);
        // An Application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * Unlike the other two starters, this one sets no "tag" extra.
     */
    public static void startFromFragment(MvpBaseFragment from, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        from.navigateWithExtras(OneLoginActivity.class, bundle);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        // With no extras at all the fields keep their declared values and tag and msg stay null.
        // With extras that lack a key, the defaults are true, "123" and "".
        if (bundle != null) {
            isClear = bundle.getBoolean("isClear", true);
            tag = bundle.getString("tag", "123");
            msg = bundle.getString("msg", "");
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        initOneLogin();
    }

    private void initOneLogin() {
        // The cast works because the default is a long 0L, so the stored or default value comes
        // back boxed as a Long.
        timestamp = (long) SharedPreferenceUtil.getData("timestamp", 0L);
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginUtils(OneLoginActivity.this, new OneLoginUtils.OneLoginListener() {
                @Override
                public void onCustomButtonClick(int type) {
                    // Type 2 opens the user agreement page, and any other type opens the privacy
                    // policy page.
                    switch (type) {
                        case 2:
                            showUserAgreement();
                            break;
                        default:
                            showPrivacyPolicy();
                            break;
                    }
                }
            });
        }
        // Initialisation has to run before the token pre-fetch, and the pre-fetch results arrive
        // later as OneLoginEvent posts.
        oneLoginUtils.oneLoginInit();
        hideLoading();
        oneLoginUtils.oneLoginPreGetToken();
    }

    private void showUserAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://app.example/static/appPage/userAgreement-ielts.html");
        bundle.putString("title", "服务使用协议");
        navigateWithExtras(PlayVideoWebActivity.class, bundle);
    }

    private void showPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://app.example/static/appPage/privacyPolicy-ielts.html");
        bundle.putString("title", "隐私协议");
        navigateWithExtras(PlayVideoWebActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneLoginEvent(OneLoginEvent event) {
        // Code 0 shows the loading view. Codes 1, 2, 4 and 6 close the auth screen and switch to
        // LoginActivity, finishing this one. Code 3 is the success path. Code 5 closes the auth
        // screen and finishes. Any other code is ignored.
        switch (event.getUserId()) {
            case 0:
                showLoading();
                break;
            case 1:
            case 2:
            case 4:
            case 6:
                oneLoginUtils.closeAuthActivity();
                navigateToAndFinish(LoginActivity.class);
                break;
            case 3:
                oneLoginUtils.closeAuthActivity();
                // This path does not finish the activity; the request chain started from saveToken
                // ends with finish in loadCourseSchoolToken.
                saveToken(event.getToken());

                break;
            case 5:
                oneLoginUtils.closeAuthActivity();
                finish();
                break;
        }
    }

    private void saveToken(String token) {
        // The token is stored in the static field, the logged-in flag and preferences, and added
        // to OkGo's common headers before any request starts, so the later requests in the chain
        // send it without adding it themselves.
        BaseApplication.token = token;
        AppContext.isLoggedIn = true;
        SharedPreferenceUtil.put("token", token);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", BaseApplication.token);
        OkGo.getInstance().addCommonHeaders(headers);
        fetchUserConfig(token);
    }

    private void fetchUserConfig(String token) {
        // The user request also sets the token header itself. Every request here is tagged with
        // the activity's uuid.
        GetRequest<UserDetailData> userRequest = OkGo.<UserDetailData>get(HttpUrl.getUserUrl)
                .headers("token", token)
                .tag(uuid);
        userRequest.execute(new NetCallback<UserDetailData>(this) {

            @Override
            public void onCallResponse(UserDetailData response) {
                handleUserDetail(response);
            }

            protected void handleUserDetail(UserDetailData userDetailData) {
                // A null reply or null data skips every field update below, yet the push alias is
                // still set with whatever uid was there before. The new-user check then fails, so
                // getWindowEvent is posted.
                if (userDetailData == null || userDetailData.getData() == null) {
                } else {
                    Constants.User.uid = userDetailData.getData().getUid();
                    Constants.User.userDetail = userDetailData.getData();
                    HttpUrl.hasLoaded = userDetailData.getData().isFill();
                    Constants.User.userId = userDetailData.getData().getId();
                    Constants.User.nickName = userDetailData.getData().getNickName();
                    Constants.User.icon = userDetailData.getData().getIcon();
                    Constants.User.createTime = userDetailData.getData().getCreateTime();

                    HttpUrl.selectedIndex = userDetailData.getData().getIsCourseRefuel();

                    TempBean.getInstance().setUserDetailData(userDetailData);

                    /**
                     数据上传，获取渠道
                     */
                    if (userDetailData.getData().getSourceBazaar() == null) {
                        MateDataUtils.uploadUserChannel(OneLoginActivity.this);
                    }
                    HttpUrl.unreadCount = userDetailData.getData().getEnergy();
                    HttpUrl.totalCount = userDetailData.getData().getIsMembers();
                    Constants.User.vipLevel = userDetailData.getData().getIsMembers();
                    HttpUrl.scrollOffset = userDetailData.getData().getIsOldMembers();

                    // The end time is read as milliseconds since the epoch and formatted in the
                    // device's default time zone, for example 0 becomes "1970-01-01" on a UTC
                    // device.
                    Constants.User.endTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(userDetailData.getData().getEndTime()));
                }
                // The alias is "userid_ielts_" followed by the uid, with type "WEIXIN"; the
                // callback result is ignored.
                PushAgent.getInstance(OneLoginActivity.this).setAlias("userid_ielts_" + Constants.User.uid, "WEIXIN", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });

                // Accounts created within the last minute count as new users
                if (userDetailData != null && userDetailData.getData() != null
                        && System.currentTimeMillis() <= userDetailData.getData().getCreateTime() + (long) 60 * 1000) {
                    isClear = false;
                    // isGet is written by the app-config request issued below at the same time,
                    // so the decision waits until that response is handled.
                    if (appConfigLoaded) {
                        // Whichever of the two replies arrives second calls showNewUserReward, so
                        // it runs once per login.
                        showNewUserReward();
                    } else {
                        newUserPending = true;
                    }
                } else {
                    // An account that is not new does not wait for app config and posts the window
                    // event right away.
                    EventBus.getDefault().post(new getWindowEvent());
                }

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onCallError(int code, String message, Call call, Exception e) {
                // A failed user request only shows a toast: neither the reward nor the window
                // event follows from it.
                showToast(message);
            }

        });
        //微信的相关配置
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.wxConfigUrl).tag(uuid);
        getRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    WxConfig wxConfig = GsonUtil.fromJson(response.body(), WxConfig.class);
                    // An empty or unparsable WeChat config leaves any earlier
                    // Constants.AppConfig.configData unchanged. This request is not part of the
                    // finish chain.
                    if (wxConfig == null || wxConfig.getData() == null) {
                    } else {
                        Constants.AppConfig.configData = wxConfig;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        GetRequest<AppConfig> appCfgRequest = OkGo.<AppConfig>get(HttpUrl.appCfgUrl).tag(uuid);
        appCfgRequest.execute(new NetCallback<AppConfig>(this) {

            @Override
            public void onCallResponse(AppConfig response) {
                handleAppConfig(response);
            }

            protected void handleAppConfig(AppConfig appConfig) {
                // Each config section is optional. A missing section, or a value that does not
                // parse as an int, keeps the earlier static value.
                if (appConfig == null || appConfig.getData() == null) {
                } else {
                    if (appConfig.getData().getClockWeixin() != null) {
                        Constants.AppConfig.clockWeixin = appConfig.getData().getClockWeixin().getWeixin();
                        Constants.AppConfig.officialAccount = appConfig.getData().getClockWeixin().getOfficialAccount();
                    }
                    if (appConfig.getData().getUserExtend() != null) {
                        try {
                            // If this parse fails, showNewUserReward later compares whatever isGet
                            // held before.
                            Constants.AppConfig.isGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (appConfig.getData().getCourseRefuel() != null) {
                        try {
                            HttpUrl.appointmentSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getAppointmentSwitch());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            HttpUrl.courseSwitch = Integer.parseInt(appConfig.getData().getCourseRefuel().getCourseSwitch());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        HttpUrl.advancedCourse = appConfig.getData().getCourseRefuel().getAdvancedCourse();
                    }
                }
            }

            @Override
            public void onAfter() {
                // The flag is set in onAfter, not in the response handler, so it marks that the
                // request completed, not that it returned usable data.
                appConfigLoaded = true;
                if (newUserPending) {
                    // The pending flag is cleared before the call so that a later onAfter cannot
                    // show the reward a second time.
                    newUserPending = false;
                    showNewUserReward();
                }
                //获取节日广告图片
                fetchFestivalAd();
            }

            @Override
            public void onCallError(int code, String message, Call call, Exception e) {

            }

        });
    }

    private void showNewUserReward() {
        // isGet 0 opens the welfare page through ARouter; any other value posts getWindowEvent,
        // the same event sent for accounts that are not new.
        if (Constants.AppConfig.isGet == 0) {
            ARouter.getInstance()
                    .build("/Welfare/Welfare")
                    .navigation();

        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 加载课程的token
     */
    private void loadCourseSchoolToken() {
        // This is the last link of the chain started by saveToken, reached from the festival ad
        // request's onFinish.
        GetRequest<InterWebToken> request = OkGo.<InterWebToken>get(HttpUrl.zoomTokenUrl).tag(uuid);
        request.execute(new NetCallback<InterWebToken>(this) {
            @Override
            public void onCallResponse(InterWebToken response) {
                handleInterWebToken(response);
            }

            protected void handleInterWebToken(InterWebToken webToken) {
                Log.i(className, "onCallResponse");
                // A reply without data leaves the stored course token as it was, and the chain
                // still continues in onAfter.
                if (webToken == null || webToken.getData() == null) {

                } else {
                    DataPreferences.getInstance().setCourseSchoolToken(webToken.getData().getToken());
                }
            }

            @Override
            public void onCallError(int code, String message, Call call, Exception e) {

            }

            @Override
            public void onAfter() {

                // Posts LoginSucEvent before finish, so subscribers learn of the login whether or
                // not this request got a token.
                postEvent(new LoginSucEvent());

                finish();

            }

        });
    }

    /**
     * 获取节日广告图片
     **/
    private void fetchFestivalAd() {
        GetRequest<String> prizeConfigRequest = OkGo.<String>get(HttpUrl.prizeConfigUrl).tag(uuid);
        prizeConfigRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    FestivalAdBean festivalAdBean = GsonUtil.fromJson(response.body(), FestivalAdBean.class);
                    // A reply without data, or one that fails to parse, leaves every FestivalAD
                    // value as it was.
                    if (festivalAdBean == null || festivalAdBean.getData() == null) {
                    } else {
                        Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
                        Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
                        Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
                        // A null jump URL is kept as null without the query suffix.
                        if (Constants.FestivalAD.jumpUrl != null && !Constants.FestivalAD.jumpUrl.contains("type=")) {
                            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?") + "type=alpacaielts&uid=";
                        } else if (Constants.FestivalAD.jumpUrl != null) {
                            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
                        }
                        Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
                        Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
                    }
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
                // OkGo calls onFinish after success and after error, so the course token request,
                // and with it the final finish, runs either way.
                loadCourseSchoolToken();
            }
        });

    }

}
