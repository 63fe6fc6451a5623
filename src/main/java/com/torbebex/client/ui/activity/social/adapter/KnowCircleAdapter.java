/*
 * Binds each KnowledgeCircleData.DataBean.DataGroupsBean item to a fixed-height card showing its
 * title, its subhead and a button-styled text. The click listener given to the constructor is
 * passed on to every ViewHolder, which registers itself as the row's click handler.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.KnowledgeCircleData;
import com.client.ytkorean.library_base.utils.DensityUtil;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowCircleAdapter extends BaseAdapter {
    private String logTag = KnowCircleAdapter.class.getName();

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindKnowCircle((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createKnowCircleViewHolder(parent, viewType);
    }

    public KnowCircleAdapter(ItemClickListener listener) {
        super(listener);
    }

    protected void bindKnowCircle(ViewHolder holder, int position) {
        KnowledgeCircleData.DataBean.DataGroupsBean data = (KnowledgeCircleData.DataBean.DataGroupsBean) getItem(position);
        holder.tvKnowTitle.setText(data.getTitle());
        holder.tvKnowContent.setText(data.getSubhead());
        // btnType 1 gives the red background; any other value, including 0, gives blue.
        if (data.getBtnType() == 1) {
            holder.tvKnowCommit.setBackgroundResource(R.drawable.bg_know_commit_red);
        } else {
            holder.tvKnowCommit.setBackgroundResource(R.drawable.bg_know_commit_blue);
        }
        holder.tvKnowCommit.setText(data.getBtnText());
        // Set after the background because a background drawable can carry its own padding, which
        // would otherwise replace the 8dp horizontal padding.
        holder.tvKnowCommit.setPadding(DensityUtil.dip2px(getContext(),8),0,DensityUtil.dip2px(getContext(),8),0);
        // The cast requires rlKnowItemAll's layout params to be GridLayoutManager.LayoutParams;
        // the card height is fixed at 115dp whatever the text length.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.rlKnowItemAll.getLayoutParams();
        params.height = DensityUtil.dip2px(getContext(), 115);
        holder.rlKnowItemAll.setLayoutParams(params);

    }


    public BaseViewHolder createKnowCircleViewHolder(ViewGroup parent, int viewType) {
        // Hands the adapter's click listener to each new holder.
        return new ViewHolder(getView(R.layout.item_know_circle_list, parent), getItemClickListener());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_know_title)
        TextView tvKnowTitle;
        @BindView(R.id.tv_know_content)
        TextView tvKnowContent;
        @BindView(R.id.tv_know_commit)
        TextView tvKnowCommit;
        @BindView(R.id.rl_know_item_all)
        ShadowLinearLayout rlKnowItemAll;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Makes the whole card clickable, with the holder as the handler.
            itemView.setOnClickListener(this);
        }
    }
}
