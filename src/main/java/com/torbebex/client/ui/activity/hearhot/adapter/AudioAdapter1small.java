/*
 * Shows AudioData items as small audio rows. Each row displays its audio length, and a tap hands
 * playback to a PlayAudioListener0. The adapter is built with either a fragment or an activity as
 * host. bindItem checks which one is set and passes that host, the stored playType and the row's
 * views to a new listener. Every bind overwrites the static playListener, so it holds the listener
 * made for the row bound most recently.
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

public class AudioAdapter1small extends BaseAdapter {
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    /**
     * Static, so it is shared by every instance of this class. Each bindItem call replaces it.
     */
    public static PlayAudioListener0 playListener;
    private int playType;

    /**
     * Leaves activity null; bindItem sees the non-null fragment and takes the fragment branch.
     */
    public AudioAdapter1small(MvpBaseFragment fragment, int playType) {
        this.fragment = fragment;
        this.playType = playType;
    }

    /**
     * Leaves fragment null, which sends bindItem down the activity branch.
     */
    public AudioAdapter1small(MvpBaseActivity activity, int playType) {
        this.activity = activity;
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
        return new ViewHolder(getView(R.layout.item_audio1_small, parent));
    }

    protected void bindItem(ViewHolder holder, int position) {
        AudioData item = (AudioData) getItem(position);
        holder.tvAllTime.setText(item.getAudioLengthStr());

        // the listener is bound to whichever host (fragment or activity) this adapter was created with
        if (fragment != null) {
            // Passes 1 as the last argument, where AudioAdapter3 passes 0.
            playListener = new PlayAudioListener0(getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, fragment, playType, 1);
        } else {
            playListener = new PlayAudioListener0(getContext(), item, holder.ivAudioPlayProgress, holder.tvAllTime, activity, playType, 1);
        }
        // Binding runs after the ViewHolder constructor, so this listener takes the place of the
        // holder that was set there as rlAudioPlay's click handler.
        holder.rlAudioPlay.setOnClickListener(playListener);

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
            // The holder handles clicks only until bindItem installs the row's PlayAudioListener0
            // over it.
            rlAudioPlay.setOnClickListener(this);
        }
    }
}
