/*
 * Shows AudioData items as rows inflated from item_audio, each with a duration label and a
 * tappable play area. The list framework calls createCustomViewHolder to build a row and bindView
 * to fill it. bindAudioItem then sets the label, and the inner ViewHolder attaches a new
 * PlayAudioListener to the play area. Because ViewHolder is an inner class, each bind writes
 * straight into this adapter's playListener and listeners fields, which callers read through the
 * two getters.
 */
package com.torbebex.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends BaseAdapter {

    private String tag = "AudioAdapter";
    private PlayAudioListener playListener;
    /**
     * Every listener the rows were given, so a screen can detach them all when it clears its list
     */
    private final List<PlayAudioListener> listeners = new ArrayList<>();

    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindAudioItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewTypeObj) {
        return inflateViewHolder(parent, viewTypeObj);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_audio, parent));
    }

    protected void bindAudioItem(ViewHolder holder, int position) {
        // Every item must be an AudioData or null, or this cast throws; a null item leaves the
        // label blank but the row still gets a listener built with null.
        AudioData audioData = (AudioData) getItem(position);
        if (audioData != null) {
            holder.tvAllTime.setText(audioData.getAudioLengthStr());
        } else {
            holder.tvAllTime.setText("");
        }
        holder.bindData(audioData, this, position);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_audio_play)
        RelativeLayout rlAudioPlay;
        @BindView(R.id.iv_audio_play_progress)
        ImageView ivAudioPlayProgress;
        @BindView(R.id.tv_all_time)
        TextView tvAllTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the generated binding class for this holder to fill the
            // three fields; the Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }


        public void bindData(AudioData audioData, AudioAdapter adapter, int position) {
            // A new listener is made on every bind, including when a recycled row is rebound, so
            // the list grows by one each time and nothing in this class removes entries. Example:
            // five rows bound, then two of them rebound after scrolling, leaves seven listeners.
            playListener = new PlayAudioListener(adapter.getContext(), audioData, ivAudioPlayProgress);
            listeners.add(playListener);
            rlAudioPlay.setOnClickListener(playListener);
        }
    }

    // Listener of the most recently bound item.
    public PlayAudioListener getPlayListener() {
        // Null until the first row has been bound.
        return playListener;
    }

    public List<PlayAudioListener> getListeners() {
        // The live list is returned, so a caller that clears it also changes what later binds
        // append to.
        return listeners;
    }
}
