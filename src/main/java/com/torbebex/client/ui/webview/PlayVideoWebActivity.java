/*
 * Hosts a WebView page configured from a deep-link URI or intent extras, and connects it to native
 * features. Page scripts call a bridge object named "Android" to go fullscreen, open mini
 * programs, share, download files, and ask for the uid or status bar height; answers are pushed
 * back by calling page functions through evaluateJavascript. A bottom bar can show a consult
 * button, a membership button and a buy button. Buying opens a payment sheet, asks the presenter
 * for an Alipay or WeChat order, and hands the presenter's result to the pay SDK. An Alipay
 * success code is turned into a PaySuccessEvent, whose subscriber opens PayInfoActivity with the
 * stored orderId and bannerId. Fullscreen video attaches a black holder to the window's decor view
 * and switches to landscape until the page hides it again.
 */
package com.torbebex.client.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.vip.AliPayResult;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.PaySuccessEvent;
import com.torbebex.client.ui.course.activity.BoutiqueCourseDetailActivity;
import com.torbebex.client.ui.course.activity.PayInfoActivity;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 播放视频的WebView
 */
@Route(path = "/webview/PlayVideoWeb")
@SuppressLint("NonConstantResourceId")
public class PlayVideoWebActivity extends BaseActivity<PlayVideoWebPresenter> implements PlayVideoWebContract.View {
    /**
     * One static instance is passed to both addView calls in showFullscreenView: one for the video
     * view inside the holder and one for the holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Built lazily on the first buy click by showPaymentDialog and reused after that; onPaySuccess
     * dismisses it.
     */
    public DialogCurrency paymentDialog;
    /**
     * Set from the presenter's latest pay callback, reset to "" by either error callback, and
     * forwarded to PayInfoActivity when a PaySuccessEvent arrives.
     */
    public String orderId;

    /**
     * Presenter callback carrying an Alipay order string. payV2 blocks until the pay flow ends, so
     * it runs on a new thread, and the result map goes back to the UI thread through the handler,
     * to be handled in handleMessage.
     */
    @Override
    public void onPaySuccess2(String orderId, String orderInfo) {
        this.orderId = orderId;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.d(tag, result.toString());
                // what = 1 is the only tag handleMessage acts on; obj carries the raw result map.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Presenter callback with signed prepay fields. Each field is copied one-to-one into a PayReq,
     * which is sent through the app-wide WeChat API; this method handles no result.
     */
    @Override
    public void onWxPaySuccess(String orderId, PayWXEntity result) {
        this.orderId = orderId;

        PayReq request = new PayReq();
        request.appId = result.getAppId();
        request.partnerId = result.getPartnerId();
        request.prepayId = result.getPrepayId();
        request.packageValue = result.getPackageStr();
        request.nonceStr = result.getNonceStr();
        request.timeStamp = result.getTimeStamp();
        request.sign = result.getSign();
        BaseApplication.wxApi.sendReq(request);
    }

    /**
     * Like onWxPayError, it clears the stored order id and shows the message.
     */
    @Override
    public void onPayError(String message) {
        this.orderId = "";
        showToast(message);
    }

    @Override
    public void onWxPayError(String message) {
        this.orderId = "";
        showToast(message);
    }

    /**
     * Delivered on the main thread. Dismisses the pay sheet and opens PayInfoActivity with a
     * course-detail link built from bannerId, then closes this page; for example, bannerId 42
     * gives a link ending in id=42&index=0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        paymentDialog.dismiss();

        Intent intent = new Intent(this, PayInfoActivity.class);
        intent.putExtra("postScheme", String.format("exampleapp://open/boutique/course/detail?id=%d&index=%d", bannerId, 0));
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * Every finish call in this class passes through here. When clickUMKey is set, a stay-time
     * event is posted first; the time is whole seconds since readIntentExtras stamped startTime,
     * so a page open for 95,400 ms reports 95.
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(clickUMKey)) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_STAY_TIME)
                    .setClickName(clickUMKey)
                    .setExtendString(extendString)
                    .setId(bannerId)
                    .setClickNickName(title)
                    .setStayTime((int) ((System.currentTimeMillis() - startTime) / 1000))
                    .build());
        }
        super.finish();
    }

    public CustomActionbar actionbar;
    public WebView webView;
    /**
     * 加载进度条
     */
    public ProgressBar progressBar;
    public PtrClassicFrameLayout refreshLayout;
    public TextView postWechatView;
    public ConstraintLayout buyLayout;
    public ShadowRelativeLayout vipButton;
    public TextView vipTextView;
    public TextView buyButton;
    public CheckBox agreementCheckBox;
    public TextView agreementTextView;

    /**
     * Loaded by initWebSettings. It is also passed as the event label for the consult button and
     * to WxShareUtil.openMiniProgram.
     */
    public String url;
    public String title;
    /**
     * Text of the consult button; the button is shown only when this is non-empty.
     */
    public String buttonText;
    /**
     * 底部购买的文字
     */
    public String buyButtonText;
    /**
     *  底部会员按钮的文字
     */
    public String vipButtonText;
    public DialogCurrency exitDialog;
    /**
     * 课程id
     */
    public int bannerId = -1;

    /**
     * 是否隐藏导航栏
     */
    public int hideNavigation = 0;

    /**
     * 是否显示退出弹窗
     */
    public boolean showExitDialog;

    /**
     * 横屏播放视频使用
     */
    public View fullscreenView;
    /**
     * The black FullscreenHolder added to the decor view; exitFullscreen removes it and sets this
     * to null.
     */
    public FrameLayout fullscreenContainer;
    /**
     * Stored so exitFullscreen can tell the WebView that the custom view is gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Default path for the consult button and the no-argument postWechatMiniProgram bridge call.
     */
    public String miniProgramPath;
    /**
     * Sent with click events, SaveUserOperationEvent and back-flow calls, and used as the fallback
     * when showFlowDialogForCourse gets no value.
     */
    public String extendString;
    /**
     * 标题
     */
    public String shareTitle;
    /**
     * 描述
     */
    public String shareDesc;
    /**
     * 分享url
     */
    public String shareUrl;

    /**
     * Stay-time and back-flow click events are posted only when this is non-empty.
     */
    public String clickUMKey;

    /**
     * 页面打开的时间
     */
    public long startTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void loadData() {

    }

    @Override
    public PlayVideoWebPresenter createPresenter() {
        return new PlayVideoWebPresenter(this);
    }

    // The intent is read at the base's intent hook, before initView sets the page up from it
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Stamped at the very start, before any parsing, so that the stay time covers the whole
        // life of the page.
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intent.getAction();
        // A data URI takes priority: when one is present, intent extras are not read at all.
        Uri data = intent.getData();
        if (data != null) {
            url = data.getQueryParameter("url");
            title = data.getQueryParameter("title");
            buttonText = data.getQueryParameter("buttonText");
            buyButtonText = data.getQueryParameter("buyButtonTx");
            vipButtonText = data.getQueryParameter("vipButtonTx");
            miniProgramPath = data.getQueryParameter("miniProgramPath");
            extendString = data.getQueryParameter("extendString");
            // Absent keys give false; under Android's rule, a present value reads as false only
            // when it is "false" or "0".
            showExitDialog = data.getBooleanQueryParameter("isShowExitDialog", false);
            shareTitle = data.getQueryParameter("shareTitle");
            shareDesc = data.getQueryParameter("shareDesc");
            shareUrl = data.getQueryParameter("shareUrl");
            clickUMKey = data.getQueryParameter("clickUMKey");
            // Only non-empty values are parsed, so a missing parameter keeps the field default of
            // -1 (and 0 for hideNavigation below).
            if (!TextUtils.isEmpty(data.getQueryParameter("bannerId"))) {
                bannerId = Integer.parseInt(data.getQueryParameter("bannerId"));
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("hideNavigation"))) {
                hideNavigation = Integer.parseInt(data.getQueryParameter("hideNavigation"));
            }
        } else {
            // In the extras branch, missing string keys become "" except url and title, which stay
            // null. The consult text is read from "bottomContent" here, but from "buttonText" in
            // the URI branch.
            if (intent.getExtras() != null) {
                url = intent.getStringExtra("url");
                title = intent.getStringExtra("title");
                buttonText = intent.getExtras().getString("bottomContent", "");
                buyButtonText = intent.getExtras().getString("buyButtonTx", "");
                vipButtonText = intent.getExtras().getString("vipButtonTx", "");
                miniProgramPath = intent.getExtras().getString("miniProgramPath", "");
                extendString = intent.getExtras().getString("extendString", "");
                showExitDialog = intent.getExtras().getBoolean("isShowExitDialog", false);
                shareTitle = intent.getExtras().getString("shareTitle", "");
                shareDesc = intent.getExtras().getString("shareDesc", "");
                shareUrl = intent.getExtras().getString("shareUrl", "");
                clickUMKey = intent.getExtras().getString("clickUMKey", "");
                bannerId = intent.getExtras().getInt("bannerId", -1);
                hideNavigation = intent.getExtras().getInt("hideNavigation", 0);
            }
        }
    }

    /**
     * After a login elsewhere, the page is sent the new uid through getUidFromApp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        injectUid();
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        webView = findViewById(R.id.wv_m);
        progressBar = findViewById(R.id.progress_Bar);
        refreshLayout = findViewById(R.id.ptrframe);
        postWechatView = findViewById(R.id.tv_post_wechat);
        buyLayout = findViewById(R.id.mLLBuy);
        vipButton = findViewById(R.id.mBtVip);
        vipTextView = findViewById(R.id.mTvVip);
        buyButton = findViewById(R.id.mBtBuy);
        agreementCheckBox = findViewById(R.id.mCbAgreement);
        agreementTextView = findViewById(R.id.mBtAgreement);
    }

    /**
     * All three clicks go to onViewClicked, which switches on the view id.
     */
    @Override
    public void initListener() {
        findViewById(R.id.tv_post_wechat).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtVip).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtBuy).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initView() {
        // 分享按钮是否隐藏
        if (SharedPreferenceUtil.getInstance().isAgreePrivacy()) {
            actionbar.setActionbarRightBackIconVisibility(View.VISIBLE);
            actionbar.getBtBackRight().setOnClickListener(this::onShareClick);
        } else {
            actionbar.setActionbarRightBackIconVisibility(View.INVISIBLE);
        }
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);

        // 隐藏导航栏
        if (hideNavigation == 1) {
            actionbar.setVisibility(View.GONE);
            StatusBarUtil.setImmersionMode(this);
            StatusBarUtil.setUnRootView(this);
            StatusBarUtil.setMode(this, true, 0);
        }

        // 底部提示按钮
        if (!TextUtils.isEmpty(buttonText)) {
            postWechatView.setVisibility(View.VISIBLE);
            postWechatView.setText(buttonText);
        } else {
            postWechatView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            actionbar.setCenterText(title);
        }
        // Showing the membership button also reveals the whole bottom layout, so buy and VIP can
        // each appear alone or together.
        if (!TextUtils.isEmpty(vipButtonText)) {
            vipTextView.setText(vipButtonText);
            buyLayout.setVisibility(View.VISIBLE);
            vipButton.setVisibility(View.VISIBLE);
        }
        // 是否显示底部的购买按钮
        if (!TextUtils.isEmpty(buyButtonText)) {
            // In trial course mode the right icon gets a course image, and onShareClick then opens
            // course detail instead of sharing.
            if (BaseApplication.trialCourseMode == 1) {
                actionbar.setActionbarRightBackIconVisibility(View.VISIBLE);
                actionbar.setActionbarRightBackIcon(R.mipmap.ic_course_bt_styjk);
            }
            buyButton.setText(SpannableUtil.changeTextSize(10, buyButtonText, "¥"));
            buyLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            agreementCheckBox.setVisibility(View.VISIBLE);
            agreementTextView.setVisibility(View.VISIBLE);
            // Only the bracketed title is clickable; tapping it opens the agreement page through
            // SimpleUtils.onAvClick.
            agreementTextView.setText(SpannableUtil.changeTextClick("我阅读并且同意《示例在线课程服务协议》", "《示例在线课程服务协议》",
                    Color.parseColor("#FE587F"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SimpleUtils.onAvClick(new WebData("https://www.app.example/static/appPage/agreement.html", "《示例在线课程服务协议》"));
                        }
                    }));
            // Without LinkMovementMethod, the clickable span in the agreement text would not
            // receive taps.
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // This depends on the VIP block above having already run: with both buttons shown, buy
            // gets the outlined style, and alone it gets the filled style.
            if (vipButton.getVisibility() == View.VISIBLE) {
                buyButton.setBackgroundResource(R.drawable.bt_commit_stroke);
                buyButton.setTextColor(Color.parseColor("#FF6589"));
            } else {
                buyButton.setBackgroundResource(R.drawable.bt_commit);
                buyButton.setTextColor(Color.WHITE);
            }
        }
        refreshLayout.setResistance(4);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.disableWhenHorizontalMove(true);
        // Sets up the WebView and starts loading url, so the fields read from the intent must
        // already be in place.
        initWebSettings();

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts a refresh only when the WebView itself can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新数据
                if (webView != null)
                    webView.reload();
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(PlayVideoWebActivity.this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    public class JsOperation {
        public Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        /**
         * 更改页面全屏
         */
        @JavascriptInterface
        public void dismissTitleBar() {
            // Hides the action bar and switches to immersive mode, matching hideNavigation=1.
            runOnUiThread(this::setFullscreenMode);
        }

        /**
         * 设置全屏
         */
        public final void setFullscreenMode() {
            StatusBarUtil.setImmersionMode(getActivity());
            StatusBarUtil.setUnRootView(PlayVideoWebActivity.this);
            StatusBarUtil.setMode(getActivity(), true, 0);
            actionbar.setVisibility(View.GONE);
        }

        @JavascriptInterface
        public void postWechatApi(String wechatApi) {
            try {
                if (SystemHelper.isWeixinAvilible()) {
                    WxUtil.copyWxAndOpen(getActivity(), wechatApi, getString(R.string.copy_toast_1));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.not_installed_toast_wx));
            }
        }

        @JavascriptInterface
        public void webNeedLoginMessage() {
            if (BaseApplication.checkLogin(getActivity()) && !TextUtils.isEmpty(Constants.User.token)) {
                injectUid();
            }
        }

        @JavascriptInterface
        public void webfinish() {
            finish();
        }

        /**
         * 下载文件。
         */
        @JavascriptInterface
        public void downLoadContract(String downloadFileUrl) {
            if (!TextUtils.isEmpty(downloadFileUrl)) {
                // The name keeps the leading slash, because substring starts at the last "/"; for
                // example, ".../files/a.pdf" gives "/a.pdf".
                String fileName = downloadFileUrl.substring(downloadFileUrl.lastIndexOf("/"));
                AppUtils.downLoad(downloadFileUrl, fileName);
            }
        }

        /**
         * 是否首次展示引导，首次返回0，否则返回1
         */
        @JavascriptInterface
        public int postGuide() {
            String guideVersion = (String) SharedPreferenceUtil.getInstance().getNotClear("h5_guide_version", "");
            if (guideVersion.equals("")) {
                SharedPreferenceUtil.getInstance().putNotClear("h5_guide_version", "1");
                return 0;
            }
            return 1;
        }


        @JavascriptInterface
        public void postWechatMiniProgram() {
            openMiniProgram(miniProgramPath);
        }

        /**
         * 打开小程序
         */
        @JavascriptInterface
        public void postWechatMiniProgram(String miniProgramPath) {
            openMiniProgram(miniProgramPath);
        }

        /**
         * 获取状态栏高度
         */
        @JavascriptInterface
        public void getStatusBarHeight() {
            if (webView != null) {
                // evaluateJavascript must run on the UI thread. The inner null check is repeated
                // because onDestroy may set webView to null before the posted runnable runs.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
                            int heightPX = DensityUtil.px2dip(getActivity(), statusBarHeight);
                            webView.evaluateJavascript("javascript:getStatusBarHeight('" + heightPX + "')", null);
                        }
                    }
                });
            }
        }

        /**
         * 获取小程序的地址
         */
        @JavascriptInterface
        public void getMiniprogramPath() {
            if (presenter != null) {
                presenter.fetchWxConfig(false);
            }
        }

        @JavascriptInterface
        public void goReteWeb(String url) {
            // Empty URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                AppUtils.goRate(getActivity(), url);
            }
        }

        @JavascriptInterface
        public void openUrl(String url) {
            AppUtils.openWeb(getActivity(), url);
        }

        /**
         * 底部弹出框。
         */
        @JavascriptInterface
        public void showFlowDialogForCourse() {
            showFlowDialog("");
        }

        /**
         * 底部弹出框。
         */
        @JavascriptInterface
        public void showFlowDialogForCourse(String extendString) {
            showFlowDialog(extendString);
        }

        /**
         * 发送带有小程序的分享链接
         */
        @JavascriptInterface
        public void shareLink(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowCommonDialogUtil.showShareLink(PlayVideoWebActivity.this, url, webView.getTitle(), webView.getUrl());
                }
            });
        }

        /**
         * Same as webShare: both forward to showShareDialog with the page's own title, description
         * and URL.
         */
        @JavascriptInterface
        public void shareLink(String title, String description, String url) {
            runOnUiThread(() -> showShareDialog(title, description, url));
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void webShare(String title, String description, String url) {
            runOnUiThread(() -> showShareDialog(title, description, url));
        }

        /**
         * 分享
         */
        public final void showShareDialog(String title, String description, String url) {
            ShowCommonDialogUtil.showShareLink(PlayVideoWebActivity.this, url, title, description);
        }

        @JavascriptInterface
        public void webShareMessage(int type) {
            runOnUiThread(() -> ShowCommonDialogUtil.showShareLink(PlayVideoWebActivity.this, TextUtils.isEmpty(shareUrl) ? webView.getUrl() : shareUrl, getString(R.string.share_title_clock), getString(R.string.share_summary_clock)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the file chooser request is handled here; every other code goes to the base class.
        if (requestCode == fileChooserRequestCode) {
            if (null == fileCallback)
                return;

            if (resultCode == RESULT_OK) {
                // A single picked URI is wrapped in a one-element array; a missing intent or URI
                // reports null.
                Uri result = data == null ? null : data.getData();
                if (null != fileCallback) {
                    fileCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                }
            } else {
                // 取消选择时也要回调，否则网页无法再次打开文件选择
                fileCallback.onReceiveValue(null);
            }
            // Cleared after every answer, so the next onShowFileChooser can store a fresh
            // callback.
            fileCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets up the WebView, registers the bridge and both clients, then loads url last. An
     * interface added with addJavascriptInterface is only visible to pages loaded after it is
     * added, so the bridge must be registered before loadUrl.
     */
    public void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // 设置声明支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // 设置是否应保存表单数据
        webSettings.setSavePassword(false);
        // 网页初始化后自动播放，不需要用户点击
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 在 UA 后追加一段特定内容
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"exampleapp");
        // Wide viewport together with overview mode (set below) lays the page out at its declared
        // width and fits it to the screen.
        webSettings.setUseWideViewPort(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放(放大/缩小)
        webSettings.setSupportZoom(true);
        // 设置是否缩放到适合父容器的尺寸
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置编码。
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 不使用内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置页面图片加载
        webSettings.setLoadsImagesAutomatically(true);
        // HTTPS pages will not load any HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 设置webView是否可调试
        WebView.setWebContentsDebuggingEnabled(BaseApplication.isDebug);

        // Page scripts reach the bridge under this name, for example window.Android.webfinish().
        webView.addJavascriptInterface(new JsOperation(this), "Android");
        WebViewClient mVClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // H5课程音频默认开启播放器
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                refreshLayout.refreshComplete();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoWebActivity.this);
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 是否处理
                return AppUtils.shouldOverrideUrlLoading(webView, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(mVClient);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100 and shown again on the next load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titleString) {
                super.onReceivedTitle(view, titleString);
                // The page title is used only when no title was given or the given title equals
                // the app name, and it also overwrites shareTitle. For example, an empty intent
                // title and a page titled "Lesson 3" make both the action bar and shares use
                // "Lesson 3".
                if (TextUtils.isEmpty(title) || title.equals(getResources().getString(R.string.app_name))) {
                    shareTitle = titleString;
                    title = titleString;
                    if (!TextUtils.isEmpty(title)) {
                        actionbar.setCenterText(title);
                    }
                }
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
                PlayVideoWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showFullscreenView(view, callback);
                PlayVideoWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
                return bitmap;
            }

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(PlayVideoWebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, fileChooserRequestCode);
                return true;
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.loadUrl(url);
    }

    // 文件选择回调
    public ValueCallback<Uri[]> fileCallback;
    // 请求码
    public int fileChooserRequestCode = 100;
    /**
     * If a fullscreen view is already shown, the new one is refused by calling its callback at
     * once. Otherwise the view is wrapped in a touch-swallowing black holder on the decor view,
     * the window fullscreen flag is set, and the callback is kept for exitFullscreen.
     */
    public final void showFullscreenView(View view, WebChromeClient.CustomViewCallback callback) {
        if (fullscreenView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The decor view is cast to FrameLayout so the holder can be stacked over all other
        // content.
        final ViewGroup decorView = (FrameLayout) getWindow().getDecorView();
        // Add the custom view to its container.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, FULLSCREEN_PARAMS);
        decorView.addView(fullscreenContainer, FULLSCREEN_PARAMS);
        fullscreenView = view;
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing when no view is shown. Both fields are set to null before onCustomViewHidden is
     * called, so if that call leads back here, it returns at the guard.
     */
    public final void exitFullscreen() {
        if (fullscreenView == null) {
            return;
        }
        setFullscreenFlag(true);
        // Remove the custom view from its container.
        final ViewGroup decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        fullscreenView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    public final void setFullscreenFlag(boolean show) {
        // setFlags writes only the FLAG_FULLSCREEN bit: show=true clears it, and show=false sets
        // it.
        int a = show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(a, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fullscreenView != null) {
                    exitFullscreen();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else if (showExitDialog) {
                    showExitDialog();
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not just this one.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();

        dismissExitDialog();
    }

    /**
     * Calls the page's getUidFromApp with a fixed key string and the current uid. Posting to the
     * view lets it be called from the bridge thread or the EventBus main thread alike.
     */
    private void injectUid() {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:getUidFromApp('" + "YOUR_APP_KEY" + "','" + Constants.User.uid + "')", null);
                    }
                }
            });
        }
    }

    /**
     * Dismisses the dialog only if it is showing, then drops it so showExitDialog would build a
     * new one.
     */
    private void dismissExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxConfigSuccess(GetWxConfigEvent event) {
        // Acts only when the page and the config are both present; the JavaScript call is posted
        // to the WebView.
        if (webView != null && event != null && event.getWxConfig() != null) {
            webView.post(() -> sendMiniProgramLink(event));
        }
    }

    /**
     * The mini program path is placed inside single quotes in the script, so the page gets it as a
     * string argument.
     */
    public final void sendMiniProgramLink(GetWxConfigEvent event) {
        // 获取小程序的地址
        webView.evaluateJavascript("javascript:getUrlLink('" + event.getWxConfig().getMiniprogramPath() + "')", null);
    }

    /**
     * Consult opens the mini program. VIP posts a click event and then needs login. Buy first
     * needs the agreement box ticked, then login, and only then posts its event and opens the pay
     * sheet.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_post_wechat:
                MobclickAgent.onEvent(getActivity(), "home_Ad",url);
                // 打开
                openMiniProgram(miniProgramPath);
                break;
            case R.id.mBtVip:
                //用户点击会员专享上的立即升级
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_UPGRADE_CLICK)
                        .setId(bannerId)
                        .setClickNickName(String.valueOf(bannerId))
                        .build());
                if(BaseApplication.checkLogin(getActivity())) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
                break;
            case R.id.mBtBuy:
                if(!agreementCheckBox.isChecked()){
                    showToast("请先阅读并同意服务协议！");
                    return;
                }
                if(BaseApplication.checkLogin(getActivity())) {
                    //用户点击购买流量课
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.COURSE_BUY_CLICK)
                                                                 .setId(bannerId)
                                                                 .setClickNickName(String.valueOf(bannerId))
                                                                 .build());
                    showPaymentDialog();
                }
                break;
        }
    }

    /**
     * The back-flow click event is posted only when clickUMKey is set, while the
     * SaveUserOperationEvent is posted every time. A non-empty path opens that mini program with
     * url and extendString; an empty path falls back to the counselor back-flow.
     */
    private void openMiniProgram(String miniProgramPath) {
        LogUtil.d(tag,"openMiniProgram:"+miniProgramPath);

        if (!TextUtils.isEmpty(clickUMKey)) {
            // 打点
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                    .setClickName(clickUMKey)
                    .setExtendString(extendString)
                    .setId(bannerId)
                    .setClickNickName(title)
                    .build());
        }

        EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
        if (!TextUtils.isEmpty(miniProgramPath)) {
            WxShareUtil.openMiniProgram(miniProgramPath, url, extendString);
        } else {
            WxConfigUtils.onBackFlow("counselor", extendString);
        }
    }

    /**
     * Built once and reused. The builder takes the top activity from MyActivityManager. The single
     * button finishes the page, and tapping the image runs the counselor action.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            View layout = View.inflate(this, R.layout.dialog_web_exit, null);
            exitDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(layout)
                    //是否能关闭
                    .withSingleButton(true)
                    .withCancelable(true)
                    .withOneBtClickListener(v -> onExitDialogCloseClick(v))
                    .withCanceledOnTouchOutside(true)
                    .withWidthRatio(1.0f)
                    .build();
            layout.findViewById(R.id.iv_img).setOnClickListener(v -> onCounselorClick(v));
        }
        exitDialog.show();
    }

    public final void onExitDialogCloseClick(View view) {
        finish();
    }

    /**
     * Static and uses no page state: it posts a fixed counselor click event and starts the
     * counselor back-flow with the same fixed label.
     */
    public static void onCounselorClick(View view) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                .setClickName(Constants.StatisticsEventId.COUNSELOR_CLICK)
                .setExtendString("名师系统课-H5弹窗_立即咨询按钮点击")
                .build());
        WxConfigUtils.onBackFlow("counselor", "名师系统课-H5弹窗_立即咨询按钮点击");
    }

    /**
     * An empty argument starts the counselor back-flow with the activity's extendString; otherwise
     * the shared flow dialog is shown with the given value.
     */
    private void showFlowDialog(String extendString) {
        if (TextUtils.isEmpty(extendString)) {
            WxConfigUtils.onBackFlow("counselor", this.extendString);
        } else {
            ShowFlowDialogUtils.showCommonDialog(extendString);
        }
    }

    /**
     * The exit dialog comes first, even during fullscreen video; otherwise the order is leave
     * fullscreen, go back in history, then finish.
     */
    private void onBackClick(View view) {
        if (showExitDialog) {
            showExitDialog();
        } else if (fullscreenView != null) {
            // 退出全屏视频
            exitFullscreen();
            return;
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * In trial mode with a buy button, the icon opens course detail for bannerId once the user is
     * logged in. Otherwise it shares the page. The chosen title and description are written into
     * the fields, so later shares reuse them.
     */
    private void onShareClick(View view) {
        if (!TextUtils.isEmpty(buyButtonText) && BaseApplication.trialCourseMode == 1) {
            // 跳转到课程详情页
            if(BaseApplication.checkLogin(getActivity())) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("pay_class_foretaste").build());
                Bundle bundle = new Bundle();
                bundle.putInt("id",bannerId);
                bundle.putInt("pageType",1);
                openActivity(BoutiqueCourseDetailActivity.class, bundle);
            }
        } else if (webView != null) {
            // 地址中带有uid的页面单独分享
            if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("&uid=")) {
                ShowCommonDialogUtil.showShareLink(PlayVideoWebActivity.this,
                                                   Constants.FestivalAD.link,
                                                   webView.getTitle(),
                                                   webView.getUrl());
                return;
            }

            // On the clock-in guide page, the title is replaced with an invitation that starts
            // with the user's nickname.
            if (!TextUtils.isEmpty(title) && getString(R.string.clock_in_guiding).equals(title)) {
                shareTitle = Constants.User.nickName + "邀请您参加雅思打卡训练营";
            }

            // Title fallback chain: shareTitle, then the page title, then the app name.
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = webView.getTitle();
            }

            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = getString(R.string.app_name);
            }

            if (TextUtils.isEmpty(shareDesc)) {
                shareDesc = "参加雅思真经学习，免费口语点评，坚持打卡，免费听课，与战友一起屠鸭~";
            }

            ShowCommonDialogUtil.showShareLink(PlayVideoWebActivity.this, TextUtils.isEmpty(shareUrl) ? webView.getUrl() : shareUrl, shareTitle, shareDesc);
        }
    }

    /**
     * The sheet and its two group views are created once. Installed apps are checked on every
     * call: with neither app installed, a toast is shown and the sheet is not opened; otherwise
     * each pay option is shown only when its app is present.
     */
    private void showPaymentDialog() {
        if(paymentDialog == null) {
            View layout = View.inflate(this, R.layout.dialog_payment, null);
            paymentDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(layout)
                    //是否能关闭
                    .withSingleButton(true)
                    .withCancelable(true)
                    //是否能点击外部取消
                    .withCanceledOnTouchOutside(true)
                    //设置 Dialog的gravity
                    .withWindowGravity(Gravity.BOTTOM)
                    .withWidthRatio(1.0f)
                    .build();
            wxGroup = layout.findViewById(R.id.mGroupWx);
            aliGroup = layout.findViewById(R.id.mGroupAli);
            layout.findViewById(R.id.mWxPayBg).setOnClickListener(v -> onWechatPayClick(v));
            layout.findViewById(R.id.mAliPayBg).setOnClickListener(v -> onAliPayClick(v));
        }
        if(!SystemHelper.isAliPayInstalled() && !SystemHelper.isWeixinAvilible()) {
            showToastResId(R.string.ali_tip_not_installed);
            return;
        }
        if(!SystemHelper.isAliPayInstalled()) {
            aliGroup.setVisibility(View.GONE);
        } else {
            aliGroup.setVisibility(View.VISIBLE);
        }
        if(!SystemHelper.isWeixinAvilible()) {
            wxGroup.setVisibility(View.GONE);
        } else {
            wxGroup.setVisibility(View.VISIBLE);
        }
        paymentDialog.show();
    }

    /**
     * Set from the pay sheet layout by showPaymentDialog, which also toggles their visibility.
     */
    public Group wxGroup;
    public Group aliGroup;

    /**
     * Returns without a message if WeChat is missing. The presenter answers through onWxPaySuccess
     * or onWxPayError.
     */
    public final void onWechatPayClick(View view) {
        if(!SystemHelper.isWeixinAvilible()){
            return;
        }
        if(presenter != null) {
            presenter.requestWxPay(String.valueOf(bannerId));
        }
    }

    /**
     * The presenter answers through onPaySuccess2 or onPayError.
     */
    private void onAliPayClick(View view) {
        if(!SystemHelper.isAliPayInstalled()) {
            showToastResId(R.string.ali_tip_not_installed);
            return;
        }
        if(presenter != null) {
            presenter.requestPay(String.valueOf(bannerId));
        }
    }

    /**
     * 全屏布局
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast(getString(R.string.pay_success));
                LogUtil.d(tag, getString(R.string.ali_pay_success_log, payResult));
                EventBus.getDefault().post(new PaySuccessEvent());
            } else {
                showToast(getString(R.string.pay_failed));
                LogUtil.d(tag, getString(R.string.ali_pay_failed_log, payResult));
            }
        }
    }
}
