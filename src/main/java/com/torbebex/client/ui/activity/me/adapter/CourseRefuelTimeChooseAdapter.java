/*
 * Shows eight date cells starting from startTime. The first seven each cover two consecutive days;
 * the last is a fixed tips cell that cannot be selected. A tap calls selectPosition, which records
 * the position and rebinds every cell. convert then highlights the selected cell and reports its
 * start and end times to the OnCheckChangeListener.
 */
package com.torbebex.client.ui.activity.me.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CourseRefuelTimeChooseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * -1 means no cell is selected, so the listener is not called until the first selection.
     */
    private int selectedPosition = -1;
    /**
     * One day in milliseconds. Because it is a long, pos * dayMillis is computed in long and
     * cannot overflow int.
     */
    private long startTime, dayMillis = 86400000;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private String[] weekNames = new String[]{
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
    };
    private OnCheckChangeListener listener;

    public CourseRefuelTimeChooseAdapter(long startTime) {
        // The items are only placeholders from 0 to 7; convert works from the layout position, not
        // from the item.
        super(R.layout.item_course_refuel_time, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        this.startTime = startTime;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        int pos = helper.getLayoutPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int firstWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Shifts the start weekday by the position. If startTime falls on a Wednesday (DAY_OF_WEEK
        // 4), pos 5 gives (3 + 5) % 7 = 1, which is Monday, paired with Tuesday.
        int weekIndex = (firstWeek - 1 + pos) % weekNames.length;
        long startMills = startTime + pos * dayMillis;
        // Each cell spans one day from its start; pos 2 runs from startTime + 172800000 to
        // startTime + 259200000.
        long endMills = startTime + (pos + 1) * dayMillis;
        // setGone with true undoes the false that the tips cell applies, which matters because
        // holders are reused.
        helper.setText(R.id.tv_week, weekNames[weekIndex] + "、" + weekNames[(weekIndex + 1) % weekNames.length])
                .setText(R.id.tv_days, dateFormat.format(startMills) + "、" + dateFormat.format(endMills))
                .setGone(R.id.tv_week, true);

        if (pos == selectedPosition) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_choose_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#ffffff"));
            if (listener != null) {
                // The listener fires during binding, so it runs again every time the selected cell
                // is rebound, not only when it is tapped.
                listener.onChecked(startMills, endMills);
            }
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_normal_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#191919"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#808080"));
        }

        // This styling comes after the selection styling, so the tips cell overrides it whatever
        // selectedPosition is.
        if (pos == getData().size() - 1) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_tips_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#b3b3b3"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#b3b3b3"))
                    .setText(R.id.tv_days, "如需预约一周之后的\n服务，请联系顾问")
                    .setGone(R.id.tv_week, false);
        }

        helper.itemView.setOnClickListener(view -> onItemClick(pos, view));
    }

    private void onItemClick(int pos, View view) {
        selectPosition(pos);
    }

    public void selectPosition(int pos) {
        // The last index is ignored, so asking to select the tips cell keeps the current choice.
        if (pos == getData().size() - 1) return;
        selectedPosition = pos;
        // Rebinding every cell clears the old highlight, and the new selected cell's convert call
        // notifies the listener.
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener {
        void onChecked(long startMills, long endMills);
    }
}
