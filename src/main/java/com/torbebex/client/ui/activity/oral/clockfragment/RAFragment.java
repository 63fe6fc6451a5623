/*
 * Shows one read-aloud question. It fetches the passage, counts down a preparation period, records
 * the learner reading it through the engine held by RecordUtil, then recomputes fluency,
 * pronunciation and overall scores on the device and shows them with each word colored by its
 * score. Engine, network and timer callbacks post Message codes to the fragment's handler, and
 * onHandleMessage applies their results to the views. Tapping a word opens a popup where that
 * single word can be recorded, scored, replayed and shown with colored phonetics, while a previous
 * result returned with the question (its voice domain) is drawn the same way and its audio is
 * downloaded into the playback list. resetQuestion applies fetched data only in clock mode or
 * after restoreQuestion has run once, so outside clock mode the host must call restoreQuestion for
 * the question to appear.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvatia.core.CoreType;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.media.OnReplayListener;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.RADetailList;
import com.torbebex.client.entity.oral.ReadAloudData;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.RAScore;
import com.torbebex.client.entity.scores.WordScore;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.net.ScoreArea;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralAudioFragment;
import com.client.ytkorean.library_base.utils.EnScoreMap;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.torbebex.client.utils.RecordUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.utils.UploadRecordUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

/**
 * Question id, count and position come in through the constructor instead of an arguments Bundle,
 * and the annotation turns off the lint check that flags fragments built this way.
 */
@SuppressLint("ValidFragment")
public class RAFragment extends BaseOralAudioFragment {

    /**
     * Handler code that fills the word popup with its score, a feedback line and colored
     * phonetics. It is sent from the phonetic lookup's onAfter, so it runs whether or not that
     * lookup succeeded.
     */
    private static final int HANDLE_MSG_GET_WORD_PRON = 668;

    /**
     * Handler code that rebuilds the passage as clickable, score-colored words from raScore. It is
     * posted right after the score recompute in startRecord has written its values.
     */
    private static final int HANDLE_MSG_SHOW_WORD_SCORE = 666;

    /**
     * Handler code that reveals the three score numbers, their bars and the share and review
     * buttons, reading the values startRecord wrote into raScore.
     */
    private static final int HANDLE_MSG_SHOW_ALL_SCORE = 667;

    /**
     * Handler code that unchecks the popup's replay checkbox and re-enables its sound button once
     * a word replay ends or fails.
     */
    private static final int HANDLE_MSG_WORD_PLAY_COMPLETE = 669;

    /**
     * Handler code that winds down a failed recording: it clears the shared recording flag, stops
     * the countdown and the recorder, and resets the record button icon and progress.
     */
    private static final int HANDLE_MSG_READING_REC_COMPLETE = 6677;

    /**
     * Handler code sent after a failed single-word recording. It stops the recorder and restores
     * the popup's sound button background.
     */
    private static final int HANDLE_MSG_PLAY_REC_COMPLETE = 6678;

    /**
     * Handler code that shows the share reward popup with HttpUrl.shareReward.
     */
    private static final int HANDLE_MSG_WORD_SHARE_COMPLETE = 6679;

    /**
     * Handler code that re-enables the previous, next and number controls that startScoring
     * disables. It is posted at the end of every engine result and every engine error.
     */
    private static final int HANDLE_MSG_BUTTON_ENABLE = 670;

    /**
     * Handler code that pushes audioList into the adapter. It is sent after each change to the
     * list, because those changes happen inside engine and download callbacks.
     */
    private static final int HANDLE_MSG_READAL_LOUD_COMPLETE = 1;

    /**
     * Handler code that swaps the next button for a completion button, whose click posts the clock
     * record for the host activity.
     */
    private static final int HANDLE_MSG_NEXT_VIEW_CHANGE = 321;

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;
    @BindView(R.id.ra_word_share)
    TextView raWordShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Countdown for the recording limit. startCountDown builds it only when it is null and
     * cancelCountDown sets it back to null, so each new recording normally gets a timer built from
     * the current duration.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Value last pushed to the record button's progress; it is only reset to 0 here, while timer
     * ticks set the button's progress directly.
     */
    private int progress = 0;
    /**
     * Set when loading the question fails. While it is true, both arrow buttons retry
     * resetQuestion instead of navigating.
     */
    private boolean hasError = false;
    /**
     * Backing list for the playback RecyclerView, created in initViews. It holds one entry per
     * recording made or previous result downloaded; some paths clear it before adding and others
     * append.
     */
    private List<AudioData> audioList;
    /**
     * Last question response from the server. Every getData().getDatas().get(0) read in this class
     * relies on hasValidData having passed for it.
     */
    private ReadAloudData readAloudData;
    private AudioAdapter audioAdapter;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ra_flue)
    TextView raFlue;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_flue_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.ra_word_review)
    TextView raWordReview;
    /**
     * Content view of the most recent word popup. The popup handler codes look up their views in
     * it, so they assume showWordPopup has already run at least once.
     */
    private View popupView;
    /**
     * Passage score parsed from the engine result and then overwritten with the recomputed
     * fluency, pronunciation and overall values. It stays null until the first passage recording,
     * and the share buttons then fall back to the overall label's text.
     */
    private RAScore raScore;
    /**
     * Score of the last single-word recording; its overall has already been scaled by 0.9 in
     * startRecord.
     */
    private WordScore wordScore;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Result of the phonetic lookup for the popup word. It is set to null when the lookup fails,
     * and the popup checks it before showing the phonetic.
     */
    private WordPhonetic wordPhonetic;
    private View anchorView;
    /**
     * Spinner shown while the question is fetched. resetQuestion shows it, and both request
     * callbacks dismiss it in onFinish, which runs after success and after error alike.
     */
    private ZLoadingDialog loadingDialog;

    /**
     * Stores the id used for the fetch, the total and the position shown as "index/total", and
     * whether clock mode lets resetQuestion apply the response at once. Position 1 is treated as
     * the first question by the previous button.
     */
    public RAFragment(int id, int questionNum, int questionIndex, boolean isToClockQuestion) {
        questionId = id;
        totalQuestions = questionNum;
        this.questionIndex = questionIndex;
        clockMode = isToClockQuestion;
    }

    /**
     * True during the preparation countdown. It is switched off when the countdown passes zero or
     * when the record button is pressed, either of which stops message 13 and starts the elapsed
     * timer, message 12.
     */
    private boolean isPreparing = true;
    /**
     * Preparation seconds left, loaded from getStartRecordAfter and decremented once per message
     * 13.
     */
    private int countdown = 0;
    /**
     * Seconds shown on the elapsed timer; message 12 displays the value and then increments it.
     */
    private int elapsed = 0;

    Unbinder unbinder;
    private Message timerMessage;
    ZLoadingDialog scoringDialog;
    /**
     * Holder for the message most recently posted; every use obtains a fresh Message before
     * sending, so the field carries no state between posts.
     */
    private Message resultMessage;
    private int questionId;
    private int totalQuestions;
    private int questionIndex;
    /**
     * Copy of totalQuestions made only when question data is applied. The next button compares
     * against it, so it stays 0 until the question has loaded.
     */
    private int totalCount;
    private int currentIndex;
    /**
     * Shared engine wrapper from RecordUtil.getInstance. Its recording and replaying flags gate
     * word taps, popup buttons and the record button.
     */
    private RecordUtil recordUtil = null;
    /**
     * Recording file from the last successful word score. The popup's replay button needs it and
     * shows an error toast while it is null.
     */
    private RecordFile recordFile = null;
    /**
     * Pace setting for the score recompute: count / speedRatio gives the target reading time in
     * seconds, and rates from speedRatio up to 2.5 words per second fall in the band that escapes
     * the timing penalty.
     */
    private double speedRatio = 2.2;
    /**
     * When true, resetQuestion applies the fetched question as soon as it arrives instead of
     * waiting for restoreQuestion.
     */
    private boolean clockMode = false;
    /**
     * Number of times restoreQuestion has run its body. It only acts at 0, and any value above 0
     * lets later resetQuestion responses be applied directly.
     */
    private int restoreCount = 0;
    /**
     * Id used in share links and the mini program share, copied from UploadRecordUtil.shareId when
     * the share button is tapped. A value of -1 blocks the mini program share with a toast.
     */
    private int shareId;
    /**
     * When non-null, resetQuestion fetches by this id instead of questionId, and that request's
     * onFinish sets it back to null.
     */
    private String readAloudId;
    /**
     * Maximum recording time in seconds from the question. It sizes both the record button's
     * progress range and the countdown.
     */
    private int duration;


    /**
     * Engine, network and timer callbacks post here so their results reach the views through the
     * handler. Cases are keyed on message.what, including the bare codes 12 and 13 for the two
     * timers and 821 for forwarding to the host.
     */
    @Override
    protected void onHandleMessage(Message message) {
        switch (message.what) {
            case HANDLE_MSG_NEXT_VIEW_CHANGE:
                ivNext.setImageResource(R.drawable.card_complete);
                // The host is cast to ClockQuestionActivity, so this case assumes the fragment
                // sits in that activity. The listener reads clockType, exam and elapsedTime from
                // it at click time, not when the message arrives.
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Time is sent in whole seconds, so an elapsedTime of 125400 becomes 125.
                        // The response body is passed to the activity's handler as message 811
                        // without being parsed here.
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(tag)
                                .params("type", activity.clockType)
                                .params("id", activity.exam)
                                .params("time", activity.elapsedTime / 1000L)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i("BaseOralActivity", "onSuccess: " + response.body());
                                        Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                                    }
                                });
                    }
                });
                break;
            case 821:
                // Forwards a bare 812 to the host activity's handler, the same code the request
                // callbacks in resetQuestion send from onFinish.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            case HANDLE_MSG_READING_REC_COMPLETE:
                // Clears the shared recording flag set in startScoring, and stops the countdown
                // before the recorder, so the timer's onFinish cannot call stopScoring again
                // afterwards.
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0.0F);
                break;
            case HANDLE_MSG_PLAY_REC_COMPLETE:
                // popupView must still hold the popup that started the word recording, since the
                // sound button is looked up in it.
                recordUtil.stopRecord();
                CheckBox soundBox = popupView.findViewById(R.id.ra_word_sound);
                soundBox.setBackgroundResource(R.drawable.selector_ra_sound);
                break;
            case HANDLE_MSG_WORD_SHARE_COMPLETE:
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                break;
            case HANDLE_MSG_SHOW_ALL_SCORE:
                // The views were hidden by resetQuestion or recordClick. All eight are shown
                // together here, before their values are filled in.
                raFlue.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                raWordShare.setVisibility(View.VISIBLE);
                raWordReview.setVisibility(View.VISIBLE);
                // Fluency is cast to int before printing; overall and pron are printed as their
                // getters return them. startRecord has already stored all three as whole numbers.
                raFlue.setText((int) raScore.getResult().getFluency() + "");
                raOverall.setText(raScore.getResult().getOverall() + "");
                raPron.setText(raScore.getResult().getPron() + "");
                // Bar width is the score times 15/9 dp, here in integer arithmetic: a fluency of
                // 72 gives 72 * 15 / 9 = 120 dp and a score of 90 gives 150 dp. Height is fixed at
                // 25 dp for all three bars.
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (int) raScore.getResult().getFluency() * 15 / 9), dpToPx(getContext(), 25)));
                // Same width rule in floating point: an overall of 64 gives 106.67 dp, which
                // dpToPx then rounds to pixels.
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (raScore.getResult().getOverall() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (raScore.getResult().getPron() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                break;
            case HANDLE_MSG_WORD_PLAY_COMPLETE:
                // Replay has ended or failed. This clears the replay flag set by startReplay,
                // unchecks the replay box and re-enables the sound box that was disabled when
                // replay began.
                recordUtil.setReplaying(false);
                CheckBox recordBox = popupView.findViewById(R.id.imageView);
                CheckBox soundBox0 = popupView.findViewById(R.id.ra_word_sound);
                recordBox.setChecked(false);
                recordBox.setBackgroundResource(R.drawable.selector_ra_play);
                soundBox0.setEnabled(true);
                break;
            case HANDLE_MSG_GET_WORD_PRON: {
                TextView yb = popupView.findViewById(R.id.ra_word_yb);
                TextView byb = popupView.findViewById(R.id.ra_word_byb);
                TextView yl = popupView.findViewById(R.id.ra_word_line);
                TextView zy = popupView.findViewById(R.id.ra_word_content);
                TextView wyb = popupView.findViewById(R.id.ra_word_wyb);
                TextView tv_pop_score = popupView.findViewById(R.id.ra_word_score);
                TextView cl = popupView.findViewById(R.id.ra_word_cl);
                TextView bcl = popupView.findViewById(R.id.ra_word_bcl);
                TextView cl2 = popupView.findViewById(R.id.ra_word_cl2);
                CheckBox recordBox0 = popupView.findViewById(R.id.imageView);
                cl.setVisibility(View.VISIBLE);
                bcl.setVisibility(View.VISIBLE);
                yl.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.GONE);
                zy.setVisibility(View.VISIBLE);
                yb.setVisibility(View.VISIBLE);
                wyb.setVisibility(View.VISIBLE);
                tv_pop_score.setVisibility(View.VISIBLE);
                // Reveals the result views and brings back the replay checkbox, which the sound
                // button hid when the word recording started.
                recordBox0.setVisibility(View.VISIBLE);
                // The lookup result is null when the lookup failed, and the line for it is then
                // left as the layout has it.
                if (wordPhonetic != null) {
                    byb.setText("/" + wordPhonetic.getData().getPhonetic() + "/");
                    byb.setVisibility(View.VISIBLE);
                }
                // The score shown here was already scaled by 0.9 in startRecord before this
                // message was sent.
                tv_pop_score.setText(wordScore.getResult().getOverall() + "");
                // The feedback bucket uses strict comparisons: a score equal to scoreLevel2 falls
                // to the middle message, and one equal to scoreLevel1 falls to the lowest.
                if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel2) {
                    zy.setText("本次发音还不错,再接再厉~");
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel1) {
                    zy.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                } else {
                    zy.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }

                // The first builder collects every phone, colored by score and framed by slashes;
                // the second collects only the lowest-bucket phones as "<phone>、" entries.
                SpannableStringBuilder word = new SpannableStringBuilder();
                SpannableStringBuilder wordLost = new SpannableStringBuilder();
                Spannable slash = Spannable.Factory.getInstance()
                        .newSpannable("/");
                word.append(slash);
                EnScoreMap enScoreMap = new EnScoreMap();
                // Each detail entry contributes its phones in order, and an entry with null phones
                // adds nothing to either builder.
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean wordsGroup = wordScore.getResult().getDetails().get(i);
                    String st = "";
                    if (wordsGroup.getStress() != null) {
                        //循环判断是否有重音
                        for (int j = 0; j < wordsGroup.getStress().size(); j++) {
                            // When several stress entries have stress 1, the last one wins because
                            // st is overwritten on each match. A phonetic of "ab_c" gives "ab",
                            // and one without "_" is used whole.
                            double stress = wordsGroup.getStress().get(j).getStress();
                            if (stress == 1) {

                                if (wordsGroup.getStress().get(j).getPhonetic().indexOf("_") != -1) {
                                    st = wordsGroup.getStress().get(j).getPhonetic().substring(0, wordsGroup.getStress().get(j).getPhonetic().indexOf("_"));
                                } else {
                                    st = wordsGroup.getStress().get(j).getPhonetic();
                                }

                            }
                        }
                        Log.i("BaseOralActivity", "handleMes: " + st);//重音音标

                    }
                    // "1" is the fallback, so the match below marks a phone only when a stressed
                    // entry was found, unless a phone string itself reads "1".
                    if (st.equals("")) {
                        st = "1";
                    }

                    if (wordsGroup.getPhones() != null) {

                        for (int i1 = 0; i1 < wordsGroup.getPhones().size(); i1++) {
                            final WordScore.ResultBean.DetailsBean.PhoneBean wordsBean = wordsGroup.getPhones().get(i1);
                            // The stress mark ' goes before the matching phone. st is then reset
                            // so later phones with the same value are not marked again.
                            if (st.equals(wordsBean.getPhone())) {
                                Spannable sp = Spannable.Factory.getInstance()
                                        .newSpannable("'");
                                word.append(sp);
                                st = "1";//立即初始化状态
                            }

                            Spannable sp;
                            // Phones are shown through EnScoreMap.toPhonetic and colored by the
                            // same three buckets as words: above scoreLevel2, above scoreLevel1,
                            // otherwise.
                            sp = Spannable.Factory.getInstance()
                                    .newSpannable(enScoreMap.toPhonetic(wordsBean.getPhone()));
                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Lowest-bucket phones also go into the weak list, wrapped in
                                // angle brackets and followed by "、".
                                Spannable spl = Spannable.Factory.getInstance()
                                        .newSpannable(enScoreMap.toPhonetic(wordsBean.getPhone()));
                                spl.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Spannable spLine = Spannable.Factory.getInstance()
                                        .newSpannable("<");
                                wordLost.append(spLine);
                                wordLost.append(spl);
                                Spannable spLiner = Spannable.Factory.getInstance()
                                        .newSpannable(">、");
                                wordLost.append(spLiner);

                            }
                            word.append(sp);
                        }
                    }
                }
                // Swaps the trailing separator for a full stop, so "<a>、<b>、" becomes "<a>、<b>.".
                // With no weak phones the list stays empty and this step is skipped.
                if (wordLost.length() > 1) {
                    wordLost = wordLost.delete(wordLost.length() - 1, wordLost.length());
                    Spannable spLiner = Spannable.Factory.getInstance()
                            .newSpannable(".");
                    wordLost.append(spLiner);
                }
                Spannable sp = Spannable.Factory.getInstance()
                        .newSpannable("/");
                word.append(sp);
                // The colored phonetic goes in one view and the weak list in another; with no weak
                // phones the second view shows empty text.
                yb.setText(word);
                wyb.setText(wordLost);
                break;
            }
            case HANDLE_MSG_BUTTON_ENABLE:
                // Undoes startScoring's disabling of the navigation controls once the engine has
                // answered.
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            case HANDLE_MSG_READAL_LOUD_COMPLETE:
                Log.i("BaseOralActivity", "handleMes: 1");
                // The adapter receives the whole list each time, so entries added or cleared from
                // callbacks show up here.
                audioAdapter.update(audioList);
                break;
            case HANDLE_MSG_SHOW_WORD_SCORE:
                // The passage is rebuilt from the engine's scored words rather than the question's
                // passage text, so the words and punctuation shown come from the score details.
                SpannableStringBuilder text = new SpannableStringBuilder();
                for (int i = 0; i < raScore.getResult().getDetails().size(); i++) {
                    RAScore.ResultBean.DetailsBean wordsBeans = raScore.getResult().getDetails().get(i);
                    for (int i1 = 0; i1 < wordsBeans.getWords().size(); i1++) {
                        final RAScore.ResultBean.DetailsBean.WordsBean wordsBean = wordsBeans.getWords().get(i1);
                        final Spannable sp = Spannable.Factory.getInstance()
                                .newSpannable(wordsBean.getWord());

                        // There are three buckets: above scoreLevel2 gets colorLevel3 with no
                        // underline, above scoreLevel1 gets colorLevel2 underlined, and the rest
                        // get colorLevel1 underlined. Every word stays clickable whatever its
                        // bucket.
                        if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                            sp.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                }

                                @Override
                                public void onClick(View widget) {

                                    // A word popup opens only while no recording runs; during one,
                                    // the tap shows a wait toast instead.
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(anchorView, sp.toString());

                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }
                            }, 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                            sp.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                }

                                @Override
                                public void onClick(View widget) {

                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(anchorView, sp.toString());

                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }
                            }, 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            sp.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(anchorView, sp.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }
                            }, 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }

                        text.append(sp);
                        // Words within a group are joined by black spaces. The next group's first
                        // word follows the previous group's punctuation with no space, and a group
                        // text ending in any other character adds nothing after its last word; "Hi
                        // there." gives "Hi there.".
                        if (i1 == wordsBeans.getWords().size() - 1) {
                            //最后一个单词后只补上句末标点
                            if (wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()).equals(",") ||
                                    wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()).equals(".") ||
                                    wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()).equals("?") ||
                                    wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()).equals("!") ||
                                    wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()).equals(";")) {

                                Spannable spo = Spannable.Factory.getInstance()
                                        .newSpannable(wordsBeans.getText().substring(wordsBeans.getText().length() - 1, wordsBeans.getText().length()));
                                spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                text.append(spo);
                            }
                        } else {

                            Spannable spo = Spannable.Factory.getInstance()
                                    .newSpannable(" ");
                            spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                                    spo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            text.append(spo);
                        }
                    }
                }
                // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
                // words would show their colors but never open the popup.
                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                tvQuestion.setText(text);
                break;
            //当前时间更新
            case 12:
                // Elapsed tick: it shows the current value through formatTime in milliseconds and
                // reschedules itself every second. resetQuestion drops the queued tick and sets
                // isPreparing back to true, which ends the chain.
                if (!isPreparing) {
                    tvCurTime.setText(formatTime(elapsed * 1000));
                    elapsed += 1;
                    handler.sendEmptyMessageDelayed(12, 1000L);
                }
                break;
            //倒计时开始读题
            case 13:
                // Preparation tick. With a countdown of 3 the label shows 3, 2, 1, 0 one second
                // apart; on the fifth run countdown is -1, preparation ends and the elapsed timer,
                // message 12, starts at once.
                if (countdown < 0) {
                    isPreparing = false;
                    updateTimerLabel();
                    // Removes any queued 13 so only one chain runs; recordClick does the same when
                    // the learner starts early.
                    handler.removeMessages(13);
                    resultMessage = Message.obtain(handler, 12);
                    resultMessage.sendToTarget();

                } else {
                    handler.sendEmptyMessageDelayed(13, 1000L);
                }
                if (isPreparing) {
                    tvCurTime.setText(formatTime(countdown * 1000));
                }
                countdown--;

                break;
            default:
                break;
        }
    }

    /**
     * Appends one entry without clearing the list, so earlier entries stay, and refreshes the
     * adapter through the handler.
     */
    protected void addAudio(String audioUrl, int duration) {
        AudioData ad = new AudioData(audioUrl, duration);
        audioList.add(ad);
        Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
    }

    /**
     * Hides all score views, resets both timers and the error state, drops every pending handler
     * message and fetches the question again. The response fills the views only in clock mode or
     * after restoreQuestion; otherwise it is kept in readAloudData for restoreQuestion. initViews
     * calls this, and the arrow buttons call it again after a failed load.
     */
    protected void resetQuestion() {
        raOverall.setVisibility(View.INVISIBLE);
        raFlue.setVisibility(View.INVISIBLE);
        raPron.setVisibility(View.INVISIBLE);
        raWordShare.setVisibility(View.INVISIBLE);
        raWordReview.setVisibility(View.INVISIBLE);
        raOverallL.setVisibility(View.INVISIBLE);
        raOverallL.setVisibility(View.INVISIBLE);
        raFlueL.setVisibility(View.INVISIBLE);
        raPronL.setVisibility(View.INVISIBLE);
        countdown = 0;
        elapsed = 0;
        // Passing null removes everything queued on this handler, including the 12 and 13 timer
        // chains, before a new countdown can be started.
        handler.removeCallbacksAndMessages(null);
        hasError = false;
        isPreparing = true;
        // Dismissed in onFinish of whichever request runs below.
        loadingDialog.show();
        // A set readAloudId takes priority over questionId for this one request.
        if (readAloudId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud"))
                    .tag(tag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(readAloudId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The response is parsed even when it is not applied, so a later
                            // restoreQuestion can apply it.
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            // Response data is applied only in clockMode or once restoreQuestion
                            // has run. Otherwise the request just closes the loading dialog and
                            // notifies the activity.
                            if (clockMode || restoreCount > 0) {
                                if (hasValidData()) {
                                    // Count and position come first, then duration, which
                                    // setMaxProgress reads, so duration must be set before the
                                    // progress range is sized.
                                    totalCount = totalQuestions;
                                    currentIndex = questionIndex;
                                    duration = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    showProblemNumber();
                                    setMaxProgress();
                                    resetRecord();
                                    tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                                    tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                                    // Starts the preparation countdown from getStartRecordAfter
                                    // seconds; message 13 then ticks once per second.
                                    countdown = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                                    updateTimerLabel();
                                    timerMessage = Message.obtain(handler, 13);
                                    timerMessage.sendToTarget();
                                } else {
                                    // hasError makes the arrow buttons retry. The server's message
                                    // is shown when a body was parsed, and a generic toast
                                    // otherwise.
                                    hasError = true;
                                    if (ValidateUtil.isNotNull(readAloudData)) {
                                        showToast(readAloudData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                // A voice domain holds an earlier result for this question. It is
                                // drawn over the plain passage set just above, with the same bars
                                // and coloring as a fresh score.
                                if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean v = readAloudData.getData().getDatas().get(0).getVoiceDomain();

                                    raFlue.setVisibility(View.VISIBLE);
                                    raOverall.setVisibility(View.VISIBLE);
                                    raPron.setVisibility(View.VISIBLE);
                                    raFlueL.setVisibility(View.VISIBLE);
                                    raOverallL.setVisibility(View.VISIBLE);
                                    raPronL.setVisibility(View.VISIBLE);
                                    // Stored scores are cast to int for display, while the bar
                                    // widths use the unrounded values times 15/9 dp.
                                    raFlue.setText((int) v.getFluency() + "");
                                    raOverall.setText((int) v.getOverall() + "");
                                    raPron.setText((int) v.getPronunciation() + "");
                                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getFluency() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getOverall() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getPronunciation() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    SpannableStringBuilder builder0 = new SpannableStringBuilder();
                                    // getWords returns a JSON array as text, so it is wrapped as
                                    // {"words": ...} before being parsed into RADetailList.
                                    RADetailList detailList = GsonUtil.fromJson("{\"words\":" + v.getWords() + "}", RADetailList.class);
                                    // Same word coloring, click and punctuation rules as the live
                                    // score message, applied to RADetailList groups.
                                    for (int i = 0; i < detailList.getWords().size(); i++) {
                                        RADetailList.WordsBeanX wordsGroup = detailList.getWords().get(i);
                                        for (int i1 = 0; i1 < wordsGroup.getWords().size(); i1++) {
                                            final RADetailList.WordsBeanX.WordsBean wordsBean = wordsGroup.getWords().get(i1);
                                            final Spannable sp = Spannable.Factory.getInstance()
                                                    .newSpannable(wordsBean.getWord());
                                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }

                                            builder0.append(sp);
                                            if (i1 == wordsGroup.getWords().size() - 1) {
                                                // 最后一个单词后只补上句末标点
                                                if (wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(",") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(".") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("?") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("!") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(";")) {

                                                    Spannable spo = Spannable.Factory.getInstance()
                                                            .newSpannable(wordsGroup.getText()
                                                                    .substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()));
                                                    spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    builder0.append(spo);
                                                }
                                            } else {

                                                Spannable spo = Spannable.Factory.getInstance()
                                                        .newSpannable(" ");
                                                spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder0.append(spo);
                                            }
                                        }
                                    }
                                    tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                    tvQuestion.setText(builder0);
                                    // Puts the earlier result's id where the share button reads it
                                    // at click time.
                                    UploadRecordUtil.shareId = v.getId();
                                    raWordShare.setVisibility(View.VISIBLE);
                                    raWordReview.setVisibility(View.VISIBLE);
                                    // Downloads the earlier recording, and jaudiotagger reads its
                                    // MP3 header for the track length, which becomes the list
                                    // entry's duration. Any read failure is only logged, leaving
                                    // no entry in the list.
                                    OkGo.<File>get(v.getAudioPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();

                                                AudioData ad = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                // This branch appends without clearing audioList;
                                                // the questionId branch below clears it first.
                                                audioList.add(ad);
                                                Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
                                            } catch (CannotReadException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } catch (TagException e) {
                                                e.printStackTrace();
                                            } catch (ReadOnlyFileException e) {
                                                e.printStackTrace();
                                            } catch (InvalidAudioFrameException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failure: hasError lets the arrow buttons retry the load.
                            hasError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            readAloudId = null;
                        }
                    });
        } else {
            // Same flow as above, fetched by questionId; unlike the readAloudId branch, it does
            // not set currentIndex.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud"))
                    .tag(tag)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (clockMode || restoreCount > 0) {
                                if (hasValidData()) {
                                    totalCount = totalQuestions;
                                    duration = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    showProblemNumber();
                                    setMaxProgress();
                                    resetRecord();
                                    tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                                    tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                                    countdown = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                                    updateTimerLabel();
                                    timerMessage = Message.obtain(handler, 13);
                                    timerMessage.sendToTarget();
                                } else {
                                    hasError = true;
                                    if (ValidateUtil.isNotNull(readAloudData)) {
                                        showToast(readAloudData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean v = readAloudData.getData().getDatas().get(0).getVoiceDomain();
                                    raFlue.setVisibility(View.VISIBLE);
                                    raOverall.setVisibility(View.VISIBLE);
                                    raPron.setVisibility(View.VISIBLE);
                                    raFlueL.setVisibility(View.VISIBLE);
                                    raOverallL.setVisibility(View.VISIBLE);
                                    raPronL.setVisibility(View.VISIBLE);
                                    raFlue.setText((int) v.getFluency() + "");
                                    raOverall.setText((int) v.getOverall() + "");
                                    raPron.setText((int) v.getPronunciation() + "");
                                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getFluency() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getOverall() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getPronunciation() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                                    SpannableStringBuilder builder0 = new SpannableStringBuilder();
                                    RADetailList detailList = GsonUtil.fromJson("{\"words\":" + v.getWords() + "}", RADetailList.class);
                                    for (int i = 0; i < detailList.getWords().size(); i++) {
                                        RADetailList.WordsBeanX wordsGroup = detailList.getWords().get(i);
                                        for (int i1 = 0; i1 < wordsGroup.getWords().size(); i1++) {
                                            final RADetailList.WordsBeanX.WordsBean wordsBean = wordsGroup.getWords().get(i1);
                                            final Spannable sp = Spannable.Factory.getInstance()
                                                    .newSpannable(wordsBean.getWord());
                                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            } else {
                                                sp.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(anchorView, sp.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }
                                                }, 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }

                                            builder0.append(sp);
                                            if (i1 == wordsGroup.getWords().size() - 1) {
                                                //最后一个单词后只补上句末标点
                                                if (wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(",") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(".") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("?") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("!") ||
                                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(";")) {

                                                    Spannable spo = Spannable.Factory.getInstance()
                                                            .newSpannable(wordsGroup.getText()
                                                                    .substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()));
                                                    spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    builder0.append(spo);
                                                }
                                            } else {

                                                Spannable spo = Spannable.Factory.getInstance()
                                                        .newSpannable(" ");
                                                spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder0.append(spo);
                                            }
                                        }
                                    }

                                    tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                    tvQuestion.setText(builder0);
                                    UploadRecordUtil.shareId = v.getId();
                                    raWordShare.setVisibility(View.VISIBLE);
                                    raWordReview.setVisibility(View.VISIBLE);
                                    OkGo.<File>get(v.getAudioPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();

                                                AudioData ad = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                // Cleared before the add, so the list shows only the
                                                // downloaded recording.
                                                audioList.clear();
                                                audioList.add(ad);
                                                Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
                                            } catch (CannotReadException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } catch (TagException e) {
                                                e.printStackTrace();
                                            } catch (ReadOnlyFileException e) {
                                                e.printStackTrace();
                                            } catch (InvalidAudioFrameException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failure: hasError lets the arrow buttons retry the load.
                            hasError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success or error alike, closing the spinner and notifying
                            // the host with 812.
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                        }
                    });
        }
    }

    @Override
    protected void initViews(View view) {
        // The order matters: loadingDialog, recordUtil, the scoring dialog and audioList with its
        // adapter must exist before resetQuestion, whose show() call and callbacks use them.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        // The fragment's own view, used only as the anchor for word popups.
        anchorView = view;
        // Makes the first fetch go by questionId.
        readAloudId = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        scoringDialog = this.createScoringDialog();
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(audioAdapter);
        resetQuestion();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        // Turns on the progress ring that startCountDown drives in seconds.
        ivRecord.showProgress(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view inflated by the base class, so it follows super.onCreateView; the
        // unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stops list playback, the countdown and the scoring dialog, releases the engine wrapper and
     * deletes the recording folder, then removes queued timer messages so none runs after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAudio();
        cancelCountDown();
        scoringDialog.cancel();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
        //移除所有未执行的任务
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the fragment, when HttpUrl.totalCount is not 1 and a share score id is
        // pending, the reward popup is shown once and both globals are zeroed so later resumes do
        // not repeat it.
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareScoreId != 0) {
                ShowPopWinowUtil.showSharePopWinow(this
                        , HttpUrl.shareReward
                        , "分享成功");
                HttpUrl.shareReward = 0;
                HttpUrl.shareScoreId = 0;
            }
        }
    }

    private boolean hasValidData() {
        // Guards every readAloudData.getData().getDatas().get(0) read: the response and its data
        // object must exist and the list must be non-empty.
        return ValidateUtil.isNotNull(readAloudData)
                && ValidateUtil.isNotNull(readAloudData.getData())
                && ValidateUtil.isNotEmpty(readAloudData.getData().getDatas());
    }

    private void showProblemNumber() {
        // Question 3 of 10 shows "3/10".
        String str = questionIndex + "/" + totalQuestions;
        tvProblemNum.setText(str);
    }

    private void setMaxProgress() {
        // duration is in seconds, matching onTick, which sets the progress to elapsed seconds.
        ivRecord.setMaxProgress(duration);
    }

    @OnClick({R.id.iv_last, R.id.iv_next, R.id.ra_word_review, R.id.ra_word_share})
    public void onViewClicked(View view) {
        // Share and review open popups. The arrows hand navigation to the host's handler, or
        // reload the question when the last load failed.
        switch (view.getId()) {
            case R.id.ra_word_share:
                // The share id is read at click time from UploadRecordUtil.shareId, which a
                // stored result or the upload sets.
                shareId = UploadRecordUtil.shareId;
                // Opens the share popup anchored at the tapped button.
                showShareWindow(view, this);
                break;

            case R.id.ra_word_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle
                        , HttpUrl.reviewContent);
                break;

            case R.id.iv_last:
                // After a failed load, both arrows reload the question instead of navigating.
                if (!hasError) {
                    if (questionIndex > 1) {
                        // Posts 322 to the host's handler; at position 1 or below only a toast is
                        // shown.
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();

                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    resetQuestion();
                }
                break;
            case R.id.iv_next:
                if (!hasError) {
                    // totalCount is 0 until question data is applied, so before that this always
                    // takes the last-question toast; otherwise 233 goes to the host's handler.
                    if (questionIndex < totalCount) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();

                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    resetQuestion();
                }
                break;
        }

    }

    private void updateTimerLabel() {
        // Switches the label text and color between the preparation and recording phases; called
        // each time isPreparing changes.
        if (isPreparing) {
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvCurType.setText("Timer:");
            tvCurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * 开始或结束测评
     */
    @OnClick({R.id.iv_record})
    void recordClick() {
        // Pressing record during preparation skips the rest of it: the countdown chain is removed
        // and the elapsed timer starts, just as when the countdown passes zero.
        if (isPreparing) {
            isPreparing = false;
            updateTimerLabel();
            handler.removeMessages(13);
            resultMessage = Message.obtain(handler, 12);
            resultMessage.sendToTarget();
        }
        // Nothing starts until the engine reports ready; after that, each press toggles between
        // starting and stopping a recording.
        if (recordUtil.isEngineReady()) {
            // With HttpUrl.totalCount 0, a recording may start only while HttpUrl.unreadCount is
            // non-zero; at zero the showVipPopWinow popup opens instead. Any other totalCount
            // skips this check.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    if (!recordUtil.isRecording()) {
                        // Before a new recording, old audio is removed and the previous scores and
                        // share buttons are hidden.
                        clearAudio();
                        raPron.setVisibility(View.INVISIBLE);
                        raFlue.setVisibility(View.INVISIBLE);
                        raOverall.setVisibility(View.INVISIBLE);
                        raPronL.setVisibility(View.INVISIBLE);
                        raFlueL.setVisibility(View.INVISIBLE);
                        raOverallL.setVisibility(View.INVISIBLE);
                        raWordShare.setVisibility(View.INVISIBLE);
                        raWordReview.setVisibility(View.INVISIBLE);
                        startScoring();
                    } else {
                        stopScoring();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                }
            } else {
                if (!recordUtil.isRecording()) {
                    clearAudio();
                    raPron.setVisibility(View.INVISIBLE);
                    raFlue.setVisibility(View.INVISIBLE);
                    raOverall.setVisibility(View.INVISIBLE);
                    raPronL.setVisibility(View.INVISIBLE);
                    raFlueL.setVisibility(View.INVISIBLE);
                    raOverallL.setVisibility(View.INVISIBLE);
                    raWordShare.setVisibility(View.INVISIBLE);
                    raWordReview.setVisibility(View.INVISIBLE);

                    startScoring();
                } else {
                    stopScoring();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }

    }

    private void startScoring() {
        // Stops any clip playing from the list so it does not overlap the recording.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        // Navigation stays disabled until HANDLE_MSG_BUTTON_ENABLE, which is posted after the
        // engine answers or reports an error.
        ivLast.setEnabled(false);
        ivNext.setEnabled(false);
        tvProblemNum.setEnabled(false);
        PlayAudioListener.isRecording = true;
        startCountDown();
        // The engine limit is in milliseconds, so 40 seconds becomes 40000; the countdown started
        // just above uses the same limit through duration.
        startRecord(CoreType.en_pred_score, readAloudData.getData().getDatas().get(0).getPassage(), readAloudData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    private void stopScoring() {
        // Called by the second press or by the countdown's onFinish. The scoring dialog stays up
        // until onAfterLaunch or onError dismisses it.
        scoringDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
    }

    /**
     * 重置测评
     */
    private void resetRecord() {
        // Stops the countdown and any player, clears the recording state and the list, and deletes
        // the recording folder; it runs whenever question data is applied.
        cancelCountDown();
        if (playerManager.isPlaying()) {
            playerManager.stop();
        }
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
        //clear audio
        clearAudio();
        // Deletes the whole recording folder, so files from earlier recordings go too.
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    private void clearAudio() {
        // Stops the current list clip, detaches every listener's icon, then empties the listeners
        // and entries and refreshes. Exceptions are only logged, so a failure part way leaves the
        // later steps undone.
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                listener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // A timer is built only when none exists; cancelCountDown nulls it, so each recording
        // normally gets a fresh one with the current duration.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(duration * 1000, 1000L) {
                @Override
                public void onTick(long leftTime) {
                    // Progress counts up in seconds: a duration of 40 with 35000 ms left gives 40
                    // - 35 = 5.
                    ivRecord.setProgress(duration - leftTime / 1000L);
                }

                @Override
                public void onFinish() {
                    // When time runs out, the same stop path as a second press runs, and the
                    // engine then returns the result.
                    stopScoring();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 关闭倒计时
     */
    private void cancelCountDown() {
        // Nulling after cancel makes startCountDown build the next timer with the current
        // duration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private ZLoadingDialog createScoringDialog() {
        // Not cancelable, so the learner waits until the engine callback dismisses it.
        ZLoadingDialog loadingDialog = new ZLoadingDialog(getContext());
        loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#1B6CBF"))
                .setHintText("正在评分中....")
                .setCancelable(false);
        return loadingDialog;
    }

    private void showWordPopup(View anchorView, final String text) {
        // Full-screen popup for one word, anchored at the fragment's view. Recording, stopping and
        // replay are all driven through the shared recordUtil.
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // popupView is replaced on each call, so handler cases that touch the popup work on this
        // newest one.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style02, null);
        ImageView back = popupView.findViewById(R.id.ra_word_back);
        final CheckBox recordBox = popupView.findViewById(R.id.imageView);
        final CheckBox soundBox = popupView.findViewById(R.id.ra_word_sound);
        TextView wordTv = popupView.findViewById(R.id.ra_word_tv);
        // Words under 10 characters get a 200 dp minimum width for their label.
        if (text.length() < 10) {
            wordTv.setMinWidth(dpToPx(getContext(), 200));
        }
        wordTv.setText(text);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                recordUtil.release();

            }
        });
        soundBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a replay runs, the sound button does nothing. Otherwise it toggles: it
                // starts a 10 second word score of the tapped text, or stops a running one and
                // waits with the scoring dialog.
                if (!recordUtil.isReplaying()) {
                    if (!recordUtil.isRecording()) {
                        // The replay box is hidden during the word recording and shown again when
                        // its score arrives in HANDLE_MSG_GET_WORD_PRON.
                        recordBox.setVisibility(View.INVISIBLE);
                        startRecord(CoreType.en_word_score, text, 10 * 1000);
                    } else {
                        scoringDialog.show();
                        recordUtil.stopRecord();
                    }
                }
            }
        });
        recordBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles replay of the last scored word recording. The sound button stays
                // disabled during playback, and both the end and an error post
                // HANDLE_MSG_WORD_PLAY_COMPLETE to reset it.
                if (!recordUtil.isReplaying()) {
                    if (recordFile != null) {
                        soundBox.setEnabled(false);
                        recordUtil.startReplay();
                        RecordUtil.coreService.replayStart(getContext(), recordFile.getRecordFile(), new OnReplayListener() {
                            @Override
                            public void onBeforeReplay(long duration) {

                            }

                            @Override
                            public void onAfterReplay(int result) {
                                resultMessage = Message.obtain(handler, HANDLE_MSG_WORD_PLAY_COMPLETE);
                                resultMessage.sendToTarget();
                            }

                            @Override
                            public void onError(int error, ErrorCode.ErrorMsg errorInfo) {
                                showToast("录音文件加载错误，请重新录音");
                                resultMessage = Message.obtain(handler, HANDLE_MSG_WORD_PLAY_COMPLETE);
                                resultMessage.sendToTarget();
                            }
                        });
                    } else {
                        showToast("录音文件加载错误，请重新录音");
                    }
                } else {
                    // A second tap stops the replay and re-enables recording at once.
                    recordUtil.stopReplay();
                    soundBox.setEnabled(true);
                }
            }
        });

    }

    /**
     * dp转px
     */
    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 25 dp at density 2.75 gives
        // 68.75 + 0.5 = 69.25, so 69 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 录音并评分
     *
     * @param type      评测类型
     * @param refText   评测内容
     * @param totalTime 录音时长
     */
    private void startRecord(final CoreType type, final String refText, long totalTime) {
        // Builds launch parameters for type and refText and starts the engine with totalTime in
        // milliseconds. The one callback handles both word and passage results, branching on type.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.buildParam(type, refText);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, totalTime, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long launchTime) {
            }

            @Override
            public void onAfterLaunch(int result, JsonResult jsonResult, RecordFile recordFile) {
                // Results 3, 4 and 5 take the scoring path and result 1 takes the error path; any
                // other value goes straight to the common tail that closes the dialog and
                // re-enables the buttons.
                if (result == 3 || result == 4 || result == 5) {
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_post_count");
                    if (type.equals(CoreType.en_word_score)) {
                        // The record file is kept only when parsing gives an object, and the
                        // popup's replay button uses it.
                        wordScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                        if (wordScore != null) {
                            RAFragment.this.recordFile = recordFile;
                            // Word scores are scaled by 0.9 and truncated before display, so 85
                            // becomes 76.
                            wordScore.getResult().setOverall((int) (wordScore.getResult().getOverall() * 0.9));
                            // The phonetic lookup runs only when the engine returned phones for
                            // the first detail; without them the attempt is treated as incomplete
                            // and the popup is not updated.
                            if (wordScore.getResult().getDetails().get(0).getPhones() != null) {
                                OkGo.<WordPhonetic>get(HttpUrl.getVoiceByWordUrl)
                                        .tag(tag)
                                        .params("word", refText)
                                        .execute(new NetCallback<WordPhonetic>(RAFragment.this) {
                                            @Override
                                            protected void onCallResponse(WordPhonetic phonetic) {
                                                wordPhonetic = phonetic;
                                            }

                                            @Override
                                            protected void onAfter() {
                                                // Posted from onComplete, so the popup is filled
                                                // whether or not the phonetic lookup succeeded.
                                                // wordPhonetic is cleared on error, which is why
                                                // the popup checks it for null.
                                                resultMessage = Message.obtain(handler, HANDLE_MSG_GET_WORD_PRON);
                                                resultMessage.sendToTarget();
                                            }

                                            @Override
                                            protected void onCallError(int code, String failReason, Call call, Exception e) {
                                                wordPhonetic = null;
                                            }
                                        });
                            } else {
                                showToast("本次录音不完整，请重新尝试录制");
                            }
                        } else {
                            showToast("评分数据异常，请重试");
                        }
                    } else {
                        raScore = GsonUtil.fromJson(jsonResult.toString(), RAScore.class);
                        if (raScore != null) {
                            // An integrity that is not above 50, including exactly 50, forces the
                            // engine fluency to 10 before the recompute.
                            if (!(raScore.getResult().getIntegrity() > 50.0)) {
                                raScore.getResult().setFluency(10.0);
                            }
                            //手动算分
                            double wordSc = 0;
                            int lostCount = 0;
                            double count = 0;//单词个数
                            double countFour = 0;//4分
                            double countThree = 0;//3分
                            double countSecond = 0;//2分
                            double countOnce = 0;//1分
                            double countZero = 0;//0分
                            double fluGap;//流利度分差
                            double stanScore;
                            double fluScore;
                            double pronGap;//发音分差
                            double totalScore;
                            double newFluscore = 10;
                            for (int i = 0; i < raScore.getResult().getDetails().size(); i++) {
                                RAScore.ResultBean.DetailsBean wordsGroup = raScore.getResult().getDetails().get(i);
                                wordsGroup.getRefText();
                                wordsGroup.getPhonetic();
                                for (int i1 = 0; i1 < wordsGroup.getWords().size(); i1++) {
                                    RAScore.ResultBean.DetailsBean.WordsBean wordsBean = wordsGroup.getWords().get(i1);
                                    count++;
                                    // Each word earns points by score: 100 gives 4, at least 95
                                    // gives 3, at least 85 gives 2, at least 67 gives 1, and lower
                                    // gives none. With 2, 3, 3, 1 and 1 words in those buckets,
                                    // wordSc is 24 over a count of 10.
                                    if (wordsBean.getScore() == 100) {
                                        countFour++;
                                        wordSc += 4;
                                    } else if (wordsBean.getScore() >= 95) {
                                        countThree++;
                                        wordSc += 3;
                                    } else if (wordsBean.getScore() >= 85) {
                                        countSecond++;
                                        wordSc += 2;
                                    } else if (wordsBean.getScore() >= 67) {
                                        countOnce++;
                                        wordSc += 1;
                                    } else {
                                        countZero++;
                                    }
                                    //单词读得过慢（按单词长度给不同上限）计为一次停顿
                                    if (wordsBean.getScore() >= 60) {
                                        if (wordsBean.getWord().length() < 13) {
                                            if (wordsBean.getEnd() - wordsBean.getStart() > 900.0) {
                                                lostCount++;
                                            }
                                        } else {
                                            if (wordsBean.getEnd() - wordsBean.getStart() > 1150.0) {
                                                lostCount++;
                                            }
                                        }
                                    }
                                    double v = wordsBean.getScore();
                                    int compare = v > 70 ? 1 : v == 70 ? 0 : -1;
                                }
                            }
                            // Standard score: 24 / 10 / 4 * 90 = 54, so all-perfect words give 90;
                            // anything under 10 is raised to 10.
                            stanScore = wordSc / count / 4 * 90;//标准分
                            // Weighted average of per-bucket factors from 1.0 to 1.46; the example
                            // gives (2*1.0 + 3*1.1 + 3*1.21 + 1.33 + 1.46) / 10 = 1.172. It scales
                            // the timing penalty in the third fluency case.
                            pronGap = (countFour * 1.0 + countThree * 1.1 + countSecond * 1.21 + 1.33 * countOnce
                                    + 1.46 * countZero) / count;//发音分差
                            if (stanScore < 10) {
                                stanScore = 10;
                            }
                            // Target reading time in seconds: 10 words / 2.2 gives about 4.55 s.
                            double aimSpeed = count / speedRatio;
                            // Integer division: every 3 slow words cost one step, so 5 slow words
                            // give 1.
                            int perSpeed = lostCount / 3;
                            double speed = 0;
                            //语速
                            speed = count / (raScore.getResult().getDuration() / 1000.0);
                            // Reading too slowly (under 1.8 words per second) or pausing too often
                            // (perSpeed * 2 > count) cuts the standard score to 70 percent and
                            // sets fluency to 10.
                            if (speed < 1.8//judge e1
                                    || perSpeed * 2 > count) {
                                stanScore *= 0.7;
                                fluScore = 10;
                            } else if (speed > 3//judge e2
                                    || (speed >= speedRatio && speed <= 2.5)) {//judge e5
                                // Above 3 words per second, or from speedRatio to 2.5, fluency is
                                // the engine's value times 0.9 less 10 percent per step: 80 * 0.9
                                // * 0.9 = 64.8 with perSpeed 1.
                                fluScore = raScore.getResult().getFluency() * 0.9
                                        * (1.0 - perSpeed * 0.1);
                            } else {
                                // Any other pace between 1.8 and 3: with a duration of 5000,
                                // fluGap = |5.0 - 4.55| / 4.55, about 0.1, and a fluency of 80
                                // gives (72 - 0.1 * 90 * 1.172) * 0.9, about 55.3.
                                fluGap = Math.abs(raScore.getResult().getDuration() / 1000.0 - aimSpeed) / aimSpeed;
                                fluScore = (raScore.getResult().getFluency() * 0.9
                                        - fluGap * 90.0 * pronGap) * (1.0 - 0.1 * perSpeed);
                            }
                            // Weights are 0.5, 0.3 and 0.2: a fluency of 64.8, standard score 54
                            // and integrity 100 give 32.4 + 16.2 + 20 = 68.6, stored as 68. Totals
                            // under 10 are raised to 10.
                            totalScore = 0.5 * fluScore
                                    + 0.3 * stanScore
                                    + raScore.getResult().getIntegrity() * 0.2;
                            if (totalScore < 10) {
                                totalScore = 10;
                            }

                            //1分及以下的单词超过一半时全部按最低分
                            if ((countOnce + countZero) * 2 > count) {
                                totalScore = 10;
                                stanScore = 10;
                            } else {
                                newFluscore = fluScore;
                            }
                            // Values are written back as ints before the display messages are
                            // posted, since those handler cases read raScore.
                            raScore.getResult().setFluency((int) newFluscore);
                            raScore.getResult().setPron((int) stanScore);
                            raScore.getResult().setOverall((int) totalScore);


                            // Integer division, so 4999 ms becomes a 4 second entry. The list is cleared, so only the newest recording is listed.
                            AudioData ad = new AudioData(recordFile.getRecordFile().getPath(), raScore.getResult().getDuration() / 1000);
                            audioList.clear();
                            audioList.add(ad);
                            Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
                            // Word details go up as JSON alongside the recomputed scores, and the
                            // question id comes from readAloudData.
                            String details = GsonUtil.toJson(raScore.getResult().getDetails());
                            UploadRecordUtil.postVoiceTest(raScore.getRecordId(),
                                    (int) raScore.getResult().getFluency(),
                                    raScore.getResult().getOverall(),
                                    raScore.getResult().getPron(),
                                    raScore.getResult().getIntegrity(),
                                    readAloudData.getData().getDatas().get(0).getId(),
                                    raScore.getAudioUrl(),
                                    details, uuid, RAFragment.this, 1);

                            // Both display messages are queued after the scores are final, so the
                            // score views update first and the colored passage second.
                            resultMessage = Message.obtain(handler, HANDLE_MSG_SHOW_ALL_SCORE);
                            resultMessage.sendToTarget();

                            resultMessage = Message.obtain(handler, HANDLE_MSG_SHOW_WORD_SCORE);
                            resultMessage.sendToTarget();

                            // Engine info codes 10000 to 10005 each pick a toast after the scores
                            // are shown; other codes add nothing.
                            if (raScore.getResult().getInfo().getCode() == 10001.0
                                    || raScore.getResult().getInfo().getCode() == 10002.0
                                    || raScore.getResult().getInfo().getCode() == 10003.0) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getCode() == 10000.0) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getCode() == 10004.0) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (raScore.getResult().getInfo().getCode() == 10005.0) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }

                        } else {
                            showToast("评分数据异常，请重试");
                        }
                    }
                } else if (result == 1) {
                    if (type.equals(CoreType.en_word_score)) {
                        // Known engine error texts are matched exactly, and any other text is
                        // shown with a generic suffix.
                        wordScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                        if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                            MobclickAgent.onEvent(getContext(), "pte_request_record");
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else if (wordScore.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                        }
                        // A word failure also resets the popup's sound button; both kinds of
                        // failure then post HANDLE_MSG_READING_REC_COMPLETE.
                        resultMessage = Message.obtain(handler, HANDLE_MSG_PLAY_REC_COMPLETE);
                        resultMessage.sendToTarget();
                    } else {
                        raScore = GsonUtil.fromJson(jsonResult.toString(), RAScore.class);
                        if (raScore.getError().equals("unauthorized: record concurrency is full")) {
                            MobclickAgent.onEvent(getContext(), "pte_request_record");
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else if (raScore.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(raScore.getError() + "录音时出现问题，请重新试一下");
                        }
                    }
                    resultMessage = Message.obtain(handler, HANDLE_MSG_READING_REC_COMPLETE);
                    resultMessage.sendToTarget();
                }
                // Common tail for every result: it closes the scoring dialog, clears the wrapper's
                // recording flag and re-enables navigation.
                scoringDialog.dismiss();
                recordUtil.setRecording(false);
                resultMessage = Message.obtain(handler, HANDLE_MSG_BUTTON_ENABLE);
                resultMessage.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onError(int error, ErrorCode.ErrorMsg errorInfo) {
                // Error 41030 gets the busy toast; every error re-enables the buttons, closes the
                // dialog and clears the recording flag.
                Log.i("BaseOralActivity", "onError: " + errorInfo + error);
                if (error == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                resultMessage = Message.obtain(handler, HANDLE_MSG_BUTTON_ENABLE);
                resultMessage.sendToTarget();
                scoringDialog.dismiss();
                recordUtil.setRecording(false);
            }
        });
    }

    public void showShareWindow(View mView, final Fragment fragment) {
        // Full-screen share popup with three actions. The shared link is WxShareUtil.shareUrl
        // followed by shareId, and the score in the title comes from raScore when a fresh
        // recording produced one, otherwise from the overall label.
        final PopupWindow mPopupWindow = new PopupWindow(fragment.getActivity());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_popupwindow_style03, null);
        mPopupWindow.setContentView(view);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Touches outside do not close it; only the back area or an action does.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(mView);
        ImageView urlShare = view.findViewById(R.id.test_share_url);
        ImageView appShare = view.findViewById(R.id.test_share_app);
        ImageView linkShare = view.findViewById(R.id.test_share_link);
        linkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(WxShareUtil.shareUrl + shareId);
                showToast("复制成功，可以发给朋友们了");
                mPopupWindow.dismiss();
            }
        });
        RelativeLayout BackMain = view.findViewById(R.id.test_share_back);
        BackMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        urlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // Before any fresh recording raScore is null, and the overall label then holds the
                // score shown from the earlier result.
                if (raScore == null) {
                    WxShareUtil.shareWeb(fragment.getActivity()
                            , "我的RA测评结果：" + raOverall.getText().toString()
                                    + "\n快来星河英语中挑战新纪录！"
                            , "快来星河英语中挑战新纪录吧！"
                            , WxShareUtil.shareUrl + shareId
                            , 2
                            , R.drawable.ra_h5);
                } else {
                    WxShareUtil.shareWeb(fragment.getActivity()
                            , "我的RA测评结果：" + raScore.getResult().getOverall()
                                    + "\n快来星河英语中挑战新纪录！"
                            , "快来星河英语中挑战新纪录吧！"
                            , WxShareUtil.shareUrl + shareId
                            , 2
                            , R.drawable.ra_h5);
                }

                mPopupWindow.dismiss();
            }
        });
        appShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // Uses the mini program share when canShareMiniProgram allows it, and a web share
                // with argument 1 otherwise. The popup stays open when shareId is -1.
                if (WxShareUtil.canShareMiniProgram(fragment.getActivity())) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (raScore == null) {
                            WxShareUtil.shareMiniProgram(fragment
                                    , shareId
                                    , "RA"
                                    , "我的RA测评结果：" + raOverall.getText().toString()
                                    , "");
                        } else {
                            WxShareUtil.shareMiniProgram(fragment
                                    , shareId
                                    , "RA"
                                    , "我的RA测评结果：" + raScore.getResult().getOverall()
                                    , "");
                        }
                        mPopupWindow.dismiss();
                    }
                } else {
                    if (raScore == null) {
                        WxShareUtil.shareWeb(fragment.getActivity()
                                , "我的RA测评结果：" + raOverall.getText().toString()
                                        + "\n快来星河英语中挑战新纪录！"
                                , "快来星河英语中挑战新纪录吧！"
                                , WxShareUtil.shareUrl + shareId
                                , 1
                                , R.drawable.ra_h5);
                    } else {
                        WxShareUtil.shareWeb(fragment.getActivity()
                                , "我的RA测评结果：" + raScore.getResult().getOverall()
                                        + "\n快来星河英语中挑战新纪录！"
                                , "快来星河英语中挑战新纪录吧！"
                                , WxShareUtil.shareUrl + shareId
                                , 1
                                , R.drawable.ra_h5);
                    }
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_ra;
    }

    public void restoreQuestion() {
        // Applies the readAloudData that resetQuestion fetched but held back, and does so only
        // once: a non-zero restoreCount makes later calls do nothing. If the fetch has not
        // returned yet, nothing is shown here, but restoreCount still rises, so resetQuestion's
        // callback applies the response directly when it arrives.
        if (restoreCount == 0) {
            // readAloudId is cleared in that request's onFinish, so this branch is taken only
            // while it is still set.
            if (readAloudId != null) {
                if (hasValidData()) {
                    totalCount = totalQuestions;
                    currentIndex = questionIndex;
                    duration = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                    showProblemNumber();
                    setMaxProgress();
                    resetRecord();
                    tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                    tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                    countdown = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                    updateTimerLabel();
                    timerMessage = Message.obtain(handler, 13);
                    timerMessage.sendToTarget();
                }
                // Same drawing of the earlier result as in resetQuestion: scores, bars, clickable
                // words, share id and the downloaded recording.
                if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean v = readAloudData.getData().getDatas().get(0).getVoiceDomain();

                    raFlue.setVisibility(View.VISIBLE);
                    raOverall.setVisibility(View.VISIBLE);
                    raPron.setVisibility(View.VISIBLE);
                    raFlueL.setVisibility(View.VISIBLE);
                    raOverallL.setVisibility(View.VISIBLE);
                    raPronL.setVisibility(View.VISIBLE);
                    raFlue.setText((int) v.getFluency() + "");
                    raOverall.setText((int) v.getOverall() + "");
                    raPron.setText((int) v.getPronunciation() + "");
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getFluency() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getOverall() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getPronunciation() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    SpannableStringBuilder builder0 = new SpannableStringBuilder();
                    // getWords returns a JSON array as text, so it is wrapped as {"words": ...}
                    // before parsing.
                    RADetailList detailList = GsonUtil.fromJson("{\"words\":" + v.getWords() + "}", RADetailList.class);
                    for (int i = 0; i < detailList.getWords().size(); i++) {
                        RADetailList.WordsBeanX wordsGroup = detailList.getWords().get(i);
                        for (int i1 = 0; i1 < wordsGroup.getWords().size(); i1++) {
                            final RADetailList.WordsBeanX.WordsBean wordsBean = wordsGroup.getWords().get(i1);
                            final Spannable sp = Spannable.Factory.getInstance()
                                    .newSpannable(wordsBean.getWord());
                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            builder0.append(sp);
                            if (i1 == wordsGroup.getWords().size() - 1) {
                                //最后一个单词后只补上句末标点
                                if (wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(",") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(".") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("?") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("!") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(";")) {

                                    Spannable spo = Spannable.Factory.getInstance()
                                            .newSpannable(wordsGroup.getText()
                                                    .substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()));
                                    spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder0.append(spo);
                                }
                            } else {

                                Spannable spo = Spannable.Factory.getInstance()
                                        .newSpannable(" ");
                                spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder0.append(spo);
                            }
                        }
                    }

                    tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                    tvQuestion.setText(builder0);
                    UploadRecordUtil.shareId = v.getId();
                    raWordShare.setVisibility(View.VISIBLE);
                    raWordReview.setVisibility(View.VISIBLE);
                    OkGo.<File>get(v.getAudioPath()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();

                                AudioData ad = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                // Appends without clearing, as in the readAloudId fetch.
                                audioList.add(ad);
                                Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
                            } catch (CannotReadException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (TagException e) {
                                e.printStackTrace();
                            } catch (ReadOnlyFileException e) {
                                e.printStackTrace();
                            } catch (InvalidAudioFrameException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } else {
                // questionId path: sets totalCount but leaves currentIndex unchanged.
                if (hasValidData()) {
                    totalCount = totalQuestions;
                    duration = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                    showProblemNumber();
                    setMaxProgress();
                    resetRecord();
                    tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                    tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                    countdown = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                    updateTimerLabel();
                    timerMessage = Message.obtain(handler, 13);
                    timerMessage.sendToTarget();
                }
                if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean v = readAloudData.getData().getDatas().get(0).getVoiceDomain();
                    raFlue.setVisibility(View.VISIBLE);
                    raOverall.setVisibility(View.VISIBLE);
                    raPron.setVisibility(View.VISIBLE);
                    raFlueL.setVisibility(View.VISIBLE);
                    raOverallL.setVisibility(View.VISIBLE);
                    raPronL.setVisibility(View.VISIBLE);
                    raFlue.setText((int) v.getFluency() + "");
                    raOverall.setText((int) v.getOverall() + "");
                    raPron.setText((int) v.getPronunciation() + "");
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getFluency() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getOverall() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (v.getPronunciation() * 15.0 / 9.0)), dpToPx(getContext(), 25)));
                    SpannableStringBuilder builder0 = new SpannableStringBuilder();
                    RADetailList detailList = GsonUtil.fromJson("{\"words\":" + v.getWords() + "}", RADetailList.class);
                    for (int i = 0; i < detailList.getWords().size(); i++) {
                        RADetailList.WordsBeanX wordsGroup = detailList.getWords().get(i);
                        for (int i1 = 0; i1 < wordsGroup.getWords().size(); i1++) {
                            final RADetailList.WordsBeanX.WordsBean wordsBean = wordsGroup.getWords().get(i1);
                            final Spannable sp = Spannable.Factory.getInstance()
                                    .newSpannable(wordsBean.getWord());
                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                    }

                                    @Override
                                    public void onClick(View widget) {

                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());

                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                    }

                                    @Override
                                    public void onClick(View widget) {

                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());

                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                sp.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(anchorView, sp.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }
                                }, 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, sp.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            builder0.append(sp);
                            if (i1 == wordsGroup.getWords().size() - 1) {
                                //最后一个单词后只补上句末标点
                                if (wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(",") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(".") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("?") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals("!") ||
                                        wordsGroup.getText().substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()).equals(";")) {

                                    Spannable spo = Spannable.Factory.getInstance()
                                            .newSpannable(wordsGroup.getText()
                                                    .substring(wordsGroup.getText().length() - 1, wordsGroup.getText().length()));
                                    spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder0.append(spo);
                                }
                            } else {

                                Spannable spo = Spannable.Factory.getInstance()
                                        .newSpannable(" ");
                                spo.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder0.append(spo);
                            }
                        }
                    }

                    tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                    tvQuestion.setText(builder0);
                    UploadRecordUtil.shareId = v.getId();
                    raWordShare.setVisibility(View.VISIBLE);
                    raWordReview.setVisibility(View.VISIBLE);
                    OkGo.<File>get(v.getAudioPath()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();

                                AudioData ad = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                // Cleared before the add, so only the downloaded recording is
                                // listed.
                                audioList.clear();
                                audioList.add(ad);
                                Message.obtain(handler, HANDLE_MSG_READAL_LOUD_COMPLETE).sendToTarget();
                            } catch (CannotReadException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (TagException e) {
                                e.printStackTrace();
                            } catch (ReadOnlyFileException e) {
                                e.printStackTrace();
                            } catch (InvalidAudioFrameException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            // Counted even when no data was available, so from now on resetQuestion responses are
            // applied directly.
            restoreCount++;
        }
    }
}
