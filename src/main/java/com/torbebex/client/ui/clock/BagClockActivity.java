/*
 * Runs the lucky-bag check-in campaign screen. A progress overlay driven by handler message 87
 * covers the first load, while onResume calls refreshData and the presenter answers through
 * showClockUser. showClockUser flattens the stages into stageList, rebuilds the BagView markers,
 * picks currentStage, then positions the icon frame and builds the two-tab pager. Sharing a bag
 * runs showShareDialog, shareToWeChat and presenter.shareClock, and showShareResult stores
 * pendingStageId. The next onResume turns that id into acceptPrize, whose callback showAcceptPrize
 * shows the gift dialog and reloads. stageList, data, currentStage and giftsHeight are shared by
 * these callbacks, and refreshData must reset currentStage before each showClockUser.
 */
package com.torbebex.client.ui.clock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.NetImageSizeUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.SystemHelper;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.slidingtab.MySegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.entity.clock.AcceptPrizeData;
import com.torbebex.client.entity.clock.BagClockBean;
import com.torbebex.client.ui.clock.adapter.ClockGiftAdapter;
import com.torbebex.client.ui.clock.adapter.ClockStepAdapter;
import com.torbebex.client.ui.clock.adapter.ClockStepDayAdapter;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenListActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenSelectScoreActivity;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.widgets.BagView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡活动页面（福袋打卡活动）
 */
@SuppressLint("NonConstantResourceId")
public class BagClockActivity extends BaseActivity<BagClockPresenter> implements BagClockContract.View {

    //=============================常量与状态=============================
    public final int MAX_PROGRESS = 1000; // 进度上限，用于加载动画
    /**
     * Raised by 20 on each message 87, which is re-sent every 20ms; the overlay is hidden on the
     * tick that passes 1000, the 51st tick at 1020, so the animation lasts just over a second.
     */
    public int progress; // 当前进度（加载动画）
    /**
     * refreshData puts this back to -2 so showClockUser recomputes it; refreshBagPosition does
     * nothing for any negative value, and showClockUser assigns 20 when no step has status 0.
     */
    public int currentStage = -2; // 当前福袋阶段（-2: 未初始化, -1: 不显示当前福袋, >=0: 福袋索引）

    //=============================元素=============================
    public ImageView backgroundImage, titleImage, backButton, addressImage, askImage, goClockImage,
            iconBackground, iconImage, image1, image2, yunImage;
    /**
     * Made visible and first placed by positionBagsAfterLayout, then moved onto the current step
     * by refreshBagPosition.
     */
    public FrameLayout iconFrame;
    /**
     * showClockUser adds BagView children here and removes only BagView children before re-adding
     * them, so any other children stay in place.
     */
    public ConstraintLayout bagContainer, loadingLayout;
    public NestedScrollView scrollView;
    public MySegmentTabLayout tabLayout;
    /**
     * stepViewPager is not looked up in findViews; it is found inside the first outer page when
     * the outer pager builds that page, so it stays null until then.
     */
    public CustomViewPager viewPager, stepViewPager;
    public LinearLayout bottomLayout;
    public ProgressBar loadingBar;
    public TextView progressText;

    //=============================数据与计算相关=============================
    public long startTime;
    /**
     * In pixels. It is reset to 0 before each background calculation, and any value not above 0
     * makes the gifts tab fall back to 1155dp.
     */
    public int giftsHeight;// 礼物区高度
    /**
     * Replaced on each showClockUser that has stages; read by both pager adapters, the click
     * handlers and calculateGiftsHeight.
     */
    public BagClockBean.DataBean data;// 打卡活动数据

    /**
     * Flattened in server order from every ActivityStageList's domain list, so its indexes are the
     * positions given to BagView.bind and the values currentStage takes.
     */
    public List<BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean> stageList = new ArrayList<>(); // 福袋阶段列表，用于数据存储和索引访问
    /**
     * Set by showShareResult, turned into an acceptPrize call by the next onResume and reset to -1
     * in showAcceptPrize; while it is not -1, onResume skips its own reload because
     * showAcceptPrize reloads.
     */
    public int pendingStageId = -1; // 待领取的福袋ID
    /**
     * Only the gift dialog is kept here; showGiftDialog dismisses the previous one before
     * replacing it, and the close and get handlers dismiss whatever this field holds.
     */
    public Dialog dialog;
    /**
     * Stays -1 until a step is tapped in the grid; after that pagerAdapter keeps the inner pager
     * on that step instead of moving it to a current-stage card.
     */
    public int currentPage = -1; //步骤页面ViewPager当前页
    /**
     * Set after the first load, which runs under the progress animation; later resumes reload.
     */
    private boolean initialized;

    @Override
    public int getLayoutId() {
        return com.torbebex.client.R.layout.activity_bag_clock;
    }

    @Override
    public BagClockPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results arrive in showClockUser,
        // showShareResult, showAcceptPrize and onError.
        return new BagClockPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onError(String msg) {
        // Closes the reload dialog so a failed request does not leave it showing; the first-load
        // overlay runs on its own timer and is not affected.
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 处理待领取福袋的奖品信息
        if (initialized) {
            // Coming back after a share: the pending step is claimed, and showAcceptPrize reloads
            // once the answer arrives.
            if (mPresenter != null && pendingStageId != -1) {
                mPresenter.acceptPrize(pendingStageId);
            }
            // Without a pending prize a later resume just reloads, with the loading dialog.
            if (pendingStageId == -1) {
                refreshData();
            }
        } else {
            // initialized is set only after this call, so refreshData still sees false and skips
            // the loading dialog while the progress overlay covers the first load.
            refreshData();
            initialized = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the activity is only hidden, the tab goes back to the first page; the stay time is
        // reported only when it is finishing.
        if (!isFinishing()) {
            if (tabLayout != null) {
                tabLayout.setCurrentTab(0); // 重置标签位置
            }
        } else {
            // Stay time is whole seconds since initViews, e.g. 95400ms gives 95.
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_STAY_TIME)
                    .setClickName("activity_home")
                    .setStayTime((int) ((System.currentTimeMillis() - startTime) / 1000))
                    .build());
        }
    }

    @Override
    public void findViews() {
        backgroundImage = findViewById(com.torbebex.client.R.id.mBackGround);
        titleImage = findViewById(com.torbebex.client.R.id.mImageTitle);
        backButton = findViewById(com.torbebex.client.R.id.iv_left);
        addressImage = findViewById(com.torbebex.client.R.id.mAddressImage);
        tabLayout = findViewById(com.torbebex.client.R.id.mTabLayout);
        viewPager = findViewById(com.torbebex.client.R.id.mViewPager);
        askImage = findViewById(com.torbebex.client.R.id.mAsk);
        goClockImage = findViewById(com.torbebex.client.R.id.mGoClock);
        iconBackground = findViewById(com.torbebex.client.R.id.mIconGround);
        iconImage = findViewById(com.torbebex.client.R.id.mIcon);
        iconFrame = findViewById(com.torbebex.client.R.id.flIcon);
        bagContainer = findViewById(com.torbebex.client.R.id.clAll);
        image1 = findViewById(com.torbebex.client.R.id.mImage1);
        image2 = findViewById(com.torbebex.client.R.id.mImage2);
        scrollView = findViewById(com.torbebex.client.R.id.mScrollView);
        bottomLayout = findViewById(com.torbebex.client.R.id.mBottomGround);
        yunImage = findViewById(com.torbebex.client.R.id.mYun);
        loadingBar = findViewById(com.torbebex.client.R.id.loading_bar);
        progressText = findViewById(com.torbebex.client.R.id.mProgressText);
        loadingLayout = findViewById(com.torbebex.client.R.id.mClLoading);
    }

    @Override
    public void initViews() {
        // 设置沉浸式状态栏
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), false, 0);
        // Start point for the stay time reported from onStop.
        startTime = System.currentTimeMillis();


        // 显示加载动画
        showLoading();
        // 动态调整布局尺寸（适配不同屏幕）
        float variableDp = DensityUtil.px2dip(getActivity(), DensityUtil.getScreenWidth(getActivity())) / 375f;
        // Scale is the screen width in dp over a 375dp design width: on a 414dp screen it is
        // 1.104, so the title becomes 259dp wide; on a 360dp screen (0.96) the Math.max calls
        // below keep the design sizes 235x78 and 119x127dp.
        int width = (int) (variableDp * 235);
        int height = (int) (variableDp * 78);
        int width2 = (int) (variableDp * 119);
        int height2 = (int) (variableDp * 127);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleImage.getLayoutParams();
        ConstraintLayout.LayoutParams image2Params = (ConstraintLayout.LayoutParams) image2.getLayoutParams();
        params.height = DensityUtil.dip2px(getActivity(), Math.max(height, 78));
        params.width = DensityUtil.dip2px(getActivity(), Math.max(width, 235));
        // Offset by the status bar height because immersion mode lets the layout draw under it.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 20);
        image2Params.height = DensityUtil.dip2px(getActivity(), Math.max(height2, 127));
        image2Params.width = DensityUtil.dip2px(getActivity(), Math.max(width2, 119));
        titleImage.setLayoutParams(params);
        image2.setLayoutParams(image2Params);

        //顶部外间距调整
        ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        backParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 25);
        backButton.setLayoutParams(backParams);

        // 初始化页签
        tabLayout.setTabData(new String[]{"打卡进度", "活动奖励"});
        // 绑定点击事件
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    @Override
    public void bindClickListeners() {
        // Only these three buttons are bound here; clicks inside the pager cards and dialogs are
        // bound where those views are built.
        backButton.setOnClickListener(this::onBackClick);
        askImage.setOnClickListener(this::onActivityRefluxClick);
        goClockImage.setOnClickListener(this::onReadingClick);
    }

    /**
     * 显示领取奖励结果（API回调）
     */
    @Override
    public void showAcceptPrize(AcceptPrizeData data, int id) {
        // Cleared first so the next onResume reloads instead of claiming the same prize again.
        pendingStageId = -1; // 重置待领取ID
        BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean domainBean = null;
        if (ArrayListUtil.isNotEmpty(stageList)) {
            // The step is matched by id in the flattened list; if none matches, no dialog is
            // shown, but the page is still reloaded below.
            for (BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean : stageList) {
                if (bean.getId() == id) {
                    domainBean = bean; //匹配到对应的步骤实体类
                    break;
                }
            }
            if (domainBean != null) {
                // The accept response text replaces the prize subtitle, which the gift dialog then
                // shows.
                domainBean.setPrizeSubTitle(data.getData());
                // 更新步骤状态并显示领取弹窗
                showGiftDialog(domainBean);
            }
        }
        // Reloads even when no step matched, so prize and status flags come fresh from the server.
        refreshData(); // 刷新数据
    }

    @Override
    public void showShareResult(BaseData data, int stageId) {
        // Only records the id; the prize is claimed in onResume, after the user returns to this
        // screen.
        pendingStageId = stageId; // 记录待领取的福袋ID
    }

    @Override
    public void showClockUser(BagClockBean bagClockBean) {
        // An answer with no data or an empty stage list leaves stageList and the views as they
        // were and only closes the loading dialog.
        if (bagClockBean.getData() != null && ArrayListUtil.isNotEmpty(bagClockBean.getData().getActivityStageList())) {
            //刷新数据时先清空
            stageList.clear();
            // Must be assigned before calculateGiftsHeightAsync, which reads
            // data.getActivityReward().
            data = bagClockBean.getData();
            // 异步计算礼物区高度
            calculateGiftsHeightAsync();

            // 加载用户头像
            ImageLoader.getInstance().loadAvatar(iconImage, BagClockActivity.this.data.getIcon());

            // 整理阶段数据
            for (BagClockBean.DataBean.ActivityStageListBean bean : bagClockBean.getData().getActivityStageList()) {
                // Steps are appended in list order, e.g. stages of 3 and 4 steps give indexes 0-2
                // and 3-6.
                stageList.addAll(bean.getActivityStageDomainList());
            }

            //重新添加福袋时，先移除所有步骤福袋BagView
            for (int i = 0; i < bagContainer.getChildCount(); i++) {
                // The index steps back after a removal because the next child shifts into slot i;
                // without it the BagView after each removed one would be skipped.
                if (bagContainer.getChildAt(i) instanceof BagView) {
                    bagContainer.removeViewAt(i);
                    i--;
                }
            }
            int i = 0;
            // 遍历阶段列表，确定当前福袋索引并添加福袋视图
            for (BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean : stageList) {
                // Statuses 1,1,0,0 give currentStage 1, the last done step; a first status of 0
                // gives -1, which then stays because later checks need -2; all non-zero statuses
                // leave -2 for the fallback below.
                if (i == 0 && bean.getStatus() == 0) {
                    currentStage = -1; // 若首个阶段未完成，则不显示福袋
                }
                if (bean.getStatus() == 0 && currentStage == -2 && i != 0) {
                    currentStage = i - 1; // 标记当前未完成的福袋
                }
                // Only steps with a non-zero overlap coordinate get a BagView, but i counts every
                // step, so the view's position is its stageList index.
                if (bean.getOverlapCoordinatesX() != 0 || bean.getOverlapCoordinatesY() != 0) {
                    addBagView(bean, i);
                }
                i++;
            }

            // 所有阶段都已完成时的默认福袋位置
            if (currentStage == -2) {
                // Used when no step has status 0; refreshBagPosition then reads stageList index
                // 20.
                currentStage = 20;
            }
            // 定位福袋
            positionBagsAfterLayout();
            // 初始化分页数据
            initStepPager();

        }
        // Runs for empty answers too, so the reload dialog from refreshData is closed either way.
        dismissLoadingDialog();
    }

    //=============================封装方法=============================
    // ===================== 基础交互 & 生命周期 =====================

    /**
     * Handler消息处理（进度更新）
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 87 is the loading tick first posted by showLoading.
        if (msg.what == 87) {
            progress += 20;
            // Once past the maximum the bar is pinned full, the content is revealed and the
            // overlay fades out; reportSharedStagesAsync starts here and sees whatever stageList
            // holds at that moment.
            if (progress > MAX_PROGRESS) {
                if (loadingBar != null) loadingBar.setProgress(MAX_PROGRESS);
                if (progressText != null) progressText.setText("100%");
                //数据加载完成，显示主页内容和滚动视图
                bottomLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                loadingLayout.startAnimation(AnimationUtil.alphaToViewHide());
                loadingLayout.setVisibility(View.GONE);
                // 报告分享阶段
                reportSharedStagesAsync();
            } else {
                if (loadingBar != null) loadingBar.setProgress(progress);
                // The shown percent is progress*100/1000, e.g. 460 shows 46%.
                if (progressText != null) progressText.setText(String.format("%d%%", (int) ((float) progress * 100 / MAX_PROGRESS)));
                // Re-posting only in this branch ends the loop once the maximum is passed.
                handler.sendEmptyMessageDelayed(87, 20);
            }
        }
    }

    /**
     * 在福袋容器中添加一个阶段福袋视图
     */
    public final void addBagView(BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean, int position) {
        // Wrap-content size with no constraints; positionBagsAfterLayout later gives each measured
        // BagView its anchor through setOverlapPosition.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BagView bagView = new BagView(getActivity());
        bagView.bind(bean, position);
        bagContainer.addView(bagView, params);
    }

    /**
     * 初始化步骤数据（分页）
     */
    private void initStepPager() {
        // 初始化各分页适配器
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view;
                // Page 0 holds a 4-column grid built from the stage list, linked both ways with
                // the inner stepViewPager; page 1 holds the reward image list. A new outer adapter
                // is set on every showClockUser, so both pages are built from the new data.
                if (position == 0) {
                    view = LayoutInflater.from(getActivity()).inflate(com.torbebex.client.R.layout.item_pager_step, container, false);
                    RecyclerView stepRecycleView = view.findViewById(com.torbebex.client.R.id.mStepRecycleView);
                    stepViewPager = view.findViewById(com.torbebex.client.R.id.mStepViewPager);
                    stepRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    ClockStepAdapter adapter = new ClockStepAdapter(data.getActivityStageList());
                    stepRecycleView.setAdapter(adapter);
                    // A grid tap selects the item, stores currentPage and moves the inner pager
                    // without animation; the page listener below selects the grid item back when
                    // the inner pager changes.
                    adapter.setOnItemChildClickListener((adapter1, view1, position1) -> {
                        adapter.setSelectedPosition(position1);
                        currentPage = position1; // 记录当前页
                        // 同步切换ViewPager页面（便于点击跳转）
                        stepViewPager.setCurrentItem(position1, false);
                    });
                    // The inner pager uses the single pagerAdapter field, which builds one detail
                    // card per activity stage.
                    stepViewPager.setAdapter(pagerAdapter);
                    stepViewPager.setPagingEnabled(false); // 禁用滑动
                    // Keeps up to four cards on each side of the shown one built, so a grid tap
                    // usually switches to an existing card.
                    stepViewPager.setOffscreenPageLimit(4); // 预加载相邻页面
                    stepViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            adapter.setSelectedPosition(position); // 同步RecyclerView选中项
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                } else {
                    view = LayoutInflater.from(getActivity()).inflate(com.torbebex.client.R.layout.item_pager_gift, container, false);
                    NestedRecyclerView giftImageRecycleView = view.findViewById(com.torbebex.client.R.id.mImageRecycleView);
                    giftImageRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    ClockGiftAdapter clockGiftAdapter = new ClockGiftAdapter(data.getActivityReward());
                    giftImageRecycleView.setAdapter(clockGiftAdapter);
                }
                // Each page view is added here and removed in destroyItem, with the view itself as
                // the page key.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Two pages, matching the two tab titles set in initViews.
                return 2;
            }
        });

        // With paging off, pages change only through the tab listener below, which also sets the
        // pager height.
        viewPager.setPagingEnabled(false); // 禁用滑动，仅支持点击切换

        // 页签点击事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // onTabSelect handles tab selection. The ViewPager does not size itself to its pages, so the
                // height is set per tab: 260dp for progress, and giftsHeight for gifts when it is
                // positive, else 1155dp.
                viewPager.setCurrentItem(position, false);
                // 动态调整高度：礼物页用实际高度，进度页用默认高度
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                if (position == 0) {
                    params.height = DensityUtil.dip2px(getActivity(), 260);
                } else {
                    if (giftsHeight > 0) {
                        params.height = giftsHeight;
                    } else {
                        params.height = DensityUtil.dip2px(getActivity(), 1155);
                    }
                }
                viewPager.setLayoutParams(params);
            }
        });
    }

    /**
     * 返回按钮点击回调
     *
     * @param view 返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 跳转活动返流小程序回调
     *
     * @param view 活动返流按钮
     */
    private void onActivityRefluxClick(View view) {
        // 上报点击事件
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName("activity_home_reflux")
                .build());
        // 跳转小程序
        if (data != null && !TextUtils.isEmpty(data.getMiniprogramPath())) {
            // A non-empty mini-program path from the server is opened directly; otherwise the
            // back-flow helper is called with the campaign label.
            WxShareUtil.openMiniProgram(data.getMiniprogramPath());
        } else {
            WxConfigUtils.onBackFlow("福袋活动");
        }
    }

    /**
     * 前往阅读页面回调
     *
     * @param view 前往阅读页面按钮
     */
    private void onReadingClick(View view) {
        // 上报点击事件
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName("activity_home_reading")
                .build());
        // 跳转阅读页面
        if (TextUtils.isEmpty(Constants.User.targetScore)) {
            // With no target score stored the user picks one first; otherwise the shadow-listen
            // list opens.
            ShadowListenSelectScoreActivity.start(getActivity());
        } else {
            openActivity(ShadowListenListActivity.class);
        }
    }

    /**
     * Takes the clicked view only to fit a click lambda; it just dismisses the given dialog.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 主页步骤进度弹窗分页Adapter
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // 获取当前显示的天数数据
            View view = null;
            // The card is built only when position indexes an existing entry of the stage list.
            if (data != null && ArrayListUtil.isUseful(data.getActivityStageList(), position)) {
                BagClockBean.DataBean.ActivityStageListBean activityStageListBean = data.getActivityStageList().get(position);
                if (activityStageListBean != null) {
                    int progress = 0;
                    BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean domainListBean = null;
                    if (ArrayListUtil.isNotEmpty(activityStageListBean.getActivityStageDomainList())) {
                        // The card shows the prize of the stage's last step, e.g. for steps 0-2 it
                        // reads step 2's prize fields and status.
                        domainListBean = activityStageListBean.getActivityStageDomainList().get(activityStageListBean.getActivityStageDomainList().size() - 1);
                    }
                    //是否为当前卡页
                    boolean isCurrentStage = true;
                    // A card counts as current when it is the first or when the previous stage's
                    // last step has status 1; a previous stage with no steps makes it not current.
                    if (position > 0) {
                        BagClockBean.DataBean.ActivityStageListBean preStageList = data.getActivityStageList().get(position - 1);
                        if (preStageList != null && ArrayListUtil.isNotEmpty(preStageList.getActivityStageDomainList())) {
                            isCurrentStage = preStageList.getActivityStageDomainList().get(preStageList.getActivityStageDomainList().size() - 1).getStatus() == 1;
                        } else {
                            isCurrentStage = false;
                        }
                    }
                    view = LayoutInflater.from(getActivity()).inflate(com.torbebex.client.R.layout.item_pager_step_detail, container, false);
                    RecyclerView recyclerView = view.findViewById(com.torbebex.client.R.id.mDaysRecycleView);
                    ProgressBar progressBar = view.findViewById(com.torbebex.client.R.id.progress_Bar);
                    Group giftGroup = view.findViewById(com.torbebex.client.R.id.mGroupGift);
                    Group ungetedGroup = view.findViewById(com.torbebex.client.R.id.mGroupUnGet);
                    Group stepGroup = view.findViewById(com.torbebex.client.R.id.mGroupStep);
                    TextView titleText = view.findViewById(com.torbebex.client.R.id.mText1);
                    TextView giftName = view.findViewById(com.torbebex.client.R.id.mText2);
                    TextView giftDesc = view.findViewById(com.torbebex.client.R.id.mFdText);
                    ImageView imageView = view.findViewById(com.torbebex.client.R.id.mPractice);
                    ImageView imageBg = view.findViewById(com.torbebex.client.R.id.mFdImage);
                    ImageView giftImage = view.findViewById(com.torbebex.client.R.id.mGiftImage);
                    ImageView openFd = view.findViewById(com.torbebex.client.R.id.mOpenFd);
                    ImageView getGift = view.findViewById(com.torbebex.client.R.id.mGetGift);
                    if (domainListBean != null) {
                        //设置标题
                        titleText.setText(domainListBean.getPrizeName());
                        //设置内容
                        giftName.setText(domainListBean.getPrizeSubTitle());
                        //设置礼物描述
                        giftDesc.setText(domainListBean.getPrizeDesc());
                        // The fourth card (index 3) uses the box background; every other card uses
                        // the bag background.
                        if (position == 3) {
                            //盒子卡背景图
                            imageBg.setImageResource(com.torbebex.client.R.drawable.hezi_clock_card);
                        } else {
                            //福袋卡背景图
                            imageBg.setImageResource(com.torbebex.client.R.drawable.fdd_clock_card);
                        }
                        ImageLoader.getInstance().loadImage(giftImage, domainListBean.getStagePrizeImage());
                        // Status 1 means the stage's last step is done: prizeStatus 2 shows the
                        // gift group and any other prizeStatus shows the unclaimed group; any
                        // other status shows only the step group.
                        if (domainListBean.getStatus() == 1) {
                            //当前阶段已经完成
                            stepGroup.setVisibility(View.GONE);
                            giftGroup.setVisibility(domainListBean.getPrizeStatus() == 2 ? View.VISIBLE : View.GONE);
                            ungetedGroup.setVisibility(domainListBean.getPrizeStatus() != 2 ? View.VISIBLE : View.GONE);
                        } else {
                            //当前步骤未完成
                            stepGroup.setVisibility(View.VISIBLE);
                            giftGroup.setVisibility(View.GONE);
                            ungetedGroup.setVisibility(View.GONE);
                        }
                        // Cards are built ahead of display, so each current card moves the inner
                        // pager to itself as it is built; once the user has tapped a step,
                        // currentPage is used instead.
                        if (isCurrentStage) {
                            //当前为需要完成的页面
                            if (currentPage > -1) {
                                if (stepViewPager != null) {
                                    stepViewPager.setCurrentItem(currentPage, false);
                                }
                            } else {
                                //取消动画
                                if (stepViewPager != null) {
                                    stepViewPager.setCurrentItem(position, false);
                                }
                            }
                            // Current cards get the active practice image and the others the
                            // inactive one; the click handler below checks the same flag.
                            imageView.setImageResource(com.torbebex.client.R.drawable.ljgd_clock_card);
                        } else {
                            imageView.setImageResource(com.torbebex.client.R.drawable.wjs_clock_card);
                        }
                    }
                    // 计算网格布局的列数（单行显示所有阶段）
                    int spanCount = activityStageListBean.getActivityStageDomainList().size();
                    // The span count equals the step count so all steps sit on one row; Math.max
                    // keeps it at least 1 because GridLayoutManager rejects a count below 1.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(spanCount, 1)));
                    // 创建并设置适配器，传入当前天数的阶段数据
                    ClockStepDayAdapter stepDayAdapter = new ClockStepDayAdapter(activityStageListBean.getActivityStageDomainList());
                    recyclerView.setAdapter(stepDayAdapter);
                    // 更新进度条，使用动画效果
                    progress = stepDayAdapter.getProgressPercent();
                    // The boolean overload animates the bar to the percent worked out by the day
                    // adapter.
                    progressBar.setProgress(progress, true);

                    //当前卡的练习点击事件
                    boolean finalIsCurrentStage = isCurrentStage;
                    // The click is always reported, but navigation happens only on a current card.
                    imageView.setOnClickListener(view1 -> {
                        // 上报点击事件
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName("activity_clockin_reading")
                                .build());

                        if (finalIsCurrentStage) {
                            // 跳转阅读页面
                            if (TextUtils.isEmpty(Constants.User.targetScore)) {
                                ShadowListenSelectScoreActivity.start(getActivity());
                            } else {
                                openActivity(ShadowListenListActivity.class);
                            }
                        }
                    });
                    //福袋打开按钮
                    BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean finalDomainListBean = domainListBean;
                    // Opening the bag starts the share dialog for this stage's last step; nothing
                    // opens when the stage has no steps.
                    openFd.setOnClickListener(view1 -> {
                        // 上报点击事件
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName("activity_open_luckybag")
                                .build());
                        if (finalDomainListBean != null) {
                            showShareDialog(finalDomainListBean);
                        }
                    });
                    //待返流的福袋或已返流的福袋，点击事件
                    getGift.setOnClickListener(view1 -> {
                        // 上报点击事件
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName("activity_luckybag_reflux")
                                .build());
                        // Same mini-program-or-back-flow choice as onActivityRefluxClick.
                        if (data != null && !TextUtils.isEmpty(data.getMiniprogramPath())) {
                            WxShareUtil.openMiniProgram(data.getMiniprogramPath());
                        } else {
                            WxConfigUtils.onBackFlow("福袋活动");
                        }
                    });
                }
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Zero cards until data is loaded, so the inner pager builds nothing before then.
            return data != null ? data.getActivityStageList().size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    /**
     * 异步报告已分享待领取的阶段（API调用）
     */
    public final void reportSharedStagesAsync() {
        // Hands reportSharedStages to the network thread; it is started from handleMessage when
        // the loading overlay finishes.
        ThreadManager.executeOnNetWorkThread(this::reportSharedStages);
    }

    /**
     * 计算礼物下拉区的高度，用于设置礼物分页的高度
     */
    public final void calculateGiftsHeightAsync() {
        // Reset before starting so a reload sums from zero; with no reward list the height stays 0
        // and the gifts tab uses 1155dp.
        giftsHeight = 0;
        if (data != null && data.getActivityReward() != null) {
            ThreadManager.executeOnNetWorkThread(this::calculateGiftsHeight);
        }
    }

    /**
     * 设置全屏标志
     */
    public final void setFullScreenFlags(Dialog dialog) {
        // The flags are ORed into the dialog's current ones, so flags already set are kept.
        View decorView = dialog.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        int newUiOptions = uiOptions;
        newUiOptions |= 0x00001000; // View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        newUiOptions |= 0x00000002; // View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.setSystemUiVisibility(newUiOptions);
    }

    public final void positionBagsAfterLayout() {
        // Waits for a layout pass so addressImage has a window location and the icon frame and
        // BagViews have measured sizes; the listener removes itself on its first call, so each
        // call places them once.
        addressImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                addressImage.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                iconFrame.setVisibility(View.VISIBLE);
                // The frame is centered 167dp right of addressImage's left edge with its bottom
                // 11dp below its top, e.g. x 40px at density 3 with a 90px-wide frame gives
                // 40+501-45 = 496.
                iconFrame.setX(x + DensityUtil.dip2px(getActivity(), 167) - iconFrame.getWidth() / 2);
                iconFrame.setY(y + DensityUtil.dip2px(getActivity(), 11) - iconFrame.getHeight());
                addressImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int i = 0; i < bagContainer.getChildCount(); i++) {
                    if (bagContainer.getChildAt(i) instanceof BagView) {
                        BagView bagView = (BagView) bagContainer.getChildAt(i);
                        // Each BagView is anchored at addressImage's top-left, shifted left by
                        // half its width and up by its full height.
                        bagView.setOverlapPosition(x - bagView.getWidth() / 2, y - bagView.getHeight());
                    }
                }
                // 根据当前阶段更新福袋位置
                refreshBagPosition();
            }
        });
    }

    /**
     * 显示加载动画
     */
    public final void showLoading() {
        // The bar's max equals MAX_PROGRESS so progress values map straight onto it; the first
        // tick arrives after 20ms.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBar.setMax(MAX_PROGRESS);
        handler.sendEmptyMessageDelayed(87, 20);
    }

    public final void reportSharedStages() {
        // Claims every step whose prizeStatus is 1 and that has been shared at least once, through
        // the same acceptPrize call that onResume uses.
        for (BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean : stageList) {
            if (bean.getPrizeStatus() == 1 && bean.getShareCount() > 0 && mPresenter != null) {
                mPresenter.acceptPrize(bean.getId());
            }
        }
    }

    public final void calculateGiftsHeight() {
        // Runs off the main thread and fetches each image's size over the network; a URL that
        // throws is skipped and adds nothing.
        for (String url : data.getActivityReward()) {
            try {
                int[] imgWh = NetImageSizeUtil.getImgWH(url);
                // Each image is scaled to the screen width less 20dp, plus a 20dp gap: at 1080px
                // and density 3, a 750x1500 image gives 1020/750*1500 = 2040px, plus 60.
                int height = (int) ((float) (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 20)) / imgWh[0] * imgWh[1]);
                giftsHeight += (height + DensityUtil.dip2px(getActivity(), 20));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The last gap is taken back, e.g. two such images give 4200-60 = 4140px; if every image
        // failed, the result is -60 and the gifts tab falls back to 1155dp.
        giftsHeight -= DensityUtil.dip2px(getActivity(), 20);
    }

    public final void onGiftDialogCloseClick(View view) {
        // Both gift dialog buttons only close it; acceptPrize has already answered before the
        // dialog opens.
        dialog.dismiss();
    }

    public final void onGiftDialogGetClick(View view) {
        dialog.dismiss();
    }

    public final void copyText(TextView copy, View v) {
        // 上报点击事件
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName("activity_home_copy")
                .build());
        // Copies the share text shown in the dialog, after reporting the click.
        CopyStringUtils.CopyString(getActivity(), copy.getText().toString());
    }

    //=============================工具方法=============================
    /**
     * 刷新页面数据
     */
    @Override
    public void refreshData() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        // Back to -2 because showClockUser assigns a stage from the step statuses only while it
        // still holds -2.
        currentStage = -2;
        if (initialized) {
            // The loading dialog is for reloads only; showClockUser or onError closes it.
            showLoadingDialog();
        }
        if (mPresenter != null) {
            mPresenter.loadClockUser(); // 刷新数据
        }
    }

    public final void shareToWeChat(BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean, Bitmap[] bitmap, Dialog shareDialog, View v) {
        //上报微信分享事件
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setClickName("activity_home_friend")
                .build());
        //发送分享请求
        if (mPresenter != null) {
            // The share request is sent on every tap, before WeChat or the image is checked, and
            // its success sets pendingStageId.
            mPresenter.shareClock(bean.getId());
        }
        // 分享图尚未加载完成时不分享
        if (SystemHelper.isWeixinAvilible() && bitmap[0] != null) {
            // Sharing needs WeChat installed and the card image loaded; the image is passed as a
            // new bitmap made from it, and the dialog stays open when either is missing.
            WxShareUtil.sharePicToWx(1, Bitmap.createBitmap(bitmap[0])); //微信好友渠道
            shareDialog.dismiss();
        }

    }

    public final void refreshBagPosition() {
        // -1 (first step not done) and -2 (not yet computed) leave the frame where
        // positionBagsAfterLayout put it.
        if (currentStage < 0) return;

        // 福袋层级调整（特定阶段置于底层）
        if (currentStage == 7 || currentStage == 10) {
            // Steps 7 and 10 drop the frame to Z 0; all others lift it to 2 so it draws above
            // siblings with lower elevation.
            iconFrame.setTranslationZ(0f);
        } else {
            iconFrame.setTranslationZ(2f);
        }

        // 计算目标位置
        int[] location = new int[2];
        addressImage.getLocationOnScreen(location);
        int targetX = location[0];
        int targetY = location[1];

        // 设置福袋大小
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconFrame.getLayoutParams();
        // A step that also has a BagView gets the smaller 29x35dp frame; others get 38x46dp.
        if (stageList.get(currentStage).getOverlapCoordinatesY() != 0 || stageList.get(currentStage).getOverlapCoordinatesX() != 0) {
            layoutParams.width = DensityUtil.dip2px(getActivity(), 29);
            layoutParams.height = DensityUtil.dip2px(getActivity(), 35);
        } else {
            layoutParams.width = DensityUtil.dip2px(getActivity(), 38);
            layoutParams.height = DensityUtil.dip2px(getActivity(), 46);
        }
        iconFrame.setLayoutParams(layoutParams);

        // 设置最终位置
        iconFrame.setX(targetX + stageList.get(currentStage).getCoordinatesX() - layoutParams.width / 2);
        iconFrame.setY(targetY + stageList.get(currentStage).getCoordinatesY() - layoutParams.height);


    }

    /**
     * 福袋奖品弹窗
     */
    public final void showGiftDialog(BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean) {
        // Keeps a single gift dialog: one still showing is dismissed before the field is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity(), com.torbebex.client.R.style.BaseDialogStyle1);
        View root = View.inflate(getActivity(), com.torbebex.client.R.layout.dialog_clock_get_gift, null);
        TextView giftName = root.findViewById(com.torbebex.client.R.id.mGiftText);
        ImageView dismiss = root.findViewById(com.torbebex.client.R.id.mClose);
        ImageView giftImg = root.findViewById(com.torbebex.client.R.id.mGiftImage);
        ImageView get = root.findViewById(com.torbebex.client.R.id.mGetBtn);

        // 设置文字+加载图片
        giftName.setText(bean.getPrizeSubTitle());
        ImageLoader.getInstance().loadImage(giftImg, bean.getStagePrizeImage());

        // 外层布局点击关闭
        dialog.setContentView(root);
        // Outside taps close it, as well as the two buttons.
        dialog.setCanceledOnTouchOutside(true);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Semi-transparent black backdrop, with the window stretched over the whole screen from
        // the top.
        window.setBackgroundDrawable(new ColorDrawable(0x88000000));
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // 关闭弹窗
        dismiss.setOnClickListener(this::onGiftDialogCloseClick);

        // 点击获取按钮，关闭弹窗
        get.setOnClickListener(this::onGiftDialogGetClick);

        dialog.show();
    }

    /**
     * 福袋分享弹窗
     */
    public final void showShareDialog(BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean bean) {
        // A null step opens nothing.
        if (bean == null) {
            return;
        }
        // This dialog lives only in local variables and the lambdas below, unlike the gift dialog
        // field.
        Dialog shareDialog = new Dialog(getActivity(), com.torbebex.client.R.style.BaseDialogStyle1);
        View shareRoot = View.inflate(getActivity(), com.torbebex.client.R.layout.dialog_clock_card_share, null);

        TextView btn = shareRoot.findViewById(com.torbebex.client.R.id.mShareClock);
        TextView copy = shareRoot.findViewById(com.torbebex.client.R.id.mCopyText);
        ConstraintLayout bg = shareRoot.findViewById(com.torbebex.client.R.id.item_all); //浮窗区域，点击关闭弹窗
        RoundedImageView mShareImage = shareRoot.findViewById(com.torbebex.client.R.id.mShareImage);
        copy.setText(bean.getShareDesc());
        // Tapping the backdrop area closes the dialog.
        bg.setOnClickListener(v -> dismissDialog(shareDialog, v));
        shareDialog.setContentView(shareRoot);
        shareDialog.setCanceledOnTouchOutside(true);

        Window shareWin = shareDialog.getWindow();
        WindowManager.LayoutParams params = shareWin.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        shareWin.setAttributes(params);
        // 状态栏 + 导航栏透明
        shareDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        shareDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        //获取分享卡片的bitmap
        final Bitmap[] bitmap = new Bitmap[1];
        // The one-slot array lets the share click see the bitmap once Glide delivers it; it stays
        // null if loading fails, and shareToWeChat then only sends the share request.
        ImageLoader.getInstance().loadBitmap(mShareImage, bean.getShareImage(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bitmap[0] = resource;
                mShareImage.setImageBitmap(bitmap[0]);
                // Returning false lets Glide still deliver the resource to its target as usual.
                return false;
            }
        });

        // 复制分享文案
        copy.setOnClickListener(v -> copyText(copy, v));
        // 微信分享点击事件，bitmap为分享图
        btn.setOnClickListener(v -> shareToWeChat(bean, bitmap, shareDialog, v));
        setFullScreenFlags(shareDialog); // 隐藏导航栏
        shareDialog.show();

    }

}
