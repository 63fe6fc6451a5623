/*
 * Lists the message-area size options as percentage tiles, picks an icon per value and highlights
 * the tile whose value equals mSelectedArea. setSelectedArea stores the selection and redraws
 * every row; writing the public field directly does not trigger a redraw.
 */
package com.client.ytkorean.netschool.ui.livecourse.bottombar;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class MsgSettingAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public int mSelectedArea;

    public MsgSettingAdapter(List<Integer> mMsAreaSettingList) {
        super(R.layout.item_live_course_dialog_msg_setting,mMsAreaSettingList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer item) {
        ShadowRelativeLayout srIcon = helper.getView(R.id.mSrIcon);
        ImageView mIvIcon = helper.getView(R.id.mIvIcon);
        TextView mTvAreaPb = helper.getView(R.id.mTvAreaPb);
        // A value of 75 is shown as "75%".
        mTvAreaPb.setText(String.valueOf(item)+"%");
        // Both sides unbox to int, so this compares values, not Integer identity.
        if (mSelectedArea==item){
            srIcon.setBorderColor(Color.parseColor("#F94D75"));
            mTvAreaPb.setTextColor(Color.parseColor("#F94D75"));
        }else {
            srIcon.setBorderColor(Color.TRANSPARENT);
            mTvAreaPb.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Only 100, 75, 50 and 25 have icons; any other value leaves whatever icon the recycled
        // row showed before.
        if (item==100){
            mIvIcon.setImageResource(R.mipmap.ic_live_area_100);
        }else if (item==75){
            mIvIcon.setImageResource(R.mipmap.ic_live_area_75);
        }else if (item==50){
            mIvIcon.setImageResource(R.mipmap.ic_live_area_50);
        }else if (item==25){
            mIvIcon.setImageResource(R.mipmap.ic_live_area_25);
        }
    }


    public void setSelectedArea(int selectedArea) {
        mSelectedArea = selectedArea;
        notifyDataSetChanged();
    }
}
