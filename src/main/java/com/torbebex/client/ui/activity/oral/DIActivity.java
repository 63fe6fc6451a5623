/*
 * Runs one describe-image speaking exercise: it loads a question page from the server, counts down
 * a preparation period, records the spoken answer through a speech-scoring engine, then rescales,
 * shows, uploads and shares the result. resetState starts every page load; it clears the handler
 * queue and, on a valid response, resets recording state and starts the preparation ticks (message
 * 13), which start the answer timer (message 12) when they run out. Engine callbacks update the
 * screen partly by posting numbered messages to the base class handler, which handleMessage
 * applies to the views. describeData, score, audioList and static flags on PlayAudioListener,
 * HttpUrl and UploadRecordUtil are shared by these paths.
 */
package com.torbebex.client.ui.activity.oral;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvatia.core.CoreType;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.pattern.LmText;
import com.lanvatia.cube.pattern.RefText;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.DescribeImageData;
import com.torbebex.client.entity.scores.DIScore;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralActivity;
import com.torbebex.client.utils.FileUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.torbebex.client.utils.RecordUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.utils.UploadRecordUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

public class DIActivity extends BaseOralActivity {

    /**
     * ButterKnife fills these fields when onCreate calls ButterKnife.bind, so they are null before
     * that call returns.
     */
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.di_overall)
    TextView diOverall;
    @BindView(R.id.di_flue)
    TextView diFlue;
    @BindView(R.id.di_fluel)
    LinearLayout diFluel;
    @BindView(R.id.di_overall_l)
    LinearLayout diOverallL;
    @BindView(R.id.di_share)
    TextView diShare;
    @BindView(R.id.di_review)
    TextView diReview;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    FabButton ivRecord;

    /**
     * Seconds left in the preparation phase, seeded from the page's prepareTime and decremented
     * once per message 13; it runs down to -1 before the switch to the answer timer, so a value of
     * 25 shows 25 through 0.
     */
    private int prepareSeconds;
    /**
     * Holds the message that starts the preparation loop; later ticks are posted with
     * sendEmptyMessageDelayed instead of through this field.
     */
    private Message prepareMessage;
    /**
     * Seconds shown by the answer timer; message 12 shows it and then adds one, so the first shown
     * value is 0.
     */
    private int elapsedSeconds;
    /**
     * Holder for the latest message posted by the timer start, abort, score display and re-enable
     * paths; each use obtains a fresh Message.
     */
    private Message pendingMessage;
    /**
     * Progress value pushed to the record button; set back to 0 whenever recording stops or a new
     * page resets recording state.
     */
    private int progress = 0;

    // 是否加载失败
    private boolean loadFailed = false;
    // 是否正在倒计时
    private boolean isPreparing = true;
    private View rootView;
    /**
     * Parsed response for the current page; every read uses the first entry of getDatas(), which
     * isDataValid checks is present before the load callbacks use it.
     */
    private DescribeImageData describeData;
    private AudioAdapter audioAdapter;
    /**
     * Drives the record button progress and ends recording when recordTime runs out; stopCountDown
     * cancels and nulls it, so each recording builds a new timer with the current recordTime.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Clips shown in the list; the scoring and download paths replace it with a single clip, while
     * onRecordComplete appends.
     */
    private List<AudioData> audioList;
    /**
     * Allowed answer length in seconds from the page data; it sets the progress maximum, the
     * countdown length and, times 1000, the engine's record limit.
     */
    private int recordTime;
    /**
     * Question id from the launching intent extras; used for the first request and cleared in that
     * request's onFinish, so later loads go by currentPage.
     */
    private String itemId;

    private RecordUtil recordUtil;
    private ZLoadingDialog loadingDialog;
    /**
     * Result of the latest scored recording, or null after a reset or an engine error; the share
     * buttons fall back to the shown text when it is null.
     */
    private DIScore score = null;
    /**
     * Copy of UploadRecordUtil.shareId taken when the share button is pressed; the mini-program
     * share treats -1 as a failed upload.
     */
    private int shareId;

    /**
     * Routes toolbar, paging, share and review taps. While loadFailed is set, both paging arrows
     * repeat the load of the same page instead of moving, so a failed request can be retried;
     * otherwise they step currentPage within 1..totalPages and reload through resetState.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_next, R.id.di_share, R.id.iv_last,
            R.id.di_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                break;
            case R.id.iv_last:
                // 上一题
                if (!loadFailed) {
                    if (currentPage > 1) {
                        --currentPage;
                        resetState();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {// 再次加载
                    resetState();
                }
                break;
            case R.id.iv_next:
                // 下一题
                if (!loadFailed) {
                    if (currentPage < totalPages) {
                        ++currentPage;
                        resetState();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {// 再次加载
                    resetState();
                }
                break;
            case R.id.di_share:
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.di_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
        }
    }

    /**
     * Switches the header between the preparation and answer-timer styles from isPreparing;
     * callers change isPreparing before calling this.
     */
    private void updateTypeLabel() {
        if (isPreparing) {
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvCurType.setText("Timer:");
            tvCurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }


    /**
     * Handles the record button. A tap during preparation ends it at once: message 13 is removed
     * and message 12 starts the answer timer, even if recording is then refused. With the engine
     * ready, the tap toggles recording; navigation is disabled on start and enabled again only by
     * message 681 from the engine callbacks. When HttpUrl.totalCount is 0, recording is allowed
     * only while unreadCount is nonzero, otherwise showVipPopWinow is shown instead.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (isPreparing) {
            isPreparing = false;
            updateTypeLabel();

            handler.removeMessages(13);

            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }

        if (recordUtil.isEngineReady()) {
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    if (!recordUtil.isRecording()) {

                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);

                        startRecording();
                    } else {

                        stopRecording();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                }
            } else {
                if (!recordUtil.isRecording()) {

                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    ivLeft.setEnabled(false);
                    tvProblemNum.setEnabled(false);

                    startRecording();
                } else {

                    stopRecording();
                }
            }
        } else { // 测评引擎初始化出错
            showToast("测评引擎加载错误，请重试");
        }
    }


    /**
     * Stops any clip PlayAudioListener reports as playing, starts the progress timer and launches
     * the engine with the exam core type. The reference text takes the first three refTexts of the
     * first page item, each with answer "1", so the page must carry at least three or get throws.
     * The record limit is the page's recordTime times 1000, e.g. 40 becomes 40000 ms.
     */
    private void startRecording() {
        if (PlayAudioListener.currentListener != null) {
            if (PlayAudioListener.isPlaying) {
                PlayAudioListener.currentListener.stopPlayback();
            }
        }
        startCountDown();
        RefText refText = new RefText();
        List<LmText> text = new ArrayList<>();
        LmText lmText1 = new LmText();
        lmText1.setAnswer("1");
        LmText lmText2 = new LmText();
        lmText2.setAnswer("1");
        LmText lmText3 = new LmText();
        lmText3.setAnswer("1");
        lmText1.setText(describeData.getData().getDatas().get(0).getRefTexts().get(0));
        lmText2.setText(describeData.getData().getDatas().get(0).getRefTexts().get(1));
        lmText3.setText(describeData.getData().getDatas().get(0).getRefTexts().get(2));
        text.add(lmText1);
        text.add(lmText2);
        text.add(lmText3);
        refText.setLmTextList(text);

        launchRecord(CoreType.en_oesy_exam, refText, describeData.getData().getDatas().get(0).getRecordTime() * 1000);
        PlayAudioListener.isRecording = true;
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Shows the non-cancelable scoring dialog, which only the engine listener's onAfterLaunch or
     * onError dismisses, then cancels the timer, stops the engine recording and puts the button
     * back to its idle icon with zero progress. The timer's onFinish also calls this when the time
     * limit runs out.
     */
    private void stopRecording() {
        loadingDialog.show();
        stopCountDown();
        recordUtil.stopRecord();
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
    }

    @Override
    protected void onRecordComplete(String file, int duration) {
        // Appends the finished file with its duration and posts message 1 so handleMessage
        // refreshes the adapter.
        AudioData audio = new AudioData(file, duration);
        audioList.add(audio);
        Message.obtain(handler, 1).sendToTarget();
    }

    // 需要在重置音频以及切换题目时把播放列表清空
    private void clearAudioList() {
        // Stops and forgets the active player, drops each listener's playIcon reference, then
        // empties both the listener and clip lists before notifying the adapter; any exception is
        // only printed so teardown goes on.
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener audioListener : audioAdapter.getListeners()) {
                audioListener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始倒计时
    private void startCountDown() {
        // An existing timer is reused, but stopCountDown always nulls it, so a new one is built
        // for each recording. onTick turns remaining time into elapsed seconds: with recordTime 40
        // and 37500 ms left, 37500 / 1000 is 37 and progress becomes 3.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ivRecord.setProgress(recordTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    // 停止倒计时
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Brings recording and playback back to idle for a freshly loaded page: cancels the timer,
     * stops playback, clears the recording flag and button progress, empties the clip list and
     * deletes the recording directory so the previous page's clips are gone.
     */
    private void resetRecordState() {
        // 停止倒计时
        stopCountDown();

        if (PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }

        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);

        progress = 0;
        ivRecord.setProgress(progress);

        clearAudioList(); // 清空音频播放列表

        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    @Override
    public void onDestroy() {
        // Releases playback, the timer and the engine wrapper, then removes the recording
        // directory so recorded files do not outlive the screen.
        super.onDestroy();
        clearAudioList();
        stopCountDown();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    @Override
    protected void handleMessage(Message msg) {

        // Codes handled here: 1 refreshes the clip list, 6677 aborts a recording, 680 shows a
        // fresh score, 99 and 51 refresh the usage counter, 12 and 13 drive the answer and
        // preparation clocks, and 681 re-enables navigation.
        switch (msg.what) {
            case 1:
                audioAdapter.update(audioList);
                break;
            case 6677:
                // Posted after an engine error: clears the recording flag, stops timer and engine
                // and resets the button without touching the clip list.
                PlayAudioListener.isRecording = false;
                stopCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            case 680:
                // Scores are shown at 90 percent, cut to int, with a floor of 10: a fluency of
                // 61.16 shows 55, and exactly 10 (the floor set in onAfterLaunch) shows 10 rather
                // than 9. Bars are 1.5 dp per unscaled point, so 61.16 gives 91.74 dp; an overall
                // of 10 or less shows 10 with a fixed 15 dp bar. 680 is only posted from the
                // branch where the parse gave a non-null score.
                diShare.setVisibility(View.VISIBLE);
                diReview.setVisibility(View.VISIBLE);
                diFlue.setVisibility(View.VISIBLE);
                diFluel.setVisibility(View.VISIBLE);

                if (score.getResult().getDetails().getFluency().getScore() == 10) {
                    diFlue.setText(10 + "");
                } else {
                    diFlue.setText((int) (score.getResult().getDetails().getFluency().getScore() * 0.9) + "");
                }

                if (score.getResult().getOverall() <= 10) {
                    diOverall.setText("10");
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, 15), dpToPx(this, 25)));
                } else {
                    diOverall.setText((int) (score.getResult().getOverall() * 0.9) + "");
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (score.getResult().getOverall() * 1.5)), dpToPx(this, 25)));
                }

                diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (score.getResult().getDetails().getFluency().getScore() * 1.5)), dpToPx(this, 25)));

                break;
            case 99:
                // One text color marks a count of zero, the other any other count.
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                break;
            case 12:
                // Answer timer tick: shows elapsedSeconds, counts up and reschedules itself one
                // second later. It stops once isPreparing is true again, and resetState also
                // removes it from the queue.
                if (!isPreparing) {
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                    ++elapsedSeconds;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // Preparation tick. With prepareTime 25 the shown values run 25, 24 ... 0, one per
                // second; on the tick after 0 prepareSeconds is -1, so preparation ends, the label
                // switches and message 12 starts the answer timer. The decrement after the switch
                // does no harm because nothing reads prepareSeconds until resetState sets it
                // again.
                if (prepareSeconds < 0) {
                    isPreparing = false;
                    updateTypeLabel();

                    handler.removeMessages(13);

                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                if (isPreparing) {
                    tvCurTime.setText(formatTime(prepareSeconds * 1000));
                }

                --prepareSeconds;
                break;
            case 681:
                // Re-enables the controls recordClick disabled when recording started; the engine
                // listener posts 681 after every result and every error.
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            case 51:
                // Same counter logic as initViews: totalCount 1 shows the isVip image, any other
                // value shows the unread count.
                if (HttpUrl.totalCount == 1) {
                    testVipCount.setVisibility(View.GONE);
                    isVip.setVisibility(View.VISIBLE);
                } else {
                    testVipCount.setVisibility(View.VISIBLE);
                    isVip.setVisibility(View.GONE);
                    testVipCount.setText("x " + HttpUrl.unreadCount);
                    if (HttpUrl.unreadCount == 0) {
                        testVipCount.setTextColor(Color.parseColor("#f84352"));
                    } else {
                        testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                    }
                }
                break;
        }
    }

    @Override
    protected void initViews(@Nullable Bundle bundle) {

        // Reads the optional question id, gets the RecordUtil instance and the scoring dialog,
        // wires the empty clip list to the RecyclerView and sets up the counter, then starts the
        // first load through resetState.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_oral_di, null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            itemId = extras.getString("id");
        }
        recordUtil = RecordUtil.getInstance(this);
        loadingDialog = createZLoadingDialog();

        tvTitle.setText("Describe image");
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);
        testVipCount.setText("x " + HttpUrl.unreadCount);
        if (HttpUrl.totalCount == 1) {
            testVipCount.setVisibility(View.GONE);
            isVip.setVisibility(View.VISIBLE);
        } else {
            testVipCount.setVisibility(View.VISIBLE);
            isVip.setVisibility(View.GONE);
            testVipCount.setText("x " + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#2cd63e"));
            }
        }
        resetState();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);
    }

    protected void resetState() {
        // Loads the page chosen by itemId (first load only) or by currentPage. It first hides the
        // score views, zeroes both clocks, drops score and removes every queued handler message so
        // old clock ticks stop, and sets isPreparing so a stray message 12 stops too. Any bad or
        // failed response sets loadFailed, which makes the paging arrows retry instead of moving.
        diFlue.setVisibility(View.INVISIBLE);
        diFluel.setVisibility(View.INVISIBLE);
        diShare.setVisibility(View.INVISIBLE);
        diReview.setVisibility(View.INVISIBLE);

        prepareSeconds = 0;
        elapsedSeconds = 0;
        score = null;
        handler.removeCallbacksAndMessages(null);

        loadFailed = false;
        isPreparing = true;
        showLoading((CharSequence) "加载中");
        // The id request also takes currentPage from the returned pageNo, so paging continues from
        // the item that was opened by id.
        if (itemId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "describeImage")).tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(itemId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralActivity", "onSuccess: " + response.body());
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            // recordTime is set before updateMaxProgress and the next
                            // startCountDown read it, and resetRecordState clears the old page's
                            // clips and files before the new page is shown. The preparation clock
                            // starts only here, after a valid response.
                            if (isDataValid()) {
                                totalPages = describeData.getData().getTotal();
                                currentPage = describeData.getData().getDatas().get(0).getPageNo();
                                recordTime = describeData.getData().getDatas().get(0).getRecordTime();
                                updateProblemNum(); // 更新题号

                                updateMaxProgress(); // 更新进度条最大值

                                resetRecordState();

                                GlideUtil.loadUrl(describeData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                                tvRecordTime.setText(String.valueOf(describeData.getData().getDatas().get(0).getRecordTime()));
                                prepareSeconds = describeData.getData().getDatas().get(0).getPrepareTime();

                                updateTypeLabel();

                                prepareMessage = Message.obtain(handler, 13);
                                prepareMessage.sendToTarget();
                            } else {
                                loadFailed = true;

                                if (ValidateUtil.isNotNull(describeData)) {
                                    showToast(describeData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // A stored result for this page (voiceDomain) is shown as it comes,
                            // without the 90 percent scaling used for fresh scores, and its id
                            // becomes the share id. Its audio is downloaded, the MP3 header gives
                            // the track length in seconds, and it replaces the clip list; read
                            // errors are only printed, leaving the list empty after
                            // resetRecordState.
                            if (isDataValid() && describeData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomainBean.getId();
                                diFlue.setVisibility(View.VISIBLE);
                                diFluel.setVisibility(View.VISIBLE);
                                diShare.setVisibility(View.VISIBLE);
                                diReview.setVisibility(View.VISIBLE);
                                diFlue.setText(voiceDomainBean.getFluency() + "");
                                diOverall.setText(voiceDomainBean.getOverall() + "");
                                diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(DIActivity.this, (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(DIActivity.this, 25)));
                                diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(DIActivity.this, (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(DIActivity.this, 25)));
                                OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        try {
                                            MP3File f = (MP3File) AudioFileIO.read(response.body());
                                            MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();
                                            AudioData audio = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                            audioList.clear();
                                            audioList.add(audio);
                                            Message.obtain(handler, 1).sendToTarget();
                                        } catch (CannotReadException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (TagException e) {
                                            e.printStackTrace();
                                        } catch (ReadOnlyFileException e) {
                                            e.printStackTrace();
                                        } catch (InvalidAudioFrameException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failure: loadFailed makes the next arrow tap reload the same
                            // page.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                            itemId = null;
                        }
                    });
        } else {
            // Page request: only totalPages is taken from the response; currentPage keeps the
            // value the arrows set.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "describeImage")).tag(uuid)
                    .params("type", 2)
                    .params("pageNo", currentPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralActivity", "onSuccess1: " + response.body());
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            if (isDataValid()) {
                                totalPages = describeData.getData().getTotal();

                                recordTime = describeData.getData().getDatas().get(0).getRecordTime();
                                updateProblemNum(); // 更新题号

                                updateMaxProgress(); // 更新进度条最大值

                                resetRecordState();

                                GlideUtil.loadUrl(describeData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                                tvRecordTime.setText(String.valueOf(describeData.getData().getDatas().get(0).getRecordTime()));
                                prepareSeconds = describeData.getData().getDatas().get(0).getPrepareTime();

                                updateTypeLabel();

                                prepareMessage = Message.obtain(handler, 13);
                                prepareMessage.sendToTarget();
                            } else {
                                loadFailed = true;

                                if (ValidateUtil.isNotNull(describeData)) {
                                    showToast(describeData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Same stored-result display and audio download as the id request
                            // above.
                            if (isDataValid() && describeData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomainBean.getId();
                                diFlue.setVisibility(View.VISIBLE);
                                diFluel.setVisibility(View.VISIBLE);
                                diShare.setVisibility(View.VISIBLE);
                                diReview.setVisibility(View.VISIBLE);
                                diFlue.setText(voiceDomainBean.getFluency() + "");
                                diOverall.setText(voiceDomainBean.getOverall() + "");
                                diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(DIActivity.this, (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(DIActivity.this, 25)));
                                diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(DIActivity.this, (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(DIActivity.this, 25)));
                                OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        try {
                                            MP3File f = (MP3File) AudioFileIO.read(response.body());
                                            MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();
                                            AudioData audio = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                            audioList.clear();
                                            audioList.add(audio);
                                            Message.obtain(handler, 1).sendToTarget();
                                        } catch (CannotReadException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (TagException e) {
                                            e.printStackTrace();
                                        } catch (ReadOnlyFileException e) {
                                            e.printStackTrace();
                                        } catch (InvalidAudioFrameException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                        }
                    });
        }
    }

    // 判断数据是否完整
    private boolean isDataValid() {
        // True only when the response, its data and a non-empty datas list all exist, so the
        // get(0) reads after it find an element.
        return ValidateUtil.isNotNull(describeData)
                && ValidateUtil.isNotNull(describeData.getData())
                && ValidateUtil.isNotEmpty(describeData.getData().getDatas());
    }

    // 更新题号
    private void updateProblemNum() {
        // Shows the position as current/total, e.g. 3/12.
        String problemNum = currentPage + "/" + totalPages;
        tvProblemNum.setText(problemNum);
    }

    // 更新进度条最大值
    private void updateMaxProgress() {
        // The button's progress is counted in seconds, matching the elapsed seconds onTick sets.
        ivRecord.setMaxProgress(recordTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs super.onCreate first, then ButterKnife.bind attaches the @BindView fields and
        // @OnClick handlers.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Starts an engine session and handles its outcome. Result type 1 is handled as an error: the
     * error text picks a toast, score is cleared and message 6677 aborts the recording. Types 3, 4
     * and 5 carry a score, which gets a local fluency rescore, is shown through message 680 and
     * uploaded. Whatever the type, the dialog is dismissed, the recording flag cleared and 681
     * re-enables navigation.
     */
    private void launchRecord(CoreType coreType, RefText refText, long maxRecordTime) {

        // 计数功能，点击测评次数
        MobclickAgent.onEvent(this, "pte_post_count");
        CoreLaunchParam launchParam = recordUtil.buildParam(coreType, refText);
        RecordUtil.coreService.recordStart(this, RecordUtil.engine, maxRecordTime, launchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long launchTime) {

            }

            @Override
            public void onAfterLaunch(int resultType, JsonResult socketResult, RecordFile recordFile) {

                switch (resultType) {
                    case 1:
                        score = GsonUtil.fromJson(socketResult.toString(), DIScore.class);
                        if (score.getError().equals("unauthorized: record concurrency is full")) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            // 计数功能，引擎报错点击次数
                            MobclickAgent.onEvent(DIActivity.this, "pte_request_record");
                        } else if (score.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(score.getError() + "录音时出现问题，请重新试一下");
                        }
                        score = null;
                        pendingMessage = Message.obtain(handler, 6677);
                        pendingMessage.sendToTarget();
                        break;
                    case 3:
                    case 4:
                    case 5:
                        // 计数功能，点击测评次数
                        if (HttpUrl.totalCount == 1) {
                            MobclickAgent.onEvent(DIActivity.this, "pte_vip_record");
                        } else {
                            MobclickAgent.onEvent(DIActivity.this, "pte_vip_record");
                        }
                        MobclickAgent.onEvent(DIActivity.this, "pte_record_count");
                        score = GsonUtil.fromJson(socketResult.toString(), DIScore.class);

                        if (score != null) {
                            // Volume and task penalties are integer thirds, e.g. a volume of 6
                            // becomes 2 and cuts the score by 20 percent. expectedTime is the
                            // first reference text's word count at 3.1 words per second in ms, so
                            // 31 words give 10000 ms. speed divides the engine speed by 60 and by
                            // 1.05, so 150 gives about 2.38.
                            int volume = score.getResult().getDetails().getFluency().getVolume() / 3;
                            int task = score.getResult().getDetails().getFluency().getTask() / 3;
                            double expectedTime = score.getRefText().getLm().get(0).getText().split(" ").length * 1000 / 3.1;
                            double speed = score.getResult().getDetails().getFluency().getSpeed() / 60.0 / 1.05;
                            score.getResult().getDetails().getFluency().getWpmRight();

                            // Below 1.8 or from 3.6 up the fluency is the floor 10; otherwise a
                            // band formula is multiplied by 25 and both penalties. Example: speed
                            // 2.38 falls in the 2 to 3.1 band, (3.1 - 0.72 / 1.1) * 25 is about
                            // 61.2 with no penalties.
                            double score1;
                            if (speed < 1.8) {
                                score1 = 10;
                            } else if (speed < 2) score1 = (2 - (2 - speed) / 0.2) * 25 * (1 - volume * 0.1) * (1 - task * 0.1);
                            else if (speed < 3.1) score1 = (3.1 - (3.1 - speed) / 1.1) * 25 * (1 - volume * 0.1) * (1 - task * 0.1);
                            else if (speed < 3.6) score1 = (3 + (speed - 3.1) / 0.5) * 25 * (1 - volume * 0.1) * (1 - task * 0.1);
                            else score1 = 10;
                            Log.i("BaseOralActivity", "onAfterLaunch: " + score1);

                            // 录音时长不足预期一半时按最低分处理
                            if (score.getResult().getDuration() * 2.0 < expectedTime) {
                                score1 = 10;
                            }
                            // The local score overwrites the engine's fluency score, so message
                            // 680 and the share titles read this value.
                            score.getResult().getDetails().getFluency().setScore(score1);

                            // getDuration is divided by 1000, so the clip list gets whole seconds.
                            AudioData audio = new AudioData(recordFile.getRecordFile().getPath(), score.getResult().getDuration() / 1000);

                            // Scoring replaces the clip list with just the new recording.
                            audioList.clear();
                            audioList.add(audio);

                            Message.obtain(handler, 1).sendToTarget();
                            // Uploaded values use the display mapping: 10 or less becomes 10,
                            // otherwise 90 percent cut to int, so an overall of 70 is sent as 63.
                            int overall = score.getResult().getOverall() <= 10 ? 10 : (int) (score.getResult().getOverall() * 0.9);
                            if (score1 <= 10) {
                                UploadRecordUtil.postVoiceTest(score.getRecordId(), 10, overall, 0, describeData.getData().getDatas().get(0).getId(), score.getAudioUrl(), GsonUtil.toJson(score), uuid, DIActivity.this);
                            } else {
                                UploadRecordUtil.postVoiceTest(score.getRecordId(), (int) (score.getResult().getDetails().getFluency().getScore() * 0.9), overall, 0, describeData.getData().getDatas().get(0).getId(), score.getAudioUrl(), GsonUtil.toJson(score), uuid, DIActivity.this);
                            }
                            pendingMessage = Message.obtain(handler, 680);
                            pendingMessage.sendToTarget();
                            // The tip id picks a retry hint after the score is shown; other ids
                            // show no hint.
                            if (score.getResult().getInfo().getTipId() == 10001 || score.getResult().getInfo().getTipId() == 10002 || score.getResult().getInfo().getTipId() == 10003) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (score.getResult().getInfo().getTipId() == 10000) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (score.getResult().getInfo().getTipId() == 10004) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (score.getResult().getInfo().getTipId() == 10005) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }

                        } else {
                            showToast("评分数据异常，请重试");
                        }
                        break;
                }

                // These steps run for every result type, including types neither case handles.
                loadingDialog.dismiss();
                recordUtil.setRecording(false);
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double realVolume) {
            }

            @Override
            public void onError(int errorCode, ErrorCode.ErrorMsg errMessage) {
                // Failure before a result: 41030 gets the busy toast and analytics event; every
                // error posts 6677 to stop recording and 681 to re-enable navigation, and
                // dismisses the dialog if it exists.
                if (errorCode == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    // 计数功能，引擎报错点击次数
                    MobclickAgent.onEvent(DIActivity.this, "pte_request_record");
                }
                Message.obtain(handler, 6677).sendToTarget();
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
                recordUtil.setRecording(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private ZLoadingDialog createZLoadingDialog() {
        // Non-cancelable, so the user cannot close it while scoring; the engine callbacks dismiss
        // it.
        ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#1B6CBF"))
                .setHintText("正在评分中....")
                .setCancelable(false);
        return dialog;
    }

    public int dpToPx(Context context, float dp) {
        // Converts dp to pixels with the screen density and rounds to nearest by adding 0.5 before
        // the int cast: 91.74 dp at density 2.0 gives 183.98, so 183 px.
        float scale = context.getResources().getDisplayMetrics().density;
        int pxValue = (int) (dp * scale + 0.5f);
        return pxValue;
    }

    /**
     * Shares the id captured when the share button was pressed, not any later value of
     * UploadRecordUtil.shareId.
     */
    public void showSharePopup(final View v, final Activity activity) {
        // Full-screen popup over a translucent dark background; focusable, with outside touches
        // off, and closed by the back area or after a share action.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);

        ImageView wx = popupWindowView.findViewById(R.id.test_share_url);
        ImageView pyq = popupWindowView.findViewById(R.id.test_share_app);
        ImageView like = popupWindowView.findViewById(R.id.test_share_link);
        // Copies the share page address with shareId appended to the clipboard.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareId);
                showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });

        RelativeLayout back = popupWindowView.findViewById(R.id.test_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Web-page share with scene value 2; the title uses the int-cast fluency of a fresh score,
        // or the shown fluency text when score is null, as after loading a stored result.
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (score == null) {
                    WxShareUtil.shareWebPage(activity, "我的DI测评结果：" + diFlue.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.di_h5);
                } else {
                    WxShareUtil.shareWebPage(activity, "我的DI测评结果：" + (int) score.getResult().getDetails().getFluency().getScore(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.di_h5);
                }

                popupWindow.dismiss();
            }
        });

        // Prefers a mini-program share when available, refusing it while shareId is -1; otherwise
        // falls back to a web-page share with scene value 1. shareFlag is set before either path.
        pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (WxShareUtil.isMiniProgramAvailable(activity)) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (score == null) {
                            WxShareUtil.shareMiniProgram(activity, shareId, "DI", "我的DI测评结果：" + diFlue.getText().toString(), "");
                        } else {
                            WxShareUtil.shareMiniProgram(activity, shareId, "DI", "我的DI测评结果：" + (int) score.getResult().getDetails().getFluency().getScore(), "");
                        }

                        popupWindow.dismiss();
                    }
                } else {
                    if (score == null) {
                        WxShareUtil.shareWebPage(activity, "我的DI测评结果：" + diFlue.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.di_h5);
                    } else {
                        WxShareUtil.shareWebPage(activity, "我的DI测评结果：" + (int) score.getResult().getDetails().getFluency().getScore(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.di_h5);
                    }

                    popupWindow.dismiss();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When totalCount is not 1 and shareResult is 3 or 6, refreshes the counter, shows the
        // reward popup, and zeroes shareReward and shareResult so a later resume does not show it
        // again.
        if (!(HttpUrl.totalCount == 1)) {
            if (HttpUrl.shareResult == 3 || HttpUrl.shareResult == 6) {
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                HttpUrl.shareReward = 0;
                HttpUrl.shareResult = 0;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout id handed to the base class.
        return R.layout.activity_oral_di;
    }
}
