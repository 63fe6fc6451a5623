/*
 * Runs a speaking-practice screen: a pager of ScenePracticeFragment pages, a record button and a
 * drawer for picking a topic category and a topic. The intent extras pick one of two modes. In
 * card mode (cardId > 0) there is one page and a submit button. In type mode the presenter's
 * loadSpeakHotType reply comes back through showSpeakHotType and populateData, which rebuild the
 * pages. Recording starts and stops through toggleRecording, and a handler tick (message 291557)
 * stops it after 160 seconds. Submitting goes through the commit dialog, then
 * presenter.finishPractice, then showClockFinish. The back key and the back button both go through
 * exitPractice, which blocks exit while the current page is recording.
 */
package com.torbebex.client.ui.clock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;
import com.torbebex.client.ui.clock.adapter.ScenePracticeDetailAdapter;
import com.torbebex.client.ui.clock.adapter.ScenePracticeSortAdapter;
import com.torbebex.client.ui.clock.contract.ScenePracticeContract;
import com.torbebex.client.ui.clock.fragment.ScenePracticeFragment;
import com.torbebex.client.ui.clock.presenter.ScenePracticePresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of ScenePracticeContract: the presenter answers through showSpeakHotType,
 * showClockFinish and onError.
 */
@SuppressLint("NonConstantResourceId")
public class ScenePracticeActivity extends BaseActivity<ScenePracticePresenter> implements ScenePracticeContract.View {

    public final String tag = ScenePracticeActivity.class.getSimpleName();
    /**
     * The pager adapter gets this same list instance, so clearing and refilling it in
     * populateData, then calling notifyDataSetChanged, changes the pages. Index i is pager
     * position i and detailAdapter row i.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set to the wall-clock time each time toggleRecording starts a recording, and read through
     * getRecordStartTime.
     */
    public long recordStartTime;
    public CustomActionbar actionBar;
    public TextView showRightIcon;
    public CustomViewPager viewPager;
    public FabButton recordButton;
    public ConstraintLayout rightContent;
    public DrawerLayout drawerLayout;
    public LinearLayout leftLayout;
    public RecyclerView sortRecycler;
    public RecyclerView detailRecycler;
    public LottieAnimationView loadingView;


    public DialogCurrency exitDialog;
    public DialogCurrency commitDialog;
    public ScenePracticeSortAdapter sortAdapter;
    public ScenePracticeDetailAdapter detailAdapter;
    public MyPagerAdapter pagerAdapter;

    /**
     * Index of the page whose drawer row is highlighted, or -1 for none. onPageSelected,
     * onDetailItemClick and populateData (which sets 0) update it, and onSortItemClick resets it.
     */
    public int selectedIndex = -1;
    /**
     * Category id sent to loadSpeakHotType. This default stays when no currentType extra arrives,
     * and sort-item clicks replace it.
     */
    public int gambitTypeId = 45;
    /**
     * Stays -1 unless the "cardId" extra is present. A value above 0 selects card mode. It goes
     * into the finish request body, and exitPractice shows its dialog only when it is not -1.
     */
    public int cardId = -1;
    /**
     * Read from the "id" extra only in card mode, and passed to the single page fragment.
     */
    public int itemId = -1;
    /**
     * Elapsed recording seconds as shown on the button, or -1 while idle. Each tick adds one, so
     * the first tick shows 0.
     */
    public int recordProgress = -1;
    @Override
    public int getLayoutId(){
        return R.layout.activity_scene_practice;
    }

    @Override
    public void initView(){
        LogUtil.d(tag, "initView");
        cardId = getIntent().getIntExtra("cardId", -1);
        StatusBarUtil.setMode(activity, true, Color.parseColor("#FFEDF1"));
        actionBar.getBtBackLeft().setOnClickListener(this::onBackLeftClick);
        actionBar.getTvActionbarRight().setOnClickListener(this::onRightActionClick);
        if (cardId > 0) {
            // launch always puts "id" and "cardId" together, so the extras bundle exists whenever
            // cardId is set.
            itemId = getIntent().getExtras().getInt("id", -1);
            showRightIcon.setVisibility(View.GONE);
            actionBar.setRightText(getString(R.string.shadow_reading_bt_done_3));
            actionBar.getTvActionbarRight().setTextColor(Color.WHITE);
            actionBar.setRightTextBackground(R.drawable.bg_text_red);
            actionBar.setRightTextSize(DensityUtil.sp2px(getContext(), 11));
            // Message 300942 with false reaches handleMessage, which disables the right action
            // button. Because it is queued, this happens after initView returns.
            Message tmpMsg = Message.obtain(activity.handler, 300942);
            tmpMsg.obj = false;
            tmpMsg.sendToTarget();
            setupSinglePager();
        } else {
            // Type mode needs the "data" extra: the loop below dereferences it without a null
            // check.
            FrequencyListData frequencyData = (FrequencyListData) getIntent().getSerializableExtra("data");
            FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean currentType = (FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean) getIntent().getSerializableExtra("currentType");
            if (currentType != null) {
                gambitTypeId = currentType.getId();
                if (!TextUtils.isEmpty(currentType.getName())) {
                    actionBar.setCenterText(currentType.getName());
                }
            }

            // Puts the categories of every top group into one list and sorts it by
            // GambitTypesBean's own ordering, for the two-column grid in the drawer.
            List<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean> sortDatas = new ArrayList<>();
            for (int i = 0; i < frequencyData.getData().getTopGambitTypes().size(); i++) {
                sortDatas.addAll(frequencyData.getData().getTopGambitTypes().get(i).getGambitTypes());
            }
            Collections.sort(sortDatas);

            initRecyclers(sortDatas);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                        // stop the recording running on the page that is left
                        if (selectedIndex >= 0 && selectedIndex < fragments.size()) {
                            ScenePracticeFragment fragment = (ScenePracticeFragment)fragments.get(selectedIndex);
                            if (fragment.isRecording()) {
                                Message.obtain(fragment.handler, 281454).sendToTarget();
                            }
                        }

                        // Page i was built from detailAdapter row i, so this keeps the drawer
                        // highlight in step with the page on screen. A null row leaves
                        // selectedIndex unchanged.
                        SpeakHotTypeData.DataBean item = detailAdapter.getItem(position);
                        if (item != null) {
                            detailAdapter.setSelectedId(item.getId());
                            selectedIndex = position;
                        }
                    }
            });
            // The topic list arrives later through showSpeakHotType. Until then the pager has no
            // adapter.
            loadGambitDetail();
        }

        // Matches the 160 cap checked in the tick handler, so the progress bar is full exactly
        // when recording is forced to stop.
        recordButton.setMaxProgress(160.0F);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 33 the audio-media read permission is requested. Older versions ask for
                // external storage write and read.
                String readWritePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
                // toggleRecording runs only from the granted callback. The denied callback is
                // empty, so a refusal leaves the screen as it is.
                PermissionHelper.runOnPermissionGranted(ScenePracticeActivity.this.getContext(), () -> this.onPermissionGranted(), () -> onPermissionDenied(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.RECORD_AUDIO, readWritePermission}
                        : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, readWritePermission});
            }

            private void onPermissionGranted() {
                toggleRecording();
            }

            private static void onPermissionDenied() {
            }
        });
    }

    /**
     * Card mode always has exactly one page, built from itemId and cardId.
     */
    private void setupSinglePager() {
        ScenePracticeFragment fragment = ScenePracticeFragment.newInstanceWithCard(itemId, cardId);
        fragments.add(fragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);
    }

    /**
     * Called from onDestroy. Dismisses any dialog still showing and drops both references, so a
     * later show call builds a fresh dialog.
     */
    private void dismissDialogs() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
        if (commitDialog != null) {
            if (commitDialog.isShowing()) {
                commitDialog.dismiss();
            }
            commitDialog = null;
        }
    }

    private void onBackLeftClick(View view) {
        exitPractice();
    }

    /**
     * The label decides the action. Card mode sets the done text in initView, so that label
     * submits. In type mode UpdatePL sets other text, so the tap opens the privilege center after
     * a login check.
     */
    private void onRightActionClick(View view) {
        if (getString(R.string.shadow_reading_bt_done_3).equals(actionBar.getTvActionbarRight().getText().toString())) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.CLOCK_COMMIT).setClickNickName("4").build());
            // Needs login and at least one page. The commit dialog opens only when the current
            // page is not recording.
            if (BaseApplication.checkLogin(getContext()) && fragments.size() > 0) {
                ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(viewPager.getCurrentItem());
                if (fragment != null && !fragment.isRecording() && BaseApplication.checkLogin(getContext())) {
                    showCommitDialog(fragment);
                }
            }
        } else {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.VIP_ENERGY_CLICK).setExtendString("vip体力按钮点击").setClickNickName("口语外教示范").build());
            if (BaseApplication.checkLogin(getContext())) {
                openActivity(NewestPrivilegeCenterActivity.class);
            }
        }
    }

    /**
     * The dialog is built on the first call only and shown again on later calls. Its OK button
     * passes fragment.getRecordIds() to submitFinish.
     */
    public final void showCommitDialog(final ScenePracticeFragment fragment) {
        if (commitDialog == null) {
            commitDialog = new DialogCurrency.Builder(activity).withTipText(getString(R.string.shadow_reading_detail_dialog_tip_2)).withOkText(getString(R.string.commit2)).withCancelText(getString(R.string.cancel)).withBtClickListener(new DialogCurrency.OnBtClickListener() {
                @Override
                public void onBtOkClick(View view) {
                    submitFinish(fragment.getRecordIds());
                }

                @Override
                public void onBtCancelClick(View view) {
                }
            }).build();
        }

        commitDialog.show();
    }

    /**
     * The recording state is read from PlayAudioListener, not from the fragment. When a recording
     * is running, the stop branch resets progress, cancels pending ticks and swaps the icons back.
     * Otherwise the start branch records the start time, shows the loading view and sends the
     * first tick at once.
     */
    private void toggleRecording() {
        // Acts only when the user is logged in and the current pager position indexes an existing
        // fragment.
        if (BaseApplication.checkLogin(getContext()) && viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
            ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(viewPager.getCurrentItem());
            if (PlayAudioListener.getInstance().isRecord()) {
                recordButton.setProgress(0.0F);
                handler.removeMessages(291557);
                recordProgress = -1;
                fragment.stopRecording(true);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                recordButton.setIcon(R.mipmap.ic_scene_luyin, R.drawable.stop_190524);
            } else {
                fragment.startRecording();
                recordStartTime = System.currentTimeMillis();
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                recordButton.setIcon(R.drawable.stop_190524, R.mipmap.ic_scene_luyin);
                handler.sendEmptyMessage(291557);
            }
        }
    }

    /**
     * Built once and reused. Its cancel button, labelled with the ok string, finishes the
     * activity. Its OK listener is empty.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new DialogCurrency.Builder(activity).withTitleText(getString(R.string.clock_dialog_title)).withTipText(getString(R.string.clock_dialog_1)).withOkText(getString(R.string.clock_dialog_bt)).withCancelText(getString(R.string.ok)).withBtClickListener(new DialogCurrency.OnBtClickListener() {
                @Override
                public void onBtCancelClick(View view) {
                    finish();
                }

                @Override
                public void onBtOkClick(View view) {
                }
            }).build();
        }

        exitDialog.show();
    }

    @Override
    public void loadData(){
    }

    @Override
    public void bindListeners() {
        // Only the drawer toggle is bound here. The action bar and record button listeners are set
        // in initView.
        findViewById(R.id.iv_show_right).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mActionbar);
        showRightIcon = findViewById(R.id.iv_show_right);
        viewPager = findViewById(R.id.mViewPager);
        recordButton = findViewById(R.id.iv_record);
        rightContent = findViewById(R.id.rightContent);
        drawerLayout = findViewById(R.id.drawerLayout);
        leftLayout = findViewById(R.id.left_layout);
        sortRecycler = findViewById(R.id.mRvSort);
        detailRecycler = findViewById(R.id.mRvDetail);
        loadingView = findViewById(R.id.mLoading);
    }


    /**
     * Slides the view left by 20% of its parent's width in 300 ms, back in 250 ms, left by 30% in
     * 300 ms, then back in 200 ms. That is 1050 ms in all. Each listener starts the next
     * animation, and animation3 has no listener, so the chain stops there.
     */
    public void Translate(final View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.2F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        final TranslateAnimation animationBack = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        final TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.3F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        final TranslateAnimation animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.3F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setDuration(300L);
        animationBack.setDuration(250L);
        animation3.setDuration(200L);
        animation2.setDuration(300L);
        animation.setRepeatCount(0);
        animation2.setRepeatCount(0);
        animationBack.setRepeatCount(0);
        animation3.setRepeatCount(0);
        view.startAnimation(animation);
        // the four animations run one after another as a swipe hint
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                view.startAnimation(animationBack);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                view.startAnimation(animation3);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        animationBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                view.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePL(UpdatePLEvent code){
        if (actionBar != null && cardId <= 0) {
            int tview;
            // The map holds boxed values, so the null check keeps a missing entry from throwing on
            // unboxing. A missing entry counts as 0.
            if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.SCENE_PRACTICE) != null) {
                tview = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.SCENE_PRACTICE);
            } else {
                tview = 0;
            }

            if (Constants.User.vipLevel <= 0 && tview > 0) {
                actionBar.setRightText(getString(R.string.ielts_main_analysis_count_tip, tview));
            } else {
                actionBar.setRightText(getString(R.string.ielts_main_count_zero_tip));
            }
        }
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtil.d(tag, "handleMes:" + msg.what);
        switch (msg.what) {
            case 300942:
                // enables or disables the right action button
                boolean enable = (boolean)msg.obj;
                if (actionBar != null) {
                    actionBar.getTvActionbarRight().setEnabled(enable);
                }
                break;
            case 291557:
                // recording progress tick, once per second
                recordProgress++;
                if (recordButton != null) {
                    recordButton.setProgress(recordProgress);
                }
                // recordProgress starts at -1, and the first tick is sent at once, so it shows 0.
                // The value reaches 160 about 160 seconds later, the maximum set in initView, so
                // the bar is then full. This step stops the recording, restores the idle icon
                // and loading view, and ends the ticks.
                if (recordProgress == 160) {
                    ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(viewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.stopRecording(true);
                    }
                    if (recordButton != null) {
                        recordButton.setIcon(R.mipmap.ic_scene_luyin, R.drawable.stop_190524);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (handler != null) {
                        handler.removeMessages(291557);
                    }
                    recordProgress = -1;
                    break;
                }
                // Removing any pending tick before queuing the next keeps exactly one tick queued,
                // so progress never advances twice in a second.
                if (handler != null) {
                    if (handler.hasMessages(291557)) {
                        handler.removeMessages(291557);
                    }
                    handler.sendEmptyMessageDelayed(291557, 1000L);
                }
                break;
            case 291644:
                // msg.obj has to be non-null, because toString is called on it before the
                // emptiness check.
                if (actionBar != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    actionBar.setCenterText(msg.obj.toString());
                }
                break;
        }
        return;
    }

    @Override
    public ScenePracticePresenter createPresenter() {
        return new ScenePracticePresenter(this);
    }

    /**
     * Sends cardId and the page's recording ids. The presenter's reply comes back through
     * showClockFinish, or through onError on failure.
     */
    public final void submitFinish(List<Integer> recordIds) {
        if (presenter != null) {
            presenter.finishPractice(
                    new ClockFinishBodyNoContent(cardId, recordIds)
            );
        }
    }

    @Override
    public void showSpeakHotType(SpeakHotTypeData data) {
        populateData(data);
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    /**
     * Sets up the category grid with two columns and the topic list, which starts empty and is
     * filled by populateData. Both click listeners refresh the pager. The drawer is locked closed,
     * so edge swipes cannot open it and only the iv_show_right tap does.
     */
    public final void initRecyclers(List<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean> sortDatas) {
        sortRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        sortAdapter = new ScenePracticeSortAdapter(sortDatas);
        sortAdapter.setSelectedId(gambitTypeId);
        sortAdapter.setOnItemClickListener((adapter, view, position) -> onSortItemClick(adapter, view, position));
        sortRecycler.setAdapter(sortAdapter);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new ScenePracticeDetailAdapter(new ArrayList<>());
        detailAdapter.setOnItemClickListener((adapter, view, position) -> onDetailItemClick(adapter, view, position));
        detailRecycler.setAdapter(detailAdapter);
        detailRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#f2f2f2")).build());
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // On every slide step, rightContent is laid out over the full screen height plus the
        // status and navigation bars. For example, a 1080x2000 screen with a 24 px status bar and
        // a 48 px navigation bar gives layout(0, 24, 1080, 2072).
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
                WindowManager wm = (WindowManager) ScenePracticeActivity.this.getSystemService(Context.WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                Point point = new Point();
                d.getSize(point);
                rightContent.layout(0, StatusBarUtil.getStatusBarHeight(ScenePracticeActivity.this), point.x, StatusBarUtil.getStatusBarHeight(ScenePracticeActivity.this) + point.y + HuaWeiBottomUtils.getNavigationBarHeight(ScenePracticeActivity.this));
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Choosing a category reloads the topic list for it. selectedIndex goes to -1 so that the next
     * onPageSelected does not index the old page list with a stale position.
     */
    public final void onSortItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean bean = sortAdapter.getItem(position);
        if (bean == null) return;
        gambitTypeId = bean.getId();
        loadGambitDetail();
        sortAdapter.setSelectedId(gambitTypeId);
        if (!TextUtils.isEmpty(bean.getName())) {
            actionBar.setCenterText(bean.getName());
        }
        selectedIndex = -1;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitPractice();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A row position equals a page index, so the tapped row jumps straight to its page before the
     * drawer closes.
     */
    public final void onDetailItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SpeakHotTypeData.DataBean item = detailAdapter.getItem(position);
        if (item == null) return;
        detailAdapter.setSelectedId(item.getId());
        selectedIndex = position;
        viewPager.setCurrentItem(position);
        drawerLayout.closeDrawers();
    }


    @Override
    public void showClockFinish(final ClockFinishData data) {
        if (data == null || data.getData() == null) return;

        MobclickAgent.onEvent(this, "Frame_completion_punch_button");
        ClockShareActivity.launch(ScenePracticeActivity.this.getContext(), data.getData().getId(), 4);
        this.finish();
    }

    /**
     * Posted from populateData with an 800 ms delay. The null check covers a pager that is not
     * set.
     */
    public final void playGuideAnimation() {
        if (viewPager == null) return;
        Translate(viewPager);
    }

    /**
     * Leaving is refused with a toast while the current page records. When logged in with a cardId
     * (card mode, for example cardId 12), the exit dialog asks first. In type mode cardId stays
     * -1, so the activity finishes at once.
     */
    public void exitPractice() {
        if (fragments.size() > 0) {
            ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(viewPager.getCurrentItem());
            if (fragment != null && fragment.isRecording()) {
                this.showToast(this.getString(R.string.experience_speak_toast_2));
                return;
            }
        }

        if (BaseApplication.isLogin() && cardId != -1) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * Does nothing when no presenter exists. The reply arrives through showSpeakHotType.
     */
    public final void loadGambitDetail() {
        if (presenter != null) {
            presenter.loadSpeakHotType(gambitTypeId);
        }
    }

    /**
     * Always starts from an empty page list. With a non-empty reply it highlights the first row,
     * replaces the rows and builds one page per row. With an empty or null reply no pages remain.
     * The adapter is created on the first call and only notified after that.
     */
    public final void populateData(SpeakHotTypeData data) {
        if (fragments.size() > 0) {
            fragments.clear();
        }

        if (data != null && data.getData() != null && data.getData().size() > 0) {
            detailAdapter.setSelectedId(data.getData().get(0).getId());
            selectedIndex = 0;
            detailAdapter.replaceData(data.getData());
            for (int i = 0; i < data.getData().size(); i++) {
                SpeakHotTypeData.DataBean item = detailAdapter.getItem(i);
                if (item != null) {
                    // The page title numbers topics from 1. For example, the first row with theme
                    // "Hello" gets the title "1、Hello".
                    ScenePracticeFragment fragment = ScenePracticeFragment.newInstanceWithTopic((i + 1) + "、" + item.getTheme(), item.getId(), item.getGambitCard(), item.getTheme(), item.getResultAudio());
                    fragments.add(fragment);
                }
            }
        }

        if (pagerAdapter == null) {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPagingEnabled(true);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Keeps every page's fragment alive off screen. ViewPager raises values below 1 to 1, so
        // an empty list still gives a limit of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        // the swipe hint is shown only once
        if (!"2".equals(SharedPreferenceUtil.getInstance().getNotClear("scene_guide_version", ""))) {
            viewPager.postDelayed(this::playGuideAnimation, 800L);
            SharedPreferenceUtil.getInstance().putNotClear("scene_guide_version", "2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPractice();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Ignored when there are no pages. When the current page is missing or recording, a toast
     * shows and the drawer stays as it is. Otherwise the tap closes an open drawer or opens
     * leftLayout.
     */
    public void onViewClicked(View view) {
        if (fragments.size() > 0) {
            ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(viewPager.getCurrentItem());
            if (fragment == null || fragment.isRecording()) {
                this.showToast(this.getString(R.string.experience_speak_toast_2));
                return;
            }

            switch (view.getId()) {
                case R.id.iv_show_right:
                    MobclickAgent.onEvent(this, "Selection_of_the_inner_page_of_the_framework");
                    if (drawerLayout.isDrawerOpen(Gravity.END)) {
                        drawerLayout.closeDrawers();
                    } else {
                        drawerLayout.openDrawer(leftLayout);
                    }
                    break;
            }
        }
    }

    /**
     * Opens card mode: "id" becomes itemId and "cardId" selects the single-page layout.
     */
    public static void launch(Activity context, int itemId, int cardId) {
        Intent intent = new Intent(context, ScenePracticeActivity.class);
        intent.putExtra("id", itemId);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    /**
     * Opens type mode. Both extras are Serializable beans: currentType sets the starting category
     * and title, and data supplies the category list.
     */
    public static void launchWithType(Activity activity, FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean bean, FrequencyListData frequencyData) {
        Intent intent = new Intent(activity, ScenePracticeActivity.class);
        intent.putExtra("currentType", bean);
        intent.putExtra("data", frequencyData);
        activity.startActivity(intent);
    }
}
