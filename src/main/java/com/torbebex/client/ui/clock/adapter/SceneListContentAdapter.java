/*
 * Shows a scene-practice page as one list. Position 0 is a header card with a title, content,
 * topic line, a tag cloud of labels and the viewer's recordings; every later position is another
 * user's recording with avatar, likes, date and an audio player. Header content comes from fields
 * set through the setters, not from the list item, so the data list's first element only reserves
 * the header slot. Tag clicks go to the listener passed in; clicks on registered child views,
 * including those in the nested record list, go to this adapter's item child click listener.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneListContentAdapter extends BaseMultiItemQuickAdapter<SpeakUserRecordData.DataBean.ListBean.AudiosBean, BaseViewHolder> {

    public final String tag = SceneListContentAdapter.class.getSimpleName();
    public String cardContent;
    public String topic;
    public ScenePracticeListData practiceData;
    /**
     * -1 marks the viewer's own recordings: the nested record list is editable and the keep-latest
     * note is shown. Any other value makes it read-only.
     */
    public int recordType = -1;
    /**
     * A non-zero value shows the recording-count row and its divider.
     */
    public int recordCount = 0;
    public final LayoutInflater inflater;
    /**
     * Attached to the tag cloud on every header bind.
     */
    public final TagFlowLayout.OnTagClickListener tagClickListener;
    public String recordCategory;
    public String cardTitle;
    /**
     * Only whether this is null is read: any non-null value, even an empty one, shows the
     * tv_gen_du icon.
     */
    public String genDuValue;

    public SceneListContentAdapter(List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> data, LayoutInflater inflater, TagFlowLayout.OnTagClickListener listener) {
        super(data);
        this.inflater = inflater;
        this.tagClickListener = listener;
        addItemType(0, R.layout.item_scene_practice);
        addItemType(1, R.layout.item_new_speak_record);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, SpeakUserRecordData.DataBean.ListBean.AudiosBean item) {
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:
                RecyclerView recyclerView = helper.getView(R.id.rv_my_record);
                TextView tvDesc = helper.getView(R.id.tv_card_content);

                TextView tvTitle = helper.getView(R.id.tv_card_title);

                TextView tvMyRecord = helper.getView(R.id.tv_my_record_cl);
                TextView tvThreeMore = helper.getView(R.id.tv_sign_three_more);
                ImageView tvGenDu = helper.getView(R.id.tv_gen_du);
                TextView tvEmpty = helper.getView(R.id.tv_noperson);
                TextView tvIdiomChange = helper.getView(R.id.tv_idiom_change);
                TextView tvRecordNum = helper.getView(R.id.tv_record_num);
                LinearLayout rlRecordNum = helper.getView(R.id.rl_record_num);
                View numLine = helper.getView(R.id.mLineRecordNum);
                TagFlowLayout flowLayout = helper.getView(R.id.labelList);
                // A new layout manager is set on every header bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Empty or null values are written as "", so a recycled header shows no stale
                // text.
                if (!TextUtils.isEmpty(cardContent)) {
                    tvDesc.setText(cardContent);
                } else {
                    tvDesc.setText("");
                }
                if (!TextUtils.isEmpty(cardTitle)) {
                    tvTitle.setText(cardTitle);
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(topic)) {
                    tvIdiomChange.setText("谈论“" + topic + "”类话题相关素材参考");
                } else {
                    tvIdiomChange.setText("");
                }
                // Type 0 labels the section "user recordings" and other types "my recordings".
                // Only -1 adds the "(keep latest 3)" note next to the label.
                if (recordType != -1) {
                    if (recordType == 0) {
                        tvMyRecord.setText("用户录音");
                    } else {
                        tvMyRecord.setText("我的录音");
                    }
                    tvThreeMore.setText("");
                } else {
                    tvThreeMore.setText("(保留最近3条)");
                    tvMyRecord.setText("我的录音");
                }
                // Labels from type1 and type2 are shown together, type1 first. When data is
                // present, both lists must be non-null, since ArrayList.addAll rejects null.
                List<ScenePracticeListData.DataBean.Type1Bean> labelList = new ArrayList<>();
                if (practiceData != null && practiceData.getData() != null) {
                    labelList.addAll(practiceData.getData().getType1());
                    labelList.addAll(practiceData.getData().getType2());
                }
                if (genDuValue != null) {
                    tvGenDu.setVisibility(View.VISIBLE);
                } else {
                    tvGenDu.setVisibility(View.GONE);
                }

                Log.i(tag, "bindView: " + labelList.size());
                // Each tag is inflated from item_tag_speakhot with the flow layout as parent but
                // not attached, and it shows the label name.
                TagAdapter<ScenePracticeListData.DataBean.Type1Bean> adapter = new TagAdapter<ScenePracticeListData.DataBean.Type1Bean>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ScenePracticeListData.DataBean.Type1Bean o) {
                        View viewItem = inflater.inflate(R.layout.item_tag_speakhot, flowLayout, false);
                        TextView tvLabel = viewItem.findViewById(R.id.tv_content);
                        tvLabel.setText(o.getName());
                        return viewItem;
                    }
                };
                flowLayout.setAdapter(adapter);
                // The nested adapter starts empty and is filled below only when recordings exist.
                // It shares this adapter's child click listener, so its child clicks reach the
                // same handler.
                SpeakHotMyRecordAdapter myRecordAdapter = new SpeakHotMyRecordAdapter(new ArrayList<>());
                myRecordAdapter.setEditable(recordType == -1);
                myRecordAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
                myRecordAdapter.setAvatarUrl(recordCategory);
                recyclerView.setAdapter(myRecordAdapter);
                // Requires type3 to hold at least one entry whenever data is present. Recordings
                // from its first entry are shown only if that list is non-empty; otherwise the
                // empty hint appears.
                if (practiceData != null && practiceData.getData() != null && practiceData.getData().getType3().get(0).getExperienceFrameRecording() != null && practiceData.getData().getType3().get(0).getExperienceFrameRecording().size() > 0) {
                    myRecordAdapter.replaceData(practiceData.getData().getType3().get(0).getExperienceFrameRecording());
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                if (recordCount != 0) {
                    rlRecordNum.setVisibility(View.VISIBLE);
                    numLine.setVisibility(View.VISIBLE);
                    tvRecordNum.setText("考鸭录音(" + recordCount + ")");
                } else {
                    rlRecordNum.setVisibility(View.GONE);
                    numLine.setVisibility(View.GONE);
                }
                flowLayout.setOnTagClickListener(tagClickListener);
                // Taps on these views are delivered to the item child click listener together with
                // this row's position.
                helper.addOnClickListener(R.id.tv_gen_du, R.id.ll_root);
                break;
            case 1:
                TextView tvUserName = helper.getView(R.id.tv_user_name);
                TextView tvLike = helper.getView(R.id.tv_like_num);
                TextView tvTime = helper.getView(R.id.tv_time);

                ImageView ivLike = helper.getView(R.id.iv_like);
                ImageView ivTeacher = helper.getView(R.id.iv_teacher);
                RoundedImageView ivHead = helper.getView(R.id.iv_usericon);
                RecyclerView rvSound = helper.getView(R.id.rv_sound);
                ImageView ivVip = helper.getView(R.id.mIvVip);
                rvSound.setLayoutManager(new LinearLayoutManager(mContext));
                List<AudioData> mList = new ArrayList<>();
                // Without a recording URL the audio list stays empty, so the nested player shows
                // no rows.
                if (!TextUtils.isEmpty(item.getRecordingUrl())) {
                    AudioData audioData = new AudioData();
                    audioData.setDownLoadUrl(item.getRecordingUrl());
                    // The duration comes from audioDuration first, then from recordDuration. For
                    // example, 0 and 12 gives 12; if both are 0, no duration is set.
                    if (item.getAudioDuration() != 0) {
                        audioData.setAudioDuration(item.getAudioDuration());
                    } else if (item.getRecordDuration() != 0) {
                        audioData.setAudioDuration(item.getRecordDuration());
                    }
                    audioData.setVoiceId(item.getId());
                    mList.add(audioData);
                }
                // The VIP badge, avatar and name are set only when user data is present.
                if (item.getUser() != null) {
                    if (item.getUser().isVip()) {
                        ivVip.setVisibility(View.VISIBLE);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().loadImage(ivHead, item.getUser().getIcon());
                    tvUserName.setText(item.getUser().getNickName());
                }
                tvLike.setText(String.valueOf(item.getLikeNum()));
                AudioAdapter audioAdapter = new AudioAdapter(mList, false);
                rvSound.setAdapter(audioAdapter);
                if (item.isIsLike()) {
                    ivLike.setImageResource(R.drawable.dianzan_red);
                } else {
                    ivLike.setImageResource(R.drawable.dianza_grey);
                }
                // The creation time is formatted by TimeUtil as a year-month-day date.
                tvTime.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy-MM-dd"));
                if (item.isIsComment()) {
                    ivTeacher.setVisibility(View.VISIBLE);
                } else {
                    ivTeacher.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.rl_record_content, R.id.iv_like);
                break;
        }
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setCardTitle(String title) {
        this.cardTitle = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setGenDuValue(String value) {
        this.genDuValue = value;
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only position 0 is the header, so a list of five items gives one header and four
        // recording rows.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Keeps the existing wrapper and swaps its data, or creates a wrapper if there is none. Either
     * way, the header reads the new data on its next bind.
     */
    public void updatePracticeData(ScenePracticeListData.DataBean data) {
        if (practiceData != null) {
            practiceData.setData(data);
        } else {
            practiceData = new ScenePracticeListData();
            practiceData.setData(data);
        }
    }

    /**
     * Replaces the whole wrapper. With null, the header shows no tags and shows the empty record
     * hint.
     */
    public void setPracticeData(ScenePracticeListData practiceData) {
        this.practiceData = practiceData;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRecordCategory(String category) {
        this.recordCategory = category;
    }
}
