/*
 * Runs a sentence-by-sentence listening and shadow-reading screen. It fetches a section's sentence
 * list and audio URL, turns each sentence's begin and end strings into millisecond ranges, and
 * plays the audio through the inherited MediaPlayer. Two fragments in a non-swipeable pager share
 * the loaded data: a whole-text view at index 0 and a single-sentence view at index 1. The
 * activity drives them with integer messages posted to their handlers. Playback is a chain of
 * handler messages: a 100 ms progress tick, a 100 ms end-of-range poll, and a repeat step that
 * replays a range until its count runs out, optionally after a 2000 or 5000 ms gap. Mode, sentence
 * index, speed, gap and toggle states live in fields shared by the click and message handlers,
 * which remove pending chain messages before most jumps so that two chains do not overlap.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.eventbus.MessageEvent;
import com.torbebex.client.eventbus.SentCollectEvent;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;
import com.torbebex.client.ui.activity.hearing.ielts.SectionActivity;
import com.torbebex.client.ui.base.BaseDetailListenActivity;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.ui.me.Test2Activity;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.GuideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses mediaPlayer, handler, index, ready, uuid and loadingDialog without declaring them, so they
 * come from BaseDetailListenActivity. The views below are bound by ButterKnife from the ids in
 * R.layout.activity_detaillistencontent.
 */
public class NewDetailListenConetentActivity extends BaseDetailListenActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_cl_area)
    TextView tvClArea;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.tv_area_single)
    TextView tvAreaSingle;
    @BindView(R.id.rl_change_gendu)
    LinearLayout rlChangeGendu;
    @BindView(R.id.iv_head_translate)
    ImageView ivHeadTranslate;
    @BindView(R.id.iv_head_collect)
    ImageView ivHeadCollect;
    @BindView(R.id.iv_finish_card)
    ImageView ivFinishCard;
    @BindView(R.id.iv_head_message)
    ImageView ivHeadMessage;
    @BindView(R.id.iv_head_more)
    ImageView ivHeadMore;
    @BindView(R.id.detail_listen_vp)
    CustomViewPager detailListenVp;
    /**
     * Previous-sentence button. Its click calls moveToSentence(2), but only while neither fragment
     * is recording or playing a recording.
     */
    @BindView(R.id.rl_last_index)
    LinearLayout rlLastIndex;
    @BindView(R.id.rl_maxbottom)
    LinearLayout rlMaxbottom;
    /**
     * Main play bar. It is shown only while page 0 is selected, and it is hidden together with the
     * header when a content tap collapses the panels.
     */
    @BindView(R.id.play_bottom)
    LinearLayout playBottom;
    /**
     * Seekable progress bar, in milliseconds. Its max is set from the audio duration in
     * onPrepared, and releasing the thumb jumps to the sentence under the new position.
     */
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.section_play)
    ImageView sectionPlay;
    @BindView(R.id.tv_section_play)
    TextView tvSectionPlay;
    @BindView(R.id.rl_section_play)
    LinearLayout rlSectionPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Shows the one-based number of currentIndex. It is rewritten on every sentence change, and it
     * shows 0 while no sentence is chosen.
     */
    @BindView(R.id.tv_section_sentnum)
    TextView tvSectionSentnum;
    @BindView(R.id.iv_last_index)
    ImageView ivLastIndex;
    @BindView(R.id.tv_last_index)
    TextView tvLastIndex;
    @BindView(R.id.iv_next_index)
    ImageView ivNextIndex;
    @BindView(R.id.tv_next_index)
    TextView tvNextIndex;
    /**
     * Next-sentence button. Its click calls moveToSentence(1) under the same recording check as
     * the previous button.
     */
    @BindView(R.id.rl_next_index)
    LinearLayout rlNextIndex;
    @BindView(R.id.rl_ai_menu)
    LinearLayout rlAiMenu;
    @BindView(R.id.rl_play_mode)
    LinearLayout rlPlayMode;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_play_mode)
    TextView tvPlayMode;
    @BindView(R.id.iv_once)
    ImageView ivOnce;
    @BindView(R.id.tv_once)
    TextView tvOnce;
    /**
     * Mode menu, toggled by rl_change_gendu. It is closed again by page switches, by mode choices
     * and by either panel toggle.
     */
    @BindView(R.id.rl_bottom_menu)
    LinearLayout rlBottomMenu;
    @BindView(R.id.tv_line_mode)
    TextView tvLineMode;
    @BindView(R.id.tv_cl_mode)
    TextView tvClMode;
    @BindView(R.id.tv_mode_all)
    TextView tvModeAll;
    @BindView(R.id.line11)
    TextView line11;
    @BindView(R.id.tv_mode_gendu)
    TextView tvModeGendu;
    @BindView(R.id.line22)
    TextView line22;
    @BindView(R.id.tv_cl_speed)
    TextView tvClSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_cl_blank)
    TextView tvClBlank;
    @BindView(R.id.tv_change_gendu)
    TextView tvChangeGendu;
    @BindView(R.id.section_add)
    TextView sectionAdd;
    @BindView(R.id.section_redo)
    TextView sectionRedo;
    /**
     * Secondary progress bar. The tick updates it together with sbProgress, but it has no seek
     * listener. It is shown when the panels are collapsed or page 1 is selected.
     */
    @BindView(R.id.sb_progress1)
    SeekBar sbProgress1;
    @BindView(R.id.section_num)
    TextView sectionNum;
    /**
     * While the tick runs, this shows the remaining time (duration minus position). The seek
     * listener, the completion handler and setup write elapsed time instead.
     */
    @BindView(R.id.section_start)
    TextView sectionStart;
    @BindView(R.id.section_speed)
    TextView sectionSpeed;
    @BindView(R.id.section_translation)
    TextView sectionTranslation;
    /**
     * Hidden at start. changePlayMode shows it, with both divider lines, when the mode in force at
     * the time of the call is neither 0 nor 1.
     */
    @BindView(R.id.section_time)
    TextView sectionTime;
    @BindView(R.id.section_reduce)
    TextView sectionReduce;
    @BindView(R.id.rl_head_detail)
    LinearLayout rlHeadDetail;
    @BindView(R.id.tv_cut_speed)
    TextView tvCutSpeed;
    @BindView(R.id.tv_add_speed)
    TextView tvAddSpeed;
    /**
     * Speed label. For 0.75 and 1.25 it shows a rounded value, while speedText keeps the exact
     * step.
     */
    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    /**
     * The three gap selectors (0, 2 and 5 s) react only in loop mode. Exactly one of them is
     * highlighted, matching pauseInterval.
     */
    @BindView(R.id.tv_blank_0)
    TextView tvBlank0;
    @BindView(R.id.tv_blank_2)
    TextView tvBlank2;
    @BindView(R.id.tv_blank_5)
    TextView tvBlank5;
    @BindView(R.id.iv_change_gendu)
    ImageView ivChangeGendu;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Titles for MyPagerAdapter. Two empty strings are added together with the fragments, so both
     * lists stay the same length.
     */
    private List<String> pageTitles = new ArrayList<>();
    /**
     * After a successful load this holds two entries: index 0 an AllMessageListenFragment and
     * index 1 a SingleListenFragment. Code throughout casts by position, so this order must not
     * change. The list is empty while loading, which is why the click and key handlers check its
     * size first.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Created in initListeners but attached to the pager only after data arrives, so the pager
     * shows no page while loading.
     */
    private MyPagerAdapter pagerAdapter;
    /**
     * Parsed server response, null until onSuccess. Each sentence in its list gets LongTimeBeg and
     * LongTimeEnd filled before the player is prepared. Those millisecond values drive all range
     * playback and position lookups.
     */
    private SectionQuestionDataNew sectionData;
    /**
     * Exact speed step, one of "0.5", "0.75", "1.0", "1.25" and "1.5". It is the switch key for
     * the speed buttons and is parsed to a float for setPlaybackSpeed.
     */
    private String speedText = "1.0";
    private String logTag = "DetailListenConetentActivity";
    /**
     * Playback mode read by every play path. It starts at 1, so a fresh screen plays one sentence
     * once. Only changePlayMode assigns it, translating its type argument into this value.
     */
    private int playMode = 1;
    /**
     * Milliseconds to wait before a loop repetition restarts. The gap buttons set it to 0, 2000 or
     * 5000, and only in loop mode. The 1560 case replays at once for 0 and defers through message
     * 1928 for the other two.
     */
    public int pauseInterval = 0;
    /**
     * Records which translation message both fragments last received. 1749 is sent when it turns
     * true and 1750 when it turns false, with the header icon to match.
     */
    public boolean translationShown = false;
    /**
     * Last state pushed to both fragments by setPlayAllEnabled: 1044 for true, 1045 for false. It
     * also chooses between 111702 and 957 in moveToSentence, and decides whether the play button
     * notifies the whole-text fragment.
     */
    public boolean allPlayEnabled = true;
    /**
     * Position in the sentence list of the sentence being played, or -1 before one is chosen.
     * Several paths call get(currentIndex) directly and rely on it having been set, normally by
     * moveToSentence from onPrepared.
     */
    private int currentIndex = -1;
    /**
     * Set to 0 whenever a sentence is chosen. changePlayMode starts playback only when both this
     * and currentIndex are not -1, and moveToSentence forwards it as arg2.
     */
    private int currentSubIndex = -1;
    /**
     * From the "id" extra. It is sent as "id" in the list request and as "eid" in the collection
     * toggle.
     */
    private int sectionId = 0;
    private int themeId = 0;
    private List<String> mNameList = new ArrayList<>();
    private GuideView guideView;
    /**
     * Tap debounce for message 561011. It is 1 for 300 ms after a handled tap until message 561102
     * resets it, so a burst of taps toggles the panels only once.
     */
    private int clickLocked = 0;
    /**
     * Font size choice, 14 to 17, default 15. The more menu highlights it and sends it to both
     * fragments with message 561527.
     */
    private int fontSizeMode = 15;
    /**
     * Sentence id from the "sentId" extra, -1 when absent. After loading, the sentence with this
     * id becomes currentIndex, and onPrepared starts playback there.
     */
    private int startSentId = -1;
    /**
     * Preference value read in initListeners. showGuide runs only while it still equals the
     * default that was passed to getData there.
     */
    private String guideVersion;
    /**
     * Holds the submit confirmation popup so its buttons can dismiss it. showMoreMenu uses a
     * separate local popup.
     */
    private PopupWindow popupWindow;
    /**
     * Guide progress: 0 on the first target, 1 after the first tap; the second tap makes it 2 and
     * closes the guide.
     */
    private int guideStep;

    /**
     * Returns no presenter; this screen issues its requests directly through OkGo.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detaillistencontent;
    }

    /**
     * Reads the launch extras, prepares the pager and its page listener, shows the first-run guide
     * and starts the data request. Playback cannot begin until both the list response and the
     * asynchronous player preparation have completed.
     */
    @Override
    public void initListeners() {
        // Read before showGuide, which compares it with the same default that is passed here.
        guideVersion = (String) SharedPreferenceUtil.getData("detail_listen_guide_version", "");
        mNameList.add("跟读模式");
        mNameList.add("单句播放");
        mNameList.add("单句两遍");
        mNameList.add("单句五遍");
        mNameList.add("单句循环");
        mNameList.add("顺序播放");
        // The dialog created here is shown by loadSectionData and dismissed in both of its
        // callbacks.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Requires the launching intent to carry an extras bundle, because getExtras() is
        // dereferenced directly.
        sectionId = getIntent().getExtras().getInt("id");
        startSentId = getIntent().getExtras().getInt("sentId", -1);
        // index is the inherited field. A nonzero "cardId" puts the screen in check-in mode: the
        // finish button appears, the list request carries the card, leaving needs confirmation,
        // and content taps no longer toggle the panels.
        index = getIntent().getExtras().getInt("cardId", 0);
        if (index != 0) {
            ivFinishCard.setVisibility(View.VISIBLE);
        }
        // Time label, thin bar, mode menu and divider lines start hidden. changePlayMode and the
        // panel toggles reveal them later; INVISIBLE keeps the thin bar's space reserved.
        sectionTime.setVisibility(View.GONE);
        sbProgress1.setVisibility(View.INVISIBLE);
        rlBottomMenu.setVisibility(View.GONE);
        line22.setVisibility(View.GONE);
        line11.setVisibility(View.GONE);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Swiping is disabled, so pages change only through the tv_area_all and tv_area_single
        // buttons.
        detailListenVp.setPagingEnabled(false);
        detailListenVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The main play bar belongs to the whole-text page and disappears whenever page 1
                // is selected.
                if (position == 0) {
                    playBottom.setVisibility(View.VISIBLE);
                } else {
                    playBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The guide targets views bound from the layout, not the fragments, so it can be built
        // before the data arrives.
        showGuide();
        loadSectionData();
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the inherited player is stopped, released and set to null. Later
        // isMediaPlaying calls then report false, and exceptions from the player are printed
        // rather than thrown.
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case is a step in the playback chain or a callback from a fragment, a network response
     * or this class's own timers. msg.what picks the step, arg1/arg2 carry indexes or times, and
     * obj carries a boxed index or a "start|end|remaining" string. The base class sees each
     * message first.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Swaps the finish-card icon image.
            case 300942:
                ivFinishCard.setImageResource(R.drawable.play_card190530);
                break;
            // 591453 clears and 591454 sets the collection flag of the sentence whose index
            // arrives as a boxed Integer in msg.obj, keeping the in-memory list in step.
            case 591453:
                int id8 = (int) msg.obj;
                sectionData.getData().getOriginalList().get(id8).setIsCollection(0);
                break;
            case 591454:
                int id9 = (int) msg.obj;
                sectionData.getData().getOriginalList().get(id9).setIsCollection(1);
                break;
            // Posted by toggleCollect after the server accepts. It refreshes the header icon from
            // postCollection, logs the new state to analytics and broadcasts a MessageEvent with
            // that state and the section id.
            case 1005:
                if (sectionData != null && sectionData.getData() != null) {
                    if (sectionData.getData().getPostCollection() == 1) {
                        MobclickAgent.onEvent(this, "Shadow_read_favorites_button", "true");
                        ivHeadCollect.setImageResource(R.drawable.collect_on_190430);
                    } else {
                        MobclickAgent.onEvent(this, "Shadow_read_favorites_button", "false");
                        ivHeadCollect.setImageResource(R.drawable.collect_off_190430);
                    }
                }
                EventBus.getDefault().post(new MessageEvent("isCollect", sectionData.getData().getPostCollection(), sectionData.getData().getId()));
                break;
            // Progress tick. While audio plays it updates both bars and the remaining time, then
            // reposts itself after 100 ms. Once playback stops the chain ends by itself, so every
            // start path posts it again. Exceptions from the player are caught and printed, so a
            // late tick does not propagate an error.
            case 1539:
                try {
                    if (mediaPlayer.isPlaying()) {
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        sbProgress1.setProgress(mediaPlayer.getCurrentPosition());
                        sectionStart.setText(formatTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
                        // Sequential mode has no range poll, so the tick finds the sentence under
                        // the playhead. With ranges [0,3000) and [3000,7000), a position of 3500
                        // gives i = 1; if currentIndex was 0, it becomes 1 and message 2023
                        // highlights it. A position in a gap between ranges matches nothing and
                        // leaves currentIndex as it was.
                        if (playMode == 0) {
                            for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                                ArtcleData.OriginalListBean.ListenListBean originalListBean = sectionData.getData().getOriginalList().get(i);
                                //在某个原句时间范围内
                                if (mediaPlayer.getCurrentPosition() >= originalListBean.getLongTimeBeg() && mediaPlayer.getCurrentPosition() < originalListBean.getLongTimeEnd()) {
                                    // Only a change of sentence is reported, so the fragments get
                                    // one 2023 per sentence rather than one per tick.
                                    if (currentIndex != i) {
                                        String str = originalListBean.getTimeBeg();
                                        String endStr = originalListBean.getTimeEnd();
                                        currentIndex = i;
                                        currentSubIndex = 0;
                                        tvSectionSentnum.setText("第" + (currentIndex + 1) + "句");
                                        // obj carries the raw begin and end strings, but the 2023
                                        // case reads only arg1.
                                        Message message = Message.obtain(handler, 2023, i, 0, str + "|" + endStr);
                                        message.sendToTarget();
                                    }
                                    break;
                                }
                            }
                        }
                        handler.sendEmptyMessageDelayed(1539, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // End of one range pass. obj is the "start|end|remaining" string built by playRange.
            // For "1000|4000|1" the player pauses and, with a zero gap, playRange(1000, 4000, 1)
            // plays the last pass and sends "1000|4000|0". This case then ends with a pause and a
            // 1916 to the whole-text fragment. Nothing happens if audio already stopped.
            case 1560:
                try {
                    if (mediaPlayer.isPlaying()) {
                        String message = msg.obj.toString();
                        int startTime = Integer.parseInt(message.substring(0, msg.obj.toString().indexOf("|")));
                        int endTime = Integer.parseInt(message.substring(message.indexOf("|") + 1, message.lastIndexOf("|")));
                        int repeatCount = Integer.parseInt(message.substring(message.lastIndexOf("|") + 1));
                        if (repeatCount == 0) {
                            mediaPlayer.pause();
                            sectionPlay.setImageResource(R.drawable.play_20190116);
                            AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
                            if (allFragment != null && allFragment.handler != null) {
                                Message pauseMessage = Message.obtain(allFragment.handler, 1916);
                                pauseMessage.sendToTarget();
                            }
                        } else {
                            mediaPlayer.pause();
                            // With 0 the pass repeats immediately. With 2000 or 5000 the same
                            // string is handed to message 1928 after that many milliseconds. Any
                            // other value leaves the player paused with no replay.
                            if (pauseInterval == 0) {
                                playRange(startTime, endTime, repeatCount);
                            } else if (pauseInterval == 2000) {
                                Message pauseMessage = Message.obtain(handler, 1928, message);
                                handler.sendMessageDelayed(pauseMessage, pauseInterval);
                            } else if (pauseInterval == 5000) {
                                Message pauseMessage = Message.obtain(handler, 1928, message);
                                handler.sendMessageDelayed(pauseMessage, pauseInterval);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // End-of-range poll started by playRange, with arg1 as the start, arg2 as the end and
            // obj as the count string. It checks every 100 ms and hands over to 1560 once the
            // position passes the end. If playback has stopped, for example after a user pause,
            // the poll is not reposted and the repetition chain ends.
            case 1715:
                if (mediaPlayer.isPlaying()) {
                    int endTime = msg.arg2;
                    int startTime = msg.arg1;
                    Message message = Message.obtain(handler, 1560, msg.obj.toString());
                    // The comparison is strict, so a position exactly at the end waits one more
                    // poll.
                    if (mediaPlayer.getCurrentPosition() > endTime) {
                        handler.sendMessage(message);
                    } else {
                        Message nextMessage = Message.obtain(handler, 1715, startTime, endTime, message.obj.toString());
                        handler.sendMessageDelayed(nextMessage, 100);
                    }
                }
                break;
            // Pauses playback without touching the play icon or the fragments.
            case 1806:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            // Replays the current sentence according to the mode, and is ignored while audio is
            // already playing. Clearing every chain message first keeps an older range or gap from
            // firing into the new one. It expects currentIndex to point at a sentence.
            case 1807:
                if (mediaPlayer.isPlaying()) {
                    return;
                }
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                long timeBeg = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeBeg();
                long timeEnd = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeEnd();
                //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
                switch (playMode) {
                    case 0:
                        int progress = (int) timeBeg;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(progress);
                        } else {
                            mediaPlayer.seekTo(progress);
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                        break;
                    case 1:
                        playRange(timeBeg, timeEnd, 1);
                        break;
                    case 2:
                        playRange(timeBeg, timeEnd, 2);
                        break;
                    case 3:
                        playRange(timeBeg, timeEnd, 5);
                        break;
                    case 4:
                        // Loop mode passes Integer.MAX_VALUE. playRange decrements the count once
                        // per pass, so the loop is a countdown that in practice never reaches
                        // zero.
                        playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                        break;
                }
                break;
            // Delayed replay after a 2000 or 5000 ms gap. It parses the same string as 1560 and
            // calls playRange unless the remaining count is 0, which 1560 has normally already
            // handled.
            case 1928:
                String message1 = msg.obj.toString();
                int startTime1 = Integer.parseInt(message1.substring(0, msg.obj.toString().indexOf("|")));
                int endTime1 = Integer.parseInt(message1.substring(message1.indexOf("|") + 1, message1.lastIndexOf("|")));
                int repeatCount1 = Integer.parseInt(message1.substring(message1.lastIndexOf("|") + 1, message1.length()));
                mediaPlayer.pause();
                sectionPlay.setImageResource(R.drawable.play_20190116);
                if (repeatCount1 != 0) {
                    playRange(startTime1, endTime1, repeatCount1);
                }
                break;
            // Requested jump to sentence msg.arg1. It cancels every chain message, makes that
            // sentence current, and updates the fragments: 958 to the whole-text fragment, and
            // 1726 to the single fragment with the collection flag, the index and the
            // "original|translation" text. It then plays the sentence according to the mode.
            case 2022:
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                currentIndex = msg.arg1;
                currentSubIndex = 0;
                tvSectionSentnum.setText("第" + (currentIndex + 1) + "句");
                long timeBeg1 = sectionData.getData().getOriginalList().get(msg.arg1).getLongTimeBeg();
                long timeEnd1 = sectionData.getData().getOriginalList().get(msg.arg1).getLongTimeEnd();
                AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
                // Original and translation are joined with '|' to form the 1726 payload.
                String sb = sectionData.getData().getOriginalList().get(msg.arg1).getOriginal() + "|" + sectionData.getData().getOriginalList().get(msg.arg1).getTranslation();
                // If either fragment has no handler yet, neither is told, but playback below still
                // starts.
                if (allFragment == null || allFragment.handler == null || singleFragment == null || singleFragment.handler == null) {
                } else {
                    Message.obtain(allFragment.handler, 958, msg.arg1, msg.arg2).sendToTarget();
                    Message.obtain(singleFragment.handler, 1726, sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1, sb).sendToTarget();
                }
                //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
                switch (playMode) {
                    case 0:
                        int progress = (int) timeBeg1;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(progress);
                        } else {
                            mediaPlayer.seekTo(progress);
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                        break;
                    case 1:
                        playRange(timeBeg1, timeEnd1, 1);
                        break;
                    case 2:
                        playRange(timeBeg1, timeEnd1, 2);
                        break;
                    case 3:
                        playRange(timeBeg1, timeEnd1, 5);
                        break;
                    case 4:
                        playRange(timeBeg1, timeEnd1, Integer.MAX_VALUE);
                        break;
                }
                break;
            // Highlight only: the same fragment updates as 2022 but with 957 instead of 958, and
            // without changing playback or currentIndex. The progress tick and the seek listener
            // post it after setting currentIndex themselves.
            case 2023:
                AllMessageListenFragment allFragment1 = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleFragment1 = (SingleListenFragment) pageFragments.get(1);
                String sb1 = sectionData.getData().getOriginalList().get(msg.arg1).getOriginal() + "|" + sectionData.getData().getOriginalList().get(msg.arg1).getTranslation();
                if (allFragment1 == null || allFragment1.handler == null || singleFragment1 == null || singleFragment1.handler == null) {
                } else {
                    Message.obtain(allFragment1.handler, 957, msg.arg1, msg.arg2).sendToTarget();
                    Message.obtain(singleFragment1.handler, 1726, sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1, sb1).sendToTarget();
                }
                break;
            // Pauses, shows the play icon and sends 1916 to both fragments. It does nothing while
            // no player exists.
            case 101734:
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    SingleListenFragment fragment = (SingleListenFragment) pageFragments.get(1);
                    AllMessageListenFragment allFragment3 = (AllMessageListenFragment) pageFragments.get(0);
                    if (fragment != null && fragment.handler != null) {
                        Message pauseMessage = Message.obtain(fragment.handler, 1916);
                        pauseMessage.sendToTarget();
                    }
                    if (allFragment3 != null && allFragment3.handler != null) {
                        Message pauseMessage = Message.obtain(allFragment3.handler, 1916);
                        pauseMessage.sendToTarget();
                    }
                }
                break;
            // Resume request. Only the tick is cleared. A chosen sentence restarts according to
            // the mode (sequential just continues); with none chosen, the audio continues from its
            // current position. Both fragments then get 1916.
            case 101735:
                handler.removeMessages(1539);
                if (mediaPlayer != null) {
                    sectionPlay.setImageResource(R.drawable.stop_20190116);
                    if (currentIndex != -1) {
                        long timeBeg2 = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeBeg();
                        long timeEnd2 = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeEnd();
                        //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
                        switch (playMode) {
                            case 0:
                                mediaPlayer.start();
                                handler.sendEmptyMessage(1539);
                                break;
                            case 1:
                                playRange(timeBeg2, timeEnd2, 1);
                                break;
                            case 2:
                                playRange(timeBeg2, timeEnd2, 2);
                                break;
                            case 3:
                                playRange(timeBeg2, timeEnd2, 5);
                                break;
                            case 4:
                                playRange(timeBeg2, timeEnd2, Integer.MAX_VALUE);
                                break;
                        }
                    } else {
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1539);
                    }
                    SingleListenFragment fragment = (SingleListenFragment) pageFragments.get(1);
                    AllMessageListenFragment allFragment2 = (AllMessageListenFragment) pageFragments.get(0);
                    if (fragment != null && fragment.handler != null) {
                        Message pauseMessage = Message.obtain(fragment.handler, 1916);
                        pauseMessage.sendToTarget();
                    }
                    if (allFragment2 != null && allFragment2.handler != null) {
                        Message pauseMessage = Message.obtain(allFragment2.handler, 1916);
                        pauseMessage.sendToTarget();
                    }
                }
                break;
            // Content tap: obj 0 collapses the header and play bar, any other value expands them
            // if the header is hidden. The toggle applies only outside check-in mode, but the 300
            // ms lock is taken in both modes.
            case 561011:
                int type = (int) msg.obj;
                if (clickLocked == 0) {
                    if (index == 0) {
                        if (type == 0) {
                            setBottomPanelVisible(false);
                        } else {
                            if (rlHeadDetail.getVisibility() != View.VISIBLE) {
                                setBottomPanelVisible(true);
                            }
                        }
                    }
                    clickLocked = 1;
                    handler.sendEmptyMessageDelayed(561102, 300);
                }
                break;
            // Releases the tap lock set by the 561011 case.
            case 561102:
                clickLocked = 0;
                break;
        }
    }

    /**
     * Single click entry for all the listed views. Several branches refuse to act while a fragment
     * is recording or playing a recording, so sentence changes cannot cut into it.
     */
    @OnClick({R.id.iv_finish_card, R.id.rl_play_mode, R.id.iv_head_collect, R.id.iv_head_message, R.id.iv_head_more, R.id.iv_head_translate, R.id.iv_left, R.id.rl_last_index, R.id.rl_section_play, R.id.rl_next_index, R.id.tv_area_all, R.id.tv_area_single, R.id.rl_change_gendu, R.id.tv_cut_speed, R.id.tv_add_speed, R.id.tv_blank_0, R.id.tv_blank_2, R.id.tv_blank_5, R.id.tv_mode_all, R.id.tv_mode_gendu})
    public void onViewClicked(View view) {
        // Nothing reacts until both fragments exist, which also protects the unconditional casts
        // below.
        if (pageFragments == null || pageFragments.size() <= 1) return;
        AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
        SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
        switch (view.getId()) {
            case R.id.iv_finish_card:
                // The second listener submits the sentence positions recorded by the whole-text
                // fragment and then closes the popup; the first listener only closes it.
                popupWindow = ShowPopWinowUtil.showChooseDialog1(this, ivNext, "你确定提交本次打卡记录吗？", "提交", "取消", "#0080ff", "#333333", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitClockFinish(allFragment.getRecordedPositions());
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.iv_head_collect:
                toggleCollect();
                break;
            case R.id.iv_left:
                // Leaving is blocked while recording activity runs. In check-in mode the user must
                // confirm first; otherwise both fragments get 121427 at once. This branch does not
                // call finish itself.
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    if (index != 0) {
                        ShowPopWinowUtil.showAlrtPopup(this, ivLeft, "是否中途退出打卡", "取消", "确定", confirmed -> {
                            stopFragmentPlayback(allFragment, singleFragment, confirmed);
                        });
                    } else {
                        if (allFragment != null && allFragment.handler != null) {
                            Message message = Message.obtain(allFragment.handler, 121427);
                            message.sendToTarget();
                        }
                        if (singleFragment != null && singleFragment.handler != null) {
                            Message message = Message.obtain(singleFragment.handler, 121427);
                            message.sendToTarget();
                        }
                    }
                }
                break;
            case R.id.iv_head_message:
                if (allFragment != null && allFragment.handler != null && singleFragment != null && singleFragment.handler != null) {
                    // ready is the inherited original-text toggle. When it is true, 1752 was the
                    // last message sent and the on icon is shown; each click sends the opposite
                    // message to both fragments and flips it.
                    if (ready == true) {
                        MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "false");
                        Message message = Message.obtain(allFragment.handler, 1751);
                        Message message1 = Message.obtain(singleFragment.handler, 1751);
                        message.sendToTarget();
                        message1.sendToTarget();
                        ivHeadMessage.setImageResource(R.drawable.text_ff_190430);
                        ready = false;
                    } else {
                        MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "true");
                        Message message = Message.obtain(allFragment.handler, 1752);
                        Message message1 = Message.obtain(singleFragment.handler, 1752);
                        message.sendToTarget();
                        message1.sendToTarget();
                        ivHeadMessage.setImageResource(R.drawable.text_on_190430);
                        ready = true;
                    }
                }
                break;
            case R.id.iv_head_more:
                showMoreMenu();
                break;
            case R.id.iv_head_translate:
                // Looks up the same single-sentence fragment again; the translation toggle below
                // mirrors the original-text toggle, using 1749 and 1750.
                SingleListenFragment singleFragment1 = (SingleListenFragment) pageFragments.get(1);
                if (allFragment != null && allFragment.handler != null && singleFragment1 != null && singleFragment1.handler != null) {
                    if (translationShown == true) {
                        MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "false");
                        Message translateMessage = Message.obtain(allFragment.handler, 1750);
                        Message translateMessage1 = Message.obtain(singleFragment1.handler, 1750);
                        translateMessage.sendToTarget();
                        translateMessage1.sendToTarget();
                        ivHeadTranslate.setImageResource(R.drawable.trans_off_190430);
                        translationShown = false;
                    } else {
                        MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "true");
                        Message translateMessage = Message.obtain(allFragment.handler, 1749);
                        Message translateMessage1 = Message.obtain(singleFragment1.handler, 1749);
                        translateMessage.sendToTarget();
                        translateMessage1.sendToTarget();
                        ivHeadTranslate.setImageResource(R.drawable.trans_on_190430);
                        translationShown = true;
                    }
                }
                break;
            case R.id.rl_change_gendu:
                // The menu opens whenever it is hidden, whichever page is showing, and closes
                // otherwise.
                if (rlBottomMenu.getVisibility() == View.VISIBLE) {
                    rlBottomMenu.setVisibility(View.GONE);
                } else {
                    if (playBottom.getVisibility() == View.VISIBLE) {
                        rlBottomMenu.setVisibility(View.VISIBLE);
                    } else {
                        rlBottomMenu.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_area_all:
                // The segmented control is restyled and the pager moved only when page 0 is not
                // already current. The menu and thin bar close either way, and onPageSelected
                // restores the play bar.
                if (detailListenVp.getCurrentItem() != 0) {
                    tvAreaAll.setTextColor(Color.parseColor("#ffffff"));
                    tvAreaAll.setBackgroundResource(R.drawable.bg_area_left);
                    tvAreaSingle.setTextColor(Color.parseColor("#333333"));
                    tvAreaSingle.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                    detailListenVp.setCurrentItem(0);
                }
                rlBottomMenu.setVisibility(View.GONE);
                sbProgress1.setVisibility(View.GONE);
                break;
            case R.id.tv_area_single:
                // Showing page 1 always expands the header, shows the thin bar and hides the main
                // play bar, even if page 1 was already current.
                if (detailListenVp.getCurrentItem() != 1) {
                    tvAreaAll.setTextColor(Color.parseColor("#333333"));
                    tvAreaAll.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                    tvAreaSingle.setTextColor(Color.parseColor("#ffffff"));
                    tvAreaSingle.setBackgroundResource(R.drawable.bg_area_right);
                    detailListenVp.setCurrentItem(1);
                }
                rlBottomMenu.setVisibility(View.GONE);
                rlHeadDetail.setVisibility(View.VISIBLE);
                sbProgress1.setVisibility(View.VISIBLE);
                playBottom.setVisibility(View.GONE);
                break;
            case R.id.rl_last_index:
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    moveToSentence(2);
                }
                break;
            case R.id.rl_section_play:
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    // The player is null before loading completes; returning here also skips the
                    // fragment notifications.
                    if (mediaPlayer == null) {
                        return;
                    }
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        sectionPlay.setImageResource(R.drawable.play_20190116);
                    } else {
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        // A chosen sentence restarts from its beginning through playRange, while
                        // sequential mode resumes from the current position. With no sentence
                        // chosen, the audio continues where it stopped.
                        if (currentIndex != -1) {
                            long timeBeg3 = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeBeg();
                            long timeEnd3 = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeEnd();
                            //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
                            switch (playMode) {
                                case 0:
                                    mediaPlayer.start();
                                    handler.sendEmptyMessage(1539);
                                    break;
                                case 1:
                                    playRange(timeBeg3, timeEnd3, 1);
                                    break;
                                case 2:
                                    playRange(timeBeg3, timeEnd3, 2);
                                    break;
                                case 3:
                                    playRange(timeBeg3, timeEnd3, 5);
                                    break;
                                case 4:
                                    playRange(timeBeg3, timeEnd3, Integer.MAX_VALUE);
                                    break;
                            }
                        } else {
                            mediaPlayer.start();
                            handler.sendEmptyMessage(1539);
                        }
                    }
                    // The single-sentence fragment always gets 1916; the whole-text fragment gets
                    // it only while allPlayEnabled is true.
                    SingleListenFragment fragment = (SingleListenFragment) pageFragments.get(1);
                    if (fragment != null && fragment.handler != null) {
                        Message pauseMessage = Message.obtain(fragment.handler, 1916);
                        pauseMessage.sendToTarget();
                    }
                    if (allPlayEnabled) {
                        AllMessageListenFragment fragment1 = (AllMessageListenFragment) pageFragments.get(0);
                        if (fragment1 != null && fragment1.handler != null) {
                            Message pauseMessage = Message.obtain(fragment1.handler, 1916);
                            pauseMessage.sendToTarget();
                        }
                    }
                }
                break;
            case R.id.rl_next_index:
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    moveToSentence(1);
                }
                break;
            case R.id.rl_play_mode:
                // The dialog returns a choice from 1 to 3, which setPlayModeIcon maps onto
                // changePlayMode.
                ShowFlowDialogUtils.showDetailListenModeDialog(getActivity(), chooseType -> setPlayModeIcon(chooseType));
                break;
            case R.id.tv_cut_speed:
                // Steps run 0.5, 0.75, 1.0, 1.25, 1.5. From "1.0" a decrease stores "0.75" and
                // shows "0.8". At "0.5" only a toast appears and speedText stays as it is.
                switch (speedText) {
                    case "1.0":
                        tvSpeedNum.setText("0.8");
                        speedText = "0.75";
                        break;
                    case "1.25":
                        tvSpeedNum.setText("1.0");
                        speedText = "1.0";
                        break;
                    case "1.5":
                        tvSpeedNum.setText("1.2");
                        speedText = "1.25";
                        break;
                    case "0.75":
                        tvSpeedNum.setText("0.5");
                        speedText = "0.5";
                        break;
                    case "0.5":
                        showToast("已经是最慢速度了");
                        break;
                }
                // Applied on every click, so at a limit the unchanged speed is simply reapplied.
                setPlaybackSpeed(Float.parseFloat(speedText));
                break;
            case R.id.tv_add_speed:
                // Mirror of the decrease table. At "1.5" only a toast appears.
                switch (speedText) {
                    case "1.0":
                        tvSpeedNum.setText("1.2");
                        speedText = "1.25";
                        break;
                    case "1.25":
                        tvSpeedNum.setText("1.5");
                        speedText = "1.5";
                        break;
                    case "1.5":
                        showToast("已经是最快速度了");
                        break;
                    case "0.75":
                        tvSpeedNum.setText("1.0");
                        speedText = "1.0";
                        break;
                    case "0.5":
                        tvSpeedNum.setText("0.8");
                        speedText = "0.75";
                        break;
                }
                setPlaybackSpeed(Float.parseFloat(speedText));
                break;
            case R.id.tv_blank_0:
                // Gap buttons work only in loop mode. Each one unhighlights the previously
                // selected gap, highlights itself and stores its millisecond value. Tapping the
                // gap that is already selected changes nothing.
                if (playMode == 4) {
                    if (pauseInterval != 0) {
                        // 取消之前选中的间隔
                        switch (pauseInterval) {
                            case 0:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                                tvBlank0.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 2000:
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                                tvBlank2.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 5000:
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                                tvBlank5.setTextColor(Color.parseColor("#333333"));
                                break;
                        }
                        tvBlank0.setBackgroundResource(R.drawable.bg_area_left);
                        tvBlank0.setTextColor(Color.parseColor("#ffffff"));
                        pauseInterval = 0;
                    }
                } else {
                    showToast("请切换至单句循环模式");
                }
                break;
            case R.id.tv_blank_2:
                if (playMode == 4) {
                    if (pauseInterval != 2000) {
                        // 取消之前选中的间隔
                        switch (pauseInterval) {
                            case 0:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                                tvBlank0.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 2000:
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                                tvBlank2.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 5000:
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                                tvBlank5.setTextColor(Color.parseColor("#333333"));
                                break;
                        }
                        tvBlank2.setBackgroundResource(R.drawable.bg_area_center);
                        tvBlank2.setTextColor(Color.parseColor("#ffffff"));
                        pauseInterval = 2000;
                    }
                } else {
                    showToast("请切换至单句循环模式");
                }
                break;
            case R.id.tv_blank_5:
                if (playMode == 4) {
                    if (pauseInterval != 5000) {
                        // 取消之前选中的间隔
                        switch (pauseInterval) {
                            case 0:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                                tvBlank0.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 2000:
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                                tvBlank2.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 5000:
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                                tvBlank5.setTextColor(Color.parseColor("#333333"));
                                break;
                        }
                        tvBlank5.setBackgroundResource(R.drawable.bg_area_right);
                        tvBlank5.setTextColor(Color.parseColor("#ffffff"));
                        pauseInterval = 5000;
                    }
                } else {
                    showToast("请切换至单句循环模式");
                }
                break;
            case R.id.tv_mode_all:
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    // Range and gap messages are cleared before the mode is reapplied; the
                    // progress tick is left running.
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    tvModeAll.setTextColor(Color.parseColor("#006aff"));
                    tvModeGendu.setTextColor(Color.parseColor("#333333"));
                    tvChangeGendu.setText("精听");
                    ivChangeGendu.setImageResource(R.drawable.icic_jingting_1201);
                    rlBottomMenu.setVisibility(View.GONE);
                    // Each branch gives changePlayMode the type that maps back to the current
                    // mode: 0 to type 4 to 0, 1 to type 0 to 1, and 4 to type 3 to 4. Only the
                    // whole-text flag changes, here to false, and the current sentence replays.
                    // Modes 2 and 3 get no call, so their flag stays as it was.
                    switch (playMode) {
                        case 0:
                            changePlayMode(4, false);
                            break;
                        case 1:
                            changePlayMode(0, false);
                            break;
                        case 4:
                            changePlayMode(3, false);
                            break;
                    }
                }
                break;
            case R.id.tv_mode_gendu:
                if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                    showToast("请先停止录音或者播放录音");
                } else {
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    tvModeGendu.setTextColor(Color.parseColor("#006aff"));
                    tvModeAll.setTextColor(Color.parseColor("#333333"));
                    tvChangeGendu.setText("跟读");
                    showToast("请切换至单句播放");
                    ivChangeGendu.setImageResource(R.drawable.icic_gendu_1201);
                    rlBottomMenu.setVisibility(View.GONE);
                    // Same remapping as the other mode button, but the whole-text flag is set to
                    // true.
                    switch (playMode) {
                        case 0:
                            changePlayMode(4, true);
                            break;
                        case 1:
                            changePlayMode(0, true);
                            break;
                        case 4:
                            changePlayMode(3, true);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Used by the exit confirmation: both fragments get 121427 only when the user confirmed.
     */
    private static void stopFragmentPlayback(AllMessageListenFragment allFragment, SingleListenFragment singleFragment, boolean flag) {
        if (flag != false) {
            if (allFragment != null && allFragment.handler != null) {
                Message message = Message.obtain(allFragment.handler, 121427);
                message.sendToTarget();
            }
            if (singleFragment != null && singleFragment.handler != null) {
                Message message = Message.obtain(singleFragment.handler, 121427);
                message.sendToTarget();
            }
        }
    }

    /**
     * Maps the mode dialog's choice onto changePlayMode types while keeping the current whole-text
     * flag: 1 gives playMode 1, 2 gives loop (4) and 3 gives sequential (0). The icon is set after
     * the call. Other values are ignored.
     */
    private void setPlayModeIcon(int playMode1) {
        switch (playMode1) {
            case 1:
                changePlayMode(0, allPlayEnabled);
                ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                break;
            case 2:
                changePlayMode(3, allPlayEnabled);
                ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                break;
            case 3:
                changePlayMode(4, allPlayEnabled);
                ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                break;
        }
    }

    /**
     * Reuses or creates the inherited player; stop and reset return it to the idle state so a new
     * source can be set. An empty URL leaves it reset and shows a toast. Preparation is
     * asynchronous: onPrepared picks the first sentence and only then sets both bar maxima. An
     * IOException from setDataSource is printed, and the listeners are attached anyway.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPlayer(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (url == null || TextUtils.isEmpty(url)) {
            showToast("音频丢失");
            return;
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // When a start sentence was matched during loading, type 3 keeps currentIndex and
                // scrolls the whole-text view to it. Otherwise type 1 from -1 selects sentence 0.
                if (startSentId != -1 && currentIndex != -1) {
                    moveToSentence(3);
                } else {
                    moveToSentence(1);
                }
                sbProgress.setMax(mediaPlayer.getDuration());
                sbProgress1.setMax(mediaPlayer.getDuration());
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the audio, the play icon, both bars and the time label reset, and
                // the whole-text fragment gets 957 with index -1. currentIndex keeps its value.
                sectionPlay.setImageResource(R.drawable.play_20190116);
                sbProgress.setProgress(0);
                sbProgress1.setProgress(0);
                sectionStart.setText(formatTime(0));
                AllMessageListenFragment allFragment3 = (AllMessageListenFragment) pageFragments.get(0);
                if (allFragment3 == null || allFragment3.handler == null) {
                } else {
                    Message.obtain(allFragment3.handler, 957, -1, 0).sendToTarget();
                }
            }
        });
        sectionStart.setText(formatTime(0));
        // The label follows the thumb during drags and also on the tick's programmatic updates.
        // Only this bar is seekable.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sectionStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, every chain message is cancelled, the sentence containing the new
                // position becomes current and is highlighted through 2023, and it then plays
                // according to the mode.
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                int currentPosition = seekBar.getProgress();
                int startTime = 0;
                int endTime = 0;
                for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                    ArtcleData.OriginalListBean.ListenListBean originalListBean = sectionData.getData().getOriginalList().get(i);
                    if (currentPosition >= originalListBean.getLongTimeBeg() && currentPosition < originalListBean.getLongTimeEnd()) {
                        startTime = (int) originalListBean.getLongTimeBeg();
                        endTime = (int) originalListBean.getLongTimeEnd();
                        currentIndex = i;
                        Message message = Message.obtain(handler, 2023, i, 0, "");
                        handler.sendMessage(message);
                        break;
                    }
                }
                // startTime doubles as the found flag, so a sentence starting at 0 ms is treated
                // like a gap and plays from the raw position. A release at 3500 with ranges
                // [0,3000) and [3000,7000) gives startTime 3000, so playback restarts at 3000
                // rather than 3500.
                if (startTime != 0) {
                    //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
                    switch (playMode) {
                        case 0:
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.seekTo(startTime);
                            } else {
                                mediaPlayer.seekTo(startTime);
                                mediaPlayer.start();
                            }
                            sectionPlay.setImageResource(R.drawable.stop_20190116);
                            handler.sendEmptyMessage(1539);
                            break;
                        case 1:
                            playRange(startTime, endTime, 1);
                            break;
                        case 2:
                            playRange(startTime, endTime, 2);
                            break;
                        case 3:
                            playRange(startTime, endTime, 5);
                            break;
                        case 4:
                            playRange(startTime, endTime, Integer.MAX_VALUE);
                            break;
                    }
                    sectionStart.setText(formatTime(startTime));
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(currentPosition);
                    } else {
                        mediaPlayer.seekTo(currentPosition);
                        mediaPlayer.start();
                    }
                    sectionPlay.setImageResource(R.drawable.stop_20190116);
                    handler.sendEmptyMessage(1539);
                }
                // The label finally shows the released position as elapsed time, replacing the
                // sentence start written above.
                if (mediaPlayer != null && mediaPlayer.getDuration() != 0) {
                    sectionStart.setText(formatTime(currentPosition));
                }
            }
        });
    }

    /**
     * Starts one pass of [startTime, endTime] and arms the end poll. playRange(1000, 4000, 2)
     * seeks to 1000 and sends 1715 with "1000|4000|1"; at the end, 1560 replays with 1, which
     * sends "1000|4000|0" and stops after that pass, giving two passes. Nothing happens without a
     * player, when the start is not before the duration, or when the count is 0 or less.
     */
    private void playRange(long startTime, long endTime, int repeatCount) {
        if (mediaPlayer == null) {
            return;
        }
        // Any earlier poll is removed so that only one range is watched at a time.
        handler.removeMessages(1715);
        if ((int) startTime < mediaPlayer.getDuration()) {
            if (repeatCount > 0) {
                int progress = (int) startTime;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                } else {
                    mediaPlayer.seekTo(progress);
                    mediaPlayer.start();
                }
                sectionPlay.setImageResource(R.drawable.stop_20190116);
                handler.sendEmptyMessage(1539);
                // Pre-decrement: the string holds the passes left after this one.
                String message = startTime + "|" + endTime + "|" + --repeatCount;
                //开始时间 结束时间 播放次数
                Message message2 = Message.obtain(handler, 1715, (int) startTime, (int) endTime, message);
                handler.sendMessage(message2);
                // Only the single-sentence fragment gets 1916 here.
                SingleListenFragment fragment = (SingleListenFragment) pageFragments.get(1);
                if (fragment != null && fragment.handler != null) {
                    Message pauseMessage = Message.obtain(fragment.handler, 1916);
                    pauseMessage.sendToTarget();
                }
            }
        }
    }

    /**
     * Converts a time string to milliseconds. Strings containing '-', and strings that are empty,
     * "null" (bare or quoted) or unparsable, return 1,200,000, the same value calcRangeTime writes
     * as 20 * 60 * 1000. Strings containing ':' are read with the pattern "HH:mm:ss.SSS" plus a
     * fixed offset. Plain digits such as "4500" return 4500. The '-' test comes first, so "-5"
     * also gives the fallback.
     */
    public long parseDuration(String duration) {
        if (!TextUtils.isEmpty(duration)) {
            if (duration.indexOf("-") != -1) {
                return 1200000;
            } else if (duration.indexOf(":") != -1) {
                return 28800000L + TimeUtil.parseTime(duration, "HH:mm:ss.SSS");
            } else {
                if ("null".equals(duration) || "\"null\"".equals(duration)) {
                    return 1200000;
                }
                try {
                    return Long.parseLong(duration);
                } catch (NumberFormatException e) {
                    return 1200000;
                }
            }

        }
        return 1200000;
    }

    /**
     * Formats milliseconds as "mm:ss", with the minutes taken modulo 60 so that hours drop out.
     * 125,400 gives 125 s and "02:05", and 3,725,000 (62 min 5 s) also gives "02:05".
     */
    @Override
    public String formatTime(int time) {
        //毫秒
        int milliSeconds = time;
        //秒
        int seconds = milliSeconds / 1000;
        //分钟
        int minutes = seconds / 60;
        //小时
        int hour = minutes / 60;
        seconds = seconds % 60;
        String timeText = String.format("%02d:%02d", minutes % 60, seconds);
        return timeText;
    }

    /**
     * Speed changes need PlaybackParams, available from API 23; on older versions this call
     * changes nothing. Errors from setPlaybackParams are caught and printed.
     */
    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports false while no player exists, so callers need no null check.
     */
    @Override
    public boolean isMediaPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Shows the loader and requests the sentence list for sectionId. Check-in mode adds
     * isExercise=1 in debug builds, or clockId=index otherwise. A usable response builds the two
     * fragments, attaches the pager, derives the ranges and the start sentence, sets the collect
     * icon and prepares the audio. An empty or unparsable body only hides the loader, while the
     * sign popup appears after any successful response.
     */
    private void loadSectionData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpParams params = new HttpParams();
        params.put("id", sectionId);
        if (index != 0) {
            if (AppContext.isDebug) {
                params.put("isExercise", 1);
            } else {
                params.put("clockId", index);
            }
        }
        // The request is tagged with the inherited uuid so it can be cancelled by that tag.
        GetRequest request = (GetRequest) OkGo.get(HttpUrl.listenGetListenListUrl)
                .tag(uuid)
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Response<String> response) {
                sectionData = GsonUtil.fromJson(response.body(), SectionQuestionDataNew.class);
                if (sectionData == null || sectionData.getData() == null || sectionData.getData().getOriginalList() == null || sectionData.getData().getOriginalList().size() <= 0) {
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    // Titles are added together with the fragments so that the adapter's two lists
                    // line up.
                    pageTitles.add("");
                    pageTitles.add("");
                    pageFragments.add(AllMessageListenFragment.newInstance(1, 1, sectionData));
                    pageFragments.add(SingleListenFragment.newInstance(1, 1, sectionData));
                    detailListenVp.setAdapter(pagerAdapter);
                    themeId = sectionData.getData().getId();
                    // One pass picks the sentence whose id equals startSentId, with the last match
                    // winning if ids repeat, and fills each range. calcRangeTime reads the
                    // neighbours' raw strings, not their computed values, so the filling order
                    // does not matter.
                    for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                        if (startSentId == sectionData.getData().getOriginalList().get(i).getId()) {
                            currentIndex = i;
                        }
                        sectionData.getData().getOriginalList().get(i).setLongTimeBeg(calcRangeTime(sectionData.getData().getOriginalList().get(i).getTimeBeg(), true, i));
                        sectionData.getData().getOriginalList().get(i).setLongTimeEnd(calcRangeTime(sectionData.getData().getOriginalList().get(i).getTimeEnd(), false, i));
                    }
                    if (sectionData != null && sectionData.getData() != null) {
                        if (sectionData.getData().getPostCollection() == 1) {
                            ivHeadCollect.setImageResource(R.drawable.collect_on_190430);
                        } else {
                            ivHeadCollect.setImageResource(R.drawable.collect_off_190430);
                        }
                    }
                    // The audio is prepared only after the ranges exist, because onPrepared
                    // immediately plays a sentence range.
                    initPlayer(sectionData.getData().getListenAudio());
                    tvSectionSentnum.setText("第" + (currentIndex + 1) + "句");
                }
                ShowPopWinowUtil.showDetailListenSign(NewDetailListenConetentActivity.this, ivLeft);

            }
        });
    }

    /**
     * Requests the collection toggle for this section, with type 2 and the section's genre. If the
     * body contains "success", the local postCollection flips and message 1005 updates the icon;
     * any other outcome changes nothing.
     */
    private void toggleCollect() {
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.experienceCollectionUrl)
                .tag(uuid))
                .params("eid", sectionId))
                .params("type", 2))
                .params("genre", sectionData.getData().getGenre());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body().contains("success")) {
                    if (sectionData.getData().getPostCollection() == 1) {
                        sectionData.getData().setPostCollection(0);
                    } else {
                        sectionData.getData().setPostCollection(1);
                    }
                    handler.sendEmptyMessage(1005);
                }
            }
        });
    }

    /**
     * Sends 1044 (true) or 1045 (false) to both fragments only when the value changes. If either
     * fragment has no handler yet, nothing is sent and allPlayEnabled keeps its old value, so a
     * later call tries again.
     */
    private void setPlayAllEnabled(boolean flag) {
        AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
        SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
        if (allFragment == null || allFragment.handler == null || singleFragment == null || singleFragment.handler == null) {
        } else {
            if (flag == true) {
                if (allPlayEnabled != true) {
                    Message message = Message.obtain(allFragment.handler, 1044);
                    Message message1 = Message.obtain(singleFragment.handler, 1044);
                    message.sendToTarget();
                    message1.sendToTarget();
                    allPlayEnabled = true;
                }
            } else {
                if (allPlayEnabled == true) {
                    Message message = Message.obtain(allFragment.handler, 1045);
                    Message message1 = Message.obtain(singleFragment.handler, 1045);
                    message.sendToTarget();
                    message1.sendToTarget();
                    allPlayEnabled = false;
                }
            }
        }
    }

    /**
     * Sets playMode from type (0 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to 0, 5 to 1), updates the mode
     * icons and text, and passes flag to setPlayAllEnabled. With a chosen sentence it also starts
     * playback: a range with 1, 2, 5 or Integer.MAX_VALUE passes, or for type 4 a resume with the
     * tick. Without a chosen sentence it only stores the state.
     */
    private void changePlayMode(int type, boolean flag) {
        // This is evaluated before playMode is reassigned, so the label and divider lines follow
        // the mode in force when the call began. For example, switching from loop (4) to single
        // once shows them.
        if (playMode != 0 && playMode != 1) {
            sectionTime.setVisibility(View.VISIBLE);
            line11.setVisibility(View.VISIBLE);
            line22.setVisibility(View.VISIBLE);
        } else {
            sectionTime.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            line22.setVisibility(View.GONE);
        }
        if (currentIndex != -1 && currentSubIndex != -1) {
            long timeBeg = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeBeg();
            long timeEnd = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeEnd();
            switch (type) {
                case 0:
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    tvPlayMode.setText("单句播放");
                    setPlayAllEnabled(flag);
                    playMode = 1;
                    playRange(timeBeg, timeEnd, 1);
                    break;
                case 1:
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setPlayAllEnabled(flag);
                    playMode = 2;
                    playRange(timeBeg, timeEnd, 2);
                    break;
                case 2:
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setPlayAllEnabled(flag);
                    playMode = 3;
                    playRange(timeBeg, timeEnd, 5);
                    break;
                case 3:
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText("单句循环");
                    setPlayAllEnabled(flag);
                    playMode = 4;
                    playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                    break;
                case 4:
                    if (handler == null) return;
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText("顺序播放");
                    setPlayAllEnabled(flag);
                    playMode = 0;
                    // Sequential mode resumes rather than seeking, so playback continues from the
                    // current playhead position.
                    mediaPlayer.start();
                    handler.sendEmptyMessage(1539);
                    break;
                case 5:
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setPlayAllEnabled(flag);
                    playMode = 1;
                    playRange(timeBeg, timeEnd, 1);
                    break;
            }

        } else {
            switch (type) {
                case 0:
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    // Same mode as type 0 in the branch above, but with a different label text.
                    tvPlayMode.setText("单句1遍");
                    setPlayAllEnabled(flag);
                    playMode = 1;
                    break;
                case 1:
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setPlayAllEnabled(flag);
                    playMode = 2;
                    break;
                case 2:
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setPlayAllEnabled(flag);
                    playMode = 3;
                    break;
                case 3:
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText("单句循环");
                    setPlayAllEnabled(flag);
                    playMode = 4;

                    break;
                case 4:
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText("顺序播放");
                    setPlayAllEnabled(flag);
                    playMode = 0;

                    break;
                case 5:
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setPlayAllEnabled(flag);
                    playMode = 1;
                    break;
            }
        }
    }


    /**
     * Type 1 steps forward, type 2 steps back, and any other type keeps currentIndex and sends
     * 201520 with it to the whole-text fragment. From -1, both directions land on sentence 0. At
     * either end a toast appears and nothing else changes. For example, with 10 sentences at index
     * 4, type 1 moves to 5; at index 9 it stops with a toast. Afterwards both fragments are
     * updated and the sentence plays according to the mode.
     */
    private void moveToSentence(int type) {
        // Range and gap messages are cleared so the old sentence's passes stop; the progress tick
        // keeps running.
        handler.removeMessages(1560);
        handler.removeMessages(1715);
        handler.removeMessages(1928);
        AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
        SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
        //type=1,后一句，type=2前一句
        if (type == 1) {
            if (currentIndex != -1) {
                if (currentIndex >= sectionData.getData().getOriginalList().size() - 1) {
                    showToast("已经是最后一句了");
                    return;
                }
                currentIndex++;
            } else {
                currentIndex = 0;
                currentSubIndex = 0;
            }
        } else if (type == 2) {
            if (currentIndex != -1) {
                if (currentIndex == 0) {
                    showToast("已经是第一句了");
                    return;
                }
                currentIndex -= 1;
            } else {
                currentIndex = 0;
                currentSubIndex = 0;
            }
        } else {
            if (allFragment == null || allFragment.handler == null) {
            } else {
                Message.obtain(allFragment.handler, 201520, currentIndex).sendToTarget();
            }
        }
        tvSectionSentnum.setText("第" + (currentIndex + 1) + "句");
        long timeBeg = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeBeg();
        long timeEnd = sectionData.getData().getOriginalList().get(currentIndex).getLongTimeEnd();
        String sb = sectionData.getData().getOriginalList().get(currentIndex).getOriginal() + "|" + sectionData.getData().getOriginalList().get(currentIndex).getTranslation();
        if (allFragment == null || allFragment.handler == null || singleFragment == null || singleFragment.handler == null) {
        } else {
            // With whole-text play enabled, that fragment gets 111702; otherwise it gets the
            // highlight-only 957. Both messages carry the index and sub-index.
            if (allPlayEnabled) {
                Message.obtain(allFragment.handler, 111702, currentIndex, currentSubIndex).sendToTarget();
            } else {
                Message.obtain(allFragment.handler, 957, currentIndex, currentSubIndex).sendToTarget();
            }
            Message.obtain(singleFragment.handler, 1726, sectionData.getData().getOriginalList().get(currentIndex).getIsCollection(), currentIndex, sb).sendToTarget();
        }
        //播放模式：0=顺序播放，1=单句1遍，2=单句2遍，3=单句5遍，4=单句循环；
        switch (playMode) {
            case 0:
                int progress = (int) timeBeg;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                } else {
                    mediaPlayer.seekTo(progress);
                    mediaPlayer.start();
                }
                sectionPlay.setImageResource(R.drawable.stop_20190116);
                handler.sendEmptyMessage(1539);
                break;
            case 1:
                playRange(timeBeg, timeEnd, 1);
                break;
            case 2:
                playRange(timeBeg, timeEnd, 2);
                break;
            case 3:
                playRange(timeBeg, timeEnd, 5);
                break;
            case 4:
                playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                break;
        }
    }

    /**
     * The first back press is consumed. Once loaded, it is refused while recording activity runs;
     * otherwise both fragments get 121427. Before loading, it goes to super. Back key-up events
     * fall through to the switch and reach super. Volume keys change the music stream, showing the
     * system UI, on key down, and are consumed on both down and up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pageFragments == null || pageFragments.size() <= 0) return super.dispatchKeyEvent(event);
            AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
            SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
            if (allFragment.isRecording() || allFragment.isPlaying() || singleFragment.isRecordingActive() || singleFragment.isPlaybackActive()) {
                showToast("请先停止录音或者播放录音");
            } else {
                if (allFragment == null || allFragment.handler == null) {
                } else {
                    Message message = Message.obtain(allFragment.handler, 121427);
                    message.sendToTarget();
                }
                if (singleFragment == null || singleFragment.handler == null) {
                } else {
                    Message message = Message.obtain(singleFragment.handler, 121427);
                    message.sendToTarget();
                }
            }
            return true;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hiding slides the header away, fades out the play bar and shows the thin progress bar.
     * Showing reverses this, with the thin bar made INVISIBLE so its space stays reserved. The
     * mode menu closes in both cases.
     */
    private void setBottomPanelVisible(boolean visible) {
        if (!visible) {
            rlHeadDetail.setVisibility(View.GONE);
            rlHeadDetail.setAnimation(AnimationUtil.moveToViewBottom());
            playBottom.setVisibility(View.GONE);
            playBottom.setAnimation(AnimationUtil.alphaToViewHide());
            sbProgress1.setVisibility(View.VISIBLE);
        } else {
            rlHeadDetail.setAnimation(AnimationUtil.moveToViewLocation());
            rlHeadDetail.setVisibility(View.VISIBLE);
            playBottom.setVisibility(View.VISIBLE);
            playBottom.setAnimation(AnimationUtil.alphaToViewShow());
            sbProgress1.setVisibility(View.INVISIBLE);
        }
        rlBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Builds a full-screen sheet above the navigation bar with practice, feedback and share
     * entries and four font sizes. The practice entry appears only when getIeltsCategoryId() is
     * nonzero, and opens SectionActivity with that id. Font taps grey out the old choice,
     * highlight the new one and send 561527 with the size to both fragments, and the sheet stays
     * open.
     */
    private void showMoreMenu() {
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style28, null);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The freshly inflated layout only serves as the anchor for showAtLocation. The bottom
        // offset equals the navigation bar height.
        @SuppressLint("InflateParams") View activity = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(activity, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
        LinearLayout gopracticeLayout = inflate.findViewById(R.id.rl_more_gopractice);
        LinearLayout fadebackLayout = inflate.findViewById(R.id.rl_fadeback);
        LinearLayout shareLayout = inflate.findViewById(R.id.rl_share);
        final TextView tvSmall = inflate.findViewById(R.id.tv_font_small);
        final TextView tvMid = inflate.findViewById(R.id.tv_font_mid);
        final TextView tvLarge = inflate.findViewById(R.id.tv_font_large);
        final TextView tvMax = inflate.findViewById(R.id.tv_font_max);
        TextView tvBack = inflate.findViewById(R.id.tv_back);
        if (sectionData.getData().getIeltsCategoryId() != 0) {
            gopracticeLayout.setVisibility(View.VISIBLE);
        } else {
            gopracticeLayout.setVisibility(View.GONE);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        switch (fontSizeMode) {
            case 14:
                tvSmall.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 15:
                tvMid.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 16:
                tvLarge.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 17:
                tvMax.setTextColor(Color.parseColor("#1966ff"));
                break;
        }
        View.OnClickListener listenTextFontSize = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllMessageListenFragment allFragment = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleFragment = (SingleListenFragment) pageFragments.get(1);
                switch (fontSizeMode) {
                    case 14:
                        tvSmall.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 15:
                        tvMid.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 16:
                        tvLarge.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 17:
                        tvMax.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                }
                switch (v.getId()) {
                    case R.id.tv_font_small:
                        fontSizeMode = 14;
                        tvSmall.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_mid:
                        fontSizeMode = 15;
                        tvMid.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_large:
                        fontSizeMode = 16;
                        tvLarge.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_max:
                        fontSizeMode = 17;
                        tvMax.setTextColor(Color.parseColor("#1966ff"));
                        break;
                }
                if (allFragment == null || allFragment.handler == null) {
                } else {
                    Message.obtain(allFragment.handler, 561527, fontSizeMode).sendToTarget();
                }
                if (singleFragment == null || singleFragment.handler == null) {
                } else {
                    Message.obtain(singleFragment.handler, 561527, fontSizeMode).sendToTarget();
                }
            }
        };
        tvSmall.setOnClickListener(listenTextFontSize);
        tvMid.setOnClickListener(listenTextFontSize);
        tvLarge.setOnClickListener(listenTextFontSize);
        tvMax.setOnClickListener(listenTextFontSize);
        gopracticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putInt("id", sectionData.getData().getIeltsCategoryId());
                extras.putInt("topicType", 1);
                navigateWithExtras(SectionActivity.class, extras);
                popupWindow.dismiss();
            }
        });
        fadebackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(Test2Activity.class);
                popupWindow.dismiss();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEssenceListen();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Asks the server for a share record for this section. When msg is "success", it opens the
     * share popup with a page link built from the returned id, choosing the host by the debug
     * flag. Any other response is ignored.
     */
    private void shareEssenceListen() {
        GetRequest request = (GetRequest) OkGo.get(HttpUrl.shareListenUrl)
                .tag(uuid)
                .params("themeId", sectionData.getData().getId());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ShareBackData data = GsonUtil.fromJson(response.body(), ShareBackData.class);
                if (data == null) return;
                if (!"success".equals(data.getMsg())) {
                } else {
                    if (AppContext.isDebug) {
                        ShowPopWinowUtil.showShareLink(NewDetailListenConetentActivity.this, "http://dev.share-portal.example/static/appPage/EssenceListensShare/EssenceListensShare.html?id=" + data.getData().getId(), "我正在挑战晨光英语精听跟读，一起来战吧！", "烤鸭们都在用的高效提分学习法，听力口语一箭双雕！", R.drawable.ic_launcher_share);
                    } else {
                        ShowPopWinowUtil.showShareLink(NewDetailListenConetentActivity.this, "http://share-portal.example/static/appPage/EssenceListensShare/EssenceListensShare.html?id=" + data.getData().getId(), "我正在挑战晨光英语精听跟读，一起来战吧！", "烤鸭们都在用的高效提分学习法，听力口语一箭双雕！", R.drawable.ic_launcher_share);
                    }

                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * EventBus callback delivered on the main thread. Only events whose type is "activity" update
     * the stored collection flag of the sentence at event.position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent event) {
        if ("activity".equals(event.type)) {
            sectionData.getData().getOriginalList().get(event.position).setIsCollection(event.collectState);
        }
    }

    /**
     * Serves pages and titles straight from the activity's lists, so both lists must already hold
     * their two entries when setAdapter is called.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }

    /**
     * Posts the check-in id and the recorded sentence positions as JSON. When msg is "success", it
     * logs an analytics event, then opens ClockFinishActivity with the returned id, type 1, clock
     * type 5 and the content, and finishes this screen. Any other msg is shown as a toast.
     */
    private void submitClockFinish(List<Integer> Ids) {
        PostRequest request = (PostRequest) OkGo.post(HttpUrl.addClockDynamicUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockFinishBodyNoContent(index, Ids)));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockFinishData data = GsonUtil.fromJson(response.body(), ClockFinishData.class);
                if (data == null) return;
                if (data.getMsg().equals("success")) {
                    MobclickAgent.onEvent(NewDetailListenConetentActivity.this, "Listen_to_the_completion_of_the_punch_button");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.getData().getId());
                    bundle.putInt("type", 1);
                    bundle.putInt("clockType", 5);
                    bundle.putString("content", data.getData().getContent());
                    navigateWithExtrasAndFinish(ClockFinishActivity.class, bundle);
                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }

    /**
     * Shown once: it runs only while the stored version is the default, and "1" is saved right
     * after the first show. Step 0 highlights the mode-switch button, the first tap moves to the
     * play-mode button with a second image, and the second tap closes the guide. Each image is
     * measured with UNSPECIFIED specs before layout, so its height plus 10 can set the vertical
     * offset.
     */
    public void showGuide() {
        if ("".equals(guideVersion)) {
            guideStep = 0;
            ImageView textGuideImage = new ImageView(this);
            textGuideImage.setImageResource(R.drawable.jtgd3);
            textGuideImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView extraImage = new ImageView(this);
            // 触发测量
            textGuideImage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 获取控件的高度
            int viewHeight = textGuideImage.getMeasuredHeight();
            guideView = GuideView.Builder
                    .newInstance(this)
                    .setTargetView(rlChangeGendu)
                    .setTextGuideView(textGuideImage)
                    .setExtraGuideView(extraImage)
                    .setOffset(0, viewHeight + 10)
                    .setPadding(0, 10, 0, 0)
                    .setDirection(GuideView.Direction.TOP)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setAutoDismiss(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            guideView.dismiss();
                            guideStep++;
                            switch (guideStep) {
                                case 1:
                                    guideView.setTargetView(rlPlayMode);
                                    textGuideImage.setImageResource(R.drawable.jtgd4);
                                    guideView.setTextGuideView(textGuideImage);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    // 触发测量
                                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED);
                                    textGuideImage.measure(widthSpec, heightSpec);
                                    // 获取控件的高度
                                    int viewHeight1 = textGuideImage.getMeasuredHeight();
                                    guideView.setOffsetY(viewHeight1 + 10);
                                    guideView.setDirection(GuideView.Direction.TOP);
                                    guideView.show();
                                    break;
                                case 2:
                                    guideView.dismiss();
                                    break;
                            }
                        }
                    }).build();
            guideView.show();
            SharedPreferenceUtil.putData("detail_listen_guide_version", "1");
        }
    }

    /**
     * Converts a sentence's begin or end string to milliseconds and clamps it against its
     * neighbours' raw strings, so that consecutive ranges do not overlap. Empty input gives 20 *
     * 60 * 1000, and strings containing ':' go through parseDuration first.
     */
    private long calcRangeTime(String time, boolean start, int index) {
        if (time == null || TextUtils.isEmpty(time)) {
            return 20 * 60 * 1000;
        }
        if (time.contains(":")) {
            time = parseDuration(time) + "";
        }
        // From index 2 onward, a begin is raised to the previous sentence's end: an own begin of
        // 8,000 with a previous end of 8,500 gives 8,500. If the previous end is null or "null",
        // the result is 20 * 60 * 1000. Indices 0 and 1 keep their own value.
        if (start) {
            if (index > 1) {
                if (sectionData.getData().getOriginalList().get(index - 1).getTimeEnd() == null || "null".equals(sectionData.getData().getOriginalList().get(index - 1).getTimeEnd())) {
                    return 20 * 60 * 1000;
                } else {
                    return Math.max(parseDuration(sectionData.getData().getOriginalList().get(index - 1).getTimeEnd()), Long.parseLong(time));
                }
            } else {
                return Long.parseLong(time);
            }
        } else {
            // End times are lowered to the next sentence's begin. For example, an own end of 9,000
            // and a next begin of 8,800 give 8,800. The last sentence keeps its own value.
            if (index < sectionData.getData().getOriginalList().size() - 1) {
                if (sectionData.getData().getOriginalList().get(index + 1).getTimeBeg() == null || "null".equals(sectionData.getData().getOriginalList().get(index + 1).getTimeBeg())) {
                    return Long.parseLong(time);
                } else {
                    return Math.min(parseDuration(sectionData.getData().getOriginalList().get(index + 1).getTimeBeg()), Long.parseLong(time));
                }
            } else {
                if (index == sectionData.getData().getOriginalList().size() - 1) {
                    return Long.parseLong(time);
                } else {
                    return 20 * 60 * 1000;
                }
            }
        }
    }
}
