/*
 * Shows the user's booked course-support entries in a pull-to-refresh list and offers ways to book
 * more. initData reads the advisor WeChat id and a dialog flag from the launching intent, wires
 * the buttons, may show the booking dialog, then builds the list and the refresh frame, which
 * posts a first refresh. Each refresh sends two independent GET requests tagged with uuid. One
 * overwrites wxCode with the configured id. The other rebuilds the adapter rows, adding group
 * headers, or switches to the empty view. The adapter holds timers that onDestroy cancels.
 */
package com.torbebex.client.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.me.adapter.CourseRefuelListAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookCourseActivity extends BaseActivity {

    /**
     * Starts as the intent extra and is replaced by loadCourseRefuelConfig when the config
     * arrives, so item clicks after a refresh use the server value while the start-up dialog uses
     * the extra.
     */
    private String wxCode;

    /**
     * Sets showDialog to true, so screens opened through this method show the booking dialog at
     * start; an intent without the extra falls back to false in initData.
     */
    public static void launch(BaseActivity activity, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("wxCode", wxCode);
        bundle.putBoolean("showDialog", true);
        activity.navigateWithExtras(BookCourseActivity.class, bundle);
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @Nullable
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout layoutTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.tv_book_free)
    TextView tvBookFree;
    @BindView(R.id.tv_book_advance)
    TextView tvBookAdvance;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private CourseRefuelListAdapter adapter;

    @Override
    public void initData() {
        wxCode = getIntent().getStringExtra("wxCode");
        boolean showDialog = getIntent().getBooleanExtra("showDialog", false);
        tvTitle.setText("备考加油站");
        ivLeft.setOnClickListener(this::onBackClick);
        tvBookAdvance.setOnClickListener(this::onBookAdvanceClick);
        tvBookFree.setOnClickListener(this::onOrderDialogClick);
        // The dialog is built before setupPullRefresh starts the config request, so its text and
        // id come from the intent extra, not from the server.
        if (showDialog) {
            showBookingDialog();
        }
        setupRecyclerView();
        setupPullRefresh();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBookAdvanceClick(View view) {
        openAllCourses();
    }

    /**
     * Finishes after navigating, so going back from the next screen does not return here.
     */
    private void onOrderDialogClick(View view) {
        navigateTo(ReferenceBasisA.class);
        finish();
    }

    private void showBookingDialog() {
        String title = "预约课程";
        String subTitle = "精准评估，高效备考\n了解更多课程服务+";
        String hit = "备考顾问微信号：" + wxCode;
        String tips = "1.打开微信选择“+”菜单中“添加好友”\n" +
                "2.粘贴微信号，即可搜索并添加顾问";
        int resId = R.drawable.intro_20200313;

        // 将让 “了解更多课程服务+” 文字变成亮黄色
        SpannableString spannableString = new SpannableString(subTitle);
        spannableString = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), spannableString, "了解更多课程服务+");
        ShowFlowDialogUtils.showCommonDialog(getActivity(), title,
                SpannableStringBuilder.valueOf(spannableString),
                hit, tips,
                resId, wxCode, null, false);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseRefuelListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Only tv_btn and tv_book_advance are handled; clicks on any other child view do nothing. Each
     * handled branch also logs its own analytics event key.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        switch (vId) {
            case R.id.tv_btn:
                ShowPopWinowUtil.showBookDialog(this, wxCode, R.drawable.ziliao_pte1190701, "请先获取详细排课安排和地址再上课\n" +
                        "添加学习顾问微信 " + wxCode);
                MobclickAgent.onEvent(this, "course_refuel_study");
                break;

            case R.id.tv_book_advance:
                openAllCourses();
                MobclickAgent.onEvent(this, "course_refuel_advanced");
                break;
        }
    }

    private void openAllCourses() {
        AllCoursesActivity.startFromActivity(this);
    }

    private void setupPullRefresh() {
        //下拉阻力和头部高度
        ptrframe.setResistance(4f);
        // The header must be pulled to 1.2 times its height before a release triggers refresh;
        // with setPullToRefresh(false) the refresh starts on release, not while pulling.
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        // Keeps the header visible during the refresh until refreshComplete is called by the list
        // request's callbacks.
        ptrframe.setKeepHeaderWhenRefresh(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling only starts a refresh when the RecyclerView is already at its top, so
                // ordinary scrolling inside the list is not taken as a refresh gesture.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCourseRefuelConfig();
                loadCourseRefuelList();
            }
        });
        // Posting defers the first load until after initData has returned, so the adapter and
        // handler are set before any response arrives.
        ptrframe.post(this::refreshData);
    }

    private void refreshData() {
        loadCourseRefuelConfig();
        loadCourseRefuelList();
    }

    /**
     * Only this request ends the refresh animation; the config request never calls
     * refreshComplete.
     */
    private void loadCourseRefuelList() {
        // 更新已经预约的课程列表, 根据是否 - 1. 展示预约课程列表；2. 展示空视图
        OkGo.<CourseRefuelListData>get(HttpUrl.courseRefuelByUserListUrl)
                .tag(uuid)
                .execute(new NetCallback<CourseRefuelListData>(this) {
                    @Override
                    public void onCallResponse(CourseRefuelListData data) {
                        handleCourseRefuelList(data);
                    }

                    protected void handleCourseRefuelList(CourseRefuelListData data) {
                        CourseRefuelListData.DataBean courseRefuelList = data.getData();
                        // The list is shown only for a non-null DataBean with a non-empty course
                        // list; a null bean or a null or empty list shows the empty view instead.
                        if (courseRefuelList != null && courseRefuelList.getCourseRefuels() != null && !courseRefuelList.getCourseRefuels().isEmpty()) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            long startTime = courseRefuelList.getStartTime();
                            long endTime = courseRefuelList.getEndTime();
                            long nowTime = courseRefuelList.getAppointmentTime();
                            // Passes the server start, end and appointment times plus the type to
                            // the adapter, which uses them for every row it binds.
                            adapter.setTimes(startTime, endTime, nowTime, courseRefuelList.getType());
                            List<CourseRefuelListData.DataBean.CourseRefuelsBean> courseRefuels = courseRefuelList.getCourseRefuels();
                            // Kept raw because it mixes Title, Empty and CourseRefuelsBean rows;
                            // the adapter must render all three types.
                            List courses = new ArrayList<>();
                            // 预约时间已过时, 额外显示过期分组标题
                            if (System.currentTimeMillis() > nowTime) {
                                courses.add(new CourseRefuelListData.DataBean.Title("我的预约"));
                                courses.add(new CourseRefuelListData.DataBean.Empty());
                                courses.add(new CourseRefuelListData.DataBean.Title("已过期"));
                            } else {
                                courses.add(new CourseRefuelListData.DataBean.Title("我的预约"));
                            }
                            courses.addAll(courseRefuels);
                            adapter.replaceData(courses);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCallError(int errorNo, String strMsg, Call call, Exception e) {
                        // refreshComplete is called here as well as in onAfter, so the header
                        // closes on error even if onAfter does not run.
                        BookCourseActivity.this.showToast(strMsg);
                        ptrframe.refreshComplete();
                    }

                    @Override
                    public void onAfter() {
                        ptrframe.refreshComplete();
                    }
                });
    }

    private void loadCourseRefuelConfig() {
        OkGo.<String>get(HttpUrl.courseRefuelCfgUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that does not parse, or has no data object, leaves wxCode
                        // unchanged. Otherwise wxCode is replaced with whatever getWx returns,
                        // null included.
                        CourseRefuelCfgData courseRefuelCfgData = GsonUtil.fromJson(response.body(), CourseRefuelCfgData.class);
                        if (courseRefuelCfgData == null || courseRefuelCfgData.getData() == null) {
                            return;
                        }
                        CourseRefuelCfgData.DataBean data = courseRefuelCfgData.getData();
                        String wx = data.getWx();
                        wxCode = wx;
                    }
                });
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_course;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        // Cancels the adapter's timers before the superclass teardown so none keep running for a
        // destroyed screen.
        adapter.cancelAllTimers();
        super.onDestroy();
    }
}
