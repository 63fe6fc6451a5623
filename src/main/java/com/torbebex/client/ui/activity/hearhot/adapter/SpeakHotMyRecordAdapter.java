/*
 * Fills each row of a list of scene-practice recordings with an avatar, a creation time, a nested
 * audio list holding the recording and action icons shown only to the owner. BaseAdapter gets rows
 * from createCustomViewHolder, and ButterKnife binds their views. bindView then casts each holder
 * and passes it to fillRecordItem, which casts the row item and fills the views. The adapter is
 * built from either an activity or a fragment, and that host is passed on to the nested
 * RightAudioAdapter.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.newspeak.adapter.RightAudioAdapter;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SpeakHotMyRecordAdapter extends BaseAdapter {

    /**
     * Avatar used for every row. Null or empty means the default icon from Constants.User.icon.
     */
    private String avatarUrl;
    private String logTag = "SceneVpListAdapter";
    private MvpBaseActivity activity;
    /**
     * Which of activity and fragment is set depends on the constructor used. fillRecordItem
     * prefers the fragment whenever it is non-null.
     */
    private MvpBaseFragment fragment;


    public SpeakHotMyRecordAdapter(ItemClickListener listener, MvpBaseActivity activity) {
        super(listener);
        this.activity = activity;
    }



    public SpeakHotMyRecordAdapter(ItemClickListener listener, MvpBaseFragment fragment) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        fillRecordItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * layoutId is ignored, and every row inflates item_speak_myrecord.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(getView(R.layout.item_speak_myrecord, parent), getItemClickListener());
    }


    protected void fillRecordItem(final ViewHolder holder, final int position) {

        if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl)) {
            GlideUtil.loadUrl(avatarUrl, holder.ivMyRecordIcon);
        } else {
            GlideUtil.loadUrl(Constants.User.icon, holder.ivMyRecordIcon);
        }

        // Formats the creation time in the default time zone as year, month and day, each followed
        // by its Chinese unit character, then two spaces, then 24-hour hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String time = sdf.format(new Date(((ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) getItem(position)).getCreateTime()));
        holder.tvRecordTime.setText(time);

        ArrayList<AudioData> recordings = new ArrayList<>();

        RightAudioAdapter rightAudioAdapter;
        // A new layout manager and RightAudioAdapter are set on every bind, so a recycled row
        // never keeps the previous row's audio list.
        if (fragment != null) {
            holder.qSound.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            rightAudioAdapter = new RightAudioAdapter(fragment, false);
            holder.qSound.setAdapter(rightAudioAdapter);
        } else {
            holder.qSound.setLayoutManager(new LinearLayoutManager(activity));
            rightAudioAdapter = new RightAudioAdapter(activity, false);
            holder.qSound.setAdapter(rightAudioAdapter);
        }

        // With no recording URL the nested list stays empty. Otherwise it holds one AudioData
        // whose download URL is that URL.
        if (((ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) getItem(position)).getRecordingUrl() != null) {
            AudioData item = new AudioData();
            item.setDownLoadUrl(
                    ((ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) getItem(position)).getRecordingUrl());
            recordings.add(item);
            rightAudioAdapter.update(recordings);
        }

        // Only the owner of a recording may share it or open its menu
        if (!Constants.User.uid.equals(((ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean) getData().get(position)).getUid())) {
            // Both branches set both icons, so a recycled row never keeps the previous row's
            // visibility. Constants.User.uid must be non-null, because equals is called on it.
            holder.ivRecordMore.setVisibility(View.GONE);
            holder.ivRecordShare.setVisibility(View.GONE);
        } else {
            holder.ivRecordMore.setVisibility(View.VISIBLE);
            holder.ivRecordShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not refresh the list. Rows already shown keep their old avatar until they are bound
     * again.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_my_record_icon)
        RoundedImageView ivMyRecordIcon;
        @BindView(R.id.q_sound)
        RecyclerView qSound;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.iv_record_more)
        ImageView ivRecordMore;
        @BindView(R.id.iv_record_share)
        ImageView ivRecordShare;

        ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Only the more and share icons get the holder as their click listener. The row itself
            // is not made clickable here.
            ivRecordMore.setOnClickListener(this);
            ivRecordShare.setOnClickListener(this);
        }
    }
}
