/*
 * Binds product types to selectable items that show each type's title, styling the row at
 * selectedPosition with the highlight border, background and text color and all other rows with
 * the neutral set. Taps on the item's tv_type child are reported through the adapter's child-click
 * mechanism, and the selection is changed from outside through setSelectedPosition.
 */
package com.torbebex.client.ui.homework.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class HomeworkProductAdapter extends BaseQuickAdapter<HomeworkProductTypeBean.DataBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted type; the first row is selected by default.
     */
    public int selectedPosition = 0;

    public HomeworkProductAdapter(List<HomeworkProductTypeBean.DataBean> data) {
        super(R.layout.item_homework_product, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeworkProductTypeBean.DataBean item) {
        ShadowRelativeLayout srlRoot = (ShadowRelativeLayout) helper.getView(R.id.mSrlRoot);
        TextView typeTv = (TextView) helper.getView(R.id.mTvContent);

        // A null or empty title clears the text so a recycled view does not keep the title of the
        // row it last showed.
        if (!TextUtils.isEmpty(item.getTitle())) {
            typeTv.setText(item.getTitle());
        } else {
            typeTv.setText("");
        }
        // Both branches set all three properties, since a recycled view may arrive styled as
        // selected or unselected.
        if (helper.getAdapterPosition() == selectedPosition) {
            srlRoot.setBorderColor(Color.parseColor("#FE587F"));
            srlRoot.setBackgroundColor(Color.parseColor("#FFF9FB"));
            typeTv.setTextColor(Color.parseColor("#FE587F"));
        } else {
            srlRoot.setBorderColor(Color.parseColor("#00FE587F"));
            srlRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));
            typeTv.setTextColor(Color.parseColor("#000000"));
        }

        // Registers the child view so its clicks go to the listener set with
        // setOnItemChildClickListener instead of the whole-row click.
        helper.addOnClickListener(R.id.tv_type);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Triggers a full rebind so the previously selected row loses its highlight.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
