/*
 * Binds newest-content cards for the home page, one layout per item, each showing a title, a cover
 * image and a type icon chosen by whether the item has a video URL. Cards alternate their side
 * margins by the parity of the adapter position, so neighbouring items get mirrored spacing.
 */
package com.torbebex.client.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeNewestBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class HomePageNewRvAdapter extends BaseQuickAdapter<HomeNewestBean.DataBean, BaseViewHolder> {

    public HomePageNewRvAdapter(@Nullable List<HomeNewestBean.DataBean> data) {
        super(R.layout.item_home_page_new, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeNewestBean.DataBean item) {
        ShadowRelativeLayout mSrlRoot = helper.getView(R.id.mSrlRoot);
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ImageView mIvType = helper.getView(R.id.mIvType);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);

        if (!TextUtils.isEmpty(item.getTitle())){
            mTvTitle.setText(item.getTitle());
        }else {
            // Cleared so a recycled card doesn't show the previous item's title.
            mTvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getVideoUrl())){
            // A non-empty video URL picks the play icon; every other item gets the other icon.
            mIvType.setImageResource(R.mipmap.ic_newest_home_bofang);
        }else {
            mIvType.setImageResource(R.mipmap.ic_newest_home_wz);
        }
        ImageLoader.getInstance().loadImage(mIvCover,item.getCoverImage());

        // The cast requires the card root to be a direct child of the RecyclerView.
        RecyclerView.LayoutParams mSrlRootParams = (RecyclerView.LayoutParams) mSrlRoot.getLayoutParams();
        mSrlRootParams.topMargin = DensityUtil.dip2px(mContext, 5);
        mSrlRootParams.bottomMargin = DensityUtil.dip2px(mContext, 5);
        //左侧间隔
        if (helper.getAdapterPosition() % 2 == 0) {
            mSrlRootParams.leftMargin = DensityUtil.dip2px(mContext, 5);
            mSrlRootParams.rightMargin = DensityUtil.dip2px(mContext, 15);
        } else {
            mSrlRootParams.leftMargin = DensityUtil.dip2px(mContext, 15);
            mSrlRootParams.rightMargin = DensityUtil.dip2px(mContext, 5);
        }
        mSrlRoot.setLayoutParams(mSrlRootParams);
    }
}
