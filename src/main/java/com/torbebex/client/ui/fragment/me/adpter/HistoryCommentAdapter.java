/*
 * Shows each commented-on post as one row of item_me_history with only its title set. Taps reach
 * the ItemClickListener given to the constructor, through each view holder.
 */
package com.torbebex.client.ui.fragment.me.adpter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.HistoryCommentData;

/**
 * The posts the user commented on (MeCommentFragment), one row each by its title; a tap goes to
 * the fragment's ItemClickListener.
 */
public class HistoryCommentAdapter extends BaseAdapter<HistoryCommentData.HistoryCommentBean, BaseViewHolder> {

    /**
     * The listener goes to the base, which hands it to every holder made below.
     */
    public HistoryCommentAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout shared with HistoryLikeAdapter; viewType is ignored, so every
        // row looks the same.
        return new BaseViewHolder(getView(R.layout.item_me_history, parent), getItemClickListener());
    }

    /**
     * Sets only tv_title; the layout's tv_info keeps whatever it had when inflated.
     */
    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(getItem(position).getTitle());
    }
}
