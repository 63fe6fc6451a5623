/*
 * Shows one exam section as a two-tab pager (questions and original text), loaded from the server
 * either by section id or by topic, cam, test and section numbers. When topicType is 1 it also
 * drives a MediaPlayer with a seek bar, a speed cycle and a progress message that reposts itself.
 * initData reads the intent extras, and initListeners then starts loadSectionData, whose callback
 * stores sectionData, prepares the audio, builds the pager and fills HttpUrl.nestedCategories with
 * saved answers. The static lists HttpUrl.nestedCategories and HttpUrl.categoryGroups are shared
 * with the fragments: exit() writes nestedCategories back to SharedPreferences, submitClock joins
 * categoryGroups into labels, and onDestroy clears both.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.SaveLastData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;
import com.torbebex.client.ui.activity.detaillisten.NewDetailListenConetentActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Has no presenter of its own: network calls go straight through OkGo, tagged with this.uuid, and
 * fragments talk to it through the base handler and EventBus.
 */
public class SectionActivity extends BaseActivity {

    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    /**
     * Clock-in button: hidden when cardId is 0, otherwise shown with one image and swapped to
     * another image once CanClock receives its event.
     */
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tablayout)
    SlidingTabLayout headTab;
    @BindView(R.id.section_vp)
    CustomViewPager sectionVp;
    @BindView(R.id.section_play)
    ImageView sectionPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.section_start)
    TextView sectionStart;
    @BindView(R.id.section_speed)
    TextView sectionSpeed;
    @BindView(R.id.play_bottom)
    RelativeLayout playBottom;
    /**
     * Made visible only when the loaded section has a nonzero pteListenId; a tap opens
     * NewDetailListenConetentActivity for that id.
     */
    @BindView(R.id.tv_go_jt)
    TextView tvGoJt;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    /**
     * Shown only when the showEnergy extra is true; its click goes through onOrderDialogClick.
     */
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    /**
     * Confirmation popup for clock submission, kept in a field so that both of its button
     * listeners can dismiss it.
     */
    private PopupWindow popWindow;
    /**
     * 题库类型，为 1 时显示音频播放栏
     */
    private int topicType;
    /**
     * Sent as the "camNum" query parameter when the section is loaded by numbers instead of by id.
     */
    private int canNum;
    private int testNum;
    /**
     * Together with topicType, canNum and testNum, this identifies the section when id is 0; -1
     * means the extra was missing.
     */
    private int section;

    /**
     * Index 0 holds the question fragment and index 1 the original-text fragment; onHandleMessage
     * casts index 1, so this order must match tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Same object as fragments.get(1); the progress loop sends it the playback position in message
     * 1650.
     */
    private OriginalFragement originalFragment;
    /**
     * Null until a load succeeds; the click handlers and exit() check it before reading trunk ids.
     */
    private SectionQuestionData sectionData;
    /**
     * Created in initData only for topicType 1, but also created on demand when a loaded section
     * has an audio URL; released and set to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private String tag = SectionActivity.class.getSimpleName();
    private float playSpeed = 1;

    private LoadingDialog loadingDialog;

    //pattern 为 2 时请求需带上 typeId
    private int pattern, typeId;
    /**
     * Read from the intent but not used anywhere else in this class.
     */
    private int listenCount = -1;

    /**
     * Zero selects loading by section numbers; that path then copies the id from the response, so
     * toggleCollect posts to a real id.
     */
    private int id = 0;
    /**
     * A nonzero value puts the screen in clock mode, which changes what the right-hand button
     * does.
     */
    private int cardId = 0;

    /**
     * Stays 0 until a CanClockEvent arrives in clock mode; only the value 1 lets the submit dialog
     * open.
     */
    private int canClock = 0;
    private boolean showCollect = false;
    private boolean showEnergy = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created; every request is made directly in this class.
        return null;
    }

    @Override
    public void initData() {
        // Created before initListeners runs, because loadSectionData shows it and setupPager or
        // onCallError dismisses it.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        Intent intent = getIntent();
        // The unread count is a static value, read once here and not refreshed while the screen is
        // open.
        tvRight1.setText("x " + HttpUrl.unreadCount);
        rlRight.setOnClickListener(view -> onOrderDialogClick(view));
        // The default of 0 sends loadSectionData down the branch that loads by section numbers.
        id = getIntent().getIntExtra("id", 0);
        // pattern defaults to 1; only the value 2 adds typeId to both termInfoUrl requests.
        pattern = getIntent().getIntExtra("pattern", 1);
        typeId = getIntent().getIntExtra("typeId", 0);

        cardId = getIntent().getIntExtra("cardId", 0);

        //题库类型
        topicType = intent.getIntExtra("topicType", -1);
        canNum = intent.getIntExtra("canNum", -1);
        testNum = intent.getIntExtra("testNum", -1);
        section = intent.getIntExtra("section", -1);
        listenCount = intent.getIntExtra("listenCount", 0);

        // Only topicType 1 gets the player bar and an early MediaPlayer; other types can still get
        // a player later if the response carries an audio URL.
        if (topicType == 1) {
            playBottom.setVisibility(View.VISIBLE);
            mediaPlayer = new MediaPlayer();
        } else {
            playBottom.setVisibility(View.GONE);
        }

        showCollect = intent.getBooleanExtra("showCollect", false);
        showEnergy = intent.getBooleanExtra("showEnergy", false);
        // The collect icon is always visible; this extra only picks its first image, and
        // handleSectionData later overwrites it from isCollection.
        ivRight1.setVisibility(View.VISIBLE);
        if (showEnergy) {
            rlRight.setVisibility(View.VISIBLE);
        } else {
            rlRight.setVisibility(View.GONE);
        }
        if (showCollect) {
            if (intent.getBooleanExtra("collect", false)) {
                ivRight1.setImageResource(R.drawable.collect_yellow190528);
            } else {
                ivRight1.setImageResource(R.drawable.collect_ggrey190528);
            }
        }

        // A nonzero cardId shows the clock button in its first state until CanClock switches it.
        if (cardId != 0) {
            tvRight.setImageResource(R.drawable.r_l_dakahui190314);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // Titles are added in the same order that setupPager adds the fragments.
        tabTitles.add("题目");
        tabTitles.add("原文");
    }

    /**
     * Logged-in users go to the privilege center; anyone else is sent to the login screen, without
     * finishing this activity.
     */
    private void onOrderDialogClick(View v) {
        if (AppContext.isLoggedIn) {
            navigateTo(PrivilegeCenterActivity.class);
        } else {
            OneLoginActivity.startFromActivity(this, false);
        }
    }

    @Override
    public String getPageName() {
        // Appends the type to the class name, so topicType 1 gives "SectionActivity1" and a
        // missing extra gives "SectionActivity-1".
        return tag + topicType;
    }

    @Override
    public void initListeners() {
        // Loading starts here, after initData has read topicType, id, pattern and the section
        // numbers that loadSectionData depends on.
        loadSectionData();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Until setupPager has added both fragments, every message, including seek-to-time and
        // progress updates, is dropped here.
        if (fragments.size() < 2) return;

        OriginalFragement originalFragment3 = (OriginalFragement) fragments.get(1);
        // Three messages are obtained on every call but only one is sent: 187181629, 187181630 and
        // 187181631 map to 187181632, 187181633 and 187181634 on the original-text fragment's
        // handler.
        Message msgPre = Message.obtain(originalFragment3.handler, 187181632);
        Message msgPlay = Message.obtain(originalFragment3.handler, 187181633);
        Message msgNetxt = Message.obtain(originalFragment3.handler, 187181634);
        switch (msg.what) {
            case 187181629:
                msgPre.sendToTarget();
                break;
            case 187181630:
                msgPlay.sendToTarget();
                break;
            case 187181631:
                msgNetxt.sendToTarget();
                break;

            // 跳转到原文中指定时间点并开始播放
            case 1002:
                // Switches to the original-text tab first so the user can see the passage that
                // matches the audio being played.
                if (sectionVp != null && sectionVp.getCurrentItem() == 0) {
                    sectionVp.setCurrentItem(1);
                }
                if (mediaPlayer != null) {
                    // The time text is parsed as minutes, seconds and hundredths, and the fraction
                    // is dropped: "01:23.45" gives 1*60+23 = 83 seconds, so seekTo(83000) is
                    // called.
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SS");
                    try {
                        if (msg.obj == null ||
                                msg.obj.toString() == null ||
                                TextUtils.isEmpty(msg.obj.toString())) {
                            // Leaves the switch without seeking or starting when no time text was
                            // sent.
                            break;
                        }
                        Date parse = sdf.parse(msg.obj.toString());
                        int currentPosition = parse.getMinutes() * 60 + parse.getSeconds();
                        mediaPlayer.seekTo(currentPosition * 1000);
                        // Removing any pending tick before sending a new one keeps exactly one
                        // progress loop running.
                        if (handler != null) {
                            handler.removeMessages(187181614);
                            handler.sendEmptyMessage(187181614);
                        }
                        sectionPlay.setImageResource(R.drawable.tingli_stop_190524);
                        mediaPlayer.start();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // 刷新播放进度，每 100ms 一次
            case 187181614:
                // The seek bar maximum is re-synced on every tick, in case the duration was
                // unknown when onPrepared ran.
                if (sbProgress.getMax() != mediaPlayer.getDuration()) {
                    sbProgress.setMax(mediaPlayer.getDuration());
                }
                sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                // Sends the position in milliseconds as message 1650 so the original-text fragment
                // can follow the audio.
                if (originalFragment != null && originalFragment.handler != null) {
                    Message.obtain(originalFragment.handler,
                            1650,
                            mediaPlayer.getCurrentPosition()).sendToTarget();
                }
                // Shows whole seconds for both numbers: a position of 83000 ms and a duration of
                // 300000 ms are passed as 83 and 300.
                sectionStart.setText(TimeUtil.getFormatHMS(mediaPlayer.getCurrentPosition() / 1000) + "/" +
                        TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));

                if (handler != null) {
                    // Reposting itself is what keeps the loop alive; it stops only where 187181614
                    // is removed (pause, completion, onPause, onDestroy, or a speed change while
                    // paused).
                    handler.sendEmptyMessageDelayed(187181614, 100);
                }
                break;
        }
    }

    /**
     * Every branch that needs an account sends a user who is not logged in to OneLoginActivity
     * instead of acting.
     */
    @OnClick({R.id.iv_left, R.id.iv_right1, R.id.section_play, R.id.section_speed, R.id.tv_go_jt, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                exit();
                break;
            case R.id.iv_right1:
                // 收藏功能
                if (AppContext.isLoggedIn) {
                    toggleCollect();
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.section_play:
                // Does nothing for screens without a player; otherwise it toggles between playing
                // and paused, and starts or stops the progress loop to match.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        sectionPlay.setImageResource(R.drawable.tingli_play_190524);
                        if (handler != null) {
                            handler.removeMessages(187181614);
                        }
                    } else {
                        mediaPlayer.start();
                        sectionPlay.setImageResource(R.drawable.tingli_stop_190524);
                        Message.obtain(handler, 187181614).sendToTarget();
                    }
                }
                break;
            case R.id.section_speed:
                // The label text is the state: a tap cycles x1.0, x1.2, x1.5, x0.5, x0.8 and back
                // to x1.0, so any text outside this set makes a tap do nothing.
                switch (sectionSpeed.getText().toString()) {
                    case "x1.0":
                        sectionSpeed.setText("x1.2");
                        playSpeed = 1.2f;
                        setPlaySpeed(playSpeed);
                        break;
                    case "x1.2":
                        sectionSpeed.setText("x1.5");
                        playSpeed = 1.5f;
                        setPlaySpeed(playSpeed);
                        break;
                    case "x1.5":
                        sectionSpeed.setText("x0.5");
                        playSpeed = 0.5f;
                        setPlaySpeed(playSpeed);
                        break;
                    case "x0.5":
                        sectionSpeed.setText("x0.8");
                        playSpeed = 0.8f;
                        setPlaySpeed(playSpeed);
                        break;
                    case "x0.8":
                        sectionSpeed.setText("x1.0");
                        playSpeed = 1.0f;
                        setPlaySpeed(playSpeed);
                        break;
                }
                break;
            case R.id.tv_go_jt:
                if (AppContext.isLoggedIn) {
                    // Only topicType 1 sections with a nonzero pteListenId can jump; audio is
                    // paused and the progress loop stopped before leaving, so nothing plays
                    // underneath.
                    if (topicType == 1) {
                        if (sectionData != null && sectionData.getData() != null &&
                                sectionData.getData().getPteListenId() != 0) {
                            mediaPlayer.pause();
                            sectionPlay.setImageResource(R.drawable.tingli_play_190524);
                            handler.removeMessages(187181614);

                            Bundle bundle = new Bundle();
                            bundle.putInt("id", sectionData.getData().getPteListenId());
                            bundle.putInt("topicType", topicType);
                            navigateWithExtras(NewDetailListenConetentActivity.class, bundle);
                        }
                    }

                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.tv_right:
                if (AppContext.isLoggedIn) {
                    // In clock mode the button only opens the submit dialog once canClock is 1;
                    // without a card it acts like the jump button, but does not pause the audio
                    // first.
                    if (cardId != 0) {
                        if (canClock == 1) {
                            // The first listener only dismisses the popup; the second builds the
                            // labels and submits the clock before dismissing it.
                            popWindow = ShowPopWinowUtil.showChooseDialog1(this, ivLeft, "你确定提交本次打卡记录吗？",
                                    "提交", "取消", "#0080ff", "#333333", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (popWindow != null) {
                                                popWindow.dismiss();
                                            }
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Joins every string in categoryGroups, group by
                                            // group, with a newline after each one, then drops the
                                            // last newline: [["a","b"],["c"]] becomes "a\nb\nc".
                                            String labels = "";
                                            for (int i = 0; i < HttpUrl.categoryGroups.size(); i++) {
                                                for (int j = 0; j < HttpUrl.categoryGroups.get(i).size(); j++) {
                                                    if (i == 0 && j == 0) {
                                                        labels = HttpUrl.categoryGroups.get(i).get(j) + "\n";
                                                    } else {
                                                        labels = labels + HttpUrl.categoryGroups.get(i).get(j) + "\n";
                                                    }
                                                }
                                            }
                                            labels = labels.substring(0, labels.length() - 1);
                                            submitClock(labels);
                                            if (popWindow != null) {
                                                popWindow.dismiss();
                                            }
                                        }
                                    });
                        }
                    } else {
                        if (topicType == 1) {
                            if (sectionData != null && sectionData.getData() != null &&
                                    sectionData.getData().getPteListenId() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", sectionData.getData().getPteListenId());
                                bundle.putInt("topicType", topicType);
                                navigateWithExtras(NewDetailListenConetentActivity.class, bundle);
                            }
                        }
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
        }
    }

    /**
     * Re-attaches the completion listener that onPause removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(completionListener);
        }
    }

    @Override
    public void onPause() {
        // Stops the progress loop, pauses audio and detaches the completion listener while the
        // screen is not in front; onResume attaches the listener again.
        super.onPause();
        if (handler != null) {
            if (handler.hasMessages(187181614)) {
                handler.removeMessages(187181614);
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            sectionPlay.setImageResource(R.drawable.tingli_play_190524);
            mediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the static lists matters because buildThemeTrunks appends to nestedCategories
        // and then addresses it by index, so leftover entries from an earlier section would shift
        // every position.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(187181614);
        }
        HttpUrl.categoryGroups.clear();
        HttpUrl.nestedCategories.clear();
        // The player is stopped only if it is playing, then released and set to null, so later
        // null checks skip it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放完成监听
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (handler == null) return;
            sbProgress.setProgress(0);
            sectionStart.setText(TimeUtil.getFormatHMS(0)
                    + "/" + TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));
            sectionPlay.setImageResource(R.drawable.tingli_play_190524);
            handler.removeMessages(187181614);
        }
    };

    /**
     * A missing topicType (-1) loads nothing and leaves the pager empty; otherwise a first request
     * to termInfoUrl only logs its raw body, and the real load follows.
     */
    private void loadSectionData() {
        if (topicType != -1) {
            HttpParams params1 = new HttpParams();
            params1.put("id", id, new boolean[0]);
            params1.put("pattern", pattern, new boolean[0]);
            if (pattern == 2) {
                params1.put("typeId", typeId, new boolean[0]);
            }
            OkGo.<String>get(HttpUrl.termInfoUrl)
                    .tag(this.uuid)
                    .params(params1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            LogUtil.printJson(tag, body, "header");
                        }
                    });

            if (loadingDialog != null) {
                loadingDialog.show();
            }

            // A nonzero id loads from termInfoUrl with the same id, pattern and typeId as the
            // logging request; otherwise ieltsQuestionUrl is queried by the section numbers.
            if (id != 0) {

                HttpParams params = new HttpParams();
                params.put("id", id, new boolean[0]);
                params.put("pattern", pattern, new boolean[0]);
                if (pattern == 2) {
                    params.put("typeId", typeId, new boolean[0]);
                }
                OkGo.<SectionQuestionData>get(HttpUrl.termInfoUrl)
                        .tag(this.uuid)
                        .params(params)
                        .execute(new NetCallback<SectionQuestionData>(SectionActivity.this) {

                            @Override
                            public void onCallResponse(SectionQuestionData object) {
                                SectionQuestionData sectionData = object;
                                handleSectionData(sectionData);
                            }

                            // Stores the response in the field, prepares audio if there is a URL,
                            // sets up the jump and collect buttons, then builds the pager and
                            // restores saved answers.
                            protected void handleSectionData(SectionQuestionData data) {
                                sectionData = data;
                                //加载音频数据
                                if (sectionData.getData().getAudioUrl() != null) {
                                    if (mediaPlayer == null) {
                                        mediaPlayer = new MediaPlayer();
                                    }
                                    // reset() returns a reused or fresh player to the idle state,
                                    // so setDataSource can be called again.
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(sectionData.getData().getAudioUrl());
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                // The seek bar range equals the duration in
                                                // milliseconds, so seek bar progress can be passed
                                                // straight to seekTo.
                                                sbProgress.setMax(mediaPlayer.getDuration());
                                                sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                    @Override
                                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                        // Only drags by the user seek, and a drag on a
                                                        // paused player also starts it and restarts the
                                                        // progress loop; programmatic progress updates just
                                                        // refresh the label.
                                                        if (fromUser) {
                                                            mediaPlayer.seekTo(progress);
                                                            if (!mediaPlayer.isPlaying()) {
                                                                mediaPlayer.start();
                                                                sectionPlay.setImageResource(R.drawable.tingli_stop_190524);
                                                                if (handler != null) {
                                                                    handler.removeMessages(187181614);
                                                                    handler.sendEmptyMessage(187181614);
                                                                }
                                                            }
                                                        }
                                                        // Progress is in milliseconds; dividing by 1000
                                                        // gives whole seconds for the label.
                                                        int seconds = sbProgress.getProgress() / 1000;
                                                        Log.i(tag, "onStopTrackingTouch: " +
                                                                (mediaPlayer.getDuration() / 1000) + "|" + seconds);
                                                        Log.i(tag, "onStopTrackingTouch: " + TimeUtil.getFormatHMS(seconds) +
                                                                "/" + TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));
                                                        sectionStart.setText(TimeUtil.getFormatHMS(seconds) +
                                                                "/" + TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));
                                                    }

                                                    @Override
                                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                                    }

                                                    @Override
                                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                                    }
                                                });
                                                sectionStart.setText(TimeUtil.getFormatHMS(mediaPlayer.getCurrentPosition() / 1000) + "/" +
                                                        TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));

                                            }
                                        });
                                        mediaPlayer.setOnCompletionListener(completionListener);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The jump button is only useful when the section links to a
                                // listening item.
                                if (sectionData.getData().getPteListenId() != 0) {
                                    tvGoJt.setVisibility(View.VISIBLE);
                                } else {
                                    tvGoJt.setVisibility(View.GONE);
                                }

                                if (sectionData.getData().getIsCollection() == 1) {
                                    ivRight1.setImageResource(R.drawable.collect_yellow190528);
                                } else {
                                    ivRight1.setImageResource(R.drawable.collect_ggrey190528);
                                }

                                // setupPager runs before buildThemeTrunks and dismisses the
                                // loading dialog.
                                setupPager();
                                buildThemeTrunks();
                            }

                            @Override
                            public void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                showToast(errorMsg);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
            } else {
                //添加要传递的参数
                OkGo.<SectionQuestionData>get(HttpUrl.ieltsQuestionUrl)
                        .tag(this.uuid)
                        .params("topicType", topicType)
                        .params("camNum", canNum)
                        .params("testNum", testNum)
                        .params("section", section)
                        .execute(new NetCallback<SectionQuestionData>(SectionActivity.this) {


                            // Same handling as the id-based load, except that it also stores the
                            // section id and sets the stream type before the data source.
                            @Override
                            public void onCallResponse(SectionQuestionData object) {
                                SectionQuestionData sectionData = object;
                                handleSectionData(sectionData);
                            }

                            protected void handleSectionData(SectionQuestionData data) {
                                sectionData = data;
                                // Keeping the server's id lets toggleCollect and the other id
                                // users work even though the screen was opened without one.
                                id = data.getData().getId();
                                //加载音频数据
                                if (sectionData.getData().getAudioUrl() != null) {
                                    if (mediaPlayer == null) {
                                        mediaPlayer = new MediaPlayer();
                                    }
                                    mediaPlayer.reset();
                                    try {
                                        // The stream type is set before setDataSource here, the
                                        // reverse of the id branch; both calls happen while the
                                        // player is idle after reset().
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.setDataSource(sectionData.getData().getAudioUrl());
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                sbProgress.setMax(mediaPlayer.getDuration());
                                                sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                    @Override
                                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                        // Same seek behaviour as the id branch: a user drag
                                                        // seeks and starts a paused player.
                                                        if (fromUser) {
                                                            mediaPlayer.seekTo(progress);
                                                            if (!mediaPlayer.isPlaying()) {
                                                                mediaPlayer.start();
                                                                sectionPlay.setImageResource(R.drawable.tingli_stop_190524);
                                                                if (handler != null) {
                                                                    handler.removeMessages(187181614);
                                                                    handler.sendEmptyMessage(187181614);
                                                                }
                                                            }
                                                        }
                                                        // Progress in milliseconds becomes whole seconds for
                                                        // the label.
                                                        int seconds = sbProgress.getProgress() / 1000;
                                                        Log.i(tag, "onStopTrackingTouch: " +
                                                                (mediaPlayer.getDuration() / 1000) + "|" + seconds);
                                                        Log.i(tag, "onStopTrackingTouch: " + TimeUtil.getFormatHMS(seconds) +
                                                                "/" + TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));
                                                        sectionStart.setText(TimeUtil.getFormatHMS(seconds) +
                                                                "/" + TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));
                                                    }

                                                    @Override
                                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                                    }

                                                    @Override
                                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                                    }
                                                });
                                                sectionStart.setText(TimeUtil.getFormatHMS(mediaPlayer.getCurrentPosition() / 1000) + "/" +
                                                        TimeUtil.getFormatHMS(mediaPlayer.getDuration() / 1000));

                                            }
                                        });
                                        mediaPlayer.setOnCompletionListener(completionListener);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The jump button is only useful when the section links to a
                                // listening item.
                                if (sectionData.getData().getPteListenId() != 0) {
                                    tvGoJt.setVisibility(View.VISIBLE);
                                } else {
                                    tvGoJt.setVisibility(View.GONE);
                                }
                                if (sectionData.getData().getIsCollection() == 1) {
                                    ivRight1.setImageResource(R.drawable.collect_yellow190528);
                                } else {
                                    ivRight1.setImageResource(R.drawable.collect_ggrey190528);
                                }
                                // setupPager runs before buildThemeTrunks and dismisses the
                                // loading dialog.
                                setupPager();

                                buildThemeTrunks();
                            }

                            @Override
                            public void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                showToast(errorMsg);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
            }
        }
    }

    // 从本地恢复每道小题上次保存的作答记录
    private void buildThemeTrunks() {
        // Adds one list per theme domain and, inside it, one record per trunk, so
        // nestedCategories[i] normally has the same size as domain i's trunk list; a domain with a
        // null trunk list gets an empty list.
        if (sectionData.getData() != null && sectionData.getData().getThemeDomainList().size() > 0) {
            for (int i = 0; i < sectionData.getData().getThemeDomainList().size(); i++) {
                HttpUrl.nestedCategories.add(new ArrayList<List<String>>());
                if (sectionData.getData().getThemeDomainList().get(i).getTrunkList() != null) {
                    for (int j = 0; j < sectionData.getData().getThemeDomainList().get(i).getTrunkList().size(); j++) {
                        // Saved answers are stored as a JSON array under "jianya" plus the trunk
                        // id, the same key that exit() writes.
                        String lastData = (String) SharedPreferenceUtil.getData("jianya" + sectionData.getData().getThemeDomainList().get(i).getTrunkList().get(j).getId(), "");
                        if (lastData != null && !TextUtils.isEmpty(lastData)) {
                            // The stored array is wrapped as {"last": ...} so Gson can read it
                            // through SaveLastData: a stored ["A","C"] becomes the list [A, C].
                            List<String> last = GsonUtil.fromJson("{\"last\":" + lastData + "}", SaveLastData.class).getLast();
                            if (last != null && last.size() > 0) {
                                HttpUrl.nestedCategories.get(i).add(last);
                            } else {
                                // An empty list still takes this trunk's place, so the records
                                // stay aligned with the trunks by index.
                                HttpUrl.nestedCategories.get(i).add(new ArrayList<String>());
                            }
                        } else {
                            HttpUrl.nestedCategories.get(i).add(new ArrayList<String>());
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the two fragments and wires the adapter and tabs; it appends to fragments, so it
     * expects one successful load per activity.
     */
    private void setupPager() {
        sectionVp.setPagingEnabled(true);
        // The question fragment gets the section data as a JSON string plus cardId, while the
        // original-text fragment gets the object itself.
        fragments.add(ProblemFragment.newInstance(topicType, sectionData.getData().getSerialNumber(), GsonUtil.toJson(sectionData.getData()), cardId));
        originalFragment = OriginalFragement.newInstance(topicType, sectionData, sectionData.getData().getSerialNumber());
        fragments.add(originalFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        sectionVp.setAdapter(adapter);
        headTab.setViewPager(sectionVp);
        loadingDialog.dismiss();
    }

    /**
     * EventBus subscriber on the main thread; outside clock mode the event is ignored, otherwise
     * it allows submission and switches the button image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CanClock(CanClockEvent data) {
        if (cardId != 0) {
            canClock = 1;
            tvRight.setImageResource(R.drawable.r_l_daka190314);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing on devices below Android M, although the label has already changed.
     */
    public void setPlaySpeed(float speed) {
        if (mediaPlayer == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The playing state is read before the speed change so that a paused player can be put
            // back to paused afterwards.
            boolean wasPlaying = mediaPlayer.isPlaying();
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                Log.e(tag, "setPlaySpeed: ", e);
                e.printStackTrace();
            }

            // If audio was not playing before, the player is paused again and the progress loop
            // and icon are reset, so changing speed never leaves audio running.
            if (!wasPlaying) {
                try {
                    if (handler != null) {
                        handler.removeMessages(187181614);
                    }
                    sectionPlay.setImageResource(R.drawable.tingli_play_190524);
                    mediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts cardId and the joined labels as JSON; when msg is "success" it opens
     * ClockFinishActivity with the new record's id and content and finishes this screen, otherwise
     * it shows msg as a toast.
     */
    private void submitClock(String labels) {
        OkGo.<String>post(HttpUrl.addClockDynamicUrl)
                .tag(this.uuid)
                .upJson(GsonUtil.toJson(new ClockFinishBody(cardId, labels)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockFinishData clockFinishData = GsonUtil.fromJson(response.body(), ClockFinishData.class);
                        if (clockFinishData.getMsg().equals("success")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", clockFinishData.getData().getId());
                            bundle.putInt("type", 5);
                            // clockType is 2 for topicType 1 and 3 for every other type; type is
                            // always 5.
                            if (topicType == 1) {
                                bundle.putInt("clockType", 2);
                            } else {
                                bundle.putInt("clockType", 3);
                            }
                            bundle.putString("content", clockFinishData.getData().getContent());
                            navigateWithExtrasAndFinish(ClockFinishActivity.class, bundle);
                        } else {
                            showToast(clockFinishData.getMsg());
                        }
                    }
                });
    }


    /**
     * Posts to the collection URL with the section id, and the response decides the new state, so
     * the icon and the ReadCollectEvent follow the server rather than the old icon.
     */
    private void toggleCollect() {
        OkGo.<String>post(HttpUrl.categoryCollectionPrefixUrl + id)
                .tag(this.uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(tag, "onSuccess: " + response.body());
                        // The body is checked by substring only: it must contain "success", and
                        // then any "true" anywhere means collected; with no "success" the icon
                        // stays unchanged.
                        int i = response.body().indexOf("success");
                        if (i != -1) {
                            if (response.body().indexOf("true") != -1) {
                                // Records an analytics event whose value matches the new state
                                // before updating the icon.
                                MobclickAgent.onEvent(SectionActivity.this, "Collection_button", "true");
                                ivRight1.setImageResource(R.drawable.collect_yellow190528);
                                showToast("收藏成功");
                                postEvent(new ReadCollectEvent(true));
                            } else {
                                MobclickAgent.onEvent(SectionActivity.this, "Collection_button", "false");
                                showToast("取消收藏成功");
                                ivRight1.setImageResource(R.drawable.collect_ggrey190528);
                                postEvent(new ReadCollectEvent(false));
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void exit() {
        if (AppContext.isLoggedIn) {
            for (int i = 0; i < HttpUrl.nestedCategories.size(); i++) {
                for (int j = 0; j < HttpUrl.nestedCategories.get(i).size(); j++) {
                    //记录条数与小题数不一致时，第 j 条记录保存到第 j-1 道小题
                    if (sectionData != null && sectionData.getData() != null && sectionData.getData().getThemeDomainList() != null &&
                            i < sectionData.getData().getThemeDomainList().size() &&
                            sectionData.getData().getThemeDomainList().get(i).getTrunkList().size() != HttpUrl.nestedCategories.get(i).size()) {

                        if (j != 0) {
                            // The bounds checks skip any record with no matching trunk, so extra
                            // records are dropped instead of throwing.
                            if (sectionData != null && sectionData.getData() != null && sectionData.getData().getThemeDomainList() != null &&
                                    sectionData.getData().getThemeDomainList().size() > i && sectionData.getData().getThemeDomainList().get(i).getTrunkList() != null &&
                                    sectionData.getData().getThemeDomainList().get(i).getTrunkList().size() > (j - 1)) {
                                SharedPreferenceUtil.putData("jianya" + sectionData.getData().getThemeDomainList().get(i).getTrunkList().get(j - 1).getId(), GsonUtil.toJson(HttpUrl.nestedCategories.get(i).get(j)));
                            }
                        }
                    } else {//按下标一一对应保存
                        // With equal counts, record j is saved under trunk j, the same key that
                        // buildThemeTrunks reads back.
                        if (sectionData != null && sectionData.getData() != null && sectionData.getData().getThemeDomainList() != null &&
                                sectionData.getData().getThemeDomainList().size() > i && sectionData.getData().getThemeDomainList().get(i).getTrunkList() != null &&
                                sectionData.getData().getThemeDomainList().get(i).getTrunkList().size() > j)
                            SharedPreferenceUtil.putData("jianya" + sectionData.getData().getThemeDomainList().get(i).getTrunkList().get(j).getId(), GsonUtil.toJson(HttpUrl.nestedCategories.get(i).get(j)));
                    }
                }
            }
        }
        // Runs even when nothing was saved, so leaving never depends on the section having loaded.
        finish();
    }


}
