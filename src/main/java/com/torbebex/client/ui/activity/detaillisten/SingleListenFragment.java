/*
 * Drives one sentence of a listening exercise: it shows the sentence and its translation, records
 * the user reading it through the RecordUtil scoring engine, plays the recording back and colors
 * words by score. Most state changes arrive as numbered messages on the inherited handler, sent by
 * the host BaseDetailListenActivity or by this fragment. Replies go back to the activity's own
 * handler. EventBus links it to other views: it receives "single" GetGenDuDataEvent and
 * SentCollectEvent and posts "all" or "activity" copies of its own changes, while
 * CancelWordFlagEvent keeps the sentence's flagged words in step. Tapping a word opens a popup
 * with phonetics, audio and a flag toggle, and recording and playback state is shared through
 * PlayAudioListener's static flags.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvatia.core.CoreType;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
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
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.activity.word.WordDetailActivity;
import com.torbebex.client.ui.base.BaseDetailListenActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.torbebex.client.utils.MyCountDownTimer;
import com.torbebex.client.utils.RecordUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.UploadRecordUtil;
import com.torbebex.client.widgets.MyClickListener;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单句列表听力
 *
 */
public class SingleListenFragment extends BaseFragment {
    @BindView(R.id.q_record)
    LinearLayout qRecord;
    @BindView(R.id.tv_my_record)
    TextView tvMyRecord;
    @BindView(R.id.iv_record_again)
    ImageView ivRecordAgain;
    @BindView(R.id.iv_display_message)
    ImageView ivDisplayMessage;
    @BindView(R.id.iv_show_content)
    ImageView ivShowContent;
    @BindView(R.id.iv_singleplay)
    ImageView ivSingleplay;
    @BindView(R.id.rl_single_all)
    LinearLayout rlSingleAll;
    /**
     * Read from the "jsonString" argument in initViews. Its original list is indexed by
     * sentenceIndex for flagged words and sentence ids, so that index must stay inside the list.
     */
    private SectionQuestionDataNew sectionData;
    /**
     * Becomes false while the user has hidden the sentence with iv_show_content. transVisible
     * remembers whether the translation was showing, so it can come back when the sentence is
     * shown again.
     */
    private boolean contentVisible = true;
    private boolean transVisible = false;
    private boolean recordVisible = true;
    private String tag = "SingleListenFragment";
    @BindView(R.id.iv_userplay)
    ImageView ivUserplay;
    @BindView(R.id.iv_record_again1)
    RoundedImageView ivRecordAgain1;
    @BindView(R.id.rl_overall)
    RelativeLayout rlOverall;
    @BindView(R.id.tv_overall)
    TextView tvOverall;
    @BindView(R.id.tv_fluency)
    TextView tvFluency;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.rl_fluency)
    RelativeLayout rlFluency;
    @BindView(R.id.rl_pronunciation)
    RelativeLayout rlPronunciation;
    @BindView(R.id.rl_detail_record)
    RelativeLayout rlDetailRecord;
    @BindView(R.id.rl_hideforrecord)
    TextView rlHideforrecord;
    @BindView(R.id.tv_overall_score)
    TextView tvOverallScore;
    @BindView(R.id.bar_overall)
    ProgressBar barOverall;
    @BindView(R.id.tv_fluency_score)
    TextView tvFluencyScore;
    @BindView(R.id.bar_fluency)
    ProgressBar barFluency;
    @BindView(R.id.tv_pronunciation_score)
    TextView tvPronunciationScore;
    @BindView(R.id.bar_pronunciation)
    ProgressBar barPronunciation;
    /**
     * Length of one take in seconds. The countdown, the FabButton's max progress and the engine
     * timeout all use 40, so one step of progress is one second.
     */
    private int recordSeconds = 40;
    @BindView(R.id.iv_record_load)
    ImageView ivRecordLoad;
    @BindView(R.id.tv_change_record)
    TextView tvChangeRecord;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_record_playmsg)
    ImageView ivRecordPlaymsg;
    @BindView(R.id.tv_pronunciation0)
    TextView tvPronunciation0;
    @BindView(R.id.tv_pronunciation1)
    TextView tvPronunciation1;
    private BaseDetailListenActivity detailActivity;
    private RecordUtil recordUtil;
    /**
     * recordText is the sentence sent to the engine, with a speaker prefix such as "Tom:" removed.
     * speakerPrefix keeps the removed part and is recomputed by applyScoreSpans.
     */
    private String recordText, speakerPrefix;
    private int progress = 0;
    private MyCountDownTimer countDownTimer;
    /**
     * Latest score for the sentence, set by message 11942 or by a matching GetGenDuDataEvent. When
     * it or its data is null, the score bars are blanked and the user's recording can't be played.
     */
    private DetailListenRecordData recordData;
    /**
     * Sentence id sent with collect and score requests. It stays 0 until a GetGenDuDataEvent
     * supplies one.
     */
    private int listenId = 0;
    /**
     * 1 means the sentence is collected and any other value means it isn't. It picks the text
     * color and decides which toast toggleCollect shows.
     */
    private int collectFlag = 0;
    private int sentenceIndex = 0;
    private MediaPlayer recordPlayer;
    /**
     * 1 shows the sentence in full. 0 covers it with ivDisplayMessage, sized to the text, and
     * message 591700 applies the choice after layout.
     */
    private int displayMode = 0;
    private DetailListenScore scoreData;
    private RecordFile recordFile;
    @BindView(R.id.singleLine_tv)
    TextView singleLineTv;
    @BindView(R.id.singleLine_trans)
    TextView singleLineTrans;
    /**
     * Measured text height in pixels. 0 means not yet measured, which lets each layout listener
     * measure once, and case 591700 resets it for the next sentence.
     */
    private int textHeight = 0;
    private AnimationDrawable playAnimation;
    private ImageView playingImage;
    private MediaPlayer wordPlayer;
    /**
     * Point at the collect row of the most recent word popup, so CollectWordCallback and
     * toggleWordFlag can update it when their requests return. Both are null until a popup has
     * been shown.
     */
    TextView collectWordText;
    ImageView collectWordIcon;
    private int textSize=15;
    /**
     * Dispatches the numbered messages. 1749 and 1750 show or hide the translation, 1751 and 1752
     * set the display mode, and 1726 loads a new sentence. 11942 and 581542 apply scores, 2333
     * polls playback, and 1044 and 1045 allow or block recording.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // 显示内容
            case 1749: {
                singleLineTrans.setVisibility(View.VISIBLE);
                transVisible = true;
            }
            break;
            // 隐藏内容
            case 1750: {
                singleLineTrans.setVisibility(View.INVISIBLE);
                transVisible = false;
            }
            break;
            // 隐藏全部
            case 1751: {
                displayMode = 0;
                // The listener runs after the next layout pass, when getLineCount is valid. It
                // removes itself after its first call, so repeated mode messages don't pile up
                // listeners.
                singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleLineTv.getHeight() > 0 && textHeight == 0 && singleLineTv.getLineCount() > 0) {
                            // The height is the line count times 21 dp in pixels, so three lines
                            // give three times that value. The cover image is later set to this
                            // height.
                            textHeight = singleLineTv.getLineCount() * DensityUtil.dip2px(getContext(), 21);
                            handler.sendEmptyMessage(591700);
                        }
                        singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            break;
            // 完整展示
            case 1752: {
                displayMode = 1;
                singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleLineTv.getHeight() > 0 && textHeight == 0 && singleLineTv.getLineCount() > 0) {
                            textHeight = singleLineTv.getLineCount() * DensityUtil.dip2px(getContext(), 21);
                            handler.sendEmptyMessage(591700);
                        }
                        singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            break;
            // 停止播放按钮更换
            case 1916:
                BaseDetailListenActivity detailListenActivity = (BaseDetailListenActivity) getActivity();
                if (detailListenActivity != null) {
                    if (detailListenActivity.isMediaPlaying()) {
                        ivSingleplay.setImageResource(R.drawable.stop_20190117);
                    } else {
                        ivSingleplay.setImageResource(R.drawable.paly_20190117);
                    }
                }
                break;
            // 收到调节字体大小消息
            case 561527:
                // msg.obj must be an Integer. A size of 0 or below is stored but not applied.
                textSize = (int) msg.obj;
                if (rlSingleAll != null && textSize > 0) {
                    resizeTextViews(rlSingleAll, textSize);
                }
                break;
            // 测评分数改变
            case 581542:
                // The bound views are null once the fragment's view is gone, so the message is
                // dropped then.
                if (tvOverallScore == null) {
                    return;
                }
                if (recordData == null || recordData.getData() == null) {
                    tvOverallScore.setText("");
                    tvFluencyScore.setText("");
                    tvPronunciationScore.setText("");
                    barOverall.setProgress(0);
                    barFluency.setProgress(0);
                    barPronunciation.setProgress(0);
                    return;
                }
                //设置总体发音流利程度等值
                tvOverallScore.setText(recordData.getData().getOverall() + "");
                tvFluencyScore.setText(recordData.getData().getFluency() + "");
                tvPronunciationScore.setText(recordData.getData().getPronunciation() + "");
                barOverall.setProgress(recordData.getData().getOverall());
                barFluency.setProgress(recordData.getData().getFluency());
                barPronunciation.setProgress(recordData.getData().getPronunciation());
                // The words JSON from the score colors each word of the sentence; see
                // applyScoreSpans.
                applyScoreSpans(singleLineTv, recordData.getData().getWords());
                break;
            // 复原为长按的布局
            case 591700:
                // Mode 1 reveals the text. Mode 0 stretches the cover to the measured height and
                // sets the text INVISIBLE, so it still takes its space.
                if (displayMode == 1) {
                    if (ivDisplayMessage != null) {
                        ivDisplayMessage.setVisibility(View.GONE);
                        singleLineTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivDisplayMessage != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDisplayMessage.getLayoutParams();
                        layoutParams.height = textHeight;
                        ivDisplayMessage.setLayoutParams(layoutParams);
                        ivDisplayMessage.setVisibility(View.VISIBLE);
                        singleLineTv.setVisibility(View.INVISIBLE);
                    }
                }
                // Resetting to 0 lets the next global layout measure the next sentence.
                textHeight = 0;
                break;
            // 根据收藏状态设置句子颜色
            case 591507:
                if (singleLineTv == null) {
                    return;
                }
                if (collectFlag == 1) {
                    singleLineTv.setTextColor(Color.parseColor("#f27318"));
                } else {
                    singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                }
                break;
            case 11942:
                // msg.obj must be a DetailListenRecordData or null. The score refresh is queued
                // rather than run at once, and only non-empty data is broadcast to "all" with the
                // sentence text and listenId.
                recordData = (DetailListenRecordData) msg.obj;
                handler.sendEmptyMessage(581542);
                if (recordData != null && recordData.getData() != null) {
                    EventBus.getDefault().post(new GetGenDuDataEvent("all", singleLineTv.getText().toString(), recordData, listenId));
                }
                break;
            // 收到当前播放的句子
            case 1726:
                String codeSentences = msg.obj.toString();
                // arg1 carries the collected flag and arg2 the sentence's index in the original
                // list.
                collectFlag = msg.arg1;
                sentenceIndex = msg.arg2;
                String realSentence = "";
                String realSentences = "";
                // 收到列表页面的播放音频信息
                if (!TextUtils.isEmpty(codeSentences)) {
                    // The sentence and translation are packed around "|": "Hi there|你好" gives "Hi
                    // there" and "你好". With more than one bar the sentence ends at the last bar
                    // and the translation starts after the first, so "a|b|c" gives "a|b" and
                    // "b|c".
                    realSentence = codeSentences.substring(0, codeSentences.lastIndexOf("|"));
                    realSentences = codeSentences.substring(codeSentences.indexOf("|") + 1, codeSentences.length());
                }
                if (singleLineTrans != null) {
                    singleLineTrans.setText(realSentences);
                }

                // A sentence with flagged words is drawn with those words highlighted. Otherwise
                // the plain text is set.
                if (sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags() != null && sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().size() > 0) {
                    highlightFlags(singleLineTv, realSentence + "", sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags());
                } else {
                    if (singleLineTv != null) {
                        singleLineTv.setText(realSentence);
                    }
                }
                if (singleLineTv != null) {
                    if (collectFlag == 1) {
                        singleLineTv.setTextColor(Color.parseColor("#f27318"));
                    } else {
                        singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                    }
                    // Same measure-once listener as in cases 1751 and 1752, so each new sentence
                    // re-applies the current display mode after layout.
                    singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (singleLineTv.getHeight() > 0 && textHeight == 0 && singleLineTv.getLineCount() > 0) {
                                textHeight = singleLineTv.getLineCount() * DensityUtil.dip2px(getContext(), 21);
                                handler.sendEmptyMessage(591700);
                            }
                            singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                break;
            // 录制过程停止
            case 121427:
                // Releases the recording player and the engine. The play button builds a new
                // player when recordPlayer is null.
                if (recordPlayer != null) {
                    recordPlayer.stop();
                    recordPlayer.release();
                    recordPlayer = null;
                }
                recordUtil.release();
                break;
            // 每500毫秒刷新播放按钮状态
            case 2333:
                // Polls the activity's playing state and re-posts itself every 500 ms, so the
                // single send in initViews keeps this icon in step while the handler runs.
                BaseDetailListenActivity detailListenActivity2 = (BaseDetailListenActivity) getActivity();
                if (detailListenActivity2 != null) {
                    if (!detailListenActivity2.isMediaPlaying()) {
                        ivRecordPlaymsg.setImageResource(R.drawable.icon_textplay);
                    } else {
                        ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                    }
                }
                handler.sendEmptyMessageDelayed(2333, 500);
                break;
            // 禁止录音
            case 1045:
                // Hides the record panel but keeps its space (INVISIBLE), while rlHideforrecord is
                // removed from layout entirely.
                recordVisible = false;
                rlDetailRecord.setVisibility(View.INVISIBLE);
                rlHideforrecord.setVisibility(View.GONE);
                break;
            // 允许录音
            case 1044:
                recordVisible = true;
                rlDetailRecord.setVisibility(View.VISIBLE);
                rlHideforrecord.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Packs the arguments into the fragment's Bundle. In this class only "jsonString" is read
     * back, in initViews, so the section data must be Serializable.
     */
    public static SingleListenFragment newInstance(int topicType, int canNum, SectionQuestionDataNew jsonString) {
        Bundle bundle = new Bundle();
        bundle.putInt("canNum", canNum);
        bundle.putInt("topicType", topicType);
        bundle.putSerializable("jsonString", jsonString);
        SingleListenFragment fragment = new SingleListenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singlelisten;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter; this fragment makes its requests directly through OkGo.
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View root) {
        // Starts the 500 ms playback-icon poll before the views below are wired.
        handler.sendEmptyMessage(2333);
        // The host is cast to BaseDetailListenActivity. Its handler receives the 101734, 101735,
        // 1806, 1807 and 300942 messages sent from this fragment.
        detailActivity = (BaseDetailListenActivity) getActivity();
        recordUtil = RecordUtil.getInstance(detailActivity);
        sectionData = (SectionQuestionDataNew) getArguments().getSerializable("jsonString");
        // One player is reused for the user's recording. The completion listener is kept in a
        // local so it can be attached again if the player is rebuilt.
        recordPlayer = new MediaPlayer();
        MediaPlayer.OnCompletionListener recordCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    // Pausing at the end and clearing the shared isPlaying flag sends the next tap
                    // to playRecord instead of stopRecordPlayback.
                    mp.pause();
                }
                PlayAudioListener.isPlaying = false;
                if (tvMyRecord != null) {
                    tvMyRecord.setText("我的录音");
                }
                if (ivRecordAgain != null) {
                    ivRecordAgain.setImageResource(R.drawable.play_small190509);
                }
            }
        };
        recordPlayer.setOnCompletionListener(recordCompletionListener);
        // If the activity is already ready, the fragment starts in full-text mode; otherwise the
        // sentence starts covered.
        if (detailActivity.isReady()) {
            displayMode = 1;
        } else {
            displayMode = 0;
        }
        singleLineTrans.setVisibility(View.INVISIBLE);
        GlideUtil.loadUrl(Constants.User.icon, ivRecordAgain1);
        ivRecordPlaymsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sentence playback is refused while a recording is being made or played back.
                if (PlayAudioListener.isRecording || PlayAudioListener.isPlaying) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    BaseDetailListenActivity detailListenActivity = (BaseDetailListenActivity) getActivity();
                    if (detailListenActivity != null) {
                        if (detailListenActivity.isMediaPlaying()) {
                            ivRecordPlaymsg.setImageResource(R.drawable.icon_textplay);
                            // Sends 101734 when the activity is playing and 101735 when it isn't.
                            // The icon flips before the activity responds.
                            Message.obtain(detailListenActivity.handler, 101734).sendToTarget();
                        } else {
                            ivRecordPlaymsg.setImageResource(R.drawable.icon_textstop);
                            Message.obtain(detailListenActivity.handler, 101735).sendToTarget();
                        }
                    }
                }
            }
        });
        // 播放用户录音按钮
        ivRecordAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to play until a score with a record path has arrived.
                if (recordData == null || recordData.getData() == null) {
                    return;
                }
                if (PlayAudioListener.isRecording) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    // Case 121427 releases the player and sets it to null, so it is rebuilt here
                    // with the same completion listener.
                    if (recordPlayer == null) {
                        recordPlayer = new MediaPlayer();
                        recordPlayer.setOnCompletionListener(recordCompletionListener);
                    }
                    if (PlayAudioListener.isPlaying) {
                        stopRecordPlayback();
                    } else {
                        // 101734 goes to the activity before playback starts. The same message is
                        // sent before recording and when a word popup opens.
                        Message.obtain(detailActivity.handler, 101734).sendToTarget();
                        String recordAudioUrl = recordData.getData().getRecordPath();
                        playRecord(recordAudioUrl);
                    }
                }
            }
        });
        // 开始录音结束按钮
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unless HttpUrl.totalCount is 1, an HttpUrl.unreadCount of 0 or below shows
                    // the ShowFlowDialogUtils dialog and blocks recording.
                    if (HttpUrl.totalCount != 1) {
                        if (HttpUrl.unreadCount <= 0) {
                            ShowFlowDialogUtils.showEnergyShortDialog(getContext());
                            return;
                        }
                    }
                    requestVipInfo(listenId);
                    ivRecordPlaymsg.setImageResource(R.drawable.icon_textplay);
                    if (PlayAudioListener.isPlaying) {
                        stopRecordPlayback();
                    }
                    // Each press resets the 40-second limit. The same press starts a take when
                    // none is running and stops it otherwise.
                    ivRecord.setMaxProgress(40);
                    recordSeconds = 40;
                    if (!PlayAudioListener.isRecording) {
                        recordText = singleLineTv.getText().toString();
                        // 剥离人名
                        if (recordText.contains(":")) {
                            // A prefix is stripped only when the text before the first colon has
                            // no space. "Tom: How are you" becomes "How are you" with
                            // speakerPrefix "Tom:", but "He said: go" is left whole because "He
                            // said" contains a space.
                            String[] s = recordText.split(":");
                            if (s.length > 0 && !s[0].contains(" ")) {
                                speakerPrefix = recordText.substring(0, recordText.indexOf(":") + 1);
                                recordText = recordText.substring(recordText.indexOf(":") + 1, recordText.length());
                                if (recordText.indexOf(" ") == 0) {
                                    recordText = recordText.substring(1, recordText.length());
                                }
                            }
                        }
                        tvChangeRecord.setText("录制中");
                        Message.obtain(detailActivity.handler, 101734).sendToTarget();
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } catch (Exception e) {
                    // An exception anywhere in this handler is printed and swallowed. The
                    // recording state stays as it was at the point of failure.
                    e.printStackTrace();
                }
            }
        });
        // 长按/双击/点击 事件
        singleLineTv.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {
                // A long press shows the cover image again, undoing a tap on it.
                ivDisplayMessage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDoubleClick() {
                // A double tap collects or uncollects the whole sentence on the server.
                toggleCollect();
            }

            @Override
            public void onTextSelected(String text) {
                // Blank selections are ignored, and any other selected text is looked up as one
                // word.
                if (" ".equals(text) || "".equals(text)) {
                    return;
                }
                requestWordPhonetic(text);
            }
        }));

        ivDisplayMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDisplayMessage.setVisibility(View.GONE);
                singleLineTv.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.iv_show_content, R.id.iv_singleplay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_content:
                // Hiding removes the sentence (GONE) and the translation. Showing brings the
                // translation back only if messages 1749 or 1750 last left it visible.
                if (contentVisible) {
                    singleLineTrans.setVisibility(View.INVISIBLE);
                    singleLineTv.setVisibility(View.GONE);
                    ivShowContent.setImageResource(R.drawable.reveal_20190117);
                    contentVisible = false;
                } else {
                    if (transVisible)
                        singleLineTrans.setVisibility(View.VISIBLE);
                    singleLineTv.setVisibility(View.VISIBLE);
                    ivShowContent.setImageResource(R.drawable.hide_20190117);
                    contentVisible = true;
                }
                break;
            case R.id.iv_singleplay:
                // Sends 1806 to the activity when it is playing and 1807 when not, switching the
                // icon first. Message 1916 later syncs the icon with the activity's real state.
                BaseDetailListenActivity detailListenActivity = (BaseDetailListenActivity) getActivity();
                if (detailListenActivity != null) {
                    if (detailListenActivity.isMediaPlaying()) {
                        ivSingleplay.setImageResource(R.drawable.paly_20190117);
                        Message.obtain(detailListenActivity.handler, 1806).sendToTarget();
                    } else {
                        ivSingleplay.setImageResource(R.drawable.stop_20190117);
                        Message.obtain(detailListenActivity.handler, 1807).sendToTarget();
                    }
                }
                break;
        }
    }

    /**
     * Sends listenId to the collection endpoint. On a "success" reply, collectFlag is flipped, the
     * sentence is recolored and SentCollectEvent goes to both "activity" and "all" with the new
     * state, so other views follow. Any other msg is shown as a toast.
     */
    private void toggleCollect() {
        GetRequest<String> request = OkGo.<String>get(HttpUrl.listenCollectionUrl)
                .tag(uuid)
                .params("listenId", listenId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if ("success".equals(baseData.getMsg())) {
                    if (collectFlag == 1) {
                        showToast("已取消收藏本句");
                        collectFlag = 0;
                        singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                    } else {
                        showToast("成功收藏本句");
                        collectFlag = 1;
                        singleLineTv.setTextColor(Color.parseColor("#f27318"));
                    }
                    EventBus.getDefault().post(new SentCollectEvent("activity", sentenceIndex, collectFlag));
                    EventBus.getDefault().post(new SentCollectEvent("all", sentenceIndex, collectFlag));
                } else {
                    showToast(baseData.getMsg());
                }
            }
        });
    }


    /**
     * Before the lookup, checks with exact, case-sensitive String.equals whether the word is among
     * the current sentence's flagged words. The reply's isFlag is set to 1 or 0 from that, which
     * sets the popup's collected row. Only a "success" reply opens the popup.
     */
    private void requestWordPhonetic(String word) {
        // A one-element array, so the flag can be read inside the anonymous callback.
        final boolean[] isFlag = {false};
        if (sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags() != null && sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().size() > 0) {
            for (int i = 0; i < sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().size(); i++) {
                if (word.equals(sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().get(i))) {
                    isFlag[0] = true;
                }
            }
        }
        GetRequest<String> request = OkGo.<String>get(HttpUrl.listenGetByWordUrl)
                .tag(uuid)
                .params("word", word);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final WordPhonetic wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                if ("success".equals(wordPhonetic.getMsg())) {
                    if (isFlag[0]) {
                        wordPhonetic.getData().setIsFlag(1);
                    } else {
                        wordPhonetic.getData().setIsFlag(0);
                    }
                    showWordPopup(wordPhonetic);
                } else {
                    showToast(wordPhonetic.getMsg());
                }
            }
        });
    }

    /**
     * Accepts only "single" events whose sentence equals the displayed text exactly, so a score
     * for another sentence is ignored. It also takes listenId from the event, which is the only
     * place listenId is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGenduData(GetGenDuDataEvent getGenduDataEvent) {
        if ("single".equals(getGenduDataEvent.type) && getGenduDataEvent.sentence.equals(singleLineTv.getText().toString())) {
            recordData = getGenduDataEvent.data;
            listenId = getGenduDataEvent.listenId;
            handler.sendEmptyMessage(581542);
        }
    }

    /**
     * Takes collectFlag and sentenceIndex from "single" events and recolors through message
     * 591507. This fragment posts its own changes as "activity" and "all", so it doesn't react to
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent sentCollectEvent) {
        if ("single".equals(sentCollectEvent.type)) {
            collectFlag = sentCollectEvent.collectState;
            sentenceIndex = sentCollectEvent.position;
            handler.sendEmptyMessage(591507);
        }
    }

    /**
     * Adds the word to, or removes it from, the current sentence's flag list, then re-highlights
     * the shown text. List.remove drops only the first equal entry. The re-highlight starts from
     * plain text, so any score colors are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWordFlag(CancelWordFlagEvent cancelWordFlagEvent) {
        if (cancelWordFlagEvent.getFlag()) {
            sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().add(cancelWordFlagEvent.getWord());
            highlightFlags(singleLineTv, singleLineTv.getText().toString(), sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags());
        } else {
            sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags().remove(cancelWordFlagEvent.getWord());
            highlightFlags(singleLineTv, singleLineTv.getText().toString(), sectionData.getData().getOriginalList().get(sentenceIndex).getWordFlags());
        }
    }

    /**
     * Builds a full-screen popup for one word. 101734 goes to the activity first and 101735 when
     * either back control closes it, while the detail link opens WordDetailActivity and dismisses
     * without sending 101735. The collect row calls toggleWordFlag.
     */
    private void showWordPopup(WordPhonetic wordPhonetic) {
        Message.obtain(detailActivity.handler, 101734).sendToTarget();
        PopupWindow mPopupWindow = new PopupWindow(getContext());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x01000000));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        View fakeMain = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        // Anchored at the bottom and raised by the navigation bar height from HuaWeiBottomUtils.
        mPopupWindow.showAtLocation(fakeMain, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
        TextView tvPop29Back = contentView.findViewById(R.id.tv_pop29_back);
        LinearLayout rlCollectWord = contentView.findViewById(R.id.rl_collect_word);
        TextView tvBack = contentView.findViewById(R.id.tv_back);
        final TextView tvPostDetail = contentView.findViewById(R.id.tv_postdetail);
        // Kept in fields so request callbacks can update this popup later. Each new popup replaces
        // them.
        collectWordText = contentView.findViewById(R.id.tv_collect_word);
        collectWordIcon = contentView.findViewById(R.id.iv_collect_word);
        final TextView tvWord = contentView.findViewById(R.id.tv_pop29_word);
        TextView tvPhonetic = contentView.findViewById(R.id.tv_pop29_phonetic);
        TextView tvTranslate = contentView.findViewById(R.id.tv_pop29_translate);
        final ImageView playVoiceEn = contentView.findViewById(R.id.iv_play_en);
        final ImageView playVoiceCa = contentView.findViewById(R.id.iv_play_ca);
        TextView phoneticCa = contentView.findViewById(R.id.tv_pop29_phonetic_ca);
        // 禁用播放按钮
        if (wordPhonetic.getData().getAudio() == null) {
            playVoiceEn.setVisibility(View.INVISIBLE);
        }
        if (wordPhonetic.getData().getAudioAm() == null) {
            playVoiceCa.setVisibility(View.INVISIBLE);
        }
        // 禁用英式音标
        if (wordPhonetic.getData().getPhonetic() != null) {
            tvPhonetic.setText("英    " + wordPhonetic.getData().getPhonetic());
        } else {
            // Without a getPhonetic value, the 英 line and its play button are both hidden, even if
            // getAudio has a URL. The 美 block below follows the same rule.
            tvPhonetic.setVisibility(View.INVISIBLE);
            playVoiceEn.setVisibility(View.INVISIBLE);
        }
        // 禁用美式音标
        if (wordPhonetic.getData().getPhoneticAm() != null) {
            phoneticCa.setText("美    " + wordPhonetic.getData().getPhoneticAm());
        } else {
            phoneticCa.setVisibility(View.INVISIBLE);
            playVoiceCa.setVisibility(View.INVISIBLE);
        }
        // 设置释义
        if (wordPhonetic.getData().getTranslation() == null || TextUtils.isEmpty(wordPhonetic.getData().getTranslation())) {
            tvTranslate.setText("暂无释义");
        } else {
            tvTranslate.setText(wordPhonetic.getData().getTranslation());
        }
        // Only the flagged state is set here; an unflagged word keeps the row as the layout
        // defines it.
        if (wordPhonetic.getData().getIsFlag() == 1) {
            collectWordText.setText("已收藏");
            collectWordIcon.setImageResource(R.drawable.mark_success190505);
        }
        // 收藏单词
        rlCollectWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWordFlag(wordPhonetic);
            }
        });
        tvWord.setText(wordPhonetic.getData().getWord());
        // 关闭浮层
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message.obtain(detailActivity.handler, 101735).sendToTarget();
                mPopupWindow.dismiss();
            }
        };
        tvBack.setOnClickListener(dismiss);
        tvPop29Back.setOnClickListener(dismiss);
        // 查看单词详情
        tvPostDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("word", wordPhonetic.getData().getWord());
                navigateWithExtras(WordDetailActivity.class, bundle);
                mPopupWindow.dismiss();
            }
        });
        // 播放音频事件
        playVoiceEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before loading begins. playWordAudio stops it when playback
                // completes or the source fails to load.
                startPlayAnimation((ImageView) v);
                playWordAudio((ImageView) v, 0, wordPhonetic);
            }
        });
        playVoiceCa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayAnimation((ImageView) v);
                playWordAudio((ImageView) v, 1, wordPhonetic);
            }
        });
    }

    /**
     * Both getters read PlayAudioListener's static flags, so they report state shared by every
     * user of those flags, not just this fragment.
     */
    public boolean isRecordingActive() {
        return PlayAudioListener.isRecording;
    }

    public boolean isPlaybackActive() {
        return PlayAudioListener.isPlaying;
    }

    /**
     * Does nothing once the player is gone. Otherwise it pauses and stops only when the shared
     * flag says audio is playing, then resets the flag and the play row.
     */
    private void stopRecordPlayback() {
        if (recordPlayer == null) return;
        if (PlayAudioListener.isPlaying) {
            recordPlayer.pause();
            recordPlayer.stop();
        }
        PlayAudioListener.isPlaying = false;
        tvMyRecord.setText("我的录音");
        ivRecordAgain.setImageResource(R.drawable.play_small190509);
    }

    /**
     * Marks playback as active and updates the UI before loading. An empty url, or an IOException
     * from setDataSource, reverts the flag and the label. Loading is asynchronous, start happens
     * in onPlayerPrepared, and STREAM_VOICE_CALL sends the sound to the voice-call stream.
     */
    private void playRecord(String url) {
        PlayAudioListener.isPlaying = true;
        tvMyRecord.setText("停止");
        ivRecordPlaymsg.setImageResource(R.drawable.icon_textplay);
        // reset returns the player to idle, so a new source can be set after an earlier play or
        // stop.
        recordPlayer.reset();
        if (url != null && !TextUtils.isEmpty(url)) {
            try {
                recordPlayer.setDataSource(url);
                recordPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                recordPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                PlayAudioListener.isPlaying = false;
                tvMyRecord.setText("我的录音");
                return;
            }
            recordPlayer.setOnPreparedListener(player -> onPlayerPrepared(player));
            ivRecordAgain.setImageResource(R.drawable.stop_small190509);
        } else {
            PlayAudioListener.isPlaying = false;
            tvMyRecord.setText("我的录音");
        }
    }

    private void onPlayerPrepared(MediaPlayer mediaPlayer) {
        recordPlayer.start();
    }

    /**
     * Stops another listener's playback first, then sets the shared recording flag, starts the
     * countdown and asks the engine to begin. checkEngineAndStart undoes the flag and countdown if
     * the engine isn't ready.
     */
    private void startRecording() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();
        checkEngineAndStart();
    }

    // 启动倒计时
    private void startCountdown() {
        countDownTimer = null;
        if (countDownTimer == null) {
            // onTick shows whole seconds elapsed: with 40 s and 32,500 ms left, 32500/1000 is 32
            // and progress becomes 8. onFinish stops recording, so the limit ends a take even
            // without a second press.
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ivRecord != null) {
                        ivRecord.setProgress(recordSeconds - millisUntilFinished / 1000);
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

    // 检查并启动引擎
    private void checkEngineAndStart() {
        // Recording goes ahead only when the engine is ready. Otherwise the toast is shown.
        if (recordUtil.isEngineReady()) {
            // If the engine is still recording, this call ends that take instead. A new take
            // scores the stripped sentence as en_sent_score, with the same 40 s timeout as the
            // countdown.
            if (!recordUtil.isRecording()) {
                startEvaluation(CoreType.en_sent_score, recordText, 40 * 1000);
                ivRecord.setIcon(R.drawable.icon_stop, R.drawable.icon_record);
            } else {
                stopRecording();
            }
        } else {
            showToast("测评引擎加载错误，请重试");
            PlayAudioListener.isRecording = false;
            cancelCountdown();
            tvChangeRecord.setText("录音");
        }
    }

    // 停止录音
    private void stopRecording() {
        // Clears the shared flag, cancels the countdown, stops the engine and resets the icon,
        // label and progress. It runs from the button, from the countdown's onFinish and from the
        // engine's onError.
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_record, R.drawable.icon_stop);
        progress = 0;
        tvChangeRecord.setText("录音");
        ivRecord.setProgress(progress);
    }

    // 取消倒计时
    private void cancelCountdown() {
        // Setting the timer to null after cancel lets startCountdown build a fresh one with the
        // current recordSeconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 启动测评
    private void startEvaluation(CoreType coreType, final String textContent, final long timeout) {
        // Full-width and no-break spaces, curly quotes, full-width punctuation and dashes are
        // mapped to ASCII before scoring, so “Don’t” becomes "Don't". A double hyphen collapses to
        // one.
        String evaltext = textContent.replace("\u3000", " ").replace("\u00a0", " ").replace("\u2018", "'").replace("\u2019", "'").replace("\u201c", "\"").replace("\u201d", "\"").replace("\u2019", "'").replace("`", "'").replace("\u201a", ",").replace("\uff0c", ",").replace("\uff1b", ";").replace("\uff61", ".").replace("\uff1f", "?").replace("\uff01", "!").replace("--", "-").replace("\u2014", "-").replace("\u2013", "-");
        CoreLaunchParam launchParam = recordUtil.buildParam(coreType, evaltext);
        RecordUtil.coreService.recordStart(getContext(), RecordUtil.engine, timeout, launchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long launchId) {

            }

            @Override
            public void onAfterLaunch(int code, JsonResult detail, RecordFile info) {
                if (detailActivity != null && detailActivity.handler != null) {
                    // The activity is sent 300942 on every result, before the code is checked.
                    Message.obtain(detailActivity.handler, 300942).sendToTarget();
                }
                // 3、4、5 返回测评结果，1 返回错误信息
                switch (code) {
                    case 3:
                    case 4:
                    case 5:
                        // Codes 3 to 5 parse the score and keep the record file. They upload the
                        // scores with listenId and the section's id and genre through
                        // UploadRecordUtil, passing this fragment in.
                        scoreData = GsonUtil.fromJson(detail.toString(), DetailListenScore.class);
                        if (scoreData != null) {
                            recordFile = info;
                            String details = GsonUtil.toJson(scoreData.getResult().getDetails());
                            UploadRecordUtil.postVoiceTest(sectionData.getData().getGenre(), scoreData.getResult().getWavetime(), scoreData.getRecordId(), scoreData.getResult().getFluency().getOverall(), scoreData.getResult().getOverall(), scoreData.getResult().getPron(), scoreData.getResult().getIntegrity(), listenId, sectionData.getData().getId(), scoreData.getAudioUrl(), details, uuid, SingleListenFragment.this, 1);
                            // After the upload, tipId picks a warning: 10001 to 10003 mean an
                            // incomplete take, 10000 no sound, 10004 too quiet and 10005 too
                            // noisy. Other values show nothing.
                            if (scoreData.getResult().getInfo().getTipId() == 10001 || scoreData.getResult().getInfo().getTipId() == 10002 || scoreData.getResult().getInfo().getTipId() == 10003) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (scoreData.getResult().getInfo().getTipId() == 10000) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (scoreData.getResult().getInfo().getTipId() == 10004) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (scoreData.getResult().getInfo().getTipId() == 10005) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("评分数据异常，请重试");
                        }
                        break;
                    case 1:
                        scoreData = GsonUtil.fromJson(detail.toString(), DetailListenScore.class);
                        // The concurrency-full error gets a busy toast, and any other error text
                        // is shown with a retry hint.
                        if (scoreData.getError().equals("unauthorized: record concurrency is full")) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else {
                            showToast(scoreData.getError() + "录音时出现问题，请重新试一下");
                        }
                        break;
                }
                // The engine's recording state is cleared whatever the code, so the next press can
                // start a new take.
                recordUtil.setRecording(false);
            }


            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onError(int error, ErrorCode.ErrorMsg errorInfo) {
                // Logs the error code, description and reason as an analytics event, and 41030
                // gets the busy toast. Every error then stops the recording.
                MobclickAgent.onEvent(getContext(), "review_err", error + errorInfo.getDescription() + errorInfo.getReason());
                if (error == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                }
                stopRecording();
                recordUtil.setRecording(false);
            }
        });
    }

    //呈现句子被打分后的颜色
    // 高于95分标绿，不高于70分标红
    private void applyScoreSpans(TextView tvShowMessage, String str) {
        // Null or empty word JSON leaves the text unchanged.
        if (TextUtils.isEmpty(str)) return;
        RSDetailList2 list = null;
        String singleLine = tvShowMessage.getText().toString();
        // speakerPrefix is recomputed from the shown text, so it can be drawn in #333333 ahead of
        // the scored words.
        speakerPrefix = null;
        // 剥离人名
        if (singleLine.contains(":")) {
            String[] s = singleLine.split(":");
            if (s.length > 0 && !s[0].contains(" ")) {
                speakerPrefix = singleLine.substring(0, singleLine.indexOf(":") + 1);
                singleLine = singleLine.substring(singleLine.indexOf(":") + 1, singleLine.length());
                if (singleLine.indexOf(" ") == 0) {
                    singleLine = singleLine.substring(1, singleLine.length());
                }
            }
        }
        // str is a JSON array of words. Wrapping it as {"words": ...} lets Gson read it into
        // RSDetailList2.
        String sentenceJson = "{" + "\"words\":" + str + "}";
        list = GsonUtil.fromJson(sentenceJson, RSDetailList2.class);
        Spannable sourceSpan;
        SpannableStringBuilder sourceWordSpan = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(speakerPrefix)) {
            Spannable headSpan = Spannable.Factory.getInstance().newSpannable(speakerPrefix);
            headSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, speakerPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sourceWordSpan.append(headSpan);
        }
        // 列表不为空且句子长度大于保存长度时
        if (list != null && list.getWords() != null && !list.getWords().isEmpty() && singleLine.length() >= list.getWords().get(list.getWords().size() - 1).getEndindex()) {
            if (list.getWords().get(0) != null) {
                for (int o = 0; o < list.getWords().size(); o++) {
                    RSDetailList2.WordsBean word = list.getWords().get(o);
                    // Indices are inclusive, so a word at 2..3 is substring(2, 4). A word that
                    // reaches the end is cut at the text length.
                    if (word.getEndindex() < singleLine.length()) {
                        sourceSpan = Spannable.Factory.getInstance().newSpannable(singleLine.substring(word.getBeginindex(), word.getEndindex() + 1));
                    } else {
                        sourceSpan = Spannable.Factory.getInstance().newSpannable(singleLine.substring(word.getBeginindex(), singleLine.length()));
                    }
                    // A score of 96 gives #17b017, 95 or 71 gives #414a4e, and 70 or less gives
                    // #e43f3f.
                    if (word.getScore() > 95) {
                        sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#17b017")), 0, sourceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (word.getScore() > 70) {
                        sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#414a4e")), 0, sourceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, sourceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (sourceSpan != null) {
                        sourceWordSpan.append(sourceSpan);
                    }
                    if (o == list.getWords().size() - 1) {
                        // Text after the last word, such as a final period, is appended only when
                        // at least one character follows it.
                        if (list.getWords().get(o).getEndindex() < singleLine.length() - 1) {
                            sourceSpan = Spannable.Factory.getInstance().newSpannable(singleLine.substring(list.getWords().get(o).getEndindex() + 1));
                            sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, sourceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sourceWordSpan.append(sourceSpan);
                        }
                    } else {
                        // Adjacent words (end + 1 equals the next begin) get one space between
                        // them, and so does a one-character word. Overlapping words get nothing,
                        // and any other gap copies the real text between the two words.
                        if (list.getWords().get(o).getEndindex() == list.getWords().get(o + 1).getBeginindex() - 1) {
                            sourceSpan = Spannable.Factory.getInstance().newSpannable(" ");
                        } else if (list.getWords().get(o).getBeginindex() == list.getWords().get(o).getEndindex()) {
                            sourceSpan = Spannable.Factory.getInstance().newSpannable(" ");
                        } else if (list.getWords().get(o).getEndindex() + 1 >= list.getWords().get(o + 1).getBeginindex()) {
                            continue;
                        } else {
                            sourceSpan = Spannable.Factory.getInstance().newSpannable(singleLine.substring(list.getWords().get(o).getEndindex() + 1, list.getWords().get(o + 1).getBeginindex()));
                        }
                        sourceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, sourceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sourceWordSpan.append(sourceSpan);
                    }
                }
            }
            tvShowMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvShowMessage.setText(sourceWordSpan);
        }
    }

    /**
     * 调整布局内文字的大小
     *
     * @param vg 布局:LinearLayout,RelativeLayout等
     * @param s  int类型，需要设置字体的大小
     */
    public void resizeTextViews(ViewGroup vg, int s) {
        // 获取当前视图里面的子控件，并判断其属性
        int childCount = vg.getChildCount();
        // Walks the view tree recursively. Only TextViews (EditText is one too) whose size at the
        // time of the call is 14 to 17 sp take the new size, so a 16 sp sentence is resized and a
        // 12 sp label stays as it is.
        for (int i = 0; i < childCount; i++) {
            View v = vg.getChildAt(i);
            if ((v instanceof TextView) || (v instanceof EditText)) {
                int size = DensityUtil.px2sp(getContext(), (int) ((TextView) v).getTextSize());
                if (size >= 14 && size <= 17) {
                    ((TextView) v).setTextSize(s);
                }
            } else if (v instanceof ViewGroup) {
                resizeTextViews((ViewGroup) v, s);
            }
        }
    }

    private void toggleWordFlag(final WordPhonetic wordPhonetic) {
        // The request carries the current sentence's id and the word, so sentenceIndex must still
        // point at the sentence the popup came from.
        FlagWordBody flagWordBody = new FlagWordBody(sectionData.getData().getOriginalList().get(sentenceIndex).getId(), wordPhonetic.getData().getWord());
        String sendFlag = GsonUtil.toJson(flagWordBody);
        PostRequest<String> postJson = OkGo.<String>post(HttpUrl.flagWordUrl)
                .tag(uuid)
                .upJson(sendFlag);
        postJson.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (baseData != null) {
                    if ("success".equals(baseData.getMsg())) {
                        // On success, isFlag is flipped and the popup row updated if it exists.
                        // CancelWordFlagEvent is posted with the new state, and dealWordFlag uses
                        // it to update the sentence's flag list.
                        if (wordPhonetic.getData().getIsFlag() == 1) {
                            showToast("已为您取消标记");
                            wordPhonetic.getData().setIsFlag(0);
                            if (collectWordText != null) {
                                collectWordText.setText("加入收藏夹");
                                collectWordIcon.setImageResource(R.drawable.mark_word190505);
                            }
                            postEvent(new CancelWordFlagEvent(wordPhonetic.getData().getWord(), false));
                        } else {
                            showToast("标记完成,可在收藏夹中查看");
                            wordPhonetic.getData().setIsFlag(1);
                            if (collectWordText != null) {
                                collectWordText.setText("已收藏");
                                collectWordIcon.setImageResource(R.drawable.mark_success190505);
                            }
                            postEvent(new CancelWordFlagEvent(wordPhonetic.getData().getWord(), true));
                        }
                    } else {
                        showToast(baseData.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Reuses one player for word audio: 0 plays getAudio and any other value plays getAudioAm. The
     * prepared listener is set before prepareAsync so start runs once loading ends. Completion or
     * an IOException restores the play icon.
     */
    private void playWordAudio(final ImageView playMusic, final int isvoice, final WordPhonetic wordPhonetic) {
        if (wordPlayer == null) {
            wordPlayer = new MediaPlayer();
        }
        // Returns early only when both URLs are empty.
        if (TextUtils.isEmpty(wordPhonetic.getData().getAudio()) && TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            return;
        }
        try {
            wordPlayer.reset();
            if (isvoice == 0) {
                wordPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } else {
                wordPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            }
            // prepareAsync() returns at once; playback starts when the source is ready.
            wordPlayer.setOnPreparedListener(mp -> mp.start());
            wordPlayer.prepareAsync();
            wordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnimation(playMusic);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayAnimation(playMusic);
        }
    }

    /**
     * Only one word icon animates at a time; the previous icon is restored before the new one
     * switches to the animation drawable.
     */
    private void startPlayAnimation(ImageView ivPlay) {
        stopPlayAnimation(playingImage);
        playingImage = ivPlay;
        ivPlay.setImageResource(R.drawable.anim_word_play);
        playAnimation = (AnimationDrawable) ivPlay.getDrawable();
        playAnimation.start();
    }

    private void stopPlayAnimation(ImageView ivPlay) {
        if (ivPlay != null) {
            // playAnimation holds the latest animation, so stopping any icon stops that one.
            ivPlay.setImageResource(R.drawable.voice1);
            if (playAnimation != null) {
                playAnimation.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are released here. wordPlayer exists only after the first word has been
        // played.
        if (wordPlayer != null) {
            wordPlayer.release();
            wordPlayer = null;
        }
        if (recordPlayer != null) {
            recordPlayer.release();
            recordPlayer = null;
        }
    }

    // 高亮已标记的单词
    private void highlightFlags(TextView textView, String trans, List<String> flags) {
        // Builds a new span string from plain text and colors every literal match of each flag.
        // Pattern.quote keeps characters such as "." literal. Matches inside longer words count
        // too, so the flag "in" also colors part of "inside".
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2ec7e6"));
        int start;
        int end;
        SpannableString spannableString = new SpannableString(trans);
        spannableString.removeSpan(span);
        for (int x = 0; x < flags.size(); x++) {
            Pattern p = Pattern.compile(Pattern.quote(flags.get(x)));
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                start = m.start();
                end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2ec7e6")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

}
