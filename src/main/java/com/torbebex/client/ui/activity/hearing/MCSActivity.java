/*
 * Runs a single-choice listening exercise that shows one question per page. loadQuestion fetches
 * page currentPage, fills the option list and prepares the question's audio, and a one-second
 * Handler countdown runs through the preparation time before playback starts. Three self-reposting
 * messages share the handler inherited from BaseAudioActivity: TIMER_WHAT drives the countdown,
 * UPDATE_PROGRESS refreshes the seek bar every 500 ms, and UPDATE_SUR_TIME runs the elapsed timer
 * once preparing is false. onViewClicked and the playerManager callbacks read the same flags
 * (loadFailed, playFailed, preparing, selectable), and loadQuestion resets them all and clears
 * every pending message before each fetch.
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
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.listening.SingleChooseData;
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
 * 单项选择
 *
 */
public class MCSActivity extends BaseAudioActivity implements ItemClickListener {
    /**
     * Message code for the elapsed-time loop; each tick reposts itself one second later only while
     * preparing is false.
     */
    private static final int UPDATE_SUR_TIME = 12; //每秒更新改变一次剩余时间

    /**
     * 准备阶段倒计时，每秒一次
     */
    private static final int TIMER_WHAT = 13;

    /**
     * 每500毫秒更新一次进度
     */
    private final int UPDATE_PROGRESS = 11;
    /**
     * 音频播放是否失败，失败时点击播放重新加载音频
     */
    private boolean playFailed=false; //播放默认为没有失败

    /**
     * 题目加载是否失败，失败时点击按钮重新加载
     */
    private boolean loadFailed = false;

    /**
     * 是否处于播放前的准备倒计时
     */
    private boolean preparing = true;

    /**
     * 准备阶段剩余秒数
     */
    private int countdownSeconds = 0;
    /**
     * Whole seconds shown by the elapsed timer. It is displayed before being incremented, so the
     * first tick shows zero; loadQuestion resets it to 0.
     */
    private int elapsed=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case UPDATE_SUR_TIME:
                // Runs on every tick, including the first one sent when the countdown ends, so the
                // label switches to Timer even though the TIMER_WHAT branch does not update it.
                updateSurveyState();
                if(!preparing){
                    tvSurTime.setText(formatTime(elapsed*1000));
                    elapsed++;
                    // Within this class, only loadQuestion's removeCallbacksAndMessages stops this
                    // loop; onCompletion leaves it running.
                    handler.sendEmptyMessageDelayed(UPDATE_SUR_TIME,1000);
                }
                break;
            case UPDATE_PROGRESS: //更新进度条
                // Any exception from the player calls is printed and swallowed, and the 500 ms
                // loop keeps going regardless.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reposts unconditionally; the loop ends only when onCompletion or loadQuestion
                // removes UPDATE_PROGRESS.
                handler.sendEmptyMessageDelayed(UPDATE_PROGRESS,500);
                break;
            case TIMER_WHAT: //每隔1秒回调一次
                // The countdown is shown first and decremented after, so playback begins on the
                // tick that sees -1. With a prepareTime of 3, four ticks one second apart show 3,
                // 2, 1 and 0, and the fifth tick, about 4 seconds after the first, starts the
                // audio.
                if(countdownSeconds<0){ //时间小于0才播放音乐
                    preparing=false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.start();
                    startProgressUpdate();
                    // Clears any countdown message still queued, then starts the elapsed loop with
                    // an immediate first tick.
                    handler.removeMessages(TIMER_WHAT);
                    surveyTimerMessage = Message.obtain(handler, UPDATE_SUR_TIME);
                    surveyTimerMessage.sendToTarget();
                }else{
                    handler.sendEmptyMessageDelayed(TIMER_WHAT, 1000);
                }
                if(preparing){  //原文播放前的准备时间
                    tvSurTime.setText(formatTime(countdownSeconds * 1000));
                }
                // Keeps decrementing after playback begins, but no further TIMER_WHAT tick reads
                // the value.
                countdownSeconds--;
                break;
            default:
                break;
        }
    }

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
     * Last parsed response. Only the first list entry is used, and that entry's audio is prepared
     * again when playFailed is set.
     */
    private SingleChooseData chooseData;
    /**
     * Options of the current question, shared with the adapter. onItemClick and the answer toggle
     * change flags on these objects and then push the list again.
     */
    private List<QuestionData.QuestionBean> questionBeans;
    private MCSAdapter adapter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Choose single answer");
        questionBeans=new ArrayList<>();
        adapter=new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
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
                // Seeks to where the thumb was dropped, then reads the player's actual position
                // back so the bar reflects where playback landed.
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                sbProgress.setProgress(playerManager.getCurrentPosition());
                tvStart.setText(formatTime(progress));
            }
        });

        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() { //音乐准备完成后回调
                // The max is the duration in the same units getCurrentPosition returns, so
                // progress values map directly to player positions and to formatTime.
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                hideLoading();
            }

            @Override
            public void onCompletion() { //音乐完成后回调
                // Stops the progress loop and rewinds the display to zero. The play button's
                // resume path restarts the loop because hasMessages then finds none pending.
                handler.removeMessages(UPDATE_PROGRESS);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                // Starts the elapsed timer once the audio finishes, unless it is already running.
                if (!handler.hasMessages(UPDATE_SUR_TIME)) {
                    surveyTimerMessage = Message.obtain(handler, UPDATE_SUR_TIME);
                    surveyTimerMessage.sendToTarget();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // The next play tap prepares the audio again instead of starting the playerManager.
                playFailed=true;
            }
        });

       // Clears the time labels and sets the Prepare label before the first fetch; loadQuestion
       // repeats the reset itself.
       resetProgress();
       updateSurveyState();
       loadQuestion();


    }

    @Override
    protected void loadQuestion() {
        // Restores every per-question flag before the request, so the Answer toggle, the selection
        // and both timers start over for each page.
        ivPlay.setImageResource(R.drawable.stop_playing);
        selectedIndex=-1;
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        selectable=true;
        resetProgress();
        countdownSeconds=0;
        elapsed=0;
        // Removes every pending message on the shared handler, which stops the previous question's
        // countdown, progress and elapsed loops before new ones are posted.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        //原文默认播放第一条
        showLoading((CharSequence) "加载中");
        // Requests page currentPage with type 2, tagged with uuid. Only the first entry of the
        // returned list is shown, and the response total serves as the page count.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("listening", "listeningSingleChose")).tag(uuid)
                .params("type", 2)
                .params("pageNo",currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        chooseData = GsonUtil.fromJson(response.body(), SingleChooseData.class);
                        if (hasValidData()) {
                            String question=chooseData.getData().getList().get(0).getQuestion();
                            // The total bounds next-page navigation; for example, a total of 10
                            // lets currentPage run from 1 to 10.
                            totalPages=chooseData.getData().getTotal();
                            tvQuestion.setText(question); //设置第一篇的问题
                            updateProblemNum();
                            showQuestion(chooseData.getData().getList().get(0).getOptions(), chooseData.getData().getList().get(0).getAnswer());
                            playAudio(chooseData.getData().getList().get(0).getAudio());
                            // The countdown starts from the question's prepare time, and its first
                            // TIMER_WHAT is delivered right away, independently of when audio
                            // preparation reports onPrepared.
                            countdownSeconds=chooseData.getData().getList().get(0).getPrepareTime();
                            updateSurveyState();
                            timerMessage = Message.obtain(handler, TIMER_WHAT);
                            timerMessage.sendToTarget();
                        } else {
                            // With loadFailed set, the previous, next and play buttons retry this
                            // same page instead of navigating, and the Answer button does nothing.
                            loadFailed = true;
                            if (ValidateUtil.isValid(chooseData)) {
                                showToast(chooseData.getMsg());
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
                        // Runs after both success and error, so the loading indicator is removed
                        // either way; onPrepared also hides it when the audio is ready.
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void playAudio(String audioUrl) {
        // Cleared before each prepare so a new attempt counts as not failed until onError sets the
        // flag again.
        playFailed=false;
        playerManager.prepare(audioUrl);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    private boolean hasValidData() {
        // The && chain checks the response, then its data, then the list, so each getter runs only
        // after its holder has passed ValidateUtil.isValid.
        return ValidateUtil.isValid(chooseData) && ValidateUtil.isValid(chooseData.getData()) && ValidateUtil.isValid(chooseData.getData().getList());
    }

    private void updateProblemNum() {
        // Shows the position over the total; page 3 of 10 reads 3/10.
        String num = currentPage + "/" + totalPages;
        tvProblemNum.setText(num);
    }

    /**
     * 更新进度
     */
    private void startProgressUpdate() {
        progressMessage = Message.obtain(handler, UPDATE_PROGRESS);
        progressMessage.sendToTarget();
    }

    /**
     * 根据是否处于准备阶段更新计时类型与颜色
     */
    private void updateSurveyState() {
        if(preparing){
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        }else{
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @OnClick({R.id.iv_left,R.id.iv_right,R.id.iv_last,R.id.iv_next, R.id.iv_play, R.id.tv_answer, R.id.iv_pattern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_last: //上一题
                // After a failed load, this retries the same page without changing currentPage.
                if(loadFailed){ //出错时重新加载失败问题
                    loadQuestion();
                }else{
                    // Pages are numbered from 1, so the first page has no previous page.
                    if(currentPage>1){
                        currentPage--;
                        loadQuestion();
                    }else{ //已经是第一题
                        showToast("当前是第一题");
                    }
                }
                break;
            case R.id.iv_next:
                if(loadFailed){
                    loadQuestion();
                }else{
                    if(currentPage<totalPages){
                        currentPage++;
                        loadQuestion();
                    }else{ //已经是最后一题
                        showToast("当前是最后一题");
                    }
                }
                break;
            case R.id.iv_play:
                if(loadFailed){
                    loadQuestion();
                }else{
                    // Prepares the first entry's audio again when the response is still usable,
                    // and otherwise fetches the page again; playback itself is not started here.
                    if(playFailed){ //音频加载失败后的处理
                        if (hasValidData()) {
                            playAudio(chooseData.getData().getList().get(0).getAudio());
                        }else{
                            loadQuestion();
                        }
                    }else{
                        // Tapping play during the countdown skips the rest of it. It runs the same
                        // steps as the countdown's last tick and also calls updateSurveyState.
                        if(preparing){
                            preparing=false;
                            updateSurveyState();
                            ivPlay.setImageResource(R.drawable.play);
                            playerManager.start(); //播放音频
                            startProgressUpdate(); //显示播放进度
                            handler.removeMessages(TIMER_WHAT); //移除每隔一秒回调一次
                            surveyTimerMessage = Message.obtain(handler, UPDATE_SUR_TIME); //显示答题已用时间
                            surveyTimerMessage.sendToTarget();
                        }else{
                            // Outside the countdown the button toggles pause and resume. Resume
                            // restarts the progress loop only when none is pending, so two loops
                            // never run at once.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                ivPlay.setImageResource(R.drawable.stop_playing);
                            } else {
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.play);
                                if (!handler.hasMessages(UPDATE_PROGRESS)) {
                                    startProgressUpdate();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.iv_pattern: //设置播放规则
                // playMode toggles between 1 (no looping) and 2 (looping); any other value leaves
                // both the mode and the icon unchanged.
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
            case R.id.tv_answer: //点击对答案
                if(loadFailed){
                    break;
                }
                // Showing answers pauses playback and blocks selection through selectable. Hiding
                // them turns selection back on and keeps the user's checked option.
                if (adapter.isShowAnswer()) { //答案已经显示就隐藏
                    adapter.setShowAnswer(false);
                    tvAnswer.setText("Answer");
                    selectable = true;
                    adapter.update(questionBeans);
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    selectable = false;
                    adapter.setShowAnswer(true);
                    tvAnswer.setText("Hide");
                    adapter.update(questionBeans);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示问题与答案
     *
     * @param questionJson 问题
     * @param answer       正确答案序号（从1开始）
     */
    private void showQuestion(String questionJson, String answer) {
        // The options string is a JSON array, so it is wrapped as the value of a question key to
        // parse into QuestionData.
        QuestionData question = GsonUtil.fromJson("{\"question\":" + questionJson + "}", QuestionData.class);
        if (question != null && ValidateUtil.isValid(question.getQuestion())) {
            questionBeans.clear();
            questionBeans.addAll(question.getQuestion());
            // answer is 1-based; an answer of 2 marks the option at index 1 as correct.
            questionBeans.get(Integer.valueOf(answer)-1).setAnswer(true);
        }
        // The adapter is refreshed even when parsing yields nothing, and it then shows whatever
        // questionBeans already holds.
        adapter.update(questionBeans);
    }

    /**
     * Index of the checked option, or -1 when none is checked. loadQuestion resets it because the
     * option list is replaced.
     */
    private int selectedIndex = -1;
    private boolean selectable = true;

    @Override
    public void onItemClick(View view, int position) {
        if (selectable) {
            // Unchecks the previous choice first, so at most one option is checked at a time.
            if (selectedIndex != -1) {
                questionBeans.get(selectedIndex).setCheck(false);
            }
            questionBeans.get(position).setCheck(true);
            selectedIndex = position;
            adapter.update(questionBeans);
        }
    }

    /**
     * Latest Message obtained for each loop; the loops themselves are driven by the message codes
     * on the handler.
     */
    private Message timerMessage;
    private Message progressMessage;
    private Message surveyTimerMessage;
}
