/*
 * Plays a single video: initData reads the name and URL extras, sets a black status bar, titles
 * the player when a name is given, loads a poster frame and starts playback at once. Playback
 * pauses and resumes with the activity through Jzvd's static helpers, and all players are released
 * on destroy. No presenter is created.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.graphics.Color;
import android.text.TextUtils;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import cn.jzvd.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class PlayVideoActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_NAME = "VIDEO_NAME" + "_" + PlayVideoActivity.class.getName();
    public static final String EXTRA_VIDEO_URL = "VIDEO_URL" + "_" + PlayVideoActivity.class.getName();

    @BindView(R.id.videoPlayer)
    MyJzvdStd videoPlayer;
    private String videoName;
    private String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(PlayVideoActivity.this, false, Color.parseColor("#000000"));
        videoName = getIntent().getExtras().getString(EXTRA_VIDEO_NAME);
        videoUrl = getIntent().getExtras().getString(EXTRA_VIDEO_URL);
        if (!TextUtils.isEmpty(videoName)) {
            videoPlayer.titleTextView.setText(videoName);
        }
        // The poster is fetched from the video URL itself with a fixed query suffix appended, so
        // no separate cover field is needed.
        ImageLoader.getInstance().loadImage(videoPlayer.posterImageView, videoUrl + "?vframe/jpg/offset/1");
        // Takes the title view's current text, so the layout's default title stays when no name
        // was passed.
        videoPlayer.setUp(videoUrl, videoPlayer.titleTextView.getText().toString(), 0);
        videoPlayer.startVideo();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }
}
