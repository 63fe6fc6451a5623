/*
 * Lists audio clips as chat-style bubbles, using the right-hand or left-hand layout chosen at
 * construction. Each row shows a duration label and, optionally, a record name. Tapping the bubble
 * hands the item and its progress icon and duration views to the shared `PlayAudioListener`
 * instance, which plays the clip. Setting `autoPlay` to false turns these taps into no-ops.
 */
package com.torbebex.client.ui.clock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.utils.PlayAudioListener;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<AudioData, BaseViewHolder> {
    public final String TAG = AudioAdapter.class.getSimpleName();
    /**
     * Stays false when the two-argument constructor is used, so record names are then always
     * blank.
     */
    public boolean showRecordName;
    public boolean autoPlay = true;

    public AudioAdapter(@Nullable List<AudioData> data, boolean isRight) {
        super(isRight ? R.layout.item_audio_right : R.layout.item_audio_left, data);
    }

    public AudioAdapter(@Nullable List<AudioData> data, boolean isRight, boolean showRecordName) {
        super(isRight ? R.layout.item_audio_right : R.layout.item_audio_left, data);
        this.showRecordName = showRecordName;
    }


    /**
     * Takes whole seconds and builds minutes with `'` and seconds with `''`. For example, 75 gives
     * `1'15''`, 60 gives `1'` and 0 gives an empty string.
     */
    private String formatDuration(int duration) {
        int minute = duration / 60;
        int second = duration % 60;
        String durationStr = "";
        if (minute > 0) {
            durationStr += minute + "'";
        }
        if (second != 0) {
            durationStr += second+"''";
        }
        return durationStr;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AudioData data) {
        LogUtil.d(TAG, "convert");
        TextView audioDuration = baseViewHolder.getView(R.id.tv_all_time);
        ImageView ivAudioProgress = baseViewHolder.getView(R.id.iv_audio_play_progress);
        TextView tv_record_name = baseViewHolder.getView(R.id.tv_record_name);
        if (data.getAudioDuration() != 0){
         // The cast applies before the division, so the value is treated as milliseconds: 75000
         // becomes 75 seconds, then `1'15''`. Values under 1000 give an empty label.
         audioDuration.setText(formatDuration((int) data.getAudioDuration()/1000));
        } else if(!TextUtils.isEmpty(data.getAudioLengthStr())){
            audioDuration.setText(data.getAudioLengthStr());
        } else {
            audioDuration.setText("");
        }
        if (showRecordName && !TextUtils.isEmpty(data.getRecordName())) {
            tv_record_name.setText(data.getRecordName());
        } else {
            tv_record_name.setText("");
        }
        // The listener is set again on every bind so it captures the item and views of the current
        // position.
        baseViewHolder.getView(R.id.rl_audio_play).setOnClickListener(v -> {
            playAudio(data, ivAudioProgress,audioDuration,v);
        });

    }

    public final void playAudio(AudioData data, ImageView ivAudioProgress,TextView audioDuration, View v) {
        // When `autoPlay` is false, the tap is ignored.
        if (autoPlay) {
            PlayAudioListener playAudioListener =
                    PlayAudioListener
                            .getInstance();
            playAudioListener.updateData(data, ivAudioProgress,audioDuration);
        }
    }
}
