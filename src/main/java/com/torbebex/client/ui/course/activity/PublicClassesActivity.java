/*
 * Plays the course videos of one type, fetched through the presenter, with a horizontal picker
 * under the player and a web page shown as a header above a list. initView reads the type id,
 * video id, start position and page URL from the intent and wires the player and sticky layout. It
 * then calls initVideoList, which creates the adapter and requests the list. showVideoClasses
 * picks the matching video, and showVideoInfo fills the title and tag line and hands off to
 * playVideo. The fields selectedIndex, videoId and seekSecond track the current pick, and progress
 * is saved to preferences when the user goes back or taps the left icon.
 */
package com.torbebex.client.ui.course.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.torbebex.client.entity.classes.SaveVideoPlaiedStatus;
import com.torbebex.client.ui.course.adapter.ClassesTopTagAdapter;
import com.torbebex.client.ui.course.adapter.ClassesVideoListAdapter;
import com.torbebex.client.ui.course.contract.PublicClassesContract;
import com.torbebex.client.ui.course.presenter.PublicClassesPresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.utils.CenterLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class PublicClassesActivity extends BaseActivity<PublicClassesPresenter>
        implements PublicClassesContract.View {

    public NormalGSYVideoPlayer player;
    public RelativeLayout videoPlayLayout;
    public TextView titleView;
    public TextView tagView;
    public RecyclerView videoListView;
    public RelativeLayout videoListLayout;
    public TextView viewCountView;
    public RecyclerView topTagListView;
    public StickyNestedScrollLayout stickyLayout;
    public TextView wxDialogView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView vipStatusIcon;
    public ClassesVideoListAdapter videoListAdapter;
    /**
     * Last sticky state seen by onStickyChanged. It starts null, so the first callback always sets
     * the consult button's visibility.
     */
    public Boolean stickyState;
    /**
     * Adapter index of the video being shown. It stays 0 until a list arrives or the user picks an
     * item, and it bounds the share action.
     */
    public int selectedIndex;
    public CenterLayoutManager layoutManager;
    /**
     * Id of the video to show, taken from the "videoId" extra. A value of 0 means none, and
     * showVideoClasses then falls back to the first entry and stores its id here.
     */
    public int videoId;

    /**
     * Course type from the "id" extra. It is passed to loadVideoList, put into the share link, and
     * appended to the preference key that saveProgress writes.
     */
    public int typeId;

    /**
     * Last list delivered by the presenter. While it is null, item clicks in the picker are
     * ignored.
     */
    public ClassesVideoListBean videoListBean;

    /**
     * Start position for the next playVideo, read from the "second" extra. It is reset to 0
     * whenever another video is chosen, so a resume position only applies to the video it came
     * with.
     */
    public long seekSecond;

    /**
     * Optional page for the header WebView. When it is empty, the WebView is made invisible
     * instead of loading anything.
     */
    public String pageUrl;


    /**
     * The returned view becomes the top-tag list's header in initView, which reads pageUrl from
     * the intent first, so initWebView sees the URL.
     */
    private View createWebHeadView() {
        View headView = View.inflate(getContext(), R.layout.item_webview_head, null);
        WebView mWebView = headView.findViewById(R.id.mWebView);

        initWebView(mWebView);


        return headView;
    }

    /**
     * The list request is issued last so that the adapter and layoutManager already exist when
     * showVideoClasses uses them.
     */
    private void initVideoList() {
        layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        videoListView.setLayoutManager(layoutManager);
        // A 15 dp gap converted to pixels, for example 30 px at a density of 2.
        // SpacesItemDecoration places it after every item and before the first one.
        int space = DensityUtil.dip2px(getContext(), 15);
        videoListView.addItemDecoration(new SpacesItemDecoration(space));
        videoListAdapter = new ClassesVideoListAdapter(new ArrayList<>());
        videoListAdapter.setOnItemChildClickListener(this::onVideoItemChildClick);
        videoListView.setAdapter(videoListAdapter);
        requestVideoList();
    }

    /**
     * Enables JavaScript, DOM storage, zoom, wide viewport and autoplay without a gesture, and
     * turns off file access. It then routes navigation through AppUtils and loads pageUrl.
     */
    private void initWebView(WebView mWebView) {
        WebChromeClient chromeClient = new WebChromeClient();
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);//是否支持页面互动
        settings.setDomStorageEnabled(true);//应用像本地存储的执行api
        settings.setSavePassword(false);//是否保存密码
        settings.setMediaPlaybackRequiresUserGesture(false); //播放音频资源，不需要手势直接播放
        // The marker is appended to the default user agent string with no separator.
        settings.setUserAgentString(settings.getUserAgentString() + "alpacaielts");
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, this script calls play() on every audio element.
                // Because the gesture requirement is turned off above, the audio starts without a
                // tap.
                String resume = "javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()";
                view.loadUrl(resume);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", (dialog, which) -> handler.cancel());
                builder.setNegativeButton("取消", (dialog, which) -> handler.cancel());
                // Back is handled only on key up. Returning true consumes the key, so the code
                // dismisses the dialog itself after cancelling.
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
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

        // A WebView holds one chrome client, so this instance replaces the plain one set earlier.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty, full-size frame serves as the view shown while an embedded video
                // loads.
                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        if (!TextUtils.isEmpty(pageUrl))
            mWebView.loadUrl(pageUrl);
        else mWebView.setVisibility(View.INVISIBLE);

    }

    /**
     * Resets seekSecond so the picked video starts from the beginning. It then shows and plays the
     * video, marks it selected, records its id and smooth-scrolls the picker to it.
     */
    private void onVideoItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (videoListBean == null) {
            return;
        }
        seekSecond = 0;
        selectedIndex = position;

        showVideoInfo(videoListAdapter.getData().get(position));
        videoListAdapter.setSelectedPosition(position);
        videoId = videoListAdapter.getData().get(position).getId();
        layoutManager.smoothScrollToPosition(videoListView, new RecyclerView.State(), position);
    }

    private void onVipClick(View view) {

        // The privilege center opens only when checkLogin passes.
        if (BaseApplication.checkLogin(this)) {
            openActivity(NewestPrivilegeCenterActivity.class);
        }
    }


    @Override
    public void initListener() {

        findViewById(R.id.iv_left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_right).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_wx_dialog).setOnClickListener(this::onViewClicked);


    }

    @Override
    public void onBackKeyPressed() {


        // When the player is in full-window mode, back only leaves that mode and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }


        // saveProgress reads the player's current position, so it runs before the players are
        // released.
        saveProgress();
        GSYVideoManager.releaseAllVideos();

        super.onBackKeyPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives 0. Only a different id changes anything, so re-sending the same id
        // keeps the current video and its position. If no list has loaded yet, the new id is just
        // stored, and showVideoClasses selects it when the list arrives.
        int vioId = intent.getIntExtra("videoId", 0);
        if (videoId != vioId) {
            videoId = vioId;
            seekSecond = 0;
            if (videoListBean != null && videoListBean.getData() != null) {
                for (int i = 0; i < videoListBean.getData().size(); i++) {
                    if (videoId == videoListBean.getData().get(i).getId()) {
                        selectedIndex = i;
                        showVideoInfo(videoListBean.getData().get(i));
                        videoListAdapter.setSelectedPosition(i);
                        layoutManager.smoothScrollToPosition(videoListView, new RecyclerView.State(), i);
                    }
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses GSY playback whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    public void onViewClicked(View view) {

        // The left icon saves progress and closes. The right icon shares a course page link built
        // from typeId and videoId with the selected title. The consult button posts an analytics
        // click on EventBus and then starts the counselor back-flow.
        switch (view.getId()) {
            case R.id.iv_left:
                saveProgress();
                finish();
                break;
            case R.id.iv_right:
                // Sharing happens only while selectedIndex points inside the adapter's data.
                if (selectedIndex >= 0 && selectedIndex < videoListAdapter.getData().size()) {
                    ShowCommonDialogUtil.showShareLink(getContext(),
                            "http://app.example/static/appPage/course/index.html?typeid=" + typeId + "&vid=" + videoId,
                            videoListAdapter.getData().get(selectedIndex).getTitle(), "");
                }
                break;

            case R.id.tv_wx_dialog:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CONSULT_CLICK)
                        .setExtendString("备考必看-咨询按钮点击").build());
                WxConfigUtils.onBackFlow("counselor", "备考必看-咨询按钮点击");

                break;
        }
    }


    /**
     * The tag line lists each family name followed by " · " and ends with the view count, then the
     * video is played.
     */
    public final void showVideoInfo(ClassesVideoListBean.DataBean model) {
        if (!TextUtils.isEmpty(model.getTitle())) {
            titleView.setText(model.getTitle());
        } else {
            titleView.setText("");
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (model.getFamilys() != null) {
            for (int i = 0; i < model.getFamilys().size(); i++) {
                stringBuffer.append(model.getFamilys().get(i).getName()).append(" · ");
            }
        }
        // The division is done in float, so counts under ten thousand give fractions rather than
        // 0. For example, a count of 25000 passes 2.5 to the public_classes_tip_1 format.
        stringBuffer.append(getString(R.string.public_classes_tip_1, (float) model.getPeopleCount() / 10000));



        tagView.setText(stringBuffer);

        playVideo(model);


    }

    @Override
    public void showStatus(String msg) {

        showToast(msg);
    }

    @Override
    public PublicClassesPresenter createPresenter() {
        return new PublicClassesPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_classes;
    }

    @Override
    public void initView() {

        // The event is posted only on the first open. The flag is then stored, so later opens skip
        // it.
        if (!(boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_FIRST_OPEN_CLASS", false)){
            EventBus.getDefault().post(new SaveUserOperationEvent("openClass"));
            SharedPreferenceUtil.getInstance().putNotClear("IS_FIRST_OPEN_CLASS", true);
        }

        StatusBarUtil.setMode(this, false, getResources().getColor(R.color.black));
        typeId = getIntent().getIntExtra("id", 0);
        videoId = getIntent().getIntExtra("videoId", 0);
        seekSecond = getIntent().getLongExtra("second", 0);
        pageUrl = getIntent().getStringExtra("url");

        // The player is initialised before its listener is set below.
        NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
        normalVideoInitHelper.init(player, this);

        stickyLayout.setOnStickyChangeListener(this::onStickyChanged);


        vipStatusIcon.setOnClickListener(this::onVipClick);

        topTagListView.setLayoutManager(new LinearLayoutManager(getContext()));
        ClassesTopTagAdapter topTagAdapter = new ClassesTopTagAdapter(new ArrayList<>());
        View headView = createWebHeadView();
        topTagAdapter.setHeaderView(headView);

        topTagListView.setAdapter(topTagAdapter);

        // The player reports whether the share icon should hide, and updateRightIcon applies that.
        player.setListener(this::updateRightIcon);

        // selectedIndex still holds its default 0 here, so the icon starts hidden. The && stops
        // before touching videoListAdapter, which initVideoList creates below.
        if (selectedIndex > 0 && selectedIndex < videoListAdapter.getData().size()) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }


        initVideoList();


    }

    // Shows the consult button only while the layout is stuck; ignores repeated states.
    public final Unit onStickyChanged(Boolean state) {
        // A repeated state does nothing. Null is returned to satisfy the Kotlin Unit return type
        // of the listener.
        if (stickyState == state) {
            return null;
        }
        stickyState = state;
        if (state) {
            wxDialogView.setVisibility(View.VISIBLE);
        } else {
            wxDialogView.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * True hides the share icon and false shows it.
     */
    public final void updateRightIcon(boolean hide) {
        if (hide) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findViews() {
        player = (NormalGSYVideoPlayer) findViewById(R.id.nice_player);
        videoPlayLayout = (RelativeLayout) findViewById(R.id.rl_video_play);
        titleView = (TextView) findViewById(R.id.mTitle);
        tagView = (TextView) findViewById(R.id.mTag);
        videoListView = (RecyclerView) findViewById(R.id.mVideoList);
        videoListLayout = (RelativeLayout) findViewById(R.id.rl_video_list);
        viewCountView = (TextView) findViewById(R.id.mView);
        // In the activity layout the list carries the id mWebView. The header layout reuses that
        // id for its actual WebView.
        topTagListView = (RecyclerView) findViewById(R.id.mWebView);
        stickyLayout = (StickyNestedScrollLayout) findViewById(R.id.mStickyNestedScrollLayout);
        wxDialogView = (TextView) findViewById(R.id.tv_wx_dialog);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        vipStatusIcon = (ImageView) findViewById(R.id.mVipStatus);
    }

    @Override
    public void loadData() {

    }

    /**
     * With no presenter nothing is requested. Otherwise the result arrives through
     * showVideoClasses.
     */
    public final void requestVideoList() {
        if (presenter != null) {
            presenter.loadVideoList(typeId);
        }

    }

    @Override
    public void showVideoClasses(ClassesVideoListBean topicArrList) {
        // Picks a video in one of two ways. With a nonzero videoId, the entry with that id is
        // selected, shown and scrolled to, and nothing is shown if no id matches. With 0, the
        // first entry is shown and its id recorded, but the adapter's selected position is not
        // set.
        videoListBean = topicArrList;

        videoListAdapter.replaceData(videoListBean.getData());
        if (videoListBean != null && videoListBean.getData() != null
                && videoListBean.getData().size() > 0) {
            if (videoId != 0) {
                for (int i = 0; i < videoListBean.getData().size(); i++) {
                    if (videoId == videoListBean.getData().get(i).getId()) {
                        selectedIndex = i;
                        showVideoInfo(videoListBean.getData().get(i));
                        videoListAdapter.setSelectedPosition(i);
                        layoutManager.smoothScrollToPosition(videoListView, new RecyclerView.State(), i);
                    }
                }
            } else {
                showVideoInfo(videoListBean.getData().get(0));
                videoId = videoListBean.getData().get(0).getId();
            }

        }

    }

    /**
     * Unwatched videos are first reported as watched through the presenter. A video with a URL is
     * set up with caching and a thumbnail, taken from the cover or else derived from the video
     * URL. Playback starts only for allowed viewers and only when a network is available.
     */
    public final void playVideo(ClassesVideoListBean.DataBean mData) {
        if (mData.getWatched() == 0) {
            markVideoWatched(mData.getId());
        }
        if (mData.getVideoUrl() != null) {
            boolean cache = true;
            player.setUp(mData.getVideoUrl(), cache, "");
            ImageView thumbImageView = new ImageView(this);
            thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String urlImg = TextUtils.isEmpty(mData.getCoverUrl()) ? Constants.VideoImageParam.getVideoThumbUrl(mData.getVideoUrl()) : mData.getCoverUrl();
            ImageLoader.getInstance().loadImage(thumbImageView, urlImg);
            player.setThumbImageView(thumbImageView);
            // A VIP-only video for a user at vipLevel 0 or below shows the VIP badge and does not
            // start. Tapping the badge leads to onVipClick.
            if (mData.getWatchVip() == 1 && Constants.User.vipLevel <= 0) {
                vipStatusIcon.setVisibility(View.VISIBLE);
            } else {
                vipStatusIcon.setVisibility(View.GONE);
                if (NetWorkUtil.isNetworkAvailable(this)) {
                    // A nonzero seekSecond is applied before starting, and a toast reports the
                    // resumed position.
                    if (seekSecond != 0) {
                        player.setSeekOnStart(seekSecond);
                        player.startPlayLogic();

                        showToast("已为您定位到上次播放的位置");
                    } else {
                        player.startPlayLogic();
                    }
                }
            }

            player.setVisibility(View.VISIBLE);
        } else {
            player.setVisibility(View.GONE);
        }
    }

    /**
     * Stores JSON holding the current position, videoId and selected position under
     * "lastVideoPlay" plus typeId. For type 3 the key is lastVideoPlay3, so each type keeps one
     * entry that every save overwrites.
     */
    public void saveProgress() {
        SharedPreferenceUtil.getInstance().put("lastVideoPlay" + typeId, GsonUtil.toJson(new SaveVideoPlaiedStatus(player.getCurrentPositionWhenPlaying(), videoId, videoListAdapter.getSelectedPosition())));
    }

    public final void markVideoWatched(int id) {

        if (presenter != null) {
            presenter.saveUserWatched(id);
        }
    }

    /**
     * Adds a fixed gap after every item and before the first. Three items therefore get four equal
     * gaps, one at each end of the row.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = spacing;

            // Only the item at layout position 0 gets the leading gap.
            if (parent.getChildLayoutPosition(view) == 0) {

                outRect.left = spacing;
            }
        }
    }
}
