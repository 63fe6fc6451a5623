/*
 * Runs a shadow-reading screen that plays a section's audio sentence by sentence while two
 * sentence-list fragments, shown in a pager without swiping, record and score the user. initView
 * reads the launch extras, starts a one-second step countdown and asks the presenter for the
 * section. showSectionQuestion builds the fragments and computes each sentence's millisecond range
 * on a worker thread before preparing the MediaPlayer on the main thread. Clicks and the fragments
 * ask for playback by posting ChangeShadowMediaStateEvent, which changeShadowMediaState receives.
 * That method either plays freely or plays a range, and a 100 ms handler poll then tracks the
 * sentence index or pauses at the range end. The done button gathers fragment 0's records, picks a
 * subset, fetches their scores one at a time through the presenter, then opens the result screen;
 * currentIndex, playMode and countdown are the state all these paths share.
 */
package com.torbebex.client.ui.detaillisten.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.eventbus.ChangeShadowMediaStateEvent;
import com.torbebex.client.eventbus.ShadowListenShowMessageEvent;
import com.torbebex.client.eventbus.ShadowListenShowTransEvent;
import com.torbebex.client.eventbus.UpdateCurrentPlayViewEvent;
import com.torbebex.client.eventbus.UpdateFontSize;
import com.torbebex.client.eventbus.UpdatePlayStateViewEvent;
import com.torbebex.client.eventbus.UpdateShadowLessonCount;
import com.torbebex.client.eventbus.UpdateShadowResultViewEvent;
import com.torbebex.client.ui.clock.activity.ClockShareActivity;
import com.torbebex.client.ui.detaillisten.contract.NewDetailListenContentContract;
import com.torbebex.client.ui.detaillisten.fragment.ShadowListenSentenceListFragment;
import com.torbebex.client.ui.detaillisten.presenter.NewDetailListenContentPresenter;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.activity.Test2Activity;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跟读详情页
 */

@SuppressLint("NonConstantResourceId")
public class NewDetailListenContentActivity extends BaseActivity<NewDetailListenContentPresenter>
        implements NewDetailListenContentContract.View {

    /**
     * What-code of the countdown tick; each tick lowers countdown and reschedules itself a second
     * later until countdown reaches 3 or 0.
     */
    private static final int CHECK_TIME = 12;//倒计时
    /**
     * Read from the "type" extra and passed on to the presenter, both fragments, sharing and the
     * result screen.
     */
    public int type;
    /**
     * Created in initView in Constants.getFileDir(), named after the current time in milliseconds.
     */
    public File tempFile;
    /**
     * Created lazily by prepareAudio and released and nulled in onDestroy, so every use must check
     * for null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Each dialog is built on its first show and reused afterwards; dismissAllDialogs dismisses
     * and nulls all six.
     */
    public DialogCurrency tipDialog, listenDoneDialog, submitConfirmDialog, exitDialog, settingDialog, moreDialog;
    /**
     * Set by showSectionQuestion; its original list is the sentence list that currentIndex,
     * sentIndex and the time ranges index into.
     */
    public SectionQuestionDataNew.DataBean sectionData;
    public TextView speedText;
    public ImageView leftIcon;
    /**
     * These are only assigned when the settings dialog is first built, so updatePlayModeViews,
     * which dereferences them, must not run before then.
     */
    public RadioButton intervalRadio1, intervalRadio2, intervalRadio3, playModeRadio1, playModeRadio2, playModeRadio3, areaAllRadio, areaSingleRadio;
    public SeekBar progressSeekBar;
    /**
     * progressTimeText shows "current / total" time and is refreshed by the poll, the seek bar and
     * completion.
     */
    public TextView progressTimeText, titleText, indexText, stepTitleText, stepTipText, stepNumText, doneButton;
    public RelativeLayout playBottomLayout;
    public CustomViewPager viewPager;
    public ImageView msgIcon;
    public ImageView translateIcon;
    public View headLayout;
    public TextView collectText;
    public ImageView playIcon;
    public LinearLayout stepLayout;
    /**
     * Filled from fragment 0 when the done button is pressed; selectRecords re-sorts it, and its
     * size is the "recorded sentences" count used for progress.
     */
    public final List<DetailListenRecordData.DataBean> recordList = new ArrayList<>();
    /**
     * Subset chosen by selectRecords, completed with score data by handleRecordResult, then posted
     * sticky for the result screen.
     */
    public final List<DetailListenRecordData.DataBean> selectedRecords = new ArrayList<>();
    /**
     * Page 0 is the only fragment given cardId and the one the "all" area radio selects; page 1 is
     * selected by the "single" radio.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * 0 means no check-in; any other value makes back show the exit dialog and puts the done
     * button into submit mode after the countdown.
     */
    public int cardId = 0;

    /**
     * From the "id" extra (0 when absent); used to load the section, to favourite it and in
     * checkListenStatus.
     */
    public int sectionId = 0;
    /**
     * sentId is -1 unless a sentence was chosen at launch; sentIndex is that sentence's position,
     * found in computeTimeRanges, and stays -1 when no sentence matches.
     */
    public int sentId = -1, sentIndex = -1;
    /**
     * -1 means no sentence yet; navigateLine(1) then moves to 0, and completion sets it back to
     * -1.
     */
    public int currentIndex = -1;//当前播放的index
    /**
     * startTime anchors the elapsed time given to the result screen; lastEndTime is the last
     * sentence's end, used when a drag matches no sentence.
     */
    public long startTime, lastEndTime = -1;
    /**
     * Counts down in two phases: 6 to 3 ends step one, and after a done press 3 to 0 ends step two
     * and switches on single-sentence mode.
     */
    public int countdown = 6;//6秒播放倒计时，第三秒立刻跳到所点句子
    /**
     * Posted to the fragments through UpdateFontSize; the font radios set it to 14, 16, 17 or 18.
     */
    public int fontSize = 16;//字体大小

    /**
     * Kept as text so onSpeedDown and onSpeedUp can switch over the fixed ladder 0.5, 0.8, 1.0,
     * 1.2, 1.5.
     */
    public String playSpeed = "1.0";//播放速度

    /**
     * In mode 1 one sentence range plays once; in mode 4 playRange is asked for Integer.MAX_VALUE
     * repeats; in mode 0, or when a sentence has no end, the audio plays on freely.
     */
    public int playMode = 0;//播放模式：0-连续播放，1-单句播放，4-单句循环
    /**
     * Delay in ms before a range replays in mode 4; the interval radios choose 1000, 2000 or 5000
     * and are only enabled in that mode.
     */
    public int playInterval = 1000;//播放间隔
    /**
     * canSubmit only changes through a handler message carrying a Boolean; messageShown and
     * translationShown hold the state of the two head toggle icons.
     */
    public boolean translationShown, countdownFinished, canSubmit, messageShown;//是否正在显示翻译

    /**
     * Each argument equal to -1 is left out of the extras, so initView then reads its default: 0
     * for "id", "type" and "cardId", and -1 for "sentId".
     */
    public static void launchDetail(Context context, int article_id, int cardId, int sentenceId, int type){

        Intent intent = new Intent(context, NewDetailListenContentActivity.class);

        Bundle bundle = new Bundle();

        if (article_id != -1){
            bundle.putInt("id", article_id);
        }

        if (cardId != -1){
            bundle.putInt("cardId", cardId);
        }

        if (sentenceId != -1){
            bundle.putInt("sentId", sentenceId);
        }

        if (type != -1){
            bundle.putInt("type", type);
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 申请录音和存储权限后再打开页面
     */
    public static void startWithPermission(Context context, int article_id, int cardId, int sentenceId, int type) {
        // From API 33 audio read access is asked for as READ_MEDIA_AUDIO; below that both
        // external-storage permissions are asked for, and RECORD_AUDIO is asked for in every case.
        String storagePermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO"
                : "android.permission.READ_EXTERNAL_STORAGE";
        // The helper is given the current foreground activity, cast to BaseActivity, rather than
        // the context argument, so that activity must be a BaseActivity; the denied callback is
        // empty, so on refusal nothing opens.
        PermissionHelper.runOnPermissionGranted((BaseActivity) MyActivityManager.getInstance().getCurrentActivity(),
                () -> launchDetail(context, article_id, cardId, sentenceId, type), () -> {
                }, Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.RECORD_AUDIO", storagePermission}
                : new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", storagePermission});
    }


    /**
     * Left empty; loading starts from initView through requestSectionQuestions.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_listen_content;
    }

    /**
     * Order matters here: the countdown is scheduled first, then the head is pushed below the
     * status bar, the extras are read and the pager is set up, and only then is the section
     * requested, whose answer reads sectionId, cardId and type.
     */
    @Override
    public void initView() {
        startTime = System.currentTimeMillis();
        if (handler != null){
            // Clearing any pending tick before scheduling keeps a single tick chain; two chains
            // would lower countdown twice a second.
            removeMessages(new int[]{CHECK_TIME});
            handler.sendEmptyMessageDelayed(CHECK_TIME, 1000);
        }
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(this, Boolean.TRUE, 0);
        //根据状态栏的高度手动设置头部的topMargin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // The immersive mode set above lets content run under the status bar, so the head's top
        // margin is set to the bar height by hand.
        lp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headLayout.setLayoutParams(lp);
        tempFile = FileUtils.newFile(getActivity(), Constants.getFileDir(), System.currentTimeMillis() + ".txt");
        // getExtras() is dereferenced directly, so the page must be opened with a bundle, as
        // launchDetail always does.
        type = getIntent().getExtras().getInt("type");
        sectionId = getIntent().getExtras().getInt("id");
        sentId = getIntent().getExtras().getInt("sentId", -1);//句子id
        cardId = getIntent().getExtras().getInt("cardId", 0);//打卡id
        // Page changes come only from setCurrentItem in onAreaChecked.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bottom play bar belongs to page 0 and is hidden on page 1.
                if (position == 0) {
                    playBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    playBottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        requestSectionQuestions();
    }

    private void requestSectionQuestions() {
        // Without a presenter nothing loads, showSectionQuestion is never called and the fragments
        // stay empty, so onViewClicked ignores every button.
        if (presenter != null) presenter.loadSectionQuestions(sectionId, cardId, type);
    }

    /**
     * Returns false until prepareAudio has created the player.
     */
    public boolean isMediaPlaying() {
        if (mediaPlayer == null) return false;
        return mediaPlayer.isPlaying();
    }

    /**
     * 播放指定范围的音频
     *
     * @param startTime 开始播放的ms时间
     * @param endTime   结束播放的ms时间
     * @param times     重复播放的次数
     */
    public final void playRange(long startTime, long endTime, int times) {
        // Seeks to the start and starts playback if paused, then posts a progress poll that
        // carries start and end in arg1 and arg2 and "start|end|remaining" as obj. For example
        // playRange(1200, 3400, 1) sends "1200|3400|0": the poll pauses once the position passes
        // 3400, and since 0 remain, nothing replays. times of 0 or less plays nothing, and a start
        // at or past the duration is ignored.
        if (mediaPlayer == null) return;
        int startPos = (int) startTime;
        if (startPos >= mediaPlayer.getDuration()) return;
        int endPos = (int) endTime;
        if (times > 0) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(startPos);
            } else {
                mediaPlayer.seekTo(startPos);
                mediaPlayer.start();
            }
            // The remaining count goes down by one here; handler message 1928 passes the string
            // back to playRange after the interval, so Integer.MAX_VALUE keeps repeating until a
            // pause stops the chain.
            String obj = startTime + "|" + endTime + "|" + (times - 1);
            // Only one poll may run; a second chain would pause and reschedule repeats on its own.
            removeMessages(new int[]{1539});
            Message message = Message.obtain(handler, 1539, startPos, endPos, obj);
            handler.sendMessage(message);
        }
    }

    /**
     * 跳转到指定行
     *
     * @param way 1-下一句；2-上一句；3-指定句
     */
    public final void navigateLine(int way) {
        // Every branch that changes the index ends by posting state 2, which plays the new current
        // sentence from its start.
        LogUtil.d(TAG, "nextLine：" + way);
        if (sectionData == null || sectionData.getOriginalList() == null) return;
        switch (way) {
            case 1:
                // Stepping past the last sentence only shows a toast and keeps the index.
                if (currentIndex >= sectionData.getOriginalList().size() - 1) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_7));
                    return;
                }
                currentIndex++;
                break;
            case 2:
                // Only index 0 is refused here; from -1, stepping back gives -2, which the clamp
                // below turns into 0.
                if (currentIndex == 0) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_8));
                    return;
                }
                currentIndex--;
                break;
            case 3:
                // With no matching launch sentence, sentIndex is -1, so this also ends at 0 after
                // the clamp.
                currentIndex = sentIndex;
                break;
        }
        if (currentIndex < 0) currentIndex = 0;
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2));
    }

    /**
     * 返回键监听
     */
    public void handleBack() {
        // Leaving is refused while a recording or a clip playback runs. The player is paused
        // before the exit dialog shows, so staying keeps it; onDestroy releases it.
        if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
            showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
            return;
        }
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1));
        // With a check-in the exit dialog decides: its cancel button, labelled with the ok string,
        // is the one that leaves, after releasing the fragments' players.
        if (cardId != 0){
            showExitDialog();
        }else {
            // The fragments' players are released before finish, since finish itself only posts
            // the lesson count.
            releaseFragments();
            finish();
        }
    }

    /**
     * Builds up to six entries: the top record if its overall score is above 70, plus records tied
     * with it until there are three, then up to three records below 70, taken from the lowest
     * score up. A score of exactly 70 is never picked. For example scores 90, 90, 90, 90, 65, 50,
     * 40, 30 give three 90s, then 30, 40 and 50. An empty recordList leaves selectedRecords empty.
     */
    public final void selectRecords() {
        selectedRecords.clear();
        if (recordList.size() > 0) {
            // reverseOrder inverts DataBean's own compareTo; the code then treats index 0 as the
            // top score.
            Collections.sort(recordList, Collections.<DetailListenRecordData.DataBean>reverseOrder());//降序
            int index = 0, overall = 0;
            if (recordList.get(0).getOverall() > 70) {
                selectedRecords.add(recordList.get(0));//取最高分
                overall = recordList.get(0).getOverall();
            }
            // The tie loop checks every later record and stops once three entries are held.
            if (selectedRecords.size() > 0 && recordList.size() > 1) {//和最高分同分的要
                for (int i = 1; i < recordList.size(); i++) {
                    DetailListenRecordData.DataBean bean = recordList.get(i);
                    if (bean.getOverall() == overall) selectedRecords.add(bean);
                    if (selectedRecords.size() >= 3) break;
                }
            }
            // Sorted back to natural order so the failing loop meets records in that order and
            // stops after three.
            Collections.sort(recordList);//升序
            for (DetailListenRecordData.DataBean bean : recordList) {//取不及格的分数，最多3个。如果分数为70，归到用户掌握的
                if (bean.getOverall() < 70) {
                    selectedRecords.add(bean);
                    index++;
                    if (index >= 3) break;
                }
            }
        }
    }

    /**
     * 准备开始播放
     */
    private void prepareListenAudio() {
        // Called only from computeTimeRanges, after the ranges are set, so onPrepared and the poll
        // can rely on them.
        prepareAudio(sectionData.getListenAudio());
    }

    /**
     * Runs on the worker thread started in showSectionQuestion, which only starts it when the list
     * is non-empty, so the last-item read below is in bounds. Each sentence's text bounds become
     * long millisecond bounds through parseTimeBound, and the launch sentence's index is noted
     * along the way.
     */
    private void computeTimeRanges() {
        for (int i = 0; i < sectionData.getOriginalList().size(); i++) {
            ArtcleData.OriginalListBean.ListenListBean listenData = sectionData.getOriginalList().get(i);
            if (sentId == listenData.getId()) sentIndex = i;
            listenData.setLongTimeBeg(parseTimeBound(listenData.getTimeBeg(), true, i));
            listenData.setLongTimeEnd(parseTimeBound(listenData.getTimeEnd(), false, i));
        }
        lastEndTime = sectionData.getOriginalList().get(sectionData.getOriginalList().size() - 1).getLongTimeEnd();
        // runOnUiThread hands audio preparation back to the main thread, after the time ranges it
        // depends on are filled in (a View.post from this thread is lost if the view attaches meanwhile).
        runOnUiThread(() -> prepareListenAudio());
    }

    /**
     * Only the first DOWN of the back key goes to handleBack; repeats and UP events fall through
     * to the framework.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        // Volume keys change the music stream, the stream this player uses, and both DOWN and UP
        // are consumed so the system does not adjust another stream as well.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the page loses the foreground; the subscriber runs at once because
        // the post comes from the main thread.
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1));
    }

    @Override
    public void findViews() {
        leftIcon = findViewById(R.id.iv_left);
        progressSeekBar = findViewById(R.id.sb_progress);
        progressTimeText = findViewById(R.id.section_start);
        playBottomLayout = findViewById(R.id.play_bottom);
        viewPager = findViewById(R.id.detail_listen_vp);
        msgIcon = findViewById(R.id.iv_head_message);
        translateIcon = findViewById(R.id.iv_head_translate);
        headLayout = findViewById(R.id.rl_head_detail);
        playIcon = findViewById(R.id.tv_section_play);
        titleText = findViewById(R.id.tv_section_name);
        indexText = findViewById(R.id.tv_current_index);
        stepLayout = findViewById(R.id.mLlStep);
        stepTitleText = findViewById(R.id.mTvStepTitle);
        stepTipText = findViewById(R.id.mTvStepTip);
        stepNumText = findViewById(R.id.mTvStepNum);
        doneButton = findViewById(R.id.mBtDone);
    }

    @Override
    public void bindClickListeners() {
        // Every control goes to onViewClicked; the step layout has no case there, but giving it a
        // listener makes it clickable, so touches on it don't reach the views beneath.
        findViewById(R.id.tv_section_play).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_last_index).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_next_index).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_head_more).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_head_translate).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtDone).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_head_message).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_show_tip).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtSetting).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mLlStep).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // Dialogs attached to this window are dismissed as it goes; stop and release are wrapped
        // because stop can throw in some player states.
        super.onDestroy();
        dismissAllDialogs();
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

    public void onViewClicked(View view) {
        // Until showSectionQuestion adds the fragments, every button, the back arrow included,
        // does nothing.
        if (fragments == null || fragments.size() <= 0) return;
        // Fragment 0 supplies the records and record ids for the done-button paths.
        ShadowListenSentenceListFragment fragment = (ShadowListenSentenceListFragment) fragments.get(0);
        switch (view.getId()) {
            case R.id.iv_left:
                handleBack();
                break;
            case R.id.tv_last_index:
                //上一句
                if (!PlayAudioListener.getInstance().isRecord() && !PlayAudioListener.getInstance().isPlaying()) {
                    navigateLine(2);
                } else {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                }
                break;
            case R.id.tv_section_play:
                //播放
                if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                    return;
                }
                // State 0 toggles: it pauses if playing, otherwise it plays the current sentence.
                EventBus.getDefault().post(new ChangeShadowMediaStateEvent(0));
                break;
            case R.id.tv_next_index:
                //下一句
                if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                    return;
                }
                navigateLine(1);
                break;
            case R.id.iv_head_more:
                //更多
                if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                    showToast(getString(R.string.shadow_reading_detail_dialog_toast_1));
                    return;
                }
                showDetailMoreDialog();
                break;
            case R.id.iv_head_translate:
                //显示翻译
                if (translationShown) {
                    translateIcon.setImageResource(R.mipmap.ic_new_shadow_detail_trans);
                    translationShown = false;
                } else {
                    translateIcon.setImageResource(R.mipmap.ic_new_shadow_detail_trans_on);
                    translationShown = true;
                }
                MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", String.valueOf(translationShown));
                EventBus.getDefault().post(new ShadowListenShowTransEvent(translationShown));
                break;
            case R.id.mBtDone:
                //打卡完成按钮
                if (countdown == 3) {
                    startStepCountdown();
                    return;
                }
                // The button text chooses the path: the countdown's end sets bt_done_2 when there
                // is no check-in and bt_done_3 otherwise.
                if (getString(R.string.shadow_reading_bt_done_2).equals(doneButton.getText().toString())) {
                    recordList.clear();
                    selectedRecords.clear();
                    recordList.addAll(fragment.getRecordDataList());//全部
                    int progress = 0;
                    if (sectionData != null && sectionData.getOriginalList() != null && sectionData.getOriginalList().size() > 0 && recordList.size() > 0) {
                        // Share of sentences recorded, e.g. 8 of 10 gives 80 and finishes at once,
                        // 7 of 10 gives 70 and asks first; the dialog's cancel button still
                        // finishes.
                        progress = (int) (recordList.size() / (float) sectionData.getOriginalList().size() * 100);
                    }
                    if (progress >= 80) {
                        onListenDone();
                    } else {
                        showListenDoneDialog();
                    }
                } else {
                    // An analytics click event is posted through EventBus before the submit
                    // checks.
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                            .setClickName(Constants.StatisticsEventId.CLOCK_SUBMIT)
                            .setClickNickName("5")
                            .build());
                    // canSubmit is set only through the handler message carrying a Boolean.
                    if (!canSubmit) {
                        showToastResId(R.string.shadow_reading_detail_dialog_toast_19);
                        return;
                    }
                    if (submitConfirmDialog == null) {
                        // Built once; the listener keeps the page-0 fragment from this first
                        // click, which stays the same object in fragments.
                        submitConfirmDialog = new DialogCurrency.Builder(context)//提交确认对话框
                                .withTipText(getString(R.string.shadow_reading_detail_dialog_tip_2))
                                .withOkText(getString(R.string.commit2))
                                .withCancelText(getString(R.string.cancel))
                                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                                    @Override
                                    public void onBtCancelClick(View view) {

                                    }

                                    @Override
                                    public void onBtOkClick(View view) {
                                        if (DoubleClickUtils.isFastClick(1000)) {

                                            // The record ids are read from fragment 0 when OK is
                                            // pressed, not when the dialog was built.
                                            submitClockFinish(fragment.getRecordIds());
                                        }
                                    }
                                })
                                .build();
                    }
                    submitConfirmDialog.show();
                }
                break;
            case R.id.iv_head_message:
                // Same toggle pattern as translation; the fragments react to
                // ShadowListenShowMessageEvent.
                if (messageShown) {
                    msgIcon.setImageResource(R.mipmap.ic_new_shadow_detail_msg);
                    messageShown = false;
                } else {
                    msgIcon.setImageResource(R.mipmap.ic_new_shadow_detail_msg_on);
                    messageShown = true;
                }
                EventBus.getDefault().post(new ShadowListenShowMessageEvent(messageShown));
                MobclickAgent.onEvent(this, "Shadow_following_the_original_button", String.valueOf(messageShown));
                break;
            case R.id.bt_show_tip:
                //显示 提示
                showTipDialog();
                break;
            case R.id.mBtSetting:
                //显示设置
                showSettingDialog();
                break;
        }
    }

    private void submitClockFinish(List<Integer> listenIds) {
        if (presenter != null) {
            // Sends cardId with the chosen record ids; a reply with data arrives in
            // showClockFinish.
            presenter.submitClockFinish(new ClockFinishBodyNoContent(cardId, listenIds));
        }
    }

    /**
     * Never returns null: missing data or an index out of range, such as -1, yields a new blank
     * bean, so callers read its default fields.
     */
    private ArtcleData.OriginalListBean.ListenListBean getListenItem(int index) {
        if (sectionData == null) return new ArtcleData.OriginalListBean.ListenListBean();
        if (sectionData.getOriginalList() == null) return new ArtcleData.OriginalListBean.ListenListBean();
        if (index >= 0 && index < sectionData.getOriginalList().size())
            return sectionData.getOriginalList().get(index);
        return new ArtcleData.OriginalListBean.ListenListBean();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CHECK_TIME:
                // Drops any duplicate tick before deciding whether to schedule the next one.
                removeMessages(new int[]{CHECK_TIME});
                countdown--;
                // Phase one shows countdown minus 3 (5, 4, 3 show 2, 1, 0); phase two shows the
                // value itself (2, 1).
                if (countdown >= 3) {
                    stepNumText.setText(String.valueOf(countdown - 3));
                } else {
                    stepNumText.setText(String.valueOf(countdown));
                }
                // At 3 and 0 no new tick is scheduled, so the chain stops; startStepCountdown
                // starts it again from 3.
                if (countdown == 3 || countdown == 0) {
                    stepLayout.setVisibility(View.GONE);
                    //倒计时完
                    if (countdown == 0) {
                        // Step two always ends in single-sentence mode, whatever the settings
                        // chose.
                        playMode = 1;//切换为单句播放模式
                        countdownFinished = true;
                        if (cardId != 0){
                            //打卡
                            doneButton.setText(R.string.shadow_reading_bt_done_3);
                        }else {
                            doneButton.setText(R.string.shadow_reading_bt_done_2);
                        }

                    } else {
                        // These texts are set while the layout is hidden, so startStepCountdown
                        // later shows step two with "3" until the next tick.
                        stepTitleText.setText(R.string.shadow_reading_step_title_2);
                        stepTipText.setText(R.string.shadow_reading_step_tip_2);
                        stepNumText.setText(String.valueOf(countdown));
                    }
                    // Only an existing, idle player starts here; when the audio is not ready yet,
                    // onPrepared does the same step, since stepLayout is hidden by then.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        if (sentId != -1) {//如果是点击句子进入的，倒计时完成后需要定位到此句
                            navigateLine(3);
                        } else {
                            currentIndex = -1;
                            navigateLine(1);
                        }
                    }
                } else {
                    // Keeps the tick chain going between the two stop points.
                    if (handler != null) handler.sendEmptyMessageDelayed(CHECK_TIME, 1000);
                }
                break;
            case 300942:
                // The message's obj must be a Boolean or the cast throws.
                canSubmit = (boolean) msg.obj;
                break;
            case 1928: {
                //间隔后重新播放指定范围
                String value = msg.obj.toString();
                int startTime = Integer.parseInt(value.substring(0, msg.obj.toString().indexOf("|")));
                int stopTime = Integer.parseInt(value.substring(value.indexOf("|") + 1, value.lastIndexOf("|")));
                int times = Integer.parseInt(value.substring(value.lastIndexOf("|") + 1));
                if (times != 0) playRange(startTime, stopTime, times);
                break;
            }
            case 1539:
                //刷新播放进度
                try {
                    // When the player is not playing, the poll ends without rescheduling; the next
                    // play or playRange starts a new one.
                    if (isMediaPlaying()) {
                        progressSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                        progressTimeText.setText(getString(R.string.shadow_reading_detail_dialog_tip, TimeUtil.stringForTime(mediaPlayer.getCurrentPosition()), TimeUtil.stringForTime(mediaPlayer.getDuration())));
                        // Only polls posted by playRange carry obj; the free-play poll from
                        // changeShadowMediaState has a null obj and takes the tracking branch even
                        // in modes 1 and 4.
                        if (playMode != 0 && msg.obj != null) {
                            int start = msg.arg1;
                            int stop = msg.arg2;
                            // Past the range end, state 1 pauses at once, because the subscriber
                            // runs on this same main thread, and a replay is queued after
                            // playInterval only while repeats remain.
                            if (mediaPlayer.getCurrentPosition() > stop) {
                                String obj = msg.obj.toString();
                                int times = Integer.parseInt(obj.substring(obj.lastIndexOf("|") + 1));
                                EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1));
                                if (times != 0) {
                                    Message message = Message.obtain(handler, 1928, obj);
                                    handler.sendMessageDelayed(message, playInterval);
                                }
                            } else {
                                // Still inside the range, so the poll is re-posted with the same
                                // bounds and string.
                                removeMessages(new int[]{1539});
                                Message message = Message.obtain(handler, 1539, start, stop, msg.obj.toString());
                                handler.sendMessageDelayed(message, 100);
                            }
                        } else {
                            if (sectionData != null && sectionData.getOriginalList() != null) {
                                for (int i = 0; i < sectionData.getOriginalList().size(); i++) {
                                    ArtcleData.OriginalListBean.ListenListBean listenData = sectionData.getOriginalList().get(i);
                                    // Begin is inclusive and end exclusive; a position in a gap
                                    // between sentences matches none, so currentIndex keeps its
                                    // value. The event is posted only when the index really
                                    // changes.
                                    if (mediaPlayer.getCurrentPosition() >= listenData.getLongTimeBeg() && mediaPlayer.getCurrentPosition() < listenData.getLongTimeEnd()) {
                                        if (currentIndex != i) {
                                            currentIndex = i;
                                            EventBus.getDefault().post(new UpdateCurrentPlayViewEvent(i, countdownFinished));
                                        }
                                        break;
                                    }
                                }
                            }
                            removeMessages(new int[]{1539});
                            if (handler != null) handler.sendEmptyMessageDelayed(1539, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer == null) return;
        try {
            // Changes speed through the player's current PlaybackParams; failures are caught and
            // only printed.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSectionQuestion(SectionQuestionDataNew data) {
        // A null response returns without hiding the loading state; a null section inside it does
        // hide it.
        if (data == null) return;
        sectionData = data.getData();
        if (sectionData != null) {
            if (!TextUtils.isEmpty(sectionData.getListenTitle()))
                titleText.setText(sectionData.getListenTitle());
            // The fragments get the section itself; only page 0 gets cardId, and page 1 gets 0.
            fragments.add(ShadowListenSentenceListFragment.newInstance(sectionData, 1, 0, type, cardId));
            fragments.add(ShadowListenSentenceListFragment.newInstance(sectionData, 1, 1, type, 0));
            // The cast works because fragments is created as an ArrayList.
            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
            if (sectionData.getOriginalList() != null && sectionData.getOriginalList().size() > 0) {
                // Only the first sentence's translation decides whether the translate toggle is
                // usable.
                if (TextUtils.isEmpty(sectionData.getOriginalList().get(0).getTranslation())) {
                    //没有翻译
                    translateIcon.setImageResource(R.mipmap.ic_new_shadow_detail_trans_un);
                    translateIcon.setEnabled(false);
                }
                //计算时间段
                ThreadManager.executeOnNetWorkThread(() -> {
                    computeTimeRanges();
                });
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public NewDetailListenContentPresenter createPresenter() {
        return new NewDetailListenContentPresenter(this);
    }

    @Override
    public void showBaseData(BaseData data) {
        // Any reply flips the local favourite flag after the request from onCollectClick; the more
        // dialog reads the flag the next time it opens.
        if (sectionData == null) return;
        if (sectionData.getPostCollection() == 1) {
            showToast(getString(R.string.collect_sent_success_5));
            sectionData.setPostCollection(0);
            MobclickAgent.onEvent(this, "Shadow_read_favorites_button", "false");
        } else {
            showToast(getString(R.string.collect_sent_success_6));
            sectionData.setPostCollection(1);
            MobclickAgent.onEvent(this, "Shadow_read_favorites_button", "true");
        }
    }

    @Override
    public void showClockFinish(ClockFinishData data) {
        if (data == null || data.getData() == null) return;
        MobclickAgent.onEvent(this, "Listen_to_the_completion_of_the_punch_button");
        // Opens the share screen for the returned id and closes this page, which also posts the
        // lesson count through finish.
        ClockShareActivity.launch(getActivity(), data.getData().getId(), 5);
        finish();
    }

    @Override
    public void showRecordScore(DetailListenRecordData data, int index) {
        // Presenter reply to loadSectionRecord; index is the selectedRecords slot, so the chain in
        // handleRecordResult goes on from the next slot.
        handleRecordResult(data, index);
    }

    @Override
    public void onSectionFinished() {
        finish();
    }

    /**
     * stepLayout is hidden only once a countdown phase has ended; before that, the countdown tick
     * starts the first sentence instead.
     */
    private void onPrepared(MediaPlayer mp) {
        if (stepLayout.getVisibility() == View.GONE) {//倒计时完后，准备好了再开始播放
            if (sentId != -1) {//如果是点击句子进入的，倒计时完成后需要定位到此句
                navigateLine(3);
            } else {
                currentIndex = -1;
                navigateLine(1);
            }
        }
        // The seek bar's max is the duration, so its progress values are the same milliseconds the
        // sentence ranges use.
        progressSeekBar.setMax(mediaPlayer.getDuration());
        hideLoading();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void prepareAudio(String audioPath) {
        // One player is reused; stop and reset put it back in the idle state before a new data
        // source is set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.stop();
        mediaPlayer.reset();
        // An empty path prepares nothing and shows a toast, and the listeners are not installed.
        if (!TextUtils.isEmpty(audioPath)) {
            try {
                mediaPlayer.setDataSource(audioPath);
                // Preparation runs asynchronously; onPrepared finishes the setup when it is ready.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlayComplete);
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                LogUtil.d("播放错误: what:" + what + " extra:" + extra);
                return true;
            });
            progressTimeText.setText(getString(R.string.shadow_reading_detail_dialog_tip, TimeUtil.stringForTime(0), TimeUtil.stringForTime(mediaPlayer.getDuration())));
            progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    LogUtil.d(TAG, "onProgressChanged: " + progress);
                    try {
                        if (mediaPlayer != null) {
                            progressTimeText.setText(getString(R.string.shadow_reading_detail_dialog_tip, TimeUtil.stringForTime(progress), TimeUtil.stringForTime(mediaPlayer.getDuration())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    LogUtil.d(TAG, "onStartTrackingTouch: ");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    LogUtil.d(TAG, "onStopTrackingTouch: ");
                    if (sectionData != null && sectionData.getOriginalList() != null) {
                        int progress = seekBar.getProgress();
                        int showTime = 0;
                        for (int i = 0; i < sectionData.getOriginalList().size(); i++) {
                            ArtcleData.OriginalListBean.ListenListBean listenData = sectionData.getOriginalList().get(i);
                            // Picks the sentence whose range holds the drop point and remembers
                            // its start.
                            if (progress >= listenData.getLongTimeBeg() && progress < listenData.getLongTimeEnd()) {
                                showTime = (int) listenData.getLongTimeBeg();
                                currentIndex = i;
                                break;
                            }
                        }

                        // showTime 0 means no match, or a match on a sentence starting at 0 ms. A
                        // drop at or past lastEndTime then selects the last sentence, and any
                        // other drop selects the first; for example a drop in a gap before
                        // lastEndTime jumps to sentence 0.
                        if (showTime == 0) {
                            if (progress >= lastEndTime) {
                                currentIndex = sectionData.getOriginalList().size() - 1;
                            } else {
                                currentIndex = 0;
                            }
                        }
                        // State 2 plays currentIndex under the current play mode.
                        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2));
                        if (mediaPlayer != null && mediaPlayer.getDuration() != 0) {
                            // The label shows the start of the chosen sentence rather than the
                            // dragged spot.
                            progressTimeText.setText(getString(R.string.shadow_reading_detail_dialog_tip, TimeUtil.stringForTime(showTime), TimeUtil.stringForTime(mediaPlayer.getDuration())));
                        }
                    }
                }
            });
        } else {
            showToast(getString(R.string.shadow_reading_detail_dialog_toast_6));
        }
    }

    /**
     * Called only when countdown is 3, so the ticks it schedules run phase two from 3 down to 0.
     */
    public final void startStepCountdown() {
        stepLayout.setVisibility(View.VISIBLE);
        if (sectionData != null){
            // The section's genre is saved under "EXERCISE_LAST_ID" when step two starts.
            SharedPreferenceUtil.getInstance().putNotClear("EXERCISE_LAST_ID", sectionData.getGenre());
        }
        // The message hint is switched off and the fragments are told, so step two starts with it
        // hidden.
        msgIcon.setImageResource(R.mipmap.ic_new_shadow_detail_msg);
        messageShown = false;
        EventBus.getDefault().post(new ShadowListenShowMessageEvent(false));
        if (handler != null) {
            removeMessages(new int[]{CHECK_TIME});
            handler.sendEmptyMessageDelayed(CHECK_TIME, 1000);
        }
        // Playback pauses while the step two prompt counts down.
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1));
    }

    private void onPlayComplete(MediaPlayer mp) {
        LogUtil.d("播放完成");
        progressSeekBar.setProgress(0);
        progressTimeText.setText(getString(R.string.shadow_reading_detail_dialog_tip, TimeUtil.stringForTime(0), TimeUtil.stringForTime(mediaPlayer.getDuration())));
        // Index -1 makes updateCurrentPlayView reset currentIndex, so the next "next line" starts
        // again from sentence 0.
        EventBus.getDefault().post(new UpdateCurrentPlayViewEvent(-1, countdownFinished));
    }

    /**
     * Maps each radio to its mode, syncs the radios and enables the interval choices only for mode
     * 4, then replays the current sentence in the new mode.
     */
    private void onPlayModeChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.mRbtPlayMode1:
                playMode = 1;
                break;
            case R.id.mRbtPlayMode2:
                playMode = 4;
                break;
            case R.id.mRbtPlayMode3:
                playMode = 0;
                break;
        }
        updatePlayModeViews();
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2));
    }

    /**
     * Needs the settings dialog built, since the radio fields are null before then; it is called
     * when the dialog shows and when its mode group changes.
     */
    public final void updatePlayModeViews() {
        switch (playMode) {
            case 1:
                playModeRadio1.setChecked(true);
                playModeRadio2.setChecked(false);
                playModeRadio3.setChecked(false);
                break;
            case 4:
                playModeRadio1.setChecked(false);
                playModeRadio2.setChecked(true);
                playModeRadio3.setChecked(false);
                break;
            case 0:
                playModeRadio1.setChecked(false);
                playModeRadio2.setChecked(false);
                playModeRadio3.setChecked(true);
                break;
        }
        // The interval only affects repeats, which exist only in mode 4.
        if (playMode != 4) {
            intervalRadio1.setEnabled(false);
            intervalRadio2.setEnabled(false);
            intervalRadio3.setEnabled(false);
        } else {
            intervalRadio1.setEnabled(true);
            intervalRadio2.setEnabled(true);
            intervalRadio3.setEnabled(true);
        }
    }


    /**
     * e.g. the second radio makes mode-4 repeats wait 2000 ms after each pass.
     */
    private void onIntervalChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.mRbtInterval1:
                playInterval = 1000;
                break;
            case R.id.mRbtInterval2:
                playInterval = 2000;
                break;
            case R.id.mRbtInterval3:
                playInterval = 5000;
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void onAreaChecked(RadioGroup radioGroup, int checkedId) {
        // While busy, the radios are set back to the page now shown, so the dialog keeps matching
        // the pager, and the page stays as it is.
        if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
            showToastResId(R.string.shadow_reading_detail_dialog_toast_1);
            switch (viewPager.getCurrentItem()) {
                case 0:
                    areaSingleRadio.setChecked(false);
                    areaAllRadio.setChecked(true);
                    break;
                case 1:
                    areaSingleRadio.setChecked(true);
                    areaAllRadio.setChecked(false);
                    break;
            }
            return;
        }
        switch (checkedId) {
            case R.id.mRbtAreaAll:
                // Switching pages also shows or hides the bottom play bar through the page
                // listener set in initView.
                if (viewPager.getCurrentItem() != 0) viewPager.setCurrentItem(0);
                break;
            case R.id.mRbtAreaSingle:
                if (viewPager.getCurrentItem() != 1) viewPager.setCurrentItem(1);
                break;

        }
    }

    /**
     * The chosen size goes to the fragments through UpdateFontSize; an unknown id just reposts the
     * current size.
     */
    private void onFontSizeChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.mRbtFontSizeSmall:
                //小号
                fontSize = 14;
                break;
            case R.id.mRbtFontSizeMid:
                //中号
                fontSize = 16;
                break;
            case R.id.mRbtFontSizeLarge:
                fontSize = 18;
                break;
            case R.id.mRbtFontSizeBig:
                fontSize = 17;
                break;
        }
        EventBus.getDefault().post(new UpdateFontSize(fontSize));
    }

    private void onFeedbackClick(View view) {
        openActivity(Test2Activity.class);
        moreDialog.dismiss();
    }

    private static void emptyClick(View view) {

    }

    private void onCollectClick(View view) {
        // Asks the presenter to record a favourite with 2 and the section's genre; the reply comes
        // back to showBaseData.
        if (presenter != null) presenter.submitExperience(sectionId, 2, sectionData.getGenre());
        moreDialog.dismiss();
    }

    /**
     * Pauses at the current sentence, shows loading and disables the done button so it can't be
     * pressed twice. It then picks the records and starts the score chain with index -1, so the
     * first slot is checked first.
     */
    public final void onListenDone() {
        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(1, currentIndex));
        showLoading();
        //按钮置灰
        doneButton.setEnabled(false);
        selectRecords();
        handleRecordResult(null, -1);
    }

    private void onShareClick(View view) {
        // The presenter's reply arrives in showShareBack, which builds the share link from the
        // returned id.
        shareResult();
        moreDialog.dismiss();
    }

    private void onSpeedDown(View view) {
        // Steps one rung down the ladder; at 0.5 only a toast shows, and a value not on the ladder
        // stays as it is.
        switch (playSpeed) {
            case "1.5":
                playSpeed = "1.2";
                break;
            case "1.2":
                playSpeed = "1.0";
                break;
            case "1.0":
                playSpeed = "0.8";
                break;
            case "0.8":
                playSpeed = "0.5";
                break;
            case "0.5":
                showToast(getString(R.string.shadow_reading_detail_dialog_toast_3));
                break;
        }
        // speedText exists only after the settings dialog is built; the speed is applied to the
        // player again even when unchanged.
        if (speedText != null) speedText.setText(playSpeed);
        setPlaybackSpeed(Float.parseFloat(playSpeed));
    }

    private void onSpeedUp(View view) {
        // Steps one rung up the ladder; at 1.5 only a toast shows.
        switch (playSpeed) {
            case "1.0":
                playSpeed = "1.2";
                break;
            case "1.2":
                playSpeed = "1.5";
                break;
            case "1.5":
                showToast(getString(R.string.shadow_reading_detail_dialog_toast_4));
                break;
            case "0.5":
                playSpeed = "0.8";
                break;
            case "0.8":
                playSpeed = "1.0";
                break;
        }
        if (speedText != null) speedText.setText(playSpeed);
        setPlaybackSpeed(Float.parseFloat(playSpeed));
    }

    private void onPracticeClick(View view) {
        SectionPageBody sectionPageBody = new SectionPageBody();
        // Opens the practice list for the section's category with topic type 1; the row is shown
        // only when the category id is non-zero.
        sectionPageBody.setCurrentId(sectionData.getIeltsCategoryId());
        sectionPageBody.setTopicType(1);
        SectionActivity.startSectionActivity(getActivity(), sectionPageBody);
        moreDialog.dismiss();
    }

    /**
     * 显示更多功能
     */
    public final void showDetailMoreDialog() {
        // Reached only after fragments exist, which showSectionQuestion adds only for a non-null
        // section, so sectionData is set here.
        if (moreDialog == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_shandow_more, null);
            moreDialog = new DialogCurrency.Builder(context).withCustomView(view)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .build();
            LinearLayout rl_gopractice = view.findViewById(R.id.rl_more_gopractice);
            View line = view.findViewById(R.id.line1);
            collectText = view.findViewById(R.id.tv_collect);
            if (sectionData.getIeltsCategoryId() != 0) {
                rl_gopractice.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                rl_gopractice.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            rl_gopractice.setOnClickListener(this::onPracticeClick);
            view.findViewById(R.id.rl_fadeback).setOnClickListener(this::onFeedbackClick);
            view.findViewById(R.id.rl_collect).setOnClickListener(this::onCollectClick);
            view.findViewById(R.id.rl_share).setOnClickListener(this::onShareClick);
        }
        // The favourite label and icon are refreshed on every show, because showBaseData flips the
        // flag between shows.
        if (sectionData.getPostCollection() == 1) {
            //已收藏
            TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), collectText, R.drawable.collect_on_190430);
            collectText.setText(getString(R.string.shadow_reading_detail_collect_bt_2));
        } else {
            TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), collectText, R.drawable.collect_off_190430);
            collectText.setText(getString(R.string.shadow_reading_detail_collect_bt_1));
        }
        moreDialog.show();
    }

    public final void shareResult() {
        if (presenter == null) return;
        // Shares by the section's own id, not by the "id" extra.
        presenter.submitShare(sectionData.getId(), type);
    }

    public final void showExitDialog() {
        if (exitDialog == null) {//退出(返回)对话框
            exitDialog = new DialogCurrency.Builder(context)
                    .withTitleText(getString(R.string.clock_dialog_title))
                    .withTipText(getString(R.string.clock_dialog_1))
                    .withOkText(getString(R.string.clock_dialog_bt))
                    .withCancelText(getString(R.string.ok))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        // The cancel button, labelled with the ok string, is the one that leaves;
                        // the ok button does nothing in this listener.
                        @Override
                        public void onBtCancelClick(View view) {
                            releaseFragments();
                            finish();
                        }

                        @Override
                        public void onBtOkClick(View view) {

                        }
                    })
                    .build();
        }
        exitDialog.show();
    }
    public final void showSettingDialog() {
        // Built once; the radio fields and listeners are bound here, and every show resyncs the
        // play-mode radios, since the countdown may have forced mode 1.
        if (settingDialog == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_shandow_setting, null);
            settingDialog = new DialogCurrency.Builder(context)
                    .withCustomView(view)
                    .withSingleButton(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .build();
            speedText = view.findViewById(R.id.tv_speed_num);
            //播放间隔
            intervalRadio1 = view.findViewById(R.id.mRbtInterval1);
            intervalRadio2 = view.findViewById(R.id.mRbtInterval2);
            intervalRadio3 = view.findViewById(R.id.mRbtInterval3);
            playModeRadio1 = view.findViewById(R.id.mRbtPlayMode1);
            playModeRadio2 = view.findViewById(R.id.mRbtPlayMode2);
            playModeRadio3 = view.findViewById(R.id.mRbtPlayMode3);
            areaAllRadio = view.findViewById(R.id.mRbtAreaAll);
            areaSingleRadio = view.findViewById(R.id.mRbtAreaSingle);
            view.findViewById(R.id.tv_cut_speed).setOnClickListener(this::onSpeedDown);
            view.findViewById(R.id.tv_add_speed).setOnClickListener(this::onSpeedUp);
            ((RadioGroup) view.findViewById(R.id.mRgArea)).setOnCheckedChangeListener(this::onAreaChecked);
            ((RadioGroup) view.findViewById(R.id.mRgFontSize)).setOnCheckedChangeListener(this::onFontSizeChecked);
            ((RadioGroup) view.findViewById(R.id.mRgPlayMode)).setOnCheckedChangeListener(this::onPlayModeChecked);
            ((RadioGroup) view.findViewById(R.id.mRgInterval)).setOnCheckedChangeListener(this::onIntervalChecked);
        }
        updatePlayModeViews();
        settingDialog.show();
    }

    public final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog =
                    new DialogCurrency.Builder(context)
                            .withOkText(getString(R.string.shadow_reading_detail_dialog_bt_1))
                            .withTipText(getString(R.string.shadow_reading_detail_dialog_tip_3))
                            .withTitleText(getString(R.string.shadow_reading_detail_dialog_title_1))
                            .withOneBtClickListener(NewDetailListenContentActivity::emptyClick)
                            .build();
        }
        tipDialog.show();
    }

    public final void showListenDoneDialog() {
        if (listenDoneDialog == null) {//完成跟读
            View view = View.inflate(getActivity(), R.layout.dialog_detail_listen_done_tip, null);
            TextView title = view.findViewById(R.id.tv_title);
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            TextView tv_cancel = view.findViewById(R.id.bt_cancel);
            TextView tv_ok = view.findViewById(R.id.bt_ok);
            title.setVisibility(View.GONE);
            tv_cancel.setText(R.string.shadow_reading_detail_dialog_bt_4);
            tv_ok.setText(R.string.shadow_reading_detail_dialog_bt_5);
            tv_tip.setText(R.string.shadow_reading_detail_dialog_tip_4);
            listenDoneDialog = new DialogCurrency.Builder(context)
                    .withCustomView(view)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        // The cancel button, labelled with bt_4, still finishes the listening
                        // despite the low progress.
                        @Override
                        public void onBtCancelClick(View view) {
                            onListenDone();
                        }

                        @Override
                        public void onBtOkClick(View view) {

                        }
                    })
                    .build();

        }
        listenDoneDialog.show();
    }

    /**
     * Fills one slot per call and chains through the presenter: the loop finds the next slot after
     * index whose words are empty, asks loadSectionRecord for it and returns, and showRecordScore
     * calls back with that slot. A reply that leaves words empty is not asked for again, since the
     * loop starts after it. With no slots left, the results are posted and the result screen
     * opens.
     */
    public final void handleRecordResult(DetailListenRecordData recordData, int index) {
        int allLen = 0, currentLen = 0;
        if (sectionData != null && sectionData.getOriginalList() != null) {
            if (selectedRecords.size() > 0) {
                // Copies the fetched recording and score into the slot it was asked for; with
                // index -1 or no data nothing is copied.
                if (recordData != null && recordData.getData() != null && index >= 0 && index < selectedRecords.size()) {
                    selectedRecords.get(index).setRecordId(recordData.getData().getRecordId());
                    selectedRecords.get(index).setRecordDuration(recordData.getData().getRecordDuration());
                    selectedRecords.get(index).setRecordPath(recordData.getData().getRecordPath());
                    selectedRecords.get(index).setWords(recordData.getData().getWords());
                    selectedRecords.get(index).setFid(recordData.getData().getFid());
                }
                for (int i = index + 1; i < selectedRecords.size(); i++) {
                    DetailListenRecordData.DataBean selectedRecord = selectedRecords.get(i);
                    if (selectedRecord != null && TextUtils.isEmpty(selectedRecord.getWords())) {
                        if (presenter != null) presenter.loadSectionRecord(selectedRecord.getFid(), i);
                        return;
                    }
                }
            }
            allLen = sectionData.getOriginalList().size();
            currentLen = recordList.size();
        }
        // Posted sticky so the result screen, started right after, still receives it.
        EventBus.getDefault().postSticky(new UpdateShadowResultViewEvent(selectedRecords));
        ShadowListenResultActivity.start(this,currentLen, allLen, System.currentTimeMillis() - startTime, type);
        hideLoading();
        int progress = 0;
        // e.g. 9 of 10 recorded gives 90, so the listen status is checked and the page stays open;
        // 8 of 10 gives 80, which is not above 80, so the page finishes.
        if (currentLen > 0 && allLen > 0) progress = (int) ((currentLen / (float) allLen) * 100);
        if (progress > 80 && presenter != null) {
            presenter.checkListenStatus(sectionId);
        } else {
            finish();
        }
    }

    /**
     * Each dialog is dismissed if showing and nulled, so no dialog outlives this window.
     */
    private void dismissAllDialogs() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
        if (submitConfirmDialog != null) {
            if (submitConfirmDialog.isShowing()) {
                submitConfirmDialog.dismiss();
            }
            submitConfirmDialog = null;
        }
        if (listenDoneDialog != null) {
            if (listenDoneDialog.isShowing()) {
                listenDoneDialog.dismiss();
            }
            listenDoneDialog = null;
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish posts fragment 0's record count as a sticky event.
        if (fragments != null && fragments.size() > 0) {
            ShadowListenSentenceListFragment fragment = (ShadowListenSentenceListFragment) fragments.get(0);
            EventBus.getDefault().postSticky(new UpdateShadowLessonCount(fragment.getRecordDataList().size()));
        }
    }

    /**
     * Dereferences handler without a check, so callers need a live handler.
     */
    public final void removeMessages(int[] messageArray) {
        for (int i : messageArray) {
            if (handler.hasMessages(i)) handler.removeMessages(i);
        }
    }

    /**
     * Called on the back paths before finish so each fragment's own player is released.
     */
    public final void releaseFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                ShadowListenSentenceListFragment fragment = (ShadowListenSentenceListFragment) fragments.get(i);
                if (fragment != null) {
                    fragment.releasePlayer();
                }
            }
        }
    }

    @Override
    public void showShareBack(ShareBackData data) {
        // The share link is the fixed share address followed by the returned id.
        ShowCommonDialogUtil.showShareLink(this, Constants.ShareUrl.SHADOW_READING + data.getData().getId(), getString(R.string.share_shadow_reading_title), getString(R.string.share_shadow_reading_summary));
    }

    /**
     * Text that StringUtils.isTimeNumber rejects becomes 1,200,000 ms (20 minutes).
     */
    public long parseTimeMillis(String time) {
        if (StringUtils.isTimeNumber(time)) {
            return TimeUtil.strToLongCalculation(time);
        }
        return 20 * 60 * 1000;
    }

    /**
     * Bounds are clipped so neighbours don't overlap: a begin after position 1 becomes max(its own
     * begin, the previous end as written), and an end before the last becomes min(its own end, the
     * next begin). For example, with sentence 1 ending at 3800 and sentence 2 beginning at 3500,
     * sentence 1 ends at 3500 and sentence 2 begins at 3800, so positions from 3500 to 3800 fall
     * in neither.
     */
    public final long parseTimeBound(String time, boolean isStart, int position) {
        if (StringUtils.isTimeNumber(time)) {
            String result = "" + parseTimeMillis(time);
            if (isStart) {
                // Positions 0 and 1 keep their own begin; after that, a previous end that is not a
                // time falls through to the 20-minute value at the bottom.
                if (position > 1) {
                    String preTime = getListenItem(position - 1).getTimeEnd();
                    if (StringUtils.isTimeNumber(preTime)) {
                        preTime = "" + parseTimeMillis(preTime);
                        return Math.max(Long.parseLong(preTime), Long.parseLong(result));
                    }
                } else {
                    return Long.parseLong(result);
                }
            } else {
                if (position < sectionData.getOriginalList().size() - 1) {
                    String nextTime = getListenItem(position + 1).getTimeBeg();
                    if (StringUtils.isTimeNumber(nextTime)) {
                        nextTime = "" + parseTimeMillis(nextTime);
                        return Math.min(Long.parseLong(nextTime), Long.parseLong(result));
                    }
                    // The next begin is not a time, so the sentence's own end is used.
                    return Long.parseLong(result);
                } else if (position == sectionData.getOriginalList().size() - 1) {
                    return Long.parseLong(result);
                }
            }
        }
        // Reached for bad time text and for a begin whose previous end can't be read.
        return 20 * 60 * 1000;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCurrentPlayView(UpdateCurrentPlayViewEvent event) {
        if (sectionData == null || sectionData.getOriginalList() == null) return;
        // Takes the index from any sender, -1 included; the play icon is refreshed only for
        // negative indexes, and the label then shows "0 of N".
        currentIndex = event.getPlayIndex();
        if (currentIndex < 0) updatePlayIcon(isMediaPlaying());
        if (indexText != null)
            indexText.setText(getString(R.string.shadow_reading_index, currentIndex + 1, sectionData.getOriginalList().size()));
    }

    public final void updatePlayIcon(boolean isPlay) {
        LogUtil.d(TAG, "setTvSectionPlay:" + isPlay);
        // playIcon is null only before findViews has run.
        if (playIcon == null) return;
        if (isPlay) {
            playIcon.setImageResource(R.mipmap.ic_new_shadow_detail_pause);
        } else {
            playIcon.setImageResource(R.mipmap.ic_new_shadow_detail_play);
        }
    }

    /**
     * State 0 toggles, 1 pauses and 2 plays. A position of -1 in the event means the current
     * sentence. A range is used only in modes 1 and 4, and only when the end bound is non-zero.
     * Otherwise the audio plays freely from the sentence start, as in continuous mode, and the
     * progress poll tracks the index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeShadowMediaState(ChangeShadowMediaStateEvent event) {
        boolean toPlay = false;
        //0-切换，1-暂停，2-播放
        switch (event.getState()) {
            case 2:
                toPlay = true;
                break;
            case 1:
                toPlay = false;
                break;
            case 0:
                toPlay = !isMediaPlaying();
                break;
        }
        if (mediaPlayer != null) {
            if (toPlay) {
                LogUtil.d(TAG, " fragment录音测评控制主页面音频播放");
                int index = event.getPosition();
                if (index == -1) index = currentIndex;
                // Views learn the index before playback starts; with no sentence chosen yet, -1
                // reaches getListenItem and yields a blank bean.
                EventBus.getDefault().post(new UpdateCurrentPlayViewEvent(index, countdownFinished));
                long startTime = getListenItem(index).getLongTimeBeg(), endTime = getListenItem(index).getLongTimeEnd();
                if (playMode == 0 || endTime == 0) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo((int) startTime);
                    } else {
                        mediaPlayer.seekTo((int) startTime);
                        mediaPlayer.start();
                    }
                    // Free play restarts the poll with no obj, so it tracks the sentence index
                    // instead of stopping at a range end.
                    removeMessages(new int[]{1539});
                    if (handler != null) handler.sendEmptyMessage(1539);
                } else {
                    if (playMode == 1) {
                        playRange(startTime, endTime, 1);
                    } else if (playMode == 4) {
                        playRange(startTime, endTime, Integer.MAX_VALUE);
                    }
                }
            } else {
                LogUtil.d(TAG, " fragment录音测评控制主页面音频停止");
                mediaPlayer.pause();
            }
        }
        // The icon and UpdatePlayStateViewEvent show the requested state even when the player does
        // not exist yet.
        updatePlayIcon(toPlay);
        EventBus.getDefault().post(new UpdatePlayStateViewEvent(toPlay));
    }
}
