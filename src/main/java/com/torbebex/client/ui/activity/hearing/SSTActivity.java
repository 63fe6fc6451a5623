/*
 * Runs a screen that plays the audio of one server question at a time, with a preparation
 * countdown that starts playback by itself and an answer countdown that runs down to zero. Timing
 * is done with handler messages that repost themselves: 11 refreshes progress, 13 counts down
 * preparation and 12 counts down the answer time. loadQuestion clears every pending message before
 * each request, so ticks from an earlier question never act on the new counters. The flags
 * loadError, playError and preparing are shared by the click handler, the network callback and the
 * player callbacks, and they decide what each button does.
 */
package com.torbebex.client.ui.activity.hearing;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.SummarizeSpokenTextData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SSTActivity extends BaseAudioActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_pattern)
    ImageView ivPattern;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;

    /**
     * Parsed body of the last response; hasData must pass before its first list entry is read.
     */
    private SummarizeSpokenTextData summaryData;
    /**
     * Answer text of the current question that is handed to AnswerActivity; it stays null until a
     * load succeeds.
     */
    private String answer;
    /**
     * Set by the player's onError and cleared by playUrl; while it is true, the play button
     * prepares the audio again instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when a request fails or returns no list; while it is true, play, previous and next all
     * retry the same page and the answer button does nothing.
     */
    private boolean loadError = false;
    /**
     * True from each loadQuestion until playback starts, whether by countdown or by the play
     * button; it selects which countdown may write tvSurTime and which label updateStatusText
     * shows.
     */
    private boolean preparing = true;
    /**
     * Seconds of preparation left, lowered by each message-13 tick; it reaches -1 on the tick that
     * starts playback.
     */
    private int prepareSeconds = 0;
    /**
     * Seconds of answer time left, lowered by each message-12 tick and loaded from the response.
     */
    private int timerSeconds = 0;

    private Message progressMessage;
    private Message prepareTimerMessage;
    private Message playTimerMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_sst;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // playback progress refresh
            case 11:
                // An exception from reading the player is printed and swallowed, so the reschedule
                // below still runs.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reposts every 500 ms until message 11 is removed by completion, by a resume
                // restart or by loadQuestion.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // preparation countdown, starts playback when it runs out
            case 13:
                // With prepareSeconds = 3, ticks at 0, 1, 2 and 3 s show 3, 2, 1 and 0, and the
                // tick at 4 s sees -1 and starts playback, so playback begins prepareSeconds + 1
                // seconds after the first tick. This path does not start message 12; the answer
                // timer starts in onCompletion.
                if (prepareSeconds < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdate();
                    handler.removeMessages(13);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // This is tested after the branch above, so the tick that starts playback writes
                // nothing.
                if (preparing) {
                    tvSurTime.setText(formatTime(prepareSeconds * 1000));
                }
                prepareSeconds--;
                break;
            // answer countdown
            case 12:
                // This refresh also switches the label from Prepare to Timer after an automatic
                // start. With timerSeconds = 5, six ticks show 5 down to 0; at 0 the chain stops
                // and the counter is left at -1.
                updateStatusText();
                if (timerSeconds > 0) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.removeMessages(12);
                }
                if (!preparing) {
                    tvSurTime.setText(formatTime(timerSeconds * 1000));
                }
                timerSeconds--;
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Summarize spoken text");
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the setProgress calls of message 11, so the start label
                // follows both playback and dragging.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback seeks only on release, so dragging moves the label but not the audio.
                int seek = seekBar.getProgress();
                playerManager.seekTo(seek);
                tvStart.setText(formatTime(seek));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The bar's range is the track duration, in the same unit that is passed to seekTo
                // and formatTime.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                // The request's onFinish also hides the indicator; whichever call comes later
                // leaves it hidden.
                hideLoading();
            }

            @Override
            public void onCompletion() {
                // Only the display is rewound to 0; the player is not seeked here.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // If the play button already started the answer timer during preparation, a second
                // chain would count twice as fast, so a chain is started only when no message 12
                // is queued.
                if (!handler.hasMessages(12)) {
                    playTimerMessage = Message.obtain(handler, 12);
                    playTimerMessage.sendToTarget();
                }
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // The next tap on play will prepare the URL again instead of calling start or
                // resume.
                playError = true;
            }
        });
        // Zeroes the displays and shows the Prepare label before the first response arrives.
        resetProgress();
        updateStatusText();
        loadQuestion();
    }

    @OnClick({R.id.iv_left, R.id.tv_answer, R.id.iv_pattern, R.id.iv_last, R.id.iv_next, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_answer:
                // Playback is paused before the answer screen opens, but the countdown messages
                // keep running.
                if (!loadError) {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    AnswerActivity.start(SSTActivity.this, answer);
                }
                break;
            case R.id.iv_pattern:
                // Toggles between mode 1 with looping off and mode 2 with looping on; any other
                // playMode value is left unchanged.
                switch (playMode) {
                    case 1:
                        playMode = 2;
                        playerManager.setLooping(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2:
                        playMode = 1;
                        playerManager.setLooping(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.iv_last:
                if (!loadError) {
                    // Pages count from 1, and totalPages comes from the last successful response,
                    // so navigation stays within 1..totalPages.
                    if (currentPage > 1) {
                        currentPage--;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    // After a failure the same page is fetched again without moving.
                    loadQuestion();
                }
                break;
            case R.id.iv_next:
                if (!loadError) {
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
            case R.id.iv_play:
                if (!loadError) {
                    if (!playError) {
                        // Skipping preparation stops the 13 chain and starts the answer timer at
                        // once; the automatic path waits for completion instead.
                        if (preparing) {
                            preparing = false;
                            updateStatusText();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.start();
                            startProgressUpdate();
                            handler.removeMessages(13);
                            playTimerMessage = Message.obtain(handler, 12);
                            playTimerMessage.sendToTarget();
                        } else if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        } else {
                            playerManager.resume();
                            ivPlay.setImageResource(R.drawable.play);
                            // Any queued progress tick is removed before a new one is posted, so
                            // two chains never run at once.
                            handler.removeMessages(11);
                            startProgressUpdate();
                        }
                    } else {
                        // After a playback error the same URL is prepared again; if there is no
                        // data, the whole page is fetched.
                        if (hasData()) {
                            playUrl(summaryData.getData().getList().get(0).getAudioUrl());
                        } else {
                            loadQuestion();
                        }
                    }
                } else {
                    loadQuestion();
                }
                break;
        }
    }

    /**
     * First load, navigation and retry all use this path: it resets state and the UI, clears the
     * handler, then requests page currentPage. A good response sets both counters and starts the
     * 13 chain.
     */
    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        prepareSeconds = 0;
        timerSeconds = 0;
        // Removes every pending 11, 12 and 13 tick; without this, the previous question's
        // countdowns would keep running against the new counters.
        handler.removeCallbacksAndMessages(null);
        loadError = false;
        preparing = true;

        showLoading((CharSequence) "加载中");
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "summarizeSpokenText"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        summaryData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                        // Only the first list entry is used, and total is used as the page count.
                        if (hasData()) {
                            totalPages = summaryData.getData().getTotal();
                            answer = summaryData.getData().getList().get(0).getAnswer();
                            updateProblemNumber();
                            playUrl(summaryData.getData().getList().get(0).getAudioUrl());
                            // Both counters are set before message 13 is sent; sendToTarget
                            // delivers the first tick without delay, so the countdown display
                            // starts at once.
                            prepareSeconds = summaryData.getData().getList().get(0).getPrepareTime();
                            timerSeconds = summaryData.getData().getList().get(0).getAnswerTime();
                            updateStatusText();
                            prepareTimerMessage = Message.obtain(handler, 13);
                            prepareTimerMessage.sendToTarget();
                        } else {
                            // A response that parses but has no list is treated as a failure; the
                            // server's message is shown when the body itself parsed.
                            loadError = true;
                            if (ValidateUtil.isValid(summaryData)) {
                                showToast(summaryData.getMessage());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadError = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error, so the indicator is hidden even when
                        // onPrepared never fires.
                        hideLoading();
                    }
                });
    }

    private void playUrl(final String url) {
        // playError is cleared before each prepare; onError sets it again if this URL fails.
        playError = false;
        playerManager.prepare(url);
    }

    private void resetProgress() {
        // tvEnd is set again by onPrepared once the new duration is known.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    private boolean hasData() {
        // Guard for every getList().get(0) call in this class.
        return ValidateUtil.isValid(summaryData)
                && ValidateUtil.isValid(summaryData.getData())
                && ValidateUtil.isValid(summaryData.getData().getList());
    }

    private void updateProblemNumber() {
        // With page 3 of 10 this shows "3/10".
        String pro = currentPage + "/" + totalPages;
        tvProblemNum.setText(pro);
    }

    private void startProgressUpdate() {
        // Starts the 500 ms progress chain with an immediate first tick.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateStatusText() {
        // Switches the label text and the tvSurTime colour between the preparation and timer
        // phases.
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
