/*
 * Shows the user's course bookings as a pull-to-refresh list, with links to the all-courses screen
 * and a free reference screen. initView uses the views that findViews assigns, so findViews must
 * run first. initView then wires the clicks, builds the adapter and sets up the refresh layout,
 * whose first post calls presenter.loadBookCourses. The presenter answers through
 * onRefuelListLoaded or showMessage, and both close the refresh header. A result with no entries
 * shows the empty layout; otherwise the adapter gets header rows followed by the course entries.
 * The adapter holds timers that onDestroy cancels.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.torbebex.client.ui.me.adapter.CourseRefuelListAdapter;
import com.torbebex.client.ui.me.contract.BookCourseContract;
import com.torbebex.client.ui.me.presenter.BookCoursePresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BookCourseActivity extends BaseActivity<BookCoursePresenter> implements BookCourseContract.View {

    /**
     * These views are null until findViews runs.
     */
    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public TextView freeTextView;
    public TextView advanceTextView;
    public LinearLayout emptyLayout;
    public PtrClassicFrameLayout refreshLayout;

    /**
     * Created in setupRecyclerView with an empty list; onRefuelListLoaded and onDestroy both
     * dereference it, so setupRecyclerView must have run before them.
     */
    public CourseRefuelListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_book_course;
    }

    /**
     * Opens this screen with wxCode and showDialog set to true, the extras that initView reads.
     */
    public static void startAllCourses(Context context, String wxCode) {
        Intent intent = new Intent(context, BookCourseActivity.class);
        intent.putExtra("wxCode", wxCode);
        intent.putExtra("showDialog", true);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Defaults to false when the extra is absent, so a launch that does not set it skips the
        // counselor flow below.
        boolean showDialog = getIntent().getBooleanExtra("showDialog",false);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        advanceTextView.setOnClickListener(this::onAdvanceClick);
        freeTextView.setOnClickListener(this::onFreeClick);
        if (showDialog){
            WxConfigUtils.onBackFlow("counselor");
        }
        setupRecyclerView();
        setupRefreshLayout();
    }

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseRefuelListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Child clicks rather than item clicks, so only the row buttons react and a tap elsewhere
        // on a row does nothing.
        adapter.setOnItemChildClickListener(this::onCourseChildClick);
    }

    private void setupRefreshLayout() {

        // Refresh fires once the header is pulled to 1.2 times its height, and with
        // pull-to-refresh off it fires on release rather than as soon as that point is crossed;
        // the header stays shown while the load runs.
        refreshLayout.setResistance(4f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.20f);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the RecyclerView is scrolled to its top, so pulling
                // down mid-list scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(refreshLayout, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.loadBookCourses();
                }
            }
        });

        // Posting defers the first load until the view is attached, and it uses the same presenter
        // call as a manual pull.
        refreshLayout.post(this::refreshCourses);
    }

    private void refreshCourses(){
        if (presenter!=null){
            presenter.loadBookCourses();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void onCourseChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_book_advance) {
            jumpToAllCourses();
            MobclickAgent.onEvent(this,"course_refuel_advanced");
        } else if (id == R.id.tv_btn) {
            MobclickAgent.onEvent(this,"course_refuel_study");
            WxConfigUtils.onBackFlow("counselor");
        }
    }

    private void onBackClick(View view){
        finish();
    }

    private void onAdvanceClick(View view){
        jumpToAllCourses();
    }

    private void onFreeClick(View view){
        openActivity(ReferenceBasisActivity.class);
        finish();
    }

    public final void jumpToAllCourses() {
        AllCoursesActivity.start(this);
    }

    @Override
    public BookCoursePresenter createPresenter() {
        return new BookCoursePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Closes the header on failure too; without this the refresh indicator would stay open
        // after a failed load.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onRefuelListLoaded(CourseRefuelListData data) {
        // Runs before the empty check so the header also closes on the early-return path.
        refreshLayout.refreshComplete();
        CourseRefuelListData.DataBean dataBean = data.getData();
        // A missing data block, a null list and an empty list all hide the list and show the empty
        // layout instead.
        if (dataBean == null || dataBean.getCourseRefuels() == null ||
                dataBean.getCourseRefuels().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        long startTime = dataBean.getStartTime();
        long endTime = dataBean.getEndTime();
        long appointmentTime = dataBean.getAppointmentTime();
        // Set before replaceData so the adapter already holds these values when the new rows bind.
        adapter.setTimes(startTime,endTime,appointmentTime,dataBean.getType());

        List<CourseRefuelListData.DataBean.CourseRefuelsBean> courseRefuels = dataBean.getCourseRefuels();
        // Left as a raw list because it mixes Title, Empty and course beans in one adapter.
        List items = new ArrayList<>();
        // The header rows depend on the device clock. Once the current time is past
        // appointmentTime, the list gets a title, an Empty placeholder and a second title;
        // otherwise it gets a single title. For example, appointmentTime 1000 and current time
        // 2000 give three header rows, so the first course sits at position 3.
        if (System.currentTimeMillis() > appointmentTime){
            items.add(new CourseRefuelListData.DataBean.Title("我的预约"));
            items.add(new CourseRefuelListData.DataBean.Empty());
            items.add(new CourseRefuelListData.DataBean.Title("已过期"));
        }else {
            items.add(new CourseRefuelListData.DataBean.Title("我的预约"));
        }
        items.addAll(courseRefuels);
        adapter.replaceData(items);
    }

    @Override
    public void onDestroy() {
        // Cancels the adapter's timers before the base teardown.
        adapter.cancelAllTimers();
        super.onDestroy();
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        freeTextView = (TextView) findViewById(R.id.tv_book_free);
        advanceTextView = (TextView) findViewById(R.id.tv_book_advance);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrframe);
    }
}
