/*
 * Fills the horizontal picture strip in the post's top row. Each row casts its data entry to
 * DataGroupImagesBean and loads its URL into the image. It then forces a fixed size and crop and
 * sets the outer layout's margins by position. The whole item is clickable and reports taps
 * through the listener given to the constructor.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.KnowledgeCircleData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * 知识圈帖子详情页 Pic list
 */

public class KnowDetailPicAdapter extends BaseAdapter {
    private String tag = KnowDetailPicAdapter.class.getName();

    public KnowDetailPicAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Every holder here comes from buildViewHolder as this class's ViewHolder, so the cast
        // holds.
        bindPic((ViewHolder) holder, position);
    }

    protected void bindPic(ViewHolder holder, int i) {
        // Entries must be DataGroupImagesBean objects, which is how KnowDetailCommentAdapter
        // supplies them. Any other type throws ClassCastException.
        final KnowledgeCircleData.DataBean.DataGroupsBean.DataGroupImagesBean item = (KnowledgeCircleData.DataBean.DataGroupsBean.DataGroupImagesBean) getData().get(i);
        GlideUtil.loadUrl(item.getImageUrl(), holder.ivPic);
        // The image's layout params must be LinearLayout.LayoutParams, so its parent has to be a
        // LinearLayout. The same params object is resized and then set back.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivPic.getLayoutParams();
        // Sizes are given in dp and turned into pixels for the current screen. Each picture is
        // therefore 90 dp wide and 95 dp high, whatever the image's own size.
        layoutParams.height = DensityUtil.dip2px(getContext(), 95);
        layoutParams.width = DensityUtil.dip2px(getContext(), 90);
        // CENTER_CROP fills the fixed box and cuts off whichever sides of the image overflow its
        // 90 by 95 dp shape.
        holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Setting the params back applies the new size. Holders are reused, so the size and the
        // margins below are written on every bind, not only when the holder is made.
        holder.ivPic.setLayoutParams(layoutParams);
        // Only the first picture gets a 25 dp left and 15 dp right margin. Other positions get back
        // the layout's zero margins.
        if (i == 0) {
            ((RecyclerView.LayoutParams) holder.rlPic.getLayoutParams()).setMargins(DensityUtil.dip2px(getContext(), 25),0,DensityUtil.dip2px(getContext(), 15),0);
        } else {
            ((RecyclerView.LayoutParams) holder.rlPic.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; viewType is not read.
        return new ViewHolder(getView(R.layout.item_know_pic, parent), getItemClickListener());
    }

    /**
     * 详情,图片
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.rl_pic)
        ShadowLinearLayout rlPic;

        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // The whole item is the click target. The holder itself handles the tap and passes it
            // on through BaseViewHolder with the adapter's listener.
            view.setOnClickListener(this);
        }
    }

}
