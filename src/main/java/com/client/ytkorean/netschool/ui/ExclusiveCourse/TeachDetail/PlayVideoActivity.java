/*
 * Video playback page reached through the ARouter path on the class. initView binds the player and
 * the course banner views. initData then reads the video and course strings from the launching
 * Intent's extras, starts playback when a video URL is present, and shows a course banner when the
 * app config allows it. Tapping the banner records a click and opens the course URL, and the
 * lifecycle callbacks pause, resume and release playback through GSYVideoManager.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.netschool.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放视频
 */
@Route(path = "/NetSchool/PlayVideo")
public class PlayVideoActivity extends BaseActivity {

    public NormalGSYVideoPlayer videoPlayer;

    /**
     * The four strings below are filled from Intent extras in initData and may be null when an
     * extra is absent.
     */
    public String videoName;

    public String videoUrl;

    public String courseName;

    public String courseUrl;

    public LinearLayout courseLayout;

    public TextView courseNameView;

    public ImageView closeCourseButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {

    }

    /**
     * Uses the views bound in initView, so those fields must be set before this runs.
     */
    @Override
    public void initData() {
        // Sets the status bar to black to match the dark player screen.
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"));
        videoName = getIntent().getExtras().getString("VIDEO_NAME");
        videoUrl = getIntent().getExtras().getString("VIDEO_URL");
        courseName = getIntent().getExtras().getString("COURSE_NAME");
        courseUrl = getIntent().getExtras().getString("COURSE_URL");
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The helper applies shared player settings before any video source is set.
        NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
        normalVideoInitHelper.init(videoPlayer, getContext());

        // With a null or empty URL, the thumbnail, full-screen layout and playback are all
        // skipped, and the player stays idle.
        if (!TextUtils.isEmpty(videoUrl)) {
            ImageView imageView = new ImageView(getContext());
            // The thumbnail comes from a URL that Constants.VideoImageParam.getVideoFrameUrl
            // builds from the video URL, and it is loaded into a new ImageView owned by the
            // player.
            ImageLoader.getInstance().loadImage(imageView, Constants.VideoImageParam.getVideoFrameUrl(videoUrl));

            videoPlayer.setThumbImageView(imageView);
            videoPlayer.initFullLayout(getContext());
            videoPlayer.setUp(videoUrl, true, videoName);
            videoPlayer.startPlayLogic();
        }

        // All three conditions must hold. For example, showCourse 1 with a course name but an
        // empty course URL leaves the banner with its layout's default visibility and no click
        // handlers.
        if (Constants.AppConfig.showCourse == 1 && !TextUtils.isEmpty(courseName) && !TextUtils.isEmpty(courseUrl)) {
            courseLayout.setVisibility(View.VISIBLE);
            closeCourseButton.setVisibility(View.VISIBLE);
            courseNameView.setText(courseName);
            // Closing hides both the banner and the close button; they are not shown again on this
            // screen.
            closeCourseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    courseLayout.setVisibility(View.GONE);
                    closeCourseButton.setVisibility(View.GONE);
                }
            });
            courseLayout.setOnClickListener(view -> openCourseUrl(view));
        }
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.video_player);
        courseLayout = findViewById(R.id.ll_course);
        courseNameView = findViewById(R.id.tv_course_name);
        closeCourseButton = findViewById(R.id.mBtCloseCourse);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records the click twice, once through trackEvent and once as an AlpacaClickEvent posted on
     * the default EventBus, then passes the course URL in a WebData to SimpleUtils.onAvClick.
     */
    private void openCourseUrl(View view) {
        trackEvent(Constants.StatisticsEventId.COURSE_CLICK,
                "CourseUrl:" + courseUrl);
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName(Constants.StatisticsEventId.COURSE_CLICK)
                .setClickNickName(courseUrl)
                .build());
        SimpleUtils.onAvClick(new WebData(courseUrl));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared GSY player along with the activity so playback follows the screen's
        // lifecycle.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all GSY players so none keeps running after this page is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
