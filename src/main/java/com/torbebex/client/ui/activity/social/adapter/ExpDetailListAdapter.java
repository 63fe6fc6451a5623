/*
 * Shows a list of experience detail entries, one item_expdetail_list row each.
 * createCustomViewHolder always builds the same ViewHolder whatever the view type. bindView casts
 * each item to SocialExpDetailData's ListBean and copies its content, trimmed title, trimmed label
 * and experience text into the row's five text views.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialExpDetailData;

public class ExpDetailListAdapter extends BaseAdapter {


    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        // The cast holds because createExpDetailViewHolder is the only place holders are made and
        // it always returns this ViewHolder.
        bindExpDetail((ViewHolder) viewHolder, position);
    }


    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
        return createExpDetailViewHolder(viewGroup,viewType);
    }

    public BaseViewHolder createExpDetailViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_expdetail_list,parent));
    }

    protected void bindExpDetail(ViewHolder holder, int position){
        SocialExpDetailData.DataBean.ListBean itemData = (SocialExpDetailData.DataBean.ListBean) getItem(position);
        // Rows are recycled, so the experience views are set to GONE or back to VISIBLE on every
        // bind. Without the else branch, a row that once held an entry with no experience would
        // stay hidden for later entries that have one.
        if(TextUtils.isEmpty(itemData.getExperience())){
            holder.expDetailListOnly.setVisibility(View.GONE);
            holder.expDetailtv.setVisibility(View.GONE);
        }else{
            holder.expDetailListOnly.setVisibility(View.VISIBLE);
            holder.expDetailtv.setVisibility(View.VISIBLE);
        }
        holder.expDetailListContent.setText(itemData.getContent());
        // Title and label are trimmed before display; content and experience are shown as they
        // are.
        holder.expDetailListTheme.setText(itemData.getTitle().trim());
        holder.expDetailListKind.setText(itemData.getLabel().trim());
        holder.expDetailListOnly.setText(itemData.getExperience());
    }


    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.exp_detail_list_kind)
        TextView expDetailListKind;

        @BindView(R.id.exp_detail_list_theme)
        TextView expDetailListTheme;

        @BindView(R.id.exp_detail_list_content)
        TextView expDetailListContent;

        @BindView(R.id.exp_detail_list_only)
        TextView expDetailListOnly;

        @BindView(R.id.exp_detail_tv)
        TextView expDetailtv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
