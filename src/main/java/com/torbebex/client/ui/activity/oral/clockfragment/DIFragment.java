/*
 * Runs one picture-description speaking question inside ClockQuestionActivity. It fetches the
 * question by id, shows its image, counts down a preparation period and then counts up elapsed
 * time. It records the answer through RecordUtil's scoring engine and then displays, uploads and
 * shares the score. Network callbacks, the engine listener and the record countdown mostly report
 * back by posting numbered messages to the inherited handler, and onHandleMessage turns those into
 * view updates. State is shared with the host through that activity's handler and through static
 * fields on HttpUrl, UploadRecordUtil and PlayAudioListener.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvatia.core.CoreService;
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
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralAudioFragment;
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

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes arguments, and all
 * question identity arrives through it.
 */
@SuppressLint("ValidFragment")
public class DIFragment extends BaseOralAudioFragment {

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.di_flue)
    TextView diFlue;
    @BindView(R.id.di_overall)
    TextView diOverall;
    @BindView(R.id.di_share)
    TextView diShare;
    @BindView(R.id.di_fluel)
    LinearLayout diFluel;
    @BindView(R.id.di_overall_l)
    LinearLayout diOverallL;
    @BindView(R.id.di_review)
    TextView diReview;
    /**
     * Seconds allowed for the answer, copied from the question's recordTime. It sets the record
     * button's maximum progress and, multiplied by 1000, the length of the record countdown.
     */
    private int recordDuration;
    private int progressValue = 0;
    /**
     * Clips shown in the list. Each scoring result or downloaded earlier attempt replaces the
     * contents with a single entry, and clearAudioData empties the list.
     */
    private List<AudioData> audioDataList;
    /**
     * Set when the question request fails or its response has no data. While it is set, the
     * previous and next buttons call loadQuestion again instead of navigating.
     */
    private boolean loadFailed = false;
    private AudioAdapter audioAdapter;
    /**
     * True from each load until the preparation countdown runs out or the record button is
     * pressed. Message 12 only ticks while this is false, and message 13 only shows its countdown
     * while it is true.
     */
    private boolean preparing = true;
    /**
     * Preparation seconds left. It is seeded from prepareTime and decremented once per message 13,
     * and it reaches -1 before the switch to the elapsed timer happens.
     */
    private int remainingSeconds = 0;
    /**
     * Seconds shown by the elapsed timer that message 12 drives; loadQuestion sets it back to
     * zero.
     */
    private int elapsedSeconds = 0;
    /**
     * These two only keep a reference to the last message obtained; the handler does the work.
     */
    private Message prepareMessage;
    private Message pendingMessage;
    /**
     * Record countdown. It is null whenever cancelCountDown has run, which makes startCountDown
     * build a new one.
     */
    private MyCountDownTimer countDownTimer;
    private ZLoadingDialog requestDialog;
    /**
     * Latest engine result, with its fluency overall replaced by the locally computed score. It
     * stays null until a recording has been scored, and while it is null the share titles fall
     * back to the text shown in diFlue.
     */
    private DIScore scoreResult = null;
    /**
     * Scoring dialog. stopRecording shows it, and the engine listener's onAfterLaunch and onError
     * dismiss it.
     */
    private ZLoadingDialog scoreDialog;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RecordUtil recordUtil;
    private View rootView;
    /**
     * Last parsed question response. hasQuestionData guards each read of it in the loading code,
     * and startRecording and the upload read its first data entry.
     */
    private DescribeImageData describeImageData;
    /**
     * When true, a question response is drawn as soon as it arrives; when false, drawing waits
     * until showCachedQuestion has run once.
     */
    private boolean shouldAutoStart = false;
    /**
     * When non-null, loadQuestion fetches this id, parsed as an integer, instead of describeId.
     * That request's onFinish sets it back to null.
     */
    private String pendingId;
    /**
     * Copy of UploadRecordUtil.shareId taken when the share button is tapped. The popup's buttons
     * read this copy, and a value of -1 blocks the mini-program share.
     */
    private int shareId;
    /**
     * Counts showCachedQuestion runs. It only ever goes from 0 to 1, and any value above zero lets
     * later question responses draw themselves.
     */
    private int initCount = 0;
    /**
     * Question id requested whenever pendingId is null.
     */
    private int describeId;
    private int questionCount;
    /**
     * This question's position among questionCount, where 1 means the first question; the previous
     * button refuses to move from 1.
     */
    private int questionPosition;
    /**
     * Copies of questionCount and questionPosition, made only when a load succeeds. The next
     * button compares them, so before any success both are zero and it shows the last-question
     * toast.
     */
    private int totalNumber;
    private int currentNumber;

    /**
     * Stores the question id, the number of questions, this question's position and whether the
     * question should be drawn without waiting for showCachedQuestion.
     */
    public DIFragment(int id, int count, int position, boolean autoStart) {
        super();
        describeId = id;
        questionCount = count;
        questionPosition = position;
        shouldAutoStart = autoStart;
    }

    /**
     * Dispatches the handler's numbered messages. Within this file they are posted by the question
     * callbacks, the engine listener and the record button, so changing a code here means changing
     * its sender as well.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Refreshes the list after audioDataList has changed; the network and engine callbacks
            // post this code instead of touching the adapter themselves.
            case 1:
                audioAdapter.update(audioDataList);
                break;
            // Elapsed-time tick: it shows the current count, increments it and reschedules itself
            // one second later. The chain ends as soon as preparing is true again or loadQuestion
            // clears the queue.
            case 12:
                if (!preparing) {
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Preparation tick. Because the decrement comes last, a prepareTime of 2 shows 2, 1
            // and 0 on three ticks one second apart. The fourth tick sees -1, switches the label
            // to the timer, drops queued 13 messages and starts message 12.
            case 13:
                if (remainingSeconds < 0) {
                    preparing = false;
                    updatePrepareLabel();
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    tvCurTime.setText(formatTime(remainingSeconds * 1000));
                }

                remainingSeconds--;
                break;
            // Turns the next button into a completion button. A tap sends the host activity's
            // clockType, exam and elapsedTime in whole seconds (95400 becomes 95) to addClockUrl,
            // then passes the response body to the activity's handler as message 811.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                // The activity is captured when this message is handled, so the click listener
                // reads its fields at tap time, not at message time.
                ClockQuestionActivity activity = ((ClockQuestionActivity) getActivity());
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(uuid)
                                .params("type", activity.clockType)
                                .params("id", activity.exam)
                                .params("time", activity.elapsedTime / 1000).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i("BaseOralActivity", "onSuccess: " + response.body());
                                Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                            }
                        });
                    }
                });
                break;
            // Posted at the end of both engine callbacks; it unlocks the navigation controls that
            // recordClick disabled when recording began.
            case 681:
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            // Forwards a bare 812 to the host activity's handler, the same message that both
            // question requests send from onFinish.
            case 821:
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            // Posted after an engine error reply. It clears the shared recording flag, stops the
            // countdown and the recorder, and resets the record button's icon and progress.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            // Shows the fresh score. A fluency of exactly 10 is shown as 10, otherwise 90 percent
            // truncated, so 78.0 shows as 70. An overall at or below 10 shows 10 with a fixed 15
            // dp bar, while 80 shows 72 with a 120 dp bar. The fluency bar uses 1.5 dp per
            // unscaled point.
            case 680:
                diFlue.setVisibility(View.VISIBLE);
                diShare.setVisibility(View.VISIBLE);
                diFluel.setVisibility(View.VISIBLE);
                diReview.setVisibility(View.VISIBLE);
                if (scoreResult.getResult().getDetails().getFluency().getOverall() == 10) {
                    diFlue.setText("10");
                } else {
                    diFlue.setText((int) (scoreResult.getResult().getDetails().getFluency().getOverall() * 0.9) + "");
                }
                if (scoreResult.getResult().getOverall() <= 10) {
                    diOverall.setText("10");
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 15), dpToPx(getContext(), 25)));
                } else {
                    diOverall.setText((int) (scoreResult.getResult().getOverall() * 0.9) + "");
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getOverall() * 1.5)), dpToPx(getContext(), 25)));
                }
                diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getResult().getDetails().getFluency().getOverall() * 1.5)), dpToPx(getContext(), 25)));
                break;
        }
    }


    /**
     * Appends one clip and posts message 1, so the adapter refresh runs on the handler.
     */
    protected void addAudio(String url, int time) {
        AudioData audioData = new AudioData(url, time);
        audioDataList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Fetches the question again from scratch. It first hides the score views, zeroes both clocks
     * and shows the loading dialog, which onFinish dismisses after either success or error.
     */
    @Override
    protected void loadQuestion() {
        diFlue.setVisibility(View.INVISIBLE);
        diShare.setVisibility(View.INVISIBLE);
        diFluel.setVisibility(View.INVISIBLE);
        diReview.setVisibility(View.INVISIBLE);
        remainingSeconds = 0;
        elapsedSeconds = 0;
        // Clears every queued message, including 12 and 13 ticks, so a reload cannot leave the
        // previous question's countdown running next to the new one.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        requestDialog.show();
        if (pendingId != null) {
            // Fetches the question for pendingId. The string must parse as an integer, otherwise
            // parseInt throws before any request is sent.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "describeImage"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(pendingId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String content = response.body();
                            Log.i("BaseOralActivity", "onSuccess: " + content);
                            describeImageData = GsonUtil.fromJson(content, DescribeImageData.class);
                            // Without shouldAutoStart, and before showCachedQuestion has run, the
                            // response is only stored, and showCachedQuestion puts it on screen later.
                            if (shouldAutoStart || initCount > 0) {
                                // A usable response resets the question state in order. First come
                                // the navigation numbers, record length, button scale and record
                                // controls, then the image and record-time label, and last the
                                // preparation countdown, started through message 13.
                                if (hasQuestionData()) {
                                    totalNumber = questionCount;
                                    currentNumber = questionPosition;
                                    // Only the first entry of getDatas is read here and in every
                                    // later step.
                                    recordDuration = describeImageData.getData().getDatas().get(0).getRecordTime();
                                    updateProblemNum();
                                    updateMaxProgress();
                                    // This cancels and drops the old countdown, so the next
                                    // startCountDown builds a timer with the recordDuration set
                                    // just above.
                                    resetRecordState();

                                    // 设置问题对应的图片和时间
                                    GlideUtil.loadUrl(describeImageData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                                    tvRecordTime.setText(String.valueOf(describeImageData.getData().getDatas().get(0).getRecordTime()));
                                    remainingSeconds = describeImageData.getData().getDatas().get(0).getPrepareTime();
                                    updatePrepareLabel();
                                    prepareMessage = Message.obtain(handler, 13);
                                    prepareMessage.sendToTarget();
                                } else {
                                    // With no data, loadFailed makes the navigation buttons retry.
                                    // The toast shows the server's msg when the body parsed and a
                                    // generic failure text otherwise.
                                    loadFailed = true;
                                    if (ValidateUtil.isNotNull(describeImageData)) {
                                        showToast(describeImageData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                // A voiceDomain entry holds an earlier scored attempt. Its id
                                // becomes the static share id, and its fluency and overall are
                                // shown as received, without the 0.9 factor, with bars of 1.5 dp
                                // per point, so a fluency of 60 gives 90 dp.
                                if (hasQuestionData() && describeImageData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeImageData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    diFlue.setVisibility(View.VISIBLE);
                                    diShare.setVisibility(View.VISIBLE);
                                    diFluel.setVisibility(View.VISIBLE);
                                    diReview.setVisibility(View.VISIBLE);
                                    diFlue.setText(voiceDomainBean.getFluency() + "");
                                    diOverall.setText("" + voiceDomainBean.getOverall());
                                    diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                                    // Downloads that attempt's audio, reads its length in seconds
                                    // from the MP3 header and makes it the only clip in the list.
                                    // Read exceptions are only printed, which leaves the list as
                                    // it was.
                                    OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                File f = response.body();
                                                MP3File f2 = (MP3File) AudioFileIO.read(f);
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) f2.getAudioHeader();
                                                int trackLength = audioHeader.getTrackLength();
                                                AudioData audioData = new AudioData(response.body().getPath(), trackLength);
                                                audioDataList.clear();
                                                audioDataList.add(audioData);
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
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success and after error. Clearing pendingId here makes
                            // later reloads fall back to describeId.
                            requestDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            pendingId = null;
                        }
                    });
        } else {
            // Same flow as above but for describeId. This branch's onFinish leaves pendingId
            // untouched.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "describeImage"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", describeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String content = response.body();
                            Log.i("BaseOralActivity", "onSuccess1: " + content);
                            describeImageData = GsonUtil.fromJson(content, DescribeImageData.class);
                            // Same gating as the pendingId branch: the response is drawn now only
                            // with shouldAutoStart or after showCachedQuestion has run.
                            if (shouldAutoStart || initCount > 0) {
                                if (hasQuestionData()) {
                                    totalNumber = questionCount;
                                    currentNumber = questionPosition;
                                    recordDuration = describeImageData.getData().getDatas().get(0).getRecordTime();
                                    updateProblemNum();
                                    updateMaxProgress();
                                    resetRecordState();

                                    // 设置问题对应的图片和时间
                                    GlideUtil.loadUrl(describeImageData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                                    tvRecordTime.setText(String.valueOf(describeImageData.getData().getDatas().get(0).getRecordTime()));
                                    remainingSeconds = describeImageData.getData().getDatas().get(0).getPrepareTime();
                                    updatePrepareLabel();
                                    prepareMessage = Message.obtain(handler, 13);
                                    prepareMessage.sendToTarget();
                                } else {
                                    loadFailed = true;
                                    if (ValidateUtil.isNotNull(describeImageData)) {
                                        showToast(describeImageData.getMsg());
                                    } else {
                                        showToast("请求失败，请稍后重试");
                                    }
                                }
                                // Same earlier-attempt display and audio download as in the
                                // pendingId branch.
                                if (hasQuestionData() && describeImageData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeImageData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    diFlue.setVisibility(View.VISIBLE);
                                    diShare.setVisibility(View.VISIBLE);
                                    diFluel.setVisibility(View.VISIBLE);
                                    diReview.setVisibility(View.VISIBLE);
                                    diFlue.setText(voiceDomainBean.getFluency() + "");
                                    diOverall.setText("" + voiceDomainBean.getOverall());
                                    diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                                    OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            try {
                                                File f = response.body();
                                                MP3File f2 = (MP3File) AudioFileIO.read(f);
                                                MP3AudioHeader audioHeader = (MP3AudioHeader) f2.getAudioHeader();
                                                int trackLength = audioHeader.getTrackLength();
                                                AudioData audioData = new AudioData(response.body().getPath(), trackLength);
                                                audioDataList.clear();
                                                audioDataList.add(audioData);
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
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            requestDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                        }
                    });
        }
    }

    @Override
    protected void initViews(View self) {
        // Creates the loading dialog, recorder, scoring dialog, list and adapter before calling
        // loadQuestion, because the question callbacks write to audioDataList and the adapter.
        requestDialog = ShowPopWinowUtil.initDialog(this);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_di, null);
        pendingId = null;
        // The recorder obtained here is released again in onDestroy.
        recordUtil = RecordUtil.getInstance(getActivity());
        scoreDialog = createScoreDialog();
        audioDataList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(audioAdapter);
        loadQuestion();
        // The record button starts in its idle icon pair, and progress display is switched on so
        // the countdown's ticks show.
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_di;
    }


    /**
     * Binds the ButterKnife fields and click handlers onto the view that the base class builds,
     * and keeps the unbinder so onDestroyView can release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 检查是否有可用的问题数据
     */
    private boolean hasQuestionData() {
        // True only when the parsed response, its data and a non-empty datas list all exist; the
        // loading code checks this before reading getDatas().get(0).
        return ValidateUtil.isNotNull(describeImageData)
                && ValidateUtil.isNotNull(describeImageData.getData())
                && ValidateUtil.isNotEmpty(describeImageData.getData().getDatas());
    }

    /**
     * 更新当前题号显示
     */
    private void updateProblemNum() {
        // Shows the constructor values as position over count, for example 3/10. It does not read
        // currentNumber or totalNumber.
        String problemNum = questionPosition + "/" + questionCount;
        tvProblemNum.setText(problemNum);
    }

    /**
     * 更新录音按钮的最大进度
     */
    private void updateMaxProgress() {
        // The button's full scale is recordDuration seconds, matching the progress values that the
        // countdown's onTick computes.
        ivRecord.setMaxProgress(recordDuration);
    }

    /**
     * The review button opens a dialog with HttpUrl's review title and text, the share button
     * opens the share popup, and the arrows either ask the host to move or reload a question that
     * failed to load.
     */
    @OnClick({R.id.iv_last, R.id.iv_next, R.id.di_share, R.id.di_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.di_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.di_share:
                // The static share id is copied now because the popup's buttons read this field
                // when they are tapped.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.iv_last:
                // After a good load, a position above 1 posts 322 to the host activity's handler
                // and position 1 shows a first-question toast; after a failed load, the tap
                // reloads.
                if (!loadFailed) {
                    if (questionPosition > 1) {
                        Message.obtain(mvpActivity.handler, 322).sendToTarget();

                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // The bound uses the copies set on a successful load: 3 of 10 posts 233, while
                    // 10 of 10 shows the last-question toast.
                    if (currentNumber < totalNumber) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
        }
    }

    /**
     * 更新准备/计时状态的文字
     */
    private void updatePrepareLabel() {
        // Preparation shows a blue Prepare label, and the elapsed phase shows a green Timer label;
        // both message 13 and recordClick call this after changing preparing.
        if (preparing) {
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvCurType.setText("Timer:");
            tvCurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * Pressing record during preparation ends it at once, performing the same switch that message
     * 13 performs when its countdown runs out, before the click toggles recording.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (preparing) {
            preparing = false;
            updatePrepareLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        // Nothing is recorded unless the engine is ready. When HttpUrl.totalCount is 0, recording
        // also needs HttpUrl.unreadCount to be non-zero, and otherwise a VIP popup shows that
        // count; any other totalCount skips this check.
        if (recordUtil.isEngineReady()) {
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    if (!recordUtil.isRecording()) {
                        // Navigation is locked while recording, and message 681 from the engine
                        // callbacks unlocks it.
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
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
                    tvProblemNum.setEnabled(false);
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * 重置录音状态
     */
    private void resetRecordState() {
        // Returns the record controls to idle and removes the previous clips and recording files,
        // so a new question never lists the old answer.
        cancelCountDown(); // 停止倒计时
        if (playerManager.isPlaying()) playerManager.stop();// 停止播放
        PlayAudioListener.isRecording = false;// 更新录音状态
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progressValue = 0;
        ivRecord.setProgress(progressValue);
        // 删除录音文件
        clearAudioData();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Stops any clip that is playing before the microphone starts.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        startCountDown();//开启倒计时
        // The engine gets three reference texts, taken from the first three sample answers, each
        // marked with answer "1", so the question needs at least three sample answers.
        RefText refText = new RefText();
        List<LmText> lmList = new ArrayList<>();
        LmText text1 = new LmText();
        text1.setAnswer("1");
        LmText text2 = new LmText();
        text2.setAnswer("1");
        LmText text3 = new LmText();
        text3.setAnswer("1");
        text1.setText(describeImageData.getData().getDatas().get(0).getSampleAnswers().get(0));
        text2.setText(describeImageData.getData().getDatas().get(0).getSampleAnswers().get(1));
        text3.setText(describeImageData.getData().getDatas().get(0).getSampleAnswers().get(2));
        lmList.add(text1);
        lmList.add(text2);
        lmList.add(text3);
        refText.setLmTextList(lmList);
        // The engine's time limit is recordTime in milliseconds, so 40 seconds becomes 40000.
        launchScoring(CoreType.en_oesy_exam, refText, describeImageData.getData().getDatas().get(0).getRecordTime() * 1000); // 开始评测
        PlayAudioListener.isRecording = true;// 更新当前录音的状态
        // 设置录音的图标
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * 停止测评引擎
     */
    private void stopRecording() {
        // Only stops the recorder and resets the controls. The scoring dialog shown here stays up
        // until the engine's onAfterLaunch or onError dismisses it. The countdown's onFinish also
        // calls this when time runs out.
        scoreDialog.show();// 开启评分dialog
        cancelCountDown(); // 停止倒计时
        recordUtil.stopRecord(); //调用测评录音方法 -- 停止测评
        PlayAudioListener.isRecording = false;// 更新录音状态
        // 设置录音的图标
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progressValue = 0;
        ivRecord.setProgress(progressValue);
    }

    /**
     * 清空音频数据
     */
    private void clearAudioData() {
        // Stops the shared current player and clears the static reference to it. It also nulls
        // each listener's icon, then empties the listeners and clips and refreshes the list. Any
        // exception is printed and swallowed.
        try {
            //音频播放器不为空停止播放
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            // 清除 Adapter 中各监听器持有的引用
            for (PlayAudioListener playAudioListener : audioAdapter.getListeners()) {
                playAudioListener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioDataList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启滑动时间轴
     */
    private void startCountDown() {
        // Reuses an existing timer. A new timer captures recordDuration when it is built, ticks
        // every second and stops recording when it finishes.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordDuration * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts up in whole seconds: with recordDuration 40 and 37000 passed
                    // in, the result is 40 - 37 = 3.
                    ivRecord.setProgress(recordDuration - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 停止滑动时间轴
     */
    private void cancelCountDown() {
        // Nulls the timer after cancelling it, so startCountDown creates a fresh one that picks up
        // the current recordDuration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Starts an engine session for coreType against rt with a limit of time milliseconds. The
     * listener scores, stores and uploads the result and reports back through handler messages 1,
     * 680, 6677 and 681.
     */
    private void launchScoring(CoreType coreType, RefText rt, long time) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");

        CoreLaunchParam coreLaunchParam = recordUtil.buildParam(coreType, rt);
        CoreService coreService = RecordUtil.coreService;
        coreService.recordStart(getContext(), RecordUtil.engine, time, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long startMills) {
            }

            @Override
            public void onAfterLaunch(int errorID, JsonResult result, RecordFile file) {
                // errorID 3, 4 or 5 carries a result to score and errorID 1 carries an error text.
                // Every other id gets only the shared cleanup at the end of this method.
                if (errorID == 3 || errorID == 4 || errorID == 5) {
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    scoreResult = GsonUtil.fromJson(result.toString(), DIScore.class);
                    if (scoreResult != null) {

                        // 按语速、停顿和重复次数计算流利度分数
                        int breakNumber = scoreResult.getResult().getDetails().getFluency().getPause() / 3;
                        int repeatNumber = scoreResult.getResult().getDetails().getFluency().getRepeat() / 3;
                        // Word count of the first reference text times 1000, divided by 3.1: 31
                        // words give 10000 ms. An answer whose duration doubled falls below this
                        // is scored 10 whatever its band.
                        double perfectTime = 1000 * scoreResult.getRefText().getLm().get(0).getText().split(" ").length / 3.1;
                        double speed = scoreResult.getResult().getDetails().getFluency().getSpeed() / 60.0 / 1.05;
                        double score;
                        double snr = scoreResult.getResult().getDetails().getFluency().getSnr();
                        // Speeds below 1.8, or 3.6 and above, score 10 before the duration check.
                        if (speed < 1.8) {
                            score = 10;
                        } else if (speed < 2) {
                            // Example for this band: speed 120 gives 1.905, so (2 − 0.476) × 25 ≈
                            // 38.1 before the pause and repeat cuts.
                            score = (2 - (2 - speed) / 0.2) * 25 * (1 - (0.1 * breakNumber)) * (1 - (0.1 * repeatNumber));
                        } else if (speed < 3.1) {
                            // Example for this band: speed 150 gives 2.381, so (3.1 − 0.654) × 25
                            // ≈ 61.2 before the pause and repeat cuts.
                            score = (3.1 - (3.1 - speed) / 1.1) * 25 * (1 - (0.1 * breakNumber)) * (1 - (0.1 * repeatNumber));
                        } else if (speed < 3.6) {
                            score = (3 + (speed - 3.1) / 0.5) * 25 * (1 - (0.1 * breakNumber)) * (1 - (0.1 * repeatNumber));
                        } else {
                            score = 10;
                        }
                        Log.i("BaseOralActivity", "onAfterLaunch: " + score);
                        if (scoreResult.getResult().getDuration() * 2 < perfectTime) {
                            score = 10;
                        }
                        // The computed score overwrites the engine's fluency overall, so message
                        // 680, the upload and the share titles all read the local value.
                        scoreResult.getResult().getDetails().getFluency().setOverall(score);
                        // The new recording replaces any clip in the list, and its length is the
                        // duration divided by 1000.
                        AudioData audioData = new AudioData(file.getRecordFile().getPath(), scoreResult.getResult().getDuration() / 1000);
                        audioDataList.clear();
                        audioDataList.add(audioData);
                        Message.obtain(handler, 1).sendToTarget();
                        // Scores up to 10 are uploaded as fluency 10 and higher ones at 90 percent
                        // truncated, so 78.0 is sent as 70. The overall is sent at 90 percent in
                        // both cases, so 80 is sent as 72.
                        if (score <= 10) {
                            UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), 10, (int) (scoreResult.getResult().getOverall() * 0.9), 0, describeImageData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, DIFragment.this, 1);
                        } else {
                            UploadRecordUtil.postVoiceTest(scoreResult.getTokenId(), (int) (scoreResult.getResult().getDetails().getFluency().getOverall() * 0.9), (int) (scoreResult.getResult().getOverall() * 0.9), 0, describeImageData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(), GsonUtil.toJson(scoreResult), uuid, DIFragment.this, 1);
                        }
                        pendingMessage = Message.obtain(handler, 680);
                        pendingMessage.sendToTarget();
                        // tipId selects a retry hint (incomplete recording, no sound, too quiet or
                        // too noisy) after the score has already been shown and uploaded. Other
                        // tipId values add no toast.
                        if (scoreResult.getResult().getInfo().getTipId() == 10001 || scoreResult.getResult().getInfo().getTipId() == 10002 || scoreResult.getResult().getInfo().getTipId() == 10003) {
                            showToast("本次录音不完整，请重新尝试录制");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10000) {
                            showToast("未检测到声音，请重新尝试录制");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10004) {
                            showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                        } else if (scoreResult.getResult().getInfo().getTipId() == 10005) {
                            showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                        }
                    } else {
                        showToast("评分数据异常，请重试");
                    }
                } else if (errorID == 1) {
                    // The error text chooses the toast, and the busy-server text also logs an
                    // analytics event. Message 6677 then resets the recording controls.
                    DIScore errorResult = GsonUtil.fromJson(result.toString(), DIScore.class);
                    if ("unauthorized: record concurrency is full".equals(errorResult.getError())) {
                        showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        MobclickAgent.onEvent(getContext(), "pte_request_record");
                    } else if ("NetWork abnormal".equals(errorResult.getError())) {
                        showToast("您当前的网络不稳定，请检查网络后重新尝试");
                    } else {
                        showToast(errorResult.getError() + "录音时出现问题，请重新试一下");
                    }
                    pendingMessage = Message.obtain(handler, 6677);
                    pendingMessage.sendToTarget();
                }
                // Shared cleanup for every errorID: dismiss the scoring dialog, clear RecordUtil's
                // recording flag and post 681 to unlock navigation.
                scoreDialog.dismiss();
                recordUtil.setRecording(false);
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onRealTimeVolume(double volume) {
            }

            @Override
            public void onError(int errorID, ErrorCode.ErrorMsg msg) {
                // 41030 gets the busy toast and analytics event. Any error then unlocks
                // navigation, clears the recording flag and dismisses the scoring dialog; unlike
                // onAfterLaunch, nothing posts 6677 here.
                if (errorID == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
                recordUtil.setRecording(false);
                if (scoreDialog != null)
                    scoreDialog.dismiss();
            }

        });
    }

    /**
     * 生成评分中的加载Dialog
     */
    private ZLoadingDialog createScoreDialog() {
        // The dialog cannot be cancelled, so it stays until one of the engine callbacks dismisses
        // it.
        ZLoadingDialog dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF")) //设置颜色
                .setHintText("正在评分中....").setCancelable(false);
        return dialog;
    }

    public int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.0 gives
        // 20.5 and so 20, and 15 dp at 1.5 gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows a full-screen share popup anchored below view, on a translucent black background. Its
     * buttons copy a link, share a web page or share a mini program, and each is built from
     * shareId.
     */
    public void showSharePopup(View view, final Fragment fragment) {
        //view 为显示popupwindow的参照控件
        //定义布局加载器
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
        View popwindowView = null;
        //定义一个popupwindow
        PopupWindow popupwindow = new PopupWindow(fragment.getActivity());
        //设置宽高
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popwindowView = layoutInflater.inflate(R.layout.layout_popupwindow_style03, null);
        popupwindow.setContentView(popwindowView);
        //设置背景
        popupwindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        //设置外部不可触
        popupwindow.setOutsideTouchable(false);
        //设置焦点
        popupwindow.setFocusable(true);
        //在指定控件位置下方显示
        popupwindow.showAsDropDown(view);
        // These views come from the popup's own layout, not from the fragment's view.
        ImageView imgLink = (ImageView) popwindowView.findViewById(R.id.test_share_url);
        ImageView imgApp = (ImageView) popwindowView.findViewById(R.id.test_share_app);
        ImageView imgCopy = (ImageView) popwindowView.findViewById(R.id.test_share_link);
        RelativeLayout relativeBox = (RelativeLayout) popwindowView.findViewById(R.id.test_share_back);
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制链接
                ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is shareUrlPrefix followed by shareId.
                cm.setText(WxShareUtil.shareUrlPrefix + shareId);
                showToast("复制成功，可以发给朋友们了");
                popupwindow.dismiss();
            }
        });
        // Outside touches are off, so tapping this backdrop is how the popup closes without
        // choosing a target.
        relativeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });
        // Web-page share with scene argument 2. With a fresh score the title uses the stored
        // fluency overall cast to int, without the 0.9 factor, so 78.0 reads 78 while the screen
        // shows 70. Otherwise it uses the text in diFlue.
        imgLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (scoreResult == null) {
                    WxShareUtil.shareWebPage(fragment.getActivity(), "我的DI测评结果：" + diFlue.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareId, 2, R.drawable.di_h5);
                } else {
                    WxShareUtil.shareWebPage(fragment.getActivity(), "我的DI测评结果：" + (int) scoreResult.getResult().getDetails().getFluency().getOverall(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareId, 2, R.drawable.di_h5);
                }
                popupwindow.dismiss();
            }
        });
        imgApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mini-program sharing needs shareId other than -1, and with -1 a toast appears
                // and the popup stays open. Without mini-program support it shares a web page with
                // scene argument 1.
                HttpUrl.shareFlag = 1;
                if (WxShareUtil.supportsMiniProgram(fragment.getActivity())) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (scoreResult == null) {
                            WxShareUtil.shareMiniProgram(fragment, shareId, "DI", "我的DI测评结果：" + diFlue.getText().toString(), "");
                        } else {
                            WxShareUtil.shareMiniProgram(fragment, shareId, "DI", "我的DI测评结果：" + (int) scoreResult.getResult().getDetails().getFluency().getOverall(), "");
                        }

                        popupwindow.dismiss();
                    }
                } else {
                    if (scoreResult == null) {
                        WxShareUtil.shareWebPage(fragment.getActivity(), "我的DI测评结果：" + diFlue.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareId, 1, R.drawable.di_h5);
                    } else {
                        WxShareUtil.shareWebPage(fragment.getActivity(), "我的DI测评结果：" + (int) scoreResult.getResult().getDetails().getFluency().getOverall(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrlPrefix + shareId, 1, R.drawable.di_h5);
                    }
                    popupwindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareResult == 3 || HttpUrl.shareResult == 6) {
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareResult, "分享成功");
                HttpUrl.shareResult = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback, the countdown and the recorder and deletes the recordings. It then drops
        // queued 11, 13 and 12 messages, so no tick reaches the views afterwards.
        super.onDestroy();
        clearAudioData();
        cancelCountDown();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
    }

    /**
     * 显示已经加载的题目
     */
    public void showCachedQuestion() {
        // Draws the already fetched question only on the first call, then raises initCount so
        // later calls do nothing and later responses draw themselves. If the response has not
        // arrived yet, nothing is drawn here, but the count still rises, so loadQuestion's
        // callback draws it on arrival. Both pendingId branches do the same work.
        if (initCount == 0) {
            if (pendingId != null) {
                if (hasQuestionData()) {
                    totalNumber = questionCount;
                    currentNumber = questionPosition;
                    recordDuration = describeImageData.getData().getDatas().get(0).getRecordTime();
                    updateProblemNum();
                    updateMaxProgress();
                    resetRecordState();

                    // 设置问题对应的图片和时间
                    GlideUtil.loadUrl(describeImageData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                    tvRecordTime.setText(String.valueOf(describeImageData.getData().getDatas().get(0).getRecordTime()));
                    remainingSeconds = describeImageData.getData().getDatas().get(0).getPrepareTime();
                    updatePrepareLabel();
                    prepareMessage = Message.obtain(handler, 13);
                    prepareMessage.sendToTarget();
                }
                // Same earlier-attempt display and audio download as in loadQuestion.
                if (hasQuestionData() && describeImageData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeImageData.getData().getDatas().get(0).getVoiceDomain();
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    diFlue.setVisibility(View.VISIBLE);
                    diShare.setVisibility(View.VISIBLE);
                    diFluel.setVisibility(View.VISIBLE);
                    diReview.setVisibility(View.VISIBLE);
                    diFlue.setText(voiceDomainBean.getFluency() + "");
                    diOverall.setText("" + voiceDomainBean.getOverall());
                    diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                    OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                File f = response.body();
                                MP3File f2 = (MP3File) AudioFileIO.read(f);
                                MP3AudioHeader audioHeader = (MP3AudioHeader) f2.getAudioHeader();
                                int trackLength = audioHeader.getTrackLength();
                                AudioData audioData = new AudioData(response.body().getPath(), trackLength);
                                audioDataList.clear();
                                audioDataList.add(audioData);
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
            } else {
                if (hasQuestionData()) {
                    totalNumber = questionCount;
                    currentNumber = questionPosition;
                    recordDuration = describeImageData.getData().getDatas().get(0).getRecordTime();
                    updateProblemNum();
                    updateMaxProgress();
                    resetRecordState();

                    // 设置问题对应的图片和时间
                    GlideUtil.loadUrl(describeImageData.getData().getDatas().get(0).getImageUrl(), ivQuestion);
                    tvRecordTime.setText(String.valueOf(describeImageData.getData().getDatas().get(0).getRecordTime()));
                    remainingSeconds = describeImageData.getData().getDatas().get(0).getPrepareTime();
                    updatePrepareLabel();
                    prepareMessage = Message.obtain(handler, 13);
                    prepareMessage.sendToTarget();
                }
                if (hasQuestionData() && describeImageData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = describeImageData.getData().getDatas().get(0).getVoiceDomain();
                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                    diFlue.setVisibility(View.VISIBLE);
                    diShare.setVisibility(View.VISIBLE);
                    diFluel.setVisibility(View.VISIBLE);
                    diReview.setVisibility(View.VISIBLE);
                    diFlue.setText(voiceDomainBean.getFluency() + "");
                    diOverall.setText("" + voiceDomainBean.getOverall());
                    diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), dpToPx(getContext(), 25)));
                    diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), dpToPx(getContext(), 25)));
                    OkGo.<File>get(voiceDomainBean.getVoiceUrl()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            try {
                                File f = response.body();
                                MP3File f2 = (MP3File) AudioFileIO.read(f);
                                MP3AudioHeader audioHeader = (MP3AudioHeader) f2.getAudioHeader();
                                int trackLength = audioHeader.getTrackLength();
                                AudioData audioData = new AudioData(response.body().getPath(), trackLength);
                                audioDataList.clear();
                                audioDataList.add(audioData);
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
            // This increment is what lets loadQuestion's callbacks draw responses that arrive from
            // now on.
            initCount++;
        }
    }
}
