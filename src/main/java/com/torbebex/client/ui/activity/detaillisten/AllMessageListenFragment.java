/*
 * Shows every sentence of a listening passage as a list row and lets the user play a sentence
 * through the host activity, record it for engine scoring, replay the recording, collect the
 * sentence, and look up or flag a word. onHandleMessage is the hub. Row clicks, network callbacks,
 * event subscribers and the host post integer codes to it, and it moves the selected row, rebinds
 * that row's views into fields through bindItemViews, and shows scores. A fetched score is parked
 * in pendingRecordData and later copied into the adapter item. A new recording runs from
 * startRecord through startEvaluation to an upload, while scores for display arrive as message
 * 11942 or 119421. The static PlayAudioListener flags isRecording and isPlaying gate most actions,
 * and a row's views must be bound before its scores can be drawn.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.lanvatia.core.CoreType;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.netbody.FlagWordBody;
import com.torbebex.client.entity.oral.RSDetailList2;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.scores.DetailListenScore;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.eventbus.CancelWordFlagEvent;
import com.torbebex.client.eventbus.GetGenDuDataEvent;
import com.torbebex.client.eventbus.SentCollectEvent;
import com.torbebex.client.ui.activity.detaillisten.adapter.AllMessageListAdapter;
import com.torbebex.client.ui.activity.newspeak.SpeakAnswerDetailActivity;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.word.WordDetailActivity;
import com.torbebex.client.ui.base.BaseDetailListenActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.torbebex.client.utils.RecordUtil;
import com.client.ytkorean.library_base.utils.ScreenUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.UploadRecordUtil;
import com.torbebex.client.widgets.MyClickListener;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMessageListenFragment extends BaseFragment implements ItemClickListener {


    /**
     * Views of the currently bound row, not of the fragment layout. bindItemViews reassigns all of
     * them each time a row is bound, and they stay null until the first successful bind. Some
     * handlers check overallScoreText, recordButton or playMsgImage for null before touching them.
     */
    private TextView testScoreText, originalText, myRecordText, overallScoreText, fluencyScoreText, pronunciationScoreText, changeRecordText;
    private ImageView recordPlayImage, playMsgImage;
    /**
     * Player for the user's own recording. It is created in initViews, recreated on demand by the
     * replay click, and stopped and released on message 121427.
     */
    private MediaPlayer recordMediaPlayer;
    /**
     * Host activity, taken from getActivity in initViews. Its handler receives the playback and
     * scroll messages, its index decides whether scores are parsed and whether positions are
     * tracked, and isMediaPlaying drives the text play icon.
     */
    private BaseDetailListenActivity listenActivity;
    private ProgressBar overallBar, fluencyBar, pronunciationBar;
    /**
     * Row positions the user recorded at. The list is created only when the host's index is not 0
     * and stays null otherwise, so every add sits behind the same index check. Entries may repeat
     * until getRecordedPositions deduplicates them.
     */
    private List<Integer> recordedPositions;
    /**
     * The "type" argument: 1 from the three-argument newInstance and 2 from the overload. A value
     * of 2 makes message 1752 call setPlayStates instead of setPlayVisible, and the value is
     * passed along with each upload.
     */
    private int listType;

    /**
     * -1 means no row has been selected yet. Messages 957 and 958 keep the previous value in
     * lastSelectedPosition so that row's highlight can be cleared and redrawn.
     */
    private int selectedPosition = -1;
    private int selectedSubPosition = -1;
    private int lastSelectedPosition = -1;
    private String logTag = "AllMessageListenFragment";
    /**
     * Score fetched from the server that has not yet been copied into an adapter item. Messages
     * 957 and 121155 copy it into the item at selectedPosition and then set it to null, so each
     * fetch is applied at most once.
     */
    private DetailListenRecordData pendingRecordData;
    @BindView(R.id.allmessage_rv)
    RecyclerView allmessageRv;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    /**
     * Passage data read from the "jsonString" argument in initViews. Its original list holds the
     * per-sentence flags (selection, collection, score, word flags) that this class reads and
     * writes before redrawing rows.
     */
    public SectionQuestionDataNew sectionData;
    private AllMessageListAdapter adapter;
    private FabButton recordButton;
    private RecordFile recordFile;
    private RecordUtil recordUtil;
    /**
     * The last result parsed from the scoring engine in onAfterLaunch. It is overwritten on every
     * completed or failed evaluation.
     */
    private DetailListenScore scoreData;
    private MyCountDownTimer countDownTimer;
    /**
     * The "word:" head split off a sentence whose text before the first colon contains no space.
     * The default click and showWordScores both set it, and showWordScores prepends it in gray. It
     * is not cleared between sentences.
     */
    private String phoneticPrefix;

    TextView collectWordText;
    ImageView collectWordImage;
    private AnimationDrawable animationDrawable;
    private ImageView playingImage;
    private MediaPlayer wordMediaPlayer;

    /**
     * Recording length in seconds. The countdown duration and the progress ring both use it. The
     * record click resets it to 40 each time, which equals the 40000 ms timeout passed to the
     * engine.
     */
    private int recordSeconds = 40;
    /**
     * Row that score messages, collection, word flags and sentence events act on. It can differ
     * from selectedPosition while a selection is still waiting for its score request.
     */
    private int currentPosition = 0;
    /**
     * Id of the sentence at currentPosition. It is sent as "fid" or "listenId", and click handlers
     * compare it with the tapped row's id to skip a refetch for the same sentence.
     */
    private int currentId = 0;
    /**
     * Either "RecordMode" or "PlayMode". PlayMode means the current sentence has a score, which
     * enables the replay icon. A click on iv_record_again does nothing in RecordMode.
     */
    private String mode = "RecordMode";
    /**
     * Toggled by messages 1044 and 1045. While false, message 111702 is ignored, and long presses
     * and playSentence only send play info to the host without rebinding or fetching scores.
     */
    private boolean clickEnabled = true;
    private String sentenceText;
    /**
     * Sign of the previous scroll delta. It lets the scroll listener report a direction only when
     * the direction flips.
     */
    private int lastScrollDy = 0;
    /**
     * Row position from message 201520. initViews also reads it, so a value set before the views
     * exist triggers a smooth scroll once the list is built.
     */
    private int pendingScrollPosition = -1;
    /**
     * True when the tapped row has the same id as currentId. In that case the score request is
     * skipped because the shown score still belongs to that sentence.
     */
    private boolean sameSentence = false;

    /**
     * Stores the passage under "jsonString" with type 1. The overload below differs only in
     * storing type 2. "canNum" and "topicType" are written to the arguments but are not read in
     * this class.
     */
    public static AllMessageListenFragment newInstance(int topicType, int canDoCount, SectionQuestionDataNew canDo) {
        Bundle args = new Bundle();
        args.putInt("canNum", canDoCount);
        args.putInt("topicType", topicType);
        args.putInt("type", 1);
        args.putSerializable("jsonString", canDo);
        AllMessageListenFragment fragment = new AllMessageListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as the three-argument factory, but "type" is 2. That value changes how
     * message 1752 shows the play controls and is forwarded with uploads.
     */
    public static AllMessageListenFragment newInstance(int topicType, int canDoCount, SectionQuestionDataNew canDo, int type) {
        AllMessageListenFragment fragment = new AllMessageListenFragment();
        Bundle args = new Bundle();
        args.putInt("canNum", canDoCount);
        args.putInt("topicType", topicType);
        args.putSerializable("jsonString", canDo);
        args.putInt("type", 2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches on msg.what, so list changes coming from network callbacks, subscribers and the
     * host are all applied in this one method. Codes not listed fall to the default branch and are
     * ignored.
     */
    @RequiresApi
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Selects row arg1. It clears the old row's highlight, marks the new row, copies any
            // pending score into it, rebinds the row views, redraws and scrolls smoothly.
            // loadRecordAndSelect sends this code once its score request returns. An arg1 of -1
            // instead moves to row 0 and leaves it unhighlighted.
            case 957:
                if (msg.arg1 != -1) {
                    if (selectedPosition != -1) {
                        lastSelectedPosition = selectedPosition;
                        selectedSubPosition = msg.arg2;
                        sectionData.getData().getOriginalList().get(lastSelectedPosition).setSelectOne(false);
                    }
                    selectedPosition = msg.arg1;
                    selectedSubPosition = msg.arg2;
                    currentPosition = selectedPosition;
                    sectionData.getData().getOriginalList().get(selectedPosition).setSelectOne(true);
                    // The old row is redrawn only when it differs from the new one. On a repeat
                    // selection the single notify further down covers both.
                    if (lastSelectedPosition != selectedPosition) {
                        adapter.notifyItemChanged(lastSelectedPosition);
                    }

                    // 检查是否有等待同步的数据
                    if (pendingRecordData != null && pendingRecordData.getData() != null) {
                        // This copy has to happen before bindItemViews and notifyItemChanged, so
                        // the redrawn row already carries the fetched score.
                        adapter.getData().get(selectedPosition).setRecordData(pendingRecordData);
                        pendingRecordData = null; // 清空待同步数据
                    }

                    bindItemViews(selectedPosition);
                    adapter.notifyItemChanged(selectedPosition);
                    if (allmessageRv != null) {
                        allmessageRv.smoothScrollToPosition(selectedPosition);
                    }
                } else {
                    // With arg1 of -1, row 0 becomes current but its selectOne flag is set to
                    // false, so no row is shown as selected.
                    selectedPosition = 0;
                    currentPosition = selectedPosition;
                    sectionData.getData().getOriginalList().get(selectedPosition).setSelectOne(false);
                    adapter.notifyItemChanged(selectedPosition);
                    if (allmessageRv != null) {
                        allmessageRv.smoothScrollToPosition(selectedPosition);
                    }
                }
                break;
            // Same selection as 957, but without copying the pending score, rebinding views or
            // smooth scrolling. The -1 branch jumps to row 0 instantly with scrollToPosition.
            case 958:
                if (msg.arg1 != -1) {
                    if (selectedPosition != -1) {
                        lastSelectedPosition = selectedPosition;
                        selectedSubPosition = msg.arg2;
                        sectionData.getData().getOriginalList().get(lastSelectedPosition).setSelectOne(false);
                    }
                    selectedPosition = msg.arg1;
                    selectedSubPosition = msg.arg2;
                    currentPosition = selectedPosition;
                    sectionData.getData().getOriginalList().get(selectedPosition).setSelectOne(true);
                    if (lastSelectedPosition != selectedPosition) {
                        adapter.notifyItemChanged(lastSelectedPosition);
                    }
                    adapter.notifyItemChanged(selectedPosition);
                } else {
                    selectedPosition = 0;
                    currentPosition = selectedPosition;
                    sectionData.getData().getOriginalList().get(selectedPosition).setSelectOne(false);
                    adapter.notifyItemChanged(selectedPosition);
                    allmessageRv.scrollToPosition(selectedPosition);
                }
                break;
            // Request to move to row arg1. It is ignored while clicks are disabled. An active
            // recording is stopped first. currentPosition and currentId are set now, and the
            // visible selection waits until loadRecordAndSelect's request returns and sends 957.
            case 111702:
                if (clickEnabled && msg.arg1 != -1) {
                    if (PlayAudioListener.isRecording) {
                        stopRecording();
                    }
                    currentPosition = msg.arg1;
                    currentId = sectionData.getData().getOriginalList().get(msg.arg1).getId();

                    // 先查询评分数据再选中该句
                    loadRecordAndSelect(msg.arg1, msg.arg2);
                }
                break;


            // Applies the score in msg.obj to the bound row views, the adapter item and
            // sectionData, then broadcasts it as a "single" GetGenDuDataEvent. Nothing happens
            // when no row was ever bound (overallScoreText is null). For example, an overall of 85
            // sets testScoreText to "85" and the overall bar's progress to 85. It ends in PlayMode
            // so the recording can be replayed.
            case 11942:
                if (msg.obj != null) {
                    DetailListenRecordData recordData = (DetailListenRecordData) msg.obj;
                    if (recordData.getData() != null && overallScoreText != null) {
                        overallScoreText.setText(String.valueOf(recordData.getData().getOverall()));
                        fluencyScoreText.setText(String.valueOf(recordData.getData().getFluency()));
                        pronunciationScoreText.setText(String.valueOf(recordData.getData().getPronunciation()));

                        // 同步更新adapter中的数据
                        if (currentPosition >= 0 && currentPosition < adapter.getItemCount()) {
                            adapter.getItem(currentPosition).setOverall(recordData.getData().getOverall());
                            adapter.getItem(currentPosition).setRecordData(recordData);
                        }

                        testScoreText.setText(String.valueOf(recordData.getData().getOverall()));
                        overallBar.setProgress(recordData.getData().getOverall());
                        fluencyBar.setProgress(recordData.getData().getFluency());
                        pronunciationBar.setProgress(recordData.getData().getPronunciation());
                        // Recolors the sentence word by word from the engine's per-word JSON. The
                        // text must still be the bound row's sentence for the engine's offsets to
                        // line up.
                        showWordScores(originalText, recordData.getData().getWords());
                        sectionData.getData().getOriginalList().get(currentPosition).setRecordData(recordData);
                        EventBus.getDefault().post(new GetGenDuDataEvent("single", sectionData.getData().getOriginalList().get(currentPosition).getOriginal(), recordData, currentId));
                        mode = "PlayMode";
                        updateRecordButtons();
                    }
                }
                break;
            // Same display path as 11942, reached from showGenduData for an "all" event. Unlike
            // 11942, it records currentPosition in recordedPositions when the host's index is not
            // 0, and it posts no GetGenDuDataEvent of its own.
            case 119421:
                if (msg.obj != null) {
                    DetailListenRecordData recordData = (DetailListenRecordData) msg.obj;
                    if (recordData.getData() != null && overallScoreText != null) {
                        overallScoreText.setText(String.valueOf(recordData.getData().getOverall()));
                        fluencyScoreText.setText(String.valueOf(recordData.getData().getFluency()));
                        pronunciationScoreText.setText(String.valueOf(recordData.getData().getPronunciation()));

                        // 同步更新adapter中的数据
                        if (currentPosition >= 0 && currentPosition < adapter.getItemCount()) {
                            adapter.getItem(currentPosition).setOverall(recordData.getData().getOverall());
                            adapter.getItem(currentPosition).setRecordData(recordData);
                        }

                        if (listenActivity != null) {
                            if (listenActivity.index != 0) {
                                recordedPositions.add(currentPosition);
                            }
                        }
                        testScoreText.setText(String.valueOf(recordData.getData().getOverall()));
                        overallBar.setProgress(recordData.getData().getOverall());
                        fluencyBar.setProgress(recordData.getData().getFluency());
                        pronunciationBar.setProgress(recordData.getData().getPronunciation());
                        showWordScores(originalText, recordData.getData().getWords());
                        sectionData.getData().getOriginalList().get(currentPosition).setRecordData(recordData);
                        mode = "PlayMode";
                        updateRecordButtons();
                    }
                }
                break;
            // Re-enables clicks and recording in the adapter, takes the id of the current row,
            // rebinds that row's views and fetches its score. The score then reaches the adapter
            // through 121155.
            case 1044:
                clickEnabled = true;
                adapter.enableRecord(clickEnabled);
                currentId = sectionData.getData().getOriginalList().get(currentPosition).getId();
                bindItemViews(currentPosition);
                fetchRecordData();
                break;
            // Disables clicks. While clickEnabled is false, taps on a row still start playback on
            // the host but skip binding and score requests.
            case 1045:
                clickEnabled = false;
                adapter.disableRecord(clickEnabled);
                break;
            // Codes 1749 to 1752 only toggle adapter display flags. For 1752 the result depends on
            // listType: type 2 calls setPlayStates(true, false), and any other type calls
            // setPlayVisible(true).
            case 1749:
                adapter.setBackVisible(true);
                break;

            case 1750:
                adapter.setBackVisible(false);
                break;

            case 1751:
                adapter.setPlayVisible(false);
                break;

            case 1752:
                if (listType == 2) {
                    adapter.setPlayStates(true, false);
                } else {
                    adapter.setPlayVisible(true);
                }
                break;
            case 1753:
                playSentence(currentPosition);
                break;
            // Brings the text play icon in line with the host's player: the stop icon while
            // isMediaPlaying is true, the play icon otherwise. Click handlers post this code after
            // changing the selection.
            case 1916:
                if (listenActivity != null) {
                    if (listenActivity.isMediaPlaying()) {
                        if (playMsgImage != null) {
                            playMsgImage.setImageResource(R.drawable.icon_textstop);
                        }
                    } else {
                        if (playMsgImage != null) {
                            playMsgImage.setImageResource(R.drawable.icon_textplay);
                        }
                    }
                }
                break;
            // Scrolls the outer NestedScrollView so that child pendingScrollPosition sits about
            // mid-screen. The target is the child's top minus half the screen height: a child at y
            // 1500 on a 2000 px screen gives scrollTo(0, 500). The value stays in
            // pendingScrollPosition even when the child does not exist yet.
            case 201520:
                pendingScrollPosition = (int) msg.obj;
                if (allmessageRv != null && allmessageRv.getChildCount() > pendingScrollPosition) {
                    int y = (int) allmessageRv.getChildAt(pendingScrollPosition).getY() - ScreenUtil.getScreenHeight(getContext()) / 2;
                    nestScroll.scrollTo(0, y);
                }
                break;
            // Resizes body text throughout the list. A size of 0 or less is ignored.
            case 561527:
                int textSize = (int) msg.obj;
                if (allmessageRv != null && textSize > 0) {
                    setTextSizeRecursive(allmessageRv, textSize);
                }
                break;
            // Stops and releases the recording player and the recorder, then finishes the host
            // activity, so no further messages should touch them.
            case 121427:
                if (recordMediaPlayer != null) {
                    recordMediaPlayer.stop();
                    recordMediaPlayer.release();
                    recordMediaPlayer = null;
                }
                recordUtil.release();
                getActivity().finish();
                break;
            // Posted by fetchRecordData after a score arrives. It copies pendingRecordData into
            // the item at selectedPosition, then redraws currentPosition. After a 957 selection
            // the two positions are equal. Both steps check bounds against the adapter's data.
            case 121155:
                // 处理待同步的数据
                if (adapter != null && adapter.getData() != null &&
                        selectedPosition >= 0 && selectedPosition < adapter.getData().size()) {
                    if (pendingRecordData != null && pendingRecordData.getData() != null) {
                        adapter.getData().get(selectedPosition).setRecordData(pendingRecordData);
                        pendingRecordData = null;
                    }
                }

                // 刷新当前位置的item显示
                if (currentPosition >= 0 && currentPosition < adapter.getData().size()) {
                    adapter.notifyItemChanged(currentPosition);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Layout that holds the NestedScrollView (nest_scroll) and the RecyclerView (allmessage_rv)
     * that ButterKnife binds into the annotated fields.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_allmessage;
    }

    /**
     * Builds the list from the arguments and wires its listeners. Handlers rely on the adapter,
     * sectionData and listenActivity that are set here, so they only work after this method has
     * run.
     */
    @Override
    public void initViews(View view) {

        // A stored value of 1 (also the default) shows the sign in the adapter. The tv_cancel_sign
        // click writes 0, which hides it from then on.
        int isShowSign = (int) SharedPreferenceUtil.getData("isShowSign", 1);
        recordMediaPlayer = new MediaPlayer();
        recordMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Resets the shared playing flag and the bound row's label and icon when a replay
            // ends. It writes to whatever row was bound last, which is the row whose recording was
            // playing unless a rebind happened in between.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.pause();
                PlayAudioListener.isPlaying = false;
                myRecordText.setText("我的录音");
                recordPlayImage.setImageResource(R.drawable.play_small190509);
            }
        });
        // Shared recorder and scoring-engine wrapper. stopRecording and the engine callbacks use
        // it, and message 121427 releases it.
        recordUtil = RecordUtil.getInstance(getActivity());
        allmessageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllMessageListAdapter(this, this);
        allmessageRv.setAdapter(adapter);
        if (isShowSign == 1) {
            adapter.setShowSign(true);
        } else {
            adapter.setShowSign(false);
        }
        allmessageRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Reports scroll direction to the host as message 561011 with obj 0 for down and 1 for
            // up, but only when the direction flips. For example, deltas 5, 8, -3 send 0 and then
            // 1. A delta of 0 resets lastScrollDy, so the next move in either direction reports
            // again.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listenActivity != null && listenActivity.handler != null) {
                    if (dy > 0) { //向下滑动
                        if (lastScrollDy <= 0) {
                            Message message = Message.obtain(listenActivity.handler, 561011, 0);
                            message.sendToTarget();
                        }
                    } else if (dy < 0) {
                        if (lastScrollDy >= 0) {
                            Message message = Message.obtain(listenActivity.handler, 561011, 1);
                            message.sendToTarget();
                        }
                    }
                    lastScrollDy = dy;
                }
            }
        });
        ((SimpleItemAnimator) allmessageRv.getItemAnimator()).setSupportsChangeAnimations(false);
        sectionData = (SectionQuestionDataNew) getArguments().getSerializable("jsonString");
        listType = getArguments().getInt("type");

        // The adapter gets the title and sentence list only after it is attached. Message handlers
        // then index into the same positions through sectionData and adapter.getItem.
        adapter.setListenTitle(sectionData.getData().getListenTitle());
        adapter.update(sectionData.getData().getOriginalList());
        // Normally still -1 here. A 201520 message that arrived before initViews leaves a position
        // behind, and the list scrolls to it now.
        if (pendingScrollPosition != -1) {
            if (allmessageRv != null) {
                allmessageRv.smoothScrollToPosition(pendingScrollPosition);
            }
        }

        // Any other host is cast to SpeakAnswerDetailActivity, so the host must be one of these
        // two types. recordedPositions is created only in the first branch and only when index is
        // not 0.
        if (getActivity() instanceof BaseDetailListenActivity) {
            listenActivity = (BaseDetailListenActivity) getActivity();

            if (listenActivity.index != 0) {
                recordedPositions = new ArrayList<>();
            }
        } else {
            listenActivity = (SpeakAnswerDetailActivity) getActivity();
        }


        // Runs once after the first layout pass to dismiss the host's loading indicator, then
        // removes itself so later layouts do not repeat it.
        allmessageRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listenActivity != null)
                    listenActivity.dismissLoading();
                allmessageRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Routes clicks on row children by view id. Any id not listed falls to the default branch,
     * which starts or stops a recording for the tapped row. Most branches refuse to act while
     * PlayAudioListener reports recording or playing, and show a toast asking the user to stop
     * first.
     */
    @Override
    public void onItemClick(View view, final int position) {
        BaseDetailListenActivity activity = listenActivity;
        switch (view.getId()) {
            case R.id.iv_userplay:
                break;
            // On the already selected row this sets showMessage to true and redraws. The long
            // press in bindItemViews sets it back to false. On any other row it makes that row
            // current, binds it, asks the host to play the sentence's time range, and fetches the
            // score only when the sentence id changed.
            case R.id.iv_display_message:
                if (adapter.getItem(position).isSelectOne()) {
                    sectionData.getData().getOriginalList().get(position).setShowMessage(true);
                    adapter.notifyItemChanged(position);
                    handler.sendEmptyMessage(1916);
                } else {
                    currentPosition = position;
                    if (!PlayAudioListener.isRecording && !PlayAudioListener.isPlaying) {
                        // 切换句子前,若题目更变 则请求 获取评分数据
                        if (currentId != sectionData.getData().getOriginalList().get(position).getId()) {
                            currentId = sectionData.getData().getOriginalList().get(position).getId();
                            sameSentence = false;
                        } else {
                            sameSentence = true;
                        }
                        bindItemViews(position);

                        //加入播放
                        String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                                + sectionData.getData().getOriginalList().get(position).getTimeEnd();
                        Message message = Message.obtain(activity.handler, 2022, position, 0, insertPlayInfo);
                        message.sendToTarget();
                        if (!sameSentence) { // 同一题目不请求
                            fetchRecordData();
                        }
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                }
                break;
            // Replays the user's recording for this row. A tap while it is playing stops it.
            // Otherwise the host is sent 101734, and the row's stored recordPath is played when it
            // is present. The click does nothing in RecordMode, and while recording it shows a
            // toast.
            case R.id.iv_record_again:
                // 防止空指针崩溃
                if (sectionData==null || sectionData.getData()==null){
                    return;
                }
                if ("RecordMode".equals(mode)) {
                    break;
                }
                if (!PlayAudioListener.isRecording) {
                    if (recordMediaPlayer == null) {
                        recordMediaPlayer = new MediaPlayer();
                    }

                    if (PlayAudioListener.isPlaying) {
                        stopPlayback();
                    } else {
                        Message message = Message.obtain(activity.handler, 101734);
                        message.sendToTarget();
                        if (sectionData.getData().getOriginalList().get(position) != null
                                && sectionData.getData().getOriginalList().get(position).getRecordData() != null
                                && sectionData.getData().getOriginalList().get(position).getRecordData().getData() != null) {
                            String recordPath = sectionData.getData().getOriginalList().get(position).getRecordData().getData().getRecordPath();
                            if (TextUtils.isEmpty(recordPath)) {
                                return;
                            }
                            playRecordFile(recordPath);
                        }
                    }
                } else {
                    showToast("请先停止录音或者播放录音");
                }
                break;
            // Toggles the host's sentence playback. The host is sent 101734 when its media is
            // playing and 101735 when it is not, and the icon is flipped to match before the
            // message is sent.
            case R.id.iv_record_playmsg:
                if (!PlayAudioListener.isRecording && !PlayAudioListener.isPlaying) {
                    if (activity != null) {
                        if (activity.isMediaPlaying()) {
                            if (playMsgImage != null) {
                                playMsgImage.setImageResource(R.drawable.icon_textplay);
                            }
                            Message message = Message.obtain(activity.handler, 101734);
                            message.sendToTarget();
                        } else {
                            if (playMsgImage != null) {
                                playMsgImage.setImageResource(R.drawable.icon_textstop);
                            }
                            Message message = Message.obtain(activity.handler, 101735);
                            message.sendToTarget();
                        }
                    }
                } else {
                    showToast("请先停止录音或者播放录音");
                }
                break;
            // Stores 0 so the sign stays hidden on later visits as well, because initViews reads
            // the same key.
            case R.id.tv_cancel_sign:
                SharedPreferenceUtil.putData("isShowSign", 0);
                adapter.setShowSign(false);
                break;
            // Tapping the sentence area makes the row current and syncs the play icon through
            // 1916, then binds the row and asks the host to play its time range. The score is
            // fetched only when the tapped sentence's id differs from currentId.
            case R.id.original_all:
                currentPosition = position;
                if (!PlayAudioListener.isRecording && !PlayAudioListener.isPlaying) {
                    if (currentId != sectionData.getData().getOriginalList().get(position).getId()) {
                        currentId = sectionData.getData().getOriginalList().get(position).getId();
                        sameSentence = false;
                    } else {
                        sameSentence = true;
                    }
                    handler.sendEmptyMessage(1916);
                    bindItemViews(position);
                    String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                            + sectionData.getData().getOriginalList().get(position).getTimeEnd();
                    Message message = Message.obtain(activity.handler, 2022, position, 0, insertPlayInfo);
                    message.sendToTarget();
                    if (!sameSentence) { // 同一题目不请求
                        fetchRecordData();
                    }
                } else {
                    showToast("请先停止录音或者播放录音");
                }
                break;
            default:
                // 次数不足时弹框提醒
                if (HttpUrl.totalCount == 1 || HttpUrl.unreadCount > 0) {
                    requestVipInfo(sectionData.getData().getId());
                    if (playMsgImage != null) {
                        playMsgImage.setImageResource(R.drawable.icon_textplay);
                    }
                    if (PlayAudioListener.isPlaying) {
                        stopPlayback();
                    }
                    if (recordButton != null) {
                        recordButton.setMaxProgress(40.0F);
                    }
                    recordSeconds = 40;
                    if (!PlayAudioListener.isRecording) {
                        sentenceText = sectionData.getData().getOriginalList().get(position).getOriginal();
                        // Strips a leading "word:" head before scoring, so only the body is sent
                        // to the engine. For example, "apple: an apple a day" becomes "an apple a
                        // day" with the prefix "apple:". "Mr Smith: hello" is left whole, because
                        // the text before the colon contains a space.
                        if (sentenceText.contains(":")) {
                            try {
                                String[] phoneArr = sentenceText.split(":");
                                if (phoneArr.length > 0) {
                                    if (!phoneArr[0].contains(" ")) { // 纯单词没有空格
                                        phoneticPrefix = sentenceText.substring(0, sentenceText.indexOf(":") + 1);
                                        sentenceText = sentenceText.substring(sentenceText.indexOf(":") + 1, sentenceText.length());
                                        if (sentenceText.indexOf(" ") == 0) {
                                            sentenceText = sentenceText.substring(1, sentenceText.length());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (changeRecordText != null) {
                            changeRecordText.setText("录制中");
                        }
                        // The host is sent 101734 before recording starts. The same code is sent
                        // before a replay and when the word popup opens.
                        Message message = Message.obtain(activity.handler, 101734);
                        message.sendToTarget();
                        // 记录点击录制的位置
                        if (activity != null) {
                            if (activity.index != 0) {
                                recordedPositions.add(position);
                            }
                        }
                        beginRecord();
                    } else {
                        stopRecording();
                    }
                } else {
                    ShowFlowDialogUtils.showEnergyShortDialog(getContext());
                }
        }
    }

    /**
     * Stops any other replay first so that recording and playback do not overlap. The countdown
     * starts once the recording itself begins.
     */
    private void beginRecord() {
        if (PlayAudioListener.currentListener != null) {
            if (PlayAudioListener.isPlaying) {
                PlayAudioListener.currentListener.stopPlayback();
            }
        }
        startRecord();
    }

    /**
     * Sets the playing flag and labels before preparing. The player starts in onPrepared, and the
     * completion listener from initViews restores the idle state. reset is needed because
     * setDataSource only works on a player in the Idle state. If setDataSource throws, the flag
     * and label are rolled back.
     */
    private void playRecordFile(final String fileUrl) {
        PlayAudioListener.isPlaying = true;
        myRecordText.setText("停止");
        playMsgImage.setImageResource(R.drawable.icon_textplay);
        recordMediaPlayer.reset();
        if (fileUrl == null || TextUtils.isEmpty(fileUrl)){
            return;
        }
        try {
            recordMediaPlayer.setDataSource(fileUrl);
            recordMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            recordMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            PlayAudioListener.isPlaying = false;
            myRecordText.setText("我的录音");
            return;
        }
        recordMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                recordMediaPlayer.start();
            }
        });
        recordPlayImage.setImageResource(R.drawable.stop_small190509);
    }

    /**
     * Evaluation starts only after RECORD_AUDIO is granted and only when the engine is ready. A
     * call while already recording stops instead.
     */
    private void startRecord() {
        PermissionHelper.runOnPermissionGranted(getActivity(), new Runnable() {
            @Override
            public void run() {
                // When the engine is not ready, RecordUtil.getInstance is called again and
                // readiness is checked once more. If it is still not ready, the result is a toast
                // asking the user to reopen the page.
                if (!recordUtil.isEngineReady()) {
                    RecordUtil.getInstance(getActivity());
                }
                if (recordUtil.isEngineReady()) {
                    if (!PlayAudioListener.isRecording) {
                        PlayAudioListener.isRecording = true;
                        startCountDown();
                        // The 40000 ms engine timeout equals the default 40 s countdown. The
                        // countdown's onFinish stops the recording at the same moment the engine's
                        // limit would.
                        startEvaluation(CoreType.en_sent_score, sentenceText, 40000L);
                        if (recordButton != null) {
                            recordButton.setIcon(R.drawable.icon_stop, R.drawable.icon_record);
                        }
                    } else {
                        stopRecording();
                    }
                } else {
                    showToast("测评引擎加载错误，请先退出页面，打开重试");
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                showToast("录音权限被拒绝，该功能无法正常使用");
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Counts recordSeconds down in 1 s ticks and sets the button progress to the elapsed whole
     * seconds. With 40 s and 37 999 ms left, integer division gives 37, so progress is 40 - 37 =
     * 3. onFinish stops the recording, like a manual stop.
     */
    private void startCountDown() {
        countDownTimer = null;
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (recordButton != null) {
                        recordButton.setProgress(recordSeconds - millisUntilFinished / 1000);
                    }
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
     * Stops the replay only when the shared flag says it is playing, and always clears the flag.
     * The labels are reset only when a row has been bound.
     */
    private void stopPlayback() {
        if (recordMediaPlayer==null){
            return;
        }
        if (PlayAudioListener.isPlaying) {
            recordMediaPlayer.pause();
            recordMediaPlayer.stop();
        }
        PlayAudioListener.isPlaying = false;
        if (recordPlayImage != null) {
            myRecordText.setText("我的录音");
            recordPlayImage.setImageResource(R.drawable.play_small190509);
        }
    }

    /**
     * Clears the shared flag first, so click handlers immediately treat the fragment as idle. It
     * then cancels the countdown and stops the recorder. Any score comes back later through the
     * listener set in startEvaluation. The button icon and text are reset only when a row is
     * bound.
     */
    private void stopRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        recordUtil.stopRecord();
        if (recordButton != null) {
            recordButton.setIcon(R.drawable.icon_record, R.drawable.icon_stop);
            changeRecordText.setText("录音");
            recordButton.setProgress(0);
        }
    }

    /**
     * Cancelling and nulling the timer keeps a stale onFinish from stopping a later recording.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Rebuilds the row text as colored spans from the engine's per-word JSON array. Null or empty
     * input leaves the text unchanged. beginindex and endindex are inclusive offsets into the text
     * after any "word:" prefix is removed.
     */
    private void showWordScores(TextView text, String score) {
        if (!TextUtils.isEmpty(score)) {
            String lineText = text.getText().toString();

            // Splits off the "word:" head the same way the record click does, so the engine's
            // offsets, which refer to the text without the head, line up with lineText.
            if (lineText.contains(":")) {
                String[] phoneArr = lineText.split(":");
                if (phoneArr.length > 0) {
                    if (!phoneArr[0].contains(" ")) { // 纯单词没有空格
                        phoneticPrefix = lineText.substring(0, lineText.indexOf(":") + 1);
                        lineText = lineText.substring(lineText.indexOf(":") + 1, lineText.length());
                        if (lineText.indexOf(" ") == 0) {
                            lineText = lineText.substring(1, lineText.length());
                        }
                    }
                }
            }
            // The engine sends a bare JSON array. Wrapping it as {"words": ...} lets Gson map it
            // onto RSDetailList2.
            RSDetailList2 scoreWords = GsonUtil.fromJson("{\"words\":" + score + "}", RSDetailList2.class);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(phoneticPrefix)) {
                Spannable str = Spannable.Factory.getInstance().newSpannable(phoneticPrefix);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, phoneticPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str);
            }
            // Spans are built only when the last word's endindex fits within lineText. If it does
            // not fit, the text is left unchanged, though the gray prefix has already been added
            // to the builder.
            if (scoreWords != null && scoreWords.getWords() != null && !scoreWords.getWords().isEmpty()
                    && lineText.length() >= scoreWords.getWords().get(scoreWords.getWords().size() - 1).getEndindex()) {
                if (scoreWords.getWords().get(0) != null) {
                    for (int i = 0; i < scoreWords.getWords().size(); i++) {
                        Spannable str = null;
                        Spannable tail = null;
                        Spannable space = null;
                        RSDetailList2.WordsBean words = scoreWords.getWords().get(i);
                        // endindex is inclusive, hence the + 1. An endindex at or past the end of
                        // the line is clamped to the line's end.
                        if (words.getEndindex() < lineText.length()) {
                            str = Spannable.Factory.getInstance().newSpannable(lineText.substring(words.getBeginindex(), words.getEndindex() + 1));
                        } else {
                            str = Spannable.Factory.getInstance().newSpannable(lineText.substring(words.getBeginindex(), lineText.length()));
                        }
                        // Score bands: above 95 green, above 70 dark gray, 70 or less red. For
                        // example, 96 is green, 95 dark gray and 70 red.
                        if (words.getScore() > 95) {
                            str.setSpan(new ForegroundColorSpan(Color.parseColor("#17b017")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (words.getScore() > 70) {
                            str.setSpan(new ForegroundColorSpan(Color.parseColor("#414a4e")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            str.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (str != null) {
                            builder.append(str);
                        }
                        // After the last word, any remaining text, such as final punctuation, is
                        // appended in gray. Nothing is appended when the last word already ends on
                        // the final character.
                        if (i == scoreWords.getWords().size() - 1) { // 处理小尾巴
                            if (scoreWords.getWords().get(i).getEndindex() < lineText.length() - 1) {
                                tail = Spannable.Factory.getInstance()
                                        .newSpannable(lineText.substring(scoreWords.getWords().get(i).getEndindex() + 1, lineText.length()));
                                tail.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, tail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(tail);
                            }
                        } else {
                            // Words whose offsets touch (end equals next begin - 1) get one space
                            // between them. A one-character word also gets one space. Overlapping
                            // words add nothing. Any other gap copies the original characters
                            // between them. For example, "hi, you" with words [0,1] and [4,6]
                            // copies ", ".
                            if (scoreWords.getWords().get(i).getEndindex() == scoreWords.getWords().get(i + 1).getBeginindex() - 1) {
                                space = Spannable.Factory.getInstance().newSpannable(" ");
                            } else {
                                if (scoreWords.getWords().get(i).getBeginindex() == scoreWords.getWords().get(i).getEndindex()) {
                                    space = Spannable.Factory.getInstance().newSpannable(" ");
                                } else {
                                    if (scoreWords.getWords().get(i).getEndindex() + 1 >= scoreWords.getWords().get(i + 1).getBeginindex()) {
                                        continue;
                                    }
                                    space = Spannable.Factory.getInstance()
                                            .newSpannable(lineText.substring(scoreWords.getWords().get(i).getEndindex() + 1, scoreWords.getWords().get(i + 1).getBeginindex()));
                                }
                            }
                            space.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, space.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(space);
                        }
                    }
                }
                // LinkMovementMethod makes the text react to span clicks and selection inside the
                // row.
                text.setMovementMethod(LinkMovementMethod.getInstance());
                text.setText(builder);
            }
        }
    }

    /**
     * Fetches the score for currentId. The body is parsed only when the host's index is 0;
     * otherwise recordData stays null and the row falls back to RecordMode. A found score is
     * parked in pendingRecordData and applied through 121155. A "single" GetGenDuDataEvent is
     * posted in both cases, with null data when nothing was found. currentPosition is read when
     * the reply arrives, not when the request is sent.
     */
    private void fetchRecordData() {
        String url = HttpUrl.getVoiceUrl;
        GetRequest<String> request = OkGo.<String>get(url).tag(uuid);
        request.params("fid", currentId);
        request.execute(new StringCallback() {
                    @RequiresApi
                    @Override
                    public void onSuccess(Response<String> response) {
                        DetailListenRecordData recordData = null;
                        if (listenActivity.index == 0) {
                            String json = response.body();
                            recordData = GsonUtil.fromJson(json, DetailListenRecordData.class);
                        }

                        if (recordData != null && recordData.getData() != null) {
                            // 有评分数据，进入播放模式
                            pendingRecordData = recordData;
                            mode = "PlayMode";
                            handler.sendEmptyMessage(121155);
                        } else {
                            // 无评分数据，进入录制模式
                            mode = "RecordMode";
                            adapter.notifyItemChanged(currentPosition);
                        }
                        EventBus.getDefault().post(new GetGenDuDataEvent("single", sectionData.getData().getOriginalList().get(currentPosition).getOriginal(), recordData, currentId));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                    }
                }
        );
    }

    /**
     * 重新查询评分数据后选中该句
     */
    private void loadRecordAndSelect(int position, int subPosition) {
        // Same request as fetchRecordData, but it always sends 957 afterwards with position and
        // subPosition. The 957 handler then copies pendingRecordData into the newly selected row.
        // A failed request sends no 957, so the row is never visibly selected.
        String url = HttpUrl.getVoiceUrl;
        GetRequest<String> request = OkGo.<String>get(url).tag(uuid);
        request.params("fid", currentId);
        request.execute(new StringCallback() {
                    @RequiresApi
                    @Override
                    public void onSuccess(Response<String> response) {
                        DetailListenRecordData recordData = null;
                        if (listenActivity.index == 0) {
                            String json = response.body();
                            recordData = GsonUtil.fromJson(json, DetailListenRecordData.class);
                        }

                        // 更新pendingRecordData，但不立即更新到adapter
                        if (recordData != null && recordData.getData() != null) {
                            // 有评分数据
                            pendingRecordData = recordData;
                            mode = "PlayMode";
                        } else {
                            // 无评分数据
                            mode = "RecordMode";
                        }

                        // 通知选中该句
                        Message message = Message.obtain(handler, 957, position, subPosition);
                        message.sendToTarget();

                        EventBus.getDefault().post(new GetGenDuDataEvent("single", sectionData.getData().getOriginalList().get(currentPosition).getOriginal(), recordData, currentId));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                    }
                }
        );
    }

    /**
     * 根据模式自动更新按钮显示
     */
    private void updateRecordButtons() {
        // PlayMode enables the replay icon. Any other mode disables it and resets the record
        // button to its idle icon. Both callers reach this only after checking that a row is
        // bound.
        if ("PlayMode".equals(mode)) {
            recordPlayImage.setImageResource(R.drawable.play_small190509);
            recordPlayImage.setEnabled(true);
        } else {
            recordButton.setIcon(R.drawable.icon_record, R.drawable.icon_stop);
            recordPlayImage.setImageResource(R.drawable.play_small190509);
            recordPlayImage.setEnabled(false);
        }
    }


    /**
     * Normalizes the reference text to plain ASCII punctuation before the engine parameters are
     * built. One leading space is dropped, full-width and non-breaking spaces become spaces, and
     * dashes become "-". For example, “It’s fine，ok” becomes "It's fine,ok".
     */
    private void startEvaluation(CoreType coreType, String text, long timeout) {
        String result = text;
        if (text.startsWith(" ")) {
            result = text.substring(1, text.length());
        }
        result = result.replace("\u3000", " ");
        result = result.replace("\u00a0", " ");
        result = result.replace("\u2018", "'");
        result = result.replace("\u2019", "'");
        result = result.replace("\u201c", "\"");
        result = result.replace("\u201d", "\"");
        result = result.replace("\u2019", "'");
        result = result.replace("`", "'");
        result = result.replace("\u201a", ",");
        result = result.replace("\uff0c", ",");
        result = result.replace("\uff1b", ";");
        result = result.replace("\uff61", ".");
        result = result.replace("\uff1f", "?");
        result = result.replace("\uff01", "!");
        result = result.replace("--", "-");
        result = result.replace("\u2014", "-");
        result = result.replace("\u2013", "-");
        // Engine parameters are built from the cleaned text, and recording starts with the given
        // timeout.
        CoreLaunchParam param = recordUtil.buildParam(coreType, result);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, timeout, param, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long l) {
            }

            @Override
            public void onRealTimeVolume(double v) {
            }

            // Message 300942 goes to the host on every outcome. Statuses 3, 4 and 5 carry a score,
            // which is uploaded with this fragment as callback. Status 1 carries an error text.
            // recordUtil.setRecording(false) runs at the end of both callbacks.
            @Override
            public void onAfterLaunch(int status, JsonResult tmp, RecordFile recordFile) {
                if (listenActivity != null) {
                    if (listenActivity.handler != null) {
                        Message message = Message.obtain(listenActivity.handler, 300942);
                        message.sendToTarget();
                    }
                }
                if (status == 3 || status == 4 || status == 5) {
                    // Every value the upload needs is read from the parsed result, including the
                    // recordId and the audio URL. They are posted through UploadRecordUtil with
                    // this fragment and listType. The upload happens whatever tip the engine
                    // returns.
                    scoreData = GsonUtil.fromJson(tmp.toString(), DetailListenScore.class);
                    if (scoreData != null) {
                        AllMessageListenFragment.this.recordFile = recordFile;

                        String jsonChinese = GsonUtil.toJson(scoreData.getResult().getDetails());
                        String agenre = sectionData.getData().getGenre();
                        int time = scoreData.getResult().getWavetime();
                        String recordFilePath = scoreData.getRecordId();
                        int fluency = scoreData.getResult().getFluency().getOverall();
                        int overall = scoreData.getResult().getOverall();
                        int pron = scoreData.getResult().getPron();
                        int integrity = scoreData.getResult().getIntegrity();
                        int currentQuestionId = currentId;
                        int questionBankId = sectionData.getData().getId();
                        String sourceUrl = scoreData.getAudioUrl();
                        UploadRecordUtil.postVoiceTest(agenre, time, recordFilePath, fluency, overall, pron, integrity, currentQuestionId, questionBankId, sourceUrl,
                                jsonChinese, uuid, AllMessageListenFragment.this, listType);

                        // The engine's tipId selects a warning toast: 10001 to 10003 show the
                        // incomplete-recording text, 10000 the no-sound text, 10004 the too-quiet
                        // text and 10005 the too-noisy text. Any other id shows nothing.
                        if (scoreData.getResult().getInfo().getTipId() == 10001
                                || scoreData.getResult().getInfo().getTipId() == 10002
                                || scoreData.getResult().getInfo().getTipId() == 10003) {
                            showToast("本次录音不完整，请重新尝试录制"); // 本次录音不完整
                        } else if (scoreData.getResult().getInfo().getTipId() == 10000) {
                            showToast("未检测到声音，请重新尝试录制"); // 未检测到声音
                        } else if (scoreData.getResult().getInfo().getTipId() == 10004) {
                            showToast("本次录音声音较小，建议离麦克风位置近一点后尝试"); // 本次录音声音较小
                        } else if (scoreData.getResult().getInfo().getTipId() == 10005) {
                            showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试"); // 本次录音声音嘈杂
                        }
                    } else {
                        showToast("评分数据异常，请重试");
                    }
                } else if (status == 1) {
                    scoreData = GsonUtil.fromJson(tmp.toString(), DetailListenScore.class);
                    if (scoreData.getError().equals("unauthorized: record concurrency is full")) {
                        showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    } else {
                        showToast(scoreData.getError() + "录音时出现问题，请重新试一下");
                    }
                }
                recordUtil.setRecording(false);
            }

            // Logs the code, description and reason to analytics. Code 41030 shows the busy toast.
            // The recording is always stopped, so the button and the shared flag reset.
            @Override
            public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
                MobclickAgent.onEvent(getContext(), "review_err", i + errorMsg.getDescription() + errorMsg.getReason());
                if (i == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                }
                stopRecording();
                recordUtil.setRecording(false);
            }
        });
    }


    /**
     * Finds the row's view at position through the layout manager and stores its children in the
     * fields that the score and playback code uses. When the row is not laid out, it returns and
     * the fields keep pointing at the previously bound row. It also installs a touch listener on
     * the sentence text for long press, double click and word selection.
     */
    private void bindItemViews(int position) {
        if (allmessageRv != null) {
            LinearLayout containerView = (LinearLayout) allmessageRv.getLayoutManager().findViewByPosition(position);
            if (containerView == null) { // 防止空指针
                return;
            }
            recordButton = containerView.findViewById(R.id.iv_record);
            overallScoreText = containerView.findViewById(R.id.tv_overall_score);
            fluencyScoreText = containerView.findViewById(R.id.tv_fluency_score);
            pronunciationScoreText = containerView.findViewById(R.id.tv_pronunciation_score);
            overallBar = containerView.findViewById(R.id.bar_overall);
            fluencyBar = containerView.findViewById(R.id.bar_fluency);
            pronunciationBar = containerView.findViewById(R.id.bar_pronunciation);
            originalText = containerView.findViewById(R.id.original_tv1);
            testScoreText = containerView.findViewById(R.id.tv_test_score);
            changeRecordText = containerView.findViewById(R.id.tv_change_record);
            recordPlayImage = containerView.findViewById(R.id.iv_record_again);
            playMsgImage = containerView.findViewById(R.id.iv_record_playmsg);
            myRecordText = containerView.findViewById(R.id.tv_my_record);
            ImageView isShowMessageImage = containerView.findViewById(R.id.iv_display_message);
            originalText.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
                @Override
                public void onLongPress() {
                    // A long press on the selected row sets showMessage to false. On another row
                    // it acts like a tap on original_all and also shows the stop icon. While
                    // clicks are disabled it only asks the host to play the row's time range.
                    if (adapter.getItem(position).isSelectOne()) {
                        sectionData.getData().getOriginalList().get(position).setShowMessage(false);
                        adapter.notifyItemChanged(position);
                        handler.sendEmptyMessage(1916);
                    } else {
                        currentPosition = position;
                        if (clickEnabled) {
                            if (!PlayAudioListener.isRecording && !PlayAudioListener.isPlaying) {
                                if (currentId != sectionData.getData().getOriginalList().get(position).getId()) {
                                    currentId = sectionData.getData().getOriginalList().get(position).getId();
                                    sameSentence = false;
                                } else {
                                    sameSentence = true;
                                }
                                bindItemViews(position);
                                playMsgImage.setImageResource(R.drawable.icon_textstop);
                                String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                                        + sectionData.getData().getOriginalList().get(position).getTimeEnd();
                                Message message = Message.obtain(listenActivity.handler, 2022, position, 0, insertPlayInfo);
                                message.sendToTarget();
                                if (!sameSentence) { // 同一题目不请求
                                    fetchRecordData();
                                }
                            } else {
                                showToast("请先停止录音或者播放录音");
                            }
                        } else {
                            String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                                    + sectionData.getData().getOriginalList().get(position).getTimeEnd();
                            Message message = Message.obtain(listenActivity.handler, 2022, position, 0, insertPlayInfo);
                            message.sendToTarget();
                        }
                    }
                }

                @Override
                public void onDoubleClick() {
                    // A double click toggles the collection of the sentence at currentPosition,
                    // which may differ from the row that was double-clicked.
                    collectSentence();
                }

                @Override
                public void onTextSelected(String selectedword) {
                    // A blank or single-space selection is ignored. Any other text is looked up as
                    // a word.
                    if (!" ".equals(selectedword) && !"".equals(selectedword)) {
                        lookupWordFlag(selectedword);
                    }
                }
            }));
        }
    }

    /**
     * Both getters report PlayAudioListener's shared static flags, so they are true whenever any
     * code has set those flags, not only this fragment.
     */
    public boolean isRecording() {
        if (!PlayAudioListener.isRecording) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isPlaying() {
        if (!PlayAudioListener.isPlaying) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Walks the view tree and resizes only TextViews whose current size is between 14 and 17 sp.
     * Text outside that range keeps its size. Sizes are set in sp. For example, with size 18 a 16
     * sp label becomes 18 sp, which then lies outside the range, so later calls leave it
     * unchanged.
     */
    public void setTextSizeRecursive(ViewGroup viewGroup, int size) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childview = viewGroup.getChildAt(i);
            if ((childview instanceof TextView) || (childview instanceof EditText)) {
                //该控件为TextView
                if (DensityUtil.px2sp(getContext(), (int) ((TextView) childview).getTextSize()) >= 14 &&
                        DensityUtil.px2sp(getContext(), (int) ((TextView) childview).getTextSize()) <= 17
                ) {
                    ((TextView) childview).setTextSize(size);
                }
            } else if (childview instanceof ViewGroup) {
                setTextSizeRecursive(((ViewGroup) childview), size);
            }
        }
    }

    /**
     * 展示单词气泡
     *
     * @param wordPhonetic 单词信息
     */
    private void showWordPopup(WordPhonetic wordPhonetic) {
        // Sends 101734 to the host, then shows a full-screen popup at the bottom, offset by the
        // navigation bar height. Missing audio or phonetics hide the matching play icons, and a
        // missing translation shows placeholder text. Both back buttons send 101735 before
        // dismissing. The details button opens WordDetailActivity, and the collect row toggles the
        // word flag through flagWord.
        Message message = Message.obtain(listenActivity.handler, 101734);
        message.sendToTarget();
        PopupWindow popupWindow = new PopupWindow(getContext());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the screen in both
        // directions.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(contentView);
        //设置各个参数
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0,
                HuaWeiBottomUtils.getNavigationBarHeight(getContext()));

        TextView popBack = contentView.findViewById(R.id.tv_pop29_back);
        LinearLayout collectWordRl = contentView.findViewById(R.id.rl_collect_word);
        TextView back = contentView.findViewById(R.id.tv_back);
        // Kept in fields so flagWord's callback can update the popup's label after the request
        // returns. They keep pointing at the last popup opened.
        collectWordText = contentView.findViewById(R.id.tv_collect_word);
        collectWordImage = contentView.findViewById(R.id.iv_collect_word);
        TextView postdetail = contentView.findViewById(R.id.tv_postdetail);
        TextView popWord = contentView.findViewById(R.id.tv_pop29_word);
        TextView popPhonetic = contentView.findViewById(R.id.tv_pop29_phonetic);
        ImageView playEn = contentView.findViewById(R.id.iv_play_en);
        ImageView playCa = contentView.findViewById(R.id.iv_play_ca);
        TextView popPhoneticCa = contentView.findViewById(R.id.tv_pop29_phonetic_ca);
        TextView translation = contentView.findViewById(R.id.tv_pop29_translate);

        if (wordPhonetic.getData().getAudio() == null) {
            playEn.setVisibility(View.INVISIBLE);
        }

        if (wordPhonetic.getData().getAudioAm() == null) {
            playCa.setVisibility(View.INVISIBLE);
        }

        if (wordPhonetic.getData().getPhonetic() != null) {
            popPhonetic.setText("英    " + wordPhonetic.getData().getPhonetic());
        } else {
            popPhonetic.setVisibility(View.INVISIBLE);
            playEn.setVisibility(View.INVISIBLE);
        }

        if (wordPhonetic.getData().getPhoneticAm() != null) {
            popPhoneticCa.setText("美    " + wordPhonetic.getData().getPhoneticAm());
        } else {
            popPhoneticCa.setVisibility(View.INVISIBLE);
            playCa.setVisibility(View.INVISIBLE);
        }
        if (wordPhonetic.getData().getTranslation() != null && !TextUtils.isEmpty(wordPhonetic.getData().getTranslation())) {
            translation.setText(wordPhonetic.getData().getTranslation());
        } else {
            translation.setText("暂无释义");
        }
        if (wordPhonetic.getData().getIsFlag() == 1) {
            collectWordText.setText("已收藏");
            collectWordImage.setImageResource(R.drawable.mark_success190505);
        }

        collectWordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagWord(wordPhonetic);
            }
        });

        popWord.setText(wordPhonetic.getData().getWord());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain(listenActivity.handler, 101735);
                message.sendToTarget();
                popupWindow.dismiss();
            }
        };
        back.setOnClickListener(onClickListener);
        popBack.setOnClickListener(onClickListener);

        postdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("word", wordPhonetic.getData().getWord());
                navigateWithExtras(WordDetailActivity.class, bundle);
                popupWindow.dismiss();
            }
        });

        playEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWordAudio((ImageView) v, 0, wordPhonetic);
                startPlayAnim((ImageView) v);
            }
        });

        playCa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWordAudio((ImageView) v, 1, wordPhonetic);
                startPlayAnim((ImageView) v);
            }
        });
    }

    /**
     * 请求句子收藏
     */
    private void collectSentence() {
        // The same GET toggles the collection on the server. On "success", the local isCollection
        // flag at currentPosition flips between 1 and 0, the text turns orange when collected and
        // blue when not, and two SentCollectEvents are posted, typed "activity" and "single".
        // sentCollect here reacts only to "all", so neither comes back to this fragment.
        String url = HttpUrl.listenCollectionUrl;
        GetRequest<String> request = OkGo.<String>get(url).tag(uuid);
        request.params("listenId", currentId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "onSuccess: " + response.body());
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (baseData == null) {
                    return;
                }
                if ("success".equals(baseData.getMsg())) {
                    if (sectionData != null && sectionData.getData() != null) {
                        if (sectionData.getData().getOriginalList() != null
                                && sectionData.getData().getOriginalList().size() > 0) {
                            int collectState = 0;
                            if (sectionData.getData().getOriginalList().get(currentPosition).getIsCollection() == 1) {
                                showToast("已取消收藏本句");
                                sectionData.getData().getOriginalList().get(currentPosition).setIsCollection(0);
                                originalText.setTextColor(Color.parseColor("#1966ff"));
                            } else {
                                showToast("成功收藏本句");
                                sectionData.getData().getOriginalList().get(currentPosition).setIsCollection(1);
                                originalText.setTextColor(Color.parseColor("#f27318"));
                                collectState = 1;
                            }
                            EventBus.getDefault().post(new SentCollectEvent("activity", currentPosition, collectState));
                            EventBus.getDefault().post(new SentCollectEvent("single", currentPosition, collectState));
                        }
                    }
                } else {
                    showToast(baseData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }

    /**
     * 查询单词信息并展示单词气泡
     *
     * @param word
     */
    private void lookupWordFlag(String word) {
        // Marks the popup as already flagged when the word is in the current sentence's wordFlags.
        // The match uses String.equals, so it is exact and case-sensitive.
        boolean needChangeFlag = false;
        if (sectionData.getData().getOriginalList().get(currentPosition).getWordFlags() != null
                && sectionData.getData().getOriginalList().get(currentPosition).getWordFlags().size() > 0) {
            for (int i = 0; i < sectionData.getData().getOriginalList().get(currentPosition).getWordFlags().size(); i++) {
                if (word.equals(sectionData.getData().getOriginalList().get(currentPosition).getWordFlags().get(i))) {
                    needChangeFlag = true;
                }
            }
        }
        // The anonymous callback can only capture an effectively final variable, hence the copy.
        boolean finalNeedChangeFlag = needChangeFlag;
        String url = HttpUrl.listenGetByWordUrl;
        GetRequest<String> request = OkGo.<String>get(url).tag(uuid);
        request.params("word", word);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag, response.body(), "");
                WordPhonetic wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                if (wordPhonetic == null) {
                    return;
                }
                if ("success".equals(wordPhonetic.getMsg())) {
                    if (finalNeedChangeFlag) {
                        wordPhonetic.getData().setIsFlag(1);
                    } else {
                        wordPhonetic.getData().setIsFlag(0);
                    }
                    showWordPopup(wordPhonetic);
                } else {
                    showToast(wordPhonetic.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }

    /**
     * Runs for message 1753. With clicks enabled, it binds the row, asks the host to play the
     * row's time range and always fetches the score, without the sameSentence check. With clicks
     * disabled, it only sends the time range.
     */
    private void playSentence(int position) {
        BaseDetailListenActivity activity = listenActivity;
        if (clickEnabled) {
            bindItemViews(position);
            String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                    + sectionData.getData().getOriginalList().get(position).getTimeEnd();
            Message message = Message.obtain(activity.handler, 2022, position, 0, insertPlayInfo);
            message.sendToTarget();
            fetchRecordData();
        } else {
            String insertPlayInfo = sectionData.getData().getOriginalList().get(position).getTimeBeg() + "|"
                    + sectionData.getData().getOriginalList().get(position).getTimeEnd();
            Message message = Message.obtain(activity.handler, 2022, position, 0, insertPlayInfo);
            message.sendToTarget();
        }
    }

    /**
     * Sorts the list, removes duplicates through a HashSet, then replaces each position whose item
     * has a score with that score's id. Positions without a score stay as positions. Returns null
     * when nothing was recorded. The list is changed in place, so a later call works on the
     * replaced values. For example, [3, 1, 3] becomes {1, 3}, then 1 becomes 77 when item 1's
     * score id is 77.
     */
    public List<Integer> getRecordedPositions() {
        if (recordedPositions != null && recordedPositions.size() > 0) {
            Collections.sort(recordedPositions);
            HashSet<Integer> hashSet = new HashSet<>(recordedPositions);
            recordedPositions.clear();
            for (Integer integer : hashSet) {
                recordedPositions.add(integer);
            }
            for (int i = 0; i < recordedPositions.size(); i++) {
                if (recordedPositions.get(i) >= 0) {
                    if (adapter.getData().size() > recordedPositions.get(i)) {
                        if (adapter.getItem(recordedPositions.get(i)).getRecordData() != null
                                && adapter.getItem(recordedPositions.get(i)).getRecordData().getData() != null) {
                            recordedPositions.set(i, adapter.getItem(recordedPositions.get(i))
                                    .getRecordData().getData().getId());
                        }
                    }
                }
            }
            return recordedPositions;
        }
        return null;
    }

    /**
     * 添加/取消 单词收藏
     *
     * @param wordPhonetic
     */
    private void flagWord(WordPhonetic wordPhonetic) {
        // Posts the current sentence id and the word. On "success", the local isFlag flips, the
        // popup label and icon update when a popup was shown, and a CancelWordFlagEvent carries
        // the new state (true when the word is now flagged). dealWordFlag then updates the
        // sentence's wordFlags list.
        FlagWordBody flagWordBody = new FlagWordBody(sectionData.getData().getOriginalList().get(currentPosition).getId(), wordPhonetic.getData().getWord());
        PostRequest<String> postRequest = OkGo.<String>post(HttpUrl.flagWordUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(flagWordBody));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (baseData != null) {
                    if ("success".equals(baseData.getMsg())) {
                        if (wordPhonetic.getData().getIsFlag() == 1) {
                            showToast("已为您取消标记");
                            wordPhonetic.getData().setIsFlag(0);
                            if (collectWordText != null) {
                                collectWordText.setText("加入收藏夹");
                                collectWordImage.setImageResource(R.drawable.mark_word190505);
                            }
                            postEvent(new CancelWordFlagEvent(wordPhonetic.getData().getWord(), false));
                        } else {
                            showToast("标记完成,可在收藏夹中查看");
                            wordPhonetic.getData().setIsFlag(1);
                            if (collectWordText != null) {
                                collectWordText.setText("已收藏");
                                collectWordImage.setImageResource(R.drawable.mark_success190505);
                            }
                            postEvent(new CancelWordFlagEvent(wordPhonetic.getData().getWord(), true));
                        }
                    } else {
                        showToast(baseData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getContext(), "net_error");
            }
        });
    }

    /**
     * 播放单词音频文件
     *
     * @param imageView
     * @param type
     * @param wordPhonetic
     */
    private void playWordAudio(ImageView imageView, int type, WordPhonetic wordPhonetic) {
        // The player is reused and reset on each tap, and starts once prepared. Type 0
        // plays getAudio(), shown beside 英; any other type plays getAudioAm(), shown beside 美. The
        // completion listener restores the icon.
        if (wordMediaPlayer == null) {
            wordMediaPlayer = new MediaPlayer();
        }
        // Returns only when both URLs are empty. showWordPopup already hides each icon whose URL
        // is null.
        if (TextUtils.isEmpty(wordPhonetic.getData().getAudio()) && TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            return;
        }
        try {
            wordMediaPlayer.reset();
            if (type == 0) {
                wordMediaPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } else {
                wordMediaPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            }
            wordMediaPlayer.setOnPreparedListener(mp -> mp.start());
            wordMediaPlayer.prepareAsync();
            wordMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnim(imageView);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // The icon is restored through post, which runs the change on the view's UI thread.
            imageView.post(() -> stopPlayAnim(imageView));
        }
    }

    /**
     * The drawable must be an AnimationDrawable. The field keeps only the last one started, which
     * stopPlayAnim stops; the icon played before is stopped first.
     */
    private void startPlayAnim(ImageView imageView) {
        stopPlayAnim(playingImage);
        playingImage = imageView;
        imageView.setImageResource(R.drawable.anim_word_play);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Resets the icon to voice1 and stops the last animation that startPlayAnim started, even when
     * imageView is a different view from the one animating.
     */
    private void stopPlayAnim(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.voice1);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Releases only the word player here. recordMediaPlayer and the recorder are released on
     * message 121427.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wordMediaPlayer != null) {
            wordMediaPlayer.release();
            wordMediaPlayer = null;
        }
    }

    /**
     * 展示所有句子分数
     *
     * @param getGenduDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGenduData(GetGenDuDataEvent getGenduDataEvent) {
        // Only "all" events are handled, and only when the sentence text equals the bound row's
        // current text. The data is then forwarded as 119421. "single" events, including those
        // posted by this fragment, are ignored here.
        if (!"all".equals(getGenduDataEvent.type)) {
            return;
        }
        if (originalText != null && getGenduDataEvent.sentence.equals(originalText.getText().toString())) {
            Message message = Message.obtain(handler, 119421, getGenduDataEvent.data);
            message.sendToTarget();
        }
    }

    /**
     * Applies the collection state from an "all" event to the item at currentPosition and redraws
     * that row. The "activity" and "single" events that collectSentence posts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent sentCollectEvent) {
        if (!"all".equals(sentCollectEvent.type)) {
            return;
        }
        adapter.getData().get(currentPosition).setIsCollection(sentCollectEvent.collectState);
        adapter.notifyItemChanged(currentPosition);
    }

    /**
     * Adds or removes the word in the current sentence's wordFlags and redraws that row. It reacts
     * to every CancelWordFlagEvent, including those posted by flagWord in this fragment, and uses
     * currentPosition at the time the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWordFlag(CancelWordFlagEvent cancelWordFlagEvent) {
        if (cancelWordFlagEvent.getFlag()) {
            sectionData.getData().getOriginalList().get(currentPosition).getWordFlags().add(cancelWordFlagEvent.getWord());
            adapter.notifyItemChanged(currentPosition);
        } else {
            sectionData.getData().getOriginalList().get(currentPosition).getWordFlags().remove(cancelWordFlagEvent.getWord());
            adapter.notifyItemChanged(currentPosition);
        }
    }

}
