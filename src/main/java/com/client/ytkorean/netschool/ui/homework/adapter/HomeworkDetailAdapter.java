/*
 * Binds one day's homework entries into list rows showing the work name, the lesson or course it
 * belongs to, a deadline line and a two-state status badge. A lesson name takes precedence over a
 * course name, each with its own icon and format string. When both are empty, a generic string is
 * shown.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;

import java.util.List;

public class HomeworkDetailAdapter extends BaseQuickAdapter<UserDayWorkData.DataBean, BaseViewHolder> {

    public HomeworkDetailAdapter(List<UserDayWorkData.DataBean> data) {
        super(R.layout.item_homework_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDayWorkData.DataBean item) {
        TextView mTvStatus = helper.getView(R.id.mTvStatus);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView mTvClassName = helper.getView(R.id.mTvClassName);
        TextView mTvTime = helper.getView(R.id.mTvTime);
        ImageView mIvClassName = helper.getView(R.id.mIvClassName);
        // An empty name clears the text so a recycled row does not keep an earlier title.
        if (!TextUtils.isEmpty(item.getWorkName())) {
            mTvTitle.setText(item.getWorkName());
        } else {
            mTvTitle.setText("");
        }
        // An item with both a lesson and a course name shows only the lesson, with the chapter
        // icon.
        if (!TextUtils.isEmpty(item.getLessonName())) {
            mIvClassName.setImageResource(R.mipmap.ic_homework_zhangjie);
            mTvClassName.setText(mContext.getString(R.string.homework_detail_tip_10, item.getLessonName()));
        } else if (!TextUtils.isEmpty(item.getCourseName())) {
            mIvClassName.setImageResource(R.mipmap.ic_homework_kecheng);
            mTvClassName.setText(mContext.getString(R.string.homework_detail_tip_1, item.getCourseName()));
        } else {
            mIvClassName.setImageResource(R.mipmap.ic_homework_kecheng);
            mTvClassName.setText(mContext.getString(R.string.homework_detail_tip_11));
        }
        // Without a deadline the plain default text is used. With one, the deadline is formatted
        // into tip_2, and status 6 appends tip_12. Status 6 with no deadline therefore gets no
        // suffix.
        String time = mContext.getString(R.string.homework_detail_tip_3);
        if (!TextUtils.isEmpty(item.getDeadline())) {
            time = mContext.getString(R.string.homework_detail_tip_2, item.getDeadline());
            if (item.getStatus() == 6) {
                time += mContext.getString(R.string.homework_detail_tip_12);
            }
        }
        mTvTime.setText(time);
        // Statuses 1, 2 and 6 share the green badge and tip_2. Every other status, including 0,
        // falls to the blue badge and tip_1.
        if (item.getStatus() == 1 || item.getStatus() == 2 || item.getStatus() == 6) {
            mTvStatus.setText(R.string.homework_item_detail_tip_2);
            mTvStatus.setTextColor(Color.parseColor("#55D272"));
            mTvStatus.setBackgroundResource(R.drawable.bg_homework_2);
        } else {
            mTvStatus.setText(R.string.homework_item_detail_tip_1);
            mTvStatus.setTextColor(Color.parseColor("#5E7EFF"));
            mTvStatus.setBackgroundResource(R.drawable.bg_homework_1);
        }
    }
}
