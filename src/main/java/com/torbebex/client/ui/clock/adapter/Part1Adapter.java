/*
 * Drives a RecyclerView of speaking-practice rows. Each TopicListBean becomes a question row or a
 * topic-card row at the head, and outside exam state the last two items become trailing rows built
 * from examedDomain. getDefItemViewType picks the row kind from position, examState, the first
 * item's audio URL and gambieDomain, and convert fills the matching layout registered in the
 * constructor. Rows start collapsed; a title tap, or autoShowFlag for positions 0 and 1, expands a
 * row, stores isShowDetail on the item and posts a message to the owning activity's handler.
 * Answer buttons gather all questions and reference answers once through buildAnswerArgs and open
 * SpeakAnswerActivity.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.clock.activity.SpeakAnswerActivity;
import com.torbebex.client.ui.clock.activity.SpeakPart1Activity;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class Part1Adapter extends BaseMultiItemQuickAdapter<HearDetailData.DataBean.TopicListBean, BaseViewHolder> {
    /**
     * Log tag, the fully qualified class name, used by the trace line in convert.
     */
    public final String TAG = Part1Adapter.class.getName();

    /**
     * Owning screen: it receives the expand messages and opens the answer screen. Each use checks
     * it for null first, so a null activity silently drops those actions.
     */
    public final SpeakPart1Activity activity;
    /**
     * Question texts cached for the answer screen, filled lazily by buildAnswerArgs and kept
     * parallel to answers.
     */
    public final ArrayList<String> questions = new ArrayList<>();
    public final ArrayList<String> answers = new ArrayList<>();
    /**
     * Source for the two trailing rows. convert reads it without a null check whenever examState
     * is 0 and a strip or list row is bound, so it must be set before those rows are shown.
     */
    public WriteDetailData.DataBean.ExamedDomainBean examedDomain;
    /**
     * 1 puts the real question or card theme in each collapsed title; any other value shows a
     * numbered placeholder instead.
     */
    public int mode = 0;

    /**
     * Topic-card data. Row 0 is typed as a topic card only while this is non-null, which lets case
     * 3 call its getters freely; buildAnswerArgs also uses it for the first answer entry.
     */
    public HearDetailData.DataBean.GambieDomainBean gambieDomain;

    /**
     * 0 is practice state, which turns the last two items into the strip and list rows; any other
     * value makes every item a question or topic-card row.
     */
    public int examState = 0;
    /**
     * 0 hides the record button and its label in expanded rows; any other value shows them.
     */
    public int recordState = 1;    // 录音显示状态
    /**
     * When empty, both row kinds fall back to Constants.User.icon for the avatar.
     */
    public String userIcon = ""; // 用户头像

    /**
     * While this is 1, positions 0 and 1 are forced open on every bind and post the expand message
     * each time they are bound.
     */
    public int autoShowFlag = 0;

    /**
     * Registers one layout per view type id; the ids must match the values getDefItemViewType
     * returns, because convert switches on the same numbers.
     */
    public Part1Adapter(List<HearDetailData.DataBean.TopicListBean> data, SpeakPart1Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.item_speakpart1);
        addItemType(3, R.layout.item_speakpart2);
        addItemType(1, R.layout.item_voice_hrv);
        addItemType(2, R.layout.item_voice_vrv);
    }

    /**
     * Row kind per position: 0 question, 3 topic card, 1 horizontal strip, 2 vertical list. With
     * six items in practice state, positions 4 and 5 give 1 and 2, position 0 gives 3 only if its
     * audio URL is null and gambieDomain is set, and the rest give 0.
     */
    @Override
    public int getDefItemViewType(int position) {
        // Outside practice state there are no trailing rows, so only the topic-card test is left.
        if (examState != 0) {
            if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
                return 3;
            } else {
                return 0;
            }
        } else if (position == getData().size() - 2) {
            return 1;
        } else if (position == getData().size() - 1) {
            return 2;
        } else if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
            return 3;
        }
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HearDetailData.DataBean.TopicListBean item) {
        LogUtil.d(TAG, "convert:" + helper.getItemViewType());
        // The holder's view type decides which layout's views are looked up; each case sets every
        // view it uses, because holders are recycled between items.
        switch (helper.getItemViewType()) {
            case 0:
                TextView qTv = helper.getView(R.id.tv_q);
                ImageView ivFinish = helper.getView(R.id.iv_finish);
                ImageView qIcon = helper.getView(R.id.icon);
                RecyclerView qSoundRv = helper.getView(R.id.q_sound);
                TextView qTag = helper.getView(R.id.q_tag);
                TextView qTv2 = helper.getView(R.id.q_tv);

                FabButton qAudio = helper.getView(R.id.iv_record);
                TextView tvSign = helper.getView(R.id.q_sign);

                TextView tvSpeakAnswer = helper.getView(R.id.tv_speak_answer);
                ImageView ivUserIcon = helper.getView(R.id.uicon);
                RecyclerView userSoundRv = helper.getView(R.id.user_sound);

                // The title is the 1-based position followed by either the question text in mode 1
                // or a numbered placeholder.
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append(helper.getAdapterPosition() + 1).append(". ");
                if (mode == 1) {
                    stringBuilder1.append(item.getQuestions());
                } else {
                    stringBuilder1.append("Question");
                    // With a topic card at row 0, question numbers count from it: position 2 gives
                    // "3. Question2", without a card "3. Question3".
                    if (getDefItemViewType(0) == 3) {
                        stringBuilder1.append(helper.getAdapterPosition());
                    } else {
                        stringBuilder1.append(helper.getAdapterPosition() + 1);
                    }
                }
                qTv.setText(stringBuilder1);
                if (!TextUtils.isEmpty(item.getUserAudio())) {
                    ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
                } else {
                    ivFinish.setImageResource(R.drawable.kouyu_unread);
                }
                // This second check decides the finish icon: a recording already held as AudioData
                // also counts as done even when getUserAudio is empty.
                if (item.getAudioDataUser() != null || !TextUtils.isEmpty(item.getUserAudio())) {
                    ivFinish.setImageResource(R.drawable.kouyu_alreadyread);
                } else {
                    ivFinish.setImageResource(R.drawable.kouyu_unread);
                }

                qSoundRv.setLayoutManager(new LinearLayoutManager(mContext));

                userSoundRv.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<AudioData> userAudioList = new ArrayList<>();
                // The prompt's AudioData is created once from its URL and stored on the item, so
                // later binds reuse that object instead of making a new one.
                if (!TextUtils.isEmpty(item.getAudioUrl()) && item.getAudioData() == null) {
                    item.setAudioData(new AudioData(item.getAudioUrl()));
                }
                if (item.getAudioData() != null) {
                    userAudioList.add(item.getAudioData());
                }
                AudioAdapter audioAdapterQ = new AudioAdapter(userAudioList, false);
                qSoundRv.setAdapter(audioAdapterQ);

                ArrayList<AudioData> userRecordList = new ArrayList<>();
                // Same lazy wrapping for the user's recording; each list holds at most one entry,
                // so each inner list shows zero or one clip.
                if (!TextUtils.isEmpty(item.getUserAudio()) && item.getAudioDataUser() == null) {
                    item.setAudioDataUser(new AudioData(item.getUserAudio()));
                }
                if (item.getAudioDataUser() != null) {
                    userRecordList.add(item.getAudioDataUser());
                }
                AudioAdapter audioAdapterA = new AudioAdapter(userRecordList, true);
                userSoundRv.setAdapter(audioAdapterA);

                if (!TextUtils.isEmpty(userIcon)) {
                    ImageLoader.getInstance().loadImage(ivUserIcon, userIcon);
                } else {
                    ImageLoader.getInstance().loadImage(ivUserIcon, Constants.User.icon);
                }
                // Each bind first restores the layout's prompt and color, which a tap replaces.
                qTv2.setText(R.string.speak_tap_show_question);
                qTv2.setTextColor(Color.parseColor("#999999"));
                // Tapping the prompt only changes this view's text and color; isShowDetail is left
                // untouched.
                qTv2.setOnClickListener(v -> showQuestionText(qTv2, item, v));
                // Expanded state, set on the item by the title-click handlers and by autoShowFlag.
                if (item.isShowDetail()) {
                    qTv.setVisibility(View.GONE);
                    qIcon.setVisibility(View.VISIBLE);
                    qTag.setVisibility(View.VISIBLE);
                    qTv2.setVisibility(View.VISIBLE);
                    // The answer button appears only when the item has a non-null, non-empty
                    // reference text.
                    if (item.getOriginal() != null && !"".equals(item.getOriginal())) {
                        tvSpeakAnswer.setVisibility(View.VISIBLE);
                    } else {
                        tvSpeakAnswer.setVisibility(View.GONE);
                    }
                    if (recordState == 0) {
                        qAudio.setVisibility(View.GONE);
                        tvSign.setVisibility(View.GONE);
                    } else {
                        qAudio.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                    }

                    ivUserIcon.setVisibility(View.VISIBLE);
                    qSoundRv.setVisibility(View.VISIBLE);
                    // Visibility of the recording list follows getUserAudio here, while the finish
                    // icon also accepts getAudioDataUser.
                    if (!TextUtils.isEmpty(item.getUserAudio())) {
                        userSoundRv.setVisibility(View.VISIBLE);
                    } else {
                        userSoundRv.setVisibility(View.GONE);
                    }
                } else {
                    // Collapsed: only the numbered title stays visible.
                    qTv.setVisibility(View.VISIBLE);
                    qIcon.setVisibility(View.GONE);
                    qTag.setVisibility(View.GONE);
                    tvSpeakAnswer.setVisibility(View.GONE);
                    qTv2.setVisibility(View.GONE);
                    qAudio.setVisibility(View.GONE);
                    tvSign.setVisibility(View.GONE);
                    ivUserIcon.setVisibility(View.GONE);
                    qSoundRv.setVisibility(View.GONE);
                    userSoundRv.setVisibility(View.GONE);
                }
                // Listeners are reattached on each bind so they capture this holder and this item
                // rather than a recycled row's.
                tvSpeakAnswer.setOnClickListener(v -> onPart1AnswerClick(helper, v));

                qTv.setOnClickListener(v -> onQuestionClick(helper, qTv, qIcon, qTag, item, tvSpeakAnswer, qTv2, qAudio, tvSign, ivUserIcon, qSoundRv, userSoundRv, v));

                // Auto-expand differs from a title tap in that it writes the question text in its
                // dark color straight away.
                if (autoShowFlag == 1 && (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1)) {
                    if (activity != null) {
                        // Same message a title tap sends; the position travels boxed as the
                        // message's obj.
                        Message.obtain(activity.handler, 1539, helper.getAdapterPosition()).sendToTarget();
                    }
                    qTv.setVisibility(View.GONE);
                    qIcon.setVisibility(View.VISIBLE);
                    qTag.setVisibility(View.VISIBLE);
                    qTv2.setVisibility(View.VISIBLE);
                    if (item.getOriginal() != null && !"".equals(item.getOriginal())) {
                        tvSpeakAnswer.setVisibility(View.VISIBLE);
                    } else {
                        tvSpeakAnswer.setVisibility(View.GONE);
                    }
                    qTv2.setText(item.getQuestions());
                    qTv2.setTextColor(Color.parseColor("#333333"));
                    if (recordState == 0) {
                        qAudio.setVisibility(View.GONE);
                        tvSign.setVisibility(View.GONE);
                    } else {
                        qAudio.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                    }

                    ivUserIcon.setVisibility(View.VISIBLE);
                    qSoundRv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getUserAudio())) {
                        userSoundRv.setVisibility(View.VISIBLE);
                    } else {
                        userSoundRv.setVisibility(View.GONE);
                    }
                    // Marking the item keeps it expanded after autoShowFlag is cleared.
                    item.setShowDetail(true);
                }
                // Routes record-button taps to any OnItemChildClickListener set on this adapter,
                // together with the row position.
                helper.addOnClickListener(R.id.iv_record);
                break;
            case 3:
                // Type 3 is only chosen while gambieDomain is non-null, so the card getters below
                // run without checks.
                TextView qTv3 = helper.getView(R.id.tv_q);
                TextView qTv4 = helper.getView(R.id.q_tv);
                ImageView ivFinish3 = helper.getView(R.id.iv_finish);
                TextView tvCues = helper.getView(R.id.topic_tv);
                RoundedImageView ivAvatar = helper.getView(R.id.uicon);
                RecyclerView rvUserSound = helper.getView(R.id.user_sound);
                FabButton qAudio3 = helper.getView(R.id.iv_record);
                TextView tvSign3 = helper.getView(R.id.q_sign);
                TextView tvSpeakAnswer3 = helper.getView(R.id.tv_speak_answer);

                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(helper.getAdapterPosition() + 1).append(". ");
                // mode 1 shows the card's theme in the title, otherwise a fixed label.
                if (mode == 1) {
                    stringBuilder3.append(gambieDomain.getTheme());
                } else {
                    stringBuilder3.append("Part 2: Topic Card");
                }
                qTv3.setText(stringBuilder3);
                if (!TextUtils.isEmpty(item.getUserAudio())) {
                    ivFinish3.setImageResource(R.drawable.kouyu_alreadyread);
                } else {
                    ivFinish3.setImageResource(R.drawable.kouyu_unread);
                }
                if (item.getAudioDataUser() != null || !TextUtils.isEmpty(item.getUserAudio())) {
                    ivFinish3.setImageResource(R.drawable.kouyu_alreadyread);
                } else {
                    ivFinish3.setImageResource(R.drawable.kouyu_unread);
                }
                // Theme and cue text come from gambieDomain, not from the item.
                qTv4.setText(gambieDomain.getTheme());
                rvUserSound.setLayoutManager(new LinearLayoutManager(mContext));
                tvCues.setText(gambieDomain.getGambitCard());
                if (!TextUtils.isEmpty(userIcon)) {
                    ImageLoader.getInstance().loadImage(ivAvatar, userIcon);
                } else {
                    ImageLoader.getInstance().loadImage(ivAvatar, Constants.User.icon);
                }
                // Unlike question rows, no AudioData is built from getUserAudio here, so only a
                // recording already stored on the item is listed.
                ArrayList<AudioData> userRecordList3 = new ArrayList<>();
                if (item.getAudioDataUser() != null) {
                    userRecordList3.add(item.getAudioDataUser());
                }
                AudioAdapter audioAdapterB = new AudioAdapter(userRecordList3, true);
                rvUserSound.setAdapter(audioAdapterB);
                if (item.isShowDetail()) {
                    qTv3.setVisibility(View.GONE);
                    tvCues.setVisibility(View.VISIBLE);
                    qTv4.setVisibility(View.VISIBLE);
                    // The answer button depends on the card's reference answer rather than the
                    // item's original text.
                    if (gambieDomain.getGambitCardResult() != null && !"".equals(gambieDomain.getGambitCardResult())) {
                        tvSpeakAnswer3.setVisibility(View.VISIBLE);
                    } else {
                        tvSpeakAnswer3.setVisibility(View.GONE);
                    }
                    if (recordState == 0) {
                        qAudio3.setVisibility(View.GONE);
                        tvSign3.setVisibility(View.GONE);
                    } else {
                        qAudio3.setVisibility(View.VISIBLE);
                        tvSign3.setVisibility(View.VISIBLE);
                    }

                    ivAvatar.setVisibility(View.VISIBLE);

                    // Visibility of the recording list follows getAudioDataUser here.
                    if (item.getAudioDataUser() != null) {
                        rvUserSound.setVisibility(View.VISIBLE);
                    } else {
                        rvUserSound.setVisibility(View.GONE);
                    }
                } else {
                    qTv3.setVisibility(View.VISIBLE);
                    qTv4.setVisibility(View.GONE);
                    tvSpeakAnswer3.setVisibility(View.GONE);
                    qAudio3.setVisibility(View.GONE);
                    tvCues.setVisibility(View.GONE);
                    tvSign3.setVisibility(View.GONE);
                    ivAvatar.setVisibility(View.GONE);
                    rvUserSound.setVisibility(View.GONE);
                }
                // The card sits at position 0, so the answer screen is opened at index 0.
                tvSpeakAnswer3.setOnClickListener(v -> onSpeakAnswerClick(helper, v));

                qTv3.setOnClickListener(v -> onTopicCardClick(helper, qTv3, qTv4, tvCues, item, tvSpeakAnswer3, qAudio3, tvSign3, ivAvatar, rvUserSound, v));

                helper.addOnClickListener(R.id.iv_record);
                break;
            case 1:
                // Horizontal strip of examedDomain.getUserImage entries plus a count label.
                LinearLayout rlSpeakHrv = helper.getView(R.id.rl_speak_hrv);
                RelativeLayout rlHrvHot = helper.getView(R.id.rl_hrv_hot);
                RecyclerView asqHrv = helper.getView(R.id.asq_hrv);
                TextView tvCompleteNum = helper.getView(R.id.complete_num);
                ImageView hrvHot = helper.getView(R.id.hrv_hot);

                if (examState != 0) {
                    rlSpeakHrv.setVisibility(View.GONE);
                } else {
                    rlSpeakHrv.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are created on every bind; examedDomain is
                    // dereferenced without a null check.
                    PracticeHScrollRvAdapter practiceHScrollRvAdapter = new PracticeHScrollRvAdapter(examedDomain.getUserImage());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    asqHrv.setLayoutManager(linearLayoutManager);
                    asqHrv.setAdapter(practiceHScrollRvAdapter);
                    // With at least one examed entry the count label, badge and its container
                    // show, for example 3 entries give "3" followed by the fixed label; an empty
                    // or null list hides all three.
                    if (examedDomain.getExamedList() != null && examedDomain.getExamedList().size() > 0) {
                        tvCompleteNum.setText(examedDomain.getExamedList().size() + "人确认考过该话题");
                        tvCompleteNum.setVisibility(View.VISIBLE);
                        hrvHot.setVisibility(View.VISIBLE);
                        rlHrvHot.setVisibility(View.VISIBLE);
                    } else {
                        tvCompleteNum.setVisibility(View.GONE);
                        hrvHot.setVisibility(View.GONE);
                        rlHrvHot.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // Vertical list backed directly by examedDomain.getExamedList().
                RecyclerView asqVrv = helper.getView(R.id.examed_rv);
                RelativeLayout rlSpeakExam = helper.getView(R.id.rl_speak_exam);
                if (examState != 0) {
                    rlSpeakExam.setVisibility(View.GONE);
                } else {
                    rlSpeakExam.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                    asqVrv.setLayoutManager(linearLayoutManager1);
                    AddressAdapter addressAdapter = new AddressAdapter(examedDomain.getExamedList());
                    asqVrv.setAdapter(addressAdapter);
                }
                break;
        }
    }

    /**
     * Fills bundle with the cached question list, the answer list and pos, then returns the same
     * bundle it was given.
     */
    public Bundle buildAnswerArgs(Bundle bundle, int pos) {
        // The lists are built once and reused on every later call while questions is non-empty.
        // Later data changes are not picked up.
        if (questions.size() <= 0) {
            // Outside exam state the two trailing strip/list rows are left out (6 rows give 4
            // question/answer pairs); a check-in's list has none. List index i lines up with
            // adapter position i.
            for (int i = 0; i < getData().size() - (examState == 0 ? 2 : 0); i++) {
                // When gambieDomain is set, entry 0 holds the topic card's label and reference
                // answer, whatever row 0's audio URL is.
                if (i == 0 && gambieDomain != null) {
                    questions.add("话题卡-参考答案");
                    answers.add(gambieDomain.getGambitCardResult());
                } else {
                    questions.add(getItem(i).getQuestions());
                    // Only an empty string gets the placeholder text; a null original is stored as
                    // null.
                    if (!"".equals(getItem(i).getOriginal())) {
                        answers.add(getItem(i).getOriginal());
                    } else {
                        answers.add("暂无参考答案");
                    }
                }
            }
        }
        // The cached lists go in under fixed keys, and pos is passed through unchanged.
        bundle.putStringArrayList("quest", questions);
        bundle.putStringArrayList("answer", answers);
        bundle.putInt("index", pos);
        return bundle;
    }

    /**
     * Delegates to stopPlayRecord on the shared PlayAudioListener instance; adapter state is left
     * as it is.
     */
    public void stopRecordPlayback() {
        PlayAudioListener.getInstance().stopPlayRecord();
    }

    /**
     * Answer button of the topic card: builds the shared bundle with this row's position and opens
     * SpeakAnswerActivity, or does nothing without an activity.
     */
    public final void onSpeakAnswerClick(BaseViewHolder helper, View v) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle = buildAnswerArgs(bundle, helper.getAdapterPosition());
            activity.openActivity(SpeakAnswerActivity.class, bundle);
        }
    }

    /**
     * Title tap on the topic card: notifies the activity, then expands the row in place without
     * waiting for a rebind.
     */
    public final void onTopicCardClick(BaseViewHolder helper, TextView qTv3,
                                  TextView qTv4, TextView tvCues,
                                  HearDetailData.DataBean.TopicListBean item,
                                  TextView tvSpeakAnswer3, FabButton qAudio3,
                                  TextView tvSign3,
                                  RoundedImageView ivAvatar,
                                  RecyclerView rvUserSound, View v) {
        // This mirrors the expanded branch of case 3.
        if (activity != null) {
            // The position travels boxed as the message's obj, matching the question rows.
            Message.obtain(activity.handler, 1539, helper.getAdapterPosition()).sendToTarget();
        }
        qTv3.setVisibility(View.GONE);
        qTv4.setVisibility(View.VISIBLE);
        tvCues.setVisibility(View.VISIBLE);
        if (gambieDomain.getGambitCardResult() != null && !"".equals(gambieDomain.getGambitCardResult())) {
            tvSpeakAnswer3.setVisibility(View.VISIBLE);
        } else {
            tvSpeakAnswer3.setVisibility(View.GONE);
        }
        if (recordState == 0) {
            qAudio3.setVisibility(View.GONE);
            tvSign3.setVisibility(View.GONE);
        } else {
            qAudio3.setVisibility(View.VISIBLE);
            tvSign3.setVisibility(View.VISIBLE);
        }

        ivAvatar.setVisibility(View.VISIBLE);

        if (item.getAudioDataUser() != null) {
            rvUserSound.setVisibility(View.VISIBLE);
        } else {
            rvUserSound.setVisibility(View.GONE);
        }
        // Stored so the next bind of this item draws it expanded.
        item.setShowDetail(true);
    }

    /**
     * Title tap on a question row: notifies the activity and expands the row in place, leaving the
     * tap-to-show prompt in qTv2 until that view is tapped.
     */
    public final void onQuestionClick(BaseViewHolder helper, TextView qTv, ImageView qIcon, TextView qTag,
                                 HearDetailData.DataBean.TopicListBean item,
                                 TextView tvSpeakAnswer, TextView qTv2, FabButton qAudio, TextView tvSign,
                                 ImageView ivUserIcon, RecyclerView qSoundRv, RecyclerView userSoundRv, View v) {
        if (activity != null) {
            Message.obtain(activity.handler, 1539, helper.getAdapterPosition()).sendToTarget();
        }
        qTv.setVisibility(View.GONE);
        qIcon.setVisibility(View.VISIBLE);
        qTag.setVisibility(View.VISIBLE);
        if (item.getOriginal() != null && !"".equals(item.getOriginal())) {
            tvSpeakAnswer.setVisibility(View.VISIBLE);
        } else {
            tvSpeakAnswer.setVisibility(View.GONE);
        }
        qTv2.setVisibility(View.VISIBLE);
        if (recordState == 0) {
            qAudio.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
        } else {
            qAudio.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.VISIBLE);
        }

        ivUserIcon.setVisibility(View.VISIBLE);
        qSoundRv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getUserAudio())) {
            userSoundRv.setVisibility(View.VISIBLE);
        } else {
            userSoundRv.setVisibility(View.GONE);
        }
        item.setShowDetail(true);
    }

    /**
     * Static because it touches only the given view and item; writes the question text in the
     * darker color used for revealed text.
     */
    public static void showQuestionText(TextView qTv2, HearDetailData.DataBean.TopicListBean item, View v) {
        qTv2.setText(item.getQuestions());
        qTv2.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Answer button of a question row; builds the same bundle as the topic card with this row's
     * position as index.
     */
    public final void onPart1AnswerClick(BaseViewHolder helper, View v) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle = buildAnswerArgs(bundle, helper.getAdapterPosition());
            activity.openActivity(SpeakAnswerActivity.class, bundle);
        }
    }

    /**
     * Only stored; rows already on screen change on their next bind, since nothing here refreshes
     * the list.
     */
    public void setExamedDomain(WriteDetailData.DataBean.ExamedDomainBean examedDomain) {
        this.examedDomain = examedDomain;
    }

    /**
     * Row 0 can turn into a topic card only after this is set and the list is rebound.
     */
    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomain) {
        this.gambieDomain = gambieDomain;
    }

    /**
     * Changes which positions become strip and list rows, so the list needs a refresh after this;
     * buildAnswerArgs keeps the row count it used on its first call.
     */
    public void setExamState(int examState) {
        this.examState = examState;
    }

    /**
     * Takes effect in titles on the next bind only.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
