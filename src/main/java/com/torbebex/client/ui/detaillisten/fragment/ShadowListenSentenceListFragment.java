/*
 * Shows a section's sentences for shadow reading: the user plays a sentence, records their own
 * reading, gets it scored by the speech engine behind RecordUtil, and replays the recording. The
 * host tells the fragment which sentence is current through UpdateCurrentPlayViewEvent, and row
 * taps answer by posting ChangeShadowMediaStateEvent. Recording runs through startRecording, the
 * permission request, toggleRecord and startSentenceRecord; the engine's result goes to
 * presenter.uploadVoice. Presenter replies come back through showRecordResult and
 * showRecordDetail, are reposted as GetGenDuDataEvent, and are stored in the adapter at
 * currentPosition. Playback and recording state is shared through the PlayAudioListener
 * singleton's playing and record flags, which every tap handler checks before acting.
 */
package com.torbebex.client.ui.detaillisten.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvatia.core.CoreType;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.scores.DetailListenScore;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.eventbus.ChangeShadowMediaStateEvent;
import com.torbebex.client.eventbus.GetGenDuDataEvent;
import com.torbebex.client.eventbus.ShadowListenShowMessageEvent;
import com.torbebex.client.eventbus.ShadowListenShowTransEvent;
import com.torbebex.client.eventbus.UpdateCurrentPlayViewEvent;
import com.torbebex.client.eventbus.UpdateFontSize;
import com.torbebex.client.eventbus.UpdatePlayStateViewEvent;
import com.torbebex.client.eventbus.UpdateShadowItemEvent;
import com.torbebex.client.ui.detaillisten.adapter.AllMessageListAdapter;
import com.torbebex.client.ui.detaillisten.contract.AllMessageListenContract;
import com.torbebex.client.ui.detaillisten.presenter.AllMessageListenPresenter;
import com.torbebex.client.ui.lexicon.activity.WordDetailActivity;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.utils.RecordUtil;
import com.torbebex.client.widgets.NestRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:跟读评测 Fragment
 */
@SuppressLint("NonConstantResourceId")
public class ShadowListenSentenceListFragment extends BaseFragment<AllMessageListenPresenter> implements AllMessageListenContract.View {

    /**
     * Maximum recording length in milliseconds. The same value is the engine's recording cap in
     * startSentenceRecord, the countdown length in startCountDown and the progress scale passed to
     * the adapter, so all three end together. At a 100 ms tick the countdown makes about 400
     * progress updates.
     */
    public final int timeout = 40000;

    /**
     * Section data. getOriginalList() supplies the sentences, and getId() and getGenre() are sent
     * with every uploaded score.
     */
    public SectionQuestionDataNew.DataBean bean;
    public NestRecyclerView recyclerView;
    public RecordUtil recordUtil;
    /**
     * Countdown for the current recording. It is created fresh by startCountDown and set to null
     * by cancelCountDown, so a null value means no countdown is running.
     */
    public MyCountDownTimer countDownTimer;
    public AllMessageListAdapter listAdapter;
    public MediaPlayer mediaPlayer;
    /**
     * Read from the arguments and passed unchanged as the last argument of presenter.uploadVoice.
     */
    public int type;
    public int pageType = 0;     //0:全部句子 1:单句跟读
    /**
     * Only passed to the adapter's constructor.
     */
    public int practiceType;
    /**
     * When it is non-zero, recordIds is created. updateCurrentPlayView fetches a sentence's saved
     * record only when it is 0.
     */
    public int cardId = 0;
    /**
     * Reference text for scoring. The record tap sets it from the tapped row, with any single-word
     * prefix before a colon removed, and toggleRecord hands it to startSentenceRecord.
     */
    public String originalText;
    /**
     * Null unless cardId is non-zero, so every add to it is guarded by a null check. It gathers
     * the adapter positions that were recorded or loaded, and getRecordIds turns them into record
     * ids.
     */
    public List<Integer> recordIds;
    /**
     * Index into bean.getOriginalList() of the sentence the host reports as current. Only
     * updateCurrentPlayView changes it, and it resets to 0 when the host sends -1. Uploads, row
     * refreshes and stored results all key on it.
     */
    public int currentPosition = 0;
    public DialogCurrency wordDialog;
    /**
     * Collect button of the most recently built word dialog. showWordPlaying keeps a reference to
     * it so it can relabel the button after a collect toggle.
     */
    public TextView collectView;


    /**
     * Packs the arguments into a Bundle, and initView reads them back by the same keys. pageType
     * and cardId are stored as boxed Integer serializables, and initView reads them with getInt,
     * defaulting to 0.
     */
    public static ShadowListenSentenceListFragment newInstance(SectionQuestionDataNew.DataBean bean, int type, int pageType, int practiceType, int cardId) {
        Bundle args = new Bundle();
        args.putSerializable("dataBean", bean);
        args.putInt("type", type);
        args.putSerializable("pageType", pageType);
        args.putInt("practiceType", practiceType);
        args.putSerializable("cardId", cardId);
        ShadowListenSentenceListFragment fragment = new ShadowListenSentenceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allmessage;
    }

    /**
     * Reads the arguments, creates the MediaPlayer used to replay the user's recordings and builds
     * the adapter. The adapter is filled here only in whole-list mode (pageType 0). In
     * single-sentence mode it stays empty until updateCurrentPlayView puts in the current
     * sentence.
     */
    @Override
    public void initView(View rootView) {
        LogUtil.d(tag, "initView");
        if (getArguments() != null) {
            bean = (SectionQuestionDataNew.DataBean) getArguments().getSerializable("dataBean");
            type = getArguments().getInt("type");
            pageType = getArguments().getInt("pageType", 0);
            cardId = getArguments().getInt("cardId", 0);
            practiceType = getArguments().getInt("practiceType", 0);
        }
		// Recorded positions are tracked only for a non-zero cardId; otherwise recordIds stays
		// null.
		if (cardId != 0) {
            recordIds = new ArrayList<>();
        }
        mediaPlayer = new MediaPlayer();
        // At the end of a replay the player is paused rather than reset. The shared playing flag
        // is cleared and the current row is redrawn so it picks up the cleared flag.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.pause();
            PlayAudioListener.getInstance().setPlaying(false);
            refreshItem(currentPosition);
        });
        recordUtil = RecordUtil.getInstance(getActivity());
        initAdapter();
        // For each sentence that already has a positive overall score, a placeholder record
        // holding only the sentence id as fid is stored. No overall is set on it here.
        // updateCurrentPlayView fetches the full record whenever the stored score is not positive.
        if (pageType == 0) {
            listAdapter.replaceData(bean.getOriginalList());
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                if (listAdapter.getData().get(i).getOverall() > 0) {
                    DetailListenRecordData recordData = new DetailListenRecordData();
                    DetailListenRecordData.DataBean dataBean = new DetailListenRecordData.DataBean();
                    dataBean.setFid(listAdapter.getData().get(i).getId());
                    recordData.setData(dataBean);
                    listAdapter.updateRecord(i, recordData);
                }
            }
        }
    }
	
	/**
	 * Clears wordDialog so the next showWordDialog builds a new dialog for the new word. dismiss()
	 * fires the dialog's own dismiss listener, which calls back into this method. By then
	 * isShowing() is false, so the nested call only clears the field.
	 */
	private void dismissWordDialog() {
        if (wordDialog != null) {
            if (wordDialog.isShowing()) {
                wordDialog.dismiss();
            }

            wordDialog = null;
        }
    }

    /**
     * Runs on the main thread whenever the host reports the current sentence. Example: playIndex
     * 3, playing true, pageType 0, cardId 0, sentence 3 has overall 80 and the adapter holds no
     * positive score for it: loadListenData is called with sentence 3's id, and the row scrolls
     * into view after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCurrentPlayView(UpdateCurrentPlayViewEvent event) {
        if (listAdapter == null) {
            return;
        }
        // The value -1 means no sentence is current: the position resets to 0 and the list scrolls
        // to the top instead.
        if (event.getPlayIndex() != -1) {
            currentPosition = event.getPlayIndex();
            playing = event.isPlaying();
            listAdapter.setScoreVisible(playing);
            // The scroll is posted with a 300 ms delay and only when there is more than one row,
            // because a one-row list has nothing to scroll.
            if (recyclerView != null && listAdapter.getData().size() > 1) {
                recyclerView.postDelayed(this::scrollToCurrent, 300);
            }
        } else {
            currentPosition = 0;
            if (recyclerView != null && listAdapter.getData().size() > 1) {
                recyclerView.postDelayed(this::scrollToTop, 300);
            }
        }
        // Single-sentence mode swaps the adapter's one row for the current sentence. Its position
        // is then always 0, which is why the click handler maps taps back through currentPosition.
        if (pageType == 1) {
            listAdapter.getData().clear();
            listAdapter.getData().add(getListenItem(currentPosition));
            listAdapter.setSelectedPosition(0);
        } else {
            // The saved record is fetched only while playing, only when cardId is 0, and only when
            // the sentence has a score but the adapter's record does not. A row that already holds
            // a positive score is not fetched again.
            if (playing && cardId == 0 && getListenItem(currentPosition).getOverall() > 0) {
                if (presenter != null) {
                    BaseDataT<DetailListenRecordData.DataBean> recordData = listAdapter.getRecordData(currentPosition);
                    int score = 0;
                    if (recordData != null && recordData.getData() != null) {
                        score = recordData.getData().getOverall();
                    }
                    if (score <= 0) {
                        presenter.loadListenData(getListenItem(currentPosition).getId());
                    }
                }
            }
            listAdapter.setSelectedPosition(currentPosition);
        }
    }

    public void onDataEmpty() {

    }
	
	/**
	 * Ends a recording: clears the shared record flag, cancels the countdown, stops the engine and
	 * zeroes the adapter's progress bar. It runs on a second tap of the record button, from the
	 * toggle, and when the countdown finishes.
	 */
	public final void stopRecording() {
        PlayAudioListener.getInstance().setRecord(false);
        cancelCountDown();
        recordUtil.stopRecord();
        if (this.listAdapter != null) {
            this.listAdapter.updateRecordProgress(0);
        }
    }
	
	/**
	 * Stops a replay of the user's recording. The player is stopped only when the shared flag says
	 * it is playing, but the flag is always cleared and the row redrawn. A stopped MediaPlayer
	 * cannot start again until it is reset, and playRecordFile resets it first.
	 */
	public final void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (PlayAudioListener.getInstance().isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        PlayAudioListener.getInstance().setPlaying(false);
        refreshItem(currentPosition);
    }
	
	/**
	 * Any playing audio is stopped first so that playback and recording never overlap. The
	 * countdown starts once recording actually begins.
	 */
	public final void startRecording() {
        if (PlayAudioListener.getInstance().isPlaying()) {
            PlayAudioListener.getInstance().stopPlayRecord();
        }
        requestPermissionAndRecord();
    }
	
	/**
	 * Setting the field to null makes repeated calls do nothing, and lets startCountDown treat
	 * null as idle.
	 */
	public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
	
	/**
	 * Counts down timeout milliseconds with a 100 ms tick. Each tick passes the remaining time to
	 * the adapter's progress bar; for example, after 1.5 s it passes about 38500. When it finishes
	 * it calls stopRecording, so the UI stops recording at the same moment the engine's own cap
	 * ends it.
	 */
	public final void startCountDown() {
        countDownTimer = null;
        countDownTimer = new MyCountDownTimer(timeout, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listAdapter != null)
                    listAdapter.updateRecordProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        };
        countDownTimer.start();
    }
	
	/**
	 * On API 33 and above it asks for RECORD_AUDIO and READ_MEDIA_AUDIO. Below that it asks for
	 * RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE. startRecordAfterPermission
	 * is passed to PermissionHelper as the granted action and onPermissionDenied, which is empty,
	 * as the denied action.
	 */
	private void requestPermissionAndRecord() {
        String PermissionReadStorage;
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionReadStorage = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            PermissionReadStorage = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        PermissionHelper.runOnPermissionGranted((BaseActivity) getActivity(),
                this::startRecordAfterPermission,
                ShadowListenSentenceListFragment::onPermissionDenied,
                Build.VERSION.SDK_INT >= 33
                        ? new String[]{Manifest.permission.RECORD_AUDIO, PermissionReadStorage}
                        : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionReadStorage});
    }

    /**
     * Goes through toggleRecord, so a grant that arrives while the record flag is already set
     * stops the recording instead of starting one.
     */
    public final void startRecordAfterPermission() {
        toggleRecord();
    }

    public final void toggleRecord() {
        if (!recordUtil.isEngineReady()) {
            // When the engine is not ready, RecordUtil.getInstance is called again, its return
            // value is discarded, and readiness is checked a second time just below.
            RecordUtil.getInstance(getActivity());
        }
        // Recording proceeds only when isEngineReady() returns true. The shared record flag decides
        // whether this call starts or stops it.
        if (recordUtil.isEngineReady()) {
            if (!PlayAudioListener.getInstance().isRecord()) {
                // The flag is set before the countdown and the engine call, so a tap arriving
                // during startup already sees a recording in progress and stops it. The countdown
                // starts before the engine so the progress bar moves at once.
                PlayAudioListener.getInstance().setRecord(true);
                startCountDown();
                startSentenceRecord(originalText);
            } else {
                stopRecording();
            }
        } else {
            showToast(getString(R.string.shadow_reading_detail_dialog_toast_9));
        }
    }

    /**
     * Normalizes the reference text and starts a sentence-scoring recording capped at timeout.
     * Only one leading space is removed, so "  Hi" becomes " Hi". The replacements turn full-width
     * and curly punctuation into ASCII; for example, the text “Hello， world” with curly quotes and
     * a full-width comma becomes "Hello, world" with plain ASCII quotes and comma.
     */
    public final void startSentenceRecord(String text) {

        LogUtil.d(tag, "initRecordTest:" + text);
        // 处理句首的空格
        if (text.startsWith(" ")) text = text.substring(1);
        text = text
                .replace("\u3000", " ")  // 全角空格 U+3000
                .replace("\u00A0", " ")  // 不间断空格 U+00A0
                .replace("\u2018", "'")       // 左单引号 U+2018
                .replace("\u2019", "'")       // 右单引号 U+2019
                .replace("\u201C", "\"")      // 左双引号 U+201C
                .replace("\u201D", "\"")      // 右双引号 U+201D
                .replace("\u2019", "'")       // 右单引号 U+2019
                .replace("`", "'")       // 反引号 → 标准引号
                .replace("\u201A", ",")       // 单低逗号引号 U+201A
                .replace("\uFF0C", ",")      // 中文逗号 → 英文逗号
                .replace("\uFF1B", ";")      // 中文分号 → 英文分号
                .replace("\uFF61", ".")      // 半角句号 U+FF61 → .
                // 标点符号统一
                .replace("\uFF1F", "?")      // 中文问号
                .replace("\uFF01", "!")      // 中文感叹号
                .replace("--", "-")      // 双连字符 → 单连字符
                .replace("\u2014", "-")       // 长破折号 U+2014
                .replace("\u2013", "-");      // 短破折号 U+2013

        // Builds the engine request for sentence scoring (CoreType.en_sent_score), using the
        // normalized text as the reference.
        CoreLaunchParam param = recordUtil.buildParam(CoreType.en_sent_score, text);

        RecordUtil.coreService.recordStart(getContext(),        // Android Context
                RecordUtil.engine,    // 引擎对象
                timeout,            // 最大录音时长，单位毫秒
                param,          // 请求参数配置
                new OnLaunchProcessListener() {
                    // 开始录音之前
                    @Override
                    public void onBeforeLaunch(long validAudioStart) {
                    }

                    // 获取录音实时音量
                    @Override
                    public void onRealTimeVolume(double volume) {
                    }

                    // 录音结束，获得评测结果
                    @Override
                    public void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile) {
                        // Runs when the engine returns a result. Every step sits inside a try
                        // block whose catch only prints the stack trace, so an exception skips the
                        // rest, including the setRecording(false) at the end.
                        LogUtil.d(tag, "onAfterLaunch:" + resultCode);
                        // resultCode 代表录音评测状态
                        // jsonResult  评测json结果
                        // recordFile  本地录音文件
                        try {
							// Sends the host activity's handler a message with what 300942 and obj
							// true, for every result code, before the code is examined.
							if (activity != null) {
								if (activity.handler != null) {
									Message msg = Message.obtain(activity.handler, 300942);
									msg.obj = true;
									msg.sendToTarget();
								}
							}
                            // Result codes 5, 4 and 3 carry a score. The sentence id comes from
                            // currentPosition, not from the row that was tapped.
                            if (resultCode == 5 || resultCode == 4 || resultCode == 3) {

                                LogUtil.d(tag, "jsonResult:" + jsonResult.toString());
                                // Parses the engine's JSON into DetailListenScore. A null parse
                                // result leads to the toast_15 branch below.
                                DetailListenScore detailListenScore = GsonUtil.fromJson(jsonResult.toString(), DetailListenScore.class);
                                if (detailListenScore != null && presenter != null && listAdapter != null) {
                                    // The per-word details are turned back into a JSON string so
                                    // they can be uploaded as one field.
                                    String s = GsonUtil.toJson(detailListenScore.getResult().getDetails());
                                    // Uploads the score fields with the current sentence's id and
                                    // the section's id. The reply comes back through
                                    // showRecordResult or showRecordDetail.
                                    presenter.uploadVoice(bean.getGenre(), detailListenScore.getResult().getWavetime(),
                                            detailListenScore.getRecordId(),
                                            detailListenScore.getResult().getFluency().getOverall(),
                                            detailListenScore.getResult().getOverall(),
                                            detailListenScore.getResult().getPron(),
                                            detailListenScore.getResult().getIntegrity(),
                                            getListenItem(currentPosition).getId(),
                                            bean.getId(),
                                            detailListenScore.getAudioUrl(),
                                            s,
                                            type);
                                    // Picks a feedback toast from the result's tipId. Ids 10001,
                                    // 10002 and 10003 share toast_11; 10000, 10004 and 10005 each
                                    // have their own. Any other id shows no toast.
                                    if (detailListenScore.getResult().getInfo().getTipId() == 10001 || detailListenScore.getResult().getInfo().getTipId() == 10002 || detailListenScore.getResult().getInfo().getTipId() == 10003) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_11));
                                    } else if (detailListenScore.getResult().getInfo().getTipId() == 10000) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_12));
                                    } else if (detailListenScore.getResult().getInfo().getTipId() == 10004) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_13));
                                    } else if (detailListenScore.getResult().getInfo().getTipId() == 10005) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_14));
                                    }
                                } else {
                                    // Reached when the parse failed, or when the presenter or
                                    // adapter is gone.
                                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_15));
                                }

                            } else if (resultCode == 1) {
                                // For result code 1, one exact error string shows toast_16, the
                                // same toast as engine error 41030. Any other error shows its text
                                // followed by toast_17.
                                DetailListenScore detailListenScore = GsonUtil.fromJson(jsonResult.toString(), DetailListenScore.class);
                                if (detailListenScore != null) {
                                    if (detailListenScore.getError().equals("unauthorized: record concurrency is full")) {
                                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_16));
                                    } else {
                                        showToast(detailListenScore.getError() + getString(R.string.shadow_reading_detail_dialog_toast_17));
                                    }
                                }
                            }
                            // Clears RecordUtil's own recording flag. The PlayAudioListener record
                            // flag is left to stopRecording and the countdown.
                            recordUtil.setRecording(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 评测出错
                    @Override
                    public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                        // Sends an analytics event whose value is the error code, description and
                        // reason joined into one string.
                        MobclickAgent.onEvent(getContext(), "review_err",
                                errorCode + errorMsg.getDescription() + errorMsg.getReason());
                        if (errorCode == 41030) {
                            showToast(getString(R.string.shadow_reading_detail_dialog_toast_16));
                        }
                        // Repeats stopRecording's UI cleanup (flag, countdown, progress) but does
                        // not call recordUtil.stopRecord.
                        PlayAudioListener.getInstance().setRecord(false);
                        cancelCountDown();
                        if (listAdapter != null) {
                            listAdapter.updateRecordProgress(0);
                        }
                        recordUtil.setRecording(false);
                    }
                }

        );
    }

    /**
     * Builds the adapter and its child-click routing. It needs recyclerView, which findViews sets,
     * before it runs.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets timeout to scale the record progress bar, and gets the presenter,
        // practiceType and pageType.
        listAdapter = new AllMessageListAdapter(new ArrayList<>(), timeout, presenter, practiceType, pageType);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //单句跟读时列表只有一项，使用当前播放位置
            int p = listAdapter.getData().size() == 1 ? currentPosition : position;
            switch (view.getId()) {
                // Replays the user's own recording. It is refused during recording, and a tap
                // while a replay is playing stops it. Otherwise it posts state 1 and plays the
                // row's recordPath; a row with no record or an empty path plays nothing.
                case R.id.iv_record_again:
                    if (PlayAudioListener.getInstance().isRecord()) {
                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                        return;
                    }

                    // Recreates the player after releasePlayer has set it to null.
                    if (mediaPlayer == null)
                        mediaPlayer = new MediaPlayer();

                    if (PlayAudioListener.getInstance().isPlaying()) {
                        stopPlayback();
                        return;
                    }

                    EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1, p));
                    BaseDataT<DetailListenRecordData.DataBean> datalistBasDataT = listAdapter.getRecordData(position);

                    if (datalistBasDataT != null && datalistBasDataT.getData() != null) {
                        String recordPath = datalistBasDataT.getData().getRecordPath();
                        if (TextUtils.isEmpty(recordPath)) {
                            return;
                        }
                        playRecordFile(recordPath);
                    }
                    break;
                // Posts state 0 for the sentence, but only when nothing is recording or playing.
                case R.id.iv_record_playmsg:
                    if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                        return;
                    }
                    EventBus.getDefault().post(new ChangeShadowMediaStateEvent(0, p));
                    break;
                // Tapping the shade of the selected row reveals that row's text in place. Tapping
                // another row's shade asks the host, through state 2, to switch to that sentence,
                // but only when nothing is recording or playing.
                case R.id.mIvShade:
                    if (position == listAdapter.getSelectedPosition()) {
                        listAdapter.getData().get(position).setShowMessage(true);
                        listAdapter.notifyItemChanged(position);
                    } else {
                        if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                            showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                            return;
                        }
                        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2, p));
                    }
                    break;
                // Posts state 2 for the tapped sentence when nothing is recording or playing.
                case R.id.original_all:
                    if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                        showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                        return;
                    }
                    EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2, p));
                    break;
                // Any other child view acts as the record button. The body runs only when
                // DoubleClickUtils.isFastClick(500) returns true.
                default:
                    LogUtil.d(tag, "点击录音");
                    if (DoubleClickUtils.isFastClick(500)) {
                        // A running replay is stopped before recording, so audio output and the
                        // microphone are not both in use.
                        if (PlayAudioListener.getInstance().isPlaying()) {
                            stopPlayback();
                        }
                        if (!PlayAudioListener.getInstance().isRecord()) {
                            if (bean != null) {
                                originalText = listAdapter.getData().get(position).getOriginal();
                                // Removes a single-word prefix ending at the first colon, plus one
                                // following space. "Tom: How are you?" becomes "How are you?". "At
                                // 5: go" keeps its text because the part before the colon contains
                                // a space.
                                if (originalText.contains(":")) {
                                    try {
                                        String[] split = originalText.split(":");
                                        if (split.length > 0) {
                                            if (!split[0].contains(" ")) {
                                                originalText = originalText.substring(originalText.indexOf(":") + 1);
                                                if (originalText.indexOf(" ") == 0) {
                                                    originalText = originalText.substring(1);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Posts state 1 before recording starts. The raw row position goes
                                // into recordIds, and getRecordIds later maps it to a record id.
                                EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1, p));
                               if (recordIds != null) {
                                    recordIds.add(position);
                                }
                                startRecording();
                            }
                        } else {
                            // A tap while recording is the stop action.
                            stopRecording();
                        }
                    }
                    break;
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    public static void onPermissionDenied() {

    }

    /**
     * Sets the playing flag and redraws the row before preparing, so the row shows playback at
     * once. reset() returns the player to its idle state whatever it did last (completed, stopped
     * or failed). Playback starts only in the onPrepared callback after prepareAsync. A null or
     * empty path leaves the flag set with nothing playing.
     */
    public final void playRecordFile(String filePath) {
        PlayAudioListener.getInstance().setPlaying(true);
        refreshItem(currentPosition);
        mediaPlayer.reset();
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            try {
                // 设置文件来源
                mediaPlayer.setDataSource(filePath);
                // 和播放声音有关，表示声音的类型，大多表示音乐
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // 异步准备资源   如果文件没有准备好就播放出现异常
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // When the source cannot be opened, the flag is cleared and the row redrawn, so
                // the row does not stay in a playing state.
                PlayAudioListener.getInstance().setPlaying(false);
                refreshItem(currentPosition);
            }
            mediaPlayer.setOnPreparedListener(player -> {
                mediaPlayer.start();
            });
        }
    }

    /**
     * Positions at or past the list size fall back to row 0.
     */
    public final void refreshItem(int position) {
        if (position >= listAdapter.getData().size()) {
            position = 0;
        }
        // An empty adapter is not notified at all.
        if (listAdapter != null && listAdapter.getData().size() > 0) {
            listAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
    }

    /**
     * Posted with a 300 ms delay by updateCurrentPlayView, which lets the adapter's data and
     * selection settle before scrolling.
     */
    public final void scrollToCurrent() {
        recyclerView.smoothScrollToPosition(currentPosition);
    }

    public final void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public AllMessageListenPresenter createPresenter() {
        return new AllMessageListenPresenter(this);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Stops any replay when the fragment pauses and clears the shared flag. The player stays
     * allocated, and the next playRecordFile resets it before reuse.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            PlayAudioListener.getInstance().setPlaying(false);
            refreshItem(currentPosition);
        }
    }

    /**
     * Returns a new empty item instead of null when bean is null or the position is out of range.
     * Callers can then call getId(), getOverall() and similar without a check; the empty item's
     * values are whatever its defaults are.
     */
    public ArtcleData.OriginalListBean.ListenListBean getListenItem(int position) {
        if (bean != null && position >= 0 && position < bean.getOriginalList().size()) {
            return bean.getOriginalList().get(position);
        }
        return new ArtcleData.OriginalListBean.ListenListBean();
    }

    /**
     * Toggles the collection flag of the first sentence whose id equals the argument; the argument
     * is matched against getId(), not used as an index. It toasts the new state and posts
     * UpdateShadowItemEvent with that sentence's list index so sentCollect redraws it.
     */
    @Override
    public void showPlayProgress(int position) {
        if (bean != null && bean.getOriginalList() != null) {
            for (int i = 0; i < bean.getOriginalList().size(); i++) {
                ArtcleData.OriginalListBean.ListenListBean listenItem = bean.getOriginalList().get(i);
                if (listenItem.getId() == position) {
                    if (listenItem.getIsCollection() == 1) {
                        showToast(getString(R.string.collect_sent_success_1));
                        listenItem.setIsCollection(0);
                    } else {
                        showToast(getString(R.string.collect_sent_success_2));
                        listenItem.setIsCollection(1);
                    }
                    UpdateShadowItemEvent event = new UpdateShadowItemEvent(i);
                    EventBus.getDefault().post(event);
                    return;
                }
            }
        }
    }

    /**
     * Redraws the row at the event's index. In single-sentence mode an index past the one row
     * falls back to row 0 through refreshItem; for example, index 4 redraws row 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(UpdateShadowItemEvent event) {
        refreshItem(event.getItemIndex());
    }

    /**
     * Records currentPosition in recordIds, when tracking is on, and reposts the record as
     * GetGenDuDataEvent so showGenDuData stores it on the main thread.
     */
    @Override
    public void showRecordDetail(DetailListenRecordData data) {
        if (data != null && data.getData() != null) {
			if (recordIds != null) {
                recordIds.add(currentPosition);
            }
            EventBus.getDefault().post(new GetGenDuDataEvent(data));
        }
    }

    /**
     * Stores the record at currentPosition. A position past the end, as in single-sentence mode,
     * falls back to row 0; for example, currentPosition 3 with one row stores the record at row 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGenDuData(GetGenDuDataEvent event) {
        if (event.getData() != null && listAdapter != null) {
            int position = currentPosition;
            if (position >= listAdapter.getData().size()) {
                position = 0;
            }
            if (listAdapter.getData().size() > 0) {
                listAdapter.updateRecord(position, event.getData());
            }
        }
    }

    /**
     * Reposts the upload result so it follows the same path as a fetched record.
     */
    @Override
    public void showRecordResult(DetailListenRecordData result) {
        EventBus.getDefault().post(new GetGenDuDataEvent(result));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStateView(UpdatePlayStateViewEvent event) {
        if (listAdapter != null) {
            listAdapter.setPlaying(event.isPlaying());
        }
    }

    /**
     * Last playing state reported by UpdateCurrentPlayViewEvent. It is separate from the
     * PlayAudioListener flag, and it gates the record fetch in updateCurrentPlayView.
     */
    public boolean playing = false;

    /**
     * Stops and releases the replay player, then sets the field to null; the record-again tap
     * builds a new one if needed. It also releases RecordUtil.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recordUtil != null) {
            recordUtil.release();
        }
    }

    // 只调整 14~17sp 的正文文字
    public void setTextSizeRecursively(ViewGroup group, int size) {
        if (context == null) {
            return;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (DensityUtil.px2sp(context, (int) textView.getTextSize()) >= 14
                        && DensityUtil.px2sp(context, (int) textView.getTextSize()) <= 17) {
                    textView.setTextSize(size);
                }
            } else if (childAt instanceof ViewGroup) {
                setTextSizeRecursively((ViewGroup) childAt, size);
            }
        }
    }

    /**
     * Asks the presenter to flip the word's collected state. The presenter's reply is handled
     * outside this method.
     */
    public final void requestWordCollect(WordPhonetic wordPhonetic, int wordId) {
        if (presenter != null) {
            presenter.flagWord(wordId, wordPhonetic);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTrans(ShadowListenShowTransEvent event) {
        if (listAdapter != null) {
            listAdapter.setShowTranslation(event.isShowTrans());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessage(ShadowListenShowMessageEvent event) {
        if (listAdapter != null) {
            listAdapter.setShowAllMessages(event.isShowMessage());
        }
    }

    /**
     * Copies the collected state into the word data's isFlag (1 or 0) before the dialog reads it
     * to label its collect button.
     */
    @Override
    public void showWordPhonetic(int id, boolean collected, WordPhonetic wordPhonetic) {
        if (wordPhonetic == null) {
            return;
        }
        if (collected) {
            wordPhonetic.getData().setIsFlag(1);
        } else {
            wordPhonetic.getData().setIsFlag(0);
        }
        showWordDialog(wordPhonetic, id);
    }

	/**
	 * Flips the word's isFlag. When it was 1, it becomes 0 and the button shows the uncollected
	 * label and icon; otherwise it becomes 1 and shows the collected ones. The word is then added
	 * to or removed from the wordFlags of the first sentence whose id matches, and an
	 * UpdateShadowItemEvent redraws that row. Sentences whose wordFlags is null are skipped.
	 */
	@Override
    public void showWordPlaying(WordPhonetic wordPhonetic, int id) {
        if (wordPhonetic == null || wordPhonetic.getData() == null)
            return;
        boolean collected;
        if (wordPhonetic.getData().getIsFlag() == 1) {
            showToast(getString(R.string.collect_sent_success_3));
            wordPhonetic.getData().setIsFlag(0);
            if (collectView != null) {
                collectView.setText(R.string.collect_tv_1);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), collectView, R.mipmap.ic_collect_un1108);
            }
            collected = false;
        } else {
            showToast(getString(R.string.collect_sent_success_4));
            wordPhonetic.getData().setIsFlag(1);
            if (collectView != null) {
                collectView.setText(R.string.collect_tv_2);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), collectView, R.mipmap.ic_collect1107);
            }
            collected = true;
        }
        if (bean != null && bean.getOriginalList() != null) {
            for (int i = 0; i < bean.getOriginalList().size(); i++) {
                ArtcleData.OriginalListBean.ListenListBean listenItem = bean.getOriginalList().get(i);
                if (listenItem.getId() == id && getListenItem(i).getWordFlags() != null) {
                    if (collected) {
                        getListenItem(i).getWordFlags().add(wordPhonetic.getData().getWord());
                    } else {
                        getListenItem(i).getWordFlags().remove(wordPhonetic.getData().getWord());
                    }
                    UpdateShadowItemEvent event = new UpdateShadowItemEvent(i);
                    postEvent(event);
                    return;
                }
            }
        }
    }	
	
	/**
	 * Posts state 1 before showing. A new dialog is built only when wordDialog is null. It is
	 * inflated against the activity from MyActivityManager, and its fields are filled from the
	 * word data. Each audio icon is hidden when its audio URL or its phonetic is missing. The OK
	 * button opens WordDetailActivity for the word. Cancel posts state 2. Both buttons, and the
	 * cancel and dismiss listeners attached on every call, clear the field through
	 * dismissWordDialog.
	 */
	public final void showWordDialog(WordPhonetic wordPhonetic, int id) {
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1));
        if (wordDialog == null) {
            View view = View.inflate(MyActivityManager.getInstance().getCurrentActivity(), R.layout.dialog_word, null);
            wordDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(view)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View v) {
                            WordDetailActivity.start(getContext(), wordPhonetic.getData().getWord());
                            dismissWordDialog();
                        }

                        @Override
                        public void onBtCancelClick(View v) {
                            EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2));
                            dismissWordDialog();
                        }
                    })
                    .withWindowGravity(Gravity.BOTTOM)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true).build();

            TextView textCn = view.findViewById(R.id.tv_pop29_word);
            TextView textEn = view.findViewById(R.id.tv_pop29_phonetic);
            ImageView ivEn = view.findViewById(R.id.iv_play_en);
            ImageView ivCa = view.findViewById(R.id.iv_play_ca);
            TextView textCa = view.findViewById(R.id.tv_pop29_phonetic_ca);
            TextView tvTranslate = view.findViewById(R.id.tv_pop29_translate);
            collectView = view.findViewById(R.id.bt_collect_word);
            if (wordPhonetic.getData().getAudio() == null) {
                ivEn.setVisibility(View.INVISIBLE);
            }
            if (wordPhonetic.getData().getAudioAm() == null) {
                ivCa.setVisibility(View.INVISIBLE);
            }
            if (wordPhonetic.getData().getPhonetic() != null) {
                textEn.setText(getString(R.string.word_detail_phonetic, wordPhonetic.getData().getPhonetic()));
            } else {
                textEn.setVisibility(View.INVISIBLE);
                ivEn.setVisibility(View.INVISIBLE);
            }
            if (wordPhonetic.getData().getPhoneticAm() != null) {
                textCa.setText(getString(R.string.word_detail_phonetic_am, wordPhonetic.getData().getPhoneticAm()));
            } else {
                textCa.setVisibility(View.INVISIBLE);
                ivCa.setVisibility(View.INVISIBLE);
            }

            // An empty or null translation falls back to the word_detail_trans_tip text.
            if (wordPhonetic.getData().getTranslation() != null && !TextUtils.isEmpty(wordPhonetic.getData().getTranslation())) {
                tvTranslate.setText(wordPhonetic.getData().getTranslation());
            } else {
                tvTranslate.setText(R.string.word_detail_trans_tip);
            }
            // Only the collected label is set here. For an uncollected word the button keeps its
            // label from the layout.
            if (wordPhonetic.getData().getIsFlag() == 1) {
                collectView.setText(R.string.word_detail_collect);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), collectView, R.mipmap.ic_collect1107);
            }
            collectView.setOnClickListener(v -> {
                requestWordCollect(wordPhonetic, id);
            });
            textCn.setText(wordPhonetic.getData().getWord());
            ivEn.setOnClickListener(v -> {
                playEnWordAudio(wordPhonetic, v);
            });
            ivCa.setOnClickListener(v -> {
                playAmWordAudio(wordPhonetic, v);
            });
        }
        wordDialog.setOnCancelListener(dialog -> {
            dismissWordDialog();
        });
        wordDialog.setOnDismissListener(dialog -> {
            dismissWordDialog();
        });
        wordDialog.show();
    }

    /**
     * Plays the getAudio() URL through the shared PlayAudioListener and animates the tapped view,
     * which must be an ImageView.
     */
    public static void playEnWordAudio(WordPhonetic wordPhonetic, View view) {
        PlayAudioListener.getInstance().updateData(new AudioData(wordPhonetic.getData().getAudio()), (ImageView) view, R.drawable.anim_word_play, R.drawable.voice1);
    }

    /**
     * Same as playEnWordAudio, but plays the getAudioAm() URL.
     */
    public static void playAmWordAudio(WordPhonetic wordPhonetic, View view) {
        PlayAudioListener.getInstance().updateData(new AudioData(wordPhonetic.getData().getAudioAm()), (ImageView) view, R.drawable.anim_word_play, R.drawable.voice1);
    }

    /**
     * Sizes of 0 or below are ignored, as is a call before recyclerView exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFontSize(UpdateFontSize size) {
        int fontSize = size.getFontSize();
        if (recyclerView != null && fontSize > 0) {
            setTextSizeRecursively(recyclerView, fontSize);
        }
    }

    /**
     * Sorts the tracked positions, removes duplicates through a HashSet, and then replaces each
     * in-range position with the id of the record stored there. Positions out of range, or with no
     * record, stay as raw positions. Example: [2, 0, 2] becomes the record ids of rows 0 and 2. It
     * returns null when tracking is off or nothing was recorded, and it changes recordIds in
     * place.
     */
    public List<Integer> getRecordIds() {
        if (recordIds != null && recordIds.size() > 0) {
            Collections.sort(recordIds);
            Set<Integer> set = new HashSet<>(recordIds);
            recordIds.clear();
            recordIds.addAll(set);
            for (int i = 0; i < recordIds.size(); i++) {
                if (recordIds.get(i) >= 0 && listAdapter.getData().size() > recordIds.get(i)) {
                    BaseDataT<DetailListenRecordData.DataBean> recordData = listAdapter.getRecordData(recordIds.get(i));
                    if (recordData != null && recordData.getData() != null) {
                        recordIds.set(i, recordData.getData().getId());
                    }
                }
            }
            return recordIds;
        }
        return null;
    }

    /**
     * Collects the stored record of each row that has one, looked up in getRecordMap() by sentence
     * id. It copies the sentence's collection flag, text and overall onto the stored record bean
     * itself before adding it. It never returns null; with no adapter or no records it returns an
     * empty list.
     */
    public List<DetailListenRecordData.DataBean> getRecordDataList() {
        List<DetailListenRecordData.DataBean> recordDataList = new ArrayList<>();
        if (listAdapter == null) return recordDataList;
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            BaseDataT<DetailListenRecordData.DataBean> recordData = listAdapter.getRecordMap().get(listAdapter.getData().get(i).getId());
            if (recordData != null && recordData.getData() != null) {
                recordData.getData().setIsCollection(listAdapter.getData().get(i).getIsCollection());
                recordData.getData().setOriginal(listAdapter.getData().get(i).getOriginal());
                recordData.getData().setOverall(listAdapter.getData().get(i).getOverall());
                recordDataList.add(recordData.getData());
            }
        }
        return recordDataList;
    }
}
