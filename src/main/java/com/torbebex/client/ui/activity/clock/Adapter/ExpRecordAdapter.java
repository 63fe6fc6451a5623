/*
 * Recycler adapter that inflates item_exp_record rows and wraps each in a ViewHolder whose seven
 * views are bound through ButterKnife. The base adapter calls createCustomViewHolder and bindView,
 * and these forward to createItemViewHolder and bindItem. Each holder registers itself as the
 * click listener on the like icon, the people count and the whole row.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;

public class ExpRecordAdapter extends BaseAdapter {
    public ExpRecordAdapter() {
    }

    protected void bindItem(ViewHolder holder, int position) {

    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the inflated row together with the adapter's item click listener.
        return new ViewHolder(getView(R.layout.item_exp_record, parent), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder only ever produces this adapter's own
        // ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_people_count)
        TextView tvPeopleCount;
        @BindView(R.id.rv_record)
        RecyclerView rvRecord;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding has to come first. The view fields stay null until ButterKnife.bind fills
            // them, so calling setOnClickListener before it would throw a NullPointerException.
            ButterKnife.bind(this, itemView);
            ivLike.setOnClickListener(this);
            itemView.setOnClickListener(this);
            tvPeopleCount.setOnClickListener(this);
        }
    }
}
