/*
 * Shows one listening multiple-choice question and plays its audio. loadData requests the question
 * by listeningId through OkGo and parses it with Gson into chooseData. The question is displayed
 * when autoLoad is set or initialize() has already run; otherwise the data waits for initialize().
 * Displaying the question fills the title, counter and options, loads the audio and starts a
 * countdown. From then on, handler messages 13, 12 and 11 run the countdown, the elapsed timer and
 * the seek-bar progress, and preparing decides which label and loop apply. Taps arrive through
 * onViewClicked and onItemClick, and the fragment reaches its host only by posting numbered
 * messages to mvpActivity.handler and ClockQuestionActivity.handler.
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
import com.torbebex.client.entity.clock.ClockCompleteData;
import com.torbebex.client.entity.listening.MultipleChooseData;
import com.torbebex.client.entity.listening.QuestionData;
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
import com.lzy.okgo.request.GetRequest;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Listening multiple choice fragment.
 */
@SuppressLint("ValidFragment")
public class MCMFragment extends BaseAudioFragment implements ItemClickListener {
    /**
     * These views are assigned by MCMFragment_ViewBinding in onCreateView and set back to null in
     * onDestroyView, so they can only be used between those two calls.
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
     * currentIndex is shown as "currentIndex/totalCount". The previous button works only while it
     * is above 1, and the next button only while it is below questionTotal.
     */
    private int currentIndex, totalCount;
    // The question count once a question has been shown; next stays blocked before that
    private int questionTotal;
    private int listeningId;
    /**
     * Set to false while answers are shown, so onItemClick ignores option taps until the answer
     * view is hidden again.
     */
    private boolean choiceEnabled = true;
    /**
     * playError is set by the player's onError and cleared in playAudio. loadFailed is set when
     * the request fails or returns invalid data, and it makes play, previous and next reload
     * instead of acting.
     */
    private boolean playError = false, loadFailed = false;
    private ZLoadingDialog loadingDialog;
    private MultipleChooseData chooseData;
    private List<QuestionData.QuestionBean> questions;
    private MCMAdapter adapter;

    /**
     * Set to true by each loadData until playback starts, either from message 13 or from a play
     * tap. It picks the Prepare or Timer style and decides whether message 12 keeps looping.
     */
    private boolean preparing = true;
    /**
     * Counted down once a second by message 13, from the question's prepare time to -1.
     */
    private int countdown = 0;
    /**
     * Seconds shown by the Timer. Message 12 advances it and loadData resets it.
     */
    private int elapsedSeconds = 0;
    private Message countdownMessage, timerMessage, progressMessage;
    /**
     * Raised once by initialize(). While it is 0 and autoLoad is false, a successful response is
     * only stored in chooseData.
     */
    public int initCount=0;
    Unbinder unbinder;
    private boolean autoLoad=false;

    /**
     * Values arrive through the constructor rather than a Bundle, which the lint suppression on
     * the class covers. With autoLoad false the response is only stored, and initialize() shows it
     * later.
     */
    public MCMFragment(int id, int total, int current,boolean autoLoad) {
        listeningId = id;
        totalCount = total;
        currentIndex = current;
        this.autoLoad=autoLoad;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    @Override
    protected void initViews(View view) {
        // Posts message 235 to the host when the view is built. loadData posts it again on every
        // load.
        Message.obtain(mvpActivity.handler, 235).sendToTarget();
        // Shown in loadData and dismissed in the request's onFinish and in the player's
        // onPrepared.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        //Set the drag event of the play progress bar
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Update the time while dragging
                tvStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                //The audio tracker jumps to the specified location
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(progress));
            }
        });
        //Audio playback event callback
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                //Ready
                //Set the size of the audio progress bar
                sbProgress.setMax(playerManager.getDuration());
                tvEnd.setText(formatTime(playerManager.getDuration()));
                // Message 821 forwards message 812 to ClockQuestionActivity 30 ms later, as
                // loadData's onFinish also does.
                handler.sendEmptyMessageDelayed(821, 30);
                loadingDialog.dismiss();
            }

            @Override
            public void onCompletion() {
                //The audio playback is complete
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.stop_playing);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                //Start the timer
                handler.removeMessages(12);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();
            }

            @Override
            public void onResumed() {
            }

            @Override
            public void onError() {
                //Playback failed
                showToast("\u97f3\u4e50\u64ad\u653e\u5931\u8d25\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                // With this flag set, the next play tap calls playAudio again instead of toggling.
                playError = true;
            }
        });
        resetProgress();
        updateTimerStyle();
        loadData();
    }

    /**
     * Reloads the first question's audio. chooseData must already hold valid data, because nothing
     * here checks it.
     */
    protected void reloadAudio() {
        playAudio(chooseData.getData().getMultipleChoose().get(0).getAudioUrl());
    }

    /**
     * Play audio
     * @param url audio url
     */
    private void playAudio(String url) {
        // Clearing the flag first means only a failure of this load can set it again through
        // onError.
        playError = false;
        // Playback itself begins later, through setDataSource and start, in message 13 or the play
        // tap.
        playerManager.load(url);
    }

    @Override
    protected void loadData() {
        // Returns the screen to the unanswered, preparing state, so a reload after a failure
        // starts from scratch.
        ivPlay.setImageResource(R.drawable.stop_playing);
        resetProgress();
        adapter.setShowAnswer(false);
        tvAnswer.setText("Answer");
        choiceEnabled = true;
        countdown = 0;
        elapsedSeconds = 0;
        // Passing null drops every pending 11, 12, 13 and 821, so an old countdown or timer can't
        // keep running beside the new load.
        handler.removeCallbacksAndMessages(null);
        //Initialize the exception status
        loadFailed = false;
        preparing = true;
        Message.obtain(mvpActivity.handler, 235).sendToTarget();
        // The dialog stays up until onFinish, which runs after either onSuccess or onError. The
        // GET below asks for type 2 with listeningId and carries tag.
        loadingDialog.show();
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ParamsCodeConfig.buildUrl("listening", "listeningMultipleChoose")).tag(tag))
                .params("type", 2, new boolean[0]))
                .params("id", listeningId, new boolean[0]))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //Question data
                        chooseData = GsonUtil.fromJson(response.body(), MultipleChooseData.class);
                        // Without autoLoad, and before initialize() has run, validation and display wait
                        // for initialize(). loadFailed is not set here, even for an invalid body.
                        if (autoLoad || initCount > 0){
                            // This is the same display path that initialize() runs, used here when
                            // the response arrives after initialize() or when autoLoad is set.
                            if (hasValidData()) {
                                questionTotal = totalCount;
                                tvQuestion.setText(chooseData.getData().getMultipleChoose().get(0).getTitle());
                                updateProblemNum();
                                loadQuestions(chooseData.getData().getMultipleChoose().get(0).getOptions(), chooseData.getData().getMultipleChoose().get(0).getAnswer());
                                playAudio(chooseData.getData().getMultipleChoose().get(0).getAudioUrl());
                                // Starts the countdown from the question's prepare time.
                                // updateTimerStyle shows the Prepare style because preparing is
                                // still true.
                                countdown = chooseData.getData().getMultipleChoose().get(0).getPrepareTime();
                                updateTimerStyle();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                            } else {
                                //error
                                loadFailed = true;
                                // A body that parsed but lacks valid data shows its own msg. A
                                // body that failed to parse shows the generic text.
                                if (ValidateUtil.isValid(chooseData))
                                    showToast(chooseData.getMsg());
                                else
                                    showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only sets the flag and shows a toast. The next play, previous or next
                        // tap then calls loadData.
                        loadFailed = true;
                        //Request failed
                        showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u540e\u91cd\u8bd5...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and failure alike, so the host receives 812 whatever
                        // the outcome.
                        handler.sendEmptyMessageDelayed(821, 30);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound on the view the base class returns, and unbinder is kept so
        // onDestroyView can release them.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view and detaches the click listeners. A second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Messages 11, 12 and 13 are self-reposting loops, while 821 and 321 relay to or set up
        // ClockQuestionActivity.
        switch (msg.what) {
            case 11:
                // Errors from the player are printed, and the repost below still runs, so the loop
                // survives them.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Update the playback progress every 0.5 seconds
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12:
                // Restyling on every tick keeps the label in step once preparing has flipped to
                // false.
                updateTimerStyle();
                //If it is not preparing to enter Timer
                if (!preparing) {
                    // The value is shown before it is incremented, so the first tick reads 0
                    // seconds and the next, one second later, reads 1. While preparing, no repost
                    // happens and the loop ends until playback starts.
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    //Loop
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // With countdown N the label shows N, N-1 … 0 one second apart, and playback
                // starts on the next tick at -1. A prepare time of 3 starts audio 4 seconds after
                // the first tick. This path also posts 12, which starts the timer.
                if (countdown < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(chooseData.getData().getMultipleChoose().get(0).getAudioUrl(), true);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // After the start branch preparing is already false, so the label is left to
                // message 12.
                if (preparing) {
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                countdown--;
                break;
            case 821:
                //Forward to the clock activity
                Message.obtain(((ClockQuestionActivity) getActivity()).handler,812).sendToTarget();
                break;
            case 321:
                //Show the complete button
                ivNext.setImageResource(R.drawable.card_complete);
                //Set click event
                final ClockQuestionActivity clockActivity=(ClockQuestionActivity)getActivity();
                // Each tap sends a GET to addClockUrl with the activity's clockType, exam and
                // elapsedTime in seconds. For example, 65400 ms sends 65.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((GetRequest)((GetRequest)((GetRequest)OkGo.get(HttpUrl.addClockUrl).tag(tag))
                                .params("type",clockActivity.clockType,new boolean[0]))
                                .params("id", clockActivity.exam, new boolean[0]))
                                .params("time",clockActivity.elapsedTime/1000L,new boolean[0])
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i("clocksuccess", "clocks: "+response.body());
                                        ClockCompleteData data = GsonUtil.fromJson(response.body(), ClockCompleteData.class);
                                        // On code 0 the raw body is passed to the activity as the
                                        // obj of message 811. Any other code only shows a toast.
                                        if (data.getCode()==0){
                                            Message.obtain(clockActivity.handler, 811, response.body()).sendToTarget();
                                        }else{
                                            showToast("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                                        }
                                    }
                                });
                    }
                });
                break;
        }
    }

    /**
     * Reached through the debounced listeners set in MCMFragment_ViewBinding.
     */
    @OnClick({R.id.iv_play, R.id.iv_last, R.id.iv_pattern, R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                //Reload on load failure; otherwise retry, start or toggle playback
                if (loadFailed || !hasValidData())
                    loadData();
                else if (playError)
                    //Play failure
                    if (hasValidData())
                        playAudio(chooseData.getData().getMultipleChoose().get(0).getAudioUrl());
                    else
                        loadData();
                else if (preparing) {
                    //If it is preparing, click to play
                    preparing = false;
                    // Stops the countdown (13) and starts the elapsed timer (12) at once, as an
                    // automatic start from message 13 does.
                    updateTimerStyle();
                    ivPlay.setImageResource(R.drawable.play);
                    playerManager.setDataSource(chooseData.getData().getMultipleChoose().get(0).getAudioUrl(), true);
                    playerManager.start();
                    startProgressTimer();
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    //Play or pause
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    } else {
                        playerManager.resume();
                        ivPlay.setImageResource(R.drawable.play);
                        // Pausing leaves the old 11 loop running, so it is removed before a new
                        // one is posted, keeping a single progress loop.
                        handler.removeMessages(11);
                        startProgressTimer();
                    }
                }
                break;
            case R.id.iv_last:
                // After a failed load, previous reloads instead of navigating.
                if (loadFailed) {
                    loadData();
                } else {
                    // The check uses currentIndex > 1, so on question 1 only the first-question
                    // toast appears.
                    if (currentIndex>1) {
                        //You can return to the previous page
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();
                    } else {
                        //first
                        showToast("\u5f53\u524d\u662f\u7b2c\u4e00\u9898");
                    }
                }
                break;
            case R.id.iv_pattern:
                // playMode alternates between 1 and 2. Any other value leaves looping and the icon
                // unchanged.
                switch (playMode) {
                    case 1:
                        //Single loop switch
                        playMode = 2;
                        playerManager.setLooping(true);
                        ivPattern.setImageResource(R.drawable.single_play);
                        break;
                    case 2:
                        //Turn on the sequential playback mode
                        playMode = 1;
                        playerManager.setLooping(false);
                        ivPattern.setImageResource(R.drawable.system_play);
                        break;
                }
                break;
            case R.id.tv_answer:
                // Does nothing after a failed load, because there are no options to reveal.
                if (loadFailed) {
                    return;
                }
                // Hiding the answers unlocks the choices. Showing them pauses the audio and locks
                // the choices until they are hidden again.
                if (adapter.isShowAnswer()) {
                    //Hide the answer
                    //The state is viewing the answer
                    adapter.setShowAnswer(false);
                    tvAnswer.setText("Answer");
                    choiceEnabled = true;
                    adapter.update(questions);
                } else {
                    //view the answer
                    //If it is playing, pause it
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        ivPlay.setImageResource(R.drawable.stop_playing);
                    }
                    choiceEnabled = false;
                    adapter.setShowAnswer(true);
                    tvAnswer.setText("Hide");
                    adapter.update(questions);
                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    loadData();
                } else {
                    // questionTotal stays 0 until a question is shown. With 5 of 5, 5 < 5 is false
                    // and the last-question toast appears.
                    if (currentIndex < questionTotal)
                        //Question is next
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    else
                        //Last question
                        showToast("\u5f53\u524d\u662f\u6700\u540e\u4e00\u9898");
                }
        }
    }


    /**
     * Load option data
     * @param json Option data
     * @param result Correct answer
     */
    private void loadQuestions(String json, String result) {
        // The options JSON is wrapped so Gson can read it as QuestionData: an array [...] becomes
        // {"question":[...]}.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + json + "}", QuestionData.class);
        if (data != null && ValidateUtil.isValid(data.getQuestion())) {
            questions.clear();
            questions.addAll(data.getQuestion());
            // Each character of result is a single 1-based digit. For example, "13" marks options
            // 1 and 3 (indices 0 and 2), so an option past the ninth can't be marked.
            if (!TextUtils.isEmpty(result)) {
                for (char r : result.toCharArray()) {
                    questions.get(Integer.valueOf(String.valueOf(r)) - 1).setAnswer(true);
                }
            }
        }
        // Runs even when parsing failed, and then shows whatever questions already holds, because
        // it is cleared only on success.
        adapter.update(questions);
    }

    private boolean hasValidData() {
        // All three levels must pass ValidateUtil.isValid. Every use in this fragment reads only
        // entry 0 of MultipleChoose.
        return ValidateUtil.isValid(chooseData) && ValidateUtil.isValid(chooseData.getData()) && ValidateUtil.isValid(chooseData.getData().getMultipleChoose());
    }

    /**
     * Start the audio progress timer
     */
    private void startProgressTimer() {
        // Posts 11 at once, and message 11 then reposts itself every 500 ms.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Update the title number
     */
    private void updateProblemNum() {
        // For example, question 3 of 10 shows "3/10".
        String num = currentIndex + "/" + totalCount;
        tvProblemNum.setText(num);
    }

    @Override
    public void onItemClick(View view, int position) {
        //Option click callback
        if (choiceEnabled) {
            // Each tap toggles only the tapped option, so several options can be checked at once.
            if (questions.get(position).isCheck()) {
                questions.get(position).setCheck(false);
            } else {
                questions.get(position).setCheck(true);
            }
            //Update the list
            adapter.update(questions);
        }
    }

    /**
     * Update timer style
     */
    private void updateTimerStyle() {
        // Only the label and its colour change here; the time text comes from messages 12 and 13.
        if (preparing) {
            //Timer style preparing
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Timer");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Initialize the progress bar and time
     */
    private void resetProgress() {
        // Resets both times to 0 until onPrepared sets the real duration.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(0));
        tvEnd.setText(formatTime(0));
    }

    public String getAudioUrl(){
        // Returns null when no valid data has been loaded.
        return hasValidData()?chooseData.getData().getMultipleChoose().get(0).getAudioUrl():null;
    }

    /**
     * Shows the stored response at most once.
     */
    public void initialize() {
        if (initCount==0){
            if (hasValidData()) {
                questionTotal = totalCount;
                tvQuestion.setText(chooseData.getData().getMultipleChoose().get(0).getTitle());
                updateProblemNum();
                loadQuestions(chooseData.getData().getMultipleChoose().get(0).getOptions(), chooseData.getData().getMultipleChoose().get(0).getAnswer());
                playAudio(chooseData.getData().getMultipleChoose().get(0).getAudioUrl());
                countdown = chooseData.getData().getMultipleChoose().get(0).getPrepareTime();
                updateTimerStyle();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            // The counter is raised even without valid data, so a response that arrives after this
            // call is displayed by onSuccess itself.
            initCount++;
        }

    }
}
