/*
 * Shows the classes tab as a pull-to-refresh list of course videos. Its header holds a title
 * offset below the status bar, a banner pager, a target-day button and a two-column featured list.
 * A refresh starts automatically 100 ms after setup and asks the presenter for the banner and the
 * featured list. showTopClasses then requests the videos, so here videos follow the featured list.
 * Each result callback catches its own exceptions, and the refresh indicator is closed by
 * showTopClasses, showVideoList or onError.
 */
package com.torbebex.client.ui.course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.ui.course.activity.CourseDetailActivity;
import com.torbebex.client.ui.course.adapter.ClassesItemAdapter;
import com.torbebex.client.ui.course.adapter.ClassesTopAdapter;
import com.torbebex.client.ui.course.contract.ClassesNewContract;
import com.torbebex.client.ui.course.presenter.ClassesNewPresenter;
import com.torbebex.client.ui.home.widgets.banner3d.ForegroundAdapter;
import com.torbebex.client.ui.me.activity.AllCoursesActivity;
import com.torbebex.client.ui.me.activity.SetPreparationTargetActivity;
import com.torbebex.client.widgets.AutoViewPager;
import com.torbebex.client.widgets.ViewPagerScroller;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are public and filled by bindViews, createHeaderView and initRecyclerView, not by a
 * constructor.
 */
@SuppressLint("NonConstantResourceId")
public class ClassesNewFragment extends BaseFragment<ClassesNewPresenter> implements ClassesNewContract.View {

    public RecyclerView courseListView;
    public PtrClassicFrameLayout refreshLayout;

    public AutoViewPager bannerPager;
    public HomeBannerIndicatorView bannerIndicator;
    public RelativeLayout targetDayLayout;
    public TextView targetDayText;

    /**
     * Both adapters are created in initRecyclerView before the header is built, because
     * createHeaderView attaches topAdapter to the header grid and registers its click listener.
     */
    public ClassesTopAdapter topAdapter;
    public ClassesItemAdapter itemAdapter;

    /**
     * Backing list handed to each new ForegroundAdapter; showBanner clears and refills this same
     * instance before initBannerView builds a fresh adapter.
     */
    public final List<BannerBean> banners = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle; nothing here reads arguments.
     */
    public static ClassesNewFragment newInstance() {
        Bundle args = new Bundle();
        ClassesNewFragment fragment = new ClassesNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ClassesNewPresenter createPresenter() {
        return new ClassesNewPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }

    /**
     * Needs bindViews to have assigned courseListView and refreshLayout. The auto refresh is only
     * posted here and runs 100 ms later, so the adapters and header set up just after it already
     * exist when it fires.
     */
    @Override
    public void initViews(View view) {
        // 消除列表滚动条
        courseListView.setScrollBarSize(0);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void bindViews(View view) {
        courseListView = (RecyclerView) view.findViewById(R.id.rv_course_list);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrframe);
    }

    /**
     * Empty: the first load comes from the auto refresh posted in initRefreshLayout.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Inflates the list header and keeps its banner, indicator and target-day views in fields for
     * later callbacks; topAdapter must already exist.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.item_classes_head, null);
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(getContext(), 2);
        RecyclerView recyclerView = headerView.findViewById(R.id.mVideo);
        bannerPager = headerView.findViewById(R.id.bvp_foreground);
        bannerIndicator = headerView.findViewById(R.id.indicator_view);
        targetDayLayout = headerView.findViewById(R.id.bt_target_day);
        targetDayText = headerView.findViewById(R.id.tv_target_day);
        TextView top = headerView.findViewById(R.id.tv_top);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top.getLayoutParams();
        // Puts the title below the status bar plus 20 dp; a 72 px status bar at density 3 gives 72
        // + 60 = 132 px.
        params.topMargin = StatusBarUtil.getStatusBarHeight(BaseApplication.getAppContext()) + DensityUtil.dip2px(getContext(), 20);
        top.setLayoutParams(params);

        targetDayLayout.setOnClickListener(this::onTargetDayClick);
        TextView more = headerView.findViewById(R.id.mMore);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemChildClickListener(this::onTopItemClick);
        more.setOnClickListener(this::onMoreClick);

        return headerView;
    }

    private void initRefreshLayout() {
        refreshLayout.setResistance(4f);
        // 显示下拉高度/Header高度  满足    > ratio 时可以释放刷新
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Keeps horizontal swipes, such as those on the banner pager, from starting a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the course list itself rather than the given content view, so a pull
                // starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, courseListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Banner and featured list load together; the video load follows from
                // showTopClasses, which also closes the indicator unless onError does.
                if (presenter != null) {
                    presenter.loadBanner();
                    presenter.loadTop();
                }
            }
        });
        // 更新时间
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // The header takes 200 ms to spring back after release and 1000 ms to close once the
        // refresh completes. With pull-to-refresh off, the refresh fires on release, and the
        // header stays shown while loading.
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // 自动刷新
        refreshLayout.postDelayed(() -> triggerAutoRefresh(), 100);
    }

    private void initRecyclerView() {
        // 设置适配器
        itemAdapter = new ClassesItemAdapter(new ArrayList<>());
        // Adapters start with empty lists and are filled by replaceData in the show callbacks.
        topAdapter = new ClassesTopAdapter(new ArrayList<>());
        courseListView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseListView.setAdapter(itemAdapter);
        // The header is built only after topAdapter exists; swapping the order would bind a null
        // adapter to the featured grid.
        View headerView = createHeaderView();
        itemAdapter.setHeaderView(headerView);
    }

    private void triggerAutoRefresh() {
        // Skips the delayed refresh if refreshLayout is null when the posted task runs.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Rebuilds the banner pager from the current banners list; it needs createHeaderView to have
     * set bannerPager and bannerIndicator.
     */
    public final void initBannerView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        // The banner height is 0.265 of the screen width minus 28 dp: on a 1080 px screen at
        // density 3, (1080 - 84) × 0.265 = 263.94, cast to 263 px.
        int height = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(getContext(), 28);
        params.height = (int) ((height) * 0.265F);
        bannerPager.setLayoutParams(params);
        // Each page change becomes a 500 ms linear scroll.
        ViewPagerScroller pagerScroller = new ViewPagerScroller(getContext(), new LinearInterpolator());
        pagerScroller.setScrollDuration(500);
        pagerScroller.initViewPagerScroll(bannerPager);
        ForegroundAdapter bannerAdapter = new ForegroundAdapter(banners);
        bannerPager.setAdapter(bannerAdapter);
        // When the adapter reports Integer.MAX_VALUE pages, the pager starts at ten times the
        // banner count, such as 30 for three banners, which leaves pages to swipe back into.
        // Otherwise it stays on the first page.
        if (bannerAdapter.getCount() == Integer.MAX_VALUE) {
            bannerPager.setCurrentItem(banners.size() * 10, false);
        }
        // The indicator gets the real banner count, not the adapter's page count.
        bannerIndicator.bindViewPager(bannerPager, banners.size());
    }

    /**
     * Logs an analytics event on every click but opens the target screen only when checkLogin
     * passes. It passes the last stored target JSON under the key jsonString.
     */
    public final void onTargetDayClick(View view) {
        MobclickAgent.onEvent(getContext(), "classes_target_day");
        if (BaseApplication.checkLogin(getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("jsonString", BaseApplication.targetDayJson);
            openActivity(SetPreparationTargetActivity.class, bundle);
        }
    }

    /**
     * The position is sent as a string event label; a null item from getItem ends the click
     * without opening a detail screen.
     */
    public final void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(getContext(), "class_top_click", position + "");
        ClassesTopBean.DataBean item = topAdapter.getItem(position);
        if (item == null) {
            return;
        }
        CourseDetailActivity.launch(context, item.getId());
    }

    public final void onMoreClick(View view) {
        AllCoursesActivity.start(getContext());
    }

    @Override
    public void showBanner(ClassesBannerBean bannerBean) {
        try {
            // Missing or empty data hides the pager with INVISIBLE, which keeps its space in the
            // header and leaves the previous banners and adapter unchanged.
            if (bannerBean == null || bannerBean.getData() == null || bannerBean.getData().size() <= 0) {
                bannerPager.setVisibility(View.INVISIBLE);
                return;
            }
            banners.clear();
            if (bannerPager == null) {
                return;
            }
            bannerPager.setVisibility(View.VISIBLE);
            banners.addAll((Collection) bannerBean.getData());
            // Every non-empty result builds a new adapter and scroller for the pager.
            initBannerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the featured list only when data is present, but it always closes the refresh and
     * requests videos, so a null result still leads to a video load.
     */
    @Override
    public void showTopClasses(ClassesTopBean classesTopBean) {
        try {
            if (classesTopBean != null && classesTopBean.getData() != null) {
                topAdapter.replaceData(classesTopBean.getData());
            }
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
            }

            if (null != presenter)
                presenter.loadVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message and closes the refresh indicator; it starts no video load, so the video
     * list stays as it was.
     */
    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Null data returns early without closing the refresh indicator, while an empty list clears
     * the adapter and caches nothing.
     */
    @Override
    public void showVideoList(ClassesVideoBean classesVideoBean) {
        try {
            if (classesVideoBean == null || classesVideoBean.getData() == null) {
                return;
            }
            itemAdapter.replaceData(classesVideoBean.getData());
            for (int i = 0; i < classesVideoBean.getData().size(); i++) {
                // Caches a reduced bean holding only the title and families as JSON under
                // "videoTypeList" plus the item id. For id 5 the key is videoTypeList5, and a
                // repeated id overwrites the earlier entry.
                ClassesVideoBean.DataBean dataBean = new ClassesVideoBean.DataBean();
                dataBean.setTitle(classesVideoBean.getData().get(i).getTitle());
                dataBean.setFamilys(classesVideoBean.getData().get(i).getFamilys());
                SharedPreferenceUtil.getInstance()
                        .put("videoTypeList" + classesVideoBean.getData().get(i).getId(), GsonUtil.toJson(dataBean));
            }
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置备考目标日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent targetDayEvent) {
        // EventBus runs this on the main thread. Storing the JSON in BaseApplication makes the
        // next target-day click pass the new value, and the label updates only once the header
        // exists.
        BaseApplication.targetDayJson = targetDayEvent.getJsonString();
        if (targetDayText != null) {
            targetDayText.setText(targetDayEvent.getDayText());
        }
    }
}
