/*
 * Runs the daily check-in screen: a pager of day cards kept in step with a horizontal week strip,
 * a paged feed of users' check-in posts, a row of topic tags, and a bottom popup for reading,
 * liking and writing comments on a post. Three triggers rerun the same three OkGo requests (card
 * data, the first feed page and the topic list): the pull-to-refresh that initData starts
 * automatically after 100 ms, a resume once a feed page has loaded, and a one-shot midnight event.
 * Card data is parsed twice. One copy keeps the full list for the week strip. The other is trimmed
 * by three items at each end for the pager and clockListAdapter, so pager index i and that list's
 * item i are the same card. The feed pages by the last item's id and the comments by page number,
 * both 20 at a time, and the activity handler keeps pager and strip in step.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.eventbus.PlayAudioEvent;
import com.torbebex.client.eventbus.RefreshClockEvent;
import com.torbebex.client.eventbus.StopAudioEvent;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockFeedAdapter;
import com.torbebex.client.ui.activity.clock.Adapter.ClockListAdapter;
import com.torbebex.client.ui.activity.clock.Adapter.ClockListAdapterNew;
import com.torbebex.client.ui.activity.clock.Adapter.ClockWeekAdapter;
import com.torbebex.client.ui.activity.detaillisten.NewDetailListenConetentActivity;
import com.torbebex.client.ui.activity.hearhot.ScenePracticeActivity;
import com.torbebex.client.ui.activity.hearing.ielts.SectionActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.activity.speak.SpeakPart1Activity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.base.TopSmoothScroller;
import com.torbebex.client.ui.fragment.classes.ZoomOutPageTransformer;
import com.torbebex.client.utils.CenterLayoutManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.AppBarStateChangeListener;
import com.torbebex.client.widgets.CardScaleHelper;
import com.torbebex.client.widgets.CustomMeasureViewPager;
import com.torbebex.client.widgets.GuideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.torbebex.client.entity.temp.TempBean;

/**
 * Also serves as the feed's load-more handler, as the click listener shared by feedAdapter and
 * clockListAdapter, and as the topic tag click listener, so one onItemClick and one onTagClick
 * serve several lists.
 */
public class ClockDetailActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * Distinct what-codes for the inherited handler; each one is routed by a case in handleMessage
     * below, and the values only need to differ from each other.
     */
    private static final int STOP_CLOCK_ON_PAUSE = 22946;
    private static final int CLOCK_UPDATE_HEIGHT = 221826;
    private static final int CANCEL_SCROLL_STATE = 221849;
    private static final int CLOCK_SHOW_NOW = 781753;
    private static final int START_CLOCK_RECORD_ACTIVITY = 781754;

    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.clock_intr)
    TextView clockIntr;
    @BindView(R.id.wechat_club)
    TextView wechatClub;
    @BindView(R.id.invite_tv)
    ImageView inviteTv;
    @BindView(R.id.week_center)
    ImageView weekCenter;
    /**
     * Day-card pager; its page index matches the index in the trimmed clockDomainData list and
     * clockListAdapter, and it drives and follows the week strip.
     */
    @BindView(R.id.vp_day)
    CustomMeasureViewPager vpDay;
    @BindView(R.id.ll_moreTopic)
    LinearLayout llMoreTopic;
    @BindView(R.id.rl_intr)
    RelativeLayout rlIntr;
    @BindView(R.id.clock_day_tv)
    TextView clockDayTv;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_week_bottom_line)
    TextView tvWeekBottomLine;
    @BindView(R.id.rl_week_bottom)
    RelativeLayout rlWeekBottom;
    /**
     * Horizontal week strip fed with the untrimmed card list; scrolling it moves the pager through
     * weekScrollListener.
     */
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.rl_card_intr)
    LinearLayout rlCardIntr;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    /**
     * Feed of check-in posts, filled page by page by loadUserClockList with load-more triggered
     * manually rather than automatically.
     */
    @BindView(R.id.clock_detail_rv)
    OptimumRecyclerView clockDetailRv;
    /**
     * Topic tags built by showGambitTabs, showing at most the first six topics.
     */
    @BindView(R.id.tabList)
    TagFlowLayout tabList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.clock_detail_all)
    RelativeLayout clockDetailAll;
    @BindView(R.id.rl_gambit_type_all)
    RelativeLayout rlGambitTypeAll;
    @BindView(R.id.tv_moreTopic)
    TextView tvMoreTopic;
    @BindView(R.id.rl_gambit_type)
    LinearLayout rlGambitType;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_put_social)
    ImageView ivPutSocial;


    /**
     * Shown while card data loads and dismissed in that request's onFinish; cancelled and cleared
     * in onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Used here as a data holder: its list, the trimmed card list, is read by the intro button and
     * by the tv_now and tv_old clicks through position lookups.
     */
    private ClockListAdapter clockListAdapter;
    ClockListAdapterNew clockListAdapterNew;
    private ClockFeedAdapter feedAdapter;
    private ClockCommentListAdapt commentAdapter;
    private LayoutInflater inflater;
    private GambitTypeData gambitTypeData;
    /**
     * One-based page of the comment list; reset to 1 when a post's comments are opened and
     * advanced only after a full page of 20 arrives.
     */
    private int commentPage = 1;
    /**
     * Cursor for the feed, the id of the last loaded post. 0 means the next response replaces the
     * list instead of appending, and onResume treats a non-zero value as proof that a page has
     * already loaded.
     */
    private int feedLastId = 0;
    /**
     * Post whose comments the popup shows; read by loadComments for the list and by sendComment as
     * the target of new comments.
     */
    private int currentFeedId = 0;
    /**
     * Built once in initCommentPopup and reshown by showCommentPopup after each successful comment
     * load.
     */
    private PopupWindow commentPopup;
    /**
     * Set each time showCommentPopup runs and passed to showReplyInput as the anchor of the input
     * popup.
     */
    private View popupAnchorView;
    private TextView emptyView;
    private OptimumRecyclerView commentRv;
    private  ClockWeekAdapter weekAdapter;
    private CenterLayoutManager centerLayoutManager;
    private CardScaleHelper cardScaleHelper;

    /**
     * Set to true when a trimmed card is both today's and clocked; only the ftypeId branch of
     * loadClockData sets it. It gates the invite button.
     */
    private boolean isTodayClocked;
    int lastPosition = 0;

    /**
     * Built and first shown in showGuideIfNeeded, then retargeted on each click of the guide.
     */
    private GuideView guideView;
    /**
     * Last guide version read from preferences; the guide is shown unless it equals "2".
     */
    private String guideVersion;


    /**
     * Gives other components access to the day pager; the day fragments also receive vpDay
     * directly when created in loadClockData.
     */
    public CustomMeasureViewPager getViewPager() {
        return vpDay;
    }

    /**
     * Runs on the handler inherited from the base activity, so each case executes on that
     * handler's thread after the message is queued rather than inside the caller.
     */
    @Override
    @RequiresApi
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CLOCK_UPDATE_HEIGHT:
                // Marks the scroll below as code-driven, so weekScrollListener ignores it and does
                // not push the pager back to whatever item is first visible mid-scroll.
                weekScrollState = 1;
                TopSmoothScroller smoothScroller = new TopSmoothScroller(this);
                // Scrolls the week strip to the item at the pager's current index. For example,
                // selecting page 3 makes the strip smooth-scroll toward item 3 while its
                // onScrolled callbacks are ignored.
                if (vpDay.getCurrentItem() > -1) {
                    rvWeek.removeOnScrollListener(weekScrollListener);
                    smoothScroller.setTargetPosition(vpDay.getCurrentItem());
                    rvWeek.getLayoutManager().startSmoothScroll(smoothScroller);
                    rvWeek.addOnScrollListener(weekScrollListener);
                }
                // The 200 ms delay is how long onScrolled events count as code-driven before
                // CANCEL_SCROLL_STATE hands the strip back to manual mode.
                handler.sendEmptyMessageDelayed(CANCEL_SCROLL_STATE, 200L);
                break;
            case CANCEL_SCROLL_STATE:
                weekScrollState = 0;
                break;
            // Sent 300 ms after each card request finishes. It jumps to the last page, the card
            // loadClockData builds with newInstanceWithLast; with one page or none there is
            // nowhere else to go.
            case CLOCK_SHOW_NOW:
                if (vpDay != null && dayFragments.size() > 1) {
                    vpDay.setCurrentItem(dayFragments.size()-1);
                }
                break;
            // Opens the record screen, adding clockDay only when the card summary has loaded;
            // otherwise the bundle goes out empty.
            case START_CLOCK_RECORD_ACTIVITY:
                Bundle bundle = new Bundle();
                if (clockSummaryData != null && clockSummaryData.getData() != null) {
                    bundle.putInt("clockDay", clockSummaryData.getData().getClockDay());
                }
                navigateWithExtras(ClockRecordActivity.class,bundle);
                break;
            // Queued by onPause: it asks any playing audio to stop through EventBus, then re-syncs
            // the card title and ftypeId to the page now showing.
            case STOP_CLOCK_ON_PAUSE:
                EventBus.getDefault().post(new StopAudioEvent());
                if (clockDomainData != null && clockDomainData.getData() != null &&  clockDomainData.getData().getClockDomainList() != null) {
                    // The bounds check guards against a pager index past the end of the trimmed
                    // list, for example while the list has just been replaced.
                    if (vpDay.getCurrentItem() <= clockDomainData.getData().getClockDomainList().size()-1) {
                        tvCardTitle.setText(clockDomainData.getData().getClockDomainList().get(vpDay.getCurrentItem()).getTitle()+"");
                        // A changed ftypeId feeds the next feed request's gambitId, the invite
                        // bundle's clockType and getPageName.
                        ftypeId =  clockDomainData.getData().getClockDomainList().get(vpDay.getCurrentItem()).getFtypeId();

                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Untrimmed parse of the card response, read for the participant count, the clock-day count
     * and the week strip.
     */
    private ClockListData clockSummaryData;


    /**
     * Lets the user steer the pager from the strip. While weekScrollState is 0, each scroll step
     * selects the page at the first visible strip item without animation. That selection fires
     * onPageSelected, which sends CLOCK_UPDATE_HEIGHT, sets the state to 1 and aligns the strip,
     * so the state flag keeps pager and strip from feeding each other in a loop.
     */
    RecyclerView.OnScrollListener weekScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (weekScrollState ==0){
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = lm.findFirstVisibleItemPosition();
                vpDay.setCurrentItem(first,false);
            }
        }
    };
    /**
     * Cancelled in onDestroy. Its task posts RefreshClockEvent from the timer thread, and
     * refreshData receives it on the main thread.
     */
    private Timer midnightTimer;//0点刷新定时器
    /**
     * Second parse of the same card response. It is trimmed in place by three items at each end,
     * so its indices line up with the pager pages and clockListAdapter.
     */
    ClockListData clockDomainData;
    /**
     * 1 only while the app bar is fully expanded; pull-to-refresh is allowed only in that state.
     */
    private int appbarExpandedState = 0;
    /**
     * Set to 1 by CLOCK_UPDATE_HEIGHT and back to 0 by CANCEL_SCROLL_STATE 200 ms later.
     */
    private int weekScrollState = 0;//0为手动滑动，1为代码滑动
    /**
     * Comes from the intent extra, then is overwritten by the last card's ftypeId after a filtered
     * card load and on pause. 0 selects the card request without an ftypeId parameter.
     */
    private int ftypeId = 0;
    /**
     * The same list object is handed to MyPagerAdapter, so clearing it here and notifying the
     * adapter empties the pager.
     */
    private List<MvpBaseFragment> dayFragments = new ArrayList<>();
    /**
     * Replaced by a new adapter on each successful card load, always built over dayFragments.
     */
    private MyPagerAdapter dayPagerAdapter;

    /**
     * The intent extra is read before the delayed autoRefresh fires, so the first loads already
     * use the requested ftypeId and the title matches it.
     */
    @Override
    public void initData() {
        scheduleMidnightRefresh();
        // The close button only finishes the activity.
        ivClose.setOnClickListener(v -> onOrderDialogClick(v));
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        inflater = getLayoutInflater();
        clockListAdapter  = new ClockListAdapter(this,this);
        // Only ftypeId 1, 4 and 5 change the title; any other value keeps the layout's title.
        if (getIntent().getExtras()!= null) {
            ftypeId = getIntent().getExtras().getInt("ftypeId",0);
            switch (ftypeId) {
                case 1:
                    tvTitle.setText("口语真经打卡");
                    break;
                case 4:
                    tvTitle.setText("口语框架打卡");
                    break;
                case 5:
                    tvTitle.setText("精听跟读打卡");
                    break;
            }
        }
        // Taps on strip items do nothing; the strip is driven only by scrolling and by the pager.
        weekAdapter = new ClockWeekAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        vpDay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Resizes the pager to the selected page's height and then sends CLOCK_UPDATE_HEIGHT
            // to align the week strip with the new page.
            @Override
            public void onPageSelected(int position) {
                vpDay.updateHeightForPage(position);
                handler.sendEmptyMessage(CLOCK_UPDATE_HEIGHT);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        feedAdapter = new ClockFeedAdapter(this,this);

        clockDetailRv.setAdapter(feedAdapter);
        clockDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // With auto load-more off, the list calls onLoadMore itself when one item remains before
        // the end, as set on the next line.
        clockDetailRv.getLoadMoreContainer().setAutoLoadMore(false);
        clockDetailRv.setNumberBeforeMoreIsCalled(1);
        clockDetailRv.setLoadMoreHandler(this);

        centerLayoutManager = new CenterLayoutManager(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeek.setLayoutManager(linearLayoutManager);
        rvWeek.setAdapter(weekAdapter);
        // Snapping settles the strip on whole items, so the first visible item maps cleanly to one
        // pager page in weekScrollListener.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rvWeek);
        cardScaleHelper= new CardScaleHelper(this);
        rvWeek.addOnScrollListener(weekScrollListener);
        tabList.setOnTagClickListener(this);
        // Resistance 4 makes the pull heavier, and the header must be pulled to 1.2 times its
        // height to refresh. Horizontal moves are ignored so swiping the pager or strip cannot
        // start a refresh.
        ptrframe.setResistance(4f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may begin only when the app bar is fully expanded, so a downward pull
                // while content is scrolled scrolls it instead.
                return appbarExpandedState == 1;
            }

            // Clears the feed, then reloads everything. feedLastId is reset to 0 before
            // loadUserClockList so the response replaces the list. All three requests run
            // asynchronously; the feed and topic callbacks end the refresh animation.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                feedAdapter.clear();
                loadClockData();
                feedLastId = 0;
                loadUserClockList();
                loadGambitTypes();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the header is released past the
        // threshold, and the header stays visible while it runs.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load of the screen comes from this delayed autoRefresh, which runs
        // onRefreshBegin. The null check covers a frame that is gone by the time the 100 ms
        // elapse.
        ptrframe.postDelayed(() -> {
            if (ptrframe != null)
                ptrframe.autoRefresh();
        }, 100);
        // Only EXPANDED yields 1; collapsed and every intermediate state yield 0, so a partly
        // collapsed bar blocks pull-to-refresh.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    appbarExpandedState = 1;
                } else if (state == State.COLLAPSED) {
                    appbarExpandedState = 0;
                } else {
                    appbarExpandedState = 0;
                }
            }
        });
        // Runs last because the guide targets views that are already bound, and the popup must
        // exist before any comment load can show it.
        initCommentPopup();
        showGuideIfNeeded();
    }

    /**
     * Used as the close button's click handler; it only finishes the activity.
     */
    private void onOrderDialogClick( View v) {
        finish();
    }

    /**
     * Schedules one task at the next local midnight. For example, at 15:42:10 on the 5th the hour,
     * minute and second are zeroed to 00:00:00 on the 5th, then one day is added to reach 00:00:00
     * on the 6th. Milliseconds are left as they were. The timer is created lazily and reused if
     * already present.
     */
    private void scheduleMidnightRefresh() {
        if (midnightTimer == null) midnightTimer = new Timer();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        midnightTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Delivered on the main thread by refreshData, which starts a pull-to-refresh.
                EventBus.getDefault().post(new RefreshClockEvent());
            }
        }, calendar.getTime());
    }

    /**
     * On the first resume feedLastId is still 0 and the initial load comes from autoRefresh. On
     * later resumes, once a feed page has loaded, the card data, the first feed page and the
     * topics are reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If the feed came back empty, feedLastId stays 0 and no reload happens on resume.
        if (feedLastId != 0) {
            loadClockData();
            feedLastId = 0;
            loadUserClockList();
            loadGambitTypes();
        }
    }
    /**
     * Renders one tag per topic, choosing its style in three layers: the selection state first,
     * then the hot or new activity type, then the label text.
     */
    private void showGambitTabs(List<GambitTypeData.DataBean> data) {
        TagAdapter<GambitTypeData.DataBean> mAdapter = new TagAdapter<GambitTypeData.DataBean>(data){
            @Override
            public View getView(FlowLayout parent, int position, GambitTypeData.DataBean gambitBean) {
                RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.item_tv_gambit, tabList, false);
                TextView mTextView = (TextView) root.findViewById(R.id.tv_content);
                ImageView ivTag = (ImageView) root.findViewById(R.id.iv_tag);
                // isSelection 1 is set by loadGambitTypes for the topic matching ftypeId.
                if (gambitBean.getIsSelection() == 1) {
                    mTextView.setBackgroundResource(R.drawable.bg_gambit_type_checked);
                    mTextView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTextView.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
                    mTextView.setTextColor(Color.parseColor("#333333"));
                }
                // Applied after the selection style, so a hot (1) or new (2) topic keeps its badge
                // color even when selected; any other type hides the badge.
                if (gambitBean.getActivityType() == 1) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.hot);
                    mTextView.setBackgroundResource(R.drawable.bg_gambit_type_red);
                    mTextView.setTextColor(Color.parseColor("#ff2f2f"));
                } else if (gambitBean.getActivityType() == 2) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.drawable.new0903);
                    mTextView.setBackgroundResource(R.drawable.bg_gambit_type_blue);
                    mTextView.setTextColor(Color.parseColor("#006aff"));
                } else {
                    ivTag.setVisibility(View.GONE);
                }
                // That one topic name is shown as is; every other name is wrapped in '#', for
                // example "Travel" becomes "#Travel#".
                if ("综合".equals(gambitBean.getGambit())) {
                    mTextView.setText(gambitBean.getGambit());
                } else {
                    mTextView.setText("#"+gambitBean.getGambit()+"#");
                }
                return root;
            }
        };
        // A new adapter is set on each load, so the tags always reflect the latest topic list.
        tabList.setAdapter(mAdapter);
        mAdapter.notifyDataChanged();
    }

    /**
     * Dismisses the dialog and stops the midnight timer so its task cannot fire after the screen
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (midnightTimer != null) {
            midnightTimer.cancel();
        }
    }
    /**
     * Empties the pager, then requests card data. The response builds the week strip, the summary
     * texts and one day fragment per trimmed card. The request is tagged with uuid like the others
     * in this class.
     */
    private void loadClockData() {
        if (loadingDialog != null) loadingDialog.show();
        // The pager adapter shares dayFragments, so notifying after the clear drops every page,
        // and removeAllViewsInLayout detaches the old page views right away.
        dayFragments.clear();
        if (dayPagerAdapter != null) dayPagerAdapter.notifyDataSetChanged();
        vpDay.removeAllViewsInLayout();
        // A non-zero ftypeId filters the request and also updates ftypeId and isTodayClocked from
        // the response; with 0 the request is unfiltered and neither is touched.
        if (ftypeId != 0) {
            ((GetRequest) OkGo.get(HttpUrl.getClockCardUrl).tag(uuid)
                    .params("ftypeId", ftypeId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Parsed twice on purpose: the summary copy keeps the full list for
                            // the week strip, while the domain copy is trimmed in place. For
                            // example, 13 cards leave 13 in the strip and 7 (the original indices
                            // 3 to 9) in the pager.
                            clockDomainData = GsonUtil.fromJson(response.body(),ClockListData.class);
                            clockSummaryData = GsonUtil.fromJson(response.body(),ClockListData.class);
                            // The week strip and the texts update only when msg is "success";
                            // otherwise they keep their previous content.
                            if (clockSummaryData.getMsg().equals("success")) {
                                weekAdapter.update(clockSummaryData.getData().getClockDomainList());
                                tvPerson.setText(clockSummaryData.getData().getParticipant()+"人参与");
                                clockDayTv.setText("已坚持"+clockSummaryData.getData().getClockDay()+"天");
                            }
                            if (clockDomainData.getMsg().equals("success") && clockDomainData.getData().getClockDomainList() != null && clockDomainData.getData().getClockDomainList().size() > 0) {
                                // Drops three items from the front and three from the back; each
                                // back removal reads the size again after the previous removal.
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                // ftypeId and the card title now come from the last trimmed card,
                                // the one CLOCK_SHOW_NOW later shows.
                                ftypeId = clockDomainData.getData().getClockDomainList().get(clockDomainData.getData().getClockDomainList().size()-1).getFtypeId();
                                clockListAdapter.update(clockDomainData.getData().getClockDomainList());
                                tvCardTitle.setText(clockDomainData.getData().getClockDomainList().get(clockDomainData.getData().getClockDomainList().size()-1).getTitle());
                                // Builds one fragment per trimmed card. The last one is built with
                                // newInstanceWithLast and flag true, and continue skips the
                                // ordinary add for it.
                                for (int i = 0; i < clockDomainData.getData().getClockDomainList().size(); i++) {
                                    // Any card that is today's and already clocked enables the
                                    // invite button.
                                    if ((clockDomainData.getData().getClockDomainList().get(i).getIsToDay() == 1) && (clockDomainData.getData().getClockDomainList().get(i).getIsClock() == 1)) {
                                        isTodayClocked = true;
                                    }
                                    if ( i == clockDomainData.getData().getClockDomainList().size()-1) {
                                        dayFragments.add(ClockDetailDayFragment.newInstanceWithLast(vpDay,clockDomainData.getData().getClockDomainList().get(i),i,true));
                                        continue;
                                    }
                                    dayFragments.add(ClockDetailDayFragment.newInstance(vpDay,clockDomainData.getData().getClockDomainList().get(i),i));
                                }
                                // A fresh adapter over the same dayFragments list, set after the
                                // loop so it sees every page.
                                dayPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), dayFragments);
                                if (vpDay != null) {
                                    vpDay.setAdapter(dayPagerAdapter);
                                    ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();
                                    vpDay.setPageTransformer(true, transformer);
                                    // Keeps up to seven pages alive on each side of the current
                                    // one. The negative 12 dp margin overlaps neighbouring cards,
                                    // and the 20 dp side margins leave room for the edges of those
                                    // neighbours.
                                    vpDay.setOffscreenPageLimit(7);
                                    vpDay.setPageMargin(-DensityUtil.dip2px(ClockDetailActivity.this, 12));
                                    vpDay.setPagingEnabled(true);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpDay.getLayoutParams();
                                    params.leftMargin = DensityUtil.dip2px(ClockDetailActivity.this,20);
                                    params.rightMargin = DensityUtil.dip2px(ClockDetailActivity.this,20);
                                    vpDay.setLayoutParams(params);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            handler.sendEmptyMessageDelayed(CLOCK_SHOW_NOW,300);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            ((GetRequest) OkGo.get(HttpUrl.getClockCardUrl).tag(uuid))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Same flow as the filtered branch with four differences: the list is
                            // trimmed without checking that it is non-empty, ftypeId and
                            // isTodayClocked are left alone, the side margins are 13 and 15 dp,
                            // and failures are reported to analytics.
                            clockDomainData = GsonUtil.fromJson(response.body(),ClockListData.class);
                            clockSummaryData = GsonUtil.fromJson(response.body(),ClockListData.class);
                            if (clockSummaryData.getMsg().equals("success")) {
                                weekAdapter.update(clockSummaryData.getData().getClockDomainList());
                                tvPerson.setText(clockSummaryData.getData().getParticipant()+"人参与");
                                clockDayTv.setText("已坚持"+clockSummaryData.getData().getClockDay()+"天");
                            }
                            if (clockDomainData.getMsg().equals("success")) {
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(0);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                clockDomainData.getData().getClockDomainList().remove(clockDomainData.getData().getClockDomainList().size()-1);
                                clockListAdapter.update(clockDomainData.getData().getClockDomainList());
                                tvCardTitle.setText(clockDomainData.getData().getClockDomainList().get(clockDomainData.getData().getClockDomainList().size()-1).getTitle());
                                for (int i = 0; i < clockDomainData.getData().getClockDomainList().size(); i++) {
                                    if ( i == clockDomainData.getData().getClockDomainList().size()-1) {
                                        dayFragments.add(ClockDetailDayFragment.newInstanceWithLast(vpDay,clockDomainData.getData().getClockDomainList().get(i),i,true));
                                    } else {

                                        dayFragments.add(ClockDetailDayFragment.newInstance(vpDay,clockDomainData.getData().getClockDomainList().get(i),i));
                                    }

                                }
                                dayPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), dayFragments);
                                if (vpDay != null) {
                                    vpDay.setAdapter(dayPagerAdapter);
                                    ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();
                                    vpDay.setPageTransformer(true, transformer);
                                    vpDay.setOffscreenPageLimit(7);
                                    vpDay.setPageMargin(-DensityUtil.dip2px(ClockDetailActivity.this, 12));
                                    vpDay.setPagingEnabled(true);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpDay.getLayoutParams();
                                    params.leftMargin = DensityUtil.dip2px(ClockDetailActivity.this,13);
                                    params.rightMargin = DensityUtil.dip2px(ClockDetailActivity.this,15);
                                    vpDay.setLayoutParams(params);
                                }
                            }
                        }
                        // Reports a network failure to the analytics library; the pager stays
                        // empty because it was cleared before the request.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            MobclickAgent.onEvent(getActivity(),"net_error");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            handler.sendEmptyMessageDelayed(CLOCK_SHOW_NOW,300);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        }

        // Posted as soon as the requests are queued, before any response arrives.
        EventBus.getDefault().post(new PlayAudioEvent());
    }

    /**
     * Requests up to 20 posts after the cursor feedLastId, filtered by gambitId equal to the
     * current ftypeId. Cursor 0 means the first page.
     */
    private void loadUserClockList() {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.clockDynamicListUrl).tag(uuid)
                .params("id", feedLastId))
                .params("size", 20))
                .params("gambitId",ftypeId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserClockData data = GsonUtil.fromJson(response.body(), UserClockData.class);
                        // An empty or failed response falls through to the empty or end-of-list
                        // handling below.
                        if (data != null && data.getMsg().equals("success") && data.getData() != null && data.getData().size() > 0) {
                            // The cursor still holds the value the request was sent with, so 0
                            // replaces the list and anything else appends.
                            if (feedLastId == 0) {
                                feedAdapter.update(data.getData());
                            } else {
                                feedAdapter.addAll(data.getData());
                            }
                            // Advances the cursor to the id of the last post received; the next
                            // load-more request continues after it.
                            feedLastId = data.getData().get(data.getData().size() - 1).getId();
                            // A short page means the end of the feed: 13 posts turn load-more off,
                            // while exactly 20 leave it on for another request.
                            if (data.getData().size() < 20) {
                                if (clockDetailRv != null) clockDetailRv.loadMoreFinish(false, false);
                            } else {
                                if (clockDetailRv != null) clockDetailRv.loadMoreFinish(false, true);
                            }
                        } else {
                            // Nothing on the first page shows the list's empty state; nothing on a
                            // later page only stops load-more.
                            if (feedLastId == 0) {
                                clockDetailRv.setEmptyType(2147483632);
                            } else if (clockDetailRv != null) {
                                clockDetailRv.loadMoreFinish(false, false);
                                clockDetailRv.refreshComplete();
                            }
                        }
                        // Ends the pull-to-refresh animation whatever the response held; onError
                        // does the same.
                        ptrframe.refreshComplete();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                        ptrframe.refreshComplete();
                    }
                });
    }



    /**
     * Removes the post only if the position is in range and still holds the same id, so a stale
     * position from a changed list cannot remove a different post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDy(DelDyEvent event) {
        if (event.getPosition() != -1 && event.getPosition() < feedAdapter.getData().size() && feedAdapter.getData().get(event.getPosition()).getId() == event.getId()) {
            feedAdapter.remove(event.getPosition());
        }
    }
    /**
     * Same position-and-id check as delDy, applied to the comment list in the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDyComment(DelDyCommentEvent event) {
        if (event.getPosition() > -1 && commentAdapter.getData().size() > event.getPosition() && event.getId() == commentAdapter.getData().get(event.getPosition()).getId()) {
            commentAdapter.remove(event.getPosition());
        }
    }
    /**
     * Receives the midnight timer's event on the main thread, and any other RefreshClockEvent, and
     * runs the same reload as a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshClockEvent event) {
        ptrframe.autoRefresh();
    }

    /**
     * className comes from the base activity; adding ftypeId gives each check-in type its own page
     * name, for example ftypeId 4 appends "4".
     */
    @Override
    public String getPageName() {
        return className+ftypeId;
    }

    /**
     * No presenter; every request is made directly from this activity.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clockdetail;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Shows the teacher-review dialog: the second line of the message is colored #ffff33, and the
     * WeChat id from the app config is both displayed and passed on. The caller has already
     * checked that the config and its data are present.
     */
    private void showCommentDialog() {
        String txt = "限时免费点评";
        SpannableString message = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), new SpannableString("专业口语老师\n限时免费点评"), txt);
        ShowFlowDialogUtils.showCommonDialog(getActivity(),
                "口语点评",
                SpannableStringBuilder.valueOf(message),
                "备考顾问微信号："+ Constants.AppConfig.configData.getData().getClockComment().getWxCode(),
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问",
                R.drawable.intro_20200313,
                Constants.AppConfig.configData.getData().getClockComment().getWxCode(),
                null,
                false
        );
    }

    /**
     * Every button here first requires login; checkLogin returns false and nothing else happens
     * when the user is not logged in.
     */
    @OnClick({R.id.clock_intr, R.id.invite_tv, R.id.iv_record, R.id.ll_moreTopic, R.id.wechat_club,R.id.iv_put_social})
    public void onViewClicked(View view) {
        if (!AppContext.checkLogin(getActivity())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_put_social:
               openActivity(PostDynamicActivity.class);
                break;
            // Opens the check-in guide web page. Its address carries the last trimmed card's
            // ftypeId and goclick=0, with the host chosen by AppContext.isDebug. If the card list
            // is empty, only the title is passed.
            case R.id.clock_intr:
                if (clockListAdapter != null) {
                    Bundle bundle = new Bundle();
                    if (clockListAdapter.getData().size()>0) {
                        if (AppContext.isDebug) {
                            bundle.putString("url", "http://dev.studyapp.example/appPageIelts/ieltsClock/ieltsClock.html?ftypeId="+clockListAdapter.getItem(clockListAdapter.getData().size()-1).getFtypeId()+"&goclick=0");
                        } else {
                            bundle.putString("url", "http://studyapp.example/appPageIelts/ieltsClock/ieltsClock.html?ftypeId="+clockListAdapter.getItem(clockListAdapter.getData().size()-1).getFtypeId()+"&goclick=0");
                        }
                    }
                    bundle.putString("title", getString(R.string.clock_in_guiding));
                    navigateWithExtras(PlayVideoWebActivity.class, bundle);
                }
                break;
            // Inviting is allowed only once today's card is clocked. The finish screen receives id
            // 0 and the current ftypeId as clockType.
            case R.id.invite_tv:
                if (!isTodayClocked) {
                    showToast("你今天还未打卡哦，请先打卡");
                    return;
                }
                MobclickAgent.onEvent(this,"Sign_in_invitation_button");
                Bundle bundle = new Bundle();
                bundle.putInt("id",0);
                bundle.putInt("clockType",ftypeId);
                navigateWithExtras(ClockFinishActivity.class,bundle);
                break;
            // Does nothing until the card summary has loaded, since the record screen needs
            // clockDay.
            case R.id.iv_record:
                Bundle bundle1 = new Bundle();
                if (clockSummaryData != null && clockSummaryData.getData() != null) {
                    bundle1.putInt("clockDay", clockSummaryData.getData().getClockDay());
                    navigateWithExtras(ClockRecordActivity.class,bundle1);
                }
                break;

            // Passes the full topic list, already reordered with the selected topic first, rather
            // than the six shown as tags, with type 1.
            case R.id.ll_moreTopic:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data",gambitTypeData);
                bundle2.putInt("type",1);

                navigateWithExtras(GambitTypeMoreActivity.class,bundle2);
                break;
            // Reports the tap, then needs the app config. If it holds a mini program path, the
            // operation is saved and the mini program opened; otherwise the review dialog with the
            // WeChat id is shown.
            case R.id.wechat_club:
                MobclickAgent.onEvent(this,"Punch_in_and_comment_on_the_group_button");
                if (Constants.AppConfig.configData == null || Constants.AppConfig.configData.getData() == null) {
                    showToast("获取分享信息失败，请重新登录后重试");
                    return;
                }
                if (!TextUtils.isEmpty(Constants.AppConfig.configData.getData().getClockComment().getMiniprogramPath())) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    WxShareUtil.openMiniProgram(Constants.AppConfig.configData.getData().getClockComment().getMiniprogramPath());
                    return;
                }
                showCommentDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Dispatches on the clicked child's view id. Because feedAdapter and clockListAdapter share
     * this listener, position indexes the feed for most ids, clockListAdapter for tv_now and
     * tv_old, and the topic list for tv_gambit_type.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (!AppContext.checkLogin(getActivity())) {
            return;
        }
        switch (itemView.getId()) {
            case R.id.layout_like:
                toggleLike(feedAdapter.getItem(position).getId(), 1, position);
                break;
            // Opens a post's comments: the paging is reset and the list cleared before the first
            // page loads, and loadComments shows the popup once it succeeds.
            case R.id.layout_comment:
            case R.id.ll_comment_parent:
                commentPage = 1;
                commentAdapter.clear();
                currentFeedId = feedAdapter.getItem(position).getId();
                loadComments();
                break;
            // Opens the topic page of the post's own topic, by its gambitId.
            case R.id.tv_gambitName:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("typeId",feedAdapter.getItem(position).getGambitId());
                navigateWithExtras(ClockGambitTypeActivity.class,bundle);
            }
                break;
            // Passes the post's id and its current like state to the list screen.
            case R.id.tv_comment_speak:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id",feedAdapter.getItem(position).getId());
                bundle1.putInt("isLike",feedAdapter.getItem(position).getIsLike());
                navigateWithExtras(ClockListActivity.class,bundle1);
                break;
            // Only opens the delete confirmation; a resulting DelDyEvent is handled by delDy.
            case R.id.iv_dynamicDetails:
                try {
                    ShowPopWinowUtil.showDelRecordDiglog(this,feedAdapter.getItem(position).getId(),"是否确认删除该条动态",position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Shares by content type: 1 shares the community post, 0 shares the check-in page with
            // texts picked by the post's type, and any other value shares the exam-memory page.
            // Each host follows AppContext.isDebug.
            case R.id.layout_transpond:
                if (feedAdapter.getData().get(position).getContentType() == 1) {
                    //分享H5社区动态
                    if (AppContext.isDebug) {
                        ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(), feedAdapter.getItem(position).getUserName() + "在示例学堂社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    } else {
                        ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(), feedAdapter.getItem(position).getUserName() + "在示例学堂社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    }
                } else {
                    // Types 2 and 3 share one text. A type outside 1 to 5 matches no case, so
                    // nothing is shared.
                    if (feedAdapter.getData().get(position).getContentType() == 0) {
                        //分享H5打卡页
                        switch (feedAdapter.getData().get(position).getType()) {
                            case 1:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 2:
                            case 3:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 4:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 5:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                                }
                                break;
                        }
                    } else {
                        //分享H5考场回忆
                        if (AppContext.isDebug) {
                            ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://dev.studyapp.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例学堂", R.drawable.sharekaochang);
                        } else {
                            ShowPopWinowUtil.showShareLink(ClockDetailActivity.this, "http://studyapp.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例学堂", R.drawable.sharekaochang);
                        }
                    }
                }
                break;
            // The first tag is skipped; any other position indexes the full topic list, not only
            // the six shown tags.
            case R.id.tv_gambit_type:
                if (position != 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("typeId",gambitTypeData.getData().get(position).getId());
                    navigateWithExtras(ClockGambitTypeActivity.class,bundle2);
                }

                break;
            // The button's current label decides the action: one label returns to today's card,
            // one starts today's practice, and one opens the check-in record.
            case R.id.tv_now:
                TextView tvNow = (TextView) itemView;
                // Today's card is the last of the trimmed list, so its index is size minus 1,
                // without animation.
                if (tvNow.getText().toString().equals("回到今日")) {
                    vpDay.setCurrentItem(clockListAdapter.getData().size()-1,false);
                } else
                if (tvNow.getText().toString().equals("立即打卡")) {
                    // Starting practice also needs the user details to be loaded, not just a
                    // login.
                    if (!AppContext.isLoggedIn || TempBean.getInstance().getUserDetailData() == null) {
                        return;
                    }
                    // Maps the card type to a practice screen, passing the card's fid as the
                    // content id and its id as cardId. Types 2 and 3 both open SectionActivity,
                    // with topicType 1 and 2.
                    switch (clockListAdapter.getItem(position).getType()) {
                        case 1: {
                            // The speaking screen takes lists: a single id with exam entry 0,
                            // starting at position 0.
                            ArrayList<Integer> idListNow = new ArrayList<>();
                            ArrayList<Integer> examListNow = new ArrayList<>();
                            idListNow.add(clockListAdapter.getItem(position).getFid());
                            examListNow.add(0);
                            Bundle bundle3 = new Bundle();
                            bundle3.putIntegerArrayList("idList", idListNow);
                            bundle3.putIntegerArrayList("examList", examListNow);
                            bundle3.putInt("pos", 0);
                            bundle3.putInt("cardId",clockListAdapter.getItem(position).getId());
                            bundle3.putString("type", "1");
                            navigateWithExtras(SpeakPart1Activity.class,bundle3);
                            break;
                        }
                        case 2:
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("id", clockListAdapter.getItem(position).getFid());
                            bundle3.putInt("cardId",clockListAdapter.getItem(position).getId());
                            bundle3.putInt("topicType",1);
                            navigateWithExtras(SectionActivity.class,bundle3);
                            break;
                        case 3:
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt("id", clockListAdapter.getItem(position).getFid());
                            bundle4.putInt("cardId",clockListAdapter.getItem(position).getId());
                            bundle4.putInt("topicType",2);
                            navigateWithExtras(SectionActivity.class,bundle4);
                            break;
                        case 4:
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt("id", clockListAdapter.getItem(position).getFid());
                            bundle5.putInt("cardId",clockListAdapter.getItem(position).getId());
                            navigateWithExtras(ScenePracticeActivity.class,bundle5);
                            break;
                        case 5:
                            Bundle bundleA = new Bundle();
                            bundleA.putInt("id", clockListAdapter.getItem(position).getFid());
                            bundleA.putInt("cardId",clockListAdapter.getItem(position).getId());
                            navigateWithExtras(NewDetailListenConetentActivity.class,bundleA);
                            break;
                    }
                } else
                if (tvNow.getText().toString().equals("今日已打卡")) {
                    // clockDay is added only when the summary has loaded; the record screen opens
                    // either way.
                    Bundle bundle2 = new Bundle();
                    if (clockSummaryData != null && clockSummaryData.getData() != null) {
                        bundle2.putInt("clockDay", clockSummaryData.getData().getClockDay());

                    }
                    navigateWithExtras(ClockRecordActivity.class,bundle2);
                }
                break;
            // Same type-to-screen mapping as the start action above, but without cardId.
            case R.id.tv_old:
                switch (clockListAdapter.getItem(position).getType()) {
                    case 1: {
                        ArrayList<Integer> idListOld = new ArrayList<>();
                        ArrayList<Integer> examListOld = new ArrayList<>();
                        idListOld.add(clockListAdapter.getItem(position).getFid());
                        examListOld.add(0);
                        Bundle bundle3 = new Bundle();
                        bundle3.putIntegerArrayList("idList", idListOld);
                        bundle3.putIntegerArrayList("examList", examListOld);
                        bundle3.putInt("pos", 0);
                        bundle3.putString("type", "1");
                        navigateWithExtras(SpeakPart1Activity.class,bundle3);
                        break;
                    }
                    case 2:
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("id", clockListAdapter.getItem(position).getFid());
                        bundle3.putInt("topicType",1);
                        navigateWithExtras(SectionActivity.class,bundle3);
                        break;
                    case 3:
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("id", clockListAdapter.getItem(position).getFid());
                        bundle4.putInt("topicType",2);
                        navigateWithExtras(SectionActivity.class,bundle4);
                        break;
                    case 4:
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("id", clockListAdapter.getItem(position).getFid());
                        navigateWithExtras(ScenePracticeActivity.class,bundle5);
                        break;
                    case 5:
                        Bundle bundleA = new Bundle();
                        bundleA.putInt("id", clockListAdapter.getItem(position).getFid());
                        navigateWithExtras(NewDetailListenConetentActivity.class,bundleA);
                        break;
                }
                break;
            // Any other view id, such as the post body, opens the post's detail with the post
            // itself as a serializable extra, or the login screen when logged out.
            default:
                if (AppContext.isLoggedIn) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",feedAdapter.getItem(position).getId());
                    bundle.putSerializable("data", (Serializable) feedAdapter.getItem(position));
                    navigateWithExtras(ExpDetailActivity.class, bundle);
                }else {
                    OneLoginActivity.startFromActivity(this,true);
                }
                break;

        }
    }
    /**
     * Sends one request for both like and unlike, type 1 for a post and 2 for a comment. After
     * success the local state is flipped from the item's current isLike, and only that row is
     * redrawn.
     */
    private void toggleLike(int id, final int type, final int position) {
        ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.addClockLikeUrl).tag(uuid)
                .params("id", id))
                .params("type", type))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any msg other than "success" leaves the local state unchanged.
                        BaseData data = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (data.getMsg().equals("success")) {
                            if (type == 1) {
                                // Liking adds one to the count and puts the user's avatar first in
                                // the likers list, creating the list when it is missing or empty.
                                if (feedAdapter.getItem(position).getIsLike() == 0) {
                                    feedAdapter.getItem(position).setIsLike(1);
                                    // Shows a random tip picked from HttpUrl.likeTips.
                                    TastyToast.makeText(ClockDetailActivity.this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() + 1);
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        feedAdapter.getItem(position).getLikeUser().add(0, userBean);
                                    } else {
                                        List<UserClockData.DataBean.UserBean> beans = new ArrayList<>();
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        beans.add(userBean);
                                        feedAdapter.getItem(position).setLikeUser(beans);
                                    }
                                } else {
                                    // Unliking clears the flag, removes entries that carry the
                                    // user's avatar, and subtracts one from the count.
                                    feedAdapter.getItem(position).setIsLike(0);
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        for (int i = 0; i < feedAdapter.getItem(position).getLikeUser().size(); i++) {
                                            // Only the first three likers are checked, the area
                                            // where liking inserts the avatar at index 0. Removal
                                            // needs a non-empty avatar so blank icons never match.
                                            if (i < 3 && !TextUtils.isEmpty(Constants.User.icon) && Constants.User.icon.equals(feedAdapter.getItem(position).getLikeUser().get(i).getIcon())) {
                                                feedAdapter.getItem(position).getLikeUser().remove(i);
                                            }
                                        }
                                    }
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() - 1);
                                }
                                feedAdapter.notifyItemChanged(position);
                            } else {
                                // Comments keep only a flag and a count, with no likers list to
                                // update.
                                if (commentAdapter.getItem(position).getIsLike() == 0) {
                                    commentAdapter.getItem(position).setIsLike(1);
                                    TastyToast.makeText(ClockDetailActivity.this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() + 1);
                                } else {
                                    commentAdapter.getItem(position).setIsLike(0);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() - 1);
                                }
                                commentAdapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }
    /**
     * Posts the text as a comment on currentFeedId. commentId 0 makes it a top-level comment and
     * any other value a reply to that comment. On success the returned comment goes to the top of
     * the list and the list scrolls there.
     */
    private void sendComment(String content, int replyId, int commentId) {
        ((PostRequest) OkGo.post(HttpUrl.saveClockCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(content, currentFeedId, commentId))))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData data = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (data.getMsg().equals("success")) {
                            commentAdapter.insert(data.getData(), 0);
                            commentAdapter.notifyDataSetChanged();
                            commentRv.getRecyclerView().smoothScrollToPosition(0);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }

    /**
     * Loads one page of up to 20 comments for currentFeedId at commentPage. Page 1 replaces the
     * list and later pages append; the popup is shown after every successful response.
     */
    private void loadComments() {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.clockCommentListUrl).tag(uuid)
                .params("perPage", 20))
                .params("page", commentPage))
                .params("id", currentFeedId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockCommentData data = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (data != null && data.getMsg().equals("success")) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                // commentPage still holds the page just requested, so page 1 means
                                // the list was cleared or is being replaced.
                                if (commentPage == 1) {
                                    commentAdapter.update(data.getData());
                                } else {
                                    commentAdapter.addAll(data.getData());
                                }
                                // A page size that is a multiple of 20 counts as full: 20 comments
                                // move commentPage to 2 and keep load-more on, while 7 turn it off
                                // and leave the page number as is.
                                if (data.getData().size()%20 == 0) {
                                    commentPage = commentPage + 1;
                                    if (commentRv != null) commentRv.loadMoreFinish(false, true);
                                } else {
                                    if (commentRv != null) commentRv.loadMoreFinish(false, false);
                                }
                            } else {
                                // An empty page ends load-more and stops the list's refresh; the
                                // popup still opens with whatever the list holds.
                                commentRv.loadMoreFinish(false, false);
                                commentRv.refreshComplete();
                            }
                            showCommentPopup();
                        } else if (data != null) {
                            showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(),"net_error");
                    }
                });
    }
    /**
     * Inflates a detached layout only to use as the anchor view, and keeps it for the reply input.
     * The popup is placed at the bottom, raised by the navigation bar height.
     */
    private void showCommentPopup() {
        popupAnchorView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(popupAnchorView,
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }
    /**
     * Feed load-more runs only when the loaded count is a multiple of 20, meaning the last page
     * was full. For example, 40 posts request more, while 33 do nothing.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (feedAdapter.getData() != null && feedAdapter.getData().size() % 20 == 0) {
            loadUserClockList();
        }
    }
    /**
     * Builds the comment popup once: full screen over a translucent 0x23000000 background,
     * focusable, and not closed by outside touches, so only the back icon closes it.
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(view);
        ColorDrawable dw = new ColorDrawable(0x23000000);
        commentPopup.setBackgroundDrawable(dw);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // Comment rows need login. A like sends type 2, the delete icon opens a confirmation, and
        // the two reply buttons and any other part of a row open the reply input for that comment.
        commentAdapter = new ClockCommentListAdapt((view1, position) -> {
            if (!AppContext.checkLogin(getActivity())) {
                return;
            }
            switch (view1.getId()) {
                case R.id.iv_msg_like:
                    toggleLike(commentAdapter.getItem(position).getId(), 2, position);
                    break;
                case R.id.tv_msg_reply:
                    if (AppContext.isLoggedIn) {
                        showReplyInput(commentAdapter.getItem(position).getId(), position, popupAnchorView);
                    } else {
                        OneLoginActivity.startFromActivity(ClockDetailActivity.this,true);
                    }
                    break;
                case R.id.tv_msg_reply_second:
                    if (AppContext.isLoggedIn) {
                        showReplyInput(commentAdapter.getItem(position).getId(), position, popupAnchorView);
                    } else {
                        OneLoginActivity.startFromActivity(ClockDetailActivity.this,true);
                    }
                    break;
                case R.id.iv_comment_more:
                    ShowPopWinowUtil.showDelRecordCommentDiglog(ClockDetailActivity.this,commentAdapter.getItem(position).getId(),"是否确认删除该条评论",position);
                    break;

                default:
                    if (AppContext.isLoggedIn) {
                        showReplyInput(commentAdapter.getItem(position).getId(), position, popupAnchorView);
                    } else {
                        OneLoginActivity.startFromActivity(ClockDetailActivity.this,true);
                    }
                    break;
            }
        });
        // The list's load-more calls loadComments again with the already advanced commentPage.
        commentRv = (OptimumRecyclerView) view.findViewById(R.id.comment_vp);
        commentRv.setAdapter(commentAdapter);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.getLoadMoreContainer().setAutoLoadMore(false);
        commentRv.setNumberBeforeMoreIsCalled(1);
        commentRv.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });
        // emptyView is kept as a reference to the popup's no-data text.
        emptyView = (TextView) view.findViewById(R.id.no_data);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send_msg);
        // The send button writes a top-level comment: commentId 0 and position -1 hide the reply
        // target.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(0, -1, popupAnchorView);
            }
        });
        // The back icon is the way out, since outside touches do not close the popup.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
            }
        });

        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Shows a bottom input popup for a new comment or a reply. position -1 hides the reply-to
     * name, and commentId 0 switches the confirm label and skips the reply hint. The keyboard is
     * toggled when the popup opens.
     */
    private void showReplyInput(final int commentId, final int position, View popupAnchorView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
        final EditText etMessage = (EditText) contentView.findViewById(R.id.et_message);
        etMessage.setTextIsSelectable(true);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        ImageView reply_close = (ImageView) contentView.findViewById(R.id.reply_close);
        TextView reply_name = (TextView) contentView.findViewById(R.id.reply_name);
        if (position != -1) {
            reply_name.setVisibility(View.VISIBLE);
            // The reply target's nickname is read from commentAdapter at position, so position
            // must index the current comment list.
            reply_name.setText("回复：" + commentAdapter.getItem(position).getNickName());
        } else {
            reply_name.setVisibility(View.GONE);
        }
        if (commentId == 0) {
            tvConfirm.setText("留言");
        } else {
            tvConfirm.setText("回复");
            if (position != -1) {
                etMessage.setHint("回复@" + commentAdapter.getItem(position).getNickName());
            }
        }
        if (!TextUtils.isEmpty(""))     {
            etMessage.setText("");
            etMessage.setSelection(0);
        }

        // A new popup is created each time and dismissed by confirm or close. The PaintDrawable
        // background lets the popup window handle outside touches.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // Resize mode lets the window shrink above the soft keyboard so the input stays visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etMessage.getText().toString();
                // Blank or whitespace-only text is not sent, but the popup still closes.
                if (!TextUtils.isEmpty(content.trim())) {
                    sendComment(content, 0, commentId);
                }
                popupWindow.dismiss();
            }
        });
        reply_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the field flips the keyboard's visibility; HIDE_IMPLICIT_ONLY limits the hide to
        // a keyboard shown implicitly, as the show flag 0 at the end of this method requests.
        etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden, since showFlags 0 asks for an implicit show.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The stop and title re-sync are queued through the handler, so they run after onPause
     * returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.sendEmptyMessage(STOP_CLOCK_ON_PAUSE);


    }

    /**
     * Loads the topic list, moves the topic whose id equals ftypeId to the front and marks it
     * selected, then shows at most six tags. For example, with 9 topics and a match at index 4,
     * that topic becomes first, six tags show and all nine stay for the more-topics page.
     */
    private void loadGambitTypes() {
        ((GetRequest)OkGo.get(HttpUrl.gambitsUrl).tag(uuid)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gambitTypeData = GsonUtil.fromJson(response.body(),GambitTypeData.class);
                if ("success".equals(gambitTypeData.getMsg())
                        && gambitTypeData.getData() != null && gambitTypeData.getData().size() > 0) {
                    // 选中的话题标为已选并移到首位
                    for (int i = 0; i < gambitTypeData.getData().size(); i++) {
                        // Moving item i to index 0 shifts only the earlier items, so the loop
                        // safely continues at i+1. Every topic with a matching id is moved.
                        if (ftypeId == gambitTypeData.getData().get(i).getId()) {
                            gambitTypeData.getData().get(i).setIsSelection(1);
                            GambitTypeData.DataBean item = gambitTypeData.getData().get(i);
                            gambitTypeData.getData().remove(i);
                            gambitTypeData.getData().add(0, item);
                        }
                    }
                    // Only the first six become tags; gambitTypeData keeps the full list, and
                    // onTagClick and tv_gambit_type index into it.
                    if (gambitTypeData.getData().size() > 6) {
                        List<GambitTypeData.DataBean> items = new ArrayList<>();
                        for(int i = 0; i < 6; i++) {
                            items.add(gambitTypeData.getData().get(i));
                        }
                        showGambitTabs(items);
                    } else {
                        showGambitTabs(gambitTypeData.getData());
                    }
                }
                // The topic response also ends the pull-to-refresh animation; failures only report
                // to analytics.
                ptrframe.refreshComplete();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getActivity(),"net_error");
            }
        });
    }

    /**
     * The first tag is skipped; other positions index gambitTypeData, whose first six items are
     * the ones shown, so positions match. Returning true marks the tap as handled.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (position != 0) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("typeId",gambitTypeData.getData().get(position).getId());
            navigateWithExtras(ClockGambitTypeActivity.class,bundle2);
        }

        return true;
    }

    /**
     * Pager adapter over a shared fragment list; getItem returns the stored instance instead of
     * creating one.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<MvpBaseFragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<MvpBaseFragment> fragments) {
            super(fm);
            // Stores the caller's list itself, so clearing or refilling dayFragments changes
            // getCount immediately.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            //使FragmentStatePagerAdapter每次调用notifyDataSetChanged方法都会重新加载fragment
            return POSITION_NONE;
        }
    }

    /**
     * Volume keys always change the music stream and show the system volume UI, even when no other
     * view handles them. Both key-down and key-up are consumed, but only key-down changes the
     * volume, so repeated key-down events keep changing it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Counts guide clicks. Steps 1 to 5 move the guide to a new target, and step 6 hides it.
     */
    private int guideStep = 0;//引导步骤
    /**
     * Shows a six-target tour once. The stored version is written as "2" right after the first
     * step appears, so leaving early does not bring the tour back.
     */
    public void showGuideIfNeeded(){
        guideVersion = (String) SharedPreferenceUtil.getData("clock_guide_version", "");
        if (!"2".equals(guideVersion)) {
            guideStep = 0;
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.shequ1);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView imageView1 = new ImageView(this);
            // The first step points at the WeChat club button, 10 px below it, and the guide
            // ignores outside taps (auto dismiss off) so only its own click callback advances it.
            guideView = GuideView.Builder.newInstance(this).setTargetView(wechatClub).setTextGuideView(imageView).setCustomGuideView(imageView1)
                    .setOffset(0, 10).setTargetPadding(5, 5, 5, 5).setDirection(GuideView.Direction.BOTTOM).setShape(GuideView.MyShape.RECTANGULAR).setRadius(10).setAutoDismiss(false).setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // Each step hides the guide, reconfigures the same guide and image for
                            // the next target, and shows it again.
                            guideView.hide();
                            guideStep++;
                            switch (guideStep) {
                                // Steps 1 to 3 target the invite button, the record icon and the
                                // pager, placing the tip 10 px below each.
                                case 1:
                                    guideView.setTargetView(inviteTv);
                                    imageView.setImageResource(R.drawable.shequ2);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    guideView.setTargetPadding(5, 5, 5, 5);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 2:
                                    guideView.setTargetView(ivRecord);
                                    imageView.setImageResource(R.drawable.shequ3);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setTargetPadding(5, 5, 5, 5);
                                    guideView.setRadius(10);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 3:
                                    guideView.setTargetView(vpDay);
                                    imageView.setImageResource(R.drawable.shequ4);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 4:
                                    guideView.setTargetView(rlIntr);
                                    imageView.setImageResource(R.drawable.shequ5);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                      // With UNSPECIFIED specs the image measures at its natural
                                      // size. That height plus 10 is used as the offset, so a tip
                                      // shown above the target clears it.
                                      int w = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    int h = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    imageView.measure(w, h);
                                    int height = imageView.getMeasuredHeight();
                                    guideView.setOffsetY(height+10);
                                    guideView.setDirection(GuideView.Direction.TOP);
                                    guideView.show();
                                    break;
                                // Step 5 targets the topic area and uses the same
                                // measure-and-offset as step 4.
                                case 5:
                                    guideView.setTargetView(rlGambitTypeAll);
                                    imageView.setImageResource(R.drawable.shequ6);
                                    guideView.setTextGuideView(imageView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                     w = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    h = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    imageView.measure(w, h);
                                     height = imageView.getMeasuredHeight();
                                    guideView.setOffsetY(height+10);
                                    guideView.setDirection(GuideView.Direction.TOP);
                                    guideView.show();
                                    break;
                                // Step 6 hides the guide for good; later clicks raise guideStep
                                // past 6 and match no case.
                                case 6:
                                    guideView.hide();

                                    break;
                            }
                        }
                    }).build();
            guideView.show();
            // Written once the guide is shown, before any step is clicked.
            SharedPreferenceUtil.putData("clock_guide_version", "2");
        }
    }
}
