/*
 * Shows practice categories in a RecyclerView, one item_category row per CategoryBean. The base
 * adapter calls createCustomViewHolder and bindView. These hand off to createHolder and
 * bindHolder, which inflate the row and fill in its name and description. Each holder is given the
 * adapter's ItemClickListener and takes clicks on its whole row.
 */
package com.torbebex.client.ui.activity.practice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CategoriesData;

public class PracticeCateAdapter extends BaseAdapter {

    public PracticeCateAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getView(R.layout.item_category, viewGroup), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because every holder comes from createHolder; a holder of any other type
        // would throw ClassCastException.
        bindHolder((ViewHolder) baseViewHolder, i);
    }

    protected void bindHolder(ViewHolder holder, int i) {
        // Items must be CategoryBean objects: the name goes to tvCate and the description to
        // tvCateName.
        CategoriesData.CategoryBean categoryBean = (CategoriesData.CategoryBean) getItem(i);
        holder.tvCate.setText(categoryBean.getName());
        holder.tvCateName.setText(categoryBean.getDescription());
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.tv_cate_num)
        TextView tvCateNum;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Fills the @BindView fields through PracticeCateAdapter$ViewHolder_ViewBinding, so
            // they are set before any bindHolder call.
            ButterKnife.bind(this, view);
            // Clicks anywhere on the row go to the holder's own onClick, inherited from
            // BaseViewHolder.
            view.setOnClickListener(this);
        }
    }
}
