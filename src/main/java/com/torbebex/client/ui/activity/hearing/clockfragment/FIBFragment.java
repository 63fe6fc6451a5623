/*
 * Shows one fill-in-the-blank listening question: it fetches the question by id, plays its audio
 * after a preparation countdown, and tracks elapsed time and playback progress. The user can step
 * between questions or reveal the answer. All timing runs through the base class's handler:
 * message 13 counts preparation seconds down, message 12 counts elapsed seconds up once preparing
 * ends, and message 11 refreshes the seek bar every 500 ms. Navigation and completion are reported
 * by posting messages to the hosting activity's handler. A fetched question is displayed at once
 * only when autoPlay is set or initialize has already run; otherwise initialize displays it later.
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
import com.torbebex.client.entity.listening.FillBlankData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BaseAudioFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.fillbank.AnswerRange;
import com.torbebex.client.widgets.fillbank.FillBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class FIBFragment extends BaseAudioFragment {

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
    @BindView(R.id.tv_question)
    FillBlankView tvQuestion;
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
     * Whether the answer is on display; toggled by the answer button and reset to false whenever a
     * question is shown.
     */
    private boolean answerShown = false;
    /**
     * Set by the player's error callback; while true, the play button reloads the audio instead of
     * playing it.
     */
    private boolean playFailed = false;
    /**
     * Set when the fetch fails or returns no question; while true, the play, previous and next
     * buttons all call loadQuestion again instead.
     */
    private boolean loadFailed = false;
    /**
     * True from loading until the countdown ends or the user taps play; selects the Prepare or
     * Timer display in updatePrepareState.
     */
    private boolean preparing = true;
    /**
     * Preparation seconds left; it runs below zero, and playback starts on the tick that finds it
     * at -1.
     */
    private int countdown = 0;
    private FillBlankData fillBlankData;
    private int elapsedSeconds = 0;
    /**
     * Non-zero once initialize has run, after which every successful load displays its question
     * right away.
     */
    public int initCount = 0;
    private boolean autoPlay = false;
    private Message timerMessage;
    private Message prepareMessage;
    private Message progressMessage;

    private int questionId;
    private int totalCount;
    // The question count once a question has been shown; next stays blocked before that
    private int pageTotal;
    private int questionIndex;
    private ZLoadingDialog loadingDialog;

    /**
     * questionIndex is compared with 1 and with the total for previous and next, so it is
     * one-based.
     */
    public FIBFragment(int questionID, int total, int questionIndex, boolean autoPlay) {
        this.questionId = questionID;
        this.totalCount = total;
        this.questionIndex = questionIndex;
        this.autoPlay = autoPlay;
    }

    @Override
    protected void onHandleMessage(Message message) {
        switch (message.what) {
            // Countdown tick. Example with a prepare time of 3: the ticks at 0, 1, 2 and 3 s show
            // 3, 2, 1 and 0, and each one schedules the next. The tick at 4 s sees -1, starts the
            // audio, cancels further countdown ticks and hands over to the elapsed timer.
            case 13:
                if (countdown < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(fillBlankData.getData().getFillBlank().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressTimer();
                    this.handler.removeMessages(13);
                    timerMessage = Message.obtain(this.handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    this.handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Once playback has started, preparing is false, so the last tick leaves the
                // display to the elapsed timer.
                if (preparing) tvSurTime.setText(formatTime(countdown * 1000));
                countdown--;
                break;
            // Progress tick: it reschedules every 500 ms even when reading the player throws, so
            // it stops only when message 11 is removed.
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Elapsed tick: shows the seconds since playback began and reschedules only while not
            // preparing, so setting preparing again or clearing the handler ends it.
            case 12:
                updatePrepareState();
                if (!preparing) {
                    tvSurTime.setText(FIBFragment.this.formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    this.handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 321:
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setImageResource(R.drawable.card_complete);
                // Turns the next button into a completion card; the new listener replaces the
                // bound one, so taps on iv_next no longer reach onViewClicked.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    // Submits the clock record with the activity's type, exam id and elapsedTime
                    // divided by 1000 (95400 becomes 95); on success the response body goes to the
                    // activity handler as message 811.
                    @Override
                    public void onClick(View view) {
                        ((GetRequest)((GetRequest)((GetRequest) OkGo.get(HttpUrl.addClockUrl).tag(uuid))
                                .params("type", activity.clockType,new boolean[0]))
                                .params("id",activity.exam,new boolean[0]))
                                .params("time",activity.elapsedTime/1000l,new boolean[0])
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Message.obtain(activity.handler,811,response.body()).sendToTarget();
                                    }
                                });
                    }
                });
                break;
            // Forwards a bare 812 to the activity 30 ms after a fetch finishes or the audio is
            // prepared.
            case 821:
                Message.obtain(((ClockQuestionActivity)getActivity()).handler,812).sendToTarget();
                break;
        }
    }

    @Override
    protected void loadQuestion() {
        // Clears the views and every pending handler message first, so countdown, elapsed and
        // progress ticks from the previous question cannot keep running into the new one.
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        loadingDialog.show();
        ((GetRequest)((GetRequest)((GetRequest) OkGo.get(ParamsCodeConfig.buildUrl("listening", "lFillInTheBlanks"))
                .tag(uuid))
                .params("type",2, new boolean[0]))
                .params("id", questionId, new boolean[0]))
                .execute(new StringCallback() {
                    // With autoPlay off, and before initialize() has run, only the data is stored;
                    // initialize() fills the views later.
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed result is always stored, even when it will not be shown yet,
                        // so getAudioUrl and initialize can use it.
                        fillBlankData = GsonUtil.fromJson(response.body(), FillBlankData.class);
                        // Same start sequence as initialize: fill the views, load the audio, and
                        // begin the countdown from the question's prepare time.
                        if(autoPlay || initCount > 0) {
                            if (hasQuestionData()) {
                                pageTotal = totalCount;
                                answerShown = false;
                                showAnswer(answerShown);
                                updateProblemNum();
                                playAudio(fillBlankData.getData().getFillBlank().get(0).getAudio());
                                countdown = fillBlankData.getData().getFillBlank().get(0).getPrepareTime();
                                updatePrepareState();
                                prepareMessage = Message.obtain(handler, 13);
                                prepareMessage.sendToTarget();
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isValid(fillBlankData)) {
                                    showToast(fillBlankData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }
                        // Also covers the deferred path, where the branch above did not run, so
                        // play and navigation retry the load instead of reading missing data.
                        if (!hasQuestionData()) loadFailed = true;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the dialog does not stay up once
                        // the request has finished.
                        loadingDialog.dismiss();
                        handler.sendEmptyMessageDelayed(821,30);
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // onProgressChanged relabels for both drags and programmatic updates from the progress
        // tick; the player is moved only on release, so dragging does not seek repeatedly.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvStart.setText(formatTime(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });


        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The seek bar range equals the audio duration, so the player's positions and the
                // bar's progress share one scale.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                handler.sendEmptyMessageDelayed(821,30);
                loadingDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // Completion starts the elapsed timer only if it is not already ticking; a second
                // chain would add two seconds every second.
                if (!handler.hasMessages(12)) {
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                // playFailed makes the next play tap call playAudio again.
                showToast("音乐播放失败请稍后重试");
                playFailed = true;
            }
        });
        // Called before loading so the labels show the preparing state while the request is in
        // flight.
        updatePrepareState();
        loadQuestion();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which inflates the layout that the bound ids are
        // looked up in.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null.
        unbinder.unbind();
    }

    /**
     * 播放音乐
     *
     * @param path 音乐路径
     */
    private void playAudio(String path) {
        // Clears the failure flag before loading so that a new error is detected afresh.
        playFailed = false;
        playerManager.load(path);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }


    @OnClick({R.id.iv_play, R.id.iv_last, R.id.iv_pattern, R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // The checks run in this order: a failed fetch retries the load, and a failed
                // playback reloads the audio, or the question if none is stored. A pending
                // countdown is skipped so playback starts now; otherwise the button toggles
                // between pause and resume.
                if (!loadFailed) {
                    if (!playFailed) {
                        if (preparing) {
                            // Skipping preparation repeats what the final countdown tick does,
                            // including cancelling message 13 and starting the elapsed timer.
                            preparing = false;
                            updatePrepareState();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.setDataSource(fillBlankData.getData().getFillBlank().get(0).getAudio(), true);
                            playerManager.start();
                            startProgressTimer();
                            handler.removeMessages(13);
                            timerMessage = Message. obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                // Removes any pending progress tick before starting a new one, so
                                // only one 500 ms chain runs.
                                handler.removeMessages(11);
                                startProgressTimer();
                            }
                        }
                    } else {
                        if (hasQuestionData()) {
                            playAudio(fillBlankData.getData().getFillBlank().get(0).getAudio());
                        } else {
                            loadQuestion();
                        }
                    }
                } else {
                    loadQuestion();
                }

                break;
            case R.id.iv_last:
                if (!loadFailed) {
                    // questionIndex is one-based, so index 1 is the first question and gets a
                    // toast instead of message 322.
                    if (questionIndex > 1) {
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_pattern:
                // Toggles between modes 1 and 2; any other mode value is left unchanged.
                switch (playMode) {
                    case 1:
                        //单个播放
                        playMode = 2;
                        playerManager.setSingleLoop(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2:
                        //顺序播放
                        playMode = 1;
                        playerManager.setSingleLoop(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.tv_answer:
                if (!loadFailed) {
                    if (answerShown) {
                        showAnswer(false);
                        tvAnswer.setText("Answer");
                        answerShown = false;
                    } else {
                        // Showing the answer pauses playback first; hiding it does not resume
                        // playback.
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        showAnswer(true);
                        tvAnswer.setText("Hide");
                        answerShown = true;
                    }
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // The last question has questionIndex equal to pageTotal and gets a toast
                    // instead of message 233.
                    if (questionIndex < pageTotal) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
        }
    }


    private boolean hasQuestionData() {
        // The && chain checks each level before reading the next, so it stops at the first level
        // that fails.
        return ValidateUtil.isValid(fillBlankData) && ValidateUtil.isValid(fillBlankData.getData()) && ValidateUtil.isValid(fillBlankData.getData().getFillBlank());
    }

    /**
     * 显示答案
     *
     * @param answerShown boolean
     */
    private void showAnswer(boolean answerShown) {
        // Only the first entry of the question list is read here.
        String answer = fillBlankData.getData().getFillBlank().get(0).getAnswer();
        if (answerShown) {
            String question = HearingUtil.getAnswerText(fillBlankData.getData().getFillBlank().get(0).getQuestion());
            List<AnswerRange> answers = HearingUtil.matchAnswers(question, answer);
            // In shown mode the answer text is built and the widget's own current answer list is
            // passed back together with the matched ranges.
            tvQuestion.setQuestionWithAnswers(question, answers, tvQuestion.getAnswerList());
        } else {
            String question = HearingUtil.fillBlankOldStr(fillBlankData.getData().getFillBlank().get(0).getQuestion());
            List<AnswerRange> answers = HearingUtil.matchAnswers(question, answer);
            // In hidden mode the blanked question is rebuilt and the widget is set again with
            // fresh ranges.
            tvQuestion.setQuestion(question, answers);
        }
    }

    /**
     * 更新页数
     */
    private void updateProblemNum() {
        // Example: questionIndex 3 with totalCount 10 shows "3/10".
        StringBuilder problemNum = new StringBuilder();
        problemNum.append(questionIndex);
        problemNum.append("/");
        problemNum.append(totalCount);
        tvProblemNum.setText(problemNum.toString());
    }

    /**
     * 开启进度条计时器
     */
    private void startProgressTimer() {
        // Sends message 11 at once; that message then reschedules itself every 500 ms.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }


    /**
     * 更新计时器状态
     */
    private void updatePrepareState() {
        // Preparing shows Prepare in one color, otherwise Timer in another; called wherever
        // preparing may have changed.
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_fib;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String getAudioUrl() {
        // Returns null when no question is stored, such as before the fetch completes or after it
        // failed.
        if(hasQuestionData()){
            return fillBlankData.getData().getFillBlank().get(0).getAudio();
        }else {
            return null;
        }
    }

    public void initialize() {
        // Runs only once: initCount is raised even without data, so a fetch that completes later
        // shows its question at once through loadQuestion's branch.
        if(initCount==0){
            if (this.hasQuestionData()) {
                pageTotal = totalCount;
                answerShown = false;
                showAnswer(answerShown);
                updateProblemNum();
                playAudio(fillBlankData.getData().getFillBlank().get(0).getAudio());
                countdown = fillBlankData.getData().getFillBlank().get(0).getPrepareTime();
                updatePrepareState();
                prepareMessage = Message.obtain(handler, 13);
                prepareMessage.sendToTarget();
            }
            initCount++;
        }
    }
}
