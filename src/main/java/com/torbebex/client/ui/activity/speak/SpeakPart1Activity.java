/*
 * Screen that plays, records and uploads spoken answers for a sequence of speaking questions,
 * stepping through the question ids passed in the launch intent. loadDetail fetches one question,
 * reshapes its topic list into adapter rows and posts a handler message that downloads the first
 * row's reference and user audio. Message 1539, carrying a row position, collapses the previously
 * expanded row and loads audio for the new one. Recording uses a reused MediaRecorder bounded by a
 * five-minute MyCountDownTimer; stopping measures the file with MediaPlayer and hands it to
 * UpLoadUtil. A non-zero cardId puts the screen in clock-in mode, which swaps the bottom bar,
 * skips user-audio downloads and trailing blank rows, and enables a confirm-and-submit step.
 */
package com.torbebex.client.ui.activity.speak;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.ShowData;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.speak.adapter.Part1Adapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.utils.UpLoadUtil;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpeakPart1Activity extends BaseAudioActivity implements ItemClickListener {


    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_speak_bottom)
    LinearLayout rlSpeakBottom;
    @BindView(R.id.post_clock)
    TextView postClock;
    @BindView(R.id.rl_clock_bottom)
    RelativeLayout rlClockBottom;
    @BindView(R.id.tv_share_speak)
    TextView tvShareSpeak;
    @BindView(R.id.rl_add_qun)
    RelativeLayout rlAddQun;
    @BindView(R.id.rl_speak_share_bottom)
    LinearLayout rlSpeakShareBottom;
    @BindView(R.id.part1_lv)
    OptimumRecyclerView part1Lv;
    /**
     * Replaced on every loadDetail response; downloadAudio compares against it by identity to drop
     * downloads that finish after the question changed.
     */
    HearDetailData detailData;

    /**
     * Whether question text is shown (adapter mode 1) or hidden (mode 0); read from preferences in
     * initData and written back in onDestroy.
     */
    private boolean showQuestion = false;
    private List<ShowData> showDataList = new ArrayList<>();
    /**
     * playingPosition is the index of the expanded row, or -1 when none has been expanded since
     * the screen opened.
     */
    private int playingPosition = -1, pendingPosition = -1;
    /**
     * Index into idList of the current question; tv_last and tv_next keep it between 0 and
     * idList.size() - 1.
     */
    private int questionIndex = -1;
    /**
     * The five-minute cap is 300 seconds, matching the max progress set on the record button in
     * toggleRecord.
     */
    private int recordSeconds = 0, maxRecordSeconds = 5 * 60;
    private MyCountDownTimer countDownTimer;
    /**
     * Set by prepareRecorder when a recording starts and read by uploadRecording when it stops.
     */
    private String recordFilePath = "";
    /**
     * Row that started the current recording; uploadRecording uses it to choose the upload target
     * and to attach the result.
     */
    private int recordPosition = -1;
    private String practiceType = "";

    private List<Integer> idList = new ArrayList<>();
    private List<Integer> examList = new ArrayList<>();
    private PopupWindow choosePopup;
    /**
     * Zero means ordinary practice; any other value is the clock-in card the user arrived from.
     */
    private int cardId = 0;

    private LoadingDialog loadingDialog;
    private Part1Adapter adapter;
    private MediaRecorder mediaRecorder;
    private FabButton recordButton;
    private String title;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1005:
                // Sent after toggleCollect has flipped the local flag, so the icon and analytics
                // event reflect the new state.
                if (detailData.getData().getIsCollection() == 1) {
                    ivCollect.setImageResource(R.drawable.collect_yellow190703);
                    MobclickAgent.onEvent(this, "colloquial_collection", "true");
                } else {
                    ivCollect.setImageResource(R.drawable.collect_black190703);
                    MobclickAgent.onEvent(this, "colloquial_collection", "false");
                }
                break;
            case 1539:
                // Collapse and stop the old row first so only one row is expanded and playing at a
                // time.
                int pos = (int) msg.obj;
                if (playingPosition != -1) {
                    adapter.getData().get(playingPosition).setShowDetail(false);
                    adapter.stopAudio(playingPosition);
                    adapter.notifyItemChanged(playingPosition);
                }
                // Type 0 versus 1 depends only on whether getUserAudio() is non-null: type 0
                // stores the reference clip without refreshing the list, type 1 stores it and
                // refreshes. The saved name keeps the leading slash, so a URL ending in "/q1.mp3"
                // is saved as "/q1.mp3".
                if (adapter.getData().get(pos).getAudioUrl() != null && !TextUtils.isEmpty(adapter.getData().get(pos).getAudioUrl())) {
                    if (adapter.getData().get(pos).getUserAudio() != null) {
                        downloadAudio(adapter.getData().get(pos).getAudioUrl(), pos, 0, adapter.getData().get(pos).getAudioUrl().substring(adapter.getData().get(pos).getAudioUrl().lastIndexOf("/"), adapter.getData().get(pos).getAudioUrl().length()));
                    } else {
                        downloadAudio(adapter.getData().get(pos).getAudioUrl(), pos, 1, adapter.getData().get(pos).getAudioUrl().substring(adapter.getData().get(pos).getAudioUrl().lastIndexOf("/"), adapter.getData().get(pos).getAudioUrl().length()));
                    }
                }

                // The learner's own earlier answer is fetched as type 2 only outside clock-in mode
                // and only when its URL is non-empty.
                if (adapter.getData().get(pos).getUserAudio() != null && !TextUtils.isEmpty(adapter.getData().get(pos).getUserAudio())&&cardId==0) {
                    downloadAudio(adapter.getData().get(pos).getUserAudio(), pos, 2, adapter.getData().get(pos).getUserAudio().substring(adapter.getData().get(pos).getUserAudio().lastIndexOf("/"), adapter.getData().get(pos).getUserAudio().length()));
                }
                // Recorded after the downloads are started so the next 1539 knows which row to
                // collapse.
                playingPosition = pos;
                break;
            case 153911:
                // Same downloads as 1539 but without collapsing a previous row; loadDetail posts
                // this with index 0 after it has already expanded row 0.
                int index = (int) msg.obj;

                if (adapter.getData().get(index).getAudioUrl() != null && !TextUtils.isEmpty(adapter.getData().get(index).getAudioUrl())) {
                    if (adapter.getData().get(index).getUserAudio() != null) {
                        downloadAudio(adapter.getData().get(index).getAudioUrl(), index, 0, adapter.getData().get(index).getAudioUrl().substring(adapter.getData().get(index).getAudioUrl().lastIndexOf("/"), adapter.getData().get(index).getAudioUrl().length()));
                    } else {
                        downloadAudio(adapter.getData().get(index).getAudioUrl(), index, 1, adapter.getData().get(index).getAudioUrl().substring(adapter.getData().get(index).getAudioUrl().lastIndexOf("/"), adapter.getData().get(index).getAudioUrl().length()));
                    }
                }

                if (adapter.getData().get(index).getUserAudio() != null && !TextUtils.isEmpty(adapter.getData().get(index).getUserAudio())&&cardId==0) {
                    downloadAudio(adapter.getData().get(index).getUserAudio(), index, 2, adapter.getData().get(index).getUserAudio().substring(adapter.getData().get(index).getUserAudio().lastIndexOf("/"), adapter.getData().get(index).getUserAudio().length()));
                }

                break;
            case 1622:
                // post_clock compares its label with this exact text, so this message is what lets
                // the submit button open the confirmation popup.
                postClock.setText("完成打卡");
                postClock.setBackgroundResource(R.drawable.clock_speak_bottom1);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The keep-screen-on flag is also added in onCreate and cleared in onDestroy.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showQuestion = (boolean) SharedPreferenceUtil.getData("user_speak_showquest", false);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // The launch intent must carry extras; idList must be non-null and "pos" a valid index
        // into it, since loadDetail reads idList.get(questionIndex) immediately.
        cardId = getIntent().getExtras().getInt("cardId", 0);
        questionIndex = getIntent().getExtras().getInt("pos");
        idList = getIntent().getExtras().getIntegerArrayList("idList");
        examList = getIntent().getExtras().getIntegerArrayList("examList");
        practiceType = getIntent().getExtras().getString("type");
        title = getIntent().getExtras().getString("title", "My Ielts Diary");
        part1Lv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Part1Adapter(this, this);
        part1Lv.setAdapter(adapter);
        // Clock-in mode shows only the clock bottom bar and display state 1; practice mode shows
        // only the share bar and display state 0. The plain speak bar is hidden in both.
        if (cardId != 0) {
            rlSpeakBottom.setVisibility(View.GONE);
            rlClockBottom.setVisibility(View.VISIBLE);
            rlSpeakShareBottom.setVisibility(View.GONE);
            adapter.setDisplayState(1);
        } else {
            rlSpeakBottom.setVisibility(View.GONE);
            rlClockBottom.setVisibility(View.GONE);
            rlSpeakShareBottom.setVisibility(View.VISIBLE);
            adapter.setDisplayState(0);
        }
        // Paging is turned off; the whole topic list arrives in one response.
        part1Lv.getLoadMoreContainer().setAutoLoadMore(false);
        part1Lv.setNumberBeforeMoreIsCalled(1);
        ivRight1.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    @Override
    public void initListeners() {
        // The first question request is sent here, once views and the adapter have been set up in
        // initData.
        loadDetail();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Handles the title bar, previous/next, clock-in and share buttons.
     */
    @OnClick({R.id.iv_left, R.id.iv_right1, R.id.iv_share, R.id.iv_collect, R.id.tv_last, R.id.tv_next,
            R.id.post_clock, R.id.tv_share_speak, R.id.rl_add_qun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Outside a clock-in there is nothing to give up
                if (cardId == 0) {
                    finish();
                    break;
                }
                // In clock-in mode leaving asks for confirmation, and finish runs only when the
                // user confirms.
                ShowPopWinowUtil.showAlrtPopup(SpeakPart1Activity.this, ivLeft, "是否中途退出打卡", "取消", "确定",
                        (isOk) -> {
                            if (isOk) {
                                finish();
                            }
                        });
                break;
            case R.id.rl_add_qun:
                MobclickAgent.onEvent(getActivity(), "Punch_in_and_comment_on_the_group_button");
                // Config data comes from a static field; when it is missing the user is told to
                // log in again. A non-empty mini-program path opens it, otherwise a popup shows
                // the configured code.
                if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null) {
                    if (!TextUtils.isEmpty(Constants.AppConfig.configData.getData().getClockComment().getMiniprogramPath())) {
                        EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                        WxShareUtil.openMiniProgram(Constants.AppConfig.configData.getData().getClockComment().getMiniprogramPath());
                    } else {
                        ShowPopWinowUtil.showWeChatClub(getActivity(), Constants.AppConfig.configData.getData().getClockComment().getWxCode());
                    }
                } else {
                    showToast("获取分享信息失败，请重新登录后重试");
                }
                break;
            case R.id.iv_share:
                // The share button is disabled to block repeat requests. shareTopic re-enables
                // both share buttons when its request completes.
                ivShare.setEnabled(false);
                shareTopic();
                break;
            case R.id.iv_right1:
                // Flips showQuestion and the adapter mode together and redraws every row; the new
                // value is persisted in onDestroy.
                if (showQuestion) {
                    ivRight1.setImageResource(R.drawable.close_title20181212);
                    showQuestion = false;
                    adapter.setMode(0);
                    adapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(this, "Oral_eye_switch", "false");
                } else {
                    ivRight1.setImageResource(R.drawable.open_title20181212);
                    showQuestion = true;
                    adapter.setMode(1);
                    adapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(this, "Oral_eye_switch", "true");
                }
                break;
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.tv_next:
                if (questionIndex != idList.size() - 1) {
                    questionIndex++;
                    // Rows are cleared before the request so the old question's rows are gone
                    // while the next one loads.
                    adapter.clear();
                    loadDetail();
                } else {
                    showToast("已经是列表最后一题了");
                }
                break;
            case R.id.tv_last:
                if (questionIndex != 0) {
                    questionIndex--;
                    adapter.clear();
                    loadDetail();
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.post_clock:
                // Does nothing until message 1622 has set this label.
                if (postClock.getText().toString().equals("完成打卡")) {
                    // The first listener only dismisses; the second submits through postClockIn
                    // and then dismisses.
                    choosePopup = ShowPopWinowUtil.showChooseDialog1(this, tvTitle, "你确定提交本次打卡记录吗？",
                            "提交", "取消", "#0080ff", "#333333", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (choosePopup != null) {
                                        choosePopup.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postClockIn();
                                    if (choosePopup != null) {
                                        choosePopup.dismiss();
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_share_speak:
                // Re-enabled by shareTopic on both success and error.
                tvShareSpeak.setEnabled(false);
                shareTopic();
                break;
        }
    }

    @Override
    public void onItemClick(View v, final int position) {
        // Recording starts or stops only after RECORD_AUDIO is granted; denial shows a toast.
        PermissionHelper.runOnPermissionGranted(this, () -> toggleRecord(position),
                () -> showPermissionDenied(), Manifest.permission.RECORD_AUDIO);
    }

    private void toggleRecord(int position) {
        // Looks up the tapped row's view from the layout manager to reach its record button, which
        // startCountDown's ticks later drive.
        RelativeLayout updateRecordTime = (RelativeLayout) part1Lv.getRecyclerView().getLayoutManager().findViewByPosition(position);
        recordButton = (FabButton) updateRecordTime.findViewById(R.id.iv_record);
        recordButton.setMaxProgress(5 * 60);
        // The static flag decides start versus stop, so a second tap on any row stops the current
        // recording.
        if (!PlayAudioListener.isRecording) {
            startRecording();
            // Set only when starting; a stop keeps the position from the start so the upload goes
            // to the original row.
            recordPosition = position;
        } else {
            stopRecording();
        }
    }

    private void showPermissionDenied() {
        showToast("权限未给予，功能无法使用");
    }

    private void startRecording() {
        // Playback through the shared current listener is stopped so it does not play while the
        // microphone records.
        if (PlayAudioListener.currentListener != null) {
            if (PlayAudioListener.isPlaying) {
                PlayAudioListener.currentListener.stopPlayback();
            }
        }
        MobclickAgent.onEvent(this, "Part_I_Oral_recording_button", practiceType);
        recordButton.setIcon(R.drawable.stop_190524, R.drawable.record_190524);
        PlayAudioListener.isRecording = true;
        // The countdown starts before the recorder; if preparing fails, abortRecording cancels it
        // again.
        startCountDown();
        prepareRecorder();
    }

    private void prepareRecorder() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        try {
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare before start; calls in the wrong state throw
            // IllegalStateException, which the outer catch handles.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Each recording gets a new timestamped path, so earlier files are not overwritten.
            recordFilePath = createRecordPath();
            mediaRecorder.setOutputFile(recordFilePath);
            // A prepare failure shows a toast and ends the recording state set in
            // startRecording.
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                showToast(e.getMessage());
                abortRecording();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            abortRecording();
        }
    }

    /**
     * Undoes startRecording without uploading: clears the flag, stops the timer, and resets the
     * recorder to idle so the next prepareRecorder can configure it again.
     */
    private void abortRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        mediaRecorder.reset();
        recordSeconds = 0;
        // The icon arguments are the reverse of startRecording's, returning the button to its
        // record look.
        recordButton.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
        recordButton.setProgress(recordSeconds);
    }

    /**
     * Names are "rcd_" plus date and time to the second. "HH" is the 24-hour field.
     * uploadRecording relies on the length of the "rcd_" prefix when it cuts the upload
     * name.
     */
    public String createRecordPath() {
        // A path ends like "rcd_<date>_<time>.aac"; the upload name drops "/rcd_" and keeps
        // "<date>_<time>.aac".
        return FileUtil.customLocalStoragePath("speak") +
                "rcd_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date()) + ".aac";
    }

    /**
     * Called both by a second tap and by the timer's onFinish at the five-minute cap; it uploads
     * whatever was recorded so far.
     */
    private void stopRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        uploadRecording();
        recordSeconds = 0;
        recordButton.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
        recordButton.setProgress(recordSeconds);
    }

    private void uploadRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop() can throw, for example when no audio was captured; the exception is logged
            // and the upload attempt continues.
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A temporary MediaPlayer reads the file only to learn its length; finally always releases
        // it.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordFilePath);
            mediaPlayer.prepare();
            // The row stores whole seconds, e.g. 12,345 ms gives 12, while the upload calls
            // receive the duration in milliseconds.
            AudioData uploadData = new AudioData(recordFilePath, mediaPlayer.getDuration() / 1000);
            if (cardId != 0) {
                // Row 0 is the theme row that loadDetail prepends when getGambieDomain() is
                // present, so it uploads with the theme id and topic id 0; other rows upload with
                // theme 0 and their own topic id. Clock-in uploads also pass cardId.
                if (detailData.getData().getGambieDomain() != null && recordPosition == 0) {
                    UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), detailData.getData().getGambieDomain().getThemeId(), 0, cardId, this, mediaPlayer.getDuration());
                } else {
                    UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), 0, adapter.getItem(recordPosition).getId(), cardId, this, mediaPlayer.getDuration());
                }
            } else {
                if (detailData.getData().getGambieDomain() != null && recordPosition == 0) {
                    UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), detailData.getData().getGambieDomain().getThemeId(), 0, mediaPlayer.getDuration(), getActivity());
                } else {
                    UpLoadUtil.UpLoadFile(uuid, new File(recordFilePath), recordFilePath.substring(recordFilePath.lastIndexOf("/") + 5, recordFilePath.length()), 0, adapter.getItem(recordPosition).getId(), mediaPlayer.getDuration(), getActivity());
                }
            }
            // The row shows the local recording as soon as the upload call returns, without
            // waiting for a server response.
            adapter.getData().get(recordPosition).setAudioDataUser(uploadData);
            adapter.notifyItemChanged(recordPosition);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The recording flag is static, so it is cleared here when a timer is still running;
            // otherwise another screen would still see a recording in progress.
            if (countDownTimer != null) {
                cancelCountDown();
                PlayAudioListener.isRecording = false;
            }
            if (mediaRecorder != null) {
                // stop() throws when the recorder was already stopped after an upload
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Releasing and nulling makes any later uploadRecording call return early.
                mediaRecorder.release();
                mediaRecorder = null;
            }
            // Persists the question-visibility toggle for the next time this screen opens.
            SharedPreferenceUtil.putData("user_speak_showquest", showQuestion);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountDown() {
        countDownTimer = null;
        if (countDownTimer == null) {
            // Runs 300,000 ms in 1,000 ms ticks. Progress is elapsed seconds: with 290,400 ms
            // left, 290,400 / 1000 = 290 and the progress is 300 - 290 = 10.
            countDownTimer = new MyCountDownTimer(maxRecordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recordButton.setProgress(maxRecordSeconds - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Reaching the cap stops and uploads automatically.
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling lets onDestroy tell whether a recording is still in progress.
            countDownTimer = null;
        }
    }

    /**
     * type 2 stores the file as the row's user audio, type 1 as its reference audio; both refresh
     * the whole list. Any other type stores reference audio without refreshing. Each file's length
     * is measured with a short-lived MediaPlayer.
     */
    private void downloadAudio(String url, int pos, int type, String name) {
        // Captures the question current at request time so a late response for a previous question
        // can be recognised.
        final HearDetailData requestData = detailData;
        if (!TextUtils.isEmpty(url)) {
            OkGo.<File>get(url).execute(new FileCallback(FileUtil.customLocalStoragePath("speak"), name) {
                @Override
                public void onSuccess(Response<File> response) {
                    // Drops the result if loadDetail has since replaced detailData or the row no
                    // longer exists.
                    if (detailData != requestData || pos >= adapter.getData().size()) {
                        return;
                    }
                    MediaPlayer player = null;
                    try {
                        AudioData data = null;
                        if (type == 2) {
                            player = new MediaPlayer();
                            player.setDataSource(response.body().getPath());
                            player.prepare();
                            data = new AudioData(response.body().getPath(), player.getDuration() / 1000);
                            adapter.getData().get(pos).setAudioDataUser(data);
                            adapter.notifyDataSetChanged();
                            player.release();
                        } else if (type == 1) {
                            player = new MediaPlayer();
                            player.setDataSource(response.body().getPath());
                            player.prepare();
                            data = new AudioData(response.body().getPath(), player.getDuration() / 1000);
                            adapter.getData().get(pos).setAudioData(data);
                            adapter.notifyDataSetChanged();
                            player.release();
                        } else {
                            player = new MediaPlayer();
                            player.setDataSource(response.body().getPath());
                            player.prepare();
                            data = new AudioData(response.body().getPath(), player.getDuration() / 1000);
                            adapter.getData().get(pos).setAudioData(data);
                            player.release();
                        }


                    } catch (IOException e) {
                        if (player != null) {
                            player.release();
                        }
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void loadDetail() {
        // The dialog is dismissed in both onSuccess and onError.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Requests are tagged with uuid, which groups them under one tag in OkGo.
        OkGo.<String>get(HttpUrl.experienceTopicListUrl)
                .tag(uuid)
                .params("fid", idList.get(questionIndex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson("BaseAudioActivity", response.body(), "");
                        detailData = GsonUtil.fromJson(response.body(), HearDetailData.class);
                        if (detailData != null && detailData.getData() != null) {
                            // When a theme domain is present, a synthetic row carrying its user
                            // audio and theme id is placed before the topics, becoming row 0;
                            // uploadRecording depends on that position.
                            if (detailData.getData().getGambieDomain() != null) {
                                HearDetailData.DataBean.TopicListBean bean = new HearDetailData.DataBean.TopicListBean();
                                bean.setUserAudio(detailData.getData().getGambieDomain().getUserAudio());
                                bean.setId(detailData.getData().getGambieDomain().getThemeId());
                                adapter.setGambieDomain(detailData.getData().getGambieDomain());
                                List<HearDetailData.DataBean.TopicListBean> tabInfoList1 = new ArrayList<>();
                                tabInfoList1.add(bean);
                                tabInfoList1.addAll(detailData.getData().getTopicList());
                                detailData.getData().setTopicList(tabInfoList1);
                            }
                            if (detailData.getData().getTopicList() != null && detailData.getData().getTopicList().size() > 0) {
                                List<HearDetailData.DataBean.TopicListBean> tabInfoList = new ArrayList<>();
                                tabInfoList.addAll(detailData.getData().getTopicList());
                                // Outside clock-in mode two blank entries are appended as extra
                                // rows after the topics.
                                if (cardId == 0) {
                                    tabInfoList.add(new HearDetailData.DataBean.TopicListBean());
                                    tabInfoList.add(new HearDetailData.DataBean.TopicListBean());
                                }
                                detailData.getData().setTopicList(tabInfoList);

                                tvTitle.setText(detailData.getData().getTitle());
                                if (detailData.getData().getIsCollection() == 1) {
                                    ivCollect.setImageResource(R.drawable.collect_yellow190703);
                                } else {
                                    ivCollect.setImageResource(R.drawable.collect_black190703);
                                }
                                if (showQuestion) {
                                    adapter.setMode(1);
                                } else {
                                    adapter.setMode(0);
                                }
                                // The first row starts expanded and is recorded as playing, so the
                                // next 1539 collapses it; message 153911 then fetches its audio.
                                detailData.getData().getTopicList().get(0).setShowDetail(true);
                                playingPosition = 0;
                                adapter.update(detailData.getData().getTopicList());
                                adapter.setExamedDomain(detailData.getData().getExamedDomain());
                                Message.obtain(handler, 153911, 0).sendToTarget();
                            } else {
                                // With a null or empty topic list the adapter receives it
                                // unchanged and load-more is marked finished.
                                adapter.update(detailData.getData().getTopicList());
                                part1Lv.loadMoreFinish(false, false);
                            }
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * 收藏题目
     */
    private void toggleCollect() {
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(uuid)
                .params("eid", idList.get(questionIndex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success is detected only by the text "success" appearing anywhere in the
                        // body; the local flag is then flipped instead of re-read from the server.
                        if (response.body().indexOf("success") != -1) {
                            if (detailData.getData().getIsCollection() == 1) {
                                detailData.getData().setIsCollection(0);
                                showToast("已为你取消收藏");
                            } else {
                                detailData.getData().setIsCollection(1);
                                showToast("收藏成功");
                            }
                            handler.sendEmptyMessage(1005);
                        }
                    }
                });
    }

    /**
     * 用户通过打卡跳转到该页时，完成打卡
     */
    private void postClockIn() {
        OkGo.<String>post(HttpUrl.addClockDynamicUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockFinishBody(cardId, "")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockFinishData data = GsonUtil.fromJson(response.body(), ClockFinishData.class);
                        // On success opens ClockFinishActivity with the returned id, clockType 1
                        // and content, and closes this screen; otherwise the server message is
                        // shown.
                        if (data.getMsg().equals("success")) {
                            MobclickAgent.onEvent(SpeakPart1Activity.this, "Spoken_English_completion_card");
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", data.getData().getId());
                            bundle.putInt("clockType", 1);
                            bundle.putString("content", data.getData().getContent());
                            navigateWithExtrasAndFinish(ClockFinishActivity.class, bundle);
                        } else {
                            showToast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 分享题目
     */
    private void shareTopic() {
        OkGo.<String>get(HttpUrl.shareExperienceUrl)
                .tag(uuid)
                .params("themeId", idList.get(questionIndex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                        ShareBackData data = GsonUtil.fromJson(response.body(), ShareBackData.class);
                        // A missing or unsuccessful response shows no share popup, but the buttons
                        // are still re-enabled below.
                        if (data != null && "success".equals(data.getMsg())) {
                            // The debug flag chooses which host the shared page link points to.
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(SpeakPart1Activity.this, "http://dev.share-site.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + data.getData().getId(),
                                        "这道雅思口语题值得你挑战！", "连线雅思考场最新真经！星星英语为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(SpeakPart1Activity.this, "http://share-site.example/static/appPage/SpokenCanonSharing/SpokenCanonSharing.html?id=" + data.getData().getId(),
                                        "这道雅思口语题值得你挑战！", "连线雅思考场最新真经！星星英语为你推荐每周必看热门新题~", R.drawable.ic_launcher_share);
                            }
                        }
                        // Both share buttons are re-enabled, whichever one started the request.
                        ivShare.setEnabled(true);
                        tvShareSpeak.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ivShare.setEnabled(true);
                        tvShareSpeak.setEnabled(true);
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Volume keys change the music stream directly and show the system volume UI; the
            // change happens on key down, and both down and up return true so the default handling
            // never sees them.
            case KeyEvent.KEYCODE_VOLUME_UP:  //用于监听音量加减
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; all requests are made directly in this activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speakpart1;
    }
}
