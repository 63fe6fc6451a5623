/*
 * Shows one chip per completed-course record, labelled with the project name of its domain, and
 * highlights the single chip at selectedPosition. Taps on item_all go to the adapter's child-click
 * listener. setSelectedPosition moves the highlight and redraws every chip.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.Complete1v1Bean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubjectAdapter extends BaseQuickAdapter<Complete1v1Bean.DataBean, BaseViewHolder> {

    /**
     * Defaults to the first chip. It is compared with adapter positions, so a value outside the
     * list highlights nothing.
     */
    public int selectedPosition = 0;

    public SubjectAdapter(List<Complete1v1Bean.DataBean> data) {
        super(R.layout.one_subject_item, data);
    }


    @Override
    public void convert(@NonNull @NotNull  BaseViewHolder helper, Complete1v1Bean.DataBean item) {
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.item_all, R.drawable.bj_one_subject_select)
                    .setTextColor(R.id.mText, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundRes(R.id.item_all, R.drawable.bj_one_subject_normal)
                    .setTextColor(R.id.mText, Color.parseColor("#FF6589"));
        }
        // The numeric domain is turned into a string by concatenation before the lookup.
        helper.setText(R.id.mText, ProjectTypeUtil.getProjectName(item.getDomain() + ""));
        helper.addOnClickListener(R.id.item_all);
    }

    /**
     * Refreshes everything rather than two items, because the previously highlighted position is
     * not kept.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
