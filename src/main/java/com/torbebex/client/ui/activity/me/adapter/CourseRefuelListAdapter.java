/*
 * Binds a mixed list of section titles, course-refuel rows and an empty row. The button state and
 * time text of every row come from one shared schedule. setSchedule stores the start, end and
 * deadline times and the refuel type, which every row reads, so it needs to run before rows bind.
 * convertEntry styles each row by view type. For course rows it compares the current time with the
 * deadline, then buildTimeText either returns fixed date text or starts a CountDownTimer for that
 * TextView that updates it every second. cancelTimers stops all countdowns still running.
 */
package com.torbebex.client.ui.activity.me.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseRefuelListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Formatters and weekday names used only to build the time text. weekNames is indexed from 0
     * for Sunday to 6 for Saturday.
     */
    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
    private String[] weekNames = new String[]{
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    /**
     * Running countdowns keyed by the hashCode of the TextView they update, so a reused view can
     * find and cancel its old timer.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    private Date startDate,endDate;
    /**
     * These are zero until setSchedule runs. With a deadline of 0, every course row binds as
     * already past its deadline.
     */
    private long startTime, endTime, deadline;
    private int refuelType;

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        convertEntry(helper, (MultiItemEntity) item);
    }

    /**
     * View type 0 is a section title, 1 a course row and 2 an empty row; convertEntry switches on
     * these same values.
     */
    public CourseRefuelListAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_book_course_title);
        addItemType(1, R.layout.item_book_course_1);
        addItemType(2, R.layout.item_book_course_empty);
    }

    protected void convertEntry(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int type = helper.getItemViewType();
        // One timestamp is read per bind and used for both the button state and the remaining
        // time, so the two always agree.
        long now = System.currentTimeMillis();
        switch (type) {
            case 1:
                // Rows of type 1 must hold a CourseRefuelsBean and rows of type 0 a Title, or the
                // cast fails.
                CourseRefuelListData.DataBean.CourseRefuelsBean data = (CourseRefuelListData.DataBean.CourseRefuelsBean) item;
                int specialType = data.getType();
                // The item's own type picks the icon and where each field goes. Type 2 puts the
                // introduction on the name line, clears the description and hides the avatar;
                // types 1, 3 and 4 differ only in the icon. Any other value leaves these views as
                // the reused holder last had them.
                switch (specialType) {
                    case 1:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getTeacherName())
                                .setText(R.id.tv_desc, data.getIntroduce());
                        GlideUtil.loadUrl(data.getTeacherImg(), (ImageView) helper.getView(R.id.iv_user_icon));
                        helper.setVisible(R.id.iv_user_icon, true);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_ke191218);
                        break;
                    case 2:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getIntroduce())
                                .setText(R.id.tv_desc, "");
                        helper.setVisible(R.id.iv_user_icon, false);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_wen191218);
                        break;
                    case 3:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getTeacherName())
                                .setText(R.id.tv_desc, data.getIntroduce());
                        GlideUtil.loadUrl(data.getTeacherImg(), (ImageView) helper.getView(R.id.iv_user_icon));
                        helper.setVisible(R.id.iv_user_icon, true);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_shi191218);
                        break;
                    case 4:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getTeacherName())
                                .setText(R.id.tv_desc, data.getIntroduce());
                        GlideUtil.loadUrl(data.getTeacherImg(), (ImageView) helper.getView(R.id.iv_user_icon));
                        helper.setVisible(R.id.iv_user_icon, true);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_zixun191218);
                        break;
                }
                // The click is registered even after the deadline; the setClickable(false) call
                // below is what stops it then.
                helper.addOnClickListener(R.id.tv_btn);
                // Every row uses the same deadline, so all rows switch to the ended style
                // together. Type 2 rows use a different pair of button labels from the rest.
                if (now > deadline) {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_uncheck_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(false);
                    helper.setText(R.id.tv_btn, specialType == 2 ? "已过期" : "已结束");
                } else {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_advanced_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(true);
                    helper.setText(R.id.tv_btn, specialType == 2 ? "获取" : "去上课");
                }
                TextView timeTv = helper.getView(R.id.tv_time);
                // diff is negative once the deadline has passed, but in that case it only picks
                // fixed text and is never used as a countdown length.
                String text = buildTimeText(timeTv, deadline - now, now > deadline);
                // An empty result means either that a countdown now writes this view or that this
                // case has no text, so the view's current text is left as it is.
                if (!TextUtils.isEmpty(text)) {
                    helper.setText(R.id.tv_time, text);
                }
                break;
                case 2:
                    // Cases 2 and 0 belong to the outer switch on view type. The empty row only
                    // changes the tv_book_free view and registers the advance-booking button for
                    // child clicks.
                    helper.setGone(R.id.tv_book_free,false);
                    helper.addOnClickListener(R.id.tv_book_advance);
                    break;
                case 0:
                    helper.setText(R.id.tv_title,((CourseRefuelListData.DataBean.Title) item).getTitle());
                    break;

        }
    }

    private String buildTimeText(TextView view, long diff, boolean deadline) {
        // Cancelling the old timer first keeps two timers from writing into the same reused
        // TextView.
        CountDownTimer tmr = countDownTimers.get(view.hashCode());
        if (tmr != null) {
            tmr.cancel();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
        // weekNames index; a Monday gives 2 - 1 = 1.
        int startWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.setTimeInMillis(endTime);
        int endWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.setTimeInMillis(this.deadline);
        int deadlineWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // After the deadline, refuel type 1 shows the deadline date and weekday and type 2 shows a
        // zeroed timer. Other types drop out of the switch and get the empty result.
        if (deadline) {
            switch (refuelType) {
                case 1:
                    return "时间：" + monthDayFormat.format(this.deadline) + " " + weekNames[deadlineWeek];
                case 2:
                    return "限时： 00:00:00";
            }
        } else {
            if (refuelType == 1) {
                // sortOrder is a shared static field read at bind time. Order 0 shows the start
                // date, the end day and both weekdays; order 1 shows the span between startDate
                // and endDate.
                if (HttpUrl.sortOrder==0){
                    return "上课时间：" + monthDayFormat.format((startTime)) + "/" + dayFormat.format(endTime) + " " + weekNames[startWeek] + "/" + weekNames[endWeek];
                }else if (HttpUrl.sortOrder==1){
                    return "限时"+ TimeUtil.getDatePoor(startDate,endDate)+"内";
                }
            } else if (refuelType != 2) {
                return "";
            }
            // any other sort order of type 1, and type 2, fall through to the countdown
            CountDownTimer timer = new CountDownTimer(diff, 1000) {

                // Ticks about once a second with the remaining time. For example, with 90,000 ms
                // left the view updates about 90 times before onFinish writes the zero time.
                @Override
                public void onTick(long millisUntilFinished) {
                    view.setText("限时获取： " + TimeUtil.getFormatHMS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    view.setText("限时获取： 00:00:00");
                }
            }.start();
            // Stored under the view's hashCode so that the next bind of this view, or
            // cancelTimers, can stop it.
            countDownTimers.put(view.hashCode(), timer);
        }
        // Returned empty even after a countdown starts, so the caller does not overwrite what the
        // timer writes.
        return "";
    }

    /**
     * Without this call, timers keep ticking and writing into their views until each one's time
     * runs out.
     */
    public void cancelTimers() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer timer = countDownTimers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        countDownTimers.clear();
    }

    public void setSchedule(long startTime, long endTime, long deadline, int refuelType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.deadline = deadline;
        this.refuelType = refuelType;
        // startDate and endDate are used only for the span text shown when sortOrder is 1.
        startDate = new Date(startTime);
        endDate = new Date(endTime);
    }
}
