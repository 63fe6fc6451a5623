/*
 * Shows QuestionBean items as rows of getQ() text and lets callers reorder them with moveItem.
 * Every view type gets the same item_drag_choose holder.
 */
package com.torbebex.client.ui.activity.read.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;

public class ROPAdapter extends BaseAdapter {

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because buildViewHolder only ever creates this ViewHolder class.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent,viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new ROPAdapter.ViewHolder(getView(R.layout.item_drag_choose, parent));
    }

    /**
     * The item must be a QuestionData.QuestionBean, or the cast fails.
     */
    protected void bindItem(ViewHolder holder, int position){
        QuestionData.QuestionBean questionBean = (QuestionData.QuestionBean) getItem(position);
        holder.tvTitle.setText(questionBean.getQ());
    }

    /**
     * Moves one paragraph, in the adapter's list and on screen.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // The item is removed first and then inserted at toPosition in the shortened list. Moving
        // 0 to 2 in [a, b, c, d] gives [b, c, a, d]. notifyItemMoved then moves the row on screen
        // without rebinding the whole list.
        getData().add(toPosition, getData().remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
