/*
 * Shows categories as rows of name, description and a read-over-total count. The row click is
 * wired in the holder, not in the base class. It reports the position to the listener first, then
 * starts CateListNewActivity with the category's slug and bean.
 */
package com.torbebex.client.ui.activity.experience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CategoriesData;
import com.torbebex.client.ui.activity.experience.catelist.CateListNewActivity;

/**
 * 机经分类: each row shows a category's name, description and read/total count. A tap is reported
 * to the listener (which keeps the row for the read-count events) and opens the category's list.
 */
public class CategoryAdapter extends BaseAdapter<CategoriesData.CategoryBean, CategoryAdapter.ViewHolder> {

    public CategoryAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_category, parent));
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        CategoriesData.CategoryBean category = getItem(position);
        holder.tvCate.setText(category.getName());
        holder.tvCateName.setText(category.getDescription());
        // For a category with myCount 3 and count 20, the row reads 3/20.
        holder.tvCateNum.setText(category.getMyCount() + "/" + category.getCount());
    }

    class ViewHolder extends BaseViewHolder {
        TextView tvCate;
        TextView tvCateName;
        TextView tvCateNum;

        /**
         * Uses the one-argument base constructor, so the row's only click handling is the listener
         * set below.
         */
        ViewHolder(View view) {
            super(view);
            tvCate = view.findViewById(R.id.tv_cate);
            tvCateName = view.findViewById(R.id.tv_cate_name);
            tvCateNum = view.findViewById(R.id.tv_cate_num);
            view.setOnClickListener(v -> {
                // NO_POSITION appears while a row is being removed or before the layout catches up
                // with a data change; returning avoids reading a stale index.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener hears about the tap before the next activity starts.
                getItemClickListener().onItemClick(v, position);
                CategoriesData.CategoryBean category = getItem(position);
                // The cast assumes the row's context is an MvpBaseActivity; any other context
                // throws ClassCastException.
                CateListNewActivity.start((MvpBaseActivity) v.getContext(), category.getSlug(), category);
            });
        }
    }
}
