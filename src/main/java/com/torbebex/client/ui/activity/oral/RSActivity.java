/*
 * Runs a repeat-sentence exercise: it loads one item at a time over HTTP, plays the item's prompt
 * audio after a preparation countdown, records the learner through the RecordUtil engine, and
 * shows fluency, pronunciation and overall scores with each word coloured by its score. Every load
 * goes through reset(). The first load with an intent id fetches that exact item, and later loads
 * fetch by currentPage; if the item holds a stored result, that result is redrawn and its audio is
 * downloaded into the adapter. A recording starts in recordClick and ends by the count-down timer
 * or by a second click. The engine callback then posts handler messages that draw and upload the
 * live scores and re-enable navigation. Timers, playback progress and popup updates all run as
 * messages on the base class handler, so reset() stops them all by removing every pending message.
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
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.torbebex.client.entity.oral.IosRSScors;
import com.torbebex.client.entity.oral.RSDetailList;
import com.torbebex.client.entity.oral.RepeatSentenceData;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.RAScore;
import com.torbebex.client.entity.scores.WordScore;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.net.ScoreArea;
import com.torbebex.client.ui.activity.oral.adapter.AudioAdapter;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseOralAudioActivity;
import com.client.ytkorean.library_base.utils.EnScoreMap;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.PlayerManager;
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

import okhttp3.Call;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

public class RSActivity extends BaseOralAudioActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.iv_answer)
    ImageView tvAnswer;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rs_content)
    TextView rsContent;
    @BindView(R.id.rs_flue)
    TextView rsFlue;
    @BindView(R.id.rs_fluel)
    LinearLayout rsFluel;
    @BindView(R.id.rs_overall)
    TextView rsOverall;
    @BindView(R.id.rs_overalll)
    LinearLayout rsOveralll;
    @BindView(R.id.rs_pron)
    TextView rsPron;
    @BindView(R.id.rs_pronl)
    LinearLayout rsPronl;
    @BindView(R.id.rs_share)
    TextView rsShare;
    @BindView(R.id.rs_review)
    TextView rsReview;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * Live result of the last sentence recording. Null means the visible scores, if any, came from
     * the stored result inside sentenceData. The previous and next buttons clear it, and the
     * answer toggle and the share titles choose their branch by whether it is null.
     */
    private RAScore score;
    /**
     * Phonetic spelling fetched for the popup word. It is set to null when that request fails, and
     * message 675 then leaves the phonetic line hidden.
     */
    private WordPhonetic wordPhonetic;
    private WordScore wordScore;//单词评测结果
    /**
     * Last parsed response for the current item; every reader uses only the first entry of
     * getDatas(). It is replaced on each load, and the audio download callbacks compare against it
     * so they can drop a file that belongs to an older load.
     */
    private RepeatSentenceData sentenceData;
    private RecordUtil recordUtil;
    private ZLoadingDialog loadingDialog;
    /**
     * Backing list for the adapter. The load and recording paths clear it before adding their
     * single entry, so it normally holds one item; addAudioData is the only path that appends.
     */
    private List<AudioData> audioDataList;
    private AudioAdapter audioAdapter;
    /**
     * Limit in seconds taken from the item's getRecordTime(). It sets the record button's maximum
     * progress, the length of the count-down timer and the value shown in tvRecordTime.
     */
    private int duration;//时长
    private Message timerMessage;//底部提示音倒计时提示
    /**
     * Holder for the most recently posted message; the code assigns it only to post the message
     * and does not read it afterwards.
     */
    private Message lastMessage;
    private Message progressMessage;//播放音频时间提示
    /**
     * Record button progress; it is set back to 0 whenever a recording stops or a new page loads.
     */
    private int progress = 0;
    private boolean playFailed = false; //是否播放失败
    private boolean requestFailed = false;//是否请求失败
    private boolean preparing = true; //是否处于准备阶段
    private String sentenceId;
    private int countdown = 0;      //底部倒计时时间
    private int elapsedSeconds = 0; //底部经过时间，从0开始计时
    /**
     * Set when playback completes. The next resume from the play button then restarts the 500 ms
     * progress poll that completion stopped, and restarts the elapsed-time chain.
     */
    private boolean canResume = false;

    /**
     * Recording file from the last evaluation, whether of the sentence or of a single word; the
     * popup's play button replays it.
     */
    private RecordFile recordFile = null;
    private View rootView;
    /**
     * Content view of the most recently opened word popup. Messages 675 and 676 look up their
     * views in it, so they depend on showWordPopup having run at least once.
     */
    private View popupView;
    /**
     * Recording count-down timer. It is null whenever no recording is running, because
     * cancelCountDown nulls it after cancelling.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Copy of UploadRecordUtil.shareId, taken when the share popup opens. The copy-link and share
     * actions append it to the share URL, and a value of -1 blocks the mini-program share.
     */
    private int shareRecordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_rs;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The window's decor view, used only as the anchor for the word popup.
        rootView = getWindow().getDecorView();

        // The id extra is read once. While it is set, reset() fetches that exact item; the
        // request's onFinish then clears sentenceId so later loads page by currentPage.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            sentenceId = intentExtras.getString("id");
        }
        // A single RecordUtil instance holds the speech engine state. isRecording, isReplaying and
        // the engine-ready check below all read it.
        recordUtil = RecordUtil.getInstance(this);
        // Built once and reused: stopEvaluation shows it, and the engine callbacks dismiss it.
        loadingDialog = createZLoadingDialog();

        tvTitle.setText("Repeat sentence");
        audioDataList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);
        // The icon pair is swapped when recording starts and back when it stops. showProgress
        // makes the button draw the fraction that the count-down timer feeds through setProgress.
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);

        // The label shows remaining time, duration minus position, both while dragging and after
        // release. The player only seeks when the touch ends, so dragging alone does not move
        // playback. With an 8000 ms prompt and the thumb at 3000, the label shows
        // formatTime(5000).
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });
        // Player events for the prompt audio. The adapter's own clips use PlayAudioListener, and
        // the static isPlaying flag is shared between the two so each can stop the other.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onCompletion() {
                // Completion stops the 500 ms progress poll and rewinds the bar. It then posts
                // message 12 again, so the elapsed timer keeps counting from elapsedSeconds
                // without restarting at zero. Removing 12 first keeps only one one-second chain
                // alive.
                handler.removeMessages(2);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.play_green);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                updateTimerLabel();
                handler.removeMessages(12);
                lastMessage = Message.obtain(handler, 12);
                lastMessage.sendToTarget();
                // Marks that the poll was stopped by completion, so the next tap on play restarts
                // it.
                canResume = true;
            }

            @Override
            public void onPrepared() {
                // The seek bar's maximum is the player's duration, so message 2 can feed
                // getCurrentPosition into it directly. This also closes the loading indicator that
                // reset() opened.
                sbProgress.setMax(playerManager.getDuration());
                hideLoading();
            }

            @Override
            public void onError() {
                // playFailed makes the next tap on the play button reload the prompt URL instead
                // of starting playback.
                showToast("音乐播放失败请稍后重试");
                playFailed = true;
            }

            @Override
            public void onPaused() {

            }
        });
        // A totalCount of 1 shows the isVip image. Any other value shows the counter text with
        // unreadCount, in one colour when it is zero and in another colour otherwise. Handler
        // message 51 repeats this logic, and message 99 repeats the counter part.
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
        // The first load happens here, after the adapter and the player callback are in place,
        // because the request's success path uses both.
        reset();
    }

    /**
     * Clears the screen and loads an item. It hides every score view, stops all handler chains,
     * returns to the preparation phase and then issues one of two requests. Callers move
     * currentPage before calling; the id branch is used only while sentenceId is set.
     */
    protected void reset() {
        rsFlue.setVisibility(View.INVISIBLE);
        rsFluel.setVisibility(View.INVISIBLE);
        rsContent.setVisibility(View.INVISIBLE);
        rsOverall.setVisibility(View.INVISIBLE);
        rsOveralll.setVisibility(View.INVISIBLE);
        rsPron.setVisibility(View.INVISIBLE);
        rsPronl.setVisibility(View.INVISIBLE);
        rsShare.setVisibility(View.INVISIBLE);
        rsReview.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        // Removing every message stops the 500 ms progress poll, the one-second elapsed timer and
        // the preparation countdown, so the new item starts without stale ticks from the old one.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        preparing = true;
        // The indicator closes in the request's onFinish or in the player's onPrepared, whichever
        // runs first.
        showLoading((CharSequence) "加载中");
        if (sentenceId != null) {
            // Request by id. Integer.parseInt throws NumberFormatException if the extra is not a
            // decimal number.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(sentenceId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            sentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            if (hasValidData()) {
                                totalPages = sentenceData.getData().getTotal();
                                // Only the id branch takes currentPage from the response, so the
                                // previous and next buttons continue from the page of the item
                                // that was opened.
                                currentPage = sentenceData.getData().getDatas().get(0).getPageNo();
                                duration = sentenceData.getData().getDatas().get(0).getRecordTime();
                                tvRecordTime.setText(String.valueOf(duration));
                                showProblemNumber();
                                // duration is already set at this point, so the button's maximum
                                // matches the new item. resetPage then stops any running recording
                                // and clears the previous item's list and recording folder.
                                setRecordMaxProgress();
                                resetPage();
                                // The prompt starts loading now, but playback waits until message
                                // 13 counts past zero or the user taps play or record.
                                playAudio(sentenceData.getData().getDatas().get(0).getAudioUrl());
                                countdown = sentenceData.getData().getDatas().get(0).getPrepareTime();
                                updateTimerLabel();
                                // The countdown chain starts right away. With a prepare time of 3,
                                // ticks at 0, 1, 2 and 3 seconds show 3, 2, 1 and 0. The fifth
                                // tick, about four seconds after the load, finds countdown at -1
                                // and starts playback.
                                timerMessage = Message.obtain(handler, 13);
                                timerMessage.sendToTarget();
                            } else {
                                // On a bad response no countdown runs; requestFailed stays false
                                // here, so the next tap on play goes through the normal play path.
                                showToast("请求失败，请稍后重试");
                            }
                            // A non-null voice domain means the item carries a stored earlier
                            // result, which is redrawn even though no new recording exists.
                            if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {//判断解析结果是否存在

                                RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean pteScores = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                                // The stored details are a bare JSON array. They are wrapped as
                                // the value of a words field so they parse into RSDetailList.
                                RSDetailList rsDetailList = GsonUtil.fromJson("{\"words\":" + pteScores.getDetails() + "}", RSDetailList.class);

                                // Each detail group holds sub-words, and each sub-word becomes its
                                // own coloured span. Sub-words within a group are joined by a
                                // black space. After a group's last sub-word, only a trailing
                                // comma, period, question mark, exclamation mark or semicolon from
                                // the group text is added, so no space separates two groups.
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                for (int i = 0; i < rsDetailList.getWords().size(); i++) {
                                    RSDetailList.WordsBeanX word = rsDetailList.getWords().get(i);
                                    for (int j = 0; j < word.getWords().size(); j++) {
                                        RSDetailList.WordsBeanX.WordsBean wo = word.getWords().get(j);
                                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(wo.getWord());
                                        // The bands use strict comparisons. A score above
                                        // scoreLevel2 gets colorLevel3 with no underline, a score
                                        // above scoreLevel1 gets colorLevel2 underlined, and
                                        // anything else gets colorLevel1 underlined. A score
                                        // exactly equal to scoreLevel2 falls in the middle band.
                                        if (wo.getScore() > ScoreArea.scoreLevel2) {
                                            // Taps are refused while the engine is recording,
                                            // because the popup starts its own recording on the
                                            // same engine. The captured spannable holds this
                                            // single word, which becomes the popup's title.
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(false);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel3));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (wo.getScore() > ScoreArea.scoreLevel1) {
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(true);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel2));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(true);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel1));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        builder.append(spannable);
                                        if (j == word.getWords().size() - 1) {
                                            // Only the group text's final character is checked. A
                                            // group ending in any other mark, such as a quote,
                                            // gets nothing appended after its last sub-word.
                                            if (word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(",") ||
                                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(".") ||
                                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("?") ||
                                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("!") ||
                                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(";")) {
                                                Spannable spannable11 = Spannable.Factory.getInstance().newSpannable(word.getText().substring(word.getText().length() - 1, word.getText().length()));
                                                spannable11.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable11.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder.append(spannable11);
                                            }
                                        } else {
                                            Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                                            spannable1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append(spannable1);
                                        }
                                    }
                                }
                                // LinkMovementMethod is what delivers taps to
                                // ClickableSpan.onClick; without it the words would be coloured
                                // but not clickable.
                                rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                rsContent.setText(builder);

                                // The share and review buttons appear with a stored result, so
                                // sharing works for an opened item before any new recording.
                                rsShare.setVisibility(View.VISIBLE);
                                rsReview.setVisibility(View.VISIBLE);
                                // The stored record id becomes the share id that showSharePopup
                                // copies when it opens.
                                UploadRecordUtil.shareId = pteScores.getRecordId();

                                rsFlue.setVisibility(View.VISIBLE);
                                rsFluel.setVisibility(View.VISIBLE);
                                rsOverall.setVisibility(View.VISIBLE);
                                rsOveralll.setVisibility(View.VISIBLE);
                                rsPron.setVisibility(View.VISIBLE);
                                rsPronl.setVisibility(View.VISIBLE);

                                // Integrity below 50 forces fluency to 0 with a zero-width bar.
                                // Otherwise the bars are 1.5 dp per point: a score of 80 gives 120
                                // dp, which dpToPx turns into 240 px at density 2.
                                if (pteScores.getIntegrity() < 50) {
                                    rsFlue.setText("0");
                                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, 0), dpToPx(RSActivity.this, 25)));
                                } else {
                                    rsFlue.setText(pteScores.getFluency() + "");
                                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getFluency() * 1.5)), dpToPx(RSActivity.this, 25)));
                                }
                                rsPron.setText(pteScores.getPronunciation() + "");
                                rsOverall.setText(pteScores.getOverall() + "");
                                rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getPronunciation() * 1.5)), dpToPx(RSActivity.this, 25)));
                                rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getOverall() * 1.5)), dpToPx(RSActivity.this, 25)));

                                // The response object is captured so the download callback can
                                // tell whether another load has replaced sentenceData in the
                                // meantime.
                                final RepeatSentenceData loadedData = sentenceData;
                                OkGo.<File>get(pteScores.getAudioUrl())     // 请求方式和请求url
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // A newer load has replaced sentenceData, so this
                                                // file belongs to an item no longer on screen and is
                                                // dropped.
                                                if (loadedData != sentenceData) {
                                                    return;
                                                }
                                                try {// response.body()传的是一个文件
                                                    // The downloaded file is read as MP3 for its track
                                                    // length in seconds, which becomes the length of the
                                                    // single AudioData. A read failure from jaudiotagger
                                                    // is only logged and leaves the list as it was.
                                                    MP3File mp3file = (MP3File) AudioFileIO.read(response.body());
                                                    final MP3AudioHeader audioHeader = (MP3AudioHeader) mp3file.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                    audioDataList.clear();
                                                    audioDataList.add(audioData);
                                                    // Message 1 pushes the list into the adapter from
                                                    // the handler rather than from the download
                                                    // callback.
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
                            // requestFailed makes the play, previous and next buttons call reset()
                            // to retry the same page instead of acting on missing data.
                            requestFailed = true;
                            // The toast uses whatever sentenceData was parsed last. After an
                            // earlier successful load, that is the previous item's response
                            // message.
                            if (ValidateUtil.isValid(sentenceData)) {
                                showToast(sentenceData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Closing the indicator here covers success and failure alike, so it
                            // does not stay up when the player never prepares.
                            hideLoading();
                            // After this first id request, every later reset() takes the page
                            // branch, whatever the outcome of this request.
                            sentenceId = null;
                        }
                    });

        } else {
            // Page request: the server chooses the item at currentPage, and the response's total
            // becomes the bound that the next button checks.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("pageNo", currentPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            sentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            if (hasValidData()) {
                                // currentPage is left as the caller set it; only the id branch
                                // reads it back from the response.
                                totalPages = sentenceData.getData().getTotal();
                                duration = sentenceData.getData().getDatas().get(0).getRecordTime();
                                tvRecordTime.setText(String.valueOf(duration));
                                showProblemNumber();
                                setRecordMaxProgress();
                                resetPage();
                                playAudio(sentenceData.getData().getDatas().get(0).getAudioUrl());
                                countdown = sentenceData.getData().getDatas().get(0).getPrepareTime();
                                updateTimerLabel();
                                timerMessage = Message.obtain(handler, 13);
                                timerMessage.sendToTarget();
                            } else {
                                showToast("请求失败，请稍后重试");
                            }

                            // Same stored-result redraw as the id branch, except that two details
                            // formats are accepted and the bar scale differs.
                            if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {//判断解析结果是否存在

                                RepeatSentenceData.DataBean.DatasBean.VoiceDomainBean pteScores = sentenceData.getData().getDatas().get(0).getVoiceDomain();
                                // Details containing the text fluency are parsed as a flat word
                                // list, IosRSScors. Any other details use the nested group format
                                // that the id branch uses.
                                if (pteScores.getDetails().indexOf("fluency") != -1) {
                                    IosRSScors rsDetailList = GsonUtil.fromJson("{\"words\":" + pteScores.getDetails() + "}", IosRSScors.class);

                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    for (int i = 0; i < rsDetailList.getWords().size(); i++) {
                                        IosRSScors.WordsBean word = rsDetailList.getWords().get(i);
                                        // In the flat format, each entry's text comes from
                                        // getCharX, and there are no sub-words or punctuation
                                        // handling.
                                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(word.getCharX());
                                        if (word.getScore() > ScoreArea.scoreLevel2) {
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(false);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel3));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (word.getScore() > ScoreArea.scoreLevel1) {
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(true);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel2));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            spannable.setSpan(new ClickableSpan() {
                                                @Override
                                                //单击事件
                                                public void onClick(View widget) {
                                                    if (!recordUtil.isRecording()) {
                                                        showWordPopup(rootView, spannable.toString());
                                                    } else {
                                                        showToast("测评尚未结束，请稍等");
                                                    }
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(true);      //设置下划线
                                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel1));   //设置文本颜色
                                                }
                                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        }
                                        // Every flat word is followed by a black space, including
                                        // the last one, so the text ends in a space.
                                        builder.append(spannable);
                                        Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                                        spannable1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.append(spannable1);
                                    }
                                    rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    rsContent.setText(builder);
                                } else {
                                    // Nested group format, rendered exactly like the id branch:
                                    // spaces within a group, and only trailing punctuation between
                                    // groups.
                                    RSDetailList rsDetailList = GsonUtil.fromJson("{\"words\":" + pteScores.getDetails() + "}", RSDetailList.class);

                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    for (int i = 0; i < rsDetailList.getWords().size(); i++) {
                                        RSDetailList.WordsBeanX word = rsDetailList.getWords().get(i);
                                        for (int j = 0; j < word.getWords().size(); j++) {
                                            RSDetailList.WordsBeanX.WordsBean wo = word.getWords().get(j);
                                            Spannable spannable = Spannable.Factory.getInstance().newSpannable(wo.getWord());
                                            if (wo.getScore() > ScoreArea.scoreLevel2) {
                                                spannable.setSpan(new ClickableSpan() {
                                                    @Override
                                                    //单击事件
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(rootView, spannable.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);      //设置下划线
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel3));   //设置文本颜色
                                                    }
                                                }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else if (wo.getScore() > ScoreArea.scoreLevel1) {
                                                spannable.setSpan(new ClickableSpan() {
                                                    @Override
                                                    //单击事件
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(rootView, spannable.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);      //设置下划线
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel2));   //设置文本颜色
                                                    }
                                                }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                spannable.setSpan(new ClickableSpan() {
                                                    @Override
                                                    //单击事件
                                                    public void onClick(View widget) {
                                                        if (!recordUtil.isRecording()) {
                                                            showWordPopup(rootView, spannable.toString());
                                                        } else {
                                                            showToast("测评尚未结束，请稍等");
                                                        }
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(true);      //设置下划线
                                                        ds.setColor(Color.parseColor(ScoreArea.colorLevel1));   //设置文本颜色
                                                    }
                                                }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            }
                                            builder.append(spannable);
                                            if (j == word.getWords().size() - 1) {
                                                if (word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(",") ||
                                                        word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(".") ||
                                                        word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("?") ||
                                                        word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("!") ||
                                                        word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(";")) {
                                                    Spannable spannable11 = Spannable.Factory.getInstance().newSpannable(word.getText().substring(word.getText().length() - 1, word.getText().length()));
                                                    spannable11.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable11.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    builder.append(spannable11);
                                                }
                                            } else {
                                                Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                                                spannable1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                builder.append(spannable1);
                                            }
                                        }
                                    }
                                    rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    rsContent.setText(builder);
                                }
                                rsShare.setVisibility(View.VISIBLE);
                                rsReview.setVisibility(View.VISIBLE);
                                UploadRecordUtil.shareId = pteScores.getRecordId();

                                rsFlue.setVisibility(View.VISIBLE);
                                rsFluel.setVisibility(View.VISIBLE);
                                rsOverall.setVisibility(View.VISIBLE);
                                rsOveralll.setVisibility(View.VISIBLE);
                                rsPron.setVisibility(View.VISIBLE);
                                rsPronl.setVisibility(View.VISIBLE);

                                if (pteScores.getIntegrity() < 50) {
                                    rsFlue.setText("0");
                                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, 0), dpToPx(RSActivity.this, 25)));
                                } else {
                                    rsFlue.setText(pteScores.getFluency() + "");
                                    // This branch draws 15/9 dp per point. 15/9 is 1.5 divided by
                                    // 0.9, so a stored value that was uploaded at 0.9 of the
                                    // engine score draws the same width as the live bar at 1.5 per
                                    // raw point: raw 80 is stored as 72, and 72 × 15 / 9 = 120 dp.
                                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getFluency() * 15 / 9)), dpToPx(RSActivity.this, 25)));
                                }
                                rsPron.setText(pteScores.getPronunciation() + "");
                                rsOverall.setText(pteScores.getOverall() + "");
                                rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getPronunciation() * 15 / 9)), dpToPx(RSActivity.this, 25)));
                                rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (pteScores.getOverall() * 15 / 9)), dpToPx(RSActivity.this, 25)));

                                // The staleness check below works the same way as in the id
                                // branch.
                                final RepeatSentenceData loadedData = sentenceData;
                                OkGo.<File>get(pteScores.getAudioUrl())     // 请求方式和请求url
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if (loadedData != sentenceData) {
                                                    return;
                                                }
                                                try {// response.body()传的是一个文件
                                                    MP3File mp3file = (MP3File) AudioFileIO.read(response.body());
                                                    final MP3AudioHeader audioHeader = (MP3AudioHeader) mp3file.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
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

                        @Override
                        public void onError(Response<String> response) {
                            // Same retry handling as the id branch; the toast again reads the last
                            // parsed response, if there is one.
                            requestFailed = true;
                            if (ValidateUtil.isValid(sentenceData)) {
                                showToast(sentenceData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // sentenceId is not touched here; it is already null because the first
                            // id request finished before this branch could run.
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Clears playFailed before handing the URL to the player, so only a new onError sets it again.
     * Playback itself waits for a later start() call.
     */
    private void playAudio(String resourcePath) {
        playFailed = false;
        playerManager.setSource(resourcePath);
    }

    /**
     * Shows the whole duration as remaining time. During reset() the player still holds the
     * previous source, so this reflects the old length until onPrepared sets the new maximum.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getDuration()));
    }

    /**
     * Applies ValidateUtil.isValid to the response, its data and its item list. The callers then
     * read getDatas().get(0) only after this check returns true.
     */
    private boolean hasValidData() {
        return ValidateUtil.isValid(sentenceData)
                && ValidateUtil.isValid(sentenceData.getData())
                && ValidateUtil.isValid(sentenceData.getData().getDatas());
    }

    /**
     * Shows the position as current over total, for example 3/20 when currentPage is 3 and
     * totalPages is 20.
     */
    private void showProblemNumber() {
        String problemNumberText = currentPage + "/" + totalPages;
        tvProblemNum.setText(problemNumberText);
    }

    /**
     * The button's maximum equals duration in seconds, and the timer feeds it elapsed whole
     * seconds, so a full recording fills it exactly.
     */
    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(duration);
    }

    /**
     * Message 2 reposts itself every 500 ms until it is removed. The resume path removes it first,
     * so repeated calls do not start parallel polls.
     */
    private void startProgressUpdates() {
        PlayAudioListener.isPlaying = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    /**
     * Click dispatch for the header, navigation, play and share controls. The record button has
     * its own handler, recordClick.
     */
    @OnClick({R.id.iv_left, R.id.iv_last, R.id.iv_answer, R.id.iv_audio_play, R.id.iv_next,
            R.id.rs_share, R.id.rs_review, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer:
                // The sentence text toggles only when a live score or a stored result exists,
                // because only those paths fill rsContent. With neither, taps do nothing.
                if (!requestFailed) {
                    if (score != null) {
                        if (rsContent.getVisibility() == View.INVISIBLE) {
                            rsContent.setVisibility(View.VISIBLE);
                        } else {
                            rsContent.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (hasValidData() && sentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                            if (rsContent.getVisibility() == View.INVISIBLE) {
                                rsContent.setVisibility(View.VISIBLE);
                            } else {
                                rsContent.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                break;
            case R.id.iv_audio_play:
                // Any clip playing in the adapter list is stopped first, so the adapter clip and
                // the prompt do not sound together.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stopPlayback();
                }

                // Play button state machine. A failed request or a failed prompt reloads, a first
                // tap during preparation skips the countdown, and later taps toggle between pause
                // and resume.
                if (!requestFailed) {
                    if (!playFailed) {
                        // Skipping the countdown does what message 13 does when the countdown runs
                        // out: it leaves preparation, starts the prompt and the progress poll, and
                        // starts the elapsed timer.
                        if (preparing) {
                            preparing = false;
                            updateTimerLabel();
                            ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                            playerManager.start();
                            startProgressUpdates();
                            handler.removeMessages(13);
                            lastMessage = Message.obtain(handler, 12);
                            lastMessage.sendToTarget();
                        } else {
                            // The static isPlaying flag is kept in step with the player so the
                            // adapter clips know whether to stop the prompt.
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isPlaying = false;
                                playerManager.pause();
                                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                            } else {
                                PlayAudioListener.isPlaying = true;
                                playerManager.resume();
                                ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                                // After completion the poll was stopped, so resuming restarts
                                // message 2 and a fresh chain of message 12. Both are removed
                                // first so only one of each runs.
                                if (canResume) {
                                    canResume = false;
                                    handler.removeMessages(2);
                                    handler.removeMessages(12);
                                    startProgressUpdates();
                                    lastMessage = Message.obtain(handler, 12);
                                    lastMessage.sendToTarget();
                                }
                            }
                        }
                    } else {
                        // A failed prompt is retried with the same URL while the data is still
                        // valid; otherwise the whole item is reloaded.
                        if (hasValidData()) {
                            playAudio(sentenceData.getData().getDatas().get(0).getAudioUrl());
                        } else {
                            reset();
                        }
                    }
                } else {
                    // After a failed request, the play button works as a retry of the same page.
                    reset();
                }
                break;

            case R.id.rs_review:
                // The review title and content come from HttpUrl statics, so this dialog shows the
                // same text for every item.
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.rs_share:
                // The share id is copied when the popup opens, so a later upload that changes
                // UploadRecordUtil.shareId does not alter the links this popup builds.
                shareRecordId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.iv_last:
                // score is cleared before paging, so the next item's answer toggle and share title
                // use stored data until a new recording exists. With requestFailed set, paging
                // leaves currentPage unchanged and reset() retries the same page.
                score = null;
                if (!requestFailed) {
                    if (currentPage > 1) {
                        currentPage--;
                        reset();
                    } else {
                        showToast("当前是第一题");
                    }
                } else {
                    reset();
                }
                break;
            case R.id.iv_next:
                score = null;
                if (!requestFailed) {
                    // Bounded by totalPages from the last successful response; at the last page
                    // the button only shows a toast.
                    if (currentPage < totalPages) {
                        currentPage++;
                        reset();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    reset();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            // Opens the popup with the current unreadCount; the counter label updates through
            // messages 99 and 51.
            case R.id.iv_right:
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                break;
        }
    }

    /**
     * 更新计时器标签：准备中或计时中
     */
    private void updateTimerLabel() {
        // Prepare shows the countdown and Timer shows elapsed time, each with its own text colour,
        // so the label always matches what tvSurTime is counting.
        if (preparing) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }


    /**
     * Toggles a sentence recording. It first pauses the prompt, then leaves preparation if needed,
     * checks the engine and the totalCount/unreadCount gate, and finally starts or stops the
     * evaluation depending on whether the engine is already recording.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // 如果正在播放，先停止播放
        if (playerManager.isPlaying()) {
            // The prompt is paused, not stopped, so its position is kept. The play icon shows play
            // again, so a tap on play resumes it.
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }

        // 如果在准备阶段，进入录音阶段
        if (preparing) {
            preparing = false;
            updateTimerLabel();
            handler.removeMessages(13);
            lastMessage = Message.obtain(handler, 12);
            lastMessage.sendToTarget();
        }

        // With the engine not ready, nothing starts and only a toast is shown; the preparation
        // phase has still been left above.
        if (recordUtil.isEngineReady()) {
            // With totalCount equal to 0, a recording may start only while unreadCount is
            // non-zero; otherwise the popup from ShowPopWinowUtil opens. Any other totalCount
            // skips this check.
            if (HttpUrl.totalCount == 0) {
                if (HttpUrl.unreadCount != 0) {
                    if (!recordUtil.isRecording()) {
                        // Navigation and prompt playback are disabled during the recording.
                        // Message 674 from the engine callback re-enables the navigation buttons,
                        // and ivAudioPlay is re-enabled when the recording stops.
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        ivAudioPlay.setEnabled(false);
                        startEvaluation();
                    } else {
                        ivAudioPlay.setEnabled(true);
                        stopEvaluation();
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
                    ivAudioPlay.setEnabled(false);
                    startEvaluation();
                } else {
                    ivAudioPlay.setEnabled(true);
                    stopEvaluation();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * 开始评测
     */
    private void startEvaluation() {
        // The static isRecording flag lets the adapter clips know a recording is in progress, and
        // any clip that is playing is stopped first.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();
        }
        PlayAudioListener.isRecording = true;
        startCountDown();
        // The timeout is the item's record time in milliseconds: 15 seconds gives 15000. This
        // matches the count-down timer built from duration, so the engine and the button reach the
        // limit together.
        startRecording(CoreType.en_pred_score, sentenceData.getData().getDatas().get(0).getContent(), sentenceData.getData().getDatas().get(0).getRecordTime() * 1000);
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Stops the current sentence recording. The loading dialog stays up until onAfterLaunch or
     * onError dismisses it, while the button icon and progress reset at once.
     */
    private void stopEvaluation() {
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);

    }

    /**
     * Runs on each successful load, before the new prompt is set. It stops any recording, clears
     * the shared playing and recording flags, resets the record button, empties the adapter and
     * deletes the recording folder.
     */
    private void resetPage() {
        cancelCountDown();
        // recorder comes from the base class; it is stopped here in addition to the RecordUtil
        // engine stopped elsewhere.
        if (recorder.isRecording()) {
            recorder.stopRecording();
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
        releaseResources();
        // Deleting the folder discards the previous item's recordings, so the list and the files
        // stay in step with the item on screen.
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    /**
     * 释放资源
     */
    protected void releaseResources() {//清空adapter
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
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
     * A new timer is built only when none exists. cancelCountDown nulls the old one, so each
     * recording gets a timer sized to the current duration and a page change does not reuse the
     * old length.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(duration * 1000, 1000) {
                @Override
                public void onTick(long millisInFuture) {
                    // Progress is elapsed whole seconds: with duration 15 and 12000 ms left, the
                    // progress is 15 - 12 = 3.
                    ivRecord.setProgress(duration - (millisInFuture / 1000));
                }

                @Override
                public void onFinish() {
                    // Reaching the limit stops the recording the same way a second click does, and
                    // restores the play button.
                    stopEvaluation();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Nulling after cancel is what lets startCountDown rebuild the timer with the current
     * duration.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Dialog shown while the engine scores a recording. It cannot be cancelled by the user, so
     * only the engine callbacks close it.
     */
    private ZLoadingDialog createZLoadingDialog() {
        ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#1B6CBF"))
                .setHintText("正在评分中....")
                .setCancelable(false);
        return dialog;
    }

    /**
     * Shared by the sentence recording and the popup's word recording. coreType decides which
     * result type is parsed and what follows. The analytics event is logged before every start,
     * whether or not the engine later succeeds.
     */
    private void startRecording(CoreType coreType, final String sentence, long timeout) {
        MobclickAgent.onEvent(this, "pte_post_count");
        CoreLaunchParam launchParam = recordUtil.buildParam(coreType, sentence);
        RecordUtil.coreService.recordStart(this, RecordUtil.engine, timeout, launchParam, new OnLaunchProcessListener() {

            @Override
            public void onAfterLaunch(int err, JsonResult jsonResult, RecordFile recordFile) {
                Log.i("BaseOralActivity", "onAfterLaunch: " + jsonResult.toString());
                // err values 3, 4 and 5 take the result path and err 1 takes the error-message
                // path. Every value, these and others, then runs the shared cleanup after the
                // switch.
                switch (err) {
                    case 3:
                    case 4:
                    case 5:
                        if (HttpUrl.totalCount == 1) {
                            MobclickAgent.onEvent(RSActivity.this, "pte_vip_record");
                        } else {
                            MobclickAgent.onEvent(RSActivity.this, "pte_vip_record");
                        }
                        MobclickAgent.onEvent(RSActivity.this, "pte_record_count");
                        // Word path: the result feeds the popup rather than the main screen, and
                        // the recording is kept so the popup can replay it.
                        if (coreType.equals(CoreType.en_word_score)) {

                            wordScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                            if (wordScore != null) {
                                RSActivity.this.recordFile = recordFile;
                                // Only the first detail's phones are checked. A null list is
                                // treated as a recording too short to score, and no popup update
                                // is posted.
                                if (wordScore.getResult().getDetails().get(0).getPhones() != null) {
                                    String url = HttpUrl.getVoiceByWordUrl;

                                    // The phonetic lookup runs only after a usable word score.
                                    // Message 675 is posted from onAfter, so the popup is filled
                                    // whether the lookup succeeds or fails.
                                    OkGo.<WordPhonetic>get(url)
                                            .tag(uuid)
                                            .params("word", sentence)
                                            .execute(new NetCallback<WordPhonetic>(RSActivity.this) {
                                                @Override
                                                protected void onCallResponse(WordPhonetic wordPhonetic) {
                                                    RSActivity.this.wordPhonetic = wordPhonetic;
                                                }

                                                @Override
                                                protected void onAfter() {
                                                    // 675 is posted in onComplete, so the popup is
                                                    // filled even if the phonetic request fails.
                                                    // wordPhonetic is then null.
                                                    lastMessage = Message.obtain(handler, 675);
                                                    lastMessage.sendToTarget();
                                                }

                                                @Override
                                                protected void onCallError(int errno, String errmsg, Call call, Exception e) {
                                                    RSActivity.this.wordPhonetic = null;
                                                }
                                            });
                                } else {
                                    showToast("录音时长太短，请重新录音");
                                }
                            } else {
                                showToast("评分数据异常，请重试");
                            }
                        } else {
                            // Sentence path: the recording replaces the adapter list, and the
                            // scores are uploaded and then drawn by message 673.
                            score = GsonUtil.fromJson(jsonResult.toString(), RAScore.class);
                            if (score != null) {
                                RSActivity.this.recordFile = recordFile;
                                // The engine reports duration in milliseconds. It is integer-divided,
                                // so 4500 becomes 4 seconds.
                                AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(), score.getResult().getDuration() / 1000);
                                audioDataList.clear();
                                audioDataList.add(audioData);
                                Message.obtain(handler, 1).sendToTarget();
                                String wordScore;
                                // The per-word details are uploaded as JSON, so a later load by
                                // reset() can redraw them as a stored result.
                                wordScore = GsonUtil.toJson(score.getResult().getDetails());
                                int flue;
                                // Scores are uploaded at 0.9 of the engine value, truncated:
                                // fluency 80 becomes 72 and overall 85 becomes 76. Integrity below
                                // 50 uploads fluency as 0, the same rule message 673 uses for
                                // display.
                                if (score.getResult().getIntegrity() < 50) {
                                    flue = 0;
                                } else {
                                    flue = (int) (score.getResult().getFluency() * 0.9);
                                }
                                UploadRecordUtil.postVoiceTest(score.getTokenId(), flue
                                        , (int) (score.getResult().getOverall() * 0.9)
                                        , (int) (score.getResult().getPronunciation() * 0.9),
                                        (int) (score.getResult().getIntegrity() * 0.9),
                                        sentenceData.getData().getDatas().get(0).getId(),
                                        score.getAudioUrl(), wordScore,
                                        uuid,
                                        RSActivity.this);
                                // Drawing runs on the handler after the upload has been started;
                                // the live score stays in the score field for the share titles.
                                lastMessage = Message.obtain(handler, 673);
                                lastMessage.sendToTarget();
                                // Each listed tip id only adds a toast; the scores have already
                                // been uploaded and are still drawn.
                                if (score.getResult().getInfo().getTipId() == 10001) {
                                    showToast("本次录音不完整，请重新尝试录制");
                                } else if (score.getResult().getInfo().getTipId() == 10002) {
                                    showToast("本次录音不完整，请重新尝试录制");
                                } else if (score.getResult().getInfo().getTipId() == 10003) {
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
                        }
                        break;
                    case 1:
                        // Error path. The JSON is parsed into the same type as the result, and its
                        // error text picks the toast.
                        if (coreType.equals(CoreType.en_word_score)) {
                            wordScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                            // Error strings are matched exactly. Any other text is shown in front
                            // of the generic failure message.
                            if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(RSActivity.this, "pte_request_record");
                            } else if (wordScore.getError().equals("NetWork abnormal")) {
                                showToast("您当前的网络不稳定，请检查网络后重新尝试");
                            } else {
                                showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        } else {
                            score = GsonUtil.fromJson(jsonResult.toString(), RAScore.class);
                            if (score.getError().equals("unauthorized: record concurrency is full")) {
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(RSActivity.this, "pte_request_record");
                            } else {
                                showToast(score.getError() + "录音时出现问题，请重新试一下");
                            }
                        }
                        // Message 6677 resets the record button and re-enables prompt playback
                        // even though this recording produced no score.
                        lastMessage = Message.obtain(handler, 6677);
                        lastMessage.sendToTarget();
                        break;
                    default:
                        break;
                }
                // Runs for every err value. It closes the dialog opened by stopEvaluation or by
                // the popup, clears the engine's recording flag so word taps work again, and posts
                // 674 to re-enable navigation.
                loadingDialog.dismiss();
                recordUtil.setRecording(false);
                lastMessage = Message.obtain(handler, 674);
                lastMessage.sendToTarget();
            }

            @Override
            public void onError(int err, ErrorCode.ErrorMsg errorMsg) {
                // Only err 41030 gets a specific toast; every error then gets the same reset
                // through messages 6677 and 674.
                if (err == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(RSActivity.this, "pte_request_record");
                }
                Log.i("BaseOralActivity", "onError: " + errorMsg + err);
                lastMessage = Message.obtain(handler, 6677);
                lastMessage.sendToTarget();
                lastMessage = Message.obtain(handler, 674);
                lastMessage.sendToTarget();
                recordUtil.setRecording(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onBeforeLaunch(long id) {

            }

            @Override
            public void onRealTimeVolume(double realTimeVolume) {

            }
        });
    }

    /**
     * Converts dp to pixels. Adding 0.5 before truncating rounds positive values to the nearest
     * pixel: 25 dp at density 2.625 gives 65.625 + 0.5 = 66.125, so 66 px.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    /**
     * Receives the message codes posted by the callbacks, timers and clicks above. Each case
     * handles one code, and reset() cancels all of them at once.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Pushes audioDataList into the adapter after a download or a recording has replaced
            // its entry.
            case 1:
                audioAdapter.update(audioDataList);
                break;
            case 2:
                // Playback poll: moves the seek bar and shows the remaining time, then reposts
                // itself in 500 ms. It keeps running until completion, reset() or a resume after
                // completion removes it. Errors from the player are logged and the poll continues.
                try {
                    sbProgress.setProgress(playerManager.getCurrentPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Refreshes only the counter text and its colour from unreadCount: one colour at zero,
            // another otherwise.
            case 99:
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                break;
            // Repeats the initViews choice between the isVip image and the counter, for use after
            // totalCount or unreadCount change.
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
            case 12:
                // Elapsed timer: shows elapsedSeconds, then counts up once a second. The chain
                // continues only while not preparing, so a return to preparation ends it at the
                // next tick. For example, 0 shows formatTime(0), and a second later 1 shows
                // formatTime(1000).
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // Preparation countdown. It starts the prompt only once countdown has gone below
                // zero, so a prepare time of 0 still shows 0 for one tick before playback starts a
                // second later.
                if (countdown < 0) {
                    preparing = false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.start();
                    startProgressUpdates();
                    handler.removeMessages(13);
                    lastMessage = Message.obtain(handler, 12);
                    lastMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // The countdown is drawn only while still preparing, so the tick that ends
                // preparation, or a tap that skips it, does not overwrite the elapsed timer.
                if (preparing) {
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                // The decrement also runs on the final tick, but nothing reads countdown again
                // until the next load resets it.
                countdown--;
                break;
            case 6677:
                // Resets the record controls after an engine failure: stops the timer and the
                // engine, restores the icon and progress, and re-enables the play button.
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                ivAudioPlay.setEnabled(true);
                break;
            case 673:
                rsPronl.setVisibility(View.VISIBLE);
                rsPron.setVisibility(View.VISIBLE);
                rsShare.setVisibility(View.VISIBLE);
                rsReview.setVisibility(View.VISIBLE);
                rsOveralll.setVisibility(View.VISIBLE);
                rsOverall.setVisibility(View.VISIBLE);
                rsFlue.setVisibility(View.VISIBLE);
                rsFluel.setVisibility(View.VISIBLE);
                // The text shows 0.9 of the engine score, truncated, and the bar is 1.5 dp per raw
                // point. Overall 85 shows 76 with a 127.5 dp bar, which is 255 px at density 2.
                // The text matches the values startRecording uploaded.
                if (score.getResult().getIntegrity() < 50) {
                    rsFlue.setText("0");
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, 0), dpToPx(RSActivity.this, 25)));
                } else {
                    rsFlue.setText(((int) (score.getResult().getFluency() * 0.9)) + "");
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (score.getResult().getFluency() * 1.5)), dpToPx(RSActivity.this, 25)));
                }
                rsOverall.setText(((int) (score.getResult().getOverall() * 0.9)) + "");
                rsPron.setText(((int) (score.getResult().getPronunciation() * 0.9)) + "");
                rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (score.getResult().getOverall() * 1.5)), dpToPx(RSActivity.this, 25)));
                rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(RSActivity.this, (float) (score.getResult().getPronunciation() * 1.5)), dpToPx(RSActivity.this, 25)));


                // Builds the sentence from the live details with the same colour bands, click
                // handling and punctuation rules as the stored-result redraw in reset().
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < score.getResult().getDetails().size(); i++) {
                    final RAScore.ResultBean.DetailsBean word = score.getResult().getDetails().get(i);
                    for (int j = 0; j < word.getWords().size(); j++) {
                        final RAScore.ResultBean.DetailsBean.WordsBean wo = word.getWords().get(j);
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(wo.getWord());

                        if (wo.getScore() > ScoreArea.scoreLevel2) {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                //单击事件
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);      //设置下划线
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel3));   //设置文本颜色
                                }
                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (wo.getScore() > ScoreArea.scoreLevel1) {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                //单击事件
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);      //设置下划线
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel2));   //设置文本颜色
                                }
                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                //单击事件
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        showWordPopup(rootView, spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);      //设置下划线
                                    ds.setColor(Color.parseColor(ScoreArea.colorLevel1));   //设置文本颜色
                                }
                            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        builder.append(spannable);
                        if (j == word.getWords().size() - 1) {
                            if (word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(",") ||
                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(".") ||
                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("?") ||
                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals("!") ||
                                    word.getText().substring(word.getText().length() - 1, word.getText().length()).equals(";")) {
                                Spannable spannable11 = Spannable.Factory.getInstance().newSpannable(word.getText().substring(word.getText().length() - 1, word.getText().length()));
                                spannable11.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable11.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(spannable11);
                            }
                        } else {
                            Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                            spannable1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(spannable1);
                        }
                    }
                }
                // The movement method is set again because this path may run before any stored
                // result has set it.
                rsContent.setMovementMethod(LinkMovementMethod.getInstance());
                rsContent.setText(builder);
                break;
            // Re-enables navigation after any engine outcome; ivAudioPlay is handled separately by
            // the stop paths.
            case 674:
                ivNext.setEnabled(true);
                ivLast.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            case 675:
                // Fills the word popup. It uses popupView from the last showWordPopup and
                // wordScore from the word recording, and re-shows the play checkbox that was
                // hidden when the word recording began.
                TextView contenttv = popupView.findViewById(R.id.ra_word_wyb);
                TextView scoretv = popupView.findViewById(R.id.ra_word_score);
                CheckBox checkBox = popupView.findViewById(R.id.imageView);
                TextView rom1 = popupView.findViewById(R.id.ra_word_cl);
                TextView rom2 = popupView.findViewById(R.id.ra_word_cl2);
                TextView rom3 = popupView.findViewById(R.id.ra_word_bcl);
                TextView line = popupView.findViewById(R.id.ra_word_line);
                TextView phonemic = popupView.findViewById(R.id.ra_word_byb);
                TextView phonemic1 = popupView.findViewById(R.id.ra_word_yb);
                TextView tips = popupView.findViewById(R.id.ra_word_content);
                rom1.setVisibility(View.VISIBLE);
                rom2.setVisibility(View.GONE);
                rom3.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // The phonetic line is shown only when the lookup succeeded; after a failure it
                // keeps its layout state.
                if (wordPhonetic != null) {
                    phonemic.setVisibility(View.VISIBLE);
                    phonemic.setText("/" + wordPhonetic.getData().getPhonetic() + "/");
                }
                tips.setVisibility(View.VISIBLE);
                phonemic1.setVisibility(View.VISIBLE);

                contenttv.setVisibility(View.VISIBLE);
                scoretv.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                // The word score is shown as a whole number, and the tip text follows the same
                // strict bands as the colours.
                scoretv.setText(wordScore.getResult().getOverall() + "");
                if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel2) {
                    tips.setText("本次发音还不错,再接再厉~");
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreLevel1) {
                    tips.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                } else {
                    tips.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }
                // builder1 is every phone coloured by band between slashes. builder2 lists only
                // the phones in the lowest band, each as <phone> followed by 、.
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                Spannable spannablefx = Spannable.Factory.getInstance().newSpannable("/");
                builder1.append(spannablefx);
                // Phones from the engine are mapped to display symbols by EnScoreMap before being
                // coloured.
                EnScoreMap enScoreMap = new EnScoreMap();
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    if (wordScore.getResult().getDetails().get(i).getPhones() != null) {
                        for (int j = 0; j < wordScore.getResult().getDetails().get(i).getPhones().size(); j++) {
                            final WordScore.ResultBean.DetailsBean.PhoneBean wo = wordScore.getResult().getDetails().get(i).getPhones().get(j);

                            Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(wo.getPhone()));
                            if (wo.getScore() > ScoreArea.scoreLevel2) {
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (wo.getScore() > ScoreArea.scoreLevel1) {
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                // Phones in the lowest band go both into the full phonetic line
                                // and into the list of phones to practise.
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Spannable spannablec = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(wo.getPhone()));
                                spannablec.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder2.append(Spannable.Factory.getInstance().newSpannable("<"));
                                builder2.append(spannablec);
                                builder2.append(Spannable.Factory.getInstance().newSpannable(">、"));
                            }
                            builder1.append(spannable);
                        }
                    }
                }
                // Each low phone adds <phone>、, so the text ends with 、. That final character is
                // swapped for a period: for phones a and b, <a>、<b>、 becomes <a>、<b>. An empty
                // builder is left unchanged.
                if (builder2.length() > 1) {
                    builder2.delete(builder2.length() - 1, builder2.length());
                    builder2.append(Spannable.Factory.getInstance().newSpannable("."));
                }
                Spannable spannablefx1 = Spannable.Factory.getInstance().newSpannable("/");
                builder1.append(spannablefx1);
                phonemic1.setText(builder1);
                contenttv.setText(builder2);
                break;
            // Replay finished or failed. It clears the engine's replay flag, returns the play
            // checkbox to its unchecked look and re-enables the word recording button.
            case 676:
                recordUtil.setReplaying(false);
                CheckBox play = popupView.findViewById(R.id.imageView);
                CheckBox word_sound = popupView.findViewById(R.id.ra_word_sound);
                play.setChecked(false);
                play.setBackgroundResource(R.drawable.selector_ra_play);
                word_sound.setEnabled(true);
                break;
        }
    }


    /**
     * Opens the full-screen popup for one word. From it the user can record that word, see its
     * phone scores and replay the recording. Each call inflates a new view and stores it in
     * popupView for messages 675 and 676.
     */
    private void showWordPopup(View parent, final String word) {
        // 设置PopupWindow的View
        final PopupWindow popupWindow = new PopupWindow(this);

        // -1 is MATCH_PARENT, so the popup covers the whole window over a translucent dark
        // background.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);

        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style02, null);
        ImageView back = popupView.findViewById(R.id.ra_word_back);
        final CheckBox play = popupView.findViewById(R.id.imageView);
        final CheckBox word_sound = popupView.findViewById(R.id.ra_word_sound);
        TextView contentView = popupView.findViewById(R.id.ra_word_tv);
        // Words shorter than 10 characters get a 200 dp minimum width, for example 400 px at
        // density 2.
        if (word.length() < 10) {
            contentView.setMinWidth(dpToPx(this, 200));
        }
        contentView.setText(word);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parent);
        // Closing the popup also calls release() on the record engine helper, as onDestroy does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                recordUtil.release();
            }
        });
        word_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored during replay. When idle, the word is recorded with a 10000 ms
                // limit and the play checkbox is hidden until message 675 shows it again. A tap
                // during recording stops it and shows the dialog until the engine callback closes
                // it.
                if (!recordUtil.isReplaying()) {
                    if (!recordUtil.isRecording()) {
                        play.setVisibility(View.INVISIBLE);
                        startRecording(CoreType.en_word_score, word, 10000);
                    } else {
                        loadingDialog.show();
                        recordUtil.stopRecord();
                    }
                }
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordUtil.isReplaying()) {
                    // recordFile is set by both the sentence and the word recordings, so before
                    // any word is recorded here this replays the last sentence recording.
                    if (recordFile != null) {
                        word_sound.setEnabled(false);
                        // word_sound stays disabled until either replay callback posts message
                        // 676, so a recording cannot start over a replay.
                        recordUtil.startReplay();
                        RecordUtil.coreService.replayStart(RSActivity.this, recordFile.getRecordFile(), new OnReplayListener() {
                            @Override
                            public void onBeforeReplay(long msec) {
                            }

                            @Override
                            public void onAfterReplay(int err) {
                                lastMessage = Message.obtain(handler, 676);
                                lastMessage.sendToTarget();
                            }

                            @Override
                            public void onError(int err, ErrorCode.ErrorMsg errorMsg) {
                                lastMessage = Message.obtain(handler, 676);
                                lastMessage.sendToTarget();
                            }
                        });
                    } else {
                        showToast("录音文件加载错误，请重新录音");
                    }

                } else {
                    // A second tap stops the replay and re-enables recording at once; message 676
                    // then arrives from the replay listener as well.
                    recordUtil.stopReplay();
                    word_sound.setEnabled(true);
                }
            }
        });
    }

    /**
     * Share popup with three actions: copy a link, web share, and mini-program share with a web
     * fallback. Every link is the share URL followed by shareRecordId, which was copied when the
     * popup opened.
     */
    public void showSharePopup(View parent, final Activity activity) {
        // 设置PopupWindow的View
        final PopupWindow popupWindow = new PopupWindow(this);
        // The popup fills the window, and a tap outside it does not dismiss it; only the back area
        // or an action closes it.
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(popupView);
        // 设置背景更改外部背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // 设置外部是否可点击
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parent);
        ImageView wechat = popupView.findViewById(R.id.test_share_url);
        ImageView friend = popupView.findViewById(R.id.test_share_app);
        ImageView fz = popupView.findViewById(R.id.test_share_link);
        fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is the share URL followed by the record id, for example a record id of
                // 42 appended directly after the URL with no separator.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(WxShareUtil.shareUrl + shareRecordId);
                showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
        RelativeLayout layout = popupView.findViewById(R.id.test_share_back);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // Share titles use the displayed overall text for a stored result, and recompute
                // 0.9 of the live overall otherwise. Both give the number shown on screen.
                if (score == null) {
                    WxShareUtil.shareWeb(activity, "我的RS测评结果：" + rsOverall.getText().toString(),
                            "快来羊驼PTE中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 2, R.drawable.rs_h5);
                } else {
                    WxShareUtil.shareWeb(activity, "我的RS测评结果：" + ((int) (score.getResult().getOverall() * 0.9)),
                            "快来羊驼PTE中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 2, R.drawable.rs_h5);
                }
                popupWindow.dismiss();
            }
        });
        // HttpUrl.shareFlag is set before sharing, as in the web share action above, so both
        // actions mark a share the same way.
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (WxShareUtil.canShareMiniProgram(activity)) {
                    // -1 means there is no uploaded record; the popup then stays open with a
                    // toast. When mini-program sharing is unavailable, a web share is sent instead
                    // with the other type argument.
                    if (shareRecordId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (score == null) {
                            WxShareUtil.shareMiniProgram(activity, shareRecordId, "RS", "我的RS测评结果：" + rsOverall.getText().toString(), "");
                        } else {
                            WxShareUtil.shareMiniProgram(activity, shareRecordId, "RS", "我的RS测评结果：" + ((int) (score.getResult().getOverall() * 0.9)), "");
                        }
                        popupWindow.dismiss();
                    }
                } else {
                    if (score == null) {
                        WxShareUtil.shareWeb(activity, "我的RS测评结果：" + rsOverall.getText().toString(),
                                "快来羊驼PTE中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 1, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareWeb(activity, "我的RS测评结果：" + ((int) (score.getResult().getOverall() * 0.9)),
                                "快来羊驼PTE中挑战新纪录！", WxShareUtil.shareUrl + shareRecordId, 1, R.drawable.rs_h5);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Unlike the load and recording paths, this appends instead of replacing, so the list can hold
     * more than one entry. The adapter is refreshed through message 1.
     */
    protected void addAudioData(String path, int length) {

        AudioData audioData = new AudioData(path, length);
        audioDataList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Returning to the screen after a share shows the reward popup once, when shareReward is
     * non-zero and totalCount is not 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.totalCount != 1) {
            if (HttpUrl.shareReward != 0) {
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
                // Zeroing the reward makes the popup appear only on the first resume after the
                // share.
                HttpUrl.shareReward = 0;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Teardown stops adapter playback, cancels any running recording timer, releases the engine
     * helper and deletes the recording folder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        cancelCountDown();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }
}
