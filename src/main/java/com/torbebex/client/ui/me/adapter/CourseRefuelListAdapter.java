/*
 * Binds a list of three row kinds: section titles (type 0), course or material rows (type 1) and
 * an empty booking row (type 2). The owner calls setTimes first to store a start time, end time,
 * deadline and display mode, which every course row reads when it is bound. Each course row
 * compares the current time with the deadline to choose its button state and its time text. In
 * mode 2 a live countdown writes into the row's time view, and the timer is kept in a SparseArray
 * so that rebinding the row cancels the old one. cancelAllTimers stops every stored timer and
 * empties the array.
 */
package com.torbebex.client.ui.me.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseRefuelListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used for the start date (month and day) and the deadline date in the time text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday.
     */
    private String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private long startTime;
    private long endTime;
    private long deadline;

    private Date startDate;
    private Date endDate;

    /**
     * Chooses how buildTimeText renders: 1 gives a fixed date or duration text, 2 gives a live
     * countdown.
     */
    private int mode;

    /**
     * Keyed by the hashCode of a row's time TextView, so a recycled view finds and cancels the
     * timer from its previous binding.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    /**
     * The numbers 0, 1 and 2 are the item types that each MultiItemEntity reports, and each one is
     * mapped to its own row layout here.
     */
    public CourseRefuelListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_book_course_title);
        addItemType(1, R.layout.item_book_course_1);
        addItemType(2, R.layout.item_book_course_empty);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        renderItem(helper, (MultiItemEntity) item);
    }

    protected void renderItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = helper.getItemViewType();
        // The time is read once so that the button state and the remaining time given to
        // buildTimeText are based on the same moment.
        long now = System.currentTimeMillis();
        switch (itemType) {
            case 0:
                CourseRefuelListData.DataBean.Title title = (CourseRefuelListData.DataBean.Title) item;
                helper.setText(R.id.tv_title,title.getTitle());
                break;
            case 1:
                CourseRefuelListData.DataBean.CourseRefuelsBean data = (CourseRefuelListData.DataBean.CourseRefuelsBean) item;
                int type = data.getType();
                // The course kind picks the left icon and whether a teacher avatar is shown; kind
                // 2 hides the avatar, puts the introduction in the name slot and clears the
                // description.
                switch (type) {
                    case 1:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getTeacherName())
                                .setText(R.id.tv_desc, data.getIntroduce());
                        GlideUtil.loadUrl(data.getTeacherImg(), ((ImageView) helper.getView(R.id.iv_user_icon)));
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
                        GlideUtil.loadUrl(data.getTeacherImg(), ((ImageView) helper.getView(R.id.iv_user_icon)));
                        helper.setVisible(R.id.iv_user_icon, true);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_shi191218);
                        break;
                    case 4:
                        helper.setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_username, data.getTeacherName())
                                .setText(R.id.tv_desc, data.getIntroduce());
                        GlideUtil.loadUrl(data.getTeacherImg(), ((ImageView) helper.getView(R.id.iv_user_icon)));
                        helper.setVisible(R.id.iv_user_icon, true);
                        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_zixun191218);
                        break;
                }
                // 设置item中的按钮的点击事件
                helper.addOnClickListener(R.id.tv_btn);
                // A row counts as expired only when now is strictly after the deadline; at exactly
                // the deadline it is still active.
                if (now > deadline) {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_uncheck_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(false);
                    // Expired rows get the grey background and are made unclickable; kind 2 uses
                    // its own expired label.
                    helper.setText(R.id.tv_btn, type == 2 ? "已过期" : "已结束");
                } else {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_advanced_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(true);
                    helper.setText(R.id.tv_btn, type == 2 ? "获取" : "去上课");
                }
                TextView textView = helper.getView(R.id.tv_time);
                // The remaining time becomes negative once the deadline has passed. An empty
                // result leaves the time view untouched, which lets a running countdown keep its
                // own text.
                String buildString = buildTimeText(textView, deadline - now, now > deadline);
                if (!TextUtils.isEmpty(buildString)) {
                    helper.setText(R.id.tv_time, buildString);
                }
                break;
            case 2:
                helper.setGone(R.id.tv_book_free, false);
                helper.addOnClickListener(R.id.tv_book_advance);
                break;
        }
    }

    /**
     * 构建时间文本
     */
    private String buildTimeText(TextView tvTime, long time, boolean canCheck) {
        // Any timer still attached to this view is cancelled first, so two timers never write into
        // the same TextView.
        CountDownTimer cdt = countDownTimers.get(tvTime.hashCode());
        if (cdt != null) {
            cdt.cancel();//倒计时改变时需重新计时
        }

        Calendar cl = Calendar.getInstance();
        string:
        {
            cl.setTimeInMillis(startTime);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
            // from 0 to 6 into weekNames; for example a Wednesday gives 4 - 1 = 3.
            int ws = cl.get(Calendar.DAY_OF_WEEK) - 1;
            cl.setTimeInMillis(endTime);
            int we = cl.get(Calendar.DAY_OF_WEEK) - 1;
            cl.setTimeInMillis(deadline);
            int wr = cl.get(Calendar.DAY_OF_WEEK) - 1;
            // canCheck is true when the deadline has passed, so this branch covers rows that are
            // still active.
            if (!canCheck)
                switch (mode) {
                    case 1:
                        if (HttpUrl.appointmentSwitch == 0) {
                            // Shows the full start date, the end day of the month, and both
                            // weekday names separated by a slash.
                            return "上课时间：" + dateFormat.format(startTime) + "/" + dayFormat.format(endTime) + " " + weekNames[ws] + "/" + weekNames[we];
                        } else if (HttpUrl.appointmentSwitch == 1) {
                            // Shows the span between the start and end dates as formatted by
                            // TimeUtil.getDatePoor.
                            return "限时" + TimeUtil.getDatePoor(startDate, endDate) + "内";
                        }
                    case 2:
                        // Ticks once every 1000 ms for the remaining time; for example 90,000 ms
                        // left gives about 90 updates of the hours:minutes:seconds text before
                        // onFinish shows all zeros.
                        cdt = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvTime.setText("限时获取： " + TimeUtil.getFormatHMS(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                tvTime.setText("限时获取： 00:00:00");
                            }
                        }.start();
                        countDownTimers.put(tvTime.hashCode(), cdt);
                        // Leaving the labelled block returns an empty string, so renderItem does
                        // not overwrite the text that the timer is writing.
                        break string;
                }
            else
                switch (mode) {
                    case 1:
                        // Past the deadline, mode 1 shows the deadline date and its weekday.
                        return "时间：" + dateFormat.format(deadline) + " " + weekNames[wr];
                    case 2:
                        return "限时： 00:00:00";
                }
        }
        // Also reached when the mode is neither 1 nor 2, in which case the time view keeps
        // whatever text it had.
        return "";
    }

    /**
     * Cancels every stored timer and then clears the map, so no tick can write into a view after
     * this call.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer cdt = countDownTimers.valueAt(i);
            if (cdt != null) {
                cdt.cancel();
            }
        }
        countDownTimers.clear();
    }

    /**
     * 设置起止时间、截止时间和模式
     */
    public void setTimes(long st, long et, long deadline, int mode) {
        this.startTime = st;
        this.endTime = et;
        this.deadline = deadline;
        this.mode = mode;

        // These Date objects are used only by the duration text shown in mode 1.
        startDate = new Date(st);
        endDate = new Date(et);
    }
}
