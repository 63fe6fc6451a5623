/*
 * Renders one topic chip per GambitTypeData.DataBean, inflated from item_gambit_type. bindItem
 * sets the label, then applies the checked or unchecked style from the item's selection flag. The
 * ViewHolder is built with the listener passed to the constructor and registers itself for clicks
 * on the chip's text view.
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

public class GambitTypeListAdapter extends BaseAdapter<GambitTypeData.DataBean, BaseViewHolder> {
    public GambitTypeListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_gambit_type, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast is valid because createCustomViewHolder only creates this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The literal shown is displayed unchanged, and every other topic is wrapped in hash
        // marks, so a gambit of "abc" reads "#abc#". Comparing from the literal side means a null
        // gambit does not throw here. String concatenation then displays it as "#null#".
        if ("综合".equals(getItem(position).getGambit())) {
            holder.tvGambitType.setText(getItem(position).getGambit());
        }  else {
            holder.tvGambitType.setText("#" + getItem(position).getGambit() + "#");
        }

        // Only a selection value of exactly 1 is drawn as checked, with white text on the checked
        // background. Any other value gets the unchecked background and dark grey text. Both
        // branches set background and colour, so a recycled holder never keeps the previous row's
        // style.
        if (getItem(position).getIsSelection() == 1) {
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
