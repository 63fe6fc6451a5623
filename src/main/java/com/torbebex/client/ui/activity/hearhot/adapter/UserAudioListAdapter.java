/*
 * Shows one row for each answer part of a scene practice. Each row has a label, a nested audio
 * list and recording controls, whose visibility depends on whether the part already has audio and
 * on recordState. bindView passes each position to fillAudioItem. That method styles the label,
 * chooses the controls and builds a fresh AudioAdapter0 for the nested list, hosted by the
 * fragment when one is set and otherwise by the activity. Each AudioAdapter0 in use is tracked in
 * audioAdapters, one for each bound holder.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;

import java.util.ArrayList;
import java.util.List;

public class UserAudioListAdapter extends BaseAdapter {

    /**
     * Selects between two control layouts. With 0, unrecorded rows show the submit row and
     * recorded rows show record-again. Any other value makes unrecorded rows show the cancel row
     * and keeps record-again hidden on every row.
     */
    private int recordState;
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    /**
     * One AudioAdapter0 for each holder that has been bound, kept in the order of each holder's
     * latest bind.
     */
    private List<AudioAdapter0> audioAdapters = new ArrayList<>();


    @Override
    public void bindView(BaseViewHolder holder, int position) {
        fillAudioItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * layoutId is ignored, and every row inflates item_useraduio.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(getView(R.layout.item_useraduio, parent), getItemClickListener());
    }


    protected void fillAudioItem(final ViewHolder holder, final int position) {
        holder.tvRecordTag.setText(((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getName());

        // The row whose name is exactly 整体回答 gets a black circle and dark text. Every other row
        // gets a blue circle and blue text.
        if ("整体回答".equals(((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getName())) {
            holder.blueCircle.setBackgroundResource(R.drawable.bg_black_circle);
            holder.tvRecordTag.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.blueCircle.setBackgroundResource(R.drawable.bg_blue_circle);
            holder.tvRecordTag.setTextColor(Color.parseColor("#5076e5"));
        }

        // A row counts as recorded when either experienceFrameRecording or audioData is non-null.
        if (((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getExperienceFrameRecording() == null
                && (((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getAudioData() == null)) {//未录音
            if (recordState == 0) {
                holder.rvUseraudioPlay.setVisibility(View.GONE);
                holder.rlRecordComit.setVisibility(View.VISIBLE);
                holder.rlRecordCancle.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the record-again icon's space, so the row
                // layout does not shift when the icon appears.
                holder.ivUserrecordAgain.setVisibility(View.INVISIBLE);
            } else {
                holder.rvUseraudioPlay.setVisibility(View.GONE);
                holder.rlRecordComit.setVisibility(View.GONE);
                holder.ivUserrecordAgain.setVisibility(View.INVISIBLE);
                holder.rlRecordCancle.setVisibility(View.VISIBLE);
            }
        } else {//已经录音
            holder.rvUseraudioPlay.setVisibility(View.VISIBLE);
            holder.rlRecordComit.setVisibility(View.GONE);
            holder.rlRecordCancle.setVisibility(View.GONE);
            if (recordState != 0) {
                holder.ivUserrecordAgain.setVisibility(View.INVISIBLE);
            } else {
                holder.ivUserrecordAgain.setVisibility(View.VISIBLE);
            }
        }

        // A new AudioAdapter0 is built on every bind and tied to this position. Each one is
        // appended to audioAdapters in place of the adapter this holder showed before.
        List<AudioData> recordings = new ArrayList<>();
        holder.rvUseraudioPlay.setLayoutManager(new LinearLayoutManager(getContext()));
        AudioAdapter0 audioAdapter;
        if (fragment != null)
            audioAdapter = new AudioAdapter0(fragment, position);
        else
            audioAdapter = new AudioAdapter0(activity, position);
        // On a holder's first bind getAdapter() is null, so nothing is removed.
        audioAdapters.remove(holder.rvUseraudioPlay.getAdapter());
        holder.rvUseraudioPlay.setAdapter(audioAdapter);
        audioAdapters.add(audioAdapter);
        // Local audioData takes priority over experienceFrameRecording. From the latter, only the
        // first entry's recording URL is used, so a non-null list must hold at least one entry.
        // With neither, the nested list stays empty.
        if (((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getAudioData() != null) {
            recordings.add(((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getAudioData());
            audioAdapter.update(recordings);
        } else if (((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getExperienceFrameRecording() != null) {
            AudioData item = new AudioData();
            item.setDownLoadUrl(
                    ((ScenePracticeListData.DataBean.Type1Bean) getItem(position)).getExperienceFrameRecording().get(0).getRecordingUrl());
            recordings.add(item);
            audioAdapter.update(recordings);
        }

    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.blue_circle)
        TextView blueCircle;
        @BindView(R.id.tv_record_tag)
        TextView tvRecordTag;
        @BindView(R.id.rl_record_tag)
        LinearLayout rlRecordTag;
        @BindView(R.id.rv_useraudio_play)
        RecyclerView rvUseraudioPlay;
        @BindView(R.id.iv_record_change)
        ImageView ivRecordChange;
        @BindView(R.id.tv_record_change)
        TextView tvRecordChange;
        @BindView(R.id.rl_record_comit)
        LinearLayout rlRecordComit;
        @BindView(R.id.tv_record_cancle)
        TextView tvRecordCancle;
        @BindView(R.id.rl_record_cancle)
        LinearLayout rlRecordCancle;
        @BindView(R.id.iv_userrecord_again)
        ImageView ivUserrecordAgain;

        ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Clicks on the tag row, the submit row and the record-again icon go to the holder,
            // which was built with the adapter's item click listener.
            rlRecordTag.setOnClickListener(this);
            rlRecordComit.setOnClickListener(this);
            ivUserrecordAgain.setOnClickListener(this);
        }


    }
}
