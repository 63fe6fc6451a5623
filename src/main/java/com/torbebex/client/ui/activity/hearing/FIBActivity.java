/*
 * Runs a listening fill-in-the-blank screen that loads one question per page, plays its audio and
 * times the attempt. loadQuestion fetches page currentPage with OkGo, takes the first list item,
 * prepares its audio and starts a preparation countdown. All timing runs as chains of handler
 * messages, each rescheduling itself: 13 counts down preparation, 11 refreshes the seek bar every
 * 500 ms during playback, and 12 counts elapsed seconds once preparation ends. handleMessage
 * dispatches these messages. The inPrepare, loadFailed and playFailed flags decide what the
 * previous, play, next and answer buttons do. Reloading clears every pending message, so no chain
 * from an earlier question survives into the next one.
 */
package com.torbebex.client.ui.activity.hearing;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.FillBlankData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.widgets.fillbank.FillBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 听力:填空
 */
public class FIBActivity extends BaseAudioActivity {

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
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question)
    FillBlankView tvQuestion;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.iv_pattern)
    ImageView ivPattern;

    /**
     * Tracks whether the answer is shown; the answer button toggles it and each successful load
     * resets it to false.
     */
    private boolean answerShown = false;
    /**
     * Set by the player's onError and cleared by playAudio; while true, tapping play re-requests
     * the audio instead of starting it.
     */
    private boolean playFailed = false;
    /**
     * While true, the previous, play and next buttons all reload the same page instead of moving.
     */
    private boolean loadFailed = false;

    private FillBlankData fillBlankData;
    private boolean inPrepare = true;//是否处于准备时期
    /**
     * Starts at the question's prepareTime and drops by one per message 13; playback begins on the
     * first tick that finds it below zero.
     */
    private int countdown = 0;//倒计时时间，单位秒
    private int elapsedSeconds = 0;//已经逝去的时间，单位秒
    private Message countdownMessage, elapsedMessage, progressMessage;//倒计时、已逝去的时间、播放进度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_fib;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Fill in the blanks");
//        与进度条相关的功能
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls from message 11, so the start
                // label follows both.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends; intermediate positions only update the label.
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });

        //音乐播放监听
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The max must be set before progress updates; otherwise positions past the
                // default max would be clamped.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                hideLoading();
            }

            @Override
            public void onStart() {
                // Stops any running progress chain and resets the bar to zero. The elapsed chain
                // then restarts from the current elapsedSeconds, which only loadQuestion resets.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                //开始计时
                handler.removeMessages(12);
                elapsedMessage = Message.obtain(handler, 12);
                elapsedMessage.sendToTarget();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // No retry happens here; the flag only changes what the next play tap does.
                playFailed = true;
            }
        });
        updateStatusText();
        loadQuestion();
    }

    /**
     * 更新准备时间及计时的状态显示
     */
    private void updateStatusText() {
        // Red text marks the preparation phase and blue marks the timer phase; message 12 calls
        // this on every tick.
        if (inPrepare) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * The handler is cleared before the request, so stale 11, 12 or 13 chains from the previous
     * question cannot keep running while the new one loads.
     */
    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);//清除handler中的消息
        loadFailed = false;
        inPrepare = true;
        showLoading((CharSequence) "加载中");
        // Tagging with uuid lets OkGo cancel this request by tag. The page number doubles as the
        // question index, since totalPages is taken from the response's total.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "lFillInTheBlanks"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)     // 传页数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        fillBlankData = GsonUtil.fromJson(response.body(), FillBlankData.class);
                        // hasData needs the response, its data and its list to be valid; anything
                        // else counts as a failed load.
                        if (hasData()) {
                            totalPages = fillBlankData.getData().getTotal();
                            answerShown = false;// 在此处隐藏答案
                            tvAnswer.setText("Answer");
                            showAnswer(false);// 隐藏答案
                            updateProblemNum();
                            // Only the first list item is used. Playback itself begins with
                            // playerManager.start(), either when the countdown ends or when play is
                            // tapped.
                            playAudio(fillBlankData.getData().getList().get(0).getAudioUrl());
                            // The countdown is armed after playAudio, so preparation runs while
                            // the audio is being prepared.
                            countdown = fillBlankData.getData().getList().get(0).getPrepareTime();
                            updateStatusText();
                            countdownMessage = Message.obtain(handler, 13);//发送准备时间倒计时
                            countdownMessage.sendToTarget();
                        } else {
                            loadFailed = true;
                            // Shows the server's message when the body parsed, and a generic
                            // message when it did not.
                            if (ValidateUtil.isValid(fillBlankData)) {
                                showToast(fillBlankData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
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
                        // Runs after both success and error, so the loading dialog never stays up.
                        hideLoading();
                    }
                });
    }

    /**
     * Clearing playFailed first means a retried play is treated as healthy until onError reports
     * again.
     */
    private void playAudio(String path) {
        playFailed = false;
        playerManager.play(path);
    }

    /**
     * Only the display is reset; the player is not touched.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    @OnClick({R.id.iv_last, R.id.iv_left, R.id.iv_right, R.id.iv_play, R.id.tv_answer, R.id.iv_next, R.id.iv_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last://上一题
                if (loadFailed) {
                    loadQuestion();
                } else {
                    // Pages start at 1, so the first question cannot go back further.
                    if (currentPage > 1) {
                        currentPage -= 1;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                }
                break;
            case R.id.iv_left://后退
                finish();
                break;
            case R.id.iv_play://播放
                if (loadFailed) {
                    loadQuestion();
                } else {
                    if (!playFailed) {
                        // Tapping play during preparation skips the rest of the countdown and does
                        // at once what message 13 would do when it reaches below zero.
                        if (inPrepare) {
                            inPrepare = false;
                            updateStatusText();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.start();
                            startProgressTimer();
                            // Without this, the countdown would reach below zero and call
                            // playerManager.start() a second time.
                            handler.removeMessages(13);//停止准备时间倒计时
                            //开始计时
                            handler.removeMessages(12);
                            elapsedMessage = Message.obtain(handler, 12);
                            elapsedMessage.sendToTarget();
                        } else {
                            // Outside preparation the button toggles pause and resume; the
                            // stop_playing icon is shown while paused and play while playing.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                            }
                        }
                    } else {
                        // After a playback error, the same item's audio is requested again if data
                        // exists; otherwise the whole page is reloaded.
                        if (hasData()) {
                            playAudio(fillBlankData.getData().getList().get(0).getAudioUrl());
                        } else {
                            loadQuestion();
                        }
                    }
                }
                break;
            case R.id.iv_pattern://切换播放模式
                // playMode alternates between 1 and 2; any other value leaves the mode and icon
                // unchanged.
                switch (playMode) {
                    case 1://列表循环
                        playMode = 2;
                        playerManager.setLooping(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2://重复播放
                        playMode = 1;
                        playerManager.setLooping(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.tv_answer://答案
                // Ignored after a failed load. Showing the answer pauses playing audio, but hiding
                // it does not resume playback.
                if (!loadFailed) {
                    if (answerShown) {
                        showAnswer(false);// 隐藏答案
                        tvAnswer.setText("Answer");
                        answerShown = false;
                    } else if (!answerShown) {
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        showAnswer(true);// 显示答案
                        tvAnswer.setText("Hide");
                        answerShown = true;
                    }
                }
                break;
            case R.id.iv_next://下一题
                if (loadFailed) {
                    loadQuestion();
                } else {
                    // totalPages comes from the last successful response, so next stops at that
                    // page.
                    if (currentPage < totalPages) {
                        currentPage += 1;
                        loadQuestion();
                    } else {
                        showToast("当前是最后一题");
                    }
                }
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // The next tick is scheduled after the try block, so the chain keeps running even if
            // reading the position throws.
            case 11://更新播放进度
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Shows elapsedSeconds and then increments it, so the first tick shows zero. The chain
            // stops rescheduling whenever inPrepare is true.
            case 12://计时
                updateStatusText();
                if (!inPrepare) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13://准备时间倒计时
                // With prepareTime 3, ticks show 3, 2, 1 and 0 about one second apart, leaving
                // countdown at -1. The fifth tick, about four seconds after loading, sees it below
                // zero and starts playback without rescheduling.
                if (countdown < 0) {//准备结束
                    inPrepare = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(13);//停止准备时间倒计时
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (inPrepare) {
                    tvSurTime.setText(formatTime(countdown * 1000));//更新准备时间显示
                }
                // Decremented on the final tick as well, so countdown ends one below the value
                // that triggered playback.
                countdown--;
                break;
        }
    }

    /**
     * Checks each level in order, so a null response or null data short-circuits before the list
     * is read.
     */
    private boolean hasData() {//计算fillBlankData是否有数据，返回true或false
        return ValidateUtil.isValid(fillBlankData)
                && ValidateUtil.isValid(fillBlankData.getData())
                && ValidateUtil.isValid(fillBlankData.getData().getList());
    }

    /**
     * 显示（隐藏）答案
     *
     * @param showAnswer 显示答案（true:显示; false:隐藏）
     */
    private void showAnswer(boolean showAnswer) {
        // Always reads the first item of the last loaded data, matching the single question shown
        // per page.
        String str = fillBlankData.getData().getList().get(0).getAnswer();//得到填空答案
        Log.i("data000a", str);//打印出填空答案
        if (showAnswer) {//显示答案
            String content1 = HearingUtil.getAnswerText(fillBlankData.getData().getList().get(0).getContent());
            Log.i("data000c", content1);
            Log.i("data0001", fillBlankData.getData().getList().get(0).getContent());//得到题干（打印）
            // The view's current answer list is passed back in, so text already entered is
            // supplied along with the revealed answers.
            tvQuestion.setQuestionWithAnswers(content1, HearingUtil.matchAnswers(content1, str), tvQuestion.getAnswerList());
        } else {//隐藏答案
            String content = HearingUtil.fillBlankOldStr(fillBlankData.getData().getList().get(0).getContent());
            Log.i("data000cc", content);
            Log.i("data0002", fillBlankData.getData().getList().get(0).getContent());//得到题干（打印）
            // The hidden form rebuilds the question from fillBlankOldStr's version of the content,
            // matched against the same answer string.
            tvQuestion.setQuestion(content, HearingUtil.matchAnswers(content, str));
        }
    }

    private void updateProblemNum() {
        // Shows position over total, for example "3/10" on page 3 of 10.
        String str = currentPage + "/" + totalPages;
        tvProblemNum.setText(str);
    }

    /**
     * 开启播放进度计时器
     */
    private void startProgressTimer() {
        // Each call starts a new chain of 11 messages. Only removeMessages(11) or loadQuestion() stops
        // it.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
