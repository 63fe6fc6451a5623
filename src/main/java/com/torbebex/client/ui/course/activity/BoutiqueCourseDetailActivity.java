/*
 * Shows one course's video lessons in a player with a horizontal lesson strip, plus a banner
 * carousel and a two-column list of further courses below, all inside the header and rows of one
 * recycler adapter. initData reads the course id and trial mode and asks the presenter for the
 * course and banner. The presenter answers through showCourseInfo, showBanner, showCourseList and
 * showWebCourse. Course videos are flattened into videoItems, and currentIndex picks the one to
 * play; arrows, taps and play-completion events move or update that index. Paging is driven by
 * LoadMoreHelp, and the parity of a shared entry counter decides which of two list sources is
 * queried.
 */
package com.torbebex.client.ui.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.client.ytkorean.library_base.event.NormalGSYCompletionEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.MainCourseData;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.netbody.MicroCourseRecordBody;
import com.torbebex.client.ui.course.adapter.MainCourseAdapter;
import com.torbebex.client.ui.course.adapter.VideoListAdapter;
import com.torbebex.client.ui.course.contract.BoutiqueCourseDetailContract;
import com.torbebex.client.ui.course.presenter.BoutiqueCourseDetailPresenter;
import com.torbebex.client.ui.home.widgets.banner3d.ForegroundAdapter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.AutoViewPager;
import com.torbebex.client.widgets.ViewPagerScroller;
import com.torbebex.client.widgets.ZoomOutPageTransformer2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoutiqueCourseDetailActivity extends BaseActivity<BoutiqueCourseDetailPresenter> implements
        BoutiqueCourseDetailContract.View {
    /**
     * Close button in the title bar; its click finishes the activity.
     */
    public ImageView cancelIcon;
    public TextView titleText;
    /**
     * Title bar container; initViews grows it by the status bar height.
     */
    public FrameLayout titleLayout;
    public NormalGSYVideoPlayer player;
    public NestedRecyclerView recommendList;
    /**
     * Created in initRecyclerView; owns the page index and size used by loadCourseList and decides
     * replace or append when results arrive.
     */
    public LoadMoreHelp loadMoreHelper;
    public MainCourseAdapter mainCourseAdapter;
    public int pageType;//非0时仅可试看第一节
    /**
     * Flattened lesson list, filled by appendVideos and handed to VideoListAdapter; currentIndex
     * and adapter positions both index into it.
     */
    public final List<MultiItemEntity> videoItems = new ArrayList<>();
    /**
     * Built in createHeaderView; stays null until then, which is why the show methods check it
     * before touching header views.
     */
    public HeadHolder headHolder;
    public VideoListAdapter videoListAdapter;
    /**
     * Trial-limit dialog, built on first need and reused afterwards.
     */
    public DialogCurrency currencyDialog;
    /**
     * Position in videoItems of the lesson shown in the player; starts at 0 and is moved by
     * appendVideos, selectVideo and the arrows.
     */
    public int currentIndex = 0;
    /**
     * Last lesson loaded into the player by playCurrentVideo; read by onBackFlowClick for its
     * click event.
     */
    public CourseInfoBean.DataBean currentCourse;
    /**
     * Null until the first non-empty banner response; later responses only swap its data.
     */
    public ForegroundAdapter foregroundAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique_course_detail;
    }

    @Override
    public void bindViews() {
        cancelIcon = findViewById(R.id.iv_cancel);
        titleText = findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.ll_title);
        player = findViewById(R.id.video_player);
        recommendList = findViewById(R.id.mRvRecommend);
    }

    /**
     * Raises the shared entry counter whose parity loadCourseList uses to pick a list source.
     */
    @Override
    public void initData() {
        BaseApplication.courseEnterCount++;
        int courseId;
        // A deep-link Uri takes precedence over intent extras; a missing or non-numeric id query
        // parameter makes parseInt throw, while an empty pageType keeps the default 0.
        if (getIntent().getData() != null) {
            courseId = Integer.parseInt(getIntent().getData().getQueryParameter("id"));
            if (!TextUtils.isEmpty(getIntent().getData().getQueryParameter("pageType"))) {
                pageType = Integer.parseInt(getIntent().getData().getQueryParameter("pageType"));
            }
        } else {
            // The -1 default marks an absent id, and course info is then not requested; the banner
            // is still requested.
            courseId = getIntent().getIntExtra("id", -1);
            pageType = getIntent().getIntExtra("pageType", 0);
        }
        if (presenter != null) {
            if (courseId != -1) {
                presenter.loadCourseInfo(courseId);
            }
            presenter.loadBanner();
        }
    }

    @Override
    public void initViews() {
        // Title bar height becomes the title_height dimension plus the status bar height, and the
        // top padding equals the status bar height so the content sits below it in immersion mode;
        // for example 132px plus 72px gives 204px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.height = (int) (getResources().getDimension(R.dimen.title_height) + StatusBarUtil.getStatusBarHeight(getContext()));
        titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        StatusBarUtil.setImmersionMode(getContext());

        cancelIcon.setOnClickListener(this::onCancelClick);

        new NormalVideoInitHelper().initPlayer(player, getContext());
        initRecyclerView();
    }

    /**
     * Sets a two-column grid whose first row is the course header, then hands paging to
     * LoadMoreHelp. Both its load-more and refresh callbacks call loadCourseList.
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recommendList.setLayoutManager(layoutManager);
        mainCourseAdapter = new MainCourseAdapter(new ArrayList<>());
        // The header holds the player controls' lesson strip and banner, so it must exist before
        // the presenter's results are shown.
        mainCourseAdapter.setHeaderView(createHeaderView());
        recommendList.setAdapter(mainCourseAdapter);
        mainCourseAdapter.setSpanSizeLookup(this::getSpanSize);
        mainCourseAdapter.setOnItemChildClickListener(this::onItemChildClick);
        loadMoreHelper.init(recommendList, mainCourseAdapter, this::loadMoreCourses);
        loadMoreHelper.onRefresh(this::refreshCourses);
    }

    /**
     * The Unit return type lets this method serve as the helper's callback; the value returned is
     * null.
     */
    public final Unit loadMoreCourses() {
        loadCourseList();
        return null;
    }

    public final Unit refreshCourses() {
        loadCourseList();
        return null;
    }

    @Override
    public BoutiqueCourseDetailPresenter createPresenter() {
        return new BoutiqueCourseDetailPresenter(this);
    }

    /**
     * Does nothing while the header is missing, and hides the banner group through showMessage
     * when there is no data. Only the first call with data sizes and wires the pager; later calls
     * just give new banners to the existing adapter.
     */
    @Override
    public void showBanner(ClassesBannerBean bean) {
        if (headHolder == null || headHolder.bannerGroup == null) {
            return;
        }
        if (bean == null || !ArrayListUtil.isNotEmpty(bean.getData())) {
            showMessage("");
            return;
        }
        headHolder.bannerGroup.setVisibility(View.VISIBLE);
        if (foregroundAdapter != null) {
            foregroundAdapter.setBanners(bean.getData());
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) headHolder.foregroundPager.getLayoutParams();
            // Banner height is (screen width minus 30dp in pixels) × 0.2609; on a 1080px screen
            // with 30dp = 90px, that is 990 × 0.2609 ≈ 258px.
            layoutParams.height = (int) ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 30)) * 0.2609F);
            headHolder.foregroundPager.setLayoutParams(layoutParams);
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext(), new LinearInterpolator());
            viewPagerScroller.setScrollDuration(500);
            viewPagerScroller.initViewPagerScroll(headHolder.foregroundPager);
            foregroundAdapter = new ForegroundAdapter(bean.getData());
            foregroundAdapter.setEventId(Constants.StatisticsEventId.COURSE_BANNER);
            headHolder.foregroundPager.setAdapter(foregroundAdapter);
            // When the adapter reports Integer.MAX_VALUE pages, the pager starts at ten times the
            // banner count, so with 3 banners it opens at item 30 and can be swiped backward.
            if (foregroundAdapter.getCount() == Integer.MAX_VALUE) {
                headHolder.foregroundPager.setCurrentItem(bean.getData().size() * 10, false);
            }
            headHolder.foregroundPager.setClipToPadding(false);
            headHolder.foregroundPager.setClipChildren(false);
            headHolder.foregroundPager.setPageTransformer(true, new ZoomOutPageTransformer2());
            headHolder.bannerIndicator.bindViewPager(headHolder.foregroundPager, bean.getData().size());
        }
    }

    /**
     * Empties videoItems first, so each response replaces the lesson list rather than adding to
     * it. It then fills the header texts, with missing titles shown as empty text, and appends the
     * videos.
     */
    @Override
    public void showCourseInfo(CourseInfoBean bean) {
        videoItems.clear();
        if (bean != null && bean.getData() != null) {
            if (headHolder != null && headHolder.lessonCount != null) {
                headHolder.lessonCount.setText(String.format("%d课时", bean.getData().getLessonCount()));
            }
            if (headHolder != null && headHolder.videoTitle != null) {
                if (!TextUtils.isEmpty(bean.getData().getTitle())) {
                    headHolder.videoTitle.setText(bean.getData().getTitle());
                } else {
                    headHolder.videoTitle.setText("");
                }
            }
            if (headHolder != null && headHolder.viceTitle != null) {
                if (!TextUtils.isEmpty(bean.getData().getViceTitle())) {
                    headHolder.viceTitle.setText(bean.getData().getViceTitle());
                } else {
                    headHolder.viceTitle.setText("");
                }
            }
            if (bean.getData().getVideos() != null) {
                appendVideos(bean.getData().getVideos());
            }
        }
    }

    /**
     * Tags each lesson as item type 4 with a running sub-index and appends it to videoItems. The
     * counter restarts at 0 when an item's type is 1 to 4 and videoItems holds no entry equal to
     * the header built for that type; otherwise it keeps counting. A lesson with lastStudyFlag
     * sets currentIndex to its position, so if the third item is flagged, currentIndex becomes 2;
     * the last flagged item wins. When none is flagged, currentIndex keeps its earlier value.
     */
    public void appendVideos(List<CourseInfoBean.DataBean> boutiqueList) {
        int index = 0;
        MainCourseData.TitleBeanClass oralHeader = new MainCourseData.TitleBeanClass("口语", Color.BLACK);
        MainCourseData.TitleBeanClass listeningHeader = new MainCourseData.TitleBeanClass("听力", Color.BLACK);
        MainCourseData.TitleBeanClass readingHeader = new MainCourseData.TitleBeanClass("阅读", Color.BLACK);
        MainCourseData.TitleBeanClass writingHeader = new MainCourseData.TitleBeanClass("写作", Color.BLACK);
        for (int i = 0; i < boutiqueList.size(); i++) {
            if (boutiqueList.get(i).getType() == 1 && !videoItems.contains(oralHeader)
                    || boutiqueList.get(i).getType() == 2 && !videoItems.contains(listeningHeader)
                    || boutiqueList.get(i).getType() == 3 && !videoItems.contains(readingHeader)
                    || boutiqueList.get(i).getType() == 4 && !videoItems.contains(writingHeader)
            ) {
                index = 0;
            }
            boutiqueList.get(i).setSubIndex(index);
            index += 1;
            boutiqueList.get(i).setItemType(4);
            videoItems.add(boutiqueList.get(i));
            if (boutiqueList.get(i).isLastStudyFlag()) {
                currentIndex = videoItems.size() - 1;
            }
        }
        // The adapter is rebuilt before playback so playCurrentVideo can mark and scroll to the
        // selected row.
        setupVideoAdapter();
        playCurrentVideo();
    }

    /**
     * Creates a new VideoListAdapter over videoItems on each call; when the header or its recycler
     * is missing, videoListAdapter keeps its earlier value.
     */
    public final void setupVideoAdapter() {
        if (headHolder != null && headHolder.videoRecycler != null) {
            videoListAdapter = new VideoListAdapter(videoItems);
            headHolder.videoRecycler.setAdapter(videoListAdapter);
            videoListAdapter.setOnItemChildClickListener(this::onVideoItemClick);
        }
    }

    /**
     * The tip text is ignored; the only effect is hiding the banner group.
     */
    @Override
    public void showMessage(String tip) {
        if (headHolder != null && headHolder.bannerGroup != null) {
            headHolder.bannerGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onBackPressed() {
        // GSYVideoManager returns true when it used this back press to leave full-screen playback,
        // and the activity then stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown so playback does not outlive the page.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    /**
     * Runs on the main thread when playback completes. It marks the current lesson finished (flag
     * 1), redraws its row and submits a record carrying that flag. The bounds and type checks skip
     * the work when currentIndex does not point at a lesson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayCompletion(NormalGSYCompletionEvent mes) {
        if ((currentIndex >= 0 && currentIndex < videoItems.size()) && videoItems.get(currentIndex) instanceof CourseInfoBean.DataBean) {
            CourseInfoBean.DataBean entity = (CourseInfoBean.DataBean) videoItems.get(currentIndex);
            if (entity != null) {
                entity.setFinishFlag(1);
                if (videoListAdapter != null) {
                    videoListAdapter.notifyItemChanged(currentIndex);
                }
                if(presenter != null) {
                    presenter.submitRecord(new MicroCourseRecordBody(entity.getFinishFlag(), entity.getMicroCourseId(), entity.getId()));
                }
            }
        }
    }


    /**
     * Inflates the header, stores its holder in headHolder and wires the lesson strip horizontally
     * along with the ask, previous and next controls. The arrows start with the same tints
     * updateArrowState gives the first lesson.
     */
    private View createHeaderView() {
        View headView = View.inflate(getContext(), R.layout.layout_course_header, null);
        headHolder = new HeadHolder(headView);
        headHolder.videoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headHolder.askInfo.setOnClickListener(this::onBackFlowClick);
        headHolder.upButton.setOnClickListener(this::playPrevious);
        headHolder.downButton.setOnClickListener(this::playNext);
        headHolder.arrowLeft.setColorFilter(Color.parseColor("#FFCED9"));
        headHolder.arrowRight.setColorFilter(Color.parseColor("#FF6589"));
        return headView;
    }

    /**
     * The click event is posted only once a lesson has been loaded, but the back-flow tracking
     * always runs.
     */
    private void onBackFlowClick(View view) {
        if (currentCourse != null) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                    .setClickName(Constants.StatisticsEventId.COURSE_VIDEO_CLICK).setClickNickName(currentCourse.getTitle()).setId(currentCourse.getId())
                    .build());
        }
        trackBackFlow();
    }

    /**
     * Steps back one lesson and stops at index 0; it does nothing before the video adapter exists.
     */
    public final void playPrevious(View view) {
        if (videoListAdapter == null) {
            return;
        }
        int newIndex = currentIndex - 1;
        if (newIndex >= 0) {
            selectVideo(newIndex);
        }
    }

    /**
     * Steps forward one lesson up to the adapter's last item; the trial check in selectVideo may
     * still block the move.
     */
    private void playNext(View view) {
        if (videoListAdapter == null) {
            return;
        }
        int newIndex = currentIndex + 1;
        if (newIndex < videoListAdapter.getItemCount()) {
            selectVideo(newIndex);
        }
    }

    /**
     * Rows of item type 1 take one of the two grid columns; every other type spans both, so those
     * cards pair up side by side.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        MultiItemEntity multiItemEntity = mainCourseAdapter.getData().get(position);
        if (multiItemEntity.getItemType() != 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public final void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectVideo(position);
    }

    /**
     * Loads videoItems[currentIndex] into the player: it posts a click event, submits a record
     * with the lesson's current finish flag, and starts playback when a URL exists. The cover
     * image comes from newCover, or is derived from the video URL when newCover is empty. The
     * strip is then marked, scrolled and the arrows recoloured, even when the index is out of
     * range.
     */
    public final void playCurrentVideo() {
        if ((currentIndex >= 0 && currentIndex < videoItems.size()) && videoItems.get(currentIndex) instanceof CourseInfoBean.DataBean) {
            currentCourse = (CourseInfoBean.DataBean) videoItems.get(currentIndex);
            if (currentCourse != null) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.COURSE_VIDEO_CLICK)
                        .setId(currentCourse.getId()).setClickNickName(currentCourse.getTitle())
                        .build());
                if (presenter != null) {
                    presenter.submitRecord(new MicroCourseRecordBody(currentCourse.getFinishFlag(), currentCourse.getMicroCourseId(), currentCourse.getId()));
                }
                if (!TextUtils.isEmpty(currentCourse.getUrl())) {
                    player.setUp(currentCourse.getUrl(), true, "");

                    ImageView newCover = new ImageView(getContext());
                    newCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().loadImage(newCover,
                            TextUtils.isEmpty(currentCourse.getNewCover()) ? Constants.VideoImageParam
                                    .getCoverUrl(currentCourse.getUrl()) : currentCourse.getNewCover());
                    player.setThumbImageView(newCover);

                    player.startPlayLogic();
                }
                if(headHolder != null && headHolder.listTitleTip != null) {
                    // Shows the lesson's sub-type title after a "| " prefix.
                    headHolder.listTitleTip.setText("| ".concat(currentCourse.getSubTypeTitle()));
                }
            }
        }
        if(videoListAdapter != null) {
            if (headHolder != null && headHolder.videoRecycler != null) {
                videoListAdapter.setSelectedPosition(currentIndex);
                // The scroll is posted so it runs after the strip has applied the new selection.
                headHolder.videoRecycler.post(this::scrollToCurrent);
            }
        }
        updateArrowState();
    }

    public final void scrollToCurrent() {
        headHolder.videoRecycler.smoothScrollToPosition(currentIndex);
    }

    /**
     * In trial mode (pageType not 0) only index 0 may play; for example pageType 1 and a tap on
     * index 2 shows the purchase dialog and leaves currentIndex unchanged.
     */
    public final void selectVideo(int index) {
        if (pageType != 0 && index != 0) {
            showTrialDialog();
            return;
        }
        currentIndex = index;
        playCurrentVideo();
    }

    /**
     * At the first lesson the previous button and left arrow take #FFCED9, and otherwise #FF6589;
     * the next side works the same way at the last lesson. With 5 items and currentIndex 4, the
     * right side takes #FFCED9.
     */
    public final void updateArrowState() {
        if (headHolder == null) {
            return;
        }
        if (currentIndex <= 0) {
            headHolder.upButton.setTextColor(Color.parseColor("#FFCED9"));
            headHolder.arrowLeft.setColorFilter(Color.parseColor("#FFCED9"));
        } else {
            headHolder.upButton.setTextColor(Color.parseColor("#FF6589"));
            headHolder.arrowLeft.setColorFilter(Color.parseColor("#FF6589"));
        }
        if (currentIndex >= videoListAdapter.getItemCount() - 1) {
            headHolder.downButton.setTextColor(Color.parseColor("#FFCED9"));
            headHolder.arrowRight.setColorFilter(Color.parseColor("#FFCED9"));
        } else {
            headHolder.downButton.setTextColor(Color.parseColor("#FF6589"));
            headHolder.arrowRight.setColorFilter(Color.parseColor("#FF6589"));
        }
    }

    /**
     * Handles taps on grid rows by view id. item_all rows are web purchase courses and open their
     * H5 link, or a built course-details URL when the link is empty. mMore opens the course type
     * index. grid_item_all rows are course items routed by paid or public status.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_all: {
                WebCourseBean.DataBean.PurchaseCourseListBean item = (WebCourseBean
                        .DataBean.PurchaseCourseListBean) mainCourseAdapter.getItem(position);
                if (item != null) {
                    String jumpUrl = String.format("http://h5.example/h5/pages/course-details/index?courseId=%s&hiddenTitle=1&subType=0",
                            item.getCourseId());
                    SimpleUtils.onAvClick(new WebData(!TextUtils.isEmpty(item.getH5Link()) ? item.getH5Link() : jumpUrl,
                            item.getCourseName()));
                }
                break;
            }
            case R.id.mMore: {
                MainCourseData.TitleBeanClass bean = (MainCourseData.TitleBeanClass) mainCourseAdapter.getItem(position);
                // The type index opens at tab 0 for a boutique title or a null item, and at tab 1
                // for other titles.
                int index = 0;
                if (bean != null) {
                    if (!bean.isBoutique()) {
                        index = 1;
                    }
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("course_basic_lesson").build());
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                openActivity(CourseTypeIndexActivity.class, bundle);
                break;
            }
            case R.id.grid_item_all: {
                // Login is required before any course card opens; checkLogin returning false ends
                // the handling here.
                if (!BaseApplication.checkLogin(getContext())) {
                    return;
                }
                CourseInfoBean.DataBean item = (CourseInfoBean.DataBean) mainCourseAdapter.getItem(position);
                if (item != null) {
                    BaseApplication.courseType = item.getType();
                    if (item.isBoutique()) {
                        //精品课
                        if (item.getPrice() <= 0 || item.isHasBuy() || (item.isVipLookFlag() &&
                                Constants.User.vipLevel > 1)) {
                            // Type 3 courses with isOpen 0 go to the payment info page instead of
                            // a new detail page.
                            if (item.getType() == 3 && item.getIsOpen() == 0) {
                                Intent intent = new Intent(getContext(), PayInfoActivity.class);
                                intent.putExtra("microCourseId", item.getId());
                                startActivity(intent);
                            } else {
                                // Marks the course as studied and refreshes its row; the header
                                // count is added because adapter positions include the header row.
                                item.setHasStudyRecord(1);
                                mainCourseAdapter.notifyItemChanged(position + mainCourseAdapter
                                        .getHeaderLayoutCount());
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", item.getId());
                                openActivity(BoutiqueCourseDetailActivity.class, bundle);
                            }
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants
                                    .StatisticsEventId.BOUTIQUE_COURSE_CLICK).setId(item.getId()).setClickNickName(item
                                    .getTitle()).build());
                        } else {
                            //进入二跳页
                            String price = String.valueOf(item.getPrice());
                            // A whole-number price goes through round_down with zero places
                            // instead of showing as "99.0"; a price such as 99.5 is used as it is.
                            String buyTx = String.format("¥%s 立即购买",
                                    item.getPrice() % 1 == 0 ? StringUtils.round_down(price, 0) :
                                            price);
                            String vipTx = "";
                            if (item.isVipLookFlag()) {
                                vipTx = "PLUS会员免费看";
                            }
                            WebData webData = new WebData();
                            webData.setJumpUrl(item.getToBuyUrl());
                            webData.setTitle(item.getTitle());
                            webData.setId(item.getId());
                            webData.setBuyButtonTx(buyTx);
                            webData.setVipButtonTx(vipTx);
                            SimpleUtils.onAvClick(webData);
                        }
                    } else {
                        //公开课
                        if (item.isVip() && Constants.User.vipLevel <= 0) {
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants
                                    .StatisticsEventId.VIP_COURSE_CLICK).setExtendString("视频课程点击跳到会员")
                                    .setClickNickName(String.valueOf(item.getId())).build());
                            if (BaseApplication.checkLogin(getContext())) {
                                openActivity(NewestPrivilegeCenterActivity.class);
                            }
                            break;
                        }
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants
                                .StatisticsEventId.PUBLIC_CLASS_CLICK).setId(item.getId()).setClickNickName(item
                                .getTitle()).build());
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.getId());
                        openActivity(PublicClassActivity.class, bundle);
                    }
                }
                break;
            }
        }
    }

    /**
     * The trial dialog's button runs this, which closes the detail page.
     */
    public final void onBuyClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Built once with a single button and reused on later trial-limit taps.
     */
    public void showTrialDialog() {
        if (currencyDialog == null) {
            currencyDialog = new DialogCurrency.Builder(context)
                    .withTipText("仅可试听1节课")
                    .withOkText("去购买")
                    .withOneBtClickListener(this::onBuyClick)
                    .build();
        }
        currencyDialog.show();
    }

    @Override
    public void showCourseList(CourseListInfoBean bean) {
        // LoadMoreHelp decides, from its own paging state, whether to replace or append.
        List<CourseInfoBean.DataBean> mList = new ArrayList<>();
        if (bean != null && ArrayListUtil.isNotEmpty(bean.getData())) {
            mList.addAll(bean.getData());
        }
        // The list is passed as empty when the response or its data is missing, so the helper
        // still gets a count of 0.
        loadMoreHelper.onRequestComplete(mList.size(), () -> replaceMainData(mList), () ->
                appendMainData(mList));
    }

    public final Unit replaceWebData(List<WebCourseBean.DataBean.PurchaseCourseListBean> mList) {
        mainCourseAdapter.replaceData(mList);
        return null;
    }

    public final Unit appendWebData(List<WebCourseBean.DataBean.PurchaseCourseListBean> mList) {
        mainCourseAdapter.addData(mList);
        return null;
    }

    public final Unit replaceMainData(List<CourseInfoBean.DataBean> mList) {
        mainCourseAdapter.replaceData(mList);
        return null;
    }

    public final Unit appendMainData(List<CourseInfoBean.DataBean> mList) {
        mainCourseAdapter.addData(mList);
        return null;
    }

    /**
     * An even courseEnterCount queries the course list and an odd one queries the web course list;
     * for example, a count of 3 calls loadWebCourse. Both use the helper's current page index and
     * size.
     */
    private void loadCourseList() {
        if (BaseApplication.courseEnterCount % 2 == 0) {
            presenter.loadCourseList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        } else {
            presenter.loadWebCourse(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    /**
     * Reports the back-flow action with a fixed label for the public-class page.
     */
    public final void trackBackFlow() {
        WxConfigUtils.onBackFlow("经验页—公开课");
    }

    /**
     * Same paging handoff as showCourseList, but for web purchase courses, with an empty list when
     * data or its purchase list is missing.
     */
    @Override
    public void showWebCourse(WebCourseBean bean) {
        List<WebCourseBean.DataBean.PurchaseCourseListBean> mList = new ArrayList<>();
        if (bean != null && (bean.getData() != null && ArrayListUtil.isNotEmpty(bean.getData()
                .getPurchaseCourseList()))) {
            mList.addAll(bean.getData().getPurchaseCourseList());
        }
        loadMoreHelper.onRequestComplete(mList.size(), () -> replaceWebData(mList), () ->
                appendWebData(mList));
    }

    /**
     * Holds the course header's views, found once by id. Any lookup that does not match the layout
     * yields null, which is why the callers check each field.
     */
    public class HeadHolder {
        public RecyclerView videoRecycler;
        public TextView videoTitle;
        public TextView lessonCount;
        public TextView viceTitle;
        public TextView askInfo;
        public TextView listTitleTip;
        public TextView upButton;
        public TextView downButton;
        public ImageView arrowLeft;
        public ImageView arrowRight;
        public Group bannerGroup;
        public AutoViewPager foregroundPager;
        public HomeBannerIndicatorView bannerIndicator;

        public HeadHolder(View itemView) {
            videoRecycler = itemView.findViewById(R.id.rv_public);
            videoTitle = itemView.findViewById(R.id.tv_video_title);
            lessonCount = itemView.findViewById(R.id.mTvLessonCount);
            viceTitle = itemView.findViewById(R.id.tv_video_sub_title);
            askInfo = itemView.findViewById(R.id.tv_info_ask);
            listTitleTip = itemView.findViewById(R.id.mTvListTitleTip);
            upButton = itemView.findViewById(R.id.mBtUp);
            downButton = itemView.findViewById(R.id.mBtDown);
            arrowLeft = itemView.findViewById(R.id.mIvArrowLeft);
            arrowRight = itemView.findViewById(R.id.mIvArrowRight);
            bannerGroup = itemView.findViewById(R.id.mBannerGroup);
            foregroundPager = itemView.findViewById(R.id.mBvpForeground);
            bannerIndicator = itemView.findViewById(R.id.mIndicatorView);
        }
    }
}
