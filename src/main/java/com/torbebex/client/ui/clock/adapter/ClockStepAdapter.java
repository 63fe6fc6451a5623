/*
 * Draws the activity stages as tabs, each showing the stage name above its description, with one
 * tab highlighted. The highlighted index is kept in selectedPosition and starts at 0. During
 * binding it is compared with each holder's adapter position. setSelectedPosition stores a new
 * index and rebinds every row, and each row root is registered for child clicks so the host screen
 * can respond.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.BagClockBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClockStepAdapter extends BaseQuickAdapter<BagClockBean.DataBean.ActivityStageListBean, BaseViewHolder> {

    /**
     * Index of the highlighted tab. It starts at 0, so the first stage is selected before any
     * click.
     */
    public int selectedPosition = 0;

    public ClockStepAdapter(List<BagClockBean.DataBean.ActivityStageListBean> data) {
        super(R.layout.item_clock_step_tab, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, BagClockBean.DataBean.ActivityStageListBean item) {
        TextView mText = holder.getView(R.id.mText);
        // Builds the two-line label. For example, stage "A" with description "B" gives "A\nB".
        // Both parts are joined with String.concat, so neither may be null.
        String s = item.getStage()
                .concat("\n")
                .concat(item.getStageDesc());
        // The selected card's shape depends on its place in the list. With three stages, index 0
        // gets a_clock_card, index 2 gets d_clock_card and index 1 gets c_clock_card. A single
        // stage takes the first branch.
        if (selectedPosition == holder.getAdapterPosition()) {
            // 选中
            if (selectedPosition == 0) {
                holder.setBackgroundRes(R.id.item_all, R.drawable.a_clock_card);
            }else if (selectedPosition == getData().size()-1) {
                holder.setBackgroundRes(R.id.item_all, R.drawable.d_clock_card);
            }else {
                holder.setBackgroundRes(R.id.item_all, R.drawable.c_clock_card);
            }
            mText.setTextColor(Color.parseColor("#26231C"));
            // Passes the description as the part of the combined text whose colour changes, while
            // the rest keeps the colour set on the line above.
            mText.setText(SpannableUtil.changeTextColor(Color.parseColor("#FF2E30"), s, item.getStageDesc()));
        } else {
            // 没选中
            holder.getView(R.id.item_all).setBackground(null);
            mText.setTextColor(Color.parseColor("#985D2F"));
            mText.setText(s);
        }
        holder.addOnClickListener(R.id.item_all);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows because both the old and the new selected tab must be redrawn.
        notifyDataSetChanged();
    }
}
