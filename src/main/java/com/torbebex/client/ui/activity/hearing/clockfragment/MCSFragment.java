/*
 * Shows one single-choice listening question inside a ClockQuestionActivity. It requests the
 * question data by questionId and fills in the title, options and "index/total" label, then
 * prepares the audio and runs a prepare countdown (message 13). When the countdown runs out,
 * playback starts, along with progress polling (message 11) and an elapsed-time counter (message
 * 12). The flags prepareState, requestFailed, audioFailed and answerSelectable decide what the
 * buttons do, and after a failure most buttons call resetPlayback to retry. The view is filled
 * either by the request callback or by loadFirstQuestion, with initCount deciding which one does
 * it.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.listening.SingleChooseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.hearing.adapter.MCSAdapter;
import com.torbebex.client.ui.base.BaseAudioFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MCSFragment extends BaseAudioFragment implements ItemClickListener {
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
    @BindView(R.id.iv_next)
    ImageView ivNext;
    private ZLoadingDialog loadingDialog;
    private List<QuestionData.QuestionBean> questions;
    private MCSAdapter adapter;
    /**
     * Cleared while the answer is shown, so onItemClick ignores taps then.
     */
    private boolean answerSelectable = true;
    /**
     * Set by the player's onError and cleared by playAudio; while set, the play button prepares
     * the audio again instead of playing or pausing.
     */
    private boolean audioFailed = false;
    /**
     * Set when the request errors or returns unusable data; play, previous and next then call
     * resetPlayback, and the answer button does nothing.
     */
    private boolean requestFailed = false;
    /**
     * True until playback starts; it picks the Prepare or Timer label and decides whether message
     * 12 reschedules itself.
     */
    private boolean prepareState = true;
    private Message countdownMessage, timerMessage, progressMessage;
    /**
     * Seconds left in the countdown, decremented on each message 13.
     */
    private int countdownSeconds = 0;
    /**
     * Seconds counted since playback started; it is shown and then incremented on each message 12.
     */
    private int elapsedSeconds = 0;
    /**
     * Stays 0 until loadFirstQuestion has run once; the request callback checks it too.
     */
    public int initCount = 0;
    private SingleChooseData singleChooseData;
    private boolean loadOnSuccess = false;
    /**
     * Position of the checked option, or -1 when none is checked.
     */
    private int selectedIndex = -1;
    private int questionId;
    private int totalQuestions;
    /**
     * Stays 0 until a question loads, so before that the next-button check questionIndex <
     * totalCount fails for any index of 0 or more.
     */
    private int totalCount;
    private int currentIndex;
    private int questionIndex;
    Unbinder unbinder;
    /**
     * Keeps the id to request, the position and total shown as "index/total", and whether the
     * request callback may fill the view without waiting for loadFirstQuestion.
     */
    public MCSFragment(int questionId, int totalQuestions,int questionIndex,boolean loadOnSuccess) {
        this.questionId = questionId;
        this.totalQuestions=totalQuestions;
        this.questionIndex=questionIndex;
        this.loadOnSuccess = loadOnSuccess;
    }

    /**
     * Handles messages posted to the fragment's handler; the base class sees each message first.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // 计时器
            case 12:
                // While prepareState is true this tick does not reschedule, so the elapsed chain
                // only runs after playback begins.
                updateTimerState();
                if (!prepareState) {
                    // The second count is scaled by 1000, the same scale as the player positions
                    // given to formatTime elsewhere.
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // 倒计时，结束后开始播放音频
            case 13:
                // With a prepare time of 3, the ticks show 3, 2, 1 and 0, and the fifth tick
                // (count -1) starts playback without showing anything.
                if (countdownSeconds < 0) {
                    prepareState = false;
                    ivPlay.setImageResource(R.drawable.play);
                    // Uses the first list entry without checking it, because both places that send
                    // the first message 13 call hasValidQuestion before doing so.
                    playerManager.setDataSource(singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl(), true);
                    playerManager.start();
                    startProgressTimer();
                    // Clears any other pending countdown tick, such as one from a second load, so
                    // playback starts only once.
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else
                    handler.sendEmptyMessageDelayed(13, 1000);
                if (prepareState)
                    tvSurTime.setText(formatTime(countdownSeconds * 1000));
                // Decrements on every tick, including the one that starts playback.
                countdownSeconds--;
                break;
            // 进度条
            case 11:
                try {
                    // An exception while reading the position is only logged. Polling reschedules
                    // every 500 ms regardless and stops only when message 11 is removed.
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // 标注完成
            case 321:
                // 更改按钮
                ivNext.setImageResource(R.drawable.card_complete);
                // Requires the host to be a ClockQuestionActivity; the listener below captures it.
                ClockQuestionActivity activity=(ClockQuestionActivity)getActivity();
                // Replaces the click listener bound to iv_next, so from now on next taps post the
                // clock record instead of reaching onViewClicked.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 向服务器发送数据：完成时间跟试题信息
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(uuid)
                                .params("type",activity.clockType)
                                .params("id",activity.exam)
                                .params("time",activity.elapsedTime/1000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Message.obtain(activity.handler,811,response.body())
                                                .sendToTarget();
                                    }
                                });
                    }
                });
                break;
            case 821:
                //获取父Activity Handler，发送消息
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
        }
    }

    /**
     * Returns the fragment to its state before playback and requests the question again. It runs
     * at start-up and as the retry after a failed request or failed audio.
     */
    protected void resetPlayback() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        selectedIndex = -1;
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        answerSelectable = true;
        resetProgress();
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Drops every pending message (11, 12, 13, 821), so old countdown and timer chains cannot
        // run next to the new ones.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        prepareState = true;
        Message.obtain(mvpActivity.handler, 235).sendToTarget();
        loadingDialog.show();
        // 获取数据
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening","listeningSingleChose"))
                .tag(uuid)
                .params("type",2)
                .params("id",questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed before the check below, so loadFirstQuestion can use this data
                        // later even when the callback returns early.
                        singleChooseData = GsonUtil.fromJson(response.body(), SingleChooseData.class);
                        // Without loadOnSuccess, and before loadFirstQuestion has run, the response is
                        // only kept for it. This path does not change initCount.
                        if (!loadOnSuccess && initCount == 0) return;
                        // 确保第一题数据的有效性
                        if (hasValidQuestion()) {
                            // Setting totalCount here is what lets the next button move forward.
                            totalCount = totalQuestions;
                            tvQuestion.setText(singleChooseData.getData().getSingleChooseList().get(0).getTitle());
                            showProblemNumber();
                            loadQuestions(singleChooseData.getData().getSingleChooseList().get(0).getQuestionJson(),singleChooseData.getData().getSingleChooseList().get(0).getAnswer());
                            // 加载题目的音频
                            playAudio(singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl());
                            // 倒计时
                            countdownSeconds = singleChooseData.getData().getSingleChooseList().get(0).getPrepareTime();
                            updateTimerState();
                            countdownMessage = Message.obtain(handler, 13);
                            countdownMessage.sendToTarget();
                        }
                        else {
                            // The server's message is shown when the body parsed but has no usable
                            // list; otherwise a generic toast is shown.
                            requestFailed = true;
                            if (ValidateUtil.isValid(singleChooseData))
                                showToast(singleChooseData.getMsg());
                            else
                                showToast("请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        requestFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the dialog is always
                        // dismissed and message 821 is always posted.
                        handler.sendEmptyMessageDelayed(821, 30);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        // Builds the dialog, the option list, the seek bar listener and the player callbacks. It
        // then ends by calling resetPlayback, which sends the first request.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for changes made by code as well as by the user, so the time label follows
                // progress polling too.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seek = seekBar.getProgress();
                // Seeks to the dropped position, then reads the player's position back onto the
                // bar.
                playerManager.seekTo(seek);
                sbProgress.setProgress(playerManager.getCurrentPosition());
                tvStart.setText(formatTime(seek));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            // 音频初始化
            @Override
            public void onPrepared() {
                // Using the duration as the bar's maximum keeps progress on the same scale as
                // getCurrentPosition.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                handler.sendEmptyMessageDelayed(821, 30);
                loadingDialog.dismiss();
            }

            // 音频播放完毕
            @Override
            public void onCompletion() {
                // Stops progress polling and rewinds the bar and label to 0 when playback ends.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // The pending tick is removed before a new one is posted, so only one elapsed
                // chain runs; counting continues after completion.
                handler.removeMessages(12);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();
            }

            @Override
            public void onStart() {

            }

            // 音频播放失败
            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play tap prepare the audio again.
                audioFailed = true;
            }
        });
        resetProgress();
        updateTimerState();
        resetPlayback();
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

    /**
     * Only prepares the audio. Playback itself starts through setDataSource and start, from the
     * countdown or the play button.
     */
    private void playAudio(String url) {
        audioFailed = false;
        playerManager.prepare(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    /**
     * Checks the response, its data and its list in turn. Callers index get(0) only after this
     * returns true or after an earlier true result.
     */
    private boolean hasValidQuestion() {
        return ValidateUtil.isValid(singleChooseData)
                && ValidateUtil.isValid(singleChooseData.getData())
                && ValidateUtil.isValid(singleChooseData.getData().getSingleChooseList());
    }

    private void showProblemNumber() {
        // For example, questionIndex 3 and totalQuestions 10 give "3/10".
        String str = "" + questionIndex + "/" + totalQuestions;
        tvProblemNum.setText(str);
    }

    private void startProgressTimer() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateTimerState() {
        // Sets the label and time colour for the countdown phase or the timer phase.
        if (prepareState) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Routes button taps. iv_next reaches this method only until message 321 replaces its
     * listener.
     */
    @OnClick({R.id.iv_play, R.id.iv_last, R.id.iv_pattern, R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 上一题
            case R.id.iv_last:
                if (!requestFailed) {
                    // An index of 1 or less counts as the first question; any other index asks the
                    // activity with message 322.
                    if (questionIndex <= 1)
                        showToast("当前是第一题");
                    else
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                } else
                    resetPlayback();
                break;
            // 播放模式切换
            case R.id.iv_pattern:
                // Toggles playMode between 1 and 2 and sets looping to match; any other value
                // leaves it unchanged.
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
            // 音频播放控制栏
            case R.id.iv_play:
                if (!requestFailed) {
                    if (!audioFailed) {
                        // 倒计时 跟 计时
                        if (prepareState) {
                            // A play tap during the countdown skips the time left and starts
                            // playback exactly as the countdown's end would.
                            if (!hasValidQuestion()) break;
                            prepareState = false;
                            updateTimerState();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.setDataSource(singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl(), true);
                            playerManager.start();
                            startProgressTimer();
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            // After playback has started, taps toggle pause and resume. Resuming
                            // removes any pending message 11 before polling again, so only one
                            // polling chain runs.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                handler.removeMessages(11);
                                startProgressTimer();
                            }
                        }
                    } else {
                        // After an audio error this prepares the same URL again; without valid
                        // data it reloads everything instead.
                        if (hasValidQuestion()) playAudio(singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl());
                        else resetPlayback();
                    }
                } else
                    resetPlayback();
                break;
            // 下一题
            case R.id.iv_next:
                if (!requestFailed) {
                    // Moves on only when questionIndex is below totalCount, by sending message 233
                    // to the activity.
                    if (questionIndex < totalCount)
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    else
                        showToast("当前是最后一题");
                } else
                    resetPlayback();
                break;
            // 显示答案跟隐藏答案的切换
            case R.id.tv_answer:
                if (!requestFailed) {
                    // Hiding the answer allows selection again. Showing it pauses the audio and
                    // locks selection but keeps the current check mark.
                    if (adapter.isShowAnswer()) {
                        adapter.setShowAnswer(false);
                        tvAnswer.setText("Answer");
                        answerSelectable = true;
                        adapter.update(questions);
                    } else {
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        answerSelectable = false;
                        adapter.setShowAnswer(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }
                }
                break;
        }
    }

    // 解析选项列表，并按答案序号（从1开始）标出正确选项
    private void loadQuestions(String q,String c) {
        // Wraps the option array in an object so Gson can parse it into QuestionData. An answer of
        // "2" marks questions.get(1); an answer that is not a number, or is out of range, throws.
        String questionJson = "{\"question\":" + q + "}";
        QuestionData questionData = GsonUtil.fromJson(questionJson, QuestionData.class);
        // If parsing gives nothing usable, the previous options stay and the adapter is still
        // refreshed.
        if (questionData != null && ValidateUtil.isValid(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            questions.get(Integer.valueOf(c)-1).setRight(true);
        }
        adapter.update(questions);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (answerSelectable) {
            if (selectedIndex != -1) questions.get(selectedIndex).setCheck(false);
            questions.get(position).setCheck(true);
            selectedIndex = position;
            adapter.update(questions);
        }
    }

    /**
     * Returns null when the data is missing or invalid.
     */
    public String getAudioUrl(){
        if(hasValidQuestion()){
            return singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl();
        }
        return null;
    }

    /**
     * Runs its body only once. If the response has not arrived yet, it only raises initCount, and
     * the request callback then fills the view itself when the response comes.
     */
    public void loadFirstQuestion(){
        if (initCount == 0) {
            // 确保第一题数据的有效性
            if (hasValidQuestion()) {
                totalCount = totalQuestions;
                tvQuestion.setText(singleChooseData.getData().getSingleChooseList().get(0).getTitle());
                showProblemNumber();
                loadQuestions(singleChooseData.getData().getSingleChooseList().get(0).getQuestionJson(),singleChooseData.getData().getSingleChooseList().get(0).getAnswer());
                // 加载题目的音频
                playAudio(singleChooseData.getData().getSingleChooseList().get(0).getAudioUrl());
                // 倒计时
                countdownSeconds = singleChooseData.getData().getSingleChooseList().get(0).getPrepareTime();
                updateTimerState();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            initCount++;
        }
    }
}
