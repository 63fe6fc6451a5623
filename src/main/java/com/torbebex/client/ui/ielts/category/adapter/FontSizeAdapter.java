/*
 * Renders one row per FontSizeBean showing its label, and highlights the row whose integer size
 * equals selectedSize with a set text colour on white, leaving the rest as white text on a
 * transparent background. setSelectedSize stores the value and rebinds every row, so the highlight
 * moves without the caller tracking positions.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.FontSizeBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FontSizeAdapter extends BaseQuickAdapter<FontSizeBean, BaseViewHolder> {

    public int selectedSize;

    public FontSizeAdapter(@Nullable List<FontSizeBean> data) {
        super(R.layout.font_size_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FontSizeBean item) {
        ShadowRelativeLayout root = helper.getView(R.id.mRoot);
        TextView mTv = helper.getView(R.id.mTv);
        mTv.setText(item.getFontSizeStr());
        // Matching is by size value, not position: two beans with the same value both light up,
        // and a value no bean has leaves every row plain.
        if (selectedSize == item.getFontSizeInt()) {
            mTv.setTextColor(Color.parseColor("#333333"));
            root.setBackgroundColor(Color.WHITE);
        } else {
            mTv.setTextColor(Color.WHITE);
            root.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
        notifyDataSetChanged();
    }

}
