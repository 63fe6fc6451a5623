/*
 * Shows community post entries in the shared item_expdetail_list row, using SocialExperienceData's
 * nested ListBean as items. Each bind copies content, title and label into their text views
 * without trimming. It always ends with the experience views set to GONE.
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
import com.torbebex.client.entity.social.SocialExperienceData;

public class ExpDetailListAdapter0 extends BaseAdapter {


    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        // The cast is valid because createExpDetailViewHolder always builds this adapter's
        // ViewHolder for every view type.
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
        // Items must be CommunityPostDomainBean.ListBean objects; this adapter cannot display the
        // item type used by ExpDetailListAdapter.
        SocialExperienceData.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean itemData = (SocialExperienceData.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean) getItem(position);
        if(TextUtils.isEmpty(itemData.getExperience())){
            holder.expDetailListOnly.setVisibility(View.GONE);
            holder.expDetailtv.setVisibility(View.GONE);
        }
        holder.expDetailListContent.setText(itemData.getContent());
        holder.expDetailListTheme.setText(itemData.getTitle());
        holder.expDetailListKind.setText(itemData.getLabel());
        // Whatever the experience text, both experience views end up GONE after every bind. The
        // text is still set on the hidden view below.
        holder.expDetailListOnly.setVisibility(View.GONE);
        holder.expDetailtv.setVisibility(View.GONE);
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
