/*
 * Binds newest-course cards for the home page: title, label, description, a formatted date and a
 * tutor portrait, with each card sized to a fixed share of the screen width. Objects can be made
 * only through the protected no-argument constructor, so only by subclasses or by code in the same
 * package.
 */
package com.torbebex.client.ui.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 首页最新课程 adapter
 */
public class HomePageNewestCourseAdapter extends BaseQuickAdapter<HomeNewestCourseBean.DataBean,BaseViewHolder> {


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeNewestCourseBean.DataBean item) {
        ShadowRelativeLayout mSrlRoot = helper.getView(R.id.mSrlRoot);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        RoundedImageView mIcon = helper.getView(R.id.mIcon);
        TextView mTvLabel = helper.getView(R.id.mTvLabel);
        TextView mTvDate = helper.getView(R.id.mTvDate);
        TextView mTvDesc = helper.getView(R.id.mTvDesc);

        //title
        if (!TextUtils.isEmpty(item.getTitle())){
            mTvTitle.setText(item.getTitle());
        }else {
            mTvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getLabel())){
            mTvLabel.setText(item.getLabel());
        }else {
            mTvLabel.setText("");
        }

        if (!TextUtils.isEmpty(item.getDesc())){
            mTvDesc.setText(item.getDesc());
        }else {
            // Each text field is reset to empty when missing, since recycled holders would
            // otherwise keep old text.
            mTvDesc.setText("");
        }


        // The raw date always goes through TimeUtil.getHomeCourseDate, with no empty check here.
        mTvDate.setText(TimeUtil.getHomeCourseDate(item.getDate()));

        //导师头像
        ImageLoader.getInstance().loadImage(mIcon,
                item.getPortrait(),
                R.drawable.default_headimg,
                R.drawable.default_headimg);

        //宽度
        RecyclerView.LayoutParams mSrlRootParams = (RecyclerView.LayoutParams) mSrlRoot.getLayoutParams();
        // Cards take 73.6% of the screen width: 0.736 × 1080 = 794.88, truncated to 794 px.
        mSrlRootParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.736);
        mSrlRoot.setLayoutParams(mSrlRootParams);
    }

    protected HomePageNewestCourseAdapter() {
        // Passes 0 as the layout resource id to the base adapter.
        super(0);
    }

}
