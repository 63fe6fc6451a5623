/*
 * Binds a scene-practice list in which the first row is a header and each later row is one user's
 * recording. The header reads title, content, topic and listData straight from fields, so the host
 * must call the setters before the list binds. listData supplies the header's tag cloud and its
 * nested list of the user's records, which uses SpeakHotMyRecordAdapter. Record rows show an
 * avatar, a name, the like count and state, an optional frame name, and a nested AudioAdapter list
 * built from the item's audio data or its recording URL.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speakhot.AudioListPublicData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneListContentAdapterSmall extends BaseMultiItemQuickAdapter<AudioListPublicData.DataBean.FrameRecordingsBean, BaseViewHolder> {
    /**
     * The constructor receives this inflater, and the tag views inside the header's anonymous
     * TagAdapter use it through getInflater.
     */
    public final LayoutInflater inflater;
    public final String logTag = SceneListContentAdapterSmall.class.getSimpleName();
    public String title;
    public String content;
    public String topic;
    public ScenePracticeListData listData;

    public SceneListContentAdapterSmall(List<AudioListPublicData.DataBean.FrameRecordingsBean> data, LayoutInflater inflater) {
        super(data);
        this.inflater = inflater;
        // View type 0 is the header layout and type 1 is the record layout; these keys must match
        // the values getDefItemViewType returns.
        addItemType(0, R.layout.item_scene_practice_small);
        addItemType(1, R.layout.scene_vp_list_item);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only position 0 becomes the header, so the data item at that slot is passed to convert
        // but none of its fields are shown.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /*0代表hearder,1代表体验记录*/
    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioListPublicData.DataBean.FrameRecordingsBean item) {
        LogUtil.d(logTag, "convert:" + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:
                RecyclerView rvMyRecords = helper.getView(R.id.rv_my_record);
                TextView tvCardContent = helper.getView(R.id.tv_card_content);
                TextView tvCardTitle = helper.getView(R.id.tv_card_title);
                TextView tvSignThreeMore = helper.getView(R.id.tv_sign_three_more);
                TextView tvNoPerson = helper.getView(R.id.tv_noperson);
                TextView title = helper.getView(R.id.tv_xiyu_change);
                TagFlowLayout labelLayout = helper.getView(R.id.labelList);
                // The header rebuilds its layout manager, tag adapter and record adapter on every
                // bind, so each bind shows the current listData.
                rvMyRecords.setLayoutManager(new LinearLayoutManager(mContext));

                tvCardContent.setText(content);
                tvCardTitle.setText(this.title);
                tvSignThreeMore.setText("(保留最近1条)");

                //标签
                List<ScenePracticeListData.DataBean.Type1Bean> allLabels = new ArrayList<>();
                // type1 and type2 labels are merged into one list in that order, so type1 tags
                // come first in the flow layout; listData must be non-null here.
                allLabels.addAll(listData.getData().getType1());
                allLabels.addAll(listData.getData().getType2());

                TagAdapter labelAdapter = new TagAdapter<ScenePracticeListData.DataBean.Type1Bean>(allLabels) {
                    @Override
                    public View getView(FlowLayout parent, int position, ScenePracticeListData.DataBean.Type1Bean example) {
                        // Each tag is inflated against labelLayout without attaching it, so the
                        // TagFlowLayout can place it.
                        RelativeLayout layout = (RelativeLayout) getInflater(SceneListContentAdapterSmall.this).inflate(R.layout.item_tag_speakhot_small, labelLayout, false);
                        TextView textView = layout.findViewById(R.id.tv_content);
                        textView.setText(example.getName());
                        return layout;
                    }
                };
                labelLayout.setAdapter(labelAdapter);
                labelAdapter.notifyDataChanged();


                // The record adapter starts empty and receives data only when the first type3
                // entry has recordings.
                SpeakHotMyRecordAdapter myRecordAdapter = new SpeakHotMyRecordAdapter(new ArrayList<>());
                rvMyRecords.setAdapter(myRecordAdapter);

                // Only the first type3 entry is read, so that list must have at least one element;
                // a null or empty recording list shows the no-person text instead.
                if (listData.getData().getType3().get(0).getExperienceFrameRecording() == null || listData.getData().getType3().get(0).getExperienceFrameRecording().size() <= 0) {
                    tvNoPerson.setVisibility(View.VISIBLE);
                } else {
                    myRecordAdapter.replaceData(listData.getData().getType3().get(0).getExperienceFrameRecording());
                    tvNoPerson.setVisibility(View.GONE);
                }

                // The topic is inserted between quotation marks in the material-reference heading,
                // so a null topic would appear as the text "null".
                title.setText("谈论“" + topic + "”类话题相关素材参考");
                break;
            case 1:
                RoundedImageView ivUserIcon = helper.getView(R.id.vp_list_icon);
                TextView tvTimes = helper.getView(R.id.tv_like_num);
                TextView tvFrame = helper.getView(R.id.tv_frame_word);
                TextView blue = helper.getView(R.id.blue_circle);
                TextView tvUserName = helper.getView(R.id.tv_username);
                ImageView isLike = helper.getView(R.id.iv_list_like);
                RecyclerView rvVoice = helper.getView(R.id.q_sound);
                // Record rows expect item.getUser() to be non-null, because it supplies both the
                // avatar and the nickname.
                ImageLoader.getInstance().loadImage(ivUserIcon, item.getUser().getIcon());

                // A like count of 0 uses INVISIBLE rather than GONE, so the count's space stays
                // reserved and the row layout does not shift.
                if (item.getLikeNum() == 0) {
                    tvTimes.setVisibility(View.INVISIBLE);
                    tvTimes.setText(item.getLikeNum() + "");
                } else {
                    tvTimes.setVisibility(View.VISIBLE);
                    tvTimes.setText(item.getLikeNum() + "");
                }
                tvTimes.setText(item.getLikeNum() + "");
                // getIsLike picks the red icon for liked items and the white icon otherwise; a
                // recycled row is reset either way.
                if (item.getIsLike()) {
                    isLike.setImageResource(R.drawable.like_red190514);
                } else {
                    isLike.setImageResource(R.drawable.like_white190514);
                }
                // A null or empty frame name hides the blue marker and clears the text, so a
                // recycled row shows no stale frame.
                if (item.getFrameName() == null || "".equals(item.getFrameName())) {
                    blue.setVisibility(View.GONE);
                    tvFrame.setText("");
                } else {
                    blue.setVisibility(View.VISIBLE);
                    tvFrame.setText(item.getFrameName() + "");
                }
                tvUserName.setText(item.getUser().getNickName());
                rvVoice.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<AudioData> listv = new ArrayList<>();
                // Existing audio data is preferred; without it, a non-empty recording URL is
                // wrapped in a new AudioData; with neither, the nested list stays empty.
                if (item.getAudioData() != null) {
                    listv.add(item.getAudioData());
                } else if (!TextUtils.isEmpty(item.getRecordingUrl())) {
                    AudioData audio = new AudioData();
                    audio.setDownLoadUrl(item.getRecordingUrl());
                    listv.add(audio);
                }
                AudioAdapter audioadapter = new AudioAdapter(listv, false); //声音绑定适配器
                rvVoice.setAdapter(audioadapter);
                break;
        }
    }


    /**
     * This static accessor lets the anonymous TagAdapter reach the outer adapter's inflater.
     */
    public static LayoutInflater getInflater(SceneListContentAdapterSmall adapter) {
        return adapter.inflater;
    }

    /**
     * None of these setters triggers a rebind, so values set after the header is drawn appear only
     * on its next bind.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setListData(ScenePracticeListData listData) {
        this.listData = listData;
    }

}
