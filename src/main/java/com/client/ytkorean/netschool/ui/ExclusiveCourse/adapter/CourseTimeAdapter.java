/*
 * Draws each teacher time slot as a grid cell and keeps the slots the user has picked. convert
 * shows an empty cell for a block with start time 0. Otherwise it shows the HH:mm range, coloured
 * by selection first and by status second, and registers the cell for child clicks. The activity
 * toggles picks through isSelected, addSelected and removeSelected, and all three compare slots by
 * id.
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

import org.jetbrains.annotations.NotNull;

public class CourseTimeAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    /**
     * 已选上课时间
     */
    public final List<TeacherTimeBean.DataBean> selectedList = new ArrayList<>();


    public CourseTimeAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.exchange_course_time, data);
    }


    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        // A start time of 0 marks an empty block inserted by the activity's gap filling. It gets
        // the plain background and no text, and it registers no click listener.
        if (item.getStartTime() == 0) {
            helper.setBackgroundRes(R.id.item_all, R.drawable.bg_exchange_course_block_normal)
                    .setText(R.id.mText, "");
        } else {
            helper.setText(R.id.mText, String.format("%s~%s",
                    TimeUtil.longToString(item.getStartTime(), "HH:mm"),
                    TimeUtil.longToString(item.getEndTime(), "HH:mm"))
            );
            // Selection wins over status: a picked slot is drawn white on the selected background
            // whatever its status.
            if (isSelected(item)) {
                helper.setBackgroundRes(R.id.item_all, R.drawable.bg_exchange_course_block_select)
                        .setTextColor(R.id.mText, Color.parseColor("#ffffff"));
            } else {
                // Status 1 is the only status the activity's click handler accepts. Statuses 2 and
                // 3 share one look, and status 0, which fillTimeSlots sets for past blocks, has
                // another. Any other value sets no background or colour.
                if (item.getStatus() == 1) {
                    helper.setBackgroundRes(R.id.item_all, R.drawable.bg_exchange_course_block_normal)
                            .setTextColor(R.id.mText, Color.parseColor("#333333"));
                } else if (item.getStatus() == 2 || item.getStatus() == 3) {
                    helper.setBackgroundRes(R.id.item_all, R.drawable.bg_exchange_course_block_enable)
                            .setTextColor(R.id.mText, Color.parseColor("#ffffff"));
                } else if (item.getStatus() == 0) {
                    helper.setBackgroundRes(R.id.item_all, R.drawable.bg_exchange_course_block_none)
                            .setTextColor(R.id.mText, Color.parseColor("#FFFFFF"));
                }
            }
            helper.addOnClickListener(R.id.item_all);
        }
    }

    /**
     * There is no duplicate check here, because the caller tests isSelected first. The whole grid
     * is redrawn.
     */
    public void addSelected(TeacherTimeBean.DataBean dataBean) {
        selectedList.add(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry with a matching id, then redraws the whole grid even when
     * nothing matched.
     */
    public void removeSelected(TeacherTimeBean.DataBean dataBean) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (dataBean.getId() == selectedList.get(i).getId()) {
                selectedList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Linear scan by id, so its cost grows with the number of picked slots.
     */
    public boolean isSelected(TeacherTimeBean.DataBean dataBean) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (dataBean.getId() == selectedList.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list itself, so a caller's changes alter what isSelected reports.
     */
    public List<TeacherTimeBean.DataBean> getSelectedList() {
        return selectedList;
    }
}
