/*
 * Runs one read-aloud practice screen: it fetches a passage by record id or page number, counts
 * down a preparation period, then records the learner against a time limit and sends the audio to
 * a scoring engine through RecordUtil. An RA result is rescored locally from per-word scores,
 * uploaded, and shown as three score bars plus passage text whose words are coloured by score and
 * clickable. Tapping a word opens a popup where that single word can be recorded, scored, replayed
 * and shown with coloured phonemes. Network and engine callbacks mostly reach the UI by posting
 * numbered messages to the inherited handler, which handleMessage dispatches. Sharing reads
 * shareId, raScore and the shown score text to build a link or mini-program card.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.media.OnReplayListener;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.RADetailList;
import com.torbebex.client.entity.oral.ReadAloudData;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.RAScore;
import com.torbebex.client.entity.scores.WordScore;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.net.ScoreArea;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralActivity;
import com.client.ytkorean.library_base.utils.EnScoreMap;
import com.torbebex.client.utils.FileUtil;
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
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

/**
 * RA评测
 */

public class RAAActivity extends BaseOralActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.is_vip)
    ImageView isVip;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.ra_flue)
    TextView raFlue;
    @BindView(R.id.ra_flue_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_word_review)
    TextView raWordReview;
    @BindView(R.id.ra_word_share)
    TextView raWordShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_right)
    ImageView ivRight;


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built lazily by startCountdown and set back to null by cancelCountdown, so each new
     * recording gets a timer sized from the maxRecordSeconds in effect when it starts.
     */
    private MyCountDownTimer countDownTimer;
    private ZLoadingDialog loadingDialog;
    /**
     * Progress value pushed to the record button; it is reset to zero whenever recording stops or
     * a question is reset, while the countdown timer drives the live value.
     */
    private int recordProgress = 0;
    /**
     * Set by a failed or invalid question load. While true, the previous and next buttons reload
     * the current question instead of changing currentPage, and the id-based load keeps recordId
     * so the retry uses the same id.
     */
    private boolean hasError = false;//加载题目是否出错
    private List<AudioData> audioList;
    private AudioAdapter audioAdapter;
    /**
     * True during the preparation countdown (message 13) and false once the recording timer
     * (message 12) takes over. recordClick can end preparation early, and loadQuestion sets it
     * back to true for each new question.
     */
    private boolean isPreparing = true;
    /**
     * Preparation seconds still to show. It is loaded from the question's start-record delay and
     * decremented once per message 13; going below zero ends preparation.
     */
    private int remainingSeconds = 0;
    /**
     * Seconds shown on the recording timer. Message 12 displays it and then increments it, so the
     * first tick shows zero.
     */
    private int elapsedSeconds = 0;
    /**
     * Per-question recording limit in seconds, taken from the question data. It sets the record
     * button's maximum progress and the countdown length, and is multiplied by 1000 for both the
     * countdown and the engine's record time.
     */
    private int maxRecordSeconds;
    //分享的录音id
    private int shareId;
    /**
     * Shared recording helper from RecordUtil.getInstance; both the passage recording and the
     * popup's word recording use it, so its recording and replaying flags decide which taps are
     * allowed.
     */
    private RecordUtil recordUtil = null;
    private RAScore raScore;//RAscore评测结果
    private WordScore wordScore;//单词评测结果
    //启动参数中的题目id
    private String recordId;
    /**
     * Recording returned by the last successful single-word score; the popup's play button replays
     * it and shows a toast instead when it is still null.
     */
    private RecordFile recordFile = null;
    private ReadAloudData readAloudData;//题目数据
    private WordPhonetic wordPhonetic;//音标数据

    private View popupView;
    private View rootView;

    //开启倒计时时发送此消息
    private Message timerMessage;
    /**
     * Holds only the last message obtained for posting; each new post overwrites it, and nothing
     * reads it back.
     */
    private Message pendingMessage;

    /**
     * Used twice in the local RA rescoring: as the word count divided by it gives an expected
     * duration in seconds, and as the lower bound of the speech-rate band (2.2 to 2.5 words per
     * second) that skips the duration penalty.
     */
    private double scoreFactor = 2.2;//系数


    /**
     * Single UI dispatcher for everything posted to the handler: the audio list refresh, the two
     * timers, quota labels, RA result display, the word popup's phonetic and replay state, and
     * recovery after recording ends or fails. Message ids are plain literals shared with the
     * senders below, so changing one means changing its sender too.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent after audioList changes, whether from a downloaded earlier recording, a new RA
            // result or addAudioData, so the adapter sees the new list.
            case 1:
                Log.i("BaseOralActivity", "handleMes: 1");
                audioAdapter.update(audioList);
                break;
            // Recording timer. It stops rescheduling itself as soon as isPreparing is true again,
            // which is how loadQuestion's reset ends it along with removeCallbacksAndMessages.
            case 12:
                if (isPreparing) {
                    break;
                }
                tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            // Preparation countdown. With remainingSeconds starting at 3 the label shows 3, 2, 1,
            // 0 at one-second steps; on the next tick the value is -1, so preparation ends,
            // message 13 is removed and message 12 starts the recording timer.
            case 13:
                if (remainingSeconds < 0) {
                    isPreparing = false;
                    updateStatusLabel();
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (isPreparing) {
                    tvCurTime.setText(formatTime(remainingSeconds * 1000));
                }
                remainingSeconds--;
                break;
            // Refreshes the remaining-count label only: red when the count is zero, green
            // otherwise.
            case 99:
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                break;
            // Members (totalCount equal to 1) see the VIP icon instead of the count; everyone else
            // gets the same count label and colouring as message 99. initViews runs the same logic
            // once at start.
            case 51:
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


            // Rebuilds the passage from raScore so each word carries the colour of its score band
            // and opens the word popup when tapped, unless a recording is in progress. It must run
            // after raScore has been replaced with the rescored result in startScoring.
            case 666:
                //按单词得分给题目文字着色
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < raScore.getResult().getDetails().size(); i++) {
                    RAScore.ResultBean.DetailsBean detailsBean = raScore.getResult().getDetails().get(i);
                    for (int j = 0; j < detailsBean.getWords().size(); j++) {
                        RAScore.ResultBean.DetailsBean.WordsBean wordsBean = detailsBean.getWords().get(j);
                        final Spannable wordSpan = Spannable.Factory.getInstance().newSpannable(wordsBean.getWord());
                        // Three bands: above ScoreArea.scoreLevel2 uses colorLevel3 with no
                        // underline, above scoreLevel1 uses colorLevel2 and is underlined,
                        // anything else uses colorLevel1 and is underlined. Both the ClickableSpan
                        // and the ForegroundColorSpan set the colour.
                        if (wordsBean.getScore() > ScoreArea.scoreLevel2) {
                            wordSpan.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, wordSpan.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                //自定义部分属性，如颜色，可点击，下划线
                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    super.updateDrawState(textPaint);
                                    textPaint.setUnderlineText(false);//去掉下划线
                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                }
                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (wordsBean.getScore() > ScoreArea.scoreLevel1) {
                            wordSpan.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, wordSpan.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                //自定义部分属性，如颜色，可点击，下划线
                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    super.updateDrawState(textPaint);
                                    textPaint.setUnderlineText(true);
                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                }
                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            wordSpan.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, wordSpan.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                //自定义部分属性，如颜色，可点击，下划线
                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    super.updateDrawState(textPaint);
                                    textPaint.setUnderlineText(true);
                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                }
                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        builder.append(wordSpan);
                        // Words inside a detail are joined by black spaces. After its last word,
                        // the final character of the detail's text is appended in black only when
                        // it is one of , . ? ! or ;, so a text ending in a letter gets nothing
                        // appended.
                        if (j == detailsBean.getWords().size() - 1) {
                            if (detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(",") ||
                                    detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(".") ||
                                    detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals("?") ||
                                    detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals("!")||
                                    detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(";")) {
                                Spannable dot = Spannable.Factory.getInstance().newSpannable(detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()));
                                dot.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(dot);
                            }
                        } else {
                            Spannable space = Spannable.Factory.getInstance().newSpannable(" ");
                            space.setSpan(new ForegroundColorSpan(Color.BLACK), 0, space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(space);
                        }
                    }
                }

                // LinkMovementMethod is what lets the ClickableSpans in the text receive taps.
                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                tvQuestion.setText(builder);
                break;
            // Shows the three RA scores and sizes each bar at 15/9 dp per point, so a score of 90
            // gives a 150 dp bar, all 25 dp high.
            case 667:
                //显示RA评分
                raFlue.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                raWordShare.setVisibility(View.VISIBLE);
                raWordReview.setVisibility(View.VISIBLE);
                raFlue.setText("" + (int) raScore.getResult().getFluency());
                raOverall.setText("" + raScore.getResult().getOverall());
                raPron.setText("" + raScore.getResult().getPron());
                // The fluency width uses int arithmetic before conversion: a fluency of 80 gives
                // 80 * 15 / 9 = 133 dp, while the other two bars keep the fraction (133.33 dp)
                // until dipToPx rounds it.
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(this, (int) raScore.getResult().getFluency() * 15 / 9), dipToPx(this, 25)));
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(this, (float) (raScore.getResult().getOverall() * 15.0 / 9.0)), dipToPx(this, 25)));
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(this, (float) (raScore.getResult().getPron() * 15.0 / 9.0)), dipToPx(this, 25)));
                break;
            // Fills the word popup after a word has been scored and the phonetic lookup has
            // finished. It reads wordScore and wordPhonetic and writes into the popupView inflated
            // by the most recent showWordPopup.
            case 668:
                //显示音标和提示信息
                TextView word_yb = (TextView) popupView.findViewById(R.id.ra_word_yb);
                TextView byb_yb = (TextView) popupView.findViewById(R.id.ra_word_byb);
                TextView line_yb = (TextView) popupView.findViewById(R.id.ra_word_line);
                TextView content = (TextView) popupView.findViewById(R.id.ra_word_content);
                TextView wyb_yb = (TextView) popupView.findViewById(R.id.ra_word_wyb);
                TextView scoreView = (TextView) popupView.findViewById(R.id.ra_word_score);
                TextView byb_title = (TextView) popupView.findViewById(R.id.ra_word_cl);
                TextView wyb_title = (TextView) popupView.findViewById(R.id.ra_word_bcl);
                TextView yb_title = (TextView) popupView.findViewById(R.id.ra_word_cl2);
                CheckBox sound = (CheckBox) popupView.findViewById(R.id.imageView);
                //设置对应的标签控件显示
                byb_title.setVisibility(View.VISIBLE);
                wyb_title.setVisibility(View.VISIBLE);
                line_yb.setVisibility(View.VISIBLE);
                yb_title.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                word_yb.setVisibility(View.VISIBLE);
                wyb_yb.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                sound.setVisibility(View.VISIBLE);
                // wordPhonetic is null after a failed lookup, so the reference phonetic line then
                // stays as the layout left it.
                if (wordPhonetic != null) {
                    byb_yb.setText("/" + wordPhonetic.getData().getPhonetic() + "/");
                    byb_yb.setVisibility(View.VISIBLE);
                }
                // Feedback text picks the same bands as word colouring: above scoreLevel2, above
                // scoreLevel1, or otherwise.
                scoreView.setText("" + RAAActivity.this.wordScore.getResult().getOverall());
                if (RAAActivity.this.wordScore.getResult().getOverall() > ScoreArea.scoreLevel2) {
                    content.setText("本次发音还不错,再接再厉~");
                } else if (RAAActivity.this.wordScore.getResult().getOverall() > ScoreArea.scoreLevel1) {
                    content.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                } else {
                    content.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }

                //根据单词发音的评测结果来动态显示发音的颜色
                //创建错误发音的段落
                SpannableStringBuilder wyb_builder = new SpannableStringBuilder();
                SpannableStringBuilder byb_builder = new SpannableStringBuilder();
                //第一个斜杠在此处显示
                byb_builder.append(Spannable.Factory.getInstance().newSpannable("/"));
                //音标映射表
                EnScoreMap map = new EnScoreMap();
                //外层for循环作为对单词的评分
                for (int j = 0; j < RAAActivity.this.wordScore.getResult().getDetails().size(); j++) {
                    // For each detail, the stressed phoneme is found first so that the phoneme
                    // loop below can put an apostrophe in front of it.
                    WordScore.ResultBean.DetailsBean detailsBean = RAAActivity.this.wordScore.getResult().getDetails().get(j);
                    String isStress = "";
                    //查找重读的音标
                    if (detailsBean.getStress() != null) {
                        for (int k = 0; k < detailsBean.getStress().size(); k++) {
                            WordScore.ResultBean.DetailsBean.StressBean stress = detailsBean.getStress().get(k);
                            if (stress.getStressFlag() == 1) {
                                if (detailsBean.getStress().get(k).getPhonetic().indexOf("_") != -1) {
                                    //如果发音中重读后面有数字标注发音类型
                                    isStress = detailsBean.getStress().get(k).getPhonetic().substring(0, detailsBean.getStress().get(k).getPhonetic().indexOf("_"));
                                } else {
                                    isStress = detailsBean.getStress().get(k).getPhonetic();
                                }
                            }
                        }
                    }
                    // A value of "1" is the marker for no stress. It is also restored after the
                    // first match, so at most one apostrophe is added per detail even if the
                    // stressed phoneme repeats.
                    if (isStress.equals("")) {
                        isStress = "1";
                    }
                    if (detailsBean.getPhones() != null) {
                        for (int k = 0; k < detailsBean.getPhones().size(); k++) {
                            WordScore.ResultBean.DetailsBean.PhoneBean phone = detailsBean.getPhones().get(k);
                            // When more than one stress entry has stressFlag 1, the last one wins,
                            // because each match overwrites isStress. Any "_suffix" was cut off
                            // above so that it can match the phone names.
                            if (isStress.equals(phone.getPhone())) {
                                byb_builder.append(Spannable.Factory.getInstance().newSpannable("'"));
                                isStress = "1";
                            }
                            Spannable phonetic = Spannable.Factory.getInstance().newSpannable(map.toPhonetic(phone.getPhone()));
                            // Each phoneme is shown in its band colour. Only those at or below
                            // scoreLevel1 are also added to the second line as "<phoneme>、", in a
                            // fixed red.
                            if (phone.getScore() > ScoreArea.scoreLevel2) {
                                phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, phonetic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (phone.getScore() > ScoreArea.scoreLevel1) {
                                phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, phonetic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, phonetic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Spannable wyb_phonetic = Spannable.Factory.getInstance().newSpannable(map.toPhonetic(phone.getPhone()));
                                wyb_phonetic.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, phonetic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wyb_builder.append(Spannable.Factory.getInstance().newSpannable("<"));
                                wyb_builder.append(wyb_phonetic);
                                wyb_builder.append(Spannable.Factory.getInstance().newSpannable(">、"));
                            }
                            //builder添加文字
                            byb_builder.append(phonetic);
                        }
                    }
                }
                // Turns a trailing separator into a full stop: two weak phonemes become "<a>、<b>."
                // rather than ending with a separator. An empty builder is left as it is.
                if (wyb_builder.length() > 1) {
                    wyb_builder.delete(wyb_builder.length() - 1, wyb_builder.length());
                    wyb_builder.append(Spannable.Factory.getInstance().newSpannable("."));
                }
                byb_builder.append(Spannable.Factory.getInstance().newSpannable("/"));
                word_yb.setText(byb_builder);
                wyb_yb.setText(wyb_builder);
                break;
            // Sent when a replay ends or fails. It clears the replaying flag, resets the play
            // checkbox and re-enables the word record button that the play handler disabled.
            case 669: {//播放结束
                recordUtil.setReplaying(false);
                CheckBox cb = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox wordSound = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                cb.setChecked(false);
                cb.setBackgroundResource(R.drawable.selector_ra_play);
                wordSound.setEnabled(true);
                break;
            }
            // Sent after a failed scoring result. It stops recording and resets the record button
            // the same way stopRecording does, but without opening the loading dialog.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            // Re-enables the back and navigation controls that startEvaluation disabled. It is
            // sent at the end of every completed or failed scoring callback, including the word
            // popup's.
            case 670:
                ivLast.setEnabled(true);
                ivNext.setEnabled(true);
                tvProblemNum.setEnabled(true);
                ivLeft.setEnabled(true);
                break;
            // Word-scoring failure cleanup: it stops the recorder and resets the popup's record
            // checkbox background. It relies on popupView having been inflated.
            case 6678:
                recordUtil.stopRecord();
                CheckBox audio = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                audio.setBackgroundResource(R.drawable.selector_ra_sound);
                break;

            // Shows the share-reward popup with the current reward amount; no sender in this class
            // posts message 6679.
            case 6679:
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                break;
        }
    }

    /**
     * Clears the score widgets, cancels every pending handler message (both timers included) and
     * resets timer state before the request. The response then decides between a fresh question
     * and one that already has a stored result. It fetches by recordId when one was passed in;
     * otherwise it fetches by currentPage.
     */
    @Override
    protected void loadQuestion() {
        raOverall.setVisibility(View.INVISIBLE);
        raFlue.setVisibility(View.INVISIBLE);
        raPron.setVisibility(View.INVISIBLE);
        raWordShare.setVisibility(View.INVISIBLE);
        raWordReview.setVisibility(View.INVISIBLE);
        raOverallL.setVisibility(View.INVISIBLE);
        raOverallL.setVisibility(View.INVISIBLE);
        raFlueL.setVisibility(View.INVISIBLE);
        raPronL.setVisibility(View.INVISIBLE);
        // Both counters are reset here, and removeCallbacksAndMessages(null) drops any queued 12
        // or 13 as well as pending UI messages, so a reloaded question starts its preparation
        // cleanly.
        remainingSeconds = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        hasError = false;
        isPreparing = true;
        showLoading((CharSequence) "加载中");
        //根据题号获取题目
        if (recordId != null) {
            // Tagged with uuid like the other requests here. The id path also reads orderId back
            // into currentPage, so later previous and next taps move relative to the fetched
            // question.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(recordId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // hasValidData guards everything below. On failure the server message
                            // is shown when the response parsed at all, and hasError makes the
                            // next navigation tap retry.
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if(hasValidData()) {
                                totalPages = readAloudData.getData().getCount();
                                currentPage = readAloudData.getData().getDatas().get(0).getOrderId();
                                maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                updateProblemNum();
                                updateMaxProgress();
                                resetRecordState();
                                tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                                tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                                // The preparation starts from the question's start-record delay.
                                // Message 13 is sent straight away, so the first value appears
                                // with no one-second wait.
                                remainingSeconds = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                                updateStatusLabel();
                                timerMessage = Message.obtain(handler, 13);
                                timerMessage.sendToTarget();
                            }else {
                                hasError = true;
                                if(ValidateUtil.isValid(readAloudData))
                                    showToast(readAloudData.getMsg());
                                else
                                    showToast("请求失败，请稍后重试");
                            }

                            //已有评测记录时显示上次的评分和录音
                            if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                // A stored result exists: its scores and word breakdown replace
                                // the plain passage set a few lines above, and its audio is
                                // downloaded into the list. This variable is final so the download
                                // callback can compare identities and drop results for a question
                                // that was replaced.
                                final ReadAloudData.DataBean.DatasBean.VoiceDomainBean voiceDomain = readAloudData.getData().getDatas().get(0).getVoiceDomain();

                                raFlue.setVisibility(View.VISIBLE);
                                raOverall.setVisibility(View.VISIBLE);
                                raPron.setVisibility(View.VISIBLE);
                                raFlueL.setVisibility(View.VISIBLE);
                                raOverallL.setVisibility(View.VISIBLE);
                                raPronL.setVisibility(View.VISIBLE);
                                raFlue.setText("" + (int) voiceDomain.getFluency());
                                raOverall.setText("" + (int) voiceDomain.getOverall());
                                raPron.setText("" + (int) voiceDomain.getPronunciation());
                                // The stored scores are shown truncated to int, but the bar widths
                                // use the unrounded values at 15/9 dp per point.
                                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getFluency() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getOverall() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getPronunciation() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // The stored words field holds only the array, so it is wrapped as
                                // {"words": ...} to match RADetailList's single field before
                                // parsing.
                                String words = "{\"words\":" + voiceDomain.getWords() + "}";
                                RADetailList bean = GsonUtil.fromJson(words, RADetailList.class);
                                // Same colouring, click and punctuation rules as message 666,
                                // applied to the stored breakdown instead of a fresh raScore.
                                for (int k = 0; k < bean.getWords().size(); k++) {
                                    RADetailList.WordsBeanX wordBeanX = bean.getWords().get(k);

                                    for (int j = 0; j < wordBeanX.getWords().size(); j++) {
                                        RADetailList.WordsBeanX.WordsBean wb = wordBeanX.getWords().get(j);
                                        final Spannable wordSpan = Spannable.Factory.getInstance().newSpannable(wb.getWord());
                                        if (wb.getScore() > ScoreArea.scoreLevel2) {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(false);//去掉下划线
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (wb.getScore() > ScoreArea.scoreLevel1) {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(true);
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(true);
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        builder.append(wordSpan);
                                        if (j == wordBeanX.getWords().size() - 1) {
                                            if (wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(",") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(".") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals("?") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals("!") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(";")) {
                                                Spannable dot = Spannable.Factory.getInstance().newSpannable(wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()));
                                                dot.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder.append(dot);
                                            }
                                        } else {
                                            Spannable space = Spannable.Factory.getInstance().newSpannable(" ");
                                            space.setSpan(new ForegroundColorSpan(Color.BLACK), 0, space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append(space);
                                        }
                                    }
                                }
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                tvQuestion.setText(builder);
                                // The stored id becomes the share id; the share button copies
                                // UploadRecordUtil.shareId into shareId when it is tapped.
                                UploadRecordUtil.shareId = voiceDomain.getId();
                                //获取录音
                                raWordShare.setVisibility(View.VISIBLE);
                                raWordReview.setVisibility(View.VISIBLE);
                                // Downloads the stored recording. jaudiotagger reads the MP3
                                // header for its length, and an AudioData is then added and
                                // message 1 refreshes the list; any read failure only prints the
                                // stack trace and adds nothing.
                                OkGo.<File>get(voiceDomain.getAudioPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // Untagged, this download can land after the screen closed and dropped its handler,
                                        // or after another question has been loaded
                                        if (handler == null || !hasValidData() || readAloudData.getData().getDatas().get(0).getVoiceDomain() != voiceDomain) {
                                            return;
                                        }
                                        MP3AudioHeader header;
                                        try {
                                            MP3File file = (MP3File) AudioFileIO.read(response.body());
                                            //获取头文件 同时获取到的播放时长等信息
                                            header = (MP3AudioHeader) file.getAudioHeader();
                                            // getTrackLength returns whole seconds, so this
                                            // AudioData holds a duration in seconds, as does the
                                            // one built in startScoring from the duration divided
                                            // by 1000.
                                            AudioData data = new AudioData(response.body().getPath(), header.getTrackLength());
                                            audioList.add(data);
                                            //添加完正式更新视图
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

                        // A transport failure also sets hasError, so the navigation buttons retry
                        // this load instead of moving on.
                        @Override
                        public void onError(Response<String> response) {
                            hasError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                            // Clearing recordId after a successful load means later navigation
                            // uses the page number instead of this id.
                            if (!hasError) {
                                recordId = null;
                            }
                        }
                    });
        } else {
            // Page-based load: the same display steps as the id path, except that currentPage is
            // kept as requested and recordId is never involved.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("pageNo", currentPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Any parse failure leaves readAloudData null or incomplete, and
                            // hasValidData then routes to the error branch.
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if(hasValidData()) {
                                totalPages = readAloudData.getData().getCount();
                                maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                updateProblemNum();
                                updateMaxProgress();
                                resetRecordState();
                                tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
                                tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
                                remainingSeconds = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
                                updateStatusLabel();
                                timerMessage = Message.obtain(handler, 13);
                                timerMessage.sendToTarget();
                            }else {
                                hasError = true;
                                if(ValidateUtil.isValid(readAloudData))
                                    showToast(readAloudData.getMsg());
                                else
                                    showToast("请求失败，请稍后重试");
                            }

                            //已有评测记录时显示上次的评分和录音
                            if (hasValidData() && readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                // Stored-result display identical to the id-based branch;
                                // voiceDomain is captured for the identity check in the download
                                // callback.
                                ReadAloudData.DataBean.DatasBean.VoiceDomainBean voiceDomain = readAloudData.getData().getDatas().get(0).getVoiceDomain();
                                raFlue.setVisibility(View.VISIBLE);
                                raOverall.setVisibility(View.VISIBLE);
                                raPron.setVisibility(View.VISIBLE);
                                raFlueL.setVisibility(View.VISIBLE);
                                raOverallL.setVisibility(View.VISIBLE);
                                raPronL.setVisibility(View.VISIBLE);
                                raFlue.setText("" + (int) voiceDomain.getFluency());
                                raOverall.setText("" + (int) voiceDomain.getOverall());
                                raPron.setText("" + (int) voiceDomain.getPronunciation());
                                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getFluency() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getOverall() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(RAAActivity.this, (float) (voiceDomain.getPronunciation() * 15.0 / 9.0)), dipToPx(RAAActivity.this, 25)));
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // Wrapping the array in an object lets GsonUtil parse it into
                                // RADetailList.
                                String words = "{\"words\":" + voiceDomain.getWords() + "}";
                                RADetailList bean = GsonUtil.fromJson(words, RADetailList.class);
                                for (int k = 0; k < bean.getWords().size(); k++) {
                                    RADetailList.WordsBeanX wordBeanX = bean.getWords().get(k);
                                    for (int j = 0; j < wordBeanX.getWords().size(); j++) {
                                        RADetailList.WordsBeanX.WordsBean wb = wordBeanX.getWords().get(j);
                                        final Spannable wordSpan = Spannable.Factory.getInstance().newSpannable(wb.getWord());
                                        if (wb.getScore() > ScoreArea.scoreLevel2) {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(false);//去掉下划线
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel3));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (wb.getScore() > ScoreArea.scoreLevel1) {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(true);
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel2));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            wordSpan.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, wordSpan.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }                                                }

                                                //自定义部分属性，如颜色，可点击，下划线
                                                @Override
                                                public void updateDrawState(TextPaint textPaint) {
                                                    super.updateDrawState(textPaint);
                                                    textPaint.setUnderlineText(true);
                                                    textPaint.setColor(Color.parseColor(ScoreArea.colorLevel1));
                                                }
                                            }, 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, wordSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        builder.append(wordSpan);
                                        if (j == wordBeanX.getWords().size() - 1) {
                                            if (wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(",") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(".") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals("?") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals("!") ||
                                                    wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()).equals(";")) {
                                                Spannable dot = Spannable.Factory.getInstance().newSpannable(wordBeanX.getText().substring(wordBeanX.getText().length() - 1, wordBeanX.getText().length()));
                                                dot.setSpan(new ForegroundColorSpan(Color.BLACK), 0, dot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder.append(dot);
                                            }
                                        } else {
                                            Spannable space = Spannable.Factory.getInstance().newSpannable(" ");
                                            space.setSpan(new ForegroundColorSpan(Color.BLACK), 0, space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append(space);
                                        }
                                    }
                                }
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                tvQuestion.setText(builder);
                                UploadRecordUtil.shareId = voiceDomain.getId();
                                //获取录音
                                raWordShare.setVisibility(View.VISIBLE);
                                raWordReview.setVisibility(View.VISIBLE);
                                // Unlike the id path, this download clears audioList before
                                // adding, so only the stored recording is listed.
                                OkGo.<File>get(voiceDomain.getAudioPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // A download that lands after another question has been loaded is dropped
                                        if (handler == null || !hasValidData() || readAloudData.getData().getDatas().get(0).getVoiceDomain() != voiceDomain) {
                                            return;
                                        }
                                        MP3AudioHeader header;
                                        try {
                                            MP3File file = (MP3File) AudioFileIO.read(response.body());
                                            //获取头文件 同时获取到的播放时长等信息
                                            header = (MP3AudioHeader) file.getAudioHeader();
                                            AudioData data = new AudioData(response.body().getPath(), header.getTrackLength());
                                            audioList.clear();
                                            audioList.add(data);
                                            //添加完正式更新视图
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
                            hasError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * A question is usable only when the response, its data and its datas list are all valid
     * according to ValidateUtil. Every read of getDatas().get(0) elsewhere depends on this check
     * passing first.
     */
    private boolean hasValidData() {
        return ValidateUtil.isValid(readAloudData) && ValidateUtil.isValid(readAloudData.getData()) && ValidateUtil.isValid(readAloudData.getData().getDatas());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_ra;
    }

    /**
     * Shows position as current/total, for example 3/20, from the fields the response sets.
     */
    private void updateProblemNum() {
        String s = currentPage + "/" + totalPages;
        tvProblemNum.setText(s);
    }

    /**
     * The record button's progress ring runs from 0 to maxRecordSeconds, matching the seconds
     * passed to setProgress by the countdown.
     */
    private void updateMaxProgress() {
        ivRecord.setMaxProgress(maxRecordSeconds);
    }


    /**
     * Navigation, back, VIP, share and review taps. The previous and next buttons are disabled by
     * startEvaluation while a recording is scored, so they cannot change question mid-recording.
     */
    @OnClick({R.id.iv_last, R.id.iv_left, R.id.iv_right, R.id.iv_next, R.id.ra_word_share, R.id.ra_word_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // After an error the same question is retried and currentPage is left unchanged.
                if (hasError) {
                    loadQuestion();
                    return;
                }
                if (currentPage > 1) {
                    currentPage--;
                    loadQuestion();
                } else {
                    showToast("当前是第一题");
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                break;
            case R.id.iv_next:
                if (hasError) {
                    loadQuestion();
                    return;
                }
                if (currentPage < totalPages) {
                    currentPage++;
                    loadQuestion();
                } else {
                    showToast("当前是最后一题");
                }
                break;
            case R.id.ra_word_share:
                // shareId is taken from UploadRecordUtil.shareId at tap time, which is either the
                // stored record id or the value from the last upload.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view,this);
                break;
            case R.id.ra_word_review:
                ShowPopWinowUtil.showReviewDialog(this,HttpUrl.reviewTitle,HttpUrl.reviewContent);
                break;
        }
    }


    /**
     * Prepare uses blue and Timer uses green; it is called whenever isPreparing changes.
     */
    private void updateStatusLabel() {
        if (isPreparing) {
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvCurType.setText("Timer:");
            tvCurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    /**
     * Record button. A tap during preparation first skips straight to the recording timer; it then
     * starts or stops a recording when the engine is ready. Users with totalCount 0 and no
     * remaining count get the VIP popup instead of recording.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // The same switch as message 13's final tick: drop the pending countdown and start message
        // 12.
        if (isPreparing) {
            isPreparing = false;
            updateStatusLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        // Both quota branches do the same toggle; the only difference is that a zero count blocks
        // starting or stopping for users with totalCount 0.
        if (recordUtil.isEngineReady()) {
            // Before a new recording, the old audio and all score widgets are hidden so earlier
            // results are not shown alongside the new attempt.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount == 0) {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                } else {
                    if (!recordUtil.isRecording()) {
                        clearAudioList();
                        raPron.setVisibility(View.INVISIBLE);
                        raFlue.setVisibility(View.INVISIBLE);
                        raOverall.setVisibility(View.INVISIBLE);
                        raPronL.setVisibility(View.INVISIBLE);
                        raFlueL.setVisibility(View.INVISIBLE);
                        raOverallL.setVisibility(View.INVISIBLE);
                        raWordShare.setVisibility(View.INVISIBLE);
                        raWordReview.setVisibility(View.INVISIBLE);
                        startEvaluation();
                    } else {
                        stopRecording();
                    }
                }
            } else {
                if (!recordUtil.isRecording()) {
                    clearAudioList();
                    raPron.setVisibility(View.INVISIBLE);
                    raFlue.setVisibility(View.INVISIBLE);
                    raOverall.setVisibility(View.INVISIBLE);
                    raPronL.setVisibility(View.INVISIBLE);
                    raFlueL.setVisibility(View.INVISIBLE);
                    raOverallL.setVisibility(View.INVISIBLE);
                    raWordShare.setVisibility(View.INVISIBLE);
                    raWordReview.setVisibility(View.INVISIBLE);
                    startEvaluation();
                } else {
                    stopRecording();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }


    /**
     * Starts a passage recording. It needs a loaded question, stops any audio playing in the list,
     * disables navigation until message 670, and starts both the local countdown and the engine
     * recording with the same limit (seconds for the countdown, milliseconds for the engine).
     */
    private void startEvaluation() {
        if (!hasValidData()) {
            showToast("请求失败，请稍后重试");
            return;
        }
        // PlayAudioListener keeps shared static state; isRecording set here is checked by the
        // list's playback side, and stopRecording, resetRecordState and message 6677 clear it.
        if ((PlayAudioListener.currentListener != null) && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        ivLeft.setEnabled(false);
        ivLast.setEnabled(false);
        ivNext.setEnabled(false);
        tvProblemNum.setEnabled(false);
        PlayAudioListener.isRecording = true;
        startCountdown();
        // The passage text is the reference the engine scores against, and the limit is the
        // question's maximum recording time in milliseconds.
        startScoring(CoreType.en_pred_score, readAloudData.getData().getDatas().get(0).getPassage(), readAloudData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Stops the passage recording, whether from a user tap or the countdown finishing. The loading
     * dialog stays up until startScoring's completion or error callback dismisses it.
     */
    private void stopRecording() {
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Per-question reset used once question data arrives: it stops the countdown and any playback,
     * resets the record button, empties the list and deletes the local recording directory.
     */
    private void resetRecordState() {
        cancelCountdown();
        if (PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        clearAudioList();
        //清空录音文件
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    /**
     * Adds one recording entry of the given length and asks the handler to refresh the adapter.
     */
    protected void addAudioData(String path, int time) {
        AudioData data = new AudioData(path, time);
        audioList.add(data);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Stops the active player, detaches each adapter listener from its icon, then clears the
     * listeners, the data list and the adapter. Any exception is printed and ignored, so a partial
     * clear is possible.
     */
    private void clearAudioList() {
        try {
            //播放中的停掉
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
            // Nulling playIcon before the listeners are cleared means a listener that is still
            // running no longer updates a recycled view.
            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                listener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets up the recorder, dialog, list adapter and quota label, and reads the optional "id"
     * extra before the first load. audioList and audioAdapter must exist before loadQuestion,
     * because its callbacks and message 1 use them.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // rootView is the activity's attached content view. It is only passed to showWordPopup as
        // the popup anchor.
        rootView = findViewById(android.R.id.content);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recordId = bundle.getString("id");
        }
        //录音评测工具初始化
        recordUtil = RecordUtil.getInstance(this);
        loadingDialog = createZLoadingDialog();
        tvTitle.setText("Read aloud");
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);
        // Runs with recordId from the intent when one was given; otherwise it loads currentPage as
        // initialised by the base class.
        loadQuestion();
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
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);
    }

    /**
     * The timer reports progress once per second and calls stopRecording when the limit is
     * reached. An existing timer is reused only if cancelCountdown has not nulled it.
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed seconds for the progress ring: with a 60 s limit and 45000 ms left,
                    // progress is 60 - 45 = 15.
                    ivRecord.setProgress(maxRecordSeconds - millisUntilFinished / 1000);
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
     * Nulling the timer makes the next startCountdown build a new one with the current question's
     * limit.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Releases the recorder and deletes the recording directory after clearing playback and the
     * countdown, so no player or timer refers to deleted files.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAudioList();
        cancelCountdown();
        loadingDialog.cancel();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }


    /**
     * Non-cancelable spinner shown while a recording is being scored; only the scoring callbacks
     * dismiss it.
     */
    private ZLoadingDialog createZLoadingDialog() {
        ZLoadingDialog loading = new ZLoadingDialog(RAAActivity.this);
        loading.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF"))//颜色
                .setHintText("正在评分中....")//设置加载的显示文本
                .setCancelable(false);
        return loading;
    }

    /**
     * Full-screen popup for one tapped word. Each call inflates a new popupView and stores it in
     * the field, so handler messages 668, 669 and 6678 always update the most recent popup. The
     * word is recorded and scored with up to 10 seconds, and its last recording can be replayed.
     */
    private void showWordPopup(View view, final String word) {
        PopupWindow pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style02, null);
        ImageView back = (ImageView) popupView.findViewById(R.id.ra_word_back);
        final CheckBox sound = (CheckBox) popupView.findViewById(R.id.imageView);
        final CheckBox audio = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
        TextView wordText = (TextView) popupView.findViewById(R.id.ra_word_tv);
        // Short words (under 10 characters) get a 200 dp minimum width, so the popup's word area
        // does not shrink to a very short word.
        if (word.length() < 10) {
            wordText.setMinWidth(dipToPx(this, 200));
        }
        wordText.setText(word);
        pop.setContentView(popupView);
        pop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(view);
        // Closing the popup also releases the shared recorder.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                pop.dismiss();
                recordUtil.release();
            }
        });
        // Record toggle for the word: ignored during replay, starts a 10000 ms word score when
        // idle, and stops a running recording with the loading dialog shown until the result
        // callback.
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordUtil.isReplaying()) {
                    if (!recordUtil.isRecording()) {
                        sound.setVisibility(View.INVISIBLE);
                        // The play button is hidden while recording; message 668 makes it visible
                        // again once the result is shown.
                        startScoring(CoreType.en_word_score, word, 10000);
                    } else {
                        loadingDialog.show();
                        recordUtil.stopRecord();
                    }
                }
            }
        });
        // Replays recordFile through the engine's replay service and disables the record button
        // until message 669 arrives from the replay-finished or replay-error callback. Tapping
        // while already replaying stops the replay and re-enables recording directly.
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordUtil.isReplaying()) {

                    //播放录音
                    if (recordFile != null) {
                        audio.setEnabled(false);
                        recordUtil.startReplay();
                        RecordUtil.coreService.replayStart(RAAActivity.this, recordFile.getRecordFile(), new OnReplayListener() {
                            @Override
                            public void onBeforeReplay(long length) {
                            }

                            @Override
                            public void onAfterReplay(int status) {
                                pendingMessage = Message.obtain(handler, 669);
                                pendingMessage.sendToTarget();
                            }

                            @Override
                            public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                                pendingMessage = Message.obtain(handler, 669);
                                pendingMessage.sendToTarget();
                            }
                        });
                    } else {
                        showToast("录音文件加载错误，请重新录音");
                    }
                } else {
                    recordUtil.stopReplay();
                    audio.setEnabled(true);
                }
            }
        });
    }

    /**
     * Standard dp-to-pixel rounding: 100 dp at density 2.75 gives 275 + 0.5 = 275.5, truncated to
     * 275.
     */
    public int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    //评分
    private void startScoring(final CoreType coreType, final String content, long recordTime) {

        // An analytics event is recorded when scoring starts and again when it completes.
        MobclickAgent.onEvent(RAAActivity.this, "pte_post_count");

        // One entry point for both scoring modes: en_pred_score for the passage and en_word_score
        // for a popup word. The engine callback parses the JSON, updates wordScore or raScore, and
        // always ends by dismissing the dialog, clearing the recording flag and posting 670.
        CoreLaunchParam param = recordUtil.buildParam(coreType, content);
        //开始测评
        RecordUtil.coreService.recordStart(this, RecordUtil.engine, recordTime, param, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long tmpRealRecordTime) {

            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onAfterLaunch(int errorCode, JsonResult result, RecordFile recordFile) {
                // Error codes 3, 4 and 5 are treated as a finished score and 1 as a reported
                // failure; any other code skips both branches and goes straight to the shared
                // cleanup below.
                if (errorCode == 3 || errorCode == 4 || errorCode == 5) {

                    // 评测完成，解析结果
                    if (HttpUrl.totalCount == 1) {
                        MobclickAgent.onEvent(RAAActivity.this, "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(RAAActivity.this, "pte_vip_record");
                    }

                    MobclickAgent.onEvent(RAAActivity.this, "pte_post_count");


                    // Word results keep their recording for replay, and the shown score is 90
                    // percent of the engine's, truncated: 85 becomes 76.
                    if (coreType.equals(CoreType.en_word_score)) {
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore != null) {
                            RAAActivity.this.recordFile = recordFile;
                            wordScore.getResult().setOverall((int) (wordScore.getResult().getOverall()*0.9));
                            // Only the first detail's phones are checked. If they are present, the
                            // word's reference phonetic is fetched and message 668 fills the
                            // popup; if not, the recording counts as incomplete.
                            if (wordScore.getResult().getDetails().get(0).getPhones()!=null){
                                ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.getVoiceByWordUrl).tag(uuid))
                                        .params("word", content, new boolean[0]))
                                        .execute(new NetCallback<WordPhonetic>(RAAActivity.this) {
                                            @Override
                                            protected void onCallError(int status, String code, Call call, Exception error) {
                                                RAAActivity.this.wordPhonetic = null;
                                            }

                                            @Override
                                            protected void onCallResponse(WordPhonetic data) {
                                                RAAActivity.this.wordPhonetic = data;
                                            }

                                            // 668 is sent from onRequestFinish, so the popup fills
                                            // in whether or not the phonetic lookup succeeded. On
                                            // error, wordPhonetic is cleared, and 668 only checks
                                            // it for null.
                                            @Override
                                            protected void onAfter() {
                                                RAAActivity.this.pendingMessage = Message.obtain(RAAActivity.this.handler, 668);
                                                RAAActivity.this.pendingMessage.sendToTarget();
                                            }
                                        });
                            }else {
                                //判空处理
                                showToast("本次录音不完整，请重新尝试录制");
                            }

                        } else {
                            showToast("评分数据异常，请重试");
                        }
                    } else {
                        // Passage results are rescored locally from per-word data, and the
                        // rescored values replace the engine's fluency, pronunciation and overall
                        // before display and upload.
                        raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                        if (raScore != null) {
                            // When the engine's integrity is 50 or lower, its fluency is forced to
                            // 10 before the rescoring below uses it.
                            if(!(raScore.getResult().getIntegrity()>50))
                                raScore.getResult().setFluency(10);

                            //根据各单词得分重新计算准确度、流利度和总分
                            double fluency, integrity;
                            double length = 0;
                            double easy = 0;
                            int pause = 0;
                            double perfect = 0, good = 0, ok = 0, bad = 0, verybad = 0;
                            // For each word: count it, sort it into perfect (100), good (95-99),
                            // ok (85-94), bad (67-84) or very bad, count long pauses, and count
                            // words above 70 into easy, which is not used afterwards.
                            for (int i = 0; i < raScore.getResult().getDetails().size(); i++) {
                                RAScore.ResultBean.DetailsBean detailsBean = raScore.getResult().getDetails().get(i);
                                double begin = detailsBean.getBegin();
                                double end = detailsBean.getEnd();
                                for (int j = 0; j < detailsBean.getWords().size(); j++) {
                                    RAScore.ResultBean.DetailsBean.WordsBean wordsBean = detailsBean.getWords().get(j);
                                    length++;
                                    if (wordsBean.getScore() == 100) {
                                        perfect++;
                                    } else if (wordsBean.getScore() >= 95) {
                                        good++;
                                    } else if (wordsBean.getScore() >= 85) {
                                        ok++;
                                    } else if (wordsBean.getScore() >= 67) {
                                        bad++;
                                    } else {
                                        verybad++;
                                    }
                                    // Only words scoring 60 or more can count as a pause: a span
                                    // over 900 ms for words under 13 letters, or over 1150 ms for
                                    // longer words. The subtraction uses the word's own start and
                                    // end values.
                                    if (wordsBean.getScore() >= 60) {
                                        if (wordsBean.getWord().length() < 13) {
                                            //少于13个字母
                                            if ((wordsBean.getEnd() - wordsBean.getStart()) > 900)
                                                pause++;

                                        } else {
                                            if ((wordsBean.getEnd() - wordsBean.getStart()) > 1150)
                                                pause++;
                                        }
                                    }
                                    if (wordsBean.getScore() > 70) {
                                        easy++;
                                    }
                                }
                            }
                            // Accuracy weights the bands 4/3/2/1/0 out of 4, scaled to 90. For
                            // example, 10 words with 2 perfect, 3 good, 3 ok, 1 bad and 1 very bad
                            // give 24 / 10 / 4 * 90 = 54.
                            double acc = (perfect * 4 + good * 3 + ok * 2 + bad * 1 + 0) / length / 4 * 90;
                            double wc = 0;
                            // Average difficulty multiplier: the same example gives (2 + 3.3 +
                            // 3.63 + 1.33 + 1.46) / 10 = 1.172. It scales the duration penalty in
                            // the third fluency case.
                            wc = (perfect * 1 + good * 1.1 + ok * 1.21 + bad * 1.33 + verybad * 1.46) / length;
                            if (acc < 10)
                                acc = 10;
                            // Expected duration in seconds: 10 words / 2.2 = 4.545.
                            double lengthValue = length / scoreFactor;
                            // Integer division: 0 to 2 pauses give 0, 3 to 5 give 1. Each step
                            // removes 10 percent of fluency.
                            double pauseValue = (pause / 3);
                            double oral_speed = (length / (raScore.getResult().getDuration() / 1000.0));
                            // Words per second decides the case. Below 1.8, or when pauses make up
                            // more than half the words, fluency becomes 10 and accuracy drops by
                            // 30 percent.
                            if (oral_speed < 1.8 || pause * 2 > length) {
                                fluency = 10;
                                acc = acc * 0.7;
                            } else if (oral_speed > 3.0 || (oral_speed >= scoreFactor && oral_speed <= 2.5)) {
                                fluency = raScore.getResult().getFluency() * 0.9 * (1 - (pauseValue * 0.1));
                            } else
                                fluency = (raScore.getResult().getFluency() * 0.9 - Math.abs(raScore.getResult().getDuration() / 1000.0 - lengthValue) / lengthValue * 90 * wc) * (1 - 0.1 * pauseValue);
                            // Overall mixes 50 percent fluency, 30 percent accuracy and 20 percent
                            // engine integrity: 0.5 * 64.8 + 0.3 * 54 + 0.2 * 90 = 66.6, stored as
                            // 66.
                            integrity = 0.5 * fluency + 0.3 * acc + raScore.getResult().getIntegrity() * 0.2;
                            if (integrity < 10)
                                integrity = 10;
                            // If bad and very bad words make up more than half of the words, all
                            // three scores are set to 10.
                            if ((bad + verybad) * 2 > length) {
                                integrity = 10;
                                acc = 10;
                                fluency = 10;
                            }
                            // Scores are truncated to int as they are written back, so what is
                            // shown, shared and uploaded matches.
                            raScore.getResult().setFluency((int) fluency);
                            raScore.getResult().setPron((int) acc);
                            raScore.getResult().setOverall((int) integrity);
                            //获取到录音文件
                            AudioData data = new AudioData(recordFile.getRecordFile().getPath(), raScore.getResult().getDuration() / 1000);
                            // The list then holds only the new recording, with its length in
                            // seconds taken from the engine duration.
                            RAAActivity.this.audioList.clear();
                            RAAActivity.this.audioList.add(data);
                            Message.obtain(handler, 1).sendToTarget();
                            // The word breakdown is serialised for the upload; the same shape is
                            // read back later as a question's stored words. The upload runs
                            // through UploadRecordUtil, which also provides the share id used
                            // later.
                            String resultJson = GsonUtil.toJson(raScore.getResult().getDetails());
                            UploadRecordUtil.postVoiceTest(raScore.getTokenId(), (int) raScore.getResult().getFluency(), raScore.getResult().getOverall(), raScore.getResult().getPron(), raScore.getResult().getIntegrity(), readAloudData.getData().getDatas().get(0).getId(),
                                    raScore.getAudioUrl(), resultJson, uuid, RAAActivity.this);
                            // Message 667 shows the score bars and 666 recolours the passage; both
                            // read the rescored raScore.
                            pendingMessage = Message.obtain(handler, 667);
                            pendingMessage.sendToTarget();
                            pendingMessage = Message.obtain(handler, 666);
                            pendingMessage.sendToTarget();
                            // Info codes 10000 to 10005 add a toast describing the recording
                            // problem, shown alongside the scores that are already displayed.
                            if (raScore.getResult().getInfo().getCode() == 10001 || raScore.getResult().getInfo().getCode() == 10002 || raScore.getResult().getInfo().getCode() == 10003) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getCode() == 10000) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getCode() == 10004) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (raScore.getResult().getInfo().getCode() == 10005) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("评分数据异常，请重试");
                        }
                    }
                } else if (errorCode == 1) {
                    // 评测失败，根据错误信息提示
                    if (coreType.equals(CoreType.en_word_score)) {
                        // Failure details come from the error text in the result JSON. A
                        // concurrency-full message also records an analytics event, and other
                        // texts are shown before a generic retry hint.
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                            MobclickAgent.onEvent(RAAActivity.this, "pte_request_record");
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else if (wordScore.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                        }
                        // Word failures post 6678 to reset the popup's record control, then fall
                        // through to 6677 as well, which also resets the main record button.
                        pendingMessage = Message.obtain(handler, 6678);
                        pendingMessage.sendToTarget();
                    } else {
                        raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                        if (raScore.getError().equals("unauthorized: record concurrency is full")) {
                            MobclickAgent.onEvent(RAAActivity.this, "pte_request_record");
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else if (raScore.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(raScore.getError() + "录音时出现问题，请重新试一下");
                        }
                    }
                    // Reached for both word and passage failures when the error code is 1.
                    pendingMessage = Message.obtain(handler, 6677);
                    pendingMessage.sendToTarget();
                }

                // Shared ending for every code: the dialog closes, the recording flag is cleared
                // and navigation comes back through 670.
                loadingDialog.dismiss();
                recordUtil.setRecording(false);

                pendingMessage = Message.obtain(handler, 670);
                pendingMessage.sendToTarget();

            }

            @Override
            public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                Log.i("BaseOralActivity", "onError: " + errorMsg + errorCode);
                // Launch-level error from the engine. Code 41030 gets the busy-server toast and
                // analytics event; every error still re-enables navigation and clears the
                // recording state.
                if (errorCode == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(RAAActivity.this, "pte_request_record");
                }

                pendingMessage = Message.obtain(handler, 670);
                pendingMessage.sendToTarget();

                loadingDialog.dismiss();
                recordUtil.setRecording(false);
            }


        });
    }

    /**
     * Share sheet with copy link, web-page share and mini-program share. Each option reads
     * shareId, as copied by the share button, and uses raScore's overall when a new result exists,
     * or else the text of the shown overall score (from a stored result).
     */
    public void showSharePopup(View v, final Activity activity) {
        PopupWindow pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        pop.setContentView(view);
        pop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.showAsDropDown(v);
        ImageView url = (ImageView) view.findViewById(R.id.test_share_url);
        ImageView app = (ImageView) view.findViewById(R.id.test_share_app);
        ImageView copy = (ImageView) view.findViewById(R.id.test_share_link);
        // Copies the share prefix followed by shareId to the clipboard and closes the sheet.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(WxShareUtil.shareUrlPrefix + shareId);
                showToast("复制成功，可以发给朋友们了");
                pop.dismiss();

            }
        });
        RelativeLayout cancle = (RelativeLayout) view.findViewById(R.id.test_share_back);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        //分享链接
        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享链接
                HttpUrl.shareFlag = 1;
                // raScore is null when only a stored result was loaded, so the shown overall text
                // stands in for the score. The last argument before the image differs between the
                // two options here: 2 for the link share, 1 for the fallback below.
                if (raScore==null){
                    WxShareUtil.shareWebPage(activity,"我的RA测评结果："+raOverall.getText().toString()+"\n快来示例口语中挑战新纪录！" ,
                            "快来示例口语中挑战新纪录吧！", WxShareUtil.shareUrlPrefix + shareId, 2, R.drawable.ra_h5);
                }else {
                    WxShareUtil.shareWebPage(activity,"我的RA测评结果："+raScore.getResult().getOverall()+"\n快来示例口语中挑战新纪录！" ,
                            "快来示例口语中挑战新纪录吧！", WxShareUtil.shareUrlPrefix + shareId, 2, R.drawable.ra_h5);
                }
                pop.dismiss();

            }
        });

        //分享录音
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // Mini-program sharing needs a valid shareId; -1 shows an upload-failed toast and
                // leaves the sheet open. When the mini program cannot be shared, it falls back to
                // a web-page share.
                if (WxShareUtil.canShareMiniProgram(activity)) {
                    if (shareId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (raScore==null){
                            WxShareUtil.shareMiniProgram(activity, shareId, "RA", "我的RA测评结果："+raOverall.getText().toString(), "");
                        }else {
                            WxShareUtil.shareMiniProgram(activity, shareId, "RA", "我的RA测评结果："+raScore.getResult().getOverall()+"", "");
                        }
                        pop.dismiss();
                    }
                } else {
                    if (raScore==null){
                        WxShareUtil.shareWebPage(activity,"我的RA测评结果："+raOverall.getText().toString()+"\n快来示例口语中挑战新纪录！" ,
                                "快来示例口语中挑战新纪录吧！",WxShareUtil.shareUrlPrefix + shareId,
                                1,R.drawable.ra_h5);
                    }else {
                        WxShareUtil.shareWebPage(activity,"我的RA测评结果："+raScore.getResult().getOverall()+"\n快来示例口语中挑战新纪录！" ,
                                "快来示例口语中挑战新纪录吧！", WxShareUtil.shareUrlPrefix + shareId,
                                1, R.drawable.ra_h5);
                    }
                    pop.dismiss();
                }
            }
        });
    }

    /**
     * Returning from a share: a non-zero shareReward refreshes the count label, shows the reward
     * popup once, and resets the reward to zero so it is not shown again. Members (totalCount 1)
     * skip this.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.totalCount == 1) {

        } else {
            // The colouring matches message 99: red at zero remaining, green otherwise.
            if (HttpUrl.shareReward != 0) {
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                ShowPopWinowUtil.showSharePopWinow(this,HttpUrl.shareReward,"分享成功");
                HttpUrl.shareReward = 0;
            }
        }
    }

}
