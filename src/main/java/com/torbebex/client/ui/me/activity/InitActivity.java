/*
 * Runs the launch screen: once the privacy terms are accepted it reads deep-link parameters, shows
 * a cached splash ad or arms a three-second fallback timer, and starts the presenter's requests
 * for version, user, WeChat and app configuration, whose callbacks copy results into static
 * settings. Navigation to MainActivity is gated by shared flags: a required update, an APK
 * download in progress, a visible ad or a pending ad click each hold the jump back, and handler
 * messages, EventBus events, onResume and failure callbacks all funnel into jumpToMainPage. Until
 * the terms are accepted, a privacy dialog and an exit dialog loop between each other, and
 * agreeing restarts the flow. A successful APK download is written to disk, handed to the
 * installer, and the screen is closed.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.DownloadApkEvent;
import com.client.ytkorean.library_base.event.InitPageStartNextEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.RootUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.BaseBooleanData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.GetSingleWindowBean;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.me.contract.InitContract;
import com.torbebex.client.ui.me.presenter.InitPresenter;
import com.torbebex.client.ui.webview.PlayVideoWebActivity;
import com.torbebex.client.utils.CourseRefuelUtils;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
@SuppressLint("NonConstantResourceId")
public class InitActivity extends BaseActivity<InitPresenter> implements InitContract.View {

    public CustomViewPager initViewPager;
    public RelativeLayout adLayout;
    public ImageView adImage;
    public TextView skipText;
    public FrameLayout exitLayout;
    /**
     * What-code of the delayed fallback message posted by scheduleSkipTimer; being a final int
     * with a constant initializer, it can serve as a case label in handleMessage.
     */
    public final int jumpMessageWhat = 191033;
    /**
     * True from the moment an APK download starts until a version result, a message or a write
     * failure resets it; while true, neither handler path navigates away and onResume skips the
     * config request.
     */
    public boolean downloadingApk = false;
    /**
     * Set by requestConfig so that onResume requests the version check only if startInitFlow has
     * not already done it for this instance.
     */
    public boolean configRequested = false;
    /**
     * Set when the version check demands an update (forcibly 1 or 2); both handler paths then stop
     * navigating and leave the update dialog in charge.
     */
    public boolean updateRequired = false;
    /**
     * Set when the user taps the ad; it makes jumpToMainPage return at once, and onResume clears
     * it and navigates when the user comes back.
     */
    public boolean adClicked = false;
    /**
     * True once a cached ad is shown, which makes the fallback jump message do nothing so that
     * only the countdown decides when to leave.
     */
    public boolean adShown = false;
    public GetSingleWindowBean adData;
    /**
     * Seconds left on the ad countdown; -1 means no countdown is running, so a 191011 message
     * matches neither branch in handleMessage and does nothing.
     */
    public int countdownSeconds = -1;
    /**
     * Both dialogs are built on first use and kept, so repeated showings in the privacy and exit
     * loop reuse one instance each.
     */
    public DialogCurrency permissionDialog;
    public DialogCurrency exitDialog;
    /**
     * Last valid version-check result, kept so the download event and the failure handling can
     * read the APK URL and the forcibly flag.
     */
    public CheckVersionData versionData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    @Override
    public void initData() {
        // Only on a device the root check flags is the debuggable check run.
        if (RootUtils.checkRootStatus()) {
            RootUtils.checkDebuggableInNotDebugModel(BaseApplication.getContext());
        }
        // 点亮屏幕、解除锁屏并保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The page state is set to 1 before any early return, so it is set even when this instance
        // closes itself below.
        AppContext.initPageState = 1;
        // 不是任务栈根部时，从桌面图标再次启动则直接关闭本页
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Both the launcher category and the MAIN action must match; other intents, such
                // as deep links, continue into the flow even when this is not the task root.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // A missing connection only shows a toast; the flow below runs regardless.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.net_error_toast_1));
        }
        startInitFlow();
    }

    public final void startInitFlow() {
        // Every step runs inside one try, so an exception in any step skips all the steps after it
        // and is only printed.
        try {
            if (SharedPreferenceUtil.getInstance().isAgreePrivacy()) {
                // 解析深度链接参数
                Uri deepChainData = getIntent().getData();
                if (deepChainData != null) {
                    String deepUrl = deepChainData.getQueryParameter("back_url");
                    String deepBtnName = deepChainData.getQueryParameter("btn_name");
                    // Each query value overwrites the static deep-link setting only when
                    // non-empty, so a link missing one parameter keeps the earlier value of that
                    // field.
                    if(!TextUtils.isEmpty(deepUrl)){
                        Constants.DeepLink.backUrl = deepUrl;
                    }
                    if(!TextUtils.isEmpty(deepBtnName)){
                        Constants.DeepLink.buttonName = deepBtnName;
                    }
                }
                // The ad step comes first: it wires the skip and ad click listeners and starts
                // either the countdown or the fallback timer.
                showAdIfAvailable();
                // requestConfig marks configRequested, so onResume will not issue a second version
                // check.
                requestConfig();
                if (presenter != null) {
                    // The stored last hide time defaults to 0 when it was never saved.
                    long start = (long) SharedPreferenceUtil.getInstance().getNotClear("circlelasthidetime", 0L);
                    presenter.checkUserFlag(start);
                }
                checkDailyOpen();
                loadUserData();
            } else {
                // Without agreement none of the steps above run; agreeing in the dialog calls this
                // method again.
                showPrivacyDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestConfig() {
        // The flag is set even when presenter is null, so onResume will not retry the request in
        // that case.
        configRequested = true;
        if (presenter != null) presenter.checkVersion();
    }

    public void checkDailyOpen() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The key changes once per calendar day because it combines the year with the day of the
        // year through the format resource.
        String openDate = getString(R.string.update_date_format_1,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.DAY_OF_YEAR));
        String lastData = (String) SharedPreferenceUtil.getInstance().get("lastOpenTime", "");
        // The day counts as new when nothing is stored or the stored key is not contained in
        // today's key; today's key is then saved and the daily preferences cleared, so the clear
        // happens at most once per day.
        if (TextUtils.isEmpty(lastData) || !openDate.contains(lastData)) {
            SharedPreferenceUtil.getInstance().put("lastOpenTime", openDate);
            SharedPreferenceUtil.getInstance().dailyClear();
        }
        // Daily constants are initialized on every launch, whether or not the day changed.
        Constants.initDailyData();
    }

    public final void loadUserData() {
        String token = (String) SharedPreferenceUtil.getInstance().get("token", "");
        Log.d(tag, "initUserData:" + token);
        // An empty or missing token means logged out; the user detail and web token requests are
        // sent only when a token exists.
        if (TextUtils.isEmpty(token)) {
            BaseApplication.isLoggedIn = false;
        } else {
            BaseApplication.isLoggedIn = true;
            BaseApplication.token = token;
            if (presenter != null) {
                presenter.loadUserDetail();
                presenter.loadWebToken();
            }
        }
        // WeChat and app configuration are requested for logged-in and guest users alike.
        if (presenter != null) {
            presenter.loadWxConfig();
            presenter.loadAppConfig();
        }
    }

    public final void showAdIfAvailable() {
        // Listeners are set even when no ad is shown; the ad click handler returns early when
        // there is no ad data.
        exitLayout.setOnClickListener(this::onSkipClick);
        adLayout.setOnClickListener(this::onAdClick);
        // The ad comes from a JSON cache in preferences and is not fetched here.
        String jsonStr = (String) SharedPreferenceUtil.getInstance().get("Init_Ad_Data", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            adData = GsonUtil.fromJson(jsonStr, GetSingleWindowBean.class);
            if (adData != null && adData.getData() != null) {
                LogUtil.d(tag, "jsonStr:" + jsonStr);
                adShown = true;
                // The countdown message is sent right away; each handling shows the remaining
                // seconds and posts itself again one second later.
                if (handler != null) {
                    LogUtil.d(tag, "sendEmptyMessage:191011");
                    handler.sendEmptyMessage(191011);
                }
                // A configured duration of 0 falls back to 3 seconds: the ticks show 3, 2 and 1,
                // and the fourth tick, about three seconds in, finds 0 and leaves; a value of 5
                // shows 5 down to 1 in the same way.
                countdownSeconds = adData.getData().getSecond() == 0 ? 3 : adData.getData().getSecond();
                adLayout.setVisibility(View.VISIBLE);
                // Paths starting with http load from the network; anything else is treated as a
                // local file path.
                if (adData.getData().getImagePath().startsWith("http")) {
                    ImageLoader.getInstance().loadImage(adImage, adData.getData().getImagePath());
                } else {
                    File adImageFile = new File(adData.getData().getImagePath());
                    ImageLoader.getInstance().loadImageFile(adImage, adImageFile);
                }
                // Returning keeps the ad layout visible, while the two fallback branches fall
                // through and hide it.
                return;
            } else {
                // JSON that fails to parse, or an ad without data, behaves like having no ad at
                // all.
                scheduleSkipTimer();
            }
        } else {
            scheduleSkipTimer();
        }
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the fallback jump after 3000 ms; handleMessage ignores it if an ad is showing, an APK
     * is downloading or an update is required.
     */
    public final void scheduleSkipTimer() {
        handler.sendEmptyMessageDelayed(jumpMessageWhat, 3000);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 191011:
                // A positive count shows the remaining seconds, schedules the next tick and counts
                // down.
                if (countdownSeconds > 0) {
                    if (skipText != null) {
                        // The label shows the value before it is decremented, so the first tick
                        // shows the full duration.
                        skipText.setText(String.format("跳过 %ds", countdownSeconds));
                    }
                    handler.sendEmptyMessageDelayed(191011, 1000);
                    countdownSeconds--;
                } else if (countdownSeconds == 0) {
                    // At zero, the screen is left unless a download is running, an update is
                    // required or the activity is already finishing; a negative count matches
                    // neither branch and ends the chain.
                    if (!downloadingApk && !updateRequired && !isFinishing()) {
                        jumpToMainPage();
                    }
                }
                break;
            case jumpMessageWhat:
                // The fallback jump yields to a shown ad, whose countdown handles navigation
                // instead.
                if (!downloadingApk && !updateRequired && !adShown) {
                    jumpToMainPage();
                }
                break;
            default:
                break;
        }
    }

    public final void jumpToMainPage() {
        // An outstanding ad click defers navigation until onResume clears the flag.
        if (adClicked) {
            return;
        }
        // The value is read before the write below, so the branch after it still sees the old
        // value on first launch.
        int version = (int) SharedPreferenceUtil.getInstance().getNotClear("SPLASH_VERSION", 0);
        // Without privacy agreement nothing happens here.
        if (SharedPreferenceUtil.getInstance().isAgreePrivacy()) {
            // The activation event is posted once: the stored value is raised to 2 the first time
            // through.
            if (version < 2) {
                SharedPreferenceUtil.getInstance().putNotClear("SPLASH_VERSION", 2);
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.ACTIVATION)
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_ACTIVATION)
                        .build());
            }
            // Example: a first launch on a regular channel reads 0, so the direct navigateTo runs
            // without forwarding intent data or extras; later launches read 2 and go through
            // openMainPage.
            if (version >= 2 || MajiaUtils.isMajiabao() || MateDataUtils.getChannelCode(getActivity()).equals("huawei")) {
                // Posted with zero delay, so openMainPage runs on a later pass of the handler
                // queue rather than inside this call.
                handler.postDelayed(this::openMainPage, 0);
            } else {
                navigateTo(MainActivity.class);
            }
        }
    }

    public final void openMainPage(){
        Intent intent = getIntent();
        // A VIEW intent with a data URI forwards only its id and questionsTypeCode query values;
        // an absent parameter is stored as null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String mockId = uri.getQueryParameter("id");
                String questionsTypeCode = uri.getQueryParameter("questionsTypeCode");
                Bundle mockBundle = new Bundle();
                mockBundle.putString("id", mockId);
                mockBundle.putString("questionsTypeCode", questionsTypeCode);
                navigateWithExtras(MainActivity.class, mockBundle);
                // CourseRefuelUtils.execute runs after navigation on every path of this method.
                CourseRefuelUtils.execute(this);
            } else {
                navigateTo(MainActivity.class);
                CourseRefuelUtils.execute(this);
            }
        } else {
            // Any other intent passes its extras on whole, or none when it has none.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                navigateWithExtras(MainActivity.class, bundle);
            } else {
                navigateTo(MainActivity.class);
            }
            CourseRefuelUtils.execute(this);
        }
    }

    /**
     * Zeroing the count and sending a tick right away makes the next handling take the zero branch
     * and leave; clearing adClicked keeps jumpToMainPage from returning early.
     */
    public final void onSkipClick(View view) {
        adClicked = false;
        countdownSeconds = 0;
        handler.sendEmptyMessage(191011);
    }

    public final void onAdClick(View view) {
        // The analytics event is logged before the data check, so taps without ad data are counted
        // too.
        MobclickAgent.onEvent(getActivity(), "click_event", "开屏页广告底部按钮点击");
        if (adData == null || adData.getData() == null) {
            return;
        }
        if (presenter != null) {
            presenter.reportClickEvent(new AlpacaClickEvent.Builder()
                    .setClickName("openScreen")
                    .setExtendString(adData.getData().getExtendString())
                    .build());
        }
        MobclickAgent.onEvent(getActivity(), "open_screen_click", adData.getData().getJumpUrl());
        // Set before dispatch so the countdown's jump is ignored while the ad target is open;
        // onResume then clears it and navigates.
        adClicked = true;
        // A jump URL takes priority; the mini program path is tried only when the URL is empty,
        // and only if WeChat is installed.
        if (!TextUtils.isEmpty(adData.getData().getJumpUrl())) {
            //打开页面
            WebData webData = new WebData();
            webData.setJumpUrl(adData.getData().getJumpUrl());
            webData.setMiniProgramPath(adData.getData().getMiniprogramPath());
            webData.setButtonStr(adData.getData().getBottomText());
            webData.setExtendString(adData.getData().getExtendString());
            SimpleUtils.onAvClick(webData);
        } else if (SystemHelper.isWeixinAvilible()) {
            if (!TextUtils.isEmpty(adData.getData().getMiniprogramPath())) {
                WxShareUtil.openMiniProgram(adData.getData().getMiniprogramPath(), "", adData.getData().getExtendString());
            } else {
                // With neither a URL nor a mini program path, the click is only reported with the
                // ad id.
                if (presenter != null) presenter.reportAdClick("开屏广告", adData.getData().getId());
            }
        } else {
            showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    @Override
    public void initView() {
        // Binds the ad and skip views that showAdIfAvailable and the countdown ticks use.
        initViewPager = findViewById(R.id.init_vp);
        adLayout = findViewById(R.id.rl_ad);
        adImage = findViewById(R.id.mAdPictures);
        skipText = findViewById(R.id.mExit);
        exitLayout = findViewById(R.id.flExit);
    }

    @Override
    public void initListener() {
    }

    public final void showPrivacyDialog() {
        // The dialog and its text are built only on the first call; later calls just show the
        // cached one, so the loop with the exit dialog reuses it.
        if (permissionDialog == null) {
            View inflate = View.inflate(getActivity(), R.layout.dialog_user_permiss, null);
            TextView button1 = inflate.findViewById(R.id.bt_cancel);
            // On the huawei channel the cancel button text is replaced, and cancel exits the app
            // directly instead of opening the exit dialog.
            if (MateDataUtils.getChannelCode(BaseApplication.getContext()).equals("huawei")) {
                button1.setText(R.string.ys_rule_dialog_bt_3);
            }
            // Neither back press nor an outside tap cancels it, so the user must pick one of the
            // two buttons.
            permissionDialog =
                    new DialogCurrency.Builder(getActivity())
                            .withCustomView(inflate)
                            .withWidthRatio(0.8f)
                            .withHeightRatio(0.9f)
                            .withCancelable(false)
                            .withCanceledOnTouchOutside(false)
                            .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                                @Override
                                public void onBtCancelClick(View v) {
                                    if (MateDataUtils.getChannelCode(BaseApplication.getContext()).equals("huawei")) {
                                        AppContext.getInstance().exitApp();
                                    } else {
                                        // The exit dialog is shown only while the activity is
                                        // alive; any exception from showing it is printed and
                                        // swallowed.
                                        if (getActivity() != null) {
                                            if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                                try {
                                                    callShowExitDialog(InitActivity.this);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onBtOkClick(View v) {
                                    // Agreement is saved before the flow restarts, since
                                    // startInitFlow checks it first.
                                    SharedPreferenceUtil.getInstance().setAgreePrivacy(true);
                                    callStartInitFlow(InitActivity.this);
                                    // AppContext is notified only after the init flow has run.
                                    AppContext.getInstance().onPrivacyAgreed();
                                }
                            }).build();
            String myNewTipTitle1 = getString(R.string.app_name);
            //下面是 隐私协议标题
            String title = "《" + getString(R.string.app_name) + "隐私政策》";
            //隐私合同里的链接可以点击跳转
            SpannableString mySpan1 =
                    new SpannableString(title);
            // mySpan1 to mySpan4 carry the same title and the same privacy policy target; each is
            // appended at a different point of the text below, mySpan1 in both text views.
            SpannableString mySpan2 =
                    new SpannableString(title);
            SpannableString mySpan3 =
                    new SpannableString(title);
            SpannableString mySpan4 =
                    new SpannableString(title);
            // Each span opens PlayVideoWebActivity with url and title in the extras, and draws in
            // the main color without an underline.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constants.privacyPolicyUrl);
                    bundle.putString("title", title);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constants.privacyPolicyUrl);
                    bundle.putString("title", title);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constants.privacyPolicyUrl);
                    bundle.putString("title", title);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constants.privacyPolicyUrl);
                    bundle.putString("title", title);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            // Each span covers its whole title, so the entire bracketed text is tappable.
            mySpan1.setSpan(clickableSpan1, 0, mySpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySpan2.setSpan(clickableSpan2, 0, mySpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySpan3.setSpan(clickableSpan3, 0, mySpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySpan4.setSpan(clickableSpan4, 0, mySpan4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //用户协议标题
            String title2 = "《" + getString(R.string.app_name) + "用户协议》";
            //隐私合同里的链接可以点击跳转
            SpannableString mySpan5 =
                    new SpannableString(title2);
            //弹出来对话框的点击事件
            ClickableSpan clickableSpan5 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constants.userAgreementUrl);
                    bundle.putString("title", title2);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            mySpan5.setSpan(clickableSpan5, 0, mySpan5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The remaining titles are fixed text rather than built from the app name, and each
            // links to its own page.
            String title3 = "《已收集个人信息清单》";
            SpannableString mySpan6 =
                    new SpannableString(title3);
            ClickableSpan clickableSpan6 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.company.example/privacy-policy/userInfo?appType=2");
                    bundle.putString("title", title3);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            mySpan6.setSpan(clickableSpan6, 0, mySpan6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String title4 = "《应用权限申请与使用说明》";
            SpannableString mySpan7 =
                    new SpannableString(title4);
            ClickableSpan clickableSpan7 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.company.example/privacy-policy/permission?appType=2");
                    bundle.putString("title", title4);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            mySpan7.setSpan(clickableSpan7, 0, mySpan7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String title5 = "《第三方信息共享清单》";
            SpannableString mySpan8 =
                    new SpannableString(title5);
            ClickableSpan clickableSpan8 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.company.example/privacy-policy/sdkInfo?appType=2");
                    bundle.putString("title", title5);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            mySpan8.setSpan(clickableSpan8, 0, mySpan8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String title6 = "《儿童隐私保护政策》";
            SpannableString mySpan9 =
                    new SpannableString(title6);
            ClickableSpan clickableSpan9 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.company.example/privacy-policy/kids?appType=2");
                    bundle.putString("title", title6);
                    Intent intent = new Intent(InitActivity.this, PlayVideoWebActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.main));
                    ds.setUnderlineText(false);
                }
            };
            mySpan9.setSpan(clickableSpan9, 0, mySpan9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // tv_tip holds the numbered points with inline links; tv_tip2 lists every document the
            // agree button accepts.
            TextView tv_tip = inflate.findViewById(R.id.tv_tip);
            TextView tv_tip2 = inflate.findViewById(R.id.tv_tip2);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            tv_title.setText("欢迎使用" + myNewTipTitle1);
            // Text is appended piece by piece so each span keeps its position between the plain
            // strings.
            tv_tip.append(myNewTipTitle1 + "是一款由某示例机构（注册地为示例市示例路1号）提供服务的在线教育类产品。如需快速、扼要了解我们如何收集您的信息，可以参考");
            tv_tip.append(mySpan1);
            tv_tip.append("。" + "\n");
            tv_tip.append("1.当您注册、登录" + myNewTipTitle1 + "账号时，我们将收集您的微信账号或手机号码等信息；当您使用视频播放、剑雅真题练习等基本功能时，我们将收集您的设备信息，日志信息等信息。我们仅会根据您使用我们产品与服务的具体功能需求，收集必要的用户信息。您可查阅");
            tv_tip.append(mySpan6);
            tv_tip.append("快速了解我们收集和使用您个人信息的情况。\n");
            tv_tip.append("2.当您使用影子跟读及其他内容上传、发布、交流互动等功能时，我们将可能会申请调用您的相机、相册/存储、麦克风等权限。我们将在首次调用时询问您是否允许使用该权限，您有权拒绝或取消授权。您可查阅");
            tv_tip.append(mySpan7);
            tv_tip.append("快速了解本产品对设备权限的申请和使用情况。\n");
            tv_tip.append("3.我们的部分服务可能需要由第三方来提供，例如完成一键登录、QQ/微信分享，您可查阅");
            tv_tip.append(mySpan8);
            tv_tip.append("快速了解向第三方共享信息及第三方SDK情况。\n");
            tv_tip.append("4.您可以查询、更改、删除或者撤回授权您的个人信息，我们也为您提供注销账号的渠道。您可以通过");
            tv_tip.append(mySpan3);
            tv_tip.append("第六节所列途径及方式快速了解您作为个人信息权利主体的其他权利。\n");
            tv_tip.append("5.您可以通过");
            tv_tip.append(mySpan4);
            tv_tip.append("第六节了解本产品的个性化推荐情况，并通过“我的-设置-推送我可能感兴趣的内容”管理个性化推荐内容。\n");
            tv_tip.append("6.如您对以上内容有任何疑问，可以通过发邮件至contact@mail.example或");
            tv_tip.append(mySpan2);
            tv_tip.append("中列出的其他方式与我们联系。\n");
            tv_tip2.append("如您同意");
            tv_tip2.append(mySpan5);
            tv_tip2.append("、");
            tv_tip2.append(mySpan1);
            tv_tip2.append("、");
            tv_tip2.append(mySpan6);
            tv_tip2.append("、");
            tv_tip2.append(mySpan8);
            tv_tip2.append("、");
            tv_tip2.append(mySpan9);
            tv_tip2.append("以及");
            tv_tip2.append(mySpan7);
            tv_tip2.append("，请点击“同意”，开始使用我们的产品和服务!");
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());     //开始响应点击事件
            tv_tip.setHighlightColor(Color.parseColor("#00000000"));    //去除点击控件的背景色
            tv_tip2.setMovementMethod(LinkMovementMethod.getInstance());     //开始响应点击事件
            tv_tip2.setHighlightColor(Color.parseColor("#00000000"));    //去除点击控件的背景色
        }
        // Shown on every call, whether newly built or cached.
        permissionDialog.show();
    }

    /**
     * Static forwarders that the dialog listeners use to call the instance methods.
     */
    public static void callShowExitDialog(InitActivity instance) {
        instance.showExitDialog();
    }

    public static void callShowPrivacyDialog(InitActivity instance) {
        instance.showPrivacyDialog();
    }

    public static void callStartInitFlow(InitActivity instance) {
        instance.startInitFlow();
    }

    public final void showExitDialog() {
        // Built once; cancel returns to the privacy dialog and OK exits the app, so the user can
        // only agree or quit.
        if (exitDialog == null) {
            exitDialog = new DialogCurrency.Builder(context)
                    .withTitleText(getString(R.string.init_dialog_tip))
                    .withCancelText(getString(R.string.init_dialog_bt_1))
                    .withOkText(getString(R.string.init_dialog_bt_2))
                    .withCanceledOnTouchOutside(false)
                    .withCancelable(false)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                            callShowPrivacyDialog(InitActivity.this);
                        }

                        @Override
                        public void onBtOkClick(View v) {
                            AppContext.getInstance().exitApp();
                        }
                    })
                    .build();
        }
        exitDialog.show();
    }

    @Override
    public void onVersionChecked(CheckVersionData writingDate) {
        // Any version response clears the download flag.
        downloadingApk = false;
        // Invalid data leaves versionData and updateRequired untouched, so the timers stay free to
        // navigate.
        if (ValidateUtil.isValidate(writingDate) && ValidateUtil.isValidate(writingDate.getData())) {
            if (ValidateUtil.isValidate(writingDate.getData().getAppVersion())) {
                this.versionData = writingDate;
                // The server's version code is published app-wide before any update decision.
                BaseApplication.versionCode = writingDate.getData().getAppVersion().getVersionCode();
                String decription = writingDate.getData().getAppVersion().getDecription() != null ? writingDate.getData().getAppVersion().getDecription() : "";
                // Only needUpate 1 with forcibly 1 or 2 blocks navigation; any other forcibly
                // value shows nothing and the launch goes on.
                if (writingDate.getData().getNeedUpate() == 1) {
                    if (writingDate.getData().getAppVersion().getForcibly() == 1) {
                        updateRequired = true;
                        ShowCommonDialogUtil.getInstance().ShowVersionUpdate(this, decription, true);
                    } else if (writingDate.getData().getAppVersion().getForcibly() == 2) {
                        updateRequired = true;
                        ShowCommonDialogUtil.getInstance().ShowVersionUpdate(this, decription, false);
                    }
                }
            }
        }
    }

    /**
     * switchStatus becomes 1 only for a non-null result whose data is true; null or false gives 0.
     */
    @Override
    public void onBooleanResult(BaseBooleanData data) {
        if (data != null && data.isData()) {
            HttpUrl.switchStatus = 1;
        } else {
            HttpUrl.switchStatus = 0;
        }
    }

    /**
     * The message is not displayed; the only effect is ending the download state.
     */
    @Override
    public void showMessage(String message) {
        downloadingApk = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadApk(DownloadApkEvent event) {
        // Requires a stored version result with a non-empty URL; otherwise only a toast appears
        // and downloadingApk keeps its value.
        if (this.versionData != null && this.versionData.getData() != null
                && this.versionData.getData().getAppVersion() != null
                && !TextUtils.isEmpty(this.versionData.getData().getAppVersion().getUrl())) {
            // Set before the request so neither timer navigates away mid-download.
            downloadingApk = true;
            presenter.downloadApk(this.versionData.getData().getAppVersion().getUrl());
            showLoadingWithText(getString(R.string.update_dialog_1));
        } else {
            showToast(getString(R.string.update_toast_1));
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Another component can trigger the jump by posting this event; the usual guards in
     * jumpToMainPage still apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitPageStartNext(InitPageStartNextEvent event) {
        jumpToMainPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an opened ad: the flag must be cleared first, or jumpToMainPage would
        // return at once.
        if (adClicked) {
            adClicked = false;
            jumpToMainPage();
        } else if (SharedPreferenceUtil.getInstance().isAgreePrivacy() && !configRequested && !downloadingApk) {
            // Catch-up version check, run only when terms are agreed, none was requested yet and
            // no download is running.
            requestConfig();
        }
    }

    @Override
    public void onUserDetailLoaded(UserDetailData dataBean) {
        if (dataBean != null && dataBean.getData() != null) {
            // A valid detail response confirms the login and stores the profile.
            BaseApplication.isLoggedIn = true;
            UserInfoUtils.saveUserInfo(dataBean);
            // sourceBazaar is uploaded only when the server has none for this user.
            if (dataBean.getData().getSourceBazaar() == null && presenter != null) {
                presenter.uploadSourceBazaar();
            }
        }
    }

    @Override
    public void showFailure(String message) {
        // Called for presenter failures and also by onFileResponse when writing the APK fails.
        super.hideLoading();
        showToast(message);
        // With a downloadable version marked forcibly 2 the update dialog is shown again instead
        // of navigating; every other failure moves on to the main page, subject to
        // jumpToMainPage's guards.
        if (this.versionData != null && this.versionData.getData() != null
                && this.versionData.getData().getAppVersion() != null
                && !TextUtils.isEmpty(this.versionData.getData().getAppVersion().getUrl())
                && this.versionData.getData().getAppVersion().getForcibly() == 2) {
            ShowCommonDialogUtil.getInstance().ShowVersionUpdate(this,
                    this.versionData.getData().getAppVersion().getDecription(), false);
        } else {
            jumpToMainPage();
        }
    }

    @Override
    public void onAppConfigLoaded(AppConfig writingDate) {
        // Each section is copied only if present, so a missing section keeps the earlier static
        // values.
        if (writingDate != null && writingDate.getData() != null) {
            if (writingDate.getData().getClockWeixin() != null) {
                Constants.AppConfig.weixin = writingDate.getData().getClockWeixin().getWeixin();
                Constants.AppConfig.officialAccount = writingDate.getData().getClockWeixin().getOfficialAccount();
            }
            if (writingDate.getData().getInvitationCodeSwitch() != null) {
                Constants.AppConfig.invitationCodeSwitch = writingDate.getData().getInvitationCodeSwitch().getInvitationCodeSwitch();
            }
            if (writingDate.getData().getUserExtend() != null) {
                // Integer.parseInt throws NumberFormatException for null or non-numeric text, and
                // the field then keeps its earlier value; for example "1" stores 1 while ""
                // changes nothing.
                try {
                    Constants.AppConfig.userExtendIsGet = Integer.parseInt(writingDate.getData().getUserExtend().getIsGet());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (writingDate.getData().getCourseRefuel() != null) {
                try {
                    HttpUrl.appointmentSwitch = Integer.parseInt(writingDate.getData().getCourseRefuel().getAppointmentSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Parsed in separate tries so a bad appointment switch does not stop the course
                // switch from being read.
                try {
                    HttpUrl.courseSwitch = Integer.parseInt(writingDate.getData().getCourseRefuel().getCourseSwitch());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                HttpUrl.advancedCourse = writingDate.getData().getCourseRefuel().getAdvancedCourse();
            }
            if (writingDate.getData().getCourseHide() != null) {
                Constants.AppConfig.courseHideStatus = writingDate.getData().getCourseHide().getStatus();
            }
        }
    }

    @Override
    public void showWarning(String message) {
        // Shows the message and treats the user as logged out.
        showToast(message);
        BaseApplication.isLoggedIn = false;
    }

    @Override
    public void onWxConfigLoaded(WxConfig writingDate) {
        if (writingDate != null && writingDate.getData() != null) {
            // The whole response is kept in Constants before the two mini program paths are
            // extracted.
            Constants.AppConfig.configData = writingDate;
            if (writingDate.getData().getVipWx() != null) {
                // Appending "" yields a String even from null, giving the text "null" in that
                // case.
                HttpUrl.searchQuery = writingDate.getData().getVipWx().getMiniprogramPath() + "";
            }
            if (writingDate.getData().getClassWx() != null) {
                HttpUrl.selectedTag = writingDate.getData().getClassWx().getMiniprogramPath() + "";
            }
        }
    }

    @Override
    public void onFileResponse(ResponseBody body) {
        // The APK always goes to the same fixed file name in the APK directory, and
        // FileOutputStream truncates any earlier download.
        File apkFile = new File(Constants.getApkDir(), "4.12.10ytTorbebex.apk");
        // Try-with-resources closes all three streams on both success and failure.
        try (InputStream inputStream = body.byteStream();
             FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
             BufferedInputStream bis = new BufferedInputStream(inputStream)) {
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[4096];
            int len;
            while ((len = bis.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            // On a write failure the download flag is cleared and showFailure decides between
            // showing the update dialog again and moving on.
            e.printStackTrace();
            downloadingApk = false;
            showFailure(getString(R.string.net_error_toast_1));
            return;
        }
        // Install starts only after the file is fully written and closed, then this screen
        // finishes.
        super.hideLoading();
        AppUtils.installationApk(this, apkFile);
        InitActivity.this.finish();
    }

    @Override
    public void onTokenLoaded(InterWebToken token) {
        // The token is stored under CourseSchoolToken only when the response carries data;
        // otherwise the earlier value stays.
        if (token != null && token.getData() != null) {
            SharedPreferenceUtil.getInstance().put("CourseSchoolToken", token.getData().getToken());
        }
    }
}
