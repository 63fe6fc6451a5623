/*
 * Binds calendar day cells, each showing the day number and the uppercased weekday. At most one
 * cell is highlighted, the one at selectedPosition. Unselected cells get a transparent background,
 * with grey text when the item's id is 0 and black text otherwise. getSelectedItem reads the item
 * at the stored index, and setSelectedPosition changes the index and rebinds every cell.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockListData;

import java.util.List;

public class ClockWeekAdapter extends BaseQuickAdapter<ClockListData.DataBean.ClockDomainListBean, BaseViewHolder> {

    public final String tag = ClockWeekAdapter.class.getSimpleName();

    /**
     * -1 means no cell is highlighted, because no adapter position equals it. getSelectedItem then
     * depends on how getItem treats an out-of-range index.
     */
    public int selectedPosition = -1;

    public ClockWeekAdapter(@Nullable List<ClockListData.DataBean.ClockDomainListBean> data) {
        super(R.layout.item_clockdate, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClockListData.DataBean.ClockDomainListBean item) {
        LogUtil.d(tag, "convert");
        LinearLayout rl = helper.getView(R.id.rl_week);
        TextView tvWeek = helper.getView(R.id.item_tv_week);
        TextView tvDate = helper.getView(R.id.item_tv_date);
        tvDate.setText(String.valueOf(item.getDay()));
        // A null or empty weekday gives an empty label, so toUpperCase is never called on null.
        if (!TextUtils.isEmpty(item.getWeek())) {
            tvWeek.setText(item.getWeek().toUpperCase());
        } else {
            tvWeek.setText("");
        }

        // The highlight follows the adapter position, so it stays on the same index even if the
        // data changes.
        if (selectedPosition == helper.getAdapterPosition()) {
            rl.setBackgroundResource(R.drawable.bg_clock_4);
            tvWeek.setTextColor(Color.parseColor("#FFFFFF"));
            tvDate.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // The leading 00 is the alpha byte, which makes the background fully transparent and
            // removes the highlight from recycled views.
            rl.setBackgroundColor(Color.parseColor("#00ffffff"));
            // Items with id 0 are drawn in grey; all other ids are drawn in black.
            if (item.getId() == 0) {
                tvWeek.setTextColor(Color.parseColor("#CEC3C6"));
                tvDate.setTextColor(Color.parseColor("#CEC3C6"));
            } else {
                tvWeek.setTextColor(Color.parseColor("#000000"));
                tvDate.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public ClockListData.DataBean.ClockDomainListBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all cells so the previously highlighted cell is reset.
        notifyDataSetChanged();
    }
}
