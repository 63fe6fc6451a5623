/*
 * Hosts the public class list page in a WebView under a pull-to-refresh frame, with a header and a
 * progress bar. Each refresh reloads the list page. On first launch, a guide flag is passed as
 * ?first=1, first by initWebView and then once more on the first refresh. Navigations that leave
 * the list page open PlayVideoWebActivity, and the WebView is sent back to the list. Fullscreen
 * video is placed in a black holder on the window's decor view, and leaving it happens before any
 * history step back. Handler messages drive going back and pausing or resuming the WebView.
 */
package com.torbebex.client.ui.activity.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.main.MainActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassesFragemt extends BaseFragment{
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.wv_m)
    WebView wvM;
    private String url;
    /**
     * Holds the last course URL handed to PlayVideoWebActivity, so a repeated page start for the
     * same URL does not open it twice. It is reset to empty whenever the WebView is sent back to
     * the list.
     */
    private String lastLoadedUrl = "";
    private int guideStep = 0; // 0: 不是第一次进入, 1: 第一次请求第一步指导, 2: 第一次请求第二步指导
    @BindView(R.id.progress_Bar)
    ProgressBar progressBar;
    /**
     * -1 is MATCH_PARENT for width and height. One instance is shared by all fragments and used
     * for both the holder and the video view.
     */
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(-1, -1);
    /**
     * customView is non-null exactly while a fullscreen video is shown. The holder and callback
     * belong to that same video.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenHolder;
    private View customView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @Override
    public void initViews(View view) {
        headAll.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.GONE);
        // The button starts hidden. When tapped, it first leaves fullscreen video, otherwise steps
        // back in WebView history, and does nothing at the first page.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customView != null) {
                    hideCustomView();
                } else if (wvM.canGoBack()) {
                    wvM.goBack();
                }
            }
        });
        tvTitle.setText("主页");
        // The fragment requires arguments holding a "url" string, which initWebView loads.
        url = getArguments().getString("url");
        initWebView();

        // Higher resistance makes the pull feel heavier. Refresh triggers once the pull passes 1.2
        // times the header height.
        ptrframe.setResistance(4);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // The WebView, not the generic content, is checked, so a pull starts only when the
                // page is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, wvM, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // On first launch, initWebView sets guideStep to 1, so the first refresh loads the
                // list with ?first=1 and moves to step 2. Every later refresh loads the plain list
                // page for the current environment.
                if (guideStep == 1) {
                    if (AppContext.isDebug) {
                        wvM.loadUrl("http://dev.courses.example/appPageIelts/publicClass/publicClass.html?first=1");
                    } else {
                        wvM.loadUrl("http://courses.example/appPageIelts/publicClass/publicClass.html?first=1");
                    }
                    guideStep = 2;
                } else {
                    if (AppContext.isDebug) {
                        wvM.loadUrl("http://dev.courses.example/appPageIelts/publicClass/publicClass.html");
                    } else {
                        wvM.loadUrl("http://courses.example/appPageIelts/publicClass/publicClass.html");
                    }
                }
            }
        });
        // the following are some config
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With false, the refresh fires on release rather than as soon as the pull passes the
        // threshold. The header stays visible until onPageFinished calls refreshComplete.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Firing after 100 ms starts a refresh, which loads the list page through onRefreshBegin
        // right after initWebView's first load. ptrframe can be null by then because unbinding
        // clears it.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                // here check if ptrframe has been destroyed
                if (ptrframe == null) {
                    return;
                }
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 1537 steps back: it leaves fullscreen video, or goes back in page history, or otherwise
        // sends 1540 to MainActivity's handler. 1608 and 1609 pause and resume the WebView.
        switch (msg.what) {
            case 1537:
                if (customView != null) {
                    hideCustomView();
                } else if (wvM.canGoBack()) { // 如果可返回，则返回上一html
                    wvM.goBack();
                } else {
                    // This assumes the host activity is a MainActivity. The null checks cover a
                    // fragment already detached or a handler not yet set.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null && activity.handler != null) {
                        Message.obtain(activity.handler, 1540).sendToTarget();
                    }
                }
                break;
            case 1608:
                // The method is looked up and invoked by reflection. Any failure is printed and
                // ignored, so the message is simply dropped.
                try {
                    final Method on = wvM.getClass().getMethod("onPause");
                    on.invoke(wvM, (Object[]) null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                break;

            case 1609:
                try {
                    final Method on = wvM.getClass().getMethod("onResume");
                    on.invoke(wvM, (Object[]) null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 应用程序切离前台：刷新页面js
     */
    @Override
    public void onStop() {
        super.onStop();
        wvM.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on the JavaScript and layout timers of every WebView in
        // the process, not just this one.
        wvM.onResume();
        wvM.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvM.onPause();
        wvM.pauseTimers();
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initWebView() {
        // An empty stored value marks the first launch. The flag is saved before loading, so every
        // later launch loads the plain url.
        String guideVersion = (String) SharedPreferenceUtil.getData("h5_guide_version", "");
        if (guideVersion.equals("")) { // 首次启动
            SharedPreferenceUtil.putData("h5_guide_version", "1");
            wvM.loadUrl(url + "?first=1");
            guideStep = 1;
        } else {
            wvM.loadUrl(url);
        }
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings wSet = wvM.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setDomStorageEnabled(true);
        // The page gets JavaScript and DOM storage, an app cache in the app's cache directory, and
        // media that can start without a tap.
        wSet.setAppCachePath(AppContext.getInstance().getCacheDir().getAbsolutePath());
        wSet.setMediaPlaybackRequiresUserGesture(false);
        wSet.setUseWideViewPort(true);
        wSet.setAllowFileAccess(true);
        wSet.setSupportZoom(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setCacheMode(WebSettings.LOAD_NORMAL);
        // The mixed-content setting was added in API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvM.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads defer to AppUtils with the URL as a string, so older and newer
                // WebView versions route links the same way.
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every way out of this dialog cancels the load: either button, or the back key.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", new

                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();

                            }
                        });
                builder.setNegativeButton("取消", new

                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP handles one back press once. Returning true
                        // stops the dialog's own back handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any start other than the four list URLs, debug or release with or without
                // ?first=1, and not equal to lastLoadedUrl, opens PlayVideoWebActivity with that
                // URL and the current title. For example, tapping a course link opens the player.
                // Then, since the WebView is no longer on the plain list page, it reloads that
                // page and clears lastLoadedUrl.
                if (!url.equals("http://courses.example/appPageIelts/publicClass/publicClass.html")
                        && !url.equals("http://dev.courses.example/appPageIelts/publicClass/publicClass.html")
                        && !url.equals("http://dev.courses.example/appPageIelts/publicClass/publicClass.html?first=1")
                        && !url.equals("http://courses.example/appPageIelts/publicClass/publicClass.html?first=1")
                        && !lastLoadedUrl.equals(url)) {
                    // 打开课程播放页面，并记录该url避免重复打开
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", wvM.getTitle());
                    navigateWithExtras(PlayVideoWebActivity.class, bundle);
                    lastLoadedUrl = url;
                    if (AppContext.isDebug) {
                        if (!wvM.getUrl().equals("http://dev.courses.example/appPageIelts/publicClass/publicClass.html")) {
                            wvM.loadUrl("http://dev.courses.example/appPageIelts/publicClass/publicClass.html");
                            lastLoadedUrl = "";
                        }
                    } else {
                        if (!wvM.getUrl().equals("http://courses.example/appPageIelts/publicClass/publicClass.html")) {
                            wvM.loadUrl("http://courses.example/appPageIelts/publicClass/publicClass.html");
                            lastLoadedUrl = "";
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The check guards against a fragment already unbound. refreshComplete closes the
                // header that onRefreshBegin opened, after every page finish.
                if (ptrframe != null) {
                    ptrframe.refreshComplete();
                }
            }


        };
        wvM.setWebViewClient(wvc);

        wvM.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video is loading, instead of the
                // default view.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar. Any lower value shows it at that progress.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }

            }

            //播放视频时 横屏全屏
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The video is placed in fullscreen first, then the activity is turned to
                // landscape. onHideCustomView undoes both and turns to portrait.
                showCustomView(view, callback);
                //设置横屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            //退出全屏
            @Override
            public void onHideCustomView() {
                hideCustomView();
                //设置竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getActivity().getWindow().getDecorView();
        // The decor view is cast to FrameLayout so the holder can be added over the whole window,
        // above the fragment's views.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(getActivity());
        fullscreenHolder.addView(view, fullScreenParams);
        decor.addView(fullscreenHolder, fullScreenParams);
        customView = view;
        // As traced in setFullscreen, false here sets FLAG_FULLSCREEN on the window.
        setFullscreen(false);
        customViewCallback = callback;


    }

    private void hideCustomView() {
        // This guard makes the method a no-op when no video is shown, including calls from the
        // back button or message 1537.
        if (customView == null) {
            return;
        }
        setFullscreen(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        // customView is cleared before the callback runs. If the callback leads back here, the
        // guard ends that call at once.
        customView = null;

        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }

    private void setFullscreen(boolean enabled) {
        // false gives winParams FLAG_FULLSCREEN with the same mask, so the flag is set. true gives
        // 0 under that mask, so the flag is cleared and other window flags stay as they were.
        int winParams = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(winParams, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 在此释放WebView资源
    @Override
    public void onDestroy() {
        // Loading is stopped and both clients are detached before destroy, so no page or chrome
        // callback reaches the fragment during teardown. The field is then nulled for later
        // checks.
        if (wvM != null) {
            wvM.stopLoading();
            wvM.setWebChromeClient(null);
            wvM.setWebViewClient(null);
            wvM.destroy();
            wvM = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Black backdrop that holds the fullscreen video view on top of the decor view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Every touch that reaches the holder is consumed, so taps never fall through to the
            // views beneath it.
            return true;
        }
    }
}
