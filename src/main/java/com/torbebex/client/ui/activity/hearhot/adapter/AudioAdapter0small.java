/*
 * Shows a list of AudioData recordings in the smaller row layout item_audio0_small; each row shows
 * its length text and plays the recording when its play area is tapped. The adapter is built for
 * either a fragment or an activity. bindItem passes whichever host is set, together with the
 * constructor's viewMode, to a new PlayAudioListener0 for that row.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;

public class AudioAdapter0small extends BaseAdapter {

    /**
     * Each constructor sets only one of these two hosts and leaves the other null; bindItem checks
     * fragment first.
     */
    private MvpBaseFragment fragment;
    private MvpBaseActivity activity;
    private int viewMode;

    public AudioAdapter0small(MvpBaseFragment fragment, int type) {
        this.fragment = fragment;
        this.viewMode = type;
    }

    public AudioAdapter0small(MvpBaseActivity activity, int type) {
        this.activity = activity;
        this.viewMode = type;
    }

    /**
     * Static, so every instance of this adapter shares it, and it holds the listener of whichever
     * row was bound most recently.
     */
    public static PlayAudioListener0 playlistener;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int type) {
        return new ViewHolder(getView(R.layout.item_audio0_small, parent));
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    protected void bindItem(ViewHolder holder, int position) {
        // Rows must be AudioData, or this cast throws ClassCastException.
        AudioData item = (AudioData) getItem(position);
        holder.tvAllTime.setText(item.getAudioLengthStr());
        if (fragment != null) {
            playlistener = new PlayAudioListener0(this.getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, fragment, viewMode);
        } else {
            playlistener = new PlayAudioListener0(this.getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, activity, viewMode);
        }
        // This replaces the listener set in the ViewHolder constructor, so after binding a tap on
        // the play area goes to PlayAudioListener0.
        holder.rlAudioPlay.setOnClickListener(playlistener);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_audio_play_progress)
        ImageView ivAudioPlayProgress;
        @BindView(R.id.rl_audio_play)
        RelativeLayout rlAudioPlay;
        @BindView(R.id.tv_all_time)
        TextView tvAllTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself is the first listener, and bindItem replaces it on every bind.
            rlAudioPlay.setOnClickListener(this);
        }
    }
}
