/*
 * Builds the course tab: a pull-to-refresh, two-column list of course sections under a header that
 * holds a pager of newest courses and a four-column menu grid, plus a banner carousel and a
 * festival ad icon. A refresh calls reloadData, which clears the cached sections and starts a
 * chain of presenter calls: course list 1, then course list 2, then the web course, each result
 * arriving in a show method that requests the next. The last step, showWebCourse, rebuilds the
 * adapter rows in refreshCourseList and replays any pending section scroll. The newestCourses list
 * is one instance shared with the header pager's adapter, so it is changed in place and the
 * adapter is notified afterwards.
 */
package com.torbebex.client.ui.course.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.TouchPtrHandler;
import com.torbebex.client.R;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.MainCourseData;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.eventbus.PaySuccessEvent;
import com.torbebex.client.eventbus.ReservedLessonEvent;
import com.torbebex.client.ui.course.activity.BoutiqueCourseDetailActivity;
import com.torbebex.client.ui.course.activity.CourseTypeIndexActivity;
import com.torbebex.client.ui.course.activity.NewestMainCourseActivity;
import com.torbebex.client.ui.course.activity.PayInfoActivity;
import com.torbebex.client.ui.course.activity.PublicClassActivity;
import com.torbebex.client.ui.course.adapter.MainCourseAdapter;
import com.torbebex.client.ui.course.adapter.OpenCourseAdapter;
import com.torbebex.client.ui.course.contract.MainCourseContract;
import com.torbebex.client.ui.course.presenter.MainCoursePresenter;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenSelectScoreActivity;
import com.torbebex.client.ui.home.adapter.HomeJianYaMenuAdapter;
import com.torbebex.client.ui.home.widgets.banner3d.ForegroundAdapter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.widgets.AutoViewPager;
import com.torbebex.client.widgets.CoverFlowTransformer;
import com.torbebex.client.widgets.PtrFrameViewPager;
import com.torbebex.client.widgets.ViewPagerScroller;
import com.torbebex.client.widgets.ZoomOutPageTransformer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports results through the MainCourseContract.View methods below, and two
 * EventBus subscribers reload data after a payment or after a lesson reservation. Every view field
 * is filled by findViews, and initView uses those fields.
 */
public class NewestMainCourseFragment extends BaseFragment<MainCoursePresenter> implements MainCourseContract.View {

    /**
     * This same list object is handed to OpenCourseAdapter in createHeaderView, so replacing the
     * reference instead of clearing and refilling it would leave the pager showing stale data.
     */
    public List<HomeNewestCourseBean.DataBean> newestCourses = new ArrayList<>();//最新课程数组

    /**
     * Stays null until setupRecyclerView builds the header, which is why showText and
     * showNewestCourse check it before touching its views.
     */
    public HeadHolder headHolder;//头部视图相关holder
    public MainCourseAdapter mainAdapter;//recyclerview的整体适配器
    /**
     * Created with the header, so it exists only after setupRecyclerView; showMenu skips the
     * update while it is null.
     */
    public HomeJianYaMenuAdapter menuAdapter;
    public OpenCourseAdapter openCourseAdapter;

    /**
     * Read from the arguments in initView; true shows the back button group and hides the plain
     * title.
     */
    public boolean hasBack;
    public TextView courseText;
    public TextView courseText2;
    public RecyclerView recyclerView;

    public PtrClassicFrameLayout ptrLayout;
    public FrameLayout happyLayout;
    public ImageView homeHappy;
    public Group backGroup;
    public ImageView backLeft;
    public Group bannerGroup;

    public ForegroundAdapter foregroundAdapter;
    public AutoViewPager foregroundPager;
    public HomeBannerIndicatorView indicatorView;
    /**
     * Each of these three section caches is reset to null at the start of every reload and
     * refilled by showCourseListPage or showWebCourse, so a step that returns null leaves its
     * section out of the rebuilt list instead of showing old rows.
     */
    public List<CourseInfoBean.DataBean> boutiqueCourses;//精品微课
    public List<CourseInfoBean.DataBean> skillVideos;//技巧视频
    public WebCourseBean.DataBean webCourseData;

    /**
     * The flag travels in the arguments bundle so it is restored when the system recreates the
     * fragment, and initView reads it back from there.
     */
    public static NewestMainCourseFragment newInstance(boolean hasBack) {

        Bundle args = new Bundle();
        args.putBoolean("hasBack", hasBack);
        NewestMainCourseFragment fragment = new NewestMainCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_course;
    }

    @Override
    public void initView(View view) {
        // Without arguments, hasBack keeps its default of false and the screen uses the layout
        // without a back button.
        if (getArguments() != null) {
            hasBack = getArguments().getBoolean("hasBack");
        }

        // Pushes the title below the status bar: the margin is the status bar height plus 15dp, so
        // a 72px status bar at density 3 gives 72 + 45 = 117px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) courseText.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dip2px(getContext(), 15f);
        courseText.setLayoutParams(layoutParams);

        if (hasBack) {
            // The back button gets only the status bar height as its top margin, because the 0dp
            // term adds nothing.
            ConstraintLayout.LayoutParams backLayoutParams = (ConstraintLayout.LayoutParams) backLeft.getLayoutParams();
            backLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dip2px(getContext(), 0);
            backLeft.setLayoutParams(backLayoutParams);

            backGroup.setVisibility(View.VISIBLE);
            courseText.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ptrLayout.getLayoutParams();
            ptrLayout.setLayoutParams(params);

            // The back button closes the hosting NewestMainCourseActivity through the activity
            // manager, not through this fragment's own activity reference.
            backLeft.setOnClickListener(NewestMainCourseFragment::finishActivity);
        } else {
            backGroup.setVisibility(View.GONE);
            courseText.setVisibility(View.VISIBLE);
        }

        // Order matters: setupRecyclerView creates the header and menuAdapter, so showMenu(null)
        // must run after it, or the default menu would be dropped while menuAdapter is still null.
        setupRefreshLayout();

        setupRecyclerView();

        homeHappy.setOnClickListener(this::onFestivalAdClick);

        // Passing null fills the grid with the local default items right away; when the
        // presenter's menu request returns, showMenu runs again with that data and merges it over
        // these defaults.
        showMenu(null);

        if (presenter != null) {
            presenter.loadJianYaMenu();
        }
    }

    /**
     * Configures the pull-down header: the pull needs four times the finger distance, and the pull
     * must pass 1.2 times the header height to count. Horizontal drags are ignored so the banner
     * and course pagers can swipe freely. With setPullToRefresh(false) the refresh starts only
     * when the finger is released, and the header stays visible until refreshComplete is called
     * from showCourseListPage or onError.
     */
    private void setupRefreshLayout() {
        ptrLayout.setResistance(4F);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new TouchPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every completed pull runs the full reload chain, not only the course list.
                reloadData();
            }
        });
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(1000);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    private void setupRecyclerView() {
        // Two columns, so item type 1 rows sit two per row and all other rows span both columns;
        // see getSpanSize.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mainAdapter = new MainCourseAdapter(new ArrayList<>());
        recyclerView.setAdapter(mainAdapter);

        // The header holds the newest-course pager and the menu grid, and the footer is an empty
        // layout placed after the data rows.
        mainAdapter.setHeaderView(createHeaderView());
        mainAdapter.addFooterView(createEmptyFooter());

        mainAdapter.setSpanSizeLookup(this::getSpanSize);

        mainAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mainAdapter.setEmptyView(getEmptyView());
    }

    /**
     * Dispatches clicks on child views by view id, casting the adapter item to the type that row
     * is known to hold. The position is an index into the adapter's data list, which is why the
     * header count is added before notifyItemChanged further down.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.mMore:
                MainCourseData.TitleBeanClass object = (MainCourseData.TitleBeanClass) mainAdapter.getItem(position);
                // Tab 0 is used for the boutique section title, and also when the item is null;
                // any other section title opens tab 1 of CourseTypeIndexActivity through the
                // "position" extra.
                int selectedTab = 0;
                if (!(object == null || object.isBoutique())) {
                    selectedTab = 1;
                }
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("course_basic_lesson").build());
                Bundle bundle = new Bundle();
                bundle.putInt("position", selectedTab);
                openActivity(CourseTypeIndexActivity.class, bundle);
                break;
            case R.id.item_all:
                WebCourseBean.DataBean.PurchaseCourseListBean purchaseCourseListBean = (WebCourseBean.DataBean.PurchaseCourseListBean) mainAdapter.getItem(position);
                if (purchaseCourseListBean != null) {
                    String jumpUrlTemp = "http://shop.example/h5/pages/course-details/index?courseId=%s&hiddenTitle=1&subType=0";
                    // The course id fills the URL template, but a non-empty H5 link on the item
                    // replaces the templated URL entirely.
                    String jumpUrl = String.format(jumpUrlTemp, purchaseCourseListBean.getCourseId());
                    jumpUrl = TextUtils.isEmpty(purchaseCourseListBean.getH5Link()) ? jumpUrl : purchaseCourseListBean.getH5Link();
                    SimpleUtils.onAvClick(new WebData(jumpUrl, purchaseCourseListBean.getCourseName()));
                }
                break;
            case R.id.grid_item_all:
                // The login check comes before the item lookup, so a logged-out tap posts no
                // analytics event and opens nothing.
                if (!BaseApplication.checkLogin(getContext())) {
                    return;
                }
                CourseInfoBean.DataBean object1 = (CourseInfoBean.DataBean) mainAdapter.getItem(position);
                if (object1 != null) {
                    // The course type is written to the application-wide field before any branch
                    // runs, so screens opened below can read it.
                    BaseApplication.courseType = object1.getType();
                    if (object1.isBoutique()) { //精品课程
                        // The purchase page is shown only for a priced course that is not bought,
                        // unless it is VIP-viewable and the user's vipLevel is above 1. For
                        // example, price 99.0, not bought, VIP flag set and vipLevel 1 leads to
                        // the purchase page, while the same course with vipLevel 2 goes straight
                        // to the detail page.
                        if (object1.getPrice() > 0 && !object1.isHasBuy() && !(object1.isVipLookFlag() && Constants.User.vipLevel > 1)) {
                            WebData webData = new WebData();
                            webData.setJumpUrl(object1.getToBuyUrl());
                            webData.setTitle(object1.getTitle());
                            webData.setId(object1.getId());
                            String price = String.valueOf(object1.getPrice());
                            // A price with no fractional part goes through round_down with zero
                            // digits, so 99.0 is shown without its ".0". A price such as 99.5
                            // fails the %1 test and is shown as String.valueOf gives it.
                            webData.setBuyButtonTx(String.format("¥%s 立即购买", object1.getPrice() % 1 == 0 ? StringUtils.round_down(price, 0) : price));
                            webData.setVipButtonTx(object1.isVipLookFlag() ? "PLUS会员免费看" : "");
                            SimpleUtils.onAvClick(webData);
                        } else {
                            // Type 3 courses with isOpen equal to 0 open the payment info screen
                            // by id instead of the detail page; every other case marks the row as
                            // studied and redraws it before opening the detail.
                            if (object1.getType() == 3 && object1.getIsOpen() == 0) {
                                Intent intent = new Intent(getContext(), PayInfoActivity.class);
                                intent.putExtra("microCourseId", object1.getId());
                                startActivity(intent);
                            } else {
                                object1.setHasStudyRecord(1);
                                mainAdapter.notifyItemChanged(position + mainAdapter.getHeaderLayoutCount());
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("id", object1.getId());
                                openActivity(BoutiqueCourseDetailActivity.class, bundle1);
                            }
                            // This click event is posted for both the pay-info and the detail-page
                            // branches, but not for the purchase page above.
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.BOUTIQUE_COURSE_CLICK)
                                    .setId(object1.getId())
                                    .setClickNickName(object1.getTitle())
                                    .build());
                        }
                    } else {
                        // A VIP-only video with vipLevel 0 or below logs a jump to the member
                        // center and opens the privilege center after a second login check; any
                        // other video opens PublicClassActivity.
                        if (object1.isVip() && Constants.User.vipLevel <= 0) {
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.VIP_CENTER_JUMP)
                                    .setExtendString("视频课程点击跳到会员")
                                    .setClickNickName(object1.getId() + "")
                                    .build());//视频课程点击跳会员
                            if (BaseApplication.checkLogin(getContext())) {
                                openActivity(NewestPrivilegeCenterActivity.class);
                            }
                        } else {
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName(Constants.StatisticsEventId.PUBLIC_CLASS_CLICK)
                                    .setId(object1.getId())
                                    .setClickNickName(object1.getTitle())
                                    .build());
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("id", object1.getId());
                            openActivity(PublicClassActivity.class, bundle1);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 1 column for item type 1 and 2 columns for every other type, so in the two-column
     * grid, course cards pair up while title rows fill the full width.
     */
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        int itemType = mainAdapter.getData().get(position).getItemType();
        return itemType != 1 ? 2 : 1;
    }

    /**
     * Stores the requested section in scrollPosition before posting, so showWebCourse can repeat
     * the scroll if the list is rebuilt later. The 100ms delay lets the adapter lay out new rows
     * before the scroll position is computed.
     */
    public void scrollToSectionDelayed(int index) {
        if (mainAdapter == null || recyclerView == null) {
            return;
        }
        scrollPosition = index;
        recyclerView.postDelayed(() -> {
            NewestMainCourseFragment.this.scrollToSection(index);
        }, 100);
    }

    /**
     * Only index 1 is mapped to a row: the first row of the web course section, found by skipping
     * the header and each earlier section's title row plus its items. With one header, five
     * boutique courses and four skill videos, the target is 1 + 6 + 5 = 12. Any other index, or
     * index 1 without web courses, scrolls to the first data row.
     */
    public final void scrollToSection(int index) {
        if (mainAdapter == null || recyclerView == null) {
            return;
        }
        int headerCount = mainAdapter.getHeaderLayoutCount();
        if (index == 1) {
            if (webCourseData != null && ArrayListUtil.isNotEmpty(webCourseData.getPurchaseCourseList())) {
                // Clearing the pending index here means showWebCourse will not repeat this scroll
                // after a later rebuild; it is cleared only when the web section exists.
                scrollPosition = 0;
                if (ArrayListUtil.isNotEmpty(boutiqueCourses)) {
                    headerCount = headerCount + boutiqueCourses.size() + 1;
                }
                if (ArrayListUtil.isNotEmpty(skillVideos)) {
                    headerCount = headerCount + skillVideos.size() + 1;
                }
                // Keeps the target no higher than the adapter position of the last data row, so
                // the scroll never aims past the list.
                if (headerCount >= mainAdapter.getHeaderLayoutCount() + mainAdapter.getData().size()) {
                    headerCount = mainAdapter.getHeaderLayoutCount() + mainAdapter.getData().size() - 1;
                }
            }
        }
        // The grid manager is a subclass of LinearLayoutManager, so this cast reaches
        // scrollToPositionWithOffset, which puts the target row 10px below the top.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            manager.scrollToPositionWithOffset(headerCount, 10);
        }
    }

    /**
     * Holds the section requested through scrollToSectionDelayed; any value above 0 makes
     * showWebCourse scroll again once fresh data arrives.
     */
    public int scrollPosition;

    private static void finishActivity(View view) {
        MyActivityManager.getInstance().finishActivity(NewestMainCourseActivity.class);
    }

    @Override
    public MainCoursePresenter createPresenter() {
        return new MainCoursePresenter(this);
    }

    @Override
    public void findViews(View view) {
        courseText = (TextView) view.findViewById(R.id.mCourseText);
        courseText2 = (TextView) view.findViewById(R.id.mCourseText2);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecycleView);
        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        happyLayout = (FrameLayout) view.findViewById(R.id.mRlHappy);
        homeHappy = (ImageView) view.findViewById(R.id.mIvHomeHappy);
        backGroup = (Group) view.findViewById(R.id.mGroupBack);
        backLeft = (ImageView) view.findViewById(R.id.mBtBackLeft);
        bannerGroup = (Group) view.findViewById(R.id.mBannerGroup);
        foregroundPager = (AutoViewPager) view.findViewById(R.id.mBvpForeground);
        indicatorView = (HomeBannerIndicatorView) view.findViewById(R.id.mIndicatorView);
    }

    /**
     * Each time the fragment becomes visible, the festival icon is shown or hidden by
     * AppUtils.isNotAuditDate(). The null check covers calls made before findViews has bound the
     * views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            LogUtil.d(tag, "onUserVisible");

            if (homeHappy != null) {
                if (AppUtils.isNotAuditDate()) {
                    homeHappy.setVisibility(View.VISIBLE);
                } else {
                    homeHappy.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void showBanner(ClassesBannerBean bean) {
        // Returns when the banner group is not bound or the fragment has no context, so a late
        // banner result does nothing.
        if (bannerGroup == null || getContext() == null) {
            return;
        }

        // A non-empty banner list switches the header to white text over a background image; an
        // empty or null result reverts to black text on a transparent background.
        if (bean != null && ArrayListUtil.isNotEmpty(bean.getData())) {
            bannerGroup.setVisibility(View.VISIBLE);

            courseText.setTextColor(Color.WHITE);
            courseText2.setTextColor(Color.WHITE);
            backLeft.setColorFilter(Color.WHITE);
            ptrLayout.setBackgroundResource(R.drawable.bg_newest_home_2);
            // The pager is set up only on the first non-empty result; later results just hand the
            // new list to the existing adapter.
            if (foregroundAdapter != null) {
                foregroundAdapter.setBanners(bean.getData());
            } else {
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) foregroundPager.getLayoutParams();
                // The banner height follows the screen width at a fixed ratio: a 1080px wide
                // screen gives (int)(1080 * 0.573333) = 619px.
                linearParams.height = (int) (DensityUtil.getScreenWidth(getContext()) * 0.573333);
                foregroundPager.setLayoutParams(linearParams);

                ViewPagerScroller scroller = new ViewPagerScroller(getContext(), new LinearInterpolator());
                scroller.setScrollDuration(500);
                scroller.initViewPagerScroll(foregroundPager);

                foregroundAdapter = new ForegroundAdapter(bean.getData(), 0);
                foregroundAdapter.setEventId(Constants.StatisticsEventId.COURSE_BANNER_CLICK);
                foregroundPager.setAdapter(foregroundAdapter);

                // When the adapter reports Integer.MAX_VALUE pages, the pager starts at ten times
                // the banner count so the user can also swipe backwards; with 3 banners it starts
                // at item 30.
                if (foregroundAdapter.getCount() == Integer.MAX_VALUE) {
                    foregroundPager.setCurrentItem(bean.getData().size() * 10, false);
                }

                foregroundPager.setClipToPadding(false);
                foregroundPager.setClipChildren(false);
                foregroundPager.setPageTransformer(true, new CoverFlowTransformer());

                indicatorView.bindViewPager(foregroundPager, bean.getData().size());
            }

        } else {
            ptrLayout.setBackgroundColor(getResources().getColor(R.color.transparent, getContext().getTheme()));

            bannerGroup.setVisibility(View.GONE);

            courseText.setTextColor(Color.BLACK);
            courseText2.setTextColor(Color.BLACK);
            backLeft.setColorFilter(Color.BLACK);
        }
    }

    @Override
    public void showFestivalAd(FestivalAdBean bean) {
        // A missing result only resets prizeOpen to 0 and keeps the other static fields, which is
        // enough to hide the icon below. A present result overwrites all eight fields, which
        // onFestivalAdClick reads later.
        if (bean == null || bean.getData() == null) {
            Constants.FestivalADCourse.prizeOpen = 0;
        } else {
            Constants.FestivalADCourse.prizeImage = bean.getData().getPrizeImage();
            Constants.FestivalADCourse.jumpUrl = bean.getData().getJumpUrl();
            Constants.FestivalADCourse.extendString = bean.getData().getExtendString();
            Constants.FestivalADCourse.miniProgramPath = bean.getData().getMiniprogramPath();
            Constants.FestivalADCourse.buttonText = bean.getData().getButton();
            Constants.FestivalADCourse.prizeOpen = bean.getData().getPrizeOpen();
            Constants.FestivalADCourse.id = bean.getData().getId();
            Constants.FestivalADCourse.title = bean.getData().getTitle();
        }
        // The icon is shown only when prizeOpen is exactly 1 and an image URL is present.
        if (Constants.FestivalADCourse.prizeOpen == 1 && !TextUtils.isEmpty(Constants.FestivalADCourse.prizeImage)) {
            happyLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(homeHappy, Constants.FestivalADCourse.prizeImage);
        } else {
            happyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The text argument is not used; any call hides the reservation area in the header.
     */
    @Override
    public void showText(String text) {
        if (headHolder != null && headHolder.reservationGroup != null) {
            headHolder.reservationGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewestCourse(HomeNewestCourseBean bean) {
        if (headHolder == null || headHolder.reservationGroup == null) {
            return;
        }
        // A null or empty result is routed through showText, which hides the reservation area.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            showText("");
            return;
        }

        headHolder.reservationGroup.setVisibility(View.VISIBLE);

        // The list is refilled in place because OpenCourseAdapter holds this same instance.
        newestCourses.clear();
        newestCourses.addAll(bean.getData());
        openCourseAdapter.notifyDataSetChanged();
        updateHeadInfo();

        // After a 200ms delay the list scrolls back to the top. The offscreen limit equals the
        // course count, so the pager keeps every page alive.
        recyclerView.postDelayed(this::scrollListToTop, 200);
        headHolder.pager.setOffscreenPageLimit(newestCourses.size());
    }

    @Override
    public void showData(BaseData bean) {
        // Adds one to the people count of the course on the current pager page, then redraws the
        // header; with no courses or no header only the redraw runs.
        if (ArrayListUtil.isNotEmpty(newestCourses) && headHolder != null && headHolder.pager != null) {
            //当前课程的预约人数加1
            HomeNewestCourseBean.DataBean djhCourseItem = newestCourses.get(headHolder.pager.getCurrentItem());
            if (djhCourseItem != null) {
                newestCourses.get(headHolder.pager.getCurrentItem()).setPeople(djhCourseItem.getPeople() + 1);
            }
        }

        updateHeadInfo();
    }

    @Override
    public void showMenu(JianYaMenuBean bean) {
        //处理数据接口返回
        List<JianYaMenuBean.DataBean> items = new ArrayList<>();
        // Cloud items are merged by index onto the local defaults. With six cloud items, the four
        // defaults take the first four cloud items' non-empty fields and the last two are appended
        // as they are, typed as 6. With two cloud items, only two merged defaults are shown and
        // the other defaults are dropped.
        List<JianYaMenuBean.DataBean> localItem = createMenuItems();
        //接口返回为空的时候显示全部的item
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            items.addAll(localItem);
        } else {
            for (int i = 0; i < bean.getData().size(); i ++) {
                JianYaMenuBean.DataBean cloudMenuBean = bean.getData().get(i);
                if (i < localItem.size()) {
                    JianYaMenuBean.DataBean menuBean = localItem.get(i);
                    // Merging into the local item keeps its click key, default image, item type
                    // and login flag, which the cloud item does not supply here.
                    mergeMenuBean(cloudMenuBean, menuBean);
                    items.add(menuBean);
                } else {
                    cloudMenuBean.setItemType(6);
                    items.add(cloudMenuBean);
                }
            }
        }
        if (menuAdapter != null) {
            menuAdapter.replaceData(items);
        }
    }

    @Override
    public void showCourseListPage(CourseListInfoBean bean, int code) {
        if (ptrLayout != null) {
            // The refresh header is released on each step, not only on the last one.
            ptrLayout.refreshComplete();
        }
        if (code == 1) { //加载精品课程
            if (bean != null) {
                boutiqueCourses = (List) bean.getData();
            }
            presenter.loadCourseList(2);
        } else { //加载技巧视频
            if (bean != null) {
                skillVideos = (List) bean.getData();
            }
            presenter.loadWebCourse();
        }
    }

    /**
     * First display of the fragment runs the same reload as a manual pull.
     */
    @Override
    public void lazyLoad() {
        reloadData();
    }

    @Override
    public void onError(String msg) {
        // Releasing the refresh header here keeps a failed request from leaving the pull-down
        // spinner open.
        showToast(msg);
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * Does nothing until a presenter exists. Otherwise it clears the three section caches, starts
     * the course chain with list 1, and loads the festival ad, newest courses and banner alongside
     * it.
     */
    private void reloadData() {
        if (presenter != null) {
            boutiqueCourses = null;
            skillVideos = null;
            webCourseData = null;
            presenter.loadCourseList(1);
            presenter.loadFestivalAd();
            presenter.loadNewestCourses();
            presenter.loadBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Last step of the course chain. The list is rebuilt even when the bean is null, so a failed
     * web course request still shows the two earlier sections.
     */
    @Override
    public void showWebCourse(WebCourseBean bean) {
        if (bean != null) {
            webCourseData = bean.getData();
        }
        refreshCourseList();
        if (scrollPosition > 0) {
            scrollToSectionDelayed(scrollPosition);
        }
    }

    /**
     * Rebuilds the whole list in a fixed order: title row plus boutique items, then title row plus
     * skill videos, then the web course section. scrollToSection counts one title row for each of
     * the first two sections, so changing this order or the title rows changes its target.
     */
    public final void refreshCourseList() {
        mainAdapter.replaceData(new ArrayList<>());

        if (ArrayListUtil.isNotEmpty(boutiqueCourses)) {
            mainAdapter.addData(new MainCourseData.TitleBeanClass("精品微课","| 付费课包","查看全部", true));
            mainAdapter.addData(boutiqueCourses);
        }

        if (ArrayListUtil.isNotEmpty(skillVideos)) {
            mainAdapter.addData(new MainCourseData.TitleBeanClass("技巧视频","| 题型讲解","查看全部", false));
            mainAdapter.addData(skillVideos);
        }

        if (webCourseData != null && ArrayListUtil.isNotEmpty(webCourseData.getPurchaseCourseList())) {
            if (!TextUtils.isEmpty(webCourseData.getTitle())) {
                // The web section's title row is added only when the title is non-empty; its items
                // are added either way.
                mainAdapter.addData(new MainCourseData.TitleBeanClass(webCourseData.getTitle(),"| 老师带学",""));
            }
            mainAdapter.addData(webCourseData.getPurchaseCourseList());
        }

    }

    /**
     * 用接口返回的非空字段覆盖本地默认菜单项
     */
    public final void mergeMenuBean(JianYaMenuBean.DataBean cloudBean, JianYaMenuBean.DataBean defaultBean) {
        // Each non-empty cloud field replaces the matching field on the default bean in place;
        // empty cloud fields keep the default value.
        if (!TextUtils.isEmpty(cloudBean.getTitle())) {
            defaultBean.setTitle(cloudBean.getTitle());
        }
        if (!TextUtils.isEmpty(cloudBean.getSubTitle())) {
            defaultBean.setSubTitle(cloudBean.getSubTitle());
        }
        if (!TextUtils.isEmpty(cloudBean.getImg())) {
            defaultBean.setImg(cloudBean.getImg());
        }
        if (!TextUtils.isEmpty(cloudBean.getJumpUrl())) {
            defaultBean.setJumpUrl(cloudBean.getJumpUrl());
        }
    }

    /**
     * 创建本地默认的菜单项
     */
    public final List<JianYaMenuBean.DataBean> createMenuItems() {
        // Builds four fixed menu items, all with item type 6 and the same click analytics key.
        // Each carries a local image used as its default image; the last two also require login
        // before their link opens.
        List<JianYaMenuBean.DataBean> items = new ArrayList<>();

        JianYaMenuBean.DataBean jianYaItemA = new JianYaMenuBean.DataBean();
        jianYaItemA.setTitle("了解雅思");
        jianYaItemA.setSubTitle("观看视频");
        jianYaItemA.setImg("https://res.example/ielts/common/20241111/1731314962352.png");
        jianYaItemA.setJumpUrl("alpacaielts://open/allClass");
        jianYaItemA.setClickUMKey(Constants.StatisticsEventId.COURSE_MENU_CLICK);
        jianYaItemA.setImgDefault(R.mipmap.ic_home_zxk);
        jianYaItemA.setItemType(6);
        items.add(jianYaItemA);

        JianYaMenuBean.DataBean jianYaItemB = new JianYaMenuBean.DataBean();
        jianYaItemB.setTitle("1V1诊断课");
        jianYaItemB.setSubTitle("专属计划");
        jianYaItemB.setImg("https://res.example/ielts/common/20241111/1731314977929.png");
        jianYaItemB.setJumpUrl("alpacaielts://open/alpacaclass?isRoll=1&isPush=1");
        jianYaItemB.setClickUMKey(Constants.StatisticsEventId.COURSE_MENU_CLICK);
        jianYaItemB.setImgDefault(R.mipmap.ic_home_tyk);
        jianYaItemB.setItemType(6);
        items.add(jianYaItemB);

        JianYaMenuBean.DataBean jianYaItemC = new JianYaMenuBean.DataBean();
        jianYaItemC.setTitle("全科训练营");
        jianYaItemC.setSubTitle("免费参加");
        jianYaItemC.setImg("https://res.example/ielts/common/20241111/1731314990323.png");
        jianYaItemC.setJumpUrl("alpacaielts://open/vip?isLastIndex=true");
        jianYaItemC.setClickUMKey(Constants.StatisticsEventId.COURSE_MENU_CLICK);
        jianYaItemC.setImgDefault(R.mipmap.ic_home_dafw);
        jianYaItemC.setItemType(6);
        jianYaItemC.setIsNeedLogin(1);
        items.add(jianYaItemC);

        JianYaMenuBean.DataBean jianYaItemD = new JianYaMenuBean.DataBean();
        jianYaItemD.setTitle("小鹿屠鸭课");
        jianYaItemD.setSubTitle("助你上岸");
        jianYaItemD.setImg("https://res.example/ielts/common/20241111/1731315003277.png");
        jianYaItemD.setJumpUrl("alpacaielts://tabbar?index=1&isRoll=1");
        jianYaItemD.setClickUMKey(Constants.StatisticsEventId.COURSE_MENU_CLICK);
        jianYaItemD.setImgDefault(R.mipmap.ic_home_zxcp);
        jianYaItemD.setItemType(6);
        jianYaItemD.setIsNeedLogin(1);
        items.add(jianYaItemD);

        return items;
    }

    public final void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type check skips rows of any other type that the menu adapter might hold, so only
        // menu beans reach the cast.
        if (adapter.getItem(position) instanceof JianYaMenuBean.DataBean) {
            JianYaMenuBean.DataBean bean = (JianYaMenuBean.DataBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }


            // Items flagged as needing login stop here when the user is not logged in.
            if (bean.isNeedLogin()) {
                if (!BaseApplication.checkLogin(getContext())) {
                    return;
                }
            }

            if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                // Links containing "shadowfollowing" first require a target score; without one,
                // the user is sent to the score selection screen and the link is not opened.
                if (bean.getJumpUrl().contains("shadowfollowing")) {
                    if (TextUtils.isEmpty(Constants.User.targetScore)) {//如果没有考试信息，进入设置考试信息页面
                        ShadowListenSelectScoreActivity.start(getActivity());
                        return;
                    }
                }

                // The red point count is stored per menu id. A positive count is overwritten with
                // -1 when the item is tapped, and zero or negative values are left as they are.
                int redCount = (int) SharedPreferenceUtil.getInstance().getNotClear(Constants.SP.MENU_RED_POINT_KEY + bean.getId(), 0);
                if (redCount > 0) {
                    SharedPreferenceUtil.getInstance().putNotClear(Constants.SP.MENU_RED_POINT_KEY + bean.getId(), -1);
                }
                SimpleUtils.onAvClick(bean.getJumpUrl(), bean.getTitle(), "", "", "", bean.getTitle(), false, 0, "", "", bean.getClickUMKey());
            }
        }
    }

    private View createEmptyFooter() {
        // Inflated without a parent, so the adapter supplies the layout params when it adds the
        // footer.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_footer, null, false);
    }

    private View createHeaderView() {
        // The header's pager is tied to ptrLayout, so a pull started on the pager goes through the
        // refresh layout's touch handling. The pager's adapter is built on the shared
        // newestCourses list.
        View headerView = View.inflate(getContext(), R.layout.item_main_course_page_head, null);
        headHolder = new HeadHolder(headerView);
        headHolder.pager.setTouchPtrFrameLayout(ptrLayout);

        openCourseAdapter = new OpenCourseAdapter(getContext(), newestCourses);
        headHolder.pager.setAdapter(openCourseAdapter);
        headHolder.pager.setPageTransformer(true, new ZoomOutPageTransformer());
        headHolder.pager.setClipChildren(false);

        ConstraintLayout.LayoutParams otherParams = (ConstraintLayout.LayoutParams) headHolder.titleText.getLayoutParams();
        // Header sizes scale with the screen width. On a 1080px screen: title bottom margin 43px,
        // background height 463px, next button width 401px, and pager margins of 86px left, 46px
        // top and 28px bottom.
        otherParams.bottomMargin = (int) (ScreenUtils.getScreenWidth(context) * 0.04);
        headHolder.titleText.setLayoutParams(otherParams);

        ConstraintLayout.LayoutParams headParams = (ConstraintLayout.LayoutParams) headHolder.bgImage.getLayoutParams();
        headParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.4293333);
        headHolder.bgImage.setLayoutParams(headParams);

        ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) headHolder.nextButton.getLayoutParams();
        arrowParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.372);
        headHolder.nextButton.setLayoutParams(arrowParams);

        ConstraintLayout.LayoutParams livePagerParams = (ConstraintLayout.LayoutParams) headHolder.pager.getLayoutParams();
        livePagerParams.leftMargin = (int) (ScreenUtils.getScreenWidth(context) * 0.08);
        // The pager's right margin equals the next button's width, so pages end where the button
        // begins.
        livePagerParams.rightMargin = arrowParams.width;
        livePagerParams.topMargin = (int) (ScreenUtils.getScreenWidth(context) * 0.0426);
        livePagerParams.bottomMargin = (int) (ScreenUtils.getScreenWidth(context) * 0.0266667);
        headHolder.pager.setLayoutParams(livePagerParams);

        headHolder.pager.setPageMargin(DensityUtil.dip2px(getContext(), 5));
        headHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing page swaps the header title and teacher image to the newly selected
                // course.
                updateHeadInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        menuAdapter = new HomeJianYaMenuAdapter(new ArrayList<>());
        // The adapter's span count and the grid manager both use 4 so the menu lays out four items
        // per row.
        menuAdapter.setSpanCount(4);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        headHolder.menuRecycler.setLayoutManager(layoutManager);
        headHolder.menuRecycler.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(
                (adapter12, view, position) -> NewestMainCourseFragment.this.onMenuItemClick(adapter12, view, position));

        return headerView;
    }

    public final void scrollListToTop() {
        // Used after new newest-course data arrives, so the refreshed header is brought back into
        // view.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Records a "float" user operation first. A client link containing "open/information" posts
     * its own click event, routes to the welfare page and stops there. Otherwise the jump URL is
     * used, falling back to the mini program path, and nothing opens when both are empty.
     */
    private void onFestivalAdClick(View view) {
        EventBus.getDefault().post(new SaveUserOperationEvent("float", Constants.FestivalADCourse.extendString));
        String jumpUrl = "";
        if (!TextUtils.isEmpty(Constants.FestivalADCourse.jumpUrl)) { //跳客户端
            if (Constants.FestivalADCourse.jumpUrl.contains("open/information")) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.FESTIVAL_AD_INFORMATION_CLICK)
                        .setId(Constants.FestivalADCourse.id)
                        .setClickNickName(Constants.FestivalADCourse.title)
                        .setExtendString(Constants.FestivalADCourse.extendString)
                        .build());
                ARouter.getInstance().build("/Welfare/Receive").navigation();
                return;
            } else {
                jumpUrl = Constants.FestivalADCourse.jumpUrl;
            }
        }

        jumpUrl = TextUtils.isEmpty(jumpUrl) ? Constants.FestivalADCourse.miniProgramPath : jumpUrl;
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        MobclickAgent.onEvent(getContext(), Constants.StatisticsEventId.FESTIVAL_AD_CLICK, jumpUrl);
        SimpleUtils.onAvClick(jumpUrl,
                Constants.FestivalADCourse.title,
                "",
                Constants.FestivalADCourse.buttonText,
                Constants.FestivalADCourse.miniProgramPath,
                Constants.FestivalADCourse.extendString,
                false,
                Constants.FestivalADCourse.id,
                "",
                "",
                Constants.StatisticsEventId.FESTIVAL_AD_CLICK);
    }

    /**
     * The main thread delivery lets reloadData touch the views; any successful payment reloads
     * every section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        reloadData();
    }

    /**
     * This event is posted by the header's reservation click for courses not yet reserved; the
     * presenter then loads data for that lesson id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userReservedLesson(ReservedLessonEvent event) {
        if (presenter != null) {
            presenter.loadData(event.getLessonId());
        }
    }

    /**
     * Inner class, so its click handler reads the fragment's headHolder and newestCourses directly
     * instead of its own fields.
     */
    public class HeadHolder {

        public RoundedImageView bgImage;
        public PtrFrameViewPager pager;
        public TextView titleText;
        public View nextButton;
        public TextView reservationButton;
        public Group reservationGroup;
        public NestedRecyclerView menuRecycler;

        public HeadHolder(View view) {
            bgImage = view.findViewById(R.id.mIvBg);
            pager = view.findViewById(R.id.mAutoViewPager);
            titleText = view.findViewById(R.id.mTvTitle);
            nextButton = view.findViewById(R.id.mBtNext);
            reservationButton = view.findViewById(R.id.mBtReservation);
            menuRecycler = view.findViewById(R.id.mRvMenu);
            reservationGroup = view.findViewById(R.id.mGReservation);

            reservationButton.setOnClickListener(this::onHeadClick);
            nextButton.setOnClickListener(this::onHeadClick);
        }

        /**
         * The next button moves one page forward and then acts as a reservation click on the new
         * page. With three courses and page 0 showing, it selects page 1 and opens that course; on
         * the last page it does nothing.
         */
        public void onHeadClick(View view) {
            switch (view.getId()) {
                case R.id.mBtNext: {
                    int position = headHolder.pager.getCurrentItem() + 1;
                    if (position < newestCourses.size()) {
                        headHolder.pager.setCurrentItem(position, true);
                        onHeadClick(headHolder.reservationButton);
                    }
                }
                break;
                case R.id.mBtReservation: {
                    HomeNewestCourseBean.DataBean djhCourseItem = null;
                    // The bounds check guards against a pager index outside the course list; an
                    // empty list returns before anything is posted.
                    if (headHolder.pager.getCurrentItem() >= 0 && headHolder.pager.getCurrentItem() < newestCourses.size()) {
                        djhCourseItem = newestCourses.get(headHolder.pager.getCurrentItem());
                    }
                    if (djhCourseItem == null) {
                        return;
                    }
                    // The reserve event is posted only when reserved is not 1, but the course link
                    // opens either way. The id string is parsed with Integer.parseInt, so a
                    // non-numeric id throws NumberFormatException at this point.
                    if (djhCourseItem.getReserved() != 1) {
                        EventBus.getDefault().post(new ReservedLessonEvent(Integer.parseInt(djhCourseItem.getId())));
                    }
                    SimpleUtils.onAvClick(djhCourseItem.getUrl(),
                            TextUtils.isEmpty(djhCourseItem.getTitle()) ? context.getResources().getString(R.string.app_name)
                                    : djhCourseItem.getTitle(),
                            "",
                            djhCourseItem.getBtnText(),
                            djhCourseItem.getMiniprogramPath(),
                            djhCourseItem.getExtendString(),
                            false,
                            Integer.parseInt(djhCourseItem.getId()),
                            "",
                            "",
                            Constants.StatisticsEventId.NEWEST_COURSE_RESERVE_CLICK);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the course on the current pager page and shows its title, or an empty title, along
     * with its teacher image with 15dp corners. It has no null check on headHolder, so it relies
     * on createHeaderView having run; an out-of-range page leaves the previous title and image in
     * place.
     */
    public final void updateHeadInfo() {
        HomeNewestCourseBean.DataBean djhCourseItem = null;
        if (headHolder.pager.getCurrentItem() >= 0 && headHolder.pager.getCurrentItem() < newestCourses.size()) {
            djhCourseItem = newestCourses.get(headHolder.pager.getCurrentItem());
        }
        if (null != djhCourseItem) {
            if (!TextUtils.isEmpty(djhCourseItem.getTitle())) {
                headHolder.titleText.setText(djhCourseItem.getTitle());
            } else {
                headHolder.titleText.setText("");
            }

            ImageLoader.getInstance().loadRoundImage(headHolder.bgImage, djhCourseItem.getTeacherImg(),
                    DensityUtil.dip2px(context, 15f));
        }
    }

}
