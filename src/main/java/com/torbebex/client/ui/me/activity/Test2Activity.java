package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈
 */
public class Test2Activity extends BaseActivity {

    public ImageView leftIcon;
    public TextView backText;
    public TextView titleText;
    public ImageView rightIcon;
    public RelativeLayout headContainer;
    public WebView feedbackWeb;
    public PtrClassicFrameLayout refreshLayout;
    public String feedbackUrl;
    /**
     * Pending file-upload callback from the WebView. onShowFileChooser sets it, and
     * onActivityResult consumes and clears it, so only one upload request is open at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_feedback;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 matches the one XHSWebChromeClient uses to start the file chooser.
        if (requestCode == 100) {
            if (filePathCallback == null) return;
            // parseResult gives null when the picker was cancelled, and passing that on still ends
            // the page's upload request.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(results);
            // Cleared so a later chooser request is not mistaken for an older one that is still
            // open.
            filePathCallback = null;
        }
    }

    @Override
    public void initView() {
        titleText.setText("意见反馈");

        //下拉刷新相关
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Horizontal swipes inside the page do not start a pull.
        refreshLayout.disableWhenHorizontalMove(true);

        feedbackWeb.getSettings().setJavaScriptEnabled(true);
        feedbackWeb.getSettings().setDomStorageEnabled(true);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the refresh header for the first load and for every reload started from
                // onRefreshBegin.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only errors whose failing address contains feedbackUrl close the screen.
                // Failures of other resources or linked pages leave it open.
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.contains(feedbackUrl)) {
                    finish();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                // 证书校验失败时提示用户并取消加载
                if (BaseApplication.sslErrorDialogEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Test2Activity.this);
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
                    builder.setOnCancelListener(dialogInterface -> handler.cancel());
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Acts only on the key release, so the back press is handled once.
                            // Returning true stops the dialog from handling it again.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    Dialog dialog = builder.create();
                    // When the activity is finishing, no dialog is shown and the load is cancelled
                    // right away.
                    if (!isFinishing()) {
                        dialog.show();
                    } else {
                        handler.cancel();
                    }
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The super result is ignored; this method decides its own return value.
                super.shouldOverrideUrlLoading(view, url);
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                //其余链接在当前WebView中加载
                view.loadUrl(url);
                return true;
            }
        };
        feedbackWeb.setWebViewClient(webViewClient);
        feedbackWeb.setWebChromeClient(new XHSWebChromeClient());
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false blocks manual pulls, so the refresh header appears only through
                // autoRefresh below.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the current page; onPageFinished then calls refreshComplete.
                feedbackWeb.reload();
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts when the finger is released rather than as
        // soon as the threshold is reached.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Shows the refresh header 100 ms after setup. autoRefresh runs onRefreshBegin, which
        // reloads the WebView.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, 100);

        String openid = Constants.User.openId;
        String nickname = Constants.User.nickName;
        String avatar = Constants.User.icon;

        // Stored so onReceivedError can tell errors of this page apart from others.
        feedbackUrl = BaseHttpUrl.BaseFeedbackURL.url + "product/47146";
        // Example: nickname "A B" and openid "x&y" give nickname=A+B&avatar=...&openid=x%26y, so
        // an & inside a value cannot split a parameter.
        String postData = "nickname=" + encodeFormValue(nickname) + "&avatar=" + encodeFormValue(avatar)
                + "&openid=" + encodeFormValue(openid);

        // After encoding, the body is plain ASCII, so getBytes with the default charset gives the
        // same bytes. postUrl sends them as the POST body.
        feedbackWeb.postUrl(feedbackUrl, postData.getBytes());
    }

    // 表单参数做 URL 编码，避免值中的特殊字符破坏参数结构
    private static String encodeFormValue(String value) {
        try {
            // String.valueOf turns a null value into the text "null" before encoding, so a missing
            // user field is sent as that word instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback does not run in practice.
            return String.valueOf(value);
        }
    }

    @Override
    public void initListener() {
        //点击返回
        leftIcon.setOnClickListener(view -> onLeftClick(view));
    }

    @Override
    public void findViews() {
        leftIcon = findViewById(R.id.iv_left);
        backText = findViewById(R.id.tv_headback);
        titleText = findViewById(R.id.tv_title);
        rightIcon = findViewById(R.id.iv_right);
        headContainer = findViewById(R.id.head_container);
        feedbackWeb = findViewById(R.id.web_feedback);
        refreshLayout = findViewById(R.id.ptrframe);
    }

    private void onLeftClick(View view) {
        goBack();
    }


    /**
     * Same back behaviour as dispatchKeyEvent: go back in the WebView history first, and finish
     * only when there is none.
     */
    public void goBack() {
        if (feedbackWeb.canGoBack()) {
            feedbackWeb.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key is consumed; the key-up passes through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (feedbackWeb.canGoBack()) {
                feedbackWeb.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public class XHSWebChromeClient extends WebChromeClient {

        // For Android  >= 5.0
        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier request that is still open gets null, so it ends before the new callback
            // replaces it.
            if (Test2Activity.this.filePathCallback != null) {
                Test2Activity.this.filePathCallback.onReceiveValue(null);
            }
            Test2Activity.this.filePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            // Request code 100 sends the result to onActivityResult.
            Test2Activity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
            return true;
        }
    }

}
