/*
 * Binds a user's practice recordings with avatar, creation time, duration and a progress control.
 * Two flags set before binding decide the row's look: editable enables the progress view and
 * reveals the actions, and avatarUrl replaces the current user's icon.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Recording rows with a date, a duration and avatar; the more and share actions appear only in
 * editable mode and only for items whose uid equals Constants.User.uid.
 */
public class SpeakHotMyRecordAdapter extends BaseQuickAdapter<ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean, BaseViewHolder> {
    /**
     * The default is true, so rows show their actions unless a host calls setEditable(false).
     */
    public boolean editable = true;
    public String avatarUrl;

    public String logTag = SpeakHotMyRecordAdapter.class.getSimpleName();

    public SpeakHotMyRecordAdapter(@Nullable List<ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean> data) {
        super(R.layout.item_speak_myrecord, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean item) {
        LogUtil.d(logTag, "convert");

        RoundedImageView ivMyRecord = helper.getView(R.id.iv_my_record_icon);
        TextView tvTime = helper.getView(R.id.tv_record_time);
        ImageView ivMore = helper.getView(R.id.iv_record_more);
        ImageView ivShare = helper.getView(R.id.iv_record_share);
        View seekBar = helper.getView(R.id.sb_progress);
        // The progress view is enabled only in editable mode.
        seekBar.setEnabled(editable);
        // A duration of 0 clears the remaining-time text instead of formatting it with the mm:ss
        // pattern.
        if (item.getAudioDuration() != 0) {
            helper.setText(R.id.tv_remian_time, TimeUtil.longToString(item.getAudioDuration(), "mm:ss"));
        } else {
            helper.setText(R.id.tv_remian_time, "");
        }

        // A null or empty avatarUrl falls back to Constants.User.icon.
        if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadImage(ivMyRecord, avatarUrl);
        } else {
            ImageLoader.getInstance().loadImage(ivMyRecord, Constants.User.icon);
        }
        // The time text is made visible on every bind, because the branch below may have hidden it
        // on a recycled row.
        tvTime.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        tvTime.setVisibility(View.VISIBLE);

        // Actions are hidden in read-only mode and for recordings owned by other uids; the
        // creation time is hidden only in read-only mode.
        if (!editable || !Constants.User.uid.equals(item.getUid())) {
            ivMore.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            if (!editable) {
                tvTime.setVisibility(View.GONE);
            }
        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }
        // The play button is registered together with the two action buttons, so the host handles
        // playback through the same child-click callback.
        helper.addOnClickListener(R.id.iv_record_more, R.id.iv_record_share,R.id.iv_play);
    }

    /**
     * The setters do not refresh the list, so call them before the data is set or follow them with
     * a notify call.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
