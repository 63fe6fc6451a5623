/*
 * Shows one listening question inside a clock-in session: it fetches the question by id, runs a
 * preparation countdown, then plays the audio while an answer countdown runs, and lets the user
 * seek, pause, loop, open the answer or move between questions. Timing runs on the inherited
 * handler through messages that re-post themselves: 13 counts preparation down once a second, 12
 * counts the answer time, and 11 refreshes the seek bar every half second. reloadQuestion fetches
 * the question and fills the view only if autoLoad is set or loadOnce has already run; otherwise
 * loadOnce later shows the stored data. Navigation and submission reach the hosting activity as
 * numbered messages on its handler, and message 321 turns the next button into a submit button.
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
import com.torbebex.client.entity.listening.SummarizeSpokenTextData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BaseAudioFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * Lint's ValidFragment check is silenced because the fragment is built through a constructor with
 * arguments rather than a no-argument one.
 */
@SuppressLint("ValidFragment")
public class SSTFragment extends BaseAudioFragment {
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

    /**
     * Parsed response of the last fetch; every read goes to element 0 of its question list and is
     * guarded by hasQuestionData.
     */
    private SummarizeSpokenTextData summarizeData;
    Unbinder unbinder;
    /**
     * Passed to AnswerActivity; stays null until question data has been shown.
     */
    private String answerId;
    /**
     * questionIndex is the numerator of the question counter and is treated as 1-based, since
     * previous is refused at 1.
     */
    private int questionIndex, totalQuestions;
    /**
     * Copied from totalQuestions only when data is shown; while it is still 0, every next press
     * gets the last-question toast.
     */
    private int totalCount;
    /**
     * True from each reload until the preparation countdown ends or the user taps play; it picks
     * the state label and which countdown writes tvSurTime.
     */
    private boolean preparing = true;
    /**
     * Set by the player's error callback and cleared by playAudio; while set, the play button
     * retries the audio instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when the fetch fails or returns no usable question; while set, play, previous and next
     * all reload instead.
     */
    private boolean loadFailed = false;
    private int questionId;
    /**
     * Both counters drop by one per tick and end at -1 once their countdown has shown 0.
     */
    private int prepareSeconds = 0;//准备时间
    private int timerSeconds = 0;//答题时间

    private Message timerMessage,prepareMessage,progressMessage;

    private ZLoadingDialog loadingDialog;
    /**
     * Counts calls to loadOnce that passed its guard; once above 0, a finished fetch shows its
     * result at once.
     */
    public int loadCount = 0;
    private boolean autoLoad = false;

    /**
     * Only stores arguments; views do not exist yet, and the first fetch starts from initViews.
     */
    public SSTFragment(int questionId, int allQuestionCount, int position,boolean autoLoad) {
        this.questionId = questionId;
        this.totalQuestions = allQuestionCount;
        this.questionIndex = position;
        this.autoLoad = autoLoad;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_sst;
    }

    /**
     * Codes 11, 12 and 13 each re-post themselves with a delay, so each should have only one
     * pending copy; callers remove a code before restarting it to keep it that way.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what){
            case 11://更新进度
                try {
                    // A failure here is only logged, so the 500 ms loop below keeps running.
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11,500);
                break;
            case 12://更新倒计时时长
                updateStateView();
                // The check comes before the decrement: with timerSeconds 2 the ticks show 2, 1
                // and 0, and the tick showing 0 posts nothing more, leaving timerSeconds at -1.
                if(timerSeconds > 0)
                    handler.sendEmptyMessageDelayed(12,1000);
                else
                    handler.removeMessages(12);
                // While preparing, message 13 owns tvSurTime, so this tick then only refreshes the
                // label through updateStateView.
                if(!preparing)
                    tvSurTime.setText(formatTime(timerSeconds*1000));//毫秒
                timerSeconds--;
                break;
            case 13://更新准备时间
                // Preparation ends one tick after 0 is shown: with prepareSeconds 3 the ticks show
                // 3, 2, 1, 0, and the fifth tick, about four seconds after the first, starts
                // playback and the answer countdown.
                if(prepareSeconds<0){
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl(), true);
                    playerManager.start();
                    startProgressUpdates();//开始更新进度条

                    handler.removeMessages(13);//停止发送准备时间
                    timerMessage = Message.obtain(handler,12);//发送倒计时
                    timerMessage.sendToTarget();
                }else{
                    handler.sendEmptyMessageDelayed(13,1000);//prepareSeconds的准备计时起
                }
                if(preparing)
                    tvSurTime.setText(formatTime(prepareSeconds*1000));//毫秒
                prepareSeconds--;
                break;
            // Posted 30 ms after every fetch finishes and forwarded as 812; the cast throws unless
            // the host is a ClockQuestionActivity.
            case 821:
                Message.obtain(((ClockQuestionActivity) getActivity()).handler,812).sendToTarget();
                break;
            case 321:
                //将下一题按钮改为提交
                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                // setOnClickListener replaces the bound listener, so from here on the next button
                // no longer reaches onViewClicked and only submits.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提交操作
                        GetRequest getRequest = OkGo.get(HttpUrl.addClockUrl)
                                .tag(uuid)
                                .params("type", clockActivity.clockType, new boolean[0])
                                .params("id", clockActivity.exam, new boolean[0])
                                .params("time", (clockActivity.elapsedTime / 1000L), new boolean[0]);
                        getRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Message.obtain(clockActivity.handler, 811, response.body()).sendToTarget();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * The listening question type fetched by id; the dictation page asks for its own.
     */
    protected String questionType() {
        return "summarizeSpokenText";
    }

    /**
     * Resets the view and both countdowns, then fetches the question again; it can be called from
     * any state.
     */
    protected void reloadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        //加载数据
        prepareSeconds = 0;
        timerSeconds = 0;
        // Clears every pending message on this handler so ticks from the previous question cannot
        // keep running against the new data.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog.show();
        // The URL takes its last part from questionType(), so an override fetches another question
        // type through the same flow.
        GetRequest getRequest = OkGo.get(ParamsCodeConfig.buildUrl("listening", questionType()))
                .tag(uuid)
                .params("type", 2, new boolean[0])
                .params("id", questionId, new boolean[0]);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                summarizeData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                // Without autoLoad, and before loadOnce has run, nothing is shown here; loadOnce
                // uses the stored data later.
                if(autoLoad || loadCount > 0){//加载数据
                    // Same steps as loadOnce: show the counter, prepare the audio, load both
                    // durations, then start preparation with an immediate message 13.
                    if (hasQuestionData()) {
                        totalCount = totalQuestions;
                        answerId = summarizeData.getData().getSummarizeSpokenText().get(0).getAnswerId();
                        showQuestionNumber();
                        playAudio(summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl());
                        prepareSeconds = summarizeData.getData().getSummarizeSpokenText().get(0).getPrepareTime();
                        timerSeconds = summarizeData.getData().getSummarizeSpokenText().get(0).getAnswerTime();
                        updateStateView();
                        prepareMessage = Message.obtain(handler,13);
                        prepareMessage.sendToTarget();
                    } else {
                        // A response without usable data counts as a failed load; the server's
                        // message is shown if the body parsed, otherwise a generic one.
                        loadFailed = true;
                        if(ValidateUtil.isValid(summarizeData))
                            showToast(summarizeData.getMsg());
                        else
                            showToast("请求失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            // Runs after success and error alike, so the dialog always closes and 821 is always
            // posted.
            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                handler.sendEmptyMessageDelayed(821,30);
            }
        });//获取题目
    }

    /**
     * Wires the seek bar and player callbacks before the closing reloadQuestion call, so the first
     * fetch's audio reports to them.
     */
    @Override
    protected void initViews(View view) {
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        //设置播放进度
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the thumb is being dragged only the label follows; the player seeks once,
                // on release.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//更新音乐播放进度
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                //设置进度条最大值
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                loadingDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));

                // Starts the answer countdown when the audio ends unless one is already pending; a
                // second chain of 12 would count down twice per second.
                if (!handler.hasMessages(12)) {
                    timerMessage = Message.obtain(handler,12);//发送倒计时
                    timerMessage.sendToTarget();
                }
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                playError = true;
            }
        });
        resetProgress();
        updateStateView();

        reloadQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_play, R.id.iv_last, R.id.iv_pattern, R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        // Handles the five bound buttons; most of them reload instead of acting while loadFailed
        // is set.
        switch (view.getId()) {
            case R.id.iv_play:
                if (!loadFailed) {//加载成功
                    if (playError)//加载完成，播放错误
                    {
                        // After a playback error, the audio is prepared again if data is present;
                        // otherwise the question is fetched again.
                        if (hasQuestionData()) {
                            playAudio(summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl());
                        } else {
                            reloadQuestion();
                        }
                    } else {//开始播放或者加载完毕
                        if (preparing && !hasQuestionData()) {
                            reloadQuestion();
                        } else if (preparing) {//如果是准备时间，则可以点击开始
                            preparing = false;
                            updateStateView();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.setDataSource(summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl(), true);
                            playerManager.start();
                            startProgressUpdates();
                            handler.removeMessages(13);//停止准备计时

                            timerMessage = Message.obtain(handler,12);//启动答题计时
                            timerMessage.sendToTarget();
                        } else {//播放暂停
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                // Removes any pending 11 before restarting it so only one progress
                                // loop runs.
                                handler.removeMessages(11);
                                startProgressUpdates();
                            }
                        }
                    }
                } else {
                    reloadQuestion();
                }
                break;
            case R.id.iv_last:
                if (!loadFailed)
                    if (questionIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        showToast("当前是第一题");
                    }
                else
                    reloadQuestion();
                break;
            case R.id.iv_pattern:
                // playMode is inherited; each tap swaps 1 and 2, turning looping on for 2 and off
                // for 1, and any other value is left unchanged.
                switch (playMode) {
                    case 1://单曲播放
                        playMode = 2;
                        playerManager.setLooping(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2://顺序播放
                        playMode = 1;
                        playerManager.setLooping(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.tv_answer://答案
                if (!loadFailed) {
                    // Playback is paused before the answer screen opens; answerId is null if no
                    // data has been shown.
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    AnswerActivity.start(this, answerId);
                }
                break;
            case R.id.iv_next:
                if (!loadFailed)
                    if (questionIndex < totalCount) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                else
                    reloadQuestion();
                break;
        }
    }


    /**
     * Only prepares the audio; clearing playError first takes the play button out of its retry
     * branch for the new attempt.
     */
    private void playAudio(String audioUrl) {
        playError = false;
        playerManager.prepareAudio(audioUrl);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    /**
     * Checks the response, its data and the question list with ValidateUtil.isValid before any
     * caller reads element 0.
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isValid(summarizeData) && ValidateUtil.isValid(summarizeData.getData()) && ValidateUtil.isValid(summarizeData.getData().getSummarizeSpokenText());
    }

    private void showQuestionNumber() {
        tvProblemNum.setText(questionIndex + "/" + totalQuestions);
    }

    /**
     * Posts 11 at once; the handler then re-posts it every 500 ms until it is removed.
     */
    private void startProgressUpdates() {
        progressMessage = Message.obtain(handler,11);//开始更新进度条
        progressMessage.sendToTarget();
    }

    /**
     * Chooses the label and time colour from preparing; the countdowns call it on each tick so the
     * label follows the phase.
     */
    private void updateStateView() {
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Returns null while no question data is stored.
     */
    public String getAudioUrl()
    {
        if (hasQuestionData())
            return summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl();
        return null;
    }

    /**
     * Works only on the first call: if the fetch has already stored data it is shown as the fetch
     * callback would show it, and if not, the increment alone makes the pending callback show the
     * data when it arrives.
     */
    public void loadOnce()
    {
        if(loadCount == 0)
        {
            if (hasQuestionData()) {
                totalCount = totalQuestions;
                answerId = summarizeData.getData().getSummarizeSpokenText().get(0).getAnswerId();
                showQuestionNumber();
                playAudio(summarizeData.getData().getSummarizeSpokenText().get(0).getAudioUrl());
                prepareSeconds = summarizeData.getData().getSummarizeSpokenText().get(0).getPrepareTime();
                timerSeconds = summarizeData.getData().getSummarizeSpokenText().get(0).getAnswerTime();
                updateStateView();
                prepareMessage = Message.obtain(handler,13);
                prepareMessage.sendToTarget();
            }
            loadCount++;
        }
    }
}
