/*
 * Binds writing task cards: an optional picture loaded through ImageLoader, a tag image that
 * depends on whether video analysis text exists, an unread marker, a date line, the theme text and
 * a badge styled by the vip flag. Taps on rl_item are delivered as child clicks. Each branch sets
 * visibility and style in both directions so recycled rows do not keep stale state.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class WriteExpSubAdapter extends BaseQuickAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {

    public WriteExpSubAdapter(List<ReadExpDetailData.DataBean.ExperienceListBean> data) {
        super(R.layout.item_write_task_pic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReadExpDetailData.DataBean.ExperienceListBean item) {
        TextView mTvVip = helper.getView(R.id.mTvVip);
        ShadowRelativeLayout mBgVip = helper.getView(R.id.mBgVip);
        ImageView mIconVip = helper.getView(R.id.mIconVip);
        helper.addOnClickListener(R.id.rl_item);
        // A null or empty URL hides the picture view instead of loading anything.
        if (item.getImageUrl() != null && !TextUtils.isEmpty(item.getImageUrl())) {
            helper.setVisible(R.id.write_pic, true);
            ImageView view = helper.getView(R.id.write_pic);
            ImageLoader.getInstance().loadImage(view, item.getImageUrl());
        } else {
            helper.getView(R.id.write_pic).setVisibility(View.GONE);
        }

        // An empty analysis string selects the first tag drawable, and any non-empty one selects
        // the second.
        if (TextUtils.isEmpty(item.getVideoAnalysis())){
            helper.setImageResource(R.id.iv_video,R.drawable.tag_fanwen_0409);
        }else{
            helper.setImageResource(R.id.iv_video,R.drawable.tag_0409);
        }
        // The marker shows for any isRead value other than 1, including 0.
        helper.setVisible(R.id.iv_read,item.getIsRead() !=1);
        // A topicDate of 0 means no date, so the line is hidden; otherwise the date is formatted
        // as "yyyy-MM-dd" followed by a fixed suffix.
        if(item.getTopicDate()!=0){
            helper.setText(R.id.tv_date, TimeUtil.longToString(item.getTopicDate(), "yyyy-MM-dd")+" | 考试真题");
            helper.setVisible(R.id.tv_date,true);
        }else{
            helper.setVisible(R.id.tv_date,false);
        }
        helper.setText(R.id.write_content, item.getTheme());
        // Only isVip equal to 1 gets the badge text, colour, left logo, extra icon and drawable
        // background; any other value gets the plain text, white colour, a -1 left drawable
        // argument and a flat colour background.
        if (item.getIsVip() == 1) {
            mTvVip.setText("范文解析+结构指导");
            mTvVip.setTextColor(Color.parseColor("#ffffd7a4"));
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext,mTvVip,R.mipmap.bt_vip_logo);
            mIconVip.setVisibility(View.VISIBLE);
            mBgVip.setBackgroundResource(R.drawable.bg_vip_shape);
        } else {
            mTvVip.setText("范文解析+重点词汇");
            mTvVip.setTextColor(Color.parseColor("#FFFFFF"));
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext,mTvVip,-1);
            mIconVip.setVisibility(View.GONE);
            mBgVip.setBackgroundColor(Color.parseColor("#FF6B6B"));
        }
    }
}
