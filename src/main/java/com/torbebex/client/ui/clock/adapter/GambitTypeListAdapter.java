/*
 * Binds topic entries as a list of single labels, using isSelection to choose the checked or
 * unchecked style. The "综合" entry shows its name unchanged, while every other name is formatted
 * into the clock_detail_tip_4 string. Each label is registered for child clicks so the host screen
 * receives the tap.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.GambitTypeData;

import java.util.List;

public class GambitTypeListAdapter extends BaseQuickAdapter<GambitTypeData.DataBean, BaseViewHolder> {

    public final String tag = GambitTypeListAdapter.class.getName();

    public GambitTypeListAdapter(@Nullable List<GambitTypeData.DataBean> data) {
        super(R.layout.item_gambit_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GambitTypeData.DataBean item) {

        LogUtil.d(tag, "convert");

        TextView tvGambitType = helper.getView(R.id.tv_gambit_type);
        // Calls equals on the literal, so a null gambit goes to the formatted branch as the format
        // argument.
        if ("综合".equals(item.getGambit())) {
            tvGambitType.setText(item.getGambit());
        } else {
            tvGambitType.setText(mContext.getString(R.string.clock_detail_tip_4, item.getGambit()));
        }
        if (item.getIsSelection() == 1) {
            // A flag value of 1 means selected; any other value, including 0, gets the unchecked
            // style.
            tvGambitType.setBackgroundResource(R.drawable.bg_gambit_type_checked);
            tvGambitType.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvGambitType.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
            tvGambitType.setTextColor(Color.parseColor("#333333"));
        }

        // Forwards taps on the label to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_gambit_type);

    }
}
