/*
 * Feeds a RecyclerView in which position 0 is a scene card and each later position is one user's
 * recording. getItemViewType picks the row kind from the position, and createHolderByType inflates
 * the matching layout into a SentViewHolder or a WordViewHolder. bindView then fills the card from
 * the stored ScenePracticeListData, title, content and topic, and fills the recording rows from
 * the base adapter's items. Callers set these values before the card is bound, and setData
 * triggers a full rebind. Each bind builds fresh nested adapters for the tag flow and for the
 * audio lists.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.LayoutInflater;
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
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speakhot.AudioListPublicData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneListContentAdapterSmall extends BaseMixtureAdapter {
    private int selectedIndex = 0;

    private List<ScenePracticeListData.DataBean.Type1Bean> type1Beans;

    private List<AudioListPublicData.DataBean.UsersBean> usersList = new ArrayList<>();
    /**
     * Chooses which retention note the card shows. -1 selects the three-entry text, and any other
     * value, including the starting 0, selects the one-entry text.
     */
    private int recordLimit = 0;

    /**
     * Source of the card's tags and of its recording list. It must be set before position 0 is
     * bound, because bindView reads it without a null check.
     */
    private ScenePracticeListData data;

    private String topic;
    /**
     * When non-null, this host is preferred over activity for the nested recording and audio
     * adapters.
     */
    private MvpBaseFragment fragment;
    private MvpBaseActivity activity;

    private LayoutInflater inflater;
    private String cardTitle;
    private String cardContent;

    /**
     * Stores the fragment and the inflater used for tag views. The activity host is not set here.
     */
    public SceneListContentAdapterSmall(MvpBaseFragment fragment, LayoutInflater inflater, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
        this.inflater = inflater;
    }


    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Every bind of the card rebuilds the tag adapter and the recording adapter from the
        // current data, so a refresh after setData shows the new lists.
        if (holder instanceof SentViewHolder) {
            SentViewHolder sentHolder = (SentViewHolder) holder;
            sentHolder.rvMyRecord.setLayoutManager(new LinearLayoutManager(getContext()));

            sentHolder.tvCardContent.setText(cardContent);
            sentHolder.tvCardTitle.setText(cardTitle);

            if (recordLimit != -1) {
                sentHolder.tvSignThreeMore.setText("(保留最近1条)");
            } else
                sentHolder.tvSignThreeMore.setText("(保留最近3条)");

            // Type1 entries come first and Type2 entries after them, in one list. getView receives
            // each entry typed as Type1Bean, so entries from both lists must be of that type, and
            // only their names are shown.
            final List dictBeanList = new ArrayList<>();
            dictBeanList.addAll(data.getData().getType1());
            dictBeanList.addAll(data.getData().getType2());
            TagAdapter recordAdapter = new TagAdapter<ScenePracticeListData.DataBean.Type1Bean>(
                    dictBeanList) {

                @Override
                public View getView(com.zhy.view.flowlayout.FlowLayout parent, final int position, ScenePracticeListData.DataBean.Type1Bean type1Bean) {
                    // The view is inflated with the flow layout as parent but attachToRoot false.
                    // Its layout params are applied, while the TagFlowLayout adds the view itself.
                    RelativeLayout mLinear = (RelativeLayout) inflater.inflate(R.layout.item_tag_speakhot_small,
                            sentHolder.labelList, false);
                    TextView tvName = mLinear.findViewById(R.id.tv_content);
                    tvName.setText(type1Bean.getName());
                    return mLinear;
                }
            };

            sentHolder.labelList.setAdapter(recordAdapter);
            recordAdapter.notifyDataChanged();

            SpeakHotMyRecordAdapter speakHotMyAdapter;
            if (this.fragment != null) {
                speakHotMyAdapter = new SpeakHotMyRecordAdapter(getItemClickListener(), this.fragment);
            } else {
                speakHotMyAdapter = new SpeakHotMyRecordAdapter(getItemClickListener(), activity);
            }
            sentHolder.rvMyRecord.setAdapter(speakHotMyAdapter);
            // Only the first Type3 entry is read, so Type3 must hold at least one element. If its
            // recording list is null or empty, the new adapter gets no update and the tvNoperson
            // placeholder is shown instead.
            if (data.getData().getType3().get(0).getExperienceFrameRecording() != null &&
                    data.getData().getType3().get(0).getExperienceFrameRecording().size() > 0) {
                speakHotMyAdapter.update(data.getData().getType3().get(0).getExperienceFrameRecording());
                sentHolder.tvNoperson.setVisibility(View.GONE);
            } else {
                sentHolder.tvNoperson.setVisibility(View.VISIBLE);
            }
            // The topic is placed inside quotation marks in the header. A topic that was never set
            // appears as the text "null".
            sentHolder.tvXiyuChange.setText("谈论“" + topic + "”类话题相关素材参考");

        } else {
            // Every position after 0 is a WordViewHolder whose item is a FrameRecordingsBean. Each
            // field is read by casting getItem(position) again.
            WordViewHolder WordHolder = (WordViewHolder) holder;
            GlideUtil.loadUrl(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getUser().getIcon(), WordHolder.vpListIcon);
            // A like count of 0 hides the number with INVISIBLE, which keeps its space in the
            // layout. Any other count is shown: 0 likes gives a hidden "0", and 3 likes gives a
            // visible "3".
            if (((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getLikeNum() == 0) {
                WordHolder.tvLikeNum.setVisibility(View.INVISIBLE);
                WordHolder.tvLikeNum.setText(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getLikeNum() + "");
            } else {
                WordHolder.tvLikeNum.setVisibility(View.VISIBLE);
                WordHolder.tvLikeNum.setText(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getLikeNum() + "");
            }
            WordHolder.tvLikeNum.setText(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getLikeNum() + "");
            if (((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getIsLike()) {
                WordHolder.ivListLike.setImageResource(R.drawable.like_red190514);
            } else
                WordHolder.ivListLike.setImageResource(R.drawable.like_white190514);

            // A null or empty frame name hides the blue marker and clears the text. Without this,
            // a recycled holder would keep the previous row's frame name.
            if (((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getFrameName() == null || "".equals(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getFrameName())) {
                WordHolder.blueCircle.setVisibility(View.GONE);
                WordHolder.tvFrameWord.setText("");
            } else {
                WordHolder.blueCircle.setVisibility(View.VISIBLE);
                WordHolder.tvFrameWord.setText(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getFrameName() + "");
            }
            WordHolder.tvUsername.setText(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getUser().getNickName());
            WordHolder.qSound.setLayoutManager(new LinearLayoutManager(getContext()));
            List<AudioData> urlList = new ArrayList<AudioData>();
            AudioAdapter0 AudioAdapter = null;
            // The row position is passed to the audio adapter along with whichever host is
            // available.
            if (this.fragment != null) {
                AudioAdapter = new AudioAdapter0(this.fragment, position);
            } else {
                AudioAdapter = new AudioAdapter0(this.activity, position);
            }
            WordHolder.qSound.setAdapter(AudioAdapter);
            // Ready AudioData is used first. Otherwise a bare recording URL is wrapped in a new
            // AudioData as its download URL. With neither, no update call is made for this row.
            if (((AudioListPublicData.DataBean.FrameRecordingsBean) getData().get(position)).getAudioData() != null) {
                urlList.add(((AudioListPublicData.DataBean.FrameRecordingsBean) getData().get(position)).getAudioData());
                AudioAdapter.update(urlList);
            } else if (((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getRecordingUrl() != null) {
                AudioData audioData = new AudioData();
                audioData.setDownLoadUrl(((AudioListPublicData.DataBean.FrameRecordingsBean) getItem(position)).getRecordingUrl());
                urlList.add(audioData);
                AudioAdapter.update(urlList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolderByType(parent, viewType);
    }

    /**
     * With five items, position 0 returns 1 (the card) and positions 1 to 4 return 2 (recordings).
     * This method therefore never leads createHolderByType to its default null.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else
            return 2;
    }

    /**
     * Inflates item_scene_practice_small for type 1 and scene_vp_list_item for type 2 through the
     * base adapter's getView. Both holders share the adapter's click listener.
     */
    public BaseViewHolder createHolderByType(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:   //句子
                return new SentViewHolder(getView(R.layout.item_scene_practice_small, parent), getItemClickListener());
            case 2:   //单词
                return new WordViewHolder(getView(R.layout.scene_vp_list_item, parent), getItemClickListener());
            default:
                return null;
        }
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    /**
     * Stores the list and requests a full rebind. The card's tags themselves are built from data,
     * not from this list.
     */
    public void setType1Beans(List<ScenePracticeListData.DataBean.Type1Bean> type1Beans) {
        this.type1Beans = type1Beans;
        notifyDataSetChanged();
    }


    /**
     * The card holder registers itself as click listener on the whole item view, so clicks go to
     * the shared listener through BaseViewHolder.
     */
    static class SentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_card_title)
        TextView tvCardTitle;
        @BindView(R.id.tv_card_content)
        TextView tvCardContent;
        @BindView(R.id.tv_xiyu_change)
        TextView tvXiyuChange;
        @BindView(R.id.labelList)
        TagFlowLayout labelList;
        @BindView(R.id.tv_sign_three_more)
        TextView tvSignThreeMore;
        @BindView(R.id.tv_gendu)
        TextView tvGendu;
        @BindView(R.id.rv_my_record)
        RecyclerView rvMyRecord;
        @BindView(R.id.tv_noperson)
        TextView tvNoperson;
        @BindView(R.id.vp_record_list)
        CustomViewPager vpRecordList;


        SentViewHolder(View itemView, ItemClickListener mItemListener) {
            super(itemView, mItemListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }
    }


    /**
     * Only the like icon of a recording row is given the holder as click listener.
     */
    static class WordViewHolder extends BaseViewHolder {
        @BindView(R.id.vp_list_icon)
        RoundedImageView vpListIcon;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.q_sound)
        RecyclerView qSound;
        @BindView(R.id.tv_frame_word)
        TextView tvFrameWord;
        @BindView(R.id.blue_circle)
        TextView blueCircle;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_list_like)
        ImageView ivListLike;

        WordViewHolder(View itemView, ItemClickListener mItemListener) {
            super(itemView, mItemListener);
            ButterKnife.bind(this, itemView);
            ivListLike.setOnClickListener(this);
        }
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Replaces the scene data and calls notifyDataSetChanged, which rebinds the card with the new
     * tags and recordings.
     */
    public void setData(ScenePracticeListData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
