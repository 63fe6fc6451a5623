/*
 * Runs one short-question speaking exercise: it loads a question from the server, counts down a
 * preparation time, plays the prompt audio, records the spoken answer and sends it to the scoring
 * engine, then shows the score and colour-coded phonemes. resetView starts every load: the first
 * load asks for the question id from the intent, and later loads ask by page number. handleMessage
 * drives the countdowns, seek-bar sync, result page and button re-enabling, using integer codes
 * posted through handler. State shared across these steps lives in isPreparing, prepareCountdown,
 * timerSeconds, wordScore, questionData and the static flags on PlayAudioListener, which the audio
 * list adapter also reads.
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.ASQDetailList;
import com.torbebex.client.entity.oral.AnswerShortQuestionData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.oral.WordPhonetic;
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

//Answer short question界面
public class ASQActivity extends BaseOralAudioActivity {
    /**
     * Views bound by ButterKnife in onCreate; the asqWord* text views together form the answer and
     * result panel that resetView hides and onViewClicked toggles.
     */
    @BindView(R.id.asq_word_bcl)
    TextView asqWordBcl;
    @BindView(R.id.asq_word_line)
    TextView asqWordLine;
    @BindView(R.id.asq_word_score)
    TextView asqWordScore;
    @BindView(R.id.asq_word_yb)
    TextView asqWordYb;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_word_content)
    TextView asqWordContent;
    @BindView(R.id.asq_word_cl)
    TextView asqWordCl;
    @BindView(R.id.asq_word_wyb)
    TextView asqWordWyb;
    @BindView(R.id.asq_word_byb)
    TextView asqWordByb;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_answer)
    ImageView tvAnswer;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.asq_word_tv)
    TextView asqWordTv;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Inflated in initViews but never attached, so it is not the layout on screen; the bound
     * fields refer to the real content view.
     */
    private View rootView;
    /**
     * Shows audioList in rvList; it is refreshed only when code 1 is posted and handled in
     * handleMessage, which calls update with the current list.
     */
    private AudioAdapter audioAdapter;
    /**
     * Holds at most the one recording shown to the user, either the stored answer downloaded from
     * the server or the fresh local recording; each path that fills it clears it first, directly
     * or through resetAll.
     */
    private List<AudioData> audioList;
    /**
     * Modal spinner shown by stopRecording while the engine scores and dismissed in the engine
     * callbacks; it is built non-cancelable, so the screen stays blocked until a callback arrives.
     */
    private ZLoadingDialog loadingDialog;//评测引擎等待加载框

    private RecordUtil recordUtil;
    //倒计时
    private MyCountDownTimer countDownTimer;
    /**
     * Phonetic lookup result for the scored word; it is set to null before each lookup, so case
     * 671 shows the phonetic only when the lookup succeeded.
     */
    private WordPhonetic wordPhonetic;
    /**
     * Result of the latest recording in this question; null means no fresh score, and then the
     * sharing and answer panels fall back to the stored result in questionData. Both navigation
     * buttons clear it.
     */
    private WordScore wordScore;
    private RecordFile recordFile;
    /**
     * Last parsed server response; every read of it goes through getData().getDatas().get(0),
     * which is the current question.
     */
    private AnswerShortQuestionData questionData;

    /**
     * Reset to 0 before being passed to ivRecord.setProgress; the live ring progress during
     * recording comes from the countdown timer, not from this field.
     */
    private int progress = 0;//录音进度
    private Message timerMessage, prepareMessage, progressMessage;//计时 准备倒计时 进度条
    /**
     * Set when the player reports an error; the next play click then sets the data source again
     * instead of playing, and only a later click plays.
     */
    private boolean playFailed = false;//播放失败标志位
    /**
     * True after a failed or invalid load; it blocks the answer toggle and turns play and
     * navigation clicks into a fresh resetView for the same question.
     */
    private boolean loadFailed = false;
    /**
     * Becomes true only after the prompt audio finishes once; resuming after that restarts the
     * progress sync (code 2) and timer (code 12) messages, which onCompletion had stopped.
     */
    private boolean hasPlayedAudio;

    /**
     * Recording length in seconds from the question data; it sets the record button's maximum
     * progress, the on-screen seconds label and the countdown length.
     */
    private int recordDuration;
    /**
     * Question id from the intent; it selects the id request in resetView and is set to null in
     * that request's onFinish, so every later load, including next and previous, requests by
     * pageNo.
     */
    private String questionId;
    private int recordId;
    /**
     * Seconds left to prepare; case 13 shows it and decrements it once per second and starts
     * playback when it drops below zero.
     */
    private int prepareCountdown=0;
    /**
     * Elapsed seconds shown by case 12 after preparation; only resetView sets it back to zero, so
     * it keeps counting through replays of the same question.
     */
    private int timerSeconds=0;
    /**
     * True from each load until playback or recording starts; it selects the Prepare or Timer
     * label and stops case 12 from counting while true.
     */
    private boolean isPreparing=true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_asq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Inflates the layout a second time into a detached view stored in rootView; nothing in
        // this class adds it to the window.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_oral_asq, null);

        // A missing extras bundle leaves questionId null, so the first load uses the pageNo
        // request with the inherited currentPage.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            questionId = extras.getString("id");
        }

        // The recorder and scoring engine are taken from a shared instance; onDestroy releases it.
        recordUtil = RecordUtil.getInstance(this);
        loadingDialog = createZLoadingDialog();

        tvTitle.setText("Answer short question");

        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(audioAdapter);

        // The first icon is shown while idle and the second while recording; startRecording passes
        // them in reverse order.
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.showProgress(true);

        // The time label always shows time remaining, duration minus position: with a 10000 ms
        // track and the thumb at 4000 it formats 6000.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvStart.setText(formatTime(playerManager.getDuration() - i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The player only seeks when the user lifts the thumb, so dragging updates the
                // label but not playback until release.
                playerManager.seekTo(progress);
                tvStart.setText(formatTime(playerManager.getDuration() - progress));
            }
        });
        // Callbacks for the prompt audio; onPrepared sizes the seek bar to the track length so
        // seek-bar progress and player position use the same units.
        playerManager.setPlayCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getDuration());
                tvStart.setText(formatTime(playerManager.getDuration()));
                hideLoading();

            }

            @Override
            public void onCompletion() {
                // Stops the code 2 sync loop before zeroing the bar, otherwise the next sync tick
                // would move the thumb back to the last position.
                handler.removeMessages(2);
                PlayAudioListener.isPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0));
                updateTimerLabel();
                // Code 12 is removed before it is posted again so that only one one-second timer
                // chain runs; timerSeconds is not reset, so the timer keeps counting from where it
                // was.
                handler.removeMessages(12);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();//播放结束

                hasPlayedAudio = true;
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError() {
                // After this failure the next play click resets the data source instead of
                // playing.
                showMessage("音乐播放失败请稍后重试");
                playFailed = true;//播放失败，设置重新播放标志位
            }
        });
        // A totalCount of 1 shows the VIP badge in place of the remaining test count; otherwise
        // the count is shown, in red when it is zero and in green when it is not. Case 51 in
        // handleMessage repeats this logic.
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

        // Starts the first load, which also shows the loading indicator and clears all pending
        // handler messages.
        resetView();
    }

    /**
     * Hides the answer and result panel, clears all timers and messages, then requests the
     * question for questionId or currentPage; it is the single entry point for loading, used on
     * start, navigation and retry.
     */
    protected void resetView() {
        asqWordCl.setVisibility(View.INVISIBLE);
        asqShare.setVisibility(View.INVISIBLE);
        asqReview.setVisibility(View.INVISIBLE);
        asqWordContent.setVisibility(View.INVISIBLE);
        asqWordTv.setVisibility(View.INVISIBLE);
        asqWordWyb.setVisibility(View.INVISIBLE);
        asqWordYb.setVisibility(View.INVISIBLE);
        asqWordBcl.setVisibility(View.INVISIBLE);
        asqWordLine.setVisibility(View.INVISIBLE);
        asqWordByb.setVisibility(View.INVISIBLE);
        asqWordScore.setVisibility(View.INVISIBLE);
        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        resetProgress();

        prepareCountdown = 0;
        timerSeconds = 0;
        // Removing every callback and message stops any preparation countdown, timer, progress
        // sync or pending result display left from the previous question before the new request
        // starts them again.
        handler.removeCallbacksAndMessages(null);

        loadFailed = false;  //重置错误状态
        isPreparing=true;

        showLoading((CharSequence) "加载中");//菊花显示等加载

        // Both branches handle the response the same way, except that the id branch takes
        // currentPage from the returned question number and clears questionId when it finishes.
        if (questionId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "answerShortQuestion"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(questionId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralActivity", "onSuccess: " + response.body());//响应信息,

                            // isDataValid must pass before any get(0) below; an invalid response
                            // sets loadFailed and shows the server message if the object parsed,
                            // or a generic message if it did not.
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            if (isDataValid()) {
                                totalPages = questionData.getData().getTotal();//题目总数
                                currentPage = questionData.getData().getDatas().get(0).getQuestionNum();//加载第几题

                                recordDuration = questionData.getData().getDatas().get(0).getDuration();
                                updateProblemNum();//显示X/N 题
                                updateRecordMax();
                                // resetAll runs before the new audio path is set, so the previous
                                // recording, its countdown and the files in the record directory
                                // are cleared first.
                                resetAll();//重置

                                // The IPA is wrapped in slashes only when present; otherwise
                                // asqWordByb keeps its earlier text.
                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getIpa()))
                                    asqWordByb.setText("/"+questionData.getData().getDatas().get(0).getIpa()+"/");

                                tvRecordTime.setText(String.valueOf(recordDuration));//显示录音时间
                                setAudioPath(questionData.getData().getDatas().get(0).getAudioPath());

                                // Example: a prepare time of 3 shows 3, 2, 1 and 0 one second
                                // apart, and playback starts on the next tick, when the value is
                                // -1.
                                prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();//准备时间
                                updateTimerLabel();

                                prepareMessage = Message.obtain(handler, 13);//显示准备时间倒计时
                                prepareMessage.sendToTarget();//发消息，启动准备时间倒计时
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isValid(questionData)) {
                                    showMessage(questionData.getMessage());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            // A question that carries a stored voice result from an earlier
                            // attempt gets that score, feedback and phonemes filled in now, and
                            // its recording downloaded, so the answer panel can show it without a
                            // new recording.
                            if (isDataValid() && !(questionData.getData().getDatas().get(0).getVoiceDomain() == null)) {
                                AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                                // The stored record id becomes the id used by the share popup.
                                UploadRecordUtil.shareId = voiceDomainBean.getRecordId();
                                // Feedback text is chosen by score band: above scoreLevel2 it
                                // praises, above scoreLevel1 it warns, and otherwise it asks for
                                // another try; the same thresholds colour each phoneme below.
                                if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2)
                                    asqWordContent.setText("本次发音还不错,再接再厉~");
                                else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1)
                                    asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                                else
                                    asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                                SpannableStringBuilder sp = new SpannableStringBuilder();
                                SpannableStringBuilder spn = new SpannableStringBuilder();
                                EnScoreMap enScoreMap = new EnScoreMap();
                                // The stored detail JSON is an array, so it is wrapped as the
                                // value of a words field to fit ASQDetailList.
                                ASQDetailList list = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetailJson() + "}", ASQDetailList.class);
                                // sp gets every phoneme, coloured by band and grouped per word as
                                // "/phones/ ". spn gets only the low-band phonemes, each as
                                // "<phone>、", also in red.
                                for (int i = 0; i < list.getWords().size(); i++) {
                                    ASQDetailList.WordsBean detailsBean = list.getWords().get(i);

                                    sp.append(Spannable.Factory.getInstance().newSpannable("/"));
                                    for (int j = 0; j < detailsBean.getPhones().size(); j++) {
                                        ASQDetailList.WordsBean.PhoneBean phonesBean = detailsBean.getPhones().get(j);
                                        Spannable s = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));

                                        if (phonesBean.getScore() > ScoreArea.scoreLevel2) {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (phonesBean.getScore() > ScoreArea.scoreLevel1) {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            Spannable ss = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));
                                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spn.append(Spannable.Factory.getInstance().newSpannable("<"));
                                            spn.append(ss);
                                            spn.append(Spannable.Factory.getInstance().newSpannable(">、"));
                                        }
                                        sp.append(s);
                                    }
                                    sp.append(Spannable.Factory.getInstance().newSpannable("/ "));
                                }
                                // Replaces the trailing "、" with a full stop: "<a>、<b>、" becomes
                                // "<a>、<b>." An empty spn is left empty.
                                if(spn.length()>1) {
                                    spn.delete(spn.length()-1,spn.length());
                                    spn.append(Spannable.Factory.getInstance().newSpannable("."));
                                }

                                asqWordYb.setText(sp);
                                asqWordWyb.setText(spn);
                                String str;
                                // Only the part before the first "/" is shown as the word:
                                // "cat/kæt/" gives "cat"; a word without "/" is used whole.
                                if(questionData.getData().getDatas().get(0).getWord().indexOf("/")!=-1)
                                    str=questionData.getData().getDatas().get(0).getWord().substring(0,questionData.getData().getDatas().get(0).getWord().indexOf("/"));
                                else
                                    str=questionData.getData().getDatas().get(0).getWord();
                                asqShare.setVisibility(View.VISIBLE);
                                asqReview.setVisibility(View.VISIBLE);
                                asqWordTv.setText(str);
                                asqWordScore.setVisibility(View.VISIBLE);
                                // The stored score is shown as it is; a fresh result in case 671
                                // is shown scaled by 0.9.
                                asqWordScore.setText(voiceDomainBean.getScore() + "");
                                // Downloads the stored recording and reads its MP3 header for the
                                // track length; each read failure is only printed, and then no
                                // list entry appears.
                                OkGo.<File>get(voiceDomainBean.getAudioUrl())
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                try {
                                                    // The cast assumes an MP3 file; a different audio
                                                    // type would throw ClassCastException, which these
                                                    // catch blocks do not handle.
                                                    MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                    MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                    // Clears before adding so that the list holds only
                                                    // this recording.
                                                    audioList.clear();
                                                    audioList.add(audioData);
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
                            loadFailed = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                            // Runs after success or error, so a failed id request is retried by
                            // pageNo on the next resetView.
                            questionId = null;
                        }
                    });
        } else {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "answerShortQuestion"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("pageNo", currentPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            if (isDataValid()) {
                                totalPages = questionData.getData().getTotal();//题目总数
                                recordDuration = questionData.getData().getDatas().get(0).getDuration();

                                updateProblemNum();//显示X/N 题
                                updateRecordMax();
                                resetAll();//重置

                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getIpa()))
                                    asqWordByb.setText("/"+questionData.getData().getDatas().get(0).getIpa()+"/");
                                tvRecordTime.setText(String.valueOf(recordDuration));//显示录音时间
                                setAudioPath(questionData.getData().getDatas().get(0).getAudioPath());
                                prepareCountdown = questionData.getData().getDatas().get(0).getPrepareTime();//准备时间
                                updateTimerLabel();

                                prepareMessage = Message.obtain(handler, 13);//显示准备时间倒计时
                                prepareMessage.sendToTarget();//发消息，启动准备时间倒计时
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isValid(questionData)) {
                                    showMessage(questionData.getMessage());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            if (isDataValid() && !(questionData.getData().getDatas().get(0).getVoiceDomain() == null)) {
                                AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = questionData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomainBean.getRecordId();
                                if (voiceDomainBean.getScore() > ScoreArea.scoreLevel2)
                                    asqWordContent.setText("本次发音还不错,再接再厉~");
                                else if (voiceDomainBean.getScore() > ScoreArea.scoreLevel1)
                                    asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                                else
                                    asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                                SpannableStringBuilder sp = new SpannableStringBuilder();
                                SpannableStringBuilder spn = new SpannableStringBuilder();
                                EnScoreMap enScoreMap = new EnScoreMap();
                                ASQDetailList list = GsonUtil.fromJson("{\"words\":" + voiceDomainBean.getDetailJson() + "}", ASQDetailList.class);
                                //读取并显示音标的颜色和发音
                                for (int i = 0; i < list.getWords().size(); i++) {
                                    ASQDetailList.WordsBean detailsBean = list.getWords().get(i);

                                    sp.append(Spannable.Factory.getInstance().newSpannable("/"));
                                    for (int j = 0; j < detailsBean.getPhones().size(); j++) {
                                        ASQDetailList.WordsBean.PhoneBean phonesBean = detailsBean.getPhones().get(j);
                                        Spannable s = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));

                                        if (phonesBean.getScore() > ScoreArea.scoreLevel2) {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else if (phonesBean.getScore() > ScoreArea.scoreLevel1) {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            Spannable ss = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));
                                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spn.append(Spannable.Factory.getInstance().newSpannable("<"));
                                            spn.append(ss);
                                            spn.append(Spannable.Factory.getInstance().newSpannable(">、"));
                                        }
                                        sp.append(s);
                                    }
                                    sp.append(Spannable.Factory.getInstance().newSpannable("/ "));
                                }
                                if(spn.length()>1) {
                                    spn.delete(spn.length()-1,spn.length());
                                    spn.append(Spannable.Factory.getInstance().newSpannable("."));
                                }

                                asqWordYb.setText(sp);
                                asqWordWyb.setText(spn);
                                String str;
                                if(questionData.getData().getDatas().get(0).getWord().indexOf("/")!=-1)
                                    str=questionData.getData().getDatas().get(0).getWord().substring(0,questionData.getData().getDatas().get(0).getWord().indexOf("/"));
                                else
                                    str=questionData.getData().getDatas().get(0).getWord();
                                asqShare.setVisibility(View.VISIBLE);
                                asqReview.setVisibility(View.VISIBLE);
                                asqWordTv.setText(str);
                                asqWordScore.setVisibility(View.VISIBLE);
                                asqWordScore.setText(voiceDomainBean.getScore() + "");
                                OkGo.<File>get(voiceDomainBean.getAudioUrl())
                                        .execute(new FileCallback() {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                try {
                                                    MP3File f = (MP3File) AudioFileIO.read(response.body());
                                                    MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();
                                                    AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                                    // Unlike the id path this does not clear first; the
                                                    // list was emptied by resetAll when the question
                                                    // loaded.
                                                    audioList.add(audioData);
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
                            loadFailed = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {//同步音频数据
                audioAdapter.update(audioList);
                break;
            }
            case 2: {//同步进度条
                try {
                    // The player may throw when not prepared; the exception is only printed, so
                    // the 500 ms loop keeps going until code 2 is removed.
                    sbProgress.setProgress(playerManager.getPosition());
                    tvStart.setText(formatTime(playerManager.getDuration() - playerManager.getPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            }
            case 13: {//准备时间
                // A value below zero means preparation is over: playback starts, the prepare chain
                // is removed and the elapsed timer begins with an immediate code 12.
                if(prepareCountdown<0){
                    isPreparing=false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.play();
                    PlayAudioListener.isPlaying = true;
                    startProgressUpdates();

                    handler.removeMessages(13);//消息移除

                    timerMessage = Message.obtain(handler, 12);//重新计时器
                    timerMessage.sendToTarget();//进入当前页的计时过程
                }else{
                    handler.sendEmptyMessageDelayed(13,1000);
                }
                // Once isPreparing is false the label belongs to the elapsed timer, so the last
                // prepare tick does not overwrite it.
                if(isPreparing)
                    tvSurTime.setText(formatTime(prepareCountdown*1000));

                prepareCountdown--;
                break;
            }
            case 12: {//计时
                // While preparing, the message is dropped without reposting, so the timer chain
                // ends until something posts code 12 again.
                if(!isPreparing) {
                    tvSurTime.setText(formatTime(timerSeconds * 1000));
                    timerSeconds++;

                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            }
            // Posted after the phonetic lookup finishes; it reads wordScore, which the engine
            // callback set before starting the lookup.
            case 671: {//显示结果页
                asqShare.setVisibility(View.VISIBLE);
                asqReview.setVisibility(View.VISIBLE);
                asqWordBcl.setVisibility(View.VISIBLE);
                asqWordLine.setVisibility(View.VISIBLE);
                asqWordCl.setVisibility(View.INVISIBLE);

                if (wordPhonetic != null) {
                    asqWordByb.setVisibility(View.VISIBLE);
                    asqWordByb.setText("/"+wordPhonetic.getData().getPhonetic()+"/");
                }

                asqWordScore.setVisibility(View.VISIBLE);
                // The overall score is shown scaled by 0.9 and truncated: 85 becomes 76 (76.5
                // truncated). The feedback bands below use the unscaled value.
                asqWordScore.setText((int) (wordScore.getResult().getOverall() * 0.9) + "");
                asqWordTv.setText(wordScore.getRefText());
                if ((wordScore.getResult().getOverall() > ScoreArea.scoreLevel2))
                    asqWordContent.setText("本次发音还不错,再接再厉~");
                else if ((wordScore.getResult().getOverall() > ScoreArea.scoreLevel1))
                    asqWordContent.setText("读音不太准确啊，注意下轻重音和以下音标的口型和发音：");
                else
                    asqWordContent.setText("这次发音效果有点糟糕，请注意发音口型细节和轻重音位置，再尝试一次吧！");
                SpannableStringBuilder sp = new SpannableStringBuilder();
                SpannableStringBuilder spn = new SpannableStringBuilder();
                EnScoreMap enScoreMap = new EnScoreMap();

                // Builds sp and spn from the fresh engine details the same way as for a stored
                // result.
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean detailsBean = wordScore.getResult().getDetails().get(i);

                    sp.append(Spannable.Factory.getInstance().newSpannable("/"));
                    for (int j = 0; j < detailsBean.getPhones().size(); j++) {
                        WordScore.ResultBean.DetailsBean.PhoneBean phonesBean = detailsBean.getPhones().get(j);
                        Spannable s = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));

                        if (phonesBean.getScore() > ScoreArea.scoreLevel2) {
                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel3)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (phonesBean.getScore() > ScoreArea.scoreLevel1) {
                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel2)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            s.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.colorLevel1)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Spannable ss = Spannable.Factory.getInstance().newSpannable(enScoreMap.toPhonetic(phonesBean.getPhone()));
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spn.append(Spannable.Factory.getInstance().newSpannable("<"));
                            spn.append(ss);
                            spn.append(Spannable.Factory.getInstance().newSpannable(">、"));
                        }
                        sp.append(s);
                    }
                    sp.append(Spannable.Factory.getInstance().newSpannable("/ "));
                }
                if(spn.length()>1){
                    spn.delete(spn.length()-1,spn.length());
                    spn.append(Spannable.Factory.getInstance().newSpannable("."));
                }

                asqWordYb.setText(sp);
                asqWordWyb.setText(spn);
            }
            break;

            case 672:
                // Re-enables the buttons that recordClick disabled; ivAudioPlay is re-enabled
                // separately by stopRecording's caller, by case 6677 or by the countdown finish.
                ivNext.setEnabled(true);
                ivLast.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;

            case 6677: {//停止录音吧
                // Reached when scoring fails: it resets the recording state and button without the
                // loading dialog that stopRecording shows.
                PlayAudioListener.isRecording = false;
                ivAudioPlay.setEnabled(true);
                stopCountDown();//录音倒计时结束
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            }
            case 51: {//显示剩余VIP测试数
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
            }
            case 99: {//刷新剩余测试数
                testVipCount.setText("x " + HttpUrl.unreadCount);
                if (HttpUrl.unreadCount == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#2cd63e"));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clears the play-failure flag before the player loads the new source, so a later error marks
     * it again.
     */
    private void setAudioPath(String path) {

        playFailed = false;//重新设置音乐路径，重置播放失败标志位
        playerManager.setDataSource(path);
    }

    /**
     * Relies on the player duration, which may still be that of the previous source until
     * onPrepared fires.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getDuration()));
    }

    /**
     * Checks the response, its data and its question list in that order, so each later getter is
     * reached only when the earlier one is valid.
     */
    private boolean isDataValid() {
        return ValidateUtil.isValid(questionData) &&
                ValidateUtil.isValid(questionData.getData()) &&
                ValidateUtil.isValid(questionData.getData().getDatas());
    }

    private void updateProblemNum() {
        String string = currentPage + "/" + totalPages;
        tvProblemNum.setText(string);
    }

    private void updateRecordMax() {
        // The button's maximum is in seconds, matching the values the countdown feeds to
        // setProgress.
        ivRecord.setMaxProgress(recordDuration);
    }

    //开始同步进度条
    private void startProgressUpdates() {
        // Sets the shared playing flag and starts the self-reposting code 2 sync loop; callers
        // remove code 2 first when a loop may already be running.
        PlayAudioListener.isPlaying = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    @OnClick({R.id.asq_review, R.id.asq_share, R.id.iv_answer, R.id.iv_audio_play, R.id.iv_last, R.id.iv_left, R.id.iv_next, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the review dialog with text held in HttpUrl.
            case R.id.asq_review: {
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            }
            case R.id.asq_share: {
                // The record id is read at the moment of the click, so a share uses the id of the
                // latest upload or of the stored result.
                recordId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            }
            // Toggles the answer panel; playback is paused first, and nothing happens while the
            // last load has failed.
            case R.id.iv_answer: {//查看答案
                if (loadFailed)
                    return;

                if (playerManager.isPlaying()) {//正在播放 暂停
                    PlayAudioListener.isPlaying = false;
                    playerManager.pause();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                }
                // With a fresh scored result the panel toggles on asqWordTv's visibility;
                // otherwise a stored result toggles it on asqWordCl, and a question with no result
                // only toggles a prompt to record first.
                if (wordScore != null && wordScore.getResult().getDetails().get(0).getPhones() != null) {
                    if (asqWordTv.getVisibility() == View.VISIBLE) {
                        asqWordTv.setVisibility(View.INVISIBLE);
                        asqWordYb.setVisibility(View.INVISIBLE);
                        asqWordWyb.setVisibility(View.INVISIBLE);
                        asqWordContent.setVisibility(View.INVISIBLE);
                        asqWordCl.setVisibility(View.INVISIBLE);
                        asqWordByb.setVisibility(View.INVISIBLE);
                        asqWordLine.setVisibility(View.INVISIBLE);
                        asqWordBcl.setVisibility(View.INVISIBLE);
                    } else {
                        asqWordCl.setVisibility(View.VISIBLE);
                        asqWordContent.setVisibility(View.VISIBLE);
                        asqWordTv.setVisibility(View.VISIBLE);
                        asqWordWyb.setVisibility(View.VISIBLE);
                        asqWordYb.setVisibility(View.VISIBLE);
                        asqWordByb.setVisibility(View.VISIBLE);
                        asqWordLine.setVisibility(View.VISIBLE);
                        asqWordBcl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!(questionData.getData().getDatas().get(0).getVoiceDomain() == null)) {
                        if (asqWordCl.getVisibility() == View.VISIBLE) {
                            asqWordTv.setVisibility(View.INVISIBLE);
                            asqWordYb.setVisibility(View.INVISIBLE);
                            asqWordWyb.setVisibility(View.INVISIBLE);
                            asqWordContent.setVisibility(View.INVISIBLE);
                            asqWordCl.setVisibility(View.INVISIBLE);
                            asqWordByb.setVisibility(View.INVISIBLE);
                            asqWordLine.setVisibility(View.INVISIBLE);
                            asqWordBcl.setVisibility(View.INVISIBLE);
                        } else {
                            asqWordCl.setVisibility(View.VISIBLE);
                            asqWordContent.setVisibility(View.VISIBLE);
                            asqWordTv.setVisibility(View.VISIBLE);
                            asqWordWyb.setVisibility(View.VISIBLE);
                            asqWordYb.setVisibility(View.VISIBLE);
                            asqWordByb.setVisibility(View.VISIBLE);
                            asqWordLine.setVisibility(View.VISIBLE);
                            asqWordBcl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        asqWordCl.setText("请测评后显示答案");
                        if (asqWordCl.getVisibility() == View.VISIBLE) {
                            asqWordCl.setVisibility(View.INVISIBLE);
                        } else {
                            asqWordCl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case R.id.iv_audio_play: {//播放音频
                // Stops the list adapter's playback first so that only one audio plays.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {//列表音频正在播放，先停止
                    PlayAudioListener.currentListener.stopPlayback();
                }
                if (loadFailed) {
                    resetView();
                    return;
                }
                if (playFailed) {//播放失败，重新设置数据源
                    if (isDataValid()) {
                        setAudioPath(questionData.getData().getDatas().get(0).getAudioPath());
                    } else {
                        resetView();
                    }
                    return;
                }
                // The first click during preparation skips the rest of the countdown and starts
                // playback and the elapsed timer at once, just as case 13 does when it reaches
                // zero.
                if(isPreparing){
                    isPreparing=false;
                    updateTimerLabel();
                    ivAudioPlay.setImageResource(R.drawable.icon_small_stop);
                    playerManager.play();
                    PlayAudioListener.isPlaying = true;
                    startProgressUpdates();

                    handler.removeMessages(13);//消息移除

                    timerMessage = Message.obtain(handler, 12);//重新计时器
                    timerMessage.sendToTarget();//进入当前页的计时过程
                }else {
                    // After preparation the button toggles pause and resume.
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        ivAudioPlay.setImageResource(R.drawable.icon_small_play);
                    } else {
                        PlayAudioListener.isPlaying = true;

                        playerManager.resume();//继续播放
                        ivAudioPlay.setImageResource(R.drawable.icon_small_stop);

                        if (hasPlayedAudio){
                            handler.removeMessages(2);
                            startProgressUpdates();

                            handler.removeMessages(12);
                            timerMessage = Message.obtain(handler, 12);//重新计时器
                            timerMessage.sendToTarget();
                        }

                    }
                }
                break;
            }
            case R.id.iv_last: {//上一题
                // The fresh result is cleared before navigating, so the new question's panels and
                // sharing do not use the old score.
                wordScore = null;
                // After a failed load both navigation buttons retry the same page instead of
                // moving.
                if (loadFailed) {
                    resetView();
                } else {
                    // Pages are 1-based: moving back stops at 1 and moving forward stops at
                    // totalPages.
                    if (currentPage > 1) {
                        currentPage--;
                        resetView();
                    } else {
                        showMessage("当前是第一题");
                    }
                }
                break;
            }
            case R.id.iv_left: {//返回键
                finish();
                break;
            }
            case R.id.iv_next: {//下一题
                wordScore = null;
                if (loadFailed) {
                    resetView();
                } else {
                    if (currentPage < totalPages) {
                        currentPage++;
                        resetView();
                    } else {
                        showMessage("当前是最后一题");
                    }
                }
                break;
            }
            case R.id.iv_right: {//获取更多VIP测试
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                break;
            }
        }
    }
    /**
     * Blue "Prepare:" while isPreparing, green "Timer:" after; every change of isPreparing is
     * followed by a call here.
     */
    private void updateTimerLabel(){
        if (isPreparing) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Timer:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    //录音按钮：开始或停止录音
    @OnClick(R.id.iv_record)
    void recordClick() {
        // Recording pauses the prompt audio first so that it is not captured in the recording.
        if (playerManager.isPlaying()) {//播放音频未结束，先停止音频
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            ivAudioPlay.setImageResource(R.drawable.icon_small_play);
        }
        // Pressing record during preparation ends the countdown and starts the elapsed timer, but
        // does not start playback.
        if (isPreparing) {//跳过准备时间，直接开始计时
            isPreparing = false;
            updateTimerLabel();

            handler.removeMessages(13);//消息移除

            timerMessage = Message.obtain(handler, 12);//重新计时器
            timerMessage.sendToTarget();//进入当前页的计时过程
        }
        // If the engine is not ready only a message is shown; the preparation skip above has still
        // taken effect.
        if (recordUtil.isEngineReady()) {//评测引擎加载完成

            // A totalCount of 0 limits recording to users with tests remaining; any other value
            // lets recording start and stop with no count check, and stopping is allowed in both
            // cases.
            if (HttpUrl.totalCount == 0) {//非Vip
                if (HttpUrl.unreadCount != 0) {//测试次数大于0
                    if (!recordUtil.isRecording()) {//准备录音
                        // Playback and navigation are locked while recording; case 672 unlocks
                        // navigation after the engine responds.
                        ivAudioPlay.setEnabled(false);
                        ivLast.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);

                        startRecording();

                    } else {//正在录音
                        ivAudioPlay.setEnabled(true);
                        stopRecording();
                    }
                } else {//测试次数为0，弹窗提示
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.unreadCount);
                }

            } else {//VIP用户
                if (!recordUtil.isRecording()) {//准备录音
                    ivAudioPlay.setEnabled(false);
                    ivLast.setEnabled(false);
                    ivNext.setEnabled(false);
                    ivLeft.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecording();

                } else {//正在录音
                    ivAudioPlay.setEnabled(true);
                    stopRecording();
                }
            }

        } else {
            showMessage("测评引擎加载错误，请重试");
        }
    }

    /**
     * Stops list playback, starts the ring countdown and starts engine scoring of the question
     * word; the word is cut at the first "/" the same way as for display.
     */
    private void startRecording() {//开始录音
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stopPlayback();//停止播放音频
        }
        // The shared recording flag tells the list adapter not to play while the recording file is
        // being written.
        PlayAudioListener.isRecording = true;//通知原音频，暂时录音读取文件
        startCountDown();//录音倒计时

        String wordNormal;
        if(questionData.getData().getDatas().get(0).getWord().indexOf("/")!=-1)
            wordNormal=questionData.getData().getDatas().get(0).getWord().substring(0,questionData.getData().getDatas().get(0).getWord().indexOf("/"));
        else
            wordNormal=questionData.getData().getDatas().get(0).getWord();
        Log.i("BaseOralActivity", "audioRecordStart: "+wordNormal);
        // The engine is given 10000 as its total time whatever recordDuration is; the ring
        // countdown, sized by recordDuration, calls stopRecording when it ends.
        startEvaluation(CoreType.en_word_score, wordNormal, 10000);//开始评测，转写
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Shows the blocking dialog, then stops the recorder; the result arrives later in
     * onAfterLaunch or onError, which dismiss the dialog.
     */
    private void stopRecording() {//停止录音
        loadingDialog.show();//评测加载框显示， 背景此时不可点
        PlayAudioListener.isRecording = false;//录音结束，原音频播放器可正常播放
        stopCountDown();//停止录音倒计时
        recordUtil.stopRecord();//停止录音评分
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);//进度设置为0
    }

    /**
     * Clears recording state for a new question: the countdown, the shared flags, the record
     * button, the list and the recording directory.
     */
    private void resetAll() {//重置
        stopCountDown();
        if (new File(RecordUtil.recordFilePath).exists()) {
            FileUtil.deleteDir(RecordUtil.recordFilePath);
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
        clearAudioList();
        FileUtil.deleteDir(RecordUtil.recordFilePath);//删除评测录音文件
    }

    /**
     * Appends one entry and posts code 1 so the list refreshes on the handler's thread.
     */
    protected void addAudioData(String url, int duration) {
        AudioData audioData = new AudioData(url, duration);
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Stops and clears the current list listener and clears each listener's playIcon so that no
     * recycled row holds an old icon; any exception is only printed.
     */
    private void clearAudioList() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stopPlayback();
                PlayAudioListener.currentListener = null;
            }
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

    //录音倒计时开始
    private void startCountDown() {

        // Example: recordDuration 10 gives a 10000 ms timer with 1000 ms ticks; a tick value of
        // 7000 sets progress to 10 - 7 = 3.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(1000 * recordDuration, 1000) {
                @Override
                public void onTick(long seconds) {
                    ivRecord.setProgress(recordDuration - seconds / 1000);
                }

                @Override
                public void onFinish() {//自动停止录音
                    stopRecording();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        // Reached only when no timer exists or one is left over; stopCountDown always runs first
        // in resetAll, so each new question builds a fresh timer.
        countDownTimer.start();
    }

    //录音倒计时结束
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAudioList();
        stopCountDown();
        recordUtil.release();
        FileUtil.deleteDir(RecordUtil.recordFilePath);
    }

    //开启评分
    private void startEvaluation(CoreType coreType, String words, final long totalTime) {
        // Each call counts one analytics event before the engine starts.
        MobclickAgent.onEvent(ASQActivity.this, "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.buildParam(coreType, words);
        RecordUtil.coreService.recordStart(this, RecordUtil.engine, totalTime, coreLaunchParam,
                new OnLaunchProcessListener() {
                    @Override
                    public void onBeforeLaunch(long id) {
                    }

                    @Override
                    public void onRealTimeVolume(double volume) {
                    }

                    @Override
                    public void onAfterLaunch(final int channel, JsonResult jsonResult, final RecordFile recordFile) {
                        if (channel == 3
                                || channel == 4
                                || channel == 5) {
                            // Both branches send the same event name, so the VIP check does not
                            // change what is counted.
                            if (HttpUrl.totalCount == 1) {
                                MobclickAgent.onEvent(ASQActivity.this, "pte_vip_record");
                            } else {
                                MobclickAgent.onEvent(ASQActivity.this, "pte_vip_record");
                            }
                            MobclickAgent.onEvent(ASQActivity.this, "pte_record_count");
                            wordScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                            if (null != wordScore) {
                                ASQActivity.this.recordFile = recordFile;
                                // A null phone list for the first word is treated as a recording
                                // that is too short: no list entry, upload or result page follows.
                                if (wordScore.getResult().getDetails().get(0).getPhones() != null) {
                                    // The engine duration is divided by 1000 for the list entry:
                                    // 3200 gives 3, as integer division truncates.
                                    AudioData data = new AudioData(recordFile.getRecordFile().getPath(),
                                            wordScore.getResult().getDuration() / 1000);
                                    audioList.clear();
                                    audioList.add(data);
                                    Message.obtain(handler, 1).sendToTarget();

                                    //测试结果上传
                                    String paramsString = GsonUtil.toJson(wordScore.getResult().getDetails());
                                    // Fluency and overall are uploaded scaled by 0.9 and
                                    // truncated, the same scaling as on screen; a fluency of 90 is
                                    // sent as 81.
                                    UploadRecordUtil.postVoiceTest(wordScore.getTokenId(), (int) (wordScore.getResult().getFluency() * 0.9)
                                            , (int) (wordScore.getResult().getOverall() * 0.9), 0
                                            ,questionData.getData().getDatas().get(0).getQuestionId(), wordScore.getAudioUrl(),
                                            paramsString, uuid, ASQActivity.this);

                                    // The result page is posted from onFinish, so it appears even
                                    // when the phonetic lookup fails. wordPhonetic is then null.
                                    wordPhonetic = null;
                                    // Posts code 671 from onAfter, so the result page is shown
                                    // whether the lookup succeeded or failed.
                                    OkGo.<WordPhonetic>get(HttpUrl.getVoiceByWordUrl)
                                            .tag(uuid)
                                            .params("word", words)
                                            .execute(new NetCallback<WordPhonetic>(ASQActivity.this) {

                                                @Override
                                                protected void onCallResponse(WordPhonetic o) {
                                                    wordPhonetic = o;
                                                }

                                                @Override
                                                protected void onCallError(int errorCode, String date, Call call, Exception e) {

                                                }

                                                @Override
                                                protected void onAfter() {
                                                    timerMessage = Message.obtain(handler, 671);
                                                    timerMessage.sendToTarget();
                                                }
                                            });
                                    // The status code only chooses a hint about recording quality;
                                    // the score is still uploaded and shown.
                                    if (wordScore.getResult().getStatus().getCode() == 10001 ||
                                            wordScore.getResult().getStatus().getCode() == 10002 ||
                                            wordScore.getResult().getStatus().getCode() == 10003) {
                                        showMessage("本次录音不完整，请重新尝试录制");
                                    } else if (wordScore.getResult().getStatus().getCode() == 10000) {
                                        showMessage("未检测到声音，请重新尝试录制");
                                    }else if (wordScore.getResult().getStatus().getCode() == 10004) {
                                        showMessage("本次录音声音较小，建议离麦克风位置近一点后尝试");
                                    }else if (wordScore.getResult().getStatus().getCode() == 10005) {
                                        showMessage("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                                    }

                                } else {
                                    showMessage("录音时长太短，请重新录音");
                                }
                            } else {
                                showMessage("评分数据异常，请重试");
                            }
                        } else if (channel == 1) {
                            // The error text is compared exactly with two known strings; any other
                            // text is shown with a generic suffix.
                            WordScore errorScore = GsonUtil.fromJson(jsonResult.toString(), WordScore.class);
                            if (errorScore.getError().equals("unauthorized: record concurrency is full")) {
                                showMessage("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(ASQActivity.this, "pte_request_record");
                            } else if (errorScore.getError().equals("NetWork abnormal")) {
                                showMessage("您当前的网络不稳定，请检查网络后重新尝试");
                            } else {
                                showMessage(errorScore.getError() + "录音时出现问题，请重新试一下");
                            }
                            // Stops recording through code 6677, as no result will arrive for this
                            // attempt.
                            timerMessage = Message.obtain(handler, 6677);//评测出错，停止录音
                            timerMessage.sendToTarget();
                        }
                        // Runs for every channel, so the dialog closes and the recorder's flag is
                        // cleared even when a channel matches neither branch.
                        loadingDialog.dismiss();//加载框关闭，背景可点
                        recordUtil.setRecording(false);//录音状态改变

                        timerMessage = Message.obtain(handler, 672);//恢复按钮可点
                        timerMessage.sendToTarget();
                    }

                    @Override
                    public void onError(int errorId, ErrorCode.ErrorMsg errorMsg) {
                        // Only this error id gets a user message; every launch error stops
                        // recording and re-enables the buttons.
                        if (errorId == 41030) {
                            showMessage("抱歉由于当前测评人数较多,请稍后尝试");
                            MobclickAgent.onEvent(ASQActivity.this, "pte_request_record");
                        }
                        Log.i("BaseOralActivity", "onError: " + errorMsg + errorId);
                        timerMessage = Message.obtain(handler, 6677);
                        timerMessage.sendToTarget();
                        timerMessage = Message.obtain(handler, 672);//失败也需要再重新播放与录音
                        timerMessage.sendToTarget();

                        recordUtil.setRecording(false);
                        // The dialog is checked for null here only, although it is created in
                        // initViews.
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The dialog cannot be cancelled by the user; only the engine callbacks close it.
     */
    private ZLoadingDialog createZLoadingDialog() {
        ZLoadingDialog dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF"))//颜色
                .setHintText("正在评分中....")
                .setCancelable(false);//不可取消
        return dialog;
    }

    /**
     * 显示分享选项弹窗
     */
    public void showSharePopup(View rootViewLayout, final Activity activity) {
        final PopupWindow popup;
        popup = new android.widget.PopupWindow(this);
        popup.setWidth(android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setHeight(android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        popup.setContentView(view);//设置主体布局
        popup.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Outside touches do not close the popup; the cancel area or a completed action does.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);

        popup.showAsDropDown(rootViewLayout);

        ImageView shareUrl = (ImageView) view.findViewById(R.id.test_share_url);
        ImageView shareApp = (ImageView) view.findViewById(R.id.test_share_app);
        ImageView shareLink = (ImageView) view.findViewById(R.id.test_share_link);
        RelativeLayout shareCancel = (RelativeLayout) view.findViewById(R.id.test_share_back);

        shareLink.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies the share URL prefix followed by recordId to the clipboard.
                cmb.setText(WxShareUtil.shareUrlPrefix + recordId);

                showMessage("复制成功，可以发给朋友们了");
                popup.dismiss();

            }
        });

        shareCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        shareUrl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUrl.shareFlag = 1;
                // Without a fresh score the shared text uses the score label as shown; with one it
                // uses the overall score scaled by 0.9 so the two match.
                if (wordScore == null) {
                    WxShareUtil.shareWebLink(activity, "我的ASQ测评结果：" + asqWordScore.getText().toString() +
                            "\n快来羊驼PTE中挑战新纪录！", "", WxShareUtil.shareUrlPrefix + recordId, 2, R.drawable.asq_h5);
                } else
                    WxShareUtil.shareWebLink(activity, "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9) +
                            "\n快来羊驼PTE中挑战新纪录！", "", WxShareUtil.shareUrlPrefix + recordId, 2, R.drawable.asq_h5);

                popup.dismiss();
            }
        });

        shareApp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HttpUrl.shareFlag is set before sharing; onResume reads related HttpUrl fields
                // when the user returns.
                HttpUrl.shareFlag = 1;
                //微信是否安装
                if (WxShareUtil.isWxInstalled(activity)) {
                    // A recordId of -1 marks a failed upload, and the popup then stays open; the
                    // link-share path below does not check for it.
                    if (recordId == -1) {
                        showMessage("数据上传失败，请重试");
                    } else {
                        if (wordScore == null)
                            WxShareUtil.shareRecord(activity, recordId, "ASQ",
                                    "我的ASQ测评结果：" + asqWordScore.getText().toString(), "");
                        else
                            WxShareUtil.shareRecord(activity, recordId, "ASQ",
                                    "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9), "");
                        popup.dismiss();
                    }
                } else {
                    // The link share here differs from the one above only in the integer argument
                    // passed after the URL.
                    if (wordScore == null) {
                        WxShareUtil.shareWebLink(activity, "我的ASQ测评结果：" + asqWordScore.getText().toString() +
                                "\n快来羊驼PTE中挑战新纪录！", "", WxShareUtil.shareUrlPrefix + recordId, 1, R.drawable.asq_h5);
                    } else
                        WxShareUtil.shareWebLink(activity, "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9) +
                                "\n快来羊驼PTE中挑战新纪录！", "", WxShareUtil.shareUrlPrefix + recordId, 1, R.drawable.asq_h5);

                    popup.dismiss();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("BaseOralActivity", "onResume: " + HttpUrl.shareReward);
        // On return with resumeCode 3 or 6 and without the VIP badge, the count is refreshed and
        // the share reward popup is shown; shareReward is then zeroed, so it is shown once.
        if (HttpUrl.totalCount != 1 && (HttpUrl.resumeCode == 3 || HttpUrl.resumeCode == 6)) {
            testVipCount.setText("x " + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#2cd63e"));
            }
            ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, "分享成功");
            HttpUrl.shareReward = 0;
        }
    }

}
