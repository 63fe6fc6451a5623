/*
 * Binds each homework assignment entry into a list row with a category tag, a numbered title, a
 * status line and, when checkMode is on, the check comment text and its attached files. The
 * category tag appears only on a row whose category differs from the previous row's, so
 * consecutive rows sharing a category show the tag just once, on the first of them. Rows whose
 * comment section is shown swap the status line for the tag.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

import java.util.List;

public class HomeworkAssignAdapter extends BaseQuickAdapter<UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData, BaseViewHolder> {

    /**
     * Read on every bind, so a change affects only rows bound after it.
     */
    public boolean checkMode;

    public HomeworkAssignAdapter(@Nullable List<UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData> data, boolean checkMode) {
        super(R.layout.item_homework_assign, data);
        this.checkMode = checkMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData item) {
        TextView mTypeText = helper.getView(R.id.mTypeText);
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView mTvStatus = helper.getView(R.id.mTvStatus);
        TextView mTvCheckContentTip = helper.getView(R.id.mTvCheckContentTip);
        TextView mTvCheckContent = helper.getView(R.id.mTvCheckContent);
        View mVCheckContentLine = helper.getView(R.id.mVCheckContentLine);
        NestedRecyclerView mRvCheckContentFile = helper.getView(R.id.mRvCheckContentFile);
        // Row views are recycled, so every comment view is hidden first. Without this reset, a row
        // could keep the comment of an item bound to it earlier.
        mTvCheckContentTip.setVisibility(View.GONE);
        mVCheckContentLine.setVisibility(View.GONE);
        mTvCheckContent.setVisibility(View.GONE);
        mRvCheckContentFile.setVisibility(View.GONE);
        //作业评语
        if (!TextUtils.isEmpty(item.getCheckContent()) && checkMode) {
            mTvCheckContentTip.setVisibility(View.VISIBLE);
            mVCheckContentLine.setVisibility(View.VISIBLE);
            mTvCheckContent.setVisibility(View.VISIBLE);
            mTvCheckContent.setText(item.getCheckContent());
        }
        //作业评语文件
        if (!item.getCheckContentFileChildList().isEmpty() && checkMode) {
            mTvCheckContentTip.setVisibility(View.VISIBLE);
            mVCheckContentLine.setVisibility(View.VISIBLE);
            mRvCheckContentFile.setVisibility(View.VISIBLE);
            HomeworkQuestionAdapter.setupFileList(mRvCheckContentFile, item.getCheckContentFileChildList(), false, null, null);
        }
        // The previous item is fetched by adapter position so its category can be compared; the
        // row at position 0 has none.
        UserWorkDetailData.DataBean.WorkQueryListBean.UserWorkReserveData lastItem = null;
        if (helper.getAdapterPosition() > 0) {
            lastItem = getItem(helper.getAdapterPosition() - 1);
        }
        mTypeText.setText(item.getCategory());
        // An empty colour is replaced by a default and written back into the item. The colour must
        // be six hex digits without '#'. For example, "ed614e" becomes "#33ed614e" for the
        // background, an #AARRGGBB value with alpha 0x33, and "#ed614e" for the opaque text.
        if (TextUtils.isEmpty(item.getPostsColour())) {
            item.setPostsColour("ed614e");
        }
        ((GradientDrawable) mTypeText.getBackground()).setColor(Color.parseColor(String.format("#33%s", item.getPostsColour())));
        mTypeText.setTextColor(Color.parseColor(String.format("#%s", item.getPostsColour())));
        // Since && binds tighter than ||, this reads as (non-empty category at position 0) or
        // (non-empty category that differs from the previous row's). With categories A, A, B, the
        // tag shows on rows 0 and 2.
        if (!TextUtils.isEmpty(item.getCategory()) && helper.getAdapterPosition() == 0
                || (lastItem != null && !TextUtils.isEmpty(item.getCategory()) && !item.getCategory().equals(lastItem.getCategory()))) {
            mTypeText.setVisibility(View.VISIBLE);
        } else {
            mTypeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            // Sort is zero-based, so sort 0 is shown as "1、" followed by the title.
            mTvTitle.setText((item.getSort() + 1) + "、" + item.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Status 0 gets the first tip with its icon in red. Any other value gets the second tip in
        // grey.
        if (item.getStatus() == 0) {
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvStatus, R.mipmap.ic_homework_wzd);
            mTvStatus.setText(R.string.homework_item_assign_tip_1);
            mTvStatus.setTextColor(Color.parseColor("#FF656F"));
        } else {
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvStatus, R.mipmap.ic_homework_yzd);
            mTvStatus.setText(R.string.homework_item_assign_tip_2);
            mTvStatus.setTextColor(Color.parseColor("#BFBFBF"));
        }
        // The tip's visibility, set by the comment blocks above, shows whether the comment section
        // is open, so this check must run after them. When it is open, the tag is forced visible
        // even for a repeated category, and the status is hidden.
        if (mTvCheckContentTip.getVisibility() == View.VISIBLE) {
            mTypeText.setVisibility(View.VISIBLE);
            mTvStatus.setVisibility(View.GONE);
        } else {
            mTvStatus.setVisibility(View.VISIBLE);
        }
    }
}
