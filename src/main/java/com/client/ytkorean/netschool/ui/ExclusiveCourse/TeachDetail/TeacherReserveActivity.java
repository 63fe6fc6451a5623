/*
 * Screen that books time slots with one teacher. It builds seven day cells starting at today's
 * midnight and loads the chosen day's slots through TeacherReservePresenter. The user picks free
 * slots, and their ids are submitted. The picked-slot list is built from timeAdapter.getTimes()
 * and is never handed a new list; it is only redrawn with notifyDataSetChanged after each change
 * to the picks. selectDay depends on teacher, days and both adapters, all set up in initData.
 * After a successful booking the picks are cleared and the same day is reloaded.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeSelectAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherWeekAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 预约老师：老师信息，七天的日期，所选日期的时间段，已选时间和预约。
 * Opened by ExclusiveCourseContentFragment with the teacher (TeachersListBean.DataBean) under "data".
 */
public class TeacherReserveActivity extends BaseActivity<TeacherReservePresenter> implements TeacherReserveContract.View {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar numbers Sunday 1 through Saturday 7, so
     * Sunday maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.mIcon)
    ImageView mIcon;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mWeekRecycle)
    RecyclerView mWeekRecycle;
    @BindView(R.id.mTimeRecycle)
    RecyclerView mTimeRecycle;
    @BindView(R.id.mSelectRecycle)
    RecyclerView mSelectRecycle;
    @BindView(R.id.mSubmit)
    TextView mSubmit;

    /**
     * Set once from the "data" extra; its id keys every slot request and the booking body.
     */
    private TeachersListBean.DataBean teacher;
    private TeacherWeekAdapter weekAdapter;
    private TeacherTimeAdapter timeAdapter;
    private TeacherTimeSelectAdapter selectAdapter;
    private List<WeekDayBean> days = new ArrayList<>();
    /**
     * Index into days of the day whose slots are shown; onReserveSuccess reloads this index.
     */
    private int selectedDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_reserve;
    }

    @Override
    protected TeacherReservePresenter createPresenter() {
        return new TeacherReservePresenter(this);
    }

    @Override
    protected void initData() {
        teacher = (TeachersListBean.DataBean) getIntent().getSerializableExtra("data");
        mName.setText(teacher.getUsername());
        // The description and avatar come from the optional teacherExt; without it only the name
        // is filled in.
        if (teacher.getTeacherExt() != null) {
            mDesc.setText(teacher.getTeacherExt().getDescribe());
            ImageLoader.getInstance().loadCircleImage(mIcon, teacher.getTeacherExt().getIcon());
        }
        // 从今天起的七天，今天高亮
        Calendar day = Calendar.getInstance();
        // Truncating to local midnight makes each cell's millis the start of its day, which
        // selectDay uses as the query's lower bound.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 7; i++) {
            // Example: started on a Wednesday, cell 0 is labelled 今天 and gets true for its first
            // flag. The next cell has DAY_OF_WEEK 5, and index 4 gives 周四.
            days.add(new WeekDayBean(i == 0 ? "今天" : WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1], day.getTimeInMillis(), i == 0, false));
            // Adding a calendar day rather than a fixed number of millis keeps each cell at
            // midnight.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        weekAdapter = new TeacherWeekAdapter(days);
        mWeekRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mWeekRecycle.setAdapter(weekAdapter);
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> selectDay(position));

        timeAdapter = new TeacherTimeAdapter(new ArrayList<>());
        // Three slot cells per row.
        mTimeRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        mTimeRecycle.setAdapter(timeAdapter);
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleTime(position));

        // 已选时间就是时间段列表里选中的那些
        selectAdapter = new TeacherTimeSelectAdapter(timeAdapter.getTimes());
        mSelectRecycle.setLayoutManager(new LinearLayoutManager(this));
        mSelectRecycle.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping an entry in the picked list removes it through timeAdapter, then redraws the
            // picked list.
            timeAdapter.removeTime((TeacherTimeBean.DataBean) selectAdapter.getItem(position));
            selectAdapter.notifyDataSetChanged();
        });
        // Today's slots are loaded at start-up.
        selectDay(0);
    }

    @Override
    protected void initListeners() {
        ivLeft.setOnClickListener(v -> finish());
        mSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void selectDay(int position) {
        // The index is stored so that onReserveSuccess can reload the same day.
        selectedDay = position;
        weekAdapter.setSelectedPosition(position);
        long start = days.get(position).getDate();
        // End is start plus 86,400,000 ms minus one. For a start of 1,000,000,000,000 the range
        // ends at 1,000,086,399,999, the last millisecond of that 24-hour span.
        presenter.loadTeacherTime(teacher.getId(), start, start + 24 * 3600 * 1000L - 1);
    }

    /**
     * Only a free slot (status 1) can be picked; tapping a picked one again takes it out.
     */
    private void toggleTime(int position) {
        TeacherTimeBean.DataBean item = (TeacherTimeBean.DataBean) timeAdapter.getItem(position);
        if (item == null || item.getStatus() != 1) {
            return;
        }
        if (timeAdapter.containsTime(item)) {
            timeAdapter.removeTime(item);
        } else {
            timeAdapter.addTime(item);
        }
        // The picked list is redrawn after either branch, since it shows timeAdapter's picks.
        selectAdapter.notifyDataSetChanged();
    }

    private void onSubmitClick(View view) {
        // With nothing picked, a prompt is shown and no request is sent.
        if (timeAdapter.getTimes().isEmpty()) {
            showToast("请先选择上课时间");
            return;
        }
        // The body carries only the slot ids, not the slot objects.
        List<Integer> ids = new ArrayList<>();
        for (TeacherTimeBean.DataBean time : timeAdapter.getTimes()) {
            ids.add(time.getId());
        }
        // Only the first subject's name is sent. A null or empty subject list sends an empty
        // string.
        String subjectName = teacher.getSubjects() != null && !teacher.getSubjects().isEmpty()
                ? teacher.getSubjects().get(0).getName() : "";
        presenter.reserve(new UploadCourseBody(teacher.getId(), subjectName, ids));
    }

    @Override
    public void showTeacherTime(TeacherTimeBean teacherTimeBean) {
        // A null data list is replaced by an empty one, so the grid is never given null.
        timeAdapter.replaceData(teacherTimeBean.getData() != null ? teacherTimeBean.getData() : new ArrayList<>());
    }

    @Override
    public void onReserveSuccess() {
        showToast("预约成功");
        // Clearing the picks before reloading means the slots just booked are no longer marked as
        // picked when the day's slots come back.
        timeAdapter.getTimes().clear();
        selectAdapter.notifyDataSetChanged();
        selectDay(selectedDay);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }
}
