/*
 * Shows a list of question items as collapsible rows, with an optional topic-card row at the top.
 * getItemViewType picks the row type, createItemViewHolder inflates the matching layout, and
 * bindView fills the row from its item and from the mode fields stored by the setters. Each row
 * starts collapsed to a numbered label. A tap, or the auto-play rule, shows the question, the
 * record controls and the avatar, posts the position to the fragment's handler and sets the item's
 * showDetail flag. That flag lives on the data item, so a rebind after scrolling restores the
 * expanded state. The setters only store values, so a change shows only when rows are bound again.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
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

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.NestRecyclerView;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * The item type is the topic-list entry, which supplies the question text, the audio fields and
 * the showDetail flag read during binding.
 */
public class Part1Adapter1 extends BaseMixtureAdapter<HearDetailData.DataBean.TopicListBean> {

    private MvpBaseActivity activity;
    /**
     * The owner fragment; its handler receives the position of each row that gets expanded.
     */
    private MvpBaseFragment fragment;
    /**
     * Taken from the fragment at construction and used to build the layout managers of the nested
     * lists.
     */
    private Context context;
    private WriteDetailData.DataBean.ExamedDomainBean examedDomain;
    /**
     * Topic data. While it is null, position 0 is never the topic card, so the topic-card binding
     * can read its theme and card text.
     */
    private HearDetailData.DataBean.GambieDomainBean gambieDomain;
    /**
     * A value of 1 shows each item's own question text in the collapsed label; any other value
     * shows a numbered placeholder.
     */
    private int questionMode = 0;
    /**
     * Any nonzero value hides the nested exam sections.
     */
    private int hideExam = 0;
    /**
     * A value of 0 hides the record controls and sign when a row expands; any other value shows
     * them.
     */
    private int recordMode = 1;
    /**
     * When empty or null, rows load the default avatar instead.
     */
    private String userAvatarUrl = "";
    /**
     * A value of 1 turns on auto-expansion in bindView; other values leave rows collapsed until
     * they are tapped.
     */
    private int autoPlayMode = 0;


    /**
     * Hands the item click listener to the base adapter, so holders built with
     * getItemClickListener report taps on their record button. The context comes from the fragment
     * at this point.
     */
    public Part1Adapter1(MvpBaseFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
        context = fragment.getContext();
    }

    /**
     * Every holder comes from createItemViewHolder, so the mapping from view type to layout lives
     * in one place.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each branch must match a
     * holder made by createItemViewHolder. The last branch casts any other holder to ViewHolder.
     */
    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof hViewHolder) {
            hViewHolder hViewHolder = (Part1Adapter1.hViewHolder) viewHolder;
            // A nonzero hideExam hides the whole section and skips building its list.
            if (hideExam != 0) {
                hViewHolder.rlSpeakHrv.setVisibility(View.GONE);
            } else {
                hViewHolder.rlSpeakHrv.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are made on every bind, so nothing from a
                // recycled row's earlier list carries over.
                PracticeHScrollRvAdapter adapter = new PracticeHScrollRvAdapter(activity, examedDomain.getUserImage());
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                hViewHolder.asqHrv.setLayoutManager(layoutManager1);
                hViewHolder.asqHrv.setAdapter(adapter);

                // The count label and the hrv_Hot image appear only for a non-empty exam list; a
                // null list is treated as empty.
                if (examedDomain.getExamedList() != null && examedDomain.getExamedList().size() > 0) {
                    // For three entries the label starts with 3, followed by the fixed suffix.
                    hViewHolder.completeNum.setText(examedDomain.getExamedList().size() + "人确认考过该话题");
                    hViewHolder.completeNum.setVisibility(View.VISIBLE);
                    hViewHolder.hrv_Hot.setVisibility(View.VISIBLE);
                } else {
                    hViewHolder.completeNum.setVisibility(View.GONE);
                    hViewHolder.hrv_Hot.setVisibility(View.GONE);
                }

            }
        } else if (viewHolder instanceof vViewHolder) {
            vViewHolder vViewHolder = (Part1Adapter1.vViewHolder) viewHolder;
            if (hideExam != 0) {
                vViewHolder.rlSpeakExam.setVisibility(View.GONE);
            } else {
                vViewHolder.rlSpeakExam.setVisibility(View.VISIBLE);
                // A vertical list of the exam entries, rebuilt with a fresh adapter on each bind
                // and filled through update.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                vViewHolder.examedRv.setLayoutManager(layoutManager);
                AdressAdapter adressAdapter = new AdressAdapter();
                vViewHolder.examedRv.setAdapter(adressAdapter);
                adressAdapter.update(examedDomain.getExamedList());


            }

        } else if (viewHolder instanceof topViewHolder) {
            topViewHolder topViewHolder = (Part1Adapter1.topViewHolder) viewHolder;
            ArrayList<AudioData> audioData = new ArrayList<>();
            // With questionMode 1 the label shows the topic theme; otherwise it shows a fixed card
            // title. At position 0 it reads "1. " followed by that text.
            if (questionMode == 1) {
                topViewHolder.tvQ.setText((position + 1) + ". " + gambieDomain.getTheme());
            } else {
                topViewHolder.tvQ.setText((position + 1) + ". " + "Part 2: Topic Card");
            }
            // The two ivFinish checks run in sequence and the second overwrites the first, so it
            // also counts a stored recording URL.
            if (!TextUtils.isEmpty(getItem(position).getUserAudio())) {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            if (getItem(position).getAudioDataUser() != null || !TextUtils.isEmpty(getItem(position).getUserAudio())) {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                topViewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // The theme and card text are set on every bind, but they are shown only while the row
            // is expanded.
            topViewHolder.qTv.setText(gambieDomain.getTheme());
            topViewHolder.topicTv.setText(gambieDomain.getGambitCard());
            AudioData article = getData().get(position).getAudioDataUser();
            // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
            // the default avatar.
            if (!TextUtils.isEmpty(userAvatarUrl)){
                GlideUtil.loadUrl(userAvatarUrl, topViewHolder.usericon);
            }else {
                GlideUtil.loadUrl(Constants.User.DEFAULT_AVATAR_URL, topViewHolder.usericon);
            }
            audioData.add(article);
            // The expanded state is read from the item, not from the holder, so a recycled holder
            // takes on the new item's state. Both branches set all seven toggled views.
            if (getData().get(position).isShowDetail()) {
                topViewHolder.tvQ.setVisibility(View.GONE);
                topViewHolder.topicTv.setVisibility(View.VISIBLE);
                topViewHolder.qTv.setVisibility(View.VISIBLE);
                if (recordMode == 0) {
                    topViewHolder.qRecord.setVisibility(View.GONE);
                    topViewHolder.qSign.setVisibility(View.GONE);
                } else {
                    topViewHolder.qRecord.setVisibility(View.VISIBLE);
                    topViewHolder.qSign.setVisibility(View.VISIBLE);
                }
                topViewHolder.usericon.setVisibility(View.VISIBLE);
                // The playback icon for the user's recording shows only when the item holds one.
                if (getData().get(position).getAudioDataUser() != null) {
                    topViewHolder.userSound.setVisibility(View.VISIBLE);
                } else {
                    topViewHolder.userSound.setVisibility(View.GONE);
                }
            } else {
                topViewHolder.tvQ.setVisibility(View.VISIBLE);
                topViewHolder.qTv.setVisibility(View.GONE);
                topViewHolder.qRecord.setVisibility(View.GONE);
                topViewHolder.topicTv.setVisibility(View.GONE);
                topViewHolder.qSign.setVisibility(View.GONE);
                topViewHolder.usericon.setVisibility(View.GONE);
                topViewHolder.userSound.setVisibility(View.GONE);
            }
            // Tapping the collapsed label expands the row in place, repeating the expanded branch
            // above. It then marks the item so that later binds keep the row open.
            topViewHolder.tvQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message carries the position captured at bind time as its obj, boxed as
                    // an Integer.
                    Message.obtain(fragment.handler, 1539, position).sendToTarget();
                    topViewHolder.tvQ.setVisibility(View.GONE);
                    topViewHolder.qTv.setVisibility(View.VISIBLE);
                    topViewHolder.topicTv.setVisibility(View.VISIBLE);
                    if (recordMode == 0) {
                        topViewHolder.qRecord.setVisibility(View.GONE);
                        topViewHolder.qSign.setVisibility(View.GONE);
                    } else {
                        topViewHolder.qRecord.setVisibility(View.VISIBLE);
                        topViewHolder.qSign.setVisibility(View.VISIBLE);
                    }
                    topViewHolder.usericon.setVisibility(View.VISIBLE);
                    if (getData().get(position).getAudioDataUser() != null) {
                        topViewHolder.userSound.setVisibility(View.VISIBLE);
                    } else {
                        topViewHolder.userSound.setVisibility(View.GONE);
                    }
                    getData().get(position).setShowDetail(true);
                }
            });
        } else {
            ViewHolder viewHolder1 = (ViewHolder) viewHolder;
            // A worked example for the item at position 2. With questionMode 1 the label shows the
            // question text. With the topic card at position 0 it reads "3. Question2". Without
            // one it reads "3. Question3".
            if (questionMode == 1) {
                viewHolder1.tvQ.setText((position + 1) + ". " + getData().get(position).getQuestions());
            } else if (getItemViewType(0) == 3) {
                viewHolder1.tvQ.setText((position + 1) + ". " + "Question" + (position));
            } else {
                viewHolder1.tvQ.setText((position + 1) + ". " + "Question" + (position + 1));
            }
            // This is the same two-step finished-icon check as in the topic-card branch.
            if (!TextUtils.isEmpty(getItem(position).getUserAudio())) {
                viewHolder1.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                viewHolder1.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            if (getItem(position).getAudioDataUser() != null || !TextUtils.isEmpty(getItem(position).getUserAudio())) {
                viewHolder1.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                viewHolder1.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            if (!TextUtils.isEmpty(userAvatarUrl)){
                GlideUtil.loadUrl(userAvatarUrl, viewHolder1.usericon);
            }else {
                GlideUtil.loadUrl(Constants.User.DEFAULT_AVATAR_URL, viewHolder1.usericon);
            }

            // qTv keeps its layout text, which is empty, until it is tapped here or auto-expanded
            // below. Either path then sets the question text in #333333, so each bind empties it.
            viewHolder1.qTv.setText("");
            // The question text is looked up by the bound position at tap time, so it reads
            // whichever item is then at that index.
            viewHolder1.qTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder1.qTv.setText(getData().get(position).getQuestions());
                    viewHolder1.qTv.setTextColor(Color.parseColor("#333333"));
                }
            });

            // Expanded rows also show the icon, tag and question-sound views, which the topic card
            // lacks. The collapsed branch shows tvQ and hides the other eight.
            if (getData().get(position).isShowDetail()) {
                viewHolder1.tvQ.setVisibility(View.GONE);
                viewHolder1.icon.setVisibility(View.VISIBLE);
                viewHolder1.qTag.setVisibility(View.VISIBLE);
                viewHolder1.qTv.setVisibility(View.VISIBLE);
                if (recordMode == 0) {
                    viewHolder1.qRecord.setVisibility(View.GONE);
                    viewHolder1.qSign.setVisibility(View.GONE);
                } else {
                    viewHolder1.qRecord.setVisibility(View.VISIBLE);
                    viewHolder1.qSign.setVisibility(View.VISIBLE);
                }
                viewHolder1.usericon.setVisibility(View.VISIBLE);
                viewHolder1.qSound.setVisibility(View.VISIBLE);
                if (getData().get(position).getAudioDataUser() != null) {
                    viewHolder1.userSound.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.userSound.setVisibility(View.GONE);
                }
            } else {
                viewHolder1.tvQ.setVisibility(View.VISIBLE);
                viewHolder1.icon.setVisibility(View.GONE);
                viewHolder1.qTag.setVisibility(View.GONE);
                viewHolder1.qTv.setVisibility(View.GONE);
                viewHolder1.qRecord.setVisibility(View.GONE);
                viewHolder1.qSign.setVisibility(View.GONE);
                viewHolder1.usericon.setVisibility(View.GONE);
                viewHolder1.qSound.setVisibility(View.GONE);
                viewHolder1.userSound.setVisibility(View.GONE);
            }
            // The tap expansion first sends the position to the fragment's handler, then shows the
            // same views as the expanded branch and stores showDetail.
            viewHolder1.tvQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message.obtain(fragment.handler, 1539, position).sendToTarget();
                    viewHolder1.tvQ.setVisibility(View.GONE);
                    viewHolder1.icon.setVisibility(View.VISIBLE);
                    viewHolder1.qTag.setVisibility(View.VISIBLE);
                    viewHolder1.qTv.setVisibility(View.VISIBLE);
                    if (recordMode == 0) {
                        viewHolder1.qRecord.setVisibility(View.GONE);
                        viewHolder1.qSign.setVisibility(View.GONE);
                    } else {
                        viewHolder1.qRecord.setVisibility(View.VISIBLE);
                        viewHolder1.qSign.setVisibility(View.VISIBLE);
                    }
                    viewHolder1.usericon.setVisibility(View.VISIBLE);
                    viewHolder1.qSound.setVisibility(View.VISIBLE);
                    if (getData().get(position).getAudioDataUser() != null) {
                        viewHolder1.userSound.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder1.userSound.setVisibility(View.GONE);
                    }
                    getData().get(position).setShowDetail(true);
                }
            });
            // the first two questions are expanded automatically in this mode
            if (autoPlayMode == 1 && (position == 0 || position == 1)) {
                // This runs after the showDetail branch and overrides it. Rows 0 and 1 therefore
                // end up expanded on every bind in this mode, and each of those binds posts
                // another handler message.
                Message.obtain(fragment.handler, 1539, position).sendToTarget();
                viewHolder1.tvQ.setVisibility(View.GONE);
                viewHolder1.icon.setVisibility(View.VISIBLE);
                viewHolder1.qTag.setVisibility(View.VISIBLE);
                viewHolder1.qTv.setVisibility(View.VISIBLE);
                // Unlike a tap expansion, this fills in the question text right away.
                viewHolder1.qTv.setText(getData().get(position).getQuestions());
                viewHolder1.qTv.setTextColor(Color.parseColor("#333333"));
                if (recordMode == 0) {
                    viewHolder1.qRecord.setVisibility(View.GONE);
                    viewHolder1.qSign.setVisibility(View.GONE);
                } else {
                    viewHolder1.qRecord.setVisibility(View.VISIBLE);
                    viewHolder1.qSign.setVisibility(View.VISIBLE);
                }
                viewHolder1.usericon.setVisibility(View.VISIBLE);
                viewHolder1.qSound.setVisibility(View.VISIBLE);
                if (getData().get(position).getAudioDataUser() != null) {
                    viewHolder1.userSound.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.userSound.setVisibility(View.GONE);
                }
                // Because the flag is stored here, these rows still bind as expanded after
                // autoPlayMode is changed back.
                getData().get(position).setShowDetail(true);
            }
        }
    }

    /**
     * Only two types come out of this: 3 for the topic card and 0 for every other row. Item 0
     * becomes the card only when its audio URL is null and a topic is set. For example, an audio
     * URL of "" is not null, so that row stays type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // the first item without audio becomes the topic card when a topic is set
        if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
            viewType = 3;
        }
        return viewType;
    }

    /**
     * Maps each view type to its layout and holder. Types 1 and 2 build the nested-list holders
     * without the click listener, and an unmatched type gives null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Question rows get the item click listener, so their record button can report
                // clicks.
                return new ViewHolder(getView(R.layout.item_speakpart1_small, parent), getItemClickListener());
            case 1:
                return new hViewHolder(getView(R.layout.item_voice_hrv, parent));
            case 2:
                return new vViewHolder(getView(R.layout.item_voice_vrv, parent));
            case 3:
                return new topViewHolder(getView(R.layout.item_speakpart2_small, parent), getItemClickListener());
        }
        return null;
    }

    /**
     * A non-null topic lets position 0 become the topic card when its item has no audio URL.
     */
    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomain) {
        this.gambieDomain = gambieDomain;
    }

    public void setQuestionMode(int questionMode) {
        this.questionMode = questionMode;
    }

    /**
     * Any nonzero value counts as hidden.
     */
    public void setHideExam(int isHidden) {
        this.hideExam = isHidden;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setAutoPlayMode(int autoPlayMode) {
        this.autoPlayMode = autoPlayMode;
    }

    /**
     * Holder for the nested vertical list and its container, bound through ButterKnife in the
     * constructor.
     */
    public class vViewHolder extends BaseViewHolder {
        @BindView(R.id.examed_rv)
        NestRecyclerView examedRv;
        @BindView(R.id.rl_speak_exam)
        RelativeLayout rlSpeakExam;

        public vViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the horizontal list, its count label and the hrv_Hot image.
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

        public hViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Question row holder; bindView toggles its views together between the collapsed label and the
     * expanded question, record and playback views.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_q)
        TextView tvQ;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.q_sound)
        ImageView qSound;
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
        ImageView userSound;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The holder itself handles record-button clicks, and it was given the item click
            // listener above.
            ivRecord.setOnClickListener(this);
        }
    }

    /**
     * Topic-card holder, like the question row but with a topic text view and without the icon,
     * tag or question-sound views.
     */
    public class topViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_q)
        TextView tvQ;
        @BindView(R.id.q_tv)
        TextView qTv;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.topic_tv)
        TextView topicTv;
        @BindView(R.id.uicon)
        RoundedImageView usericon;
        @BindView(R.id.user_sound)
        ImageView userSound;
        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.q_sign)
        TextView qSign;

        public topViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The record button is wired the same way as in the question row.
            ivRecord.setOnClickListener(this);
        }

    }
}
