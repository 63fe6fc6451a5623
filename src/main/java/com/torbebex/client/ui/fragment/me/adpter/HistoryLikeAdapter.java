/*
 * Shows each liked item as a row of item_me_history: the title, plus an info line made of the post
 * author's name and the time of the like. Taps reach the constructor's ItemClickListener through
 * the holders.
 */
package com.torbebex.client.ui.fragment.me.adpter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.HistoryLikeData;
import com.torbebex.client.ui.frame.util.TimeUtil;

/**
 * What the user liked (MeLikeFragment): the title, with the author and the time of the like; a
 * tap goes to the fragment's ItemClickListener.
 */
public class HistoryLikeAdapter extends BaseAdapter<HistoryLikeData.HistoryLikeBean, BaseViewHolder> {

    /**
     * Passed to the base, which hands it to each holder through getItemClickListener.
     */
    public HistoryLikeAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // One row type for every position; viewType is not read.
        return new BaseViewHolder(getView(R.layout.item_me_history, parent), getItemClickListener());
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        // Read once and used for both text views. The info line reads as the author, two spaces,
        // then the like date formatted by TimeUtil with HttpUrl.fullDateFormat.
        HistoryLikeData.HistoryLikeBean bean = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_info)).setText(bean.getPostAuthorName() + "  "
                + TimeUtil.formatTime(bean.getLikeDate(), HttpUrl.fullDateFormat));
    }
}
