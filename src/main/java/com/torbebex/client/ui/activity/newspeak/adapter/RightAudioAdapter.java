/*
 * Shows AudioData items as tappable audio rows with a duration label. The constructor picks the
 * host, an activity or a fragment, and two flags; createCustomViewHolder uses the flags to choose
 * the row layout. bindView writes the duration and the optional name, then builds a
 * ClickPlayAudioListener for the row around the item, its progress icon and its time label, and
 * puts it on the play area.
 */
package com.torbebex.client.ui.activity.newspeak.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;

import java.io.Serializable;

public class RightAudioAdapter extends BaseAdapter<AudioData, RightAudioAdapter.ViewHolder> implements Serializable {


    /**
     * Each constructor sets one of these two hosts; bindView prefers the fragment when it is set.
     */
    private MvpBaseActivity mvpBaseActivity;
    private MvpBaseFragment mvpBaseFragment;
    private boolean isRight = false;
    private boolean isHaveName = false;

    public ClickPlayAudioListener getPlayAudioListener() {
        return mPlayAudioListener;
    }

    /**
     * Replaced on every bind, so it holds the listener of the most recently bound row, or null
     * before any bind.
     */
    public ClickPlayAudioListener mPlayAudioListener = null;


    public RightAudioAdapter(MvpBaseActivity mvpBaseActivity, boolean isRight) {
        this.mvpBaseActivity = mvpBaseActivity;
        this.isRight = isRight;

    }

    public RightAudioAdapter(MvpBaseActivity mvpBaseActivity, boolean isRight, boolean isHaveName) {
        this.mvpBaseActivity = mvpBaseActivity;
        this.isRight = isRight;
        this.isHaveName = isHaveName;

    }

    public RightAudioAdapter(MvpBaseFragment mvpBaseFragment, boolean isRight) {
        this.mvpBaseFragment = mvpBaseFragment;
        this.isRight = isRight;

    }

    public RightAudioAdapter(MvpBaseFragment mvpBaseFragment, boolean isRight, boolean isHaveName) {
        this.mvpBaseFragment = mvpBaseFragment;
        this.isRight = isRight;
        this.isHaveName = isHaveName;

    }
    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // isRight is checked first, so isHaveName only matters when isRight is false.
        if (isRight) {
            return new ViewHolder(getView(R.layout.item_audio1, parent));
        } else if (isHaveName) {
            return new ViewHolder(getView(R.layout.item_audio_name, parent));
        } else {
            return new ViewHolder(getView(R.layout.item_audio, parent));
        }
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        AudioData audioData = getItem(position);
        if (audioData != null) {
            // A nonzero duration is treated as milliseconds and cut to whole seconds by integer
            // division: 125400 gives 125, shown as 2'5''. A zero duration falls back to the item's
            // own length string.
            if (getData().get(position).getAudioDuration() != 0) {
                holder.tvAllTime.setText(changeTimeToStr((int) audioData.getAudioDuration() / 1000));
            } else {
                holder.tvAllTime.setText(audioData.getAudioLengthStr());
            }
        } else {
            holder.tvAllTime.setText("");
        }
        //名称显示填写名字
        if (isHaveName) {
            // Other layouts still bind tv_record_name but leave its text untouched.
            holder.tvRecordName.setText(getItem(position).getRecordName());
        }
        if (mvpBaseFragment != null) {
            mPlayAudioListener = new ClickPlayAudioListener(getContext(),
                    audioData, holder.ivAudioPlayProgress,
                    holder.tvAllTime, mvpBaseFragment, isRight);
        } else {
            mPlayAudioListener = new ClickPlayAudioListener(getContext(),
                    audioData,  holder.ivAudioPlayProgress,
                    holder.tvAllTime, mvpBaseActivity, isRight);
        }
        // This replaces the listener the holder set on rlAudioPlay in its constructor, since a
        // view keeps only one click listener.
        holder.rlAudioPlay.setOnClickListener(mPlayAudioListener);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_audio_play_progress)
        ImageView ivAudioPlayProgress;
        @BindView(R.id.rl_audio_play)
        RelativeLayout rlAudioPlay;
        @BindView(R.id.tv_all_time)
        TextView tvAllTime;
        @BindView(R.id.tv_record_name)
        TextView tvRecordName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rlAudioPlay.setOnClickListener(this);
        }
    }

    /**
     * Splits seconds into minutes marked ' and seconds marked '', leaving out any zero part: 60
     * gives 1', 45 gives 45'', and 0 gives an empty string.
     */
    private String changeTimeToStr(int time) {
        int i = time / 60;
        int j = time % 60;
        String timeStr = "";
        if (i > 0) {
            timeStr = i + "'";
        }
        if (j != 0) {
            timeStr += j + "''";
        }
        return timeStr;
    }
}
