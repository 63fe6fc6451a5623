/*
 * Loads the URL given in the intent extra "path" into a WebView with JavaScript enabled, and
 * exposes a bridge object to the page as "Android". The page calls postWechatApi to copy an
 * account id to the clipboard and open the app under a hard-coded package name. Link handling is
 * passed to AppUtils.shouldOverrideUrlLoading. An SSL error shows a dialog, and every way of
 * closing it cancels the load. The back icon finishes the screen.
 */
package com.torbebex.client.ui.activity.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.torbebex.client.R;

public class ExpCourseWebActivity extends BaseActivity {
    @BindView(R.id.exp_web)
    WebView expWeb;
    @BindView(R.id.exp_web_back)
    ImageView expWebBack;

    private String tag = "ExpCourseWebActivity";

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expcourseweb;
    }

    @Override
    public void initData() {
        // "-1" is the marker for a missing path; getExtras() must not be null, or this line throws
        // a NullPointerException.
        String path = getIntent().getExtras().getString("path", "-1");
        Log.i(tag, "initViews: " + path);
        WebSettings settings = expWeb.getSettings();
        //隐藏保存密码框
        settings.setSavePassword(false);
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 支持图片加载
        settings.setBlockNetworkImage(false);
        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, WebView blocks http content on https pages by default; this allows
            // it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The bridge is registered before loadUrl so the page's scripts can find window.Android on
        // the first load.
        expWeb.addJavascriptInterface(new JsOperation(this), "Android");
        if (!path.equals("-1")) {
            expWeb.loadUrl(path);
        }else{
            showToast("网络异常，请稍后重试");
        }
        expWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads send the URL to the same helper: this one for older APIs, the
                // request-based one below for newer APIs.
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Both buttons and the back key call handler.cancel(), so a page with an invalid
                // certificate is never loaded; the dialog only informs the user.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExpCourseWebActivity.this);
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();//不接受无效证书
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
                        // Only the release of the back key is handled here; returning true
                        // consumes it, and any other key falls through.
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

        });
    }

    @OnClick(R.id.exp_web_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListeners() {

    }

    class JsOperation {
        Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void postWechatApi(String wechatId) {
            try {
                showToast("已成功复制助教的微信账号");
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(wechatId);
                PackageManager packageManager = getPackageManager();
                // A null launch intent means the package is not installed or has no launcher
                // entry, so the user gets a toast and nothing is started.
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                // 未安装微信时没有启动入口
                if (launchIntentForPackage == null) {
                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                    return;
                }
                // Builds a new MAIN/LAUNCHER intent aimed at the app's launcher component;
                // NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntentForPackage.getComponent());
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("检查到您手机没有安装微信，请安装后使用该功能");
            }
        }
    }
}
