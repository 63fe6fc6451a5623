/*
 * Binds one section row in a test's list: the title, an optional difficulty badge, a completion
 * tag and a collect icon. The title's left margin follows the badge, so the title sits flush left
 * when the badge is hidden.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionListData;

import java.util.List;

public class TabItemRvListAdapter extends BaseQuickAdapter<NewSectionListData.DataBean.TestsBean.SectionsBean, BaseViewHolder> {

    public TabItemRvListAdapter(@Nullable List<NewSectionListData.DataBean.TestsBean.SectionsBean> data) {
        super(R.layout.item_read_practicelist1, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewSectionListData.DataBean.TestsBean.SectionsBean item) {
        TextView mReadPracticeTitleTv = helper.getView(R.id.read_practice_title);
        TextView mTvDiff = helper.getView(R.id.tv_diff);
        TextView mReadTag1Tv = helper.getView(R.id.read_tag1);
        ImageView mReadCollectIv = helper.getView(R.id.read_collect_iv);
        //title
        if (!TextUtils.isEmpty(item.getOfferTitle())) {
            mReadPracticeTitleTv.setText(item.getOfferTitle());
        } else {
            // Without an offer title, the row falls back to a string formatted with the section
            // number.
            mReadPracticeTitleTv.setText(mContext.getString(R.string.ielts_main_list_tip_2, item.getSectionNum()));
        }
        //level
        if (item.getLevel() != 0) {
            mTvDiff.setVisibility(View.VISIBLE);
            // Level 0 hides the badge; levels 1, 2 and 3 each set their own text, background and
            // text colour.
            switch (item.getLevel()) {
                case 1:
                    mTvDiff.setText(R.string.ielts_main_list_level_1);
                    mTvDiff.setBackgroundResource(R.drawable.bg_item_jianya_list_easily);
                    mTvDiff.setTextColor(Color.parseColor("#3E79EE"));
                    break;
                case 2:
                    mTvDiff.setText(R.string.ielts_main_list_level_2);
                    mTvDiff.setBackgroundResource(R.drawable.bg_item_jianya_list_medium);
                    mTvDiff.setTextColor(Color.parseColor("#F7942F"));
                    break;
                case 3:
                    mTvDiff.setText(R.string.ielts_main_list_level_3);
                    mTvDiff.setBackgroundResource(R.drawable.bg_item_jianya_list_diff);
                    mTvDiff.setTextColor(Color.parseColor("#FF616C"));
                    break;
            }
        } else {
            mTvDiff.setVisibility(View.GONE);
        }
        //是否已读
        if (item.isOver()) {
            // Completed sections get grey tag text and one tip string; others get the other tip
            // string in the main theme colour.
            mReadTag1Tv.setText(R.string.shadow_reading_sub_list_tip_1);
            mReadTag1Tv.setTextColor(Color.parseColor("#B1B1B1"));
            mReadTag1Tv.setBackgroundResource(R.drawable.bg_detail_listen_unread);
        } else {
            mReadTag1Tv.setText(R.string.shadow_reading_sub_list_tip_2);
            // Context.getColor needs API level 23 or higher.
            mReadTag1Tv.setTextColor(mContext.getColor(R.color.main));
            mReadTag1Tv.setBackgroundResource(R.drawable.bg_detail_listen_read);
        }
        //是否收藏
        if (item.isIsCollect()) {
            mReadCollectIv.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the collect icon takes no space on uncollected rows.
            mReadCollectIv.setVisibility(View.GONE);
        }

        // Reads the badge visibility set above, so this must stay after the level block: it gives
        // a 5dp gap next to a visible badge and none otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mReadPracticeTitleTv.getLayoutParams();
        if (mTvDiff.getVisibility() == View.VISIBLE) {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 5);
        } else {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
        }
        mReadPracticeTitleTv.setLayoutParams(layoutParams);
    }
}
