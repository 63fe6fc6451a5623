/*
 * Renders topic chips exactly as GambitTypeListAdapter does, but inflates item_gambit_type_two.
 * Because it extends the raw BaseAdapter, getItem returns Object and each access is cast to
 * GambitTypeData.DataBean. Data of any other type fails with a ClassCastException at bind time.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.graphics.Color;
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
import com.torbebex.client.entity.clock.GambitTypeData;

public class GambitTypeListAdapterLarge extends BaseAdapter {
    public GambitTypeListAdapterLarge(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_gambit_type_two, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast succeeds because createCustomViewHolder only ever returns this adapter's
        // ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The literal shown is displayed unchanged. Any other topic is wrapped as "#topic#", and a
        // null gambit becomes "#null#" through concatenation.
        if ("综合".equals(((GambitTypeData.DataBean) getItem(position)).getGambit())) {
            holder.tvGambitType.setText(((GambitTypeData.DataBean) getItem(position)).getGambit());
        }  else {
            holder.tvGambitType.setText("#" + ((GambitTypeData.DataBean) getItem(position)).getGambit() + "#");
        }

        // A selection value of exactly 1 gives the checked background and white text. Anything
        // else gives the unchecked look. Setting both properties in each branch stops recycled
        // rows from keeping a stale style.
        if (((GambitTypeData.DataBean) getItem(position)).getIsSelection() == 1) {
            holder.tvGambitType.setBackgroundResource(R.drawable.bg_gambit_type_checked);
            holder.tvGambitType.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvGambitType.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
            holder.tvGambitType.setTextColor(Color.parseColor("#333333"));
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_gambit_type)
        TextView tvGambitType;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            tvGambitType.setOnClickListener(this);
        }
    }
}
