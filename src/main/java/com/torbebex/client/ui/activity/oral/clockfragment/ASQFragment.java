/*
 * Runs one short-answer speaking question inside a clock-in flow. It fetches the question, counts
 * down a preparation time, plays the prompt audio, records and scores the learner's answer, and
 * shows per-phone feedback. resetUi starts every load: it clears the screen and every queued
 * handler message, then requests the question by answerId or by questionId. The response is
 * applied at once when fromRestore is set or loadResult has already run; otherwise it waits in
 * questionData until loadResult applies it. The handler acts as the clock (code 13 counts down
 * preparation, 12 counts elapsed seconds, 2 polls playback), while the scoring listener posts 671
 * and 672 to fill the result panel and re-enable navigation.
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.ASQDetailList;
import com.torbebex.client.entity.oral.AnswerShortQuestionData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.scores.WordScore;
import com.client.ytkorean.library_base.net.HttpUrl;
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
import com.client.ytkorean.library_base.utils.PlayerManager;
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

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

/**
 * The annotation silences lint's ValidFragment check, which flags fragments whose constructors
 * take arguments, as the one in this class does.
 */
@SuppressLint("ValidFragment")
public class ASQFragment extends BaseOralAudioFragment {
    /**
     * The views below are bound by ButterKnife in onCreateView and released in onDestroyView, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The result panel runs from here to asqWordBcl. resetUi hides it as a group and the answer
     * button toggles it as a group. asqWordYb shows every phone colored by its score, asqWordWyb
     * lists only the low-scoring phones, and asqWordByb holds the word's phonetic from the
     * question data.
     */
    @BindView(R.id.asq_word_score)
    TextView asqWordScore;
    @BindView(R.id.asq_word_yb)
    TextView asqWordYb;
    @BindView(R.id.asq_word_wyb)
    TextView asqWordWyb;
    @BindView(R.id.asq_word_byb)
    TextView asqWordByb;
    @BindView(R.id.asq_word_content)
    TextView asqWordContent;
    @BindView(R.id.asq_word_tv)
    TextView asqWordTv;
    @BindView(R.id.asq_word_cl)
    TextView asqWordCl;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_word_line)
    TextView asqWordLine;
    @BindView(R.id.asq_word_bcl)
    TextView asqWordBcl;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to drop the view references.
     */
    Unbinder unbinder;
    /**
     * Non-cancelable dialog that stopRecord shows while the engine scores. Only the scoring
     * listener's onAfterLaunch and onError dismiss it.
     */
    private ZLoadingDialog scoringDialog;
    /**
     * resetUi shows it before each question request. onPrepared or the request's onFinish
     * dismisses it.
     */
    private ZLoadingDialog loadingDialog;//加载对话框
    private View contentView;
    private RecordUtil recordUtil;
    /**
     * Copied from UploadRecordUtil.shareId when the share button is tapped. The share popup
     * appends it to the share URL, and the app option refuses to share while it is -1.
     */
    private int shareId;

    /**
     * Backing list for audioAdapter. It holds the learner's recording or the stored answer audio,
     * and the adapter sees changes only after handler code 1 calls update.
     */
    private List<AudioData> audioDataList;

    private AudioAdapter audioAdapter;
    /**
     * Recording limit in seconds, read from the question data. It sets the countdown length (times
     * 1000 ms) and the record ring's maximum.
     */
    private int recordSeconds;
    /**
     * Set to 0 every time the record ring is cleared.
     */
    private int progressValue = 0;
    // 播放音频失败
    private boolean playFailed = false;
    /**
     * Set when the question request fails or returns no usable data. While it is true, play,
     * previous and next clicks call resetUi to retry instead of acting.
     */
    private boolean loadFailed = false;
    // true:正在做准备
    private boolean preparing = true;
    // 倒计时数值
    private int prepareCountdown = 0;
    // 已经使用的时间
    private int elapsedSeconds = 0;
    // 录音计时器
    private MyCountDownTimer countDownTimer;
    // 播放音频是否结束
    private boolean playFinished = false;
    /**
     * Stays 0 until loadResult has run once. resetUi responses reach the views only when this is
     * above 0 or fromRestore is set, and loadResult does its work only while it is still 0.
     */
    private int loadCount = 0;

    /**
     * Each field holds the last Message obtained for sending, and tickMsg is reused for several
     * codes. Timers are stopped through handler.removeMessages, not through these references.
     */
    private Message prepareMsg;
    private Message tickMsg;
    private Message progressMsg;
    /**
     * Live result of the latest recording, cleared on previous or next. When it is null, share
     * text falls back to the score on screen, which came from the stored answer.
     */
    private WordScore wordScore;//语音返回的评测结果
    private RecordFile recordFile;//语音返回的录音文件
    /**
     * When non-null, resetUi requests the question by this value parsed as an int instead of by
     * questionId. initViews clears it, and that request's onFinish clears it again, so later
     * reloads use questionId.
     */
    private String answerId;
    private AnswerShortQuestionData questionData;
    /**
     * When true, question responses are applied as soon as they arrive instead of waiting for
     * loadResult.
     */
    private boolean fromRestore = false;
    private int questionId;
    /**
     * Position in the host's question set, shown as "pageIndex/pageTotal". The previous button
     * checks pageIndex.
     */
    private int pageTotal;
    private int pageIndex;
    /**
     * Both are copied from pageTotal and pageIndex when a question is applied. Next proceeds only
     * while currentIndex is below totalCount: 3 of 10 moves on, while 10 of 10 shows the
     * last-question toast.
     */
    private int totalCount;
    private int currentIndex;


    /**
     * Only stores the position and mode; views and data are set up later in initViews and resetUi.
     */
    public ASQFragment(int questionId, int pageTotal, int pageIndex, boolean fromRestore) {
        this.questionId = questionId;
        this.pageTotal = pageTotal;
        this.pageIndex = pageIndex;
        this.fromRestore = fromRestore;
    }

    /**
     * Dispatcher for every code this fragment posts to handler. Timers re-post themselves from
     * here, so removing their code from the queue stops them.
     */
    @Override
    protected void onHandleMessage(android.os.Message msg) {
        switch (msg.what) {
            // Code 1 pushes the current audioDataList into the adapter after the list was replaced
            // or appended to.
            case 1:
                audioAdapter.update(audioDataList);
                break;
            // Code 2 is the playback poll. It copies the player position onto the seek bar and
            // shows the time remaining: duration 12000 ms at position 4500 ms shows
            // formatTime(7500). Player exceptions are only printed, so the poll keeps running.
            case 2:
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // delay and send message
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Code 12 is the elapsed answer timer. It displays elapsedSeconds, then counts up and
            // re-posts every second, so the first value shown after a start is zero.
            case 12:
                // While preparing, the method returns without re-posting, which ends the chain.
                // Code 13 or a click must send 12 again to restart it.
                if (preparing)

                    return;
                tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            // Code 13 is the prepare countdown. With a prepare time of 3, successive one-second
            // messages show 3, 2, 1 and 0. On the fifth message the count is -1 and playback of
            // the question audio begins.
            case 13:
                if (prepareCountdown < 0) {
                    // This repeats the play button's preparing path: leave prepare mode, switch
                    // the label and icon, start the question audio and the position poll, then
                    // hand over to the elapsed timer.
                    preparing = false;
                    refreshTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.setDataSource(questionData.getData().getDatas().get(0).getAudioUrl(), true);
                    playerManager.start();
                    PlayAudioListener.isPlaying = true;
                    startProgressTicker();
                    // Removes any queued countdown message so it cannot fire again after playback
                    // has started.
                    handler.removeMessages(13);
                    // start the sur timer
                    tickMsg = android.os.Message.obtain(handler, 12);
                    tickMsg.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                // Only the prepare phase writes the countdown here; once playback begins, the
                // elapsed timer owns tvSurTime.
                if (preparing) {
                    tvSurTime.setText(formatTime(prepareCountdown * 1000));
                }
                // The decrement follows the branch, so the value shown is the one just tested.
                // After playback starts no further 13 is posted, so the value is not read again
                // until resetUi or a question load sets it.
                prepareCountdown--;
                break;
            //录音完成并返回结果
            case 671:
                // Code 671 fills the result panel from the live wordScore just after scoring. The
                // score shown is overall scaled by 0.9 and truncated: 85 becomes 76.5 and shows
                // 76, the same value startScoring uploads.
                asqShare.setVisibility(View.VISIBLE);
                asqReview.setVisibility(View.VISIBLE);
                asqWordScore.setVisibility(View.VISIBLE);
                asqWordScore.setText("" + (int) (wordScore.getResult().getOverall() * 0.9));
                asqWordTv.setText(wordScore.getRefText());
                // The comparisons are strict. A score equal to ScoreArea.scoreLevel2 gets the middle
                // message, and one equal to midScore gets the lowest.
                if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel2) {
                    asqWordContent.setText("本次发音还不错,再接再厉~");
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel1) {
                    asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                } else {
                    asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                }
                // ybBuilder receives every phone of every word, colored by phone score. wybBuilder
                // collects only the phones at or below scoreLevel1, as a list for the feedback
                // line.
                SpannableStringBuilder ybBuilder = new SpannableStringBuilder();
                SpannableStringBuilder wybBuilder = new SpannableStringBuilder();
                EnScoreMap enScoreMap = new EnScoreMap();

                // Each word is wrapped with "/" before its phones and "/ " after them, so two
                // words with phones a, b and c render as "/ab/ /c/ ".
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean detailsBean = wordScore.getResult().getDetails().get(i);
                    Spannable s = Spannable.Factory.getInstance().newSpannable("/");
                    ybBuilder.append(s);
                    // Phones above scoreLevel2 get colorLevel3 and phones above scoreLevel1 get
                    // colorLevel2. The rest get colorLevel1 and are also copied into the low-score
                    // list.
                    for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                        WordScore.ResultBean.DetailsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                        Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                        if (phoneBean.getScore() > ScoreArea.scoreLevel2) {
                            spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            if (phoneBean.getScore() > ScoreArea.scoreLevel1) {
                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                //获取红色组成的音标
                                Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                // The list gets its own Spannable built from the same phone text,
                                // so the span end taken from spannable1's length covers the whole
                                // copy.
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("<");
                                // Each low phone is added as "<phone>、".
                                wybBuilder.append(spannable2);
                                wybBuilder.append(spannable);
                                Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(">、");
                                wybBuilder.append(spannable3);
                            }
                        }
                        ybBuilder.append(spannable1);
                    }
                    Spannable spannableSpace = Spannable.Factory.getInstance().newSpannable("/ ");
                    ybBuilder.append(spannableSpace);
                }
                // The trailing "、" is replaced by ".": low phones x and y turn "<x>、<y>、" into
                // "<x>、<y>.". When no phone scored low the builder stays empty and the edit is
                // skipped.
                if (wybBuilder.length() > 1) {
                    wybBuilder.delete(wybBuilder.length() - 1, wybBuilder.length());
                    Spannable spannable = Spannable.Factory.getInstance().newSpannable(".");
                    wybBuilder.append(spannable);
                }
                asqWordYb.setText(ybBuilder);
                asqWordWyb.setText(wybBuilder);
                break;
            case 821:
                // Code 821 is posted 30 ms after the player reports prepared, and it forwards 812
                // to the host's handler. The cast requires the host to be ClockQuestionActivity
                // and throws ClassCastException otherwise.
                Message.obtain(((com.torbebex.client.ui.activity.clock.ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            case 672:
                // Code 672 re-enables the navigation that recordClick disabled. The scoring
                // listener posts it on both the result path and the error path.
                ivNext.setEnabled(true);
                ivLast.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            case 6677:
                // Code 6677 rolls back the record controls after the engine reports an error,
                // without the scoring dialog that stopRecord would show.
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                ivAudioPlay.setEnabled(true);
                break;
            case 321:
                // Code 321 turns next into a completion button. setOnClickListener replaces the
                // click binding, so afterwards next no longer navigates and posts the clock-in
                // record instead.
                ivNext.setImageResource(R.drawable.card_complete);
                com.torbebex.client.ui.activity.clock.ClockQuestionActivity activity = (com.torbebex.client.ui.activity.clock.ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request sends the host's clockType and exam, plus elapsedTime
                        // converted from milliseconds to whole seconds (95500 ms becomes 95). The
                        // response body goes to the host handler as code 811; only success is
                        // handled.
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(uuid)
                                .params("type", activity.clockType)
                                .params("id", activity.exam)
                                .params("time", activity.elapsedTime / 1000L)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i("BaseOralActivity", "onSuccess: " + response.body());
                                        android.os.Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                                    }
                                });
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        // Must exist before resetUi at the end of this method, because resetUi shows it.
        loadingDialog = ShowPopWinowUtil.initDialog(ASQFragment.this);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_asq, null);
        // With answerId cleared, the first resetUi request uses questionId.
        answerId = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        scoringDialog = createScoringDialog();
        audioDataList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(audioAdapter);
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        // The ring shows recording progress in seconds; updateMaxProgress sets its maximum.
        ivRecord.showProgress(true);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });

        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {

            @Override
            public void onPrepared() {
                // The bar's range is the duration in milliseconds, the same unit as
                // getCurrentPosition in code 2.
                sbProgress.setMax(playerManager.getDuration());
                tvStart.setText(formatTime(playerManager.getDuration()));
                loadingDialog.dismiss();
                // The host is notified through code 821 after a short delay rather than directly.
                handler.sendEmptyMessageDelayed(821, 30);
            }

            @Override
            public void onCompletion() {
                // Stopping code 2 ends the poll. playFinished tells the play button to restart the
                // poll when the audio is played again.
                handler.removeMessages(2);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                refreshTimerLabel();
                // The elapsed timer starts only if no code 12 is queued; a second chain would
                // advance elapsedSeconds twice per second.
                if (!handler.hasMessages(12)) {
                    tickMsg = Message.obtain(handler, 12);
                    tickMsg.sendToTarget();
                }
                playFinished = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // playFailed makes the next play click prepare the audio again instead of toggling
                // playback.
                playFailed = true;
            }

            @Override
            public void onStop() {
            }
        });
        // Called last because it needs the views, dialogs and adapter set up above.
        resetUi();
    }

    @OnClick({R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.iv_answer, R.id.asq_share, R.id.asq_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
                // Stops another list item's audio first, so only one source plays.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stopPlayback();
                }
                if (loadFailed) {
                    resetUi();
                    return;
                }
                // After a player error the audio is prepared again when the question data is
                // usable; otherwise the whole question reloads. This click does not start
                // playback; the user taps again once the audio is prepared.
                if (playFailed) {
                    if (hasValidData()) {
                        // 首先加载资源
                        loadAudio(questionData.getData().getDatas().get(0).getAudioUrl());
                    } else {
                        resetUi();
                    }
                    return;
                }
                // Tapping play during the prepare countdown skips the rest of it, taking the same
                // steps as code 13 when its count drops below zero.
                if (preparing) {
                    preparing = false;
                    refreshTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.setDataSource(questionData.getData().getDatas().get(0).getAudioUrl(), true);
                    playerManager.start();
                    PlayAudioListener.isPlaying = true;
                    startProgressTicker();
                    handler.removeMessages(13);
                    // start the sur timer
                    tickMsg = Message.obtain(handler, 12);
                    tickMsg.sendToTarget();
                } else {
                    // Outside prepare mode the button toggles pause and resume.
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                    } else {
                        PlayAudioListener.isPlaying = true;
                        playerManager.resume();
                        ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                        // onCompletion removed code 2, so resuming after a finished playback
                        // restarts the position poll, and the elapsed timer too if none is queued.
                        if (playFinished) {
                            startProgressTicker();
                            if (!handler.hasMessages(12)) {
                                tickMsg = Message.obtain(handler, 12);
                                tickMsg.sendToTarget();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_last:
                // Clearing wordScore on navigation stops share text and the answer toggle from
                // using the previous question's live result.
                wordScore = null;
                if (loadFailed) {
                    resetUi();
                    return;
                }
                // Previous goes to the host as code 322 only from the second page on; on page 1
                // the first-question toast appears.
                if (pageIndex > 1) {
                    android.os.Message.obtain(mvpActivity.handler, 322).sendToTarget();
                } else {
                    showToast("当前是第一题");
                }
                break;
            case R.id.iv_next:
                wordScore = null;
                if (loadFailed) {
                    resetUi();
                    return;
                }

                // currentIndex is assigned only on the answerId load paths; it is compared with
                // totalCount before code 233 is sent to the host.
                if (currentIndex < totalCount) {
                    android.os.Message.obtain(mvpActivity.handler, 233).sendToTarget();
                } else {
                    showToast("当前是最后一题");
                }
                break;
            case R.id.iv_answer:
                // Pauses the question audio, then toggles the result panel. A live result with
                // phone data flips every panel view based on asqWordTv; a stored answer flips them
                // based on asqWordCl. With neither, only asqWordCl toggles, showing a prompt to
                // score first.
                if (!loadFailed) {
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                    }
                    // get(0) needs at least one word in the details; a null phone list counts as
                    // no usable live result.
                    if (wordScore != null && wordScore.getResult().getDetails().get(0).getPhone() != null) {
                        if (asqWordTv.getVisibility() == View.VISIBLE) {
                            asqWordTv.setVisibility(View.INVISIBLE);
                            asqWordYb.setVisibility(View.INVISIBLE);
                            asqWordWyb.setVisibility(View.INVISIBLE);
                            asqWordContent.setVisibility(View.INVISIBLE);
                            asqWordCl.setVisibility(View.INVISIBLE);
                            asqWordByb.setVisibility(View.INVISIBLE);
                            asqWordLine.setVisibility(View.INVISIBLE);
                            asqWordBcl.setVisibility(View.INVISIBLE);
                        } else {
                            asqWordCl.setVisibility(View.VISIBLE);
                            asqWordContent.setVisibility(View.VISIBLE);
                            asqWordTv.setVisibility(View.VISIBLE);
                            asqWordWyb.setVisibility(View.VISIBLE);
                            asqWordYb.setVisibility(View.VISIBLE);
                            asqWordByb.setVisibility(View.VISIBLE);
                            asqWordLine.setVisibility(View.VISIBLE);
                            asqWordBcl.setVisibility(View.VISIBLE);
                        }

                    } else if (questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                        if (asqWordCl.getVisibility() == View.VISIBLE) {
                            asqWordTv.setVisibility(View.INVISIBLE);
                            asqWordYb.setVisibility(View.INVISIBLE);
                            asqWordWyb.setVisibility(View.INVISIBLE);
                            asqWordContent.setVisibility(View.INVISIBLE);
                            asqWordCl.setVisibility(View.INVISIBLE);
                            asqWordByb.setVisibility(View.INVISIBLE);
                            asqWordLine.setVisibility(View.INVISIBLE);
                            asqWordBcl.setVisibility(View.INVISIBLE);
                        } else {
                            asqWordCl.setVisibility(View.VISIBLE);
                            asqWordContent.setVisibility(View.VISIBLE);
                            asqWordTv.setVisibility(View.VISIBLE);
                            asqWordWyb.setVisibility(View.VISIBLE);
                            asqWordYb.setVisibility(View.VISIBLE);
                            asqWordByb.setVisibility(View.VISIBLE);
                            asqWordLine.setVisibility(View.VISIBLE);
                            asqWordBcl.setVisibility(View.VISIBLE);
                        }

                    } else {
                        asqWordCl.setText("请测评后显示答案");
                        if (asqWordCl.getVisibility() == View.VISIBLE) {
                            asqWordCl.setVisibility(View.INVISIBLE);
                        } else {
                            asqWordCl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.asq_share:
                // The id saved by the last upload or stored answer is copied when the popup opens,
                // so every option in that popup uses the same id.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, ASQFragment.this);
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(ASQFragment.this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding to it here gives the fields their views, and the
        // Unbinder is kept for onDestroyView.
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
     * Returns the fragment to its pre-answer state and starts loading the question. It hides the
     * result panel, resets the playback display and both timers, clears every queued handler
     * message and requests the question. The response is applied at once only when fromRestore is
     * set or loadResult has already run.
     */
    protected void resetUi() {
        asqWordCl.setVisibility(View.INVISIBLE);
        asqShare.setVisibility(View.INVISIBLE);
        asqReview.setVisibility(View.INVISIBLE);
        asqWordContent.setVisibility(View.INVISIBLE);
        asqWordTv.setVisibility(View.INVISIBLE);
        asqWordWyb.setVisibility(View.INVISIBLE);
        asqWordYb.setVisibility(View.INVISIBLE);
        asqWordBcl.setVisibility(View.INVISIBLE);
        asqWordLine.setVisibility(View.INVISIBLE);
        asqWordByb.setVisibility(View.INVISIBLE);
        asqWordScore.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        resetProgress();
        elapsedSeconds = 0;
        prepareCountdown = 0;
        // Removing all callbacks and messages stops codes 2, 12 and 13 along with any pending 671
        // or 672, so nothing from the previous question keeps running.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        // preparing is set before the response arrives, so any early tick of code 12 returns
        // without counting.
        preparing = true;
        loadingDialog.show();
        if (answerId != null) {
            // Integer.parseInt throws NumberFormatException if answerId is not a decimal integer.
            OkGo.<String>get(ParamsCodeConfig
                    .buildUrl("speaking", "answerShortQuestion"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(answerId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralActivity", "onSuccess: " + response.body());
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            // The view is filled here only when fromRestore is set or loadResult has
                            // run. Otherwise the response is just stored in questionData for
                            // loadResult to apply.
                            if (fromRestore || loadCount > 0) {
                                if (hasValidData()) {
                                    // Applying a question: copy the position, read the recording
                                    // limit, refresh the label and ring maximum, stop any
                                    // recording and old audio, show the phonetic, prepare the
                                    // question audio and start the prepare countdown with code 13.
                                    totalCount = pageTotal;
                                    currentIndex = pageIndex;
                                    recordSeconds = questionData.getData().getDatas().get(0).getRecordTime();
                                    updateProblemNum();
                                    updateMaxProgress();
                                    // Runs before loadAudio. The releaseAudio call inside it stops
                                    // list playback and empties the list.
                                    resetState();
                                    //单词的音标
                                    if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                                        asqWordByb.setText("/" + questionData.getData().getDatas().get(0).getPhonetic() + "/");
                                    }
                                    tvRecordTime.setText(String.valueOf(recordSeconds));
                                    // load audio
                                    loadAudio(questionData.getData().getDatas().get(0).getAudioUrl());
                                    // Set after loadAudio, and code 13 is sent right away, so the
                                    // first countdown value appears at once.
                                    prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();
                                    refreshTimerLabel();
                                    // 开启准备计时器
                                    prepareMsg = Message.obtain(handler, 13);
                                    prepareMsg.sendToTarget();
                                } else {
                                    // A response without data marks the load failed. The server's
                                    // message is shown if the body parsed; otherwise a generic
                                    // failure toast appears.
                                    loadFailed = true;

                                    if (ValidateUtil.isNotNull(questionData)) {
                                        showToast(questionData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }

                                // When the question carries a stored answer, the result panel is
                                // rebuilt from it much as code 671 does for a live result, but the
                                // score is shown unscaled and the phones come from the details
                                // JSON.
                                if (hasValidData() && questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                                    // The stored answer's id becomes the share id, so sharing
                                    // works without a fresh recording.
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2) {
                                        asqWordContent.setText("本次发音还不错,再接再厉~");
                                    } else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1) {
                                        asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                                    } else {
                                        asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                                    }

                                    SpannableStringBuilder ybBuilder = new SpannableStringBuilder();
                                    SpannableStringBuilder wybBuilder = new SpannableStringBuilder();
                                    EnScoreMap enScoreMap = new EnScoreMap();
                                    // details holds a JSON array. Wrapping it lets it parse into
                                    // ASQDetailList: "[...]" becomes {"words":[...]}.
                                    String detail = "{\"words\":" + voiceDomainBean.getDetails() + "}";
                                    ASQDetailList detailsBeanList = GsonUtil
                                            .fromJson(detail, ASQDetailList.class);
                                    for (int i = 0; i < detailsBeanList.getWords().size(); i++) {
                                        ASQDetailList.WordsBean detailsBean = detailsBeanList.getWords().get(i);
                                        Spannable s = Spannable.Factory.getInstance().newSpannable("/");
                                        ybBuilder.append(s);
                                        for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                                            ASQDetailList.WordsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                                            Spannable spannable1 = Spannable.Factory.getInstance().
                                                    newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                            if (phoneBean.getScore() > ScoreArea.scoreLevel2) {
                                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                if (phoneBean.getScore() > ScoreArea.scoreLevel1) {
                                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //获取红色组成的音标
                                                    Spannable spannable = Spannable.Factory.getInstance().
                                                            newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("<");
                                                    wybBuilder.append(spannable2);
                                                    wybBuilder.append(spannable);
                                                    Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(">、");
                                                    wybBuilder.append(spannable3);
                                                }
                                            }
                                            ybBuilder.append(spannable1);
                                        }
                                        Spannable spannableSpace = Spannable.Factory.getInstance().newSpannable("/ ");
                                        ybBuilder.append(spannableSpace);
                                    }
                                    if (wybBuilder.length() > 1) {
                                        wybBuilder.delete(wybBuilder.length() - 1, wybBuilder.length());
                                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(".");
                                        wybBuilder.append(spannable);
                                    }
                                    asqWordYb.setText(ybBuilder);
                                    asqWordWyb.setText(wybBuilder);

                                    //题库原文
                                    String contene = questionData.getData().getDatas().get(0).getContent();
                                    String referenceText;
                                    if (contene.indexOf("/") != -1) {
                                        referenceText = questionData.getData().getDatas().get(0).getContent().substring(0, questionData.getData().getDatas().get(0).getContent().indexOf("/"));
                                    } else {
                                        referenceText = questionData.getData().getDatas().get(0).getContent();
                                    }
                                    asqShare.setVisibility(View.VISIBLE);
                                    asqReview.setVisibility(View.VISIBLE);
                                    asqWordTv.setText(referenceText);
                                    asqWordScore.setVisibility(View.VISIBLE);
                                    asqWordScore.setText("" + voiceDomainBean.getScore());
                                    // The stored answer audio is downloaded to a file, and its
                                    // length in seconds is read from the MP3 header before it
                                    // replaces the list contents through code 1. Parsing failures
                                    // are only printed, which leaves the list empty.
                                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MP3File mp3File;
                                            try {
                                                mp3File = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                                AudioData audioData = new
                                                        AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                audioDataList.clear();
                                                audioDataList.add(audioData);
                                                android.os.Message.obtain(handler,
                                                        1).
                                                        sendToTarget();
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
                            // A network failure marks the load failed, so the next play, previous
                            // or next click retries through resetUi.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            answerId = null;
                        }
                    });
        } else {
            // Same steps as the answerId branch with two differences: currentIndex is not
            // assigned, and the downloaded stored audio is appended to the list without clearing
            // it first.
            OkGo.<String>get(ParamsCodeConfig
                    .buildUrl("speaking", "answerShortQuestion"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            if (fromRestore || loadCount > 0) {
                                if (hasValidData()) {
                                    totalCount = pageTotal;
                                    recordSeconds = questionData.getData().getDatas().get(0).getRecordTime();
                                    updateProblemNum();
                                    updateMaxProgress();
                                    resetState();
                                    //单词的音标
                                    if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                                        asqWordByb.setText("/" + questionData.getData().getDatas().get(0).getPhonetic() + "/");
                                    }
                                    tvRecordTime.setText(String.valueOf(recordSeconds));
                                    // load audio
                                    loadAudio(questionData.getData().getDatas().get(0).getAudioUrl());
                                    prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();
                                    refreshTimerLabel();
                                    // 开启准备计时器
                                    prepareMsg = Message.obtain(handler, 13);
                                    prepareMsg.sendToTarget();
                                } else {
                                    loadFailed = true;

                                    if (ValidateUtil.isNotNull(questionData)) {
                                        showToast(questionData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }

                                if (hasValidData() && questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2) {
                                        asqWordContent.setText("本次发音还不错,再接再厉~");
                                    } else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1) {
                                        asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                                    } else {
                                        asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                                    }

                                    SpannableStringBuilder ybBuilder = new SpannableStringBuilder();
                                    SpannableStringBuilder wybBuilder = new SpannableStringBuilder();
                                    EnScoreMap enScoreMap = new EnScoreMap();
                                    String detail = "{\"words\":" + voiceDomainBean.getDetails() + "}";
                                    ASQDetailList detailsBeanList = GsonUtil
                                            .fromJson(detail, ASQDetailList.class);
                                    for (int i = 0; i < detailsBeanList.getWords().size(); i++) {
                                        ASQDetailList.WordsBean detailsBean = detailsBeanList.getWords().get(i);
                                        Spannable s = Spannable.Factory.getInstance().newSpannable("/");
                                        ybBuilder.append(s);
                                        for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                                            ASQDetailList.WordsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                                            Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                            if (phoneBean.getScore() > ScoreArea.scoreLevel2) {
                                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                if (phoneBean.getScore() > ScoreArea.scoreLevel1) {
                                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //获取红色组成的音标
                                                    Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("<");
                                                    wybBuilder.append(spannable2);
                                                    wybBuilder.append(spannable);
                                                    Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(">、");
                                                    wybBuilder.append(spannable3);
                                                }
                                            }
                                            ybBuilder.append(spannable1);
                                        }
                                        Spannable spannableSpace = Spannable.Factory.getInstance().newSpannable("/ ");
                                        ybBuilder.append(spannableSpace);
                                    }
                                    if (wybBuilder.length() > 1) {
                                        wybBuilder.delete(wybBuilder.length() - 1, wybBuilder.length());
                                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(".");
                                        wybBuilder.append(spannable);
                                    }
                                    asqWordYb.setText(ybBuilder);
                                    asqWordWyb.setText(wybBuilder);

                                    //题库原文
                                    String contene = questionData.getData().getDatas().get(0).getContent();
                                    String referenceText;
                                    if (contene.indexOf("/") != -1) {
                                        referenceText = questionData.getData().getDatas().get(0).getContent().substring(0, questionData.getData().getDatas().get(0).getContent().indexOf("/"));
                                    } else {
                                        referenceText = questionData.getData().getDatas().get(0).getContent();
                                    }
                                    asqShare.setVisibility(View.VISIBLE);
                                    asqReview.setVisibility(View.VISIBLE);
                                    asqWordTv.setText(referenceText);
                                    asqWordScore.setVisibility(View.VISIBLE);
                                    asqWordScore.setText("" + voiceDomainBean.getScore());
                                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MP3File mp3File;
                                            try {
                                                mp3File = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                                AudioData audioData = new
                                                        AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                // Appended without clearing; releaseAudio in
                                                // resetState has already emptied the list when the
                                                // question was applied here.
                                                audioDataList.add(audioData);
                                                android.os.Message.obtain(handler,
                                                        1).
                                                        sendToTarget();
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
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // answerId is already null on this branch, so it is left alone.
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                        }
                    });
        }
    }

    /**
     * 向列表中添加音频数据
     *
     * @param path
     * @param length
     */
    protected void addAudioData(String path, int length) {
        // Appends one entry and posts code 1 so the adapter shows it.
        AudioData audioData = new AudioData(path, length);
        audioDataList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    @Override
    public void onResume() {
        // Shows the result popup after a share returns when shareResult is 3 or 6, then resets the
        // flag to 0 so it appears once. When HttpUrl.totalCount is 1, nothing is shown.
        super.onResume();
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareResult == 3 || HttpUrl.shareResult == 6) {
                ShowPopWinowUtil.showSharePopWinow(ASQFragment.this, HttpUrl.shareResult, "分享成功");
                HttpUrl.shareResult = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down playback, the countdown and the recorder, deletes the recordings directory,
        // cancels the scoring dialog and removes the timer codes still queued.
        super.onDestroy();
        releaseAudio();
        cancelCountDown();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
        scoringDialog.cancel();

        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
    }

    private void releaseAudio() {
        // Stops the active list item, drops each listener's icon reference, and empties the
        // listeners and the data before notifying the adapter. Any exception is printed and
        // ignored.
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            // 音频回收
            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                listener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioDataList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountDown() {
        // 计时器
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is elapsed whole seconds: with recordSeconds 10 and 7400 ms left,
                    // 7400 / 1000 is 7 and the ring shows 3.
                    ivRecord.setProgress(recordSeconds - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // When time runs out, recording stops as if the user had tapped stop, and play
                    // is enabled again.
                    stopRecord();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startRecord() {
        // Order: stop other playback, mark recording, start the countdown, then start the engine
        // with the reference text.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        // 开始倒计时
        startCountDown();
        // The reference text is the content before the first "/", the same rule used for
        // asqWordTv.
        String content;
        if (questionData.getData().getDatas().get(0).getContent().
                indexOf("/") != -1) {
            content = questionData.getData().getDatas().get(0).getContent().substring(0, questionData.getData().getDatas().get(0).getContent().indexOf("/"));
        } else {
            content = questionData.getData().getDatas().get(0).getContent();
        }
        Log.i("BaseOralActivity", "audioRecordStart: " + content);
        // Scoring runs in word mode with recordLimit 10000; results arrive in startScoring's
        // listener.
        startScoring(CoreType.en_word_score, content, 10000);
        // 录取改变ui
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    private void stopRecord() {
        // The scoring dialog stays up until onAfterLaunch or onError dismisses it.
        // recordUtil.stopRecord ends capture so the engine can score.
        scoringDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progressValue = 0;
        ivRecord.setProgress(progressValue);
    }

    /**
     * 回复状态 因为有准备时间存在 所以暂停播放和准备后需要改变。
     */
    private void resetState() {
        // Stops the countdown and any recording, clears the shared playing and recording flags,
        // resets the ring, releases list audio and deletes recorded files, so a newly applied
        // question starts with no leftovers.
        cancelCountDown();
        if (recorder.isRecording()) {
            recorder.stopRecording();
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progressValue = 0;
        ivRecord.setProgress(progressValue);
        releaseAudio();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    /**
     * 刷新计时器的标签，
     */
    private void refreshTimerLabel() {
        // Call this after changing preparing. The label text and the color of tvSurTime follow it,
        // with one color for Prepare and another for Timer.
        if (preparing) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    @OnClick(R.id.iv_record)
        // 不仅当前播放，也对播放按钮进行禁止操作
    void recordClick() {
        // Pauses question audio first. During preparation, a tap ends the countdown and starts the
        // elapsed timer without playing the question.
        if (playerManager.isPlaying()) {
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }
        if (preparing) {
            preparing = false;
            refreshTimerLabel();
            // 移除现有的更新计时器消息
            handler.removeMessages(13);
            // 立即给计时器消息的handeler发送消息
            tickMsg = Message.obtain(handler, 12);
            tickMsg.sendToTarget();
        }
        // With the engine ready, a tap toggles recording. When HttpUrl.totalCount is 0 it toggles
        // only while HttpUrl.unreadCount is nonzero, and otherwise shows the VIP popup.
        if (recordUtil.isEngineReady()) {
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {

                    // 且录音没开始时
                    if (!recordUtil.isRecording()) {
                        // Navigation and play stay disabled for the whole recording. Code 672 from
                        // the scoring listener re-enables navigation; a stop tap or the
                        // countdown's onFinish re-enables play.
                        ivAudioPlay.setEnabled(false);
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecord();
                    } else {
                        ivAudioPlay.setEnabled(true);
                        stopRecord();
                    }
                } else {
                    //超限提示开通vip
                    ShowPopWinowUtil.showVipPopWinow(ASQFragment.this, HttpUrl.unreadCount);
                }

            } else {
                // 且录音没开始时
                if (!recordUtil.isRecording()) {
                    ivAudioPlay.setEnabled(false);
                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecord();
                } else {
                    ivAudioPlay.setEnabled(true);
                    stopRecord();
                }
            }


        } else {
            // If the engine is not ready only a toast appears, though the prepare phase above has
            // already ended.
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * 加载资源文件
     *
     * @param playUrl the source url
     */
    private void loadAudio(String playUrl) {
        // Clears playFailed before preparing; onPrepared or onError in the player callback reports
        // the outcome.
        playFailed = false;
        playerManager.prepare(playUrl);
    }

    /**
     * 重置进度条数据
     */
    private void resetProgress() {
        // The bar returns to zero and the label shows the full duration as remaining.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getDuration()));
    }

    /**
     * 确认数据完整
     */
    private boolean hasValidData() {
        // True only when the parsed response, its data and a non-empty datas list all exist, which
        // every get(0) on questionData needs.
        return ValidateUtil.isNotNull(questionData)
                && ValidateUtil.isNotNull(questionData.getData())
                && ValidateUtil.isNotEmpty(questionData.getData().getDatas());
    }

    /**
     * 显示问题编号
     */
    private void updateProblemNum() {
        // pageIndex 3 and pageTotal 10 show "3/10".
        String text = pageIndex + "/" + pageTotal;
        tvProblemNum.setText(text);
    }

    /**
     * 进度值更新
     */
    private void updateMaxProgress() {
        // The maximum is in seconds, the same unit as the countdown's onTick progress.
        ivRecord.setMaxProgress(recordSeconds);
    }

    /**
     * 播放的进度条
     */
    private void startProgressTicker() {
        // Sends code 2 at once, and it then re-posts every 500 ms. Each call starts a separate
        // chain of code 2 messages.
        PlayAudioListener.isPlaying = true;
        progressMsg = Message.obtain(handler, 2);
        progressMsg.sendToTarget();
    }

    /**
     * @param coreType    评测类型
     * @param refText     评测文本
     * @param recordLimit 录音时长recordLimit
     */
    private void startScoring(CoreType coreType, String refText, long recordLimit) {
        // Logs an analytics event, builds engine parameters from the reference text and starts
        // recording. The listener turns the result into wordScore, a list entry, an upload and a
        // result-panel update.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam params = recordUtil.buildParam(coreType, refText);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, recordLimit, params, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long launchType) {
            }

            @Override
            public void onRealTimeVolume(double volume) {
            }

            @Override
            public void onAfterLaunch(int launchType, JsonResult result, RecordFile recordFile) {
                // Launch types 3, 4 and 5 carry a score result; type 1 carries an error string.
                // Both fall through to the shared cleanup after the branches.
                if (launchType == 3 || launchType == 4 || launchType == 5) {
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    wordScore = GsonUtil.
                            fromJson(result.toString(), WordScore.class);
                    if (wordScore != null) {
                        ASQFragment.this.recordFile = recordFile;
                        // A first word without phones counts as a recording that was too short;
                        // get(0) needs at least one word.
                        if (wordScore.getResult().getDetails().get(0).getPhone() != null) {
                            AudioData audioData = new
                                    AudioData(recordFile.getRecordFile().getPath(), wordScore.getResult().getDuration() / 1000);
                            audioDataList.clear();
                            //加载录音文件
                            audioDataList.add(audioData);

                            android.os.Message.obtain(handler, 1).sendToTarget();
                            //上传数据
                            String dataBean = GsonUtil.toJson(wordScore.getResult().getDetails());
                            // Pronunciation and overall are uploaded scaled by 0.9 and truncated,
                            // matching what code 671 displays, and the word details go as JSON.
                            UploadRecordUtil.postVoiceTest(wordScore.getTokenId(), (int) (wordScore.getResult().getPron() * 0.9)
                                    , (int) (wordScore.getResult().getOverall() * 0.9)
                                    , 0, questionData.getData().getDatas().get(0).getId(), wordScore.getAudioUrl(), dataBean, uuid, ASQFragment.this, 1);

                            // The panel update goes through the handler as code 671, after
                            // wordScore has been assigned.
                            tickMsg = android.os.Message.obtain(handler, 671);
                            tickMsg.sendToTarget();
                            // The tip id picks one retry hint: incomplete recording, no sound, too
                            // quiet or too noisy. Other ids show nothing, and the score still
                            // displays.
                            if (wordScore.getResult().getInfo().getTipId() == 10001
                                    || wordScore.getResult().getInfo().getTipId() == 10002
                                    || wordScore.getResult().getInfo().getTipId() == 10003) {

                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (wordScore.getResult().getInfo().getTipId() == 10000) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (wordScore.getResult().getInfo().getTipId() == 10004) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (wordScore.getResult().getInfo().getTipId() == 10005) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("录音时长太短，请重新录音");
                        }

                    } else {
                        showToast("评分数据异常，请重试");
                    }
                } else if (launchType == 1) {
                    wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                    // Errors are matched by exact text. Any other message is shown with a generic
                    // suffix, and code 6677 resets the record controls.
                    if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                        showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        MobclickAgent.onEvent(getContext(), "pte_request_record");
                    } else if (wordScore.getError().equals("NetWork abnormal")) {
                        showToast("您当前的网络不稳定，请检查网络后重新尝试");
                    } else {
                        showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                    }
                    tickMsg = android.os.Message.obtain(handler, 6677);
                    tickMsg.sendToTarget();
                }

                // Runs for every launch type: close the scoring dialog, clear the recording flag
                // so the next tap starts a new take, and re-enable navigation with 672.
                scoringDialog.dismiss();
                recordUtil.setRecording(false);
                tickMsg = android.os.Message.obtain(handler, 672);
                tickMsg.sendToTarget();

            }

            @Override
            public void onError(int requestId, ErrorCode.ErrorMsg errorMsg) {
                // Only this request id gets the busy-service message and analytics event. Every
                // error re-enables navigation, clears the recording flag and closes the dialog.
                if (requestId == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i("BaseOralActivity", "onError: " + errorMsg + requestId);
                tickMsg = android.os.Message.obtain(handler, 672);
                tickMsg.sendToTarget();
                recordUtil.setRecording(false);
                if (scoringDialog != null) {
                    scoringDialog.dismiss();
                }

            }
        });
    }

    /**
     * 等待评测的对话框
     *
     * @return ZLoadingDialog
     */
    private ZLoadingDialog createScoringDialog() {
        // Not cancelable, so it stays up until the scoring listener dismisses it.
        ZLoadingDialog loadingDialog = new ZLoadingDialog(getContext());
        loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE).setLoadingColor
                (Color.parseColor("#1B6CBF")).setHintText("正在评分中....").setCancelable(false);
        return loadingDialog;
    }

    /**
     * 分享的弹窗
     *
     * @param mTopView
     * @param fragment
     */
    public void showSharePopup(View mTopView, final Fragment fragment) {
        // Full-screen popup with three share options and a backdrop that closes it. The score text
        // uses the live result scaled by 0.9 when wordScore exists, and otherwise the score on
        // screen from the stored answer.
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置主界面
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View mMenuView = layoutInflater.inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(mMenuView);
        //设置背景色
        ColorDrawable dw = new ColorDrawable(0xCC000000);
        popupWindow.setBackgroundDrawable(dw);
        //点击外部不取消popupwindow
        popupWindow.setOutsideTouchable(false);
        // 设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mTopView);

        ImageView url = (ImageView) mMenuView.findViewById(R.id.test_share_url);
        ImageView app = (ImageView) mMenuView.findViewById(R.id.test_share_app);
        ImageView imageView = (ImageView) mMenuView.findViewById(R.id.test_share_link);
        //点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboardManager.setText(WxShareUtil.shareUrl + shareId);
                showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });

        //点击空白处  关闭popupwindow
        RelativeLayout relativeLayout = (RelativeLayout) mMenuView.findViewById(R.id.test_share_back);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUrl.shareFlag = 1;
                // The url option passes 2 as shareWeb's target argument, while the app option's
                // fallback passes 1.
                if (wordScore == null) {
                    WxShareUtil.shareWeb(fragment.getActivity(), "我的ASQ测评结果："
                            + asqWordScore.getText().toString() + "\n" + "快来示例学堂中挑战新纪录！"
                            , "", WxShareUtil.shareUrl + shareId, 2, R.drawable.asq_h5);
                } else {
                    WxShareUtil.shareWeb(fragment.getActivity(), "我的ASQ测评结果："
                            + (int) (wordScore.getResult().getOverall() * 0.9) + "\n" + "快来示例学堂中挑战新纪录！"
                            , "", WxShareUtil.shareUrl + shareId, 2, R.drawable.asq_h5);
                }
                popupWindow.dismiss();
            }
        });
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUrl.shareFlag = 1;
                // Shares as a mini program when WxShareUtil reports the app installed. With
                // shareId -1 it only shows a retry toast and leaves the popup open; without the
                // app it falls back to a web share.
                if (WxShareUtil.isWxInstalled(fragment.getActivity())) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (wordScore == null) {
                            WxShareUtil.shareMiniProgram(fragment, shareId, "ASQ", "我的ASQ测评结果："
                                    + asqWordScore.getText().toString(), "");
                        } else {
                            WxShareUtil.shareMiniProgram(fragment, shareId, "ASQ", "我的ASQ测评结果："
                                    + (int) (wordScore.getResult().getOverall() * 0.9), "");
                        }
                        popupWindow.dismiss();
                    }
                } else {
                    if (wordScore == null) {
                        WxShareUtil.shareWeb(fragment.getActivity(), "我的ASQ测评结果："
                                + asqWordScore.getText().toString() + "\n" + "快来示例学堂中挑战新纪录！"
                                , "", WxShareUtil.shareUrl + shareId, 1, R.drawable.asq_h5);
                    } else {
                        WxShareUtil.shareWeb(fragment.getActivity(), "我的ASQ测评结果："
                                + (int) (wordScore.getResult().getOverall() * 0.9) + "\n" + "快来示例学堂中挑战新纪录！"
                                , "", WxShareUtil.shareUrl + shareId, 1, R.drawable.asq_h5);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Returns the first question item's audio URL, or null before any response has been parsed.
     */
    public String getAnswerId() {
        if (questionData != null) {
            return questionData.getData().getDatas().get(0).getAudioUrl();
        } else {
            return null;
        }

    }

    /**
     * Applies a response that resetUi stored while waiting, then raises loadCount, so later calls
     * do nothing and later responses apply themselves. It branches on answerId as resetUi does;
     * with no valid data it leaves the screen as it is but still counts as loaded.
     */
    public void loadResult() {
        // 加载数据
        if (loadCount == 0) {
            // initViews and the answerId request's onFinish both clear answerId.
            if (answerId != null) {
                if (hasValidData()) {
                    // Same application steps as in resetUi's answerId branch, currentIndex
                    // included.
                    totalCount = pageTotal;
                    currentIndex = pageIndex;
                    recordSeconds = questionData.getData().getDatas().get(0).getRecordTime();
                    updateProblemNum();
                    updateMaxProgress();
                    resetState();
                    if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                        asqWordByb.setText("/" + questionData.getData().getDatas().get(0).getPhonetic() + "/");

                    }
                    tvRecordTime.setText(String.valueOf(recordSeconds));
                    loadAudio(questionData.getData().getDatas().get(0).getAudioUrl());
                    prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();
                    refreshTimerLabel();
                    // 开启准备计时器
                    prepareMsg = Message.obtain(handler, 13);
                    prepareMsg.sendToTarget();
                }
                if (hasValidData() && questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2) {
                        asqWordContent.setText("本次发音还不错,再接再厉~");
                    } else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1) {
                        asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                    } else {
                        asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                    }

                    SpannableStringBuilder ybBuilder = new SpannableStringBuilder();
                    SpannableStringBuilder wybBuilder = new SpannableStringBuilder();
                    EnScoreMap enScoreMap = new EnScoreMap();
                    // Same array wrapping as in resetUi: "[...]" becomes {"words":[...]} so it
                    // parses into ASQDetailList.
                    String detail = "{\"words\":" + voiceDomainBean.getDetails() + "}";
                    ASQDetailList detailsBeanList = GsonUtil
                            .fromJson(detail, ASQDetailList.class);
                    for (int i = 0; i < detailsBeanList.getWords().size(); i++) {
                        ASQDetailList.WordsBean detailsBean = detailsBeanList.getWords().get(i);
                        Spannable s = Spannable.Factory.getInstance().newSpannable("/");
                        ybBuilder.append(s);
                        for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                            ASQDetailList.WordsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                            Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                            if (phoneBean.getScore() > ScoreArea.scoreLevel2) {
                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                if (phoneBean.getScore() > ScoreArea.scoreLevel1) {
                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //获取红色组成的音标
                                    Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("<");
                                    wybBuilder.append(spannable2);
                                    wybBuilder.append(spannable);
                                    Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(">、");
                                    wybBuilder.append(spannable3);
                                }
                            }
                            ybBuilder.append(spannable1);
                        }
                        Spannable spannableSpace = Spannable.Factory.getInstance().newSpannable("/ ");
                        ybBuilder.append(spannableSpace);
                    }
                    if (wybBuilder.length() > 1) {
                        wybBuilder.delete(wybBuilder.length() - 1, wybBuilder.length());
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(".");
                        wybBuilder.append(spannable);
                    }
                    asqWordYb.setText(ybBuilder);
                    asqWordWyb.setText(wybBuilder);

                    //题库原文
                    String contene = questionData.getData().getDatas().get(0).getContent();
                    String referenceText;
                    if (contene.indexOf("/") != -1) {
                        referenceText = questionData.getData().getDatas().get(0).getContent().substring(0, questionData.getData().getDatas().get(0).getContent().indexOf("/"));
                    } else {
                        referenceText = questionData.getData().getDatas().get(0).getContent();
                    }

                    asqShare.setVisibility(View.VISIBLE);
                    asqReview.setVisibility(View.VISIBLE);
                    asqWordTv.setText(referenceText);
                    asqWordScore.setVisibility(View.VISIBLE);
                    asqWordScore.setText("" + voiceDomainBean.getScore());
                    // Replaces the list with the downloaded stored audio, using its MP3 track
                    // length in seconds.
                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            MP3File mp3File;
                            try {
                                mp3File = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                AudioData audioData = new
                                        AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                audioDataList.clear();
                                audioDataList.add(audioData);
                                android.os.Message.obtain(handler,
                                        1).
                                        sendToTarget();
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
                if (hasValidData()) {
                    // Like resetUi's questionId branch, this does not assign currentIndex.
                    totalCount = pageTotal;
                    recordSeconds = questionData.getData().getDatas().get(0).getRecordTime();
                    updateProblemNum();
                    updateMaxProgress();
                    resetState();
                    //单词的音标
                    if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                        asqWordByb.setText("/" + questionData.getData().getDatas().get(0).getPhonetic() + "/");
                    }
                    tvRecordTime.setText(String.valueOf(recordSeconds));
                    // load audio
                    loadAudio(questionData.getData().getDatas().get(0).getAudioUrl());
                    prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();
                    refreshTimerLabel();
                    // 开启准备计时器
                    prepareMsg = Message.obtain(handler, 13);
                    prepareMsg.sendToTarget();
                }

                if (hasValidData() && questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2) {
                        asqWordContent.setText("本次发音还不错,再接再厉~");
                    } else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1) {
                        asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                    } else {
                        asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                    }
                    SpannableStringBuilder ybBuilder = new SpannableStringBuilder();
                    SpannableStringBuilder wybBuilder = new SpannableStringBuilder();
                    EnScoreMap enScoreMap = new EnScoreMap();
                    String detail = "{\"words\":" + voiceDomainBean.getDetails() + "}";
                    ASQDetailList detailsBeanList = GsonUtil
                            .fromJson(detail, ASQDetailList.class);
                    for (int i = 0; i < detailsBeanList.getWords().size(); i++) {
                        ASQDetailList.WordsBean detailsBean = detailsBeanList.getWords().get(i);
                        Spannable s = Spannable.Factory.getInstance().newSpannable("/");
                        ybBuilder.append(s);
                        for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                            ASQDetailList.WordsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                            Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                            if (phoneBean.getScore() > ScoreArea.scoreLevel2) {
                                spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                if (phoneBean.getScore() > ScoreArea.scoreLevel1) {
                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannable1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //获取红色组成的音标
                                    Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getChar()));
                                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("<");
                                    wybBuilder.append(spannable2);
                                    wybBuilder.append(spannable);
                                    Spannable spannable3 = Spannable.Factory.getInstance().newSpannable(">、");
                                    wybBuilder.append(spannable3);
                                }
                            }
                            ybBuilder.append(spannable1);
                        }
                        Spannable spannableSpace = Spannable.Factory.getInstance().newSpannable("/ ");
                        ybBuilder.append(spannableSpace);
                    }
                    if (wybBuilder.length() > 1) {
                        wybBuilder.delete(wybBuilder.length() - 1, wybBuilder.length());
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(".");
                        wybBuilder.append(spannable);
                    }
                    asqWordYb.setText(ybBuilder);
                    asqWordWyb.setText(wybBuilder);

                    //题库原文
                    String contene = questionData.getData().getDatas().get(0).getContent();
                    String referenceText;
                    if (contene.indexOf("/") != -1) {
                        referenceText = questionData.getData().getDatas().get(0).getContent().substring(0, questionData.getData().getDatas().get(0).getContent().indexOf("/"));
                    } else {
                        referenceText = questionData.getData().getDatas().get(0).getContent();
                    }
                    asqShare.setVisibility(View.VISIBLE);
                    asqReview.setVisibility(View.VISIBLE);
                    asqWordTv.setText(referenceText);
                    asqWordScore.setVisibility(View.VISIBLE);
                    asqWordScore.setText("" + voiceDomainBean.getScore());
                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            MP3File mp3File;
                            try {
                                mp3File = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                AudioData audioData = new
                                        AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                // Appended without clearing; resetState has already emptied the
                                // list when valid data was applied above.
                                audioDataList.add(audioData);
                                android.os.Message.obtain(handler,
                                        1).
                                        sendToTarget();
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

            // Counted even without valid data, so this method never applies a response again and
            // later resetUi responses apply themselves.
            loadCount++;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_asq;
    }


}
