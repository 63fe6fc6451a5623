/*
 * Shows a feedback web page inside a pull-to-refresh frame. initData configures the WebView, posts
 * the user's nickname, avatar and open id as form data, and schedules an automatic refresh;
 * pulling down reloads, and onPageFinished closes the header. The back arrow and back key step
 * through WebView history before leaving. A chrome client opens a system file picker and keeps its
 * callback until onActivityResult returns the chosen files.
 */
package com.torbebex.client.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class Test2Activity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft; //返回按钮
  @BindView(R.id.tv_headback)
  TextView tvHeadback;
  @BindView(R.id.tv_title)
  TextView tvTitle; //标题
  @BindView(R.id.iv_right)
  ImageView ivRight; //右边按钮
  @BindView(R.id.head_all)
  LinearLayout headAll; //toolbar
  @BindView(R.id.web_feedback)
  WebView webFeedback;
  @BindView(R.id.ptrframe)
  PtrClassicFrameLayout ptrframe;
  private int pullOffset = 25;

  @Override
  public void initData() {
    tvTitle.setText("意见反馈");
    // Resistance 4 moves the header a quarter of the finger distance, and ratio 1.2 requires
    // pulling 1.2 times the header height before a release starts a refresh.
    ptrframe.setResistance(4f);
    ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
    ptrframe.disableWhenHorizontalMove(true);
    WebSettings webSettings = webFeedback.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    WebViewClient webViewClient = new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);

        if (url == null) {
          return false;
        }

        try {
          if (url.startsWith("weixin://")) // 如果是微信链接
          {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
          }
        } catch (Exception e) {
          return false;
        }

        view.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Only the default handling runs, which does not proceed past the certificate error.
        super.onReceivedSslError(view, handler, error);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Closes the refresh header after both the first load and each reload.
        ptrframe.refreshComplete();
      }
    };
    webFeedback.setWebViewClient(webViewClient);
    XHSWebChromeClient chromeClient = new XHSWebChromeClient();
    webFeedback.setWebChromeClient(chromeClient);

    String openId = Constants.User.openId;
    // Each value is Uri-encoded, so the body is plain ASCII and getBytes gives the same bytes
    // whatever the default charset.
    String params = "nickname=" + Uri.encode(Constants.User.nickName) + "&avatar=" + Uri.encode(Constants.User.icon) + "&openid=" + Uri.encode(openId);
    webFeedback.postUrl(BaseHttpUrl.BaseFeedbackURL.url + "product/PRODUCT_ID", params.getBytes());

    ptrframe.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the WebView cannot scroll further up, so normal
        // scrolling of a long page is not taken as a pull.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, webFeedback, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        webFeedback.reload();
      }
    });
    ptrframe.setLastUpdateTimeRelateObject(this);
    ptrframe.setDurationToClose(200);
    ptrframe.setDurationToCloseHeader(1000);
    // With pull-to-refresh off, the refresh starts on release past the threshold rather than on
    // reaching it, and the header stays visible while loading.
    ptrframe.setPullToRefresh(false);
    ptrframe.setKeepHeaderWhenRefresh(true);
    // After 100 ms, autoRefresh shows the header and calls onRefreshBegin; the null check covers
    // the field being cleared before the runnable runs.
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
  public int getLayoutId() {
    return R.layout.activity_test2;
  }

  @Override
  public void initListeners() {

  }

  @Override
  public MvpPresenter createPresenter() {
    return null;
  }

  @OnClick({R.id.iv_left})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        if (webFeedback.canGoBack()) {
          webFeedback.goBack();
        } else {
          finish();
        }
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Other keys, and back with no history, fall through to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && webFeedback.canGoBack()) {
      webFeedback.goBack();//goBack()表示返回webView的上一页面
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public class XHSWebChromeClient extends WebChromeClient {

    @Override
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      // A request still pending from an earlier chooser is answered with null first so it is not
      // left waiting.
      if (filecallback != null) {
        filecallback.onReceiveValue(null);
      }
      filecallback = filePathCallback;
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      // Only the first accepted type is used; with none given, any file type is offered.
      if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
        i.setType(fileChooserParams.getAcceptTypes()[0]);
      } else {
        i.setType("*/*");
      }
      startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
      return true;
    }
  }

  public ValueCallback<Uri[]> filecallback;
  public static final int REQUEST_CODE_FILE_CHOOSER = 100;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // parseResult gives null when the picker is cancelled, and filecallback is cleared so the next
    // chooser starts fresh.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
        if (null == filecallback)
          return;
        filecallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filecallback = null;
      }

    }
  }

}
