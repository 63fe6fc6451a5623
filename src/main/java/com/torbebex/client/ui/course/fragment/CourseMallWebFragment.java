/*
 * Hosts an in-app shop page in a WebView and connects it to native features. initData moves the
 * WebView below the status bar, and initWebView configures it. It installs a client that plays
 * audio, cancels loads on certificate errors and sends link clicks through AppUtils, then loads
 * the shop URL. The page calls back through the JsOperation object, exposed as "Android", to open
 * WeChat mini programs, share, open or rate links, download files, read a one-time guide flag and
 * ask for the user id. The id goes back by calling getUidFromApp on the UI thread, both on request
 * and after a login event.
 */
package com.torbebex.client.ui.course.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.ui.course.contract.CourseMallWebContract;
import com.torbebex.client.ui.course.presenter.CourseMallWebPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class CourseMallWebFragment extends BaseFragment<CourseMallWebPresenter> implements CourseMallWebContract.View {

    public WebView webView;
    public TextView titleView;

    /**
     * Lets the page take the back key by stepping back in WebView history. It returns true only
     * when a step was taken. It returns false when there is no history, and also after onDestroy
     * has set webView to null.
     */
    public boolean can_back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public CourseMallWebPresenter createPresenter() {
        return new CourseMallWebPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_mall_web;
    }


    @Override
    public void initData(View contentView) {
        // The cast assumes the WebView's parent is a RelativeLayout, and it uses the webView found
        // in bindViews. A top margin equal to the status bar height keeps the page from drawing
        // under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();

        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);

        webView.setLayoutParams(layoutParams);
        initWebView();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void bindViews(View contentView) {
        webView = (WebView) contentView.findViewById(R.id.wv_m);
        titleView = contentView.findViewById(R.id.mTvHomeTitle);
    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //是否允许使用JavaScript语言
        webSettings.setJavaScriptEnabled(true);
        //是否允许使用DomStorage
        webSettings.setDomStorageEnabled(true);
        //禁止记住密码
        webSettings.setSavePassword(false);
        //允许js自动播放音频
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //拼接userAgent参数
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "demoapp");
        //支持viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true);    //支持缩放
        webSettings.setLoadWithOverviewMode(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置默认的文本编码名称，以便在解码网页时使用
        webSettings.setDefaultTextEncodingName("UTF-8");
        //是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许加载网络图片
        webSettings.setLoadsImagesAutomatically(true);
        //禁止在https页面中加载http资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //调试模式下允许调试WebView
        if (BaseApplication.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //添加js监听 这样html就能调用客户端
        webView.addJavascriptInterface(new JsOperation(getActivity()), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, this script calls play() on each audio element. It works
                // together with setMediaPlaybackRequiresUserGesture(false) so the sound starts
                // without a tap.
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", (dialog, which) -> sslErrorHandler.cancel());
                builder.setNegativeButton("取消", (dialog, which) -> sslErrorHandler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        sslErrorHandler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                builder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

        });
        webView.loadUrl("https://shop.example/h5/");

    }

    @Override
    public void onDestroy() {
        // Loading stops and both clients are detached before destroy(), so no callback reaches
        // this fragment afterwards. Nulling the field makes can_back return false from then on.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * When a login event arrives on the main thread, the now-available uid is pushed to the page
     * without the page having to ask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        postUidToWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers() restarts JavaScript timers for every WebView in the process, not just
        // this one.
        webView.resumeTimers();
    }

    public class JsOperation {

        public Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        /**
         * 打开微信小程序，为空时走返回流程
         */
        @JavascriptInterface
        public void postWechatMiniProgram(String type) {
            handleMiniProgram(CourseMallWebFragment.this, type);
        }

        @JavascriptInterface
        public void postWechatApi(String content) {
            try {
                if (SystemHelper.isWeixinAvilible()) {
                    if (getActivity() != null) {
                        if (getActivity() instanceof MvpBaseActivity) {
                            WxUtil.copyWxAndOpen(getContext(), content, getString(R.string.copy_toast_1));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.not_installed_toast_wx));
            }
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void shareLink(String link) {
            Log.i(getShareLogTag(CourseMallWebFragment.this), "postWechatMiniProgram: 222");
            Log.i(getMiniProgramLogTag(CourseMallWebFragment.this), "postWechatMiniProgram: " + link);

            if (getActivity() != null) {
                // The dialog reads webView.getTitle() and getUrl(), which must run on the UI
                // thread. That is why this hops off the bridge thread here.
                getActivity().runOnUiThread(() -> showShareDialog(link));
            }
        }

        public final void showShareDialog(String link) {
            if (getActivity() != null) {
                if (getActivity() instanceof MvpBaseActivity) {
                    ShowCommonDialogUtil.showShareLink((MvpBaseActivity) getActivity(), link, webView.getTitle(), webView.getUrl());
                }
            }
        }

        @JavascriptInterface
        public void openUrl(String link) {
            AppUtils.openWeb(getContext(), link);
        }

        @JavascriptInterface
        public void goReteWeb(String link) {
            // An empty link is ignored.
            if (!TextUtils.isEmpty(link)) {
                AppUtils.goRate(getContext(), link);
            }
        }

        /**
         * 网页需要登录信息时，已登录则把uid传给网页
         */
        @JavascriptInterface
        public void webNeedLoginMessage() {
            Log.i(getLoginLogTag(CourseMallWebFragment.this), "webNeedLoginMessage: ");
            if (BaseApplication.checkLogin(getContext())) {
                if (!TextUtils.isEmpty(Constants.User.uid)) {
                    pushUidToWeb(CourseMallWebFragment.this);
                }
            }
        }

        @JavascriptInterface
        public void downLoadContract(String link) {
            if (!TextUtils.isEmpty(link)) {
                // The file name is everything from the last "/" onward, including the slash. For
                // example, ".../files/c.pdf" gives "/c.pdf".
                AppUtils.downLoad(link, link.substring(link.lastIndexOf("/")));
            }
        }

        /**
         * 判定是否弹引导页 0未引导页 1引导页
         */
        @JavascriptInterface
        public int postGuide() {
            String v = (String) SharedPreferenceUtil.getInstance().getNotClear("h5_guide_version", "");
            if (v.equals("")) {
                SharedPreferenceUtil.getInstance().putNotClear("h5_guide_version", "1");
                return 0;
            }
            return 1;
        }

        @JavascriptInterface
        public void showFlowDialogForCourse() {
            routeFlowDialog(CourseMallWebFragment.this, "");
        }

        @JavascriptInterface
        public void showFlowDialogForCourse(String url) {
            routeFlowDialog(CourseMallWebFragment.this, url);
        }

        @JavascriptInterface
        public void postWechatMiniProgram() {
            handleMiniProgram(CourseMallWebFragment.this, "");
        }

    }

    public final void sendUidToJs() {
        // The uid is put inside single quotes in the script text. The page must define
        // getUidFromApp, and the result is discarded.
        webView.evaluateJavascript("javascript:getUidFromApp('" + Constants.User.uid + "')",
                null);
    }

    public final void openMiniProgram(String miniSrcId) {
        // An empty id goes to WxConfigUtils.onBackFlow("") instead of opening a mini program.
        if (!TextUtils.isEmpty(miniSrcId)) {
            WxShareUtil.openMiniProgram(miniSrcId);
        } else {
            WxConfigUtils.onBackFlow("");
        }
    }

    public final void postUidToWeb() {
        // This posts to the WebView's thread because it is reached from the JS bridge thread, and
        // evaluateJavascript must run on the UI thread.
        webView.post(this::sendUidToJs);
    }

    public final void showFlowDialog(String url) {
        // An empty URL takes the back-flow path. Any other URL is shown in the common flow dialog.
        if (TextUtils.isEmpty(url)) {
            WxConfigUtils.onBackFlow("");
        } else {
            ShowFlowDialogUtils.showCommonDialog(url);
        }
    }

    /**
     * The static helpers from here down forward to instance methods or return the fragment's tag
     * field. This lets JsOperation reach them through an explicit fragment reference.
     */
    public static void handleMiniProgram(CourseMallWebFragment fragment, String miniProgramId) {
        fragment.openMiniProgram(miniProgramId);
    }

    public static String getLoginLogTag(CourseMallWebFragment fragment) {
        return fragment.tag;
    }

    public static void pushUidToWeb(CourseMallWebFragment fragment) {
        fragment.postUidToWeb();
    }

    public static void routeFlowDialog(CourseMallWebFragment fragment, String s) {
        fragment.showFlowDialog(s);
    }

    public static String getShareLogTag(CourseMallWebFragment fragment) {
        return fragment.tag;
    }

    public static String getMiniProgramLogTag(CourseMallWebFragment fragment) {
        return fragment.tag;
    }

}
