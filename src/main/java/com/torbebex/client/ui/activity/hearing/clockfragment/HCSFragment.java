/*
 * Runs one listening question inside a clock-in flow. It fetches a highlight summary for
 * hearingId, shows the first entry's options in a single-choice list, prepares that entry's audio,
 * and counts down a preparation time before playing it. Timing runs on the base class handler:
 * message 13 ticks the countdown each second, 12 then counts elapsed seconds, and 11 refreshes the
 * seek bar every half second. Messages 321 and 821 pass results on to the host activity. Setup
 * after the response runs at once when autoPlay is set or initializeOnce has already run, and
 * otherwise waits for initializeOnce. The requestFailed and playFailed flags turn the play and
 * navigation buttons into a reload or a fresh prepare.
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
import com.torbebex.client.entity.listening.HighLightCorrectWords;
import com.torbebex.client.entity.listening.QuestionData;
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

/**
 * Lint's ValidFragment check is silenced because the fragment takes its values through a
 * non-default constructor, and those values are kept only in fields.
 */
@SuppressLint("ValidFragment")
public class HCSFragment extends BaseAudioFragment implements ItemClickListener {

    /**
     * The views below are filled by HCSFragment_ViewBinding when onCreateView binds, and are set
     * back to null by onDestroyView.
     */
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
    /**
     * False while the answer is shown, so taps on options in onItemClick change nothing.
     */
    private boolean selectable = true;
    /**
     * Set by the player's onError, so the next play tap re-prepares the audio instead of toggling
     * playback.
     */
    private boolean playFailed = false;
    /**
     * True when the summary request failed or returned no entries; while it is set, last, next and
     * play all call loadCorrectSummary again.
     */
    private boolean requestFailed = false;
    /**
     * True during the preparation countdown and decides which label updateTimerLabel shows; it
     * ends when message 13 counts down to zero or the play button is tapped.
     */
    private boolean prepareState = true;
    /**
     * Parsed summary response; only entry 0 of its list is ever read.
     */
    private HighLightCorrectWords correctWords;

    private List<QuestionData.QuestionBean> questions;
    private MCSAdapter adapter;
    /**
     * Each holds the last Message obtained for its what code; the handler itself drives the
     * repeats.
     */
    private Message countdownMessage;
    private Message timerMessage;
    private Message progressMessage;
    /**
     * Seconds of preparation left, decremented by each message 13.
     */
    private int countdown = 0;
    /**
     * Seconds shown by the timer after playback begins, incremented by each message 12.
     */
    private int elapsedSeconds = 0;
    /**
     * Counts initializeOnce runs, so it is 0 or 1; once above zero, a later summary response sets
     * up the screen directly.
     */
    public int initCount = 0;

    private boolean autoPlay = false;
    private int hearingId;
    private int totalCount;
    // The question count once a question has been shown; next stays blocked before that
    private int maxPosition;
    /**
     * Position of this question, compared against 1 for going back and against maxPosition for
     * going forward.
     */
    private int currentCount;
    /**
     * Index of the checked option in questions, or -1 when none is checked.
     */
    private int selectedPosition = -1;
    Unbinder unbinder;

    public HCSFragment(int hearingId, int totalCount, int currentCount, boolean autoPlay) {
        this.hearingId = hearingId;
        this.totalCount = totalCount;
        this.currentCount = currentCount;
        this.autoPlay = autoPlay;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_hcs;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress tick: the try keeps a player error from ending the loop, which reschedules
            // itself every 500 ms until message 11 is removed.
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 13:
                // Preparation countdown. With a prepare time of 3, successive ticks show 3, 2 and
                // 1 seconds. The fourth tick, one second later, finds countdown at 0, starts
                // playback, stops this countdown and starts the elapsed timer.
                if (countdown <= 0) {
                    prepareState = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(correctWords.getData().getHighLightCorrectWords().get(0).getAudio(), true);
                    playerManager.start();
                    startProgressUpdates();
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (prepareState)
                    tvSurTime.setText(formatTime(countdown * 1000));
                // Decremented after the check, so a start value of 0 or less starts playback on
                // the first tick.
                countdown--;
                break;
            case 12:
                // Elapsed timer: the label is switched first, and while still preparing the tick
                // neither counts nor reschedules.
                updateTimerLabel();
                if (!prepareState) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 321:
                // Turns next into a completion button; the new listener replaces the one that
                // routed next clicks to onViewClicked.
                this.ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                this.ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the clock-in with the activity's type, exam id and elapsedTime
                        // divided by 1000 (95000 becomes 95), then hands the raw body to the
                        // activity as message 811.
                        OkGo.<String>get(HttpUrl.addClockUrl).tag(tag).params("type", activity.clockType, new boolean[0]).params("id", activity.exam, new boolean[0]).params("time", activity.elapsedTime / 1000L, new boolean[0]).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                            }
                        });
                    }
                });
                break;
            case 821:
                // Forwards message 812 to the host activity's handler; 821 is posted 30 ms after
                // each request finishes and after each audio prepare.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
        }
    }

    /**
     * Resets the playback UI and counters, then fetches the summary for hearingId; it is also the
     * retry path whenever requestFailed is set. Clearing every handler message first stops the
     * progress, countdown and timer loops of any earlier attempt.
     */
    protected void loadCorrectSummary() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        // Back to the preparing state, so the next countdown or play tap starts from the
        // beginning.
        prepareState = true;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "highlightCorrectSummary")).tag(tag).params("type", 2, new boolean[0]).params("id", hearingId, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                correctWords = GsonUtil.fromJson(response.body(), HighLightCorrectWords.class);
                // Marked failed here even when setup is deferred, so the buttons retry a response
                // that has no entries.
                requestFailed = !hasQuestionData();
                // Without autoPlay, and before initializeOnce has run, the response is only stored.
                // Setup then happens in initializeOnce.
                if (autoPlay || initCount > 0) {
                    if (hasQuestionData()) {
                        maxPosition = totalCount;
                        updateProblemNum();
                        applyQuestionData(correctWords.getData().getHighLightCorrectWords().get(0).getQuestion(), correctWords.getData().getHighLightCorrectWords().get(0).getAnswer());
                        updateProblemNum();
                        playAudio(correctWords.getData().getHighLightCorrectWords().get(0).getAudio());
                        // Seconds of preparation before playback; message 13 counts them down.
                        countdown = correctWords.getData().getHighLightCorrectWords().get(0).getPrepareTime();
                        updateTimerLabel();
                        countdownMessage = Message.obtain(handler, 13);
                        countdownMessage.sendToTarget();
                    } else {
                        requestFailed = true;
                        // Shows the server message when the body parsed, and a generic retry toast
                        // otherwise.
                        if (ValidateUtil.isValid(correctWords)) {
                            showToast(correctWords.getMsg());
                        } else {
                            showToast("请求失败，请稍后重试");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failure; the next button tap retries.
                requestFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so message 821 and the dialog dismissal
                // happen either way.
                handler.sendEmptyMessageDelayed(821, 30);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Posts message 235 to the host activity's handler before any other setup.
        Message.obtain(mvpActivity.handler, 235).sendToTarget();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        // The adapter reports option taps back to onItemClick.
        adapter = new MCSAdapter(this);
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
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The seek bar range is the track duration, in the same units as the
                // getCurrentPosition value used by message 11.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                handler.sendEmptyMessageDelayed(821, 30);
                loadingDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                // Stops the progress loop and rewinds the bar, and starts the elapsed timer if it
                // is not already queued, so the timer keeps counting after the track ends.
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
                // The next play tap re-prepares the same audio.
                playFailed = true;
            }

            @Override
            public void onStart() {

            }
        });
        // Starts the first request right away; its result is applied now or in initializeOnce,
        // depending on autoPlay.
        resetProgress();
        updateTimerLabel();
        loadCorrectSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to this view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and drops their click listeners.
        unbinder.unbind();
    }

    private void playAudio(String url) {
        // Cleared before preparing, so a retry that succeeds leaves play working normally.
        playFailed = false;
        playerManager.prepare(url);
    }

    /**
     * Zeroes the seek bar and both time labels, before each load and at view setup.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    /**
     * Handles the five bound buttons. Last and next ask the host activity to move, with messages
     * 322 and 233. Pattern switches between looping (mode 2) and not looping (mode 1), and leaves
     * any other playMode unchanged. Play skips the countdown, pauses or resumes, and answer
     * toggles showing the answer.
     */
    @OnClick({R.id.iv_last, R.id.iv_next, R.id.iv_pattern, R.id.iv_play, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                if (!requestFailed) {
                    if (currentCount > 1) {
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    loadCorrectSummary();
                }
                break;
            case R.id.iv_next:
                if (!requestFailed) {
                    // maxPosition stays 0 until a question has been set up, so next is refused
                    // before that; with totalCount 5, next works from question 1 to question 4.
                    if (currentCount < maxPosition) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadCorrectSummary();
                }
                break;
            case R.id.iv_pattern:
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
                if (!requestFailed) {
                    if (!playFailed) {
                        // Tapping play during preparation skips the rest of the countdown and
                        // starts at once, with the same steps as message 13 reaching zero.
                        if (prepareState) {
                            prepareState = false;
                            updateTimerLabel();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.setDataSource(correctWords.getData().getHighLightCorrectWords().get(0).getAudio(), true);
                            playerManager.start();
                            startProgressUpdates();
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
                                // Restarts the progress loop only if it is not queued, since
                                // onCompletion removes it.
                                if (!handler.hasMessages(11)) {
                                    startProgressUpdates();
                                }
                            }
                        }
                    } else {
                        // After a playback error, re-prepares the audio when data exists and
                        // refetches otherwise.
                        if (hasQuestionData()) {
                            playAudio(correctWords.getData().getHighLightCorrectWords().get(0).getAudio());
                        } else {
                            loadCorrectSummary();
                        }
                    }
                } else {
                    loadCorrectSummary();
                }
                break;
            case R.id.tv_answer:
                if (!requestFailed) {
                    if (adapter.isShowAnswer()) {
                        adapter.setShowAnswer(false);
                        tvAnswer.setText("Answer");
                        // Hiding the answer also clears the user's choice and allows picking
                        // again.
                        if (selectedPosition != -1) {
                            questions.get(selectedPosition).setCheck(false);
                            selectedPosition = -1;
                        }
                        selectable = true;
                        adapter.update(questions);
                    } else {
                        // Showing the answer pauses playback and blocks further picks until it is
                        // hidden.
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
        }
    }

    /**
     * True only when the response, its data and its entry list all pass ValidateUtil.isValid;
     * callers then read entry 0.
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isValid(correctWords) && ValidateUtil.isValid(correctWords.getData()) && ValidateUtil.isValid(correctWords.getData().getHighLightCorrectWords());
    }

    /**
     * Starts the 500 ms seek bar loop handled by message 11.
     */
    private void startProgressUpdates() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Labels the clock as Prepare or Timer according to prepareState, each with its own text
     * color.
     */
    private void updateTimerLabel() {
        if (prepareState) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * The options arrive as a JSON array string, so it is wrapped as {"question": ...} to parse
     * into QuestionData. correctPos is the 1-based number of the correct option, so "2" marks
     * index 1, and a non-numeric value throws NumberFormatException. If parsing yields nothing,
     * the old list stays and is redrawn.
     */
    private void applyQuestionData(String questionsJson, String correctPos) {
        QuestionData data = GsonUtil.fromJson("{\"question\":" + questionsJson + "}", QuestionData.class);
        if (data != null && ValidateUtil.isValid(data.getQuestion())) {
            questions.clear();
            questions.addAll(data.getQuestion());
            questions.get(Integer.valueOf(correctPos) - 1).setAnswer(true);
        }
        adapter.update(questions);
    }

    /**
     * 设置问题序号
     */
    private void updateProblemNum() {
        // Shows position over total, for example 3/10.
        String text = currentCount + "/" + totalCount;
        tvProblemNum.setText(text);
    }

    /**
     * Single choice: unchecks the previous option, checks the tapped one and redraws; it is
     * ignored while the answer is shown.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (selectable) {
            if (selectedPosition != -1) {
                questions.get(selectedPosition).setCheck(false);
            }
            questions.get(position).setCheck(true);
            selectedPosition = position;
            adapter.update(questions);
        }
    }

    /**
     * Audio URL of entry 0, or null before a usable response.
     */
    public String getAudioUrl() {
        return hasQuestionData() ? correctWords.getData().getHighLightCorrectWords().get(0).getAudio() : null;
    }

    /**
     * Runs the deferred setup at most once: if the stored response has entries, it shows the
     * options, prepares the audio and starts the countdown. initCount rises even without data, so
     * a later reload response sets up directly.
     */
    public void initializeOnce() {
        if (initCount == 0) {
            if (hasQuestionData()) {
                maxPosition = totalCount;
                updateProblemNum();
                applyQuestionData(correctWords.getData().getHighLightCorrectWords().get(0).getQuestion(), correctWords.getData().getHighLightCorrectWords().get(0).getAnswer());
                updateProblemNum();
                playAudio(correctWords.getData().getHighLightCorrectWords().get(0).getAudio());
                countdown = correctWords.getData().getHighLightCorrectWords().get(0).getPrepareTime();
                updateTimerLabel();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            initCount++;
        }
    }
}
