/*
 * Lets the user move an existing one-to-one lesson to new slots with the same teacher. initData
 * reads the lesson from the intent extra "data", fills in the teacher, subject spinner and today's
 * date, and asks the presenter for that teacher's slots for today; confirming another date in the
 * picker repeats the request. showTimeList pads the returned slots with empty blocks, puts them in
 * a four-column grid and sizes the list to fit. Taps on status-1 slots toggle them in the
 * adapter's selection, and the header's right text submits the chosen slot ids with the subject to
 * exchangeCourse. Success closes the screen and failure opens a dialog.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.CourseTimeAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExchangeCourseActivity extends BaseActivity<ExchangeCoursePresenter> implements ExchangeCourseContract.View {

    /**
     * View references are bound in initViews, and every later method that touches them depends on
     * that binding.
     */
    public RelativeLayout headLayout;
    public ImageView leftIcon;
    public TextView titleText;
    public TextView rightText;
    public TextView subjectText;
    public TextView teacherText;
    public View timeGroup;
    public TextView startTimeText;
    public TextView dateText;
    public TextView endTimeText;
    public View line1View;
    public TextView durationText;
    public RoundedImageView teacherIcon;
    public TextView teacherNameText;
    public Spinner subjectSpinner;
    public TextView projectNameText;
    public View line2View;
    public TextView text5;
    public TextView yearText;
    public TextView monthText;
    public TextView dayText;
    public ImageView selectTimeIcon;
    public View line3View;
    public TextView text6;
    public TextView text7;
    public TextView text8;
    public RecyclerView recycleView;
    /**
     * The lesson being exchanged, taken from the intent. When it is null, no header data is filled
     * and no slots are requested.
     */
    public OneByOneCourseBean.DataBean courseBean;
    /**
     * Teacher id taken from the lesson, narrowed to int for each presenter request.
     */
    public long tid;
    /**
     * The last date confirmed in the picker. It stays null until the first confirm and is used to
     * reopen the picker on that date.
     */
    public Date selectedDate;
    public CourseTimeAdapter timeAdapter;

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Four cells per row; showTimeList assumes the same count when it works out the list
        // height.
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        timeAdapter = new CourseTimeAdapter(new ArrayList<>());
        recycleView.setAdapter(timeAdapter);
        // The empty view appears whenever the grid holds no slots, including before the first
        // response.
        timeAdapter.setEmptyView(createEmptyView(48, "暂无数据，换个日期试试~", DensityUtil.dip2px(getActivity(), 30)));
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }


    /**
     * Toggles the tapped slot in the adapter's selection. Taps are ignored for positions with no
     * item and for any status other than 1. Empty blocks never reach here because they register no
     * click listener.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (timeAdapter == null) {
            return;
        }
        TeacherTimeBean.DataBean item = timeAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getStatus() != 1) {
            return;
        }
        if (timeAdapter.isSelected(timeAdapter.getItem(position))) {
            timeAdapter.removeSelected(timeAdapter.getItem(position));
        } else {
            timeAdapter.addSelected(timeAdapter.getItem(position));
        }
        timeAdapter.notifyItemChanged(position);
    }

    private void showTimePicker() {
        Date data = new Date(System.currentTimeMillis());
        //控制时间范围：从今天起六个月内
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(data);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(data);
        // Calendar clamps month ends, so a picker opened on 31 August allows dates up to 28 or 29
        // February.
        endDate.add(Calendar.MONTH, 6);
        TimePickerView pvTime = new TimePickerBuilder(this,
                (date, v) -> {
                    onDateSelected(date, v);
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("")
                .setLineSpacingMultiplier(2.3f)
                .setSubmitColor(Color.parseColor("#FF7293"))
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // Reopens on the previously confirmed date instead of today, overriding the default passed
        // to the builder.
        if (selectedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    /**
     * Called on picker confirm. It updates the date labels, stores the date and reloads slots for
     * it.
     */
    public final void onDateSelected(Date date, View v) {
        yearText.setText(TimeUtil.dateToStr(date, "yyyy年"));
        monthText.setText(TimeUtil.dateToStr(date, "MM月"));
        dayText.setText(TimeUtil.dateToStr(date, "dd日"));
        this.selectedDate = date;
        long startDate = TimeUtil.getStartOfDayTimestamp(date.getTime());
        // The end bound passes getStartOfDayTimestamp a time one millisecond short of 24 hours
        // after the chosen date, the same arithmetic initData uses for today. selectedDate equals
        // date at this point.
        long endDate = TimeUtil.getStartOfDayTimestamp(selectedDate.getTime() + 24 * 60 * 60 * 1000 - 1);
        // Without a presenter the labels still change, but no slots are loaded.
        if (presenter != null) {
            presenter.fetchTeacherTime((int) tid, startDate, endDate);
        }
    }

    /**
     * Pads a slot list in place for the grid and sets status 0 on blocks whose start is before
     * TimeUtil.getCurrentTime(). Neighbours are compared by the gap from one block's end to the
     * next block's start. For example, a block ending 10:00 followed by one starting 10:30 leaves
     * 30 minutes, so an empty block goes between them; gaps of 0, 5, 10 or 15 minutes add nothing.
     * The list must hold at least one element, which callers ensure, because the last element is
     * read after the loop.
     */
    public static void fillTimeSlots(List<TeacherTimeBean.DataBean> dataList) {
        //这里检查每两个时间块的间隔
        int size = dataList.size();
        long currentTime = TimeUtil.getCurrentTime();
        // 遍历列表，检查每两个时间块的间隔
        for (int i = 0; i < size - 1; i++) {
            TeacherTimeBean.DataBean currentBlock = dataList.get(i);
            // 已过去的时间块设为不可选
            if (currentBlock.getStartTime() < currentTime) {
                currentBlock.setStatus(0);
            }
            TeacherTimeBean.DataBean nextBlock = dataList.get(i + 1);
            // 计算当前时间块和下一个时间块之间的间隔
            long intervalInMillis = nextBlock.getStartTime() - currentBlock.getEndTime();
            // 转换成分钟
            long intervalInMinutes = intervalInMillis / (60 * 1000);
            // 间隔不是 0、5、10、15 分钟时，插入空白时间块
            if (intervalInMinutes != 0 && intervalInMinutes != 5 && intervalInMinutes != 10 && intervalInMinutes != 15) {
                TeacherTimeBean.DataBean fillerBlock = new TeacherTimeBean.DataBean();
                dataList.add(i + 1, fillerBlock);
                // 更新循环变量和列表大小
                size++;
                // Stepping past the inserted block keeps the next comparison between the original
                // neighbours: after inserting at i+1, the loop resumes at the old next block, now
                // at i+2.
                i++;
            }
        }
        // The loop stops before the last element, so that element's past check happens here. With
        // a one-element list, this is the only check.
        TeacherTimeBean.DataBean bean = dataList.get(dataList.size() -1);
        if (bean != null && bean.getStartTime() < currentTime) {
            bean.setStatus(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_course;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        // Lets the page draw under the status bar, then pushes the header down by the status bar
        // height so the two do not overlap.
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headLayout.setLayoutParams(layoutParams);
        // The lesson arrives as the Serializable extra "data". Without it, nothing is filled in
        // and no slots are requested, but the grid is still set up.
        OneByOneCourseBean.DataBean dataBean = (OneByOneCourseBean.DataBean) getIntent().getSerializableExtra("data");
        this.courseBean = dataBean;
        if (courseBean != null) {
            tid = dataBean.getTid();
            teacherNameText.setText(courseBean.getUsername());
            startTimeText.setText(TimeUtil.longToString(courseBean.getStartDate(), "HH:mm"));
            endTimeText.setText(TimeUtil.longToString(courseBean.getEndDate(), "HH:mm"));
            ImageLoader.getInstance().loadImage(teacherIcon, courseBean.getIcon());
            String projectName = ProjectTypeUtil.getProjectName(courseBean.getDomain() + "");
            projectNameText.setText(projectName);
            // The drop-down opens 45dp below the spinner.
            subjectSpinner.setDropDownVerticalOffset(DensityUtil.dip2px(getActivity(), 45));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_select_tag);
            subjectSpinner.setAdapter(adapter);
            String subjectName = courseBean.getSubjectName();
            int selectPosition = 0;
            // The preset position is the last subject whose name equals the lesson's subject name,
            // or 0 if none matches. An empty subject list leaves the spinner with no items.
            if (ArrayListUtil.isNotEmpty(courseBean.getSubjects())) {
                List<String> subjectItems = new ArrayList<>();
                int i = 0;
                for (TeachersListBean.DataBean.SubjectsBean subject : courseBean.getSubjects()) {
                    subjectItems.add(subject.getName());
                    if (!TextUtils.isEmpty(subjectName) && subjectName.equals(subject.getName())) {
                        selectPosition = i;
                    }
                    i++;
                }
                adapter.addAll(subjectItems);
                subjectSpinner.setSelection(selectPosition);
            }
            // The date labels start on today to match the first request.
            long timestamp = System.currentTimeMillis();
            yearText.setText(TimeUtil.longToString(timestamp, "yyyy年"));
            monthText.setText(TimeUtil.longToString(timestamp, "MM月"));
            dayText.setText(TimeUtil.longToString(timestamp, "dd日"));

            //请求数据
            long beginTime = System.currentTimeMillis();
            long startOfDay = TimeUtil.getStartOfDayTimestamp(beginTime);
            // One millisecond short of a day after now; onDateSelected computes the same bound.
            long arrangeTime = beginTime + 24 * 60 * 60 * 1000 - 1;
            long endOfDay = TimeUtil.getStartOfDayTimestamp(arrangeTime);
            if (presenter != null) {
                presenter.fetchTeacherTime((int) tid, startOfDay, endOfDay);
            }
        }
        // Runs after the first request has been issued, whether or not the lesson was present.
        initRecyclerView();
    }

    @Override
    public void initViews() {
        super.initViews();
        // initData and addListeners dereference these fields, so they rely on this binding having
        // run.
        headLayout = findViewById(R.id.head_all);
        leftIcon = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tvRight);
        subjectText = findViewById(R.id.mText1);
        teacherText = findViewById(R.id.mText2);
        timeGroup = findViewById(R.id.mTimeGroup);
        startTimeText = findViewById(R.id.mStartTime);
        dateText = findViewById(R.id.mText3);
        endTimeText = findViewById(R.id.mEndTime);
        line1View = findViewById(R.id.mLine1);
        durationText = findViewById(R.id.mText4);
        teacherIcon = findViewById(R.id.mIcon);
        teacherNameText = findViewById(R.id.mTeacherName);
        subjectSpinner = findViewById(R.id.mSubjectName);
        projectNameText = findViewById(R.id.mProjectName);
        line2View = findViewById(R.id.mLine2);
        text5 = findViewById(R.id.mText5);
        yearText = findViewById(R.id.mYear);
        monthText = findViewById(R.id.mMonth);
        dayText = findViewById(R.id.mDay);
        selectTimeIcon = findViewById(R.id.mSelectTime);
        line3View = findViewById(R.id.mLine3);
        text6 = findViewById(R.id.mText6);
        text7 = findViewById(R.id.mText7);
        text8 = findViewById(R.id.mText8);
        recycleView = findViewById(R.id.mRecycleView);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        leftIcon.setOnClickListener(v -> onBackClick(v));
        rightText.setOnClickListener(v -> onSubmitClick(v));
        selectTimeIcon.setOnClickListener(v -> onSelectTimeClick(v));
    }

    public final void onBackClick(View view) {
        this.finish();
    }

    /**
     * Does nothing without a presenter, and shows a toast when no slot has been picked. The
     * subject is the spinner's item; it falls back to the lesson's subject when that item's text
     * is empty, and to an empty string when the spinner has no item. Slot ids are sent in the
     * order they were picked, with the teacher and lesson ids narrowed to int.
     */
    public final void onSubmitClick(View view) {
        if (presenter != null) {
            if (ArrayListUtil.isNotEmpty(timeAdapter.getSelectedList())) {
                String subjectName = subjectSpinner.getSelectedItem() != null ?
                        TextUtils.isEmpty(subjectSpinner.getSelectedItem().toString()) ? courseBean.getSubjectName() : subjectSpinner.getSelectedItem().toString() : "";
                List<Integer> ids = new ArrayList();
                for (TeacherTimeBean.DataBean dataBean : timeAdapter.getSelectedList()) {
                    ids.add(dataBean.getId());
                }
                presenter.exchangeCourse(new UploadCourseBody((int) tid, subjectName, ids), (int) courseBean.getLessonId());
            } else {
                showToast("请先选择换课时间");
            }
        }
    }

    public final void onSelectTimeClick(View view) {
        showTimePicker();
    }


    /**
     * 展示提示弹窗
     */
    public final void showConfirmDialog(String title, String content) {
        // Builds a new dialog on each call, stretched over the whole screen on a translucent dark
        // backdrop. The cancel button is hidden, and both the close icon and the confirm button
        // only dismiss the dialog.
        Dialog confirmCancelDialog = new Dialog(getActivity(), R.style.BaseDialogStyle1);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_confirm_cancel_course, null);
        confirmCancelDialog.setContentView(dialogView);
        Window dialogWindow = confirmCancelDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置为横向占满全屏
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置为纵向占满全屏
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        TextView tv_title = dialogView.findViewById(R.id.title);
        TextView tv_content = dialogView.findViewById(R.id.message);
        ImageView iv_close = dialogView.findViewById(R.id.closeButton);
        TextView tv_fail = dialogView.findViewById(R.id.cancelButton);
        TextView tv_try_again = dialogView.findViewById(R.id.confirmButton);
        tv_fail.setVisibility(View.GONE);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_try_again.setText("确认");
        iv_close.setOnClickListener(v -> confirmCancelDialog.dismiss());
        tv_try_again.setOnClickListener((val) -> {
            confirmCancelDialog.dismiss();
        });
        confirmCancelDialog.show();
    }

    @Override
    public ExchangeCoursePresenter createPresenter() {
        return new ExchangeCoursePresenter(this);
    }

    @Override
    public void showTimeList(TeacherTimeBean teacherTimeBean) {
        if (teacherTimeBean != null && ArrayListUtil.isNotEmpty(teacherTimeBean.getData())) {
            fillTimeSlots(teacherTimeBean.getData());
            // Pads the list in place and hands that same list to the adapter. Earlier picks stay
            // in the adapter's selection, so slots chosen on another date are still submitted.
            timeAdapter.replaceData(teacherTimeBean.getData());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recycleView.getLayoutParams();
            // Rows are the ceiling of the cell count over four, with empty blocks counted. For
            // example, 10 cells give 2 full rows plus a partial one, so 3 rows at 57dp each make
            // 171dp.
            int lineCount = teacherTimeBean.getData().size() / 4;
            if (teacherTimeBean.getData().size() % 4 > 0) {
                lineCount += 1;
            }
            layoutParams.height = DensityUtil.dip2px(getActivity(), lineCount * 57);
            recycleView.setLayoutParams(layoutParams);
        } else {
            // With no slots, the list gets a fixed 260dp height, empty data and a fresh empty
            // view.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recycleView.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(getActivity(), 260);
            recycleView.setLayoutParams(layoutParams);
            timeAdapter.replaceData(new ArrayList<>());
            timeAdapter.setEmptyView(createEmptyView(48, "暂无数据，换个日期试试~", DensityUtil.dip2px(getActivity(), 30)));
        }
    }

    @Override
    public void onError(String error) {
        // Shown only as a toast; the grid keeps its previous content.
        showToast(error);
    }

    @Override
    public void onExchangeSuccess(BaseData baseData) {
        // The screen closes right after the toast.
        showToast("换课成功");
        this.finish();
    }

    @Override
    public void onExchangeFailed(String error) {
        // On failure the screen stays open with the error text in a dialog, so other slots can
        // still be picked.
        showConfirmDialog("换课失败", error);
    }
}
