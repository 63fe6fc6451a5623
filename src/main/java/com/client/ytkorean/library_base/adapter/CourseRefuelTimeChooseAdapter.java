/*
 * Lists eight day rows starting at startTime: the first seven are selectable one-day ranges
 * labelled with two weekday names and two dates, the last is a fixed advice row. Clicking a row
 * sets checkedPosition and rebinds everything; binding the checked row reports its range to the
 * change listener.
 */
package com.client.ytkorean.library_base.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CourseRefuelTimeChooseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * -1 means no row is checked; the last row can never become checked.
     */
    public int checkedPosition = -1;
    //一天毫秒数
    public long dayMillis = 24 * 60 * 60 * 1000;
    public long startTime;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    public String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public CourseRefuelTimeChooseAdapter(long startTime) {
        super(R.layout.item_course_refuel_time, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        this.startTime = startTime;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        int position = helper.getLayoutPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        // Offsets the start day's weekday by the row: a start on Friday (DAY_OF_WEEK 6) at
        // position 3 gives (6 - 1 + 3) % 7 = 1, the second name.
        int weekIndex = (calendar.get(Calendar.DAY_OF_WEEK) - 1 + position) % weekNames.length;

        // Shadows the field: row 2 spans startTime + 2 days to startTime + 3 days, and the date
        // label shows both ends.
        long startTime = this.startTime + position * dayMillis;
        long endTime = this.startTime + (position + 1) * dayMillis;

        helper.setText(R.id.tv_week, weekNames[weekIndex] + "、" + weekNames[(weekIndex + 1) % weekNames.length])
                .setText(R.id.tv_days, dateFormat.format(startTime) + "、" + dateFormat.format(endTime))
                .setGone(R.id.tv_week, true);

        if (position == checkedPosition) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_choose_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#ffffff"));
            // Fires on every bind of the checked row, so the rebind after a click delivers that
            // row's range.
            if (checkChangeListener != null) {
                checkChangeListener.onChecked(startTime, endTime);
            }
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_normal_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#191919"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#808080"));
        }

        // Overrides the styling and date text chosen above for the last row and flips the tv_week
        // flag set earlier.
        if (position == getData().size() - 1) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_tips_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#b3b3b3"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#b3b3b3"))
                    .setText(R.id.tv_days, "如需预约一周之后的\n服务，请联系顾问")
                    .setGone(R.id.tv_week, false);
        }

        helper.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    public final void onItemClick(int position, View view) {
        setCheckedPosition(position);
    }

    public void setCheckedPosition(int checkedPosition) {
        if (checkedPosition == getData().size() - 1) {
            return;
        }
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public OnCheckChangeListener checkChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public interface OnCheckChangeListener {
        void onChecked(long startTime, long endTime);
    }
}
