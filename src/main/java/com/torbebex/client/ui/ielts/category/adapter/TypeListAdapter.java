/*
 * Binds each section-type entry to one row of item_ielts_type_list, showing its title and styling
 * the row by the entry's selected flag. Selection lives in the data beans, not the adapter, so a
 * caller flips isSelected on items and then notifies the adapter so convert restyles the affected
 * rows.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;

import java.util.List;

/**
 * 雅思题目分类列表适配器
 */
public class TypeListAdapter extends BaseQuickAdapter<NewSectionTypeListData.DataBean, BaseViewHolder> {
    public TypeListAdapter(@Nullable List<NewSectionTypeListData.DataBean> data) {
        super(R.layout.item_ielts_type_list,data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, NewSectionTypeListData.DataBean item) {
        TextView tvContent = helper.getView(R.id.tv_type_content);
        LinearLayout rlType = helper.getView(R.id.rl_type);
        ImageView mIvCurrent = helper.getView(R.id.mIvCurrent);
        // A null or empty title is written as an empty string, so a recycled row never keeps the
        // previous item's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvContent.setText(item.getTitle());
        } else {
            tvContent.setText("");
        }
        // Both branches set the same four properties (text color, background, marker visibility,
        // bold), because rows are reused; leaving one out of either branch would carry the
        // previous row's styling over.
        if (item.isSelected()) {
            tvContent.setTextColor(Color.parseColor("#5A7CF5"));
            rlType.setBackgroundResource(R.drawable.radiant_bg190524);
            mIvCurrent.setVisibility(View.VISIBLE);
            tvContent.getPaint().setFakeBoldText(true);
        } else {
            tvContent.setTextColor(Color.BLACK);
            rlType.setBackgroundColor(Color.TRANSPARENT);
            // INVISIBLE rather than GONE keeps the marker's space, so the title does not shift
            // when selection changes.
            mIvCurrent.setVisibility(View.INVISIBLE);
            tvContent.getPaint().setFakeBoldText(false);
        }
    }
}
