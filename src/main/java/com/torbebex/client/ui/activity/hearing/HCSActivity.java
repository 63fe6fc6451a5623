/*
 * Runs one listening drill at a time: loadQuestion fetches the item for page currentPage, fills
 * the option list through setQuestions, prepares the audio and starts a prepare countdown. One
 * handler drives three message loops on a shared queue: what 13 counts the prepare time down once
 * per second, what 12 shows the elapsed answer time, and what 11 refreshes the seek bar every 500
 * ms. When the countdown runs out, or the play button skips it, playback and the answer timer
 * start together. onItemClick picks one option, the Answer button reveals or hides the marked
 * answer, and navigation resets all state through another loadQuestion.
 */
package com.torbebex.client.ui.activity.hearing;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.HighLightCorrectWords;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.hearing.adapter.MCSAdapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:听力 Highlight correct summary 练习界面
 */
public class HCSActivity extends BaseAudioActivity implements ItemClickListener{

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
     * Last parsed response; the code reads only element 0 of its word list, so each page holds one
     * question.
     */
    private HighLightCorrectWords highLightWords;
    private MCSAdapter          adapter;
    /**
     * Options shown in the list; the same list object is handed to the adapter on each update, and
     * the check and answer flags are set on its entries.
     */
    private List<QuestionData.QuestionBean>  questions;
    /**
     * False while the answer is revealed, so onItemClick ignores taps.
     */
    private boolean             canSelect = true;
    /**
     * Set by the player's onError and cleared by playAudio; while set, the play button re-prepares
     * the audio instead of toggling playback.
     */
    private boolean             playError = false;
    /**
     * Set when the request fails or returns no usable item; then play, previous and next reload
     * the current page, and the Answer button does nothing.
     */
    private boolean             loadFailed = false;
    /**
     * True from each load until the countdown ends or the play button skips it; selects the label
     * and color in updateSurStatus and stops the what-12 loop from rescheduling.
     */
    private boolean                   isPreparing = true;
    /**
     * Remaining prepare seconds, set from the item's prepareTime and decremented by each what-13
     * message.
     */
    private int                       countdown = 0;
    private int                       elapsedSeconds = 0;
    /**
     * Index of the checked option in questions, or -1 when none is checked.
     */
    private int                       selectedPosition = -1;
    private Message surTimeMessage;
    private Message progressMessage;

    private Message timerMessage;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11: // 更新播放进度
                // The reschedule sits after the catch, so the 500 ms loop keeps running even if
                // reading the player position throws.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12: // 答题计时
                updateSurStatus();
                // While still preparing, a what-12 message only refreshes the label style and does
                // not reschedule, so the answer time counts only after the countdown; the first
                // tick shows 0 ms and then sets elapsedSeconds to 1.
                if (!isPreparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // With prepareTime 3, the first message shows 3 and later ones show 2 and 1. The
            // fourth, about 3 s in, starts playback and the answer timer.
            case 13: // 准备倒计时，结束后开始播放
                if (countdown <= 0) {
                    isPreparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdates();
                    // Clears any queued what-13 so the countdown chain ends here.
                    handler.removeMessages(13);
                    surTimeMessage = Message.obtain(handler, 12);
                    surTimeMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Checked after the branch above so the final message, which has just cleared
                // isPreparing, leaves the time label to the answer timer it started.
                if (isPreparing) {
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                countdown--;
                break;
        }
    }

    /**
     * Wires the list, seek bar and player callbacks before the first loadQuestion, because that
     * method's callbacks write into questions and adapter.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Highlight correct summary");
        questions = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));   //设置线性布局
        rvList.setAdapter(adapter);
        //音频播放进度监听
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for setProgress from the what-11 loop, so the
                // start label follows either.
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Seeks only when the drag ends, so the player is not moved on every intermediate
                // progress change.
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });

        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The seek bar max equals the duration, so progress, seekTo and getCurrentPosition
                // all share one unit.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                dismissLoading();
            }

            @Override
            public void onCompletion() {
                // Stops the progress loop and resets the bar; the answer timer starts here if it
                // is not already running.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // If the answer timer is already ticking, starting a second what-12 chain would
                // make it count twice per second.
                if (!handler.hasMessages(12)) {
                    surTimeMessage = Message.obtain(handler, 12);
                    surTimeMessage.sendToTarget();
                }
            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Only flags the error; the next play tap re-prepares the audio of the current
                // item.
                playError = true;
            }
        });
        resetProgress();
        updateSurStatus();
        loadQuestion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_hcs;
    }


    /**
     * Resets all per-question state and then fetches page currentPage; also serves as the retry
     * path after a failed load.
     */
    protected void loadQuestion() {
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        // Drops every pending what-11, 12 and 13 message so loops from the previous item do not
        // run on into the new one.
        handler.removeCallbacksAndMessages(null);
        // Must run while questions still holds the old options, since selectedPosition indexes
        // into them.
        if (selectedPosition != -1) {
            questions.get(selectedPosition).setCheck(false);
            selectedPosition = -1;
        }
        canSelect = true;
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        loadFailed = false;
        isPreparing = true;
        showLoading((CharSequence) "加载中");
        // Requests the item at currentPage; the response's total becomes totalPages, which bounds
        // previous and next.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "highlightCorrectSummary"))
                .tag(tag)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        highLightWords = GsonUtil.fromJson(response.body(), HighLightCorrectWords.class);
                        // On success the options are filled, audio preparation begins, countdown
                        // is read from prepareTime and the first what-13 is sent at once, so the
                        // countdown label appears without a one-second wait.
                        if (hasValidData()) {
                            totalPages = highLightWords.getData().getTotal();
                            updateProblemNumber();
                            setQuestions(highLightWords.getData().getHighLightCorrectWords().get(0).getQuestion(),highLightWords.getData().getHighLightCorrectWords().get(0).getAnswer());
                                updateProblemNumber();
                            playAudio(highLightWords.getData().getHighLightCorrectWords().get(0).getAudio());
                            countdown = highLightWords.getData().getHighLightCorrectWords().get(0).getPrepareTime();
                            updateSurStatus();
                            timerMessage = Message.obtain(handler, 13);
                            timerMessage.sendToTarget();
                        } else {
                            // A reply that parses but has no item also counts as a failure; the
                            // server message is shown when the body parsed at all.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(highLightWords)) {
                                showToast(highLightWords.getMsg());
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
                        // Runs after success or error; onPrepared also dismisses the loading view
                        // once the audio is ready.
                        dismissLoading();
                    }
                });
    }

    /**
     * Clears playError before preparing so a new failure can be seen; playback starts from the
     * countdown or the play button, not here.
     */
    private void playAudio(String audioUrl) {
        playError = false;
        playerManager.prepare(audioUrl);
    }

    /**
     * Zeroes the bar and both time labels; the end label is set again in onPrepared.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_last, R.id.iv_next, R.id.iv_play, R.id.tv_answer, R.id.iv_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The right button has no action.
            case R.id.iv_right:
                break;
            case R.id.iv_play:
                // After a failed load the play button acts as a retry.
                if (loadFailed) {
                    loadQuestion();
                } else {
                    // After a player error, the current item's audio is prepared again, or the
                    // page is reloaded if no valid item is held.
                    if (playError) {
                        if (!hasValidData()) {
                            loadQuestion();
                            return;
                        }
                        playAudio(highLightWords.getData().getHighLightCorrectWords().get(0).getAudio());
                        return;
                    }
                    if (isPreparing) {
                        // Skipping the countdown starts the answer timer at once, as the
                        // countdown path does when it runs out.
                        isPreparing = false;
                        updateSurStatus();
                        ivPlay.setImageResource(R.drawable.play);
                        playerManager.start();
                        startProgressUpdates();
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
                            // Removes a queued what-11 first so resuming never runs two progress
                            // loops.
                            handler.removeMessages(11);
                            startProgressUpdates();
                        }
                    }
                }
                break;
            case R.id.iv_last: //上一题
                if(loadFailed){ //加载失败
                    loadQuestion();
                }else{
                    // Pages are bounded by 1 and totalPages; with currentPage 1 previous only
                    // shows a toast, and with page 5 of 5 next does the same.
                    if(currentPage>1) {//可上一题
                        currentPage--;
                        loadQuestion();
                    }else{
                        showToast("当前是第一题");
                    }
                }
                break;
            case R.id.iv_next://下一题
                if(loadFailed){
                    loadQuestion();
                }else{
                    if(currentPage<totalPages){
                        currentPage++;
                        loadQuestion();
                    }else{
                        showToast("当前是最后一题");
                    }
                }
                break;
            case R.id.iv_pattern:
                // Toggles between mode 1 without looping and mode 2 with looping; any other
                // playMode value leaves both unchanged.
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
                    // 恢复初始状态
                    if (adapter.isShowAnswer()) {
                        adapter.setShowAnswer(false);
                        tvAnswer.setText("Answer");
                        if (selectedPosition != -1) {
                            questions.get(selectedPosition).setCheck(false);
                            selectedPosition = -1;
                        }
                        canSelect = true;
                        adapter.update(questions);
                    } else {
                        // Revealing pauses playback and locks selection until the answer is hidden
                        // again, and hiding also clears the user's choice.
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            ivPlay.setImageResource(R.drawable.stop_playing);
                        }
                        canSelect = false;
                        adapter.setShowAnswer(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }
                }
                break;
        }
    }

    /**
     * True only if the response, its data and a non-empty word list all exist, which makes get(0)
     * on that list valid.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(highLightWords) && ValidateUtil.isNotNull(highLightWords.getData()) && ValidateUtil.isNotEmpty(highLightWords.getData().getHighLightCorrectWords());
    }
    /**
     * 开始更新播放进度条
     */
    private void startProgressUpdates() {
        // Posts the first what-11 at once; handleMessage then repeats it every 500 ms until it is
        // removed.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }
    /**
     * Label and color depend only on isPreparing, so this is called after each change of that
     * flag.
     */
    private void updateSurStatus() {
        if (isPreparing) {
            tvSurType.setText("Prepare");
             tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }
    private void setQuestions(String data,String index){
        // The raw question text is wrapped as the value of a question key so Gson can parse it
        // into QuestionData, so it has to be a JSON value matching that field.
        QuestionData list = GsonUtil.fromJson("{\"question\":"+data+ "}", QuestionData.class);
        if(list != null&&ValidateUtil.isNotEmpty(list.getQuestion())){
            questions.clear();
            questions.addAll(list.getQuestion());
            // index is the 1-based number of the right option, so "2" marks questions.get(1); if
            // parsing yields no options, the old list stays and is shown again.
            questions.get(Integer.valueOf(index)-1).setAnswer(true);
        }
        adapter.update(questions);
    }

    private void updateProblemNumber(){
        // Shows position over total, for example page 3 of 10 as "3/10".
        String str = currentPage+"/"+totalPages;
        tvProblemNum.setText(str);
    }
    @Override
    public void onItemClick(View view, int position) {
        // Single choice: checking a new option unchecks the previous one, and tapping the checked
        // option again keeps it checked.
        if (canSelect) {
            if (selectedPosition != -1) {
                questions.get(selectedPosition).setCheck(false);
            }
            questions.get(position).setCheck(true);
            selectedPosition = position;
            adapter.update(questions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
