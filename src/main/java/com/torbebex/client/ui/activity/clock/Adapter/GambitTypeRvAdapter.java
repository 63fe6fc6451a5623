/*
 * Outer adapter in which each row holds a horizontal RecyclerView of topic chips for one
 * GambitTypeData. bindItem gives the row's inner list a horizontal LinearLayoutManager and a new
 * chip adapter, then loads that row's DataBean list into it. layoutStyle chooses the large chip
 * adapter or the standard one. Each inner adapter is constructed with this adapter's item click
 * listener.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.GambitTypeData;

public class GambitTypeRvAdapter extends BaseAdapter {

    /**
     * Context handed to the LinearLayoutManager created in bindItem.
     */
    private MvpBaseActivity activity;
    /**
     * A value of 2 selects GambitTypeListAdapterLarge. Any other value, including the int default
     * 0, selects GambitTypeListAdapter.
     */
    private int layoutStyle;

    public GambitTypeRvAdapter() {
    }

    protected void bindItem(ViewHolder holder, int position) {
        // A new layout manager and inner adapter are created on every bind. A recycled row
        // therefore replaces its previous inner list rather than reusing it, so it always shows
        // the data for its current position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvGambitTypeHor.setLayoutManager(linearLayoutManager);
        if (layoutStyle == 2) {
            GambitTypeListAdapterLarge gambitTypeListAdapterLarge = new GambitTypeListAdapterLarge(getItemClickListener());
            holder.rvGambitTypeHor.setAdapter(gambitTypeListAdapterLarge);
            // The outer item at this position is cast to GambitTypeData, and its getData list
            // supplies the chips.
            gambitTypeListAdapterLarge.update(((GambitTypeData) getData().get(position)).getData());
        } else {
            GambitTypeListAdapter gambitTypeListAdapter = new GambitTypeListAdapter(getItemClickListener());
            holder.rvGambitTypeHor.setAdapter(gambitTypeListAdapter);
            gambitTypeListAdapter.update(((GambitTypeData) getData().get(position)).getData());
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_gambit_type_rv, parent));
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_gambit_type_hor)
        RecyclerView rvGambitTypeHor;

        /**
         * Unlike the chip holders, this holder registers no click listener, so clicks are handled
         * only by the inner chip lists.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
