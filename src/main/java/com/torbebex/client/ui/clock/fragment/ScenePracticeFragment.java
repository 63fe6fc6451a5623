/*
 * Drives one scene-practice page: it shows a practice card plus a paged list of user recordings,
 * records microphone audio to AAC, uploads it and keeps the card's recording list in step with
 * server replies. On setup it reads its arguments, then either fills the card from topic arguments
 * or asks the presenter for the scene, and registers a refresh that loads the practice frames and
 * then the records. Each presenter request comes back through a ScenePracticeSubContract.View
 * callback here that updates scenePracticeData or the adapter. Recording runs startRecording,
 * stopRecording, the upload and then showUploadVoiceResult, sharing the recorder, recordPath,
 * frameId and recordSceneId fields and the PlayAudioListener singleton's recording flag.
 */
package com.torbebex.client.ui.clock.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.UploadVoiceBackData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.LikeClickData;
import com.torbebex.client.entity.speakhot.SceneDataById;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData.DataBean.Type1Bean.ExperienceFrameRecordingBean;
import com.torbebex.client.ui.clock.activity.ScenePracticeActivity;
import com.torbebex.client.ui.clock.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.clock.adapter.SceneListContentAdapter;
import com.torbebex.client.ui.clock.contract.ScenePracticeSubContract;
import com.torbebex.client.ui.clock.presenter.ScenePracticeSubPresenter;
import com.torbebex.client.ui.activity.newspeak.SpeakAnswerDetailActivity;
import com.torbebex.client.utils.PlayAudioListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * description：场景组合练习
 */
@SuppressLint("NonConstantResourceId")
public class ScenePracticeFragment extends BaseFragment<ScenePracticeSubPresenter>
        implements TagFlowLayout.OnTagClickListener, ScenePracticeSubContract.View {

    /**
     * Created on the first recording and reused through reset() after that; it is released and set
     * to null when prepare fails and in onDestroy.
     */
    public MediaRecorder recorder;//录音器
    /**
     * Holds at most one related-materials dialog; dismissDialog sets it back to null, so each
     * showRelatedMaterials call builds a new one.
     */
    public DialogCurrency dialog;//相关素材框

    /**
     * Filled from the fragment arguments; a non-empty title selects topic mode, where the card is
     * set from these values instead of from a scene request.
     */
    public String title, gambit, content;

    public RecyclerView recyclerView;
    /**
     * Tracks page index and size for the record list and gets the row count of each finished
     * request to choose between the replace and append callbacks.
     */
    public LoadMoreHelp loadMoreHelper;
    /**
     * Practice frames of the scene; the first getType3() entry owns the recording list that
     * playback, share, delete and upload results work on. It stays null until scene or practice
     * data arrives.
     */
    public ScenePracticeListData.DataBean scenePracticeData;
    public SceneListContentAdapter adapter;

    public final String TAG = ScenePracticeFragment.class.getSimpleName();
    /**
     * -1 means the fragment was not opened for a card; any other value caps the recording list at
     * one and enables handler notices to the host activity.
     */
    public int cardId = -1;
    public int sceneId; //场景id
    /**
     * Copied from sceneId when recording starts, so the upload uses the scene that was active at
     * that moment.
     */
    public int recordSceneId; //录音的场景id
    public String recordPath = "";
    /**
     * Taken from the first type-3 frame when recording starts; it stays 0 if there is none, and
     * only non-cancelled uploads send it.
     */
    public int frameId = 0; //录音的框架id
    public String audioPath;
    public ScenePracticeActivity activity;

    /**
     * Starts with an empty list; row clicks go to onChildClick and load-more requests call
     * reloadPage, which fetches records for the helper's current page.
     */
    private void initListView() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setShowLoadMoreEnd(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SceneListContentAdapter(new ArrayList<SpeakUserRecordData.DataBean.ListBean.AudiosBean>(),
                getLayoutInflater(), this);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
        loadMoreHelper.init(recyclerView, adapter, () -> reloadPage());
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!BaseApplication.canClick(getActivity())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play://播放
                // The adapter position is used as an index into the first type-3 frame's
                // recordings, so it is bounds-checked against that list before use.
                if (getExperienceRecordings() != null && position >= 0 && position
                        < getExperienceRecordings().size()) {
                    ExperienceFrameRecordingBean model =
                            getExperienceRecordings().get(position);
                    // The play icon, progress bar and remaining-time label are looked up in the
                    // clicked view's parent, which the cast requires to be a LinearLayout, and
                    // handed to the shared player so it can drive that row's controls.
                    ImageView iv_replay = (ImageView) ((LinearLayout) view.getParent())
                            .findViewById(R.id.iv_play);
                    SeekBar sb_progress = (SeekBar) ((LinearLayout) view.getParent())
                            .findViewById(R.id.sb_progress);
                    TextView tv_remian_time = (TextView) ((LinearLayout) view.getParent())
                            .findViewById(R.id.tv_remian_time);
                    //播放录音
                    AudioData voiceBean = new AudioData();
                    //设置URL
                    voiceBean.setDownLoadUrl(model.getRecordingUrl());
                    //设置录音时长
                    voiceBean.setAudioDuration(model.getAudioDuration());
                    //设置ID
                    voiceBean.setVoiceId(model.getId());
                    PlayAudioListener.getInstance().updateData(voiceBean, iv_replay, tv_remian_time
                            , sb_progress);
                }
                break;
            case R.id.iv_like://点赞
                // Unlike the other cases, the like target is the adapter's own item at this
                // position; the reply reaches showLikeClick with the same position.
                SpeakUserRecordData.DataBean.ListBean.AudiosBean bean =
                        this.adapter.getItem(position);
                if (bean != null) {
                    if (presenter != null) {
                        presenter.loadLikeClick(bean.getId(), position);
                    }
                }
                break;
            case R.id.iv_record_share://分享
                if (getExperienceRecordings() != null && position >= 0 && position
                        < getExperienceRecordings().size()) {
                    // The shared link carries the recording id as its query parameter.
                    ShowCommonDialogUtil.showShareLink(getActivity(), "http://share" +
                            ".example/static/appPage/spokenFramework/spokenFramework.html?id=" +
                            getExperienceRecordings().get(position).getId(), getString(R.string
                            .share_title_spoken_framework), getString(R.string
                            .share_summary_spoken_framework));
                }
                break;
            case R.id.iv_record_more://删除
                if (getExperienceRecordings() != null && position >= 0
                        && position < getExperienceRecordings().size()) {
                    // Confirming the dialog calls deleteRecord with the recording id and its
                    // position; the server reply is handled in showBaseDataPage.
                    ShowCommonDialogUtil.showSelectMoreDialog(getActivity(),
                            getExperienceRecordings().get(position).getId(),
                            getString(R.string.community_dialog_delete_3), position,
                            (int id, int position1) -> deleteRecord(id, position1));
                }
                break;
            case R.id.tv_gen_du://跟读訓練
                Bundle bundle = new Bundle();
                bundle.putInt("id", sceneId);
                bundle.putInt("type", 1);
                bundle.putString("audioPath", audioPath);
                //标识来源
                bundle.putString("tag", "topic");
                // Keeps only the text after the first '、'; with no such mark indexOf gives -1, so
                // the whole title is used, e.g. "2、Travel" becomes "Travel".
                bundle.putString("title", title.substring(title.indexOf("、") + 1));
                bundle.putString("content", content);
                openActivity(SpeakAnswerDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 设置内容和练习点id
     */
    public static ScenePracticeFragment newInstanceWithCard(int id, int cardId) {
        // Card mode: no title is stored, so initView requests the scene from the presenter, and
        // cardId is passed to the adapter as the record type.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("cardId", cardId);
        ScenePracticeFragment fragment = new ScenePracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置内容和练习点id
     */
    public static ScenePracticeFragment newInstanceWithTopic(String title, int id, String content,
                                                             String gambit, String audio) {
        // Topic mode: the card text comes from these arguments; an empty audio value is left out,
        // so audioPath stays null and the read-along value is not set on the adapter.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("gambit", gambit);
        if (!TextUtils.isEmpty(audio)) {
            args.putString("audio", audio);
        }
        ScenePracticeFragment fragment = new ScenePracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isRecording() {
        // Reads the shared PlayAudioListener flag, which startRecording sets to true after a
        // successful start and stopRecording and the stop message set to false.
        return PlayAudioListener.getInstance().isRecord();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene_pactice;
    }

    @Override
    public void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
    }

    @Override
    public ScenePracticeSubPresenter createPresenter() {
        return new ScenePracticeSubPresenter(this);
    }

    /**
     * Left empty; list requests start from the refresh registered in initView.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void initView(View rootView) {
        LogUtil.d(TAG, "initView");
        // The cast requires the host to be a ScenePracticeActivity; its handler receives the
        // notices sent from this fragment.
        activity = (ScenePracticeActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            sceneId = args.getInt("id");
            title = args.getString("title", "");
            content = args.getString("content", "");
            gambit = args.getString("gambit", "");
            // Defaults keep topic fields empty and cardId at -1 when the arguments lack them.
            cardId = args.getInt("cardId", -1);
            audioPath = args.getString("audio", null);
        }
        initListView();
        // A title from the arguments fills the card right away; otherwise showSceneData fills it
        // once loadSceneById replies.
        if (!TextUtils.isEmpty(title)) {
            adapter.setCardTitle(title);
            adapter.setCardContent(content);
            adapter.setTopic(gambit);
        } else {
            loadSceneData();
        }
        if (cardId != -1) {
            adapter.setRecordType(cardId);
        }
        if (!TextUtils.isEmpty(audioPath)) {
            adapter.setGenDuValue(audioPath);
        }
        // Registers clearAndReload as the refresh action; it empties the list and loads the
        // practice frames, whose callback then loads the record list.
        loadMoreHelper.onRefresh(() -> clearAndReload());
    }

    public final void loadSceneData() {
        if (presenter != null) {
            presenter.loadSceneById(sceneId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
    }

    /**
     * 录音点击
     */
    public void startRecording() {
        // Frame and scene ids are captured before the recorder starts so the later upload is
        // tagged with what was active at start.
        try {
            if (getFirstType3Bean() != null) {
                //开始录音时获取EF_ID
                frameId = getFirstType3Bean().getId();
            }
            //录音时获取场景ID
            recordSceneId = sceneId;
            // A reused recorder must be reset() before it is configured again; MediaRecorder needs
            // source, output format, encoder and output file set in this order before prepare().
            if (recorder == null) {
                recorder = new MediaRecorder();
            } else {
                recorder.reset();
            }
            //设置音频录入源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置音频输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //设置音频编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recordPath = createRecordPath();
            //设置音频输出文件路径
            recorder.setOutputFile(recordPath);
            //准备录音
            recorder.prepare();
            //启动录音
            recorder.start();
            //录音中状态
            PlayAudioListener.getInstance().setRecord(true);
        } catch (IOException e) {
            // On a failed prepare the recorder is released and cleared so the next start builds a
            // new one; the recording flag is not set in this case.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            showToast(e.getMessage());
        }
        //录音次数统计
        MobclickAgent.onEvent(getContext(), "Number_of_recording_times_in_the_frame");
    }

    public String createRecordPath() {
        // The name is "rcd_" + a "yyyy-MM-dd_HHmmss" timestamp + ".aac", and the extension matches
        // the AAC_ADTS output. The upload name depends on the "rcd_" prefix.
        return Constants.getRecordDir() + "rcd_" + TimeUtil.longToString(System
                .currentTimeMillis(), "yyyy-MM-dd_HHmmss") + ".aac";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        //录音播放结束
        PlayAudioListener.getInstance().stopPlayRecord();
        dismissDialog();
    }

    /**
     * 录音停止并上传
     */
    public void stopRecording(boolean cancel) {
        //录音结束
        PlayAudioListener.getInstance().setRecord(false);
        // The shared flag is cleared before stopping, so isRecording reports false even when
        // stop() fails below.
        stopRecordingAndUpload(cancel);
    }

    public final void stopRecordingAndUpload(boolean cancel) {
        // Nothing to stop if no recorder exists yet, or after a failed start or onDestroy cleared
        // it.
        if (recorder == null) {
            return;
        }
        // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured, for
        // example when it is stopped right after start. In that case nothing is uploaded.
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //语音录制结束
        if (cardId != -1) {
            // In card mode the host activity's handler gets message 300942 with true;
            // showBaseDataPage sends the same code with false after a delete.
            if (activity != null) {
                if (activity.handler != null) {
                    Message.obtain(activity.handler, 300942, true).sendToTarget();
                }
            }
        }

        // This local shadows the frameId field, so a cancelled upload sends 0 while a kept one
        // sends the frame captured at start.
        int frameId = 0;
        //取消时按类型3上传，否则按类型1上传并带上框架id
        int type = 3;
        if (!cancel) {
            type = 1;
            frameId = this.frameId;
        }
        // The file name drops everything up to and including "/rcd_": for ".../rcd_T.aac"
        // lastIndexOf finds the slash and +5 skips it and the four prefix characters, leaving
        // "T.aac". The type value is passed on as isDelete.
        uploadAudio(recordPath, recordPath.substring(recordPath.lastIndexOf("/") + 5), recordSceneId,
                frameId, type);

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
    }

    /**
     * 删除录音
     */
    public void deleteRecord(int id, int position) {
        // Asks the presenter to delete the recording; the reply reaches showBaseDataPage with the
        // same id and position.
        if (presenter != null) {
            presenter.loadSceneContent(id, position);
        }
    }

    /**
     * 获取场景练习数据
     */
    public void loadFrameDetail() {
        // Leads to showScenePracticeList, which stores the frames and then loads the record list.
        if (presenter != null) {
            presenter.loadScenePracticeList(sceneId);
        }
    }

    @Override
    public void showSceneData(SceneDataById data) {
        // Fills the card from the scene; only a non-empty topic name is sent to the host
        // activity's handler, as message 291644.
        if (data != null && data.getData() != null) {
            adapter.setCardTitle(data.getData().getTheme());
            adapter.setCardContent(data.getData().getGambitCard());
            if (data.getData().getGambitType() != null) {
                adapter.setTopic(data.getData().getGambitType().getName());
                //话题名称更新
                if (!TextUtils.isEmpty(data.getData().getGambitType().getName())) {
                    if (activity != null) {
                        if (activity.handler != null) {
                            Message.obtain(activity.handler, 291644, data.getData().getGambitType().getName())
                                    .sendToTarget();
                        }
                    }
                }
            }
            // The frames are wrapped in a new ScenePracticeListData for the adapter, and the list
            // is replaced by a single placeholder AudiosBean that occupies row 0.
            scenePracticeData = data.getData().getExperienceFrameMaps();
            if (scenePracticeData != null && adapter != null) {
                ScenePracticeListData practiceData = new ScenePracticeListData();
                practiceData.setData(scenePracticeData);
                adapter.setPracticeData(practiceData);
                List<SpeakUserRecordData.DataBean.ListBean.AudiosBean> testList = new ArrayList<>();
                testList.add(new SpeakUserRecordData.DataBean.ListBean.AudiosBean());
                adapter.replaceData(testList);
            }
        }
    }

    @Override
    public void showUserRecord(SpeakUserRecordData data) {
        if (loadMoreHelper != null) {
            List<SpeakUserRecordData.DataBean.ListBean.AudiosBean>
                    listData = new ArrayList<>();
            // Recordings from every view2 group are flattened into one list; the total count is
            // only updated when at least one group came back.
            if (data != null && data.getData() != null && data.getData().getView2() != null &&
                    data.getData().getView2().size() > 0) {
                for (int i = 0; i < data.getData().getView2().size(); i++) {
                    listData.addAll(data.getData().getView2().get(i).getFrameRecordings());
                }
                adapter.setRecordCount(data.getData().getTotal());
            }
            // On the first page a placeholder bean is put at index 0 so the card row stays first;
            // it counts toward the size given to the helper, e.g. 10 recordings on page 1 report
            // 11 rows.
            if (loadMoreHelper.getPageIndex() == 1) {
                listData.add(0, new SpeakUserRecordData.DataBean.ListBean.AudiosBean());
            }
            loadMoreHelper.onRequestComplete(listData.size(),
                    () -> replaceAdapterData(listData), () -> addAdapterData(listData));

        }
    }

    /**
     * Returns Unit so it fits the Kotlin callback given to the load-more helper; the value
     * returned is null.
     */
    public final Unit replaceAdapterData(List listData) {
        adapter.replaceData(listData);
        return null;
    }

    public final Unit addAdapterData(List listData) {
        adapter.addData(listData);
        return null;
    }


    /**
     * 上传音频
     */
    public void uploadAudio(String localUrl, String fileName, int sceneId, int
            frameId, int isDelete) {
        // Duration is measured before the upload starts, so it spans only the recording. It stays
        // 0 when the host is not a ScenePracticeActivity.
        long duration = 0;
        if (getActivity() != null && getActivity() instanceof ScenePracticeActivity) {
            ScenePracticeActivity activity = (ScenePracticeActivity) getActivity();
            duration = System.currentTimeMillis() - activity.getRecordStartTime();
        }
        final long recordDuration = duration;
        // Upload errors hide loading and show the message; on success the result string finishMsg
        // is passed to presenter.uploadVoiceRecord with the scene, frame, isDelete type and
        // measured duration.
        TencentUploadManager.upload(localUrl, "", fileName, new TencentUploadManager.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFinish(String finishMsg) {
                if (presenter != null) {
                    presenter.uploadVoiceRecord(sceneId, frameId, finishMsg, isDelete, recordDuration);
                }
            }
        }, true);
    }

    @Override
    public void showUploadVoiceResult(UploadVoiceBackData model, long speakTime) {
        ExperienceFrameRecordingBean recordingBean = model.getData();
        // Caps the first type-3 frame's recordings: one in card mode, three otherwise. When the
        // list already holds the cap its last entry is dropped before the new one goes to the
        // front, e.g. cap 3 with [a, b, c] gives [new, a, b].
        int count = 1;
        if (cardId != -1) {
            count = 1;
        } else {
            count = 3;
        }
        if (getFirstType3Bean() != null) {
            // A missing recording list is created first so the size check and insert below have a
            // list to work on.
            if (getExperienceRecordings() == null) {
                getFirstType3Bean().setExperienceFrameRecording(new ArrayList<>());
            }
            if (getFirstType3Bean().getExperienceFrameRecording().size() >= count) {
                getFirstType3Bean().getExperienceFrameRecording().remove(getFirstType3Bean().getExperienceFrameRecording().size() - 1);
            }
            // The duration passed with the result is stored on the new recording before it is
            // shown.
            recordingBean.setAudioDuration(speakTime);
            getFirstType3Bean().getExperienceFrameRecording().add(0, recordingBean);
        }
        // Only row 0, the placeholder row, is refreshed after the frame's recordings change.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showBaseDataPage(BaseData data, int id, int position) {
        showToast(getString(R.string.community_toast_delete_success));
        // The id check makes sure the entry still at this position is the one the server deleted
        // before it is removed.
        if (getExperienceRecordings() != null && position >= 0 && position < getExperienceRecordings().size()) {
            if (id == getExperienceRecordings().get(position).getId()) {
                //删除成功
                getExperienceRecordings().remove(position);
                adapter.notifyItemChanged(0);
                if (cardId != -1) {
                    // Tells the card-mode host, with the same code sent after recording, that a
                    // recording was removed (obj false).
                    Message message = Message.obtain(activity.handler, 300942);
                    message.obj = false;
                    message.sendToTarget();
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        LogUtil.d(TAG, "handleMes:" + message.what);
        switch (message.what) {
            // Stops the recorder without uploading or releasing it; the next startRecording resets
            // and reuses it. A stop() failure, such as stopping with no captured audio, is logged
            // and ignored.
            case 281454://停止录音
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    PlayAudioListener.getInstance().setRecord(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取标签的数据
     */
    public final void loadTagRecords(String name, int frameId, int type) {
        if (presenter != null) {
            // Type 1 loads frame guidance and any other type loads idioms; both replies end in
            // showRelatedMaterials with the given name as title.
            if (type == 1) {
                presenter.loadFrameGuidance(name, frameId, type);
            } else {
                presenter.loadFrameXiyu(name, frameId, type);
            }
        }
    }

    @Override
    public void showFrameGuidenceWithTitle(String title,
                                           FrameGuidenceContentData frameGuidenceContentData) {
        showRelatedMaterials(title, frameGuidenceContentData, null);
    }

    @Override
    public void showFremeXiyuWithTitle(String title, FremeXiyuData xiyuData) {
        showRelatedMaterials(title, null, xiyuData);
    }

    @Override
    public void showLikeClick(LikeClickData data, int position) {
        // The position is the adapter row from the like click; like state and count come from the
        // reply and only that row is redrawn.
        adapter.getData().get(position).setIsLike(data.getData().isStatus());
        adapter.getData().get(position).setLikeNum(data.getData().getLikeNum());
        adapter.notifyItemChanged(position);
    }

    /**
     * 弹出相关素材
     */
    public final void showRelatedMaterials(String title, FrameGuidenceContentData
            frameGuidenceContentData, FremeXiyuData fremeXiyuData) {
        // An open dialog is dismissed and cleared first, so the block below always builds a new
        // dialog with the new content.
        if (dialog != null) {
            dismissDialog();
        }
        if (dialog == null) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_related_materials, null);
            dialog = new DialogCurrency.Builder(activity)
                    .withCustomView(dialogView)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withHeightRatio(0.6f)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true).build();
            TextView tvOk = dialogView.findViewById(R.id.bt_ok);
            RecyclerView mRvRelatedMaterials = dialogView.findViewById(R.id.mRvRelatedMaterials);
            tvOk.setText(getString(R.string.related_materials_dialog_title, title));
            mRvRelatedMaterials.setLayoutManager(new LinearLayoutManager(getContext()));
            FrameGuideContentAdapter mAdapter = new FrameGuideContentAdapter(new ArrayList<>());
            // The adapter rows are placeholders counted by content: two for guidance, one per
            // idiom, e.g. 4 idioms give 4 rows; with neither data set the list stays empty.
            List empty = new ArrayList<>();
            if (frameGuidenceContentData != null) {
                mAdapter.setSentences(frameGuidenceContentData.getData().getFrameSentences());
                mAdapter.setVocabularies(frameGuidenceContentData.getData().getFrameVocabularys());
                empty.add(null);
                empty.add(null);
                mAdapter.setXiyuMode(false);
            } else if (fremeXiyuData != null) {
                mAdapter.setIdioms(fremeXiyuData.getData().getFrameIdioms());
                for (int i = 0; i < fremeXiyuData.getData().getFrameIdioms().size(); i++) {
                    empty.add(null);
                }
                mAdapter.setXiyuMode(true);
            }
            mAdapter.replaceData(empty);
            mRvRelatedMaterials.setAdapter(mAdapter);
        }
        dialog.show();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // A position inside type1 opens that frame's guidance as type 1; any other position falls
        // back to idioms for the first type2 entry under the fixed name "习语". The click returns
        // false in every case.
        if (scenePracticeData != null) {
            if (position >= 0 && scenePracticeData.getType1() != null && position
                    < scenePracticeData.getType1().size()) {
                loadTagRecords(scenePracticeData.getType1().get(position).getName(),
                        scenePracticeData.getType1().get(position).getId(),
                        1);
            } else if (scenePracticeData.getType2() != null && scenePracticeData
                    .getType2().size() > 0) {
                loadTagRecords("习语",
                        scenePracticeData.getType2().get(0).getId(), 2);
            }
        }
        return false;
    }

    /**
     * Holds the first type-3 frame's id, or is empty when there is none.
     */
    public ArrayList<Integer> getRecordIds() {
        ArrayList<Integer> list = new ArrayList<>();
        if (getFirstType3Bean() != null) {
            list.add(getFirstType3Bean().getId());
        }
        return list;
    }

    /**
     * Returns null until practice data with at least one type-3 entry is present, so callers check
     * it before use.
     */
    public final ScenePracticeListData.DataBean.Type1Bean getFirstType3Bean() {
        if (scenePracticeData != null && scenePracticeData.getType3() != null && scenePracticeData.getType3().size() > 0) {
            return scenePracticeData.getType3().get(0);
        }
        return null;
    }

    /**
     * Same guard as getFirstType3Bean; showBaseDataPage removes entries through the returned list,
     * and playback, share and delete index into it.
     */
    public final List<ExperienceFrameRecordingBean> getExperienceRecordings() {
        if (scenePracticeData != null && scenePracticeData.getType3() != null && scenePracticeData.getType3().size() > 0) {
            return scenePracticeData.getType3().get(0).getExperienceFrameRecording();
        }
        return null;
    }

    /**
     * Clears the field even when the dialog is not showing, so the next showRelatedMaterials
     * builds a new one.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Empties the list before requesting practice frames, so old rows are gone while the new data
     * loads.
     */
    public final Unit clearAndReload() {
        adapter.replaceData(new ArrayList<>());
        loadFrameDetail();
        return null;
    }

    public final Unit reloadPage() {
        loadRecordList();
        return null;
    }

    /**
     * Uses the helper's current page index and size; it runs for load-more, after practice data
     * arrives and after showSceneMessage.
     */
    public void loadRecordList() {
        if (presenter != null) {
            presenter.loadUserRecord(sceneId, loadMoreHelper.getPageSize(),
                    loadMoreHelper.getPageIndex());
        }
    }

    @Override
    public void showSceneMessage(String message) {
        // Shows the message and reloads the record list for the helper's current page.
        showToast(message);
        loadRecordList();
    }

    @Override
    public void showScenePracticeList(ScenePracticeListData data) {
        if (data != null && data.getData() != null) {
            // Stores the frames that type-3 lookups and tag clicks read, then loads the records.
            scenePracticeData = data.getData();
            adapter.updatePracticeData(scenePracticeData);
            loadRecordList();
        }
    }
}
