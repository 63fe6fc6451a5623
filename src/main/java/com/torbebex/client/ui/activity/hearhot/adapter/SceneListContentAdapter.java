/*
 * Drives a RecyclerView whose position 0 is a scene card and whose later positions are recording
 * headers and recording rows. getItemViewType maps each position to type 1, 2 or 3 from the data
 * size and the head record's audio count. createItemViewHolder inflates the matching layout and
 * holder. bindView then fills the card from state held by the setters and fills each row from the
 * item at its position. Each recording row gets its own nested RightAudioAdapter with one
 * AudioData, kept in audioAdapters. The card gets a nested SpeakHotMyRecordAdapter and a
 * TagAdapter for its chips.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.ui.activity.newspeak.adapter.RightAudioAdapter;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Mixed list of one scene card at position 0 followed by record headers and record rows. Every
 * item from position 1 on is read as an AudiosBean, so the data list must hold only those after
 * the first slot.
 */
public class SceneListContentAdapter extends BaseMixtureAdapter<SpeakUserRecordData.DataBean.ListBean.AudiosBean> {
    List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Set by whichever constructor ran, the other host field stays null; bindView hands the
     * fragment to SpeakHotMyRecordAdapter when it is set, else this activity.
     */
    private MvpBaseActivity activity;
    /**
     * Passed to each SentViewHolder, which attaches it to the card's tag flow layout.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener;
    /**
     * Inflates each tag chip view inside the card's TagAdapter.
     */
    private LayoutInflater inflater;
    private MvpBaseFragment fragment;

    private String logTag = SceneListContentAdapter.class.getSimpleName();
    private String title;
    private String content;
    /**
     * Source of the card's chips (Type1 then Type2 entries) and of its recording list; when null,
     * the card shows no chips and the tvNoperson placeholder.
     */
    private ScenePracticeListData sceneData;
    private String topic;
    private int selectedTab = 0;
    private int recordTab = -1;
    private int recordNum = 0;
    private int sceneType;
    private List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> audioList = new ArrayList<>();
    /**
     * Built by setHeadRecord; with N audios it makes position N+1 a second header, and null leaves
     * position 1 as the only header.
     */
    private SpeakUserRecordData.DataBean.ListBean headRecord;
    /**
     * Only checked for null: non-null shows tvGendu, null hides it.
     */
    private String genduText;
    /**
     * Handed to SpeakHotMyRecordAdapter.setAvatarUrl on every card bind.
     */
    private String sceneKey;
    /**
     * Delegates to createItemViewHolder, so a view type other than 1 to 3 yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /*存Adapter的List*/
    private List<RightAudioAdapter> audioAdapters = new ArrayList<>();

    /**
     * Activity-hosted variant; fragment stays null, so the card's recording adapter is built with
     * this activity.
     */
    public SceneListContentAdapter(MvpBaseActivity activity, LayoutInflater inflater, ItemClickListener itemClickListener, TagFlowLayout.OnTagClickListener mTagClickListener) {
        super(itemClickListener);
        this.activity = activity;
        this.tagClickListener = mTagClickListener;
        this.inflater = inflater;
    }

    /**
     * Fragment-hosted variant; activity stays null and the fragment is used for the nested
     * adapters.
     */
    public SceneListContentAdapter(MvpBaseFragment fragment, LayoutInflater inflater, ItemClickListener itemClickListener, TagFlowLayout.OnTagClickListener mTagClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
        this.tagClickListener = mTagClickListener;
        this.inflater = inflater;
    }


    /**
     * Picks the branch by holder class rather than by view type, so any holder that is neither
     * card nor header is treated as a plain row.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Grows audioAdapters by one null per call until its size reaches the data size; with 4
        // items and an empty list, the first bind makes it size 1 and the fourth makes it 4, after
        // which it stops.
        if (audioAdapters.size() <= getData().size() - 1) {
            audioAdapters.add(null);
        }

        if (holder instanceof SentViewHolder) {
            SentViewHolder sentHolder = (SentViewHolder) holder;
            // A fresh layout manager and adapter on every bind replace whatever a recycled holder
            // carried.
            sentHolder.rvMyRecord.setLayoutManager(new LinearLayoutManager(getContext()));
            sentHolder.tvCardContent.setText(content);
            sentHolder.tvCardTitle.setText(title);
            // recordTab -1 means no tab: the label reads my recordings and the note says three are
            // kept. Tab 0 reads user recordings and any other tab reads my recordings, both with
            // the keep-one note.
            if (recordTab != -1) {
                if (recordTab == 0) {
                    sentHolder.tvMyRecordCl.setText("用户录音");
                } else {
                    sentHolder.tvMyRecordCl.setText("我的录音");
                }
                sentHolder.tvSignThreeMore.setText("(保留最近1条)");
            } else {
                sentHolder.tvSignThreeMore.setText("(保留最近3条)");
                sentHolder.tvMyRecordCl.setText("我的录音");
            }
            // Type1 and Type2 entries are merged into one chip list in that order; with no
            // sceneData or data the card shows no chips.
            List<ScenePracticeListData.DataBean.Type1Bean> tagList = new ArrayList<>();
            if (sceneData != null && sceneData.getData() != null) {
                tagList.addAll(sceneData.getData().getType1());
                tagList.addAll(sceneData.getData().getType2());
            }
            if (genduText != null) {
                sentHolder.tvGendu.setVisibility(View.VISIBLE);
            } else {
                sentHolder.tvGendu.setVisibility(View.GONE);
            }
            Log.i(logTag, "bindView: " + tagList.size());
            // Each chip inflates item_tag_speakhot with labelList only supplying layout params,
            // since attachToRoot is false and the flow layout adds the returned view itself.
            TagAdapter<ScenePracticeListData.DataBean.Type1Bean> tagAdapter = new TagAdapter<ScenePracticeListData.DataBean.Type1Bean>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, ScenePracticeListData.DataBean.Type1Bean o) {
                    RelativeLayout flowLayout = (RelativeLayout) inflater.inflate(R.layout.item_tag_speakhot, sentHolder.labelList, false);
                    TextView tvWord = flowLayout.findViewById(R.id.tv_content);
                    tvWord.setText(o.getName());
                    return flowLayout;
                }
            };
            sentHolder.labelList.setAdapter(tagAdapter);
            // Built anew per card bind, with the fragment preferred over the activity as host.
            SpeakHotMyRecordAdapter speakHotMyRecordAdapter;
            if (fragment != null) {
                speakHotMyRecordAdapter = new SpeakHotMyRecordAdapter(getItemClickListener(), fragment);
            } else {
                speakHotMyRecordAdapter = new SpeakHotMyRecordAdapter(getItemClickListener(), activity);
            }
            speakHotMyRecordAdapter.setAvatarUrl(sceneKey);
            sentHolder.rvMyRecord.setAdapter(speakHotMyRecordAdapter);
            // 我的录音列表
            if (sceneData != null && sceneData.getData() != null && sceneData.getData().getType3().get(0).getExperienceFrameRecording() != null && sceneData.getData().getType3().get(0).getExperienceFrameRecording().size() > 0) {

                // Shown only when the first Type3 entry has a non-empty recording list; the check
                // reads Type3 index 0, so data that is present needs at least one Type3 entry.
                speakHotMyRecordAdapter.update(sceneData.getData().getType3().get(0).getExperienceFrameRecording());
                sentHolder.tvNoperson.setVisibility(View.GONE);
            } else {
                // With no recordings, or no sceneData at all, the tvNoperson placeholder shows.
                sentHolder.tvNoperson.setVisibility(View.VISIBLE);
            }
            // String concatenation turns a null topic into the text null.
            sentHolder.tvXiyuChange.setText("谈论“" + topic + "”类话题相关素材参考");
            // A zero count hides both the count label and its divider line; any other value shows
            // it in parentheses, for example 5 gives the label with (5).
            if (recordNum != 0) {
                sentHolder.tvRecordNum.setVisibility(View.VISIBLE);
                sentHolder.tvNumLine.setVisibility(View.VISIBLE);
                sentHolder.tvRecordNum.setText("考鸭录音(" + recordNum + ")");
            } else {
                sentHolder.tvRecordNum.setVisibility(View.GONE);
                sentHolder.tvNumLine.setVisibility(View.GONE);
            }

        } else if (holder instanceof SignViewHolder) {

            SignViewHolder signHolder = (SignViewHolder) holder;
            // A header one past the head record's audio count reads 最新; any other
            // header reads 最热. Without head audios every header reads 最新.
            if (headRecord != null && headRecord.getAudios() != null) {
                // Example: with 3 head audios, position 4 is the second header and reads 最新, while
                // position 1 reads 最热.
                if (position == headRecord.getAudios().size() + 1) {
                    signHolder.tvType.setText("最新");
                } else {
                    signHolder.tvType.setText("最热");
                }
            } else {
                signHolder.tvType.setText("最新");
            }
            // Row audio is played through a new RightAudioAdapter each bind, always built with the
            // fragment field.
            signHolder.rvSound.setLayoutManager(new LinearLayoutManager(getContext()));


            final RightAudioAdapter adapter = new RightAudioAdapter(fragment, false);
            signHolder.rvSound.setAdapter(adapter);

            // A row without a recording URL keeps an empty player and is not stored in
            // audioAdapters.
            if (getData().get(position).getRecordingUrl() != null) {
                List<AudioData> datas = new ArrayList<>();
                AudioData audioData = new AudioData();
                audioData.setDownLoadUrl(getItem(position).getRecordingUrl());
                audioData.setAudioDuration(getItem(position).getAudioDuration());
                audioData.setVoiceId(getItem(position).getId());

                datas.add(audioData);
                adapter.update(datas);
                // Stores at index position when the list reaches that far, else appends at the
                // end; for example with size 2 and position 5 the adapter lands at index 2.
                if (audioAdapters.size() - 1 >= position)
                    audioAdapters.set(position, adapter);
                else
                    audioAdapters.add(adapter);
            }


            // Avatar, name, like count and date all read the item's user and fields, so getUser
            // must not return null here.
            GlideUtil.loadUrl(getItem(position).getUser().getIcon(), signHolder.ivUsericon);
            signHolder.tvUserName.setText(getItem(position).getUser().getNickName());
            // Concatenating with a string turns the count into text before it reaches setText.
            signHolder.tvLikeNum.setText("" + getItem(position).getLikeNum());
            // Liked items show the red icon, others the grey one.
            if (getItem(position).isIsLike()) {
                signHolder.ivLike.setImageResource(R.drawable.dianzan_red);
            } else {
                signHolder.ivLike.setImageResource(R.drawable.dianza_grey);
            }
            // createTime is formatted by TimeUtil with a year-month-day pattern.
            String time = TimeUtil.formatTime(getItem(position).getCreateTime(), "yyyy-MM-dd");
            signHolder.tvTime.setText("" + time);
            // ivTeacher shows only when isIsComment is true.
            if (getItem(position).isIsComment()) {
                signHolder.ivTeacher.setVisibility(View.VISIBLE);
            } else {
                signHolder.ivTeacher.setVisibility(View.GONE);
            }
        } else {
            // Same filling as the header branch without the type label; the cast relies on
            // getItemViewType returning 3 for these positions.
            ViewHolder normalHolder = (ViewHolder) holder;
            normalHolder.rvSound.setLayoutManager(new LinearLayoutManager(getContext()));


            // New single-item player per bind, built with the fragment field as in the header
            // branch.
            final RightAudioAdapter adapter = new RightAudioAdapter(fragment, false);
            normalHolder.rvSound.setAdapter(adapter);

            if (getData().get(position).getRecordingUrl() != null) {
                List<AudioData> datas = new ArrayList<>();
                AudioData audioData = new AudioData();
                audioData.setDownLoadUrl(getItem(position).getRecordingUrl());
                audioData.setAudioDuration(getItem(position).getAudioDuration());
                audioData.setVoiceId(getItem(position).getId());

                datas.add(audioData);
                adapter.update(datas);
                // Same index-or-append rule as for headers, so rows and headers share the one
                // audioAdapters list.
                if (audioAdapters.size() - 1 >= position)
                    audioAdapters.set(position, adapter);
                else
                    audioAdapters.add(adapter);
            }

            GlideUtil.loadUrl(getItem(position).getUser().getIcon(), normalHolder.ivUsericon);
            normalHolder.tvUserName.setText(getItem(position).getUser().getNickName());
            normalHolder.tvLikeNum.setText("" + getItem(position).getLikeNum());
            if (getItem(position).isIsLike()) {
                normalHolder.ivLike.setImageResource(R.drawable.dianzan_red);
            } else {
                normalHolder.ivLike.setImageResource(R.drawable.dianza_grey);
            }
            String time = TimeUtil.formatTime(getItem(position).getCreateTime(), "yyyy-MM-dd");
            normalHolder.tvTime.setText("" + time);
            if (getItem(position).isIsComment()) {
                normalHolder.ivTeacher.setVisibility(View.VISIBLE);
            } else {
                normalHolder.ivTeacher.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Type 1 inflates the scene card, 2 a recording header and 3 a plain recording row; any other
     * type falls through to a null holder.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            //默认列表
            case 1:
                holder = new SentViewHolder(getView(R.layout.item_scene_practice, parent), getItemClickListener(), tagClickListener);
                break;
            //我的录音Head
            case 2:
                holder = new SignViewHolder(getView(R.layout.item_new_speak_record_head, parent), getItemClickListener());
                break;
            case 3:
                holder = new ViewHolder(getView(R.layout.item_new_speak_record, parent), getItemClickListener());
                break;
            default:
                break;
        }
        return holder;


    }


    /**
     * Example with 10 items and 3 head audios: 0 is the card, 1 and 4 are headers, 2, 3 and 5 to 9
     * are rows. Positions at or past the data size fall to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position < getData().size()) {
            if (position == 1) {
                return 2;
            }

            // Only applies inside the data range; without a head record or its audios, position 1
            // is the only header.
            if (headRecord != null && headRecord.getAudios() != null && position == headRecord.getAudios().size() + 1) {
                return 2;
            }
        }
        // Every in-range position not matched above becomes a plain row.
        if (position < getData().size()) {
            return 3;
        }

        return super.getItemViewType(position);
    }


    /**
     * The setters below only store values; the card or rows show them only after they are bound
     * again.
     */
    public void setTitle(String title) {
        this.title = title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public ScenePracticeListData getSceneData() {
        return sceneData;
    }

    public void setSceneData(ScenePracticeListData sceneData) {
        this.sceneData = sceneData;
    }

    /**
     * Creates the wrapper when none exists, so the card can be fed a DataBean alone.
     */
    public void setSceneDataBean(ScenePracticeListData.DataBean bean) {
        if (sceneData != null) {
            sceneData.setData(bean);
        } else {
            sceneData = new ScenePracticeListData();
            sceneData.setData(bean);
        }
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSelectedTab(int tab) {
        this.selectedTab = tab;
    }

    public void setRecordTab(int tab) {
        this.recordTab = tab;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    /**
     * Converts the View2Bean into a ListBean holding type, title and frame recordings as audios;
     * the argument must be non-null, and the audio count then moves the second header.
     */
    public void setHeadRecord(SpeakUserRecordData.DataBean.View2Bean headRecord) {
        SpeakUserRecordData.DataBean.ListBean listBean = new SpeakUserRecordData.DataBean.ListBean();
        listBean.setType(headRecord.getType());
        listBean.setTypeTitle(headRecord.getTypeTitle());
        listBean.setAudios(headRecord.getFrameRecordings());
        this.headRecord = listBean;
    }

    public void setGenduText(String text) {
        genduText = text;
    }

    public void setSceneKey(String key) {
        sceneKey = key;
    }

    /**
     * Static holder for the card: clicks on the whole card and on tvGendu go to BaseViewHolder's
     * click handling, and tag clicks go to the supplied tag listener.
     */
    static class SentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_card_title)
        TextView tvCardTitle;
        @BindView(R.id.tv_card_content)
        TextView tvCardContent;
        @BindView(R.id.rl_top_card)
        ShadowRelativeLayout rlTopCard;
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
        @BindView(R.id.tv_num_line)
        TextView tvNumLine;
        @BindView(R.id.tv_record_num)
        TextView tvRecordNum;
        @BindView(R.id.tv_myrecord_cl)
        TextView tvMyRecordCl;
        @BindView(R.id.rl_record_num)
        LinearLayout rlRecordNum;

        /**
         * ButterKnife.bind must run first, because the fields stay null until the generated
         * binding fills them.
         */
        SentViewHolder(View view, ItemClickListener itemClickListener, TagFlowLayout.OnTagClickListener tagClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            labelList.setOnTagClickListener(tagClickListener);
            tvGendu.setOnClickListener(this);
        }
    }


    /**
     * Inner holder for a plain recording row; only the content area and the like icon forward
     * clicks.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_usericon)
        RoundedImageView ivUsericon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.rv_sound)
        RecyclerView rvSound;
        @BindView(R.id.rl_record_content)
        RelativeLayout rlRecordContent;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            rlRecordContent.setOnClickListener(this);
            ivLike.setOnClickListener(this);
        }

    }

    /**
     * Inner holder for a recording header row; same clicks as a plain row, plus tvType for the
     * header label.
     */
    public class SignViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_usericon)
        RoundedImageView ivUsericon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_teacher)
        ImageView ivTeacher;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rv_sound)
        RecyclerView rvSound;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_record_content)
        RelativeLayout rlRecordContent;

        /**
         * Listeners are set after ButterKnife.bind, since rlRecordContent and ivLike are null
         * before it runs.
         */
        public SignViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            rlRecordContent.setOnClickListener(this);
            ivLike.setOnClickListener(this);
        }

    }


}
