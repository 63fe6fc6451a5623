/*
 * Binds each experience entry into a card row with a numbered title, a progress count or finished
 * icon, up to three tags and an exam-count line, and colours the title of the entry whose id was
 * stored as last clicked. The first row can also carry a hint banner, driven by clockHint and
 * refreshed through setClockHint. Tapping the banner logs an analytics event and opens
 * ClockDetailActivity. Its close icon hides the banner and posts CancelTopSignEvent on the default
 * EventBus, while taps on the whole row reach the adapter's child-click listener.
 */
package com.torbebex.client.ui.experience.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.eventbus.CancelTopSignEvent;
import com.torbebex.client.ui.activity.clock.ClockDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpeakExpAdapter extends BaseQuickAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {
    public final String TAG = SpeakExpAdapter.class.getName();
    /**
     * Appended to the preference key so each topic keeps its own last-clicked id; with the
     * one-argument constructor it stays null and Java string concatenation turns it into the text
     * "null".
     */
    public String keySuffix;
    /**
     * When non-null, the row at adapter position 0 shows the hint banner; assign it through
     * setClockHint so that row is rebound.
     */
    public ReadExpDetailData.DataBean.ClockHintBean clockHint;

    public SpeakExpAdapter(@Nullable List<ReadExpDetailData.DataBean.ExperienceListBean> data) {
        super(R.layout.item_speak_exp, data);
        LogUtil.d(TAG, "init");
    }

    public SpeakExpAdapter(@Nullable List<ReadExpDetailData.DataBean.ExperienceListBean> data,String topicId) {
        super(R.layout.item_speak_exp, data);
        keySuffix = topicId;
        LogUtil.d(TAG, "init");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReadExpDetailData.DataBean.ExperienceListBean item) {
        TextView mTvTip = helper.getView(R.id.tv_speak_sign);
        ImageView mIvClose = helper.getView(R.id.iv_close_sign);
        RelativeLayout mRlClock = helper.getView(R.id.rl_speak_sign);
        // Hiding is only visual on this view; the next bind of row 0 makes the banner visible
        // again while clockHint is still non-null.
        mIvClose.setOnClickListener(v -> hideTopSign(mRlClock, v));

        // Every other row hides the banner explicitly because a recycled holder may have shown it
        // at position 0.
        if (helper.getAdapterPosition() == 0 && clockHint != null) {
            mRlClock.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(clockHint.getTitle())) {
                mTvTip.setText(clockHint.getTitle());
            } else {
                // Clears the text so a recycled view does not keep an earlier title.
                mTvTip.setText("");
            }
            mRlClock.setOnClickListener(this::openClockDetail);
        } else {
            mRlClock.setVisibility(View.GONE);
        }

        TextView mTvTitle = helper.getView(R.id.title);
        TextView mTvTag1 = helper.getView(R.id.tag1);
        TextView mTvTag2 = helper.getView(R.id.tag2);
        TextView mTvTag3 = helper.getView(R.id.tag3);
        TextView mTvNum = helper.getView(R.id.tv_q_num);
        TextView mTvAddress = helper.getView(R.id.address);
        ImageView mIvFinish = helper.getView(R.id.iv_finish);

        StringBuilder title = new StringBuilder();
        // The prefix is the 1-based adapter position, so an entry at position 2 titled "Food"
        // shows "3.Food"; the theme is used when the title is empty.
        title.append(helper.getAdapterPosition()+1);
        title.append(".");
        if (!TextUtils.isEmpty(item.getTitle())){
            title.append(item.getTitle());
        }else {
            title.append(item.getTheme());
        }
        mTvTitle.setText(title);
        // Reads the stored id with -1 as the default meaning no entry has been clicked for this
        // key.
        int lastClick= (int) SharedPreferenceUtil.getInstance().getNotClear("speakpartlastClick"+keySuffix,-1);

        // The -1 check stops the default from matching an entry whose id is -1.
        if(lastClick!=-1&&lastClick==item.getId()){
            mTvTitle.setTextColor(Color.parseColor("#5875df"));
        }else{
            mTvTitle.setTextColor(Color.parseColor("#333333"));
        }

        // The finished icon replaces the count only when the topic count is non-zero and completed
        // equals it: 5 of 5 shows the icon, 0 of 0 and 3 of 5 show the count text.
        if (item.getExperienceTopicCount()!=0&&item.getExperienceCompleted() == item.getExperienceTopicCount()) {
            mTvNum.setVisibility(View.GONE);
            mIvFinish.setVisibility(View.VISIBLE);
        } else {
            mIvFinish.setVisibility(View.GONE);
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(mContext.getString(R.string.community_publish_tx_count, item.getExperienceCompleted(), item.getExperienceTopicCount()));
        }
        if (!TextUtils.isEmpty(item.getGambit())) {
            mTvTag1.setVisibility(View.VISIBLE);
            mTvTag1.setText(item.getGambit());
        } else {
            mTvTag1.setVisibility(View.GONE);
        }
        if (item.getIsNewPost() == 1) {
            mTvTag2.setVisibility(View.VISIBLE);
        } else {
            mTvTag2.setVisibility(View.GONE);
        }
        // The exam-count line appears only for a non-zero count.
        if (item.getExamedCount() != 0) {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(mContext.getString(R.string.experience_speak_tip_10,item.getExamedCount()));
        } else {
            mTvAddress.setVisibility(View.GONE);
        }

        String dateTip="";
        // Quarter values other than 1 to 3 leave dateTip empty, so tag3 is cleared instead of
        // keeping a recycled label.
        switch (item.getQuarterNum()) {
            case 1:
                dateTip = mContext.getString(R.string.experience_speak_date_1);
                break;
            case 2:
                dateTip = mContext.getString(R.string.experience_speak_date_2);
                break;
            case 3:
                dateTip = mContext.getString(R.string.experience_speak_date_3);
                break;
        }
        mTvTag3.setText(dateTip);
        // Registers rl_speak_all so row taps go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.rl_speak_all);
    }

    /**
     * Static, so it acts only on the banner view passed in; the posted event lets subscribers
     * react to the dismissal.
     */
    public static void hideTopSign(RelativeLayout mRlClock, View view) {
        mRlClock.setVisibility(View.GONE);
        EventBus.getDefault().post(new CancelTopSignEvent());
    }

    public final void openClockDetail(View v) {
        // Only attached as a listener while clockHint was non-null at bind time.
        MobclickAgent.onEvent(mContext, "Oral_card_guide_strip");
        // The built check-in detail (ui/activity/clock) takes the clock type as "ftypeId"
        Intent intent = new Intent(mContext, ClockDetailActivity.class);
        intent.putExtra("ftypeId", clockHint.getClockType());
        mContext.startActivity(intent);
    }

    public void setClockHint(ReadExpDetailData.DataBean.ClockHintBean clockHint) {
        this.clockHint = clockHint;
        // Only row 0 carries the banner, so only it is rebound; an empty list has no row to
        // refresh.
        if (getData().size()>0){
            notifyItemChanged(0);
        }
    }
}
