/*
 * Shows a grid of time slots and keeps, apart from the adapter's data, a second list of slots the
 * user has picked. addTime and removeTime change that selection and redraw every row. fillTimeItem
 * checks the selection first, so a picked slot is drawn blue with a check mark whatever its
 * status; otherwise the status chooses the color. Slots are matched by id only, so two bean
 * objects with the same id count as one slot.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeAdapter extends BaseQuickAdapter {

    /**
     * The selected slots, separate from the displayed data. getTimes returns this live list, so a
     * caller that edits it also changes which rows are drawn as selected.
     */
    private List<TeacherTimeBean.DataBean> times = new ArrayList<>();

    public TeacherTimeAdapter(List data) {
        super(R.layout.item_teacher_time_list, data);
    }

    public void addTime(TeacherTimeBean.DataBean time){
        // There is no duplicate check. Adding the same id twice leaves two entries, and one
        // removeTime call then drops only the first of them.
        times.add(time);
        notifyDataSetChanged();
    }

    public void removeTime(TeacherTimeBean.DataBean time){
        // The loop stops at the first matching id. If nothing matches, the list is unchanged but
        // every row is still redrawn.
        for (int i = 0; i < times.size(); i++) {
            if (time.getId()==times.get(i).getId()){
                times.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public boolean containsTime(TeacherTimeBean.DataBean time){
        for (int i = 0; i < times.size(); i++) {
            if (time.getId()==times.get(i).getId()){
                return true;
            }
        }
        return false;
    }

    public List<TeacherTimeBean.DataBean> getTimes(){
        return times;
    }

    protected void fillTimeItem(@NonNull BaseViewHolder helper, final TeacherTimeBean.DataBean item) {
        // an id of 0 is shown as an empty, non-clickable cell
        if (item.getId()==0){
            helper.setBackgroundColor(R.id.item_all, Color.parseColor("#e6e6e6"));
            helper.setText(R.id.mTime,"");
            // Clears any click listener the recycled view picked up as a real slot, so filler
            // cells do not respond to taps.
            helper.getView(R.id.item_all).setOnClickListener(null);
        }else {
            if (containsTime(item)){
                helper.setBackgroundColor(R.id.item_all, Color.parseColor("#1376f8"));
                helper.setTextColor(R.id.mTime,Color.parseColor("#ffffff"));
                helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(),"HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm")+"  √");
            }else {
                // Status 1 is green, 2 is red and 3 is blue-violet with the "(已预约)" suffix. For
                // example, a start of 09:00 and an end of 09:30 read "09:00~09:30". Any other
                // status shows a blank grey cell, which stays clickable because the listener below
                // is still added.
                if (item.getStatus()==1){
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#7cda61"));
                    helper.setTextColor(R.id.mTime,Color.parseColor("#333333"));
                    helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(),"HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm"));
                }else if (item.getStatus()==2){
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#f46a6a"));
                    helper.setTextColor(R.id.mTime,Color.parseColor("#333333"));
                    helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(),"HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm"));
                }else if (item.getStatus()==3){
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#5d68ff"));
                    helper.setTextColor(R.id.mTime,Color.parseColor("#ffffff"));
                    helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(),"HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm").concat("(已预约)"));
                }else {
                    helper.setBackgroundColor(R.id.item_all, Color.parseColor("#e6e6e6"));
                    helper.setTextColor(R.id.mTime,Color.parseColor("#333333"));
                    helper.setText(R.id.mTime, "");
                }
            }
            // Every nonzero-id row registers a child click, including the blank unknown-status
            // cells.
            helper.addOnClickListener(R.id.item_all);
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        fillTimeItem(helper, (TeacherTimeBean.DataBean) item);
    }
}
