/*
 * Shows the questions and topic card of a speaking set fully open, with no collapsed state. Each
 * row holds the prompt, the user's avatar, and either the user's recording or an empty-state hint.
 * The first row becomes a topic card under the same rule as in Part1Adapter1: a gambit card is set
 * and the first item has no question audio. Other rows show a "Q n/total" tag and the question
 * text.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class Part1Adapter2 extends BaseMultiItemQuickAdapter<HearDetailData.DataBean.TopicListBean, BaseViewHolder> {
    public final String tag = Part1Adapter2.class.getSimpleName();
    public HearDetailData.DataBean.GambieDomainBean gambieDomain;
    public String userIcon = "";

    public Part1Adapter2(List<HearDetailData.DataBean.TopicListBean> data) {
        super(data);
        addItemType(1, R.layout.item_speakpart2_open);
        addItemType(0, R.layout.item_speakpart1_open);
    }


    /**
     * Shared views are read before the switch; the avatar and recording setup after it apply to
     * both row types.
     */
    @Override
    public void convert(@NonNull final BaseViewHolder helper, final HearDetailData.DataBean.TopicListBean topicData) {
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        final TextView qTv = helper.getView(R.id.q_tv);
        TextView tvSoundEmpty = helper.getView(R.id.mTvUserSoundEmpty);
        RoundedImageView imageView = helper.getView(R.id.uicon);
        RecyclerView userSoundRv = helper.getView(R.id.user_sound);
        TextView qTagTV;
        switch (helper.getItemViewType()) {
            case 1:
                TextView topicTv = helper.getView(R.id.topic_tv);
                qTv.setText(gambieDomain.getTheme());
                topicTv.setText(gambieDomain.getGambitCard());
                break;
            case 0:
                qTagTV = helper.getView(R.id.q_tag);
                int position = helper.getAdapterPosition();
                int size = getItemCount();
                // The topic card takes the first item, so it is not counted
                if (gambieDomain != null) {
                    size = size - 1;
                } else {
                    position = position + 1;
                }
                // For example, with a topic card and four items, position 1 gives "Q 1/3"; without
                // a card and with three items, position 0 gives "Q 1/3".
                qTagTV.setText(String.format("Q %s/%s", position, size));
                qTv.setText(topicData.getQuestions());
                qTv.setTextColor(Color.parseColor("#333333"));
                break;
        }
        if (!TextUtils.isEmpty(userIcon)) {
            ImageLoader.getInstance().loadImage(imageView, userIcon);
        } else {
            ImageLoader.getInstance().loadImage(imageView, Constants.User.icon);
        }
        // A new layout manager, and when audio exists a new one-item AudioAdapter, are created on
        // each bind. The item is built from the stored user audio string and record duration.
        userSoundRv.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(topicData.getUserAudio())) {
            ArrayList<AudioData> list = new ArrayList<>();
            AudioData audioData = new AudioData();
            audioData.setDownLoadUrl(topicData.getUserAudio());
            audioData.setAudioDuration(topicData.getRecordDuration());
            list.add(audioData);
            userSoundRv.setAdapter(new AudioAdapter(list, true));
            userSoundRv.setVisibility(View.VISIBLE);
            tvSoundEmpty.setVisibility(View.GONE);
        } else {
            // Without user audio, the nested list is hidden and the empty hint is shown in its
            // place.
            userSoundRv.setVisibility(View.GONE);
            tvSoundEmpty.setVisibility(View.VISIBLE);
        }
    }


    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomain) {
        this.gambieDomain = gambieDomain;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    @Override
    public int getDefItemViewType(int position) {
        // Type 1 is returned only when gambieDomain is non-null, which the card branch of convert
        // depends on when it reads the theme.
        if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
            return 1;
        } else {
            return 0;
        }
    }

}
