/*
 * Drives the post detail list: row 0 shows the post itself and every later row shows one comment.
 * getItemViewType maps position 0 to type 1. buildViewHolder turns type 1 into a TopViewHolder and
 * any other type into a comment ViewHolder, and bindView fills whichever holder arrives. The top
 * row reads only the DataGroupsBean given through setDataGroup, while comment rows read the
 * adapter's own items. Tapping a picture in the top row opens SocialPicDetailActivity through the
 * activity passed to the constructor.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.KnowCommentListData;
import com.torbebex.client.entity.social.KnowledgeCircleData;
import com.torbebex.client.ui.activity.social.SocialPicDetailActivity;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识圈帖子详情页 list
 */

public class KnowDetailCommentAdapter extends BaseMixtureAdapter {
    private String tag = KnowDetailCommentAdapter.class.getName();
    /**
     * Post shown in the top row and used to build the picture preview. It must be set before row 0
     * is bound or a picture is tapped, because both paths call its getters directly.
     */
    private KnowledgeCircleData.DataBean.DataGroupsBean dataGroup;

    /**
     * The activity is kept only for starting the picture preview. The listener goes to the base
     * adapter and reaches the top row's four clickable views.
     */
    public KnowDetailCommentAdapter(MvpBaseActivity activity, ItemClickListener listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * Only stores the post and does not notify the list. Rows already on screen keep their content
     * until they are bound again.
     */
    public void setDataGroup(KnowledgeCircleData.DataBean.DataGroupsBean dataGroup) {
        this.dataGroup = dataGroup;
    }

    @Override
    public void bindView(BaseViewHolder baseHolder, final int i) {
        // The branch is chosen by holder class, which buildViewHolder fixes from the view type.
        // Any holder that is not a TopViewHolder is cast to the comment ViewHolder.
        if (baseHolder instanceof TopViewHolder) {
            TopViewHolder holder = (TopViewHolder) baseHolder;
            holder.tvIntr.setText(dataGroup.getIntroduce());
            //列表内容展示
            if (dataGroup.getDataGroupImages() == null || !(dataGroup.getDataGroupImages().size() > 0)) {
                // With no image list, or an empty one, both the picture strip and the text view
                // that goes with it leave the layout entirely.
                holder.rvContentDisplay.setVisibility(View.GONE);
                holder.tvContentDisplay.setVisibility(View.GONE);
            }else {
                holder.rvContentDisplay.setVisibility(View.VISIBLE);
                holder.tvContentDisplay.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and picture adapter are built on every bind of
                // the top row. The strip therefore always shows the images of the current
                // dataGroup.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvContentDisplay.setLayoutManager(linearLayoutManager);
                // The picture adapter reports the tapped picture's position. openPicPreview uses
                // it as the index of the image to show first.
                KnowDetailPicAdapter knowDetailPicAdapter = new KnowDetailPicAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openPicPreview(position);
                    }
                });
                holder.rvContentDisplay.setAdapter(knowDetailPicAdapter);
                // The strip receives the DataGroupImagesBean list itself, and KnowDetailPicAdapter
                // casts each entry back to that type.
                knowDetailPicAdapter.update(dataGroup.getDataGroupImages());
            }

            //资料链接展示
            if (dataGroup.getFileUrl() != null && !TextUtils.isEmpty(dataGroup.getFileUrl())) {
                // A non-empty file URL shows the copy-link block and hides tvPostTeacher1.
                // Otherwise the block turns INVISIBLE, still taking its space, and tvPostTeacher1
                // appears.
                holder.rlCopyLink.setVisibility(View.VISIBLE);
                holder.tvPostTeacher1.setVisibility(View.GONE);
            } else {
                holder.rlCopyLink.setVisibility(View.INVISIBLE);
                holder.tvPostTeacher1.setVisibility(View.VISIBLE);
            }
        } else {
            ViewHolder holder = (ViewHolder) baseHolder;
            // Comment rows expect KnowCommentListData.DataBean items. The avatar, nickname and
            // text are written on every bind, so a reused holder does not keep a previous
            // comment's values.
            final KnowCommentListData.DataBean item = (KnowCommentListData.DataBean) getItem(i);
            GlideUtil.loadUrl(item.getUserIcon(), holder.ivCommentIcon);
            holder.tvCommentName.setText(item.getUserNickName());
            holder.tvCommentContent.setText(item.getContent());
        }

    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://上方
                // Type 1 inflates the top layout and passes the click listener, so its four
                // clickable views report taps.
                return new TopViewHolder(getView(R.layout.item_know_detail_top, parent), getItemClickListener());
            default:
                // Every other type becomes a comment row, and no click listener is passed to it.
                return new ViewHolder(getView(R.layout.item_know_detail_comment, parent));
        }
    }

    /**
     * 评论
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_comment_icon)
        RoundedImageView ivCommentIcon;
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.iv_user_vip)
        ImageView ivUserVip;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;

        /**
         * This constructor hands no listener to the base holder and attaches no click handler to
         * any view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 详情,图片
     */
    static class TopViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_post_teacher1)
        TextView tvPostTeacher1;
        @BindView(R.id.tv_copy_link)
        TextView tvCopyLink;
        @BindView(R.id.tv_post_teacher)
        TextView tvPostTeacher;
        @BindView(R.id.rl_copy_link)
        LinearLayout rlCopyLink;
        @BindView(R.id.tv_intr)
        TextView tvIntr;
        @BindView(R.id.rv_content_display)
        RecyclerView rvContentDisplay;
        @BindView(R.id.tv_post_comment)
        TextView tvPostComment;
        @BindView(R.id.tv_content_display)
        TextView tvContentDisplay;

        TopViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // The holder itself handles clicks on these four views and passes them on through
            // BaseViewHolder with the listener given above. Other views in the row, such as
            // tvIntr, get no handler.
            tvPostComment.setOnClickListener(this);
            tvPostTeacher1.setOnClickListener(this);
            tvCopyLink.setOnClickListener(this);
            tvPostTeacher.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the top row. For example, with three entries position 0 gives
        // 1, while positions 1 and 2 take the base adapter's type. Unless that type is also 1,
        // they reach buildViewHolder's default branch.
        if (position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Set once in the constructor. It is used only as the Context and launcher for the picture
     * preview.
     */
    private MvpBaseActivity activity;

    /**
     * Builds the preview intent from the current dataGroup. The extra "path" carries every image
     * URL in list order and "selected" carries picSize as the starting index. For example, with
     * three images and picSize 1, paths holds the three URLs and the preview starts at the second.
     */
    private void openPicPreview(int picSize) {
        Intent intent = new Intent(activity, SocialPicDetailActivity.class);
        List<String> paths = new ArrayList<>();
        for (int i=0;i<dataGroup.getDataGroupImages().size();i++){
            paths.add(dataGroup.getDataGroupImages().get(i).getImageUrl());
        }
        // The cast to ArrayList holds because paths was created as an ArrayList, and
        // putStringArrayListExtra takes that concrete type.
        intent.putStringArrayListExtra("path", (ArrayList) paths);
        intent.putExtra("selected", picSize);
        activity.startActivity(intent);
    }

}
