/*
 * Runs a screen that plays the audio of one server question at a time, with a preparation
 * countdown that starts playback by itself and a timer that counts elapsed seconds upward. Its
 * handler messages repost themselves: 11 refreshes progress, 13 counts preparation down and 12
 * counts time up. loadQuestion clears all of them before each request. Only the preparation time
 * is read from the response. The flags loadError, playError and preparing are shared by the click
 * handler, the request callback and the player callbacks, and they decide how each button reacts.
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
import com.torbebex.client.entity.listening.WriteFromDictationData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class WFDActivity extends BaseAudioActivity {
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
     * Parsed body of the last response; its first list entry is read only after hasData passes.
     */
    private WriteFromDictationData dictationData;
    /**
     * Answer text that is passed to AnswerActivity; it is null until a load succeeds.
     */
    private String answer;
    /**
     * Set by the player's onError and cleared by playUrl; while it is set, play prepares the audio
     * again.
     */
    private boolean playError = false;
    /**
     * While it is set, play, previous and next fetch the same page again, and the answer button is
     * ignored.
     */
    private boolean loadError = false;
    /**
     * True from each load until playback starts; message 12 counts only while it is false.
     */
    private boolean preparing = true;
    /**
     * Seconds of preparation left, lowered once per message-13 tick.
     */
    private int prepareSeconds = 0;
    /**
     * Elapsed seconds, counted up from 0 by message 12; only loadQuestion resets it.
     */
    private int timerSeconds = 0;

    private Message progressMessage;
    private Message prepareTimerMessage;
    private Message playTimerMessage;

    @Override
    protected int getLayoutId() {
        // Reuses the SST layout, so both screens rely on the same view ids.
        return R.layout.activity_hearing_sst;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // playback progress refresh
            case 11:
                // An exception from reading the player is printed and swallowed, so the 500 ms
                // reschedule still happens.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // preparation countdown, starts playback when it runs out
            case 13:
                // With prepareSeconds = 3, ticks at 0, 1 and 2 s show 3, 2 and 1, and the tick at
                // 3 s sees 0 and starts playback, so playback begins exactly prepareSeconds
                // seconds after the first tick and 0 is never shown. A value of 0 or less starts
                // at once.
                if (prepareSeconds <= 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdate();
                    handler.removeMessages(13);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // This is tested after the branch above, so the tick that starts playback leaves
                // the display as it was.
                if (preparing) {
                    tvSurTime.setText(formatTime(prepareSeconds * 1000));
                }
                prepareSeconds--;
                break;
            // elapsed answer time, counts up
            case 12:
                // The chain continues only while preparing is false; a tick that finds preparing
                // true ends it. Starting from 0 it shows 0, 1, 2 and so on, with no upper limit.
                updateStatusText();
                if (!preparing) {
                    tvSurTime.setText(formatTime(timerSeconds * 1000));
                    timerSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Write from dictation");
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the progress tick's setProgress calls, so the start label tracks
                // both playback and dragging.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, so dragging alone does not move the
                // audio.
                int seek = seekBar.getProgress();
                playerManager.seekTo(seek);
                tvStart.setText(formatTime(seek));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The range matches the duration that formatTime displays in tvEnd.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                hideLoading();
            }

            @Override
            public void onCompletion() {
                // Both chains are removed before a new message 12 is posted, so the elapsed timer
                // restarts as one chain. timerSeconds is not reset, so counting continues from its
                // current value.
                handler.removeMessages(11);
                handler.removeMessages(12);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                playTimerMessage = Message.obtain(handler, 12);
                playTimerMessage.sendToTarget();
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play tap prepare the URL again.
                playError = true;
            }
        });
        // Clears the displays and shows the Prepare label before the response arrives.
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
                // Playback is paused before the answer screen opens; the elapsed timer keeps
                // counting.
                if (!loadError) {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    AnswerActivity.start(WFDActivity.this, answer);
                }
                break;
            case R.id.iv_pattern:
                // Toggles between mode 1 with looping off and mode 2 with looping on; any other
                // playMode value stays unchanged.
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
                    // Pages run from 1 to totalPages, the total from the last successful response.
                    if (currentPage > 1) {
                        currentPage--;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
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
                        // Skipping preparation stops the 13 chain and starts the elapsed timer at
                        // once; the automatic start leaves the timer to onCompletion.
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
                            // The queued progress tick is removed first so that only one 500 ms
                            // chain runs.
                            handler.removeMessages(11);
                            startProgressUpdate();
                        }
                    } else {
                        // The same URL is prepared again after a playback error; without data the
                        // whole page is fetched.
                        if (hasData()) {
                            playUrl(dictationData.getData().getList().get(0).getAudioUrl());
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
     * Shared by first load, navigation and retry: resets the counters, flags and UI, clears the
     * handler and requests page currentPage. A usable response starts the 13 countdown.
     */
    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        prepareSeconds = 0;
        timerSeconds = 0;
        // Drops every pending 11, 12 and 13 tick, so the previous question's chains cannot act on
        // the reset counters.
        handler.removeCallbacksAndMessages(null);
        loadError = false;
        preparing = true;

        showLoading((CharSequence) "加载中");
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "writeFromDictation"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dictationData = GsonUtil.fromJson(response.body(), WriteFromDictationData.class);
                        // Only the first list entry is used, and total is taken as the page count.
                        if (hasData()) {
                            totalPages = dictationData.getData().getTotal();
                            answer = dictationData.getData().getList().get(0).getAnswer();
                            updateProblemNumber();
                            playUrl(dictationData.getData().getList().get(0).getAudioUrl());
                            // Only the preparation time is read here; the elapsed timer stays at
                            // the 0 set above.
                            prepareSeconds = dictationData.getData().getList().get(0).getPrepareTime();
                            updateStatusText();
                            prepareTimerMessage = Message.obtain(handler, 13);
                            prepareTimerMessage.sendToTarget();
                        } else {
                            // A parsed response without a list counts as a failure; the server's
                            // message is shown when the body parsed.
                            loadError = true;
                            if (ValidateUtil.isValid(dictationData)) {
                                showToast(dictationData.getMessage());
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
                        // Runs after both success and error, so loading is hidden even if
                        // onPrepared never fires.
                        hideLoading();
                    }
                });
    }

    private void playUrl(final String url) {
        // playError is cleared before each prepare; onError sets it again on failure.
        playError = false;
        playerManager.prepare(url);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        // tvEnd gets the real duration again in onPrepared.
        tvEnd.setText(formatTime(0));
    }

    private boolean hasData() {
        // Every getList().get(0) in this class depends on this check.
        return ValidateUtil.isValid(dictationData)
                && ValidateUtil.isValid(dictationData.getData())
                && ValidateUtil.isValid(dictationData.getData().getList());
    }

    private void updateProblemNumber() {
        // With page 2 of 5 this shows "2/5".
        String pro = currentPage + "/" + totalPages;
        tvProblemNum.setText(pro);
    }

    private void startProgressUpdate() {
        // The first progress tick is delivered without delay, and the chain then repeats every 500
        // ms.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateStatusText() {
        // The label and colour show which phase tvSurTime is counting.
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
