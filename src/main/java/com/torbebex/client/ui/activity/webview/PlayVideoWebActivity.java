/*
 * Shows a web page in a WebView with pull-to-refresh, sharing, HTML5 video fullscreen and a
 * JavaScript bridge, plus a bottom button that leads to a chat app. initData reads the intent
 * extras, sets up the title, share icon and bottom button, and calls initWebView to configure and
 * load the page. About 100 ms later it triggers one automatic refresh, which reloads the page. The
 * chrome client's show and hide custom-view callbacks drive showCustomView and hideCustomView,
 * which share customView, fullscreenHolder and customViewCallback with onKeyDown. Page scripts
 * call JsOperation through the object named Android, and the login path sends the user id back to
 * the page through sendUidToWeb.
 */
package com.torbebex.client.ui.activity.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs without a presenter, since createPresenter returns null.
 */
public class PlayVideoWebActivity extends BaseActivity {

    @BindView(R.id.wv_m)
    WebView wvM;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_post_wechat)
    TextView tvPostWechat;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_all)
    LinearLayout headAll;

    /**
     * Non-null exactly while a page element is shown fullscreen; showCustomView, hideCustomView
     * and onKeyDown all test it.
     */
    private View customView;
    private FrameLayout fullscreenHolder;  //视频全屏需要用到的view
    /**
     * Kept from onShowCustomView so that hideCustomView can tell the WebView the fullscreen view
     * is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * -1 is MATCH_PARENT for both width and height; both addView calls in showCustomView use it.
     */
    protected static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(-1, -1);
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;

    private String url;
    private String title;
    private String wechatCode;
    private String content;
    private String miniprogramId;
    private String miniprogramPath;
    private String extendString;
    /**
     * 0 means no id was passed; the bottom button takes the htmlId branch only when this is
     * nonzero.
     */
    private int htmlId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        // url is the page that initWebView loads, the link that webShareMessage shares and the
        // label of the bottom button's analytics event.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        wechatCode = getIntent().getExtras().getString("wechatCode", "");
        content = getIntent().getExtras().getString("content", "");
        miniprogramId = getIntent().getExtras().getString("miniprogramId", "");
        miniprogramPath = getIntent().getExtras().getString("miniprogramPath", "");
        extendString = getIntent().getExtras().getString("extendString", "");
        htmlId = getIntent().getExtras().getInt("htmlId", 0);
        // When the chat app is installed and content is non-empty, the button is shown and its
        // text ends up as content in both inner branches, because content was already checked;
        // empty content leaves visibility as the layout set it.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
            if (content != null && !TextUtils.isEmpty(content)) {
                tvPostWechat.setVisibility(View.VISIBLE);
                if (wechatCode != null && !TextUtils.isEmpty(wechatCode)) {
                    if (content != null && !TextUtils.isEmpty(content)) {
                        tvPostWechat.setText(content);
                    } else {
                        tvPostWechat.setText("跳转微信");
                    }
                } else {
                    tvPostWechat.setText(content);
                }
            }
        } else {
            tvPostWechat.setVisibility(View.GONE);
        }

        if (title != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.share_grey20180810);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wvM == null) {
                    return;
                }
                // A current URL containing "&uid=", such as "page?a=1&uid=5", is shared as the
                // fixed Constants.FestivalAD.shareUrl, with the real URL passed as the last
                // argument; an empty URL goes to the first branch.
                if (TextUtils.isEmpty(wvM.getUrl()) || !wvM.getUrl().contains("&uid=")) {
                    ShowPopWinowUtil.showShareLink(PlayVideoWebActivity.this, wvM.getUrl(), wvM.getTitle(), wvM.getUrl());
                } else {
                    ShowPopWinowUtil.showShareLink(PlayVideoWebActivity.this, Constants.FestivalAD.shareUrl, wvM.getTitle(), wvM.getUrl());
                }
            }
        });
        // A resistance of 4 moves the header a quarter of the finger distance, and a pull of 1.2
        // header heights is needed to trigger a refresh.
        ptrframe.setResistance(4.f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        // initWebView starts loading url before the pull handler exists; the reload from
        // autoRefresh comes afterwards.
        initWebView();
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the WebView itself can't scroll further up; wvM is
                // checked rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, wvM, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh reloads the page, and onPageFinished calls refreshComplete to close
                // the header.
                wvM.reload();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With false, the refresh fires on release rather than as soon as the threshold is
        // crossed; the next setting keeps the header visible while the page reloads.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // After 100 ms the header refresh runs once, which calls onRefreshBegin and reloads the
        // page that initWebView just loaded.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe == null) {
                    return;
                }
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView timers are process-wide, so resumeTimers and pauseTimers here affect every
        // WebView in the app, not only wvM.
        wvM.onResume();
        wvM.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvM.onPause();
        wvM.pauseTimers();
    }

    @RequiresApi
    public void initWebView() {
        WebSettings settings = wvM.getSettings();
        settings.setJavaScriptEnabled(true);//JavaScript support
        settings.setDomStorageEnabled(true);//Sets whether the DOM storage API is enabled.
        settings.setSavePassword(false);//Sets whether the WebView should save passwords.
        // Lets the script injected in onPageFinished start audio without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);//playback of HTML5 media should be dependent on a user gesture,like touching a button.
        // The suffix is appended directly to the default user agent, with no separator.
        settings.setUserAgentString(settings.getUserAgentString() + "alpacaielts");//UA
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages served over HTTPS can't load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach JsOperation as window.Android. Its annotated methods are called on a
        // WebView background thread, which is why some of them hand their work to the UI thread.
        wvM.addJavascriptInterface(new JsOperation(this), "Android");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads pass the URL string to AppUtils.shouldOverrideUrlLoading, and its
                // return value decides whether the WebView loads the URL itself.
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(webview, request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
                // Every path through this dialog cancels the request, whether the user taps either
                // button or presses back, so the page with the certificate error is not loaded.
                final SslErrorHandler sslErrorHandler = handler;

                AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoWebActivity.this);
                builder.setMessage("ssl证书验证失败");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }
                });
                //设置是否响应返回键设置此对话框是否可以用“取消”按钮关闭
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only key-up counts, so one back press cancels once; other keys fall
                        // through to the default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            sslErrorHandler.cancel(); //相当于点了取消
                            dialog.dismiss();    //关闭对话框
                            return true;
                        }
                        return false;
                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls play() on every audio element once the page has loaded; the variable is
                // named videos but matches only audio tags.
                view.loadUrl("javascript:(function() { " +
                        "var videos = document.getElementsByTagName('audio'); " +
                        "for(var i=0;i<videos.length;i++){" +
                        "videos[i].play();" +
                        "}" +
                        "})()");
                // Closes the pull header whether the load came from loadUrl or from reload.
                ptrframe.refreshComplete();
            }

        };
        wvM.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//播放网络视频时全屏会被调用的方法
                // Returns an empty full-size frame as the loading view shown while fullscreen
                // video buffers.
                FrameLayout frameLayout = new FrameLayout(PlayVideoWebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {//支持js的Alert弹窗
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown with the current percentage otherwise, so it
                // reappears on every new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String viewTitle) {
                super.onReceivedTitle(view, viewTitle);
                // A title that is part of the URL, such as "page.html" for a URL ending in it, is
                // ignored, so the header keeps the passed-in or previous title.
                if (!TextUtils.isEmpty(viewTitle) && !view.getUrl().contains(viewTitle)) {
                    tvTitle.setText(viewTitle);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
                // Fullscreen video is forced to landscape, and onHideCustomView forces portrait
                // rather than restoring the earlier orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        wvM.setWebChromeClient(webChromeClient);
        wvM.loadUrl(url);
    }


    /***************************** 视频播放必要的方法，全屏  ***********************************/

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The holder is added on top of the decor view and covers the whole window, WebView
        // included; its black background and touch swallowing keep touches from reaching the page
        // below.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, matchParentParams);
        decor.addView(fullscreenHolder, matchParentParams);
        customView = view;
        // Hides the status bar while the custom view is up.
        setFullscreen(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {

        // With no custom view showing there is nothing to undo, so a repeated call returns early.
        if (customView == null) {
            return;
        }
        setFullscreen(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // Tells the WebView the fullscreen view is gone, after it has been removed from the
        // window.
        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_left, R.id.tv_post_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_post_wechat:
                // Logs an analytics event tagged with the page url before choosing an action.
                MobclickAgent.onEvent(getActivity(), "home_Ad", url);
                // Actions are tried in order: a mini program path, then a mini program id, then a
                // nonzero htmlId, then the chat id guide. Only the first available one runs, and
                // none runs when all of them are empty.
                if (!TextUtils.isEmpty(miniprogramPath)) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
                    WxShareUtil.openMiniProgram(miniprogramPath);
                } else if (!TextUtils.isEmpty(miniprogramId)) {
                    WxShareUtil.openMiniProgramHome(miniprogramId);
                } else {
                    if (htmlId != 0) {
                        HttpUrl.retryCount = htmlId;
                        WxShareUtil.oneSubscription();
                    } else {
                        if (wechatCode != null && !TextUtils.isEmpty(wechatCode)) {
                            showWechatGuideDialog(wechatCode);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showWechatGuideDialog(String wechatCode) {
        // The highlighted phrase is coloured #ffff33 inside the message; wechatCode is shown in
        // the text and also passed as the last argument.
        ShowFlowDialogUtils.showCommonWindowDialog(this, "添加顾问微信指引",
                SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "分享我的计划给老师\n1v1备考计划答疑+\n免费领取独家备考资料", "独家备考资料"),
                "备考顾问微信号：" + wechatCode, "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问",
                R.drawable.intro_20200313, wechatCode);
    }

    // false hides the status bar (fullscreen video), true shows it again
    private void setFullscreen(boolean enabled) {
        int flags = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags changes only the bits in the mask, so 0 clears FLAG_FULLSCREEN and the flag
        // itself sets it, leaving the other window flags alone.
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch, so nothing passes through to the WebView under the fullscreen
            // view.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen, then steps back in the page history, and finishes the
        // activity only when neither applies; the back event is always consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (wvM.canGoBack()) {
                        wvM.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The clients are detached before destroy so that no callback reaches this activity during
        // teardown; wvM then becomes null, which the share button's listener checks.
        wvM.stopLoading();
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        wvM.destroy();
        wvM = null;
        super.onDestroy();
    }

    /**
     * js通信接口
     */
    public class JsOperation {
        Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        /**
         * 跳转微信小程序
         */
        @JavascriptInterface
        public void postWechatMiniProgram() {
            Log.i(className, "postWechatMiniProgram: 222");
            Log.i(className, "postWechatMiniProgram: " + Constants.FestivalAD.miniprogramPath);
            // Uses the global Constants.FestivalAD values rather than this activity's intent
            // extras, and does nothing when the path is empty.
            if (!TextUtils.isEmpty(Constants.FestivalAD.miniprogramPath)) {
                EventBus.getDefault().post(new SaveUserOperationEvent("counselor", Constants.FestivalAD.extendString));
                WxShareUtil.openMiniProgram(Constants.FestivalAD.miniprogramPath);
            }
        }

        @JavascriptInterface
        public void goReteWeb(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                openMarket(appId);
            }
        }

        @JavascriptInterface
        public void downLoadContract(String url) {
            if (!TextUtils.isEmpty(url)) {
                // The download through OkGo is asynchronous, so this returns at once.
                downloadImage(url);
            }
        }

        @JavascriptInterface
        public void openUrl(String url) {
            AppUtils.openWeb(getActivity(), url);
        }

        @JavascriptInterface
        public void webNeedLoginMessage() {
            // A logged-in user with a uid has it pushed to the page at once; otherwise the login
            // screen opens, and the uid follows later through loginSuc.
            if (com.torbebex.client.AppContext.isLoggedIn && !TextUtils.isEmpty(Constants.User.uid)) {
                sendUidToWeb();
            } else {
                OneLoginActivity.startFromActivity(PlayVideoWebActivity.this, false);
            }
        }


        @JavascriptInterface
        public void shareLink(final String link) {
            Log.i(className, "postWechatMiniProgram: 222");
            Log.i(className, "postWechatMiniProgram: " + link);
            // Posted to the UI thread because bridge calls arrive on a background thread, and the
            // popup and the wvM getters need the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowPopWinowUtil.showShareLink(PlayVideoWebActivity.this,link,wvM.getTitle(),wvM.getUrl());
                }
            });
        }

        @JavascriptInterface
        public void postWechatApi(final String link) {
            try {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(PlayVideoWebActivity.this)) {
                    ShowPopWinowUtil.showChooseDialog(PlayVideoWebActivity.this, "已复制微信号，是否前往微信粘贴添加好友？", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("已成功复制助教的微信账号");
                            MobclickAgent.onEvent(PlayVideoWebActivity.this, "copyWechatNumClick");
                            //跳转到微信添加好友
                            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clipboard gets the page-supplied text before the chat app is
                            // launched, so the user can paste it there.
                            mClipboardManager.setText(link);
                            if (IsInstallWeChatOrAliPay.isWeixinAvilible(PlayVideoWebActivity.this)) {
                                // Opens the chat app's main launcher screen in a new task, using
                                // an explicit component name.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                ComponentName comp = new ComponentName(
                                        "com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(comp);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } catch (ActivityNotFoundException e) {
                showToast("检查到您手机没有安装微信，请安装后使用该功能");
            }
        }

        @JavascriptInterface
        public void webShareMessage(int homeworkId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shares this activity's starting url, not the current page, with a fixed
                    // title, a fixed description and the h5sharecard image.
                    ShowPopWinowUtil.showShareLink(PlayVideoWebActivity.this, url, "我正在参加雅思打卡提分营，今日已打卡，一起来挑战吧！", "打卡精选高频题库，10分钟突破雅思瓶颈，更有名师在线点评！",R.drawable.h5sharecard);
                }
            });
        }

        @JavascriptInterface
        public int postGuide() {
            // Returns 0 on the first call and stores "1" under h5_guide_version, so later calls
            // that find the stored value return 1.
            if (((String) SharedPreferenceUtil.getData("h5_guide_version", "")).equals("")) {
                SharedPreferenceUtil.putData("h5_guide_version", "1");
                return 0;
            }
            return 1;
        }
    }


    private void sendUidToWeb() {
        wvM.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's getUidFromApp with the uid in single quotes, so uid 42 becomes
                // getUidFromApp('42'). Posting to wvM runs this on the UI thread, where
                // evaluateJavascript must be called.
                wvM.evaluateJavascript("javascript:getUidFromApp('" + Constants.User.uid + "')", null);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        sendUidToWeb();
    }

    private void openMarket(String appId) {
        // Tries the store app first through the market scheme; the flags open it without history
        // in a separate document task.
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            //应用市场打开失败时的备用选项，用浏览器打开
            String url = "http://play.google.com/store/apps/details?id=" + appId;
            // Falls back to the store's web page in a browser when no app handles the market link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void downloadImage(String url) {
        OkGo.<File>get(url)
                .tag(this.uuid)
                .execute(new FileCallback(Constants.getDownloadPath(), url.substring(url.lastIndexOf("/"))) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (response != null) {
                            try {
                                // The saved file is then copied into the system image gallery. A
                                // FileNotFoundException at this step shows the same failure toast
                                // as a network error.
                                MediaStore.Images.Media.insertImage(getContentResolver(), response.body().getAbsolutePath(), url.substring(url.lastIndexOf("/")), null);
                                showToast("合同下载成功，已为您保存到相册");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                showToast("下载失败，请稍后重新尝试下载");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        showToast("下载失败，请稍后重新尝试下载");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }
                });
    }
}
