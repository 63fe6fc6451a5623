/*
 * Feeds a RecyclerView of speaking-practice rows from a list of topic items and picks one of four
 * row kinds for each position. getItemViewType makes row 0 a topic card when the first item has no
 * audio URL and gambieDomain is set. In displayState 0 it also turns the last two rows into a
 * horizontal strip and a vertical list, both built from examedDomain; every other row is a
 * question row. bindView fills each row from its item and from the shared settings mode,
 * displayState and recordEnabled, then expands or collapses it by the item's showDetail flag,
 * which row taps set to true. Question audio adapters are kept per position so stopAudio can halt
 * one later, and buildBundle packs the question and answer lists for SpeakAnswerActivity.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.client.ytkorean.library_base.base.activity.BaseActivity;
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
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter1;
import com.torbebex.client.ui.activity.speak.SpeakAnswerActivity;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.NestRecyclerView;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * examedDomain must be set before the two trailing rows bind in displayState 0, because both rows
 * dereference it without a null check; gambieDomain is read only by the topic card, which appears
 * only when it is set.
 */
public class Part1Adapter extends BaseMixtureAdapter<HearDetailData.DataBean.TopicListBean> {

    /**
     * The activity is cast to MvpBaseActivity, so any other BaseActivity throws ClassCastException
     * here; it also serves as the context for layout managers and supplies the handler and
     * navigation used by row taps.
     */
    public Part1Adapter(BaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = (MvpBaseActivity) activity;
        this.context = this.activity;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Delegates to buildViewHolder, which returns null for an unknown view type.
        return buildViewHolder(parent, viewType);
    }

    private String className = Part1Adapter.class.getName();
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    private Context context;
    /**
     * questions and answers are filled on the first buildBundle call and reused by every later
     * call.
     */
    private ArrayList<String> questions = new ArrayList<>();
    private ArrayList<String> answers = new ArrayList<>();

    private WriteDetailData.DataBean.ExamedDomainBean examedDomain;
    private HearDetailData.DataBean.GambieDomainBean gambieDomain;
    /**
     * mode 1 labels rows with the topic theme or the item's own question; any other value uses the
     * fixed "Part 2: Topic Card" and "Question" labels.
     */
    private int mode = 0;
    /**
     * displayState 0 turns the last two positions into summary rows; any other value keeps every
     * position a question or topic row and hides the summary views if they bind.
     */
    private int displayState = 0;
    /**
     * recordEnabled 0 hides the record controls in expanded rows; any other value shows them.
     */
    private int recordEnabled = 1;
    /**
     * While this is empty, rows load the avatar from Constants.User.icon.
     */
    private String userAvatar = "";
    /**
     * When this is 1, question rows at positions 0 and 1 expand themselves on every bind.
     */
    private int autoShowState = 0;

    /**
     * Row kinds returned by getItemViewType and switched on by buildViewHolder.
     */
    public static final int TYPE_Q = 0;
    public static final int TYPE_H = 1;
    public static final int TYPE_V = 2;
    public static final int TYPE_TOP = 3;
    /**
     * One AudioAdapter per position for the question audio, kept across binds so that stopAudio
     * can reach the adapter of a given row.
     */
    List<AudioAdapter> audioAdapters = new ArrayList();

    /**
     * Dispatches on the holder's class rather than on getItemViewType; any holder that is not an
     * h, v or top holder is treated as a question row. Example: with 5 items the adapter list
     * grows to 6 entries, indices 0 to 5.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {

        //适配器中有几个item就需要有几个audioAdapter
        while (audioAdapters.size() <= getData().size()) {
            // Each bind tops the list up until it is one longer than the data, so lookups by
            // position always find an adapter.
            audioAdapters.add(new AudioAdapter());
        }
        // Outside displayState 0 the whole strip row is hidden; inside it the strip gets a new
        // PracticeHScrollRvAdapter and layout manager on every bind.
        if (holder instanceof hViewHolder) {
            hViewHolder hHolder = (hViewHolder) holder;
            if (displayState != 0) {
                hHolder.rlSpeakHrv.setVisibility(View.GONE);
            } else {
                hHolder.rlSpeakHrv.setVisibility(View.VISIBLE);
                // The strip adapter receives the user image from examedDomain.
                PracticeHScrollRvAdapter adapter = new PracticeHScrollRvAdapter(activity, examedDomain.getUserImage());
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                hHolder.asqHrv.setLayoutManager(manager);
                hHolder.asqHrv.setAdapter(adapter);
                if (examedDomain.getExamedList() != null && examedDomain.getExamedList().size() > 0) {
                    // The label is the size of examedList followed by a fixed suffix, so 3 entries
                    // give "3" plus the suffix; with a null or empty list, the count, the hot icon
                    // and its container are all hidden.
                    hHolder.completeNum.setText(examedDomain.getExamedList().size() + "人确认考过该话题");
                    hHolder.completeNum.setVisibility(View.VISIBLE);
                    hHolder.hrv_Hot.setVisibility(View.VISIBLE);
                    hHolder.rlHot.setVisibility(View.VISIBLE);

                } else {
                    hHolder.completeNum.setVisibility(View.GONE);
                    hHolder.hrv_Hot.setVisibility(View.GONE);
                    hHolder.rlHot.setVisibility(View.GONE);

                }

            }

        } else if (holder instanceof vViewHolder) {
            vViewHolder vHolder = (vViewHolder) holder;
            if (displayState != 0) {
                vHolder.rlSpeakExam.setVisibility(View.GONE);
            } else {
                // A new AdressAdapter is created on each bind and filled with examedList.
                vHolder.rlSpeakExam.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                vHolder.examedRv.setLayoutManager(manager);
                AdressAdapter adapter = new AdressAdapter();
                vHolder.examedRv.setAdapter(adapter);
                adapter.update(examedDomain.getExamedList());
            }
        } else if (holder instanceof topViewHolder) {
            topViewHolder topHolder = (topViewHolder) holder;
            ArrayList<AudioData> list = new ArrayList<>();//封装音频
            if (mode == 1) {
                // mode 1 puts the row number before the topic theme, so position 0 reads "1. "
                // plus the theme.
                topHolder.tvQ.setText((position + 1) + ". " + gambieDomain.getTheme());
            } else {
                topHolder.tvQ.setText((position + 1) + ". Part 2: Topic Card");
            }
            if (!TextUtils.isEmpty(getItem(position).getUserAudio())) {
                topHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);

            } else {
                topHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // Both checks set ivFinish, and this second one decides the final image: the row
            // counts as done when either a recorded AudioData or a non-empty user audio string
            // exists.
            if (getItem(position).getAudioDataUser() != null || !TextUtils.isEmpty(getItem(position).getUserAudio())) {
                topHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                topHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            topHolder.qTv.setText(gambieDomain.getTheme());
            topHolder.userSound.setLayoutManager(new LinearLayoutManager(context));
            topHolder.topicTv.setText(gambieDomain.getGambitCard());
            // A fresh AudioAdapter1 with a one-element list is set on every bind; the element is
            // whatever getAudioDataUser returned.
            AudioData audioDataUser = getData().get(position).getAudioDataUser();
            if (!TextUtils.isEmpty(userAvatar)) {
                GlideUtil.loadUrl(userAvatar, topHolder.usericon);
            } else {
                GlideUtil.loadUrl(Constants.User.icon, topHolder.usericon);
            }
            list.add(audioDataUser);
            AudioAdapter1 adapter = new AudioAdapter1();
            topHolder.userSound.setAdapter(adapter);
            adapter.update(list);
            // An expanded card shows the theme, the card text and the avatar. It shows the answer
            // link only for a non-empty gambit card result, and the record controls unless
            // recordEnabled is 0. A collapsed card shows only the numbered label.
            if (getData().get(position).isShowDetail()) {
                topHolder.tvQ.setVisibility(View.GONE);
                topHolder.topicTv.setVisibility(View.VISIBLE);
                topHolder.qTv.setVisibility(View.VISIBLE);
                if (gambieDomain.getGambitCardResult() != null && !"".equals(gambieDomain.getGambitCardResult())) {
                    topHolder.tvSpeakAnswer.setVisibility(View.VISIBLE);
                } else {
                    topHolder.tvSpeakAnswer.setVisibility(View.GONE);

                }
                if (recordEnabled == 0) {
                    topHolder.qRecord.setVisibility(View.GONE);
                    topHolder.qSign.setVisibility(View.GONE);
                } else {
                    topHolder.qRecord.setVisibility(View.VISIBLE);
                    topHolder.qSign.setVisibility(View.VISIBLE);

                }
                topHolder.usericon.setVisibility(View.VISIBLE);
                if (getData().get(position).getAudioDataUser() != null) {
                    topHolder.userSound.setVisibility(View.VISIBLE);
                } else {
                    topHolder.userSound.setVisibility(View.GONE);
                }
            } else {
                topHolder.tvQ.setVisibility(View.VISIBLE);
                topHolder.qTv.setVisibility(View.GONE);
                topHolder.tvSpeakAnswer.setVisibility(View.GONE);
                topHolder.qRecord.setVisibility(View.GONE);
                topHolder.topicTv.setVisibility(View.GONE);
                topHolder.qSign.setVisibility(View.GONE);
                topHolder.usericon.setVisibility(View.GONE);
                topHolder.userSound.setVisibility(View.GONE);
            }

            // Opens SpeakAnswerActivity with the bundle from buildBundle, indexed by this row's
            // position as captured at bind time; nothing happens while activity is null.
            topHolder.tvSpeakAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        activity.navigateWithExtras(SpeakAnswerActivity.class, buildBundle(new Bundle(), position));
                    }
                }
            });
            // Tapping the label posts message 1539 with the position to the activity's handler and
            // applies the same expanded visibility as a bind with showDetail. It then stores
            // showDetail so later binds keep the card open.
            topHolder.tvQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message.obtain(activity.handler, 1539, position).sendToTarget();

                    topHolder.tvQ.setVisibility(View.GONE);
                    topHolder.qTv.setVisibility(View.VISIBLE);
                    topHolder.topicTv.setVisibility(View.VISIBLE);

                    if (gambieDomain.getGambitCardResult() != null && !"".equals(gambieDomain.getGambitCardResult())) {
                        topHolder.tvSpeakAnswer.setVisibility(View.VISIBLE);
                    } else {
                        topHolder.tvSpeakAnswer.setVisibility(View.GONE);
                    }
                    if (recordEnabled == 0) {
                        topHolder.qRecord.setVisibility(View.GONE);
                        topHolder.qSign.setVisibility(View.GONE);
                    } else {
                        topHolder.qRecord.setVisibility(View.VISIBLE);
                        topHolder.qSign.setVisibility(View.VISIBLE);

                    }
                    topHolder.usericon.setVisibility(View.VISIBLE);
                    if (getData().get(position).getAudioDataUser() != null) {
                        topHolder.userSound.setVisibility(View.VISIBLE);
                    } else {
                        topHolder.userSound.setVisibility(View.GONE);
                    }
                    getData().get(position).setShowDetail(true);
                }
            });


        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (mode == 1) {
                // mode 1 shows the item's question text directly after the row number.
                viewHolder.tvQ.setText((position + 1) + ". " + getData().get(position).getQuestions());
            } else {
                // With the topic card at position 0 the labels shift back by one, so position 2
                // reads "3. Question2"; without one it reads "3. Question3". No space separates the
                // word from its number.
                if (getItemViewType(0) == TYPE_TOP) {
                    viewHolder.tvQ.setText((position + 1) + ". " + "Question" + (position));
                } else {
                    viewHolder.tvQ.setText((position + 1) + ". " + "Question" + (position + 1));
                }

            }
            if (!TextUtils.isEmpty(getItem(position).getUserAudio())) {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);

            } else {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // As in the topic card, this second check overrides the first one.
            if (getItem(position).getAudioDataUser() != null || !TextUtils.isEmpty(getItem(position).getUserAudio())) {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
            } else {
                viewHolder.ivFinish.setImageResource(R.drawable.kouyu_unread);
            }
            // New layout managers are set on each bind, replacing any from an earlier binding of
            // this holder.
            viewHolder.qSound.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.userSound.setLayoutManager(new LinearLayoutManager(context));
            // The question audio goes into the adapter kept for this position, so the same adapter
            // and its play listener serve every rebind of the row.
            if (getData().get(position).getAudioData() != null) {
                ArrayList<AudioData> list = new ArrayList<>();//封装音频
                list.add(getData().get(position).getAudioData());
                audioAdapters.get(position).update(list);
                viewHolder.qSound.setAdapter(audioAdapters.get(position));
            }
            // When present, the user recording gets a fresh AudioAdapter1 on every bind; stopAudio
            // only reaches the kept question adapters, so it does not touch this one.
            if (getData().get(position).getAudioDataUser() != null) {
                ArrayList<AudioData> list = new ArrayList<>();//封装音频
                list.add(getData().get(position).getAudioDataUser());
                AudioAdapter1 adapter1 = new AudioAdapter1();
                viewHolder.userSound.setAdapter(adapter1);
                adapter1.update(list);
            }
            if (!TextUtils.isEmpty(userAvatar)) {
                GlideUtil.loadUrl(userAvatar, viewHolder.usericon);
            } else {
                GlideUtil.loadUrl(Constants.User.icon, viewHolder.usericon);
            }

            // Tapping the question text replaces it with the item's question and turns it dark
            // grey (#333333); each bind first restores the layout's prompt in #999999.
            viewHolder.qTv.setText(R.string.speak_tap_show_question);
            viewHolder.qTv.setTextColor(Color.parseColor("#999999"));
            viewHolder.qTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.qTv.setText(getData().get(position).getQuestions());
                    viewHolder.qTv.setTextColor(Color.parseColor("#333333"));
                }
            });
            // Expanded rows show the tag, the prompt, the question audio and the avatar. They show
            // the answer link only for a non-empty original, the record controls unless
            // recordEnabled is 0, and the user audio list only when a recording exists.
            if (getData().get(position).isShowDetail()) {
                viewHolder.tvQ.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.qTag.setVisibility(View.VISIBLE);
                viewHolder.qTv.setVisibility(View.VISIBLE);
                if (getItem(position).getOriginal() != null && !"".equals(getItem(position).getOriginal())) {
                    viewHolder.tvSpeakAnswer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSpeakAnswer.setVisibility(View.GONE);
                }
                if (recordEnabled == 0) {
                    viewHolder.qRecord.setVisibility(View.GONE);
                    viewHolder.qSign.setVisibility(View.GONE);
                } else {
                    viewHolder.qRecord.setVisibility(View.VISIBLE);
                    viewHolder.qSign.setVisibility(View.VISIBLE);

                }
                viewHolder.usericon.setVisibility(View.VISIBLE);
                viewHolder.qSound.setVisibility(View.VISIBLE);
                if (getData().get(position).getAudioDataUser() != null) {
                    viewHolder.userSound.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.userSound.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvQ.setVisibility(View.VISIBLE);
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.qTag.setVisibility(View.GONE);
                viewHolder.tvSpeakAnswer.setVisibility(View.GONE);
                viewHolder.qTv.setVisibility(View.GONE);
                viewHolder.qRecord.setVisibility(View.GONE);
                viewHolder.qSign.setVisibility(View.GONE);
                viewHolder.usericon.setVisibility(View.GONE);
                viewHolder.qSound.setVisibility(View.GONE);
                viewHolder.userSound.setVisibility(View.GONE);
            }

            // Same navigation as the topic card's answer link, using this row's bind-time
            // position.
            viewHolder.tvSpeakAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        activity.navigateWithExtras(SpeakAnswerActivity.class, buildBundle(new Bundle(), position));
                    }
                }
            });
            // Posts message 1539 with the position to the activity's handler, expands the row as
            // above and sets showDetail so the next bind keeps it expanded; the prompt keeps the
            // grey placeholder until it is tapped.
            viewHolder.tvQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message.obtain(activity.handler, 1539, position).sendToTarget();

                    viewHolder.tvQ.setVisibility(View.GONE);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.qTag.setVisibility(View.VISIBLE);

                    if (getItem(position).getOriginal() != null && !"".equals(getItem(position).getOriginal())) {
                        viewHolder.tvSpeakAnswer.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvSpeakAnswer.setVisibility(View.GONE);
                    }
                    viewHolder.qTv.setVisibility(View.VISIBLE);
                    if (recordEnabled == 0) {
                        viewHolder.qRecord.setVisibility(View.GONE);
                        viewHolder.qSign.setVisibility(View.GONE);
                    } else {
                        viewHolder.qRecord.setVisibility(View.VISIBLE);
                        viewHolder.qSign.setVisibility(View.VISIBLE);

                    }
                    viewHolder.usericon.setVisibility(View.VISIBLE);
                    viewHolder.qSound.setVisibility(View.VISIBLE);
                    if (getData().get(position).getAudioDataUser() != null) {
                        viewHolder.userSound.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.userSound.setVisibility(View.GONE);
                    }
                    getData().get(position).setShowDetail(true);
                }
            });
            // 自动展开前两题的详情
            if (autoShowState == 1 && (position == 0 || position == 1)) {
                // Unlike a tap, this path posts to fragment.handler and also reveals the question
                // text at once in #333333; because it runs on every bind, the message is sent each
                // time row 0 or row 1 is bound.
                Message.obtain(fragment.handler, 1539, position).sendToTarget();

                viewHolder.tvQ.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.qTag.setVisibility(View.VISIBLE);
                viewHolder.qTv.setVisibility(View.VISIBLE);

                if (getItem(position).getOriginal() != null && !"".equals(getItem(position).getOriginal())) {
                    viewHolder.tvSpeakAnswer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSpeakAnswer.setVisibility(View.GONE);
                }
                viewHolder.qTv.setText(getData().get(position).getQuestions());
                viewHolder.qTv.setTextColor(Color.parseColor("#333333"));

                if (recordEnabled == 0) {
                    viewHolder.qRecord.setVisibility(View.GONE);
                    viewHolder.qSign.setVisibility(View.GONE);

                } else {
                    viewHolder.qRecord.setVisibility(View.VISIBLE);
                    viewHolder.qSign.setVisibility(View.VISIBLE);
                }

                viewHolder.usericon.setVisibility(View.VISIBLE);
                viewHolder.qSound.setVisibility(View.VISIBLE);
                if (getData().get(position).getAudioDataUser() != null) {
                    viewHolder.userSound.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.userSound.setVisibility(View.GONE);
                }

                // Marks the item expanded, although this block expands the row again on every bind
                // no matter what the flag says.
                getData().get(position).setShowDetail(true);

            }
        }
    }

    /**
     * Question-row holder; ButterKnife.bind fills the fields, and taps on ivRecord go to the
     * holder's own click handling, which was given the adapter's item click listener.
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
        @BindView(R.id.tv_speak_answer)
        TextView tvSpeakAnswer;
        @BindView(R.id.uicon)
        ImageView usericon;
        @BindView(R.id.user_sound)
        RecyclerView userSound;

        public ViewHolder(View contentView,
                          ItemClickListener itemClickListener) {
            super(contentView, itemClickListener);
            ButterKnife.bind(this, contentView);
            ivRecord.setOnClickListener(this);
        }
    }

    /**
     * Topic-card holder, with the same record-button wiring as the question row.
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
        RecyclerView userSound;

        @BindView(R.id.iv_record)
        FabButton ivRecord;
        @BindView(R.id.q_record)
        LinearLayout qRecord;
        @BindView(R.id.q_sign)
        TextView qSign;
        @BindView(R.id.tv_speak_answer)
        TextView tvSpeakAnswer;

        public topViewHolder(View contentView,
                             ItemClickListener itemClickListener) {
            super(contentView, itemClickListener);
            ButterKnife.bind(this, contentView);
            ivRecord.setOnClickListener(this);
        }
    }

    /**
     * Holder for the horizontal strip row; it takes no item click listener.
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
        @BindView(R.id.rl_hrv_hot)
        RelativeLayout rlHot;

        public hViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * Holder for the vertical list row; it takes no item click listener.
     */
    public class vViewHolder extends BaseViewHolder {
        @BindView(R.id.examed_rv)
        NestRecyclerView examedRv;
        @BindView(R.id.rl_speak_exam)
        RelativeLayout rlSpeakExam;

        public vViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * Maps each TYPE_ constant to its layout and holder; any other viewType returns null.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_Q:
                return new ViewHolder(getView(R.layout.item_speakpart1, parent), getItemClickListener());
            case TYPE_H:
                return new hViewHolder(getView(R.layout.item_voice_hrv, parent));
            case TYPE_V:
                return new vViewHolder(getView(R.layout.item_voice_vrv, parent));
            case TYPE_TOP:
                return new topViewHolder(getView(R.layout.item_speakpart2, parent), getItemClickListener());
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        // The two trailing checks run before the topic check, so with two items in displayState 0,
        // row 0 is TYPE_H and never TYPE_TOP. Example with five items: rows 0 to 2 are TYPE_Q, row
        // 0 becomes TYPE_TOP if its audio URL is null and gambieDomain is set, row 3 is TYPE_H and
        // row 4 is TYPE_V.
        if (displayState == 0) {
            itemViewType = TYPE_Q;
            if (position == getData().size() - 2) {
                itemViewType = TYPE_H;
            } else if (position == getData().size() - 1) {
                itemViewType = TYPE_V;
            } else if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
                itemViewType = TYPE_TOP;
            }
        }
        else {
            itemViewType = TYPE_Q;
            // Without summary rows, only row 0 can differ from TYPE_Q.
            if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
                itemViewType = TYPE_TOP;
            }
        }
        return itemViewType;
    }

    /**
     * Stored by reference and read each time a summary row binds.
     */
    public void setExamedDomain(WriteDetailData.DataBean.ExamedDomainBean examedDomainBean) {
        examedDomain = examedDomainBean;
    }

    /**
     * A non-null value lets row 0 become the topic card, and makes buildBundle treat index 0 as
     * the card's answer.
     */
    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomainBean) {
        gambieDomain = gambieDomainBean;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Changes how getItemViewType classifies rows and whether buildBundle skips two trailing
     * items; a bundle that is already built keeps its earlier lists.
     */
    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public Bundle buildBundle(Bundle bundle, int position) {
        // Lists are built only while questions is empty, so data changes after the first call are
        // not reflected, and the same list objects go into every bundle. Example: six items in
        // displayState 0 give four entries, one each for items 0 to 3.
        if (questions == null || questions.size() <= 0) {
            // The loop leaves out the two trailing rows that practice mode (displayState 0)
            // appends; a check-in's list has none.
            for (int i = 0; i < getData().size() - (displayState == 0 ? 2 : 0); i++) {
                // With gambieDomain set, index 0 holds a fixed topic-card label paired with the
                // gambit card result, even if row 0 is not shown as a topic card.
                if (i == 0 && gambieDomain != null) {
                    questions.add("话题卡-参考答案");
                    answers.add(gambieDomain.getGambitCardResult());
                } else {
                    questions.add(getItem(i).getQuestions());
                    // An empty original is replaced with a fixed placeholder answer; a null
                    // original fails the empty-string test and is stored as null.
                    if (!"".equals(getItem(i).getOriginal())) {
                        answers.add(getItem(i).getOriginal());
                    } else {
                        answers.add("暂无参考答案");
                    }
                }

            }
        }
        // The keys are "quest", "answer" and "index"; the lists start at item 0, so index lines up
        // with the adapter position, and position 2 points at the third question and answer.
        bundle.putStringArrayList("quest", questions);
        bundle.putStringArrayList("answer", answers);
        bundle.putInt("index", position);
        return bundle;
    }

    /**
     * Stops only the question audio adapter kept for this position, and only when that adapter has
     * a play listener; positions past the end of the list are ignored.
     */
    public void stopAudio(int position) {
        if (audioAdapters != null && audioAdapters.size() > position) {
            if (audioAdapters.get(position).getPlayListener() != null) {
                audioAdapters.get(position).getPlayListener().stopPlayback();
            }

        }
    }

}
