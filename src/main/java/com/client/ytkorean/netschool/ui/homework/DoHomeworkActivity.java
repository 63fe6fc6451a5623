/*
 * Runs a homework screen that pairs a week or month calendar with a two-page pager: page 0 lists
 * one day's work and page 1 shows the detail of one item. The course comes either from the "data"
 * extra or from the query parameters of a VIEW intent. The presenter answers through the contract
 * callbacks, which update the calendar marks, the picker tips and the selected date. The date
 * fields mYear, mMonth and mDay are shared by the calendar listeners, the picker and the interval
 * math. Day lists and details reach the fragments as sticky EventBus events, each tagged with that
 * fragment's unique tag.
 */
package com.client.ytkorean.netschool.ui.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.CommonOptionsPickerBuilder;
import com.bigkoo.pickerview.view.CommonOptionsPickerView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.ChangeCourseEvent;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkDetailEvent;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkListEvent;
import com.client.ytkorean.netschool.event.UpdateHomeworkStatusEvent;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.module.works.WorkCalendarData;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.works.chooseCourse.ChooseCourseActivity;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoHomeworkActivity extends BaseActivity<DoHomeworkPresenter> implements DoHomeworkContract.View,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener {

    // 页面控件
    public ImageView mVLeft, mVBottom;
    public TextView mClassName, mBtBack, mTvDate, mBtWork, mBtPractice;
    public CalendarView mCalendarView;
    public CustomViewPager mViewPager;
    public CommonOptionsPickerView<String> mDateOptPV;

    // fragment相关
    public String listFragmentTag, detailFragmentTag;
    public DoHomeworkListFragment listFragment;
    public DoHomeworkDetailFragment detailFragment;
    /**
     * Holds the list fragment at index 0 and the detail fragment at index 1, matching the pager
     * indices used by showDayDetail and showListPageAt.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    // ViewPager当前高度
    public int mPagerHeight;

    /**
     * A value of 2 selects the practice tab. Every other value, in updateWorkTabs and in the tip
     * strings, is treated as homework.
     */
    public int workType = 1;// 默认作业
    public UserClassList.DataBean mCourseBean;// 当前选中的课程

    public int mYear, mMonth, mDay;// 当前显示的日期
    /**
     * These initialisers run while mYear and mMonth are still 0, so the interval fields hold 0
     * until updateDateInterval fills them.
     */
    public int mStartYear = mYear, mStartMonth = mMonth, mStartDay = 1;// 日历上当前显示的日期的起点
    public int mEndYear = mYear, mEndMonth = mMonth, mEndDay = 1;// 日历上当前显示的日期的终点
    public String startDateStr, endDateStr;
    /**
     * Filled by initCalendarOptions. The list holds the current year and the 29 years before it,
     * newest first.
     */
    public final List<String> yOpts = new ArrayList<>();
    public final List<String> mOpts = new ArrayList<>();
    /**
     * Has twelve entries with the same placeholder tip, one per month. showPickerTips copies it as
     * a clean baseline before marking months.
     */
    public final List<String> dOpts = new ArrayList<>();

    /**
     * Only forwards to the instance method, so the date-label click listener can reach it through
     * the activity reference.
     */
    public static void showDatePicker(DoHomeworkActivity activity) {
        activity.showDatePickerDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_homework;
    }

    @Override
    public void bindViews() {
        mVLeft = findViewById(R.id.iv_left);
        mBtBack = findViewById(R.id.mBtBack);
        mClassName = findViewById(R.id.mClassName);
        mCalendarView = findViewById(R.id.calendarView);
        mVBottom = findViewById(R.id.mVBottom);
        mTvDate = findViewById(R.id.mTvDate);
        mBtWork = findViewById(R.id.mBtWork);
        mBtPractice = findViewById(R.id.mBtPractice);
        mViewPager = findViewById(R.id.mViewPager);
    }

    @Override
    public void setListeners() {
        mBtBack.setOnClickListener(this::onBackButtonClick);
        mVLeft.setOnClickListener(this::onLeftIconClick);
        mClassName.setOnClickListener(this::onClassNameClick);
        mVBottom.setOnClickListener(this::onExpandClick);
        mBtWork.setOnClickListener(this::onWorkTabClick);
        mBtPractice.setOnClickListener(this::onPracticeTabClick);

        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDatePicker(DoHomeworkActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // 顶部状态栏透明处理
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);
        // Immersion mode lets content draw under the status bar, so the left icon and the course
        // name are pushed down by its height.
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mVLeft.getLayoutParams();
        clp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        mVLeft.setLayoutParams(clp);

        clp = (ConstraintLayout.LayoutParams) mClassName.getLayoutParams();
        clp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        mClassName.setLayoutParams(clp);

        // The tags must exist before showListPage creates the fragments, because each fragment is
        // built with its tag.
        detailFragmentTag = "detail_" + System.currentTimeMillis();
        listFragmentTag = "list_" + System.currentTimeMillis();

        Intent intent = getIntent();
        // The serialized "data" extra takes priority. A deep link is only parsed when that extra
        // is absent, and a course built from a deep link carries ids and openTime but no name.
        if (intent.hasExtra("data")) {
            mCourseBean = (UserClassList.DataBean) intent.getSerializableExtra("data");
        } else {
            String action = intent.getAction();
            Uri uri = intent.getData();
            if (Intent.ACTION_VIEW.equals(action) && null != uri) {
                final String workId = uri.getQueryParameter("workId");
                final String userWorkId = uri.getQueryParameter("userWorkId");
                final String openTime = uri.getQueryParameter("openTime");
                final String courseId = uri.getQueryParameter("courseId");
                mCourseBean = new UserClassList.DataBean();
                mCourseBean.setCourseId(courseId);
                mCourseBean.setWorkId(workId);
                mCourseBean.setUserWorkId(userWorkId);
                mCourseBean.setOpenTime(openTime);
            }
        }

        if (mCourseBean != null) {
            workType = mCourseBean.getWorkType();
            if (!TextUtils.isEmpty(mCourseBean.getName())) {
                mClassName.setText(mCourseBean.getName());
            }
        }

        // 更新作业和一课一练的选中状态
        updateWorkTabs();
        // 初始化日期
        initCalendarOptions();
        // 初始化列表页面
        showListPage();

        // 第一次进入判断是否有userWorkId,有就直接请求作业详情接口获取openTime信息
        if (mCourseBean != null && !TextUtils.isEmpty(mCourseBean.getUserWorkId()) && mPresenter != null) {
            // Chooses the starting date in this order: userWorkId, then workId, then openTime,
            // then a pending-work query. The detail requests need a presenter, and
            // onWorkDetailLoaded later routes the loaded openTime into onWaitWorkDateFound.
            mPresenter.loadWorkDetail(mCourseBean.getUserWorkId());
        } else if (mCourseBean != null && !TextUtils.isEmpty(mCourseBean.getWorkId()) && mPresenter != null) {
            mPresenter.loadWorkDetailById(mCourseBean.getWorkId());
        } else if (mCourseBean != null && !TextUtils.isEmpty(mCourseBean.getOpenTime())) {//没有作业Id，就直接用上个页面的数据
            // Passes showTips as false, so jumping straight to the previous page's date never
            // shows the "not today" toast.
            onWaitWorkDateFound(mCourseBean.getOpenTime(), false);
        } else {//查询待处理作业
            // Without a course this does nothing, because requestCourseCalendar needs mCourseBean.
            requestCourseCalendar();
        }
        // The back button stays hidden unless a ClassesCourseActivity is currently tracked by the
        // activity manager.
        if (MyActivityManager.getInstance().findActivity(ClassesCourseActivity.class) != null) {
            mBtBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterInit() {
    }

    @Override
    public DoHomeworkPresenter createPresenter() {
        return new DoHomeworkPresenter(this);
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onLeftIconClick(View v) {
        finish();
    }

    /**
     * Does nothing until a course is set. The current course name is passed under the "selectType"
     * key.
     */
    private void onClassNameClick(View v) {
        if (mCourseBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("selectType", mCourseBean.getName());
            openActivity(ChooseCourseActivity.class, bundle);
        }
    }

    // 作业tab
    public final void onWorkTabClick(View v) {
        // Tapping the tab that is already selected does nothing, which avoids a duplicate
        // pending-date request.
        if (!mBtWork.isSelected()) {
            workType = 1;
            updateWorkTabs();
            requestCourseCalendar();
        }
    }

    // 一课一练tab
    public final void onPracticeTabClick(View v) {
        if (!mBtPractice.isSelected()) {
            workType = 2;
            updateWorkTabs();
            requestCourseCalendar();
        }
    }

    // 日历展开/收起按钮
    private void onExpandClick(View v) {
        // Toggles between month view and week view and rotates the arrow to 180 or 0 degrees. The
        // week adapter is notified before the week pager is shown so it redraws. The interval
        // changes between a week and a whole month, so the marks are then refetched.
        final WeekViewPager weekP = mCalendarView.getWeekViewPager();
        final View monthP = mCalendarView.getMonthViewPager();
        if (monthP == null || weekP == null) {
            return;
        }
        if (monthP.getVisibility() == View.VISIBLE) {
            mVBottom.setRotation(0);
            monthP.setVisibility(View.GONE);
            if (weekP.getAdapter() != null) {
                weekP.getAdapter().notifyDataSetChanged();
            }
            weekP.setVisibility(View.VISIBLE);
        } else {
            mVBottom.setRotation(180);
            weekP.setVisibility(View.GONE);
            monthP.setVisibility(View.VISIBLE);
        }

        refreshCalendarData();
    }

    // 课程选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCourseData(ChangeCourseEvent event) {
        if (event.getCourse() != null && event.getCourse() != null) {
            // Replaces the whole course, then asks for its pending date under the current
            // workType. The answer comes back through onWaitWorkDateFound.
            mCourseBean = event.getCourse();
            if (mCourseBean != null && mClassName != null && !TextUtils.isEmpty(mCourseBean.getName())) {
                mClassName.setText(mCourseBean.getName());
            }

            requestCourseCalendar();
        }
    }

    // 选择课程后只请求当前作业类型的待处理作业接口
    public final void requestCourseCalendar() {
        if (mPresenter != null && mCourseBean != null) {
            // The body carries only the course id and workType. Nothing is sent when the presenter
            // or the course is missing.
            mPresenter.loadWaitWorkDate(new WorkCalendarBody(mCourseBean.getCourseId(), workType));
        }
    }

    // 返回待处理的作业时间,查找不到就展示今天列表
    @Override
    public void onWaitWorkDateFound(String openTime, boolean showTips) {
        LogUtil.d(TAG, "findUserWaitWorkDateSuccess:" + openTime);
        if (null == mCalendarView) {
            return;
        }
        final String work = getString(workType != 2 ? R.string.homework_type_1 : R.string.homework_type_2);
        String defText = getString(R.string.homework_list_tip_1, work);
        if (!TextUtils.isEmpty(openTime)) {
            // Parses openTime as yyyy-MM-dd. java.util.Calendar counts months from 0, so a MONTH
            // value of 2 is stored as mMonth 3.
            final long timeMillis = TimeUtil.strToLong(openTime, "yyyy-MM-dd");
            java.util.Calendar milCal = java.util.Calendar.getInstance();
            milCal.setTimeInMillis(timeMillis);
            this.mYear = milCal.get(java.util.Calendar.YEAR);
            this.mMonth = milCal.get(java.util.Calendar.MONTH) + 1;
            this.mDay = milCal.get(java.util.Calendar.DAY_OF_MONTH);
            // 待处理作业不在今天时提示
            if (showTips && (mYear != mCalendarView.getCurYear() || mMonth != mCalendarView.getCurMonth() || mDay != mCalendarView.getCurDay())) {
                showToast(getString(R.string.homework_detail_toast_8, work));
            }
        } else {
            // An empty openTime means no pending work was found. The view falls back to today and
            // uses the other empty-list tip.
            mYear = mCalendarView.getCurYear();
            mMonth = mCalendarView.getCurMonth();
            mDay = mCalendarView.getCurDay();
            defText = getString(R.string.homework_list_tip_3, work);
        }

        if (listFragment != null) {
            listFragment.setEmptyTipText(defText);
        }

        // After the calendar scrolls to the chosen date, refreshIfSelected decides whether the
        // marks for the visible range need refetching.
        mCalendarView.scrollToCalendar(mYear, mMonth, mDay);

        refreshIfSelected();
    }

    public final void requestMonthCalendar(int year) {
        // The log prints the current calendar interval, not the requested year. The response fills
        // the picker's month tips through showPickerTips.
        LogUtil.d(TAG, "getWorkMonthCalendar:" + startDateStr + "/" + endDateStr);
        if (mPresenter != null && mCourseBean != null) {
            mPresenter.loadWorkCalendarSummary(new WorkCalendarBody(mCourseBean.getCourseId(), workType, year));
        }
    }


    // 日期选中事件
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Stores the picked date, shows its year and month in the header, and then loads that
        // day's list.
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mDay = calendar.getDay();

        mTvDate.setText(getString(R.string.homework_date_format_1, mYear, mMonth));

        requestDayWork();
    }

    // 日期超范围
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    public final void requestDayWork() {
        if (mPresenter == null) {
            return;
        }

        // Pads to two digits, so month 3 and day 7 give "03" and "07", and the date string becomes
        // year-03-07.
        String monthStr = mMonth >= 10 ? "" + mMonth : "0" + mMonth;
        String dayStr = mDay >= 10 ? "" + mDay : "0" + mDay;
        String date = String.format("%s-%s-%s", mYear, monthStr, dayStr);

        if (mCourseBean != null) {
            LogUtil.d("DoHomeworkListFragment", "getUserDayWork:" + listFragmentTag);
            final String workId = mCourseBean.getWorkId();
            final String userWorkId = mCourseBean.getUserWorkId();
            // The event is posted sticky so it still reaches the list fragment if that fragment
            // subscribes later. The tag lets the fragment ignore events meant for another
            // instance.
            EventBus.getDefault().postSticky(new RefreshDoHomeworkListEvent(
                    new WorkCalendarBody(mCourseBean.getCourseId(), date, workType, userWorkId, workId),
                    listFragmentTag));
            // workId和userWorkId只使用一次,用完清空
            mCourseBean.setWorkId("");
            mCourseBean.setUserWorkId("");
        }
    }

    // 显示作业详情页
    public void showDayDetail(UserDayWorkData.DataBean bean, boolean hasMore) {
        // A null bean posts no event, but the pager still switches to the detail page.
        if (null != bean) {
            EventBus.getDefault().postSticky(new RefreshDoHomeworkDetailEvent(bean, workType, hasMore, detailFragmentTag));
        }
        if (null != mViewPager) {
            mViewPager.setCurrentItem(1);
        }
    }

    // 切回列表页
    public void showListPageAt() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }

    // 作业+一课一练按钮状态更新
    public final void updateWorkTabs() {
        // Keeps exactly one of the two tabs selected. The click handlers read this selected state
        // to skip taps on the tab that is already active.
        if (workType == 2) {
            mBtWork.setSelected(false);
            mBtPractice.setSelected(true);
        } else {
            mBtPractice.setSelected(false);
            mBtWork.setSelected(true);
        }
    }

    /**
     * 周日历切换的时候也要重算区间
     */
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        if (mCalendarView == null) {
            return;
        }

        for (Calendar calendar : weekCalendars) {
            LogUtil.d(TAG, "onWeekChange:" + calendar.toString());
        }

        // Only the week view drives refreshes here. Month changes are handled in onMonthChange, so
        // each layout refreshes once.
        if (mCalendarView.getWeekViewPager().getVisibility() == View.VISIBLE) {
            refreshCalendarData();
        }
    }

    /**
     * 月份改变时调用
     *
     * @param year  newYear 新年份
     * @param month newMonth 新月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        LogUtil.d(TAG, "onMonthChange:  -- " + year + "  --  " + month);
        if (null == mCalendarView) {
            return;
        }
        // Year and month are updated even when the month view is hidden, but mDay is left
        // unchanged.
        mYear = year;
        mMonth = month;
        if (mCalendarView.getMonthViewPager().getVisibility() == View.VISIBLE) {
            refreshCalendarData();
        }
    }

    // 计算日历当前显示的起止日期
    public final void updateDateInterval() {
        // Starts from the first day of mMonth. In week view the start and end are overwritten with
        // the first and last shown days, which can fall in different months, such as day 28 of
        // month 3 through day 3 of month 4.
        mStartYear = mEndYear = mYear;
        mStartMonth = mEndMonth = mMonth;
        mStartDay = mEndDay = 1;

        if (mCalendarView.getWeekViewPager().getVisibility() == View.VISIBLE) {
            if (mCalendarView.getCurrentWeekCalendars() != null) {
                if (mCalendarView.getCurrentWeekCalendars().size() > 0) {
                    Calendar start = mCalendarView.getCurrentWeekCalendars().get(0);
                    Calendar end = mCalendarView.getCurrentWeekCalendars().get(mCalendarView.getCurrentWeekCalendars().size() - 1);
                    if (null != start) {
                        mStartYear = start.getYear();
                        mStartMonth = start.getMonth();
                        mStartDay = start.getDay();
                    }
                    if (null != end) {
                        mEndYear = end.getYear();
                        mEndMonth = end.getMonth();
                        mEndDay = end.getDay();
                    }
                }
            }
        } else {
            // In month view the end is the last day of mMonth, for example 29 for month 2 of a
            // leap year.
            mEndDay = CalendarUtil.getMonthDaysCount(mYear, mMonth);
        }

        mTvDate.setText(getString(R.string.homework_date_format_1, mYear, mMonth));

        String smStr = mStartMonth >= 10 ? "" + mStartMonth : "0" + mStartMonth;
        String sdStr = mStartDay >= 10 ? "" + mStartDay : "0" + mStartDay;
        // Both bounds are zero-padded the same way as in requestDayWork, which gives yyyy-MM-dd
        // strings for the request.
        startDateStr = String.format("%s-%s-%s", mStartYear, smStr, sdStr);

        String emStr = mEndMonth >= 10 ? "" + mEndMonth : "0" + mEndMonth;
        String edStr = mEndDay >= 10 ? "" + mEndDay : "0" + mEndDay;
        endDateStr = String.format("%s-%s-%s", mEndYear, emStr, edStr);

        LogUtil.d(TAG, "setDateInterval:" + startDateStr + "/" + endDateStr);
    }

    // 逻辑复杂,当前选中的日期和当前日历中显示的最小日期,最大日期都很相关,这里要做些区分处理
    public final void refreshIfSelected() {
        // The interval must be recomputed first, because the week-range check and
        // requestWorkCalendar both read it.
        updateDateInterval();
        // 已选中的日期年份没改变,月视图下月份也没改变
        if (mYear == mCalendarView.getSelectedCalendar().getYear()
                && (mCalendarView.getMonthViewPager().getVisibility() != View.VISIBLE
                || (mCalendarView.getMonthViewPager().getVisibility() == View.VISIBLE && mMonth == mCalendarView.getSelectedCalendar().getMonth()))) {
            // 周视图下,选中的日期不在当前周内时不刷新
            if (mCalendarView.getWeekViewPager().getVisibility() == View.VISIBLE) {
                // Example: the week shows day 28 of month 3 through day 3 of month 4, and the date
                // is month 4 day 10. Because 10 is greater than 3, the method returns without
                // requesting marks.
                if ((mMonth == mEndMonth && mDay > mEndDay)
                        || (mMonth == mStartMonth && mDay < mStartDay)) {
                    return;
                }
            }
            requestWorkCalendar();
        }
    }

    // 默认初始化的日历+下拉选择器的可选日期范围
    public final void initCalendarOptions() {
        // Registers this activity for select, month and week changes. It then defaults to today,
        // starts in week view with the month view hidden, and scrolls to the current date.
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);

        // 默认当前日期
        this.mYear = mCalendarView.getCurYear();
        this.mMonth = mCalendarView.getCurMonth();
        this.mDay = mCalendarView.getCurDay();

        mCalendarView.getWeekViewPager().setVisibility(View.VISIBLE);
        mCalendarView.getMonthViewPager().setVisibility(View.GONE);

        mCalendarView.scrollToCurrent();

        // 日期选择器弹框的年份和月份选项
        for (int i = 0; i < 30; i++) {
            yOpts.add(String.valueOf(mYear - i));
        }

        for (int i = 1; i < 13; i++) {
            mOpts.add(String.valueOf(i));
            dOpts.add(getString(R.string.homework_detail_tip_8));
        }
    }

    public final void showDatePickerDialog() {
        if (mDateOptPV == null) {
            // The picker is built only once. The initial selection and the wheel listeners are
            // therefore set on the first call, and later calls only refresh the tips and show it
            // again.
            mDateOptPV = new CommonOptionsPickerBuilder(this, R.layout.pickerview_options_homework_date,
                    com.bigkoo.pickerview.R.layout.layout_basepickerview_new)
                    .build();

            mDateOptPV.setPicker(yOpts, mOpts, dOpts);
            // The third column lines up one-to-one with the months, so it is given the month index
            // too.
            mDateOptPV.setSelectOptions(indexOfOption(String.valueOf(mYear), yOpts),
                    indexOfOption(String.valueOf(mMonth), mOpts),
                    indexOfOption(String.valueOf(mMonth), mOpts));
            mDateOptPV.setOnOptionsSelectListener(this::onPickerOptionsSelected);

            WheelView wheelView = mDateOptPV.getWheelView(0);
            if (null != wheelView) {
                wheelView.setOnItemSelectedListener(this::onYearWheelSelected);
            }

            WheelView wheelViewM = mDateOptPV.getWheelView(1);
            if (null != wheelViewM) {
                wheelViewM.setOnItemSelectedListener(this::setDayWheelIndex);
            }

            WheelView wheelViewD = mDateOptPV.getWheelView(2);
            if (null != wheelViewD) {
                wheelViewD.setOnItemSelectedListener(this::setMonthWheelIndex);
            }

        }

        // Each time the picker opens, the yearly summary is requested again so the month tips
        // match the current mYear.
        requestMonthCalendar(mYear);

        mDateOptPV.show();
    }

    // 月份列滚动时同步第三列的选中位置
    public final void setDayWheelIndex(int index) {
        // Keeps the tip column aligned with the month column. setMonthWheelIndex does the reverse,
        // so both columns always point at the same month.
        WheelView wheelViewD = mDateOptPV.getWheelView(2);
        if (null != wheelViewD) {
            wheelViewD.setCurrentItem(index);
        }
    }

    // 第三列滚动时同步月份列的选中位置
    public final void setMonthWheelIndex(int index) {
        WheelView wheelViewM = mDateOptPV.getWheelView(1);
        if (null != wheelViewM) {
            wheelViewM.setCurrentItem(index);
        }
    }

    // 拖动年份轮子自动更新月份提示
    public final void onYearWheelSelected(int index) {
        // yOpts holds only digit strings, so this parse matches the year list built in
        // initCalendarOptions.
        final int selectedYear = Integer.parseInt(yOpts.get(index));
        requestMonthCalendar(selectedYear);
    }

    /**
     * Linear search that returns 0 when nothing matches, which falls back to the first entry, such
     * as the current year.
     */
    public final int indexOfOption(String opt, List<String> source) {
        for (int i = 0; i < source.size(); i++) {
            if (opt.equals(source.get(i))) {
                return i;
            }
        }
        return 0;
    }

    public final void onPickerOptionsSelected(List<Integer> options) {
        // Only the year and month columns are read. The third column is just a tip per month.
        final int selectYear = Integer.parseInt(yOpts.get(options.get(0)));
        final int selectMonth = Integer.parseInt(mOpts.get(options.get(1)));
        if (mYear != selectYear || mMonth != selectMonth) {
            mYear = selectYear;
            mMonth = selectMonth;
            // The interval is refreshed here only while the month calendar is hidden. The view
            // then moves to day 1 of the chosen month in either case.
            if (mCalendarView.getMonthViewPager().getVisibility() == View.GONE) {// 月日历是否显示
                refreshCalendarData();
            }
        }

        mCalendarView.scrollToCalendar(mYear, mMonth, 1);
    }

    // 重算日期区间并刷新日历标记
    public final void refreshCalendarData() {
        // The interval is computed first, because requestWorkCalendar sends startDateStr and
        // endDateStr.
        updateDateInterval();
        requestWorkCalendar();
    }

    // 获取作业日历标记
    public final void requestWorkCalendar() {
        LogUtil.d(TAG, "getWorkCalendar:" + startDateStr + "/" + endDateStr);
        if (mPresenter != null && mCourseBean != null) {
            // The body takes the end date before the start date, and nothing is sent without a
            // presenter and a course.
            mPresenter.loadWorkCalendar(new WorkCalendarBody(mCourseBean.getCourseId(), endDateStr, startDateStr, workType));
        }
    }

    // 处理日历标记
    @Override
    public void showWorkCalendar(WorkCalendarData workCalendarData) {
        Map<String, Calendar> map = new HashMap<>();

        // A null or empty result sets an empty map, which clears any marks left from an earlier
        // range.
        if (null == workCalendarData || null == workCalendarData.getData()
                || workCalendarData.getData().size() <= 0) {
            mCalendarView.setSchemeDate(map);
            return;
        }

        for (WorkCalendarData.DataBean dayData : workCalendarData.getData()) {
            final long timeMillis = TimeUtil.strToLong(dayData.getDate(), "yyyy-MM-dd");
            java.util.Calendar milCal = java.util.Calendar.getInstance();
            milCal.setTimeInMillis(timeMillis);
            final int year = milCal.get(java.util.Calendar.YEAR);
            final int month = milCal.get(java.util.Calendar.MONTH) + 1;// Calendar里的月份从0到11
            final int day = milCal.get(java.util.Calendar.DAY_OF_MONTH);
            LogUtil.d(TAG, "getWorkCalendarSuccess:year:" + year + "month:" + month + "day:" + day);
            // Statuses 1, 2 and 3 each get their own mark color, and other statuses are left
            // unmarked. The map is keyed by the date's string form, so a repeated date keeps the
            // last entry.
            if (dayData.getStatus() == 1) {
                map.put(getSchemeCalendar(year, month, day, 0xffff8d8d, "").toString(),
                        getSchemeCalendar(year, month, day, 0xffff8d8d, ""));
            } else if (dayData.getStatus() == 2) {
                map.put(getSchemeCalendar(year, month, day, 0xff819aff, "").toString(),
                        getSchemeCalendar(year, month, day, 0xff819aff, ""));
            } else if (dayData.getStatus() == 3) {
                map.put(getSchemeCalendar(year, month, day, 0xff90e486, "").toString(),
                        getSchemeCalendar(year, month, day, 0xff90e486, ""));
            }
        }

        mCalendarView.setSchemeDate(map);
    }

    // 更新日期选择器第三列的月份提示
    @Override
    public void showPickerTips(WorkCalendarData workCalendarData) {
        // Works on a copy so that marks from a previously viewed year are not left in dOpts.
        List<String> dOpts2 = new ArrayList<>();
        dOpts2.addAll(dOpts);
        if (null != workCalendarData && null != workCalendarData.getData()
                && workCalendarData.getData().size() > 0) {
            for (WorkCalendarData.DataBean dayData : workCalendarData.getData()) {
                if (dayData.getStatus() == 1) {
                    // A month value from 1 to 12 maps to index 0 to 11. Values outside that range
                    // are ignored, and only status 1 changes a month's tip.
                    if (dayData.getMonth() - 1 >= 0 && dayData.getMonth() - 1 < dOpts2.size()) {
                        dOpts2.set(dayData.getMonth() - 1, getString(R.string.homework_detail_tip_9));
                    }
                }
            }
        }
        if (null != mDateOptPV) {
            WheelView wheelViewD = mDateOptPV.getWheelView(2);
            if (null != wheelViewD) {
                // Setting a new adapter can reset the wheel, so the current index is set again
                // afterwards.
                wheelViewD.setAdapter(new ArrayWheelAdapter<>(dOpts2));
                wheelViewD.setCurrentItem(wheelViewD.getCurrentItem());
            }
        }
    }

    /**
     * Builds a calendar entry used only as a scheme mark, with the given date, color and text.
     */
    public final Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    // 更新课程名
    public void setClassName(String coursename) {
        // An empty name is ignored, so the previous course name stays on screen.
        if (!TextUtils.isEmpty(coursename)) {
            mClassName.setText(coursename);
        }
    }

    // 设置ViewPager高度
    public void setPagerHeight(int height) {
        // Layout is changed only when the height differs. Since mPagerHeight starts at 0, a requested height
        // of 0 is never applied.
        if (height != mPagerHeight) {
            LogUtil.d(TAG, "height:" + height);
            mPagerHeight = height;
            // The cast requires the pager's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
            layoutParams.height = height;
            mViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns 0, the list page, when the pager is absent.
     */
    public int getCurrentPagerIndex() {
        if (mViewPager == null) {
            return 0;
        }

        return mViewPager.getCurrentItem();
    }

    /**
     * Builds both pages in spite of the method name. Paging by swipe is turned off, so only
     * showDayDetail and showListPageAt move between the two pages.
     */
    private void showListPage() {
        // fragment
        listFragment = DoHomeworkListFragment.newInstance(listFragmentTag);
        detailFragment = DoHomeworkDetailFragment.newInstance(detailFragmentTag);

        fragments.add(listFragment);
        fragments.add(detailFragment);

        // 构造适配器
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);

        // 设置ViewPager的最大缓存页面, 避免fragment被销毁
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(false);
    }

    // 查看作业详情之后自动选中作业的那天作业列表
    @Override
    public void onWorkDetailLoaded(UserWorkDetailData workDetailData) {
        if (workDetailData != null && workDetailData.getData() != null) {
            // Copies openTime and type from the loaded detail into the course and the tabs. It
            // then selects that date without a toast. This callback relies on mCourseBean, which
            // initData only skips setting when no course exists.
            mCourseBean.setOpenTime(workDetailData.getData().getOpenTime());
            mCourseBean.setWorkType(workDetailData.getData().getType());
            workType = workDetailData.getData().getType();
            updateWorkTabs();
            onWaitWorkDateFound(mCourseBean.getOpenTime(), false);
        }
    }

    @Override
    public void showLoadError(String error) {
        // Load errors and general errors are both shown as plain toasts.
        showToast(error);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    /**
     * 订阅通知,作业状态刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateHomeworkStatus(UpdateHomeworkStatusEvent updateHomeworkStatusEvent) {

        LogUtil.d(TAG, "UpdateHomeworkStatus:");
        // Skips work once the activity is finishing or destroyed. Otherwise only the calendar
        // marks for the current interval are refetched, not the day list.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        requestWorkCalendar();
    }
}
