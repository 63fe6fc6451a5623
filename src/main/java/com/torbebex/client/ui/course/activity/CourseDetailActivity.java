/*
 * Shows the detail page for one course. launch() passes the course id as an intent extra,
 * parseIntent reads it, initData asks the presenter to load it, and the presenter answers through
 * showClassesDetail. That callback fills the header views, prepares and auto-starts the video when
 * there is one, and starts a background load of a long image. The image slices arrive as a
 * LoadLongPicEvent in loadLongPic, which sizes the image list and fills it. courseData, kept from
 * the last response, feeds the teacher dialog, and every tappable view goes through onViewClicked;
 * pause and destroy stop the video, and destroy also drops the dialog.
 */
package com.torbebex.client.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.asy.LoadLongPicAsyncTask;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.LoadLongPicEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesDetailBean;
import com.torbebex.client.ui.course.contract.ClassesDetailContract;
import com.torbebex.client.ui.course.presenter.ClassesDetailPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The click handler switches on R.id values, which lint flags when resource ids are not constants;
 * this suppresses that warning.
 */
@SuppressLint("NonConstantResourceId")
public class CourseDetailActivity extends BaseActivity<ClassesDetailPresenter> implements ClassesDetailContract.View {


    public NormalGSYVideoPlayer videoPlayer;
    public ImageView coverImage;
    public ImageView playButton;
    public TextView titleView;
    public TextView subTitleView;
    public TextView descView;
    public TextView teacherNameView;
    public TextView teacherTitleView;
    public TextView welfareTitleView;
    public TextView welfareSubTitleView;
    public RoundedImageView teacherAvatar;

    /**
     * Vertical list that shows the slices of the long image; loadLongPic sets its height
     * explicitly.
     */
    public NestedRecyclerView imageList;

    /**
     * 拿到传过来的课程id
     */
    public int courseId;
    /**
     * 控制自动播放
     */
    public boolean autoPlay;
    /**
     * The last loaded detail; it stays null until showClassesDetail gets a non-null response, and
     * showTeacherDialog reads it.
     */
    public ClassesDetailBean.DataBean courseData;
    /**
     * Built lazily by showTeacherDialog and reused; dismissTeacherDialog sets it back to null.
     */
    public DialogCurrency teacherDialog;
    /**
     * Starts with an empty list; loadLongPic replaces its data with the decoded bitmaps.
     */
    public SuperviseImageListAdapter imageAdapter;

    /**
     * 销毁对话框
     */
    private void dismissTeacherDialog() {
        if (teacherDialog != null) {
            if (teacherDialog.isShowing()) {
                teacherDialog.dismiss();
            }
            // Clearing the reference makes a later showTeacherDialog build a fresh dialog from the
            // current courseData.
            teacherDialog = null;
        }
    }

    private void initImageList() {
        imageAdapter = new SuperviseImageListAdapter(new ArrayList<>());
        // A LinearLayoutManager given only a context lays items out vertically, so each slice sits
        // under the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        imageList.setLayoutManager(layoutManager);
        imageList.setAdapter(imageAdapter);
    }

    public static void launch(Context context, int id) {
        // When checkContext rejects the context, nothing is started.
        if (!BaseApplication.checkContext(context)) {
            return;
        }

        Intent intent = new Intent(context, CourseDetailActivity.class);
        // The key "mId" must match the one parseIntent reads.
        intent.putExtra("mId", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classes_detail;
    }

    @Override
    public void initData() {
        // Without a presenter nothing loads; otherwise the result comes back later through
        // showClassesDetail or onError.
        if (mPresenter != null) {
            mPresenter.loadDetail(courseId);
        }
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // Without the extra, courseId is -1, and that value is still passed to loadDetail.
        courseId = getIntent().getIntExtra("mId", -1);
    }

    @Override
    public void initView() {
        initImageList();
    }

    @Override
    public void findViews() {
        videoPlayer = findViewById(R.id.mVideoView);

        coverImage = findViewById(R.id.mVideoCover);
        playButton = findViewById(R.id.bt_play);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        descView = findViewById(R.id.tv_people);
        teacherNameView = findViewById(R.id.tv_about_instructor_tip_1);
        teacherTitleView = findViewById(R.id.tv_about_instructor_tip_2);
        welfareTitleView = findViewById(R.id.tv_welfare_tip_1);
        welfareSubTitleView = findViewById(R.id.tv_welfare_tip_2);
        teacherAvatar = findViewById(R.id.iv_avatar);
        imageList = findViewById(R.id.rv_image);
    }

    @Override
    public void bindClickListeners() {
        // All five views share one handler that dispatches on view id; bt_play and mVideoView are
        // looked up again here instead of being taken from the fields.
        this.findViewById(R.id.bt_play).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.mVideoView).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.ll_about_instructor).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.ll_welfare).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.mReserve).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showClassesDetail(ClassesDetailBean res) {
        // A missing body or data leaves the page untouched and courseData unchanged.
        if (res == null || res.getData() == null) {
            return;
        }

        courseData = res.getData();
        // Each field is written only when its view exists and the value is non-empty, so empty
        // values keep the layout's own text or image.
        if (this.titleView != null && !TextUtils.isEmpty(res.getData().getTitle())) {
            this.titleView.setText(res.getData().getTitle());
        }
        if (this.subTitleView != null && !TextUtils.isEmpty(res.getData().getSubTitle())) {
            this.subTitleView.setText(res.getData().getSubTitle());
        }
        if (this.descView != null && !TextUtils.isEmpty(res.getData().getDesc())) {
            this.descView.setText(res.getData().getDesc());
        }
        if (this.teacherNameView != null && !TextUtils.isEmpty(res.getData().getTeacherName())) {
            this.teacherNameView.setText(res.getData().getTeacherName());
        }
        if (this.teacherTitleView != null && !TextUtils.isEmpty(res.getData().getTeacherTitle())) {
            this.teacherTitleView.setText(res.getData().getTeacherTitle());
        }
        if (this.welfareTitleView != null && !TextUtils.isEmpty(res.getData().getWelfareTitle())) {
            this.welfareTitleView.setText(res.getData().getWelfareTitle());
        }
        if (this.welfareSubTitleView != null && !TextUtils.isEmpty(res.getData().getWelfareSubTitle())) {
            this.welfareSubTitleView.setText(res.getData().getWelfareSubTitle());
        }
        if (this.teacherAvatar != null && !TextUtils.isEmpty(res.getData().getTeacherIcon())) {
            ImageLoader.getInstance().loadImage(this.teacherAvatar, res.getData().getTeacherIcon());
        }
        if (this.coverImage != null && !TextUtils.isEmpty(res.getData().getImage())) {
            ImageLoader.getInstance().loadImage(this.coverImage, res.getData().getImage());
        }

        // With a video URL, the player gets the URL and a center-cropped thumbnail of the cover
        // image, and autoPlay is set. Calling onViewClicked with the play button then starts
        // playback at once and hides the button and cover. Without a URL the play button is
        // hidden.
        if (!TextUtils.isEmpty(res.getData().getVideo())) {
            playButton.setVisibility(View.VISIBLE);
            videoPlayer.setUp(res.getData().getVideo(), true, "");
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(imageView, res.getData().getImage());
            videoPlayer.setThumbImageView(imageView);
            autoPlay = true;
            onViewClicked(playButton);
        } else {
            playButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(res.getData().getBaseImage())) {
            // This showLoading pairs with the hideLoading at the start of loadLongPic, the
            // subscriber for LoadLongPicEvent.
            showLoading();
            LoadLongPicAsyncTask loadLongPicAsyncTask = new LoadLongPicAsyncTask();
            loadLongPicAsyncTask.execute(res.getData().getBaseImage());
        }
    }

    @Override
    public ClassesDetailPresenter createPresenter() {
        return new ClassesDetailPresenter(this);
    }

    /**
     * The error text is ignored, so a failed load leaves the views as the layout drew them.
     */
    @Override
    public void onError(String error) {
        // 加载失败
    }

    /**
     * 释放视频资源
     */
    public void releaseVideo() {
        // Restores the play button and cover. autoPlay stays true, so a later tap on the button
        // plays again.
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
        GSYVideoManager.onPause();
    }

    /**
     * 老师详情弹框
     */
    public final void showTeacherDialog() {
        // Built only on the first call, and later calls reopen the same dialog. Its teacher fields
        // therefore show courseData as it was at first open; if it was first opened before the
        // detail loaded, they keep the layout defaults until the dialog is rebuilt.
        if (teacherDialog == null) {
            View contentView = View.inflate(this, R.layout.dialog_classes_teacher_detail, null);
            // The dialog is built against whatever activity MyActivityManager reports as current,
            // while its content view is inflated from this activity.
            teacherDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(contentView)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                        }

                        @Override
                        public void onBtOkClick(View v) {
                            // 激励点击埋点
                            MobclickAgent.onEvent(getActivity(),"classes_detail_wx_dialog");
                            // The OK button logs an analytics event and then calls onBackFlow with
                            // "counselor", the same call the welfare and reserve taps make; the
                            // cancel button does nothing.
                            WxConfigUtils.onBackFlow("counselor");
                        }
                    })
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withWidthRatio(1.0f)
                    .build();

            // These ids are looked up in the dialog's own content view, not in the activity
            // layout.
            TextView descTeacherTitle = contentView.findViewById(R.id.tv_about_instructor_tip_1);
            TextView tvCenterAbout = contentView.findViewById(R.id.tv_about_instructor_tip_2);
            TextView content = contentView.findViewById(R.id.tv_desc);
            RoundedImageView avatar = contentView.findViewById(R.id.iv_avatar);
            if (courseData != null) {
                if (!TextUtils.isEmpty(courseData.getTeacherName())) {
                    descTeacherTitle.setText(courseData.getTeacherName());
                }
                if (!TextUtils.isEmpty(courseData.getTeacherTitle())) {
                    tvCenterAbout.setText(courseData.getTeacherTitle());
                }
                if (!TextUtils.isEmpty(courseData.getTeacherDesc())) {
                    content.setText(courseData.getTeacherDesc());
                }
                if (!TextUtils.isEmpty(courseData.getTeacherIcon())) {
                    ImageLoader.getInstance().loadImage(avatar, courseData.getTeacherIcon());
                }
            }
        }
        teacherDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(LoadLongPicEvent event) {
        // Hidden before the checks, so the loading indicator clears even when the result is
        // dropped.
        hideLoading();
        LogUtil.d("ClassTime", "updateClassTime");

        // Results that arrive once the activity is finishing are ignored.
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        if (event.getBitmaps() == null || event.getBitmaps().size() <= 0) {
            return;
        }
        // Height-to-width ratio of the first slice; it is used for every slice.
        double rate = (double) event.getBitmaps().get(0).getHeight() / event.getBitmaps().get(0).getWidth();

        //根据rate 和 图片的数量设置总高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageList.getLayoutParams();
        // Total height is screen width × rate × slice count. For example, a 1080×2160 first slice
        // gives a rate of 2.0, and on a 1080 px wide screen with 3 slices the list is 1080 × 2.0 ×
        // 3 = 6480 px tall. The cast needs the list's parent to be a LinearLayout.
        params.height = (int) (DensityUtil.getScreenWidth(BaseApplication.getAppContext()) * rate * event.getBitmaps().size());
        imageList.setLayoutParams(params);


        // 显示图片
        imageAdapter.replaceData(event.getBitmaps());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses playback and brings back the play button and cover.
        releaseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
        // After the pause, all players are released, and the dialog is dismissed and dropped so it
        // does not outlive the activity.
        GSYVideoManager.releaseAllVideos();
        dismissTeacherDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                // Playback starts only after showClassesDetail has set up a video and set
                // autoPlay; a tap before that is ignored.
                if (autoPlay) {
                    playButton.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    videoPlayer.startPlayLogic();
                }
                break;
            case R.id.mVideoView:
                // Tapping the player surface pauses it and brings back the cover and play button.
                releaseVideo();
                break;
            case R.id.ll_about_instructor:
                showTeacherDialog();
                break;
            case R.id.ll_welfare:
                // 激励点击埋点
                MobclickAgent.onEvent(getActivity(),"classes_detail_wx_welfare");
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.mReserve:
                // 激励点击埋点
                MobclickAgent.onEvent(getActivity(),"classes_detail_wx_reserve");
                WxConfigUtils.onBackFlow("counselor");
                break;
            default:
                break;
        }
    }
}
