/*
 * Shows eight fixed cards for choosing a two-day slot that counts forward from a start time. Card
 * n covers day n and day n+1, and the last card is a non-selectable note asking the user to
 * contact an adviser for later dates. Tapping a card stores its position and rebinds every card.
 * When the selected card is bound, its start and end times in milliseconds are passed to the
 * registered listener.
 */
package com.torbebex.client.ui.me.adapter;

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
    private long startTime;
    /**
     * -1 means no card is selected, so no card matches it and the listener is not called.
     */
    private int selectedPosition = -1;
    private OnCheckChangeListener checkListener;

    /**
     * One day is 86,400,000 ms; adding whole days does not take daylight-saving shifts into
     * account.
     */
    private long dayMillis = 24 * 60 * 60 * 1000;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};

    public CourseRefuelTimeChooseAdapter(long startTime) {
        // The list values are only placeholders, because each card is built from its layout
        // position.
        super(R.layout.item_course_refuel_time, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        this.startTime = startTime;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        int pos = helper.getLayoutPosition();
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(startTime);
        // Example: if startTime falls on a Friday, DAY_OF_WEEK 6 gives index 5, and position 3
        // gives (5 + 3) % 7 = 1, which is Monday.
        int week = (cl.get(Calendar.DAY_OF_WEEK) - 1 + pos) % weekNames.length;
        // s1 and s2 are the starts of the card's two days; for position 2 they are startTime +
        // 172,800,000 and startTime + 259,200,000.
        long s1 = this.startTime + pos * dayMillis;
        long s2 = this.startTime + (pos + 1) * dayMillis;
        helper.setText(R.id.tv_week, weekNames[week] + "、" + weekNames[(week + 1) % weekNames.length])
                .setText(R.id.tv_days, dateFormat.format(s1) + "、" + dateFormat.format(s2))
                .setGone(R.id.tv_week, true);
        if (pos == selectedPosition) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_choose_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#ffffff"));
            // The listener is called during binding, so it runs again every time the selected card
            // is rebound, not only when the user taps.
            if (this.checkListener != null) {
                this.checkListener.onChecked(s1, s2);
            }
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_normal_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#191919"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#808080"));
        }

        // The last card overrides the styling and text set above and hides the weekday line.
        if (pos == getData().size() - 1) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_course_refuel_time_tips_bg)
                    .setTextColor(R.id.tv_week, Color.parseColor("#b3b3b3"))
                    .setTextColor(R.id.tv_days, Color.parseColor("#b3b3b3"))
                    .setText(R.id.tv_days, "如需预约一周之后的\n服务，请联系顾问")
                    .setGone(R.id.tv_week, false);
        }
        // The lambda keeps the position from bind time, which stays correct here because a
        // selection rebinds every card.
        helper.itemView.setOnClickListener(v -> onItemClick(pos, v));
    }

    private void onItemClick(int pos, View view) {
        //最后一条是提示信息，不处理
        selectPosition(pos);
    }

    public void selectPosition(int pos) {
        // Ignores the note card. notifyDataSetChanged rebinds every card, so the previously
        // selected one goes back to its normal style.
        if (pos == getData().size() - 1) return;
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setCheckListener(OnCheckChangeListener listener) {
        checkListener = listener;
    }

    public interface OnCheckChangeListener {
        void onChecked(long startTime, long endTime);
    }

}
