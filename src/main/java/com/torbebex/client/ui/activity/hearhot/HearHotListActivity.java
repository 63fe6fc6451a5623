/*
 * Runs the list page of speaking frameworks: it fetches grouped topic types over the network,
 * shows them in a list and, when the reply carries a video address, sets up an intro video above
 * the list. initData must run before initListeners, because the request callback uses the adapter,
 * the player and the loading dialog that initData creates. The parsed reply is kept in
 * frequencyData, and every list click later reads it. A tap marks one entry as selected, then
 * passes the whole data set to ScenePracticeActivity and clears the mark again. A right-hand icon
 * opens the knowledge circle page and can carry a dot badge that an event bus message hides.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.activity.hearhot.adapter.HearHotListAdapter;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearHotListActivity extends BaseActivity implements ItemClickListener {
    private String logTag = "HearHotListActivity";
    private HearHotListAdapter adapter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rv_speak_list)
    RecyclerView rvSpeakList;
    @BindView(R.id.nice_player)
    NormalGSYVideoPlayer nicePlayer;
    @BindView(R.id.rl_speak_video)
    RelativeLayout rlSpeakVideo;
    /**
     * Created in initData by ShowPopWinowUtil; it is shown before the request and dismissed on
     * both success and error.
     */
    private LoadingDialog loadingDialog;
    /**
     * Attached to ivRight only when HttpUrl.currentPosition is 1; otherwise it stays unbound and
     * dismissRed's hide has nothing visible to act on.
     */
    private QBadgeView badgeView;
    /**
     * Stays null until the network reply is parsed; onItemClick and initVideo dereference it
     * without a check, so they rely on a successful load first.
     */
    private FrequencyListData frequencyData;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hearhotlist1;
    }

    private int selectedTab = 1;
    private int lastPosition = 0;


    @Override
    public void initData() {
        tvTitle.setText("口语框架—攻坚面试Part2");
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        adapter = new HearHotListAdapter(this);
        rvSpeakList.setLayoutManager(new LinearLayoutManager(this));
        rvSpeakList.setAdapter(adapter);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ziliaoquan_190701);
        badgeView = new QBadgeView(this);
        // The badge is given a negative number (-1) rather than a count, which gives the dot that
        // the dismissRed handler later hides.
        if (HttpUrl.currentPosition == 1) {
            badgeView.bindTarget(ivRight).setBadgeNumber(-1);
        }
        NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
        // The helper configures the player's controls before any URL is known; the source is only
        // set later in initVideo.
        normalVideoInitHelper.init(nicePlayer, this);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged before navigating, so it fires on every tap of the
                // icon.
                MobclickAgent.onEvent(HearHotListActivity.this, "Data_circle_frame_entrance");
                navigateTo(KnowledgeCircleActivity.class);
            }
        });
    }

    /**
     * Reads the video and cover URLs from the loaded config. The caller has already rejected null
     * and empty URLs, so the else branch only matters if this is called from elsewhere.
     */
    private void initVideo() {
        if (frequencyData.getData().getConfigInfo().getVideoUrl() != null) {
            nicePlayer.setVisibility(View.VISIBLE);
            String url = frequencyData.getData().getConfigInfo().getVideoUrl();
            String coverUrl = frequencyData.getData().getConfigInfo().getImageUrl();
            // The second argument asks the player to cache while playing, and the empty string
            // leaves the title blank.
            nicePlayer.setUp(url, true, "");
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads the cover asynchronously into a fresh ImageView, which the player then
            // uses as its thumbnail until playback starts.
            Glide.with(this).load(coverUrl).into(imageView);
            nicePlayer.setThumbImageView(imageView);
        } else {
            nicePlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (nicePlayer != null) {
            // Playback is paused through the shared GSYVideoManager rather than the view, so any
            // video that manager is driving pauses when the page leaves the screen.
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nicePlayer != null) {
            // Releases every video held by the shared manager, not just this page's player.
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * The clicked view's id decides which of a row's two gambit types is meant: rl_item1 uses
     * index 0 and rl_item2 uses index 1. For example, tapping rl_item2 in row 3 sets isSelection 1
     * on getTopGambitTypes().get(3).getGambitTypes().get(1). The whole data set is then put in the
     * bundle, and after navigating the same entry is set back to 0, so the stored frequencyData
     * never keeps a selection. Any other view id leaves isPosition at 0, sets no flag, and still
     * navigates.
     */
    @Override
    public void onItemClick(View view, int position) {
        int isPosition = 0;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_item1:
                String clickopenName = frequencyData.getData().getTopGambitTypes()
                        .get(position).getGambitTypes().get(0).getName();
                //友盟数据埋点
                MobclickAgent.onEvent(
                        HearHotListActivity.this,
                        "frame_character_class_title", clickopenName);
                frequencyData.getData().getTopGambitTypes()
                        .get(position).getGambitTypes().get(0).setIsSelection(1);
                break;
            case R.id.rl_item2:
                isPosition = 1;
                //友盟数据埋点
                String clickcloseName = frequencyData.getData().getTopGambitTypes().get(position).getGambitTypes().get(1).getName();
                MobclickAgent.onEvent(
                        HearHotListActivity.this,
                        "frame_character_class_title", clickcloseName);
                frequencyData.getData().getTopGambitTypes().get(position).getGambitTypes().get(1).setIsSelection(1);
                break;
        }
        // The flag must be set before this line so that the data handed to ScenePracticeActivity
        // shows which entry was chosen.
        bundle.putSerializable("data", frequencyData);
        navigateWithExtras(ScenePracticeActivity.class, bundle);
        // Resets the flag right after navigation, so a later tap on a different entry does not
        // find two entries marked.
        frequencyData.getData().getTopGambitTypes()
                .get(position).getGambitTypes().get(isPosition).setIsSelection(0);
    }

    @Override
    public void initListeners() {
        // Starts the single GET for the list as soon as listeners are set up; the dialog covers
        // the page until the reply or an error arrives.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.gambitTypeListUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(logTag, response.body(), "");
                        frequencyData = GsonUtil.fromJson(response.body(), FrequencyListData.class);
                        // The list is only refreshed when the reply parses and holds at least one
                        // top group; an empty or unparsable reply leaves the list as it was and
                        // sets up no video.
                        if (frequencyData != null && frequencyData.getData() != null && frequencyData.getData().getTopGambitTypes().size() > 0) {
                            adapter.update(frequencyData.getData().getTopGambitTypes());
                            // The video is set up only for a non-empty URL, so a missing or blank
                            // address leaves the player in its layout default.
                            if (frequencyData.getData().getConfigInfo().getVideoUrl() != null && !TextUtils.isEmpty(frequencyData.getData().getConfigInfo().getVideoUrl())) {
                                initVideo();
                            }
                        }
                        // The dialog is dismissed whether or not the data passed the checks above.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    //收到小点消除通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent e) {
        // Runs on the main thread because the handler touches a view; the null check covers events
        // that arrive before initData creates the badge.
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    // Leave full-screen video first instead of closing the page
    @Override
    public void handleBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.handleBackPressed();
    }
}
