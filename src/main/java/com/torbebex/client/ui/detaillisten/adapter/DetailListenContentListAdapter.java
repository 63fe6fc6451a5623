/*
 * Binds each practice-category entry into a list row that shows its cover, genre title, total
 * count and a progress state. convert picks one of four displays for each row. A matching
 * EXERCISE_LAST_ID shows a last-practised tip, equal practised and total counts show the tip_4
 * text with the done icon, and two non-zero counts show a circular progress with a percentage.
 * Every other case shows no progress views.
 */
package com.torbebex.client.ui.detaillisten.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.widgets.CircularProgressView;

import java.util.List;

public class DetailListenContentListAdapter extends BaseQuickAdapter<DetailListenContentBean.DataBean, BaseViewHolder> {

    public DetailListenContentListAdapter(List<DetailListenContentBean.DataBean> data) {
        // Every row uses the single layout item_detail_listen_content_left.
        super(R.layout.item_detail_listen_content_left, data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final DetailListenContentBean.DataBean item) {
        if (!TextUtils.isEmpty(item.getCoverPicture())) {
            ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.mCover), item.getCoverPicture());
        }

        if (!TextUtils.isEmpty(item.getGenre())) {
            helper.setText(R.id.mTitle, item.getGenre());
        } else {
            helper.setText(R.id.mTitle, "");
        }
        CircularProgressView mCirclePro = helper.getView(R.id.mCirclePro);
        TextView mTvProgress = helper.getView(R.id.mTvProgress);
        TextView mCount = helper.getView(R.id.mCount);
        TextView mLabel = helper.getView(R.id.mLabel);
        TextView mTvLastTip = helper.getView(R.id.mTvLastTip);
        // Both counts stay 0 when the item has no daily practice data, which makes them equal and
        // selects the equal-counts branch below.
        int practicedNum = 0;
        int totalNum = 0;
        if (item.getDailyPracticeFinish() != null) {
            practicedNum = item.getDailyPracticeFinish().getPracticedNum();
            totalNum = item.getDailyPracticeFinish().getTotalNum();
        }
        // The label shows the total even in the last-practised case, and shows 0 when there is no
        // practice data.
        mLabel.setText(mContext.getString(R.string.shadow_reading_list_sub_tip_1, totalNum));
        // The stored value is compared with the genre string. On a match the tip replaces every
        // progress view, and an empty stored value never matches.
        if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().getNotClear("EXERCISE_LAST_ID", "")) && ((String) SharedPreferenceUtil.getInstance().getNotClear("EXERCISE_LAST_ID", "")).equals(item.getGenre())) {
            mTvLastTip.setVisibility(View.VISIBLE);
            mCirclePro.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            mCount.setVisibility(View.GONE);
        } else {
            mTvLastTip.setVisibility(View.GONE);
            // Equal counts, including 0 of 0, show the fixed tip_4 text with the done icon and
            // hide the circle and the percentage.
            if (practicedNum == totalNum) {
                mCount.setText(R.string.shadow_reading_list_sub_tip_4);
                mCount.setVisibility(View.VISIBLE);
                mCirclePro.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCount, R.mipmap.ic_shadow_done_bg);
            } else if (practicedNum != 0 && totalNum != 0) {
                mCirclePro.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.VISIBLE);
                mCirclePro.setMaxProgress(totalNum);
                mCirclePro.setProgress(practicedNum);
                // For 3 of 8 this gives 37.5, which reaches round_down as the string "37.5" with 0
                // as its second argument.
                float proF = ((float) practicedNum / (float) totalNum) * 100;
                mTvProgress.setText(StringUtils.round_down(String.valueOf(proF), 0));
                mCount.setText(mContext.getString(R.string.shadow_reading_list_sub_tip_2, practicedNum));
                TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mCount, -1);
            } else {
                mCirclePro.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
                mCount.setVisibility(View.GONE);
            }
        }
        // Registers rl_item so that taps on it reach the base adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_item);
    }


}
