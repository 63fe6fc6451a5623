/*
 * Shows topic sort categories by name and highlights the row whose id equals selectedId with a
 * background, a blue color and fake bold.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyListData;

import java.util.List;

public class ScenePracticeSortAdapter extends BaseQuickAdapter<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean, BaseViewHolder> {
    /**
     * The default value 0 highlights any category whose id is 0 until a selection is made.
     */
    public int selectedId;

    public ScenePracticeSortAdapter(@Nullable List<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean> data) {
        super(R.layout.item_scene_practice_sort, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean item) {
        TextView tvContent = helper.getView(R.id.tv_speak_top_content);
        tvContent.setText(item.getName());
        // Both branches set the background, color and boldness, so a recycled view always loses
        // any earlier highlight.
        if (selectedId == item.getId()) {
            tvContent.setBackgroundResource(R.drawable.bg_item_type_top);
            tvContent.setTextColor(Color.parseColor("#5076e5"));
            tvContent.getPaint().setFakeBoldText(true);
        } else {
            tvContent.setBackgroundResource(R.color.white);
            tvContent.setTextColor(Color.parseColor("#333333"));
            tvContent.getPaint().setFakeBoldText(false);
        }

    }

    /**
     * A full refresh is needed because convert compares every row against this single id.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
