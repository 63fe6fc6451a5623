/*
 * Runs one retell-lecture practice question at a time. It fetches the question by record id or by
 * page number, plays the question audio after a prepare countdown, records the user's answer
 * through the RecordUtil scoring engine, and then shows, uploads and shares the scores. Timers and
 * UI updates are handler messages handled in handleMessage; the prepare countdown, the elapsed
 * timer and the playback progress repost themselves until loadQuestion clears the queue. State is
 * shared through fields such as prepareMode, requestFailed, playFailed, lectureData and scoreData,
 * and through static values on PlayAudioListener, HttpUrl and UploadRecordUtil. A question must
 * load before answering or recording works, because those paths read the first entry of
 * lectureData's list.
 */
package com.torbebex.client.ui.activity.oral;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralAudioActivity;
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
 * RL 录音页
 */
public class RLActivity extends BaseOralAudioActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Fluency score text. rlFluel below is the bar whose width in dp is derived from the same
     * score, at 1.5 dp per point for stored results.
     */
    @BindView(R.id.rl_flue)
    TextView rlFlue;
    @BindView(R.id.rl_fluel)
    LinearLayout rlFluel;
    /**
     * Overall score text. rlOverallL is its bar, sized the same way as the fluency bar.
     */
    @BindView(R.id.rl_overall)
    TextView rlOverall;
    @BindView(R.id.rl_overall_l)
    LinearLayout rlOverallL;
    @BindView(R.id.rl_share)
    TextView rlShare;
    @BindView(R.id.rl_review)
    TextView rlReview;
    @BindView(R.id.iv_answer)
    ImageView tvAnswer;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;

    /**
     * Built by createZLoadingDialog. resetRecording shows it while a score is pending, and the
     * engine callbacks dismiss it.
     */
    private ZLoadingDialog loadingDialog;
    /**
     * Renders audioList in rvList. Its listeners are cleared in clearAudioState whenever a new
     * question loads.
     */
    private AudioAdapter audioAdapter;
    /**
     * Recordings shown for the current question. A new score or a stored recording replaces the
     * whole list instead of appending, and each change is followed by an UPDATE_AUDIO_UI message.
     */
    private List<AudioData> audioList;
    private View layoutView;
    /**
     * Allowed answer length in seconds, taken from the question's recordSeconds. It sets the
     * record button's max progress and the countdown length of recordTime * 1000 ms.
     */
    private int recordTime;
    private RecordUtil recordUtil;
    /**
     * Progress value last written to the record button. The reset paths set it back to 0.
     */
    private int recordProgress = 0;
    /**
     * Created lazily in startCountdown and set back to null in cancelCountdown, so each recording
     * gets a fresh timer sized from the current recordTime.
     */
    private MyCountDownTimer countDownTimer;

    // 标记播放失败；
    private boolean playFailed = false;
    //标记网络请求失败；
    private boolean requestFailed = false;

    /**
     * True while the prepare countdown runs. It turns false when the countdown drops below zero,
     * when play is pressed early, or when recording starts; from then on TIMER_MESSAGE counts
     * elapsed time.
     */
    private boolean prepareMode = true;
    /**
     * Prepare seconds left. Each PREPARE_MESSAGE decrements it, and the phase ends on the first
     * message that finds it below zero.
     */
    private int prepareSeconds = 0;
    /**
     * Seconds shown by the elapsed timer. Each TIMER_MESSAGE increments it after displaying the
     * current value.
     */
    private int elapsedSeconds = 0;
    /**
     * These fields only hold the last message obtained before it is sent. Nothing reads them back.
     */
    private Message prepareMsg;
    private Message eventMsg;
    private Message progressMsg;

    /**
     * What codes for handleMessage. They only need to differ from one another.
     */
    private final int PREPARE_MESSAGE = 13;
    private final int TIMER_MESSAGE = 12;
    private final int UPDATE_AUDIO_UI = 1;
    private final int UPDATE_PROGRESS = 2;
    private final int VIP = 51;
    private final int NO_VIP = 99;
    private final int STOP = 6677;
    private final int SHOW_TOASH = 690;
    private final int SHOW_SCORE = 691;

    /**
     * Result of the latest evaluation on this screen. It is null before any recording and after a
     * gate 1 failure, and the share actions then fall back to the fluency label's text.
     */
    private DIScore scoreData = null;
    /**
     * Id appended to the share link, copied from UploadRecordUtil.shareId each time share is
     * pressed. A value of -1 blocks the in-app share and shows an upload-failed toast.
     */
    private int shareId;
    /**
     * Set from the intent extra "id". While it is non-null, loadQuestion fetches that record; the
     * first request's onFinish clears it, so later loads go by currentPage.
     */
    private String recordId;
    /**
     * Last parsed question response. Answer, recording and reload paths all read getDatas().get(0)
     * from it.
     */
    private RetellLectureData lectureData;

    @Override
    protected void handleMessage(Message msg) {
        // Several cases post the same what again with a delay, so each acts as a repeating timer
        // until its messages are removed.
        switch (msg.what) {
            case UPDATE_AUDIO_UI:
                // Re-renders the list from audioList. Every code path that changes audioList sends
                // this message afterwards.
                audioAdapter.update(audioList);
                break;

            case SHOW_TOASH:
                // Re-enables the navigation controls that recordClick disabled. Both engine
                // callbacks send this at their end. ivAudioPlay is left alone here; STOP, the
                // countdown's onFinish and the stop path in recordClick re-enable it.
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;

            case STOP:
                // Sent when the engine reports gate 1. It clears the recording flag, cancels the
                // countdown, stops the recorder and restores the idle record icon with zero
                // progress.
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                ivAudioPlay.setEnabled(true);
                break;

            case UPDATE_PROGRESS:
                try {
                    // Polls the player every 500 ms. The label shows remaining time: a 60000 ms
                    // track at position 15000 shows formatTime(45000). Exceptions are printed, and
                    // the poll still reposts.
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop ends only when UPDATE_PROGRESS is removed, by onCompleted or by
                // loadQuestion's full queue clear.
                handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 500);
                break;

            case TIMER_MESSAGE:
                // Counts up once per second only after the prepare phase. It displays before
                // incrementing, so the first tick shows formatTime(0).
                if (!prepareMode) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(TIMER_MESSAGE, 1000);
                }
                break;

            case PREPARE_MESSAGE:
                // Trace with prepareSeconds 3: messages show 3, 2, 1 and 0 while reposting every
                // second. The fifth message finds -1 and starts playback, so audio begins about
                // four seconds after the question loads.
                if (prepareSeconds < 0) {
                    //进入正式录音；
                    prepareMode = false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.start();
                    PlayAudioListener.isPlaying = true;
                    startProgressUpdates();
                    // Ends the countdown chain and starts the elapsed timer, the same steps as
                    // pressing play during the prepare phase.
                    handler.removeMessages(PREPARE_MESSAGE);

                    eventMsg = Message.obtain(handler, TIMER_MESSAGE);
                    eventMsg.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(PREPARE_MESSAGE, 1000);
                }
                // The label is written only during preparation. Once the phase switches,
                // TIMER_MESSAGE owns tvSurTime.
                if (prepareMode) {
                    tvSurTime.setText(formatTime(prepareSeconds * 1000));
                }
                // The decrement runs on both branches, so prepareSeconds ends at -2 after the
                // switch. The chain has been removed by then, so the value is not read again.
                prepareSeconds--;
                break;

            case SHOW_SCORE:
                // Shows the score just returned by the engine; loadQuestion hid these views.
                rlShare.setVisibility(View.VISIBLE);
                rlReview.setVisibility(View.VISIBLE);
                rlFlue.setVisibility(View.VISIBLE);
                rlFluel.setVisibility(View.VISIBLE);
                // An overall at or below 10 is shown as 10 with a fixed 15 by 25 dp bar. The
                // fluency shown depends on the branch below.
                if (scoreData.getResult().getOverall() <= 10) {
                    rlOverall.setText(""+10);
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, 15), dpToPx(this, 25)));
                    // A fluency of exactly 10, the value launchRecording sets when fluency * 25 is
                    // below 10, is shown as 10 with the fixed 15 dp bar.
                    if (scoreData.getResult().getDetails().getFluency().getScore() == 10) {
                        rlFlue.setText(""+10);
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, 15), dpToPx(this, 25)));
                    }else {
                        // Fluency label = fluency * overall / 4 * 0.9, truncated. For fluency 2
                        // and overall 40: 80 / 4 = 20, times 0.9 gives 18. The bar uses 1.5
                        // instead of 0.9, giving 30 dp.
                        rlFlue.setText(""+(int)(scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*0.9));
                        rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*1.5)), dpToPx(this, 25)));
                    }
                }else if(scoreData.getResult().getDetails().getFluency().getScore() == 10){
                    // Overall label = overall * 0.9, truncated, with a bar of overall * 1.5 dp.
                    // Overall 40 shows 36 with a 60 dp bar.
                    rlOverall.setText(""+(int)(scoreData.getResult().getOverall()*0.9));
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (scoreData.getResult().getOverall()*1.5)), dpToPx(this, 25)));
                    rlFlue.setText(""+10);
                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, 15), dpToPx(this, 25)));
                }else {
                    // Neither value is clamped here, so both labels and both bars use the derived
                    // formulas shown in the branches above.
                    rlFlue.setText(""+(int)(scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*0.9));
                    rlOverall.setText(""+(int)(scoreData.getResult().getOverall()*0.9));
                    rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (scoreData.getResult().getOverall()*1.5)), dpToPx(this, 25)));
                    rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*1.5)), dpToPx(this, 25)));
                }
                break;

            case VIP:
                // A totalCount of 1 shows the VIP icon and hides the counter. Otherwise the
                // counter shows "x N" remaining, in one color when N is 0 and another when it is
                // not. initViews and onResume use the same logic.
                if (HttpUrl.totalCount == 1) {
                    testVipCount.setVisibility(View.GONE);
                    isVip.setVisibility(View.VISIBLE);
                } else {
                    testVipCount.setVisibility(View.VISIBLE);
                    isVip.setVisibility(View.GONE);
                    testVipCount.setText("x " + HttpUrl.unreadCount);
                    if (HttpUrl.unreadCount == 0) {
                        testVipCount.setTextColor(Color.parseColor("#f84352"));
                    } else {
                        testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                    }
                }
                break;

            case NO_VIP:
                // Refreshes only the counter text and color; visibility is left as it is.
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                break;
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        layoutView = LayoutInflater.from(this).inflate(R.layout.activity_oral_rl, null);

        // An optional "id" extra selects a specific record for the first load.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            recordId = bundle.getString("id");
        }

        // The recorder singleton and the scoring dialog are created before loadQuestion, since its
        // callbacks and the record paths use them.
        recordUtil = RecordUtil.getInstance(this);
        loadingDialog = createZLoadingDialog();

        tvTitle.setText("Retell lecture");
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);

        // The first icon is the one shown; startEvaluation swaps the pair so the stop icon shows
        // while recording.
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);

        // The bar's range is the player duration in ms, set in onPrepared. Dragging only updates
        // the remaining-time label; the seek itself happens on release.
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
                // Seeks once, when the user releases the thumb, instead of on every progress
                // change.
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });

        // onCompleted also ends the question-audio phase, so the elapsed timer is started from
        // here when it is not already running.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // Duration is known only once the source is prepared, so the seek range is set
                // here. dismissLoading closes the loading view shown by loadQuestion.
                sbProgress.setMax(playerManager.getDuration());
                dismissLoading();
            }

            @Override
            public void onCompleted() {
                // Stops the progress poll and returns the play button, bar and label to their idle
                // state.
                handler.removeMessages(UPDATE_PROGRESS);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));

                updateTimerLabel();
                if (!handler.hasMessages(TIMER_MESSAGE)) {
                    eventMsg = Message.obtain(handler, TIMER_MESSAGE);
                    eventMsg.sendToTarget();
                }
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onError() {
                // Marks playback as failed so the next play press reloads the source instead of
                // calling start.
                showToast("音乐播放失败请稍后重试");
                playFailed = true;
            }
        });

        // Sets the initial quota badge before the first question loads.
        if (HttpUrl.totalCount == 1) {
            testVipCount.setVisibility(View.GONE);
            isVip.setVisibility(View.VISIBLE);
        } else {
            testVipCount.setVisibility(View.VISIBLE);
            isVip.setVisibility(View.GONE);
            testVipCount.setText("x " + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#2cd63e"));
            }
        }

        loadQuestion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_rl;
    }

    /**
     * 加载问题数据
     */
    @Override
    protected void loadQuestion() {
        // Hides the score views until a new evaluation or a stored result fills them.
        rlFlue.setVisibility(View.INVISIBLE);
        rlFluel.setVisibility(View.INVISIBLE);
        rlShare.setVisibility(View.INVISIBLE);
        rlReview.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);

        // Resets the seek bar and both counters, so the next countdown and timer start from the
        // new question's values.
        resetProgress();
        prepareSeconds = 0;
        elapsedSeconds = 0;

        // Removes every pending message and callback on the handler. This stops the previous
        // question's prepare, timer and progress chains before new ones start; any queued UI
        // update is dropped as well.
        handler.removeCallbacksAndMessages(null);

        requestFailed = false;

        // Every loaded question starts in the prepare phase.
        prepareMode = true;

        showLoading("加载中");
        // Both branches handle the response the same way. The id branch also takes currentPage
        // from the response and clears recordId when it finishes.
        if (recordId != null){
            // The request is tagged with uuid, so OkGo can cancel it together with other requests
            // carrying that tag.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id",Integer.parseInt(recordId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            lectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);

                            // On success the steps run in order: page count, record length, page
                            // label, record button range, reset of old recordings, audio source,
                            // then the prepare countdown.
                            if (isDataValid()) {
                                totalPages = lectureData.getData().getTotalCount();
                                // currentPage comes from the record's questionNo, so the page
                                // label and prev/next continue from this question.
                                currentPage = lectureData.getData().getDatas().get(0).getQuestionNo();

                                recordTime = lectureData.getData().getDatas().get(0).getRecordSeconds();
                                tvRecordTime.setText(String.valueOf(recordTime));


                                //更新题目页码；
                                showProblemNumber();

                                //重置录音进度条；
                                setRecordMaxProgress();

                                //重置 file
                                resetForNewQuestion();

                                //加载资源
                                prepareAudio(lectureData.getData().getDatas().get(0).getAudioUrl());

                                // prepareSeconds is set after prepareAudio. The first
                                // PREPARE_MESSAGE is sent immediately, so the countdown label
                                // appears at once.
                                prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareSeconds();
                                updateTimerLabel();

                                prepareMsg = Message.obtain(handler, PREPARE_MESSAGE);
                                prepareMsg.sendToTarget();

                            } else {
                                // With requestFailed set, play, previous and next all re-run
                                // loadQuestion for the same page. The toast uses the server
                                // message when a response object was parsed.
                                requestFailed = true;
                                if (ValidateUtil.isValid(lectureData)) {
                                    showToast(lectureData.getMessage());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // A stored result (voiceDomain) shows the saved scores directly,
                            // without the 0.9 scaling, with bars of 1.5 dp per point. Fluency 40
                            // gives a 60 dp bar.
                            if (isDataValid() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                RetellLectureData.DataBean.DatasBean.VoiceDomainBean bean = lectureData.getData().getDatas().get(0).getVoiceDomain();
                                rlShare.setVisibility(View.VISIBLE);
                                rlReview.setVisibility(View.VISIBLE);
                                rlFlue.setVisibility(View.VISIBLE);
                                rlFluel.setVisibility(View.VISIBLE);

                                rlFlue.setText(bean.getFluency() + "");
                                rlOverall.setText(bean.getOverall() + "");
                                rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RLActivity.this, (float) (bean.getFluency()* 1.5)), dpToPx(RLActivity.this, 25)));
                                rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RLActivity.this, (float) (bean.getOverall()* 1.5)), dpToPx(RLActivity.this, 25)));

                                // Stored results share by the saved file path. A new evaluation
                                // sets this id through UploadRecordUtil instead.
                                UploadRecordUtil.shareId = bean.getFilePath();

                                // Downloads the stored recording. resetForNewQuestion has already
                                // cleared audioList and deleted the recording directory above, so
                                // the downloaded entry is not wiped by that reset.
                                OkGo.<File>get(bean.getFileUrl())
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                try {
                                                    // Reads the MP3 header for the track length in
                                                    // seconds. Any read failure is printed and leaves
                                                    // audioList unchanged.
                                                    MP3File mp3File = (MP3File) AudioFileIO.read(response.body());
                                                    MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());

                                                    // Replaces the list with the single stored
                                                    // recording, then refreshes the adapter through the
                                                    // handler.
                                                    audioList.clear();
                                                    audioList.add(audioData);

                                                    Message msg = Message.obtain(handler, UPDATE_AUDIO_UI);
                                                    msg.sendToTarget();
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

                        @Override
                        public void onError(Response<String> response) {
                            // A network failure also sets requestFailed, so the buttons retry the
                            // load.
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after either outcome. Clearing recordId makes the next
                            // loadQuestion use currentPage, including a retry after failure.
                            dismissLoading();
                            recordId = null;
                        }
                    });

        }else {
            // Page branch: currentPage is sent as pageNo and is not changed by the response; only
            // totalPages is updated.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("pageNo", currentPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            lectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);

                            if (isDataValid()) {
                                // totalPages sets the upper bound checked by the next button.
                                totalPages = lectureData.getData().getTotalCount();

                                recordTime = lectureData.getData().getDatas().get(0).getRecordSeconds();
                                tvRecordTime.setText(String.valueOf(recordTime));

                                //更新题目页码；
                                showProblemNumber();

                                //重置录音进度条；
                                setRecordMaxProgress();

                                //重置 file
                                resetForNewQuestion();

                                //加载资源
                                prepareAudio(lectureData.getData().getDatas().get(0).getAudioUrl());

                                prepareSeconds = lectureData.getData().getDatas().get(0).getPrepareSeconds();
                                updateTimerLabel();

                                prepareMsg = Message.obtain(handler, PREPARE_MESSAGE);
                                prepareMsg.sendToTarget();

                            } else {
                                // Same failure handling as the id branch: buttons retry, and the
                                // toast shows the server message or a generic one.
                                requestFailed = true;
                                if (ValidateUtil.isValid(lectureData)) {
                                    showToast(lectureData.getMessage());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Stored-result display and download, identical to the id branch.
                            if (isDataValid() && lectureData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                RetellLectureData.DataBean.DatasBean.VoiceDomainBean bean = lectureData.getData().getDatas().get(0).getVoiceDomain();
                                rlShare.setVisibility(View.VISIBLE);
                                rlReview.setVisibility(View.VISIBLE);
                                rlFlue.setVisibility(View.VISIBLE);
                                rlFluel.setVisibility(View.VISIBLE);

                                rlFlue.setText(bean.getFluency() + "");
                                rlOverall.setText(bean.getOverall() + "");
                                rlFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RLActivity.this, (float) (bean.getFluency()* 1.5)), dpToPx(RLActivity.this, 25)));
                                rlOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RLActivity.this, (float) (bean.getOverall()* 1.5)), dpToPx(RLActivity.this, 25)));

                                UploadRecordUtil.shareId = bean.getFilePath();

                                OkGo.<File>get(bean.getFileUrl())
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                try {
                                                    MP3File mp3File = (MP3File) AudioFileIO.read(response.body());
                                                    MP3AudioHeader audioHeader = (MP3AudioHeader) mp3File.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());

                                                    audioList.clear();
                                                    audioList.add(audioData);

                                                    Message msg = Message.obtain(handler, UPDATE_AUDIO_UI);
                                                    msg.sendToTarget();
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

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Only the loading view is closed here; there is no recordId to clear
                            // in this branch.
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * 加载音频信息；
     *
     * @param audioUrl
     */
    private void prepareAudio(String audioUrl) {
        // Clears the failure flag before switching the source; the player's onError sets it again
        // if this source fails too.
        playFailed = false;
        playerManager.setDataSource(audioUrl);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        // The label shows whatever duration the player reports at that moment, before the new
        // source is prepared.
        tvStart.setText(formatTime(playerManager.getDuration()));
    }

    private boolean isDataValid() {
        // All three levels must pass ValidateUtil. Callers then read getDatas().get(0), relying on
        // this check.
        return ValidateUtil.isValid(lectureData) && ValidateUtil.isValid(lectureData.getData()) && ValidateUtil.isValid(lectureData.getData().getDatas());
    }

    private void showProblemNumber() {
        // Formats as current/total, for example "3/20".
        String problemNum = currentPage + "/" + totalPages;
        tvProblemNum.setText(problemNum);
    }

    private void setRecordMaxProgress() {
        // The button's progress is measured in seconds, matching the values written by the
        // countdown's onTick.
        ivRecord.setMaxProgress(recordTime);
    }

    private void startProgressUpdates() {
        // Sets the shared playing flag and starts the 500 ms UPDATE_PROGRESS loop.
        PlayAudioListener.isPlaying = true;
        progressMsg = Message.obtain(handler, UPDATE_PROGRESS);
        progressMsg.sendToTarget();
    }

    protected void addAudio(String fileName, int recordTime) {
        // Appends rather than replaces, unlike the score and stored-result paths; the refresh
        // still goes through UPDATE_AUDIO_UI.
        AudioData audioData = new AudioData(fileName, recordTime);
        audioList.add(audioData);

        Message msg = Message.obtain(handler, UPDATE_AUDIO_UI);
        msg.sendToTarget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_right, R.id.iv_answer, R.id.rl_share, R.id.rl_review, R.id.iv_left, R.id.iv_last, R.id.iv_audio_play, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer:
                // Needs loaded data, since it reads the answer from the first list entry. Question
                // audio is paused before AnswerActivity opens.
                if (!requestFailed) {
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                    }
                    AnswerActivity.start(this, lectureData.getData().getDatas().get(0).getAnswer());
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Shows the VIP popup with the remaining count.
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                break;
            case R.id.rl_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.rl_share:
                // The share id is captured at press time, so it reflects the latest upload or
                // stored result.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.iv_audio_play:
                //停止正在播放的其他音频
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stopPlayback();
                }
                // Decision order: a failed request reloads the question; failed playback reloads
                // the audio, or the whole question when data is invalid; during preparation
                // playback starts at once; otherwise the button toggles pause and resume.
                if (!requestFailed) {
                    if (!playFailed) {
                        if (prepareMode) {
                            // 提前播放音频；
                            //进入正式录音；
                            prepareMode = false;
                            // Same steps as PREPARE_MESSAGE when the countdown drops below zero.
                            // Removing PREPARE_MESSAGE stops the countdown, and a new
                            // TIMER_MESSAGE chain starts.
                            updateTimerLabel();
                            ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            playerManager.start();
                            PlayAudioListener.isPlaying = true;
                            startProgressUpdates();
                            handler.removeMessages(PREPARE_MESSAGE);

                            eventMsg = Message.obtain(handler, TIMER_MESSAGE);
                            eventMsg.sendToTarget();
                        } else {
                            // Outside the prepare phase the button only pauses or resumes the
                            // current source, keeping the icon and shared flag in step.
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isPlaying = false;
                                playerManager.pause();
                                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                            } else {
                                PlayAudioListener.isPlaying = true;
                                playerManager.resume();
                                ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            }
                        }
                    } else {
                        // With valid data only the audio source is retried; otherwise the whole
                        // question is fetched again.
                        if (isDataValid()) {
                            prepareAudio(lectureData.getData().getDatas().get(0).getAudioUrl());
                        } else {
                            loadQuestion();
                        }
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_last:
                if (!requestFailed) {
                    // Page 1 is the lower bound. loadQuestion fetches using the decremented
                    // currentPage.
                    if (currentPage > 1) {
                        currentPage--;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    // After a failed request, both arrows retry the same page instead of moving.
                    loadQuestion();
                }
                break;
            case R.id.iv_next:
                if (!requestFailed) {
                    // totalPages from the last successful response is the upper bound.
                    if (currentPage < totalPages) {
                        currentPage++;
                        loadQuestion();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
        }
    }

    private void updateTimerLabel() {
        // The label and color follow the phase: "Prepare:" during the countdown, "Timer:"
        // afterwards.
        if (prepareMode) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * 录音点击事件；
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // Pauses the question audio before any recording decision, keeping the play icon and
        // shared flag in step.
        if (playerManager.isPlaying()) {
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }

        // If preparation is still running, it ends without playing the audio and the elapsed timer
        // starts.
        if (prepareMode) {
            prepareMode = false;
            updateTimerLabel();
            handler.removeMessages(PREPARE_MESSAGE);

            eventMsg = Message.obtain(handler, TIMER_MESSAGE);
            eventMsg.sendToTarget();
        }

        // Nothing happens beyond a toast unless the engine reports ready.
        if (recordUtil.isEngineReady()) {
            // A totalCount of 0 requires a nonzero unreadCount and otherwise shows the VIP popup.
            // Any other totalCount records without that check.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    // The same button starts or stops recording depending on the recorder's state.
                    // Starting disables play and navigation until SHOW_TOASH or STOP re-enables
                    // them.
                    if (!recordUtil.isRecording()) {
                        ivAudioPlay.setEnabled(false);
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startEvaluation();
                    } else {
                        ivAudioPlay.setEnabled(true);
                        // Stop path: resetRecording stops the recorder and shows the scoring
                        // dialog, and the score arrives through onAfterLaunch.
                        resetRecording();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                }
            } else {
                if (!recordUtil.isRecording()) {
                    ivAudioPlay.setEnabled(false);
                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    ivLeft.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startEvaluation();
                } else {
                    ivAudioPlay.setEnabled(true);
                    resetRecording();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * 开始评测
     */
    private void startEvaluation() {
        // Stops any list recording that is playing, marks recording as active and starts the
        // countdown that ends it after recordTime seconds.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();

        // The reference holds three LmText entries built from texts 0, 1 and 2, each with answer
        // "1". The question therefore needs at least three texts.
        RefText refText = new RefText();
        List<LmText> texts = new ArrayList<>();
        LmText lmText = new LmText();
        lmText.setAnswer("1");
        LmText lmText2 = new LmText();
        lmText2.setAnswer("1");
        LmText lmText3 = new LmText();
        lmText3.setAnswer("1");
        lmText.setText(lectureData.getData().getDatas().get(0).getTexts().get(0));
        lmText2.setText(lectureData.getData().getDatas().get(0).getTexts().get(1));
        lmText3.setText(lectureData.getData().getDatas().get(0).getTexts().get(2));
        texts.add(lmText);
        texts.add(lmText2);
        texts.add(lmText3);

        refText.setLmTextList(texts);

        // The duration is in ms: a recordSeconds of 40 gives 40000.
        launchRecording(CoreType.en_oesy_exam, refText, lectureData.getData().getDatas().get(0).getRecordSeconds() * 1000);
        // Swaps the icon pair so the stop icon is shown while recording.
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    private void resetRecording() {
        // The dialog stays up until onAfterLaunch or onError dismisses it. The countdown's
        // onFinish reuses this method to end a recording at its time limit.
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    private void resetForNewQuestion() {
        // Releases the engine only when it reports ready, clears the shared play and record flags,
        // resets the record button, empties the list and deletes RecordUtil.recordFilePath.
        cancelCountdown();

        if (recordUtil.isEngineReady()) {
            recordUtil.release();
        }

        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        clearAudioState();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    private void clearAudioState() {
        // Exceptions are printed and swallowed, so a failure here does not stop loadQuestion or
        // onDestroy.
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }

            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                // Nulling playIcon drops the listeners' references to item views before the
                // listener list is cleared.
                listener.playIcon = null;
            }
            audioAdapter.getListeners().clear();

            audioList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        // A timer is built only when none exists. cancelCountdown nulls it, so the next recording
        // uses the current recordTime.
        if (countDownTimer == null) {

            countDownTimer = new MyCountDownTimer(recordTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts up in whole seconds: with recordTime 40 and 35000 ms left it
                    // is 40 - 35 = 5.
                    ivRecord.setProgress(recordTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Reaching the limit ends the recording like the stop press and re-enables the
                    // play button.
                    resetRecording();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountdown() {
        // Cancelling also drops the reference, so startCountdown builds a fresh timer next time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始评测
     */
    private void launchRecording(final CoreType coreType, final RefText refText, final long launchDuration) {
        // Sends the "pte_post_count" analytics event on every launch.
        MobclickAgent.onEvent(this, "pte_post_count");

        // Builds engine parameters from the core type and the three-text reference.
        CoreLaunchParam launchParams = recordUtil.buildParam(coreType, refText);
        RecordUtil.coreService.recordStart(this, RecordUtil.engine, launchDuration, launchParams, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long recordFileId) {
            }

            @Override
            public void onAfterLaunch(int gate, JsonResult jsonResult, RecordFile recordFile) {
                // Gates 3, 4 and 5 are handled as a returned score. Gate 1 is handled as a
                // failure; any other gate only reaches the shared cleanup below.
                if (gate == 3 || gate == 4 || gate == 5) {

                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(RLActivity.this, "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(RLActivity.this, "pte_vip_record");
                    }
                    MobclickAgent.onEvent(RLActivity.this, "pte_record_count");
                    // Parses the engine JSON into DIScore. A null result only shows a toast.
                    scoreData = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);
                    if (scoreData != null) {
                        // The engine duration is divided by 1000, so 38000 becomes 38 seconds, and
                        // the recording replaces the list.
                        AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(), scoreData.getResult().getDuration() / 1000);
                        audioList.clear();
                        audioList.add(audioData);

                        Message msg = Message.obtain(handler, UPDATE_AUDIO_UI);
                        msg.sendToTarget();

                        // SHOW_SCORE is posted here, before the clamping below changes scoreData.
                        eventMsg = Message.obtain(handler, SHOW_SCORE);
                        eventMsg.sendToTarget();

                        // An overall at or below 10 is set to 10, and 10 is posted as the overall.
                        if (scoreData.getResult().getOverall() <= 10) {
                            scoreData.getResult().setOverall(10);
                            // Fluency is clamped when fluency * 25 is below 10: 0.3 * 25 = 7.5, so
                            // it becomes 10 and 10 is posted.
                            if (scoreData.getResult().getDetails().getFluency().getScore() * 25 < 10) {
                                scoreData.getResult().getDetails().getFluency().setScore(10);
                                UploadRecordUtil.postVoiceTest(scoreData.getRecordId(), 10, 10, 0, lectureData.getData().getDatas().get(0).getId(), scoreData.getAudioUrl(), GsonUtil.toJson(scoreData), uuid, RLActivity.this);
                            }else {
                                // Otherwise the posted fluency is fluency * overall / 4 * 0.9,
                                // truncated. With the clamped overall of 10 and fluency 2: 20 / 4
                                // * 0.9 = 4.5, posted as 4.
                                UploadRecordUtil.postVoiceTest(scoreData.getRecordId(), (int) (scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*0.9), 10, 0, lectureData.getData().getDatas().get(0).getId(), scoreData.getAudioUrl(), GsonUtil.toJson(scoreData), uuid, RLActivity.this);
                            }
                        }else {
                            if (scoreData.getResult().getDetails().getFluency().getScore() * 25 < 10) {
                                scoreData.getResult().getDetails().getFluency().setScore(10);
                                UploadRecordUtil.postVoiceTest(scoreData.getRecordId(), 10, (int) (scoreData.getResult().getOverall()*0.9), 0, lectureData.getData().getDatas().get(0).getId(), scoreData.getAudioUrl(), GsonUtil.toJson(scoreData), uuid, RLActivity.this);
                            }else {
                                // Unclamped case: fluency 2 and overall 40 post fluency 18 and
                                // overall 36, matching SHOW_SCORE's labels.
                                UploadRecordUtil.postVoiceTest(scoreData.getRecordId(), (int) (scoreData.getResult().getDetails().getFluency().getScore()*scoreData.getResult().getOverall()/4*0.9), (int) (scoreData.getResult().getOverall()*0.9), 0, lectureData.getData().getDatas().get(0).getId(), scoreData.getAudioUrl(), GsonUtil.toJson(scoreData), uuid, RLActivity.this);
                            }
                        }

                        // tipId maps to toasts: 10001 to 10003 for an incomplete recording, 10000
                        // for no sound, 10004 for low volume and 10005 for noise. Other ids show
                        // nothing.
                        if (scoreData.getResult().getInfo().getTipId() == 10001 || scoreData.getResult().getInfo().getTipId() == 10002 || scoreData.getResult().getInfo().getTipId() == 10003) {
                            showToast("本次录音不完整，请重新尝试录制");
                        } else if (scoreData.getResult().getInfo().getTipId() == 10000) {
                            showToast("未检测到声音，请重新尝试录制");
                        } else if (scoreData.getResult().getInfo().getTipId() == 10004) {
                            showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                        } else if (scoreData.getResult().getInfo().getTipId() == 10005) {
                            showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                        }
                    } else {
                        showToast("评分数据异常，请重试");
                    }
                } else if (gate == 1) {
                    // 评测失败，根据返回的错误信息提示并停止录音
                    scoreData = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);
                    // The error text is compared exactly with two engine messages; anything else
                    // is shown with a generic suffix.
                    if (scoreData.getError().equals("unauthorized: record concurrency is full")) {
                        showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        MobclickAgent.onEvent(RLActivity.this, "pte_request_record");
                    } else if (scoreData.getError().equals("NetWork abnormal")) {
                        showToast("您当前的网络不稳定，请检查网络后重新尝试");
                    } else {
                        showToast(scoreData.getError() + "录音时出现问题，请重新试一下");
                    }
                    // Clearing scoreData makes sharing fall back to the label text. STOP then
                    // resets the recording UI.
                    scoreData = null;
                    eventMsg = Message.obtain(handler, STOP);
                    eventMsg.sendToTarget();
                }

                // Runs for every gate: it closes the dialog, clears the recorder flag and
                // re-enables navigation through SHOW_TOASH.
                loadingDialog.dismiss();
                recordUtil.setRecording(false);
                eventMsg = Message.obtain(handler, SHOW_TOASH);
                eventMsg.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double volume) {
            }

            @Override
            public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                // Error 41030 shows the same busy toast as the gate 1 concurrency error. Every
                // error is logged and re-enables navigation.
                if (errorCode == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(RLActivity.this, "pte_request_record");
                }
                Log.i("BaseOralActivity", "onError: " + errorMsg + errorCode);
                eventMsg = Message.obtain(handler, SHOW_TOASH);
                eventMsg.sendToTarget();
                recordUtil.setRecording(false);
                // Dismisses the dialog only when it has been created.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private ZLoadingDialog createZLoadingDialog() {
        ZLoadingDialog dialog = new ZLoadingDialog(this);
        // Not cancelable, so the back key cannot close it while a score is pending.
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#1B6CBF"))
                .setHintText("正在评分中....")
                .setCancelable(false);
        return dialog;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round. At density 2.0, 15 dp gives 30.5, returned as 30.
        return (int) (dpValue * scale + 0.5f);
    }

    private int shareFluencyScore() {
        // Matches the SHOW_SCORE label: 10 when fluency is exactly 10, otherwise fluency * overall
        // * 0.9 / 4 truncated. Fluency 2 and overall 40 give 72 / 4 = 18.
        double fluency = scoreData.getResult().getDetails().getFluency().getScore();
        if (fluency == 10) {
            return 10;
        }
        return (int) (fluency * scoreData.getResult().getOverall() * 0.9 / 4);
    }

    public void showSharePopup(View parentView, final Activity activity) {

        // Full-screen focusable popup with a semi-opaque background, anchored below the share
        // button.
        final PopupWindow pw = new PopupWindow(this);
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        pw.setContentView(view);
        pw.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);

        pw.showAsDropDown(parentView);

        // Three actions are wired below: copy link, share via web page and share through the app;
        // a fourth view closes the popup.
        ImageView wcdf = view.findViewById(R.id.test_share_url);
        ImageView wxhy = view.findViewById(R.id.test_share_app);
        ImageView fzlj = view.findViewById(R.id.test_share_link);

        fzlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The link is baseShareUrl followed by shareId, taken from
                // UploadRecordUtil.shareId when the share button is pressed.
                cm.setText(WxShareUtil.baseShareUrl + shareId);
                showToast("复制成功，可以发给朋友们了");
                pw.dismiss();
            }
        });

        RelativeLayout lr_close = view.findViewById(R.id.test_share_back);
        lr_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        wcdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets HttpUrl.shareFlag before sharing. This web share passes 2, while wxhy's
                // fallback passes 1.
                HttpUrl.shareFlag = 1;
                // Without a new evaluation (a stored result), the text shows the fluency label as
                // displayed. Otherwise the fluency is recomputed with the same value * overall *
                // 0.9 / 4 formula, or shown as 10 when it was clamped.
                if (scoreData == null) {
                    WxShareUtil.shareWeb(activity, "我的RL测评结果：" + rlFlue.getText().toString(), "快来示例应用中挑战新纪录！", WxShareUtil.baseShareUrl + shareId, 2, R.drawable.rl_h5);
                } else {
                    WxShareUtil.shareWeb(activity, "我的RL测评结果：" + shareFluencyScore(), "快来示例应用中挑战新纪录！", WxShareUtil.baseShareUrl + shareId, 2, R.drawable.rl_h5);
                }
                pw.dismiss();
            }
        });

        wxhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // When the app is installed, a shareId of -1 shows an upload-failed toast and
                // keeps the popup open.
                if (WxShareUtil.isWxInstalled(activity)) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (scoreData == null) {
                            WxShareUtil.shareRecord(activity, shareId, "RL", "我的RL测评结果：" + rlFlue.getText().toString(), "");
                        } else {
                            // This path sends the raw fluency truncated to int, not the value from
                            // shareFluencyScore.
                            WxShareUtil.shareRecord(activity, shareId, "RL", "我的RL测评结果：" + (int)scoreData.getResult().getDetails().getFluency().getScore(), "");
                        }
                        pw.dismiss();
                    }
                } else {
                    // Without the app, falls back to the web share with the same text choice as
                    // wcdf.
                    if (scoreData == null) {
                        WxShareUtil.shareWeb(activity, "我的RL测评结果：" + rlFlue.getText().toString(), "快来示例应用中挑战新纪录！", WxShareUtil.baseShareUrl + shareId, 1, R.drawable.rl_h5);
                    } else {
                        WxShareUtil.shareWeb(activity, "我的RL测评结果：" + shareFluencyScore(), "快来示例应用中挑战新纪录！", WxShareUtil.baseShareUrl + shareId, 1, R.drawable.rl_h5);
                    }
                    pw.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending share reward is shown once on return, for accounts whose totalCount is not 1.
        if (HttpUrl.totalCount != 1 && HttpUrl.shareReward != 0) {
            testVipCount.setText("x " + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#2cd63e"));
            }
            ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
            // Reset to 0 so the reward popup does not show again on the next resume.
            HttpUrl.shareReward = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops list playback, releases the engine, cancels the countdown and deletes the
        // recording directory.
        clearAudioState();
        recordUtil.release();
        cancelCountdown();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }
}
