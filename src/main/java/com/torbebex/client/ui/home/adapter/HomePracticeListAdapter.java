/*
 * Fills a practice list. createItemViewHolder inflates item_home_practice and gives each holder
 * the adapter's click listener. bindItemView writes each HomePracticeData.DataBean's logo, name
 * and label into the row. The holder passes that listener on to BaseViewHolder and registers
 * itself as the row's click listener.
 */
package com.torbebex.client.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePracticeData;

public class HomePracticeListAdapter extends BaseAdapter {
    private String tag = HomePracticeListAdapter.class.getSimpleName();
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomePracticeListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ic)
        ImageView ic;
        @BindView(R.id.tv_tx)
        TextView tv_tx;
        @BindView(R.id.tv_label)
        TextView tv_label;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

    }

    protected void bindItemView(ViewHolder viewHolder, int position) {
        HomePracticeData.DataBean item = (HomePracticeData.DataBean) getItem(position);
        // A null or empty logo URL falls back to the default drawable, so a recycled row never
        // shows another item's logo.
        if (!TextUtils.isEmpty(item.getLogUrl())) {
            ImageLoader.getInstance().loadImage(viewHolder.ic,item.getLogUrl());
        } else {
            viewHolder.ic.setImageResource(R.drawable.default_hejinei);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            viewHolder.tv_tx.setText(item.getName());
        } else {
            // Clears text left over from a recycled row.
            viewHolder.tv_tx.setText("");
        }

        // With no label, the view is hidden with GONE and takes no space. Its old text stays but
        // is not seen, and because both branches set visibility, it shows again once a label is
        // present.
        if (!TextUtils.isEmpty(item.getLabel())) {
            viewHolder.tv_label.setText(item.getLabel());
            viewHolder.tv_label.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_label.setVisibility(View.GONE);

        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_home_practice, parent), getItemClickListener());
    }
}
