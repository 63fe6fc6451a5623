/*
 * Runs a spoken and typed English chat with an AI examiner. A user message comes from typed text,
 * from an English translation of typed Chinese, from a help answer or from speech recognition, and
 * the examiner's reply streams back over an SSE connection into the last list item. Other requests
 * go through the presenter, whose results return through the show* View methods; these patch
 * adapter items matched by traceId or by position. Shared fields such as isAnswering, sessionId,
 * inputMode, helpResult and the recognition buffers tie these paths together. A spoken message is
 * therefore saved only after its assessment and its uploaded audio URL have both arrived.
 */
package com.torbebex.client.ui.aitalk.talk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.netBody.AiTalkBody;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SSEManager;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringEncryptor;
import com.client.ytkorean.library_base.utils.TencentUploadManager;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.AndroidBug5497Workaround;
import com.client.ytkorean.library_base.widgets.EnglishInputFilter;
import com.client.ytkorean.library_base.widgets.slidingtab.MySegmentTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiErrorMessage;
import com.torbebex.client.entity.aitalk.AiGenduData;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiGreetMessage;
import com.torbebex.client.entity.aitalk.AiMessage;
import com.torbebex.client.entity.aitalk.AiMessageBaseData;
import com.torbebex.client.entity.aitalk.AiModuleMessage;
import com.torbebex.client.entity.aitalk.AiTalkAudioBean;
import com.torbebex.client.entity.aitalk.AiTalkCorrectBean;
import com.torbebex.client.entity.aitalk.AiTalkGenduResultBean;
import com.torbebex.client.entity.aitalk.AiTalkGrammarBean;
import com.torbebex.client.entity.aitalk.AiTalkHelpData;
import com.torbebex.client.entity.aitalk.AiTalkHistoryListData;
import com.torbebex.client.entity.aitalk.AiTalkSecretBean;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.entity.aitalk.AiTeacherGreetBean;
import com.torbebex.client.entity.aitalk.AiTimeMessage;
import com.torbebex.client.entity.aitalk.AiUserMessage;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;
import com.torbebex.client.entity.netbody.AiHelpBody;
import com.torbebex.client.entity.netbody.AiRequestCorrectBody;
import com.torbebex.client.entity.netbody.AiTalkAudioBody;
import com.torbebex.client.entity.netbody.AiTalkChatBody;
import com.torbebex.client.entity.netbody.AiTalkGenduBody;
import com.torbebex.client.entity.netbody.AiTalkTranslateBody;
import com.torbebex.client.entity.netbody.SaveTalkRecordBody;
import com.torbebex.client.eventbus.ChangeAiTalkDifficultEvent;
import com.torbebex.client.eventbus.ClearExamChatListEvent;
import com.torbebex.client.ui.aitalk.adapter.AiTalkAdapter;
import com.torbebex.client.ui.aitalk.adapter.AiTalkDialogAdapter;
import com.torbebex.client.ui.aitalk.adapter.TalkUserHelpAdapter;
import com.torbebex.client.ui.aitalk.adapter.TeacherDifficultPopAdapter;
import com.torbebex.client.ui.aitalk.setting.TalkSettingActivity;
import com.torbebex.client.utils.AnimUtils;
import com.torbebex.client.utils.talk.MicrophoneStream;
import com.torbebex.client.widgets.DynamicHeightFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentConfig;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGradingSystem;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGranularity;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.roundedshadowlayout.RoundedShadowLayout;

/**
 * Plays three roles: the contract View that the presenter calls back, the SSE listener for stream
 * events, and a global layout listener. updateLastMessage registers the activity as that layout
 * listener on the streaming TextView so that it can keep scrolling while text arrives.
 */
public class AITalkActivity extends BaseActivity<AITalkPresenter> implements AITalkContract.View, SSEManager.SSEListener, ViewTreeObserver.OnGlobalLayoutListener {
    public ImageView icon2;
    public SpeechRecognizer speechRecognizer;
    public RoundedShadowLayout slNewTalk;
    public SpeechConfig speechConfig;
    public ImageView icon3;
    public AiTalkTeacherListData.DataBean teacher;
    public RoundedShadowLayout slInput;
    public TextView talkInputText;
    /**
     * Set from the greeting and from history rows, and sent in every SSE body and in most
     * presenter requests. It stays null until one of those arrives.
     */
    public String sessionId;
    public ImageView changeKeyboardIcon;
    /**
     * Holds the newest stream chunk. updateLastMessage replaces the item's text instead of
     * appending to it, so each chunk is treated as the whole reply so far, and on the "close"
     * event this value is sent for translation, audio and saving.
     */
    public String lastAssistantText;
    public Group chineseTextGroup;
    public Group chineseTranslateGroup;
    public ImageView chineseSignIcon;
    public ImageView difficultIcon;
    /**
     * Set by stopRecording, the cancel path. While true, finishRecord skips the upload and the
     * recognized-event handler throws away the buffered results.
     */
    public boolean recognitionStopped;
    public TextView enTranslateText;
    public Dialog helpAnswerDialog;
    public View translateLine;
    public TalkUserHelpAdapter helpAdapter;
    public TextView chineseTranslateText;
    /**
     * True from the first stream event until an error or the close of the connection. Sending,
     * item actions and help answers are refused while it is set.
     */
    public boolean isAnswering;
    /**
     * The latest follow-read assessment, stored by showGetBackInfo. Later translation, audio and
     * upload-URL callbacks write into its data as well as into the score dialog's item.
     */
    public AiGetBackBean genduResult;
    public Group soundGroup;
    /**
     * The assessment for the last spoken chat message. It waits here until saveScoreAndShow can
     * combine it with the uploaded audio, and showUserRecordSaved clears it after the save.
     */
    public AiGetBackBean helpResult;
    public Group menuGroup;
    public AiTalkDialogAdapter genduScoreAdapter;
    public Group textGroup;
    public LottieAnimationView genduLoading;
    public RoundedShadowLayout textInputLayout;
    public LottieAnimationView recordLoading;
    public RoundedShadowLayout changeDifficultLayout;
    public ImageView dialogRecordIcon;
    public EditText inputEditText;
    public ImageView closeTextInputIcon;
    public AiTalkDialogAdapter genduAdapter;
    public ImageView postTextIcon;
    public Dialog genduDialog;
    public TextView text1;
    public RecyclerView genduRecyclerView;
    public TextView text2;
    /**
     * Spinner inside the list item whose correction is loading. While it is visible, new
     * correction and help requests are refused, so it must be hidden and nulled on every outcome.
     */
    public ProgressBar correctionProgress;
    public TextView text3;
    /**
     * Help spinner in the bottom bar. Like correctionProgress, its visibility works as a busy lock
     * that is shared by correction and help.
     */
    public ProgressBar helpProgress;
    public ImageView icon4;
    public TextView genduCancelText;
    public TextView recordCancelText;
    public Dialog vipCodeDialog;
    /**
     * Content view of the last list item while a reply streams in. The activity listens to its
     * layouts for auto-scroll and removes itself when the connection closes.
     */
    public TextView lastMessageText;
    /**
     * Set by any touch on the list and cleared when a new connection opens. It stops
     * onGlobalLayout from pulling the list back to the bottom while the user scrolls.
     */
    public boolean userTouching;
    public long startTime;
    public ImageView talkCountIcon;
    /**
     * X position of the last long press, taken from the adapter. showItemOptionsPopup centres the
     * popup on it.
     */
    public float touchX;
    public TextView talkCountText;
    public RecyclerView recyclerView;
    public SSEManager sseManager;
    public String userText;
    public AiTalkAdapter adapter;
    public Dialog recordDialog;
    public ConstraintLayout headLayout;
    public LottieAnimationView recordLineAnim;
    public ImageView backIcon;
    public LottieAnimationView genduRecordAnim;
    public RoundedImageView teacherIcon;
    public TextView recordTimeText;
    public TextView teacherNameText;
    public TextView genduTimeText;
    public TextView teacherTypeText;
    /**
     * Seconds shown in the chat record dialog. Only the 567 timer message advances it, and it
     * resets to 0 once the dialog is gone.
     */
    public int recordSeconds;
    public ImageView settingIcon;
    /**
     * Seconds shown in the follow-read recorder. Only the 678 timer message advances it, and it
     * resets to 0 once the recording group is hidden.
     */
    public int genduSeconds;
    public View bottomLine;
    public Dialog genduSheetDialog;
    public View blockInputView;
    public Group recordingGroup;
    public RoundedShadowLayout slHelp;
    public Group userRecordingGroup;
    public ImageView icon1;
    public MicrophoneStream microphoneStream;
    public RoundedShadowLayout slChinese;
    /**
     * True between the start of continuous recognition and a stop through stopRecognition.
     * sendSseMessageOrRecognize sends only when it is already false, so a stop that leaves it true
     * leads to cleanup alone.
     */
    public boolean isRecognizing;
    /**
     * Input mode code. -1 is set when the text box closes, -2 by the keyboard icon and -3 by the
     * Chinese button. updateInputHint and updateInputLayoutHeight switch on it, and the send
     * button reads it.
     */
    public int currentMode = -1;
    /**
     * Extra height added to the input box while a translation is shown. It starts as a raw 45, and
     * showChineseHelpAudio replaces it with the measured pixel height of enTranslateText.
     */
    public int keyboardHeight = 45;
    /**
     * Sent in every SSE body. initData overwrites it with the stored popup index plus one, and
     * changeAiTalkDifficult overwrites it with the event's value.
     */
    public int difficulty = 2;
    /**
     * One parsed JSON result for each recognized phrase of the current recording. The list is
     * serialized to the presenter for scoring, and it is replaced when a new recognition starts.
     */
    public List<AiTalkGenduResultBean> recognizedResults = new ArrayList<>();
    public StringBuilder recognizedText = new StringBuilder();
    /**
     * Whether a message from today is already in the list. When false, onConnectionOpened adds one
     * time stamp and showHistoryList asks for a new greeting.
     */
    public boolean hasTodayFirst = false;
    /**
     * Tags the origin of the pending user message: "TEXT_ATLK_INPUT", "AI_TALK_MODE" or
     * "GEN_DU_MODE". The "open" handler and uploadAudioFile branch on it, and any other value
     * makes them do nothing extra.
     */
    public String inputMode = "";
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Kept so that updateInputHint can remove the previous watcher before adding a new one.
     * Without that, every mode change would stack another watcher.
     */
    private TextWatcher inputTextWatcher;
    private AudioConfig currentAudioConfig;
    /**
     * True while a recording upload runs. showGetBackResult then leaves saving to the upload
     * callbacks, so the record includes the audio URL.
     */
    private boolean audioUploading;

    /**
     * Builds the chat list and routes taps on item buttons (score, sound, translate, follow-read,
     * correction) and long presses. Taps are ignored while the examiner is answering.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AiTalkAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (isAnswering) {
                showToast("正在考官正在回答中,请稍候...");
                return;
            }
            Log.i(TAG, "initRecycleView2 position: " + position);
            AiMessageBaseData message = (AiMessageBaseData) adapter.getItem(position);
            if (message == null) return;
            // getViewByPosition returns null for rows that are not on screen, and the tap then
            // does nothing. The item's own views are looked up from this root.
            View itemView = (ConstraintLayout) adapter.getViewByPosition(recyclerView, position, R.id.item_all);
            if (itemView == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.mRecordScore:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_RECORD_SCORE)
                            .build());

                    // Copies the stored review scores into a fresh DataBean so the score dialog
                    // can show them. The user's recording path becomes the "user audio" that the
                    // dialog plays.
                    Object item = adapter.getItem(position);
                    if (item instanceof AiUserMessage) {
                        AiUserMessage userMessage = (AiUserMessage) item;
                        if (userMessage.getBean() != null) {
                            AiGetBackBean.DataBean bean = new AiGetBackBean.DataBean();
                            bean.setContentScore(userMessage.getBean().getContentScore());
                            bean.setAccuracyScore(userMessage.getBean().getAccuracyScore());
                            bean.setPronunciationScore(userMessage.getBean().getPronunciationScore());
                            bean.setCompletenessScore(userMessage.getBean().getCompletenessScore());
                            bean.setGrammarScore(userMessage.getBean().getGrammarScore());
                            bean.setProsodyScore(userMessage.getBean().getProsodyScore());
                            bean.setFluencyScore(userMessage.getBean().getFluencyScore());
                            bean.setTopicScore(userMessage.getBean().getTopicScore());
                            bean.setWordDataList(userMessage.getBean().getWordDataList());
                            bean.setUserAudio(userMessage.getUserRecordPath());
                            bean.setContentAudio(userMessage.getContentAudio());
                            bean.setContentChinese(userMessage.getContentChinese());
                            showScoreDialog(bean);
                        }
                    }
                    break;
                case R.id.mAiSound:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName("user".equals(message.getRole()) ? Constants.StatisticsEventId.AI_TALK_USER_SOUND : Constants.StatisticsEventId.AI_TALK_AI_SOUND)
                            .build());
                    if (message instanceof AiUserMessage) {
                        AiUserMessage userMessage = (AiUserMessage) message;
                        // Order of playback: the user's own recording when a review exists, then
                        // synthesized audio, then a new audio request with an empty tone. AI
                        // messages use the teacher's tone and are fetched only when no audio is
                        // cached.
                        if (!TextUtils.isEmpty(userMessage.getUserRecordPath()) && userMessage.getBean() != null) {
                            AnimUtils.getInstance().startPlayAnim((ImageView) view, R.drawable.anim_ai_audio_voice_circle_user, userMessage.getUserRecordPath(),
                                    R.drawable.ai_talk_user_cc);
                        } else if (!TextUtils.isEmpty(userMessage.getContentAudio())) {
                            AnimUtils.getInstance().startPlayAnim((ImageView) view, R.drawable.anim_ai_audio_voice_circle_user, userMessage.getContentAudio(),
                                    R.drawable.ai_talk_user_cc);
                        } else if (presenter != null) {
                            AiTalkAudioBody body = new AiTalkAudioBody(message.getRole(), sessionId, message.getContent(), message.getTraceId(), "", "AI_TALK_MODE");
                            presenter.requestAudio((ImageView) view, body);
                        }
                    } else {
                        if (TextUtils.isEmpty(message.getContentAudio())) {
                            if (presenter != null) {
                                AiTalkAudioBody body = new AiTalkAudioBody(message.getRole(), sessionId, message.getContent(), message.getTraceId(), teacher.getTone(), "AI_TALK_MODE");
                                presenter.requestAudio((ImageView) view, body);
                            }
                        } else {
                            AnimUtils.getInstance().startPlayAnim((ImageView) view, R.drawable.anim_ai_audio_voice_circle, message.getContentAudio(),
                                    R.drawable.ai_talk_c2);
                        }
                    }
                    break;
                case R.id.mTranslate:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName("user".equals(message.getRole()) ? Constants.StatisticsEventId.AI_TALK_USER_TRANSLATE : Constants.StatisticsEventId.AI_TALK_AI_TRANSLATE)
                            .build());
                    Object item1 = adapter.getItem(position);
                    // Items of view type 4 only toggle the translation views with whatever Chinese
                    // text they hold; no translation is requested for them.
                    if (item1 != null && adapter.getItem(position).getItemType() == 4) {
                        TextView itemTranslate = itemView.findViewById(R.id.tvTranslate);
                        View itemTranslateLine = itemView.findViewById(R.id.mLineTranslate);
                        if (itemTranslate != null) {
                            if (!TextUtils.isEmpty(message.getContentChinese())) {
                                itemTranslate.setText(message.getContentChinese());
                            }
                            if (itemTranslateLine != null) {
                                itemTranslateLine.setVisibility(itemTranslateLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            }
                            itemTranslate.setVisibility(itemTranslate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            // Records the toggled state on the message so that later code can read
                            // whether its translation is open.
                            if (itemTranslate.getVisibility() == View.VISIBLE) {
                                message.setIsShowTranslate(1);
                            } else {
                                message.setIsShowTranslate(0);
                            }
                            ((ImageView) view).setImageResource(itemTranslate.getVisibility() == View.VISIBLE ? R.drawable.ai_talk_fyaa : R.drawable.ai_talk_fya2);
                        }
                    } else {
                        // With no Chinese text yet, a translation is requested under this
                        // message's traceId. showTranslateResult later finds the item by that id
                        // and shows the text, so a message without a traceId is never matched.
                        if (TextUtils.isEmpty(message.getContentChinese())) {
                            presenter.requestTranslate(new AiTalkTranslateBody(message.getContent(), message.getRole(), sessionId, "cn", "en", message.getTraceId(), "AI_TALK_MODE"), "");
                        } else {
                            View itemTranslateLine = itemView.findViewById(R.id.mLineTranslate);
                            TextView itemTranslate = itemView.findViewById(R.id.tvTranslate);
                            if (itemTranslate != null) {
                                if (!TextUtils.isEmpty(message.getContentChinese())) {
                                    itemTranslate.setText(message.getContentChinese());
                                }
                                itemTranslate.setVisibility(itemTranslate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                if (itemTranslate.getVisibility() == View.VISIBLE) {
                                    message.setIsShowTranslate(1);
                                } else {
                                    message.setIsShowTranslate(0);
                                }
                                if (message instanceof AiUserMessage) {
                                    ((ImageView) view).setImageResource(itemTranslate.getVisibility() == View.VISIBLE ? R.drawable.ai_talk_fybb : R.drawable.ai_talk_fyb);
                                } else {
                                    ((ImageView) view).setImageResource(itemTranslate.getVisibility() == View.VISIBLE ? R.drawable.ai_talk_fyaa : R.drawable.ai_talk_fya2);
                                }
                            }
                            if (itemTranslateLine != null) {
                                itemTranslateLine.setVisibility(itemTranslateLine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                    break;
                case R.id.mGendu:
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName("user".equals(message.getRole()) ? Constants.StatisticsEventId.AI_TALK_USER_GENDU : Constants.StatisticsEventId.AI_TALK_AI_GENDU)
                            .build());

                    showGenduDialog(message);
                    break;
                case R.id.mCorrection:
                    // Correction and help share one busy lock: either spinner being visible blocks
                    // both actions.
                    if (correctionProgress != null && correctionProgress.getVisibility() == View.VISIBLE) {
                        showToast("正在获取数据中，请稍后...");
                        return;
                    }
                    if (helpProgress != null && helpProgress.getVisibility() == View.VISIBLE) {
                        showToast("正在获取数据中，请稍后...");
                        return;
                    }
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_CORRECTION)
                            .build());
                    Object item2 = adapter.getItem(position);
                    if (item2 instanceof AiUserMessage) {
                        AiUserMessage userMessage = (AiUserMessage) item2;
                        // The field is pointed at this row's spinner. showCorrectionMessage,
                        // showCorrectionFailure or the dialog's show listener hides it and nulls
                        // it, which releases the lock.
                        correctionProgress = itemView.findViewById(R.id.mCorrectionLoading);
                        if (correctionProgress != null) {
                            correctionProgress.setVisibility(View.VISIBLE);
                        }
                        AiTalkCorrectBean.DataBean bean = new AiTalkCorrectBean.DataBean();
                        if (userMessage.getBusinessContent() != null) {
                            bean.setBusinessContent(userMessage.getBusinessContent());
                        }
                        if (userMessage.getPolishContent() != null) {
                            bean.setPolishContent(userMessage.getPolishContent());
                        }

                        if (ArrayListUtil.isNotEmpty(userMessage.getErrorCorrectionBeans())) {
                            bean.setErrorCorrectBeans(userMessage.getErrorCorrectionBeans());
                        }

                        // 已有纠错数据时直接展示，否则先请求
                        if (ArrayListUtil.isNotEmpty(bean.getErrorCorrectBeans()) || (userMessage.getBusinessContent() != null && userMessage.getPolishContent() != null)) {
                            // showCorrectionDialog may still request details instead of opening.
                            // It does so when business or polish content is missing, which happens
                            // when only the error list is cached.
                            showCorrectionDialog(bean, userMessage.getTraceId());
                            return;
                        } else if (presenter != null) {
                            // No cached correction: it is requested for this session and traceId,
                            // and the spinner keeps the lock until a correction callback clears
                            // it.
                            presenter.requestCorrection(new AiRequestCorrectBody(sessionId, message.getTraceId()));
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // touchX is read before the popup is built because the popup is centred on it. Returning
        // false leaves the event for other handlers.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            touchX = adapter.getTouchX();
            AiMessageBaseData userMessage = (AiMessageBaseData) adapter.getItem(position);
            showItemOptionsPopup(view, userMessage);
            return false;
        });
        // Returning false lets the list scroll normally. The touch only sets the flag that stops
        // auto-scroll.
        recyclerView.setOnTouchListener((v, event) -> {
            userTouching = true;
            return false;
        });
    }

    /**
     * Wires the header, the mode switches, sending, recording, translation, help and new-talk
     * buttons. These listeners switch the bottom bar between its voice layout and its text layout
     * through the view groups.
     */
    @Override
    public void initListener() {
        super.initListener();
        backIcon.setOnClickListener(v -> finish());

        settingIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (teacher != null) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_TALK_SETTING)
                        .build());
                bundle.putSerializable("teacherData", teacher);
                openActivity(TalkSettingActivity.class, bundle);
            } else {
                showToast("考官数据不能为空！");
            }
        });

        blockInputView.setOnClickListener(v -> {
            // The keyboard is hidden 100 ms later, after the overlay that catches outside taps is
            // gone.
            blockInputView.postDelayed(this::hideKeyboard, 100);
            blockInputView.setVisibility(View.GONE);
        });

        talkCountIcon.setOnClickListener(v -> showVipCodeDialog());

        changeDifficultLayout.setOnClickListener(v -> showChangeDifficultPopup(v));

        // 切换到键盘输入
        changeKeyboardIcon.setOnClickListener(v -> {
            // Keyboard mode. updateInputHint reinstalls the English-only filter with a
            // 3000-character limit, and the keyboard opens 100 ms later so the text group is
            // visible first.
            currentMode = -2;
            updateInputHint();
            soundGroup.setVisibility(View.GONE);
            menuGroup.setVisibility(View.GONE);
            textGroup.setVisibility(View.VISIBLE);
            closeTextInputIcon.setImageResource(R.drawable.ai_talk_shuohua2);
            if (blockInputView != null) {
                blockInputView.setVisibility(View.VISIBLE);
            }
            inputEditText.postDelayed(this::showInputKeyboard, 100);
        });

        inputEditText.setOnClickListener(v -> {
            if (blockInputView != null) {
                blockInputView.setVisibility(View.VISIBLE);
            }
        });

        // Back to voice mode. The text and any Chinese translation views are cleared and hidden,
        // and the edit box loses focus so the keyboard closes.
        closeTextInputIcon.setOnClickListener(v -> {
            currentMode = -1;
            soundGroup.setVisibility(View.VISIBLE);
            menuGroup.setVisibility(View.VISIBLE);
            textGroup.setVisibility(View.GONE);
            chineseTranslateGroup.setVisibility(View.GONE);
            chineseTextGroup.setVisibility(View.GONE);
            inputEditText.setText("");
            inputEditText.setFocusable(false);
            inputEditText.clearFocus();
            if (blockInputView != null) {
                blockInputView.setVisibility(View.GONE);
            }
            SoftKeyboardUtil.hideKeyboard(getActivity());
        });

        postTextIcon.setOnClickListener(v -> {
            if (isAnswering) {
                showToast("正在考官正在回答中,请稍候...");
                return;
            }
            // In translate mode the English translation is sent, not the typed Chinese. Without a
            // translation the tap only shows a toast.
            if (currentMode == -3) {
                if (enTranslateText != null) {
                    String message = enTranslateText.getText().toString();
                    if (!TextUtils.isEmpty(message)) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_CHINESE_SEND)
                                .build());
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_TEXT_SEND)
                                .build());
                        // Text input: the "open" handler skips the speech assessment because
                        // nothing was recorded.
                        inputMode = "TEXT_ATLK_INPUT";
                        sendUserMessage(message.trim());
                        inputEditText.setText("");
                        enTranslateText.setText("");
                        chineseTranslateGroup.setVisibility(View.GONE);
                        // The user bubble is added first and the stream starts 60 ms later, so
                        // when "open" arrives findLastUserMessage returns this bubble and stamps
                        // the traceId on it.
                        handler.postDelayed(() -> sendSseTranslatedText(message), 60);
                        scrollToBottom();
                        // The translation group was just hidden, so the box shrinks back to its
                        // base translate-mode height.
                        updateInputLayoutHeight();
                    } else {
                        showToast("请先翻译");
                    }
                }
            } else {
                if (inputEditText != null) {
                    String message = inputEditText.getText().toString();
                    if (!TextUtils.isEmpty(message)) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_TEXT_SEND)
                                .build());
                        inputMode = "TEXT_ATLK_INPUT";
                        sendUserMessage(message.trim());
                        inputEditText.setText("");
                        // Same order as the translate branch: bubble first, then the stream 60 ms
                        // later. resendUserText trims the text again.
                        handler.postDelayed(() -> resendUserText(message), 60);
                        scrollToBottom();
                    } else {
                        showToast("请输入文字");
                    }
                }
            }
        });

        // On API 33 and above, READ_MEDIA_AUDIO is requested instead of READ_EXTERNAL_STORAGE,
        // together with microphone access (and write access below 33). A denial does nothing.
        slInput.setOnClickListener(v -> {
            String permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_MEDIA_AUDIO;
            } else {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
            // The permission request runs on the activity that MyActivityManager reports as
            // current, cast to BaseActivity. On success startTalkRecording opens the record
            // dialog.
            PermissionHelper.runOnPermissionGranted(
                    (BaseActivity) MyActivityManager.getInstance().getCurrentActivity(),
                    this::startTalkRecording,
                    () -> {
                    },
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? new String[]{Manifest.permission.RECORD_AUDIO, permission}
                            : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, permission}
            );
        });

        chineseTranslateText.setOnClickListener(v -> {
            // The text colour doubles as the enabled state. onTextChanged makes it black only when
            // there is text that differs from the last translated input, and showChineseHelpAudio
            // greys it after a result. So a grey tap does nothing.
            if (chineseTranslateText.getCurrentTextColor() != Color.BLACK) {
                return;
            }
            // Remembers the submitted text in userText so that onTextChanged keeps the button grey
            // until the input differs from it.
            if (inputEditText != null) {
                String text = inputEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_CHINESE_TRANSLATE)
                            .build());
                    soundGroup.setVisibility(View.GONE);
                    menuGroup.setVisibility(View.GONE);
                    textGroup.setVisibility(View.VISIBLE);
                    chineseTextGroup.setVisibility(View.VISIBLE);
                    if (presenter != null) {
                        // The request carries the "CHINESE_HELP_MODE" tag and translates the typed
                        // text toward English ("en" target, "cn" source), unlike the chat
                        // translations, which use the opposite pair.
                        presenter.requestTranslateAudio(new AiTalkTranslateBody(text, "user", sessionId, "en", "cn", "CHINESE_HELP_MODE"));
                    }
                    userText = text;
                } else {
                    showToast("请输入文字");
                }
            }
        });

        // Translate mode (-3). updateInputHint drops the English filter and caps input at 300
        // characters, and updateInputLayoutHeight sets the taller box.
        slChinese.setOnClickListener(v -> {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                    .setClickName(Constants.StatisticsEventId.AI_TALK_CHINESE)
                    .build());
            currentMode = -3;
            soundGroup.setVisibility(View.GONE);
            menuGroup.setVisibility(View.GONE);
            textGroup.setVisibility(View.VISIBLE);
            chineseTextGroup.setVisibility(View.VISIBLE);
            closeTextInputIcon.setImageResource(R.drawable.ai_talk_cha2);
            if (blockInputView != null) {
                blockInputView.setVisibility(View.VISIBLE);
            }
            inputEditText.postDelayed(this::showInputKeyboard, 100);
            updateInputHint();
            updateInputLayoutHeight();
        });

        // Asks for suggested answers to the last message in the list. The spinner stays until
        // showHelpError hides it or the help dialog shows, and no request is made while either
        // lock is held.
        slHelp.setOnClickListener(v -> {
            if (correctionProgress != null && correctionProgress.getVisibility() == View.VISIBLE) {
                showToast("正在获取数据中，请稍后...");
                return;
            }
            if (helpProgress != null && helpProgress.getVisibility() == View.VISIBLE) {
                showToast("正在获取数据中，请稍后...");
                return;
            }
            if (adapter != null) {
                AiMessageBaseData data = adapter.findLastMessage();
                if (presenter != null && data != null) {
                    if (helpProgress != null) {
                        helpProgress.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_HELP)
                            .build());
                    presenter.requestHelp(new AiHelpBody(data.getContent()));
                }
            }
        });

        // Adds a notice item and asks for a new greeting. showTeacherGreeting then replaces
        // sessionId, so later messages belong to the new session.
        slNewTalk.setOnClickListener(v -> {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                    .setClickName(Constants.StatisticsEventId.AI_TALK_NEW_TALK)
                    .build());
            if (adapter != null) {
                AiModuleMessage message = new AiModuleMessage("请输入你想聊的内容");
                adapter.addData(message);
            }
            requestGreet();
        });
    }

    /**
     * Starts a free chat recording. The last examiner or greeting text is the topic for content
     * assessment, or the literal "greeting" when there is none. The empty reference text later
     * routes the result to the chat and not to follow-read scoring.
     */
    public final void startTalkRecording() {
        if (isAnswering) {
            showToast("正在考官正在回答中,请稍候...");
            return;
        }
        AiMessageBaseData lastAiMessage;
        String topic;
        if (adapter != null && (lastAiMessage = adapter.findLastAiOrGreetMessage()) != null && !TextUtils.isEmpty(lastAiMessage.getContent())) {
            topic = lastAiMessage.getContent();
        } else {
            topic = "greeting";
        }
        showRecordDialog(topic, "");
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), Boolean.TRUE, 0);

        teacher = (AiTalkTeacherListData.DataBean) getIntent().getSerializableExtra("teacherData");
        // The popup stores a 0-based index and the SSE body wants index plus one. The default
        // stored index 1 gives difficulty 2, and a stored 2 gives 3.
        difficulty = ((Integer) SharedPreferenceUtil.getInstance().get("AiTalkDifficult" + teacher.getId(), 1)).intValue() + 1;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
        // The header sits below the status bar because immersive mode draws content under it.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headLayout.setLayoutParams(params);
        startTime = System.currentTimeMillis();
        initRecycler();
        if (teacher != null) {
            ImageLoader.getInstance().loadImage(teacherIcon, teacher.getIcon());
            // The teacher name is split on "·" into name and type, so "A·B" shows "A" and "B". A
            // name without the separator fills only the name view.
            String[] split = teacher.getName().split("·");
            if (split.length > 0) {
                teacherNameText.setText(split[0]);
                if (split.length > 1) {
                    teacherTypeText.setText(split[1]);
                }
            }
        }
        // Created before any send, because every send path calls startSSEConnection on it.
        createSseManager();
        updateInputHint();
    }

    /**
     * Applies the hint and input filters for currentMode and reinstalls the single text watcher.
     * Calling setFilters replaces any earlier filters, so the limits of the previous mode do not
     * carry over.
     */
    public final void updateInputHint() {
        switch (currentMode) {
            case -2:
            case -1:
                inputEditText.setHint("说点什么吧...");
                inputEditText.setFilters(new InputFilter[]{
                        new EnglishInputFilter(),
                        new InputFilter.LengthFilter(3000)
                });
                break;
            case -3: // 翻译模式
                inputEditText.setHint("输入翻译内容");
                inputEditText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(300)
                });
                break;
            default:
                break;
        }
        if (inputTextWatcher != null) {
            inputEditText.removeTextChangedListener(inputTextWatcher);
        }
        inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In translate mode the button turns black only when the text is non-empty and
                // differs from the last translated input. The click listener treats black as
                // enabled.
                if (currentMode == -3 && chineseTranslateText != null) {
                    if (s.length() > 0) {
                        if (!TextUtils.isEmpty(userText) && userText.equals(s.toString())) {
                            chineseTranslateText.setTextColor(Color.parseColor("#B5B5B5"));
                            chineseTranslateText.setBackgroundResource(R.drawable.bg_ai_talk_translate_enable);
                        } else {
                            chineseTranslateText.setTextColor(Color.BLACK);
                            chineseTranslateText.setBackgroundResource(R.drawable.bg_ai_talk_translate);
                        }
                    } else {
                        chineseTranslateText.setTextColor(Color.parseColor("#B5B5B5"));
                        chineseTranslateText.setBackgroundResource(R.drawable.bg_ai_talk_translate_enable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The word limit applies only outside translate mode, where the 300-character
                // filter already bounds the input.
                if (currentMode != -3) {
                    limitWordCount(s.toString());
                }
            }
        };
        inputEditText.addTextChangedListener(inputTextWatcher);
        // Text colour shows focus: black while editing, light grey otherwise.
        inputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditText.setTextColor(Color.BLACK);
            } else {
                inputEditText.setTextColor(Color.parseColor("#CCCBCE"));
            }
        });
    }

    /**
     * Counts whitespace-separated words and cuts anything past 200. Example: 205 words become the
     * first 200 joined by single spaces plus a trailing space, with the cursor moved to the end.
     */
    public final void limitWordCount(String text) {
        if (inputEditText == null) {
            return;
        }
        String[] words = text.trim().split("\\s+");
        // An empty string counts as 0 words; otherwise the count is the number of tokens after
        // trimming.
        int wordCount = text.isEmpty() ? 0 : words.length;
        if (wordCount > 200) {  // 最大单词数
            String truncated = String.join(" ", Arrays.copyOfRange(words, 0, 200)).concat(" ");
            // setText fires afterTextChanged again, but the text now holds exactly 200 words, so
            // the cut does not repeat. Original line breaks and runs of spaces are collapsed.
            inputEditText.setText(truncated);
            inputEditText.setSelection(truncated.length());
            showToast(String.format("最多输入%d个单词哦~", 200));
        }
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView = findViewById(R.id.mRecycleView);

        initHeaderViews();
        initInputViews();

        initInputAreaViews();

        initKeyboardViews();
    }

    @NonNull
    @Override
    public AITalkPresenter createPresenter() {
        return new AITalkPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_talk_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

        // 监听键盘显示状态
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Below API 30 the insets pass through unchanged, so onKeyboardVisibilityChanged
                // is never called from here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return insets;
                }
                WindowInsets platformInsets = insets.toWindowInsets();
                // The bottom padding of the content view becomes the system-bar inset, keeping the
                // bottom controls above the navigation bar.
                int navigationBarHeight = platformInsets.getInsets(WindowInsets.Type.systemBars()).bottom;
                boolean imeVisible = platformInsets.isVisible(WindowInsets.Type.ime());
                onKeyboardVisibilityChanged(imeVisible);
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navigationBarHeight);
                return insets;
            }
        });
        initData();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 567:
                if (recordTimeText != null) {
                    recordTimeText.setText(String.format("正在录音:%s", TimeUtil.secondToSecondAndMin(recordSeconds)));
                }
                // The display is updated before the counter, so it shows 0, 1, … 61. The tick that
                // shows 61 stops the recording through the same click path as a user tap. Without
                // a finish view it calls stopRecognition directly.
                if (recordSeconds >= 61) {
                    if (recordLineAnim != null) {
                        recordLineAnim.performClick();
                    } else {
                        stopRecognition();
                    }
                } else {
                    recordSeconds++;
                }
                if (recordDialog != null && recordDialog.isShowing()) {
                    // It re-arms every 995 ms only while the record dialog is showing. Once the
                    // dialog is gone the counter resets, so the next recording starts at 0.
                    handler.sendEmptyMessageDelayed(567, 995);
                } else {
                    recordSeconds = 0;
                }
                break;
            case 678:
                if (genduTimeText != null) {
                    genduTimeText.setText(String.format("正在录音:%s", TimeUtil.secondToSecondAndMin(genduSeconds)));
                }
                if (genduSeconds >= 61) {
                    if (genduRecordAnim != null) {
                        genduRecordAnim.performClick();
                    } else {
                        stopRecognition();
                    }
                } else {
                    genduSeconds++;
                }
                // The follow-read timer keeps running while the recording group is visible and
                // resets when the group is hidden.
                if (recordingGroup != null && recordingGroup.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessageDelayed(678, 995);
                } else {
                    genduSeconds = 0;
                }
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (isAnswering && !userTouching) {
            scrollToPosition(-lastMessageText.getMeasuredHeight());
        }
    }

    @Override
    public void onNewDataReceived(String event, String message, String traceId) {
        isAnswering = true;
        if (!TextUtils.isEmpty(event)) {
            if ("open".equals(event)) {
                if (sseManager != null) {
                    // On "open" the server's traceId is stamped on the newest user bubble.
                    // Translation, audio and, for spoken input, the speech assessment are then
                    // requested under that id.
                    AiUserMessage lastUserMessage = adapter.findLastUserMessage();
                    if (lastUserMessage != null && !TextUtils.isEmpty(traceId)) {
                        lastUserMessage.setTraceId(traceId);
                        if (presenter != null) {
                            presenter.requestTranslate(new AiTalkTranslateBody(lastUserMessage.getContent(), "user", sessionId, "cn", "en", traceId, "USER_TALK_MODE"), traceId);
                            presenter.requestAudio(null, new AiTalkAudioBody("", "", lastUserMessage.getContent(), traceId, "", "USER_TALK_MODE"));
                            if (!"TEXT_ATLK_INPUT".equals(inputMode)) {
                                // recognizedResults still holds the phrases of the recording just
                                // sent, because sendSseMessageOrRecognize resets only
                                // recognizedText and the results are replaced only at the next
                                // start.
                                presenter.requestGetBackResult(new AiTalkGenduBody(lastUserMessage.getContent(), GsonUtil.toJson(recognizedResults)));
                            }
                        }
                    }
                }
                if (adapter != null) {
                    // A blank examiner item with the same traceId is added so that incoming chunks
                    // have a last item to write into.
                    AiMessageBaseData aiMessage = new AiMessage("", false);
                    aiMessage.setTraceId(traceId);
                    adapter.addData(aiMessage);
                }
                scrollToBottom();
            } else if ("close".equals(event)) {
                // On "close" the full reply is translated, voiced with the teacher's tone and
                // saved. The reply can only be saved when both the traceId and some text are
                // present.
                if (!TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(lastAssistantText) && presenter != null) {
                    presenter.requestTranslate(new AiTalkTranslateBody(lastAssistantText, "assistant", sessionId, "cn", "en", traceId, "AI_TALK_MODE"), traceId);
                    presenter.requestAudio(null, new AiTalkAudioBody("assistant", sessionId, lastAssistantText, traceId, teacher.getTone(), "AI_TALK_MODE"));
                    presenter.saveTalkRecord(new SaveTalkRecordBody("assistant", sessionId, traceId, lastAssistantText));
                }
            }
        }
        if (!TextUtils.isEmpty(message)) {
            lastAssistantText = message;
            appendAssistantText(message);
            // The last item's action icons stay hidden while text arrives. Close and error
            // handlers show them again.
            setActionsVisible(false);
        }
    }

    @Override
    public void onRetrying(int retryCount, long delayMs) {
        showToast("正在重连，第" + retryCount + "次，延迟" + delayMs / 1000 + "秒\n");
    }

    @Override
    public void onTalkError(int code, String error) {
        isAnswering = false;
        if (!TextUtils.isEmpty(error) && "canceled".equals(error)) {
            if (sseManager != null) {
                sseManager.closeConnection();
            }
            dismissDialogs();
            setActionsVisible(true);
            scrollToBottom();
            return;
        }
        if (!TextUtils.isEmpty(error) && error.startsWith("Unable to resolve host")) {
            error = "无法连接到服务器，请检查网络后重试...";
        }
        switch (code) {
            case 10012://使用次数用完
                if (adapter != null) {
                    AiMessageBaseData errorMessage = new AiErrorMessage(TextUtils.isEmpty(error) ? "您使用次数已达到上限，详情请咨询助教老师" : error);
                    adapter.addData(errorMessage);
                    showToast(TextUtils.isEmpty(error) ? "您使用次数已达到上限，详情请咨询助教老师" : error);
                }
                break;
            // Besides the error item, the last user bubble gets the error code so that the adapter
            // can mark it.
            case 10010:
                if (adapter != null) {
                    AiMessageBaseData errorMessage = new AiErrorMessage(TextUtils.isEmpty(error) ? "请发送合法内容" : error);
                    adapter.addData(errorMessage);
                    // 标记上一条发送的消息
                    AiMessageBaseData data = adapter.findLastUserMessage();
                    if (data != null) {
                        data.setErrorCode(code);
                        adapter.notifyLastUserMessageChanged();
                    }
                }
                break;
            case 10009:
                if (adapter != null) {
                    AiMessageBaseData errorMessage = new AiErrorMessage(TextUtils.isEmpty(error) ? "剩余可使用次数为0,请充值后使用" : error);
                    adapter.addData(errorMessage);
                    showToast(TextUtils.isEmpty(error) ? "剩余可使用次数为0,请充值后使用" : error);
                    // After this message the redeem-code dialog opens 500 ms later.
                    handler.postDelayed(this::showVipCodeDialog, 500);
                }
                break;
            case -1:
            default:
                if (adapter != null) {
                    AiMessageBaseData baseData = new AiErrorMessage(TextUtils.isEmpty(error) ? "服务器繁忙，点击按钮重试" : error);
                    adapter.addData(baseData);
                }
                break;
        }
        if (sseManager != null) {
            sseManager.closeConnection();
        }
        dismissDialogs();
        setActionsVisible(true);
        scrollToBottom();
    }

    @Override
    public void onError(String s) {
        showToast(s);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            sseManager.destroyClient();
        }
    }

    @Override
    public void onConnectionOpened() {
        isAnswering = true;
        userTouching = false;
        if (adapter != null && (!hasTodayFirst)) {
            AiMessageBaseData message = new AiTimeMessage(TimeUtil.longToString(System.currentTimeMillis(), "HH:mm"));
            adapter.addData(message);
            hasTodayFirst = true;
        }
    }

    @Override
    public void onConnectionClosed() {
        isAnswering = false;
        setActionsVisible(true);
        if (sseManager != null) {
            sseManager.closeConnection();
        }
        if (lastMessageText != null) {
            lastMessageText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (presenter != null) {
            presenter.requestTalkCount();
        }
    }

    @Override
    public void loadData() {
        presenter.requestSecret();
        presenter.requestTalkCount();
        presenter.requestHistory(new AiTalkChatBody(teacher.getId()));
    }

    @Override
    public void showSecretInfo(AiTalkSecretBean data) {
        if (data != null && data.getData() != null) {
            try {
                speechConfig = SpeechConfig.fromSubscription(StringEncryptor.decrypt(data.getData().getKey()), StringEncryptor.decrypt(data.getData().getArea()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showHelpData(AiTalkHelpData data) {
        if (presenter != null) {
            presenter.requestTranslateAudio(new AiTalkTranslateBody(data.getData().getBusinessMeAnswer(), "", sessionId, "cn", "en", "HELP_ASK_BUSINESS"));
            presenter.requestTranslateAudio(new AiTalkTranslateBody(data.getData().getCustomMeAnswer(), "", sessionId, "cn", "en", "HELP_ASK_CUSTOM"));
            presenter.requestAudio(null, new AiTalkAudioBody("", sessionId, data.getData().getBusinessMeAnswer(), "", "", "HELP_ASK_BUSINESS"));
            presenter.requestAudio(null, new AiTalkAudioBody("", sessionId, data.getData().getCustomMeAnswer(), "", "", "HELP_ASK_CUSTOM"));
        }
        showHelpAnswerDialog(data);
    }

    @Override
    public void showHelpError(String error) {
        if (helpProgress != null) {
            helpProgress.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    @Override
    public void showAiTalkVoice(String qid, ImageView img, AiTalkAudioBean data) {
        if (adapter != null) {
            for (MultiItemEntity item : adapter.getData()) {
                if (item instanceof AiMessage) {
                    AiMessageBaseData message = (AiMessage) item;
                    // The match uses contains, so every AiMessage whose traceId occurs in qid is
                    // updated, not only the first.
                    if (!TextUtils.isEmpty(message.getTraceId()) && qid.contains(message.getTraceId())) {
                        Log.i(TAG, "getAIMessageAudioSuccess: " + message.getContent());
                        message.setContentAudio(data.getData());
                        if (img != null) {
                            AnimUtils.getInstance().startPlayAnim(img, R.drawable.anim_ai_audio_voice_circle, message.getContentAudio(),
                                    R.drawable.ai_talk_c2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showUserTalkVoice(String qid, ImageView img, AiTalkAudioBean data) {
        if (adapter != null && !TextUtils.isEmpty(data.getData())) {
            adapter.updateLastUserContentAudio(data.getData());
        }
    }

    @Override
    public void showAiTalkAudio(AiTalkAudioBean data) {
        if (adapter != null && !TextUtils.isEmpty(data.getData())) {
            adapter.setLastAiContentAudio(data.getData());
        }
    }

    @Override
    public void showCustomHelpAudio(AiTalkAudioBean data) {
        if (helpAdapter != null && ArrayListUtil.isNotEmpty(helpAdapter.getData())) {
            AiMessageBaseData item = helpAdapter.getItem(0);
            if (item != null) {
                item.setContentChinese(data.getData());
            }
            helpAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showBusinessHelpAudio(AiTalkAudioBean data) {
        // The business answer is item 1. ArrayListUtil.isUseful is checked with 1 before index 1
        // is read.
        if (helpAdapter != null && ArrayListUtil.isUseful(helpAdapter.getData(), 1)) {
            AiMessageBaseData item = helpAdapter.getItem(1);
            if (item != null) {
                item.setContentChinese(data.getData());
            }
            helpAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void showCustomHelpVoice(String qid, ImageView img, AiTalkAudioBean data) {
        if (helpAdapter != null && ArrayListUtil.isNotEmpty(helpAdapter.getData())) {
            AiMessageBaseData item = helpAdapter.getItem(0);
            if (item != null) {
                item.setContentAudio(data.getData());
            }
            if (img != null) {
                AnimUtils.getInstance().startPlayAnim(img, R.drawable.anim_ai_audio_voice_circle, data.getData(),
                        R.drawable.ai_talk_c2);
            }
        }
    }

    @Override
    public void showBusinessHelpVoice(String qid, ImageView img, AiTalkAudioBean data) {
        if (helpAdapter != null && ArrayListUtil.isUseful(helpAdapter.getData(), 1)) {
            AiMessageBaseData item = helpAdapter.getItem(1);
            if (item != null) {
                item.setContentAudio(data.getData());
            }
            if (img != null) {
                AnimUtils.getInstance().startPlayAnim(img, R.drawable.anim_ai_audio_voice_circle, data.getData(),
                        R.drawable.ai_talk_c2);
            }
        }
    }

    @Override
    public void showItemUpdated(BaseData data, int status) {
        if (status == 1) {
            showToast("收藏成功");
        } else {
            showToast("取消收藏成功");
        }
    }

    @Override
    public void showChineseHelpAudio(AiTalkAudioBean data) {
        if (chineseTranslateGroup != null) {
            chineseTranslateGroup.setVisibility(View.VISIBLE);
        }
        if (enTranslateText != null) {
            // The one-shot listener is added before setText so that it measures the layout with
            // the new text. That height becomes keyboardHeight, and the box height is recomputed
            // from it.
            enTranslateText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    keyboardHeight = enTranslateText.getMeasuredHeight();
                    updateInputLayoutHeight();
                    enTranslateText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            enTranslateText.setText(data.getData());
            inputEditText.clearFocus();
            // Greyed after a result. onTextChanged makes it black again only when the input
            // changes.
            chineseTranslateText.setTextColor(Color.parseColor("#B5B5B5"));
            chineseTranslateText.setBackgroundResource(R.drawable.bg_ai_talk_translate_enable);
        }
    }

    @Override
    public void showSessionReset(BaseData data) {
        showToast("兑换成功");
        if (vipCodeDialog != null && vipCodeDialog.isShowing()) {
            vipCodeDialog.dismiss();
        }
        if (presenter != null) {
            presenter.requestTalkCount();
        }
    }

    @Override
    public void showUserTalkCount(UserTalkCountBean data) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                .setClickName(Constants.StatisticsEventId.AI_TALK_COUNT)
                .setExtendString("获取对话轮次")
                .build());
        if (data != null && data.getData() != null) {
            Constants.User.aiTalkCount = data.getData().getAi_examiner().getNumber();
        }
        updateTalkCountText();
    }

    /**
     * Shows the remaining turns when the count is positive, for example "剩余3轮" for 3. Otherwise it
     * shows a prompt to get more turns.
     */
    public final void updateTalkCountText() {
        if (talkCountText == null) {
            return;
        }
        int count = Constants.User.aiTalkCount;
        if (count > 0) {
            talkCountText.setText(String.format("剩余%d轮", count));
            TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), talkCountText, -1);
        } else {
            talkCountText.setText("去获取轮次");
            TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), talkCountText, -1);
        }
    }

    @Override
    public void showHistoryList(AiTalkHistoryListData data) {
        if (ArrayListUtil.isNotEmpty(data.getData())) {
            items.clear();
            for (AiTalkHistoryListData.DataBean datum : data.getData()) {

                switch (datum.getRole()) {
                    case "greet":
                        AiMessageBaseData item = new AiGreetMessage(datum.getContent(), datum.getChineseContent());
                        item.setContentAudio(datum.getAudioUrl());
                        item.setId(datum.getId());
                        item.setCreateTime(datum.getCreateTime());
                        item.setIsCollect(datum.getIsCollect());
                        item.setTraceId(datum.getTraceId());
                        item.setSessionId(datum.getSessionId());
                        // Greeting and assistant rows both set sessionId, so the last such row in
                        // the list decides the session.
                        sessionId = datum.getSessionId();
                        // Each row overwrites hasTodayFirst, so it ends as whether the last kept
                        // row was created today. When it is false, a new greeting is requested.
                        hasTodayFirst = TimeUtil.isToday(item.getCreateTime());
                        items.add(item);
                        break;
                    case "user":
                        AiUserMessage userItem = new AiUserMessage(datum.getContent());
                        userItem.setContentChinese(datum.getChineseContent());
                        userItem.setContentAudio(datum.getAudioUrl());
                        if (datum.getReviewContent() != null) {
                            // A stored review restores the score bean and the user's recording
                            // URL, which the score tap and the sound tap use.
                            userItem.setBean(datum.getReviewContent());
                            userItem.setUserRecordPath(datum.getReviewContent().getUserAudioUrl());
                        }
                        userItem.setId(datum.getId());
                        userItem.setCreateTime(datum.getCreateTime());
                        userItem.setIsCollect(datum.getIsCollect());
                        userItem.setTraceId(datum.getTraceId());
                        // Rows with isHelp equal to 1 are marked as not editable.
                        userItem.setCanEdit(datum.getIsHelp() != 1);
                        userItem.setSessionId(datum.getSessionId());
                        userItem.setBusinessContent(datum.getBusinessContent());
                        userItem.setPolishContent(datum.getPolishContent());
                        userItem.setErrorCorrection(datum.getErrorCorrection());
                        userItem.setErrorCorrectionBeans(datum.getErrorCorrectionBeans());
                        hasTodayFirst = TimeUtil.isToday(userItem.getCreateTime());
                        items.add(userItem);
                        break;
                    case "assistant":
                        AiMessageBaseData assistantItem = new AiMessage(datum.getContent(), true);
                        assistantItem.setContentChinese(datum.getChineseContent());
                        assistantItem.setContentAudio(datum.getAudioUrl());
                        assistantItem.setId(datum.getId());
                        assistantItem.setCreateTime(datum.getCreateTime());
                        assistantItem.setIsCollect(datum.getIsCollect());
                        assistantItem.setTraceId(datum.getTraceId());
                        assistantItem.setSessionId(datum.getSessionId());
                        sessionId = datum.getSessionId();

                        hasTodayFirst = TimeUtil.isToday(assistantItem.getCreateTime());
                        items.add(assistantItem);
                        break;
                    default:
                        break;
                }
            }
            adapter.replaceData(items);
            if (!hasTodayFirst) {
                requestGreet();
            }
            scrollToBottom();
        } else {
            if (ArrayListUtil.isNotEmpty(items)) {
                items.clear();
            }
            adapter.replaceData(items);
            // With no history the list is emptied and a greeting starts the conversation.
            requestGreet();
        }
    }

    @Override
    public void showTeacherGreeting(AiTeacherGreetBean data) {
        if (data != null && data.getData() != null) {
            sessionId = data.getData().getSessionId();
            addGreetMessage(data);
        }
    }

    @Override
    public void showTranslateResult(AiTalkAudioBean data, String msgId, String role) {
        if (adapter != null) {
            int position = 0;
            for (MultiItemEntity item : adapter.getData()) {
                if ("user".equals(role)) {
                    if (item instanceof AiUserMessage) {
                        AiMessageBaseData message = (AiUserMessage) item;
                        if (!TextUtils.isEmpty(message.getTraceId()) && msgId.contains(message.getTraceId())) {
                            message.setContentChinese(data.getData());
                            // For rows that are off screen only the model changes. The Chinese
                            // text is then in the model, but their views are left as they are.
                            View itemView = (ConstraintLayout) adapter.getViewByPosition(recyclerView, position, R.id.item_all);
                            if (itemView != null) {
                                View lineTranslate = itemView.findViewById(R.id.mLineTranslate);
                                TextView itemTranslate = itemView.findViewById(R.id.tvTranslate);
                                if (itemTranslate != null) {
                                    if (!TextUtils.isEmpty(message.getContentChinese())) {
                                        itemTranslate.setText(message.getContentChinese());
                                    }
                                    itemTranslate.setVisibility(View.VISIBLE);
                                }
                                if (lineTranslate != null) {
                                    lineTranslate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    if (item instanceof AiMessage) {
                        AiMessageBaseData message = (AiMessage) item;
                        if (!TextUtils.isEmpty(message.getTraceId()) && msgId.contains(message.getTraceId())) {
                            message.setContentChinese(data.getData());
                            View itemView = (ConstraintLayout) adapter.getViewByPosition(recyclerView, position, R.id.item_all);
                            if (itemView != null) {
                                View lineTranslate = itemView.findViewById(R.id.mLineTranslate);
                                TextView itemTranslate = itemView.findViewById(R.id.tvTranslate);
                                if (itemTranslate != null) {
                                    if (!TextUtils.isEmpty(message.getContentChinese())) {
                                        itemTranslate.setText(message.getContentChinese());
                                    }
                                    itemTranslate.setVisibility(View.VISIBLE);
                                }
                                if (lineTranslate != null) {
                                    lineTranslate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                position++;
            }
        }
        scrollToBottom();
    }

    @Override
    public void showCorrectionMessage(String message) {
        if (correctionProgress != null) {
            correctionProgress.setVisibility(View.GONE);
            correctionProgress = null;
        }
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void showCorrectionFailure(String message) {
        if (correctionProgress != null) {
            correctionProgress.setVisibility(View.GONE);
            correctionProgress = null;
        }
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void showCorrectionDetail(AiTalkCorrectBean data, String traceId) {
        if (data != null && data.getData() != null) {
            AiTalkCorrectBean.DataBean bean = new AiTalkCorrectBean.DataBean();
            bean.setErrorCorrectBeans(data.getData().getErrorCorrectBeans());
            AiUserMessage message = adapter.findUserMessageByTraceId(traceId);
            if (message != null) {
                message.setErrorCorrection(data.getData().getErrorCorrection());
                message.setErrorCorrectionBeans(data.getData().getErrorCorrectBeans());
            }
            showCorrectionDialog(bean, traceId);
        }
    }

    @Override
    public void showCorrectionSummary(AiTalkCorrectBean data, String traceId) {
        if (data != null && data.getData() != null) {
            AiTalkCorrectBean.DataBean bean = new AiTalkCorrectBean.DataBean();
            AiUserMessage message = adapter.findUserMessageByTraceId(traceId);
            if (message != null) {
                bean.setErrorCorrectBeans(message.getErrorCorrectionBeans());
                message.setPolishContent(data.getData().getPolishContent());
                message.setBusinessContent(data.getData().getBusinessContent());
            }
            bean.setPolishContent(data.getData().getPolishContent());
            bean.setBusinessContent(data.getData().getBusinessContent());
            if (genduDialog != null && genduDialog.isShowing()) {
                if (genduAdapter != null) {
                    genduAdapter.addData(1, data.getData());
                }
            } else {
                showCorrectionDialog(bean, traceId);
            }
        }
    }

    @Override
    public void showTranslateAudio(AiTalkAudioBean data) {
        if (genduScoreAdapter != null && ArrayListUtil.isNotEmpty(genduScoreAdapter.getData())) {
            AiGetBackBean.DataBean item = (AiGetBackBean.DataBean) genduScoreAdapter.getItem(0);
            if (item != null) {
                item.setContentChinese(data.getData());
            }
            genduScoreAdapter.notifyItemChanged(0);
        }
        if (genduResult != null
                && genduResult.getData() != null) {
            genduResult.getData().setContentChinese(data.getData());
        }
    }

    @Override
    public void showDefaultVoice(String qid, ImageView img, AiTalkAudioBean data) {
        if (genduResult != null
                && genduResult.getData() != null) {
            genduResult.getData().setContentAudio(data.getData());
        }
        if (genduScoreAdapter != null && ArrayListUtil.isNotEmpty(genduScoreAdapter.getData())) {
            AiGetBackBean.DataBean item = (AiGetBackBean.DataBean) genduScoreAdapter.getItem(0);
            if (item != null) {
                item.setContentAudio(data.getData());
            }
            genduScoreAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showGetBackInfo(AiGetBackBean data) {
        genduResult = data;
        if (data != null && data.getData() != null) {
            if (presenter != null) {
                presenter.requestTranslateAudio(new AiTalkTranslateBody(data.getData().getContent(), "user", sessionId, "cn", "en", "GEN_DU_MODE"));
                presenter.requestAudio(null, new AiTalkAudioBody("", "", data.getData().getContent(), "", "", "GEN_DU_MODE"));
            }
            if (genduLoading != null) {
                genduLoading.setVisibility(View.GONE);
            }
            if (genduCancelText != null) {
                genduCancelText.setVisibility(View.GONE);
            }
            if (dialogRecordIcon != null) {
                dialogRecordIcon.setVisibility(View.VISIBLE);
            }
            showScoreDialog(data.getData());
        }
    }

    @Override
    public void showGetBackResult(AiGetBackBean data) {
        helpResult = data;
        if (!audioUploading) {
            saveScoreAndShow();
        }
    }

    @Override
    public void showUserRecordSaved(BaseData data) {
        helpResult = null;
    }

    public final void resendUserText(String inputText) {
        AiTalkBody body = buildSseBody(inputText.trim());
        sseManager.startSSEConnection(body, this);
    }

    /**
     * Body for a normal chat turn: teacher id, difficulty, text and the current session.
     */
    public final AiTalkBody buildSseBody(String inputText) {
        return new AiTalkBody(2, teacher.getId(), difficulty, inputText, sessionId);
    }

    /**
     * Same body with an extra argument 1; only help answers are sent with it.
     */
    public final AiTalkBody buildSseBodyWithMode(String inputText) {
        return new AiTalkBody(2, teacher.getId(), 1, difficulty, inputText, sessionId);
    }

    public final void hideKeyboard() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
            SoftKeyboardUtil.hideSoftInput(getActivity(), inputEditText);
        }
    }

    public final void sendSseTranslatedText(String inputText) {
        AiTalkBody body = buildSseBody(inputText.trim());
        sseManager.startSSEConnection(body, this);
    }

    /**
     * Sends a help answer over the stream with the extra-argument body.
     */
    public final void sendHelpText(String inputText) {
        sseManager.startSSEConnection(buildSseBodyWithMode(inputText.trim()), this);
    }

    /**
     * Opens a bottom sheet to practise one sentence: play the reference, record, cancel, or finish
     * and score. The recorder view fields are set from the single row at the first button tap.
     */
    public final void showGenduDialog(AiMessageBaseData dataBean) {
        if (dataBean == null) {
            return;
        }
        genduSheetDialog = new Dialog(getActivity(), R.style.BottomDialogTheme);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_gendu, null);
        genduSheetDialog.setContentView(view);
        Window window = genduSheetDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DynamicHeightFrameLayout container = view.findViewById(R.id.container);
        RecyclerView dialogList = view.findViewById(R.id.mDialogList);
        // 设置最大高度为屏幕高度的82%
        int maxHeight = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.82);
        container.setMaxHeight(maxHeight);
        ImageView closeIcon = view.findViewById(R.id.mClose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        dialogList.setLayoutManager(linearLayoutManager);
        AiTalkDialogAdapter dialogAdapter = new AiTalkDialogAdapter(new ArrayList<>());
        dialogList.setAdapter(dialogAdapter);
        List<MultiItemEntity> genduItems = new ArrayList<>();
        genduItems.add(new AiGenduData(dataBean.getContent(), dataBean.getContentChinese(), dataBean.getContentAudio()));
        dialogAdapter.replaceData(genduItems);

        dialogAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // The sheet holds one row, so position 0 is always the row that was tapped.
            ConstraintLayout constraintLayout = (ConstraintLayout) dialogAdapter.getViewByPosition(dialogList, 0, R.id.item_all);
            if (constraintLayout != null) {
                recordingGroup = constraintLayout.findViewById(R.id.mRecordingGroup);
                dialogRecordIcon = constraintLayout.findViewById(R.id.mDialogRecord);
                genduLoading = constraintLayout.findViewById(R.id.mLoading);
                genduCancelText = constraintLayout.findViewById(R.id.mCancel);
            }
            switch (view1.getId()) {
                case R.id.mAiSound:
                    // Reference playback is ignored while recognition runs.
                    if (isRecognizing) {
                        return;
                    }
                    if (TextUtils.isEmpty(dataBean.getContentAudio())) {
                        if (presenter != null) {
                            AiTalkAudioBody body = new AiTalkAudioBody(dataBean.getRole(), sessionId, dataBean.getContent(), dataBean.getTraceId(), teacher.getTone(), "GEN_DU_MODE");
                            presenter.requestAudio((ImageView) view1, body);
                        }
                    } else {
                        AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_audio_voice_circle, dataBean.getContentAudio(),
                                R.drawable.ai_talk_c2);
                    }
                    break;
                case R.id.mDialogRecord:
                    String permission;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permission = Manifest.permission.READ_MEDIA_AUDIO;
                    } else {
                        permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                    }
                    PermissionHelper.runOnPermissionGranted(
                            (BaseActivity) MyActivityManager.getInstance().getCurrentActivity(),
                            () -> startRecordingForItem(constraintLayout, view1, dataBean),
                            () -> {
                            },
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? new String[]{Manifest.permission.RECORD_AUDIO, permission}
                                    : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, permission}
                    );
                    break;
                case R.id.mCancel:
                    // Cancel restores the record button and calls stopRecording. That sets
                    // recognitionStopped, so the upload is skipped and the buffered results are
                    // dropped.
                    if (recordingGroup != null && dialogRecordIcon != null) {
                        recordingGroup.setVisibility(View.GONE);
                        dialogRecordIcon.setVisibility(View.VISIBLE);
                    }
                    if (genduCancelText != null) {
                        genduCancelText.setVisibility(View.GONE);
                    }
                    if (genduLoading != null) {
                        genduLoading.setVisibility(View.GONE);
                    }
                    if (genduRecordAnim != null && genduRecordAnim.isAnimating()) {
                        genduRecordAnim.pauseAnimation();
                    }
                    stopRecording();
                    break;
                case R.id.mRecordLine:
                    // Finish: the loading animation shows until showGetBackInfo hides it.
                    // stopRecognition ends the session, and sessionStopped sends the results for
                    // scoring.
                    if (recordingGroup != null && dialogRecordIcon != null) {
                        recordingGroup.setVisibility(View.GONE);
                        dialogRecordIcon.setVisibility(View.INVISIBLE);
                    }
                    if (genduRecordAnim != null && genduRecordAnim.isAnimating()) {
                        genduRecordAnim.pauseAnimation();
                    }
                    if (genduLoading != null) {
                        genduLoading.setVisibility(View.VISIBLE);
                    }
                    stopRecognition();
                    break;
                default:
                    break;
            }
        });

        // 监听子项视图的尺寸变化，以重新计算容器的总高度
        dialogList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int totalHeight = 0;
                for (int position = 0; position < dialogAdapter.getItemCount(); position++) {
                    View childView = linearLayoutManager.findViewByPosition(position);
                    if (childView != null) {
                        totalHeight += childView.getMeasuredHeight();
                    }
                }
                container.setDynamicHeight(Math.min(totalHeight, maxHeight));

                if (totalHeight > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = dialogList.getLayoutParams();
                    layoutParams.height = maxHeight;
                    dialogList.setLayoutParams(layoutParams);
                    dialogList.setNestedScrollingEnabled(true);
                } else {
                    dialogList.setNestedScrollingEnabled(false);
                }
                // The listener removes itself 2 s after each layout, so it keeps resizing only
                // while the rows first settle.
                dialogList.postDelayed(() -> {
                    if (dialogList != null) {
                        dialogList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }, 2000);
            }
        });

        // Closing the sheet cancels any recording and stops playback.
        genduSheetDialog.setOnDismissListener(dialog -> {
            stopRecording();
            AnimUtils.getInstance().stopAnim();
            if (genduRecordAnim != null && genduRecordAnim.isAnimating()) {
                genduRecordAnim.pauseAnimation();
            }
        });

        closeIcon.setOnClickListener(v -> genduSheetDialog.dismiss());
        genduSheetDialog.show();
    }

    /**
     * Shows the recorder, finds the timer and animation views in the row and starts recognition
     * with the row's sentence. The 678 timer is started as well. The loading view is hidden but
     * its animation already runs, so it moves as soon as it is shown.
     */
    public final void startRecordingForItem(ConstraintLayout constraintLayout, View view1, AiMessageBaseData dataBean) {
        if (constraintLayout != null && recordingGroup != null) {
            view1.setVisibility(View.INVISIBLE);
            recordingGroup.setVisibility(View.VISIBLE);
            genduTimeText = constraintLayout.findViewById(R.id.mRecordTime);
            genduRecordAnim = constraintLayout.findViewById(R.id.mRecordLine);
            if (genduRecordAnim != null) {
                genduRecordAnim.playAnimation();
            }
            if (genduCancelText != null) {
                genduCancelText.setVisibility(View.VISIBLE);
            }
            if (genduLoading != null) {
                genduLoading.setVisibility(View.GONE);
                genduLoading.playAnimation();
            }
            runOnUiThread(() -> startGenduRecognition(dataBean));
            handler.sendEmptyMessage(678);
        }
    }

    /**
     * Stops playback, then starts scripted recognition with the sentence as reference text and an
     * empty topic. Below API 26 no recognition starts.
     */
    public final void startGenduRecognition(AiMessageBaseData dataBean) {
        AnimUtils.getInstance().stopAnim();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startSpeechRecognition("", dataBean.getContent());
        }
    }

    /**
     * Shows error corrections plus polish and business rewrites. When either rewrite is missing
     * and a presenter exists, it requests the details and returns; those details come back through
     * showCorrectionSummary.
     */
    public final void showCorrectionDialog(AiTalkCorrectBean.DataBean bean, String traceId) {
        if (bean == null) {
            return;
        }
        if (bean.getBusinessContent() == null || bean.getPolishContent() == null) {
            if (presenter != null) {
                presenter.requestCorrectionDetail(new AiRequestCorrectBody(sessionId, traceId));
                return;
            }
        }
        genduDialog = new Dialog(getActivity(), R.style.BottomDialogTheme);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_gendu, null);
        genduDialog.setContentView(view);
        Window window = genduDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DynamicHeightFrameLayout container = view.findViewById(R.id.container);
        genduRecyclerView = view.findViewById(R.id.mDialogList);
        int maxHeight = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.82);
        container.setMaxHeight(maxHeight);
        ImageView closeIcon = view.findViewById(R.id.mClose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        genduRecyclerView.setLayoutManager(linearLayoutManager);
        genduAdapter = new AiTalkDialogAdapter(new ArrayList<>());
        // The adapter gets the activity for its own use.
        genduAdapter.setActivity(getActivity());
        genduRecyclerView.setAdapter(genduAdapter);
        List<MultiItemEntity> correctionItems = new ArrayList<>();
        correctionItems.add(new AiTalkGrammarBean(bean.getErrorCorrectBeans()));
        if (bean.getBusinessContent() != null || bean.getPolishContent() != null) {
            correctionItems.add(bean);
        }
        if (ArrayListUtil.isNotEmpty(correctionItems)) {
            // 末尾追加一个类型为 4 的条目
            correctionItems.add(() -> 4);
        }
        genduAdapter.replaceData(correctionItems);

        genduAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Tab 0 selects the polish version and any other tab the business version, both for
            // playback and for the follow-read sheet.
            MySegmentTabLayout tabLayout = (MySegmentTabLayout) genduAdapter.getViewByPosition(genduRecyclerView, position, R.id.mTabLayout);
            AiTalkCorrectBean.DataBean item = (AiTalkCorrectBean.DataBean) genduAdapter.getItem(position);
            int id = view1.getId();
            if (id == R.id.mAiSound) {
                if (tabLayout != null && item != null) {
                    if (tabLayout.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_CORRECTION_SOUND)
                                .setClickNickName("地道表达")
                                .build());
                        AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_audio_voice_circle,
                                item.getPolishContent().getAudioUrl(), R.drawable.ai_talk_c2);
                    } else {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_CORRECTION_SOUND)
                                .setClickNickName("商务正式")
                                .build());
                        AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_audio_voice_circle,
                                item.getBusinessContent().getAudioUrl(), R.drawable.ai_talk_c2);
                    }
                }
            } else if (id == R.id.mGendu && tabLayout != null && item != null) {
                // The follow-read sheet takes the text, Chinese and audio of the chosen version.
                AiMessageBaseData genduData = new AiMessageBaseData();
                if (tabLayout.getCurrentTab() == 0) {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_CORRECTION_GENDU)
                            .setClickNickName("地道表达")
                            .build());
                    genduData.setContent(item.getPolishContent().getContent());
                    genduData.setContentChinese(item.getPolishContent().getChineseContent());
                    genduData.setContentAudio(item.getPolishContent().getAudioUrl());
                } else {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_CORRECTION_GENDU)
                            .setClickNickName("商务正式")
                            .build());
                    genduData.setContent(item.getBusinessContent().getContent());
                    genduData.setContentChinese(item.getBusinessContent().getChineseContent());
                    genduData.setContentAudio(item.getBusinessContent().getAudioUrl());
                }
                showGenduDialog(genduData);
            }
        });

        // Same content sizing as the follow-read sheet, but the listener is removed after 2.5 s.
        genduRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int totalHeight = 0;
                for (int position = 0; position < genduAdapter.getItemCount(); position++) {
                    View childView = linearLayoutManager.findViewByPosition(position);
                    if (childView != null) {
                        totalHeight += childView.getMeasuredHeight();
                    }
                }
                container.setDynamicHeight(Math.min(totalHeight, maxHeight));

                if (totalHeight > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = genduRecyclerView.getLayoutParams();
                    layoutParams.height = maxHeight;
                    genduRecyclerView.setLayoutParams(layoutParams);
                    genduRecyclerView.setNestedScrollingEnabled(true);
                } else {
                    genduRecyclerView.setNestedScrollingEnabled(false);
                }
                genduRecyclerView.postDelayed(() -> {
                    if (genduRecyclerView != null) {
                        genduRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }, 2500);
            }
        });

        genduDialog.setOnDismissListener(dialog -> AnimUtils.getInstance().stopAnim());
        // Once the dialog shows, the correction spinner is hidden and the lock is released.
        genduDialog.setOnShowListener(dialog -> {
            if (correctionProgress != null) {
                correctionProgress.setVisibility(View.GONE);
                correctionProgress = null;
            }
        });
        closeIcon.setOnClickListener(v -> genduDialog.dismiss());
        genduDialog.show();
    }

    /**
     * Lists two suggested answers (item 0 custom, item 1 business) that can be played, practised
     * or sent as the user's turn.
     */
    public final void showHelpAnswerDialog(AiTalkHelpData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        helpAnswerDialog = new Dialog(getActivity(), R.style.BottomDialogTheme);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_help_user_answer, null);
        helpAnswerDialog.setContentView(view);
        Window window = helpAnswerDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DynamicHeightFrameLayout container = view.findViewById(R.id.container);
        RecyclerView dialogList = view.findViewById(R.id.mDialogList);
        int maxHeight = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.82);
        container.setMaxHeight(maxHeight);
        ImageView closeIcon = view.findViewById(R.id.mClose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        dialogList.setLayoutManager(linearLayoutManager);
        helpAdapter = new TalkUserHelpAdapter(new ArrayList<>());
        dialogList.setAdapter(helpAdapter);
        List<AiMessageBaseData> answers = new ArrayList<>();
        answers.add(new AiMessageBaseData(data.getData().getCustomMeAnswer()));
        answers.add(new AiMessageBaseData(data.getData().getBusinessMeAnswer()));
        helpAdapter.replaceData(answers);

        helpAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Index 0 is reported to analytics as "地道表达" and any other index as this value.
            String nickName = "商务正式";
            switch (view1.getId()) {
                case R.id.ivEmpty:
                case R.id.tvEmpty:
                    // A tap on the empty state reruns the help request through the bottom-bar
                    // button, with its busy checks.
                    slHelp.performClick();
                    break;
                case R.id.mAiSound: {
                    AiMessageBaseData item = helpAdapter.getItem(position);
                    if (item != null) {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                .setClickName(Constants.StatisticsEventId.AI_TALK_HELP_SOUND)
                                .setClickNickName(position == 0 ? "地道表达" : nickName)
                                .build());
                        if (!TextUtils.isEmpty(item.getContentAudio())) {
                            AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_audio_voice_circle,
                                    item.getContentAudio(), R.drawable.ai_talk_c2);
                            break;
                        }
                        if (presenter != null) {
                            // Audio is fetched only when none is cached. The tag follows the index
                            // so the right show*HelpVoice callback fills it.
                            presenter.requestAudio((ImageView) view1, new AiTalkAudioBody("", sessionId, item.getContent(), "", "",
                                    position == 0 ? "HELP_ASK_CUSTOM" : "HELP_ASK_BUSINESS"));
                        }
                    }
                    break;
                }
                case R.id.mGendu: {
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_HELP_GENDU)
                            .setClickNickName(position == 0 ? "地道表达" : nickName)
                            .build());
                    AiMessageBaseData item = helpAdapter.getItem(position);
                    if (item != null) {
                        showGenduDialog(item);
                    }
                    break;
                }
                case R.id.mPostText: {
                    if (isAnswering) {
                        showToast("正在考官正在回答中,请稍候...");
                        return;
                    }
                    // The sent text is read from the row's view, so a row that is off screen
                    // cannot be sent.
                    TextView contentText = (TextView) helpAdapter.getViewByPosition(dialogList, position, R.id.tvContent);
                    if (contentText != null) {
                        String content = contentText.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                    .setClickName(Constants.StatisticsEventId.AI_TALK_HELP_SEND)
                                    .setClickNickName(position == 0 ? "地道表达" : nickName)
                                    .build());
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                                    .setClickName(Constants.StatisticsEventId.AI_TALK_TEXT_SEND)
                                    .build());
                            inputMode = "TEXT_ATLK_INPUT";
                            sendUserMessage(content.trim());
                            // Bubble first, then the help stream 60 ms later, the same order as
                            // the other send paths.
                            handler.postDelayed(() -> sendHelpText(content), 60);
                            helpAnswerDialog.dismiss();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        });

        dialogList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int totalHeight = 0;
                for (int position = 0; position < helpAdapter.getItemCount(); position++) {
                    View childView = linearLayoutManager.findViewByPosition(position);
                    if (childView != null) {
                        totalHeight += childView.getMeasuredHeight();
                    }
                }
                container.setDynamicHeight(Math.min(totalHeight, maxHeight));

                if (totalHeight > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = dialogList.getLayoutParams();
                    layoutParams.height = maxHeight;
                    dialogList.setLayoutParams(layoutParams);
                    dialogList.setNestedScrollingEnabled(true);
                } else {
                    dialogList.setNestedScrollingEnabled(false);
                }
                dialogList.postDelayed(() -> {
                    if (dialogList != null) {
                        dialogList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }, 2500);
            }
        });

        closeIcon.setOnClickListener(v -> helpAnswerDialog.dismiss());
        helpAnswerDialog.setOnDismissListener(dialog -> AnimUtils.getInstance().stopAnim());
        helpAnswerDialog.setOnShowListener(dialog -> {
            if (helpProgress != null) {
                helpProgress.setVisibility(View.GONE);
            }
        });
        if (!helpAnswerDialog.isShowing()) {
            helpAnswerDialog.show();
        }
    }

    /**
     * Shows one score item with reference and user playback. genduScoreAdapter is replaced on each
     * call, so later audio and upload callbacks patch the newest dialog.
     */
    public final void showScoreDialog(AiGetBackBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogTheme);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_gendu_score_new, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DynamicHeightFrameLayout container = view.findViewById(R.id.container);
        RecyclerView dialogList = view.findViewById(R.id.mDialogList);
        // 设置最大高度为屏幕高度的82%
        int maxHeight = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.82);
        container.setMaxHeight(maxHeight);
        ImageView closeIcon = view.findViewById(R.id.mClose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        dialogList.setLayoutManager(linearLayoutManager);
        genduScoreAdapter = new AiTalkDialogAdapter(new ArrayList<>());
        dialogList.setAdapter(genduScoreAdapter);
        List<MultiItemEntity> scoreItems = new ArrayList<>();
        scoreItems.add(dataBean);
        genduScoreAdapter.replaceData(scoreItems);

        genduScoreAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            AiGetBackBean.DataBean data = (AiGetBackBean.DataBean) genduScoreAdapter.getItem(position);
            if (data == null) {
                return;
            }
            switch (view1.getId()) {
                case R.id.tvRecordAgain:
                    dialog.dismiss();
                    break;
                case R.id.mAiSound:
                    AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_audio_voice, data.getContentAudio(),
                            R.drawable.talk_ai_d);
                    break;
                case R.id.mMySound:
                    AnimUtils.getInstance().startPlayAnim((ImageView) view1, R.drawable.anim_ai_my_voice, data.getUserAudio(),
                            R.drawable.talk_wo_dd);
                    break;
                case R.id.mTips:
                    showScoreHelpDialog();
                    break;
                default:
                    break;
            }
        });

        // 监听子项视图的尺寸变化，以重新计算容器的总高度
        dialogList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int totalHeight = 0;
                for (int position = 0; position < genduScoreAdapter.getItemCount(); position++) {
                    View childView = linearLayoutManager.findViewByPosition(position);
                    if (childView != null) {
                        totalHeight += childView.getMeasuredHeight();
                    }
                }
                container.setDynamicHeight(Math.min(totalHeight, maxHeight));

                if (totalHeight > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = dialogList.getLayoutParams();
                    layoutParams.height = maxHeight;
                    dialogList.setLayoutParams(layoutParams);
                    dialogList.setNestedScrollingEnabled(true);
                } else {
                    dialogList.setNestedScrollingEnabled(false);
                }
                // Unlike the other sheets, this one sizes itself once on the first layout.
                dialogList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        closeIcon.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(dialog1 -> AnimUtils.getInstance().stopAnim());
        dialog.show();
    }

    /**
     * Full-screen explanation of the score types over a dim background. Tapping outside the card
     * closes it.
     */
    public final void showScoreHelpDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle1);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_gendu_score_help, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        ConstraintLayout itemAll = view.findViewById(R.id.item_all);
        View backGroundView = view.findViewById(R.id.mBackGround);
        ConstraintLayout realGround = view.findViewById(R.id.mRealGround);
        ImageView closeIcon = view.findViewById(R.id.mClose);
        TextView mScoreText1 = view.findViewById(R.id.mScoreText1);
        TextView mScoreText2 = view.findViewById(R.id.mScoreText2);
        TextView mScoreText3 = view.findViewById(R.id.mScoreText3);
        TextView mScoreText4 = view.findViewById(R.id.mScoreText4);
        TextView mScoreText5 = view.findViewById(R.id.mScoreText5);
        TextView mScoreText6 = view.findViewById(R.id.mScoreText6);
        mScoreText1.setText(SpannableUtil.boldText(new CustomSpannableString("准确性评分: 语音的发音准确性。准确性表示音素与母语说话人的发音的匹配程度。字词和全文的准确性得分是由音素级的准确度得分汇总而来。"), "准确性评分:"));
        mScoreText2.setText(SpannableUtil.boldText(new CustomSpannableString("流畅性评分:流畅性表示语音与母语说话人在单词间的停顿上有多接近。"), "流畅性评分:"));
        mScoreText3.setText(SpannableUtil.boldText(new CustomSpannableString("Prosody分数: 韵律指示给定语音的性质，包括重音语调、语速和节奏。"), "Prosody分数:"));
        mScoreText4.setText(SpannableUtil.boldText(new CustomSpannableString("词汇分数:词汇运用能力的熟练程度是通过说话者有效地使用单词来评估的即在特定语境中使用某单词以表达观点是否恰当。"), "词汇分数:"));
        mScoreText5.setText(SpannableUtil.boldText(new CustomSpannableString("语法分数:正确使用语法的熟练程度，语法错误是通过将适当的语法使用水平与词汇结合进行评估的。"), "语法分数:"));
        mScoreText6.setText(SpannableUtil.boldText(new CustomSpannableString("主题分数: 韵律指示给定语音的性质，包括重音语调、语速和节奏。"), "主题分数:"));

        realGround.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ConstraintLayout.LayoutParams backGroundParams = (ConstraintLayout.LayoutParams) backGroundView.getLayoutParams();
                // The backdrop view is set to the card's height after the first layout.
                backGroundParams.height = realGround.getMeasuredHeight();
                backGroundView.setLayoutParams(backGroundParams);
                realGround.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The backdrop handles its own taps, so they do not reach item_all, whose listener
        // dismisses the dialog.
        backGroundView.setOnClickListener(v -> {
        });

        itemAll.setOnClickListener(v -> {
            dialog.dismiss();
        });

        closeIcon.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Dialog for redeeming a code for more turns. Success arrives in showSessionReset, which
     * closes it and refreshes the count.
     */
    public final void showVipCodeDialog() {
        vipCodeDialog = new Dialog(getActivity(), R.style.BaseDialogStyle1);
        View view = View.inflate(getActivity(), R.layout.dialog_ai_talk_vip_code, null);
        vipCodeDialog.setContentView(view);
        Window window = vipCodeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        ConstraintLayout itemAll = view.findViewById(R.id.item_all);

        ImageView closeIcon = view.findViewById(R.id.mClose);
        EditText codeEditText = view.findViewById(R.id.mInputEditText);
        TextView commitCode = view.findViewById(R.id.mCommitCode);
        ImageView weChatImageView = view.findViewById(R.id.mWeChat);
        weChatImageView.setOnClickListener(v -> {
            WxConfigUtils.onBackFlow("AI口语-免费领取");
        });
        commitCode.setOnClickListener(v -> {
            String code = codeEditText.getText().toString();
            if (!TextUtils.isEmpty(code) && presenter != null) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                        .setClickName(Constants.StatisticsEventId.AI_TALK_CODE_REDEEM)
                        .setExtendString("AI考官码-确认兑换")
                        .build());
                presenter.requestSessionReset(code.trim());
            } else {
                showToast("请输入兑换码");
            }
        });

        itemAll.setOnClickListener(v -> {
            // 点击空白处关闭对话框
            vipCodeDialog.dismiss();
        });

        closeIcon.setOnClickListener(v -> {
            vipCodeDialog.dismiss();
        });

        vipCodeDialog.show();

        // 延迟200毫秒，确保对话框已经完全显示
        codeEditText.postDelayed(() -> {
            SoftKeyboardUtil.requestFocus(codeEditText);
            SoftKeyboardUtil.showSoftInput(getActivity(), codeEditText);
        }, 200);
    }

    /**
     * Copy or collect popup for a long-pressed message, placed above the item and centred on the
     * touch point.
     */
    public final void showItemOptionsPopup(View anchor, AiMessageBaseData item) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.menu_item_options, null);

        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // 计算弹窗位置
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOffset = popupView.getMeasuredWidth();
        int yOffset = popupView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The popup's bottom sits 12 dp below the item's top, so it overlaps the item slightly.
        int y = location[1] - yOffset + DensityUtil.dip2px(getActivity(), 12);

        //屏幕宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // 以触摸点为中心，确保弹窗不会超出屏幕右边界
        int x = (int) touchX;
        // Centred on the touch: on a 1080 px screen with a 400 px popup, touchX 500 gives x = 300.
        // touchX 100 gives -100, which the next line raises to 0.
        x = (x + xOffset / 2) > screenWidth ? screenWidth - xOffset / 2 : x - xOffset / 2;
        x = x < 0 ? 0 : x; // 确保不会超出屏幕左边界
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);

        if (item.getIsCollect() == 1) {
            ((ImageView) popupView.findViewById(R.id.ivCollect)).setImageResource(R.drawable.talk_yishoucang2);
            ((TextView) popupView.findViewById(R.id.tvCollect)).setText("取消收藏");
        } else {
            ((ImageView) popupView.findViewById(R.id.ivCollect)).setImageResource(R.drawable.talk_weishoucang);
            ((TextView) popupView.findViewById(R.id.tvCollect)).setText("收藏");
        }
        popupView.findViewById(R.id.mCopy).setOnClickListener(v -> {
            CopyStringUtils.CopyString(getActivity(), item.getContent(), "复制成功");
            popupWindow.dismiss();
        });

        popupView.findViewById(R.id.mCollect).setOnClickListener(v -> {
            if (presenter != null) {
                // The new state is sent with the teacher's tone, or an empty tone for the user's
                // own messages. The popup is switched at once without waiting for the reply.
                presenter.requestRecordUpdate(item.getContent(), item.getIsCollect() == 1 ? 0 : 1, "user".equals(item.getRole()) ? "" : teacher.getTone());
            }
            if (item.getIsCollect() == 1) {
                item.setIsCollect(0);
                ((ImageView) popupView.findViewById(R.id.ivCollect)).setImageResource(R.drawable.talk_weishoucang);
                ((TextView) popupView.findViewById(R.id.tvCollect)).setText("收藏");
            } else {
                item.setIsCollect(1);
                ((ImageView) popupView.findViewById(R.id.ivCollect)).setImageResource(R.drawable.talk_yishoucang2);
                ((TextView) popupView.findViewById(R.id.tvCollect)).setText("取消收藏");
            }
        });
        // On dismiss the listeners are detached from the popup views.
        popupWindow.setOnDismissListener(() -> {
            popupView.findViewById(R.id.mCopy).setOnClickListener(null);
            popupView.findViewById(R.id.mCollect).setOnClickListener(null);
        });
    }

    /**
     * Difficulty picker shown 5 dp above the button and centred 55 dp from the left edge. At
     * density 3 with a 300 px popup, x = 165 − 150 = 15.
     */
    public final void showChangeDifficultPopup(View anchor) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.menu_item_change_difficult, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = location[1] - popupHeight - DensityUtil.dip2px(getActivity(), 5);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int centerX = DensityUtil.dip2px(getActivity(), 55);
        int halfWidth = popupWidth / 2;
        int screenWidth = metrics.widthPixels;
        int x = (centerX + halfWidth) > screenWidth ? screenWidth - halfWidth : centerX - halfWidth;
        if (x < 0) {
            x = 0;
        }
        Log.i(TAG, "showChangeDifficultPopup: " + x);
        if (difficultIcon != null) {
            difficultIcon.setImageResource(R.drawable.difficult_shang);
        }
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);

        RecyclerView difficultList = popupView.findViewById(R.id.mDifficultList);
        difficultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<String> difficulties = new ArrayList<>();
        difficulties.add("简单");
        difficulties.add("中等");
        difficulties.add("困难");
        // Stored as a 0-based index, with a default of 1, the same key initData reads.
        int selected = (Integer) SharedPreferenceUtil.getInstance().get("AiTalkDifficult" + teacher.getId(), 1);
        TeacherDifficultPopAdapter difficultAdapter = new TeacherDifficultPopAdapter(difficulties);
        difficultList.setAdapter(difficultAdapter);
        difficultAdapter.setOnItemClickListener((adapter1, view, position) -> {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                    .setClickName(Constants.StatisticsEventId.AI_TALK_CHANGE_DIFFICULT)
                    .setClickNickName(difficultAdapter.getItem(position))
                    .build());
            difficultAdapter.setSelectedPosition(position);
            // The index is stored and the 1-based level is posted. changeAiTalkDifficult,
            // subscribed on this activity, applies it.
            SharedPreferenceUtil.getInstance().put("AiTalkDifficult" + teacher.getId(), position);
            EventBus.getDefault().post(new ChangeAiTalkDifficultEvent(position + 1));
            popupWindow.dismiss();
        });
        difficultAdapter.setSelectedPosition(selected);
        // The arrow icon points up while the popup is open and goes back on dismiss.
        popupWindow.setOnDismissListener(() -> {
            if (difficultIcon != null) {
                difficultIcon.setImageResource(R.drawable.difficult_xia);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearHistoryList(ClearExamChatListEvent event) {
        if (presenter != null && teacher != null) {
            presenter.requestHistory(new AiTalkChatBody(teacher.getId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAiTalkDifficult(ChangeAiTalkDifficultEvent event) {
        AiModuleMessage noticeMessage = new AiModuleMessage("");
        switch (event.getDifficulty()) {
            case 1:
                noticeMessage.setContent("已切换简单对话模式");
                adapter.addData(noticeMessage);
                break;
            case 2:
                noticeMessage.setContent("已切换中等对话模式");
                adapter.addData(noticeMessage);
                break;
            case 3:
                noticeMessage.setContent("已切换困难对话模式");
                adapter.addData(noticeMessage);
                break;
            default:
                break;
        }
        difficulty = event.getDifficulty();
        requestGreet();
        scrollToBottom();
    }

    public final void requestGreet() {
        if (presenter != null && teacher != null) {
            presenter.requestTeacherGreet(teacher.getId());
        }
    }

    /**
     * Adds the greeting item with its audio and session, then scrolls down.
     */
    public final void addGreetMessage(AiTeacherGreetBean data) {
        AiMessageBaseData message = new AiGreetMessage(data.getData().getContent(), data.getData().getChineseContent());
        message.setContentAudio(data.getData().getAudioUrl());
        message.setSessionId(data.getData().getSessionId());
        message.setId(data.getData().getId());
        adapter.addData(message);
        scrollToBottom();
    }

    public final void createSseManager() {
        sseManager = new SSEManager();
    }

    /**
     * Adds the user bubble at once. Empty text is ignored. setCanEdit receives the negation of
     * canEdit, and sendUserMessage passes false.
     */
    public final void addUserMessage(String inputText, boolean canEdit) {
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        //添加用户发送的聊天消息
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                .setClickName(Constants.StatisticsEventId.AI_TALK_USER_MESSAGE)
                .build());
        AiUserMessage message = new AiUserMessage(inputText);
        message.setCanEdit(!canEdit);
        adapter.addData(message);
        scrollToBottom();
    }

    /**
     * Stops and closes the microphone stream and drops it, so the next recognition builds a new
     * one.
     */
    public final void releaseMicrophone() {
        if (microphoneStream != null) {
            microphoneStream.stopRecord();
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    public final void sendUserMessage(String inputText) {
        addUserMessage(inputText, false);
    }

    public final void scrollToBottom() {
        // Offset 0 puts the last item at the top edge of the list.
        scrollToPosition(0);
    }

    /**
     * 滚动到最后一个条目，并按给定偏移量定位
     *
     * @param offset 条目距列表顶部的偏移量
     */
    public final void scrollToPosition(int offset) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, offset);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startSpeechRecognition(String answer, String text) {
        // Without a config, the key is requested again and the open recorder dialogs are closed,
        // so the user can retry once the key arrives.
        if (speechConfig == null) {
            showToast("引擎初始化失败，secret错误");
            if (presenter != null) {
                presenter.requestSecret();
            }
            dismissDialogs();
            return;
        }
        try {
            // The previous recognizer and audio config are closed first, so only one session reads
            // the microphone.
            if (speechRecognizer != null) {
                speechRecognizer.close();
            }
            if (currentAudioConfig != null) {
                currentAudioConfig.close();
            }
            AudioConfig audioConfig = AudioConfig.fromStreamInput(createMicrophoneStream());
            currentAudioConfig = audioConfig;

            speechRecognizer = new SpeechRecognizer(speechConfig, "en-US", audioConfig);

            // Scores use a 0–100 scale with phoneme detail. Prosody is added, and content is
            // assessed against the given topic.
            PronunciationAssessmentConfig pronAssessmentConfig = new PronunciationAssessmentConfig(
                    text,
                    PronunciationAssessmentGradingSystem.HundredMark,
                    PronunciationAssessmentGranularity.Phoneme);

            pronAssessmentConfig.enableProsodyAssessment();
            pronAssessmentConfig.enableContentAssessmentWithTopic(answer);
            pronAssessmentConfig.applyTo(speechRecognizer);

            speechRecognizer.recognized.addEventListener((o, speechRecognitionEventArgs) -> {
                // Each recognized phrase adds its JSON result and its text to the buffers on the
                // UI thread. After a cancel the buffers are replaced with empty ones.
                runOnUiThread(() -> {
                    String jString = speechRecognitionEventArgs.getResult().getProperties().getProperty(PropertyId.SpeechServiceResponse_JsonResult);
                    AiTalkGenduResultBean entity = GsonUtil.fromJson(jString, AiTalkGenduResultBean.class);
                    recognizedResults.add(entity);
                    Log.i(TAG, "recognitionContentContinuous jString: " + jString);
                    String userRecordText = speechRecognitionEventArgs.getResult().getText();
                    recognizedText.append(userRecordText);
                    Log.i(TAG, "recognitionContentContinuous userRecordText: " + userRecordText);
                    if (recognitionStopped) {
                        this.recognizedResults = new ArrayList<>();
                        this.recognizedText = new StringBuilder();
                    }
                });
            });
            speechRecognizer.sessionStopped.addEventListener((o, sessionEventArgs) -> {
                Log.i(TAG, "recognitionContentContinuous stop: " + GsonUtil.toJson(sessionEventArgs));
                // At the end of the session the buffers are evaluated on the UI thread, with the
                // reference text deciding the route.
                runOnUiThread(() -> {
                    sendSseMessageOrRecognize(text);
                });
            });
            // 开始连续语音识别
            speechRecognizer.startContinuousRecognitionAsync();
            // The buffers are reset right after the start call. Recognition events are posted to
            // the UI thread, so they run after this method returns and are not wiped.
            this.recognizedResults = new ArrayList<>();
            this.isRecognizing = true;
            this.recognitionStopped = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the stream that feeds the recognizer. When recording ends, the file is uploaded
     * unless the recording was cancelled.
     */
    public final MicrophoneStream createMicrophoneStream() {
        microphoneStream = new MicrophoneStream();
        microphoneStream.setRecordStatusListener(new MicrophoneStream.RecordStatusListener() {
            @Override
            public void didStartRecord() {

            }

            @Override
            public void finishRecord(String path) {
                Log.i(TAG, "finishRecord: 录音地址是：" + path);
                runOnUiThread(() -> {
                    if (!recognitionStopped) {
                        uploadAudioFile(path);
                    }
                });
            }

            @Override
            public void didStopRecord() {

            }
        });
        return microphoneStream;
    }

    /**
     * Uploads a finished recording. audioUploading is set until a callback clears it. The file
     * name keeps its leading slash, so "/a/b/c.wav" gives "/c.wav".
     */
    public final void uploadAudioFile(String localFile) {
        String key = "";
        audioUploading = true;
        String fileName = localFile.substring(localFile.lastIndexOf("/"));
        TencentUploadManager.upload(localFile, key, fileName, new TencentUploadManager.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String url) {
                runOnUiThread(() -> {
                    audioUploading = false;
                    Log.i(TAG, "finishRecord: 上传成功，录音地址是1: " + url);
                    // What the URL is used for depends on inputMode. Follow-read stores it in the
                    // score dialog and genduResult, chat stores it on the last user bubble, and
                    // other modes ignore it.
                    switch (inputMode) {
                        case "GEN_DU_MODE":
                            if (genduScoreAdapter != null && ArrayListUtil.isNotEmpty(genduScoreAdapter.getData())) {
                                AiGetBackBean.DataBean item = (AiGetBackBean.DataBean) genduScoreAdapter.getItem(0);
                                if (item != null) {
                                    item.setUserAudio(url);
                                }
                                genduScoreAdapter.notifyItemChanged(0);
                            }
                            if (genduResult != null
                                    && genduResult.getData() != null) {
                                genduResult.getData().setUserAudio(url);
                            }
                            break;
                        case "AI_TALK_MODE":
                            if (adapter != null) {
                                adapter.updateLastUserRecordPath(url);
                            }
                            // The record is saved once both the assessment and the audio URL can
                            // be present. saveScoreAndShow is also called from showGetBackResult
                            // when no upload is running, so the save happens once both arrived.
                            // showUserRecordSaved then clears helpResult.
                            if (helpResult != null && helpResult.getData() != null) {
                                saveScoreAndShow();
                            }
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onError(String error) {
                showToast(error);
                // On failure the flag is cleared and the save runs anyway, without a recording
                // URL.
                runOnUiThread(() -> {
                    audioUploading = false;
                    saveScoreAndShow();
                });
            }
        }, false);
    }

    /**
     * Saves the pending assessment on the last user bubble, attaches it so a later score tap can
     * show it, and shows the pronunciation score on the row. Nothing happens until helpResult
     * holds data.
     */
    public final void saveScoreAndShow() {
        if (presenter != null && adapter != null && helpResult != null && helpResult.getData() != null) {
            AiUserMessage message = adapter.findLastUserMessage();
            if (message != null) {
                SaveTalkRecordBody body = new SaveTalkRecordBody("user", sessionId, message.getTraceId());
                Double vocabularyScore = helpResult.getData().getVocabularyScore();
                Double grammarScore = helpResult.getData().getGrammarScore();
                Double topicScore = helpResult.getData().getTopicScore();
                Double pronunciationScore = helpResult.getData().getPronunciationScore();
                Double accuracyScore = helpResult.getData().getAccuracyScore();
                Double fluencyScore = helpResult.getData().getFluencyScore();
                Double prosodyScore = helpResult.getData().getProsodyScore();
                Double contentScore = helpResult.getData().getContentScore();
                Double completenessScore = helpResult.getData().getCompletenessScore();
                SaveTalkRecordBody.ReviewContentOutVOBean bean = new SaveTalkRecordBody.ReviewContentOutVOBean(
                        accuracyScore, completenessScore, contentScore, fluencyScore, grammarScore, pronunciationScore, prosodyScore, topicScore,
                        message.getUserRecordPath(), vocabularyScore, helpResult.getData().getWordDataList()
                );
                message.setBean(bean);
                body.setReviewContentOutVO(bean);
                presenter.saveTalkRecord(body);
                int position = adapter.findLastUserMessageIndex();
                if (position > -1) {
                    View itemView = (ConstraintLayout) adapter.getViewByPosition(recyclerView, position, R.id.item_all);
                    if (itemView != null) {
                        TextView scoreText = itemView.findViewById(R.id.mRecordScore);
                        TextView correctionText = itemView.findViewById(R.id.mCorrection);
                        // The score is truncated: 80.9 gives 80, which is not above 80 and so is
                        // orange. 81.2 gives 81 (green), 60.0 is red, and a missing score counts
                        // as 0.
                        int recordScore = pronunciationScore != null ? pronunciationScore.intValue() : 0;
                        if (recordScore > 80) {
                            scoreText.setTextColor(Color.parseColor("#4BC883"));
                        } else if (recordScore > 60) {
                            scoreText.setTextColor(Color.parseColor("#FFA353"));
                        } else {
                            scoreText.setTextColor(Color.parseColor("#F67878"));
                        }
                        scoreText.setText(String.format("发音分析%d", recordScore));
                        scoreText.setVisibility(View.VISIBLE);
                        correctionText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // When the row is off screen, the adapter is asked to rebind it from the updated
                // model instead.
                adapter.notifyLastUserMessageChanged();
            }
        }
    }

    /**
     * Closes the chat record dialog and the follow-read sheet, whichever is showing.
     */
    private void dismissDialogs() {
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        if (genduSheetDialog != null && genduSheetDialog.isShowing()) {
            genduSheetDialog.dismiss();
        }
    }

    /**
     * Opens the chat recorder. Showing it starts recognition and the 567 timer. Tapping the wave
     * finishes the recording and tapping cancel drops it.
     */
    public void showRecordDialog(String answer, String text) {
        recordDialog = new Dialog(getActivity(), R.style.BaseDialogStyle1);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_split_record_ai_talk, null);
        recordDialog.setContentView(view);
        recordTimeText = view.findViewById(R.id.mRecordTime);
        recordLineAnim = view.findViewById(R.id.mRecordLine);
        recordLoading = view.findViewById(R.id.mLoading);
        userRecordingGroup = view.findViewById(R.id.mUserRecordingGroup);
        recordCancelText = view.findViewById(R.id.mCancel);
        Window window = recordDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // flags is assigned, not combined, so FLAG_NOT_TOUCH_MODAL replaces the theme's window
        // flags. Touches outside the dialog then go to the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        recordDialog.setCanceledOnTouchOutside(true);
        recordCancelText.setOnClickListener(v -> {
            if (recordLoading != null) {
                recordLoading.setVisibility(View.GONE);
            }
            stopRecording(); // 取消录音
        });
        userRecordingGroup.setVisibility(View.VISIBLE);
        recordLoading.setVisibility(View.GONE);
        recordLoading.playAnimation();

        // Dismissal only stops the animations. Recognition is stopped by the cancel or finish
        // paths.
        recordDialog.setOnDismissListener(dialog -> {
            if (recordLineAnim != null && recordLineAnim.isAnimating()) {
                recordLineAnim.pauseAnimation();
            }
            if (recordLoading != null) {
                recordLoading.setVisibility(View.GONE);
            }
        });

        recordDialog.setOnShowListener(dialog -> {
            if (recordLineAnim != null) {
                recordLineAnim.playAnimation();
            }
            // 在 UI 线程上执行录音识别
            runOnUiThread(() -> {
                startRecognitionSafely(answer, text);
            });

            // 启动录音时间计时
            handler.sendEmptyMessage(567);
        });

        // Finish: the loading animation shows and recognition stops. The sessionStopped handler
        // then sends the text and closes the dialog.
        recordLineAnim.setOnClickListener(v -> {
            if (recordLoading != null) {
                recordLoading.setVisibility(View.VISIBLE);
            }
            if (recordLineAnim != null && recordLineAnim.isAnimating()) {
                recordLineAnim.pauseAnimation();
            }
            if (userRecordingGroup != null) {
                userRecordingGroup.setVisibility(View.GONE);
            }
            stopRecognition();
        });

        recordDialog.show();
    }

    /**
     * Cancel path. isRecognizing stays true, so sendSseMessageOrRecognize skips sending and only
     * cleans up.
     */
    private void stopRecording() {
        recognitionStopped = true;
        if (speechRecognizer != null) {
            speechRecognizer.stopContinuousRecognitionAsync();
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    public final void startRecognitionSafely(String answer, String text) {
        AnimUtils.getInstance().stopAnim();
        // 检查 Android 版本是否大于或等于 Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startSpeechRecognition(answer, text);
        }
    }

    /**
     * Runs when a recognition session ends. After a finish it sends the text as a chat turn or
     * asks for a follow-read score; after a cancel, or with nothing recognized, it only cleans up.
     */
    public final void sendSseMessageOrRecognize(String referenceText) {
        // isRecognizing is false only when stopRecognition ran first, as for a finish tap or the
        // 61-second timer. stopRecording leaves it true.
        if (!isRecognizing) {
            if (recognizedText != null && !TextUtils.isEmpty(recognizedText.toString())) {
                if (TextUtils.isEmpty(referenceText)) {
                    inputMode = "AI_TALK_MODE";
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_CLICK)
                            .setClickName(Constants.StatisticsEventId.AI_TALK_VOICE_SEND)
                            .build());
                    sendUserMessage(recognizedText.toString());
                    sseManager.startSSEConnection(buildSseBody(recognizedText.toString()), this);
                    scrollToBottom();
                } else {
                    inputMode = "GEN_DU_MODE";
                    if (presenter != null) {
                        // The reference sentence and every phrase's JSON result are sent for
                        // scoring.
                        presenter.requestGetBack(new AiTalkGenduBody(referenceText, GsonUtil.toJson(recognizedResults)));
                    }
                }
            } else {
                showToast("未识别到内容，请重新录音。");
                // Nothing recognized: the matching cancel view is clicked, which stops recording
                // and resets that recorder.
                if (TextUtils.isEmpty(referenceText)) {
                    if (recordCancelText != null) {
                        recordCancelText.performClick();
                    }
                } else {
                    if (genduCancelText != null) {
                        genduCancelText.performClick();
                    }
                }
            }
        }
        if (isRecognizing) {
            // 停止连续语音识别
            speechRecognizer.stopContinuousRecognitionAsync();
            isRecognizing = false;
        }
        if (recordLoading != null) {
            recordLoading.setVisibility(View.GONE);
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        // Only the text buffer resets here. recognizedResults is kept because the "open" handler
        // still sends it for the chat assessment.
        recognizedText = new StringBuilder();
        releaseMicrophone();
    }

    /**
     * Asks the recognizer to stop. The results are handled when sessionStopped fires.
     */
    private void stopRecognition() {
        if (isRecognizing) {
            // 停止连续语音识别
            speechRecognizer.stopContinuousRecognitionAsync();
            isRecognizing = false;
        }
    }

    // 键盘状态变化回调
    public final void onKeyboardVisibilityChanged(boolean keyboardOpen) {
        Log.i(TAG, "onKeyboardVisibilityChanged: " + keyboardOpen);

        if (blockInputView != null) {
            if (keyboardOpen) {
                blockInputView.setVisibility(View.VISIBLE);
            } else {
                blockInputView.setVisibility(View.GONE);
            }
        }
    }

    public final void appendAssistantText(String message) {
        Log.i(TAG, "addText: " + message);
        // Posted in the order the chunks came: a thread per chunk could post an older, shorter
        // text after the last one
        postTextToAdapter(message);
    }

    /**
     * Shows or hides the action icons of the last item only, and only while it is on screen.
     */
    public final void setActionsVisible(boolean visible) {
        View itemView = (ConstraintLayout) adapter.getViewByPosition(recyclerView, adapter.getItemCount() - 1, R.id.item_all);
        if (itemView != null) {
            ImageView mTranslate = itemView.findViewById(R.id.mTranslate);
            ImageView mAiSound = itemView.findViewById(R.id.mAiSound);
            ImageView mGendu = itemView.findViewById(R.id.mGendu);
            if (mTranslate != null) {
                mTranslate.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (mAiSound != null) {
                mAiSound.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (mGendu != null) {
                mGendu.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void postTextToAdapter(String message) {
        // 确保消息非空且Activity未销毁
        if (!message.isEmpty() && !isFinishing() && !isDestroyed()) {
            // 使用Handler在UI线程更新界面
            handler.post(() -> updateLastMessage(message));
        }
    }

    /**
     * Writes the streamed text into the last item, which is the blank examiner item added on
     * "open". With an empty list a new examiner item is added.
     */
    public final void updateLastMessage(String message) {
        if (ArrayListUtil.isNotEmpty(adapter.getData())) {
            if (recyclerView != null) {
                lastMessageText = (TextView) adapter.getViewByPosition(recyclerView, adapter.getItemCount() - 1, R.id.tvContent);
                // When the last row is off screen, neither the view nor the model item is updated
                // for this chunk.
                if (lastMessageText != null) {
                    AiMessageBaseData item = (AiMessageBaseData) adapter.getItem(adapter.getItemCount() - 1);
                    if (item != null) {
                        item.setContent(message);
                    }
                    lastMessageText.setText(message);
                    // Removing before adding keeps one registration of this activity on the view,
                    // however many chunks arrive.
                    lastMessageText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    lastMessageText.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            }
        } else {
            AiMessageBaseData aiMessage = new AiMessage(message, false);
            adapter.addData(aiMessage);
            scrollToBottom();
        }
    }

    /**
     * Focuses the edit box and opens the keyboard.
     */
    public final void showInputKeyboard() {
        SoftKeyboardUtil.requestFocus(inputEditText);
        SoftKeyboardUtil.showSoftInput(getActivity(), inputEditText);
    }

    /**
     * Sets the input box height for the mode. Translate mode is 114 dp, plus keyboardHeight while
     * a translation shows; the other modes are 95 dp. At density 3 with a 120 px translation that
     * gives 342 + 120 = 462 px.
     */
    public final void updateInputLayoutHeight() {
        if (textInputLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) textInputLayout.getLayoutParams();
        switch (currentMode) {
            case -3: // 翻译模式
                if (chineseTranslateGroup.getVisibility() == View.VISIBLE) {
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 114) + keyboardHeight;
                } else {
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 114);
                }
                break;
            case -2:
            case -1:
                layoutParams.height = DensityUtil.dip2px(getActivity(), 95);
                break;
            default:
                break;
        }
        textInputLayout.setLayoutParams(layoutParams);
    }

    /**
     * Binds the header: back, teacher, talk count, settings and difficulty views.
     */
    private void initHeaderViews() {
        headLayout = findViewById(R.id.head_all);
        backIcon = findViewById(R.id.iv_left);
        teacherIcon = findViewById(R.id.mTeacherIcon);
        teacherNameText = findViewById(R.id.mTeacherName);
        talkCountText = findViewById(R.id.tvTalkCount);
        teacherTypeText = findViewById(R.id.mTeacherType);
        settingIcon = findViewById(R.id.mSetting);
        bottomLine = findViewById(R.id.mBottomLine);
        changeDifficultLayout = findViewById(R.id.slChangeDifficult);
        difficultIcon = findViewById(R.id.mImageView0);

        talkCountIcon = findViewById(R.id.ivTalkCount);
    }

    /**
     * Binds the bottom-bar buttons for help, Chinese input, new talk and recording.
     */
    private void initInputViews() {
        slHelp = findViewById(R.id.slHelp);
        helpProgress = findViewById(R.id.mHelpLoading);
        icon1 = findViewById(R.id.mImageView1);
        slChinese = findViewById(R.id.slChinese);
        icon2 = findViewById(R.id.mImageView2);

        slNewTalk = findViewById(R.id.slNewTalk);
        icon3 = findViewById(R.id.mImageView3);
        slInput = findViewById(R.id.slInput);
        talkInputText = findViewById(R.id.tvTalkInput);
        changeKeyboardIcon = findViewById(R.id.mChangeKeyboard);
    }

    /**
     * Binds the text-input area and the Chinese translation views that the mode switches show and
     * hide.
     */
    private void initInputAreaViews() {
        soundGroup = findViewById(R.id.mSoundGroup);
        menuGroup = findViewById(R.id.mMenuGroup);
        textGroup = findViewById(R.id.mTextGroup);

        textInputLayout = (RoundedShadowLayout) findViewById(R.id.slTextInput);
        inputEditText = findViewById(R.id.mEtText);
        closeTextInputIcon = findViewById(R.id.mCloseTextInput);
        postTextIcon = findViewById(R.id.mPostTextInput);
        text1 = findViewById(R.id.mText1);
        text2 = findViewById(R.id.mText2);
        text3 = findViewById(R.id.mText3);
        icon4 = findViewById(R.id.mImageView4);

        chineseTextGroup = findViewById(R.id.mChineseTextGroup);
        chineseTranslateGroup = findViewById(R.id.mChineseTranslateTextGroup);
        chineseSignIcon = findViewById(R.id.ivChineseSign);
        enTranslateText = findViewById(R.id.mEnTranslate);
        translateLine = findViewById(R.id.mTranslateLine);
        chineseTranslateText = findViewById(R.id.mChineseTranslate);
    }

    /**
     * Binds the overlay that catches taps while the keyboard is open.
     */
    private void initKeyboardViews() {
        blockInputView = findViewById(R.id.mBlockInput);
    }
}
