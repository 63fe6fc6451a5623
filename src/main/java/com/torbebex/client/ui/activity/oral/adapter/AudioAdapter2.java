/*
 * Turns AudioData items into rows from item_audio2 with a duration label and a play area that gets
 * a fresh PlayAudioListener on each bind. createCustomViewHolder and bindView are the framework's
 * entry points. bindAudioItem fills the label, and ViewHolder.bindData builds the listener. That
 * listener replaces the holder's previous one both on the view and in the adapter's listeners
 * list. The list ends up with one listener per holder that has been bound.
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

/**
 * Same row logic as AudioAdapter, but it uses item_audio2 and keeps the current PlayAudioListener
 * of each row in a list.
 */
public class AudioAdapter2 extends BaseAdapter {

    /**
     * This holds one entry per row; a recycled row that is bound again replaces its previous entry.
     */
    private List<PlayAudioListener> listeners = new ArrayList<>();

    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindAudioItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewTypeObj) {
        return inflateViewHolder(parent, viewTypeObj);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_audio2, parent));
    }

    protected void bindAudioItem(ViewHolder holder, int position) {
        // A non-AudioData item makes this cast throw; a null item shows an empty label and still
        // gets a listener made from null.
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

        /**
         * The listener this holder last put into listeners; null before its first bind.
         */
        private PlayAudioListener boundListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(AudioData audioData, AudioAdapter2 adapter, int position) {
            PlayAudioListener playListener = new PlayAudioListener(adapter.getContext(), audioData, ivAudioPlayProgress);
            // On the first bind this looks for a null entry and finds none, since only new
            // listeners are added. This line must run before boundListener changes. Otherwise the
            // previous listener would never be removed and the list would grow on every rebind,
            // for example from two entries to three when one of two holders is rebound.
            listeners.remove(boundListener);
            boundListener = playListener;
            listeners.add(playListener);
            rlAudioPlay.setOnClickListener(playListener);
        }
    }
}
