/*
 * Adapter for a list of items that each carry a theme, a test count and one audio recording, with
 * one row per item. convert fills the theme, the formatted count, the recording date, the
 * teacher-comment badge and the like state. It also gives each row its own nested RecyclerView
 * whose AudioAdapter holds a single AudioData built from the item. A null item hides the whole
 * row. Tapping the like icon posts a GetAudioLikeEvent for the audio ID, flips the item's like
 * flag and count locally, and rebinds the row.
 */
package com.torbebex.client.ui.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.event.GetAudioLikeEvent;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.clock.adapter.AudioAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpRecordAdapter extends BaseQuickAdapter<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean, BaseViewHolder> {

    public ExpRecordAdapter(@Nullable List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> data) {
        super(R.layout.item_exp_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item) {
        TextView questionTitle = helper.getView(R.id.tv_question_title);
        TextView peopleCount = helper.getView(R.id.tv_people_count);
        RecyclerView rvRecord = helper.getView(R.id.rv_record);
        TextView time = helper.getView(R.id.tv_time);
        ImageView like = helper.getView(R.id.iv_like);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        ImageView teacher = helper.getView(R.id.iv_teacher);
        RelativeLayout rlAll = helper.getView(R.id.rl_exp_record_all);
        RelativeLayout rlRecord = helper.getView(R.id.rl_record);
        // For a null item only the outer layout is hidden, and the inner views are left as they
        // were.
        if (item != null) {
            rlAll.setVisibility(View.VISIBLE);
            questionTitle.setText(item.getTheme());
            peopleCount.setText(mContext.getString(R.string.community_topic_tip_1, FormatUtils.numFormatToStr(item.getTestCount())));
            // The recording area is shown only when there is an audio URL, but the nested list
            // below is built either way.
            if (item.getAudioUrl() != null) {
                rlRecord.setVisibility(View.VISIBLE);
            } else {
                rlRecord.setVisibility(View.GONE);
            }
            // The creation time is passed as a long and formatted with a year-month-day pattern.
            time.setText(TimeUtil.longToString(item.getAudioCreateTime(), "yyyy年MM月dd日"));
            // A fresh layout manager and AudioAdapter are created on every bind, so a recycled row
            // does not keep the previous item's adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvRecord.setLayoutManager(layoutManager);
            AudioData audioData = new AudioData();
            audioData.setDownLoadUrl(item.getAudioUrl());
            audioData.setAudioDuration(item.getAudioDuration());
            audioData.setRecordName(item.getNickName());
            audioData.setVoiceId(item.getAudioId());
            List<AudioData> audioList = new ArrayList<>();
            audioList.add(audioData);
            AudioAdapter adapter = new AudioAdapter(audioList, false, true);
            rvRecord.setAdapter(adapter);
            if (item.isTeacherIsComment()) {
                teacher.setVisibility(View.VISIBLE);
            } else {
                teacher.setVisibility(View.GONE);
            }

            // The icon reflects the item's stored like flag, which toggleLike flips before
            // rebinding.
            if (item.isAudioIsLike()) {
                like.setImageResource(R.drawable.good_red);
            } else {
                like.setImageResource(R.drawable.good);
            }

            // A like count of zero shows empty text rather than "0".
            if (item.getLikeNum() != 0) {
                tvLikeNum.setText(String.valueOf(item.getLikeNum()));
            } else {
                tvLikeNum.setText("");
            }

            like.setOnClickListener(v -> {
                onLikeClick(item, helper, v);
            });

        } else {
            rlAll.setVisibility(View.GONE);
        }

    }

    public final void onLikeClick(UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item, BaseViewHolder helper, View v) {
        // Uses the holder's position at click time, so the rebind hits the row currently showing
        // this item.
        toggleLike(item, helper.getAdapterPosition());
    }

    public final void toggleLike(UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item, int position) {
        if (item == null) {
            return;
        }
        // The event carries only the audio ID and is posted for both liking and unliking, before
        // the local state changes.
        EventBus.getDefault().post(new GetAudioLikeEvent(item.getAudioId()));
        // For example, a liked item with 5 likes becomes unliked with 4, and an unliked item with
        // 0 becomes liked with 1 and shows a toast.
        if (item.isAudioIsLike()) {
            item.setAudioIsLike(false);
            item.setLikeNum(item.getLikeNum() - 1);
        } else {
            item.setAudioIsLike(true);
            item.setLikeNum(item.getLikeNum() + 1);
            ToastUtil.showToastLong(mContext, "点赞成功");
        }
        // Rebinding makes convert redraw the icon and the count from the changed item.
        notifyItemChanged(position);
    }
}
