/*
 * Binds the day markers of one stage and derives a progress percentage from how many days have
 * status 1. The first and last positions show the day label and the mSanJiao view. The last
 * position shows a ring image instead of a status icon. The number text appears only for status-0
 * days that are not last. getProgressPercent reads the same data list that binding uses.
 */
package com.torbebex.client.ui.clock.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.BagClockBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClockStepDayAdapter extends BaseQuickAdapter<BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean, BaseViewHolder> {

    public ClockStepDayAdapter(List<BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean> data) {
        super(R.layout.item_step_days, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean item) {
        // With a single item, both showDay and showRing are true.
        boolean showDay = helper.getAdapterPosition() == 0;
        boolean showRing = helper.getAdapterPosition() == getData().size() - 1;
        helper.setText(R.id.mText, String.valueOf(item.getNumOfDays()))
                .setText(R.id.mDays, String.format("第%d天", item.getNumOfDays()))
                .setVisible(R.id.mDays, showDay || showRing)
                .setVisible(R.id.mSanJiao, showDay || showRing)
                .setVisible(R.id.mText, item.getStatus() == 0 && !showRing);
        if (showRing) {
            // A final marker on day 21 shows hezi_smail_gift, and any other final day shows
            // fda_clock_card.
            if (item.getNumOfDays() == 21) {
                helper.setImageResource(R.id.mImage, R.drawable.hezi_smail_gift);
            } else {
                helper.setImageResource(R.id.mImage, R.drawable.fda_clock_card);
            }
        } else {
            helper.setImageResource(R.id.mImage, item.getStatus() == 1 ? R.drawable.huangse_clock_card : R.drawable.huise_clock_card);
        }
    }

    public int getProgressPercent() {
        if (ArrayListUtil.isNotEmpty(getData()) && getData().size() > 1) {
            // Uses integer division for the step between markers: 5 items give 25, and 8 items
            // give 100 / 7 = 14.
            int offset = 100 / (getData().size() - 1);
            // Starts at -1 so the first completed day maps to 0 percent. For example, 5 items with
            // 3 status-1 days give index 2 and percent 50. With no completed days, index stays -1
            // and percent is negative.
            int index = -1;
            for (BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean item : getData()) {
                if (item.getStatus() == 1) {
                    index++;
                }
            }

            int percent = index * offset;
            // Adds 3 only to positive values and caps the result at 100. A negative or zero
            // percent returns 0. With all 5 of 5 days done: 4 × 25 = 100, plus 3 is 103, capped to
            // 100.
            return Math.min(100, percent > 0 ? percent + 3 : 0);
        } else {
            // A null, empty or single-item list returns 0, which also avoids dividing by size - 1
            // = 0.
            return 0;
        }
    }
}
