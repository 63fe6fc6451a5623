/*
 * Shows top-level topic groups, each with Chinese and English names, plus up to two sub-types from
 * getGambitTypes. Clicks on the two sub-type areas are forwarded to the host.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyListData;

import java.util.List;

public class SpeakSpecialTrainingAdapter extends BaseQuickAdapter<FrequencyListData.DataBean.TopGambitTypesBean, BaseViewHolder> {
    public final String logTag = SpeakSpecialTrainingAdapter.class.getName();

    public SpeakSpecialTrainingAdapter(@Nullable List<FrequencyListData.DataBean.TopGambitTypesBean> data) {
        super(R.layout.item_speak_special_training, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FrequencyListData.DataBean.TopGambitTypesBean item) {
        LogUtil.d(logTag, "convert");
        // Three views are fetched: the first sub-type block, the second sub-type block and the
        // divider line between them.
        LinearLayout llItem1 = helper.getView(R.id.rl_special_all);
        LinearLayout llItem2 = helper.getView(R.id.rl_item2);
        TextView tvLine = helper.getView(R.id.tv_center_line);

        // A null or empty name becomes an empty string, so the setText calls never receive null.
        helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_item_en, TextUtils.isEmpty(item.getEnName()) ? "" : item.getEnName()
        );
        // Only the first two sub-types are shown; a group with five shows items at index 0 and 1
        // and ignores the rest.
        if (item.getGambitTypes() != null && item.getGambitTypes().size() > 0) {
            FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean item1 = item.getGambitTypes().get(0);
            llItem1.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item1_cn, TextUtils.isEmpty(item1.getName()) ? "" : item1.getName());
            helper.setText(R.id.tv_item1_en, TextUtils.isEmpty(item1.getEnName()) ? "" : item1.getEnName());
            // The divider and the second block appear together, so one sub-type shows a single
            // block with no line.
            if (item.getGambitTypes().size() >= 2) {
                FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean item2 = item.getGambitTypes().get(1);
                tvLine.setVisibility(View.VISIBLE);
                llItem2.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item2_cn, TextUtils.isEmpty(item2.getName()) ? "" : item2.getName());
                helper.setText(R.id.tv_item2_en, TextUtils.isEmpty(item2.getEnName()) ? "" : item2.getEnName());
            } else {
                tvLine.setVisibility(View.GONE);
                llItem2.setVisibility(View.GONE);
            }
        } else {
            // With no sub-types only the first block is hidden here; the second block and the
            // divider keep their last visibility.
            llItem1.setVisibility(View.GONE);
        }
        // Clicks are registered on the ids rl_item1 and rl_item2, and the host tells the two
        // sub-types apart by view id.
        helper.addOnClickListener(R.id.rl_item1, R.id.rl_item2);
    }

}
