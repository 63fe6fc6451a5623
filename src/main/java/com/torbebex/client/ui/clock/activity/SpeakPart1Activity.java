/*
 * Shows one Part 1 speaking question set at a time, picked from a list of ids passed in the launch
 * extras, and lets the user record, upload and replay an answer for each item. initView reads the
 * extras and builds the adapter, then loadData asks the presenter for the current id, and the
 * presenter hands the result back through showHearDetail, which reshapes the item list. Tapping an
 * item asks for permissions and then calls toggleRecord, which runs a MediaRecorder alongside a
 * 300-second countdown. Stopping passes through saveRecordingAndUpload and uploadSpeech on to
 * presenter.submitExperienceRecord. The recorder, recordButton, recordingPos and the record flag
 * on the shared PlayAudioListener instance tie these steps together; in card mode (nonzero cardId)
 * the screen also offers a finish-and-submit flow.
 */
package com.torbebex.client.ui.clock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.ui.clock.adapter.Part1Adapter;
import com.torbebex.client.ui.clock.contract.SpeakPart1Contract;
import com.torbebex.client.ui.clock.presenter.SpeakPart1Presenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 练口语Part1页面
 */
@SuppressLint("NonConstantResourceId")
public class SpeakPart1Activity extends BaseActivity<SpeakPart1Presenter> implements SpeakPart1Contract.View{
    private CustomActionbar actionbar;
    private RecyclerView recyclerView;
    private FrameLayout speakBottom;
    private TextView postClockButton;
    private RelativeLayout clockBottom;
    private TextView shareButton;
    private TextView collectButton;
    private String title;
    private Part1Adapter adapter;
    /**
     * Whether item details are expanded; loaded from preferences in initView, switched by the
     * actionbar eye icon and saved back in onDestroy.
     */
    private boolean showDetail = false;
    private  DialogCurrency exitDialog;
    /**
     * Adapter position of the item whose details are currently expanded, or -1 when none is;
     * message 1539 collapses it before moving on to another item.
     */
    private int lastCheckedPos = -1;
    /**
     * Not created here: it is looked up from the tapped row's view in toggleRecord, so it points
     * at whichever row was last recorded from.
     */
    private FabButton recordButton;
    private HearDetailData detailData;
    private MyCountDownTimer countDownTimer;
    /**
     * Index into idList of the question set on screen; the previous and next buttons keep it
     * within 0..idList.size()-1.
     */
    public int currentIndex = -1;
    public int elapsedSeconds = 0;
    /**
     * Recording limit in seconds; it sets the countdown length, and toggleRecord uses the same 300
     * as the button's maximum progress.
     */
    public int maxSeconds = 300;
    private MediaRecorder recorder;
    public String recordPath = "";
    /**
     * Adapter position being recorded, stored when recording starts so that saveRecordingAndUpload
     * can attach the result to that row.
     */
    public int recordingPos = -1;
    public String type = "";
    public List<Integer> idList = new ArrayList<>();
    /**
     * Zero means plain practice mode; any other value switches the screen to card mode and is sent
     * with uploads and the finish submission.
     */
    public int cardId = 0;
    private DialogCurrency commitDialog;
    private  LinearLayout shareBottom;
    private  TextView shareSpeakButton;/*分享*/
    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mActionbar);
        recyclerView = (RecyclerView) findViewById(R.id.part1_lv);
        speakBottom = (FrameLayout) findViewById(R.id.rl_speak_bottom);
        postClockButton = (TextView) findViewById(R.id.post_clock);
        clockBottom = (RelativeLayout) findViewById(R.id.rl_clock_bottom);
        shareButton = (TextView) findViewById(R.id.iv_share);
        collectButton = (TextView) findViewById(R.id.iv_collect);
        shareSpeakButton = (TextView) findViewById(R.id.tv_share_speak);/*分享*/
        shareBottom = (LinearLayout) findViewById(R.id.rl_speak_share_bottom);

    }

    @Override
    public void initListeners() {
        findViewById(R.id.tv_share_speak).setOnClickListener(this::onViewClicked);/*分享*/
        findViewById(R.id.rl_add_qun).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_last).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_next).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_collect).setOnClickListener(this::onViewClicked);
        findViewById(R.id.post_clock).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showHearDetail(HearDetailData successedData) {
        this.detailData = successedData;
        lastCheckedPos = -1;
        if (detailData != null && detailData.getData() != null) {
            if (detailData.getData().getGambieDomain() != null) {
                // The prepended item keeps the theme id in its id field; saveRecordingAndUpload
                // later treats position 0 as this theme entry whenever a gambie domain exists.
                HearDetailData.DataBean.TopicListBean bean = new HearDetailData.DataBean.TopicListBean();
                bean.setUserAudio(detailData.getData().getGambieDomain().getUserAudio());
                bean.setId(detailData.getData().getGambieDomain().getThemeId());
                adapter.setGambieDomain(detailData.getData().getGambieDomain());
                List<HearDetailData.DataBean.TopicListBean> list = new ArrayList<>();
                list.add(bean);
                list.addAll(detailData.getData().getTopicList());
                detailData.getData().setTopicList(list);
            }

            if (detailData.getData().getTopicList() != null && detailData.getData().getTopicList().size() > 0) {
                // Copied into a new list so the two padding items can be added without changing
                // the list just taken from detailData.
                List<HearDetailData.DataBean.TopicListBean> list = new ArrayList<>();
                list.addAll(detailData.getData().getTopicList());
                //非打卡模式下在末尾追加2个空白item
                if (cardId == 0) {
                    list.add(new HearDetailData.DataBean.TopicListBean());
                    list.add(new HearDetailData.DataBean.TopicListBean());
                }
                detailData.getData().setTopicList(list);
                actionbar.setCenterText(detailData.getData().getTitle());
                if (detailData.getData().getIsCollection() == 1) {
                    TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectButton, R.drawable.collect_yellow190703);
                } else {
                    TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectButton, R.drawable.collect_black190703);
                }
                // Mode 1 shows item details and mode 0 hides them, following the saved eye-toggle
                // state.
                if (showDetail) {
                    adapter.setMode(1);
                } else {
                    adapter.setMode(0);
                }
                detailData.getData().getTopicList().get(0).setShowDetail(true);
                adapter.replaceData(detailData.getData().getTopicList());
                adapter.setExamedDomain(detailData.getData().getExamedDomain());
                Message.obtain(handler, 1539, 0).sendToTarget();
            } else {
                adapter.replaceData(detailData.getData().getTopicList());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent by onRecordFinished after the collection flag flips; it redraws the collect
            // icon to match and logs the new state to analytics.
            case 1005:
                if (detailData.getData().getIsCollection() == 1) {
                    TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectButton, R.drawable.collect_yellow190703);
                    MobclickAgent.onEvent(this, "colloquial_collection", "true");
                } else {
                    TextViewDrawableUtils.setTextViewTopDrawable(getContext(), collectButton, R.drawable.collect_black190703);
                    MobclickAgent.onEvent(this, "colloquial_collection", "false");
                }
                break;
            // Collapses the previously expanded row, stops its playback and redraws it, then
            // remembers the new position from msg.obj.
            case 1539:
                int pos = (int) msg.obj;
                if (lastCheckedPos != -1) {
                    adapter.getData().get(lastCheckedPos).setShowDetail(false);
                    adapter.stopRecordPlayback();
                    adapter.notifyItemChanged(lastCheckedPos);
                }
                lastCheckedPos = pos;
                break;
        }
    }

    @Override
    public SpeakPart1Presenter createPresenter() {
        return new SpeakPart1Presenter(this);
    }

    @Override
    public void showRecordMessage(String msg) {
        shareButton.setEnabled(true);
        shareSpeakButton.setEnabled(true);/*分享*/
    }

    @Override
    public void showShareResult(ShareBackData shareBackData) {
        shareButton.setEnabled(true);
        shareSpeakButton.setEnabled(true);/*分享*/
        // The buttons are re-enabled before this check so that a failed or empty share reply does
        // not leave them disabled.
        if (shareBackData == null || shareBackData.getData() == null) {
            return;
        }
        ShowCommonDialogUtil.showShareLink(SpeakPart1Activity.this, Constants.ShareUrl.SPEAK_SHARE + shareBackData.getData().getId(), getString(R.string.share_experience_speak_title), getString(R.string.share_experience_speak_summary));
    }

    @Override
    public void showClockFinish(ClockFinishData baseData) {

        // When the finish submission succeeds, the share screen for the returned id is opened and
        // this screen closes.
        if (baseData != null && baseData.getData() != null) {
            MobclickAgent.onEvent(this, "Spoken_English_completion_card");
            ClockShareActivity.launch(getContext(), baseData.getData().getId(), 1);
            finish();
        }
    }

    @Override
    public void showRecordStatus(int msg) {
        // Zero leaves the bottom button unchanged; any other value relabels it to the text that
        // onViewClicked checks before it lets the user submit the card.
        if (msg == 0) {
            return;
        }
        if (postClockButton != null) {
            postClockButton.setText("完成打卡");
            postClockButton.setBackgroundResource(R.drawable.clock_speak_bottom1);
        }
    }


    @Override
    public void onRecordFinished() {
        if (detailData.getData().getIsCollection() == 1) {
            detailData.getData().setIsCollection(0);
            showToast("已为你取消收藏");
        } else {
            detailData.getData().setIsCollection(1);
            showToast("收藏成功");
        }
        handler.sendEmptyMessage(1005);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_speak_part1;
    }

    @Override
    public void loadData() {
        loadCurrentQuestion();
    }

    @Override
    public void initView() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showDetail = (boolean) SharedPreferenceUtil.getInstance().getNotClear("user_speak_showquest", false);
        cardId = getIntent().getExtras().getInt("cardId", 0);
        currentIndex = getIntent().getExtras().getInt("pos");
        idList = getIntent().getExtras().getIntegerArrayList("idList");
        type = getIntent().getExtras().getString("type");
        title = getIntent().getExtras().getString("title", "My Ielts Diary");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Part1Adapter(new ArrayList<>(), this);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Android 13 and later replaced broad storage reads with READ_MEDIA_AUDIO, so that
            // permission is requested there together with RECORD_AUDIO; older versions also
            // request both storage permissions. Denial runs an empty callback, so nothing happens.
            String permission = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            PermissionHelper.runOnPermissionGranted(
                    SpeakPart1Activity.this,
                    () -> toggleRecord(position),
                    () -> {},
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                            ? new String[]{Manifest.permission.RECORD_AUDIO, permission}
                            : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, permission}
            );
        });
        recyclerView.setAdapter(adapter);
        // The speak bar is hidden in both modes; card mode shows the clock bar and exam state 1,
        // while practice mode shows the share bar and exam state 0.
        if (cardId != 0) {
            speakBottom.setVisibility(View.GONE);
            clockBottom.setVisibility(View.VISIBLE);
            shareBottom.setVisibility(View.GONE);/*分享*/
            adapter.setExamState(1);
        } else {
            speakBottom.setVisibility(View.GONE);
            clockBottom.setVisibility(View.GONE);
            shareBottom.setVisibility(View.VISIBLE);/*分享*/
            adapter.setExamState(0);
        }
        actionbar.setCenterText(title);
        if (showDetail) {
            actionbar.setActionbarRightBackIcon(R.drawable.hide_title);
        } else {
            actionbar.setActionbarRightBackIcon(R.drawable.show_title);
        }
        actionbar.getBtBackRight().setOnClickListener(this::toggleEyeMode);
        actionbar.getBtBackLeft().setOnClickListener(this::onLeftBackClick);
    }

    /**
     * Flips showDetail, swaps the actionbar icon and rebinds every row in the new mode, logging
     * the new state to analytics.
     */
    private void toggleEyeMode(View v) {
        if (showDetail) {
            actionbar.setActionbarRightBackIcon(R.drawable.show_title);
            showDetail = false;
            adapter.setMode(0);
            adapter.notifyDataSetChanged();
            MobclickAgent.onEvent(this, "Oral_eye_switch", "false");
        } else {
            actionbar.setActionbarRightBackIcon(R.drawable.hide_title);
            showDetail = true;
            adapter.setMode(1);
            adapter.notifyDataSetChanged();
            MobclickAgent.onEvent(this, "Oral_eye_switch", "true");
        }
    }

    private void onLeftBackClick(View v) {
        requestExit();
    }

    /**
     * Both the actionbar back button and the hardware back key come here, so leaving the screen
     * always goes through the confirmation dialog.
     */
    public void requestExit() {
        showExitDialog();
    }

    /**
     * The dialog is built once and reused. Only the cancel-side button (labelled with R.string.ok)
     * finishes the activity; the OK-side button runs no code of its own.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new DialogCurrency.Builder(context)
                    .withTitleText(getString(R.string.clock_dialog_title))
                    .withTipText(getString(R.string.clock_dialog_1))
                    .withOkText(getString(R.string.clock_dialog_bt))
                    .withCancelText(getString(R.string.ok))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                            finish();
                        }

                        @Override
                        public void onBtOkClick(View v) {

                        }
                    }).build();
        }
        exitDialog.show();
    }

    /**
     * Loads the set for idList.get(currentIndex); an index out of range throws here.
     */
    private void loadCurrentQuestion() {
        if (presenter != null) {
            presenter.loadHearDetail(idList.get(currentIndex));
        }
    }

    private void requestCollect() {
        if (presenter != null) {
            presenter.requestExperience(idList.get(currentIndex));
        }
    }

    private void requestShareCard() {
        if (presenter != null) {
            presenter.loadShareBack(idList.get(currentIndex));
        }
    }

    /**
     * Counts down maxSeconds*1000 ms in 1000 ms ticks and turns the time left into elapsed seconds
     * for the button. For example, with 295500 ms left, 295500/1000 is 295 and the progress is
     * 300-295=5. When the countdown finishes it calls stopRecording, which is how the 300-second
     * limit is applied.
     */
    private void startCountDown() {
        countDownTimer = null;
        countDownTimer = new MyCountDownTimer(maxSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                recordButton.setProgress(maxSeconds - millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        };
        countDownTimer.start();
    }

    /**
     * Any playback is stopped first so the recording does not pick up the speaker. Setting the
     * shared record flag is what makes the next toggleRecord call stop instead of start.
     */
    private void startRecording() {
        if (PlayAudioListener.getInstance().isPlaying()) {
            PlayAudioListener.getInstance().stopPlayRecord();
        }
        MobclickAgent.onEvent(this, "Part_I_Oral_recording_button", type);
        recordButton.setIcon(R.drawable.stop_190524, R.drawable.record_190524);
        PlayAudioListener.getInstance().setRecord(true);
        startCountDown();
        startMediaRecorder();
    }

    /**
     * The flag is cleared and the timer cancelled before the file is finalized, so a countdown
     * finish cannot trigger a second stop; after that the button is reset to the record icon with
     * zero progress.
     */
    private void stopRecording() {
        PlayAudioListener.getInstance().setRecord(false);
        cancelCountDown();
        saveRecordingAndUpload();
        elapsedSeconds = 0;
        recordButton.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
        recordButton.setProgress(elapsedSeconds);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void releaseDialogs() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
        if (commitDialog != null) {
            if (commitDialog.isShowing()) {
                commitDialog.dismiss();
            }
            commitDialog = null;
        }
    }

    /**
     * Both share buttons disable themselves until a share reply re-enables them, which blocks
     * repeated requests. Previous and next clear the list before reloading so rows from the old
     * set do not stay visible, and they show a toast at either end of idList.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_speak:/*分享*/
                shareSpeakButton.setEnabled(false);
                requestShareCard();
                break;
            case R.id.iv_share:
                shareButton.setEnabled(false);
                requestShareCard();
                break;
            case R.id.iv_collect:
                requestCollect();
                break;
            case R.id.tv_last:
                if (currentIndex != 0) {
                    currentIndex--;
                    adapter.replaceData(new ArrayList<>());
                    loadCurrentQuestion();
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.tv_next:
                if (currentIndex != idList.size() - 1) {
                    currentIndex++;
                    adapter.replaceData(new ArrayList<>());
                    loadCurrentQuestion();
                } else {
                    showToast("已经是列表最后一题了");
                }
                break;
            case R.id.post_clock:
                // The submit button only works after showRecordStatus has set this exact label;
                // before that, taps do nothing.
                if ("完成打卡".equals(postClockButton.getText().toString())) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.CLOCK_FINISH).setClickNickName("1").build());
                    showCommitDialog();
                }
                break;
            case R.id.rl_add_qun:
                MobclickAgent.onEvent(getContext(), "Punch_in_and_comment_on_the_group_button");
                WxConfigUtils.onBackFlow("counselor");
                break;
            default:
                break;
        }
    }

    private void showCommitDialog() {
        if (commitDialog == null) {
            commitDialog = new DialogCurrency.Builder(context)
                    .withTipText(getString(R.string.shadow_reading_detail_dialog_tip_2))
                    .withOkText(getString(R.string.commit2))
                    .withCancelText(getString(R.string.cancel))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {

                        }

                        @Override
                        public void onBtOkClick(View v) {
                            submitClockFinish();
                        }
                    }).build();
        }
        commitDialog.show();
    }

    /**
     * Submits the finish for this cardId with an empty second field; showClockFinish handles the
     * reply.
     */
    private void submitClockFinish() {
        if (presenter != null) {
            presenter.submitClockFinish(new ClockFinishBody(cardId, ""));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) requestExit();
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds recordButton to the tapped row's view, if that row is laid out, and caps its progress
     * at 300. The shared record flag then decides between starting, which stores recordingPos, and
     * stopping.
     */
    private void toggleRecord(int pos) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RelativeLayout viewByPosition = (RelativeLayout) recyclerView.getLayoutManager().findViewByPosition(pos);
            if (viewByPosition != null) {
                recordButton = viewByPosition.findViewById(R.id.iv_record);
                recordButton.setMaxProgress(300);
            }
            if (!PlayAudioListener.getInstance().isRecord()) {
                startRecording();
                recordingPos = pos;
            } else {
                stopRecording();
            }
        }
    }

    /**
     * Uploads the local file; on success the string returned by the upload goes to the presenter
     * together with the duration in milliseconds, the theme and topic ids, a fixed type of 2 and
     * the card id. On failure the loading indicator is hidden and the error is shown.
     */
    public void uploadSpeech(String filePath, String fileName, int id, int topicId, int cardId, long duration) {
        TencentUploadManager.upload(filePath, "", fileName, new TencentUploadManager.UploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String data) {
                if (presenter != null) {
                    presenter.submitExperienceRecord(data, duration, topicId, id, 2, cardId);
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showToast(msg);
            }
        }, true);
    }

    /**
     * Builds a new file name from the current time to the second, for example
     * dir/rcd_<timestamp>.aac, inside the app record directory.
     */
    public String buildRecordPath() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
        String date = sdf.format(new Date());
        return Constants.getRecordDir() + "rcd_" + date + ".aac";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on while this activity is shown; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            releaseDialogs();
            // A live timer means a recording may be in progress, so the shared record flag is
            // cleared too and other screens do not see a stale recording state.
            if (countDownTimer != null) {
                cancelCountDown();
                PlayAudioListener.getInstance().setRecord(false);
            }
            if (recorder != null) {
                // 录音器可能已停止,stop失败时仍需释放
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.release();
                recorder = null;
            }
            SharedPreferenceUtil.getInstance().putNotClear("user_speak_showquest", showDetail);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records AAC in an ADTS stream from the microphone. The recorder is created once and reused;
     * the source, format, encoder and output file are set in the order MediaRecorder requires
     * before prepare and start. Each start gets a new recordPath.
     */
    private void startMediaRecorder() {
        int audioSource = MediaRecorder.AudioSource.MIC;
        int outputFormat = MediaRecorder.OutputFormat.AAC_ADTS;
        int encoder = MediaRecorder.AudioEncoder.AAC;
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(encoder);
            recordPath = buildRecordPath();
            recorder.setOutputFile(recordPath);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException e) {
                String errorMsg = e.getMessage();
                showToast(errorMsg);
                abortRecording();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            abortRecording();
        }
    }

    /**
     * Undoes startRecording after a failure: clears the record flag, cancels the timer, resets the
     * recorder so it can be configured again, and restores the button.
     */
    private void abortRecording() {
        PlayAudioListener.getInstance().setRecord(false);
        cancelCountDown();
        recorder.reset();
        elapsedSeconds = 0;
        recordButton.setIcon(R.drawable.record_190524, R.drawable.stop_190524);
        recordButton.setProgress(elapsedSeconds);
    }

    private void saveRecordingAndUpload() {
        if (recorder == null) {
            return;
        }
        // stop() throws if the recorder never reached the started state. The error is swallowed
        // so the file at recordPath is still read and uploaded.
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MediaPlayer is used only to read the length of the finished file; getDuration returns
        // milliseconds, so AudioData stores whole seconds (12800 ms becomes 12) while the upload
        // receives the full 12800.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(recordPath);
            player.prepare();
            AudioData audioData = new AudioData(recordPath, player.getDuration() / 1000);
            int recordId = 0;
            int topicId = 0;
            // With a gambie domain, position 0 is the synthetic theme item, so its theme id is
            // sent and topicId stays 0; any other position sends the item's own id as topicId and
            // recordId stays 0.
            if (detailData.getData().getGambieDomain() != null && recordingPos == 0) {
                recordId = detailData.getData().getGambieDomain().getThemeId();
            } else {
                HearDetailData.DataBean.TopicListBean bean = adapter.getItem(recordingPos);
                if (bean != null) {
                    topicId = bean.getId();
                }
            }
            // The offset of 5 skips the slash and the four characters of "rcd_", so dir/rcd_X.aac
            // is uploaded under the name X.aac.
            uploadSpeech(recordPath, recordPath.substring(recordPath.lastIndexOf("/") + 5), recordId, topicId, cardId, player.getDuration());
            // The local recording is attached to the row right away and redrawn, before the upload
            // finishes, so the user can play it back at once.
            adapter.getData().get(recordingPos).setAudioDataUser(audioData);
            adapter.notifyItemChanged(recordingPos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The probe player is released on every path, whether reading the file succeeded or
            // not.
            player.release();
        }
    }
}
