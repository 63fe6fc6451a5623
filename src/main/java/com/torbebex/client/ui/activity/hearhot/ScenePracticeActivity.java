/*
 * Hosts the scene practice screen, a swipeable pager of ScenePracticeFragment pages together with
 * a side drawer for choosing a topic category and a scene. It runs in one of two modes, picked in
 * initData by the "cardId" intent extra. In clock-in mode it shows one fragment and a submit
 * button that posts the fragment's collected type ids. Otherwise it builds the category grid from
 * the FrequencyListData extra, fetches the scene list for the chosen category, and rebuilds one
 * page per scene. In both modes, a shared record button drives a one-second handler timer that
 * stops recording after 160 ticks.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.clock.ClockDetailActivity;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;
import com.torbebex.client.ui.activity.hearhot.adapter.SpeakHotTopListAdapter;
import com.torbebex.client.ui.activity.hearhot.adapter.SpeakHotTypeListAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * ScenePracticeActivity.java <br/>
 * 场景练习页面 <br/>
 */

public class ScenePracticeActivity extends BaseActivity {
    @BindView(R.id.vp_scenepractice)
    CustomViewPager vpScenepractice;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_go_train)
    ImageView ivGoTrain;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.detailListenLeftList)
    OptimumRecyclerView detailListenLeftList;
    @BindView(R.id.rv_right_top)
    RecyclerView rvRightTop;
    @BindView(R.id.rightContent)
    RelativeLayout rightContent;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_show_right)
    ImageView ivShowRight;
    @BindView(R.id.rl_scene_bottom)
    RelativeLayout rlSceneBottom;
    @BindView(R.id.q_record)
    LinearLayout qRecord;
    @BindView(R.id.tv_go_guidance)
    TextView tvGoGuidance;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    private int lastPosition = 0;
    private int lastIndex = 0;
    private LoadingDialog loadingDialog;
    private boolean drawerOpen = false;
    private FrequencyListData frequencyData;
    private String sortType = "newAdd";
    private List<SpeakHotTypeData.DataBean> typeList = new ArrayList<>();
    private SpeakHotTypeListAdapter typeAdapter;
    private SpeakHotTopListAdapter topAdapter;
    private List<RightDetailListenData.DataBean.ThemeListBean> themeList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 1;
    private String keyword = "";
    private boolean loaded = false;
    /**
     * Index into topAdapter's items of the highlighted category, or -1 when none is highlighted;
     * the top click listener uses it to clear the old highlight.
     */
    private int selectedTopIndex = -1;
    /**
     * Index of the highlighted scene, used both as a position in typeList and as the pager page,
     * since bindTypeData builds one fragment per scene in the same order; -1 means none.
     */
    private int selectedTypeIndex = -1;
    /**
     * Sent as the "gambitType" query parameter by loadGambitTypes; this starting value holds only
     * until initData or a category click replaces it with a category id.
     */
    private int gambitTypeId = 45;
    private MyPagerAdapter pagerAdapter;
    /**
     * The same list instance is handed to every MyPagerAdapter, so clearing or refilling it here
     * changes what the pager reports as its pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private PopupWindow choosePopup;


    /** 语音打卡使用 */
    private int cardId = -1;

    /**
     * Read from the "id" extra only in clock-in mode and handed to the single fragment built by
     * initSingleFragment.
     */
    private int dataId = -1;

    /**
     * Count of timer ticks in the current recording, -1 while idle, so the first tick after a
     * start brings it to 0.
     */
    private int recordSeconds = -1;

    /**
     * Handles messages posted to this activity's handler by itself and by its fragments; codes not
     * listed here do nothing beyond the base class.
     */
    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case 291644: // 显示主题名称
                tvTitle.setText("" + message.obj.toString());
                break;
            case 1417: // 切换页面
                int index = message.arg1;
                // Guards against an index past the end, which can happen while bindTypeData has
                // cleared the list and not yet refilled it.
                if ((fragments != null) && (fragments.size() > index)) {
                    ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(index);
                    // Pages whose views are not yet created are skipped; they load their own data
                    // when their view appears.
                    if(fragment.isViewReady()){
                        fragment.reloadData();
                    }
                }
                break;
            case 300942: // 可以提交打卡
                ivRight1.setImageResource(R.drawable.daka_bule_191101);
                ivRight1.setClickable(true);
                break;
            case 11055: // 不可提交打卡
                ivRight1.setImageResource(R.drawable.daka_gray_191101);
                ivRight1.setClickable(false);
                break;
            case 291557: // 正在录音
                // Each tick advances the progress ring by one unit against the maximum of 160 set
                // in initData, so a full ring is roughly 160 seconds after the first tick at 0.
                recordSeconds++;
                ivRecord.setProgress(recordSeconds);
                // Worked case: ticks arrive one second apart, so the count reads 0 on the first
                // tick and 160 on the 161st, and that tick stops and uploads instead of
                // rescheduling.
                if (recordSeconds == 160) {
                    ScenePracticeFragment current = (ScenePracticeFragment) fragments.get(vpScenepractice.getCurrentItem());
                    if(current != null){
                        current.stopAndUpload(true, 0);
                    }
                    ivRecord.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
                    // 录音已自动停止，不再继续计时
                    recordSeconds = -1;
                    break;
                }
                // Reschedules itself, which keeps the timer running until this limit or a manual
                // stop removes the pending message.
                handler.sendEmptyMessageDelayed(291557, 1000);
                break;
        }
    }


    @Override
    public void initListeners() {

    }

    /**
     * Reads the intent extras and wires up the views for whichever mode the "cardId" extra
     * selects, then installs the record button handler that both modes share.
     */
    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        Intent intent = getIntent();
        cardId = intent.getIntExtra("cardId", -1);

        // Shows " ∞ " when HttpUrl.totalCount is 1, and otherwise "x " followed by
        // HttpUrl.unreadCount; onResume repeats this so the label follows those static values.
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }

        rlRight.setOnClickListener(this::onOrderDialogClick);

        // Clock-in mode: the bottom bar is hidden and the page list is a single fragment rather
        // than one per scene.
        if (cardId != -1) {
            dataId = this.getIntent().getExtras().getInt("id", -1);
            rlSceneBottom.setVisibility(View.GONE);

            ivRight1.setImageResource(R.drawable.daka_gray_191101);
            // With cardId 0 the submit button is hidden. For any other card it is shown greyed and
            // unclickable until a fragment posts the enable message handled in onHandleMessage.
            if (cardId == 0) ivRight1.setVisibility(View.GONE);
            else ivRight1.setVisibility(View.VISIBLE);
            ivRight1.setClickable(false);


            initSingleFragment();
        } else {
            if (HttpUrl.goTrainSwitch == 1) ivGoTrain.setVisibility(View.VISIBLE);
            // Browse mode needs a "data" extra holding FrequencyListData; the nested loops below
            // read its top gambit types without null checks.
            frequencyData = (FrequencyListData) this.getIntent().getExtras().getSerializable("data");
            setupDrawer();
            detailListenLeftList.setLayoutManager(new LinearLayoutManager(this));
            rvRightTop.setLayoutManager(new GridLayoutManager(this, 2));
            // On a category tap, clears the previous highlight, stores the tapped id in
            // gambitTypeId and refetches scenes, which rebuilds every pager page.
            topAdapter = new SpeakHotTopListAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (selectedTopIndex != -1) {
                        (topAdapter.getItem(selectedTopIndex)).setIsSelection(0);
                        topAdapter.notifyItemChanged(selectedTopIndex);
                    }
                    gambitTypeId = topAdapter.getItem(position).getId();
                    loadGambitTypes();

                    topAdapter.getItem(position).setIsSelection(1);
                    topAdapter.notifyItemChanged(position);
                    selectedTopIndex = position;
                    // The scene list is about to be replaced, so the old scene index no longer
                    // points at anything; bindTypeData sets it to 0 once data arrives.
                    selectedTypeIndex = -1;
                }
            });
            rvRightTop.setAdapter(topAdapter);
            // Flattens every category group into one list, so the grid shows all categories
            // together, two per row.
            List<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean> gambitTypeList = new ArrayList<>();
            for (int count = 0; count < frequencyData.getData().getTopGambitTypes().size(); count++) {
                for (int x = 0; x < frequencyData.getData().getTopGambitTypes().get(count).getGambitTypes().size(); x++) {
                    gambitTypeList.add(frequencyData.getData().getTopGambitTypes().get(count).getGambitTypes().get(x));
                }
            }
            // Sorted by the bean's own Comparable ordering, so grid positions and selectedTopIndex
            // refer to the sorted order, not the server order.
            Collections.sort(gambitTypeList);
            // When more than one item is flagged as selected, the last one wins. For example, if
            // items 1 and 3 are both flagged, selectedTopIndex, the title and gambitTypeId all end
            // up taken from item 3.
            for (int i = 0; i < gambitTypeList.size(); i++) {
                if (gambitTypeList.get(i).getIsSelection() == 1) {
                    selectedTopIndex = i;
                    tvTitle.setText("" + gambitTypeList.get(i).getName());
                    gambitTypeId = gambitTypeList.get(i).getId();
                }

            }

            vpScenepractice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // 离开上一页时停止播放并收起引导
                    if (selectedTypeIndex != -1) {
                        // selectedTypeIndex still holds the page being left, because it is only
                        // updated further down in this callback.
                        ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(selectedTypeIndex);
                        if (fragment.isPlaying()) {
                            Message.obtain(fragment.handler, 281454).sendToTarget();
                        }
                        fragment.hideExpPanel();
                    } else {
                        // Before any scene has been chosen, the first page is treated as the one
                        // being left.
                        ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(0);
                        fragment.hideExpPanel();
                    }

                    if (fragments != null && fragments.size() > 0 && fragments.size() > i) {
                        ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(i);
                        if (fragment != null) {
                            if(fragment.isViewReady()){
                                fragment.reloadData();
                            }
                        }
                        // Moves the drawer list highlight to the page now shown, keeping the list
                        // and the pager in step when the user swipes instead of tapping.
                        if (typeList != null && typeList.size() > 0) {
                            if (selectedTypeIndex != -1) {
                                (typeList.get(selectedTypeIndex)).setIsSelection(0);
                                typeAdapter.notifyItemChanged(selectedTypeIndex);
                            }
                            typeList.get(i).setIsSelection(1);
                            typeAdapter.notifyItemChanged(i);
                            selectedTypeIndex = i;
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });
            // Fills the grid only after selectedTopIndex has been taken from the sorted list, so
            // the highlight flags and the index agree.
            topAdapter.update(gambitTypeList);

            // On a scene tap, moves the highlight, sets the title and jumps the pager to the same
            // position. The page change then runs the reload logic in onPageSelected.
            typeAdapter = new SpeakHotTypeListAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (selectedTypeIndex != -1) {
                        (typeAdapter.getItem(selectedTypeIndex)).setIsSelection(0);
                        typeAdapter.notifyItemChanged(selectedTypeIndex);
                    }
                    tvTitle.setText("" + typeAdapter.getItem(position).getTheme() + "");

                    typeAdapter.getItem(position).setIsSelection(1);
                    typeAdapter.notifyItemChanged(position);
                    selectedTypeIndex = position;
                    vpScenepractice.setCurrentItem(position);
                    drawerLayout.closeDrawers();
                }
            });
            detailListenLeftList.setAdapter(typeAdapter);

            detailListenLeftList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#f2f2f2")).build());

            // First scene fetch uses the gambitTypeId chosen from the flagged category, or the
            // starting value if none was flagged.
            loadGambitTypes();

        }

        // Matches the 160-tick limit in onHandleMessage, so the ring is full exactly when
        // recording is auto-stopped.
        ivRecord.setMaxProgress(160);
        // Every tap first asks for microphone permission; the start or stop logic runs only in the
        // granted callback.
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限申请
                PermissionHelper.runOnPermissionGranted(getActivity(),
                        () -> onPermissionGranted(),
                        () -> onPermissionDenied(),
                        Manifest.permission.RECORD_AUDIO);
            }

            private void onPermissionGranted() {
                if (AppContext.isLoggedIn) {
                    // Guards against taps before any pages exist, for example while the first
                    // scene fetch is still pending.
                    if (fragments == null || vpScenepractice == null || fragments.size() <= vpScenepractice.getCurrentItem()) {
                        return;
                    }
                    ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(vpScenepractice.getCurrentItem());
                    // A static recording flag decides the action: when it is set the tap stops and
                    // uploads, and when it is clear it starts a new recording.
                    if (PlayAudioListener.isRecording) {
                        ivRecord.setProgress(0f);
                        // Dropping the pending tick stops the timer before the count is reset, so
                        // no late tick can advance a fresh recording.
                        handler.removeMessages(291557);
                        recordSeconds = -1;
                        fragment.stopAndUpload(true, 0);
                        ivRecord.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
                    } else {
                        fragment.startRecording();
                        ivRecord.setIcon(R.drawable.stop_190524, R.drawable.record_190524);
                        // Sent without delay so the count goes from -1 to 0 at once; later ticks
                        // reschedule themselves one second apart.
                        handler.sendEmptyMessage(291557);
                    }
                } else {
                    boolean isFinishing = false;
                    OneLoginActivity.startFromActivity(ScenePracticeActivity.this, isFinishing);
                }


            }

            private void onPermissionDenied() {
                showToast("权限未给予，功能无法使用");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenepractice;
    }

    /**
     * Header and bar clicks. All of them are ignored while no pages exist, and all are refused
     * with a toast while the current fragment reports it is playing.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_go_train, R.id.tv_go_guidance, R.id.iv_show_right, R.id.iv_right1})
    public void onViewClicked(View view) {
        if (fragments != null && fragments.size() > 0) {
            ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(vpScenepractice.getCurrentItem());
            if (fragment == null || fragment.isPlaying()) {
                //录音中禁止操作
                showToast("请先停止录音");
                return;
            }
            switch (view.getId()) {
                case R.id.iv_left:
                    if (AppContext.isLoggedIn) {
                        if (cardId != -1) {
                            // In clock-in mode, leaving asks for confirmation, and finishOnConfirm
                            // closes only when the popup reports true.
                            ShowPopWinowUtil.showAlrtPopup(ScenePracticeActivity.this, ivLeft, "是否中途退出打卡", "取消", "确定", v ->
                                    finishOnConfirm(v));
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                    break;
                case R.id.iv_right1:
                    if (AppContext.isLoggedIn) {


                        // Of the two listeners, the first only dismisses the popup; the second
                        // submits the type ids the current fragment collected and then dismisses
                        // it.
                        choosePopup = ShowPopWinowUtil.showChooseDialog1(this, tvTitle, "你确定提交本次打卡记录吗？", "提交", "取消", "#0080ff", "#333333", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (choosePopup != null) {
                                    choosePopup.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitClock(fragment.collectTypeIds());

                                if (choosePopup != null) {
                                    choosePopup.dismiss();
                                }
                            }
                        });
                    } else {
                        boolean isFinishing = false;
                        OneLoginActivity.startFromActivity(ScenePracticeActivity.this, isFinishing);
                    }




                    break;
                case R.id.iv_go_train:
                    if (AppContext.isLoggedIn) {
                        //跳转到开启打卡页面
                        Bundle bundle = new Bundle();
                        // The "ftypeId" value is passed as it stands to the clock detail screen.
                        bundle.putInt("ftypeId", 4);
                        navigateWithExtras(ClockDetailActivity.class, bundle);
                    } else {
                        boolean isFinishing = false;
                        OneLoginActivity.startFromActivity(ScenePracticeActivity.this, isFinishing);
                    }

                    break;
                case R.id.tv_go_guidance:
                    // 场景练习引导教程
                    if (AppContext.isLoggedIn) {
                        MobclickAgent.onEvent(ScenePracticeActivity.this, "in-frame_page_guide");
                        if (fragment != null && fragment.handler != null) {
                            Message.obtain(fragment.handler, 201754).sendToTarget();
                        }
                    } else {
                        boolean isFinishing = false;
                        OneLoginActivity.startFromActivity(ScenePracticeActivity.this, isFinishing);
                    }

                    break;
                case R.id.iv_show_right:
                    MobclickAgent.onEvent(this, "Selection_of_the_inner_page_of_the_framework");
                    // The check is made against the END edge, but the drawer is opened by passing
                    // leftLayout itself.
                    if (drawerLayout.isDrawerOpen(Gravity.END)) {
                        drawerLayout.closeDrawers();
                    } else {
                        drawerLayout.openDrawer(leftLayout);
                    }
                    break;


            }

        }
    }

    private void finishOnConfirm(boolean ok) {
        if (ok) {
            finish();
        }
    }

    /**
     * The drawer is locked closed, so it cannot be swiped open; it opens only through openDrawer
     * calls such as the one in onViewClicked.
     */
    private void setupDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // While the drawer slides, rightContent is laid out again to the full display
                // size. Its top sits below the status bar, and the navigation bar and status bar
                // heights are added to the bottom.
                drawerOpen = true;
                Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point p = new Point();
                display.getSize(p);
                rightContent.layout(0, getStatusBarHeight(ScenePracticeActivity.this), p.x, p.y + HuaWeiBottomUtils.getNavigationBarHeight(ScenePracticeActivity.this) + getStatusBarHeight(ScenePracticeActivity.this));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name and returns its size in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Logged-in users go to the privilege center; everyone else is sent to the login screen first.
     */
    private void onOrderDialogClick(View view) {
        if (AppContext.isLoggedIn) {
            navigateTo(PrivilegeCenterActivity.class);
        } else {
            boolean isFinishing = false;
            OneLoginActivity.startFromActivity(ScenePracticeActivity.this, isFinishing);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Fetches the scenes for gambitTypeId. The loading dialog shown here is dismissed by
     * bindTypeData on success or by onCallError on failure, and the request is tagged with uuid.
     */
    private void loadGambitTypes() {
        loadingDialog.show();
        OkGo.<SpeakHotTypeData>get(HttpUrl.quarterListByGambitTypeUrl)
                .tag(uuid)
                .params("gambitType", gambitTypeId)
                .execute(new NetCallback<SpeakHotTypeData>(this) {


                    @Override
                    public void onCallResponse(SpeakHotTypeData o) {
                        handleTypeData(o);
                    }

                    protected void handleTypeData(SpeakHotTypeData data) {
                        LogUtil.printJson(className, GsonUtil.toJson(data), "");
                        bindTypeData(data);
                    }


                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {


                    }
                });
    }

    /**
     * Replaces typeList with the response list, highlights its first scene, and rebuilds every
     * pager page from scratch in list order.
     */
    private void bindTypeData(SpeakHotTypeData data) {
        typeList = data.getData();
        if (typeList != null && typeList.size() > 0) {
            typeList.get(0).setIsSelection(1);
            selectedTypeIndex = 0;
        }
        typeAdapter.update(typeList);

        // Clearing the shared list and notifying the old adapter makes it drop its pages, because
        // getItemPosition always answers POSITION_NONE.
        if (fragments != null && fragments.size() > 0) {
            vpScenepractice.removeAllViewsInLayout();
            fragments.clear();
            pagerAdapter.notifyDataSetChanged();
        }

        // Page titles are numbered from 1. For example, the scene at index 0 with theme "Hotel"
        // gets the title "1、Hotel"; scenes that carry a result audio also pass it to the fragment.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeAdapter.getItem(i).getResultAudio() != null) {
                ScenePracticeFragment fragmentTemp = ScenePracticeFragment.newInstanceWithAudio((i + 1) + "、" + typeAdapter.getItem(i).getTheme(),
                        typeAdapter.getItem(i).getId(), typeAdapter.getItem(i).getGambitCard(), i, typeAdapter.getItem(i).getTheme(), typeAdapter.getItem(i).getResultAudio());
                fragments.add(fragmentTemp);
            } else {

                ScenePracticeFragment fragmentTemp = ScenePracticeFragment.newInstance((i + 1) + "、" + typeAdapter.getItem(i).getTheme(),
                        typeAdapter.getItem(i).getId(), typeAdapter.getItem(i).getGambitCard(), i, typeAdapter.getItem(i).getTheme());
                fragments.add(fragmentTemp);

            }
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps up to five pages on each side of the current one alive, so nearby pages keep their
        // state while the user swipes.
        vpScenepractice.setOffscreenPageLimit(5);
        vpScenepractice.setAdapter(pagerAdapter);
        vpScenepractice.setPagingEnabled(true);

        if (fragments != null && fragments.size() > 0) {
            ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(0);
            if (fragment != null) {
                // Only the first page is reloaded here, and only if it reports itself visible;
                // other pages reload through onPageSelected.
                if (fragment.getUserVisibleHint()) {
                    fragment.reloadData();
                }
            }
        }


        loadingDialog.dismiss();

        // The swipe hint plays once for each stored guide version. The version is saved at once,
        // so the hint does not repeat even if the activity closes within the 800 ms delay.
        String version = (String) SharedPreferenceUtil.getData("scene_guide_version", "");
        if(!"2".equals(version)){
            vpScenepractice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the views are unbound, so it does nothing
                    // when the pager is gone.
                    if(vpScenepractice == null){
                        return;
                    }
                    Translate(vpScenepractice);
                }
            }, 800);
            SharedPreferenceUtil.putData("scene_guide_version", "2");
        }

    }

    /**
     * Serves pages straight from the list it is given, keeping the reference rather than a copy.
     * Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragmentList = null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * 语音打卡使用
     */
    private void initSingleFragment() {
        // Empty titles and theme are passed with position 0; the fragment is identified by dataId
        // and cardId instead.
        ScenePracticeFragment fragment = ScenePracticeFragment.newInstanceWithCardId("", dataId, "", 0, "", cardId);
        fragments.add(fragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpScenepractice.setAdapter(pagerAdapter);
        vpScenepractice.setPagingEnabled(true);
    }

    /**
     * Posts cardId and the type ids as JSON. When the reply message is "success", it opens the
     * finish screen with the returned id and content and closes this activity; any other message
     * is shown as a toast.
     */
    private void submitClock(List<Integer> typeIds){
        OkGo.<String>post(HttpUrl.addClockDynamicUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockFinishBodyNoContent(cardId, typeIds)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockFinishData data = GsonUtil.fromJson(response.body(), ClockFinishData.class);
                        // A reply body that does not parse leaves the user on this screen with no
                        // message.
                        if (data == null) return;
                        if (data.getMsg().equals("success")) {
                            MobclickAgent.onEvent(ScenePracticeActivity.this, "Frame_completion_punch_button");

                            Bundle bundle = new Bundle();
                            bundle.putInt("id", data.getData().getId());
                            bundle.putInt("type", 1);
                            bundle.putInt("clockType", 4);
                            bundle.putString("content", data.getData().getContent());

                            navigateWithExtrasAndFinish(ClockFinishActivity.class, bundle);
                        } else {
                            showToast(data.getMsg());
                        }

                    }
                });
    }

    /**
     * Nudges the view left and back twice to hint that pages can be swiped. Each animation starts
     * the next from its end listener: 20% of the view's width for 300 ms, back in 250 ms, then 30%
     * for 300 ms, back in 200 ms, 1050 ms in all.
     */
    public void Translate(View v){
        final TranslateAnimation left=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,-0.2f,Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
        final TranslateAnimation right=new TranslateAnimation(Animation.RELATIVE_TO_SELF,-0.2f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);

        final TranslateAnimation left2=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,-0.3f,Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
        final TranslateAnimation right2=new TranslateAnimation(Animation.RELATIVE_TO_SELF,-0.3f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);

        left.setDuration(300);
        right.setDuration(250);
        right2.setDuration(200);
        left2.setDuration(300);


        left.setRepeatCount(0);
        left2.setRepeatCount(0);
        right.setRepeatCount(0);
        right2.setRepeatCount(0);
        v.startAnimation(left);

        left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(right);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        left2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(right2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        right.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(left2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Back is swallowed with a toast while the current page is playing; any other key, or back
     * while idle, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (fragments != null && fragments.size() > 0) {
                ScenePracticeFragment fragment = (ScenePracticeFragment) fragments.get(vpScenepractice.getCurrentItem());
                if (fragment != null) {
                    if (fragment.isPlaying()) {
                        //录音中禁止返回
                        showToast("请先停止录音");
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is re-read on every resume rather than only in initData. It shows " ∞ " when
        // HttpUrl.totalCount is 1 and "x " followed by HttpUrl.unreadCount otherwise.
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
    }
}
