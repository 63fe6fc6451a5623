/*
 * Shows a two-column grid of teachers for one education project, filtered by an optional subject
 * and date range, and opens a teacher's reservation page on an item child click. The project and
 * its subjects arrive as a serialized argument from newInstance, and initViews reads them, labels
 * up to five subject buttons and wires the refresh header, grid and date pickers. Every load goes
 * through requestData, which is reached from the pull-to-refresh handler, the search button, the
 * picker's reset button and a subject change (via autoRefresh). The presenter answers with
 * showTeachers or showError, and each of them ends the refresh. The selected subject id and the
 * start and end millis live in fields read on each request, so picking a date alone does not
 * reload.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Serves both as the click listener for the five subject buttons and as the contract view that
 * receives the presenter's teacher results.
 */
public class ExclusiveCourseContentFragment extends BaseFragment implements View.OnClickListener, ExclusiveCourseContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    /**
     * Starts empty and has its contents swapped by showTeachers; click positions index into it
     * when opening the reservation page.
     */
    private TeacherListAdapter teacherAdapter;
    /**
     * Lower bound of the date picker's range, fixed at the moment this fragment object is
     * constructed.
     */
    private Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Upper bound of the picker's range; initViews moves it five years past construction time.
     */
    private Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Filter bounds in epoch milliseconds as returned by Date.getTime(); 0 means no bound, which
     * is both the initial value and what the picker's reset button restores.
     */
    private long startTimeMillis, endTimeMillis;


    @BindView(R.id.rbType1)
    TextView rbType1;
    @BindView(R.id.rbType2)
    TextView rbType2;
    @BindView(R.id.rbType3)
    TextView rbType3;
    @BindView(R.id.rbType4)
    TextView rbType4;
    @BindView(R.id.rbType5)
    TextView rbType5;

    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.rg_group)
    LinearLayout rgGroup;
    /**
     * Argument bean; when it is null the subject row is hidden and eduProjectId stays -1, so no
     * request is ever sent.
     */
    private ProjectTypeBean.DataBean projectType;
    //项目id，没有项目时为-1，不请求数据
    private int eduProjectId = -1;
    //科目id，未选择科目时为0
    private int subjectId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course_content;
    }

    @Override
    public void initViews(View view) {
        //最多可以选择到五年后
        endCalendar.add(Calendar.YEAR, 5);
        // Reads the bean stored under "typeList" by newInstance; getArguments() is dereferenced
        // directly, so the fragment has to be created with arguments set.
        projectType = (ProjectTypeBean.DataBean) getArguments().getSerializable("typeList");
        if (projectType != null) {
            if (projectType.getEduProject() != null) {
                eduProjectId = projectType.getEduProject().getId();
            }

            // Button i shows subject i: a list of three, for example, makes rbType1 to rbType3
            // visible with their names and leaves rbType4 and rbType5 untouched.
            if (projectType.getSubjects() != null && projectType.getSubjects().size() > 0) {
                rgGroup.setVisibility(View.VISIBLE);
                switch (projectType.getSubjects().size()) {
                    case 1:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        break;
                    case 2:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        break;
                    case 3:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        break;
                    case 4:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        break;
                    case 5:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        rbType5.setVisibility(View.VISIBLE);
                        rbType5.setText(projectType.getSubjects().get(4).getName());
                        break;
                }
            } else {
                rgGroup.setVisibility(View.GONE);
            }
        } else {
            rgGroup.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden buttons; onClick maps each id to a subject index.
        rbType1.setOnClickListener(this);
        rbType2.setOnClickListener(this);
        rbType3.setOnClickListener(this);
        rbType4.setOnClickListener(this);
        rbType5.setOnClickListener(this);
        // setupRefresh also posts the automatic refresh that performs the first load.
        setupRefresh();
        setupRecycler();

        // The pickers and search get their own method-reference handlers, separate from the
        // onClick used for subjects.
        mStartTime.setOnClickListener(this::onStartTimeClick);
        mEndTime.setOnClickListener(this::onEndTimeClick);
        mSearch.setOnClickListener(this::onSearchClick);
    }

    private void onStartTimeClick(View view) {
        showTimePicker(true);
    }

    private void onEndTimeClick(View view) {
        showTimePicker(false);
    }

    /**
     * Reloads with whatever subject and date bounds are currently stored; choosing a date only
     * stores it.
     */
    private void onSearchClick(View view) {
        requestData();
    }

    private void setupRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the grid rather than the content argument, so a pull starts a refresh
                // only when the grid cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycle, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, manual or started by autoRefresh, ends up in requestData.
                requestData();
            }
        });

        // Delayed by 100 ms so the first refresh is triggered after the view has been set up.
        mPtrFrame.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        // Guards the posted call in case the bound view reference is null by the time it runs.
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }

    private void setupRecycler() {
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        teacherAdapter = new TeacherListAdapter(new ArrayList<>());
        mRecycle.setAdapter(teacherAdapter);
        // Only clicks on child views inside an item open the reservation page; which children
        // report clicks is decided by the adapter.
        teacherAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The teacher item goes under the "data" key, cast to Serializable so the Bundle accepts
        // it.
        bundle.putSerializable("data", (Serializable) teacherAdapter.getItem(position));
        navigateWithExtras(TeacherReserveActivity.class, bundle);
    }

    /**
     * 请求老师数据
     */
    private void requestData() {
        // With no project (id -1) nothing is requested, so neither showTeachers nor showError runs
        // for this call and the refresh is completed here.
        if (eduProjectId != -1) {
            ((ExclusiveCoursePresenter) presenter).loadTeachers(subjectId, eduProjectId, startTimeMillis, endTimeMillis);
        } else {
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, which is protected so a subclass can supply another
        // presenter.
        return newPresenter();
    }

    protected ExclusiveCoursePresenter newPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    /**
     * Nothing is loaded here; the first request comes from the delayed autoRefresh.
     */
    @Override
    public void loadData() {

    }

    /**
     * This page takes its project from its arguments, so the project-type callback does nothing
     * here.
     */
    @Override
    public void showProjectType(ProjectTypeBean typeBeans) {

    }

    @Override
    public void showTeachers(TeachersListBean teachersListBean) {
        // A null or empty list shows the empty view and hides the grid; the adapter keeps its
        // previous items in that case.
        if (teachersListBean.getData() != null && teachersListBean.getData().size() > 0) {
            teacherAdapter.replaceData(teachersListBean.getData());
            tv_empty_view.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        }
        // Ends the refresh whatever the outcome, as this callback closes a request started by
        // requestData.
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showError(String error) {
        // Shows and logs the message under the page name, then ends the refresh so the header does
        // not stay in its loading state.
        showToast(error);
        LogUtil.e(pageName, "error: " + error);
        mPtrFrame.refreshComplete();
    }

    /**
     * Opens a picker limited to startCalendar..endCalendar showing year, month, day and hour
     * (minute and second hidden); isStartTime decides which label and millis field receive the
     * chosen date.
     */
    public void showTimePicker(boolean isStartTime) {
        // The chosen date is only stored; nothing is requested until search, a refresh or a
        // subject change.
        new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
            onTimePicked(isStartTime, date, v);
        })
                .setOutSideCancelable(true)
                .setBgColor(Color.parseColor("#ffffff"))
                .setCancelText("重置")
                .addOnCancelClickListener(new View.OnClickListener() {
                    //重置时间
                    @Override
                    public void onClick(View v) {
                        // Reset clears both labels and both bounds to 0 together, then reloads at
                        // once without a date filter.
                        mStartTime.setText("开始时间");
                        startTimeMillis = 0;
                        mEndTime.setText("结束时间");
                        endTimeMillis = 0;
                        requestData();

                    }
                })
                .setSubmitColor(Color.parseColor("#333333"))
                .setSubCalSize(14)
                .setRangDate(startCalendar, endCalendar)
                .setContentTextSize(14)
                .setType(new boolean[]{true, true, true, true, false, false})
                .build()
                .show();
    }

    /**
     * Displays the date as yyyy/MM/dd but stores its full millisecond value, so any hour chosen in
     * the picker stays in the filter.
     */
    private void onTimePicked(boolean isStartTime, Date date, View v) {
        if (isStartTime) {
            mStartTime.setText(TimeUtil.dateToStr(date, "yyyy/MM/dd"));
            startTimeMillis = date.getTime();
        } else {
            mEndTime.setText(TimeUtil.dateToStr(date, "yyyy/MM/dd"));
            endTimeMillis = date.getTime();
        }
    }

    /**
     * Maps each subject button id to that subject's position in the list; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rbType1) {
            selectSubject(0);
        } else if (v.getId() == R.id.rbType2) {
            selectSubject(1);
        } else if (v.getId() == R.id.rbType3) {
            selectSubject(2);
        } else if (v.getId() == R.id.rbType4) {
            selectSubject(3);
        } else if (v.getId() == R.id.rbType5) {
            selectSubject(4);
        }
    }

    /**
     * Buttons behave like radio buttons that can also be cleared: tapping the selected one
     * deselects it and resets subjectId to 0, tapping another selects it, takes its subject id and
     * deselects the previous one.
     */
    private void selectSubject(int index) {
        switch (index) {
            case 0:
                if (rbType1.isSelected()) {
                    rbType1.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType1.setSelected(true);
                    subjectId = projectType.getSubjects().get(0).getId();

                    // At most one button is selected at a time, so clearing the first selected one
                    // found is enough; e.g. with rbType3 selected, tapping rbType1 clears rbType3
                    // here.
                    if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 1:
                if (rbType2.isSelected()) {
                    rbType2.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType2.setSelected(true);
                    subjectId = projectType.getSubjects().get(1).getId();

                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 2:
                if (rbType3.isSelected()) {
                    rbType3.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType3.setSelected(true);
                    subjectId = projectType.getSubjects().get(2).getId();

                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 3:
                if (rbType4.isSelected()) {
                    rbType4.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType4.setSelected(true);
                    subjectId = projectType.getSubjects().get(3).getId();

                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case 4:
                if (rbType5.isSelected()) {
                    rbType5.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType5.setSelected(true);
                    subjectId = projectType.getSubjects().get(4).getId();

                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    }
                }
                break;
        }

        // Every change, deselection included, reloads through the refresh header's onRefreshBegin.
        mPtrFrame.autoRefresh();
    }

    /**
     * Stores the bean under "typeList", the key initViews reads it back from.
     */
    public static ExclusiveCourseContentFragment newInstance(ProjectTypeBean.DataBean typeBean) {
        Bundle args = new Bundle();
        args.putSerializable("typeList", typeBean);
        ExclusiveCourseContentFragment fragment = new ExclusiveCourseContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
