/*
 * Runs one repeat-sentence question hosted by ClockQuestionActivity: it loads the question by id,
 * runs a preparation countdown, plays the prompt audio, records the user's answer through a speech
 * scoring engine, and shows scaled scores and colour-coded words. resetState sends the load
 * request. Either its onSuccess callback or initQuestion, whichever runs second, then fills in the
 * question, prepares the prompt and posts the first COUNT_DOWN_TIMER tick. Every timer is a
 * self-reposting message on the base class handler, so removing a message code ends that chain,
 * and resetState's removeCallbacksAndMessages ends them all. Engine results are uploaded and reach
 * the views through RECORD_SCORE, RECORD_EDIT_UPDATE or RECORD_FAILED messages. Playback and
 * recording flags are static on PlayAudioListener and shared with the audio list.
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
import android.text.Spanned;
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
import com.lanvatia.media.OnReplayListener;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.IosRSScors;
import com.torbebex.client.entity.oral.RSDetailList;
import com.torbebex.client.entity.oral.RepeatSentenceData;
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
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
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
 * The lint suppression covers the constructor that takes arguments. That constructor keeps the
 * question id, count, index and auto-next flag in fields rather than in a Bundle. Most state is
 * held in mutable fields that handler cases, engine callbacks and network callbacks all read and
 * write.
 */
@SuppressLint("ValidFragment")
public class RSFragment extends BaseOralAudioFragment {
    /**
     * What codes for messages that this fragment posts to its own handler and dispatches in
     * onHandleMessage. AUDIO_TIMER reposts itself every 500 ms, and UPDATE_TEST_TIMER and
     * COUNT_DOWN_TIMER every second, so removing a code is how each chain is stopped.
     */
    private static final int RECORD_LIST_UPDATE = 1;
    private static final int AUDIO_TIMER = 2;
    private static final int UPDATE_TEST_TIMER = 12;
    private static final int COUNT_DOWN_TIMER = 13;
    private static final int CARD_COMPLETE = 321;
    private static final int RECORD_SCORE = 673;
    private static final int RECORD_EDIT_UPDATE = 674;
    private static final int WORD_DIALOG_SHOW = 675;
    private static final int REPLAY_FINISHED = 676;
    private static final int AUDIO_PREPARED = 821;
    private static final int RECORD_FAILED = 6677;

    /**
     * The share id copied when the share window opens. The mini program share refuses to run while
     * it is -1.
     */
    private int shareRecordId;
    /**
     * Adapter for the recyclerview that shows audioList. releaseAudio clears both its listener
     * list and audioList.
     */
    private AudioAdapter audioAdapter;
    /**
     * The last parsed repeat-sentence response. Every use reads the question from index 0 of its
     * datas list.
     */
    private RepeatSentenceData sentenceData;
    // The recording list
    private List<AudioData> audioList;
    /**
     * When non-null, resetState requests this id instead of initialId, and that request's onFinish
     * sets it back to null, so each value is used for exactly one load. initViews clears it before
     * the first load.
     */
    private String sentenceId;
    /**
     * Seconds left in the prepare countdown. It is set from prepareTime and decremented on each
     * COUNT_DOWN_TIMER tick, and it goes below zero on the tick that starts playback.
     */
    private int remainingSeconds;

    /**
     * Recording limit in seconds, taken from the question's recordTime. It is the progress ring's
     * maximum and the countdown's length.
     */
    private int recordSeconds;

    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    /**
     * Created lazily by startCountdown and set to null by cancelCountdown, so a cancelled timer is
     * never restarted.
     */
    private MyCountDownTimer countDownTimer;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;

    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;


    /**
     * Routes taps on the answer toggle, the prompt player, navigation, review and share. After a
     * failed load (requestFailed), the play and navigation buttons call resetState to retry
     * instead of acting on stale sentenceData.
     */
    @OnClick({R.id.iv_answer, R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.rs_review, R.id.rs_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer:
                // The answer text toggles only when rsContent has something in it: a fresh score
                // from this session in raScore, or a saved result (voiceDomain) that the load
                // rendered into it.
                if (!requestFailed) {
                    if (raScore != null) {
                        if (rsContent.getVisibility() == View.INVISIBLE) {
                            rsContent.setVisibility(View.VISIBLE);
                        } else {
                            rsContent.setVisibility(View.INVISIBLE);
                        }
                    } else if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                        if (rsContent.getVisibility() == View.INVISIBLE) {
                            rsContent.setVisibility(View.VISIBLE);
                        } else {
                            rsContent.setVisibility(View.INVISIBLE);
                        }
                    }


                }
                break;
            case R.id.iv_audio_play:
                // Stops any recording in the list that is playing, so only one player sounds at a
                // time. The flags and current listener are static fields shared with the list's
                // listeners.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying == true) {
                    PlayAudioListener.currentListener.stopPlayback();
                }
                if (!requestFailed) {
                    if (!playFailed) {
                        // Tapping play during preparation skips the rest of the countdown.
                        // Removing COUNT_DOWN_TIMER ends that chain, and the same start sequence
                        // runs here as when the countdown expires in onHandleMessage.
                        if (preparing) {
                            preparing = false;
                            updateTimerLabel();
                            ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            playerManager.setDataSource(sentenceData.getData().getDatas().get(0).getAudio(), true);
                            playerManager.start();
                            startProgressTimer();
                            handler.removeMessages(COUNT_DOWN_TIMER);
                            // Starts the one-second elapsed-time chain. preparing is already false
                            // at this point, so the first tick displays and reposts instead of
                            // being dropped.
                            uiMessage = Message.obtain(handler, UPDATE_TEST_TIMER);
                            uiMessage.sendToTarget();
                        } else {
                            // After the first start, this button toggles pause and resume, and
                            // PlayAudioListener.isPlaying is kept in step with the player.
                            // AUDIO_TIMER keeps polling while paused, but the position does not
                            // move.
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isPlaying = false;
                                playerManager.pause();

                                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                            } else {
                                PlayAudioListener.isPlaying = true;
                                playerManager.resume();

                                ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                                // resumePending is set by onCompletion, which also removes
                                // AUDIO_TIMER. Resuming after the prompt has finished must
                                // therefore restart the 500 ms polling. Removing UPDATE_TEST_TIMER
                                // before posting keeps a single chain, so elapsedSeconds advances
                                // once per second rather than twice.
                                if (resumePending) {
                                    resumePending = false;
                                    startProgressTimer();
                                    handler.removeMessages(UPDATE_TEST_TIMER);
                                    uiMessage = Message.obtain(handler, UPDATE_TEST_TIMER);
                                    uiMessage.sendToTarget();
                                }
                            }
                        }
                    } else {
                        // playFailed comes from the player's onError. This only clears the flag
                        // and prepares the source again without playing it. A later tap then goes
                        // through the branches above.
                        if (hasValidData()) {
                            startPlayback(sentenceData.getData().getDatas().get(0).getAudio());
                        } else {
                            // Without valid data there is nothing to prepare, so the whole
                            // question is requested again.
                            resetState();
                        }
                    }
                }else{
                    resetState();
                }
                break;
            case R.id.iv_last://上一题
                // Clearing raScore makes the answer toggle and the share texts fall back to the
                // loaded data. Navigation itself belongs to the activity, which receives message
                // 322 unless currentIndex is 1 or less, in which case a first-question toast is
                // shown.
                raScore = null;
                if (!requestFailed) {
                    if (currentIndex > 1) {
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                    } else {
                        showToast("当前是第一题");

                    }
                }else{
                    resetState();
                }
                break;
            case R.id.iv_next:
                // Same pattern for moving forward. position and totalPages are assigned during
                // question setup, and while position is below totalPages message 233 goes to the
                // activity; otherwise a last-question toast is shown.
                raScore = null;
                if (!requestFailed) {
                    if (position < totalPages) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                }else{
                    resetState();
                }
                break;
            case R.id.rs_review:
                // The review dialog uses the static title and content held in HttpUrl.
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.rs_share:
                // The id is captured when the share window opens. The share targets use this copy
                // even if a later upload changes UploadRecordUtil.shareId.
                shareRecordId = UploadRecordUtil.shareId;
                showShareWindow(view, this);
                break;
            default:
                break;
        }
    }


    /**
     * Update the TextView of the current recording type.
     */
    private void updateTimerLabel() {
        // Shows which phase tvSurTime is counting: the prepare countdown in blue, or the elapsed
        // timer in green. Callers change preparing first and then call this method.
        if (preparing) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");

            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * The listener when clicking the button of recording or stop recording.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // Pausing here keeps the prompt from playing during the recording. The play icon is
        // switched so that a later tap resumes.
        if (playerManager.isPlaying()) {
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }
        // Starting to record ends the prepare phase the same way the play button does: the
        // countdown chain is removed and tvSurTime switches to the elapsed timer.
        if (preparing) {
            preparing = false;
            updateTimerLabel();
            handler.removeMessages(COUNT_DOWN_TIMER);
            uiMessage = Message.obtain(handler, UPDATE_TEST_TIMER);
            uiMessage.sendToTarget();
        }
        // Nothing starts unless the engine reports that it is ready; otherwise a toast asks the
        // user to try again.
        if (recordUtil.isEngineReady()) {
            // When HttpUrl.totalCount is 0, the toggle only works while HttpUrl.unreadCount is
            // nonzero. At zero, the popup is shown with that count instead. For any other
            // totalCount, the toggle runs without this check.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    // One button both starts and stops. While recording, navigation, the problem
                    // number and the prompt player are disabled. RECORD_EDIT_UPDATE enables
                    // navigation again after scoring or an engine error, and each stop path
                    // enables the player.
                    if (!recordUtil.isRecording()) {
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivAudioPlay.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecording();
                    } else {
                        ivAudioPlay.setEnabled(true);
                        stopRecording();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                }
            } else {
                if (!recordUtil.isRecording()) {
                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    ivAudioPlay.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecording();
                } else {
                    ivAudioPlay.setEnabled(true);
                    stopRecording();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");

        }

    }

    /**
     * Start recording the user's voice.
     */
    private void startRecording() {
        // The engine limit is given in milliseconds from recordTime, so 10 s becomes 10000 ms.
        // startCountdown runs for recordSeconds, which comes from the same recordTime, so the ring
        // and the engine limit end at the same moment.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying == true) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();

        startRecord(CoreType.en_pred_score, sentenceData.getData().getDatas().get(0).getContent(), sentenceData.getData().getDatas().get(0).getRecordTime() * 1000);
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Stop recording.
     */
    private void stopRecording() {
        // Also called from the countdown's onFinish, so a recording that reaches its limit goes
        // through the same stop and scoring path as a tap. The scoring dialog cannot be cancelled,
        // and onAfterLaunch or onError dismisses it once the engine answers.
        scoringDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        // The progress ring goes back to empty, ready for the next attempt.
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Initialize the countdown of recording.
     */
    private void startCountdown() {
        // A timer left over from an earlier start is reused. Because cancelCountdown sets the
        // field to null, each new recording normally builds a fresh timer whose length is the
        // current recordSeconds times 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is the number of whole seconds elapsed. With recordSeconds 10 and
                    // 7400 ms left, 7400 / 1000 is 7, so the ring shows 3 out of the maximum that
                    // setupRecordProgress set.
                    ivRecord.setProgress(recordSeconds - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    // Reaching the limit stops and scores just as a tap would. The player is
                    // enabled here because recordClick's stop branch, which normally does it, is
                    // not involved.
                    stopRecording();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Stop and release the resource of the countdown.
     */
    private void cancelCountdown() {
        // Safe to call more than once. After the first call the field is null and later calls do
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Loading spinner. resetState shows it; the request's onFinish and the player's onPrepared
     * dismiss it.
     */
    private ZLoadingDialog loadingDialog;
    /**
     * Latest single-word score from the popup's recording. WORD_DIALOG_SHOW reads its overall
     * score and phones.
     */
    private WordScore wordScore;
    /**
     * Sentence score from this session's recording. Navigation clears it, and the share and answer
     * logic use it when it is non-null.
     */
    private RAScore raScore;
    /**
     * Root view of the most recently opened word popup. Handler cases look up its children there,
     * so they always act on the latest popup.
     */
    private View wordPopupView;
    /**
     * Phonetic returned for the current word. It is set to null when its request fails, and the
     * popup then leaves the phonetic line hidden.
     */
    private WordPhonetic wordPhonetic;
    private RecordUtil recordUtil;
    /**
     * Last recording returned by the engine, from either a sentence or a single-word attempt. The
     * popup's replay plays whichever was stored last.
     */
    private RecordFile recordFile = null;

    /**
     * Non-cancelable dialog that stays up while the engine scores. It is shown on stop and
     * dismissed in both engine callbacks.
     */
    private ZLoadingDialog scoringDialog;

    /**
     * Starts an engine recording of at most duration milliseconds, scored against refText. type
     * decides how the result is parsed: en_word_score feeds the word popup, and anything else
     * feeds the sentence score. Both final callbacks clear recordUtil's recording flag and
     * re-enable navigation through RECORD_EDIT_UPDATE.
     */
    private void startRecord(final CoreType type, final String refText, long duration) {
        // Counts each recording start in analytics before the engine is called.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam param = recordUtil.buildParam(type, refText);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, duration, param, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long usedTime) {

            }

            @Override
            public void onAfterLaunch(int level, JsonResult result, RecordFile recordFile) {
                // Result levels 3, 4 and 5 take the scoring path and level 1 the error path. Any
                // other level only reaches the common cleanup at the end of this callback.
                if (level != 3 && level != 4 && level != 5) {
                    if (level == 1) {
                        if (type.equals(CoreType.en_word_score)) {
                            wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                            // The error text is matched exactly. The concurrency-full case also
                            // logs an analytics event, and any other error is shown followed by a
                            // retry hint.
                            if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                            } else if (wordScore.getError().equals("NetWork abnormal")) {
                                showToast("您当前的网络不稳定，请检查网络后重新尝试");
                            } else {
                                showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        } else {
                            // Sentence errors skip the network-specific message that word errors
                            // have. Either way, RECORD_FAILED resets the recorder and the button
                            // on the handler.
                            raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                            if (raScore.getError().equals("unauthorized: record concurrency is full")) {
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                            } else {
                                showToast(raScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        }
                        uiMessage = Message.obtain(handler, RECORD_FAILED);
                        uiMessage.sendToTarget();
                    }
                } else {
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    // Counts each completed scoring result in analytics, for both word and
                    // sentence types.
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    if (type.equals(CoreType.en_word_score)) {
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore != null) {
                            RSFragment.this.recordFile = recordFile;
                            // A word result counts as usable only when the first detail has
                            // phones; otherwise a too-short toast is shown and no popup update
                            // follows. onCallError clears wordPhonetic so that a later
                            // WORD_DIALOG_SHOW hides the phonetic line, and onAfter posts
                            // WORD_DIALOG_SHOW itself.
                            if (wordScore.getResult().getDetails().get(0).getPhones() != null) {
                                ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.getVoiceByWordUrl).tag(uuid)).params("word", refText, new boolean[0])).execute(new NetCallback<WordPhonetic>(RSFragment.this) {
                                    @Override
                                    protected void onCallResponse(WordPhonetic response) {
                                        wordPhonetic = response;
                                    }

                                    @Override
                                    protected void onAfter() {
                                        uiMessage = Message.obtain(handler, WORD_DIALOG_SHOW);
                                        uiMessage.sendToTarget();
                                    }

                                    @Override
                                    protected void onCallError(int errorType, String errorMessage, Call call, Exception e) {
                                        wordPhonetic = null;
                                    }
                                });
                            } else {
                                showToast("录音时长太短，请重新录音");

                            }
                        } else {

                            showToast("评分数据异常，请重试");

                        }
                    } else {
                        raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                        if (raScore != null) {
                            RSFragment.this.recordFile = recordFile;
                            // Integer division truncates. For example, 5800 becomes 5.
                            AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(), raScore.getResult().getWavetime() / 1000);
                            // The list keeps only the latest attempt: the previous entry is
                            // dropped before this one is added and the adapter is refreshed
                            // through RECORD_LIST_UPDATE.
                            audioList.clear();
                            audioList.add(audioData);
                            Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
                            // The per-sentence word details are serialised to JSON and uploaded
                            // together with the scores and the engine's audio URL.
                            String jsonString = GsonUtil.toJson(raScore.getResult().getDetails());
                            // Uploaded scores are 90 percent of the engine's values, truncated: an
                            // overall of 87 becomes (int) 78.3 = 78. Fluency is sent as 0 when
                            // integrity is below 50, which matches what RECORD_SCORE displays.
                            int fluency = raScore.getResult().getIntegrity() < 50 ? 0 : (int) (raScore.getResult().getFluency() * 0.9);
                            UploadRecordUtil.postVoiceTest(raScore.getTokenId(), fluency, (int) (raScore.getResult().getOverall() * 0.9), (int) (raScore.getResult().getPronunciation() * 0.9), (int) (raScore.getResult().getIntegrity() * 0.9), sentenceData.getData().getDatas().get(0).getId(), raScore.getAudioUrl(), jsonString, uuid, RSFragment.this, 1);
                            // The score is shown before any tip toast. Tips only add a message and
                            // do not block the result.
                            uiMessage = Message.obtain(handler, RECORD_SCORE);
                            uiMessage.sendToTarget();
                            // The tip id chooses a toast: 10001 to 10003 report an incomplete
                            // recording, 10000 no detected voice, 10004 a quiet recording and
                            // 10005 a noisy one. Any other id shows nothing.
                            if (raScore.getResult().getInfo().getTipId()==10001||raScore.getResult().getInfo().getTipId()==10002|| raScore.getResult().getInfo().getTipId()==10003) {
                                showToast("本次录音不完整，请重新尝试录制");
                            }else if (raScore.getResult().getInfo().getTipId()==10000){
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getTipId()==10004){
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            }else if (raScore.getResult().getInfo().getTipId()==10005){
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("评分数据异常，请重试");

                        }
                    }
                }
                // Common cleanup for every level, including levels that neither branch handles.
                // Without it, the dialog would stay up and recordClick would still see a recording
                // in progress.
                scoringDialog.dismiss();
                recordUtil.setRecording(false);

                uiMessage = Message.obtain(handler, RECORD_EDIT_UPDATE);
                uiMessage.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onError(int errorNo, ErrorCode.ErrorMsg error) {
                // Error 41030 shows the same busy toast and analytics event as the
                // concurrency-full result. Other codes are only logged before the shared cleanup.
                if (errorNo == 41030) {

                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i("BaseOralActivity", "onError: " + error + errorNo);
                // Navigation comes back through the handler, just as it does after a normal
                // result.
                uiMessage = Message.obtain(handler, RECORD_EDIT_UPDATE);
                uiMessage.sendToTarget();
                recordUtil.setRecording(false);
                if (scoringDialog != null) {
                    scoringDialog.dismiss();
                }
            }

        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.75, 135 dp gives 371.25 +
     * 0.5 = 371.75, which is cast to 371.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a new full-screen popup for one word each time and keeps its root in wordPopupView.
     * The sound checkbox records the word for up to 10 s with en_word_score scoring, and the play
     * checkbox replays recordFile.
     */
    private void showWordPopup(View anchor, final String word) {
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        wordPopupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_popupwindow_style02, null);
        ImageView imageView = (ImageView) wordPopupView.findViewById(R.id.ra_word_back);
        final CheckBox checkBox = (CheckBox) wordPopupView.findViewById(R.id.imageView);
        final CheckBox checkBox1 = (CheckBox) wordPopupView.findViewById(R.id.ra_word_sound);
        TextView textView = (TextView) wordPopupView.findViewById(R.id.ra_word_tv);
        // Words shorter than 10 characters get a minimum width of 200 dp, which is 550 px at
        // density 2.75. Longer words size the view to their text.
        if (word.length() < 10) {
            textView.setMinWidth(dpToPx(getActivity(), 200));
        }
        textView.setText(word);
        popupWindow.setContentView(wordPopupView);


        // Translucent black backdrop. Focusable, so key and touch input go to the popup while it
        // is open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the back area also calls release on the shared recordUtil
                // instance.
                popupWindow.dismiss();
                recordUtil.release();


            }
        });
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a replay is running. A second tap during a word recording shows
                // the scoring dialog and stops the engine, and the result arrives in
                // onAfterLaunch. The play checkbox stays hidden until WORD_DIALOG_SHOW shows it
                // for the new score.
                if (!recordUtil.isReplaying()) {
                    if (!recordUtil.isRecording()) {
                        checkBox.setVisibility(View.INVISIBLE);
                        startRecord(CoreType.en_word_score, word, 10000L);
                    } else {
                        scoringDialog.show();
                        recordUtil.stopRecord();
                    }
                }
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a replay is running, a tap stops it and re-enables the record checkbox.
                // Otherwise the tap replays recordFile with recording disabled until
                // REPLAY_FINISHED, which both the completion and the error callbacks post.
                if (!recordUtil.isReplaying()) {
                    if (recordFile != null) {
                        checkBox1.setEnabled(false);
                        recordUtil.startReplay();
                        RecordUtil.coreService.replayStart(getActivity(), recordFile.getRecordFile(), new OnReplayListener() {
                            @Override
                            public void onBeforeReplay(long usedTime) {

                            }

                            @Override
                            public void onAfterReplay(int level) {
                                uiMessage = Message.obtain(handler, REPLAY_FINISHED);
                                uiMessage.sendToTarget();
                            }

                            @Override
                            public void onError(int errorNo, ErrorCode.ErrorMsg error) {
                                uiMessage = Message.obtain(handler, REPLAY_FINISHED);
                                uiMessage.sendToTarget();
                            }
                        });
                    } else {
                        // No recording has come back from the engine yet, so there is nothing to
                        // replay.
                        showToast("录音文件加载错误，请重新录音");

                    }
                } else {
                    recordUtil.stopReplay();
                    checkBox1.setEnabled(true);
                }
            }
        });
    }

    /**
     * Shows a full-screen share sheet with copy-link, two share targets and a back area. Every
     * action uses shareRecordId. The score text is the truncated 90 percent of a fresh raScore or,
     * when there is none, whatever rsOverall currently shows.
     */
    public void showShareWindow(View anchor, final Fragment fragment) {
        final PopupWindow popupWindow = new PopupWindow(fragment.getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View convertView = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(convertView);


        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Outside touches do not close this sheet; only the back area or a completed action
        // dismisses it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);

        ImageView testShareToWx = (ImageView) convertView.findViewById(R.id.test_share_url);
        ImageView testShareToFriends = (ImageView) convertView.findViewById(R.id.test_share_app);
        ImageView testShareLink = (ImageView) convertView.findViewById(R.id.test_share_link);
        RelativeLayout testShareBack = (RelativeLayout) convertView.findViewById(R.id.test_share_back);
        testShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The link is the share base URL with the id appended as text, so id 57 adds "57"
                // to the end.
                cmb.setText(WxShareUtil.shareUrl + shareRecordId);
                showToast("复制成功，可以发给朋友们了");

                popupWindow.dismiss();
            }
        });
        testShareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        testShareToWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareFlag is set before each share call. This target always shares the web page
                // with 2 as the scene argument.
                HttpUrl.shareFlag = 1;
                if (raScore == null) {
                    WxShareUtil.shareWeb(fragment.getActivity(), "我的RS测评结果：" + rsOverall.getText().toString(), "快来示例应用中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 2, R.drawable.rs_h5);
                } else {
                    WxShareUtil.shareWeb(fragment.getActivity(), "我的RS测评结果：" + (int) (raScore.getResult().getOverall() * 0.9), "快来示例应用中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 2, R.drawable.rs_h5);
                }
                popupWindow.dismiss();
            }
        });
        testShareToFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // With the app installed, a mini program share needs an uploaded record: while
                // shareRecordId is -1, the window stays open and shows an upload-failed toast.
                // Without the app, the web page is shared with 1 as the scene argument.
                if (WxShareUtil.isWxAppInstalled(fragment.getActivity())) {
                    if (shareRecordId == -1) {
                        showToast("数据上传失败，请重试");

                    } else {
                        if (raScore == null) {
                            WxShareUtil.shareMiniProgram(fragment, shareRecordId, "RS", "我的RS测评结果：" + rsOverall.getText().toString(), "");
                        } else {
                            WxShareUtil.shareMiniProgram(fragment, shareRecordId, "RS", "我的RS测评结果：" + (int) (raScore.getResult().getOverall() * 0.9), "");
                        }
                        popupWindow.dismiss();
                    }
                } else {
                    if (raScore == null) {
                        WxShareUtil.shareWeb(fragment.getActivity(), "我的RS测评结果：" + rsOverall.getText().toString(), "快来示例应用中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 1, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareWeb(fragment.getActivity(), "我的RS测评结果：" + (int) (raScore.getResult().getOverall() * 0.9), "快来示例应用中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 1, R.drawable.rs_h5);
                    }

                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending share reward is shown once when the fragment resumes and then cleared, unless
        // HttpUrl.totalCount is 1, in which case the value is left as it is.
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareReward != 0) {
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                HttpUrl.shareReward = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops list playback, the record countdown and the engine wrapper, deletes the recordings
        // directory, and then removes pending messages for code 11 and both one-second timer
        // chains.
        super.onDestroy();
        releaseAudio();
        cancelCountdown();

        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
        handler.removeMessages(11);
        handler.removeMessages(COUNT_DOWN_TIMER);
        handler.removeMessages(UPDATE_TEST_TIMER);
    }


    // The initial selected question ID
    private int initialId;
    /**
     * Both come from the constructor. updateProblemNum shows them as "index/total", and totalPages
     * is copied from totalCount during setup.
     */
    private int totalCount;
    private int currentIndex;
    /**
     * Compared with totalPages by the next button. It is assigned from currentIndex only in the
     * setups that use sentenceId.
     */
    private int position;
    /**
     * When true, the load callback sets up the question as soon as data arrives. When false, the
     * first setup waits for initQuestion.
     */
    private boolean isAutoNext = false;
    /**
     * Number of initQuestion calls that got past its guard. Only the value 0 matters: it makes
     * onSuccess leave the setup to initQuestion, unless isAutoNext is set.
     */
    private int loadCount = 0;
    /**
     * Set when the question request fails and cleared at the start of each resetState. Play and
     * navigation taps retry the load while it is set.
     */
    private boolean requestFailed = false;
    /**
     * True from resetState until the countdown expires or the user taps play or record.
     * UPDATE_TEST_TIMER ticks are dropped while it is true.
     */
    private boolean preparing = true;
    /**
     * Seconds shown by the elapsed timer after the prepare phase. resetState sets it back to 0.
     */
    private int elapsedSeconds = 0;
    private Message countdownMessage;
    private Message progressMessage;
    private Message uiMessage;
    /**
     * Value pushed to the record ring when a recording stops. It is always reset to 0 before use.
     */
    private int recordProgress = 0;
    /**
     * Set by the player's onError and cleared by startPlayback. While set, the play button
     * prepares the audio again instead of toggling.
     */
    private boolean playFailed = false;
    /**
     * Set to true when CARD_COMPLETE replaces the next button's action.
     */
    private boolean answerReady = false;

    /**
     * Prompt audio URL of the loaded question, or null before any response has been parsed.
     */
    public String getAudioUrl() {
        if (sentenceData != null) {
            return sentenceData.getData().getDatas().get(0).getAudio();
        }
        return null;
    }

    /**
     * Set when the prompt finishes playing. The next resume then restarts progress polling and the
     * elapsed timer.
     */
    private boolean resumePending = false;


    /**
     * Checked before reading datas index 0. Each level of the response (object, data, list) goes
     * through ValidateUtil.
     */
    private boolean hasValidData() {
        return ValidateUtil.isValid(sentenceData) && ValidateUtil.isValid(sentenceData.getData()) && ValidateUtil.isValid(sentenceData.getData().getDatas());
    }

    /**
     * Update the TextView of the problem's number.
     */
    private void updateProblemNum() {
        // With currentIndex 3 and totalCount 20 this shows "3/20".
        String num = (currentIndex) + "/" + totalCount;
        tvProblemNum.setText(num);
    }

    /**
     * Set the maximum progress of the recorder's progress button.
     */
    private void setupRecordProgress() {
        // The ring's maximum is the limit in whole seconds, the same unit the countdown's onTick
        // reports.
        ivRecord.setMaxProgress(recordSeconds);
    }

    /**
     * Start the timer with playing callback.
     */
    private void startProgressTimer() {
        // Posts the first AUDIO_TIMER message. The chain reposts every 500 ms until onCompletion
        // removes it or resetState clears the handler.
        PlayAudioListener.isPlaying = true;
        progressMessage = Message.obtain(handler, AUDIO_TIMER);
        progressMessage.sendToTarget();
    }

    /**
     * Load the assigned audio resource.
     */
    private void startPlayback(String audioUrl) {
        // Clears playFailed and asks the player to prepare the URL without starting it. onPrepared
        // sets the seek bar range and closes the loading dialog, and the countdown or the play
        // button starts playback later.
        playFailed = false;
        playerManager.prepare(audioUrl);
    }

    /**
     * Reset the progress of the audio.
     */
    private void resetProgress() {
        // tvStart shows time remaining, which at position zero is the full duration.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getDuration()));
    }


    /**
     * Stores the question id, the totals and the auto-next flag for resetState and the setup code.
     * No view work can happen here because the views are bound later in onCreateView.
     */
    public RSFragment(int initialId, int totalCount, int currentIndex, boolean isAutoNext) {
        this.initialId = initialId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.isAutoNext = isAutoNext;
    }

    /**
     * Prepare to play the audio.
     */
    protected void prepareAudio() {
        // Prepares the loaded prompt without touching playFailed, unlike startPlayback.
        playerManager.prepare(sentenceData.getData().getDatas().get(0).getAudio());
    }

    /**
     * Stop the current playback and clear the audio list.
     */
    private void releaseAudio() {
        // Nulling playIcon drops each listener's reference to its row icon before the listener
        // list is cleared. Any exception here is printed and swallowed, so callers such as
        // onDestroy and resetForNewQuestion carry on.
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            Iterator<PlayAudioListener> listenerIterator = audioAdapter.getListeners().iterator();
            while (listenerIterator.hasNext()) {
                PlayAudioListener listener = listenerIterator.next();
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
     * Reset the basic operation's state for entering a new question.
     */
    private void resetForNewQuestion() {
        // Clears everything left from the previous attempt: the countdown, the base class
        // recorder, the shared flags, the ring, the list and the recordings directory. The setups
        // call it after the new record limit is known and before the prompt is prepared.
        cancelCountdown();
        if (recorder.isRecording()) {
            recorder.stopRecording();
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        releaseAudio();
        FileUtil.deleteDir(RecordUtil.recordFilePath);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_rs;
    }

    @BindView(R.id.rs_overall)
    TextView rsOverall;
    @BindView(R.id.rs_overalll)
    LinearLayout rsOveralll;
    @BindView(R.id.rs_pron)
    TextView rsPron;
    @BindView(R.id.rs_pronl)
    LinearLayout rsPronl;
    @BindView(R.id.rs_fluel)
    LinearLayout rsFluel;
    @BindView(R.id.rs_flue)
    TextView rsFlue;

    @BindView(R.id.rs_content)
    TextView rsContent;
    @BindView(R.id.rs_share)
    TextView rsShare;
    @BindView(R.id.rs_review)
    TextView rsReview;
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Root view of the fragment, kept as the anchor for word popups opened from clickable spans.
     */
    public View popupAnchorView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @Override
    protected void initViews(View view) {
        // resetState runs last, because it shows loadingDialog and uses the views, the adapter and
        // the player callbacks set up above.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        popupAnchorView = view;

        sentenceId = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        scoringDialog = createScoringDialog();
        audioList = new ArrayList<>();
        // Set the adapter for the audio list view
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(audioAdapter);
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);


        // Ending a drag seeks the player. onProgressChanged also fires for the programmatic
        // updates from AUDIO_TIMER, so the remaining time stays current: with a duration of 12000
        // and progress 4500, formatTime receives 7500.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });
        // Player callbacks tie preparation and completion back to the seek bar, the dialogs and
        // the handler's timers.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {

            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getDuration());
                loadingDialog.dismiss();
                // AUDIO_PREPARED is delayed by 30 ms and then forwarded to the activity as message
                // 812.
                handler.sendEmptyMessageDelayed(AUDIO_PREPARED, 30L);
            }

            @Override
            public void onCompletion() {
                // On completion, progress polling stops and the bar resets, but the elapsed timer
                // keeps running. It is removed and posted again so that only one chain remains,
                // and resumePending marks that the next resume must restart polling.
                handler.removeMessages(AUDIO_TIMER);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.play_green);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                updateTimerLabel();
                handler.removeMessages(UPDATE_TEST_TIMER);
                uiMessage = Message.obtain(handler, UPDATE_TEST_TIMER);
                uiMessage.sendToTarget();
                resumePending = true;
            }

            @Override
            public void onUpdate() {
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");

                // Only sets the flag; the next tap on the play button prepares the audio again.
                playFailed = true;
            }
        });


        resetState();
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the engine is still scoring.
     */
    private ZLoadingDialog createScoringDialog() {
        ZLoadingDialog dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#1B6CBF"))
                .setHintText("正在评分中....")
                .setCancelable(false);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout and unbound in onDestroyView,
        // so bound fields must not be touched after that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // All view work triggered by timers, engine results and network callbacks is funnelled
        // through this switch on the fragment's handler.
        switch (msg.what) {
            case RECORD_LIST_UPDATE:
                audioAdapter.update(audioList);
                break;
            case AUDIO_TIMER:
                try {
                    // Errors reading the player are printed and the chain keeps going. The repost
                    // is unconditional, so only removing AUDIO_TIMER stops it.
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handler.sendEmptyMessageDelayed(AUDIO_TIMER, 500L);
                break;
            case UPDATE_TEST_TIMER:
                // The chain ends if a tick arrives while preparing is true. Otherwise it shows the
                // current count, so 65 shows formatTime(65000), and then increments and reposts.
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(UPDATE_TEST_TIMER, 1000L);
                }
                break;
            case COUNT_DOWN_TIMER:
                // With prepareTime 3, ticks show 3, 2, 1 and 0 one second apart. The fifth tick
                // sees -1 and starts playback, so the prompt begins about prepareTime + 1 seconds
                // after setup.
                if (remainingSeconds < 0) {
                    preparing = false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.setDataSource(sentenceData.getData().getDatas().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(COUNT_DOWN_TIMER);
                    uiMessage = Message.obtain(handler, UPDATE_TEST_TIMER);
                    uiMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, 1000L);
                }
                // Checked after the start branch, which has set preparing to false, so the tick
                // that starts playback writes nothing to tvSurTime.
                if (preparing) {
                    tvSurTime.setText(formatTime(remainingSeconds * 1000));
                }
                remainingSeconds--;
                break;
            case CARD_COMPLETE: {
                // Replacing the click listener overrides the navigation binding on iv_next,
                // because a view holds only one click listener. The new action reports the
                // activity's clockType, exam and elapsed time in whole seconds (95400 ms becomes
                // 95), and forwards the response body as message 811.
                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.addClockUrl).tag(uuid)).params("type", activity.clockType, new boolean[0])).params("id", activity.exam, new boolean[0])).params("time", activity.elapsedTime / 1000L, new boolean[0])).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i("BaseOralActivity", "onSuccess: " + response.body());
                                Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                            }
                        });
                    }
                });
                answerReady = true;
                break;
            }
            case RECORD_SCORE: {
                // Shows every score view that resetState hid, then fills in the fresh engine
                // result.
                rsPronl.setVisibility(View.VISIBLE);
                rsPron.setVisibility(View.VISIBLE);
                rsShare.setVisibility(View.VISIBLE);
                rsReview.setVisibility(View.VISIBLE);
                rsOveralll.setVisibility(View.VISIBLE);
                rsOverall.setVisibility(View.VISIBLE);
                rsFlue.setVisibility(View.VISIBLE);
                rsFluel.setVisibility(View.VISIBLE);
                // Integrity below 50 forces fluency to 0 with a zero-width bar, the same rule the
                // upload uses.
                if (raScore.getResult().getIntegrity() < 50) {
                    rsFlue.setText("0");
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 25)));
                } else {
                    rsFlue.setText((int) (raScore.getResult().getFluency() * 0.9) + "");
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (raScore.getResult().getFluency() * 1.5)), dpToPx(getContext(), 25)));
                }
                // Texts show 90 percent truncated, while bars are 1.5 dp per raw point: an overall
                // of 80 shows 72 with a bar 120 dp wide.
                rsOverall.setText((int) (raScore.getResult().getOverall() * 0.9) + "");
                rsPron.setText((int) (raScore.getResult().getPronunciation() * 0.9) + "");
                rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (raScore.getResult().getOverall() * 1.5)), dpToPx(getContext(), 25)));
                rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (raScore.getResult().getPronunciation() * 1.5)), dpToPx(getContext(), 25)));
                // Rebuilds the sentence word by word, so each word can carry its own colour and
                // click action.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                for (int j = 0; j < raScore.getResult().getDetails().size(); j++) {
                    RAScore.ResultBean.DetailsBean detail = raScore.getResult().getDetails().get(j);
                    for (int k = 0; k < detail.getWords().size(); k++) {
                        RAScore.ResultBean.DetailsBean.WordsBean words = detail.getWords().get(k);
                        final Spannable word = Spannable.Factory.getInstance().newSpannable(words.getText());
                        // Bands are strict: a score above scoreLevel2 gets colorLevel3 with no
                        // underline, a score above scoreLevel1 gets colorLevel2 underlined, and
                        // anything else gets colorLevel1 underlined. A score equal to a level
                        // falls into the lower band.
                        if (words.getScore() > ScoreArea.scoreLevel2) {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Word popups are refused during a recording, because the
                                    // popup starts its own engine recordings.
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(popupAnchorView, word.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");

                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                }
                            };
                            // Each word gets both a ClickableSpan and a ForegroundColorSpan of the
                            // same colour. The clickable span's updateDrawState also sets the
                            // colour and the underline.
                            word.setSpan(clickableSpan, 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (words.getScore() > ScoreArea.scoreLevel1) {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(popupAnchorView, word.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");

                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                }
                            };
                            word.setSpan(clickableSpan, 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(popupAnchorView, word.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");

                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                }
                            };
                            word.setSpan(clickableSpan, 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        stringBuilder.append(word);
                        if (k == detail.getWords().size() - 1) {
                            if (detail.getText().substring(detail.getText().length() - 1, detail.getText().length()).equals(",") ||
                                    detail.getText().substring(detail.getText().length() - 1, detail.getText().length()).equals(".") ||
                                    detail.getText().substring(detail.getText().length() - 1, detail.getText().length()).equals("?") ||
                                    detail.getText().substring(detail.getText().length() - 1, detail.getText().length()).equals("!") ||
                                    detail.getText().substring(detail.getText().length() - 1, detail.getText().length()).equals(";")) {
                                Spannable replace1 = Spannable.Factory.getInstance().newSpannable(detail.getText().substring(detail.getText().length() - 1, detail.getText().length()));
                                replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(replace1);
                            }
                        } else {
                            Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                            replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(replace1);
                        }
                    }
                }
                // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
                rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                rsContent.setText(stringBuilder);
                break;
            }
            case RECORD_EDIT_UPDATE:
                // Re-enables navigation after a scoring result or an engine error. The prompt
                // player is re-enabled separately on the stop paths.
                ivNext.setEnabled(true);
                ivLast.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            case WORD_DIALOG_SHOW: {
                // Looks the views up in the latest popup, because each showWordPopup call inflates
                // a new layout.
                TextView ra_word_yb = (TextView) wordPopupView.findViewById(R.id.ra_word_yb);
                TextView ra_word_byb = (TextView) wordPopupView.findViewById(R.id.ra_word_byb);
                TextView ra_word_content = (TextView) wordPopupView.findViewById(R.id.ra_word_content);
                TextView ra_word_wyb = (TextView) wordPopupView.findViewById(R.id.ra_word_wyb);
                TextView ra_word_score = (TextView) wordPopupView.findViewById(R.id.ra_word_score);
                TextView cl_tishi = (TextView) wordPopupView.findViewById(R.id.ra_word_cl);
                TextView cl_tishi2 = (TextView) wordPopupView.findViewById(R.id.ra_word_bcl);
                TextView ra_word_line = (TextView) wordPopupView.findViewById(R.id.ra_word_line);
                TextView word_tv = (TextView) wordPopupView.findViewById(R.id.ra_word_cl2);
                CheckBox checkBox = (CheckBox) wordPopupView.findViewById(R.id.imageView);

                cl_tishi.setVisibility(View.VISIBLE);
                word_tv.setVisibility(View.GONE);
                cl_tishi2.setVisibility(View.VISIBLE);
                ra_word_line.setVisibility(View.VISIBLE);
                // The fetched phonetic is wrapped in slashes. When the request failed,
                // wordPhonetic is null and the line keeps its inflated visibility.
                if (wordPhonetic != null) {
                    ra_word_byb.setVisibility(View.VISIBLE);
                    ra_word_byb.setText("/" + wordPhonetic.getData().getPhonetic() + "/");

                }
                ra_word_content.setVisibility(View.VISIBLE);
                ra_word_yb.setVisibility(View.VISIBLE);
                ra_word_wyb.setVisibility(View.VISIBLE);
                ra_word_score.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                // The word popup shows the engine's overall score as is, without the 90 percent
                // scaling used for sentences.
                ra_word_score.setText(wordScore.getResult().getOverall() + "");
                // Same strict bands as the word colours: above scoreLevel2 praises, above
                // scoreLevel1 asks for care, and otherwise asks for another try.
                if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel2) {
                    ra_word_content.setText("本次发音还不错,再接再厉~");
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel1) {
                    ra_word_content.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                } else {
                    ra_word_content.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }
                // stringBuilder holds all phones between slashes, and replace lists only the
                // low-scoring ones.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableStringBuilder replace = new SpannableStringBuilder();
                stringBuilder.append(Spannable.Factory.getInstance().newSpannable("/"));
                EnScoreMap enScoreMap = new EnScoreMap();
                for (int j = 0; j < wordScore.getResult().getDetails().size(); j++) {
                    WordScore.ResultBean.DetailsBean detail = wordScore.getResult().getDetails().get(j);
                    // Details without phones add nothing to either text.
                    if (detail.getPhones() == null) {
                        continue;
                    }
                    for (int k = 0; k < detail.getPhones().size(); k++) {
                        WordScore.ResultBean.DetailsBean.PhoneBean phoneBean = detail.getPhones().get(k);
                        // Each engine phone is converted to its display phonetic through
                        // EnScoreMap before it is coloured.
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getPhone()));
                        if (phoneBean.getScore() > ScoreArea.scoreLevel2) {

                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (phoneBean.getScore() > ScoreArea.scoreLevel1) {

                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // Low phones are also collected into replace in the form <x>、, and
                            // their text is painted a fixed red.
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Spannable replace1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phoneBean.getPhone()));
                            replace1.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            replace.append(Spannable.Factory.getInstance().newSpannable("<"));
                            replace.append(replace1);
                            replace.append(Spannable.Factory.getInstance().newSpannable(">、"));
                        }

                        stringBuilder.append(spannable);
                    }
                }
                // The trailing separator becomes a full stop: "<a>、<b>、" loses its final character
                // and gains ".", giving "<a>、<b>.". With no low phones, replace stays empty.
                if (replace.length() > 1) {
                    replace.delete(replace.length() - 1, replace.length());
                    replace.append(Spannable.Factory.getInstance().newSpannable("."));
                }
                stringBuilder.append(Spannable.Factory.getInstance().newSpannable("/"));

                ra_word_yb.setText(stringBuilder);
                ra_word_wyb.setText(replace);
                break;
            }
            case REPLAY_FINISHED: {
                // Clears the replaying flag and restores both checkboxes. Both the replay's
                // completion and its error callbacks post this case.
                recordUtil.setReplaying(false);
                CheckBox checkBox = (CheckBox) wordPopupView.findViewById(R.id.imageView);
                CheckBox checkBox1 = (CheckBox) wordPopupView.findViewById(R.id.ra_word_sound);
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.selector_ra_play);
                checkBox1.setEnabled(true);
                break;
            }
            case AUDIO_PREPARED:
                // Tells the activity that the prompt is prepared, using the same message 812 that
                // each load's onFinish sends.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            case RECORD_FAILED:
                // Same reset as stopRecording, minus the scoring dialog, for engine results that
                // report an error.
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0.0F);
                ivAudioPlay.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Appends to audioList without clearing it, unlike the scoring and download paths, which keep
     * a single entry.
     */
    protected void addAudio(String path, int duration) {
        AudioData audioData = new AudioData(path, duration);
        audioList.add(audioData);
        Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
    }

    /**
     * Hides all result views, zeroes both timers and clears the handler, then loads the question.
     * resetState itself sets up no question data; that happens in onSuccess or initQuestion.
     */
    protected void resetState() {
        rsFlue.setVisibility(View.INVISIBLE);
        rsFluel.setVisibility(View.INVISIBLE);
        rsContent.setVisibility(View.INVISIBLE);
        rsOverall.setVisibility(View.INVISIBLE);
        rsOveralll.setVisibility(View.INVISIBLE);
        rsPron.setVisibility(View.INVISIBLE);
        rsPronl.setVisibility(View.INVISIBLE);
        rsShare.setVisibility(View.INVISIBLE);
        rsReview.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        resetProgress();
        remainingSeconds = 0;
        elapsedSeconds = 0;
        // Removing every message stops the AUDIO_TIMER, COUNT_DOWN_TIMER and UPDATE_TEST_TIMER
        // chains at once, so a reload never leaves a tick running from the old question.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        preparing = true;
        loadingDialog.show();
        // Loads sentenceId when it is set and initialId otherwise, both with type 2. The
        // sentenceId branch also assigns position and renders saved results in one format only.
        if (sentenceId != null) {
            ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence")).tag(uuid)).params("type", 2, new boolean[0])).params("id", Integer.parseInt(sentenceId), new boolean[0])).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The parsed response replaces sentenceData even when it turns out
                            // invalid, and the error toasts in onError read its message.
                            sentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            // When isAutoNext is false and initQuestion has not run yet, this
                            // callback only stores sentenceData; initQuestion performs the same
                            // setup from it.
                            if (isAutoNext || loadCount > 0) {
                                // Setup order: totals and the record limit first, then
                                // resetForNewQuestion clears the previous question, then the
                                // prompt is prepared and the first COUNT_DOWN_TIMER tick is posted
                                // with prepareTime seconds.
                                if (hasValidData()) {
                                    totalPages = totalCount;
                                    position = currentIndex;
                                    recordSeconds = sentenceData.getData().getDatas().get(0).getRecordTime();
                                    tvRecordTime.setText(String.valueOf(recordSeconds));
                                    updateProblemNum();
                                    setupRecordProgress();
                                    resetForNewQuestion();
                                    startPlayback(sentenceData.getData().getDatas().get(0).getAudio());
                                    remainingSeconds = sentenceData.getData().getDatas().get(0).getPrepareTime();

                                    updateTimerLabel();
                                    countdownMessage = Message.obtain(handler, COUNT_DOWN_TIMER);

                                    countdownMessage.sendToTarget();
                                } else {
                                    showToast("请求失败，请稍后重试");

                                }
                                // A voiceDomain on the question holds a saved result, which is
                                // shown like a fresh score, with its words, share id and audio.
                                if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                                    // The details string is a JSON array, so it is wrapped as
                                    // {"words":[...]} to parse into RSDetailList.
                                    RSDetailList results = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", RSDetailList.class);
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                    for (int j = 0; j < results.getWords().size(); j++) {
                                        RSDetailList.WordsBeanX sentence = results.getWords().get(j);
                                        for (int k = 0; k < sentence.getWords().size(); k++) {
                                            RSDetailList.WordsBeanX.WordsBean word = sentence.getWords().get(k);
                                            final Spannable word1 = Spannable.Factory.getInstance().newSpannable(word.getText());
                                            if (word.getScore() > ScoreArea.scoreLevel2) {
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, word1.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                    }
                                                };
                                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else if (word.getScore() > ScoreArea.scoreLevel1) {
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, word1.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                    }
                                                };
                                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            } else {
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, word1.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                    }
                                                };
                                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            }
                                            stringBuilder.append(word1);
                                            if (k == sentence.getWords().size() - 1) {
                                                if (sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(",") ||
                                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(".") ||
                                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("?") ||
                                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("!") ||
                                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(";")) {
                                                    Spannable replace1 = Spannable.Factory.getInstance().newSpannable(sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()));
                                                    replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    stringBuilder.append(replace1);
                                                }
                                            } else {
                                                Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                                                replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                stringBuilder.append(replace1);
                                            }
                                        }

                                    }
                                    rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    rsContent.setText(stringBuilder);
                                    rsShare.setVisibility(View.VISIBLE);
                                    rsReview.setVisibility(View.VISIBLE);
                                    // Sharing a saved result uses its stored id, which the share
                                    // button copies when tapped.
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    rsFlue.setVisibility(View.VISIBLE);
                                    rsFluel.setVisibility(View.VISIBLE);
                                    rsOverall.setVisibility(View.VISIBLE);
                                    rsOveralll.setVisibility(View.VISIBLE);
                                    rsPron.setVisibility(View.VISIBLE);
                                    rsPronl.setVisibility(View.VISIBLE);
                                    // Saved scores are shown without scaling, with bars at 1.5 dp
                                    // per point: 80 gives 120 dp.
                                    if(voiceDomainBean.getIntegrity()<50){
                                        rsFlue.setText("0");
                                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 25)));
                                    }else {
                                        rsFlue.setText(voiceDomainBean.getFluency() + "");
                                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                                    }
                                    rsPron.setText(voiceDomainBean.getPronunciation() + "");
                                    rsOverall.setText(voiceDomainBean.getOverall() + "");
                                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getPronunciation() * 1.5)), dpToPx(getContext(), 25)));
                                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                                    // Downloads the saved recording and reads its MP3 track length
                                    // in seconds for the list entry. Any read failure is printed,
                                    // and the list keeps its previous contents.
                                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3AudioHeader mP3AudiHeader = (MP3AudioHeader) ((MP3File) AudioFileIO.read(response.body())).getAudioHeader();
                                                AudioData audioData = new AudioData(response.body().getPath(), mP3AudiHeader.getTrackLength());
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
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
                            // Marks the load as failed, so play and navigation taps retry it. The
                            // toast uses the message of the last parsed response when there is
                            // one.
                            requestFailed = true;
                            if (ValidateUtil.isValid(sentenceData)) {
                                showToast(sentenceData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");

                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error: it closes the loading dialog,
                            // sends message 812 to the activity, and clears sentenceId so the next
                            // reset loads initialId.
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            sentenceId = null;
                        }
                    });
        } else {
            ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence")).tag(uuid)).params("type", 2, new boolean[0])).params("id", initialId, new boolean[0])).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Same handling as the sentenceId branch, except that position is not
                            // assigned and saved results come in two detail formats.
                            sentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            if (isAutoNext || loadCount > 0) {
                                if (hasValidData()) {
                                    totalPages = totalCount;
                                    recordSeconds = sentenceData.getData().getDatas().get(0).getRecordTime();
                                    tvRecordTime.setText(String.valueOf(recordSeconds));
                                    updateProblemNum();
                                    setupRecordProgress();
                                    resetForNewQuestion();
                                    startPlayback(sentenceData.getData().getDatas().get(0).getAudio());
                                    remainingSeconds = sentenceData.getData().getDatas().get(0).getPrepareTime();

                                    updateTimerLabel();
                                    countdownMessage = Message.obtain(handler, COUNT_DOWN_TIMER);

                                    countdownMessage.sendToTarget();
                                } else {
                                    showToast("请求失败，请稍后重试");

                                }
                                if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                                    // A details string containing "fluency" is parsed as a flat
                                    // word list (IosRSScors) instead of the per-sentence
                                    // RSDetailList format.
                                    if (voiceDomainBean.getDetails().indexOf("fluency") != -1) {
                                        IosRSScors iosRSScors = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", IosRSScors.class);
                                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                        for (int i = 0; i < iosRSScors.getWords().size(); i++) {
                                            IosRSScors.WordsBean wordsBean = iosRSScors.getWords().get(i);
                                            // Each entry's getCharX text becomes one word. Every
                                            // word is followed by a black space and no punctuation
                                            // is added.
                                            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getCharX());
                                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                                // Aliases of the same span object, used by the click
                                                // handlers.
                                                final Spannable finalSpannable = spannable;
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, finalSpannable.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                    }
                                                };
                                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {

                                                final Spannable finalSpannable1 = spannable;
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, finalSpannable1.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                    }
                                                };
                                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            } else {
                                                final Spannable finalSpannable2 = spannable;
                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(popupAnchorView, finalSpannable2.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");

                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                    }
                                                };
                                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            }


                                            stringBuilder.append(spannable);
                                            Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                                            replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            stringBuilder.append(replace1);
                                        }
                                        rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                        rsContent.setText(stringBuilder);
                                    } else {
                                        // Per-sentence format, rendered with the same colour bands
                                        // and punctuation rule as the other branch.
                                        RSDetailList results = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", RSDetailList.class);

                                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                        for (int j = 0; j < results.getWords().size(); j++) {
                                            RSDetailList.WordsBeanX sentence = results.getWords().get(j);
                                            for (int k = 0; k < sentence.getWords().size(); k++) {
                                                RSDetailList.WordsBeanX.WordsBean word = sentence.getWords().get(k);
                                                final Spannable word1 = Spannable.Factory.getInstance().newSpannable(word.getText());
                                                if (word.getScore() > ScoreArea.scoreLevel2) {
                                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                                        @Override
                                                        public void onClick(View widget) {
                                                            if (!recordUtil.isRecording()) {
                                                                showWordPopup(popupAnchorView, word1.toString());
                                                            } else {
                                                                showToast("测评尚未结束，请稍等");

                                                            }
                                                        }

                                                        @Override
                                                        public void updateDrawState(TextPaint ds) {
                                                            super.updateDrawState(ds);
                                                            ds.setUnderlineText(false);
                                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                        }
                                                    };
                                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else if (word.getScore() > ScoreArea.scoreLevel1) {
                                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                                        @Override
                                                        public void onClick(View widget) {
                                                            if (!recordUtil.isRecording()) {
                                                                showWordPopup(popupAnchorView, word1.toString());
                                                            } else {
                                                                showToast("测评尚未结束，请稍等");

                                                            }
                                                        }

                                                        @Override
                                                        public void updateDrawState(TextPaint ds) {
                                                            super.updateDrawState(ds);
                                                            ds.setUnderlineText(true);
                                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                        }
                                                    };
                                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                } else {
                                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                                        @Override
                                                        public void onClick(View widget) {
                                                            if (!recordUtil.isRecording()) {
                                                                showWordPopup(popupAnchorView, word1.toString());
                                                            } else {
                                                                showToast("测评尚未结束，请稍等");

                                                            }
                                                        }

                                                        @Override
                                                        public void updateDrawState(TextPaint ds) {
                                                            super.updateDrawState(ds);
                                                            ds.setUnderlineText(true);
                                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                        }
                                                    };
                                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                }
                                                stringBuilder.append(word1);
                                                if (k == sentence.getWords().size() - 1) {
                                                    if (sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(",") ||
                                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(".") ||
                                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("?") ||
                                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("!") ||
                                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(";")) {
                                                        Spannable replace1 = Spannable.Factory.getInstance().newSpannable(sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()));
                                                        replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        stringBuilder.append(replace1);
                                                    }
                                                } else {
                                                    Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                                                    replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    stringBuilder.append(replace1);
                                                }
                                            }

                                        }
                                        rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                        rsContent.setText(stringBuilder);
                                    }


                                    rsShare.setVisibility(View.VISIBLE);
                                    rsReview.setVisibility(View.VISIBLE);
                                    // The stored id becomes the share id, just as in the
                                    // sentenceId branch.
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();

                                    rsFlue.setVisibility(View.VISIBLE);
                                    rsFluel.setVisibility(View.VISIBLE);
                                    rsOverall.setVisibility(View.VISIBLE);
                                    rsOveralll.setVisibility(View.VISIBLE);
                                    rsPron.setVisibility(View.VISIBLE);
                                    rsPronl.setVisibility(View.VISIBLE);
                                    // Same integrity rule as the fresh result: below 50, fluency
                                    // shows 0 with a zero-width bar.
                                    if(voiceDomainBean.getIntegrity()<50){
                                        rsFlue.setText("0");
                                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 25)));
                                    }else {
                                        rsFlue.setText(voiceDomainBean.getFluency() + "");
                                        // Bars here are score * 15 / 9 dp, so a stored 81 gives
                                        // 135 dp, the width RECORD_SCORE gives a raw 90 (90 *
                                        // 1.5).
                                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getFluency() * 15 / 9), dpToPx(getContext(), 25)));
                                    }
                                    rsPron.setText(voiceDomainBean.getPronunciation() + "");
                                    rsOverall.setText(voiceDomainBean.getOverall() + "");
                                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getPronunciation() * 15 / 9), dpToPx(getContext(), 25)));
                                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getOverall() * 15 / 9), dpToPx(getContext(), 25)));
                                    // Downloads the stored recording and replaces the list entry
                                    // with its path and its track length in seconds.
                                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3AudioHeader mP3AudiHeader = (MP3AudioHeader) ((MP3File) AudioFileIO.read(response.body())).getAudioHeader();
                                                AudioData audioData = new AudioData(response.body().getPath(), mP3AudiHeader.getTrackLength());
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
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
                            // Same failure handling as the other branch.
                            requestFailed = true;
                            if (ValidateUtil.isValid(sentenceData)) {
                                showToast(sentenceData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");

                            }
                        }

                        @Override
                        public void onFinish() {
                            // Closes the loading dialog and notifies the activity with 812. This
                            // branch has no sentenceId to clear.
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();

                        }
                    });
        }
    }

    /**
     * Set up the loaded question and show its saved answer, only on the first call.
     */
    public void initQuestion() {
        // Only the first call does anything, because loadCount is incremented at the end.
        if (loadCount == 0) {
            // Repeats onSuccess's setup for the sentenceId and initialId cases. In the sentenceId
            // case it assigns position and renders saved results only in the per-sentence format.
            if (sentenceId != null) {
                // If the response has already arrived, this performs the setup that onSuccess
                // deferred. If it has not, both blocks are skipped.
                if (hasValidData()) {
                    totalPages = totalCount;
                    position = currentIndex;
                    recordSeconds = sentenceData.getData().getDatas().get(0).getRecordTime();
                    tvRecordTime.setText(String.valueOf(recordSeconds));
                    updateProblemNum();
                    setupRecordProgress();
                    resetForNewQuestion();
                    startPlayback(sentenceData.getData().getDatas().get(0).getAudio());
                    remainingSeconds = sentenceData.getData().getDatas().get(0).getPrepareTime();
                    updateTimerLabel();
                    countdownMessage = Message.obtain(handler, COUNT_DOWN_TIMER);
                    countdownMessage.sendToTarget();
                }
                // Saved result rendering, the same as the sentenceId-branch onSuccess, including
                // bars at 1.5 dp per point.
                if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                    // The details array is wrapped as {"words":[...]} so Gson can parse it.
                    RSDetailList results = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", RSDetailList.class);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (int j = 0; j < results.getWords().size(); j++) {
                        RSDetailList.WordsBeanX sentence = results.getWords().get(j);
                        for (int k = 0; k < sentence.getWords().size(); k++) {
                            RSDetailList.WordsBeanX.WordsBean word = sentence.getWords().get(k);
                            final Spannable word1 = Spannable.Factory.getInstance().newSpannable(word.getText());
                            if (word.getScore() > ScoreArea.scoreLevel2) {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, word1.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                    }
                                };
                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (word.getScore() > ScoreArea.scoreLevel1) {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, word1.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                    }
                                };
                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, word1.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                    }
                                };
                                word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(word1);
                            if (k == sentence.getWords().size() - 1) {
                                if (sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(",") ||
                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(".") ||
                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("?") ||
                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("!") ||
                                        sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(";")) {
                                    Spannable replace1 = Spannable.Factory.getInstance().newSpannable(sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()));
                                    replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    stringBuilder.append(replace1);
                                }
                            } else {
                                Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                                replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(replace1);
                            }
                        }
                    }
                    rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                    rsContent.setText(stringBuilder);
                    rsShare.setVisibility(View.VISIBLE);
                    rsReview.setVisibility(View.VISIBLE);
                    // The stored id becomes the share id used by the copy and share actions.
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    rsFlue.setVisibility(View.VISIBLE);
                    rsFluel.setVisibility(View.VISIBLE);
                    rsOverall.setVisibility(View.VISIBLE);
                    rsOveralll.setVisibility(View.VISIBLE);
                    rsPron.setVisibility(View.VISIBLE);
                    rsPronl.setVisibility(View.VISIBLE);
                    // Below 50 integrity, fluency shows 0 with a zero-width bar.
                    if (voiceDomainBean.getIntegrity() < 50) {
                        rsFlue.setText("0");
                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 25)));
                    } else {
                        rsFlue.setText(voiceDomainBean.getFluency() + "");
                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                    }
                    rsPron.setText(voiceDomainBean.getPronunciation() + "");
                    rsOverall.setText(voiceDomainBean.getOverall() + "");
                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getPronunciation() * 1.5)), dpToPx(getContext(), 25)));
                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                    // The saved audio replaces the list entry once it has downloaded. A file that
                    // cannot be read is logged and left out.
                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3AudioHeader mP3AudiHeader = (MP3AudioHeader) ((MP3File) AudioFileIO.read(response.body())).getAudioHeader();
                                AudioData audioData = new AudioData(response.body().getPath(), mP3AudiHeader.getTrackLength());
                                audioList.clear();
                                audioList.add(audioData);
                                Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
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
                // The initialId case leaves position as it is and sets up everything else in the
                // same order as onSuccess.
                if (hasValidData()) {
                    totalPages = totalCount;
                    recordSeconds = sentenceData.getData().getDatas().get(0).getRecordTime();
                    tvRecordTime.setText(String.valueOf(recordSeconds));
                    updateProblemNum();
                    setupRecordProgress();
                    resetForNewQuestion();
                    startPlayback(sentenceData.getData().getDatas().get(0).getAudio());
                    remainingSeconds = sentenceData.getData().getDatas().get(0).getPrepareTime();
                    updateTimerLabel();
                    countdownMessage = Message.obtain(handler, COUNT_DOWN_TIMER);
                    countdownMessage.sendToTarget();
                }
                if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                    // A details string containing "fluency" selects the flat IosRSScors format, in
                    // which each word is followed by one space.
                    if (voiceDomainBean.getDetails().indexOf("fluency") != -1) {
                        IosRSScors iosRSScors = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", IosRSScors.class);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        for (int i = 0; i < iosRSScors.getWords().size(); i++) {
                            IosRSScors.WordsBean wordsBean = iosRSScors.getWords().get(i);
                            // The click handlers capture this span directly to open the word
                            // popup.
                            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getCharX());
                            if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                    }
                                };
                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                    }
                                };
                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            showWordPopup(popupAnchorView, spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                    }
                                };
                                spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannable);
                            Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                            replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(replace1);
                        }
                        rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                        rsContent.setText(stringBuilder);
                    } else {
                        // Per-sentence format, with the last word followed by a closing , . ? ! or
                        // ; taken from the sentence text.
                        RSDetailList results = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetails() + "}", RSDetailList.class);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        for (int j = 0; j < results.getWords().size(); j++) {
                            RSDetailList.WordsBeanX sentence = results.getWords().get(j);
                            for (int k = 0; k < sentence.getWords().size(); k++) {
                                RSDetailList.WordsBeanX.WordsBean word = sentence.getWords().get(k);
                                final Spannable word1 = Spannable.Factory.getInstance().newSpannable(word.getText());
                                if (word.getScore() > ScoreArea.scoreLevel2) {
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (!recordUtil.isRecording()) {
                                                showWordPopup(popupAnchorView, word1.toString());
                                            } else {
                                                showToast("测评尚未结束，请稍等");
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                        }
                                    };
                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else if (word.getScore() > ScoreArea.scoreLevel1) {
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (!recordUtil.isRecording()) {
                                                showWordPopup(popupAnchorView, word1.toString());
                                            } else {
                                                showToast("测评尚未结束，请稍等");
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(true);
                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                        }
                                    };
                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (!recordUtil.isRecording()) {
                                                showWordPopup(popupAnchorView, word1.toString());
                                            } else {
                                                showToast("测评尚未结束，请稍等");
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(true);
                                            ds.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                        }
                                    };
                                    word1.setSpan(clickableSpan, 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    word1.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, word1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                stringBuilder.append(word1);
                                if (k == sentence.getWords().size() - 1) {
                                    if (sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(",") ||
                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(".") ||
                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("?") ||
                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals("!") ||
                                            sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()).equals(";")) {
                                        Spannable replace1 = Spannable.Factory.getInstance().newSpannable(sentence.getText().substring(sentence.getText().length() - 1, sentence.getText().length()));
                                        replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        stringBuilder.append(replace1);
                                    }
                                } else {
                                    Spannable replace1 = Spannable.Factory.getInstance().newSpannable(" ");
                                    replace1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, replace1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    stringBuilder.append(replace1);
                                }
                            }
                        }
                        rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                        rsContent.setText(stringBuilder);
                    }
                    rsShare.setVisibility(View.VISIBLE);
                    rsReview.setVisibility(View.VISIBLE);
                    // Sharing then refers to the saved record's id.
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    rsFlue.setVisibility(View.VISIBLE);
                    rsFluel.setVisibility(View.VISIBLE);
                    rsOverall.setVisibility(View.VISIBLE);
                    rsOveralll.setVisibility(View.VISIBLE);
                    rsPron.setVisibility(View.VISIBLE);
                    rsPronl.setVisibility(View.VISIBLE);
                    if (voiceDomainBean.getIntegrity() < 50) {
                        rsFlue.setText("0");
                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 25)));
                    } else {
                        rsFlue.setText(voiceDomainBean.getFluency() + "");
                        // 15 / 9 dp per point: a stored 72 gives 120 dp.
                        rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getFluency() * 15 / 9), dpToPx(getContext(), 25)));
                    }
                    rsPron.setText(voiceDomainBean.getPronunciation() + "");
                    rsOverall.setText(voiceDomainBean.getOverall() + "");
                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getPronunciation() * 15 / 9), dpToPx(getContext(), 25)));
                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), voiceDomainBean.getOverall() * 15 / 9), dpToPx(getContext(), 25)));
                    // Replaces the list entry with the downloaded saved audio and its track length
                    // in seconds.
                    OkGo.<File>get(voiceDomainBean.getAudioUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3AudioHeader mP3AudiHeader = (MP3AudioHeader) ((MP3File) AudioFileIO.read(response.body())).getAudioHeader();
                                AudioData audioData = new AudioData(response.body().getPath(), mP3AudiHeader.getTrackLength());
                                audioList.clear();
                                audioList.add(audioData);
                                Message.obtain(handler, RECORD_LIST_UPDATE).sendToTarget();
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
            // Incremented even when nothing above ran because the data had not arrived yet. The
            // pending onSuccess then sees loadCount > 0 and performs the setup itself.
            loadCount++;
        }
    }
}
