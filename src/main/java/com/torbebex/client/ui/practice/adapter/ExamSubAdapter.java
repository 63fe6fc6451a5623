/*
 * Binds one exam item into an item_exam_sub row: a section label from the item's type, an optional
 * tag icon, the name, a completion label, an optional image and the exam date. Each view is set on
 * both branches of its condition because rows are recycled, and the writing case can change
 * settings made earlier in the same call, so the order of steps matters.
 */
package com.torbebex.client.ui.practice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.practice.ExamBean;

import java.util.List;

public class ExamSubAdapter extends BaseQuickAdapter<ExamBean.DataBean, BaseViewHolder> {
    public ExamSubAdapter(@Nullable List<ExamBean.DataBean> data) {
        super(R.layout.item_exam_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExamBean.DataBean item) {
        TextView mTvType = holder.getView(R.id.mTvType);
        TextView mTvDate = holder.getView(R.id.mTvDate);
        TextView mTvComplete = holder.getView(R.id.mTvComplete);
        TextView mTvName = holder.getView(R.id.mTvName);
        ImageView mIvImg = holder.getView(R.id.mIvImg);
        ImageView mIvTag = holder.getView(R.id.mIvTag);
        // One line is the default and the writing case raises it to four. The reset stops a
        // recycled writing row's limit from carrying over to other types.
        mTvName.setMaxLines(1);
        // The answer-analysis icon is set first. For writing items the check below can swap in
        // another icon, so a writing item with reference text or guidance shows that icon even if
        // it also has analysis.
        if (item.getHaveAnswerAnalysis() == 1){
            mIvTag.setVisibility(View.VISIBLE);
            mIvTag.setImageResource(R.mipmap.ic_exam_dajx);
        }else{
            mIvTag.setVisibility(View.GONE);
        }
        switch (item.getType()) {
            case 4:
                mTvType.setText("阅读");
                break;
            case 3:
                mTvType.setText("听力");
                break;
            case 1:
                mTvType.setText("口语");
                break;
            case 2:
                mTvName.setMaxLines(4);
                // Part 1 and part 2 get their own labels; a missing part or any other part falls
                // back to the general writing label.
                if (!TextUtils.isEmpty(item.getPart()) && "1".equals(item.getPart())) {
                    mTvType.setText("小作文");
                } else if (!TextUtils.isEmpty(item.getPart()) && "2".equals(item.getPart())) {
                    mTvType.setText("大作文");
                } else {
                    mTvType.setText("写作");
                }
                if (!TextUtils.isEmpty(item.getReferenceExample()) || !TextUtils.isEmpty(item.getGuidance())) {
                    mIvTag.setVisibility(View.VISIBLE);
                    mIvTag.setImageResource(R.mipmap.ic_exam_fwzd);
                }
                break;
        }

        if (!TextUtils.isEmpty(item.getName())) {
            mTvName.setText(item.getName());
        } else {
            mTvName.setText("");
        }

        if (item.getCompletion() == 1) {
            mTvComplete.setText("完整");
        } else {
            mTvComplete.setText("不完整");
        }


        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) mTvName.getLayoutParams();
        // The name's left margin is 10dp when the image shows and 0 when the image is gone, so the
        // name starts at the row edge when there is no image.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            mIvImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(mIvImg, item.getImageUrl());
            nameParams.leftMargin = DensityUtil.dip2px(mContext, 10);
        } else {
            mIvImg.setVisibility(View.GONE);
            nameParams.leftMargin = DensityUtil.dip2px(mContext, 0);
        }
        mTvName.setLayoutParams(nameParams);

        // A topicDate of 0 clears the date. Any other value is formatted as yyyy-MM-dd and placed
        // before the fixed suffix.
        if (item.getTopicDate() != 0) {
            mTvDate.setText(String.format("%s考试真题", TimeUtil.longToString(item.getTopicDate(), "yyyy-MM-dd")));
        } else {
            mTvDate.setText("");
        }
    }
}
