/*
 * Startup screen logic. On creation it fires background requests that restore the saved login and
 * load promotion, app and mini-program configuration, copying the results into static fields of
 * Constants, HttpUrl and AppContext for later screens. It then shows the privacy consent popup,
 * hands off to SplashActivity, or, once consent and splash are done, waits three seconds while a
 * version check runs. Moving on to MainActivity needs both the delay and the check to be finished,
 * with no forced update. mDelayPassed and mVersionChecked let whichever side finishes last do the
 * navigation.
 */
package com.torbebex.client.ui.activity.init;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.BaseBooleanData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.temp.TempBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.splash.SplashActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.CourseRefuelUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ta.utdid2.device.UTDevice;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class InitActivity extends BaseActivity {
    @BindView(R.id.init_vp)
    CustomViewPager initVp;

    @BindView(R.id.show_pic1)
    ImageView showPic1;

    @BindView(R.id.show_pic2)
    ImageView showPic2;
    @BindView(R.id.show_pic3)
    ImageView showPic3;

    private PushAgent mPushAgent;

    private long mTimeSign;
    private CheckVersionData mCheckVersionData;
    /**
     * True while the last version check asked for a mandatory update (forcibly 1 or 2); while set,
     * neither the delay runnable nor the check's onFinish navigates to MainActivity.
     */
    private boolean mForcedUpdate = false;


    /**
     * Set while an APK download runs so that onResume does not start another version check during
     * it; cleared on download success or error.
     */
    private boolean mIsDownLoading;

    /**
     * mVersionChecked and mDelayPassed form a two-way gate: each side sets its own flag and
     * navigates only if the other is already set. Example: if the check ends at 1 s, the delay
     * runnable at 3 s navigates; if the check ends at 5 s, its onFinish navigates.
     */
    private boolean mVersionChecked;
    private boolean mDelayPassed;


    private String TAG = "InitActivity";

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_init;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Case 191029 repeats the consent-or-splash decision; case 191032 shows an exit
        // confirmation popup.
        switch (msg.what) {
            case 191029:
                showPrivacyOrSplash();
                break;
            case 191032:
                // The popup needs a live window, so it is skipped once the activity is destroyed
                // or finishing; any exception from showing it is only logged.
                if (getActivity() != null&&!getActivity().isDestroyed()&&!getActivity().isFinishing()) {
                    try {
                        ShowPopWinowUtil.showAlrtPopup(getActivity(), initVp, "我们非常重视对您个人信息的保护，承诺严格按照《隐私政策》保护您的个人信息。如果您不同意该政策，很遗憾我们将无法为您提供服务。",
                                "再想想", "退出", new ShowPopWinowUtil.OnCommitButtonClickListener() {
                                    @Override
                                    public void onCommitButtonClick(boolean what) {
                                        // A true result exits the whole app; a false result does
                                        // nothing here and leaves the user on this screen.
                                        if (what) {
                                            AppContext.getInstance().exitApp();
                                        }
                                    }
                                });
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    public void initData() {
        //自动登录校验
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast("网络连接失败，请开启您的网络连接，并重试！");
        }
        // The push agent must exist before login(), which sets a push alias on it in both of its
        // branches.
        mPushAgent = PushAgent.getInstance(this);
        mTimeSign = (long) SharedPreferenceUtil.getData("timestamp", 0L);
        // These calls only start asynchronous requests; showPrivacyOrSplash runs right after and
        // does not wait for any of them.
        isFeirst();
        login();
        showPrivacyOrSplash();
    }


    /**
     * Restores the session from the saved token. With no token the user is marked logged out and
     * the push alias is bound to the device id. With a token, the token becomes a common header
     * for later OkGo requests and the user profile is fetched. Promotion and app configuration are
     * loaded in both cases.
     */
    private void login() {

        String token = (String) SharedPreferenceUtil.get("token", "");
        if (TextUtils.isEmpty(token)) {
            AppContext.isLoggedIn = false;
            mPushAgent.setAlias(UTDevice.getUtdid(BaseApplication.getContext()), "WEIXIN", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {

                }
            });
        } else {
            BaseApplication.token = token;
            //设置请求头中的token
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            // As a common header, the token is carried by later requests from any screen without
            // each one setting it.
            OkGo.getInstance().addCommonHeaders(headers);
            //判断用户当前的状态。
            OkGo.<String>get(HttpUrl.getUserUrl).headers("token", token).tag(uuid).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // A null parse result or missing data leaves every static untouched, so
                    // isLoggedIn keeps its previous value.
                    UserDetailData mUserDetailData = GsonUtil.fromJson(response.body(), UserDetailData.class);
                    if (mUserDetailData != null && mUserDetailData.getData() != null) {
                        AppContext.isLoggedIn = true;
                        Constants.User.uid = mUserDetailData.getData().getUid();
                        Constants.User.userDetail = mUserDetailData.getData();
                        HttpUrl.hasLoaded = mUserDetailData.getData().isFill();
                        Constants.User.userId = mUserDetailData.getData().getId();
                        Constants.User.nickName = mUserDetailData.getData().getNickName();
                        Constants.User.icon = mUserDetailData.getData().getIcon();
                        HttpUrl.selectedIndex = mUserDetailData.getData().getIsCourseRefuel();
                        //存储用户的全局信息
                        TempBean.getInstance().setUserDetailData(mUserDetailData);
                        // The channel is uploaded only when the server returns no stored channel
                        // for this user.
                        if (mUserDetailData.getData().getSourceBazaar() == null) {
                            //如果用户渠道是空，就上传用户渠道
                            MateDataUtils.uploadUserChannel(InitActivity.this);
                        }
                        HttpUrl.unreadCount = mUserDetailData.getData().getEnergy();
                        //设置全局的会员信息
                        HttpUrl.totalCount = mUserDetailData.getData().getIsMembers();
                        Constants.User.vipLevel = mUserDetailData.getData().getIsMembers();
                        HttpUrl.scrollOffset = mUserDetailData.getData().getIsOldMembers();
                        // getEndTime is treated as epoch milliseconds and formatted as
                        // year-month-day in the device's default time zone.
                        Constants.User.endTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(mUserDetailData.getData().getEndTime()));

                        // With a valid session the push alias becomes the uid with a fixed prefix,
                        // instead of the device id used when logged out.
                        mPushAgent.setAlias("userid_ielts_" + Constants.User.uid, "WEIXIN", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                    // Only an error body containing the invalid-token marker text marks the user
                    // logged out; an error with an empty body leaves isLoggedIn as it was.
                    if (!TextUtils.isEmpty(response.body()) && response.body().indexOf("token无效") != -1) {
                        //token过期
                        AppContext.isLoggedIn = false;
                    }
                }
            });

            // The token request is only made when a saved login token exists.
            FetchInterWebToken();

        }
        FestivalADCheck();
        loadAppConfig();
    }

    /**
     * Loads the promotion config into Constants.FestivalAD; a failed request or unparsable body
     * leaves the previous values.
     */
    private void FestivalADCheck() {
        OkGo.<String>get(HttpUrl.prizeConfigUrl).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
              FestivalAdBean mFestivalAdBean = GsonUtil.fromJson( response.body(),FestivalAdBean.class);
                if(mFestivalAdBean!=null&&mFestivalAdBean.getData()!=null)
                {
                    Constants.FestivalAD.prizeImage = mFestivalAdBean.getData().getPrizeImage();
                    Constants.FestivalAD.jumpUrl = mFestivalAdBean.getData().getJumpUrl();
                    Constants.FestivalAD.extendString = mFestivalAdBean.getData().getExtendString();
                    // The jump URL is normalised so callers can append a uid directly. Examples:
                    // "page" becomes "page?type=alpacaielts&uid=", "page?a=1" becomes
                    // "page?a=1&type=alpacaielts&uid=", and a URL already holding "type=" only
                    // gains "&uid=".
                    if(Constants.FestivalAD.jumpUrl != null && Constants.FestivalAD.jumpUrl.contains("type=")){

                        Constants.FestivalAD.jumpUrl = mFestivalAdBean.getData().getJumpUrl()+"&uid=";
                    }else if(Constants.FestivalAD.jumpUrl != null){

                        Constants.FestivalAD.jumpUrl = mFestivalAdBean.getData().getJumpUrl()+(Constants.FestivalAD.jumpUrl.contains("?") ? "&" : "?")+"type=alpacaielts&uid=";
                    }
                    Constants.FestivalAD.miniprogramPath = mFestivalAdBean.getData().getMiniprogramPath();
                    Constants.FestivalAD.button = mFestivalAdBean.getData().getButton();
                    Constants.FestivalAD.prizeOpen = mFestivalAdBean.getData().getPrizeOpen();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        startNestActivity();
    }

    /**
     * Runs on each resume. It restarts the version check unless a download is in progress. It arms
     * the three-second delay only when consent is stored as 1 and SPLASH_VERSION is at least 2; in
     * other states showPrivacyOrSplash decides navigation instead.
     */
    private void startNestActivity() {
        if (!mIsDownLoading) {
            //判断版本
            updateAppVersion();
        }
        int showPermiss = (int) SharedPreferenceUtil.getNotClear("USERPERMISS_VERSION", 0);
        int currentVersion = (int) SharedPreferenceUtil.getNotClear("SPLASH_VERSION", 0);
        if (showPermiss == 1 && currentVersion >= 2) {
            // After three seconds the delay side of the gate is set; navigation happens here only
            // if the version check already finished without a forced update.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDelayPassed = true;
                    if (mVersionChecked && mForcedUpdate == false) {
                        goToMainActivity();
                    }
                }
            }, 3000);
        }

    }

    /**
     * Opens MainActivity and finishes this screen, carrying over the launch data. A VIEW intent
     * with a URI passes its id and questionsTypeCode query parameters, and missing ones become
     * null extras; any other intent forwards its own extras. CourseRefuelUtils.execute runs after
     * navigation in every branch.
     */
    private void goToMainActivity() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                String code = uri.getQueryParameter("questionsTypeCode");
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("questionsTypeCode", code);
                navigateWithExtrasAndFinish(MainActivity.class, bundle);
                CourseRefuelUtils.execute(this);
            } else {
                navigateToAndFinish(MainActivity.class);
                CourseRefuelUtils.execute(this);
            }
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                navigateWithExtrasAndFinish(MainActivity.class, bundle);
                CourseRefuelUtils.execute(this);
            } else {
                navigateToAndFinish(MainActivity.class);
                CourseRefuelUtils.execute(this);
            }
        }
    }

    /**
     * Consent stored as 1 with SPLASH_VERSION below 2 sends the user to SplashActivity. Consent
     * with SPLASH_VERSION 2 or more does nothing here, because the delay in startNestActivity
     * takes over. Without consent, the consent popup is shown anchored to showPic1, and any
     * failure is only logged.
     */
    private void showPrivacyOrSplash() {
        int showPermiss = (int) SharedPreferenceUtil.getNotClear("USERPERMISS_VERSION", 0);
        if (showPermiss == 1) {
            int currentVersion = (int) SharedPreferenceUtil.getNotClear("SPLASH_VERSION", 0);
            if (currentVersion < 2) {
                navigateToAndFinish(SplashActivity.class);
            }
        } else {
            try {
                ShowPopWinowUtil.showUserPermisstion(this, showPic1);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags turn the screen on, dismiss the lock screen and keep the display on while this
        // screen is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppContext.processType = 1;
        // Tapping the launcher icon while the app's task already holds activities can start this
        // activity on top of them; finishing here returns the user to the existing task instead of
        // rerunning startup.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }

        }
    }

    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {


        }
    }

    /**
     * Asks the server whether an update is needed. needUpate 1 with forcibly 0 is optional and
     * shows nothing. Forcibly 1 shows an update popup whose cancel choice goes straight to
     * MainActivity. Forcibly 2 shows an update-only popup, so the user stays here until updating.
     * A response that fails the null or validity checks leaves mForcedUpdate unchanged.
     */
    private void updateAppVersion() {
        // Clearing the flag first makes a delay runnable that fires during this request wait for
        // onFinish, rather than navigating on the result of an earlier check.
        mVersionChecked = false;
        OkGo.<String>get(HttpUrl.appVersionCheckUrl).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //获取版本信息，并进行处理
                mCheckVersionData = GsonUtil.fromJson(response.body(), CheckVersionData.class);
                if (mCheckVersionData != null && mCheckVersionData.getData() != null && mCheckVersionData.getData().getAppVersion() != null) {
                    if (ValidateUtil.isValid(mCheckVersionData) && ValidateUtil.isValid(mCheckVersionData.getData()) && ValidateUtil.isValid(mCheckVersionData.getData().getAppVersion())) {
                        if (mCheckVersionData.getData().getNeedUpate() == 1) {
                            if (mCheckVersionData.getData().getAppVersion().getForcibly() == 0) {
                                //不强制更新
                                mForcedUpdate = false;
                            } else if (mCheckVersionData.getData().getAppVersion().getForcibly() == 1) {
                                mForcedUpdate = true;
                                if (!isFinishing())
                                    showUpdatePopup(false, new ShowPopWinowUtil.OnCommitButtonClickListener() {
                                        @Override
                                        public void onCommitButtonClick(boolean what) {
                                            if (what) {
                                                // Storage permissions are requested before
                                                // downloading; a refusal only shows a toast.
                                                PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
                                                    downloadAPP();
                                                }, () -> {
                                                    showToast("权限被拒绝，该功能无法正常使用");
                                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                            } else {
                                                //直接进入应用程序
                                                goToMainActivity();
                                            }
                                        }

                                        private void downloadAPP() {
                                            downloadApk(mCheckVersionData.getData().getAppVersion().getUrl());
                                        }
                                    });
                            } else if (mCheckVersionData.getData().getAppVersion().getForcibly() == 2) {
                                mForcedUpdate = true;
                                if (!isFinishing())
                                    showUpdatePopup(true, new ShowPopWinowUtil.OnCommitButtonClickListener() {
                                        @Override
                                        public void onCommitButtonClick(boolean what) {
                                            if (what) {
                                                PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
                                                    downloadAPP();
                                                }, () -> {
                                                    showToast("权限被拒绝，该功能无法正常使用");
                                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                            }
                                        }

                                        private void downloadAPP() {
                                            downloadApk(mCheckVersionData.getData().getAppVersion().getUrl());
                                        }
                                    });
                            }
                        } else {
                            mForcedUpdate = false;
                        }
                    } else {
                        showToast("请求失败，请稍后重试");
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed check counts as no forced update, so startup is not blocked by a
                // network error.
                mForcedUpdate = false;
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or error, so the check side of the gate is set
                // either way; it navigates only if the delay has already passed.
                mVersionChecked = true;
                if (mDelayPassed && mForcedUpdate == false) {
                    goToMainActivity();
                }
            }
        });
    }

    /**
     * Never reset in this class, so at most one update popup appears per activity instance, even
     * though each resume repeats the check.
     */
    private boolean isDialogShowing = false;

    /**
     * what true gives a single update button for the mandatory case; false adds a cancel button
     * before the update button.
     */
    private void showUpdatePopup(boolean what, ShowPopWinowUtil.OnCommitButtonClickListener onCommitButtonClickListener) {
        if (isDialogShowing == false) {
            if (what) {
                ShowPopWinowUtil.showAlrtPopup(this, initVp, "检测到有新版本",
                        "立即更新", onCommitButtonClickListener);
            } else {
                ShowPopWinowUtil.showAlrtPopup(this, initVp, "检测到有新版本",
                        "取消",
                        "立即更新",
                        onCommitButtonClickListener);
            }
            isDialogShowing = true;
        }
    }

    /**
     * Downloads the APK into Constants.getDownloadDir() as Constants.apkName behind a
     * non-cancelable progress dialog. On success it installs and exits the app; on error it
     * deletes any file at the target path and shows a toast.
     */
    private void downloadApk(String url) {
        mIsDownLoading = true;
        MaterialDialog progressDialog = new MaterialDialog.Builder(this).content("下载新版APP中...").progress(false, 100, true).cancelable(false).show();
        OkGo.<File>get(url).tag(uuid)
                .execute(new FileCallback(Constants.getDownloadDir(), Constants.apkName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        mIsDownLoading = false;
                        progressDialog.dismiss();
                        if (response != null) {
                            showToast("下载成功.即将安装新版APP!");
                            // Installation starts 500 ms after the success toast, and the app
                            // exits right after handing the file to the installer.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.installApk(InitActivity.this, response.body());
                                    AppContext.getInstance().exitApp();
                                }
                            }, 500);

                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        mIsDownLoading = false;
                        progressDialog.dismiss();
                        //删除缓存

                        File file = new File(Constants.getDownloadDir() + Constants.apkName);
                        if (file.exists()) {
                            file.delete();

                        }
                        showToast("下载失败，请稍后重新尝试下载");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is scaled to the dialog's 0–100 range and
                        // truncated; for example, 0.427 becomes 42.
                        progressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Sends the stored circlelasthidetime as prevTime. HttpUrl.currentPosition becomes 1 when the
     * server answers true and 0 otherwise, including when parsing fails; a network error leaves it
     * unchanged.
     */
    private void isFeirst() {
        long circle_lasthidetime = (long) SharedPreferenceUtil.getData("circlelasthidetime", 0L);
        OkGo.<String>get(HttpUrl.informationResultUrl).params("prevTime", circle_lasthidetime).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                BaseBooleanData baseBooleanData = GsonUtil.fromJson(response.body(), BaseBooleanData.class);
                if (baseBooleanData != null && baseBooleanData.isData()) {

                    HttpUrl.currentPosition = 1;
                } else {
                    HttpUrl.currentPosition = 0;
                }
            }
        });
    }

    /**
     * Called only when a login token exists. Stores the returned token in DataPreferences, and
     * ignores errors and empty data.
     */
    private void FetchInterWebToken() {
        OkGo.<InterWebToken>get(HttpUrl.zoomTokenUrl).tag(uuid).execute(new NetCallback<InterWebToken>(InitActivity.this) {
            @Override
            public void onAfter() {

            }

            @Override
            public void onCallResponse(InterWebToken result) {
                handleToken(result);
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {

            }
            protected void handleToken(InterWebToken response) {
                Log.i(TAG, "onCallResponse");
                if (response != null && response.getData() != null) {
                    DataPreferences.getInstance().setCourseSchoolToken(response.getData().getToken());
                }
            }
        });
    }


    /**
     * Two independent requests fill Constants.AppConfig and several HttpUrl statics; each section
     * is null-checked, so a missing section leaves its values as they were.
     */
    private void loadAppConfig() {
        OkGo.<String>get(HttpUrl.appCfgUrl).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "onSuccess: " + response.body());
                AppConfig mAppConfig = GsonUtil.fromJson(response.body(), AppConfig.class);
                if (mAppConfig != null && mAppConfig.getData() != null) {
                    if (mAppConfig.getData().getClockWeixin() != null) {
                        Constants.AppConfig.weixin = mAppConfig.getData().getClockWeixin().getWeixin();
                        Constants.AppConfig.officialAccount = mAppConfig.getData().getClockWeixin().getOfficialAccount();
                    }

                    if (mAppConfig.getData().getUserExtend() != null) {
                        // Each numeric field is parsed in its own try block, so a null or
                        // non-numeric value skips only that field and keeps its previous value.
                        try {
                            Constants.AppConfig.isGet = Integer.parseInt(mAppConfig.getData().getUserExtend().getIsGet());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mAppConfig.getData().getCourseRefuel() != null) {
                        try {
                            HttpUrl.appointmentSwitch = Integer.parseInt(mAppConfig.getData().getCourseRefuel().getAppointmentSwitch());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            HttpUrl.courseSwitch = Integer.parseInt(mAppConfig.getData().getCourseRefuel().getCourseSwitch());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        HttpUrl.advancedCourse = mAppConfig.getData().getCourseRefuel().getAdvancedCourse();
                    }
                }
            }
        });
        OkGo.<String>get(HttpUrl.wxConfigUrl).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "onSuccess: " + response.body());
                WxConfig mWxConfig = GsonUtil.fromJson(response.body(), WxConfig.class);
                if (mWxConfig != null && mWxConfig.getData() != null) {
                    Constants.AppConfig.configData = mWxConfig;
                    if (mWxConfig.getData().getVipWx() != null) {
                        // Appending "" turns a null mini-program path into the text "null" rather
                        // than storing null.
                        HttpUrl.searchQuery = mWxConfig.getData().getVipWx().getMiniprogramPath() + "";
                    }
                    if (mWxConfig.getData().getClassWx() != null) {
                        HttpUrl.selectedTag = mWxConfig.getData().getClassWx().getMiniprogramPath() + "";
                    }

                }
            }
        });
    }


}
