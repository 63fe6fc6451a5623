/*
 * Adapts course summaries to list items: name, feature text, background image, participant avatars
 * and a learner count. It works in either a horizontal or a vertical item layout, depending on
 * which constructor is used. Row taps are reported as child clicks on the rl_item view, for
 * whatever OnItemChildClickListener the host attaches.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

import java.util.List;

public class ClassesTopAdapter extends BaseQuickAdapter<ClassesTopBean.DataBean, BaseViewHolder> {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.head_container)
    DiscussionAvatarView headContainer;
    @BindView(R.id.mPeople)
    TextView mPeople;
    @BindView(R.id.mCommit)
    TextView mCommit;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassesTopBean.DataBean item) {
        bindItem(helper, item);
    }

    public ClassesTopAdapter(List<ClassesTopBean.DataBean> data) {
        super(R.layout.item_classes_top_video, data);
    }

    /**
     * This constructor always inflates item_classes_top_video_verical, whatever int is passed.
     */
    public ClassesTopAdapter(List<ClassesTopBean.DataBean> data, int layoutResId) {
        super(R.layout.item_classes_top_video_verical, data);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ClassesTopBean.DataBean item) {
        holder.setText(R.id.mTitle, item.getName());
        holder.setText(R.id.mDesc, item.getFeature());
        ImageLoader.from(mContext).loadImage(holder.getView(R.id.mBackGroud), item.getImgUrl());
        ((DiscussionAvatarView) holder.getView(R.id.head_container)).setAvatarList(item.getUserIcons());
        // The participation count is shown with the suffix "人已学" ("people have studied"), e.g. 120
        // becomes "120人已学".
        holder.setText(R.id.mPeople, item.getParticipation() + "人已学");
        // Registering rl_item sends taps on the whole row through the adapter's item-child click
        // callback and not through an item click.
        holder.addOnClickListener(R.id.rl_item);
    }
}
