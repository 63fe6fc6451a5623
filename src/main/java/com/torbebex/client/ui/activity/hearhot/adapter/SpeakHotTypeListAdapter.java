/*
 * Shows a numbered list of speaking themes and highlights the selected one. bindView casts each
 * holder and passes it to fillTypeItem, which writes the numbered title and picks text color and
 * boldness from the item's isSelection flag. A click on a row goes to the holder, which was built
 * with the constructor's item click listener.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;

public class SpeakHotTypeListAdapter extends BaseAdapter<SpeakHotTypeData.DataBean, BaseViewHolder> {
    public SpeakHotTypeListAdapter(ItemClickListener listener) {
        super(listener);
    }


    @Override
    public void bindView(BaseViewHolder holder, int position) {
        fillTypeItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * layoutId is ignored, and every row inflates item_speak_hot_type.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(getView(R.layout.item_speak_hot_type, parent), getItemClickListener());
    }


    protected void fillTypeItem(final ViewHolder holder, final int position) {

        // Numbers start at 1. For example, position 0 with theme "Food" shows "1、Food".
        holder.tvSpeakTypeTitle.setText((position + 1) + "、" + getItem(position).getTheme());
        // Only 1 means selected. The background is left unchanged here, but both branches set
        // color and bold, so a recycled row is fully restyled.
        if (getItem(position).getIsSelection() == 1) {
            holder.tvSpeakTypeTitle.setTextColor(Color.parseColor("#5076e5"));
            holder.tvSpeakTypeTitle.getPaint().setFakeBoldText(true);
        } else {
            holder.tvSpeakTypeTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvSpeakTypeTitle.getPaint().setFakeBoldText(false);
        }

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_speak_type_all)
        LinearLayout rlSpeakTypeAll;
        @BindView(R.id.tv_speak_type_title)
        TextView tvSpeakTypeTitle;

        ViewHolder(final View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

    }

}
