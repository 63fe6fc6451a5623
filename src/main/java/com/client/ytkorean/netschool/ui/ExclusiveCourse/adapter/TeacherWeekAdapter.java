/*
 * Draws a row of days, each with a weekday name and an MM/dd date, and fills the day at
 * selectedPosition. Styles are chosen in a fixed order: selected, then highlighted, then disabled,
 * then normal. So a selected day keeps the filled style even when it is also disabled.
 * setSelectedPosition stores the index and redraws all rows, and taps on a day reach the host as
 * child clicks on item_all.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import java.util.List;

public class TeacherWeekAdapter extends BaseQuickAdapter {

    /**
     * Defaults to 0, so the first day is drawn as selected until setSelectedPosition is called. A
     * value outside the list range selects no day.
     */
    private int selectedPosition;


    public TeacherWeekAdapter(List data) {
        super(R.layout.item_teacher_week_list, data);
    }

    protected void fillWeekItem(@NonNull BaseViewHolder helper, final WeekDayBean item) {
        // Each branch sets both text colors and the background, so a recycled row never keeps the
        // previous day's style.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#5d68ff"));
            helper.setTextColor(R.id.mWeekDay, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.mNum, Color.parseColor("#ffffff"));
        } else if (item.isHighlighted()) {
            helper.setTextColor(R.id.mWeekDay, Color.parseColor("#5d68ff"));
            helper.setTextColor(R.id.mNum, Color.parseColor("#5d68ff"));
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
        } else if (item.isDisabled()) {
            helper.setTextColor(R.id.mWeekDay, Color.parseColor("#cccccc"));
            helper.setTextColor(R.id.mNum, Color.parseColor("#cccccc"));
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.mWeekDay, Color.parseColor("#666666"));
            helper.setTextColor(R.id.mNum, Color.parseColor("#666666"));
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#ffffff"));
        }
        helper.setText(R.id.mWeekDay,item.getWeekDay());
        helper.setText(R.id.mNum, TimeUtil.longToString(item.getDate(),"MM/dd"));
        helper.addOnClickListener(R.id.item_all);
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // Redraws every row, which clears the old selection and draws the new one in one pass.
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        fillWeekItem(helper, (WeekDayBean) item);
    }
}
