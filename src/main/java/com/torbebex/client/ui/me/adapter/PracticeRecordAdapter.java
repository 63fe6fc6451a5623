/*
 * Renders a practice history list in which each row shows a title, a date header and a body chosen
 * by recordType. convert first hides every optional Group and resets the question padding. It then
 * compares the row's createTime with the previous item in getData() to decide whether the date
 * header appears. Last, it reveals only the groups that the record type needs.
 */
package com.torbebex.client.ui.me.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.PracticeRecordData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PracticeRecordAdapter extends BaseQuickAdapter<PracticeRecordData.DataBean, BaseViewHolder> {
    public String tag = PracticeRecordAdapter.class.getSimpleName();

    public PracticeRecordAdapter(List<PracticeRecordData.DataBean> data) {
        super(R.layout.item_practice_record, data);
    }

    /**
     * Builds a short duration from whole seconds, using ` after minutes and `` after seconds: 125
     * gives 2`5``, 60 gives 1`, and 0 gives an empty string.
     */
    private String formatMinutesSeconds(int seconds) {
        String desc = "";
        int minute = seconds / 60; // 计算分钟
        int second = seconds % 60; // 计算剩余秒数

        if (minute > 0) {
            desc += (minute + "`");
        }
        if (second != 0) {
            desc = desc + second + "``";
        }

        return desc;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PracticeRecordData.DataBean dataBean) {

        TextView mTvDate = baseViewHolder.getView(R.id.mTvDate);
        TextView mTvTitle = baseViewHolder.getView(R.id.mTvTitle);
        Group mTypeSection = baseViewHolder.getView(R.id.mTypeSection);
        Group mTypeSection2 = baseViewHolder.getView(R.id.mTypeSection2);
        TextView mTvAccuracy = baseViewHolder.getView(R.id.mTvAccuracy);
        TextView mTvTime = baseViewHolder.getView(R.id.mTvTime);

        Group mTypeSpeakSent1 = baseViewHolder.getView(R.id.mTypeSpeakSent1);
        Group mTypeSpeakSent2 = baseViewHolder.getView(R.id.mTypeSpeakSent2);
        Group mTypeSpeakSent3 = baseViewHolder.getView(R.id.mTypeSpeakSent3);
        Group mTypeSpeakSent4 = baseViewHolder.getView(R.id.mTypeSpeakSent4);

        TextView mQTag = baseViewHolder.getView(R.id.mQTag);
        TextView mQTv = baseViewHolder.getView(R.id.mQTv);

        TextView nTvAllTime = baseViewHolder.getView(R.id.nTvAllTime);

        RoundedImageView uIcon = baseViewHolder.getView(R.id.uIcon);

        // Every optional group starts hidden on each bind because rows are recycled, and each
        // record type below turns on only what it uses.
        mTypeSection.setVisibility(View.GONE);
        mTypeSection2.setVisibility(View.GONE);

        mTypeSpeakSent1.setVisibility(View.GONE);
        mTypeSpeakSent2.setVisibility(View.GONE);
        mTypeSpeakSent3.setVisibility(View.GONE);
        mTypeSpeakSent4.setVisibility(View.GONE);

        // Padding is cleared here because type 7 adds left padding when a question tag is shown.
        mQTv.setPadding(0, 0, 0, 0);

        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            mTvTitle.setText(dataBean.getTitle());
        } else {
            mTvTitle.setText("");
        }

        String currentDate = TimeUtil.longToString(dataBean.getCreateTime(), "yyyy.MM.dd");
        // Records created today show "今天" instead of the formatted date.
        String dateText = TimeUtil.isToday(dataBean.getCreateTime()) ? "今天" : currentDate;
        mTvDate.setText(dateText);

        // The date header appears on the first row and wherever the day differs from the previous
        // item, so two records on the same day show it only above the first. A previous createTime
        // of 0 or less also hides it.
        long lastItemDate = 0;
        if (baseViewHolder.getAdapterPosition() > 0) {
            PracticeRecordData.DataBean lastDataBean = getData().get(baseViewHolder.getAdapterPosition() - 1);
            lastItemDate = lastDataBean.getCreateTime();
        }
        if (baseViewHolder.getAdapterPosition() != 0) {
            if (lastItemDate <= 0
                    || TimeUtil.isSameDay(dataBean.getCreateTime(), lastItemDate)) {
                mTvDate.setVisibility(View.GONE);
            } else {
                mTvDate.setVisibility(View.VISIBLE);
            }
        } else {
            mTvDate.setVisibility(View.VISIBLE);
        }

        // Types 1, 3, 4 and 5 share the accuracy layout; any type not listed keeps every optional
        // group hidden.
        switch (dataBean.getRecordType()) {
            case 1:
            case 3:
            case 4:
            case 5:
                // With correctness 80 and 8 correct out of 10, the text reads 正确率80%，答对8/10, and
                // "80%" is passed to changeTextColor with the pink color.
                String rate = dataBean.getGradesCorrectness() + "%";
                String accuracy = String.format("正确率%s，答对%s/%s", rate, dataBean.getCorrectNum(), dataBean.getCount());
                CharSequence spannableString = SpannableUtil.changeTextColor(Color.parseColor("#ffff6589"), accuracy, rate);
                mTvAccuracy.setText(spannableString);
                mTvTime.setText(String.format("答题用时%s", TimeUtil.getFormatHMSBySecond(dataBean.getDuration())));

                mTypeSection.setVisibility(View.VISIBLE);
                mTypeSection2.setVisibility(View.VISIBLE);
                break;
            // Type 2 shows only the topic text, and only when that text is not empty.
            case 2:
                if (!TextUtils.isEmpty(dataBean.getGambit())) {
                    mTvAccuracy.setText(dataBean.getGambit());
                    mTypeSection.setVisibility(View.VISIBLE);
                }

                break;
            case 6:
                if (!TextUtils.isEmpty(dataBean.getGambit())) {
                    mTvAccuracy.setText(dataBean.getGambit());
                    mTypeSection.setVisibility(View.VISIBLE);
                }

                // A topicDate greater than 0 adds a line naming the exam date in yyyy-MM-dd form.
                if (dataBean.getTopicDate() > 0) {
                    mTvTime.setText(String.format("%s考试真题", TimeUtil.longToString(dataBean.getTopicDate(), "yyyy-MM-dd")));
                    mTypeSection2.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                mTypeSpeakSent1.setVisibility(View.VISIBLE);

                // The avatar comes from Constants.User.icon, not from the record.
                ImageLoader.getInstance().loadWithPlaceholder(uIcon, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);

                if (!TextUtils.isEmpty(dataBean.getTopicContent())) {
                    mQTv.setText(dataBean.getTopicContent());
                } else {
                    mQTv.setText("");
                }

                // The Q tag appears only with a positive total, so current 2 and total 5 give "Q
                // 2/5", and the question text is shifted 6.5 dp right to sit beside it.
                if (dataBean.getTopicTotal() > 0) {
                    mTypeSpeakSent3.setVisibility(View.VISIBLE);

                    mQTv.setPadding(DensityUtil.dip2px(mContext, (float) 6.5), 0, 0, 0);

                    mQTag.setText(String.format("Q %s/%s", dataBean.getCurrentTopicCount(), dataBean.getTopicTotal()));
                }

                // With an audio URL the duration group is shown; without one, group 4 is shown
                // instead.
                if (!TextUtils.isEmpty(dataBean.getAudioUrl())) {
                    mTypeSpeakSent2.setVisibility(View.VISIBLE);
                    if (dataBean.getAudioDuration() != 0) {
                        // getAudioDuration is divided by 1000 before formatting, so 125000 becomes
                        // 125 and shows 2`5``; a zero duration shows "0`" instead of an empty
                        // string.
                        nTvAllTime.setText(formatMinutesSeconds(dataBean.getAudioDuration() / 1000));
                    } else {
                        nTvAllTime.setText("0`");
                    }

                } else {
                    mTypeSpeakSent4.setVisibility(View.VISIBLE);
                }

                break;

        }


    }
}
