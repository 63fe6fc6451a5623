/*
 * Runs one listening question of the "select missing words" kind. It fetches the question data,
 * lists the options in a RecyclerView and plays the question audio after a preparation countdown.
 * All timing runs through handler messages on the shared base-class handler: 13 counts the
 * preparation down, 12 counts answer time up and 11 refreshes the progress bar. loadQuestion must
 * fill selectMissingWordsData before initQuestion can build the UI, and loadCount records whether
 * initQuestion has run. Navigation, the clock-in request and loading status go to the hosting
 * ClockQuestionActivity as message codes on its handler.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.torbebex.client.entity.listening.SelectMissingWordsData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.hearing.adapter.MCMAdapter;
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

/**
 * Suppresses the lint check on fragments with constructor parameters, since this fragment gets its
 * settings through the four-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class SMWFragment extends BaseAudioFragment implements ItemClickListener {

    // 定时器，每500毫秒更新一次进度
    private Message progressMessage;
    // 定时器，每秒更新一次答题时间
    private Message timerMessage;
    // 控件开关，显示答案时禁止点选答案
    private boolean selectable = true;
    // 音频加载错误
    private boolean audioError = false;
    // 网络请求失败
    private boolean loadFailed = false;
    // 是否处于准备阶段
    private boolean preparing = true;
    // 准备时间（ s ）
    private int countdown = 0;
    // 答题计时（ s ）
    private int elapsed = 0;
    // 计时器
    private Message countdownMessage;
    // initQuestion 是否已执行
    public int loadCount = 0;
    // 是否在显示时加载
    private boolean loadWhenVisible = false;

    /**
     * Parsed server response; every method reads only the first entry of getSelectMissingWords().
     */
    private SelectMissingWordsData selectMissingWordsData;
    /**
     * Option list shared with the adapter through update(); each entry carries its own check and
     * answer flags.
     */
    private List<QuestionData.QuestionBean> questions;

    private ZLoadingDialog loadingDialog;

    Unbinder unbinder;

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

    /**
     * Sent as the "id" parameter of the question request.
     */
    private int questionId;
    private int questionCount;
    // The question count once a question has been shown; next stays blocked before that
    private int totalQuestions;
    /**
     * One-based position of this question: "previous" works only when it is above 1, and "next"
     * only when it is below totalQuestions.
     */
    private int questionIndex;

    private MCMAdapter adapter;

    /**
     * Stores the question id, the question count, this question's position and whether data may
     * fill the UI as soon as it arrives while the fragment is visible.
     */
    public SMWFragment(int questionId, int questionCount, int questionIndex, boolean loadWhenVisible) {
        super();
        this.questionId = questionId;
        this.questionCount = questionCount;
        this.questionIndex = questionIndex;
        this.loadWhenVisible = loadWhenVisible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress tick: copies the player position to the seek bar and label, then re-posts
            // itself every 500 ms. It stops only when code 11 is removed (onCompletion or
            // loadQuestion), not when playback pauses.
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Answer timer: shows elapsed seconds and then increments, so the first display is 0.
            // While preparing it only refreshes the label and is not re-posted, so that chain
            // ends.
            case 12:
                updateStatusView();
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsed * 1000));
                    elapsed++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Preparation countdown, worked for a prepare time of 3: ticks show 3, 2, 1, 0 a
            // second apart, and the fifth tick finds countdown at -1, ends preparation, starts
            // playback and the progress and answer timers.
            case 13:
                if (countdown < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressTimer();
                    // Cancels any countdown tick still queued, so the audio cannot be started
                    // twice.
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    // Shows the value before the decrement below, which is why 0 appears before
                    // playback starts.
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                countdown--;
                break;
            // Turns the next button into a "complete" button. Its listener replaces the one bound
            // by ButterKnife, because a view holds only one click listener.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(tag)
                                .params("type", activity.clockType)
                                .params("id", activity.exam)
                                .params("time", activity.elapsedTime / 1000L)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                                        // Passes the raw response body to the activity as message
                                        // 811.
                                        Message msg = Message.obtain(activity.handler, 811, response.body());
                                        msg.sendToTarget();
                                    }
                                });
                    }
                });
                break;
            // Sent 30 ms after a load finishes or audio is prepared, and forwarded to the activity
            // as 812.
            case 821:
                Message toQuestion = Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812);
                toQuestion.sendToTarget();
                break;
        }
    }

    @Override
    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        selectable = true;
        countdown = 0;
        elapsed = 0;
        // Drops every pending message on this handler, which stops all three timers and any queued
        // 321 or 821.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        // Tells the activity through code 235 that a load is starting.
        Message msg = Message.obtain(activity.handler, 235);
        msg.sendToTarget();
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "selectMissingWords"))
                .tag(tag)
                .params("type", 2)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stored even when the fragment is hidden, so initQuestion can use it
                        // later.
                        selectMissingWordsData = GsonUtil.fromJson(response.body(), SelectMissingWordsData.class);
                        // The parsed data is always kept. The UI is filled here only when the
                        // fragment is visible and either was built to load when visible or
                        // initQuestion has already run; otherwise initQuestion fills it later
                        // from the stored data.
                        if (getUserVisibleHint() && (loadWhenVisible || loadCount > 0)) {
                            if (hasData()) {
                                totalQuestions = questionCount;
                                tvQuestion.setText(selectMissingWordsData.getData().getSelectMissingWords().get(0).getQuestion());
                                updateProblemNum();
                                showQuestions(selectMissingWordsData.getData().getSelectMissingWords().get(0).getOptions(), selectMissingWordsData.getData().getSelectMissingWords().get(0).getAnswer());
                                playAudio(selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio());
                                // Arms the countdown with the server's prepare time; message 13
                                // then counts it down once a second.
                                countdown = selectMissingWordsData.getData().getSelectMissingWords().get(0).getPrepareTime();
                                updateStatusView();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                            } else {
                                // Marks the load as failed, so the play, previous, next and answer
                                // buttons retry the request or do nothing.
                                loadFailed = true;
                                if (ValidateUtil.isValid(selectMissingWordsData)) {
                                    // Prefers the server's own message; otherwise shows a generic
                                    // retry toast.
                                    showToast(selectMissingWordsData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure; pressing play or navigation afterwards calls
                        // loadQuestion again.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error alike, so the dialog always closes
                        // and the activity always gets 812.
                        handler.sendEmptyMessageDelayed(821, 30);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViews(View v) {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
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
                int process = seekBar.getProgress();
                playerManager.seekTo(process);
                tvStart.setText(formatTime(process));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // Progress and formatTime share the player's position units, milliseconds judging
                // by elapsed * 1000 in the answer timer.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                handler.sendEmptyMessageDelayed(821, 30);
                loadingDialog.dismiss();
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onCompletion() {
                // Playback finished, so the progress tick stops and the bar returns to 0. The
                // answer timer is sent again unless it is already pending.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                if (!handler.hasMessages(12)) {
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                }
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                audioError = true;
            }
        });
        resetProgress();
        updateStatusView();
        loadQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding goes after the base class inflates the view, because it needs that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so they must not be used after this.
        unbinder.unbind();
    }

    private void playAudio(String audioUrl) {
        // Clears the audio error before the new load, so a later failure sets it again.
        audioError = false;
        playerManager.load(audioUrl);
    }

    /**
     * Puts the bar and both time labels back to 0.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    private boolean hasData() {
        // True only when the response, its data and its word list each pass ValidateUtil.isValid,
        // checked in that order so a null outer level stops the chain.
        return ValidateUtil.isValid(selectMissingWordsData)
                && ValidateUtil.isValid(selectMissingWordsData.getData())
                && ValidateUtil.isValid(selectMissingWordsData.getData().getSelectMissingWords());
    }

    private void startProgressTimer() {
        // Starts the 500 ms tick loop of code 11; callers remove any pending 11 first when one
        // could already be queued.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateStatusView() {
        // Red "Prepare" during the countdown, blue "Timer" once answering has started.
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_last, R.id.iv_pattern, R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Order of checks: a failed load retries the whole request; an audio error reloads
            // only the audio if the data is present, and missing data retries the request; during
            // preparation a press skips the countdown; otherwise it toggles pause and resume.
            case R.id.iv_play:
                if (loadFailed) {
                    loadQuestion();
                } else {
                    if (!audioError && hasData()) {
                        if (preparing) {
                            preparing = false;
                            updateStatusView();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.setDataSource(selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio(), true);
                            playerManager.start();
                            startProgressTimer();
                            // Same start sequence as the countdown's final tick; removing 13 stops
                            // the countdown from starting playback again.
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                // Removing the pending tick before restarting keeps a single
                                // progress loop when the user pauses and resumes.
                                handler.removeMessages(11);
                                startProgressTimer();
                            }
                        }
                    } else {
                        if (hasData()) {
                            playAudio(selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio());
                        } else {
                            loadQuestion();
                        }
                    }
                }
                break;
            case R.id.iv_last:
                if (!loadFailed) {
                    // At position 1 there is no previous question, so only a toast appears.
                    if (questionIndex > 1) {
                        Message msg = Message.obtain(activity.handler, 322);
                        msg.sendToTarget();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_pattern:
                // Toggles between mode 1 (single pass) and mode 2 (looping); any other value
                // leaves the mode unchanged.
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
            case R.id.tv_answer:
                if (!loadFailed) {
                    // Hiding the answer makes options selectable again. Showing it pauses audio
                    // and blocks onItemClick until it is hidden.
                    if (adapter.isShowAnswer()) {
                        adapter.setShowAnswer(false);
                        tvAnswer.setText("Answer");
                        selectable = true;
                        adapter.update(questions);
                    } else {
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        selectable = false;
                        adapter.setShowAnswer(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // Code 233 asks the activity for the next question.
                    if (questionIndex < totalQuestions) {
                        Message msg = Message.obtain(activity.handler, 233);
                        msg.sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
        }
    }

    private void showQuestions(String scripts, String answers) {
        // Wraps the options text as the "question" field so it parses into QuestionData; the text
        // must therefore be a JSON array of options.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + scripts + "}", QuestionData.class);
        if (data != null && ValidateUtil.isValid(data.getQuestion())) {
            // When parsing fails, the previous options stay in place and are shown again.
            questions.clear();
            questions.addAll(data.getQuestion());
            if (!TextUtils.isEmpty(answers)) {
                // 答案为选项序号（从1开始）组成的字符串
                for (char c : answers.toCharArray()) {
                    // Each character is a one-based option number: "13" flags the options at index
                    // 0 and 2 as answers.
                    questions.get(Integer.valueOf(String.valueOf(c)) - 1).setAnswer(true);
                }
            }
        }
        adapter.update(questions);
    }

    private void updateProblemNum() {
        // For example, position 3 of 10 shows "3/10"; it uses questionCount, not totalQuestions.
        String problemNum = questionIndex + "/" + questionCount;
        tvProblemNum.setText(problemNum);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignored while the answer is shown; otherwise flips the check flag of the tapped option.
        if (selectable) {
            if (questions.get(position).isCheck()) {
                questions.get(position).setCheck(false);
            } else {
                questions.get(position).setCheck(true);
            }
            adapter.update(questions);
        }
    }

    /**
     * Returns null until a response with data has been parsed.
     */
    public String getAudioUrl() {
        if (hasData()) {
            // Uses the same first entry as the rest of the fragment.
            return selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio();
        }
        return null;
    }

    public void initQuestion() {
        // Fills the UI from stored data at most once; a later response is handled by onSuccess's
        // loadCount check.
        if (loadCount == 0) {
            if (hasData()) {
                totalQuestions = questionCount;
                tvQuestion.setText(selectMissingWordsData.getData().getSelectMissingWords().get(0).getQuestion());
                updateProblemNum();
                showQuestions(selectMissingWordsData.getData().getSelectMissingWords().get(0).getOptions(), selectMissingWordsData.getData().getSelectMissingWords().get(0).getAnswer());
                playAudio(selectMissingWordsData.getData().getSelectMissingWords().get(0).getAudio());
                countdown = selectMissingWordsData.getData().getSelectMissingWords().get(0).getPrepareTime();
                updateStatusView();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            // Incremented even without data, so the next successful response fills the UI itself
            // when the fragment is visible.
            loadCount++;
        }
    }

}
