/*
 * Runs one page of a "highlight incorrect words" listening exercise. loadQuestion fetches the page
 * for currentPage, fills the selectable problem text, prepares its audio and starts a preparation
 * countdown. All timing goes through the activity's handler: what 13 counts the countdown down
 * once a second, what 12 counts elapsed seconds once playback has begun, and what 11 refreshes the
 * seek bar every 500 ms. The flags preparing, loadFailed, playFailed and showingAnswer are shared
 * by these ticks, the player callbacks and onViewClicked, which reads them to decide whether a tap
 * plays, pauses, retries or reloads.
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
import com.torbebex.client.entity.listening.HighlightIncorrectWordsData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.widgets.selectview.SelectWordTextView;
import com.torbebex.client.widgets.selectview.WordInfo;
import com.torbebex.client.widgets.selectview.WordSpiltUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses playerManager, handler, currentPage, totalPages, playMode and uuid, none of which are
 * declared here, so they come from BaseAudioActivity.
 */
public class HIWActivity extends BaseAudioActivity {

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
    @BindView(R.id.iv_pattern)
    ImageView ivPattern;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_problem)
    SelectWordTextView tvProblem;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    /**
     * Assigned from each successful response before hasValidData checks it, so it reflects the
     * latest response even when that response was rejected.
     */
    private HighlightIncorrectWordsData highlightData;
    private boolean showingAnswer = false;
    /**
     * Set by the player's onError and cleared by playAudio; while it is set, a play tap
     * re-prepares the audio instead of starting it.
     */
    private boolean playFailed = false;
    /**
     * Set when a request fails or returns unusable data; while it is set, the navigation and play
     * taps reload the current page and the answer toggle does nothing.
     */
    private boolean loadFailed = false;
    /**
     * True from the start of a load until the countdown runs out or play is tapped; it selects
     * which counter tvSurTime shows and which label and colour updateStatusView applies.
     */
    private boolean preparing = true;
    /**
     * Decremented after every 13 tick and allowed to go negative, because a negative value is what
     * ends the countdown.
     */
    private int countdownSeconds = 0;
    private int elapsedSeconds = 0;
    /**
     * These hold the last Message obtained for each chain, but later ticks are posted with
     * sendEmptyMessageDelayed, so chains are cancelled by their what code through removeMessages,
     * not through these fields.
     */
    private Message timerMessage;
    private Message progressMessage;
    private Message surTimeMessage;
    /**
     * Raw content of the first problem; showAnswer re-parses it with WordSpiltUtil on every switch
     * between the problem form and the answer form.
     */
    private String problemText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_hiw;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Update progress bar in real time
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reschedule sits outside the try, so a failing position read skips a single
                // refresh but does not end the 500 ms chain.
                handler.sendEmptyMessageDelayed(11, 500);
                break;

            case 13:
                // Example with a prepareTime of 3: the ticks at 0, 1, 2 and 3 s show 3000, 2000,
                // 1000 and 0 ms. At 4 s the value is -1, so playback starts and the countdown
                // chain is not posted again.
                if (countdownSeconds < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressTimer();
                    // This branch posts 12, so the elapsed timer starts with playback just as it
                    // does when play is tapped during the countdown.
                    handler.removeMessages(13);
                    surTimeMessage = Message.obtain(handler, 12);
                    surTimeMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // In the branch that starts playback, preparing has just turned false, so the
                // final tick does not overwrite the label that the elapsed timer takes over.
                if (preparing) {
                    tvSurTime.setText(formatTime(countdownSeconds * 1000));
                }
                // The decrement runs after the display, so each tick shows the value from before
                // it.
                countdownSeconds--;
                break;

            // The tick re-posts itself only when not preparing. A 12 that arrives during the
            // countdown just refreshes the label style and ends, and once it runs the label shows
            // 0, 1, 2 seconds and so on.
            case 12:
                updateStatusView();
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Highlight incorrect words");
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Change in progress
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for user drags and also for the programmatic setProgress calls from
                // tick 11, so the start label tracks both.
                tvStart.setText(formatTime(progress));
            }

            // Start dragging
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // End dragging
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Despite its name, max is the position where the thumb was released. The player
                // is sought once on release, not on every change during the drag.
                int max = seekBar.getProgress();
                playerManager.seekTo(max);
                tvStart.setText(formatTime(max));
            }
        });

        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {

            @Override
            public void onPrepared() {
                // Obtain the total length of audio
                sbProgress.setMax(playerManager.getDuration());
                // The bar's maximum and the position ticks both use the player's own units, so
                // setProgress(getCurrentPosition()) lines up with this maximum.
                tvEnd.setText(formatTime(playerManager.getDuration()));
                dismissLoading();
            }


            @Override
            public void onComplete() {
                // Progress ticks stop and the bar is reset. The elapsed timer chain is posted again
                // from here, replacing any chain already running.
                handler.removeMessages(11);
                handler.removeMessages(12);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                surTimeMessage = Message.obtain(handler, 12);
                surTimeMessage.sendToTarget();
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Marks the failure so that the next play tap takes the retry branch in
                // onViewClicked.
                playFailed = true;
            }

            @Override
            public void onStop() {
            }
        });

        // The labels show zero until onPrepared supplies the real duration.
        resetProgressUi();

        updateStatusView();

        loadQuestion();

    }

    /**
     * Called from initView and from any navigation tap, and also from play taps after a failure;
     * it resets the player UI and the counters before each request.
     */
    protected void loadQuestion() {
        // Reset the button style of the play button
        ivPlay.setImageResource(R.drawable.stop_playing);
        // Reset progress bar
        resetProgressUi();
        // Reset countdown and timer
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Drops every pending 11, 12 and 13 message, so the timers of the previous question stop
        // before the new one starts its own.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        showLoading("加载中");
        ((GetRequest) ((GetRequest) OkGo.get(ParamsCodeConfig.buildUrl("listening", "highlightIncorrectWords"))
                .tag(uuid))
                .params("type", 2))
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                        // Only the first entry of the problem list is used for the text, the audio
                        // and the prepare time.
                        highlightData = GsonUtil.fromJson(response.body(), HighlightIncorrectWordsData.class);
                        if (hasValidData()) {
                            problemText = highlightData.getData().getProblem().get(0).getContent();
                            // The total from the response is the upper bound that the next button
                            // checks against currentPage.
                            totalPages = highlightData.getData().getTotal();
                            showingAnswer = false;
                            tvAnswer.setText("Answer");

                            updateProblemNumber();
                            // clearCheck runs before showAnswer(false), so the selection snapshot
                            // that showAnswer hands back is taken from the cleared view.
                            tvProblem.clearCheck();
                            showAnswer(false);

                            // The audio is only prepared here; it starts when the countdown passes
                            // zero or when play is tapped.
                            playAudio(highlightData.getData().getProblem().get(0).getAudio());
                            countdownSeconds = highlightData.getData().getProblem().get(0).getPrepareTime();
                            updateStatusView();
                            // The first countdown tick is dispatched at once, so the full prepare
                            // time appears immediately.
                            timerMessage = Message.obtain(handler, 13);
                            timerMessage.sendToTarget();

                        } else {
                            loadFailed = true;
                            // The server's msg is shown when the body parsed; otherwise a generic
                            // toast is shown.
                            if (ValidateUtil.isValid(highlightData)) {
                                showToast(highlightData.getMsg());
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
                        // This runs after both onSuccess and onError, so the loading dialog closes
                        // in either case.
                        dismissLoading();
                    }
                });
    }

    private void playAudio(String audioUrl) {
        // The flag is cleared before prepare, so a new onError sets it again.
        playFailed = false;
        playerManager.prepare(audioUrl);
    }

    private void resetProgressUi() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    private boolean hasValidData() {
        // The && checks each level in turn, so a missing response or data object stops the chain
        // before the next getter is called.
        return ValidateUtil.isValid(highlightData) && ValidateUtil.isValid(highlightData.getData()) && ValidateUtil.isValid(highlightData.getData().getProblem());
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_last, R.id.iv_next, R.id.tv_answer, R.id.iv_play, R.id.iv_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // This id is bound, but a tap on it does nothing.
            case R.id.iv_right:
                break;
            case R.id.iv_last:
                // After a failed load, the arrow buttons retry the same page instead of moving.
                if (!loadFailed) {
                    // Pages are 1-based: on page 1 only the first-question toast appears.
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
                if (!loadFailed) {
                    // Example: with a total of 10, a tap on page 10 shows the last-question toast
                    // and loads nothing.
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

            case R.id.tv_answer:
                if (!loadFailed) {
                    if (showingAnswer) {
                        // 显示答案中
                        showAnswer(false);
                        tvAnswer.setText("Answer");
                        showingAnswer = false;
                    } else {
                        // 没有显示答案中
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        showAnswer(true);
                        tvAnswer.setText("Hide");
                        showingAnswer = true;
                    }
                }

                break;
            case R.id.iv_play:
                if (!loadFailed) {
                    if (!playFailed) {
                        // A tap during the countdown skips the rest of it by taking the same steps
                        // as the countdown reaching below zero.
                        if (preparing) {
                            preparing = false;
                            updateStatusView();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.start();
                            startProgressTimer();
                            handler.removeMessages(13);
                            surTimeMessage = Message.obtain(handler, 12);
                            surTimeMessage.sendToTarget();

                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                // A pause leaves the 11 chain running, so it is removed before
                                // restarting; without this, each resume would add another 500 ms
                                // chain.
                                handler.removeMessages(11);
                                startProgressTimer();
                            }
                        }
                    } else {
                        // On a playback failure, the audio is re-prepared from the loaded data if
                        // it is usable; otherwise the whole page is reloaded.
                        if (hasValidData()) {
                            playAudio(highlightData.getData().getProblem().get(0).getAudio());
                        } else {
                            loadQuestion();
                        }
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_pattern:
                // Modes 1 and 2 toggle looping off and on; any other value leaves both the mode
                // and the icon unchanged.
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
        }
    }

    private void showAnswer(boolean isShow) {
        if (isShow) {
            // The user's current selection is copied before setText replaces the text, then passed
            // back through setAgoCheckData, so switching forms keeps the words the user picked.
            List<WordInfo> ago_data = new ArrayList();
            ago_data.addAll(tvProblem.getCheckData());

            tvProblem.setText(WordSpiltUtil.parseAnswer(problemText));
            tvProblem.highlightAnswers();

            tvProblem.setAgoCheckData(ago_data);

            // The view is disabled while the answer is shown, so the selection cannot change until
            // the answer is hidden.
            tvProblem.setEnabled(false);
        } else {
            List<WordInfo> ago_data = new ArrayList();
            ago_data.addAll(tvProblem.getCheckData());

            tvProblem.setText(WordSpiltUtil.parseProblem(problemText));

            tvProblem.setAgoCheckData(ago_data);
            tvProblem.setEnabled(true);

        }

    }

    private void updateProblemNumber() {
        // Example: page 3 of 10 shows "3/10".
        String text = currentPage + "/" + totalPages;
        tvProblemNum.setText(text);
    }

    // Start audio progress bar timer
    private void startProgressTimer() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateStatusView() {
        // The label text and colour distinguish the countdown from the elapsed timer.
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
        // No cleanup of its own; pending handler messages are left to the base class.
        super.onDestroy();
    }
}
