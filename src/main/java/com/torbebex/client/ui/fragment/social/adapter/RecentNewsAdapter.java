package com.torbebex.client.ui.fragment.social.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialExperienceData;

/**
 * Rows of RecentNewsFragment: a dynamic's text (for a recall, parent 1, its posts' labels and
 * titles) and its like row. A tap on the row or on the like row and a long press go to the
 * fragment's listeners with the row's position; the fragment itself is not kept.
 */
public class RecentNewsAdapter extends BaseAdapter<SocialExperienceData.DataBean.DynamicDomainBean, RecentNewsAdapter.ViewHolder> {
    private ItemLongListener itemLongListener;

    public RecentNewsAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener);
        this.itemLongListener = itemLongListener;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_recent_news, parent), getItemClickListener(), itemLongListener);
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        SocialExperienceData.DataBean.DynamicDomainBean item = getItem(position);
        String text = item.getContent();
        // A recall (parent 1) shows the label and title of each of its posts, one a line
        if (item.getParent() == 1 && item.getCommunityPostDomain() != null && item.getCommunityPostDomain().getList() != null) {
            StringBuilder posts = new StringBuilder();
            for (SocialExperienceData.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean post : item.getCommunityPostDomain().getList()) {
                if (posts.length() > 0) {
                    posts.append('\n');
                }
                posts.append(post.getLabel()).append("  ").append(post.getTitle());
            }
            text = posts.toString();
        }
        holder.tvContent.setText(TextUtils.isEmpty(text) ? "" : text);
        holder.tvLikeNum.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "");
        // 0 is not liked; any other value shows the red icon
        if (item.getLike() == 0) {
            holder.ivLike.setImageResource(R.drawable.ic_dianzan_grey_0211);
            holder.tvLikeNum.setTextColor(Color.parseColor("#757575"));
        } else {
            holder.ivLike.setImageResource(R.drawable.ic_dianzan_hong_0211);
            holder.tvLikeNum.setTextColor(Color.parseColor("#fe3432"));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.social_item_content)
        TextView tvContent;
        @BindView(R.id.social_item_likerl)
        RelativeLayout rlLike;
        @BindView(R.id.social_item_likeiv)
        ImageView ivLike;
        @BindView(R.id.social_item_likenum)
        TextView tvLikeNum;

        ViewHolder(View itemView, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
            super(itemView, itemClickListener, itemLongListener);
            ButterKnife.bind(this, itemView);
            rlLike.setOnClickListener(this);
        }
    }
}
