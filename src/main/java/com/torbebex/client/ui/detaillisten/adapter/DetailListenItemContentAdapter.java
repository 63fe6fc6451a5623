/*
 * Binds each theme entry into a numbered row with its title, a count, a circular progress and a
 * percentage. The done icon shows only when the percentage string is exactly "100". The finish and
 * total counts come from the item's daily practice data and default to 0 when it is absent.
 */
package com.torbebex.client.ui.detaillisten.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.widgets.CircularProgressView;

import java.util.List;

public class DetailListenItemContentAdapter extends BaseQuickAdapter<RightDetailListenData.DataBean.ThemeListBean, BaseViewHolder> {
    public DetailListenItemContentAdapter(List<RightDetailListenData.DataBean.ThemeListBean> data) {
        super(R.layout.item_detail_listen_content_type, data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final RightDetailListenData.DataBean.ThemeListBean item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.mTitle, item.getTitle());
        } else {
            helper.setText(R.id.mTitle, "");
        }
        CircularProgressView mCirclePro = helper.getView(R.id.mCirclePro);
        TextView mTvProgress = helper.getView(R.id.mTvProgress);
        TextView mTvCount = helper.getView(R.id.mTvCount);
        TextView mTvNum = helper.getView(R.id.mTvNum);
        ImageView mIvDone = helper.getView(R.id.mIvDone);
        // Numbering starts at 1 from the adapter position, which also counts any header rows the
        // adapter holds.
        mTvNum.setText(String.valueOf(helper.getAdapterPosition() + 1));
        int childDone = 0, childTotal = 0, shownTotal = 0;
        if (item.getDailyPracticeFinish() != null) {
            childDone = item.getDailyPracticeFinish().getFinishNum();
            childTotal = item.getDailyPracticeFinish().getTotalNum();
            // shownTotal keeps the real total for display, while childTotal is raised to at least
            // 1. This keeps the circle's max above 0 and keeps the division below from dividing by
            // zero, so 0 of 0 shows a total of 0 against a max of 1.
            shownTotal = childTotal;
            childTotal = Math.max(childTotal, 1);
        }

        mTvCount.setText(mContext.getString(R.string.shadow_reading_list_sub_tip_5, shownTotal));
        mCirclePro.setMaxProgress(childTotal);
        mCirclePro.setProgress(childDone);
        String percent = "0";
        // With nothing finished the percent stays "0". For 4 of 5, the value 80.0 is passed to
        // round_down.
        if (childDone != 0) {
            float proF = ((float) childDone / (float) childTotal) * 100;
            percent = StringUtils.round_down(String.valueOf(proF), 0);
        }
        if ("100".equals(percent)) {
            mIvDone.setVisibility(View.VISIBLE);
        } else {
            mIvDone.setVisibility(View.GONE);
        }
        // The percentage text is set after the done-icon check, so both always reflect the same
        // string.
        mTvProgress.setText(percent);
        helper.addOnClickListener(R.id.rl_item);
    }


}
