/*
 * Shows a list of topic categories, each row a text label styled as selected or plain from the
 * item's isSelection flag. BaseAdapter gets rows from createCustomViewHolder and calls bindView
 * for each position, which passes the typed item's holder to fillTopItem. A click anywhere on a
 * row goes to the holder, which was built with the adapter's item click listener.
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
import com.torbebex.client.entity.frequency.FrequencyListData;

public class SpeakHotTopListAdapter extends BaseAdapter<FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean, BaseViewHolder> {

    public SpeakHotTopListAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        fillTopItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * layoutId is ignored, and every row inflates item_speak_hot_top.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(getView(R.layout.item_speak_hot_top, parent), getItemClickListener());
    }


    protected void fillTopItem(final ViewHolder holder, final int position) {

        holder.tvSpeakTopContent.setText(getItem(position).getName());

        // Only the value 1 counts as selected, and any other value gets the plain style. Each
        // branch sets background, text color and bold, so a recycled row loses the previous row's
        // style.
        if (getItem(position).getIsSelection() == 1) {

            holder.tvSpeakTopContent.setBackgroundResource(R.drawable.bg_item_type_top);
            holder.tvSpeakTopContent.setTextColor(Color.parseColor("#5076e5"));
            holder.tvSpeakTopContent.getPaint().setFakeBoldText(true);
        } else {
            holder.tvSpeakTopContent.setTextColor(Color.parseColor("#333333"));
            holder.tvSpeakTopContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvSpeakTopContent.getPaint().setFakeBoldText(false);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_speak_top_content)
        TextView tvSpeakTopContent;
        @BindView(R.id.rl_speak_top_all)
        LinearLayout rlSpeakTopAll;

        ViewHolder(final View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The whole row reacts to clicks, not just the label.
            itemView.setOnClickListener(this);
        }

    }
}
