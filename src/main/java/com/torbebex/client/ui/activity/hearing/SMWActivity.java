/*
 * Drives a listening exercise screen that fetches one question per page, shows its text and
 * selectable options, plays its audio and runs two clocks. loadQuestion() resets the view and the
 * handler, then requests the page. On success it fills the options, starts playback and sends the
 * first countdown tick. Countdown ticks (MSG_WHAT_3) run while isPausing is true. When they run
 * out, or play is pressed, isPausing turns false, the player is stopped, and the progress refresh
 * (MSG_WHAT_1) and elapsed timer (MSG_WHAT_2) take over. The flags isRequest and isPlayRetry turn
 * later button presses into a reload or a replay after a failure.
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
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.listening.SelectMissingWordsData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.hearing.adapter.MCMAdapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one "select missing word" listening question per page. Each question has a prepare
 * countdown, then an elapsed timer. All ticking is done with handler messages that loadQuestion()
 * clears.
 */
public class SMWActivity extends BaseAudioActivity implements ItemClickListener {

    /**
     * Reschedules itself every 500 ms until the handler's messages are removed, in loadQuestion() or
     * in onStart().
     */
    private static final int MSG_WHAT_1 = 11;//刷新进度条
    /**
     * Sent once from the player's onStart and from the play button. While isPausing is false, each
     * tick shows the elapsed seconds and reschedules itself one second later.
     */
    private static final int MSG_WHAT_2 = 12;//计时
    /**
     * Prepare countdown tick, sent right after a question loads and rescheduled every second until
     * second3 drops below zero.
     */
    private static final int MSG_WHAT_3 = 13;//倒计时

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
     * True while the answer is hidden; onItemClick only toggles an option's check mark while this
     * holds.
     */
    private boolean isAnswer = true;  //默认答案不显示
    /**
     * Set by the player's onError and cleared by playAudio(). While set, the play button retries
     * the audio instead of toggling playback.
     */
    private boolean isPlayRetry = false;  //初始化的时候音频播放失败
    /**
     * Set when the last request failed or returned no usable data. While set, the previous, next
     * and play buttons reload the current page instead of acting.
     */
    private boolean isRequest = false; //初始化的时候请求数据失败
    /**
     * True during the prepare phase. handleMessage and the play button read it to choose between
     * the countdown and the elapsed timer.
     */
    private boolean isPausing = true;
    private SelectMissingWordsData selectMissingWordsData;
    private MCMAdapter adapter;
    /**
     * Options of the current question, reused across pages and refilled by setOptions(); the
     * adapter and onItemClick both work on this list.
     */
    private List<QuestionData.QuestionBean> optionBeanList;
    /**
     * Remaining prepare seconds, loaded from the question's countdown and decremented after each
     * MSG_WHAT_3 tick.
     */
    private int second3 = 0;
    /**
     * Elapsed seconds since the timer phase began; loadQuestion() resets it to zero.
     */
    private int second = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Select missing word");
        optionBeanList = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic progress changes too, so the MSG_WHAT_1 refresh keeps the
                // start label in step.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Seeks only when the drag ends, so the player is not moved on every intermediate
                // value. Progress matches the player's scale because the bar's max is set from
                // getDuration() in onPrepared.
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });
        // Callbacks are set before loadQuestion() so the first track's events are handled.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                hideLoading();
            }

            @Override
            public void onStart() {
                // A new playback restarts from zero, so any pending progress refresh and timer
                // tick are dropped before the timer is sent again. That single MSG_WHAT_2 only
                // keeps ticking if isPausing is already false.
                handler.removeMessages(MSG_WHAT_1);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                handler.removeMessages(MSG_WHAT_2);
                mes2 = Message.obtain(handler, MSG_WHAT_2);
                mes2.sendToTarget();
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play button press call playAudio() again rather than pause or
                // resume.
                isPlayRetry = true;
            }

            @Override
            public void onComplete() {

            }
        });
        // Runs while isPausing is still true, so the status shows Prepare before any question
        // arrives.
        resetProgress();
        setStatus(isPausing);
        loadQuestion();
    }

    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();

        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        isAnswer = true;

        second3 = 0;
        second = 0;

        // Null removes every pending message and callback, so no countdown, timer or progress tick
        // from the previous page survives into this one.
        handler.removeCallbacksAndMessages(null);
        // Cleared before the request so a successful load re-enables normal navigation; the
        // callbacks set it again on failure.
        isRequest = false;
        isPausing = true;
        showLoading((CharSequence) "加载中");
        // pageNo is the current page number, and the response's total page count bounds the next
        // button.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "selectMissingWords"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        selectMissingWordsData = GsonUtil.fromJson(response.body(), SelectMissingWordsData.class);
                        // With no usable data, isRequest stays set so any navigation or play press
                        // retries this page. The server's message is shown when the response
                        // itself parsed.
                        if (!hasData()) {
                            isRequest = true;
                            if (ValidateUtil.isValid(selectMissingWordsData)) {
                                showToast(selectMissingWordsData.getMessage());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        } else {
                            totalPages = selectMissingWordsData.getData().getTotalPage();
                            // Each page holds one question, so only the first list entry is used
                            // for text, options, audio and countdown.
                            tvQuestion.setText(selectMissingWordsData.getData().getList().get(0).getQuestion());
                            updatePageNum();
                            setOptions(selectMissingWordsData.getData().getList().get(0).getQuestionJson(), selectMissingWordsData.getData().getList().get(0).getAnswerIndexes());
                            playAudio(selectMissingWordsData.getData().getList().get(0).getAudioUrl());

                            // The countdown is loaded before the first MSG_WHAT_3 tick is sent, so
                            // that immediate tick shows the full value.
                            second3 = selectMissingWordsData.getData().getList().get(0).getCountdown();
                            setStatus(isPausing);
                            mes3 = Message.obtain(handler, MSG_WHAT_3);
                            mes3.sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also sets isRequest, so the next button press reloads
                        // instead of changing page.
                        isRequest = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either outcome, so the loading dialog shown by loadQuestion()
                        // closes.
                        hideLoading();
                    }
                });
    }

    private void playAudio(String url) {
        // Cleared before each attempt; the player's onError sets it again if this attempt fails.
        isPlayRetry = false;
        playerManager.play(url);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    /**
     * Callers read getList().get(0) only after this returns true.
     */
    private boolean hasData() {
        return ValidateUtil.isValid(selectMissingWordsData) &&
                ValidateUtil.isValid(selectMissingWordsData.getData()) &&
                ValidateUtil.isValid(selectMissingWordsData.getData().getList());
    }

    private void setSbProgress() {
        // Sends the first refresh tick; handleMessage schedules the rest.
        mes = Message.obtain(handler, MSG_WHAT_1);
        mes.sendToTarget();
    }

    /**
     * The parameter shadows the field, so callers pass the state to display: Prepare in red or
     * Timer in blue.
     */
    private void setStatus(boolean isPausing) {
        if (isPausing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_last, R.id.iv_next, R.id.iv_play, R.id.tv_answer, R.id.iv_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:      //返回
                finish();
                break;
            case R.id.iv_last:  //上一题
                //判断是不是第一题
                if (!isRequest) {
                    if (currentPage > 1) {
                        currentPage--;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    // After a failed load, the press retries the current page instead of moving
                    // back.
                    loadQuestion();
                }
                break;
            case R.id.iv_next:  //下一题
                if (!isRequest) {
                    // totalPages comes from the last successful response; for example, on page 10
                    // of 10 the press only shows a toast.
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
            case R.id.iv_play:  //播放暂停

                if (!isRequest) {
                    if (!isPlayRetry) {
                        if (isPausing) {  //点击播放计时

                            // Pressing play during the prepare countdown ends it early. The player
                            // is stopped, the countdown is cancelled, and the elapsed timer and
                            // progress refresh start, just as when second3 runs out.
                            isPausing = false;
                            setStatus(isPausing);
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.stop();
                            setSbProgress();

                            handler.removeMessages(MSG_WHAT_3);
                            mes2 = Message.obtain(handler, MSG_WHAT_2);
                            mes2.sendToTarget();

                        } else {  //点击暂停
                            // The icon shows stop_playing while audio runs and play while it is
                            // paused or stopped.
                            if (!playerManager.isPlaying()) {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.play);
                            }
                        }
                    } else {
                        // After a playback error, the same audio is retried when the page has
                        // data; otherwise the page is reloaded.
                        if (hasData()) {
                            playAudio(selectMissingWordsData.getData().getList().get(0).getAudioUrl());
                        } else {
                            loadQuestion();
                        }
                    }
                } else {
                    loadQuestion();
                }

                break;
            case R.id.tv_answer:
                // Ignored while the last load failed.
                if (!isRequest) {
                    // Hiding the answer makes the options selectable again through isAnswer.
                    if (adapter.isShowAnswer()) {
                        adapter.setShowAnswer(false);
                        tvAnswer.setText("Answer");
                        isAnswer = true;
                        adapter.update(optionBeanList);
                    } else {
                        // Showing the answer resumes paused audio and locks selection, since
                        // onItemClick checks isAnswer.
                        if (playerManager.isPaused()) {
                            playerManager.resume();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }

                        isAnswer = false;
                        adapter.setShowAnswer(true);
                        tvAnswer.setText("Hide");
                        adapter.update(optionBeanList);
                    }
                }
                break;
            case R.id.iv_pattern:  //切换模式
                // playMode alternates between 1 (list loop) and 2 (single loop); any other value
                // is left unchanged and the press does nothing.
                switch (playMode) {
                    case 1:  //切换为单曲循环
                        playMode = 2;
                        playerManager.setSingleLoop(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2: //切换为列表循环
                        playMode = 1;
                        playerManager.setSingleLoop(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
        }
    }

    private void setOptions(String optionJson, String answers) {
        // The option JSON is an array, so it is wrapped as the question field of an object before
        // being parsed into QuestionData.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + optionJson + "}", QuestionData.class);
        if (questionData != null && ValidateUtil.isValid(questionData.getQuestion())) {
            optionBeanList.clear();
            optionBeanList.addAll(questionData.getQuestion());
            if (!TextUtils.isEmpty(answers)) {
                // answers holds the 1-based indexes of the correct options
                for (char id : answers.toCharArray()) {
                    // Each character is one option number, so answers "13" marks the options at
                    // indexes 0 and 2, and only options 1 to 9 can be expressed.
                    optionBeanList.get((Integer.valueOf(String.valueOf(id)) - 1)).setAnswer(true);
                }
            }
        }
        adapter.update(optionBeanList);
    }

    /**
     * Messages that start each loop. Later ticks are scheduled through sendEmptyMessageDelayed,
     * not through these fields.
     */
    private Message mes, mes2, mes3;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_WHAT_1:
                //刷新进度条
                try {
                    // The position reads are guarded so a player failure does not end the loop;
                    // the next tick is still scheduled below.
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(MSG_WHAT_1, 500);
                break;
            case MSG_WHAT_2:
                setStatus(isPausing);
                // In the prepare phase this tick only updates the status label and does not
                // reschedule.
                if (!isPausing) {
                    // second counts whole seconds and is scaled by 1000 to match the other
                    // formatTime inputs; for example, 75 becomes 75000.
                    tvSurTime.setText(formatTime(second * 1000));
                    second++;
                    handler.sendEmptyMessageDelayed(MSG_WHAT_2, 1000);
                }
                break;
            case MSG_WHAT_3:
                // Example: with a countdown of 3, the ticks show 3, 2, 1, 0 one second apart. The
                // next tick finds -1, leaves the prepare phase and stops the playerManager.
                if (second3 < 0) {
                    isPausing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.stop();
                    setSbProgress();
                    // Drops any queued countdown or timer tick before the timer restarts from a
                    // single message.
                    handler.removeMessages(MSG_WHAT_3);
                    handler.removeMessages(MSG_WHAT_2);
                    mes2 = Message.obtain(handler, MSG_WHAT_2);
                    mes2.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(MSG_WHAT_3, 1000);
                }

                // The expired branch above clears isPausing first, so the final -1 is never shown
                // as remaining time.
                if (isPausing) {
                    setSurplusTime();
                }

                // Decremented after the check, so a countdown of 0 still shows 0 for one second
                // before ending.
                second3--;

                break;
        }
    }

    private void setSurplusTime() {
        tvSurTime.setText(formatTime(second3 * 1000));
    }

    private void updatePageNum() {
        // Shows, for example, 3/10 for the third of ten pages.
        tvProblemNum.setText(currentPage + "/" + totalPages);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Selection toggles only while the answer is hidden.
        if (isAnswer) {
            if (optionBeanList.get(pos).isCheck()) {
                optionBeanList.get(pos).setCheck(false);
            } else {
                optionBeanList.get(pos).setCheck(true);
            }
            adapter.update(optionBeanList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
