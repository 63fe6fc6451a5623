/*
 * Binds one reading-section row: a title with a numbered fallback, a finished or unfinished status
 * tag, a collection icon, an optional exam-date label and an optional answer-analysis tag. It then
 * adjusts the title and divider margins according to which optional labels are visible and whether
 * the difficulty view is shown. Finally it writes the changed layout params back.
 */
package com.torbebex.client.ui.experience.adapter;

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
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.ReadPracticeData;

import java.util.List;

public class ReadExpListSubAdapter extends BaseQuickAdapter<ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean, BaseViewHolder> {

    public ReadExpListSubAdapter(@Nullable List<ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean> data) {
        super(R.layout.item_read_practicelist1, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReadPracticeData.DataBean.CategoryTestDomainsBean.SectionNumDomainListBean item) {
        TextView title = helper.getView(R.id.read_practice_title);
        TextView mTvDiff = helper.getView(R.id.tv_diff);
        ImageView collectView = helper.getView(R.id.read_collect_iv);
        TextView statusView = helper.getView(R.id.read_tag1);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvAnalysis = helper.getView(R.id.mTvAnalysis);
        View mVLine = helper.getView(R.id.mVLine);

        if (!TextUtils.isEmpty(item.getSectionTitle())) {
            title.setText(item.getSectionTitle());
        } else {
            title.setText(mContext.getString(R.string.experience_read_tip_3, item.getSectionNum()));
        }
        // isOver chooses among the two status strings, colours and backgrounds; both branches set
        // all three, so recycled rows never mix styles.
        if (item.isOver()) {
            statusView.setText(R.string.shadow_reading_sub_list_tip_1);
            statusView.setTextColor(Color.parseColor("#B1B1B1"));
            statusView.setBackgroundResource(R.drawable.bg_detail_listen_unread);
        } else {
            statusView.setText(R.string.shadow_reading_sub_list_tip_2);
            statusView.setTextColor(mContext.getColor(R.color.main));
            statusView.setBackgroundResource(R.drawable.bg_detail_listen_read);
        }
        if (item.isCollection()) {
            collectView.setVisibility(View.VISIBLE);
        } else {
            collectView.setVisibility(View.GONE);
        }
        // A topicDate of 0 means no date; otherwise the date is formatted as yyyy-MM-dd and
        // followed by a fixed suffix.
        if (item.getTopicDate() != 0) {
            mTvDate.setText(String.format("%s考试真题", TimeUtil.longToString(item.getTopicDate(), "yyyy-MM-dd")));
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Only the value 1 shows the analysis tag; any other value hides it.
        if (item.getHaveAnswerAnalysis() == 1) {
            mTvAnalysis.setVisibility(View.VISIBLE);
        } else {
            mTvAnalysis.setVisibility(View.GONE);
        }

        ConstraintLayout.LayoutParams lineLp = (ConstraintLayout.LayoutParams) mVLine.getLayoutParams();
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        // The compact margins apply only when neither label shows. topicDate 0 with analysis 0
        // gives 14dp for both the title and the divider; a non-zero date or analysis 1 gives the
        // title 30dp and the divider 10dp.
        if (item.getTopicDate() == 0 && item.getHaveAnswerAnalysis() != 1) {
            titleLp.topMargin = DensityUtil.dip2px(mContext, 14);
            lineLp.topMargin = DensityUtil.dip2px(mContext, 14);
        } else {
            titleLp.topMargin = DensityUtil.dip2px(mContext, 30);
            lineLp.topMargin = DensityUtil.dip2px(mContext, 10);
        }
        // This adapter never changes mTvDiff, so its visibility comes from the layout; the title
        // gets a 5dp left gap only while it is visible.
        if (mTvDiff.getVisibility() == View.VISIBLE) {
            titleLp.leftMargin = DensityUtil.dip2px(mContext, 5);
        } else {
            titleLp.leftMargin = DensityUtil.dip2px(mContext, 0);
        }
        // The params are changed in place, and setting them back makes the views lay out again
        // with the new margins.
        title.setLayoutParams(titleLp);
        mVLine.setLayoutParams(lineLp);
    }
}
