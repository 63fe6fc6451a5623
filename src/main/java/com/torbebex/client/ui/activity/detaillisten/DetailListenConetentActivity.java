/*
 * Drives a sentence-by-sentence listening screen. It fetches a section's sentence list and audio
 * URL, builds two pages (a list fragment and a single-sentence fragment), and plays one shared
 * MediaPlayer by time ranges taken from each sentence's begin and end strings. Playback runs on
 * the inherited handler as a chain of messages: playRange seeks and starts, 1715 polls every 100
 * ms until the end position passes, 1560 decides whether to pause, replay at once or replay after
 * a 1928 delay, and 1539 refreshes the progress bars and, in sequential mode, tracks the sentence
 * under the playhead. Shared state is playMode, currentSentence, repeatDelay and syncAllFragments,
 * and the fragments learn of changes through messages posted to their own handlers. Collection,
 * sharing and clock-in submission are separate requests whose callbacks update header icons or
 * open another screen.
 */
package com.torbebex.client.ui.activity.detaillisten;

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
import android.view.WindowManager;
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

import com.android.tu.loadingdialog.LoadingDialog;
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
import com.torbebex.client.ui.me.Test2Activity;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.GuideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailListenConetentActivity extends BaseDetailListenActivity {

    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.tv_area_single)
    TextView tvAreaSingle;
    @BindView(R.id.iv_head_more)
    ImageView ivHeadMore;
    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_change_gendu)
    TextView tvChangeGendu;
    @BindView(R.id.iv_change_gendu)
    ImageView ivChangeGendu;
    @BindView(R.id.rl_change_gendu)
    LinearLayout rlChangeGendu;
    @BindView(R.id.tv_last_index)
    TextView tvLastIndex;
    @BindView(R.id.iv_last_index)
    ImageView ivLastIndex;
    @BindView(R.id.rl_last_index)
    LinearLayout rlLastIndex;
    @BindView(R.id.section_time)
    TextView sectionTime;
    @BindView(R.id.section_play)
    ImageView sectionPlay;
    @BindView(R.id.tv_section_play)
    TextView tvSectionPlay;
    @BindView(R.id.rl_section_play)
    LinearLayout rlSectionPlay;
    @BindView(R.id.tv_next_index)
    TextView tvNextIndex;
    @BindView(R.id.iv_next_index)
    ImageView ivNextIndex;
    @BindView(R.id.rl_next_index)
    LinearLayout rlNextIndex;
    @BindView(R.id.detail_listen_vp)
    CustomViewPager detailListenVp;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ic_last)
    ImageView ivLast;
    @BindView(R.id.ic_next)
    ImageView ivNext;
    @BindView(R.id.iv_once)
    ImageView ivOnce;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_once)
    TextView tvOnce;
    @BindView(R.id.tv_play_mode)
    TextView tvPlayMode;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.line2)
    TextView line11;
    @BindView(R.id.line3)
    TextView line22;
    @BindView(R.id.rl_play_mode)
    LinearLayout rlPlayMode;
    @BindView(R.id.tv_section_sentnum)
    TextView tvSectionSentnum;
    @BindView(R.id.iv_head_translate)
    ImageView ivHeadTranslate;
    @BindView(R.id.iv_head_message)
    ImageView ivHeadMessage;
    @BindView(R.id.iv_head_collect)
    ImageView ivHeadCollect;
    @BindView(R.id.tv_mode_all)
    TextView tvModeAll;
    @BindView(R.id.tv_mode_gendu)
    TextView tvModeGendu;
    @BindView(R.id.rl_ai_menu)
    LinearLayout rlAiMenu;
    @BindView(R.id.section_num)
    TextView sectionNum;
    @BindView(R.id.tv_cut_speed)
    TextView tvCutSpeed;
    @BindView(R.id.tv_add_speed)
    TextView tvAddSpeed;
    @BindView(R.id.section_reduce)
    TextView sectionReduce;
    @BindView(R.id.section_redo)
    TextView sectionRedo;
    @BindView(R.id.section_speed)
    TextView sectionSpeed;
    @BindView(R.id.section_translation)
    TextView sectionTranslation;
    @BindView(R.id.section_add)
    TextView sectionAdd;
    @BindView(R.id.section_start)
    TextView sectionStart;
    @BindView(R.id.rl_bottom_menu)
    LinearLayout rlBottomMenu;
    @BindView(R.id.rl_maxbottom)
    LinearLayout rlMaxbottom;
    @BindView(R.id.play_bottom)
    LinearLayout playBottom;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.sb_progress1)
    SeekBar sbProgress1;
    @BindView(R.id.rl_head_detail)
    LinearLayout rlHeadDetail;
    @BindView(R.id.tv_blank_5)
    TextView tvBlank5;
    @BindView(R.id.tv_blank_0)
    TextView tvBlank0;
    @BindView(R.id.tv_blank_2)
    TextView tvBlank2;
    @BindView(R.id.cl_blank)
    TextView tvClBlank;
    @BindView(R.id.iv_finish_card)
    ImageView ivFinishCard;
    @BindView(R.id.mode_all)
    TextView tvLineMode;
    @BindView(R.id.cl_mode)
    TextView tvClMode;
    @BindView(R.id.cl_speed)
    TextView tvClSpeed;
    @BindView(R.id.cl_area)
    TextView tvClArea;

    private MyPagerAdapter pagerAdapter;
    /**
     * Page titles and fragments are parallel lists that stay empty until loadSectionData succeeds,
     * then hold two entries each. Index 0 is cast to AllMessageListenFragment and index 1 to
     * SingleListenFragment throughout this class, so the insertion order in loadSectionData must
     * not change.
     */
    private List<String> pageTitles = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Parsed section response; its getOriginalList() is the sentence list that currentSentence,
     * msg.arg1 and the collection positions all index into. It is null until the load callback
     * runs.
     */
    private SectionQuestionDataNew sectionData;
    /**
     * Current speed as a switch key for the add and cut buttons, one of 0.5, 0.75, 1.0, 1.25 or
     * 1.5. The label beside it is rounded, so 0.75 is shown as 0.8 and 1.25 as 1.2.
     */
    private String speedText = "1.0";
    private String tag = "DetailListenConetentActivity";
    /**
     * Play mode read by every playback switch: 0 plays straight through, 1 plays the current
     * sentence once, 2 twice, 3 five times, and 4 repeats it with a count of Integer.MAX_VALUE.
     * switchPlayMode takes a different numbering and maps it onto these values.
     */
    private int playMode = 1;
    /**
     * Pause in milliseconds between repeats of a sentence. Message 1560 acts on 0, 2000 and 5000,
     * which are the values the blank buttons assign, and those buttons change it only while
     * playMode is 4.
     */
    public int repeatDelay = 0;
    public boolean translationShown = false;
    /**
     * Toggled by the header message button, which sends 1751 or 1752 to both pages; isReady
     * reports it to the base class.
     */
    private boolean followingOriginal = false;
    /**
     * When true the list page follows playback too: skipSentence sends it 111702 instead of 957,
     * and the play button notifies it as well as the single page. setAllFragmentsSync flips it and
     * tells both pages.
     */
    public boolean syncAllFragments = true;
    /**
     * Index of the sentence being played or selected, or -1 before any is chosen. The sentence
     * label shows it plus one, so index 0 reads as sentence 1.
     */
    private int currentSentence = -1;
    /**
     * Starts at -1 and is set to 0 when a sentence is entered through 1539, 2022 or the first
     * skipSentence. It is passed as arg2 to the list page, and switchPlayMode replays the current
     * sentence only once it is no longer -1.
     */
    private int currentSentenceStep = -1;
    /**
     * Section id from the intent, sent as id when loading and as eid when toggling collection;
     * themeId below takes the id found in the loaded data.
     */
    private int sectionId = 0;
    private int themeId = 0;
    /**
     * Confirmation popup for the clock-in submit, kept in a field so its own button listeners can
     * dismiss it.
     */
    private PopupWindow popupWindow;
    private List<String> modeNames = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Debounce flag for message 561011: set to 1 on an accepted tap and cleared by 561102 300 ms
     * later, so taps in between are dropped.
     */
    private int clickLocked = 0;
    /**
     * Text size level from 14 to 17, default 15. The more menu highlights the matching option and
     * sends the level to both pages as 561527.
     */
    private int fontSizeLevel = 15;
    /**
     * Sentence id to start at, from the intent; -1 means start at the first sentence.
     * loadSectionData turns a matching id into currentSentence.
     */
    private int sentId = -1;
    /**
     * showGuide runs only while no guide version is stored under its key, and guideStep counts
     * taps through the guide's two screens.
     */
    private String guideVersion;
    private int guideStep;
    private GuideView guideView;


    /**
     * Reads the launch extras, sets the initial visibility of the controls and the non-swiping
     * pager, then shows the first-run guide and sends the section request. The pager gets its
     * adapter only when that request succeeds, because the fragment list is empty until then.
     */
    @Override
    public void initData() {
        guideVersion = (String) SharedPreferenceUtil.getData("detail_listen_guide_version", "");
        modeNames.add("跟读模式");
        modeNames.add("单句播放");
        modeNames.add("单句两遍");
        modeNames.add("单句五遍");
        modeNames.add("单句循环");
        modeNames.add("顺序播放");
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // id selects the section, sentId is an optional starting sentence, and cardId fills the
        // inherited index field. Index 0 means an ordinary session; any other value is a clock-in
        // card, which shows the submit button, changes the request parameters, asks for
        // confirmation on exit and keeps the header fixed on taps.
        sectionId = getIntent().getExtras().getInt("id");
        sentId = getIntent().getExtras().getInt("sentId", -1);
        index = getIntent().getExtras().getInt("cardId",0);
        if(index!=0){
            ivFinishCard.setVisibility(View.VISIBLE);
        }
        // These controls start hidden; switchPlayMode shows sectionTime and the two divider lines
        // again for some modes, and the tab and header handlers toggle the menu and the thin
        // progress bar.
        sectionTime.setVisibility(View.GONE);
        sbProgress1.setVisibility(View.INVISIBLE);
        rlBottomMenu.setVisibility(View.GONE);
        line22.setVisibility(View.GONE);
        line11.setVisibility(View.GONE);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Swiping is disabled, so pages change only through the two area tabs in onViewClicked.
        detailListenVp.setPagingEnabled(false);
        detailListenVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bottom play bar belongs to the list page, so selecting page 1 hides it and
                // returning to page 0 shows it.
                if (position == 0) {
                    playBottom.setVisibility(View.VISIBLE);
                } else {
                    playBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The guide is set up before the request is sent. The loading dialog that loadSectionData
        // opens is closed by skipSentence once the player is prepared and the first sentence
        // starts, or by the failure paths.
        showGuide();
        loadSectionData();

    }

    @Override
    public void initListeners() {

    }

    /**
     * Handles every message posted to the inherited handler. The playback cases form a loop in
     * which 1715 polls the position, 1560 and 1928 decide on repeats and 1539 refreshes progress.
     * Other cases redraw the collect icon, toggle the header on taps, pause or resume, replay or
     * jump to a sentence, and keep the pages and the local collection flags in step.
     */
    @Override
    public void onHandleMessage(Message msg) {
        // The base class sees each message first; codes not listed below fall to default and do
        // nothing here.
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Posted by toggleCollect after the server accepts the change. The icon is redrawn
            // from the already flipped postCollection, an analytics event records the new state,
            // and a MessageEvent tagged isCollect carrying the value and the section id is posted
            // on EventBus.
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
            case 1715:// 检测单句是否播放到结尾
                if (mediaPlayer.isPlaying()) {
                    // arg1 and arg2 are the range in milliseconds and obj the begin|end|remaining
                    // string from playRange. For a sentence from 3.5 s to 6.2 s played twice this
                    // is 3500, 6200 and "3.5|6.2|1".
                    int beginPos = msg.arg1;
                    int endPos = msg.arg2;
                    Message message2 = Message.obtain(handler, 1560, msg.obj.toString());
                    // Once the position passes the end, 1560 runs at once; otherwise the same
                    // check is posted again after 100 ms, so the end is noticed up to about 100 ms
                    // late. When the player stops, the isPlaying check above lets the chain end.
                    if (mediaPlayer.getCurrentPosition() > endPos) {
                        handler.sendMessage(message2);
                    } else {
                        Message message = Message.obtain(handler, 1715, beginPos, endPos, message2.obj.toString());
                        handler.sendMessageDelayed(message, 100);
                    }
                }
                break;
            case 1560: //自动播放每句的处理
                try {
                    if (mediaPlayer.isPlaying()) {
                        // obj is split at the first and last bar: "3.5|6.2|1" gives begin "3.5",
                        // end "6.2" and one play left. The bounds are seconds text (or "null") as
                        // built by playRange, which parseTimeToSeconds reads back unchanged.
                        String timeBeg = msg.obj.toString().substring(0, msg.obj.toString().indexOf("|"));
                        String timeEnd = msg.obj.toString().substring(msg.obj.toString().indexOf("|") + 1, msg.obj.toString().lastIndexOf("|"));
                        int playNum = Integer.parseInt(msg.obj.toString().substring(msg.obj.toString().lastIndexOf("|") + 1, msg.obj.toString().length()));
                        // No plays left: the range ends paused, the play icon returns and the list
                        // page is sent 1916.
                        if (playNum == 0) {
                            mediaPlayer.pause();
                            sectionPlay.setImageResource(R.drawable.play_20190116);
                            AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
                            if (fragmentFirst != null && fragmentFirst.handler != null) {
                                Message message1 = Message.obtain(fragmentFirst.handler, 1916);
                                message1.sendToTarget();
                            }
                        } else {
                            // Plays remain: pause first, then restart the range now, or after 2000
                            // or 5000 ms through 1928. playRange decrements the count again, so
                            // "3.5|6.2|1" replays once and the next pass arrives with 0. Any other
                            // repeatDelay value leaves the player paused here.
                            mediaPlayer.pause();
                            //跟读模式的暂停
                            if (repeatDelay == 0) {
                                playRange(timeBeg, timeEnd, playNum);
                            } else if (repeatDelay == 2000) {
                                Message message1 = Message.obtain(handler, 1928, msg.obj.toString());
                                handler.sendMessageDelayed(message1, repeatDelay);
                            } else if (repeatDelay == 5000) {
                                Message message1 = Message.obtain(handler, 1928, msg.obj.toString());
                                handler.sendMessageDelayed(message1, repeatDelay);
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Delayed replay after a repeat pause: pausing stops anything started during the wait,
            // the play icon is shown, and the range restarts if plays remain, at which point
            // playRange switches the icon back to stop. Unlike 1715 this case does not check
            // isPlaying first.
            case 1928: {
                String timeBeg = msg.obj.toString().substring(0, msg.obj.toString().indexOf("|"));
                String timeEnd = msg.obj.toString().substring(msg.obj.toString().indexOf("|") + 1, msg.obj.toString().lastIndexOf("|"));
                int playNum = Integer.parseInt(msg.obj.toString().substring(msg.obj.toString().lastIndexOf("|") + 1, msg.obj.toString().length()));
                mediaPlayer.pause();
                sectionPlay.setImageResource(R.drawable.play_20190116);
                if (playNum != 0) {
                    playRange(timeBeg, timeEnd, playNum);
                }
                break;
            }
            case 300942:
                ivFinishCard.setImageResource(R.drawable.play_card190530);
                break;
            // Tap on the reading area with type in obj: 0 hides the header and play bar, any other
            // value shows them if hidden. On clock-in cards (index not 0) the header is left as it
            // is, but the 300 ms lock is still taken.
            case 561011: {
                int type = (int) msg.obj;
                if (clickLocked == 0) {
                    if (index == 0) {
                        if (type == 0) {
                            showHeadDetail(false);
                        } else {
                            //展示
                            if (rlHeadDetail.getVisibility() != View.VISIBLE) {
                                showHeadDetail(true);
                            }
                        }
                    }
                    clickLocked = 1;
                    handler.sendEmptyMessageDelayed(561102, 300);
                }
                break;
            }
            case 561102:
                clickLocked = 0;
                break;
            // Pause request: stops the player and sends 1916 to both pages without clearing
            // pending chain messages; 1715 and 1539 stop once they see the player paused.
            case 101734:
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    SingleListenFragment fragmentSecond = (SingleListenFragment) pageFragments.get(1);
                    AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
                    if (fragmentSecond != null && fragmentSecond.handler != null) {
                        Message message1 = Message.obtain(fragmentSecond.handler, 1916);
                        message1.sendToTarget();
                    }
                    if (fragmentFirst != null && fragmentFirst.handler != null) {
                        Message message1 = Message.obtain(fragmentFirst.handler, 1916);
                        message1.sendToTarget();
                    }
                }
                break;
            // Resume request. Pending 1539 is removed first so starting a new progress loop does
            // not leave two loops running. With a chosen sentence it replays that sentence by mode
            // (sequential mode continues from the current position); with none it simply starts
            // and tracks progress.
            case 101735:

                if (handler != null) {
                    handler.removeMessages(1539);
                }
                if (mediaPlayer != null) {
                    sectionPlay.setImageResource(R.drawable.stop_20190116);
                    if (currentSentence != -1) {
                        String timeBeg = sectionData.getData().getOriginalList().get(currentSentence).getTimeBeg();
                        String timeEnd = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();
                        switch (playMode) {
                            //顺序播放
                            case 0:
                                mediaPlayer.start();
                                handler.sendEmptyMessage(1539);
                                break;
                            //单句播放
                            case 1:
                                playRange(timeBeg, timeEnd, 1);
                                break;
                            //单句2遍
                            case 2:
                                playRange(timeBeg, timeEnd, 2);
                                break;
                            //单句5遍
                            case 3:
                                playRange(timeBeg, timeEnd, 5);
                                break;
                            //单句循环
                            case 4:
                                playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                                break;
                            default:
                                break;
                        }

                    } else {
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1539);
                    }

                    SingleListenFragment fragmentSecond = (SingleListenFragment) pageFragments.get(1);
                    AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
                    if (fragmentSecond != null && fragmentSecond.handler != null) {
                        Message message1 = Message.obtain(fragmentSecond.handler, 1916);
                        message1.sendToTarget();
                    }
                    if (fragmentFirst != null && fragmentFirst.handler != null) {
                        Message message1 = Message.obtain(fragmentFirst.handler, 1916);
                        message1.sendToTarget();
                    }
                }
                break;
            case 1539:
                //更新播放进度
                try {
                    // Runs every 100 ms while playing and stops rescheduling once the player is
                    // paused or complete, so anything that restarts playback must post 1539 again.
                    if (mediaPlayer.isPlaying()) {
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        sbProgress1.setProgress(mediaPlayer.getCurrentPosition());
                        sectionStart.setText(formatTime(mediaPlayer.getCurrentPosition()));
                        // In sequential mode the sentence under the playhead is found by scanning
                        // the list in order. A missing begin or end keeps the previous sentence's
                        // value, and a last sentence without an end uses the audio duration.
                        if (playMode == 0) {
                            int timeBeg = 0;
                            int timeEnd = 0;
                            for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                                ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                                if (listenListBean.getTimeBeg() != null && !TextUtils.isEmpty(listenListBean.getTimeBeg()) && !listenListBean.getTimeBeg().equals("null")) {
                                    if (listenListBean.getTimeBeg().indexOf(".") != -1) {
                                        timeBeg = (int) (parseTimeToSeconds(listenListBean.getTimeBeg()) * 1000);
                                    } else {
                                        timeBeg = (int) (parseTimeToSeconds(listenListBean.getTimeBeg()) * 1000);
                                    }
                                }
                                if (listenListBean.getTimeEnd() != null && !TextUtils.isEmpty(listenListBean.getTimeEnd()) && !listenListBean.getTimeEnd().equals("null")) {
                                    if (listenListBean.getTimeEnd().indexOf(".") != -1) {
                                        timeEnd = (int) (parseTimeToSeconds(listenListBean.getTimeEnd()) * 1000);
                                    } else {
                                        timeEnd = (int) (parseTimeToSeconds(listenListBean.getTimeEnd()) * 1000);
                                    }
                                } else if (i == sectionData.getData().getOriginalList().size() - 1) {
                                    timeEnd = mediaPlayer.getDuration();
                                }
                                // Both bounds are strict, so a position exactly on a boundary
                                // matches neither sentence on that tick: with ranges 0-2000 and
                                // 2000-4500 ms, position 2000 matches nothing and 2100 selects
                                // sentence 1.
                                if (mediaPlayer.getCurrentPosition() > timeBeg && mediaPlayer.getCurrentPosition() < timeEnd) {
                                    String timeBegString = listenListBean.getTimeBeg();
                                    String timeEndString = listenListBean.getTimeEnd();
                                    // A change of sentence updates the label and posts 2023 to
                                    // move both pages; staying inside one sentence sends nothing,
                                    // and the scan stops at the first match.
                                    if (currentSentence != i) {
                                        currentSentence = i;
                                        currentSentenceStep = 0;
                                        tvSectionSentnum.setText("第" + (currentSentence + 1) + "句");
                                        Message message = Message.obtain(handler, 2023, i, 0, timeBegString + "|" + timeEndString);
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
            // Pause without touching the icon, the pending messages or the pages.
            case 1806: {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            }
            // Replay of the current sentence, done when paused: every chain message is removed,
            // the bounds are clipped against the neighbours, and playback starts according to
            // playMode. currentSentence must be a valid index here.
            case 1807:
                if (!mediaPlayer.isPlaying()) {
                    if (handler != null) {
                        handler.removeMessages(1560);
                        handler.removeMessages(1715);
                        handler.removeMessages(1928);
                        handler.removeMessages(1539);
                    }
                    String timeBeg = sectionData.getData().getOriginalList().get(currentSentence).getTimeBeg();
                    String timeEnd = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();
                    // adjustTimeBound clips against neighbours and returns seconds text.
                    // Sequential mode seeks to the clipped begin, while the repeat modes hand the
                    // strings to playRange, which parses and clips them again.
                    timeBeg = adjustTimeBound(timeBeg,true);
                    timeEnd = adjustTimeBound(timeEnd,false);
                    switch (playMode) {
                        //顺序播放
                        case 0:
                            // SEEK_CLOSEST on API 26 and later lands on the requested millisecond
                            // instead of a nearby sync frame; older devices use the plain seek.
                            // Both branches seek, and only a paused player also needs start.
                            final int start = (int) (parseTimeToSeconds(timeBeg) * 1000);
                            if (mediaPlayer.isPlaying()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo(start, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo(start);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo(start, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo(start);
                                }
                                mediaPlayer.start();
                            }
                            sectionPlay.setImageResource(R.drawable.stop_20190116);
                            handler.sendEmptyMessage(1539);
                            break;
                        //单句播放
                        case 1:
                            playRange(timeBeg, timeEnd, 1);
                            break;
                        //单句2遍
                        case 2:
                            playRange(timeBeg, timeEnd, 2);
                            break;
                        //单句5遍
                        case 3:
                            playRange(timeBeg, timeEnd, 5);
                            break;
                        //单句循环
                        case 4:
                            playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                            break;
                        default:
                            break;
                    }
                }

                break;
            case 2022: //进入列表页面的单句点击事件
                if (handler != null) {
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);
                }
                // Sentence picked from the list: any running chain is stopped, the sentence
                // becomes current and both pages are updated before it plays in the current mode.
                currentSentence = msg.arg1;
                currentSentenceStep = 0;
                tvSectionSentnum.setText("第" + (currentSentence + 1) + "句");
                String timeBeg = sectionData.getData().getOriginalList().get(msg.arg1).getTimeBeg();
                String timeEnd = sectionData.getData().getOriginalList().get(msg.arg1).getTimeEnd();
                AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleListenFragment = (SingleListenFragment) pageFragments.get(1);
                // Payload for the single page: original text and translation joined by a bar, sent
                // with the sentence's collection flag as arg1 and its index as arg2.
                String sb = sectionData.getData().getOriginalList().get(msg.arg1).getOriginal() + "|" + sectionData.getData().getOriginalList().get(msg.arg1).getTranslation();
                // The pages are told only when both fragments and their handlers exist; playback
                // below goes ahead either way.
                if (allMessageListenFragment != null && allMessageListenFragment.handler != null && singleListenFragment != null && singleListenFragment.handler != null) {
                    Message message1 = Message.obtain(allMessageListenFragment.handler, 958, msg.arg1, msg.arg2);
                    message1.sendToTarget();
                    Message message2 = Message.obtain(singleListenFragment.handler, 1726, sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1, sb);
                    message2.sendToTarget();
                }
                // Clipping happens after currentSentence is updated above, because adjustTimeBound
                // reads the neighbours of currentSentence rather than of msg.arg1.
                timeBeg = adjustTimeBound(timeBeg,true);
                timeEnd = adjustTimeBound(timeEnd,false);

                switch (playMode) {
                    //顺序播放
                    case 0:
                        final int start = (int) (parseTimeToSeconds(timeBeg) * 1000);
                        if (mediaPlayer.isPlaying()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(start, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo(start);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(start, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo(start);
                            }
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                        break;
                    //单句播放
                    case 1:
                        playRange(timeBeg, timeEnd, 1);
                        break;
                    //单句2遍
                    case 2:
                        playRange(timeBeg, timeEnd, 2);
                        break;
                    //单句5遍
                    case 3:
                        playRange(timeBeg, timeEnd, 5);
                        break;
                    //单句循环
                    case 4: {
                        playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                        break;
                    }
                    default:
                        break;
                }
                break;

            // Moves both pages to the sentence in arg1 without changing playback: the list page
            // gets 957 with arg1 and arg2, the single page the same 1726 payload as in 2022.
            // Posted by the 1539 tracker and on seek-bar release.
            case 2023: {
                AllMessageListenFragment allMessageListenFragment2 = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleListenFragment2 = (SingleListenFragment) pageFragments.get(1);
                String sb2 = sectionData.getData().getOriginalList().get(msg.arg1).getOriginal() +
                        "|" + sectionData.getData().getOriginalList().get(msg.arg1).getTranslation();
                if (allMessageListenFragment2 != null && allMessageListenFragment2.handler != null && singleListenFragment2 != null && singleListenFragment2.handler != null) {
                    Message message1 = Message.obtain(allMessageListenFragment2.handler, 957, msg.arg1, msg.arg2);
                    message1.sendToTarget();
                    Message message2 = Message.obtain(singleListenFragment2.handler, 1726, sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1, sb2);
                    message2.sendToTarget();
                }
                break;
            }
            // Local copy of a sentence's collection flag at the index in obj: 591453 clears it and
            // 591454 sets it, so later 1726 messages carry the new value.
            case 591453:
                int position1 = (int) msg.obj;
                sectionData.getData().getOriginalList().get(position1).setIsCollection(0);
                break;
            case 591454:
                int position2 = (int) msg.obj;
                sectionData.getData().getOriginalList().get(position2).setIsCollection(1);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.iv_finish_card, R.id.iv_head_collect, R.id.iv_head_message, R.id.iv_head_more, R.id.iv_head_translate,
            R.id.iv_left, R.id.rl_change_gendu, R.id.rl_last_index, R.id.rl_next_index, R.id.rl_play_mode,
            R.id.rl_section_play, R.id.tv_add_speed, R.id.tv_area_all, R.id.tv_area_single, R.id.tv_blank_0,
            R.id.tv_blank_2, R.id.tv_blank_5, R.id.tv_cut_speed, R.id.tv_mode_all, R.id.tv_mode_gendu})
    public void onViewClicked(View view) {
        // Clicks are ignored until both pages exist. Buttons that change playback are refused with
        // a toast while either page reports recording or playing a recording.
        if (pageFragments != null && pageFragments.size() > 1) {
            AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) pageFragments.get(0);
            SingleListenFragment singleListenFragment = (SingleListenFragment) pageFragments.get(1);
            switch (view.getId()) {
                // Clock-in submit: a confirmation popup whose confirm button posts the positions
                // recorded by the list page and then closes the popup.
                case R.id.iv_finish_card:
                     popupWindow = ShowPopWinowUtil.showChooseDialog1(this, ivNext, "你确定提交本次打卡记录吗？", "提交", "取消", "#0080ff", "#333333", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        // The positions are read when confirm is pressed, not when the popup
                        // opens.
                        @Override
                        public void onClick(View v) {
                            //提交记录
                            submitClockFinish(allMessageListenFragment.getRecordedPositions());
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    break;
                case R.id.iv_head_more:
                    showMoreMenu();
                    break;
                // The tabs switch the pager, since swiping is off, and restyle themselves only
                // when the page actually changes. The menu closes either way; the thin progress
                // bar is hidden on page 0 and shown on page 1, and the single tab also forces the
                // header visible and hides the play bar.
                case R.id.tv_area_all:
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
                // Speed steps up through 0.5, 0.75, 1.0, 1.25 and 1.5: from 1.0 the label reads
                // 1.2 and the player gets 1.25f. At 1.5 a toast is shown and the same speed is
                // applied again.
                case R.id.tv_add_speed:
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
                        default:
                            break;
                    }
                    setPlaybackSpeed(Float.parseFloat(speedText));
                    break;
                // Mirror of the add button: from 1.0 the label reads 0.8 and the player gets
                // 0.75f; at 0.5 a toast is shown and the speed is reapplied unchanged.
                case R.id.tv_cut_speed:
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
                        default:
                            break;
                    }
                    setPlaybackSpeed(Float.parseFloat(speedText));
                    break;
                // Leaving: both pages are sent 121427 unless either is recording or playing a
                // recording. Clock-in sessions ask for confirmation first and send nothing when it
                // is declined.
                case R.id.iv_left:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        if (index != 0) {
                            ShowPopWinowUtil.showAlrtPopup(this, ivLeft, "是否中途退出打卡", "取消", "确定", confirmed -> {
                                if (confirmed) {
                                    if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                                        Message message1 = Message.obtain(allMessageListenFragment.handler, 121427);
                                        message1.sendToTarget();
                                    }
                                    if (singleListenFragment != null && singleListenFragment.handler != null) {
                                        Message message2 = Message.obtain(singleListenFragment.handler, 121427);
                                        message2.sendToTarget();
                                    }
                                }
                            });
                        } else {
                            if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                                Message message1 = Message.obtain(allMessageListenFragment.handler, 121427);
                                message1.sendToTarget();
                            }
                            if (singleListenFragment != null && singleListenFragment.handler != null) {
                                Message message2 = Message.obtain(singleListenFragment.handler, 121427);
                                message2.sendToTarget();
                            }
                        }
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                // The three blank buttons work only in single-loop mode (4). Each restyles the
                // previously chosen button and itself, then stores the delay that 1560 reads on
                // the next repeat; a 1928 already scheduled keeps the delay it was posted with.
                case R.id.tv_blank_0:
                    if (playMode == 4) {
                        //0秒
                        switch (repeatDelay) {
                            case 0:
                                break;
                            case 2000:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left);
                                tvBlank0.setTextColor(Color.parseColor("#ffffff"));
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                                tvBlank2.setTextColor(Color.parseColor("#333333"));
                                break;
                            case 5000:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left);
                                tvBlank0.setTextColor(Color.parseColor("#ffffff"));
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                                tvBlank5.setTextColor(Color.parseColor("#333333"));
                                break;
                        }

                        repeatDelay = 0;
                    } else {
                        showToast("请切换至单句循环模式");
                    }
                    break;
                case R.id.tv_blank_2:
                    if (playMode == 4) {
                        //2秒
                        switch (repeatDelay) {
                            case 0:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                                tvBlank0.setTextColor(Color.parseColor("#333333"));
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center);
                                tvBlank2.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case 2000:
                                break;
                            case 5000:
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                                tvBlank5.setTextColor(Color.parseColor("#333333"));
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center);
                                tvBlank2.setTextColor(Color.parseColor("#ffffff"));
                                break;
                        }
                        repeatDelay = 2000;
                    } else {
                        showToast("请切换至单句循环模式");
                    }
                    break;
                case R.id.tv_blank_5:
                    if (playMode == 4) {
                        //5秒
                        switch (repeatDelay) {
                            case 0:
                                tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                                tvBlank0.setTextColor(Color.parseColor("#333333"));
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right);
                                tvBlank5.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case 2000:
                                tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                                tvBlank2.setTextColor(Color.parseColor("#333333"));
                                tvBlank5.setBackgroundResource(R.drawable.bg_area_right);
                                tvBlank5.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case 5000:
                                break;
                        }
                        repeatDelay = 5000;
                    } else {
                        showToast("请切换至单句循环模式");
                    }
                    break;
                // Both mode tabs stop the repeat chain, restyle the tabs and close the menu. The
                // switch maps playMode to switchPlayMode's codes so the mode stays the same: 0
                // goes to 4 (sequential), 1 to 0 (single), 4 to 3 (loop). What changes is sync,
                // false here, so the list page stops following playback; for playMode 2 or 3 no
                // mode switch is made.
                case R.id.tv_mode_all:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        handler.removeMessages(1560);
                        handler.removeMessages(1715);
                        handler.removeMessages(1928);
                        tvModeAll.setTextColor(Color.parseColor("#006aff"));
                        tvModeGendu.setTextColor(Color.parseColor("#333333"));
                        tvChangeGendu.setText("精听");
                        ivChangeGendu.setImageResource(R.drawable.icic_jingting_1201);
                        rlBottomMenu.setVisibility(View.GONE);
                        switch (playMode) {
                            case 0:
                                switchPlayMode(4, false);
                                break;
                            case 1:
                                switchPlayMode(0, false);
                                break;
                            case 4:
                                switchPlayMode(3, false);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                // Same mapping as the other tab but with sync true, so the list page follows
                // playback again; a toast asks the user to switch to single play.
                case R.id.tv_mode_gendu:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        handler.removeMessages(1560);
                        handler.removeMessages(1715);
                        handler.removeMessages(1928);
                        tvModeGendu.setTextColor(Color.parseColor("#006aff"));
                        tvModeAll.setTextColor(Color.parseColor("#333333"));
                        tvChangeGendu.setText("跟读");
                        showToast("请切换至单句播放");
                        ivChangeGendu.setImageResource(R.drawable.icic_gendu_1201);
                        rlBottomMenu.setVisibility(View.GONE);
                        switch (playMode) {
                            case 0:
                                switchPlayMode(4, true);
                                break;
                            case 1:
                                switchPlayMode(0, true);
                                break;
                            case 4:
                                switchPlayMode(3, true);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                // The collection state flips only after the server answers, through toggleCollect
                // and message 1005.
                case R.id.iv_head_collect:
                    toggleCollect();
                    break;
                // Both pages get 1752 to turn following on and 1751 to turn it off; the flag and
                // icon change only when both fragments and their handlers exist.
                case R.id.iv_head_message:
                    if (allMessageListenFragment != null && allMessageListenFragment.handler != null && singleListenFragment != null && singleListenFragment.handler != null) {
                        if (followingOriginal) {
                            MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "false");
                            Message message1 = Message.obtain(allMessageListenFragment.handler, 1751);
                            Message message2 = Message.obtain(singleListenFragment.handler, 1751);
                            message1.sendToTarget();
                            message2.sendToTarget();

                            ivHeadMessage.setImageResource(R.drawable.text_ff_190430);
                            followingOriginal = false;
                        } else {
                            MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "true");
                            Message message1 = Message.obtain(allMessageListenFragment.handler, 1752);
                            Message message2 = Message.obtain(singleListenFragment.handler, 1752);
                            message1.sendToTarget();
                            message2.sendToTarget();

                            ivHeadMessage.setImageResource(R.drawable.text_on_190430);
                            followingOriginal = true;
                        }
                    }
                    break;
                // Translation follows the same pattern: 1749 on and 1750 off, tracked in
                // translationShown and drawn on the header icon.
                case R.id.iv_head_translate: {
                    SingleListenFragment singleListenFragment1 = (SingleListenFragment) pageFragments.get(1);
                    if (allMessageListenFragment != null && allMessageListenFragment.handler != null && singleListenFragment1 != null && singleListenFragment1.handler != null) {

                        if (translationShown) {
                            MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "false");
                            Message message1 = Message.obtain(allMessageListenFragment.handler, 1750);
                            Message message2 = Message.obtain(singleListenFragment1.handler, 1750);
                            message1.sendToTarget();
                            message2.sendToTarget();

                            ivHeadTranslate.setImageResource(R.drawable.trans_off_190430);
                            translationShown = false;
                        } else {
                            MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "true");
                            Message message1 = Message.obtain(allMessageListenFragment.handler, 1749);
                            Message message2 = Message.obtain(singleListenFragment1.handler, 1749);
                            message1.sendToTarget();
                            message2.sendToTarget();

                            ivHeadTranslate.setImageResource(R.drawable.trans_on_190430);
                            translationShown = true;
                        }
                    }

                }
                break;
                // skipSentence(1) moves to the next sentence and skipSentence(2) to the previous;
                // it also stops the running repeat chain and shows a toast at either end.
                case R.id.rl_next_index:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        skipSentence(1);
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                case R.id.rl_last_index:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        skipSentence(2);
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                // Opens or closes the mode menu; it opens the same way whether or not the play bar
                // is visible.
                case R.id.rl_change_gendu:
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
                // Play and pause. Pausing does not remove pending chain messages; 1715 and 1539
                // stop once they see the player paused. Resuming replays the current sentence by
                // mode, or continues from the position in sequential mode or when no sentence is
                // chosen.
                case R.id.rl_section_play:
                    if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                            !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                sectionPlay.setImageResource(R.drawable.play_20190116);
                            } else {

                                sectionPlay.setImageResource(R.drawable.stop_20190116);
                                if (currentSentence != -1) {
                                    String timeBeg = sectionData.getData().getOriginalList().get(currentSentence).getTimeBeg();
                                    String timeEnd = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();

                                    switch (playMode) {
                                        //顺序播放
                                        case 0:
                                            mediaPlayer.start();
                                            handler.sendEmptyMessage(1539);
                                            break;
                                        //单句播放
                                        case 1:
                                            playRange(timeBeg, timeEnd, 1);
                                            break;
                                        //单句2遍
                                        case 2:
                                            playRange(timeBeg, timeEnd, 2);
                                            break;
                                        //单句5遍
                                        case 3:
                                            playRange(timeBeg, timeEnd, 5);
                                            break;
                                        //单句循环
                                        case 4:
                                            playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                                            break;
                                        default:
                                            break;
                                    }

                                } else {
                                    mediaPlayer.start();
                                    handler.sendEmptyMessage(1539);
                                }
                            }
                            // The single page is sent 1916 whenever its handler exists; the list
                            // page gets it only while syncAllFragments is true.
                            SingleListenFragment fragmentSecond = (SingleListenFragment) pageFragments.get(1);
                            if (fragmentSecond != null && fragmentSecond.handler != null) {
                                Message message1 = Message.obtain(fragmentSecond.handler, 1916);
                                message1.sendToTarget();
                            }
                            if (syncAllFragments) {
                                AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
                                if (fragmentFirst != null && fragmentFirst.handler != null) {
                                    Message message2 = Message.obtain(fragmentFirst.handler, 1916);
                                    message2.sendToTarget();
                                }
                            }
                        }
                    } else {
                        showToast("请先停止录音或者播放录音");
                    }
                    break;
                // The dialog reports its own numbering, which setPlayMode translates into
                // switchPlayMode codes.
                case R.id.rl_play_mode:
                    ShowFlowDialogUtils.showDetailListenModeDialog(getActivity(), playMode -> {
                        setPlayMode(playMode);
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dialog choices map to switchPlayMode codes: 1 gives single play (code 0, playMode 1), 2
     * gives single loop (code 3, playMode 4), 3 gives sequential (code 4, playMode 0). The current
     * sync setting is kept and other values do nothing.
     */
    private void setPlayMode(int playMode) {
        switch (playMode) {
            //单句播放
            case 1:
                switchPlayMode(0, syncAllFragments);
                ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                break;
            //单遍循环
            case 2:
                switchPlayMode(3, syncAllFragments);
                ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                break;
            //顺序播放
            case 3:
                switchPlayMode(4, syncAllFragments);
                ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                break;
            default:
                break;
        }
    }

    /**
     * No presenter; the requests in this class are made directly with OkGo and tagged with the
     * inherited requestTag.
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
     * After the base class is torn down the player is stopped, released and cleared, so the null
     * checks in isMediaPlaying, playRange and setPlaybackSpeed see it as gone; any exception is
     * printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the screen on while this activity is shown; onDestroy clears the flag again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON用来在代码中设置Activity屏幕保持常亮，它的作用相当于在xml中使用android:keepScreenOn="true"。
    }

    /**
     * One MediaPlayer is reused and reset before each new source. A null or empty URL shows a
     * toast and returns before any listener, including the seek bar's, is attached. Playback
     * starts from onPrepared: with a matched sentId it jumps to that sentence (operate 3),
     * otherwise it goes from -1 to sentence 0 (operate 1).
     */
    private void initPlayer(String playRecordUrl) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer != null) {
            // reset puts a reused player back in the idle state, which setDataSource requires.
            mediaPlayer.reset();

            if (playRecordUrl == null || TextUtils.isEmpty(playRecordUrl)) {
                loadingDialog.dismiss();
                showToast("音频丢失");
                return;
            }
            try {
                // prepareAsync returns at once; onPrepared below is delivered later through the
                // main looper, after the listener has been set.
                mediaPlayer.setDataSource(playRecordUrl); // 准备
                // 用异步通知的方式来准备资源
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A failed setDataSource ends here with the loading dialog closed and a toast, and
                // the player is left without a source.
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast("音频丢失");
                return;
            }

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seek bar maxima are the duration in milliseconds, the same unit as
                    // getCurrentPosition and every seekTo call.
                    sbProgress.setMax(mp.getDuration());
                    sbProgress1.setMax(mp.getDuration());
                    // A sentId that matched a sentence leaves currentSentence set, so
                    // skipSentence(3) starts there; otherwise skipSentence(1) is used, which moves
                    // an unset currentSentence (-1) to sentence 0.
                    if (sentId != -1 && currentSentence != -1) {
                        skipSentence(3);
                    } else {
                        skipSentence(1);
                    }

                }
            });
            // At the end of the audio the icon, both progress bars and the time label go back to
            // zero, and the list page gets 957 with -1 as the sentence index.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    sbProgress.setProgress(0);
                    sbProgress1.setProgress(0);
                    sectionStart.setText(formatTime(0));
                    AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
                    if (fragmentFirst != null && fragmentFirst.handler != null) {
                        Message message1 = Message.obtain(fragmentFirst.handler, 957, -1, 0);
                        message1.sendToTarget();
                    }
                }
            });
            sectionStart.setText(formatTime(0));
        }

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The time label follows the thumb while dragging; the player is moved only on
                // release.
                sectionStart.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // On release the chain is stopped and the sentence containing the release point is
            // found with the same scan as 1539, except that the start is inclusive (begin <=
            // position < end).
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                int seekTime = seekBar.getProgress();
                String timeBegString = "";
                String timeEndString = "";
                int timeBeg = 0;
                int timeEnd = 0;
                for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                    ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                    if (listenListBean.getTimeBeg() != null && !TextUtils.isEmpty(listenListBean.getTimeBeg()) && !listenListBean.getTimeBeg().equals("null")) {
                        if (listenListBean.getTimeBeg().indexOf(".") != -1) {
                            timeBeg = (int) (parseTimeToSeconds(listenListBean.getTimeBeg()) * 1000);
                        } else {
                            timeBeg = (int) (parseTimeToSeconds(listenListBean.getTimeBeg()) * 1000);
                        }
                    }
                    if (listenListBean.getTimeEnd() != null && !TextUtils.isEmpty(listenListBean.getTimeEnd()) && !listenListBean.getTimeEnd().equals("null")) {
                        if (listenListBean.getTimeEnd().indexOf(".") != -1) {
                            timeEnd = (int) (parseTimeToSeconds(listenListBean.getTimeEnd()) * 1000);
                        } else {
                            timeEnd = (int) (parseTimeToSeconds(listenListBean.getTimeEnd()) * 1000);
                        }
                    } else if (i == sectionData.getData().getOriginalList().size() - 1) {
                        timeEnd = mediaPlayer.getDuration();
                    }
                    if (seekTime >= timeBeg && seekTime < timeEnd) {
                        timeBegString = listenListBean.getTimeBeg();
                        timeEndString = listenListBean.getTimeEnd();
                        currentSentence = i;
                        // A hit moves both pages at once and plays that whole sentence from its
                        // start, in sequential mode too.
                        Message message = Message.obtain(handler, 2023, i, 0, timeBegString + "|" + timeEndString);
                        handler.sendMessage(message);
                        break;
                    }
                }
                // No sentence contains the point, such as a gap between sentences: the first
                // sentence starting after it becomes current and play runs from the exact point.
                // If no later sentence exists currentSentence keeps its earlier value.
                if (timeBegString.equals("")) {
                    for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                        ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                        if (seekTime < (int) (parseTimeToSeconds(listenListBean.getTimeBeg()) * 1000)) {
                            currentSentence = i;
                            break;
                        }
                    }
                    // The point is written as h:mm:ss.mmm so playRange can parse it back: 12345 ms
                    // gives "00:00:12.345", read as 12.345 s.
                    timeBegString = formatSeconds(seekTime);
                    // The end is the chosen sentence's own end, so play stops where that sentence
                    // stops.
                    timeEndString = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();
                    switch (playMode) {
                        //顺序播放
                        case 0:
                            // Sequential mode seeks straight to the release point.
                            if (mediaPlayer.isPlaying()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo(seekTime, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo(seekTime);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo(seekTime, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo(seekTime);
                                }
                                mediaPlayer.start();
                            }
                            sectionPlay.setImageResource(R.drawable.stop_20190116);
                            handler.sendEmptyMessage(1539);
                            break;
                        //单句播放
                        case 1:
                            playRange(timeBegString, timeEndString, 1);
                            break;
                        //单句2遍
                        case 2:
                            playRange(timeBegString, timeEndString, 2);
                            break;
                        //单句5遍
                        case 3:
                            playRange(timeBegString, timeEndString, 5);
                            break;
                        //单句循环
                        case 4:
                            playRange(timeBegString, timeEndString, Integer.MAX_VALUE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // In sequential mode this branch seeks to the matched sentence's begin, not to
                    // the release point.
                    switch (playMode) {
                        //顺序播放
                        case 0:
                            if (mediaPlayer.isPlaying()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo((int) timeBeg, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo((int) timeBeg);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mediaPlayer.seekTo((int) timeBeg, MediaPlayer.SEEK_CLOSEST);
                                } else {
                                    mediaPlayer.seekTo((int) timeBeg);
                                }
                                mediaPlayer.start();
                            }
                            sectionPlay.setImageResource(R.drawable.stop_20190116);
                            handler.sendEmptyMessage(1539);
                            break;
                        //单句播放
                        case 1:
                            playRange(timeBegString, timeEndString, 1);
                            break;
                        //单句2遍
                        case 2:
                            playRange(timeBegString, timeEndString, 2);
                            break;
                        //单句5遍
                        case 3:
                            playRange(timeBegString, timeEndString, 5);
                            break;
                        //单句循环
                        case 4:
                            playRange(timeBegString, timeEndString, Integer.MAX_VALUE);
                            break;
                        default:
                            break;
                    }
                    sectionStart.setText(formatTime((int) timeBeg));
                }
                // The label ends up showing the release point whenever the player reports a
                // duration.
                if (mediaPlayer != null && mediaPlayer.getDuration() != 0) {
                    sectionStart.setText(formatTime(seekTime));
                }
            }
        });

    }


    /**
     * Only minutes and seconds are shown, with minutes counted after whole hours are removed:
     * 3,725,000 ms is 3725 s, 125 s past the hour, so "02:05".
     */
    @Override
    public String formatTime(int time) {
        int second = time / 1000;
        int hour = second / 3600;
        second = second % 3600;
        int minute = second / 60;
        second = second % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Turns milliseconds into the h:m:s.fff form parseTimeToSeconds reads: 3,725,678 ms gives
     * "01:02:05.678". Hours are not wrapped.
     */
    public String formatSeconds(double time) {
        double second = time / 1000;
        int hour = (int) ((second / 60) / 60);
        int minute = (int) ((second / 60) % 60);
        second = (int) (second % 60);
        int millisecond=(int)(time % 1000);
        return String.format("%02d:%02d:%02d.%03d", hour, minute,(int)second,millisecond);
    }

    /**
     * Starts a range of the audio and arms the end check. Bounds may be h:m:s strings or plain
     * seconds; they become seconds, are clipped against the neighbours of currentSentence, then
     * become milliseconds. The count travels in the 1715 and 1560 string and is decremented here,
     * so a count of n plays the range n times. Nothing plays without a player, with a begin at or
     * past the duration, or with playNum 0 or less.
     */
    private void playRange(String timeBeg, String timeEnd, int playNum) {
        if (mediaPlayer == null) {
            return;
        }
        String beginTime = String.valueOf(parseTimeToSeconds(timeBeg));
        String endTime = String.valueOf(parseTimeToSeconds(timeEnd));

        //边界值处理
        beginTime = adjustTimeBound(beginTime, true);
        // Clipping reads currentSentence, so callers must update it before calling.
        endTime = adjustTimeBound(endTime, false);
        // Only a pending end check is cancelled here; callers that switch sentence also remove
        // 1560 and 1928 before calling.
        handler.removeMessages(1715);
        // The 1200 s fallback of parseTimeToSeconds becomes 1,200,000 ms, which the duration check
        // below skips for audio of 20 minutes or less.
        int begin = (int) (Double.parseDouble(beginTime) * 1000);
        if (begin < mediaPlayer.getDuration()) {
            // Without a usable end the range runs to 1,200,000 ms; for shorter audio that means
            // until completion, after which 1715 stops polling.
            int end = 1200 * 1000;
            if (endTime != null && !TextUtils.isEmpty(endTime) && !"null".equals(endTime) && !"\"null\"".equals(endTime)) {
                end = (int) (Double.parseDouble(endTime) * 1000);
            }
            if (playNum > 0) {
                if (mediaPlayer.isPlaying()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(begin, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(begin);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(begin, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(begin);
                    }
                    mediaPlayer.start();
                }
                // The progress loop is posted again because it ends whenever the player is paused.
                sectionPlay.setImageResource(R.drawable.stop_20190116);
                handler.sendEmptyMessage(1539);
                // The string keeps the clipped seconds so the next pass replays the same range:
                // begin 3.5, end 6.2 and playNum 2 give "3.5|6.2|1", and 1715 receives 3500 and
                // 6200 as arg1 and arg2.
                String timeEnd2 = beginTime + "|" + endTime + "|" + (playNum - 1);
                Message message2 = Message.obtain(handler, 1715, begin, end, timeEnd2);
                handler.sendMessage(message2);

                SingleListenFragment fragmentSecond = (SingleListenFragment) pageFragments.get(1);
                if (fragmentSecond != null && fragmentSecond.handler != null) {
                    Message message1 = Message.obtain(fragmentSecond.handler, 1916);
                    message1.sendToTarget();
                }
            }
        }

    }

    /**
     * Accepts "h:m:s.fff", "h:m:s" or a plain number of seconds. A minus sign, null, empty text,
     * "null", a quoted null or text that fails to parse yields 1200, which callers then meet as an
     * out-of-range begin or a far end. Parse failures in the colon forms also show a toast.
     */
    public double parseTimeToSeconds(String time) {
        //time可能为null
        if (time != null) {
            // A minus sign anywhere gives the fallback before any substring is taken.
            if (time.indexOf("-") != -1) {
                //防止字符串截取异常
                return 1200;
            } else if (time.indexOf(":") != -1) {
                // The digits after the dot count milliseconds: "00:01:02.500" gives 62 + 500/1000
                // = 62.5 s, while "00:01:02.5" gives 62.005 s.
                if (time.indexOf(".") != -1) {
                    int hourPos = time.indexOf(":");//hourPos为时位置
                    int minutePos = time.indexOf(":", (hourPos + 1));//minutePos为分位置
                    int secondPos = time.indexOf(".", (minutePos + 1));//secondPos为秒位置
                    int hour, minute, second;
                    double millis;
                    //防止转换异常
                    try {
                        hour = Integer.parseInt(time.substring(0, hourPos));
                        minute = Integer.parseInt(time.substring(hourPos + 1, minutePos));
                        second = Integer.parseInt(time.substring(minutePos + 1, secondPos));
                        millis = Double.parseDouble(time.substring(secondPos + 1, time.length()));
                        return hour * 60 * 60 + minute * 60 + second + millis / 1000;
                    } catch (NumberFormatException e) {
                        showToast("时间转换类型异常");
                        return 1200;
                    }
                } else {
                    // Without a dot the three fields are whole units: "01:02:03" gives 3600 + 120
                    // + 3 = 3723 s.
                    int pos1 = time.indexOf(":");//pos1为时位置
                    int pos2 = time.indexOf(":", (pos1 + 1));//pos2为分位置
                    int hour, minute, second;
                    //防止转换异常
                    try {
                        hour = Integer.parseInt(time.substring(0, pos1));
                        minute = Integer.parseInt(time.substring(pos1 + 1, pos2));
                        second = Integer.parseInt(time.substring(pos2 + 1, time.length()));
                        return hour * 60 * 60 + minute * 60 + second;
                    } catch (NumberFormatException e) {
                        showToast("时间转换类型异常");
                        return 1200;
                    }

                }

            } else {
                // Plain numbers, including the seconds text that playRange builds and passes back
                // through 1560 and 1928, are parsed here.
                if (time != null && !TextUtils.isEmpty(time)) {

                    if (!"null".equals(time) && !"\"null\"".equals(time)) {
                        try {
                            return Double.parseDouble(time);
                        } catch (NumberFormatException e) {
                            return 1200;
                        }
                    } else {
                        return 1200;
                    }
                } else {
                    return 1200;
                }

            }
        } else {
            return 1200;
        }
    }

    /**
     * Playback speed can be set only from API 23; on earlier levels the call does nothing, and any
     * exception from the player is printed and ignored.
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
     * Reports false once onDestroy has released and cleared the player.
     */
    @Override
    public boolean isMediaPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Fetches the section and, for a non-empty sentence list, builds the two pages, resolves
     * sentId, sets the collect icon and hands the audio URL to initPlayer. A clock-in session adds
     * isExercise=1 in debug builds and clockId otherwise. The sign popup is shown after every
     * successful response, with or without sentences; errors close the loading dialog.
     */
    private void loadSectionData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpParams params = new HttpParams();
        params.put("id", sectionId);
        if(index!=0){
            if (AppContext.isDebug) {
                params.put("isExercise",1);
            } else {
                params.put("clockId",index);
            }
        }

        OkGo.<String>get(HttpUrl.listenGetListenListUrl)
                .tag(requestTag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(tag, response.body(), "");
                        sectionData = GsonUtil.fromJson(response.body(), SectionQuestionDataNew.class);
                        // Pages and player are built only when the parsed data holds at least one
                        // sentence, since every later index reads that list.
                        if (sectionData != null && sectionData.getData() != null && sectionData.getData().getOriginalList() != null && sectionData.getData().getOriginalList().size() > 0) {
                            pageTitles.add("");
                            pageTitles.add("");
                            // This order fixes the indexes used everywhere: list page at 0, single
                            // page at 1.
                            pageFragments.add(AllMessageListenFragment.newInstance(1, 1, sectionData));
                            pageFragments.add(SingleListenFragment.newInstance(1, 1, sectionData));
                            // The adapter is attached after both fragments are in the list, so
                            // getCount reports 2 from the start.
                            detailListenVp.setAdapter(pagerAdapter);
                            themeId = sectionData.getData().getId();
                            // Every sentence is checked and the last match wins; with no match
                            // currentSentence stays -1 and playback starts at sentence 0.
                            if (sentId != -1) {
                                for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                                    ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                                    if (sentId == listenListBean.getId()) {
                                        currentSentence = i;
                                    }
                                }
                            }
                            if (sectionData != null && sectionData.getData() != null) {
                                if (sectionData.getData().getPostCollection() == 1) {
                                    ivHeadCollect.setImageResource(R.drawable.collect_on_190430);
                                } else {
                                    ivHeadCollect.setImageResource(R.drawable.collect_off_190430);
                                }
                            }
                            // Playback begins from onPrepared inside initPlayer, and skipSentence
                            // closes the loading dialog when it reaches playback; a missing URL
                            // closes it inside initPlayer instead.
                            initPlayer(sectionData.getData().getListenAudio());
                            tvSectionSentnum.setText("第" + (currentSentence + 1) + "句");
                        } else {
                            // Without sentences no pages or player are created, so the guard in
                            // onViewClicked ignores later clicks.
                            loadingDialog.dismiss();
                        }
                        ShowPopWinowUtil.showDetailListenSign(DetailListenConetentActivity.this, ivLeft);
                    }

                    // A failed request closes the loading dialog and leaves the pages unbuilt.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to toggle collection of this section (type 2, with the section's genre). A
     * body containing "success" flips the local postCollection and posts 1005, which redraws the
     * icon and broadcasts the new value; other responses leave the state unchanged.
     */
    private void toggleCollect() {
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(requestTag)
                .params("eid", sectionId)
                .params("type", 2)
                .params("genre", sectionData.getData().getGenre())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The check is a substring match on the raw body, not a parsed status
                        // field.
                        if (response != null && response.body().contains("success")) {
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

    //设置是否随着播放第二个模块进行滚动
    private void setAllFragmentsSync(boolean whether) {
        AllMessageListenFragment fragmentFirst = (AllMessageListenFragment) pageFragments.get(0);
        SingleListenFragment fragmentSecond = (SingleListenFragment) pageFragments.get(1);
        // If a page or its handler is missing the request is dropped and syncAllFragments keeps
        // its old value.
        if (fragmentFirst == null || fragmentFirst.handler == null || fragmentSecond == null || fragmentSecond.handler == null) {
            return;
        }

        // The pages are told only on a real change: 1044 when syncing starts and 1045 when it
        // stops.
        if (whether) {
            if (!syncAllFragments) {
                Message message = Message.obtain(fragmentFirst.handler, 1044);
                Message message1 = Message.obtain(fragmentSecond.handler, 1044);
                message.sendToTarget();
                message1.sendToTarget();
                syncAllFragments = true;
            }
        } else {
            if (syncAllFragments) {
                Message message = Message.obtain(fragmentFirst.handler, 1045);
                Message message1 = Message.obtain(fragmentSecond.handler, 1045);
                message.sendToTarget();
                message1.sendToTarget();
                syncAllFragments = false;
            }
        }
    }

    /**
     * playnum uses its own codes: 0 single once (playMode 1), 1 twice (2), 2 five times (3), 3
     * loop (4), 4 sequential (0) and 5 follow-read, which also sets playMode 1. With a current
     * sentence it restyles, applies sync and replays that sentence in the new mode; otherwise it
     * restyles and stores the mode only.
     */
    private void switchPlayMode(int playnum, boolean sync) {
        if (playMode == 0 || playMode == 1) {
            sectionTime.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            line22.setVisibility(View.GONE);
        } else {
            sectionTime.setVisibility(View.VISIBLE);
            line11.setVisibility(View.VISIBLE);
            line22.setVisibility(View.VISIBLE);
        }
        // Replay needs a chosen sentence whose step has been set.
        if (currentSentence != -1 && currentSentenceStep != -1) {
            String timeBeg = sectionData.getData().getOriginalList().get(currentSentence).getTimeBeg();
            String timeEnd = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();
            switch (playnum) {
                //单句播放
                case 0:
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    tvPlayMode.setText("单句播放");
                    setAllFragmentsSync(sync);
                    playMode = 1;
                    // Replay is skipped when either bound is empty; a "null" text still passes
                    // this check and is handled inside playRange.
                    if (!TextUtils.isEmpty(timeBeg) && !TextUtils.isEmpty(timeEnd)) {
                        playRange(timeBeg, timeEnd, 1);
                    }
                    break;
                //单句2遍
                case 1:
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setAllFragmentsSync(sync);
                    playMode = 2;
                    if (!TextUtils.isEmpty(timeBeg) && !TextUtils.isEmpty(timeEnd)) {
                        playRange(timeBeg, timeEnd, 2);
                    }
                    break;
                //单句5遍
                case 2:
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setAllFragmentsSync(sync);
                    playMode = 3;
                    if (!TextUtils.isEmpty(timeBeg) && !TextUtils.isEmpty(timeEnd)) {
                        playRange(timeBeg, timeEnd, 5);
                    }
                    break;
                //单句循环
                case 3:
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText("单句循环");
                    setAllFragmentsSync(sync);
                    playMode = 4;
                    if (!TextUtils.isEmpty(timeBeg) && !TextUtils.isEmpty(timeEnd)) {
                        playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                    }
                    break;
                //顺序播放
                case 4: {
                    // Switching to sequential clears every chain message so no queued repeat can
                    // pause the continuous playback.
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText("顺序播放");
                    setAllFragmentsSync(sync);
                    playMode = 0;
                    // Sequential play continues from wherever the player stands rather than from
                    // the sentence start.
                    mediaPlayer.start();
                    handler.sendEmptyMessage(1539);
                    break;
                }
                //跟读
                case 5: {
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setAllFragmentsSync(sync);
                    playMode = 1;
                    //单句播放
                    if (!TextUtils.isEmpty(timeBeg) && !TextUtils.isEmpty(timeEnd)) {
                        playRange(timeBeg, timeEnd, 1);
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // No sentence chosen yet: labels, sync and playMode change but nothing starts playing.
            switch (playnum) {
                //单句播放
                case 0:
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    tvPlayMode.setText("单句1遍");
                    setAllFragmentsSync(sync);
                    playMode = 1;
                    break;
                //单句2遍
                case 1:
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setAllFragmentsSync(sync);
                    playMode = 2;
                    break;
                //单句5遍
                case 2:
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setAllFragmentsSync(sync);
                    playMode = 3;
                    break;
                //单句循环
                case 3:
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText("单句循环");
                    setAllFragmentsSync(sync);
                    playMode = 4;
                    break;
                //顺序播放
                case 4:
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText("顺序播放");
                    setAllFragmentsSync(sync);
                    playMode = 0;
                    break;
                //跟读
                case 5: {
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setAllFragmentsSync(sync);
                    playMode = 1;
                    break;
                }
                default:
                    break;
            }
        }
    }

    //得到已经划定界限的时间
    private String adjustTimeBound(String time, boolean isBegin) {
        // Returns the time as seconds text, clipped so a sentence does not overlap its neighbours.
        // From currentSentence 2 on, a begin is raised to the previous sentence's end (previous
        // end 5.0, begin 4.8 gives "5.0"); an end is lowered to the next sentence's begin (end
        // 9.0, next begin 8.7 gives "8.7"). Neighbours are those of currentSentence, not of the
        // time passed in. Null or empty input gives "null", which playRange treats as 1200 s.
        if (time == null || TextUtils.isEmpty(time)) {
            return "null";
        } else {
            // Colon forms are converted first so the comparisons below work on plain seconds.
            if (time.indexOf(":") != -1) {
                time = parseTimeToSeconds(time) + "";
            }
            if (isBegin) {
                if (currentSentence > 1) {
                    // A previous sentence without an end makes the begin "null", which playRange
                    // reads as 1200 s and skips on audio of 20 minutes or less.
                    if (sectionData.getData().getOriginalList().get(currentSentence - 1).getTimeEnd() == null || "null".equals(sectionData.getData().getOriginalList().get(currentSentence - 1).getTimeEnd())) {
                        return "null";
                    }
                    double timeEnd = parseTimeToSeconds(sectionData.getData().getOriginalList().get(currentSentence - 1).getTimeEnd());
                    if (timeEnd > Double.parseDouble(time)) {
                        return timeEnd + "";
                    } else {
                        return time;
                    }
                } else {
                    return time;
                }
            } else {
                if (currentSentence < sectionData.getData().getOriginalList().size() - 1) {
                    // A next sentence without a begin leaves the end as given.
                    if (sectionData.getData().getOriginalList().get(currentSentence + 1).getTimeBeg() == null || "null".equals(sectionData.getData().getOriginalList().get(currentSentence + 1).getTimeBeg())) {
                        return time;
                    }
                    double timeBeg = parseTimeToSeconds(sectionData.getData().getOriginalList().get(currentSentence + 1).getTimeBeg());
                    if (timeBeg < Double.parseDouble(time)) {
                        return timeBeg + "";
                    } else {
                        return time;
                    }
                } else {
                    // The last sentence has no next one to clip against; an index past the end of
                    // the list gives "null".
                    if (currentSentence == sectionData.getData().getOriginalList().size() - 1) {
                        return time;
                    }
                    return "null";
                }
            }
        }
    }

    /**
     * operate 1 steps forward, 2 steps back, and any other value (3 from onPrepared) keeps
     * currentSentence as set from sentId. From -1 both steps land on sentence 0. At either end it
     * shows a toast and returns after clearing the repeat chain but before changing the sentence.
     * Otherwise it updates the label and both pages and plays the sentence by playMode.
     */
    private void skipSentence(int operate) {
        // The repeat chain is cleared before currentSentence changes so a queued 1560 or 1928
        // cannot replay the old range.
        handler.removeMessages(1560);
        handler.removeMessages(1715);
        handler.removeMessages(1928);
        AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) pageFragments.get(0);
        SingleListenFragment singleListenFragment = (SingleListenFragment) pageFragments.get(1);
        if (operate == 1) {
            if (currentSentence != -1) {
                if (currentSentence < sectionData.getData().getOriginalList().size() - 1) {
                    currentSentence++;
                } else {
                    showToast("已经是最后一句了");
                    return;
                }
            } else {
                currentSentence = 0;
                currentSentenceStep = 0;
            }
        } else if (operate == 2) {
            if (currentSentence != -1) {
                if (currentSentence > 0) {
                    currentSentence--;
                } else {
                    showToast("已经是第一句了");
                    return;
                }
            } else {
                currentSentence = 0;
                currentSentenceStep = 0;
            }
        } else {
            if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                Message message = Message.obtain(allMessageListenFragment.handler, 201520, currentSentence);
                message.sendToTarget();
            }
        }
        // The list page receives the current index as obj in 201520.
        if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
            Message message = Message.obtain(allMessageListenFragment.handler, 201520, currentSentence);
            message.sendToTarget();
        }
        tvSectionSentnum.setText("第" + (currentSentence + 1) + "句");
        String timeBeg = sectionData.getData().getOriginalList().get(currentSentence).getTimeBeg();
        String timeEnd = sectionData.getData().getOriginalList().get(currentSentence).getTimeEnd();
        String sb = sectionData.getData().getOriginalList().get(currentSentence).getOriginal() +
                "|" + sectionData.getData().getOriginalList().get(currentSentence).getTranslation();
        if (allMessageListenFragment != null && allMessageListenFragment.handler != null && singleListenFragment != null && singleListenFragment.handler != null) {
            // With sync on, the list page gets 111702, otherwise 957, both carrying the index and
            // the step.
            if (syncAllFragments) {
                Message message1 = Message.obtain(allMessageListenFragment.handler, 111702, currentSentence, currentSentenceStep);
                message1.sendToTarget();
            } else {
                Message message1 = Message.obtain(allMessageListenFragment.handler, 957, currentSentence, currentSentenceStep);
                message1.sendToTarget();
            }
            Message message2 = Message.obtain(singleListenFragment.handler, 1726, sectionData.getData().getOriginalList().get(currentSentence).getIsCollection(), currentSentence, sb);
            message2.sendToTarget();
        }
        // Clipping uses the updated currentSentence, so the neighbours are those of the new
        // sentence.
        timeBeg = adjustTimeBound(timeBeg,true);
        timeEnd = adjustTimeBound(timeEnd,false);

        switch (playMode) {
            case 0:
                if (mediaPlayer.isPlaying()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo((int) (parseTimeToSeconds(timeBeg) * 1000), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) (parseTimeToSeconds(timeBeg) * 1000));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo((int) (parseTimeToSeconds(timeBeg) * 1000), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) (parseTimeToSeconds(timeBeg) * 1000));
                    }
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
            default:
                break;
        }
        // Closes the loading dialog left open since loadSectionData; onPrepared reaches playback
        // through this method.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The first press of Back is consumed once the pages exist: both pages are sent 121427 unless
     * either is recording or playing a recording. Volume keys are consumed on both down and up so
     * the default handling does not also act, and on down they change STREAM_MUSIC with the system
     * volume UI.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Before the pages exist Back falls through to the default behaviour.
            if (pageFragments != null && pageFragments.size() > 0) {
                AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleListenFragment = (SingleListenFragment) pageFragments.get(1);
                if (!allMessageListenFragment.isRecording() && !allMessageListenFragment.isPlayingRecord() &&
                        !singleListenFragment.isRecording() && !singleListenFragment.isPlayingRecord()) {
                    if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                        Message message1 = Message.obtain(allMessageListenFragment.handler, 121427);
                        message1.sendToTarget();
                    }
                    if (singleListenFragment != null && singleListenFragment.handler != null) {
                        Message message2 = Message.obtain(singleListenFragment.handler, 121427);
                        message2.sendToTarget();
                    }
                } else {
                    showToast("请先停止录音或者播放录音");
                }
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }

        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                default:
                    break;
            }
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * Pager adapter over the activity's shared lists; getCount is 0 until loadSectionData fills
     * them and 2 afterwards.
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
     * Switches between the full controls and a reading view: hiding slides the header away, fades
     * out the play bar and shows the thin progress bar; showing does the reverse and makes the
     * thin bar invisible, keeping its space. The mode menu closes in both cases.
     */
    private void showHeadDetail(boolean show) {
        if (!show) {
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
     * Shows a full-screen popup with font size, practice, feedback and share entries. The local
     * popupWindow shadows the field, so the clock-in popup is unaffected. A font click greys the
     * old level, highlights the new one and sends the level to both pages as 561527.
     */
    private void showMoreMenu() {
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style28, null);
        popupWindow.setContentView(layout);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        // Placed at the bottom and lifted by the navigation bar height so the menu is not covered
        // by it.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
        LinearLayout gotoPractActice = layout.findViewById(R.id.rl_more_gopractice);
        LinearLayout fadeBackLl = layout.findViewById(R.id.rl_fadeback);
        LinearLayout shareLl = layout.findViewById(R.id.rl_share);
        TextView smallFont = layout.findViewById(R.id.tv_font_small);
        TextView midFont = layout.findViewById(R.id.tv_font_mid);
        TextView largeFont = layout.findViewById(R.id.tv_font_large);
        TextView maxFont = layout.findViewById(R.id.tv_font_max);
        TextView backText = layout.findViewById(R.id.tv_back);
        // The practice entry appears only for sections with a non-zero category id, which it opens
        // in SectionActivity with topicType 1.
        if (sectionData.getData().getIeltsCategoryId() != 0) {
            gotoPractActice.setVisibility(View.VISIBLE);
        } else {
            gotoPractActice.setVisibility(View.GONE);
        }
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        switch (fontSizeLevel) {
            case 14:
                smallFont.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 15:
                midFont.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 16:
                largeFont.setTextColor(Color.parseColor("#1966ff"));
                break;
            case 17:
                maxFont.setTextColor(Color.parseColor("#1966ff"));
                break;
            default:
                break;

        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) pageFragments.get(0);
                SingleListenFragment singleListenFragment = (SingleListenFragment) pageFragments.get(1);
                switch (fontSizeLevel) {
                    case 14:
                        smallFont.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 15:
                        midFont.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 16:
                        largeFont.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    case 17:
                        maxFont.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    default:
                        break;
                }
                switch (v.getId()) {
                    case R.id.tv_font_small:
                        fontSizeLevel = 14;
                        smallFont.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_large:
                        fontSizeLevel = 16;
                        largeFont.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_max:
                        fontSizeLevel = 17;
                        maxFont.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    case R.id.tv_font_mid:
                        fontSizeLevel = 15;
                        midFont.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    default:
                        break;

                }
                if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                    Message.obtain(allMessageListenFragment.handler, 561527, fontSizeLevel).sendToTarget();
                }
                if (singleListenFragment != null && singleListenFragment.handler != null) {
                    Message.obtain(singleListenFragment.handler, 561527, fontSizeLevel).sendToTarget();
                }
            }
        };
        smallFont.setOnClickListener(onClickListener);
        midFont.setOnClickListener(onClickListener);
        largeFont.setOnClickListener(onClickListener);
        maxFont.setOnClickListener(onClickListener);
        gotoPractActice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", sectionData.getData().getIeltsCategoryId());
                bundle.putInt("topicType", 1);
                launchActivity(SectionActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
        fadeBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(Test2Activity.class);
                popupWindow.dismiss();
            }
        });
        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListen();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Requests a share record for this theme; when the response message is "success" it shows a
     * share panel whose link ends with the returned id, using the debug or the release share host.
     */
    private void shareListen() {
        OkGo.<String>get(HttpUrl.shareListenUrl)
                .tag(requestTag)
                .params("themeId", sectionData.getData().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShareBackData data = GsonUtil.fromJson(response.body(), ShareBackData.class);
                        if ("success".equals(data.getMsg())) {
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(DetailListenConetentActivity.this, "http://dev.app-share.example/static/appPage/EssenceListensShare/EssenceListensShare.html?id="
                                        + data.getData().getId(), "我正在挑战蓝鲸学堂精听跟读，一起来战吧！", "烤鸭们都在用的高效提分学习法，听力口语一箭双雕！", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(DetailListenConetentActivity.this, "http://app-share.example/static/appPage/EssenceListensShare/EssenceListensShare.html?id="
                                        + data.getData().getId(), "我正在挑战蓝鲸学堂精听跟读，一起来战吧！", "烤鸭们都在用的高效提分学习法，听力口语一箭双雕！", R.drawable.ic_launcher_share);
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
     * EventBus subscriber run on the main thread; events typed "activity" update the local
     * collection flag of the sentence at the given position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent sentCollectEvent) {
        if ("activity".equals(sentCollectEvent.type)) {
            sectionData.getData().getOriginalList().get(sentCollectEvent.position).setIsCollection(sentCollectEvent.collectState);
        }
    }

    /**
     * The base class's readiness check reports the follow-original toggle.
     */
    @Override
    public boolean isReady() {
        return followingOriginal;
    }

    //提交打卡
    private void submitClockFinish(List<Integer> seletList) {
        // Posts the card id from index and the chosen positions as JSON. On a "success" message it
        // records an analytics event and opens ClockFinishActivity with the returned id and
        // content, type 1 and clockType 5; any other message is shown as a toast.
        OkGo.<String>post(HttpUrl.addClockDynamicUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new ClockFinishBodyNoContent(index, seletList)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockFinishData data = GsonUtil.fromJson(response.body(), ClockFinishData.class);
                        if (data.getMsg().equals("success")) {
                            MobclickAgent.onEvent(DetailListenConetentActivity.this,
                                    "Listen_to_the_completion_of_the_punch_button");
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", data.getData().getId());
                            bundle.putInt("type", 1);
                            bundle.putInt("clockType", 5);
                            bundle.putString("content", data.getData().getContent());
                            openActivityWithExtras(ClockFinishActivity.class, bundle);

                        } else {
                            showToast(data.getMsg());
                        }

                    }
                });

    }

    /**
     * 展示引导页
     */
    public void showGuide() {
        // First-visit guide in two steps: the mode switch button with one image, then after a tap
        // the play-mode button with another, and a further tap hides it. The version is saved
        // right after showing, so the guide does not come back even if it is left early.
        if ("".equals(guideVersion)) {
            guideStep = 0;
            ImageView iv4 = new ImageView(this);
            iv4.setImageResource(R.drawable.jtgd3);
            iv4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            ImageView iv5 = new ImageView(this);
            // Measuring with UNSPECIFIED specs gives the image's natural height, which plus 10
            // becomes the vertical offset of the hint from the highlighted view.
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            iv4.measure(w, h);
            int height = iv4.getMeasuredHeight();
            guideView = GuideView.Builder.newInstance(this)
                    .setTargetView(rlChangeGendu)
                    .setTextGuideView(iv4)
                    .setCustomGuideView(iv5)
                    .setOffset(0, height + 10)
                    .setPadding(0, 10, 0, 0)
                    .setDirection(GuideView.Direction.TOP)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setShowOnce(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // Each tap hides the current highlight and advances guideStep; step 1
                            // retargets, remeasures and shows again, step 2 leaves the guide
                            // hidden.
                            guideView.hide();
                            guideStep++;
                            switch (guideStep) {
                                case 1:
                                    guideView.setTargetView(rlPlayMode);
                                    iv4.setImageResource(R.drawable.jtgd4);
                                    guideView.setTextGuideView(iv4);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                    iv4.measure(w, h);
                                    int height = iv4.getMeasuredHeight();
                                    guideView.setOffsetY(height + 10);
                                    guideView.setDirection(GuideView.Direction.TOP);
                                    guideView.show();
                                    break;
                                case 2:
                                    guideView.hide();
                                    break;
                            }
                        }
                    }).build();
            guideView.show();
            SharedPreferenceUtil.putData("detail_listen_guide_version", "1");
        }
    }
}
