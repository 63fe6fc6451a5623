/*
 * Feeds a RecyclerView with a list of speaking questions, each a
 * HearDetailData.DataBean.TopicListBean, mixing a topic-card row with ordinary question rows.
 * getItemViewType returns 3 for the topic card and 0 otherwise, buildViewHolder inflates the
 * matching layout, and bindView fills the holder by branching on its class. On every bind the rows
 * read settings pushed in through the setters (question mode, expand state, exam and topic data,
 * avatar URL), so those setters must run before the affected rows are bound; none of them
 * refreshes the list itself. Each bind builds fresh child adapters for the question audio, the
 * user's recording and the exam icons.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.activity.hearhot.adapter.AudioAdapter0;
import com.torbebex.client.ui.activity.hearhot.adapter.AudioAdapter1;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.NestRecyclerView;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * 说课那一堆题目
 */

public class Part1Adapter2 extends BaseMixtureAdapter {
    /**
     * Passed to every child adapter that bindView builds.
     */
    private MvpBaseActivity activity;
    /**
     * Same object as activity, kept as a Context for building LinearLayoutManagers.
     */
    private Context context;
    /**
     * Source of the exam icons and exam list; the exam sections dereference it without a null
     * check when expandState is 0, so it must be set before those rows bind.
     */
    private WriteDetailData.DataBean.ExamedDomainBean examedDomain;
    /**
     * When non-null, position 0 becomes a topic card if its item has no question audio, and the
     * theme and card text come from here; it also shifts the question numbering in question rows.
     */
    private HearDetailData.DataBean.GambieDomainBean gambieDomain;
    /**
     * 1 puts the question text, or the theme on the topic card, into the numbered title; any other
     * value uses a generic title.
     */
    private int questionMode = 0;
    /**
     * Any nonzero value hides the exam sections; 0 shows and fills them.
     */
    private int expandState = 0;
    private int viewMode = 1;
    /**
     * Empty or null makes the avatar fall back to Constants.User.icon.
     */
    private String userAvatarUrl = "";
    private int selectedIndex = 0;

    /**
     * The listener goes to the base adapter and is later handed to each holder through
     * getItemClickListener.
     */
    public Part1Adapter2(BaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
        this.context = this.activity;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Maps view type 0 to a question row and 3 to a topic-card row; any other type returns null,
     * and getItemViewType never produces one.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                return new ViewHolder(getView(R.layout.item_speakpart1_open, parent), getItemClickListener());
            case 3://part2 topicCard
                return new topViewHolder(getView(R.layout.item_speakpart2_open, parent), getItemClickListener());
        }
        return null;
    }

    /**
     * Branches on the holder's class, so the order of the instanceof checks decides which branch
     * runs; any holder not matched falls through to the question-row branch and is cast to
     * ViewHolder.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {

        //设置全等考过标签
        if (holder instanceof hViewHolder) {
            hViewHolder hViewHolder = (Part1Adapter2.hViewHolder) holder;
            // A nonzero expandState hides the icon strip and leaves its contents as they were.
            if (expandState != 0) {
                hViewHolder.rlSpeakHrv.setVisibility(View.GONE);
            } else {
                hViewHolder.rlSpeakHrv.setVisibility(View.VISIBLE);
                // A new horizontal adapter is built on every bind, showing one icon per URL from
                // getUserImage.
                PracticeHScrollRvAdapter practiceHScrollRvAdapter = new PracticeHScrollRvAdapter(activity, examedDomain.getUserImage());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                hViewHolder.asqHrv.setLayoutManager(linearLayoutManager);
                hViewHolder.asqHrv.setAdapter(practiceHScrollRvAdapter);
                if (examedDomain.getExamedList() != null && examedDomain.getExamedList().size() > 0) {
                    // For example, a list of 5 entries shows "5人确认考过该话题"; an empty or null list
                    // hides both the count and the hot icon.
                    hViewHolder.completeNum.setText(examedDomain.getExamedList().size() + "人确认考过该话题");
                    hViewHolder.completeNum.setVisibility(View.VISIBLE);
                    hViewHolder.hrv_Hot.setVisibility(View.VISIBLE);
                } else {
                    hViewHolder.completeNum.setVisibility(View.GONE);
                    hViewHolder.hrv_Hot.setVisibility(View.GONE);
                }

            }
        } else if (holder instanceof vViewHolder) {
            vViewHolder vViewHolder = (Part1Adapter2.vViewHolder) holder;
            if (expandState != 0) {
                vViewHolder.rlSpeakExam.setVisibility(View.GONE);
            } else {
                vViewHolder.rlSpeakExam.setVisibility(View.VISIBLE);
                // The exam list gets a new vertical layout manager and adapter each time it is
                // shown, filled from getExamedList.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                vViewHolder.examedRv.setLayoutManager(linearLayoutManager);
                AdressAdapter adressAdapter = new AdressAdapter();
                vViewHolder.examedRv.setAdapter(adressAdapter);
                adressAdapter.update(examedDomain.getExamedList());
            }


        }
        //设置topic
        else if (holder instanceof topViewHolder) {
            // Holds at most one entry, the user's recording for this row.
            ArrayList<AudioData> userAudioList = new ArrayList<>();
            topViewHolder topViewHolder = (Part1Adapter2.topViewHolder) holder;
            // 显示问题编号
            if (questionMode == 1) {
                // With questionMode 1 the title at position 0 reads "1. " plus the theme;
                // otherwise it reads "1. Part 2: Topic Card".
                topViewHolder.tvQ.setText(position + 1 + ". " + gambieDomain.getTheme());
            } else {
                topViewHolder.tvQ.setText((position + 1) + ". Part 2: Topic Card");
            }
            // A non-empty user recording marks the row as already read.
            if (!TextUtils.isEmpty(((HearDetailData.DataBean.TopicListBean) getItem(position)).getUserAudio())) {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // gambieDomain is read without a null check; getItemViewType only yields this row type
            // while it is set.
            topViewHolder.qTv.setText(gambieDomain.getTheme());
            topViewHolder.userSound.setLayoutManager(new LinearLayoutManager(context));
            topViewHolder.topicTv.setText(gambieDomain.getGambitCard());

            // Only a null recording skips this block; in every other case the recording row and
            // avatar appear.
            if (((HearDetailData.DataBean.TopicListBean) getData().get(position)).getUserAudio() != null) {
                AudioData userData = new AudioData();
                userData.setDownLoadUrl(((HearDetailData.DataBean.TopicListBean) getData().get(position)).getUserAudio());
                // On the topic card the avatar loads only when a recording exists. A null or empty
                // userAvatarUrl falls back to Constants.User.icon.
                if (!TextUtils.isEmpty(userAvatarUrl)) {
                    GlideUtil.loadUrl(userAvatarUrl, topViewHolder.usericon);
                } else {
                    GlideUtil.loadUrl(Constants.User.icon, topViewHolder.usericon);
                }
                userAudioList.add(userData);
                //（用户部分语音）
                AudioAdapter1 audioAdapter1 = new AudioAdapter1(activity, position);
                // AudioAdapter1 is given the activity, the row position and the one-entry list
                // holding the user's recording.
                topViewHolder.userSound.setAdapter(audioAdapter1);
                audioAdapter1.update(userAudioList);
            }
        }
        //设置问题语音
        else {
            // Question row: every holder not caught by the branches above is treated as a
            // ViewHolder.
            ViewHolder viewHolder = (Part1Adapter2.ViewHolder) holder;
            //显示问题编号
            if (questionMode == 1) {
                // Title examples at position 2: questionMode 1 gives "3. " plus the question text;
                // otherwise it gives "3. Question2" when gambieDomain is set and "3. Question3"
                // when it is null. With that offset, the first question after a topic card at
                // position 0 reads Question1.
                viewHolder.tvQ.setText(position + 1 + ". " + ((HearDetailData.DataBean.TopicListBean) getData().get(position)).getQuestions());
            } else if (gambieDomain != null) {
                viewHolder.tvQ.setText((position + 1) + ". Question" + position);
            } else {
                viewHolder.tvQ.setText((position + 1) + ". Question" + (position + 1));
            }
            if (!TextUtils.isEmpty(((HearDetailData.DataBean.TopicListBean) getItem(position)).getUserAudio())) {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // Both audio lists first lose any adapter from a previous bind, so a recycled holder
            // shows no stale audio when this item lacks a URL.
            viewHolder.qSound.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.userSound.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.qSound.setAdapter(null);
            viewHolder.userSound.setAdapter(null);

            // Question audio appears only when getAudioUrl is non-null; AudioAdapter0 receives it
            // as a one-entry list.
            if (((HearDetailData.DataBean.TopicListBean) getData().get(position)).getAudioUrl() != null) {
                ArrayList<AudioData> audioDataList = new ArrayList<>();
                AudioData audioData = new AudioData();
                audioData.setDownLoadUrl(((HearDetailData.DataBean.TopicListBean) getData().get(position)).getAudioUrl());
                //添加到recyclerview
                audioDataList.add(audioData);
                //（题目语音）
                AudioAdapter0 audioAdapter = new AudioAdapter0(activity, position);
                audioAdapter.update(audioDataList);
                viewHolder.qSound.setAdapter(audioAdapter);
            }
            ArrayList<AudioData> userAudioList = new ArrayList<>();

            // The user's recording follows the same pattern with AudioAdapter1.
            if (((HearDetailData.DataBean.TopicListBean) getData().get(position)).getUserAudio() != null) {
                AudioData userData = new AudioData();
                userData.setDownLoadUrl(((HearDetailData.DataBean.TopicListBean) getData().get(position)).getUserAudio());
                userAudioList.add(userData);
                //（用户部分语音）
                AudioAdapter1 audioAdapter1 = new AudioAdapter1(activity, position);
                viewHolder.userSound.setAdapter(audioAdapter1);
                audioAdapter1.update(userAudioList);
            }

            if (!TextUtils.isEmpty(userAvatarUrl)) {
                // Unlike the topic card, question rows load the avatar whether or not a recording
                // exists.
                GlideUtil.loadUrl(userAvatarUrl, viewHolder.usericon);
            } else {
                GlideUtil.loadUrl(Constants.User.icon, viewHolder.usericon);
            }
            viewHolder.qTv.setText(((HearDetailData.DataBean.TopicListBean) getData().get(position)).getQuestions());
            // The color is set on every bind, so recycled rows always get the same text color.
            viewHolder.qTv.setTextColor(Color.parseColor("#333333"));

        }
    }

    /**
     * Only position 0 can be a topic card, and only when its item has no question audio and
     * gambieDomain is set: item 0 with a null audio URL and gambieDomain set gives 3. The position
     * check runs first, so the list is read at index 0 only when position is 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && ((HearDetailData.DataBean.TopicListBean) getData().get(0)).getAudioUrl() == null && gambieDomain != null) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Exam-list section that bindView fills from examedDomain while expandState is 0.
     */
    public class vViewHolder extends BaseViewHolder {

        @BindView(R.id.examed_rv)
        NestRecyclerView examedRv;
        @BindView(R.id.rl_speak_exam)
        RelativeLayout rlSpeakExam;

        /**
         * Passes no item view to the base holder and binds nothing itself.
         */
        protected vViewHolder() {
            super(null);
        }
    }

    /**
     * Section with the exam count, a hot marker and a horizontal strip of icons.
     */
    public class hViewHolder extends BaseViewHolder {

        @BindView(R.id.complete_num)
        TextView completeNum;
        @BindView(R.id.hrv_hot)
        ImageView hrv_Hot;
        @BindView(R.id.asq_hrv)
        RecyclerView asqHrv;
        @BindView(R.id.rl_speak_hrv)
        LinearLayout rlSpeakHrv;

        protected hViewHolder() {
            super(null);
        }
    }


    /**
     * Row for an ordinary question: numbered title, question audio, question text, the user's
     * avatar and recording, and a record button.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_q)
        TextView tvQ;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.q_sound)
        RecyclerView qSound;
        @BindView(R.id.q_tag)
        TextView qTag;
        @BindView(R.id.q_tv)
        TextView qTv;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.q_sign)
        TextView qSign;
        @BindView(R.id.uicon)
        ImageView usericon;
        @BindView(R.id.user_sound)
        RecyclerView userSound;
        @BindView(R.id.tv_speak_answer)
        TextView tvSpeakAnswer;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding must come first, since ivRecord stays null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            // Record taps go to this holder's own OnClickListener, inherited from BaseViewHolder,
            // which was given the adapter's ItemClickListener.
            ivRecord.setOnClickListener(this);
        }
    }

    /**
     * Row for the Part 2 topic card: title, theme, card text, status icon, avatar, user recording
     * and record button.
     */
    public class topViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_q)
        TextView tvQ;
        @BindView(R.id.q_tv)
        TextView qTv;
        @BindView(R.id.tv_speak_answer)
        TextView tvSpeakAnswer;

        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.topic_tv)
        TextView topicTv;
        @BindView(R.id.uicon)
        RoundedImageView usericon;
        @BindView(R.id.user_sound)
        RecyclerView userSound;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.q_sign)
        TextView qSign;

        public topViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            ivRecord.setOnClickListener(this);
        }
    }

    /**
     * Takes effect on the next bind; nothing is refreshed here.
     */
    public void setExamedDomain(WriteDetailData.DataBean.ExamedDomainBean examedDomain) {
        this.examedDomain = examedDomain;
    }

    /**
     * Changing this can change the view type of position 0, which the RecyclerView picks up only
     * when that row is rebound or the list is refreshed.
     */
    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomain) {
        this.gambieDomain = gambieDomain;
    }

    /**
     * Read at bind time for the titles; 1 selects the text-based titles.
     */
    public void setQuestionMode(int questionMode) {
        this.questionMode = questionMode;
    }

    /**
     * A nonzero value hides the exam sections on their next bind.
     */
    public void setExpandState(int expandState) {
        this.expandState = expandState;

    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;

    }


    /**
     * Null or empty makes rows fall back to Constants.User.icon.
     */
    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

}
