/*
 * Runs one multiple-answer listening question at a time: loadQuestion fetches page currentPage,
 * fills the option list, starts loading the audio and arms a preparation countdown. A single
 * handler drives three self-rescheduling message chains: 11 refreshes the seek bar every half
 * second, 13 counts the preparation seconds down and then starts playback, and 12 counts elapsed
 * seconds once preparation is over. The flags isPreparation, isLoadFailed, isPlayFailed and
 * isClickAnswer are shared by the handler, the player callbacks and onViewClicked, and they decide
 * what each tap does. Every reload clears all pending handler messages before a new countdown is
 * armed.
 */
package com.torbebex.client.ui.activity.hearing;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.MultipleChooseData;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.hearing.adapter.MCMAdapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力 - 多选题
 */
public class MCMActivity extends BaseAudioActivity implements ItemClickListener {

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
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_pattern)
    ImageView ivPattern;

    /**
     * Last messages obtained to start the progress (11), elapsed (12) and countdown (13) chains.
     */
    private Message progressMessage;
    private Message elapsedMessage;
    private Message timerMessage;

    private MCMAdapter adapter;
    /**
     * Options of the current question; rebuilt by loadQuestions, changed in place by onItemClick,
     * then pushed to the adapter.
     */
    private List<QuestionData.QuestionBean> questionBeans;
    private MultipleChooseData multipleChooseData;
    /**
     * True while the answers are shown; onItemClick ignores taps while it is set, so selections
     * can't change after revealing.
     */
    private boolean isClickAnswer = false;

    /**
     * Set by the player's onError and cleared when playAudio tries again; makes the play button
     * retry the audio instead of toggling.
     */
    private boolean isPlayFailed = false;
    /**
     * Set when the request fails or returns no usable data; makes play, previous and next reload
     * the same page instead of acting.
     */
    private boolean isLoadFailed = false;

    /**
     * True from each load until playback starts, either when the countdown drops below zero or
     * when play is tapped.
     */
    private boolean isPreparation = true;
    /**
     * Seconds left in the preparation countdown, taken from the question's prepareTime.
     */
    private int preRecTime = 0;
    /**
     * Seconds shown by the elapsed timer; it is displayed and then incremented, so the first tick
     * shows zero.
     */
    private int timing = 0;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // playback progress
            case 11:
                // Failures here are only logged, so the chain is still rescheduled below.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedules itself every 500 ms until loadQuestion clears the queue or
                // onCompletion removes it.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // elapsed time after preparation
            case 12:
                // A new tick is posted only while not preparing, so this chain ends by itself if
                // isPreparation is set again.
                updateTimerState();
                if (!isPreparation) {
                    tvSurTime.setText(formatTime(timing * 1000));
                    timing++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // preparation countdown
            case 13:
                // Trace with a prepareTime of 3: ticks one second apart show 3, 2, 1, 0 while
                // preRecTime falls to -1. The next tick finds it below zero, starts playback and
                // hands over to the elapsed chain, so audio begins about one second after 0 is
                // shown.
                if (preRecTime < 0) {
                    isPreparation = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdates();
                    handler.removeMessages(13);

                    elapsedMessage = Message.obtain(handler, 12);
                    elapsedMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                // The remaining time is shown only while preparing; after the switch, this label
                // belongs to the elapsed timer.
                if (isPreparation) {
                    tvSurTime.setText(formatTime(preRecTime * 1000));
                }
                preRecTime--;
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Choose multiple answers");
        this.questionBeans = new ArrayList<>();

        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for programmatic setProgress calls, so the label follows both
                // dragging and the periodic updates.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the thumb is released, not on every drag step. The
                // progress value is used directly as the position because the max came from
                // getDuration.
                int position = seekBar.getProgress();
                playerManager.seekTo(position);
                tvStart.setText(formatTime(position));
            }
        });

        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The max and the end label come from the prepared audio's duration, so seek bar
                // progress and player position share one unit.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                hideLoading();
            }

            @Override
            public void onCompletion() {
                // Stops the progress chain and rewinds the display to the start.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));

                // The hasMessages check stops a second elapsed chain from starting, which would
                // make the timer count twice as fast.
                if (!handler.hasMessages(12)) {
                    elapsedMessage = Message.obtain(handler, 12);
                    elapsedMessage.sendToTarget();
                }
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                isPlayFailed = true;
            }
        });

        // Labels are reset first; loadQuestion then does the first fetch.
        resetProgress();
        updateTimerState();
        loadQuestion();
    }

    @Override
    protected void loadQuestion() {
        // Returns all per-question state to its starting values before the request, so a reload
        // from any state begins at the same point.
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        isClickAnswer = false;

        preRecTime = 0;
        timing = 0;
        // Drops pending ticks of every chain, so the old question's countdown, timer and progress
        // stop before the new one is armed.
        handler.removeCallbacksAndMessages(null);
        isLoadFailed = false;
        isPreparation = true;

        showLoading("加载中");

        // Requests page currentPage with type 2; only the first entry of the returned
        // multipleChoose list is displayed.
        GetRequest<String> request = OkGo.get(ParamsCodeConfig.buildUrl("listening", "listeningMultipleChoose"));
        request.tag(tag)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        multipleChooseData = GsonUtil.fromJson(response.body(), MultipleChooseData.class);
                        if (hasValidData()) {
                            // totalPages from the response is the upper bound for the next button.
                            totalPages = multipleChooseData.getData().getTotal();
                            tvQuestion.setText(multipleChooseData.getData().getMultipleChoose().get(0).getQuestion());
                            updateProblemNumber();
                            loadQuestions(multipleChooseData.getData().getMultipleChoose().get(0).getOptions(), multipleChooseData.getData().getMultipleChoose().get(0).getAnswer());
                            playAudio(multipleChooseData.getData().getMultipleChoose().get(0).getAudioUrl());
                            // The countdown is armed after playAudio, so the preparation time
                            // overlaps with audio loading.
                            preRecTime = multipleChooseData.getData().getMultipleChoose().get(0).getPrepareTime();
                            updateTimerState();
                            timerMessage = Message.obtain(handler, 13);
                            timerMessage.sendToTarget();
                        } else {
                            isLoadFailed = true;
                            // A parsed response without usable data shows the server's message; an
                            // unparsable body falls back to a generic toast.
                            if (ValidateUtil.isValid(multipleChooseData)){
                                showToast(multipleChooseData.getMessage());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isLoadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either success or error and hides the loading dialog shown
                        // above.
                        hideLoading();
                    }
                });
    }

    /**
     * Clearing isPlayFailed before each attempt lets onError flag a new failure.
     */
    private void playAudio(String url) {
        isPlayFailed = false;
        playerManager.play(url);
    }

    /**
     * Checks each level with ValidateUtil.isValid in order; short-circuiting stops evaluation
     * before a deeper getter runs on a missing level.
     */
    private boolean hasValidData() {
        return ValidateUtil.isValid(multipleChooseData) && ValidateUtil.isValid(multipleChooseData.getData()) && ValidateUtil.isValid(multipleChooseData.getData().getMultipleChoose());
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_play, R.id.tv_answer, R.id.iv_pattern, R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        // The play branch checks its states in a fixed order. A failed load reloads, and a failed
        // playback retries the audio, or reloads if the data is gone. A running countdown is
        // skipped so playback starts at once. Only otherwise does the button toggle pause and
        // resume.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.iv_play:
                if (isLoadFailed) {
                    loadQuestion();
                    return;
                }

                if (isPlayFailed) {
                    if (hasValidData()) {
                        playAudio(multipleChooseData.getData().getMultipleChoose().get(0).getAudioUrl());
                    } else {
                        loadQuestion();
                    }
                    return;
                }

                if (isPreparation) {
                    isPreparation = false;
                    updateTimerState();
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdates();
                    handler.removeMessages(13);

                    elapsedMessage = Message.obtain(handler, 12);
                    elapsedMessage.sendToTarget();
                    return;
                }

                if (playerManager.isPlaying()) {
                    playerManager.pause();
                    ivPlay.setImageResource(R.drawable.stop_playing);
                } else {
                    playerManager.resume();
                    ivPlay.setImageResource(R.drawable.play);
                    // Removing the pending progress tick before posting a new one keeps a single
                    // 11 chain alive.
                    handler.removeMessages(11);
                    startProgressUpdates();
                }
                break;
            case R.id.tv_answer:
                // Answers can't be toggled until the options have loaded.
                if (isLoadFailed) {
                    return;
                }

                if (adapter.isShowAnswer()) {
                    adapter.setShowAnswer(false);
                    tvAnswer.setText("Answer");
                    isClickAnswer = false;
                    adapter.update(questionBeans);
                } else {
                    // Revealing pauses the audio and locks option selection through isClickAnswer;
                    // hiding unlocks it.
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    isClickAnswer = true;
                    adapter.setShowAnswer(true);
                    tvAnswer.setText("Hide");
                    adapter.update(questionBeans);
                }
                break;
            case R.id.iv_pattern:
                // playMode 1 turns looping on and 2 turns it off; any other value leaves the mode
                // unchanged.
                switch (this.playMode) {
                    case 1:
                        this.playMode = 2;
                        playerManager.setLooping(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2:
                        this.playMode = 1;
                        playerManager.setLooping(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.iv_last:
                // After a failed load, previous and next retry the current page instead of moving.
                if (isLoadFailed) {
                    loadQuestion();
                    return;
                }

                // Keeps currentPage within 1..totalPages; the page changes before loadQuestion
                // because the request reads it.
                if (this.currentPage > 1) {
                    this.currentPage--;
                    loadQuestion();
                } else {
                    showToast("当前是第一题");
                }
                break;
            case R.id.iv_next:
                if (isLoadFailed) {
                    loadQuestion();
                    return;
                }

                if (this.currentPage < this.totalPages) {
                    this.currentPage++;
                    loadQuestion();
                } else {
                    showToast("当前是最后一题");
                }
                break;
        }
    }

    /**
     * The options arrive as a JSON array string, so they are wrapped as the value of a question
     * key to parse them into QuestionData.
     */
    private void loadQuestions(String jsonQuestions, String jsonAnswers) {
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + jsonQuestions + "}", QuestionData.class);
        if (null != questionData && ValidateUtil.isValid(questionData.getQuestion())) {
            questionBeans.clear();
            questionBeans.addAll(questionData.getQuestion());

            // answers are 1-based option digits, e.g. "13"
            if (!TextUtils.isEmpty(jsonAnswers)) {
                char[] answerOptions = jsonAnswers.toCharArray();
                for (char answerOption : answerOptions) {
                    // Each character is converted on its own, so only single-digit option numbers
                    // can be expressed.
                    questionBeans.get(Integer.valueOf(String.valueOf(answerOption)) - 1).setAnswer(true);
                }
            }
        }

        // Runs in every case, so the list refreshes with whatever questionBeans holds.
        adapter.update(questionBeans);
    }

    private void startProgressUpdates() {
        // Posts an immediate code 11 message, which then reschedules itself every 500 ms.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateProblemNumber() {
        // Shown as current/total, for example 3/20.
        String pageText = currentPage + "/" + totalPages;
        tvProblemNum.setText(pageText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggles the tapped option's check state unless the answers are shown.
        if (!isClickAnswer) {
            if (questionBeans.get(position).isCheck()) {
                questionBeans.get(position).setCheck(false);
            } else {
                questionBeans.get(position).setCheck(true);
            }
            adapter.update(questionBeans);
        }
    }

    /**
     * Switches the label and colour between the preparation countdown and the elapsed timer,
     * depending on isPreparation.
     */
    private void updateTimerState() {
        if (isPreparation) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Zeroes the seek bar and both time labels; onPrepared later sets the real end time.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }
}
