/*
 * Fills each topic row from its bean with the title, a filled or hollow collect icon, and a read
 * label. Row clicks reach the constructor's listener through the base holder.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.RightDetailListenData;

/**
 * The topics of NewDetailListenActivity's genre: title, read or unread, and collected.
 */
public class RightDetailListenAdapter extends BaseAdapter<RightDetailListenData.DataBean.ThemeListBean, BaseViewHolder> {

    public RightDetailListenAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_detail_listen_content_type, parent), getItemClickListener());
    }

    @Override
    protected void bindView(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        RightDetailListenData.DataBean.ThemeListBean item = getItem(position);
        holder.mTitle.setText(item.getTitle());
        // Only the value 1 shows the filled icon; 0 or any other value shows the hollow one.
        holder.mCollect.setImageResource(item.getIsCollect() == 1 ? R.drawable.ic_shoucang_ture_1120 : R.drawable.ic_shoucang_1120);
        // Any exercise count above zero counts as read (已读) and is shown in grey; zero or less
        // shows unread (未读) in blue. Both branches set text and colour because a recycled row
        // would otherwise keep the previous row's values.
        if (item.getUserExerciseCount() > 0) {
            holder.mRead.setText("已读");
            holder.mRead.setTextColor(Color.parseColor("#afb0b1"));
        } else {
            holder.mRead.setText("未读");
            holder.mRead.setTextColor(Color.parseColor("#5a71fa"));
        }
    }

    /**
     * Looks up the three views once per holder, so bindView only sets their content.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView mTitle;
        TextView mRead;
        ImageView mCollect;

        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            mTitle = view.findViewById(R.id.mTitle);
            mRead = view.findViewById(R.id.mRead);
            mCollect = view.findViewById(R.id.mCollect);
        }
    }
}
