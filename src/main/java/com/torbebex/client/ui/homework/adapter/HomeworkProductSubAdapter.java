/*
 * Binds the specification entries of one product type into the same item layout as the type list,
 * showing each entry's specificationDesc and highlighting the one at selectedPosition. Before
 * styling, it sizes each item from the current list size: a single entry wraps its text, and
 * several entries stretch to the width they are given. Selection is set from outside and triggers
 * a full rebind.
 */
package com.torbebex.client.ui.homework.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class HomeworkProductSubAdapter extends BaseQuickAdapter<HomeworkProductTypeBean.DataBean.DetailsBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted specification, 0 by default; callers usually reset it
     * when the list is replaced for another type.
     */
    public int selectedPosition = 0;

    public HomeworkProductSubAdapter(List<HomeworkProductTypeBean.DataBean.DetailsBean> data) {
        super(R.layout.item_homework_product, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeworkProductTypeBean.DataBean.DetailsBean item) {
        ShadowRelativeLayout srlRoot = (ShadowRelativeLayout) helper.getView(R.id.mSrlRoot);
        TextView typeTv = (TextView) helper.getView(R.id.mTvContent);

        // The cast requires the item's root view to be attached directly to a RecyclerView. Width
        // is recomputed on every bind because a recycled view carries the width chosen for an
        // earlier list. For example, with one entry the item is only as wide as its text, and with
        // three entries each item takes MATCH_PARENT width.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) srlRoot.getLayoutParams();
        if (getData().size() == 1) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        srlRoot.setLayoutParams(params);

        // A null or empty description clears the text rather than leaving a recycled row's value.
        if (!TextUtils.isEmpty(item.getSpecificationDesc())) {
            typeTv.setText(item.getSpecificationDesc());
        } else {
            typeTv.setText("");
        }
        // The highlight depends only on position, so after the list changes the caller must set
        // selectedPosition again to keep it on a valid entry.
        if (helper.getAdapterPosition() == selectedPosition) {
            srlRoot.setBorderColor(Color.parseColor("#FE587F"));
            srlRoot.setBackgroundColor(Color.parseColor("#FFF9FB"));
            typeTv.setTextColor(Color.parseColor("#FE587F"));
        } else {
            srlRoot.setBorderColor(Color.parseColor("#00FE587F"));
            srlRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));
            typeTv.setTextColor(Color.parseColor("#000000"));
        }

        // Clicks on this child reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.tv_type);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row so only the new position stays highlighted.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
