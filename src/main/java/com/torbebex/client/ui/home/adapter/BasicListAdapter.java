/*
 * Shows a list of promotion images. Each row is inflated from item_basic_type, and its ImageView
 * is bound by ButterKnife in the holder constructor. bindItemView then loads the item's image path
 * into that view. The base class calls createCustomViewHolder and bindView, which only pass
 * through to the typed methods here.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BasicPromotionBean;
import com.torbebex.client.utils.GlideUtil;

public class BasicListAdapter extends BaseAdapter {
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder creates only this ViewHolder type.
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_basic_type, parent));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    protected void bindItemView(final ViewHolder viewHolder,
                                final int position){
        // Items in the data must be BasicPromotionBean, or this cast throws ClassCastException.
        BasicPromotionBean basicPromotionBean = (BasicPromotionBean) getItem(position);
        GlideUtil.loadUrl(basicPromotionBean.getImagePath(),viewHolder.ivImg);
    }
}
