/*
 * Plays a series of course videos: it reads the content id, starting video id, resume position and
 * a page URL from the launching Intent, loads the video list for that content id over HTTP, and
 * shows and plays the chosen item while a horizontal list lets the user switch items. A WebView,
 * built as the header of a second RecyclerView, loads the page URL below the player. contentId,
 * videoId, seekPosition and selectedPosition are shared state: list clicks, the network callback
 * and onNewIntent all update them before calling showVideoInfo, and savePlayProgress writes them
 * to preferences on exit. The page URL must be read before the header is built, because
 * setupWebView loads it at once.
 */
package com.torbebex.client.ui.activity.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.torbebex.client.entity.classes.SaveVideoPlaiedStatus;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.activity.webview.adapter.ClassesVideoListAdapter;
import com.torbebex.client.ui.fragment.classes.adapter.ClassesTopTagAdapter;
import com.torbebex.client.utils.CenterLayoutManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class PublicClassesActivity extends BaseActivity {

    private String TAG = "PublicClassesActivity";

    /**
     * Last sticky state seen from the scroll layout; it is null until the first callback, so the
     * first reported state always sets the button's visibility.
     */
    private Boolean stickyState;
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicclasses;
    }

    @Override
    public void initData() {
        // The flag is cleared right after posting, so the event is sent only while the stored
        // first-open flag is still true.
        if (DataPreferences.getInstance().isFirstOpenClass()) {
            //当首次打开学习页 保存首次状态为false
            EventBus.getDefault().post(new SaveUserOperationEvent("openClass"));
            DataPreferences.getInstance().setFirstOpenClass(false);
        }
        StatusBarUtil.setMode(this, false, getResources().getColor(R.color.black));
        // Missing extras read as 0 (or null for url); videoId 0 makes the list callback fall back
        // to the first item, and seekPosition 0 means play from the start.
        contentId = getIntent().getIntExtra("id", 0);
        videoId = getIntent().getIntExtra("videoId", 0);
        seekPosition = getIntent().getLongExtra("second", 0);
        url = getIntent().getStringExtra("url");
        new NormalVideoInitHelper().initPlayer(nicePlayer, this);
        mStickyNestedScrollLayout.setOnStickyChangeListener(this::updateWxDialogVisibility);
        mVipStatus.setOnClickListener(this::onVipStatusClick);
        mMore.setOnClickListener(this::onOrderDialogClick);
        mWebList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter starts empty and is given only the WebView header, so the second list
        // exists to host the page.
        ClassesTopTagAdapter mTopTag = new ClassesTopTagAdapter(new ArrayList<>());
        // The extras above must already be read: the header build loads url immediately, and the
        // list request started by initVideoList matches against videoId when its response arrives.
        mTopTag.setHeaderView(createWebHeaderView());
        mWebList.setAdapter(mTopTag);
        nicePlayer.setListener(this::updateRightIconVisibility);
        initVideoList();
    }

    /**
     * Returns null in place of Unit because the listener's function type needs a return value; it
     * shows the mini-program button only while the layout reports the sticky state.
     */
    private Unit updateWxDialogVisibility(Boolean status) {
        // Repeated notifications of the same state are skipped, so visibility changes only on a
        // real switch.
        if (stickyState == status) return null;
        stickyState = status;
        if (status) {
            tvWxDialog.setVisibility(View.VISIBLE);
        } else {
            tvWxDialog.setVisibility(View.GONE);
        }
        return null;
    }

    private void onVipStatusClick(View view) {
        // Logged-out users are sent to login; logged-in users open the privilege page unless
        // HttpUrl.totalCount equals 1, in which case the click does nothing.
        if (AppContext.isLoggedIn) {
            if (HttpUrl.totalCount != 1) {
                navigateTo(PrivilegeCenterActivity.class);
            }
        } else {
            OneLoginActivity.startFromActivity(this, false);
        }
    }

    /**
     * Opens PublicAllTypeActivity with the current contentId and videoId under the keys "id" and
     * "videoId", the same keys initData reads.
     */
    private void onOrderDialogClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", contentId);
        bundle.putInt("videoId", videoId);
        navigateWithExtras(PublicAllTypeActivity.class, bundle);
    }

    /**
     * Called by the player with its full-screen state; the share icon is hidden while the player
     * is full screen and shown again when it leaves.
     */
    private void updateRightIconVisibility(boolean fullScreen) {
        if (fullScreen) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    private View createWebHeaderView() {
        // Inflated with a null parent; the adapter attaches it as the list header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_webview_head, null, false);
        webView = headerView.findViewById(R.id.mWebView);
        setupWebView(webView);
        return headerView;
    }

    @Override
    public void initListeners() {
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_wx_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                // The back arrow follows onBackPressed: progress is saved and the all-types screen
                // closed before this one finishes; the player is released later in onDestroy.
                savePlayProgress();
                finishPublicAllTypeActivity();
                finish();
                break;
            }
            case R.id.iv_right: {
                // Guards an empty or not yet loaded list, where selectedPosition (default 0) has
                // no item; the shared link carries contentId and videoId, and the title comes from
                // the selected item.
                if (selectedPosition >= 0 && selectedPosition < videoListAdapter.getData().size()) {
                    ShowPopWinowUtil.showShareLink(getActivity(), "http://courses.example/static/appPage/course/index.html?typeid=" + contentId + "&vid=" + videoId, videoListAdapter.getData().get(selectedPosition).getTitle(), "");
                }

                break;
            }
            case R.id.tv_wx_dialog: {
                // Opens the mini-program dialog for the tag held in HttpUrl.selectedTag, with
                // fixed title and description texts.
                WxShareUtil.openDialogMiniProgram(getActivity(), HttpUrl.selectedTag,"技巧课程合集视频\n边看边学","边看边学","更多技巧");
                break;
            }
        }
    }

    private void initVideoList() {
        // Kept in a field because item clicks, list loading and onNewIntent all call its
        // smoothScrollToPosition for the chosen item.
        centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mVideoList.setLayoutManager(centerLayoutManager);
        // 15dp converted to pixels; SpacesItemDecoration decides on which sides it is applied.
        int space = DensityUtil.dip2px(getActivity(), 15);//使用RecyclerView添加recyclerview间距
        mVideoList.addItemDecoration(new SpacesItemDecoration(space));
        videoListAdapter = new ClassesVideoListAdapter(new ArrayList<>());
        videoListAdapter.setOnItemChildClickListener(this::onVideoItemChildClick);
        mVideoList.setAdapter(videoListAdapter);
        // The request is sent only after the adapter is set, since its callback fills
        // videoListAdapter.
        requestVideoList();
    }

    private void onVideoItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored until the list response has been parsed into videoListBean.
        if (videoListBean != null) {
            // A newly chosen video starts from the beginning; without this reset, a resume
            // position from the Intent would be applied to a different video.
            seekPosition = 0;
            selectedPosition = position;
            showVideoInfo(videoListAdapter.getData().get(position));/*播放选择文件*/
            videoListAdapter.setSelectedPosition(position);/*更新选择状态*/
            videoId = videoListAdapter.getData().get(position).getId();//保存当前小视频id
            centerLayoutManager.smoothScrollToPosition(mVideoList, new RecyclerView.State(), position);
        }
    }

    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.nice_player)
    NormalGSYVideoPlayer nicePlayer;
    @BindView(R.id.rl_video_play)
    RelativeLayout rlVideoPlay;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mTag)
    TextView mTag;
    @BindView(R.id.mMore)
    TextView mMore;
    @BindView(R.id.mVideoList)
    RecyclerView mVideoList;
    @BindView(R.id.rl_video_list)
    RelativeLayout rlVideoList;
    @BindView(R.id.mView)
    TextView mView;
    @BindView(R.id.mWebView)
    RecyclerView mWebList;
    private CenterLayoutManager centerLayoutManager;
    private long seekPosition; //指定视频时间进行跳转到返回播放
    private int contentId;//内容分类id 列表id
    private int videoId;//当前视频id
    private ClassesVideoListAdapter videoListAdapter;//视频列表适配器
    private ClassesVideoListBean videoListBean;//视频列表实体类
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_wx_dialog)
    TextView tvWxDialog;
    @BindView(R.id.mVipStatus)
    ImageView mVipStatus;

    private int selectedPosition;//记录小视频当前播放位置 以及分享时选中分享视频position
    private String url;//秘籍url
    private WebView webView;

    /**
     * 网络数据
     */
    private void requestVideoList() {
        // Tagged with the activity's uuid, the same tag reportCourseView uses; only the success
        // callback is handled, so an empty or unparseable body leaves the list and player
        // unchanged.
        OkGo.<String>get(HttpUrl.listWithFamilyUrl)
                .tag(uuid)
                .params("contentTypeId", contentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        videoListBean = GsonUtil.fromJson(response.body(), ClassesVideoListBean.class);
                        if (videoListBean != null && videoListBean.getData() != null && videoListBean.getData().size() > 0) {
                            videoListAdapter.replaceData(videoListBean.getData());
                            // With a requested videoId, each entry carrying that id is selected
                            // and played; no match means nothing plays, and duplicates end on the
                            // last match. Example: ids [5, 8, 9] with videoId 8 select index 1.
                            if (videoId != 0) {
                                for (int i = 0; i < videoListBean.getData().size(); i++) {
                                    if (videoId == videoListBean.getData().get(i).getId()) {
                                        selectedPosition = i;
                                        showVideoInfo(videoListBean.getData().get(i));/*播放选择文件*/
                                        videoListAdapter.setSelectedPosition(i);
                                        centerLayoutManager.smoothScrollToPosition(mVideoList, new RecyclerView.State(), i);
                                    }
                                }
                            } else {
                                // No requested video: the first item plays and its id is recorded;
                                // selectedPosition keeps its default 0, which is that item's
                                // index.
                                showVideoInfo(videoListBean.getData().get(0));
                                videoId = videoListBean.getData().get(0).getId();
                            }
                        }
                    }
                });
    }

    /**
     * The response body is ignored; only the request matters.
     */
    private void reportCourseView(int courseId) {
        OkGo.<String>get(HttpUrl.saveUserWatchedUrl)
                .tag(uuid)
                .params("courseId", courseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    private void showVideoInfo(ClassesVideoListBean.DataBean bean) {
        // Appending "" turns a null title into the text "null" rather than throwing.
        mTitle.setText(bean.getTitle() + "");
        if (bean.getFamilys() != null) {
            // The tag line joins each family name followed by a dot separator, then the view count
            // divided by 10000 with two decimals; without families only the count is shown.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bean.getFamilys().size(); i++) {
                stringBuffer.append(bean.getFamilys().get(i).getName() + " · ");
            }
            stringBuffer.append(String.format("%.2f万次观看", bean.getPeopleCount() / 10000));
            mTag.setText(stringBuffer);
        } else {
            mTag.setText(String.format("%.2f万次观看", bean.getPeopleCount() / 10000));
        }
        /*播放视频*/
        playVideo(bean);
    }


    private void playVideo(ClassesVideoListBean.DataBean bean) {
        //上报播放状态:播放未看过的状态时才调用上报
        if (bean.getWatched()==0){
            reportCourseView(bean.getId());
        }
        // An item with a null video URL hides the player; the view report above is still sent.
        if (null != bean.getVideoUrl()) {
            nicePlayer.setUp(bean.getVideoUrl(), true, "");
            //增加封面
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Prefers the item's cover URL; when it is empty, a fixed suffix is appended to the
            // video URL and that address is loaded as the thumbnail.
            String videoUrl = TextUtils.isEmpty(bean.getCoverUrl()) ? bean.getVideoUrl() + "?vframe/jpg/offset/1" : bean.getCoverUrl();
            GlideUtil.loadUrl(videoUrl, imageView, true);
            nicePlayer.setThumbImageView(imageView);
            // VIP-only items (getWatchVip() == 1) are blocked while HttpUrl.totalCount is 0: the
            // badge shows and playback is not started, though the player and its cover stay
            // visible.
            if (bean.getWatchVip() == 1 && HttpUrl.totalCount == 0) {//需要VIP  未开通VIP
                mVipStatus.setVisibility(View.VISIBLE);
            } else {//当前视频可以直接看） 已开通VIP
                mVipStatus.setVisibility(View.GONE);
                // Playback starts only with a network connection; offline, the player is set up
                // but left idle.
                if (NetWorkUtil.isNetworkAvailable(this)) {//正常网络状态
                    // A non-zero seekPosition, from the Intent's "second" extra, resumes there and
                    // tells the user; list clicks and onNewIntent reset it to 0 beforehand.
                    if (seekPosition != 0) {
                        nicePlayer.setSeekOnStart(seekPosition);
                        nicePlayer.startPlayLogic();
                        showToast("已为您定位到上次播放的位置");
                    } else {
                        nicePlayer.startPlayLogic();
                    }
                }
            }
            nicePlayer.setVisibility(View.VISIBLE);
        } else {
            nicePlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds space to the right of every item and to the left of the first only, so items are one
     * gap apart and the row has the same gap at both ends. Example with space 15px and three
     * items: 15, A, 15, B, 15, C, 15.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = space;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    /**
     * 保存播放进度到本地
     */
    public void savePlayProgress() {
        // Saved per list under "lastVideoPlay" + contentId, so contentId 12 gives the key
        // "lastVideoPlay12", and a later save for the same list overwrites it.
        String json = GsonUtil.toJson(new SaveVideoPlaiedStatus(nicePlayer.getCurrentPositionWhenPlaying(), videoId, videoListAdapter.getSelectedPosition()));
        SharedPreferenceUtil.put("lastVideoPlay" + contentId, json);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager once the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 防止video在退出的时候，没有完全退出
     */
    @Override
    public void onBackPressed() {
        // If the player was full screen, back only leaves full screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Same exit steps as the back arrow, plus an explicit release before the activity
        // finishes.
        savePlayProgress();
        finishPublicAllTypeActivity();
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();
    }

    /**
     * 装配webview
     *
     * @param wv
     */
    private void setupWebView(WebView wv) {
        WebChromeClient client = new WebChromeClient();

        WebSettings webSettings = wv.getSettings();
        //对WebView的某些设置进行一些配置
        //设置WebView支持JavaScript脚本，否则略过script标签等js代码
        webSettings.setJavaScriptEnabled(true);
        //解决部分网页播放视频时，不是全屏或者播放的地方是一个白板的问题
        webSettings.setDomStorageEnabled(true);
        // 关闭密码保存提醒功能
        webSettings.setSavePassword(false);
        //听力文章里面的音频默认加载了
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Appends a fixed marker directly to the default user agent, with no separator.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alpacaielts");
        webSettings.setUseWideViewPort(true); //将图片宽度调整到适合webview的大小  
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //解决网站http图片显示不出来问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP resources; the mode setting exists only from Lollipop,
            // hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv.setWebChromeClient(client);

        //WebViewClient帮助WebView去处理一些页面控制和请求通知  
        wv.setWebViewClient(new WebViewClient() {

            // Both overloads pass the URL string to AppUtils, so older and newer WebView versions
            // route links the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            /**
             * ssl校验
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every way out of this dialog, either button, cancel or the back key, calls
                // handler.cancel(), so a page with a certificate error is never loaded and the
                // dialog only informs the user.
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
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
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key-up of back is handled, so one press closes the dialog once
                        // instead of reacting to both down and up events.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
            /**
             *设置播放音频
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // After each page load, injected script calls play() on every audio element; the
                // earlier gesture setting lets this start without a tap.
                view.loadUrl("javascript:(function() { " +
                        "var videos = document.getElementsByTagName('audio'); " +
                        "for(var i=0;i<videos.length;i++){" +
                        "videos[i].play();" +
                        "}" +
                        "})()");
            }
        });

        // This client replaces the one set earlier in this method.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while an embedded video buffers.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Without a URL the WebView is hidden but keeps its space in the header, since INVISIBLE
        // does not remove it from layout.
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);

        } else {
            wv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Handles a new videoId sent to the running activity (a missing extra reads as 0); the same id
     * does nothing, so playback continues. If the list is still loading, only videoId changes and
     * the pending callback will match against it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int vid = intent.getIntExtra("videoId", 0);
        if (videoId != vid) {//当前视频id不同才会切换视频
            videoId = vid;
            // The new video starts from the beginning rather than at an earlier resume point.
            seekPosition = 0;
            if (videoListBean != null && videoListBean.getData() != null) {
                for (int i = 0; i < videoListBean.getData().size(); i++) {
                    if (videoId == videoListBean.getData().get(i).getId()) {
                        selectedPosition = i;
                        showVideoInfo(videoListBean.getData().get(i));
                        videoListAdapter.setSelectedPosition(i);
                        centerLayoutManager.smoothScrollToPosition(mVideoList, new RecyclerView.State(), i);
                    }
                }
            }
        }
    }

    /**
     * 关闭所在的栈里 PublicAllTypeActivity
     */
    private void finishPublicAllTypeActivity(){
        // Closes PublicAllTypeActivity through MyActivityManager, so leaving this screen also
        // leaves that one.
        MyActivityManager.getInstance().closeActivityByClass(PublicAllTypeActivity.class);
    }
}
