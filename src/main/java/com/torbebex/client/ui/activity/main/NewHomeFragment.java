/*
 * Runs the home tab. initView restores the learn-time counter and sets up pull-to-refresh, the
 * clock-in list, the optional festival ad and the banner; it also starts a one-minute tick and
 * posts the home-page request. tryLazyLoad's callback parses HomePagerData, stores it in homagedta
 * and fills the exam countdown, list, update badge and banner; the same call serves refresh,
 * resume and login events. The counter lives in SharedPreferences "data" and goes out as a
 * TargetMinuteEvent whenever it is shown. Requests carry the uuid tag that onDestroy cancels, and
 * guideView, guideStep and firstItemView are shared with the guide callbacks.
 */
package com.torbebex.client.ui.activity.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.eventbus.TargetMinuteEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.clock.ClockDetailActivity;
import com.torbebex.client.ui.activity.detaillisten.DetailListenListActivity;
import com.torbebex.client.ui.activity.hearhot.HearHotListActivity;
import com.torbebex.client.ui.activity.hearing.realexp.HearExpListActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsMainListActivity;
import com.torbebex.client.ui.activity.main.adapter.HomeListAdapter;
import com.torbebex.client.ui.me.Test3Activity;
import com.torbebex.client.ui.activity.onlinetest.OnlineTestIndexActivity;
import com.torbebex.client.ui.experience.activity.ReadExpListActivity;
import com.torbebex.client.ui.activity.speak.SpeakRealExpActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.activity.word.CutWordIndexActivity;
import com.torbebex.client.ui.activity.writepoint.WritePointIndexActivity;
import com.torbebex.client.ui.activity.written.WriteRealExpActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.torbebex.client.utils.BannerJumpUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.GuideView;
import com.torbebex.client.widgets.NumberAnimTextView;
import com.torbebex.client.widgets.xbanner.XBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Package-visible members such as guideView, guideStep, logTag and the bound target views are read
 * directly by the guide callbacks in this package.
 */
public class NewHomeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, ItemClickListener {

    @BindView(R.id.home_updata_num)
    TextView homeUpdataNum;
    @BindView(R.id.jianya_sign)
    TextView jianyaSign;
    /**
     * jingting, zhandanci and kouyu are click targets in onViewClicked and also highlight targets
     * in guide steps 2 to 4.
     */
    @BindView(R.id.jingting)
    ShadowRelativeLayout jingting;
    @BindView(R.id.kouyu)
    ShadowRelativeLayout kouyu;
    @BindView(R.id.write)
    ShadowRelativeLayout write;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.zhandanci)
    ShadowRelativeLayout zhandanci;
    @BindView(R.id.cl_day)
    TextView clDay;
    @BindView(R.id.item_cl)
    TextView itemCl;
    @BindView(R.id.target_day)
    TextView targetDay;
    @BindView(R.id.learn_time)
    TextView learnTime;
    @BindView(R.id.below_day)
    TextView belowDay;
    @BindView(R.id.below_time)
    TextView belowTime;
    @BindView(R.id.btn_jy_h)
    RelativeLayout btnJyH;
    @BindView(R.id.btn_jy_w)
    RelativeLayout btnJyW;
    @BindView(R.id.btn_jy_r)
    RelativeLayout btnJyR;
    @BindView(R.id.btn_jy_yuce)
    ShadowRelativeLayout btnJyYuce;
    @BindView(R.id.rl_skill)
    LinearLayout rlSkill;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.learn_time_bar0)
    LinearLayout learnTimeBar0;
    @BindView(R.id.target_day_bar0)
    LinearLayout targetDayBar0;
    @BindView(R.id.learn_time_bar)
    TextView learnTimeBar;
    @BindView(R.id.target_day_bar)
    TextView targetDayBar;
    @BindView(R.id.practice_read)
    TextView practiceRead;
    @BindView(R.id.practice_speak)
    TextView practiceSpeak;
    @BindView(R.id.practice_write)
    TextView practiceWrite;
    @BindView(R.id.practice_hear)
    TextView practiceHear;
    /**
     * rlMid and rlSword are highlighted by guide steps 1 and 5.
     */
    @BindView(R.id.rl_mid)
    RelativeLayout rlMid;
    @BindView(R.id.rl_online)
    ShadowRelativeLayout rlOnline;
    @BindView(R.id.rl_sword)
    LinearLayout rlSword;
    @BindView(R.id.skill_sign)
    TextView skillSign;
    @BindView(R.id.card_sign)
    TextView cardSign;
    @BindView(R.id.forcast_sign)
    TextView forcastSign;
    @BindView(R.id.target_read)
    TextView targetRead;
    @BindView(R.id.target_listen)
    TextView targetListen;
    @BindView(R.id.target_speak)
    TextView targetSpeak;
    @BindView(R.id.target_write)
    TextView targetWrite;
    @BindView(R.id.target_school)
    TextView targetSchool;
    @BindView(R.id.target_all)
    TextView targetAll;
    @BindView(R.id.tv_yuce_cl)
    TextView tvYuceCl;
    @BindView(R.id.tv_online_cl)
    TextView tvOnlineCl;
    @BindView(R.id.tv_write_title)
    TextView tvWriteTitle;
    @BindView(R.id.zhenjing_sign)
    TextView zhenjingSign;
    @BindView(R.id.center_iv)
    ImageView centerIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tv_nosetting)
    TextView tvNosetting;
    /**
     * Scrolled by guide step 6, watched by the festival close-button listener, and used as the
     * pull-down check for ptrframe.
     */
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    @BindView(R.id.home_happy)
    ImageView homeHappy;
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.rl_happy)
    FrameLayout rlHappy;
    @BindView(R.id.tv_people_num)
    NumberAnimTextView tvPeopleNum;
    /**
     * Set in onCreateView and released in onDestroyView. After unbind the bound fields are null,
     * which is why the async callbacks check views for null.
     */
    Unbinder unbinder;
    private HomeListAdapter homeAdapter;
    /**
     * Assigned first in initView. The minute tick and showNotificationPrompt both write through
     * it, so neither may run earlier.
     */
    private SharedPreferences prefs;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    //学习时长
    private int learnSeconds = 0;

    /**
     * Also used as the log tag by GuideStepCallback.
     */
    String logTag = "NewHomeFragment";
    /**
     * While this is 0, the tick skips the progress-bar update, which also avoids dividing by zero.
     */
    private int learnTargetMinutes = 0;

    /**
     * Last parsed home response. It stays null until one parses and may hold a non-success result.
     */
    private HomePagerData homagedta;
    private int learnTimeResetFlag = 0;
    private static final int LEARN_TIME_TICK = 1519;
    private static final int REFRESH_TYPE_2021125 = 221125;
    /**
     * Stays 0 until the tour starts. GuideStepCallback increments it before choosing a step.
     */
    int guideStep = 0;
    /**
     * A single overlay reused for every tour step. Both guide callbacks hide, retarget and show
     * it.
     */
    GuideView guideView;

    /**
     * REFRESH_TYPE_2021125 clears learnTimeResetFlag. LEARN_TIME_TICK advances, shows, broadcasts,
     * saves and reschedules the learn-time counter.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case REFRESH_TYPE_2021125:
                learnTimeResetFlag = 0;
                break;
            case LEARN_TIME_TICK:
                // learnSeconds grows by one per tick, and ticks are posted 60 seconds apart, so it
                // moves once a minute. It is saved under "learnTime" so it survives restarts.
                learnSeconds = learnSeconds + 1;
                // learnTime is null once the views are unbound. The display and event are then
                // skipped, while the count still advances and is saved.
                if (learnTime != null) {
                    learnTime.setText("" + learnSeconds);
                    EventBus.getDefault().post(new TargetMinuteEvent(learnTime.getText().toString()));
                }
                if (learnTimeBar!=null&&learnTargetMinutes!=0){//进度条显示
                    // The bar is 90 dp when full. At or past the target it stays full; otherwise
                    // it is proportional, so 15 of 30 gives 45 dp.
                    if (learnSeconds >= learnTargetMinutes) {
                        learnTimeBar.setLayoutParams(new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(getContext(), 90.0f),
                                DensityUtil.dip2px(getContext(), 4.0f)));
                    } else {
                        learnTimeBar.setLayoutParams(new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(getContext(), (float) learnSeconds / (float) learnTargetMinutes * 90f),
                                DensityUtil.dip2px(getContext(), 4.0f)));
                    }
                }
                // commit writes synchronously, once per tick.
                prefs.edit().putInt("learnTime", learnSeconds).commit();
                // Each tick schedules the next, so the chain started in initView keeps running a
                // minute apart.
                handler.sendEmptyMessageDelayed(LEARN_TIME_TICK, 1000 * 60);
                break;
        }
    }

    /**
     * Builds the fragment with s stored under the "title" argument.
     */
    public static NewHomeFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("title", s);
        NewHomeFragment fragmentThree = new NewHomeFragment();
        fragmentThree.setArguments(bundle);
        return fragmentThree;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initView(View view) {
        prefs = getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        onFirstInvisible();
        // Restores the saved count and posts it at once, so subscribers get the value before the
        // first tick a minute later.
        learnSeconds = prefs.getInt("learnTime", 0);
        learnTime.setText("" + learnSeconds);
        EventBus.getDefault().post(new TargetMinuteEvent(learnTime.getText().toString()));
        // A LinearLayoutManager is required because the list's layout listener casts
        // getLayoutManager() to it.
        homeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The festival ad block is shown only when prizeOpen is exactly 1. Otherwise rlHappy
        // keeps its layout visibility.
        if (Constants.FestivalAD.prizeOpen == 1) {
            homeHappy.setOnClickListener(this::onHappyClick);
            rlHappy.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(this::onCloseHappyClick);
            // If prizeImage is empty, a fixed default GIF URL is loaded instead.
            ImageLoader.from(getContext()).loadImage(homeHappy, TextUtils.isEmpty(Constants.FestivalAD.prizeImage) ? "https://res.media-host.example/image/activity/20200929/2934ade0fe9447bb92dba00e48e8ac67.gif" : Constants.FestivalAD.prizeImage);
            //设置滑动监听
            if (Build.VERSION.SDK_INT >= 23) {
                // View.setOnScrollChangeListener needs API 23, so on older devices the close
                // button never animates.
                nestScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        if (mClose.getVisibility() == View.VISIBLE) {
                            // Past an offset of 800 the right-in animation plays and the flag
                            // turns false. Back under 150 the right-out animation plays and it
                            // turns true. Between 150 and 800 nothing changes, so small scrolls do
                            // not flip it.
                            if (closeButtonShown) {
                                if (nestScroll.computeVerticalScrollOffset() > 800) {
                                    Animation AnimRight = AnimationUtil.moveToViewRightIn();
                                    mClose.startAnimation(AnimRight);
                                    closeButtonShown = false;
                                }
                            } else {
                                if (nestScroll.computeVerticalScrollOffset() < 150) {
                                    Animation AnimLeft = AnimationUtil.moveToViewRightOut();
                                    mClose.startAnimation(AnimLeft);
                                    closeButtonShown = true;
                                }
                            }
                        }
                    }
                });
            }
        }
        // Each tap logs the item id. Periodic items open ClockDetailActivity with the id as
        // ftypeId; other items go to openClockGuide.
        homeAdapter=new HomeListAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "Punch_in_the_real_questions_of_spoken_English", ((HomePagerData.DataBean.ClockTypeListBean)
                            homeAdapter.getItem(position)).getId() + "");
                    if (((HomePagerData.DataBean.ClockTypeListBean) homeAdapter.getItem(position)).isIsPeriodicClock()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ftypeId", ((HomePagerData.DataBean.ClockTypeListBean) homeAdapter.getItem(position)).getId());
                        openActivity(ClockDetailActivity.class, bundle);

                    } else {
                        ((HomePagerData.DataBean.ClockTypeListBean) homeAdapter.getItem(position)).setIsPeriodicClock(true);
                        // The item was just marked periodic locally, so its next tap opens
                        // ClockDetailActivity until a refresh replaces the list.
                        openClockGuide(((HomePagerData.DataBean.ClockTypeListBean) homeAdapter.getItem(position)).getId());
                    }
            }
        });
        homeRv.setAdapter(homeAdapter);
        // Starts the one-minute tick chain that handleMessage keeps re-posting.
        handler.sendEmptyMessageDelayed(LEARN_TIME_TICK, 1000 * 60);
        // Runs after prefs is set, because it reads and writes notificationCount.
        showNotificationPrompt();
        tryLazyLoad();
        // Installs the banner click and image handlers. The slides themselves arrive later from
        // tryLazyLoad's callback.
        setupBanner();


    }

    /**
     * Starts true and is toggled only by the scroll listener, recording which close-button
     * animation ran last.
     */
    private boolean closeButtonShown = true;

    /**
     * Logged-out users are sent to login. Logged-in users either open the campaign page or take
     * the welfare route.
     */
    private void onHappyClick(View view) {
        if (AppContext.isLoggedIn) {
            String url = "";
            if (!TextUtils.isEmpty(Constants.FestivalAD.jumpUrl)) {
                // A jumpUrl containing "open/information" routes to /Welfare/Receive and skips
                // the web page entirely.
                if (Constants.FestivalAD.jumpUrl.contains("open/information")) {
                    ARouter.getInstance().build("/Welfare/Receive").navigation();
                    return;
                }
                // If jumpUrl is empty, url stays "" and the web page opens with an empty url.
                url = Constants.FestivalAD.jumpUrl + Constants.User.uid;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", "最新活动");
            bundle.putString("content", Constants.FestivalAD.button);
            // miniprogramPath is added only when it is non-empty. The receiver sees no key
            // otherwise.
            if (!TextUtils.isEmpty(Constants.FestivalAD.miniprogramPath)) {
                bundle.putString("miniprogramPath", Constants.FestivalAD.miniprogramPath);
            }
            //记录广告跳转点击事件
            MobclickAgent.onEvent(getContext(), "home_happy_click");
            openActivity(PlayVideoWebActivity.class, bundle);
        } else {
            OneLoginActivity.startFromFragment(this, true);
        }
    }

    /**
     * Hides the whole ad block. Nothing here shows it again until initView runs again.
     */
    private void onCloseHappyClick(View view) {
        rlHappy.setVisibility(View.GONE);
    }

    /**
     * Configures ptrframe. It is called from initView before the first load.
     */
    private void onFirstInvisible() {
        //下拉刷新设置
        ptrframe.setResistance(4f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when nestScroll, rather than the frame's direct child,
                // cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, nestScroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reuses tryLazyLoad, whose success and error callbacks both call
                // refreshComplete to close the header.
                tryLazyLoad();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        //设置刷新时的动画过度时间
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // false means the refresh starts on release, not as soon as the pull passes 1.2 times the
        // header height.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Routes feature taps. Only the word entry checks login first, and the type values 1, 2 and 3
     * tell IeltsMainListActivity which of the three buttons opened it.
     */
    @OnClick({R.id.btn_jy_h, R.id.btn_jy_w, R.id.btn_jy_r, R.id.jingting,
            R.id.zhandanci, R.id.write, R.id.kouyu, R.id.practice_read,
            R.id.practice_speak, R.id.practice_write, R.id.practice_hear, R.id.rl_online, R.id.btn_jy_yuce})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_jy_h:
                MobclickAgent.onEvent(getContext(), "Jian_Ya_hearing");
                bundle.putInt("type", 1);
                openActivity(IeltsMainListActivity.class, bundle);

                break;
            case R.id.btn_jy_w:
                MobclickAgent.onEvent(getContext(), "Jian_Ya_write");
                bundle.putInt("type", 2);
                openActivity(IeltsMainListActivity.class, bundle);
                break;
            case R.id.btn_jy_r:
                MobclickAgent.onEvent(getContext(), "Jian_elegant_reading");
                bundle.putInt("type", 3);
                openActivity(IeltsMainListActivity.class, bundle);
                break;
            // Both entries open the same screen through the shared case.
            case R.id.btn_jy_yuce:
            case R.id.rl_online:
                openActivity(OnlineTestIndexActivity.class);
                break;
            case R.id.write:
                openActivity(WritePointIndexActivity.class);
                break;
            case R.id.zhandanci:
                if (AppContext.checkLogin(getContext())) {
                    MobclickAgent.onEvent(getContext(), "zhandanci");
                    openActivity(CutWordIndexActivity.class);
                }
                break;
            case R.id.kouyu:
                MobclickAgent.onEvent(getContext(), "Oral_frame");
                openActivity(HearHotListActivity.class);
                break;
            case R.id.jingting:
                MobclickAgent.onEvent(getContext(), "Shadow_reading");
                openActivity(DetailListenListActivity.class);

                break;
            case R.id.practice_hear:
                MobclickAgent.onEvent(getContext(), "True_listening_problem");
                openActivity(HearExpListActivity.class);
                break;
            case R.id.practice_read:
                MobclickAgent.onEvent(getContext(), "Read_the_real_question");
                openActivity(ReadExpListActivity.class);
                break;
            case R.id.practice_speak:
                MobclickAgent.onEvent(getContext(), "The_real_problem_of_spoken_English");
                openActivity(SpeakRealExpActivity.class);
                break;
            case R.id.practice_write:
                MobclickAgent.onEvent(getContext(), "the_real_problem_of_writing");
                openActivity(WriteRealExpActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending home and clock-in requests, which both use the uuid tag.
        OkGo.getInstance().cancelTag(uuid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 组件销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts the home-page request with no parameters. It is called from initView, pull-to-refresh,
     * login events and onResume.
     */
    private void tryLazyLoad() {
        OkGo.<String>post(HttpUrl.homePageUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(logTag, response.body(), "");
                        HomePagerData homePagerData = GsonUtil.fromJson(response.body(), HomePagerData.class);
                        // The result is stored even when parsing fails or msg is not "success".
                        // The tvNosetting handler reads this field.
                        NewHomeFragment.this.homagedta = homePagerData;
                        // After a failed parse or a non-success msg no view changes, but
                        // refreshComplete below still runs.
                        if (homePagerData != null && "success".equals(homePagerData.getMsg())) {
                            if (homePagerData.getData().getTarget() != null) {//目标倒计时
                                // Less than a full day left, including an exam already past, shows
                                // 0 and a full 90 dp bar. For example, 10 hours left is 36000 s,
                                // which is under 86400.
                                if ((homePagerData.getData().getTarget().getExamTime() - System.currentTimeMillis()) / 1000L < 86400L) {
                                    if (targetDay != null) {
                                        targetDay.setText("0");
                                        targetDayBar.setLayoutParams(new LinearLayout.LayoutParams(
                                                DensityUtil.dip2px(getContext(), 90.0f),
                                                DensityUtil.dip2px(getContext(), 4.0f)));
                                    }
                                } else {
                                    // Both day counts use long division before widening to float,
                                    // so they are whole days. A target created 30 days before the
                                    // exam with 12 days left gives a bar of (1 - 12/30) * 90 = 54
                                    // dp.
                                    float total_day = (homePagerData.getData().getTarget().getExamTime()
                                            - homePagerData.getData().getTarget().getCreateTime()) / 86400000L;
                                    float left_day = (homePagerData.getData().getTarget().getExamTime() - System.currentTimeMillis()) / 86400000L;
                                    if (targetDay != null) {
                                        targetDay.setText((int) left_day + "");
                                        targetDayBar.setLayoutParams(new LinearLayout.LayoutParams(
                                                DensityUtil.dip2px(getContext(), ((1 - left_day / total_day) * 90f)),
                                                DensityUtil.dip2px(getContext(), 4.0f)));
                                    }
                                }
                                // Posts the shown day text together with the whole response as
                                // JSON, then swaps the not-set label for the countdown.
                                if (targetDay != null) {
                                    EventBus.getDefault().post(new TargetDayEvent(targetDay.getText().toString(),
                                            GsonUtil.toJson(homePagerData)));
                                    clDay.setVisibility(View.VISIBLE);
                                    targetDay.setVisibility(View.VISIBLE);
                                    tvNosetting.setVisibility(View.GONE);
                                }
                            }
                            if (homeRv != null && homePagerData.getData().getClockTypeList() != null
                                    && homePagerData.getData().getClockTypeList().size() > 0) {
                                //打卡
                                homeAdapter.update(homePagerData.getData().getClockTypeList());
                                for (int i = 0; i < homePagerData.getData().getClockTypeList().size(); i++) {
                                    // Any item with id 4 sets the global HttpUrl.wrongCount to 1.
                                    // It is never set back to 0 here.
                                    if (homePagerData.getData().getClockTypeList().get(i).getId() == 4) {

                                        HttpUrl.wrongCount = 1;
                                    }

                                }

                                // The listener runs once after the next layout. It saves the first
                                // visible row and its height for guide step 6, then removes
                                // itself. Each successful load with items adds a new one.
                                ViewTreeObserver vto =   homeRv.getViewTreeObserver();

                                // 添加布局完成的监听器
                                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) homeRv.getLayoutManager();
                                        firstItemView = layoutManager.getChildAt(layoutManager.findFirstVisibleItemPosition());

                                        // 获取第一个 item 的高度
                                        firstItemHeight = firstItemView.getMeasuredHeight();

                                        // 移除监听器

                                        homeRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }
                            if (homeUpdataNum != null) {
                                // The monthly update badge shows only for a non-null, non-empty
                                // value.
                                if (homePagerData.getData().getMonUpdateCount() != null && !TextUtils.isEmpty(homePagerData.getData().getMonUpdateCount())) {
                                    homeUpdataNum.setText("" + homePagerData.getData().getMonUpdateCount());
                                    homeUpdataNum.setVisibility(View.VISIBLE);
                                } else {
                                    homeUpdataNum.setVisibility(View.GONE);
                                }

                            }

                            if (xbanner != null) {
                                if (homePagerData.getData().getCarouselFigureList() != null && homePagerData.getData().getCarouselFigureList().size() > 0) {
                                    xbanner.setVisibility(View.VISIBLE);
                                    List<BannerBean> content = new ArrayList<>();
                                    ArrayList<String> title = new ArrayList<>();
                                    content.addAll(homePagerData.getData().getCarouselFigureList());
                                    // Slides are set only while the banner is empty, so later
                                    // refreshes do not replace them. Autoplay runs only when there
                                    // is more than one slide.
                                    if (xbanner.getRealCount() == 0) {
                                        xbanner.setData(R.layout.custom_banner, content, title);
                                        xbanner.setAutoPlayAble(homePagerData.getData().getCarouselFigureList().size() > 1 ? true : false);
                                    }

                                } else {
                                    xbanner.setVisibility(View.GONE);

                                }
                            }
                        }
                        // Runs on every success response, parsed or not, so the refresh header is
                        // always closed.
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only close the header; the views keep the previous data.
                        super.onError(response);
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }

                });

    }

    private void setupBanner() {
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The tapped slide's own bean is used, so it always matches the slides that
                // were set.
                if (AppContext.isLoggedIn) {
                    BannerBean bean = (BannerBean) model;
                    // Only valid beans whose dynamicType is not -1 are logged and opened.
                    if (ValidateUtil.isValid(bean) &&
                            bean.getDynamicType() != -1
                    ) {
                        MobclickAgent.onEvent(getContext(), "Banner1", "" + bean.getId());
                        BannerJumpUtil.dealBannerData(bean, activity);
                    }
                } else {
                    OneLoginActivity.startFromFragment(NewHomeFragment.this, true);
                }
            }
        });
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                final BannerBean bean = (BannerBean) model;
                ImageView bannerImage = view.findViewById(R.id.banner_img);

                // Each slide loads its imagePath into the banner_img view of the custom_banner
                // layout.
                Glide.with(NewHomeFragment.this.getContext()).load(bean.getImagePath())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its normal failure
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(-1); //this will set loop count to loop gif infinitly
                                }
                                // Returning false lets Glide still place the resource into
                                // bannerImage.
                                return false;
                            }
                        }).into(bannerImage);
            }
        });
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle b = slider.getBundle();

        BannerBean bean = (BannerBean) b.getSerializable("extra");

    }

    /**
     * Reloads home data on the main thread after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        tryLazyLoad();

    }

    @Override
    public void onItemClick(View view, int position) {
        // Requires homagedta and its carousel list to be loaded and to hold an entry at position.
        if (ValidateUtil.isValid(homagedta.getData().getCarouselFigureList().get(position)) &&
                homagedta.getData().getCarouselFigureList().get(position).getDynamicType() != -1
        )
            BannerJumpUtil.dealBannerData(homagedta.getData().getCarouselFigureList().get(position), activity);
    }

    /**
     * Null until the list's layout listener runs. Guide step 6 hides the overlay while it is null.
     */
    View firstItemView;
    int firstItemHeight;
    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a first response has parsed, so the load from initView is not repeated on
        // the first resume.
        if (homagedta != null) {
            tryLazyLoad();
        }
        // Autoplay starts here and stops in onStop, so it runs only between onResume and onStop.
        xbanner.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        xbanner.stopAutoPlay();
    }

    @OnClick(R.id.top_rl)
    public void onViewClicked() {
        if (AppContext.isLoggedIn) {
            Bundle bundle = new Bundle();
            // Passes the last home response to Test3Activity as JSON.
            bundle.putString("jsonString", GsonUtil.toJson(homagedta));
            openActivity(Test3Activity.class, bundle);
        } else {
            OneLoginActivity.startFromFragment(NewHomeFragment.this, true);
        }
    }

    /**
     * Posts ftypeId to openCardLoggingUrl, then on success opens the clock-in guide web page for
     * that id.
     */
    private void openClockGuide(long ftypeId) {
        OkGo.<String>post(HttpUrl.openCardLoggingUrl)
                .tag(uuid)
                .params("ftypeId", ftypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        // A non-success msg shows as a toast, but the guide page still opens. A
                        // null parse opens it without a toast. No error handler is set, so a
                        // failed request opens nothing.
                        if (baseData != null && !"success".equals(baseData.getMsg()))
                            showToast(baseData.getMsg());
                        Bundle bundle = new Bundle();
                        // Debug builds use the dev host. ftypeId and goclick=1 are passed the same
                        // way in both.
                        if (AppContext.isDebug) {//内测
                            bundle.putString("url", "http://dev.clock-app.example/appPageIelts/ieltsClock/ieltsClock.html?ftypeId=" + ftypeId + "&goclick=1");

                        } else {
                            bundle.putString("url", "http://clock-app.example/appPageIelts/ieltsClock/ieltsClock.html?ftypeId=" + ftypeId + "&goclick=1");
                        }
                        bundle.putString("title", "打卡指导");
                        openActivity(PlayVideoWebActivity.class, bundle);
                    }
                });
    }

    /**
     * Prompts at most twice in total. A count of 0 shows the prompt and saves 1, a count of 1
     * shows it and saves 2, and from 2 the check stops. If notifications are enabled, the count is
     * left unchanged.
     */
    private void showNotificationPrompt() {
        int notificationCount = prefs.getInt("notificationCount", 0);
        if (notificationCount < 2) {
            boolean isEnabled = NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext()).areNotificationsEnabled();
            if (!isEnabled) {
                notificationCount++;
                prefs.edit().putInt("notificationCount", notificationCount).commit();
                //开启通知提示
                ShowPopWinowUtil.showNotification(this);
            }
        }
    }
}
