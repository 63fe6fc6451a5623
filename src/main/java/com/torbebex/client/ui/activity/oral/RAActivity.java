/*
 * Shows one passage per page fetched from the server, counts down a preparation period, then runs
 * an elapsed-time display while the user records answers into a list below the passage.
 * loadQuestion resets everything and fetches the page in currentPage. On success it fills the
 * views and posts message 13, which ticks the preparation countdown once a second until it hands
 * off to message 12, the elapsed-time loop. The record button can cut the countdown short, and it
 * toggles a recording that a countdown timer ends at the item's maximum length. The static flags
 * and current listener of PlayAudioListener are shared with the list's players, and startRecording
 * stops any list playback through them.
 */
package com.torbebex.client.ui.activity.oral;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.common.Constants;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.ReadAloudData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralActivity;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RAActivity extends BaseOralActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;


    /**
     * Last parsed response; its first item supplies the passage, the timings and the maximum
     * recording length.
     */
    private ReadAloudData readAloudData;
    private AudioAdapter audioAdapter;
    /**
     * Seconds shown on the record button's progress ring; reset to 0 whenever recording stops or a
     * page loads.
     */
    private int progress = 0;
    private List<AudioData> audioDataList;
    private MyCountDownTimer countDownTimer;
    /**
     * Maximum recording length in seconds, taken from the first item; it sets both the ring's
     * maximum and the countdown timer's total.
     */
    private int recordSeconds;
    /**
     * Set when the last fetch failed or returned no usable data; while true, the previous and next
     * buttons reload the same page instead of moving.
     */
    private boolean loadFailed = false;
    /**
     * Last message obtained for code 13; used only to start the preparation countdown.
     */
    private Message prepareMessage;

    /**
     * True during the preparation countdown; handleMessage and recordClick clear it to enter the
     * elapsed-time phase, and loadQuestion sets it again for each page.
     */
    private boolean prepared = true;

    /**
     * Seconds left in preparation, counted down by message 13 and allowed to go negative;
     * recordTime counts up the seconds shown in the elapsed-time phase.
     */
    private int preparedTime = 0;
    private int recordTime = 0;

    /**
     * Last message obtained for code 12; used only to start the elapsed-time loop.
     */
    private Message recordMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_ra;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Read aloud");
        audioDataList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);
        // The request is asynchronous, so the record button icons below are set before the
        // response arrives.
        loadQuestion();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);
    }

    // 1：刷新录音列表；12：正式计时每秒一次；13：准备倒计时每秒一次
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                audioAdapter.update(audioDataList);
                break;
            // This loop reschedules itself one second apart while prepared stays false, whether or
            // not a recording is running; it ends when loadQuestion empties the queue and sets
            // prepared again.
            case 12:
                if (!prepared) {
                    // recordTime is in seconds and formatTime is given milliseconds, so the first
                    // tick shows zero and each later tick one more second.
                    tvCurTime.setText(formatTime(recordTime * 1000));
                    recordTime++;
                    handler.sendEmptyMessageDelayed(12,1000);
                }
                break;
            case 13:
                // Trace with startRecordAfter 3: ticks show 3, 2, 1 and 0 one second apart as
                // preparedTime falls to -1. The fifth tick, four seconds after the first, finds it
                // negative, switches the label and posts 12 at once.
                if (preparedTime < 0) {
                    prepared = false;
                    updatePhaseLabel();
                    handler.removeMessages(13);
                    recordMessage = Message.obtain(handler, 12);
                    recordMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                // Checked after the branch, so the tick that ends preparation writes nothing and
                // leaves the display to message 12.
                if (prepared) {
                    tvCurTime.setText(formatTime(preparedTime * 1000));
                }
                preparedTime--;
                break;
        }
    }

    protected void loadQuestion() {
        // Counters are zeroed here because the next page's preparedTime is only known once the
        // response arrives.
        preparedTime = 0;
        recordTime = 0;
        // 清理所有即将执行或未执行的任务和消息
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        // 重置备赛倒数标志（进入新题默认先倒数）
        prepared = true;
        showLoading("加载中");

        // The page number comes from currentPage, which the previous and next buttons move before
        // calling here, so a failed load leaves currentPage on the page that failed.
        String url = ParamsCodeConfig.buildUrl("speaking", "readAloud");

        OkGo.<String>get(url)
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                        // Only the first element of getDatas is used for each page; its count
                        // field gives totalPages for the bounds checks in onViewClicked.
                        if (hasValidData()) {
                            totalPages = readAloudData.getData().getCount();
                            // recordSeconds is set before updateMaxProgress and resetState,
                            // because resetState drops the old timer and the next startTimer
                            // builds a new one from this value.
                            recordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                            updateProblemNum();
                            updateMaxProgress();
                            // Stops recording and playback from the previous page and deletes its
                            // recordings before the new passage is shown.
                            resetState();
                            tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                            tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                            preparedTime = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                            updatePhaseLabel();
                            // Sent with no delay, so the first countdown value appears at once;
                            // later ticks reschedule themselves.
                            prepareMessage = Message.obtain(handler, 13);
                            prepareMessage.sendToTarget();
                        } else {
                            loadFailed = true;
                            // The response parsed but had no usable data: show the server's
                            // message if the object exists, otherwise a generic failure text.
                            if (ValidateUtil.isValid(readAloudData)) {
                                showToast(readAloudData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failure; loadFailed makes the next navigation click
                        // retry the same page.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the loading dialog closes either
                        // way.
                        hideLoading();
                    }
                });
    }

    private boolean hasValidData() {
        // Checks the response, its data and its item list in turn; short-circuiting stops at the
        // first level ValidateUtil rejects, so no getter is called on a null parent.
        return ValidateUtil.isValid(readAloudData) && ValidateUtil.isValid(readAloudData.getData()) && ValidateUtil.isValid(readAloudData.getData().getDatas());
    }

    private void updateProblemNum() {
        // Shows the position as current over total, for example 3/12.
        String s = currentPage + "/" + totalPages;
        tvProblemNum.setText(s);
    }

    private void updateMaxProgress() {
        ivRecord.setMaxProgress(recordSeconds);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_next, R.id.iv_last})
    public void onViewClicked(View view) {
        // R.id.iv_right is bound to this method but has no case here, so its click does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_last:
                // currentPage was already changed before a failed request, so a retry reloads that
                // page. For example, on page 1 of 5, next moves to page 2; if that load fails, the
                // next press of either button reloads page 2.
                if (!loadFailed) {
                    if (currentPage > 1) {
                        currentPage--;
                        loadQuestion();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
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
        }
    }

    private void updatePhaseLabel() {
        if (prepared) {
            tvCurType.setText("Prepare");
            tvCurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvCurType.setText("Timer");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @OnClick(R.id.iv_record)
    void recordClick() {
        // Pressing record during preparation ends it at once and starts the elapsed-time loop; in
        // the timer phase that loop is already running, so it is not posted again.
        if (prepared) {
            // 1) 停止准备阶段计时，彻底跳过
            prepared = false;
            updatePhaseLabel();
            // 取消剩余准备消息
            handler.removeMessages(13);
            // 直接进入正式计时阶段
            recordMessage = Message.obtain(handler, 12);
            recordMessage.sendToTarget();
        }

        // The recorder's own state decides the toggle, so a second press stops the recording the
        // first one started.
        if (recorder.isRecording()) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void stopRecording() {
        // Clears the flag shared with PlayAudioListener, then cancels the countdown before
        // stopping the recorder.
        PlayAudioListener.isRecording = false;
        stopTimer();
        stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
    }

    private void startRecording() {
        //全局播放器暂停
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        //可以开启录音
        PlayAudioListener.isRecording = true;

        // When the countdown reaches recordSeconds, its onFinish calls stopRecording, which ends
        // the recording without a button press.
        startTimer();
        startRecord();
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }


    private void resetState() {
        // Dropping the timer forces startTimer to build a new one from the current recordSeconds.
        stopTimer();
        //是否正在录音，正在录音需要暂停录音
        if (recorder.isRecording()) {
            // Uses cancelRecord rather than stopRecord when switching pages.
            cancelRecord();
        }
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
        // The list and its players are cleared before the record directory is deleted, so playback
        // stops before its files are removed.
        clearAudioList();
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    /**
     * Appends a recording of the given length and posts message 1, so the adapter refresh runs
     * from the handler rather than from the caller.
     */
    protected void addAudio(String audioPath, int second) {
        AudioData audioData = new AudioData(audioPath, second);
        audioDataList.add(audioData);
        Message message = Message.obtain(handler, 1);
        message.sendToTarget();
    }

    private void clearAudioList() {
        try {
            //rv里面有个播放 播放器
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            Iterator<PlayAudioListener> iterator = audioAdapter.getListeners().iterator();
            // Each listener's playIcon is nulled before the set is cleared, releasing the views
            // they held.
            while (iterator.hasNext()) {
                PlayAudioListener playAudioListener = iterator.next();
                playAudioListener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioDataList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // A timer is built only when none exists; stopTimer nulls it, so each recording after a
        // stop gets a fresh one.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed whole seconds: with recordSeconds 40 and 37500 ms left, 37500 / 1000
                    // is 37, so the ring shows 3.
                    ivRecord.setProgress(recordSeconds - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            // Cancelled and nulled so a later startTimer cannot reuse a timer built for an earlier
            // recordSeconds.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAudioList();
        stopTimer();
        FileUtil.deleteDir(Constants.getRecordDir());
    }

}
