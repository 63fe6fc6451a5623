/*
 * Runs one highlight-incorrect-words listening question inside ClockQuestionActivity: loadProblem
 * fetches the question, the text goes into a word-selecting view, and the audio is prepared while
 * a preparation countdown runs. All timing is driven by handler messages that re-post themselves:
 * 13 counts the preparation down and then starts playback, 11 refreshes the seek bar every 500 ms,
 * and 12 counts elapsed seconds once preparing is false. A loaded problem is displayed either in
 * the load callback (with autoLoad, or after startProblemOnce has run) or later by
 * startProblemOnce. Handler codes 821 and 321 tie loading and completion to the activity's
 * handler.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.HighlightIncorrectWordsData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BaseAudioFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.selectview.SelectWordTextView;
import com.torbebex.client.widgets.selectview.WordInfo;
import com.torbebex.client.widgets.selectview.WordSpiltUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 听力之highlightIncorrectWords
 */
@SuppressLint("ValidFragment")
public class HIWFragment extends BaseAudioFragment {
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_pattern)
    ImageView ivPattern;
    /**
     * Renders the problem text and keeps the words the user has selected, which are read back
     * through getCheckData.
     */
    @BindView(R.id.tv_problem)
    SelectWordTextView tvProblem;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    Unbinder unbinder;
    /**
     * True while the answer text is displayed; the answer button flips it, and displaying a
     * problem clears it.
     */
    private boolean answerShown = false;
    /**
     * Set by the player's error callback; while it is true, the play button retries the audio
     * instead of toggling playback.
     */
    private boolean playFailed = false;
    /**
     * Set when a load fails or returns no problem data; while it is true, the previous, next and
     * play buttons reload, and the answer button does nothing.
     */
    private boolean loadFailed = false;
    /**
     * True from each load until playback starts, either when the countdown ends or when play is
     * pressed; it decides whether the countdown or the elapsed time is shown.
     */
    private boolean preparing = true;
    /**
     * Held in seconds and decremented on each message 13; playback starts on the tick where it is
     * below zero.
     */
    private int countdown = 0; // 准备倒计时
    private HighlightIncorrectWordsData wordsData;
    private Message countdownMessage; // 倒计时消息
    private Message progressMessage; // 进度条消息
    private Message elapsedMessage; // 计时消息
    private int problemId;
    /**
     * problemIndex is treated as 1-based, since the previous button requires it to be above 1;
     * elapsedSeconds counts the whole seconds shown by message 12.
     */
    private int problemIndex, elapsedSeconds = 0, totalCount;
    /**
     * total is copied from totalCount only when a problem is displayed, so it is 0 before that.
     */
    private int total, position;
    /**
     * Only startProblemOnce increments it, so it is 0 or 1; once it is non-zero, each successful
     * load displays the problem immediately.
     */
    public int loadCount = 0;
    private boolean autoLoad = false;
    private String problemText;
    private ZLoadingDialog loadingDialog;
    /**
     * Stores the question id, the question count, this question's position and whether a
     * successful load should display and start the problem at once.
     */
    public HIWFragment(int problemId, int totalCount, int problemIndex, boolean autoLoad) {
        this.problemId = problemId;
        this.totalCount = totalCount;
        this.problemIndex = problemIndex;
        this.autoLoad = autoLoad;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_hiw;
    }

    /**
     * Dispatches this fragment's handler codes; each timing case re-posts itself, so removing a
     * code's pending messages stops that chain.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 11:
                // Any exception from reading the player position is printed and ignored, and the
                // next tick below is still scheduled.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12:
                // updateSurType runs on every tick, but the elapsed counter only advances and
                // re-posts while not preparing, so the chain ends if preparing is true.
                updateSurType();
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Preparation countdown. With a prepare time of 3, ticks one second apart show 3, 2, 1
            // and 0; on the next tick countdown is -1, so preparing ends, the first problem's
            // audio starts with the progress and elapsed timers, and nothing more is posted.
            case 13:
                if (countdown < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(wordsData.getData().getProblemList().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(13);
                    elapsedMessage = Message.obtain(handler, 12);
                    elapsedMessage.sendToTarget();
                } else { // 倒计时未结束
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Skipped on the tick that starts playback, because preparing is already false
                // there.
                if (preparing) tvSurTime.setText(formatTime(countdown * 1000));
                countdown--;
                break;
            case 321:
                // Turns the next button into a completion button; the listener set below replaces
                // the click binding, so later taps no longer reach onViewClicked.
                ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the clock entry with the activity's type and exam id, and its
                        // elapsedTime divided by 1000.
                        OkGo.<String>get(HttpUrl.addClockUrl)
                        .tag(uuid)
                        .params("type", activity.clockType)
                        .params("id", activity.exam)
                        .params("time", activity.elapsedTime / 1000)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a successful response is handed on, as message 811 carrying
                                // the body, to the activity's handler.
                                Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                            }
                        });
                    }
                });
                break;
            case 821:
                // Posted 30 ms after a load finishes or the audio is prepared; it forwards code
                // 812 to the activity's handler.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * 开始加载题目
     */
    protected void loadProblem() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        // Drops every queued message, which ends the countdown, progress and elapsed chains left
        // from a previous load.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        loadingDialog.show();
        // Requests the question with type 2 and problemId; the response is parsed into wordsData
        // whether or not it is displayed.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "highlightIncorrectWords")).tag(uuid)
                .params("type", 2)
                .params("id", problemId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        wordsData = GsonUtil.fromJson(response.body(), HighlightIncorrectWordsData.class);
                        // Without autoLoad, and before startProblemOnce has run, the parsed data is only
                        // stored; startProblemOnce shows it later.
                        if (autoLoad || loadCount > 0) {
                            // Displays the first problem, starts preparing its audio and begins
                            // the countdown, following the same steps as startProblemOnce.
                            if (hasProblemData()) {
                                problemText = wordsData.getData().getProblemList().get(0).getContent();
                                total = totalCount;
                                answerShown = false;
                                updateProblemNum();
                                tvProblem.clearCheck();
                                updateProblemText(false);
                                playAudio(wordsData.getData().getProblemList().get(0).getAudio());
                                countdown = wordsData.getData().getProblemList().get(0).getPrepareTime();
                                updateSurType();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                            } else {
                                loadFailed = true;
                                // Shows the server's message when the parsed object is valid,
                                // otherwise a generic failure text.
                                if (ValidateUtil.isValid(wordsData)) {
                                    showToast(wordsData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }
                        // Applies even when the data was only stored, so the buttons will reload
                        // instead of acting on missing data.
                        if (!hasProblemData()) loadFailed = true;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or request failure, marks the load as failed so the next
                        // button press retries.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the dialog is closed and 821 is posted
                        // in both cases.
                        handler.sendEmptyMessageDelayed(821, 30); // 完成加载
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        // Created first because loadProblem, called at the end, shows this dialog.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the drag ends, not on every intermediate progress
                // change.
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The duration becomes the seek bar maximum, so the getCurrentPosition values from
                // message 11 can be set as progress directly.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                // Preparing the audio also posts 821 and closes the dialog, in addition to the
                // load's onFinish.
                handler.sendEmptyMessageDelayed(821, 30); // 完成加载
                loadingDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                // At the end of playback the progress chain stops and the bar returns to 0.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // Removing pending 12 messages before posting a new one keeps a single elapsed
                // chain; elapsedSeconds is not reset, so the timing continues.
                handler.removeMessages(12);
                elapsedMessage = Message.obtain(handler, 12);
                elapsedMessage.sendToTarget();
            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play press prepare the audio again.
                playFailed = true;
            }
        });
        resetProgress();
        updateSurType();
        // Loading starts only after the seek bar and player callbacks are set, so they are in
        // place when the load and the audio preparation finish.
        loadProblem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the inflated view; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void playAudio(String url) {
        // Clears the failure flag before each preparation, so a later error sets it again.
        playFailed = false;
        playerManager.prepare(url);
    }

    /**
     * 重置进度
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    /**
     * True only when the response, its data and its problem list all pass ValidateUtil.isValid;
     * the display paths check this before reading problem 0.
     */
    private boolean hasProblemData() {
        return ValidateUtil.isValid(wordsData)
                && ValidateUtil.isValid(wordsData.getData())
                && ValidateUtil.isValid(wordsData.getData().getProblemList());
    }

    /**
     * Handles the five bound buttons; previous, next and play first retry a failed load instead of
     * acting.
     */
    @OnClick({R.id.iv_last, R.id.iv_next, R.id.iv_pattern, R.id.iv_play, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                if (loadFailed) {
                    loadProblem();
                    return;
                }
                if (problemIndex > 1) {
                    // Code 322 asks the activity to go back; on the first question, only a toast
                    // is shown.
                    Message.obtain(mvpActivity.handler, 322).sendToTarget();
                } else {
                    showToast("当前是第一题");
                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    loadProblem();
                    return;
                }
                // total is 0 until a problem is displayed, so before that this check fails for any
                // non-negative problemIndex and the last-question toast appears; code 233 asks the
                // activity to advance.
                if (problemIndex < total) {
                    Message.obtain(mvpActivity.handler, 233).sendToTarget();
                } else {
                    showToast("当前是最后一题");
                }
                break;
            case R.id.iv_pattern:
                // Toggles between mode 1 (no looping) and mode 2 (looping); any other playMode
                // value is left unchanged.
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
            case R.id.iv_play:
                if (loadFailed) {
                    loadProblem();
                    return;
                }
                // After a playback error, retries preparing the stored audio, or reloads if no
                // problem data is available.
                if (playFailed) {
                    if (hasProblemData()) {
                        playAudio(wordsData.getData().getProblemList().get(0).getAudio());
                    } else {
                        loadProblem();
                    }
                    return;
                }
                if (preparing) {
                    // Pressing play during preparation skips the rest of the countdown and follows
                    // the same start steps as message 13 when the countdown falls below zero.
                    preparing = false;
                    updateSurType();
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(wordsData.getData().getProblemList().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(13);
                    elapsedMessage = Message.obtain(handler, 12);
                    elapsedMessage.sendToTarget();
                } else {
                    // Outside preparation the button toggles pause and resume, with the icon set
                    // to stop_playing while paused and to play while playing.
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    } else {
                        playerManager.resume();
                        ivPlay.setImageResource(R.drawable.play);
                        // Removing queued 11 messages before restarting keeps only one progress
                        // chain, because pausing leaves that chain running.
                        handler.removeMessages(11);
                        startProgressTimer();
                    }
                }
                break;
            case R.id.tv_answer:
                if (loadFailed) return;
                // Toggles between the problem text and the answer text, pausing playback when the
                // answer is revealed.
                if (answerShown) {
                    updateProblemText(false);
                    tvAnswer.setText("Answer");
                    answerShown = false;
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    updateProblemText(true);
                    tvAnswer.setText("Hide");
                    answerShown = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新题目文本
     */
    private void updateProblemText(boolean showAnswer) {
        // The selected words are copied before setText replaces the text, then given back through
        // setAgoCheckData; the view is disabled while the answer is shown and enabled for the
        // problem text.
        if (showAnswer) {
            List<WordInfo> checkData = new ArrayList<WordInfo>();
            checkData.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.parseAnswer(problemText));
            tvProblem.highlightAnswers();
            tvProblem.setAgoCheckData(checkData);
            tvProblem.setEnabled(false);
        } else {
            List<WordInfo> checkData = new ArrayList<WordInfo>();
            checkData.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.parseProblem(problemText));
            tvProblem.setAgoCheckData(checkData);
            tvProblem.setEnabled(true);
        }
    }

    /**
     * 更新题目序号
     */
    private void updateProblemNum() {
        // For question 3 of 10 this shows 3/10.
        String number = problemIndex + "/" + totalCount;
        tvProblemNum.setText(number);
    }

    /**
     * 开始进度定时器
     */
    private void startProgressTimer() {
        // Posts message 11 immediately; the handler repeats it every 500 ms until it is removed.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * 更新准备和作答时间类型
     */
    private void updateSurType() {
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    public String getAudioUrl() {
        // Returns the first problem's audio URL, or null when no problem data has loaded.
        if (hasProblemData()) {
            return wordsData.getData().getProblemList().get(0).getAudio();
        } else {
            return null;
        }
    }

    public void startProblemOnce() {
        // Runs its body only on the first call: it displays already stored data and starts its
        // countdown if data is present, then sets loadCount to 1 so every later successful load
        // displays directly.
        if (loadCount == 0) {
            if (hasProblemData()) {
                problemText = wordsData.getData().getProblemList().get(0).getContent();
                total = totalCount;
                answerShown = false;
                updateProblemNum();
                tvProblem.clearCheck();
                updateProblemText(false);
                playAudio(wordsData.getData().getProblemList().get(0).getAudio());
                countdown = wordsData.getData().getProblemList().get(0).getPrepareTime();
                updateSurType();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            // Incremented even without data, so a load still in flight will display the problem
            // when it succeeds.
            loadCount++;
        }
    }
}
