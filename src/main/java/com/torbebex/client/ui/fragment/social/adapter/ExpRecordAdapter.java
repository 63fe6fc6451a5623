/*
 * A RecyclerView adapter that shows one practice-record item per row: theme, practice count, date,
 * a nested single-entry audio list, a teacher-comment marker and the like state. bindItem casts
 * each item to the Part23ExpsBean type and hides the whole row when the item is null. Each bind
 * builds a new nested audio adapter. Tapping the like icon sends a GET request with the item's
 * audio id. The response sets the item's like flag and count, and then every row is rebound. The
 * host is either a fragment or an activity, chosen by the constructor, and it is used both for the
 * nested audio adapter and for toasts.
 */
package com.torbebex.client.ui.fragment.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.ui.activity.newspeak.adapter.RightAudioAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The base adapter calls bindView and createCustomViewHolder, and both pass straight to the typed
 * helpers below, so every row is an ExpRecordAdapter.ViewHolder.
 */
public class ExpRecordAdapter extends BaseAdapter {

    /**
     * Only one of fragment and activity is set, by whichever constructor ran; the other stays
     * null. The code below checks fragment first and falls back to activity.
     */
    private MvpBaseFragment fragment;
    private MvpBaseActivity activity;
    /**
     * Holds the nested audio adapter from the first bind only; later binds leave it unchanged.
     */
    private RightAudioAdapter audioAdapter;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public ExpRecordAdapter(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    public ExpRecordAdapter(MvpBaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_exp_record and passes on the base adapter's click listener, so row taps
        // reach it.
        return new ViewHolder(getView(R.layout.item_exp_record, parent), getItemClickListener());
    }

    protected void bindItem(ViewHolder holder, int position) {
            // A null item keeps the row's view but hides its outer layout, which leaves an empty
            // slot at that position.
            if (getItem(position) != null) {
                holder.rlExpRecordAll.setVisibility(View.VISIBLE);
                holder.tvQuestionTitle.setText(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getTheme());
                // Counts above 1000 are shown in whole thousands by integer division: 1500 gives 1
                // and 2999 gives 2, followed by the k suffix. Exactly 1000 takes the else branch
                // and is shown in full.
                if (((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getTestCount() > 1000) {
                    int count = ((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getTestCount() / 1000;
                    holder.tvPeopleCount.setText(count + "k人练习>");
                } else {
                    holder.tvPeopleCount.setText(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getTestCount() + "人练习>");
                }
                // The recording area is shown only when the item has an audio URL.
                if (((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioUrl() != null) {
                    holder.rlRecord.setVisibility(View.VISIBLE);
                } else {
                    holder.rlRecord.setVisibility(View.GONE);
                }

                // A new formatter with a year-month-day pattern is built on each bind. The audio
                // creation time goes to Date, which treats it as milliseconds since the epoch.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                holder.tvTime.setText(simpleDateFormat.format(new Date(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioCreateTime())));

                // On every bind the nested list gets a new RightAudioAdapter and layout manager,
                // fed a one-element list built from the item's audio URL, duration, nickname and
                // audio id. The two branches differ only in which host they pass.
                if (fragment != null) {
                    RightAudioAdapter adapter = new RightAudioAdapter(fragment, false, true);
                    holder.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
                    holder.rvRecord.setAdapter(adapter);
                    AudioData audioData = new AudioData();
                    audioData.setDownLoadUrl(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioUrl());
                    audioData.setAudioDuration(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioDuration());
                    audioData.setRecordName(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getNickName());
                    audioData.setVoiceId(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioId());
                    List<AudioData> audioDataList = new ArrayList<>();
                    audioDataList.add(audioData);
                    adapter.update(audioDataList);
                    if (audioAdapter == null) {
                        audioAdapter = adapter;
                    }
                } else {
                    RightAudioAdapter adapter = new RightAudioAdapter(activity, false, true);
                    holder.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
                    holder.rvRecord.setAdapter(adapter);
                    AudioData audioData = new AudioData();
                    audioData.setDownLoadUrl(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioUrl());
                    audioData.setAudioDuration(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioDuration());
                    audioData.setRecordName(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getNickName());
                    audioData.setVoiceId(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioId());
                    List<AudioData> audioDataList = new ArrayList<>();
                    audioDataList.add(audioData);
                    adapter.update(audioDataList);
                    if (audioAdapter == null) {
                        audioAdapter = adapter;
                    }
                }

                // The teacher marker is shown only when the item is flagged as commented by a
                // teacher.
                if (((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).isTeacherIsComment()) {
                    holder.ivTeacher.setVisibility(View.VISIBLE);
                } else {
                    holder.ivTeacher.setVisibility(View.GONE);
                }
                // The icon shows the filled drawable when the item is liked and the plain one when
                // it is not.
                if (((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).isAudioIsLike()) {
                    holder.ivLike.setImageResource(R.drawable.good_red);
                } else {
                    holder.ivLike.setImageResource(R.drawable.good);
                }
                // A like count of zero shows empty text rather than 0.
                if (((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getLikeNum() != 0) {
                    holder.tvLikeNum.setText(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getLikeNum() + "");
                } else {
                    holder.tvLikeNum.setText("");
                }

                // This replaces the listener the ViewHolder constructor set on ivLike, so like
                // taps go to toggleLike rather than to the item click listener. The position used
                // is the one captured at bind time.
                holder.ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleLike(((UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position)).getAudioId(), position);
                    }
                });

            } else {
                holder.rlExpRecordAll.setVisibility(View.GONE);
            }

    }

    /**
     * Sends a GET request to the like URL prefix with the audio id appended. Nothing changes
     * locally until the server answers, and the response alone decides the new like flag and
     * count. Only onSuccess is overridden here.
     */
    private void toggleLike(int audioId, int position) {
        final UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item = (UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean) getItem(position);
        OkGo.<String>get(HttpUrl.userAudioLikePrefixUrl + audioId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response body is parsed as JSON into RecordLikeData, and its data part
                // carries the resulting like state and total count.
                RecordLikeData recordLikeData = GsonUtil.fromJson(response.body(), RecordLikeData.class);
                // The item that sat at the index when the request was sent is updated from the
                // response, and a toast is shown only when the result is "liked".
                if (recordLikeData.getData().isIsLike()) {
                    item.setAudioIsLike(true);
                    item.setLikeNum(recordLikeData.getData().getLikeNum());
                    if (fragment != null) {
                        fragment.showToast("点赞成功");
                    } else {
                        activity.showToast("点赞成功");
                    }
                } else {
                    item.setAudioIsLike(false);
                    item.setLikeNum(recordLikeData.getData().getLikeNum());
                }
                // Rebinds every row so that the changed icon and count of the updated item are
                // redrawn.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The fields are filled by the generated binding class through ButterKnife.bind, using the ids
     * given in the annotations.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_people_count)
        TextView tvPeopleCount;
        @BindView(R.id.rv_record)
        RecyclerView rvRecord;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.rl_exp_record_all)
        RelativeLayout rlExpRecordAll;
        @BindView(R.id.rl_record)
        RelativeLayout rlRecord;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding must run first, because ivLike is null until it does.
            ButterKnife.bind(this, itemView);
            // Registers the holder itself as the click listener for the row and the like icon.
            // bindItem later replaces the icon's listener.
            itemView.setOnClickListener(this);
            ivLike.setOnClickListener(this);
        }
    }

}
