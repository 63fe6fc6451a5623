/*
 * Shows one speaking topic's model answer as a sentence list with its audio, and keeps playback
 * and the highlighted sentence in step. initData reads the launch extras and fills the header.
 * initListeners then fetches the sentences, builds the single list fragment and starts the audio.
 * From then on, play, pause, seek and sentence selection run through onHandleMessage as chained
 * handler messages. The list fragment is driven only through messages posted to its handler, and
 * all these paths share currentIndex, playMode and the questionData sentence timeline.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.entity.speak.AnswerListenDetailData;
import com.torbebex.client.ui.activity.detaillisten.AllMessageListenFragment;
import com.torbebex.client.ui.activity.oral.adapter.PlayAudioListener;
import com.torbebex.client.ui.base.BaseDetailListenActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * mediaPlayer, handler, uuid, formatTime and showToast are not declared here, so they are
 * inherited through BaseDetailListenActivity.
 */
public class SpeakAnswerDetailActivity extends BaseDetailListenActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_answer_icon)
    RoundedImageView ivAnswerIcon;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.g_topic_tv)
    TextView gTopicTv;
    @BindView(R.id.tv_q_num)
    TextView tvQNum;
    @BindView(R.id.tv_remian_time)
    TextView tvRemianTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.allmessage_rv)
    CustomViewPager allmessageRv;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.g_q_tv)
    TextView gQTv;
    /**
     * Replaced in initData by the "id" extra and appended to the request URL in initListeners.
     */
    private int topicId = 6;
    /**
     * Sent as the "type" query parameter. initData overwrites it with the "type" extra, defaulting
     * to 2, and a value of 2 routes the fetched title into tvQuestion instead of gTopicTv.
     */
    private int type = 1;
    private LoadingDialog loadingDialog;
    private AnswerListenDetailData answerDetail;
    /**
     * Holds the one AllMessageListenFragment added after a successful load. Every handler case
     * reaches it as fragments.get(0), and MyPagerAdapter reads its size and items.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built from the response's topic results. Its original list is the sentence timeline that the
     * progress tick, seek-bar matching and resolveBound all index by position.
     */
    private SectionQuestionDataNew questionData;
    private MyPagerAdapter pagerAdapter;
    private String TAG = "SpeakAnswerDetailActivity";
    /**
     * Index of the sentence last matched or chosen, or -1 before any. resolveBound reads its
     * neighbours, and case 101735 replays it.
     */
    private int currentIndex = -1;
    /**
     * 0 lets the 1539 tick match the playing position to a sentence. 1 is set when a single
     * sentence is chosen (2022) and turns that matching off until play restarts from the button or
     * onPrepared.
     */
    private int playMode = 0;
    private String tag;
    private String title;
    private String content;
    private String audioPath;
    /**
     * Records whether 1751 (hide) or 1752 (show) was last sent from the right button. It starts
     * true to match the 1752 sent after loading.
     */
    private boolean originalVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speakanswerdetail;
    }

    /**
     * Fetches the topic's sentences and answer audio, tagged with uuid. It shows and dismisses
     * loadingDialog and attaches pagerAdapter, both created in initData, so initData has to run
     * first.
     */
    @Override
    public void initListeners() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpParams params = new HttpParams();
        params.put("type", type);
        OkGo.<String>get(HttpUrl.resultSentencesPrefixUrl + topicId)
                .tag(uuid)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(TAG, response.body(), "");
                        // The parsed body's data decides everything below; when data is null, only
                        // the dialog is dismissed.
                        answerDetail = GsonUtil.fromJson(response.body(), AnswerListenDetailData.class);
                        if (answerDetail.getData() != null) {
                            questionData = new SectionQuestionDataNew();
                            questionData.setData(new SectionQuestionDataNew.DataBean());
                            // With a null or empty result list, no fragment is added and no audio
                            // plays.
                            if (answerDetail.getData().getTopicResults() != null && answerDetail.getData().getTopicResults().size() > 0) {
                                questionData.getData().setOriginalList(answerDetail.getData().getTopicResults());
                                fragments.add(AllMessageListenFragment.newInstance(1, 1, questionData, 2));
                                allmessageRv.setAdapter(pagerAdapter);
                                if (type == 2) {
                                    if (answerDetail.getData().getTopicInfo().getTitle() != null) {
                                        tvQuestion.setText(answerDetail.getData().getTopicInfo().getTitle());
                                    }

                                } else {
                                    if (answerDetail.getData().getTopicInfo().getTitle() != null) {
                                        gTopicTv.setText(answerDetail.getData().getTopicInfo().getTitle());
                                    }
                                }
                                // The server's result audio takes priority. The "audiopath" extra
                                // is only a fallback, and with neither, nothing is played.
                                if (answerDetail.getData().getTopicInfo().getResultAudio() != null) {
                                    playAudio(answerDetail.getData().getTopicInfo().getResultAudio());
                                } else {
                                    if (audioPath != null) {
                                        playAudio(audioPath);
                                    }
                                }
                                // Sends 1752, the same code the right button uses to show the
                                // text, which keeps the fragment consistent with originalVisible
                                // starting as true.
                                AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
                                if (fragment != null && fragment.handler != null) {
                                    android.os.Message.obtain(fragment.handler, 1752).sendToTarget();
                                }


                            }

                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the pager stays empty; only the loading dialog is closed.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        topicId = getIntent().getExtras().getInt("id");
        type = getIntent().getExtras().getInt("type", 2);
        audioPath = getIntent().getExtras().getString("audiopath", null);
        tag = getIntent().getExtras().getString("tag");
        title = getIntent().getExtras().getString("title", "");
        content = getIntent().getExtras().getString("content", null);
        ivRight.setImageResource(R.drawable.hide_title);
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        // A "topic" tag shows the topic line with "part2" as the label and the title as the
        // question. Any other tag is itself shown as the label.
        if ("topic".equals(tag)) {
            gQTv.setVisibility(View.GONE);
            gTopicTv.setVisibility(View.VISIBLE);
            tvQNum.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(title);
            tvQNum.setText("part2");
        } else {
            gQTv.setVisibility(View.GONE);
            gTopicTv.setVisibility(View.GONE);
            tvQNum.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.VISIBLE);
            tvQNum.setText(tag);
        }
        // A "content" extra, when present, replaces whatever question text was set above.
        if (content != null) {
            tvQuestion.setText(content);
        }
        // Created here but attached to the pager only once the sentences arrive in initListeners.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());


    }


    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress tick: while audio plays, it moves the seek bar, shows the position and, in
            // playMode 0, finds the sentence under the playhead.
            case 1539:
                try {
                    if (mediaPlayer.isPlaying()) {
                        //移动进度条
                        ivPlay.setImageResource(R.drawable.tingli_stop_190524);
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        tvRemianTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                        //跟读匹配
                        if (playMode == 0) {
                            // These persist across iterations, so a sentence with a blank begin or
                            // end reuses the previous sentence's value.
                            int start = 0;

                            int end = 0;
                            for (int i = 0; i < questionData.getData().getOriginalList().size(); i++) {
                                ArtcleData.OriginalListBean.ListenListBean detailMessage = questionData.getData().getOriginalList().get(i);

                                // Null, empty or literal "null" times are skipped, and both
                                // branches below convert the same way. For example, "00:00:03.500"
                                // gives 3.5 s, stored as 3500 ms.
                                if (!(detailMessage.getTimeBeg() == null || TextUtils.isEmpty(detailMessage.getTimeBeg()) || detailMessage.getTimeBeg().equals("null"))) {
                                    if (detailMessage.getTimeBeg().indexOf(".") != -1) {
                                        start = (int) (toSeconds(detailMessage.getTimeBeg()) * 1000);
                                    } else {
                                        start = (int) (toSeconds(detailMessage.getTimeBeg()) * 1000);
                                    }
                                }
                                if (!(detailMessage.getTimeEnd() == null || TextUtils.isEmpty(detailMessage.getTimeEnd()) || detailMessage.getTimeEnd().equals("null"))) {
                                    if (detailMessage.getTimeEnd().indexOf(".") != -1) {
                                        end = (int) (toSeconds(detailMessage.getTimeEnd()) * 1000);
                                    } else {
                                        end = (int) (toSeconds(detailMessage.getTimeEnd()) * 1000);
                                    }
                                } else {
                                    // Only the last sentence, when its end is missing, takes the
                                    // whole audio duration as its end.
                                    if (i == questionData.getData().getOriginalList().size() - 1) {
                                        end = mediaPlayer.getDuration();
                                    }
                                }

                                // The bounds are exclusive and the loop stops at the first match.
                                // 2023 is posted only when the matched index changes, so the
                                // fragment is not re-notified every 100 ms.
                                if (mediaPlayer.getCurrentPosition() > start && mediaPlayer.getCurrentPosition() < end) {
                                    if (currentIndex != i) {
                                        String timeStart = detailMessage.getTimeBeg();
                                        String timeEnd = detailMessage.getTimeEnd();
                                        currentIndex = i;
                                        String times = timeStart + "|" + timeEnd;
                                        Message message = Message.obtain(handler, 2023, i, 0, times);
                                        handler.sendMessage(message);
                                    }
                                    break;
                                }
                            }
                        }
                        // Reschedules only while playing. Once paused, the chain stops and has to
                        // be restarted by whoever resumes playback.
                        handler.sendEmptyMessageDelayed(1539, 100);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reached when a watched segment has passed its end. The payload carries how many more
            // plays remain.
            case 1560:
                try {
                    if (mediaPlayer.isPlaying()) {
                        // The payload has the form "start|end|remaining" in seconds, e.g.
                        // "3.5|9.0|0". Start is taken before the first bar, end between the first
                        // and last bars, and remaining after the last.
                        String s = msg.obj.toString();
                        String startTimes = s.substring(0, msg.obj.toString().indexOf("|"));
                        String endTimes = s.substring(s.indexOf("|") + 1, s.lastIndexOf("|"));
                        int times = Integer.parseInt(s.substring(s.lastIndexOf("|") + 1, s.length()));
                        // Zero remaining means the segment is done: playback pauses and the
                        // fragment gets 1916.
                        if (times == 0) {
                            mediaPlayer.pause();
                            ivPlay.setImageResource(R.drawable.tingli_play_190524);
                            AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
                            if (fragment != null && fragment.handler != null) {
                                android.os.Message.obtain(fragment.handler, 1916).sendToTarget();
                            }
                        } else {
                            // Otherwise the same segment is replayed with the count reduced by one
                            // inside playSegment.
                            mediaPlayer.pause();
                            playSegment(startTimes, endTimes, times);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1715:
                // wait until the segment end is passed, then hand over to 1560
                if (mediaPlayer.isPlaying()) {
                    // arg1 and arg2 carry the segment's begin and end in milliseconds, as posted
                    // by playSegment.
                    int endPosition = msg.arg2;
                    int beginPosition = msg.arg1;
                    Message segmentMessage = Message.obtain(handler, 1560, msg.obj.toString());
                    // For example, an end of 9000 and a position of 9040 hand the unchanged
                    // payload to 1560.
                    if (mediaPlayer.getCurrentPosition() > endPosition) {
                        handler.sendMessage(segmentMessage);
                        break;
                    }
                    // Re-posts itself every 100 ms with the same bounds. If playback stops first,
                    // the chain ends without ever reaching 1560.
                    Message checkMessage = Message.obtain(handler, 1715, beginPosition, endPosition, segmentMessage.obj.toString());
                    handler.sendMessageDelayed(checkMessage, 100);
                }
                break;
            // Passes the matched sentence index (arg1) to the fragment as message 957.
            case 2023:
                AllMessageListenFragment fragment35 = (AllMessageListenFragment) fragments.get(0);
                if (fragment35 != null && fragment35.handler != null) {
                    Message.obtain(fragment35.handler, 957, msg.arg1, msg.arg2).sendToTarget();
                }
                break;
            // A single sentence at index arg1 was chosen. playMode 1 stops the tick from
            // re-matching sentences while it plays.
            case 2022:

                playMode = 1;
                if (handler == null) {
                    return;
                }
                // Cancels every pending tick and segment message so an earlier segment cannot
                // pause or redirect this one.
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                // This is set before resolveBound, which clamps the bounds against the neighbours
                // of currentIndex.
                currentIndex = msg.arg1;
                String start = questionData.getData().getOriginalList().get(msg.arg1).getTimeBeg();
                String end = questionData.getData().getOriginalList().get(msg.arg1).getTimeEnd();
                AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
                if (fragment != null && fragment.handler != null) {
                    android.os.Message.obtain(fragment.handler, 958, msg.arg1, msg.arg2).sendToTarget();
                }
                // resolveBound is applied here, and playSegment applies it again to the converted
                // values.
                start = resolveBound(start, true);
                end = resolveBound(end, false);


                // A count of 1 plays the sentence once; the 1560 payload then carries 0 and pauses
                // at its end.
                playSegment(start, end, 1);

                break;
            // External pause: the icon is switched to play, and the fragment gets 1916.
            case 101734:
                if (mediaPlayer != null) {
                    ivPlay.setImageResource(R.drawable.tingli_play_190524);
                    mediaPlayer.pause();
                    AllMessageListenFragment fragment1736 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment1736 != null && fragment1736.handler != null) {
                        Message.obtain(fragment1736.handler, 1916).sendToTarget();
                    }
                }
                break;
            // External resume. The tick is removed first so that playSegment or the
            // sendEmptyMessage below starts a single chain.
            case 101735:
                if (handler == null) {
                    return;
                }
                handler.removeMessages(1539);//移除移动进度的handler
                if (mediaPlayer != null) {
                    ivPlay.setImageResource(R.drawable.tingli_stop_190524);
                    // After any sentence has been matched or chosen, resume replays that whole
                    // sentence once instead of continuing from the playhead.
                    if (currentIndex != -1) {
                        playSegment(questionData.getData().getOriginalList().get(currentIndex).getTimeBeg(), questionData.getData().getOriginalList().get(currentIndex).getTimeEnd(), 1);
                    } else {
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1539);
                    }

                    AllMessageListenFragment fragment102 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment102 != null && fragment102.handler != null) {
                        Message.obtain(fragment102.handler, 1916).sendToTarget();
                    }
                }
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                finish();
                break;
            }

            case R.id.iv_play: {
                // Playback is refused while PlayAudioListener reports a recording in progress.
                if (PlayAudioListener.isRecording) {

                    showToast("请先停止录音");
                } else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            ivPlay.setImageResource(R.drawable.tingli_play_190524);
                        } else {
                            // Resuming from the button returns to playMode 0, so sentence matching
                            // restarts with the tick posted below.
                            ivPlay.setImageResource(R.drawable.tingli_stop_190524);
                            playMode = 0;
                            mediaPlayer.start();
                            handler.sendEmptyMessage(1539);
                        }
                        // The fragment is sent 1916 on both pause and resume.
                        AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
                        if (fragment != null && fragment.handler != null) {
                            android.os.Message.obtain(fragment.handler, 1916).sendToTarget();
                        }
                    }
                }

                break;
            }
            case R.id.iv_right: {
                // This does nothing until the fragment exists, i.e. before the sentences have
                // loaded.
                if (fragments != null && fragments.size() > 0) {
                    AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
                    if (fragment != null && fragment.handler != null) {
                        if (originalVisible) {//隐藏
                            // The analytics value is "false" when hiding and "true" when showing.
                            MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "false");
                            Message.obtain(fragment.handler, 1751).sendToTarget();
                            ivRight.setImageResource(R.drawable.show_title);
                            originalVisible = false;
                        } else {//显示
                            MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "true");
                            Message.obtain(fragment.handler, 1752).sendToTarget();
                            ivRight.setImageResource(R.drawable.hide_title);
                            originalVisible = true;
                        }
                    }
                }

                break;
            }


        }
    }

    /**
     * Loads url into the shared player and starts asynchronous preparation. onPrepared then starts
     * playback and the tick, and this method also wires the completion and seek-bar listeners.
     */
    private void playAudio(String url) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer != null) {
            // reset() clears any previous source so setDataSource can be called again on a reused
            // player.
            mediaPlayer.reset();
            // An empty url returns before any listener is attached, including the seek-bar
            // listener below.
            if (TextUtils.isEmpty(url)) {
                showToast("音频丢失");
                return;
            }

            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
            } catch (IOException e) {
                e.printStackTrace();
                showToast("音频丢失");
            }

            // On completion the icon shows play, the bar returns to 0, and the full duration is
            // shown.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setImageResource(R.drawable.tingli_play_190524);
                    sbProgress.setProgress(0);
                    tvRemianTime.setText(formatTime(mediaPlayer.getDuration()));
                }
            });
        }

        // Progress values are milliseconds, because onPrepared sets the bar's max to the duration.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvRemianTime.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cancels every pending playback message before the drop position decides what
                // plays next.
                if (handler != null) {
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);//移除移动进度的handler
                }

                int myprogress = seekBar.getProgress();
                int start = 0;
                int end = 0;
                String timeStart = "";
                String timeEnd = "";
                // Uses the same sentence matching as the 1539 tick, but against the dropped
                // position instead of the playhead.
                for (int i = 0; i < questionData.getData().getOriginalList().size(); i++) {
                    ArtcleData.OriginalListBean.ListenListBean detailMessage = questionData.getData().getOriginalList().get(i);

                    if (!(detailMessage.getTimeBeg() == null || TextUtils.isEmpty(detailMessage.getTimeBeg()) || detailMessage.getTimeBeg().equals("null"))) {
                        if (detailMessage.getTimeBeg().indexOf(".") != -1) {
                            start = (int) (toSeconds(detailMessage.getTimeBeg()) * 1000);
                        } else {
                            start = (int) (toSeconds(detailMessage.getTimeBeg()) * 1000);
                        }
                    }
                    if (!(detailMessage.getTimeEnd() == null || TextUtils.isEmpty(detailMessage.getTimeEnd()) || detailMessage.getTimeEnd().equals("null"))) {
                        if (detailMessage.getTimeEnd().indexOf(".") != -1) {

                            end = (int) (toSeconds(detailMessage.getTimeEnd()) * 1000);
                        } else {
                            end = (int) (toSeconds(detailMessage.getTimeEnd()) * 1000);
                        }
                    } else {
                        if (i == questionData.getData().getOriginalList().size() - 1) {
                            end = mediaPlayer.getDuration();
                        }
                    }

                    // For example, a drop at 5000 ms inside a sentence spanning 3500–9000 ms
                    // selects that sentence.
                    if (myprogress > start && myprogress < end) {
                        timeStart = detailMessage.getTimeBeg();
                        timeEnd = detailMessage.getTimeEnd();
                        currentIndex = i;
                        String newmsg = timeStart + "|" + timeEnd;
                        Message message = Message.obtain(handler, 2023, i, 0, newmsg);
                        handler.sendMessage(message);
                        break;
                    }
                }
                // A drop inside a sentence plays just that sentence once; a drop between sentences
                // seeks there and plays on with the tick.
                if (!TextUtils.isEmpty(timeStart)) {
                    playSegment(timeStart, timeEnd, 1);
                    tvRemianTime.setText(formatTime(start));

                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(myprogress);
                    } else {
                        mediaPlayer.seekTo(myprogress);
                        mediaPlayer.start();
                    }
                    ivPlay.setImageResource(R.drawable.tingli_stop_190524);
                    handler.sendEmptyMessage(1539);
                }

                // When the duration is non-zero, this replaces the time text set above with the
                // dropped position.
                if (mediaPlayer != null) {
                    if (mediaPlayer.getDuration() != 0) {
                        tvRemianTime.setText(formatTime(myprogress));
                    }
                }
            }
        });
    }

    /**
     * Runs once preparation finishes. It starts playback in playMode 0, starts the tick and sizes
     * the seek bar to the duration in milliseconds.
     */
    private void onPrepared(MediaPlayer mp1) {
        mediaPlayer.start();
        playMode = 0;
        ivPlay.setImageResource(R.drawable.tingli_stop_190524);
        handler.sendEmptyMessage(1539);
        tvRemianTime.setText(formatTime(mediaPlayer.getDuration()));
        sbProgress.setMax(mediaPlayer.getDuration());
    }

    /**
     * Converts a timestamp to seconds as a double. It accepts "h:mm:ss.fff", "h:mm:ss" or a plain
     * decimal.
     */
    public double toSeconds(String timeStamp) {
        // A null timeStamp takes the same fallback as a dash.
        if (timeStamp == null || timeStamp.indexOf("-") != -1) {
            // The fallback is the player's getDuration() minus one, or 1200 when no player exists.
            // The same fallback is repeated for each unparsable form below.
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration() - 1;
            } else {
                return 1200;
            }

        }
        // The colon form needs both colons: the hours, minutes and seconds are read between them.
        if (timeStamp.indexOf(":") != -1) {
            if (timeStamp.indexOf(".") != -1) {
                int h = 0;
                int mm = 0;
                int ss = 0;
                double ms = 0;
                int Index1 = timeStamp.indexOf(":");
                int Index2 = timeStamp.indexOf(":", Index1 + 1);
                // The fraction after the dot is parsed as a whole number of milliseconds. So
                // "01:02:03.250" gives 3723.25, while "00:00:03.5" gives 3.005.
                int index4 = timeStamp.indexOf(".", Index2 + 1);
                try {
                    h = Integer.parseInt(timeStamp.substring(0, Index1));
                    mm = Integer.parseInt(timeStamp.substring(Index1 + 1, Index2));
                    ss = Integer.parseInt(timeStamp.substring(Index2 + 1, index4));
                    ms = Double.parseDouble(timeStamp.substring(index4 + 1, timeStamp.length()));
                } catch (NumberFormatException e) {
                    showToast("时间转换类型异常");
                    if (mediaPlayer != null) {
                        return mediaPlayer.getDuration() - 1;
                    } else {
                        return 1200;
                    }
                }
                return h * 60 * 60 + mm * 60 + ss + ms / 1000;

            } else {
                int h = 0;
                int mm = 0;
                int ss = 0;
                int Index1 = timeStamp.indexOf(":");
                int Index2 = timeStamp.indexOf(":", Index1 + 1);
                try {
                    h = Integer.parseInt(timeStamp.substring(0, Index1));
                    mm = Integer.parseInt(timeStamp.substring(Index1 + 1, Index2));
                    ss = Integer.parseInt(timeStamp.substring(Index2 + 1, timeStamp.length()));
                } catch (NumberFormatException e) {
                    showToast("时间转换类型异常");
                    if (mediaPlayer != null) {
                        return mediaPlayer.getDuration() - 1;
                    } else {
                        return 1200;
                    }
                }
                // For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
                return h * 60 * 60 + mm * 60 + ss;
            }
        } else {
            // Without a colon, empty text and the literal "null", quoted or not, take the
            // fallback.
            if (timeStamp == null || TextUtils.isEmpty(timeStamp) || "null".equals(timeStamp) || "\"null\"".equals(timeStamp)) {
                if (mediaPlayer != null) {
                    return mediaPlayer.getDuration() - 1;
                } else {
                    return 1200;
                }

            } else {
                try {
                    // A plain decimal such as "12.5" is already in seconds; playSegment and
                    // resolveBound produce this form.
                    return Double.parseDouble((timeStamp));
                } catch (NumberFormatException e) {
                    if (mediaPlayer != null) {
                        return mediaPlayer.getDuration() - 1;
                    } else {
                        return 1200;
                    }
                }
            }
        }
    }

    /**
     * 播放指定的片段
     */
    private void playSegment(String start, String end, int count) {
        // Plays the span from start to end, count times, by seeking to the begin and posting a
        // 1715 watcher that fires 1560 at the end.
        if (mediaPlayer == null) return;
        // Both bounds become plain decimal seconds here, e.g. "3.5", so resolveBound and the
        // parsing below never see the colon form.
        String startTime = String.valueOf(toSeconds(start));
        String endTime = String.valueOf(toSeconds(end));
        startTime = resolveBound(startTime, true);
        endTime = resolveBound(endTime, false);
        // Only one segment watcher may run; any earlier one is cancelled so it cannot stop this
        // segment.
        handler.removeMessages(1715);
        //1 获取start
        int begin = (int) (Double.parseDouble(startTime) * 1000);
        // A begin at or beyond the audio duration plays nothing and posts nothing.
        if (begin < mediaPlayer.getDuration()) {

            //2 获取end
            int endA;
            // An end of "null", produced by resolveBound for the last sentence or when the next
            // begin is unknown, runs to one millisecond before the end of the audio.
            if (endTime == null || TextUtils.isEmpty(endTime) || "null".equals(endTime) || "\"null\"".equals(endTime)) {
                if (mediaPlayer != null) {
                    endA = mediaPlayer.getDuration() - 1;
                } else {
                    endA = 1200000;
                }

            } else {
                endA = (int) (Double.parseDouble(endTime) * 1000);
            }


            //4 开始播放 跟读
            if (count > 0) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(begin);
                } else {
                    mediaPlayer.seekTo(begin);
                    mediaPlayer.start();
                }

                handler.sendEmptyMessage(1539);
                // The payload stores count - 1 remaining. So a count of 1 produces "|0", and 1560
                // pauses after the first pass.
                String s = startTime + "|" + endTime + "|" + (count - 1);
                Message message = Message.obtain(handler, 1715, begin, endA, s);
                handler.sendMessage(message);

            }
        }
    }

    /**
     * Clamps a sentence bound against its neighbours in the timeline, using currentIndex as the
     * sentence. It returns plain seconds text, or "null" for an open end.
     */
    private String resolveBound(String time, boolean isStart) {
        // A null time yields "null".
        String result = "null";
        if (time != null) {
            // Colon timestamps are first turned into decimal seconds text, e.g. "00:00:05.200"
            // becomes "5.2".
            if (time.indexOf(":") != -1) {
                double times = toSeconds(time);
                time = times + "";
            }
            if (isStart) {
                // A start that falls before the previous sentence's end is moved up to that end.
                // For example, a previous end of 5.2 and a start of 4.8 give "5.2".
                if (currentIndex > 0 && questionData.getData().getOriginalList().get(currentIndex - 1).getTimeEnd() != null) {
                    double times = toSeconds(questionData.getData().getOriginalList().get(currentIndex - 1).getTimeEnd());
                    if (times > toSeconds(time)) {
                        time = times + "";
                    }
                }
            } else {
                // An end that passes the next sentence's begin is cut to it: a next begin of 9.0
                // and an end of 9.4 give "9.0". An unknown next begin makes the end open.
                if (currentIndex < questionData.getData().getOriginalList().size() - 1) {
                    if (questionData.getData().getOriginalList().get(currentIndex + 1).getTimeBeg() == null || "null".equals(questionData.getData().getOriginalList().get(currentIndex + 1).getTimeBeg())) {
                        time = "null";
                    } else {
                        double a = toSeconds(questionData.getData().getOriginalList().get(currentIndex + 1).getTimeBeg());
                        if (a < toSeconds(time)) {
                            time = a + "";
                        }
                    }

                } else {
                    // The last sentence always gets an open end, so it plays to the end of the
                    // audio.
                    time = "null";
                }
            }
            result = time;
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //viewpager data
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reads the shared fragments list at each call, so the page appears once initListeners
         * adds the fragment and attaches this adapter.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

}
