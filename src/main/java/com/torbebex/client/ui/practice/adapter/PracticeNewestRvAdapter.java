/*
 * Binds one newest-practice item into an item_practice_page_new row. The title and description are
 * always set, the label appears only when present, and an avatar strip with a count text appears
 * only when the item has icon URLs.
 */
package com.torbebex.client.ui.practice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.torbebex.client.R;
import com.torbebex.client.entity.practice.PracticeNewestBean;

import java.util.List;

public class PracticeNewestRvAdapter extends BaseQuickAdapter<PracticeNewestBean.DataBean, BaseViewHolder> {

    public PracticeNewestRvAdapter(@Nullable List<PracticeNewestBean.DataBean> data) {
        super(R.layout.item_practice_page_new, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PracticeNewestBean.DataBean item) {
        TextView mTvTitle = holder.getView(R.id.mTvTitle);
        TextView mTvLabel = holder.getView(R.id.mTvLabel);
        TextView mTvDesc = holder.getView(R.id.mTvDesc);
        DiscussionAvatarView mAvatarView = holder.getView(R.id.mAvatarView);
        TextView mTvCount = holder.getView(R.id.mTvCount);

        // Empty text is set rather than skipped, so a recycled row drops the previous item's
        // title; the description below follows the same rule.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvTitle.setText(item.getTitle());
        } else {
            mTvTitle.setText("");
        }

        // The label is hidden rather than emptied, so an item without one takes no space for it.
        if (!TextUtils.isEmpty(item.getLabel())) {
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(item.getLabel());
        } else {
            mTvLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getDesc())) {
            mTvDesc.setText(item.getDesc());
        } else {
            mTvDesc.setText("");
        }

        // A null or empty icon list hides both the avatars and the count. The count text comes
        // from clockDesc, not from the number of icons.
        if (null != item.getIcons() && item.getIcons().size() > 0) {
            mAvatarView.setVisibility(View.VISIBLE);
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(item.getClockDesc());
            // One avatar is added per icon URL, in list order, in place of a recycled row's.
            mAvatarView.removeAllViews();
            for (String url : item.getIcons()) {
                mAvatarView.addAvatar(url);
            }
        } else {
            mAvatarView.setVisibility(View.GONE);
            mTvCount.setVisibility(View.GONE);
        }
    }
}
