/*
 * Runs one retell-lecture question: it fetches the lecture from the server, counts down a prepare
 * time, plays the source audio, then records the learner through the scoring engine and shows,
 * uploads and shares the score. All timers and cross-thread UI updates go through the base class's
 * handler as numbered messages that onHandleMessage dispatches. Loading starts in initViews
 * through reloadLecture. The per-question setup runs in the response callback when loadOnCreate is
 * set or loadOnce has already run; otherwise loadOnce runs it later from the stored response.
 * Playback and recording state is shared with the audio list through static flags on
 * PlayAudioListener, and the share id through UploadRecordUtil.shareId.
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
import com.lanvatia.cube.pattern.LmText;
import com.lanvatia.cube.pattern.RefText;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.RetellLectureData;
import com.torbebex.client.entity.scores.DIScore;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralAudioFragment;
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
 * The fragment receives its question position through a constructor with arguments, so this
 * annotation keeps lint from flagging it as an invalid fragment.
 */
@SuppressLint("ValidFragment")
public class RLFragment extends BaseOralAudioFragment {
    /**
     * Fluency score text; it and the overall text, the two bars, review and share are hidden on
     * reload and shown once a score exists.
     */
    @BindView(R.id.rl_flue)
    TextView rlFlue;
    @BindView(R.id.rl_overall)
    TextView rlOverall;
    @BindView(R.id.rl_review)
    TextView rlReview;
    @BindView(R.id.rl_share)
    TextView rlShare;
    /**
     * Bar whose width in dp is set in proportion to the overall score.
     */
    @BindView(R.id.rl_overall_l)
    LinearLayout rlOverallL;
    /**
     * Bar whose width in dp is set in proportion to the fluency score.
     */
    @BindView(R.id.rl_fluel)
    LinearLayout rlFluel;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    /**
     * Record button; its progress runs from 0 to durationSeconds, one step per countdown tick.
     */
    @BindView(R.id.iv_record)
    FabButton ivRecord;


    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Lists the recordings held in audioDataList, either the learner's new take or the earlier one
     * downloaded from the server.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shows the allowed recording length in seconds, taken from the lecture's record time.
     */
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;

    /**
     * Shows the remaining playback time of the source audio, duration minus current position.
     */
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Shows the prepare countdown while inPrepare is true and the elapsed-time counter afterwards;
     * updateTimerLabel sets its colour to match.
     */
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;


    /**
     * Backs rvList; its listener list is emptied in clearAudio.
     */
    private AudioAdapter audioAdapter;
    /**
     * Kept at 0 and pushed to the record button whenever recording stops or state is reset.
     */
    private int recordProgress = 0;

    /**
     * 音频是否播放出错
     */
    private boolean playError = false;
    /**
     * Never holds more than the one recording that the list shows at a time, except through
     * addAudioData, which appends; each new score or download clears it first.
     */
    private List<AudioData> audioDataList;
    /**
     * Parsed server response; callers read element 0 of getData().getDatas() for the audio url,
     * texts, timings and any earlier result.
     */
    private RetellLectureData lectureData;
    /**
     * Allowed recording length in seconds; sizes both the record button's progress range and the
     * countdown.
     */
    private int durationSeconds;
    private RecordUtil recordUtil;
    /**
     * Set when the request fails or returns unusable data; while it holds, play, previous and next
     * taps call reloadLecture again instead of acting.
     */
    private boolean loadFailed = false;
    /**
     * Created fresh in startCountDown after cancelCountDown has cleared it, so each recording
     * counts down from the current durationSeconds.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Non-cancelable scoring dialog shown on stop and dismissed by the engine callbacks.
     */
    private ZLoadingDialog loadingDialog;
    /**
     * When not null, reloadLecture requests the lecture by this text parsed as an int instead of
     * lectureId; the record-id request clears it again when it finishes.
     */
    private String recordIdText;
    private View layoutView;

    /**
     * Shown while the lecture loads; dismissed when the request finishes or the player reports it
     * is prepared.
     */
    private ZLoadingDialog progressDialog;
    /**
     * Seconds left in the prepare phase; message 13 decrements it once per second and starts
     * playback when it drops below zero.
     */
    private int prepareSeconds = 0;
    /**
     * Seconds counted by message 12 after the prepare phase; it is reset only by reloadLecture, so
     * the count runs on across playback completion.
     */
    private int elapsedSeconds = 0;

    private Message prepareMessage;
    private Message timerMessage;
    private Message progressMessage;

    /**
     * True from each reload until playback starts or the user records; decides whether tvSurTime
     * shows the prepare or the elapsed count.
     */
    private boolean inPrepare = true;

    /**
     * Latest engine result; set in onAfterLaunch, read by message 691 and the share buttons, and
     * nulled after an engine error so sharing falls back to the displayed text.
     */
    private DIScore scoreResult = null;
    Unbinder unbinder;

    /**
     * Snapshot of UploadRecordUtil.shareId taken when the share button is tapped; -1 blocks the
     * app share path.
     */
    private int shareRecordId;
    /**
     * 网络数据加载次数，只加载一次
     * {@link #loadOnce()}
     */
    private int loadCount = 0;
    private int lectureId;//当前lecture的id
    private int totalCount;//本场考试总共题量
    private int currentIndex;//当前在第几题
    /**
     * Upper bound for the next button: next posts to the activity only while questionIndex is
     * below it.
     */
    private int questionCount;
    private int questionIndex;
    /**
     * When true, the lecture response runs the full question setup at once; when false it waits
     * until loadOnce has run.
     */
    private boolean loadOnCreate = false;


    /**
     * Only stores the position and load mode; views do not exist yet, so all loading happens later
     * in initViews.
     */
    public RLFragment(int lectureId, int totalCount, int currentIndex, boolean loadOnCreate) {
        this.lectureId = lectureId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.loadOnCreate = loadOnCreate;
    }


    /**
     * The base calls this on the first resume, while the lecture is usually still loading: its
     * audio is prepared here only when it is already there (loadOnce and the load prepare it too).
     */
    @Override
    protected void loadData() {
        if (lectureData != null) {
            playerManager.prepare(lectureData.getData().getDatas().get(0).getAudioUrl());
        }
        // Called after the conditional prepare so the base class's own loading still runs.
        super.loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_rl;
    }


    @Override
    protected void onHandleMessage(Message msg) {

        // Codes 2, 12 and 13 are self-rescheduling loops (every 500 ms or every second); the
        // others are one-shot UI updates posted from network, player or engine callbacks.
        switch (msg.what) {

            // Playback progress loop: moves the seek bar to the player position and shows the time
            // left; it reschedules itself every 500 ms until onCompletion or a reload removes it.
            case 2:
                // Player reads may throw when the player is not in a playable state; the error is
                // printed and the loop keeps going.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Refreshes the list after audioDataList changed, so adapter updates always happen on
            // the handler's thread.
            case 1:
                audioAdapter.update(audioDataList);
                break;

            // Elapsed-time loop: stops rescheduling as soon as inPrepare is true again, as it is
            // after reloadLecture.
            case 12:
                if (!inPrepare) {
                    // Example: with elapsedSeconds at 5 this shows 5,000 ms, then counts on to 6 a
                    // second later.
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;

            // Prepare countdown. With prepareSeconds at 3 the label shows 3, 2, 1 and 0 a second
            // apart; on the next tick the value is -1, so playback starts and the elapsed loop
            // takes over.
            case 13:
                if (prepareSeconds < 0) {
                    inPrepare = false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    // The same start sequence runs when the user taps play during the prepare
                    // phase; both paths remove message 13 so the countdown cannot restart
                    // playback.
                    playerManager.setDataSource(lectureData.getData().getDatas().get(0).getAudioUrl(), true);
                    playerManager.start();
                    PlayAudioListener.isPlaying = true;
                    startProgressTimer();
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Checked after the start branch, so the tick that starts playback does not
                // overwrite the label with a negative count.
                if (inPrepare) {
                    tvSurTime.setText(formatTime(prepareSeconds * 1000));
                }
                prepareSeconds--;
                break;
            // Resets the record button after an engine error in state 1: stops the recorder and
            // countdown and lets the user play again.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                ivAudioPlay.setEnabled(true);
                break;
            // Re-enables previous, next and the question counter, which recordClick disabled when
            // recording began.
            case 690:
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            // Shows the scores from scoreResult; this message is queued from onAfterLaunch before
            // that method adjusts the scores, and reads the same object.
            case 691:
                rlShare.setVisibility(View.VISIBLE);
                rlReview.setVisibility(View.VISIBLE);

                rlFlue.setVisibility(View.VISIBLE);
                rlOverall.setVisibility(View.VISIBLE);
                rlOverallL.setVisibility(View.VISIBLE);
                rlFluel.setVisibility(View.VISIBLE);
                // An overall at or below 10 is shown as 10 with a fixed 15 by 25 dp bar.
                if (scoreResult.getResult().getOverall() <= 10) {
                    rlOverall.setText("10");
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 15), dpToPx(getContext(), 25)));

                    // A fluency of exactly 10 is also shown as 10 with the fixed small bar.
                    if (scoreResult.getResult().getDetails().getFluency().getScore() == 10) {
                        rlFlue.setText("10");
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 15), dpToPx(getContext(), 25)));

                    } else {
                        // Fluency is scaled by the overall: fluency 4 with overall 50 gives 4
                        // times 50 over 4 times 0.9, which is 45, and a bar 4 times 50 over 4
                        // times 1.5, which is 75 dp wide.
                        rlFlue.setText((int) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 0.9) + "");
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 1.5)), dpToPx(getContext(), 25)));

                    }
                } else {
                    if (scoreResult.getResult().getDetails().getFluency().getScore() == 10) {
                        // Overall is shown at 0.9 of its value with a bar of 1.5 dp per point:
                        // overall 50 shows 45 with a 75 dp bar.
                        rlOverall.setText((int) (scoreResult.getResult().getOverall() * 0.9) + "");
                        rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getOverall() * 1.5)), dpToPx(getContext(), 25)));

                        rlFlue.setText("10");
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 15), dpToPx(getContext(), 25)));

                    } else {
                        rlFlue.setText((int) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 0.9) + "");
                        rlOverall.setText((int) (scoreResult.getResult().getOverall() * 0.9) + "");
                        rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getOverall() * 1.5)), dpToPx(getContext(), 25)));
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 1.5)), dpToPx(getContext(), 25)));

                    }

                }

                break;
            // Forwards readiness to the hosting activity as its message 812; the player's
            // onPrepared posts this 30 ms after preparing.
            case 821:
                // The cast means the fragment must be hosted by ClockQuestionActivity; other hosts
                // throw here.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            // Turns the next button into a completion button whose tap reports the check-in to the
            // server.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the activity's clock type, exam and elapsed time in whole seconds
                        // (elapsedTime 65,400 ms becomes 65), tagged with uuid; the reply body
                        // goes back to the activity as message 811.
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(uuid)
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
            default:
                break;
        }
    }

    /**
     * Appends rather than replaces, then refreshes the list through message 1.
     */
    protected void addAudioData(String path, int duration) {
        AudioData audioData = new AudioData(path, duration);
        audioDataList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Resets playback and timer state, then fetches the lecture; every entry into the question,
     * retries included, goes through here.
     */
    protected void reloadLecture() {

        rlFlue.setVisibility(View.INVISIBLE);
        rlFluel.setVisibility(View.INVISIBLE);
        rlShare.setVisibility(View.INVISIBLE);
        rlReview.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        resetProgress();
        prepareSeconds = 0;
        elapsedSeconds = 0;
        // Clears every pending message on the handler, which stops the progress, prepare and
        // elapsed loops before new ones are started.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        inPrepare = true;
        // Dismissed in onFinish after any outcome, or earlier by the player's onPrepared.
        progressDialog.show();
        if (recordIdText != null) {
            // Record-id path: the id comes from recordIdText parsed as an int, which throws
            // NumberFormatException if the text is not a number.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(recordIdText))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            lectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            // When loadOnCreate is false and loadOnce has not run yet, the
                            // response is only stored, and loadOnce performs the setup later.
                            if (loadOnCreate || loadCount > 0) {
                                // Setup order matters: resetState clears the previous recording
                                // before playAudio prepares the new source, and prepareSeconds
                                // must be set before message 13 starts the countdown.
                                if (hasValidData()) {
                                    questionCount = totalCount;
                                    // Only this path copies currentIndex into questionIndex, which
                                    // the next button compares with questionCount.
                                    questionIndex = currentIndex;
                                    durationSeconds = lectureData.getData().getDatas().get(0).getRecordTime();
                                    tvRecordTime.setText(String.valueOf(durationSeconds));

                                    showProblemNum();
                                    initRecordProgress();
                                    resetState();

                                    playAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                                    prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareTime();
                                    updateTimerLabel();
                                    prepareMessage = Message.obtain(handler, 13);
                                    prepareMessage.sendToTarget();

                                } else {
                                    loadFailed = true;


                                    // A parsed response with unusable data shows the server's own
                                    // message; an unparsable body shows a generic retry message.
                                    if (ValidateUtil.isValid(lectureData)) {
                                        showToast(lectureData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                // A voice domain holds an earlier scored attempt; its scores are
                                // shown and its recording is downloaded into the list.
                                if (hasValidData() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceData = lectureData.getData().getDatas().get(0).getVoiceDomain();
                                    rlShare.setVisibility(View.VISIBLE);
                                    rlReview.setVisibility(View.VISIBLE);

                                    rlFlue.setVisibility(View.VISIBLE);
                                    rlFluel.setVisibility(View.VISIBLE);

                                    rlFlue.setText(voiceData.getFluency() + "");
                                    rlOverall.setText(voiceData.getOverall() + "");
                                    // Earlier scores are drawn at 1.5 dp per point without the 0.9
                                    // scaling used for new results: fluency 60 gives a 90 dp bar.
                                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getOverall() * 1.5)), dpToPx(getContext(), 25)));

                                    //分享id
                                    UploadRecordUtil.shareId = voiceData.getShareId();
                                    // Downloads the earlier recording; the track length read from
                                    // its MP3 header becomes the list item's duration, and any
                                    // read or tag error only prints, leaving the list as it was.
                                    OkGo.<File>get(voiceData.getVoiceUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader header = (MP3AudioHeader) f.getAudioHeader();
                                                AudioData audioData = new AudioData(response.body().getPath(), header.getTrackLength());
                                                audioDataList.clear();
                                                audioDataList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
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
                            // Network failure: marks the load as failed so the next play, previous
                            // or next tap retries.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success or error, so the dialog always closes and the
                            // activity is always told the load attempt ended.
                            progressDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            // Cleared after the first record-id request, so later reloads use
                            // lectureId.
                            recordIdText = null;
                        }
                    });
        } else {
            // Lecture-id path: identical to the branch above except that it sends lectureId,
            // leaves questionIndex unchanged and keeps recordIdText.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", lectureId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            lectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            // When loadOnCreate is false and loadOnce has not run yet, the
                            // response is only stored, and loadOnce performs the setup later.
                            if (loadOnCreate || loadCount > 0) {
                                if (hasValidData()) {
                                    questionCount = totalCount;
                                    durationSeconds = lectureData.getData().getDatas().get(0).getRecordTime();
                                    tvRecordTime.setText(String.valueOf(durationSeconds));

                                    showProblemNum();
                                    initRecordProgress();
                                    resetState();

                                    playAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                                    prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareTime();
                                    updateTimerLabel();
                                    prepareMessage = Message.obtain(handler, 13);
                                    prepareMessage.sendToTarget();

                                } else {
                                    loadFailed = true;

                                    if (ValidateUtil.isValid(lectureData)) {
                                        showToast(lectureData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                if (hasValidData() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceData = lectureData.getData().getDatas().get(0).getVoiceDomain();
                                    rlShare.setVisibility(View.VISIBLE);
                                    rlReview.setVisibility(View.VISIBLE);

                                    rlFlue.setVisibility(View.VISIBLE);
                                    rlFluel.setVisibility(View.VISIBLE);

                                    rlFlue.setText(voiceData.getFluency() + "");
                                    rlOverall.setText(voiceData.getOverall() + "");
                                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getOverall() * 1.5)), dpToPx(getContext(), 25)));

                                    //分享id
                                    UploadRecordUtil.shareId = voiceData.getShareId();
                                    // Same download and header read as in the record-id path; a
                                    // failure only prints and leaves the list unchanged.
                                    OkGo.<File>get(voiceData.getVoiceUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                MP3AudioHeader header = (MP3AudioHeader) f.getAudioHeader();
                                                AudioData audioData = new AudioData(response.body().getPath(), header.getTrackLength());
                                                audioDataList.clear();
                                                audioDataList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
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
                            // Same failure handling as the record-id path.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Closes the dialog and tells the activity the load ended; this path
                            // does not reset recordIdText.
                            progressDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();

                        }
                    });
        }
    }

    /**
     * init views except listeners which have been binded by Butterknife
     *
     * @param v v
     */
    @Override
    protected void initViews(View v) {
        // The progress dialog must exist before reloadLecture, which shows it at the end of this
        // method.
        progressDialog = ShowPopWinowUtil.initDialog(this);
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_rl, null);
        recordIdText = null;
        // Shared recorder instance; released in onDestroy.
        recordUtil = RecordUtil.getInstance(getActivity());
        // The scoring dialog is built once here and reused for every recording.
        loadingDialog = createDialog();
        audioDataList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(audioAdapter);

        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);

        // Dragging only updates the remaining-time label; the player seeks once, when the drag
        // ends.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });

        // Player callbacks drive the UI: preparing sets the seek range, completion resets the play
        // state and keeps the elapsed timer running.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The seek bar range is the duration in the player's units, matching the positions
                // written by message 2 and passed to seekTo.
                sbProgress.setMax(playerManager.getDuration());
                progressDialog.dismiss();
                handler.sendEmptyMessageDelayed(821, 30);
            }

            @Override
            public void onCompletion() {
                // Stops the progress loop before the bar is reset to 0, so it is not moved again.
                handler.removeMessages(2);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                updateTimerLabel();
                // Removing pending 12 messages first keeps a single elapsed-time loop running when
                // a new one is started.
                handler.removeMessages(12);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();


            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play tap prepare the audio again rather than resume.
                playError = true;
            }
        });
        // Starts loading as soon as the views and callbacks are in place.
        reloadLecture();
    }


    /**
     * Only prepares; playback starts later when the prepare countdown ends or the user taps play.
     */
    private void playAudio(String url) {
        playError = false;
        playerManager.prepare(url);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        // Shows the full duration of whatever the player currently holds as the remaining time.
        tvStart.setText(formatTime(playerManager.getDuration()));
    }

    private boolean hasValidData() {
        // All three levels must pass ValidateUtil, since callers go on to read the first entry of
        // the data list.
        return ValidateUtil.isValid(lectureData)
                && ValidateUtil.isValid(lectureData.getData())
                && ValidateUtil.isValid(lectureData.getData()
                .getDatas());
    }

    private void showProblemNum() {
        // Example: question 3 of 20 reads "3/20".
        String problemText = currentIndex + "/" + totalCount;
        tvProblemNum.setText(problemText);
    }

    /**
     * 初始化录音进度数据
     */
    private void initRecordProgress() {
        //按duration设置时间更改progress的最大时间
        ivRecord.setMaxProgress(durationSeconds);
    }

    /**
     * Sets the shared playing flag and starts the 500 ms progress loop, message 2.
     */
    private void startProgressTimer() {
        PlayAudioListener.isPlaying = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    @OnClick({R.id.iv_answer, R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.rl_review, R.id.rl_share})
    public void onViewClicked(View view) {
        // Play, previous and next share one rule: while loadFailed is set they call reloadLecture
        // instead of acting.
        switch (view.getId()) {
            case R.id.iv_answer:
                // With a failed load there is no answer to show, so the tap does nothing.
                if (loadFailed) {
                } else {
                    if (playerManager.isPlaying()) {
                        //删除进度更新
                        PlayAudioListener.isPlaying = false;
                        //停止播放
                        playerManager.pause();
                        //换成开始播放
                        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                    }
                    // Pauses the source audio first so it is not heard behind the answer screen.
                    AnswerActivity.start(this, lectureData.getData().getDatas().get(0).getAnswer());
                }
                break;

            case R.id.iv_audio_play:
                // Stops any recording playing from the list, so only one audio source plays.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stopPlayback();
                }
                if (loadFailed) {
                    reloadLecture();
                } else {
                    // After a player error the url is prepared again; without usable data the
                    // whole lecture is reloaded.
                    if (playError) {
                        if (hasValidData()) {
                            playAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                        } else {
                            reloadLecture();
                        }
                    } else {
                        // A tap during the prepare phase skips the rest of the countdown and
                        // starts playback at once, with the same steps message 13 runs when it
                        // ends.
                        if (inPrepare) {
                            inPrepare = false;
                            updateTimerLabel();
                            ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            playerManager.setDataSource(lectureData.getData().getDatas().get(0).getAudioUrl(), true);
                            playerManager.start();
                            PlayAudioListener.isPlaying = true;
                            startProgressTimer();
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();

                        } else {
                            // Outside the prepare phase the button toggles between pause and
                            // resume of the source audio.
                            if (playerManager.isPlaying()) {
                                //删除进度更新
                                PlayAudioListener.isPlaying = false;
                                //停止播放
                                playerManager.pause();
                                //换成开始播放
                                ivAudioPlay.setImageResource(R.drawable.icon_small_play);

                            } else {
                                PlayAudioListener.isPlaying = true;
                                playerManager.resume();
                                ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            }
                        }
                    }
                }

                break;

            case R.id.iv_last:
                if (loadFailed) {
                    reloadLecture();
                } else {
                    // Question numbers start at 1, so the first question has no previous one; the
                    // activity moves back on its message 322.
                    if (currentIndex > 1) {
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                    } else {
                        showToast("当前是第一题");
                    }

                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    reloadLecture();
                } else {
                    // The activity moves forward on its message 233 only while questionIndex is
                    // below questionCount.
                    if (questionIndex < questionCount) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                }
                break;
            case R.id.rl_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.rl_share:
                // Takes the share id from the latest upload or earlier result at tap time.
                shareRecordId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            default:
                break;

        }

    }

    /**
     * Blue "Prepare:" during the prepare countdown, green "Timer:" once the elapsed count runs.
     */
    private void updateTimerLabel() {
        if (inPrepare) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * Toggles recording: the first tap starts it, a second tap while recording stops it and hands
     * the take to scoring.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // Pauses the source audio so it is not captured in the recording.
        if (playerManager.isPlaying()) {
            //删除进度更新
            PlayAudioListener.isPlaying = false;
            //停止播放
            playerManager.pause();
            //换成开始播放
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }

        // Recording ends the prepare phase: the countdown stops and the elapsed timer starts, as
        // when playback starts.
        if (inPrepare) {
            inPrepare = false;
            updateTimerLabel();
            handler.removeMessages(13);
            timerMessage = Message.obtain(handler, 12);
            timerMessage.sendToTarget();

        }


        // Without a ready engine nothing is recorded and only a toast is shown.
        if (recordUtil.isEngineReady()) {

            // When HttpUrl.totalCount is 0, recording also needs a non-zero HttpUrl.unreadCount;
            // with 0 a popup is shown instead.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    if (!recordUtil.isRecording()) {
                        // Play, previous, next and the counter stay disabled while recording; play
                        // comes back on stop and the others with message 690 after scoring.
                        ivAudioPlay.setEnabled(false);

                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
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
                // With any other HttpUrl.totalCount, recording starts or stops without the
                // unreadCount check.
                if (!recordUtil.isRecording()) {
                    ivAudioPlay.setEnabled(false);

                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);

                    startRecording();
                } else {
                    ivAudioPlay.setEnabled(true);

                    stopRecording();
                }
            }
        }
        else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * Builds a reference of the lecture's three texts and starts the engine for the lecture's
     * record time.
     */
    private void startRecording() {
        // Stops any list playback so it is not recorded.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        //倒计时
        startCountDown();
        //创建句子
        RefText sentence = new RefText();
        //创建句子列表
        List<LmText> sentences = new ArrayList<>();
        //创建能拼接的句子
        LmText sentence1 = new LmText();
        sentence1.setAnswer("1");
        LmText sentence2 = new LmText();
        sentence2.setAnswer("1");
        LmText sentence3 = new LmText();
        sentence3.setAnswer("1");

        // Reads texts 0 to 2, so the lecture must carry at least three texts, or get throws.
        sentence1.setText(lectureData.getData().getDatas().get(0).getTexts().get(0));
        sentence2.setText(lectureData.getData().getDatas().get(0).getTexts().get(1));
        sentence3.setText(lectureData.getData().getDatas().get(0).getTexts().get(2));


        sentences.add(sentence1);
        sentences.add(sentence2);
        sentences.add(sentence3);
        //设置句子列表
        sentence.setLmTextList(sentences);

        //开始录音
        launchRecord(CoreType.en_oesy_exam, sentence, lectureData.getData().getDatas().get(0).getRecordTime() * 1000);
        //更改进度样式和文字
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Ends a recording started by startRecording; the engine then delivers its result through
     * onAfterLaunch or onError.
     */
    private void stopRecording() {
        // Stays up until onAfterLaunch or onError dismisses it.
        loadingDialog.show();
        //更改停止进度更新
        PlayAudioListener.isRecording = false;
        //取消倒计时
        cancelCountDown();
        //停止录音
        recordUtil.stopRecord();
        //更改进度样式和文字
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        //设置进度初始化
        recordProgress = 0;
        //设置进度
        ivRecord.setProgress(recordProgress);
    }


    /**
     * Returns the question to its not-recorded state: recorder, flags, button, list and the local
     * recording directory.
     */
    private void resetState() {
        //取消倒计时
        cancelCountDown();
        //停止录音
        if (recorder.isRecording()) {
            recorder.stopRecording();
        }
        //更改停止进度更新
        PlayAudioListener.isPlaying = false;
        //更改停止进度更新
        PlayAudioListener.isRecording = false;
        //更改进度样式和文字
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        //设置进度初始化
        recordProgress = 0;
        //设置进度
        ivRecord.setProgress(recordProgress);
        //清空播放的音频
        clearAudio();
        //删除本地音频
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    /**
     * Stops list playback and drops every view reference held by the adapter's listeners before
     * clearing the data; any exception is only printed.
     */
    private void clearAudio() {
        try {
            //停止音乐播放
            if (PlayAudioListener.currentListener != null) {
                // Nulled after stopping, so later callers that check currentListener find nothing
                // playing.
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }

            //释放监听持有的引用
            for (PlayAudioListener playAudioListener : audioAdapter.getListeners()) {
                playAudioListener.playIcon = null;
            }
            //清空更新的监听集合
            audioAdapter.getListeners().clear();
            //清空上一次的数据
            audioDataList.clear();

            //更新列表
            audioAdapter.clear();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Counts down durationSeconds in one-second ticks and moves the record button's progress up as
     * time passes.
     */
    private void startCountDown() {
        // cancelCountDown nulls the timer, so a new one is built for each recording with the
        // current duration.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(durationSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: durationSeconds 40 with 37,500 ms left gives 37 whole seconds, so
                    // progress is 3.
                    ivRecord.setProgress(durationSeconds - (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When time runs out the recording stops exactly as on a second tap, and play
                    // is enabled again.
                    stopRecording();
                    ivAudioPlay.setEnabled(true);

                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Safe to call with no timer running; the null check skips it.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    /**
     * Counts the attempt in analytics, builds the engine parameters from the reference text and
     * starts recording with the given limit in milliseconds.
     */
    private void launchRecord(CoreType coreType, RefText refText, long maxRecordTime) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.buildParam(coreType, refText);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, maxRecordTime, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long sessionid) {
            }

            @Override
            public void onAfterLaunch(int callbackState, JsonResult jsonResult, RecordFile recordFile) {
                // Callback states 3, 4 and 5 carry a result that is parsed as a score; state 1
                // carries an error text.
                if (callbackState == 3 || callbackState == 4 || callbackState == 5) {
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");

                    scoreResult = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);


                    // A result that fails to parse leaves scoreResult null and only shows a retry
                    // toast.
                    if (scoreResult != null) {


                        // Integer division: a duration of 12,345 gives 12 seconds.
                        AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(),
                                scoreResult.getResult().getDuration() / 1000);
                        // The new take replaces any earlier recording in the list.
                        audioDataList.clear();
                        audioDataList.add(audioData);
                        Message.obtain(handler, 1).sendToTarget();
                        // Queued before the scores are adjusted below; the handler reads the same
                        // scoreResult object when the message runs.
                        timerMessage = Message.obtain(handler, 691);
                        timerMessage.sendToTarget();

                        // An overall at or below 10 is raised to 10 before upload; example with
                        // overall 8 and fluency 4: overall becomes 10, and the uploaded fluency is
                        // 4 times 10 over 4 times 0.9, which is 9, with overall 10.
                        if (scoreResult.getResult().getOverall() <= 10) {
                            scoreResult.getResult().setOverall(10);
                            // A fluency whose value times 25 is below 10 is raised to 10 and
                            // uploaded as 10; a fluency of 0 gives 0, so it becomes 10.
                            if (scoreResult.getResult().getDetails().getFluency().getScore() * 25 < 10) {
                                scoreResult.getResult().getDetails().getFluency().setScore(10);
                                UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), 10, 10, 0, lectureData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, RLFragment.this, 1);

                            } else {
                                UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), (int) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 0.9), 10, 0, lectureData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, RLFragment.this, 1);

                            }
                        } else {
                            if (scoreResult.getResult().getDetails().getFluency().getScore() * 25 < 10) {
                                scoreResult.getResult().getDetails().getFluency().setScore(10);
                                UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), 10, (int) (scoreResult.getResult().getOverall() * 0.9), 0, lectureData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, RLFragment.this, 1);

                            } else {
                                // Both scores scaled: fluency 4 with overall 50 uploads 45 for
                                // fluency and 45 for overall, matching what message 691 shows.
                                UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), (int) (scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() / 4 * 0.9), (int) (scoreResult.getResult().getOverall() * 0.9), 0, lectureData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, RLFragment.this, 1);
                            }
                        }


                        // Quality hints from the engine turn into toasts only; the score has
                        // already been shown and uploaded.
                        if (scoreResult.getResult().getInfo().getTipId() == 10001 || scoreResult.getResult().getInfo().getTipId() == 10002 || scoreResult.getResult().getInfo().getTipId() == 10003) {
                            showToast("本次录音不完整，请重新尝试录制");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10000) {
                            showToast("未检测到声音，请重新尝试录制");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10004) {
                            showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10005) {
                            showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                        }
                    } else {
                        showToast("评分数据异常，请重试");
                    }
                } else if (callbackState == 1) {
                    scoreResult = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);
                    // Known error texts get specific toasts; any other error text is shown with a
                    // generic suffix.
                    if (scoreResult.getError().equals("unauthorized: record concurrency is full")) {
                        showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        MobclickAgent.onEvent(getContext(), "pte_request_record");
                    } else if (scoreResult.getError().equals("NetWork abnormal")) {
                        showToast("您当前的网络不稳定，请检查网络后重新尝试");
                    } else {
                        showToast(scoreResult.getError() + "录音时出现问题，请重新试一下");
                    }
                    // Clearing the result makes the share buttons fall back to the displayed text;
                    // message 6677 resets the record button.
                    scoreResult = null;
                    timerMessage = Message.obtain(handler, 6677);
                    timerMessage.sendToTarget();
                }
                // Runs for every callback state, so the dialog closes, the recorder is marked idle
                // and navigation returns with message 690.
                loadingDialog.dismiss();
                recordUtil.setRecording(false);
                timerMessage = Message.obtain(handler, 690);
                timerMessage.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double db) {

            }

            @Override
            public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
                // Code 41030 gets the same toast and analytics event as the concurrency error text
                // in state 1; every error still re-enables navigation and closes the dialog.
                if (i == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i("BaseOralActivity", "onError: " + errorMsg + i);
                timerMessage = Message.obtain(handler, 690);
                timerMessage.sendToTarget();
                recordUtil.setRecording(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the scoring dialog; setCancelable false keeps the user from dismissing it while the
     * engine scores.
     */
    private ZLoadingDialog createDialog() {


        ZLoadingDialog mUploadDialog = new ZLoadingDialog(getContext());
        mUploadDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF"))//颜色
                .setHintText("正在评分中....")//提示文字
                .setCancelable(false);

        return mUploadDialog;
    }

    /**
     * Fluency value used in share titles; same scaling as the on-screen text: fluency 4 with
     * overall 50 gives 4 times 50 times 0.9 over 4, which is 45, and exactly 10 stays 10.
     */
    private int shareFluencyScore() {
        double fluency = scoreResult.getResult().getDetails().getFluency().getScore();
        if (fluency == 10) {
            return 10;
        }
        return (int) (fluency * scoreResult.getResult().getOverall() * 0.9 / 4);
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel: 15 dp at density 2.0 gives 30.5,
     * truncated to 30.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Opens a full-screen dimmed share sheet anchored below the tapped view, with link copy, web
     * share, app share and back.
     */
    public void showSharePopup(View v, Fragment context) {
        PopupWindow popupWindow = new PopupWindow(context.getActivity());

        //设置popwindow弹窗的宽高
        popupWindow.setWidth(-1);
        // -1 is the match-parent size, so the sheet covers the whole window.
        popupWindow.setHeight(-1);

        View viewPop = LayoutInflater.from(context.getActivity()).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(viewPop);

        //设置弹窗的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));

        //设置外部是否可点击
        popupWindow.setOutsideTouchable(false);

        //设置popwindow获取焦点
        popupWindow.setFocusable(true);

        //设置这个popwindow弹窗依附到那个view组件上
        popupWindow.showAsDropDown(v);

        ImageView shareUrl = (ImageView) viewPop.findViewById(R.id.test_share_url);
        ImageView shareApp = (ImageView) viewPop.findViewById(R.id.test_share_app);
        ImageView shareLink = (ImageView) viewPop.findViewById(R.id.test_share_link);
        RelativeLayout shareBack = (RelativeLayout) viewPop.findViewById(R.id.test_share_back);

        // Copies the share url prefix plus shareRecordId to the clipboard.
        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(WxShareUtil.shareUrlPrefix + shareRecordId);
                showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();

            }
        });
        shareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Uses the new score when a recording was scored in this session, otherwise the fluency
        // text currently on screen, which may come from an earlier result.
        shareUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared flag before sharing, and the same in the app share path.
                HttpUrl.shareFlag = 1;
                if (scoreResult == null) {
                    WxShareUtil.shareWeb(context.getActivity(), "我的RL测评结果：" + rlFlue.getText().toString() + "", "快来示例App中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareRecordId, 2, R.drawable.rl_h5);

                } else {
                    WxShareUtil.shareWeb(context.getActivity(), "我的RL测评结果：" + shareFluencyScore(), "快来示例App中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareRecordId, 2, R.drawable.rl_h5);

                }

                popupWindow.dismiss();
            }
        });
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (WxShareUtil.isMiniProgramSupported(context.getActivity())) {
                    // An id of -1 means no share id is available, so nothing is shared and the
                    // sheet stays open.
                    if (shareRecordId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (scoreResult == null) {
                            WxShareUtil.shareMiniProgram(context, shareRecordId, "RL", "我的RL测评结果：" + rlFlue.getText().toString() + "", "");
                        } else {
                            WxShareUtil.shareMiniProgram(context, shareRecordId, "RL", "我的RL测评结果：" + shareFluencyScore(), "");
                        }

                        popupWindow.dismiss();
                    }
                } else {
                    if (scoreResult == null) {
                        WxShareUtil.shareWeb(context.getActivity(), "我的RL测评结果：" + rlFlue.getText().toString() + "", "快来示例App中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareRecordId, 1, R.drawable.rl_h5);

                    } else {
                        WxShareUtil.shareWeb(context.getActivity(), "我的RL测评结果：" + shareFluencyScore(), "快来示例App中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareRecordId, 1, R.drawable.rl_h5);

                    }
                    popupWindow.dismiss();

                }

            }
        });
    }

    /**
     * Binds the annotated views to the view the base class inflates; onDestroyView unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a pending share reward once and resets it to 0, unless HttpUrl.totalCount is 1.
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareReward != 0) {
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                HttpUrl.shareReward = 0;

            }
        }
    }

    /**
     * Releases the recorder, stops list playback and the countdown, deletes local recordings and
     * stops the timer loops so no message touches the destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAudio();
        recordUtil.release();
        cancelCountDown();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
        handler.removeMessages(11);
        //停止准备时间进度
        handler.removeMessages(13);
        //停止播放时间进度
        handler.removeMessages(12);
    }

    /**
     * Null until the lecture response has been parsed.
     */
    public String getAudioUrl() {
        if (lectureData != null) {
            return lectureData.getData().getDatas().get(0).getAudioUrl();
        } else {
            return null;
        }
    }

    /**
     * Deferred setup for a fragment created with loadOnCreate false: it repeats the response
     * callback's setup from the stored lectureData.
     */
    public void loadOnce() {

        // Runs at most once; loadCount rises even when lectureData is still missing, and then the
        // response callback does the setup itself because loadCount is above 0.
        if (loadCount == 0) {
            if (recordIdText != null) {
                // Same order as in the response callback: resetState before playAudio,
                // prepareSeconds before message 13.
                if (hasValidData()) {

                    questionCount = totalCount;
                    questionIndex = currentIndex;
                    durationSeconds = lectureData.getData().getDatas().get(0).getRecordTime();
                    tvRecordTime.setText(String.valueOf(durationSeconds));

                    showProblemNum();
                    initRecordProgress();
                    resetState();

                    playAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                    prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareTime();
                    updateTimerLabel();
                    prepareMessage = Message.obtain(handler, 13);
                    prepareMessage.sendToTarget();

                }
                // Same display of an earlier attempt and download of its recording as in
                // reloadLecture.
                if (hasValidData() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceData = lectureData.getData().getDatas().get(0).getVoiceDomain();
                    rlShare.setVisibility(View.VISIBLE);
                    rlReview.setVisibility(View.VISIBLE);

                    rlFlue.setVisibility(View.VISIBLE);
                    rlFluel.setVisibility(View.VISIBLE);

                    rlFlue.setText(voiceData.getFluency() + "");
                    rlOverall.setText(voiceData.getOverall() + "");
                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getOverall() * 1.5)), dpToPx(getContext(), 25)));

                    //分享id
                    UploadRecordUtil.shareId = voiceData.getShareId();
                    // Header read errors only print, leaving the list as it was.
                    OkGo.<File>get(voiceData.getVoiceUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader header = (MP3AudioHeader) f.getAudioHeader();
                                AudioData audioData = new AudioData(response.body().getPath(), header.getTrackLength());
                                audioDataList.clear();
                                audioDataList.add(audioData);
                                Message.obtain(handler, 1).sendToTarget();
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
                // Lecture-id variant: questionIndex keeps its current value.
                if (hasValidData()) {

                    questionCount = totalCount;
                    durationSeconds = lectureData.getData().getDatas().get(0).getRecordTime();
                    tvRecordTime.setText(String.valueOf(durationSeconds));

                    showProblemNum();
                    initRecordProgress();
                    resetState();

                    playAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                    prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareTime();
                    updateTimerLabel();
                    prepareMessage = Message.obtain(handler, 13);
                    prepareMessage.sendToTarget();

                }
                // Same earlier-attempt display and download as the record-id branch.
                if (hasValidData() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceData = lectureData.getData().getDatas().get(0).getVoiceDomain();
                    rlShare.setVisibility(View.VISIBLE);
                    rlReview.setVisibility(View.VISIBLE);

                    rlFlue.setVisibility(View.VISIBLE);
                    rlFluel.setVisibility(View.VISIBLE);

                    rlFlue.setText(voiceData.getFluency() + "");
                    rlOverall.setText(voiceData.getOverall() + "");
                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceData.getOverall() * 1.5)), dpToPx(getContext(), 25)));

                    //分享id
                    UploadRecordUtil.shareId = voiceData.getShareId();
                    OkGo.<File>get(voiceData.getVoiceUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                MP3File f = (MP3File) AudioFileIO.read(response.body());
                                MP3AudioHeader header = (MP3AudioHeader) f.getAudioHeader();
                                AudioData audioData = new AudioData(response.body().getPath(), header.getTrackLength());
                                audioDataList.clear();
                                audioDataList.add(audioData);
                                Message.obtain(handler, 1).sendToTarget();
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
            // Counted after the setup attempt, so the first call ends the deferral.
            loadCount++;
        }

    }
}
