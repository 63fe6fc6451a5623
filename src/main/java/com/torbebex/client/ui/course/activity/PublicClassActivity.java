/*
 * Shows a video lesson page: a player at the top, a header with a horizontal list of lessons,
 * previous/next controls and a banner carousel, and below it a two-column grid of recommended
 * courses loaded in pages. initData reads the course id and asks the presenter for the course, the
 * lesson list and the banners. The presenter answers through the show* callbacks, which fill the
 * header and grid and start playback. initView builds the header and grid, and the header
 * callbacks return early while headHolder is null. selectedPos, courseId and videoListAdapter are
 * shared between the list callbacks, the arrow buttons and the click handlers.
 */
package com.torbebex.client.ui.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.MainCourseData;
import com.torbebex.client.entity.classes.VideoListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.ui.course.adapter.MainCourseAdapter;
import com.torbebex.client.ui.course.adapter.VideoListAdapter;
import com.torbebex.client.ui.course.contract.PublicClassContract;
import com.torbebex.client.ui.course.presenter.PublicClassPresenter;
import com.torbebex.client.ui.home.widgets.banner3d.ForegroundAdapter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.AutoViewPager;
import com.torbebex.client.widgets.ViewPagerScroller;
import com.torbebex.client.widgets.ZoomOutPageTransformer2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class PublicClassActivity extends BaseActivity<PublicClassPresenter> implements PublicClassContract.View {
    public NormalGSYVideoPlayer videoPlayer;
    public ImageView ivCancel;
    public TextView tvTitle;
    public FrameLayout mLlTitle;
    public VideoListAdapter videoListAdapter;
    /**
     * Index into videoListAdapter of the lesson the header list treats as current. The arrow
     * buttons move it, and a list tap or a matching courseId sets it.
     */
    public int selectedPos;
    public CourseInfoBean courseInfo;
    /**
     * Course id from the launching intent, or -1 when none was given. After scrollToSelected has
     * selected that lesson once, it is set back to -1.
     */
    public int courseId;
    public MainCourseAdapter mainCourseAdapter;   //新推荐列表
    public LoadMoreHelp loadMoreHelp;
    public HeadHolder headHolder;
    public NestedRecyclerView mRvRecommend;
    public ForegroundAdapter foregroundAdapter;
    public ImageView ivShare;

    /**
     * Holds the views of the grid's header layout so the callbacks can update them after the
     * header is inflated. The lesson-count label is hidden as soon as it is found.
     */
    public class HeadHolder {
        public RecyclerView recyclerView;
        public TextView tvTitle, tvLessCount, tvSubTitle, askView, mTvListTitleTip;
        public Group mBannerGroup;
        public AutoViewPager mBvpForeground;
        public TextView mBtUp, mBtDown;
        public ImageView mIvArrowLeft, mIvArrowRight;
        public HomeBannerIndicatorView mIndicatorView;

        public HeadHolder(View view) {
            recyclerView = view.findViewById(R.id.rv_public);
            tvTitle = view.findViewById(R.id.tv_video_title);
            tvLessCount = view.findViewById(R.id.mTvLessonCount);
            tvLessCount.setVisibility(View.GONE);
            tvSubTitle = view.findViewById(R.id.tv_video_sub_title);
            askView = view.findViewById(R.id.tv_info_ask);
            mTvListTitleTip = view.findViewById(R.id.mTvListTitleTip);
            mBtUp = view.findViewById(R.id.mBtUp);
            mBtDown = view.findViewById(R.id.mBtDown);
            mIvArrowLeft = view.findViewById(R.id.mIvArrowLeft);
            mIvArrowRight = view.findViewById(R.id.mIvArrowRight);
            mBannerGroup = view.findViewById(R.id.mBannerGroup);
            mBvpForeground = view.findViewById(R.id.mBvpForeground);
            mIndicatorView = view.findViewById(R.id.mIndicatorView);
        }
    }

    private void loadCourseList() {
        // Each initData call increments the shared counter before any load, so the parity picks
        // the source. An even count requests the course list (answered in showCourseList) and an
        // odd count requests purchasable web courses (answered in showWebCourse). Both use
        // LoadMoreHelp's current page index and size.
        if (BaseApplication.publicClassOpenCount % 2 == 0) {
            presenter.loadCourseList(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
        } else {
            presenter.loadWebCourse(loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
        }
    }

    private View createHeaderView() {
        // The header is inflated without a parent because the grid adapter, not this layout, owns
        // and positions it.
        View headerView = View.inflate(getContext(), R.layout.layout_course_header, null);
        headHolder = new HeadHolder(headerView);
        headHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        headHolder.askView.setOnClickListener(this::onAskClick);
        headHolder.mBtUp.setOnClickListener(this::onPrevClick);
        headHolder.mBtDown.setOnClickListener(this::onNextClick);
        // These starting colors match selectedPos 0. The left arrow gets the color
        // updateArrowStates uses at the first lesson, and the right arrow the color it uses when
        // more lessons follow.
        headHolder.mIvArrowLeft.setColorFilter(Color.parseColor("#FFCED9"));
        headHolder.mIvArrowRight.setColorFilter(Color.parseColor("#FF6589"));
        return headerView;
    }

    private void initRecyclerView() {
        // The header must be attached before the adapter is set and LoadMoreHelp is initialised,
        // so that it sits above the first page of results. Refresh and load-more both go through
        // loadCourseList.
        loadMoreHelp = new LoadMoreHelp();
        mRvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mainCourseAdapter = new MainCourseAdapter(new ArrayList<>());
        mainCourseAdapter.setHeaderView(createHeaderView());
        mRvRecommend.setAdapter(mainCourseAdapter);
        mainCourseAdapter.setSpanSizeLookup(this::getSpanSize);
        mainCourseAdapter.setOnItemChildClickListener(this::onItemChildClick);
        loadMoreHelp.init(mRvRecommend, mainCourseAdapter, this::onLoadMore);
        loadMoreHelp.onRefresh(this::onRefresh);
    }

    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // In the two-column grid, items of type 1 take one column so two sit side by side. Every
        // other item type takes both columns, a full row.
        if (mainCourseAdapter.getData().get(position).getItemType() == 1) {
            return 1;
        }
        return 2;
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.mMore:
                // The "more" button of a section title opens the course type index. Tab 1 is used
                // only for a non-boutique title, and tab 0 for a boutique or missing one.
                MainCourseData.TitleBeanClass titleBeanClass = (MainCourseData.TitleBeanClass) mainCourseAdapter.getItem(position);
                int typePosition = (titleBeanClass != null && !titleBeanClass.isBoutique()) ? 1 : 0;
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("course_basic_lesson").build());
                Bundle bundle = new Bundle();
                bundle.putInt("position", typePosition);
                openActivity(CourseTypeIndexActivity.class, bundle);
                break;
            case R.id.grid_item_all:
                CourseInfoBean.DataBean dataBean = (CourseInfoBean.DataBean) mainCourseAdapter.getItem(position);
                if (dataBean == null) {
                    break;
                }
                // The course type is stored globally before any branch runs, so the page opened
                // next can read it.
                BaseApplication.courseType = dataBean.getType();
                if (dataBean.isBoutique()) {
                    // Access is granted for a free course (price 0 or less), an owned course, or a
                    // VIP-free course when the user's vipLevel is above 1. For example, price 49
                    // with vipLevel 1 and no purchase is denied.
                    boolean isBuyCourse = dataBean.getPrice() <= 0 ||
                            dataBean.isHasBuy() ||
                            (dataBean.isVipLookFlag() && Constants.User.vipLevel > 1);// 会员免费看

                    if (isBuyCourse) {
                        // A type 3 course with isOpen 0 goes to the payment info page keyed by
                        // microCourseId, even when access is granted.
                        if (dataBean.getType() == 3 && dataBean.getIsOpen() == 0) {
                            Intent intent = new Intent(getContext(), PayInfoActivity.class);
                            intent.putExtra("microCourseId", dataBean.getId());
                            startActivity(intent);
                        } else {
                            // The course is marked as studied right away. The changed position is
                            // shifted by the header count because adapter positions include the
                            // header while position indexes the data.
                            dataBean.setHasStudyRecord(1);
                            mainCourseAdapter.notifyItemChanged(position + mainCourseAdapter.getHeaderLayoutCount());

                            Bundle bundleCourse = new Bundle();
                            bundleCourse.putInt("id", dataBean.getId());
                            openActivity(BoutiqueCourseDetailActivity.class, bundleCourse);
                        }
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.BOUTIQUE_COURSE_CLICK)
                                .setId(dataBean.getId()).setClickNickName(dataBean.getTitle()).build());
                    } else {//操作购买时
                        String price = String.valueOf(dataBean.getPrice());
                        // price % 1 is zero only for whole values, for example 99.0 but not 99.5,
                        // and only those are passed to round_down with zero places. The resulting
                        // string goes into the buy button label.
                        if (dataBean.getPrice() % 1 == 0) {
                            price = StringUtils.round_down(price, 0);
                        }
                        String buttonTx = String.format("¥%s 立即购买", price);
                        // The VIP button text stays empty unless the course is free for VIP
                        // members.
                        String vipButtonTx = dataBean.isVipLookFlag() ? "PLUS会员免费看" : "";//会员免费看
                        WebData data = new WebData();
                        data.setJumpUrl(dataBean.getToBuyUrl());
                        data.setTitle(dataBean.getTitle());
                        data.setId(dataBean.getId());
                        data.setBuyButtonTx(buttonTx);
                        data.setVipButtonTx(vipButtonTx);
                        SimpleUtils.onAvClick(data);
                    }
                } else if (dataBean.isVip() && Constants.User.vipLevel <= 0) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setClickName(Constants.StatisticsEventId.VIP_JUMP)
                            .setExtendString("视频课程点击跳到会员")
                            .setClickNickName(String.valueOf(dataBean.getId())).build());
                    if (BaseApplication.checkLogin(getContext())) {
                        openActivity(NewestPrivilegeCenterActivity.class);
                    }
                    return;
                } else {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_CLICK)
                            .setId(dataBean.getId()).setClickNickName(dataBean.getTitle()).build());
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", dataBean.getId());
                    // A free non-boutique lesson opens a new instance of this same activity, with
                    // the lesson id as its "id" extra.
                    openActivity(PublicClassActivity.class, bundle1);
                }
                break;
            case R.id.item_all:
                WebCourseBean.DataBean.PurchaseCourseListBean purBean = (WebCourseBean.DataBean.PurchaseCourseListBean) mainCourseAdapter.getItem(position);
                if (purBean == null) return;
                String defaultUrl = String.format("http://shop.example/h5/pages/course-details/index?courseId=%s&hiddenTitle=1&subType=0", purBean.getCourseId());
                // The course's own H5 link is used when present. Otherwise a course-details URL is
                // built from the course id.
                String jumpUrl = TextUtils.isEmpty(purBean.getH5Link()) ? defaultUrl : purBean.getH5Link();
                WebData data = new WebData(jumpUrl, purBean.getCourseName());
                SimpleUtils.onAvClick(data);
                break;
        }
    }

    /**
     * LoadMoreHelp calls this on a pull-to-refresh. It reloads from whichever source the
     * open-count parity selects.
     */
    public final Unit onRefresh() {
        loadCourseList();
        return null;
    }

    /**
     * LoadMoreHelp calls this for the next page. The same loader runs, with LoadMoreHelp's page
     * index.
     */
    public final Unit onLoadMore() {
       loadCourseList();
        return null;
    }

    @Override
    public PublicClassPresenter createPresenter() {
        return new PublicClassPresenter(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        reportEvent(Constants.StatisticsEventId.PUBLIC_CLASS_SHARE);
        // The event id prefers the loaded course's id and falls back to the courseId field, which
        // may already be -1. The share dialog itself opens only once showCourseInfo has stored
        // course data.
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_SHARE)
                .setId(courseInfo != null && courseInfo.getData() != null ? courseInfo.getData().getId() : courseId).build());

        if (courseInfo != null && courseInfo.getData() != null) {
            int courseId = courseInfo.getData().getId();

            String link = "https://app.example/static/appPage/learn-video/index.html?id=" + courseId;
            ShowCommonDialogUtil.showShareLink(getContext(), link,
                    getString(R.string.share_title_public_class),
                    getString(R.string.share_summary_public_class));
        }
    }

    public final void onPrevClick(View view) {
        if (videoListAdapter == null) {
            return;
        }
        // Stepping back from 0 is undone and nothing is reselected, so pressing "up" on the first
        // lesson changes nothing. Other steps go through selectVideo, which may still refuse a VIP
        // lesson.
        selectedPos--;
        if (selectedPos < 0) {
            selectedPos = 0;
        } else {
            selectVideo();
        }
    }

    public final void onNextClick(View view) {
        if (videoListAdapter == null) {
            return;
        }
        // Stepping past the last lesson is clamped back to the last index without reselecting. For
        // example, with 5 lessons, 4 becomes 5 and is set back to 4.
        selectedPos++;
        if (selectedPos >= videoListAdapter.getItemCount()) {
            selectedPos = videoListAdapter.getItemCount() - 1;
        } else {
            selectVideo();
        }
    }

    public final void smoothScrollToSelected() {
        headHolder.recyclerView.smoothScrollToPosition(selectedPos);
    }

    /**
     * Each arrow and its text take the boundary color when selectedPos is at the matching end of
     * the lesson list, and the other color when a further lesson exists.
     */
    private void updateArrowStates() {
        if (headHolder == null) {
            return;
        }
        if (selectedPos <= 0) {
            headHolder.mBtUp.setTextColor(Color.parseColor("#FFCED9"));
            headHolder.mIvArrowLeft.setColorFilter(Color.parseColor("#FFCED9"));
        } else {
            headHolder.mBtUp.setTextColor(Color.parseColor("#FF6589"));
            headHolder.mIvArrowLeft.setColorFilter(Color.parseColor("#FF6589"));
        }
        if (selectedPos >= videoListAdapter.getItemCount() - 1) {
            headHolder.mBtDown.setTextColor(Color.parseColor("#FFCED9"));
            headHolder.mIvArrowRight.setColorFilter(Color.parseColor("#FFCED9"));
        } else {
            headHolder.mBtDown.setTextColor(Color.parseColor("#FF6589"));
            headHolder.mIvArrowRight.setColorFilter(Color.parseColor("#FF6589"));
        }
    }

    /**
     * Validates and applies a change to selectedPos made by an arrow or a tap. In every case it
     * finishes by recolouring the arrows.
     */
    public final void selectVideo() {
        Object data = videoListAdapter.getItem(selectedPos);
        if (data instanceof CourseInfoBean.DataBean) {
            CourseInfoBean.DataBean dataBean = (CourseInfoBean.DataBean) data;
            // A VIP lesson for a non-VIP user is not played. After the upsell event and the
            // optional privilege-centre jump, selectedPos is restored from the adapter's own
            // selection, so the arrows stay on the lesson already playing.
            if (dataBean.isVip() && Constants.User.vipLevel <= 0) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_JUMP)
                        .setExtendString("视频课程点击跳到会员")
                        .setClickNickName(String.valueOf(dataBean.getId())).build());
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewestPrivilegeCenterActivity.class);
                }
                selectedPos = videoListAdapter.getSelectedPosition();
            } else {
                // The adapter highlight moves first, then the course info request starts. Its
                // reply arrives in showCourseInfo, which starts playback.
                videoListAdapter.setSelectedPosition(selectedPos);
                presenter.loadCourseInfo(dataBean.getId());
                if (headHolder != null) {
                    if (headHolder.mTvListTitleTip != null) {
                        headHolder.mTvListTitleTip.setText("| ".concat(dataBean.getSubTypeTitle()));
                    }
                    if (headHolder.recyclerView != null) {
                        // The scroll is posted so it runs after the work queued by the highlight
                        // change.
                        headHolder.recyclerView.post(this::smoothScrollToSelected);
                    }
                }
            }
        }
        updateArrowStates();
    }

    @Override
    public void onBackPressed() {
        // When the player is in full screen, the first back press only leaves full screen. Only a
        // later press closes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player manager is shared, so all of its videos are released when this page goes
        // away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player while the page is hidden. onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    public final void onAskClick(View view) {
        reportEvent(Constants.StatisticsEventId.PUBLIC_CLASS_ASK);
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_ASK)
                .setId(courseId).build());
        // Reports the ask click twice, to Umeng and as an AlpacaClickEvent, then records the
        // back-flow with a fixed page label.
        reportBackFlow();
    }

    private void reportBackFlow() {
        WxConfigUtils.onBackFlow("经验页—公开课");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_class_new;
    }

    @Override
    public void initView() {
        reportEventValue(Constants.StatisticsEventId.PUBLIC_CLASS_VIEW, "VideoId:" + courseId);
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_VIEW)
                .setId(courseId).build());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLlTitle.getLayoutParams();
        // The title bar grows by the status bar height and takes the same height as top padding,
        // so its contents stay below the status bar in immersion mode. For example, a 72px status
        // bar adds 72px to both.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.title_height) + StatusBarUtil.getStatusBarHeight(getContext()));
        mLlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        mLlTitle.setLayoutParams(layoutParams);
        StatusBarUtil.setImmersionMode(getContext());
        ivCancel.setOnClickListener(this::onBackClick);
        ivShare.setOnClickListener(this::onShareClick);
        NormalVideoInitHelper helper = new NormalVideoInitHelper();
        helper.initPlayer(videoPlayer, getContext());
        // The grid and header are built here, and the header callbacks below return early until
        // headHolder exists.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Incrementing before anything loads makes loadCourseList's parity choice differ between
        // successive openings.
        BaseApplication.publicClassOpenCount++;
        // A deep link carries the id as a query parameter. Otherwise the "id" extra is read, with
        // -1 as the default.
        if (getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            courseId = Integer.parseInt(id);
        } else {
            courseId = getIntent().getIntExtra("id", -1);
        }
        if (presenter != null) {
            // Without a course id nothing is played at first, but the lesson list and banners are
            // still requested.
            if (courseId != -1) {
                presenter.loadCourseInfo(courseId);
            }
            presenter.loadVideoList();
            presenter.loadBanner();
        }
    }

    @Override
    public void findViews() {
        videoPlayer = findViewById(R.id.video_player);
        ivCancel = findViewById(R.id.iv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        mLlTitle = findViewById(R.id.ll_title);
        mRvRecommend = findViewById(R.id.mRvRecommend);
        ivShare = findViewById(R.id.tv_info_share);
    }

    @Override
    public void showCourseInfo(CourseInfoBean info) {
        // Kept for onShareClick, which shares only once this is set.
        courseInfo = info;
        if (headHolder != null) {
            if (headHolder.tvTitle != null) {
                headHolder.tvTitle.setText(info.getData().getTitle());
            }
            if (headHolder.tvSubTitle != null) {
                headHolder.tvSubTitle.setText(info.getData().getViceTitle());
            }
        }

        // Playback starts only when the course has a video URL. The thumbnail uses newCover, or a
        // cover derived from the video URL when newCover is empty.
        if (!TextUtils.isEmpty(info.getData().getUrl())) {
            if (videoPlayer != null) {
                videoPlayer.setUp(info.getData().getUrl(), true, "");
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance()
                        .loadImage(imageView, TextUtils.isEmpty(info.getData().getNewCover()) ?
                                Constants.VideoImageParam.getVideoCover(info.getData().getUrl()) : info.getData().getNewCover());
                videoPlayer.setThumbImageView(imageView);
                videoPlayer.startPlayLogic();
                reportEventValue("VideoPlay", info.getData().getTitle());
            }
        }
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void showMessage(String msg) {
        // The message text is ignored. This callback only hides the banner group, and showBanner
        // also uses it when there are no banners.
        if (headHolder != null && headHolder.mBannerGroup != null) {
            headHolder.mBannerGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseList(CourseListInfoBean courseListInfoBean) {
        // A null or empty response reaches onRequestComplete as a page of size 0.
        List<CourseInfoBean.DataBean> dataList = new ArrayList<>();
        // The copy into dataList lets the same list be handed to whichever of the two actions
        // LoadMoreHelp runs: replace the grid data or append to it.
        if (courseListInfoBean != null && ArrayListUtil.isNotEmpty(courseListInfoBean.getData())) {
            dataList.addAll(courseListInfoBean.getData());
        }
        loadMoreHelp.onRequestComplete(dataList.size(), () -> {
            mainCourseAdapter.replaceData(dataList);
            return null;
        }, () -> {
            mainCourseAdapter.addData(dataList);
            return null;
        });
    }

    @Override
    public void showWebCourse(WebCourseBean courseBean) {
        // Same flow as showCourseList, but the grid items are purchasable web courses, which
        // onItemChildClick handles under item_all.
        List<WebCourseBean.DataBean.PurchaseCourseListBean> dataList = new ArrayList<>();
        if (courseBean != null && courseBean.getData() != null
                && ArrayListUtil.isNotEmpty(courseBean.getData().getPurchaseCourseList())) {
            dataList.addAll(courseBean.getData().getPurchaseCourseList());
        }
        loadMoreHelp.onRequestComplete(dataList.size(), () -> {
            mainCourseAdapter.replaceData(dataList);
            return null;
        }, () -> {
            mainCourseAdapter.addData(dataList);
            return null;
        });
    }

    @Override
    public void showBanner(ClassesBannerBean bean) {
        if (headHolder == null || headHolder.mBannerGroup == null) {
            return;
        }
        // An empty or missing banner list hides the banner group through showMessage.
        if (bean == null || !ArrayListUtil.isNotEmpty(bean.getData())) {
            showMessage("");
            return;
        }

        headHolder.mBannerGroup.setVisibility(View.VISIBLE);
        // After the first call, new banners only replace the adapter's data. The size, scroller,
        // transformer and indicator are set up once.
        if (foregroundAdapter != null) {
            foregroundAdapter.setBanners(bean.getData());
        } else {
            //宽高比例
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) headHolder.mBvpForeground.getLayoutParams();
            // The height keeps a fixed ratio to the width left after 30dp of margin. For example,
            // 1080px at density 3 gives 1080 - 90 = 990, and 990 * 0.2609 gives 258px.
            int width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 30);
            layoutParams.height = (int) (width * 0.2609f);
            headHolder.mBvpForeground.setLayoutParams(layoutParams);
            //设置ViewPager的滚动速度
            ViewPagerScroller scroller = new ViewPagerScroller(getContext(),
                    new LinearInterpolator());
            //设置时间的长短
            scroller.setScrollDuration(500);
            //绑定VP
            scroller.initViewPagerScroll(headHolder.mBvpForeground);
            foregroundAdapter = new ForegroundAdapter(bean.getData());
            foregroundAdapter.setEventId(Constants.StatisticsEventId.COURSE_BANNER);
            headHolder.mBvpForeground.setAdapter(foregroundAdapter);
            // 实现循环滚动
            if (foregroundAdapter.getCount() == Integer.MAX_VALUE) {
                headHolder.mBvpForeground.setCurrentItem(10 * bean.getData().size(), false);
            }
            // Turning off clipping lets pages beside the current one draw outside its bounds while
            // the zoom-out transformer scales them.
            headHolder.mBvpForeground.setClipToPadding(false);
            headHolder.mBvpForeground.setClipChildren(false);
            headHolder.mBvpForeground.setPageTransformer(true, new ZoomOutPageTransformer2());
            //初始化轮播的指示灯
            headHolder.mIndicatorView.bindViewPager(headHolder.mBvpForeground, bean.getData().size());
        }
    }

    /**
     * Flattens the grouped lessons into one list in group order. Each lesson gets a subtype title
     * from its group's type 1 to 4, and lessons of other types keep their existing title.
     */
    @Override
    public void showVideoListInfo(VideoListInfoBean videoListInfoBean) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        for (int i = 0; i < videoListInfoBean.getData().size(); i++) {
            for (int j = 0; j < videoListInfoBean.getData().get(i).getVideoViewList().size(); j++) {
                if (videoListInfoBean.getData().get(i).getType() == 1) {
                    videoListInfoBean.getData().get(i).getVideoViewList().get(j).setSubTypeTitle("口语");
                } else if (videoListInfoBean.getData().get(i).getType() == 2) {
                    videoListInfoBean.getData().get(i).getVideoViewList().get(j).setSubTypeTitle("听力");
                } else if (videoListInfoBean.getData().get(i).getType() == 3) {
                    videoListInfoBean.getData().get(i).getVideoViewList().get(j).setSubTypeTitle("阅读");
                } else if (videoListInfoBean.getData().get(i).getType() == 4) {
                    videoListInfoBean.getData().get(i).getVideoViewList().get(j).setSubTypeTitle("写作");
                }
            }
            dataList.addAll(videoListInfoBean.getData().get(i).getVideoViewList());
        }
        showVideoItems(dataList);
    }

    /**
     * A new adapter is built on each call. Nothing happens until the header, its tip label and its
     * list exist.
     */
    public final void showVideoItems(List<MultiItemEntity> videoList) {
        if (headHolder == null || headHolder.mTvListTitleTip == null ||
                headHolder.recyclerView == null) {
            return;
        }
        videoListAdapter = new VideoListAdapter(videoList);
        headHolder.recyclerView.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemChildClickListener(this::onVideoItemClick);
        // 默认显示当前播放的视频
        if (courseId != -1) {
            // The first lesson whose id equals courseId becomes the selection and fills the tip.
            // If no lesson matches, selectedPos and the tip are left unchanged.
            for (int i = 0; i < videoList.size(); i++) {
                MultiItemEntity data = videoList.get(i);
                if (data instanceof CourseInfoBean.DataBean) {
                    CourseInfoBean.DataBean dataBean = (CourseInfoBean.DataBean) data;
                    if (courseId == dataBean.getId()) {
                        selectedPos = i;
                        headHolder.mTvListTitleTip.setText("| ".concat(dataBean.getSubTypeTitle()));
                        // The delayed scroll is posted on the title view, giving the new adapter
                        // time to lay out before scrollToSelected runs.
                        tvTitle.postDelayed(this::scrollToSelected, 300);
                        return;
                    }
                }
            }
        }
    }

    public final void onVideoItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped position becomes selectedPos before selectVideo checks it, and selectVideo
        // restores it when the lesson is VIP-locked.
        selectedPos = position;
        selectVideo();
    }

    public final void scrollToSelected() {
        if (headHolder.recyclerView != null) {
            // 选中当前视频
            videoListAdapter.setSelectedPosition(selectedPos);

            // Position 0 is already in view, so no scroll is needed.
            if (selectedPos != 0) {
                headHolder.recyclerView.smoothScrollToPosition(selectedPos);
            }

            updateArrowStates();
            // Clearing courseId makes later showVideoItems calls skip the search for the launch
            // lesson.
            courseId = -1;
        }
    }


    // Statistics events of the page, reported to Umeng.
    private void reportEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    /**
     * Sends the event together with a single string value, such as the lesson id or title.
     */
    private void reportEventValue(String eventId, String value) {
        MobclickAgent.onEvent(this, eventId, value);
    }
}
