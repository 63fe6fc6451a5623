/*
 * Shows the user's current courses and expired courses as two non-scrolling lists inside one
 * pull-to-refresh scroll view. Each refresh clears two loaded flags and asks the presenter for
 * both lists. Each answer, success or error, sets its flag, fills its adapter and calls
 * updateEmptyViews, which lays the screen out only once both answers are in. Clicking an expired
 * course asks the presenter for an extension check, and a positive result makes it apply for one.
 * Course timer events from EventBus redraw the current list, and each non-empty course load stores
 * the nearest upcoming lesson start in shared preferences.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyCoursePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.client.ytkorean.library_base.utils.DataPreferences;

@SuppressLint("NonConstantResourceId")
public class AllMyCourseFragment extends BaseFragment<AllMyCoursePresenter> implements AllMyCourseContract.View, MyCourseAdapter.OnMyCourseExpireClickListener {
    /**
     * Its handler calls requestCourses, and both course-list callbacks end its refresh animation.
     */
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView myClassRecycler;
    public RecyclerView expiredRecycler;
    public ScrollView rootScrollView;
    public TextView expiredHeader;

    /**
     * classAdapter holds current lessons; expiredAdapter runs in edit mode and reports clicks to
     * onExpireClick.
     */
    public MyCourseAdapter classAdapter;
    public MyCourseAdapter expiredAdapter;
    /**
     * Both flags are cleared by requestCourses and set by the matching success or error callback,
     * which lets updateEmptyViews wait for both answers.
     */
    public boolean dataLoaded;
    public boolean expiredLoaded;

    public static AllMyCourseFragment newInstance() {
        AllMyCourseFragment fragment = new AllMyCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_my_course;
    }

    @Override
    public void initData(View inflate) {
        initRecyclerViews();
        setupRefresh();
    }

    @Override
    public void bindViews(View inflate) {
        refreshLayout = inflate.findViewById(R.id.mPtrClassicFrameLayout);
        myClassRecycler = inflate.findViewById(R.id.rv_my_class);
        expiredRecycler = inflate.findViewById(R.id.rv_course_expired);
        rootScrollView = inflate.findViewById(R.id.sv_root);
        expiredHeader = inflate.findViewById(R.id.ll_course_expired);
    }

    /**
     * Scrolling is turned off in both lists so that only rootScrollView scrolls. This depends on
     * bindViews having set the recycler fields.
     */
    public final void initRecyclerViews() {
        CustomLinearLayoutManager myClassLayoutManager = new CustomLinearLayoutManager(context);
        myClassLayoutManager.setScrollEnabled(false);
        myClassRecycler.setLayoutManager(myClassLayoutManager);
        classAdapter = new MyCourseAdapter(context, new ArrayList<>());
        // Only the current list gets an empty view; an empty expired list is hidden instead by
        // updateEmptyViews.
        classAdapter.setEmptyView(createEmptyView(getString(R.string.all_course_empty_tip), R.drawable.null_191218, 0, 17));
        myClassRecycler.setAdapter(classAdapter);

        CustomLinearLayoutManager expiredLayoutManager = new CustomLinearLayoutManager(context);
        expiredLayoutManager.setScrollEnabled(false);
        expiredRecycler.setLayoutManager(expiredLayoutManager);
        expiredAdapter = new MyCourseAdapter(context, new ArrayList<>());
        expiredAdapter.setExpireClickListener(this);
        expiredAdapter.setEditMode(true);
        expiredRecycler.setAdapter(expiredAdapter);
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing rootScrollView instead of the frame's content means a pull starts a
                // refresh only when the scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rootScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestCourses();
            }
        });

        // The first load goes through autoRefresh, so the header shows and onRefreshBegin calls
        // requestCourses, posted 100 ms later instead of run at once.
        refreshLayout.postDelayed(this::triggerAutoRefresh, 100);
    }

    public final void triggerAutoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Delivered on the main thread; the event is dropped once the activity is gone or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        myClassRecycler.post(this::refreshClassAdapter);
    }

    public final void refreshClassAdapter() {
        // An empty list is not redrawn, so only its empty view stays on screen.
        if (classAdapter.getData().size() > 0) {
            classAdapter.notifyDataSetChanged();
        }
    }

    // Runs only once both the course list and the expired list have answered.
    public final void updateEmptyViews() {
        // Also returns if the views were never bound.
        if (myClassRecycler == null || !dataLoaded || !expiredLoaded) {
            return;
        }

        if (expiredAdapter.getData().size() <= 0) {
            expiredHeader.setVisibility(View.GONE);
            expiredRecycler.setVisibility(View.GONE);
        } else {
            expiredHeader.setVisibility(View.VISIBLE);
            expiredRecycler.setVisibility(View.VISIBLE);
        }

        // Assumes the list sits in a RelativeLayout. If both lists are empty, the current list is
        // given 60% of screen height for its empty view (a 2000 px screen gives 1200). If only the
        // expired list has items, the current list is hidden. Otherwise it wraps its content.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myClassRecycler.getLayoutParams();
        if (classAdapter.getData().size() <= 0 && expiredAdapter.getData().size() <= 0) {
            layoutParams.height = (int) (DensityUtil.getScreenHeight(BaseApplication.getContext()) * 0.6f);
            myClassRecycler.setVisibility(View.VISIBLE);
        } else if (classAdapter.getData().size() <= 0 && expiredAdapter.getData().size() > 0) {
            myClassRecycler.setVisibility(View.GONE);
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            myClassRecycler.setVisibility(View.VISIBLE);
        }
        myClassRecycler.setLayoutParams(layoutParams);
    }

    @Override
    public AllMyCoursePresenter createPresenter() {
        return new AllMyCoursePresenter(this);
    }

    @Override
    public void showMyCourses(MyCourseBean myCourseBean) {
        dataLoaded = true;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        // Flattens each DataBean into its lessons entry, copying the course's hidden-time flag
        // onto the lesson the adapter shows.
        if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0) {
            List<MyCourseBean.DataBean.DataSubBean> lessons = new ArrayList<>();
            for (MyCourseBean.DataBean dataBean : myCourseBean.getData()) {
                dataBean.getLessons().setHiddenTime(dataBean.isHiddenTime());
                lessons.add(dataBean.getLessons());
            }

            // Store the start time of the earliest upcoming lesson.
            long courseStartedTime = (long) SharedPreferenceUtil.getInstance().get(
                    "CourseLatelyTime", 0L);
            // The stored time is replaced when it has already passed or when a future lesson
            // starts earlier. For example, with 0 stored, now at 1000 and lessons at 5000 then
            // 3000, 5000 is stored first and then 3000.
            for (MyCourseBean.DataBean.DataSubBean lesson : lessons) {
                if (lesson.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (courseStartedTime <= TimeUtil.getCurrentTime()
                            || lesson.getStartDate() < courseStartedTime) {
                        SharedPreferenceUtil.getInstance().put(
                                "CourseLatelyTime", lesson.getStartDate());
                        courseStartedTime = lesson.getStartDate();
                    }
                }
            }
            DataPreferences.getInstance().setCourseIntervalTime();
            classAdapter.replaceData(lessons);
        } else {
            // Null or empty data clears the list, so courses from an earlier load do not remain.
            classAdapter.replaceData(new ArrayList<>());
        }
        updateEmptyViews();
    }


    @Override
    public void onLenthenPeriodResult(LenthenPeriodBean bean, long courseId) {
        // A value above zero leads to applyLenthenPeriod for the same courseId; zero or less only
        // shows a toast.
        if (bean.getData() > 0) {
            presenter.applyLenthenPeriod(courseId);
        } else {
            showToast(getString(R.string.all_course_apply_toast));
        }
    }

    @Override
    public void showExpiredError(String message) {
        // An error still counts as an answer and empties the list, so updateEmptyViews is not left
        // waiting.
        expiredLoaded = true;
        ToastUtil.showToastLong(context, message);
        expiredAdapter.replaceData(new ArrayList<>());
        updateEmptyViews();
    }

    @Override
    public void showExpiredCourses(MyExpiredCourseBean myExpiredCourseBean) {
        expiredLoaded = true;
        // Null or empty data empties the list and leads to both the expired header and list being
        // hidden.
        if (myExpiredCourseBean.getData() != null && myExpiredCourseBean.getData().size() > 0) {
            expiredAdapter.replaceData(myExpiredCourseBean.getData());
        } else {
            expiredAdapter.replaceData(new ArrayList<>());
        }
        updateEmptyViews();
    }

    @Override
    public void onRetry() {
        // A retry reloads both lists, the same as a pull to refresh.
        requestCourses();
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseError(String message) {
        // Handled like an empty successful load: the refresh ends, the list clears and the layout
        // is recomputed.
        dataLoaded = true;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        ToastUtil.showToastLong(context, message);
        classAdapter.replaceData(new ArrayList<>());
        updateEmptyViews();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    public void requestCourses() {
        // Both flags are cleared before the two requests, so the layout waits for two fresh
        // answers, which may arrive in either order.
        dataLoaded = false;
        expiredLoaded = false;
        presenter.getMyCourseList();
        presenter.getExpiredCourseList();
    }

    @Override
    public void onExpireClick(MyCourseBean.DataBean.DataSubBean dataBean) {
        // Only the course id is passed on; the presenter's result comes back through
        // onLenthenPeriodResult.
        presenter.checkLenthenPeriod(dataBean.getCourseId());
    }
}
