/*
 * Shows one experience article: it downloads the article by id, renders its HTML in a WebView,
 * plays an optional audio track with a seek bar and speed control, opens tapped images full screen
 * in a popup and adds a comment tab. initViews reads articleId and builds the image popup and the
 * pager adapter. init then configures the WebView and starts loadDetail, whose success callback
 * fills in the title, player, page and tabs. After each page load a script is injected so image
 * taps call back through JsInterface, which posts messages that onHandleMessage turns into the
 * popup. One MediaPlayer is shared by the click handler, seek bar and 500 ms progress loop, and
 * onDestroy releases it.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.main.PopCommentFragment;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.PinchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.action.web.CustomActionWebView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * LoadMoreHandler and ItemClickListener are implemented with empty bodies, so load-more and
 * item-click events change nothing here.
 */
public class HearExpDetailFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.wv_load)
    CustomActionWebView wvLoad;
    private LoadingDialog loadingDialog;
    private PopupWindow imagePopup;
    private PinchImageView popImage;
    /**
     * Replaced on each response; the success callback reads the title, audio URL, theme and id
     * from it.
     */
    public WriteDetailData detailData;
    /**
     * URL shown in the popup, set either from the first img tag of the article or from a tapped
     * image, and read when code 1405 is handled.
     */
    private String imageUrl;
    private int pageIndex = 1;
    private String logTag = "ReadExpDetailFragment";
    /**
     * Sent as the eid request parameter.
     */
    private int articleId;
    private int tempId;
    private int cachedArticleId;
    private int cachedPosition;
    private boolean loadFailed = false;
    private boolean hasLoaded = false; // 添加标志位

    private MyPagerAdapter pagerAdapter;
    private int selectedIndex = -1;

    @BindView(R.id.view_empty)
    View viewEmpty;

    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;

    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;

    @BindView(R.id.player_all)
    LinearLayout playerAll;
    @BindView(R.id.ll_add_detail)
    LinearLayout llAddDetail;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    private MediaPlayer mediaPlayer;
    /**
     * Last speed chosen through the speed label; the label taps cycle it through 1.0, 1.2, 1.5 and
     * 0.8.
     */
    private float playbackSpeed = 1.0f;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Counts tab setups so the comment tab is added on the first successful load only and a repeat
     * load does not add a second tab.
     */
    private int tabsInitCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_new1;
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Puts articleId in the arguments Bundle, which the framework keeps across fragment
     * recreation; initViews reads it back.
     */
    public static HearExpDetailFragment newInstance(MvpBaseActivity topCommentActivity, int articleId) {
        Bundle newBundle = new Bundle();
        newBundle.putInt("articleId", articleId);
        HearExpDetailFragment newInstance = new HearExpDetailFragment();
        newInstance.setArguments(newBundle);
        return newInstance;
    }


    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress tick: while playing, moves the seek bar to the current position, shows the
            // remaining time and reposts itself after 500 ms. Once playback stops the chain ends,
            // and the next play click starts it again.
            case 1539:
                //这个是播放器用的
                try {
                    if (mediaPlayer.isPlaying()) {
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        // Remaining time, e.g. duration 65000 and position 5000 gives 60000 ms,
                        // shown as 01:00.
                        tvStart.setText(formatTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
                        handler.sendEmptyMessageDelayed(1539, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            // Loads imageUrl into the popup's image view; posted when the article's first image is
            // found and before each popup opening.
            case 1405:
                GlideUtil.loadUrlWithoutPlaceholder(imageUrl, popImage);
                break;
            case 1406:
                View rootview = getView();
                // The popup needs the fragment's root view as its anchor, so nothing is shown once
                // that view is gone.
                if (rootview != null) imagePopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    public void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        // Falls back to article 1 when no id was passed.
        articleId = getArguments().getInt("articleId", 1);
        // Posts code 1417 to the host's handler; the cast requires the host to be a
        // HearExpDetailActivity.
        Message.obtain(((HearExpDetailActivity) getActivity()).handler, 1417).sendToTarget();
        imagePopup = new PopupWindow(getContext());
        imagePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        imagePopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        imagePopup.setContentView(contentView);
        imagePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Taps outside do not close the popup; the back image set up below dismisses it.
        imagePopup.setOutsideTouchable(false);
        imagePopup.setFocusable(true);
        popImage = contentView.findViewById(R.id.pic);
        ImageView ivBack = (ImageView) contentView.findViewById(R.id.pop18_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePopup.dismiss();
            }
        });
        // The child fragment manager ties the comment page to this fragment's lifecycle.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
    }

    private void loadDetail() {
        // Creates the dialog again if it is missing, then shows it; onFinish dismisses it whether
        // the request succeeds or fails.
        if (loadingDialog != null)
            loadingDialog.show();
        else {
            loadingDialog = ShowPopWinowUtil.initDialogNew(this);
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(this.uuid)
                .params("eid", articleId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.i(logTag, "onSuccess: " + response.body());
                        // A null parse result ends the callback and leaves the page as it was.
                        detailData = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                        if (detailData == null) return;

                        // 请求数据成功
                        if (ValidateUtil.isNotNull(detailData)) {
                            // 获取了有效的数据
                            if (detailData.getMsg().equals("success")) {

                                //缓存
                                cachedArticleId = articleId;
                                cachedPosition = tempId;
                                // The key is read as "postion"; with the default of -1 no message
                                // goes to the activity.
                                if (getArguments().getInt("postion", -1) == 0) {
                                    PracticeDetailActivity activity = (PracticeDetailActivity) getActivity();
                                    if ((activity != null) && (activity.handler != null)) {
                                        Message msg = Message.obtain(activity.handler, 187251820);
                                        msg.sendToTarget();
                                    }
                                }
                                if (playerAll != null) {
                                    // The player is prepared and shown only for a non-empty audio
                                    // URL; otherwise the player row is hidden.
                                    if ((detailData.getData().getAudioUrl() != null) && !TextUtils.isEmpty(detailData.getData().getAudioUrl())) {
                                        preparePlayer(detailData.getData().getAudioUrl());
                                        playerAll.setVisibility(View.VISIBLE);
                                    } else playerAll.setVisibility(View.GONE);
                                }
                                if ((detailData.getData().getTitle() != null) && !TextUtils.isEmpty(detailData.getData().getTitle())) {
                                    if (tvTitle0 != null)
                                        tvTitle0.setText(detailData.getData().getTitle());
                                }

                                if (wvLoad != null) {

                                    // A transparent background lets the layout behind the page
                                    // show through.
                                    wvLoad.setBackgroundColor(0);

                                    if (detailData.getData().getTitle() != null) {
                                        imageUrl = detailData.getData().getTheme();
                                        // For a theme of <p><img src="a.jpg" alt="x"></p>, start
                                        // points at img src=", adding its 9 characters skips to a,
                                        // and cutting 2 before alt= drops the closing quote and
                                        // space, giving a.jpg. If either marker is missing or alt=
                                        // comes first, imageUrl is cleared and no image is
                                        // preloaded.
                                        int start = imageUrl.indexOf("img src=\"");
                                        int end = imageUrl.indexOf("alt=");
                                        if ((start != -1) && (start < end)) {
                                            imageUrl = imageUrl.substring(imageUrl.indexOf("img src=\"") + 9, imageUrl.indexOf("alt=") - 2);
                                            handler.sendEmptyMessage(1405);
                                        } else {
                                            imageUrl = null;
                                        }
                                        // The HTML passes through formatHtml first so images fit
                                        // the screen width; no base URL is given.
                                        wvLoad.loadDataWithBaseURL(null, formatHtml(detailData.getData().getTheme()), "text/html", "utf-8", null);
                                    }
                                }

                                //设置标签页
                                if ((tabsInitCount == 0) && (tabTitles != null)) {
                                    tabTitles.add("互动留言");
                                    fragments.add(PopCommentFragment.newInstance(1, detailData.getData().getId()));
                                    vpB.setAdapter(pagerAdapter);
                                    vpB.setPagingEnabled(true);
                                    tablayout.setViewPager(vpB);
                                    tabsInitCount++;
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only records the failure; the loading dialog is still closed by
                        // onFinish.
                        loadFailed = true;
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Sets width 100% and height auto on every img tag and returns the whole re-serialized
     * document. For example, <img src="a.jpg"> becomes <img src="a.jpg" width="100%"
     * height="auto"> inside the html, head and body wrappers Jsoup adds.
     */
    private String formatHtml(String theme) {
        //让图片宽度适应屏幕
        Document doc = Jsoup.parse(theme);
        for (Element listElement : doc.select("img")) {
            listElement.attr("width", "100%").attr("height", "auto");
        }
        Log.i("VACK", doc.toString());
        return doc.toString();
    }

    private void initWebView() {
        if (wvLoad != null) {
            // A WebView keeps only the last client set, so MyWebViewClient, set a few lines below,
            // is the one in effect.
            wvLoad.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时由用户选择继续或取消
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getContext());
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
                            // The back key cancels the load on release and closes the dialog;
                            // other keys are passed on.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    builder.create().show();
                }
            });
            this.wvLoad.linkJSInterface();
            wvLoad.getSettings().setBuiltInZoomControls(true);
            wvLoad.getSettings().setDisplayZoomControls(false);
            wvLoad.getSettings().setJavaScriptEnabled(true); // 启用js功能
            // Exposes JsInterface to page scripts as window.imagelistner, the name the injected
            // script calls.
            wvLoad.addJavascriptInterface(new JsInterface(getContext()), "imagelistner");
            wvLoad.setWebViewClient(new MyWebViewClient());
            wvLoad.getSettings().setBlockNetworkImage(false);
            wvLoad.getSettings().setDomStorageEnabled(true);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    /**
     * The WebView is set up before loadDetail so the client and JavaScript bridge are in place
     * when the HTML arrives.
     */
    public void init() {
        initWebView();
        loadDetail();
    }

    public boolean hasWebView() {
        return wvLoad != null;
    }

    //注入js函数监听
    public void injectImageClickScript() {
        // Gives every img element an onclick that passes its src to JsInterface.openImage; the
        // images must already be in the page, so onPageFinished runs this.
        if (wvLoad != null) {
            wvLoad.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistner.openImage(this.src);" +
                    "      }  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * Pages come straight from fragments and tabTitles, which must stay the same length and in
     * matching order.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // 不销毁子页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Page JavaScript calls into this on a WebView thread, not the UI thread, so it only posts
     * messages and leaves view work to onHandleMessage.
     */
    class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            if (img != null) {
                imageUrl = img;
                // Posted in this order so 1405 loads the image before 1406 shows the popup.
                handler.sendEmptyMessage(1405);
                handler.sendEmptyMessage(1406);
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageFinished(webView, s);
            Log.i("chen", "加载完成-----" + s);
            // Runs after every load so the images of each new page get click handlers.
            injectImageClickScript();
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            // 证书校验失败时由用户选择继续或取消
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
            builder.create().show();
        }
    }

    @OnClick({R.id.iv_audio_play, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
                if (mediaPlayer != null) {
                    // A pause sets the play icon and lets the progress loop stop by itself; a
                    // start sets the stop icon and restarts the loop.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivAudioPlay.setImageResource(R.drawable.paly);

                    } else {
                        ivAudioPlay.setImageResource(R.drawable.stop);
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1539);

                    }
                }

                break;
            case R.id.tv_speed:
                // Each tap moves to the next speed in the cycle 1.0, 1.2, 1.5, 0.8, 1.0; a label
                // outside these four keeps the current speed, which is still applied again below.
                switch (tvSpeed.getText().toString()) {
                    case "x1.2":
                        playbackSpeed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        playbackSpeed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                    case "x1.0":
                        playbackSpeed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                }

                setPlaybackSpeed(playbackSpeed);
                break;
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the player after release makes later setPlaybackSpeed and play taps do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release(); // 释放播放器资源
            mediaPlayer = null;
        }
    }

    private void preparePlayer(String audioUrl) {
        // An existing player is kept, so only the first audio URL is loaded, though listeners and
        // labels are set again on each call.
        if (mediaPlayer == null) {
            Uri uri = Uri.parse(audioUrl);
            // 初始化 MediaPlayer
            mediaPlayer = MediaPlayer.create(getContext(), uri);
            // create returns null when the source cannot be prepared; the player row is still
            // shown afterwards, but play taps do nothing without a player.
            if (mediaPlayer == null) {
                // 音频无法加载
                return;
            }
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成后，重置按钮和进度
                ivAudioPlay.setImageResource(R.drawable.paly);
                sbProgress.setProgress(0);
                // On completion the label shows the full duration again.
                tvStart.setText(formatTime(mediaPlayer.getDuration()));
            }
        });
        // 设置初始时间和进度条
        tvStart.setText(formatTime(mediaPlayer.getDuration()));
        // Progress and max are both in milliseconds, so a seek bar position can be passed straight
        // to seekTo.
        sbProgress.setMax(mediaPlayer.getDuration());
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 更新 tvStart 显示剩余时间
                tvStart.setText(formatTime(mediaPlayer.getDuration() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 当用户开始拖动 SeekBar 时调用
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当用户停止拖动 SeekBar 时调用
                int progress = seekBar.getProgress();
                // 设置 MediaPlayer 的播放位置为 progress
                mediaPlayer.seekTo(progress);

                // 更新 tvStart 显示剩余时间
                tvStart.setText(formatTime(mediaPlayer.getDuration() - progress));
            }
        });
    }

    /**
     * Turns milliseconds into a clock label, e.g. 3725000 gives seconds 3725, minutes 62 and hours
     * 1, which prints as 1:02:05; 65000 gives 01:05.
     */
    public String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;

        if (hours > 0) return String.format("%d:%02d:%02d", hours, minutes % 60, seconds);
        return String.format("%02d:%02d", minutes % 60, seconds);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer == null) {
            // 播放器未初始化，无法设置播放速度
            return;
        }

        // Below Android M there is no speed call here, so only the label changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                boolean wasPlaying = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                // Setting the parameters can start a paused player, so it is paused again to keep
                // the state the user chose.
                if (!wasPlaying && mediaPlayer.isPlaying()) mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
                // 设置播放速度失败
            }
        }
    }
}
