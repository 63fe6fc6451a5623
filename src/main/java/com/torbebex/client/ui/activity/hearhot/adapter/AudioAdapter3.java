/*
 * Lists AudioData items as audio rows using item_audio2, and lets the host start or stop playback
 * through the last bound row. bindItem shows the audio length and builds a PlayAudioListener0 from
 * the row's views, the host and playType. It stores that listener in the static playListener and
 * makes it the row's click handler. togglePlayback and updatePlayback act on the stored listener,
 * so at least one row must have been bound before either is called; until then playListener is
 * null.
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

public class AudioAdapter3 extends BaseAdapter {
    private String tag = "AudioAdapter3";
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    /**
     * Shared by all instances of the class and replaced on every bind, so it always points at the
     * listener of the latest bound row.
     */
    public  static PlayAudioListener0 playListener;
    private int playType;

    /**
     * The only constructor sets fragment, so bindItem uses the fragment branch whenever a non-null
     * fragment was passed.
     */
    public AudioAdapter3(MvpBaseFragment fragment, int playType) {
        this.fragment = fragment;
        this.playType = playType;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_audio2, parent));
    }

    protected void bindItem(ViewHolder holder, int position) {
        AudioData item = (AudioData) getItem(position);
        holder.tvAllTime.setText(item.getAudioLengthStr());
        if(fragment != null){
            // Passes 0 as the last argument, where AudioAdapter1small passes 1.
            playListener = new PlayAudioListener0(getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, fragment, playType, 0);
        } else {
            playListener = new PlayAudioListener0(getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, activity, playType, 0);
        }
        // Runs after the ViewHolder constructor, so this replaces the holder as rlAudioPlay's
        // click handler.
        holder.rlAudioPlay.setOnClickListener(playListener);
    }

    /**
     * Drives the most recently bound listener: type 0 starts it, any other value stops it.
     */
    public void togglePlayback(int type){
        // Example: togglePlayback(0) starts the row bound last, and togglePlayback(1) or
        // togglePlayback(-1) both stop it.
        if(type == 0){
            playListener.playCurrent();
        } else {
            playListener.stopPlaying();
        }
    }

    /**
     * Like {@link #togglePlayback(int)}, but passes the given index on when starting.
     */
    public void updatePlayback(int type, String parentIndex){
        if(type == 0){
            // parentIndex reaches startPlayAudio unchanged and is not used on the stop branch.
            playListener.startPlayAudio(parentIndex);
        } else {
            playListener.stopPlaying();
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_audio_play_progress)
        ImageView ivAudioPlayProgress;
        @BindView(R.id.rl_audio_play)
        RelativeLayout rlAudioPlay;
        @BindView(R.id.tv_all_time)
        TextView tvAllTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rlAudioPlay.setOnClickListener(this);
        }

    }
}
