/*
 * Runs one timed word-practice session over a lexicon, in one of four modes chosen by the "model"
 * extra ("拼写", "听写", "速记", "提示拼写"). A three-second countdown, driven by handler messages, attaches
 * the adapter and fetches the lexicon's word ids. The ids are shuffled and then fetched in batches
 * of up to five words, and one word at a time is shown and played. Words the user deals with
 * gather in learnedWords, and a snapshot is saved to SharedPreferences after each step so the
 * session can be resumed. The snapshot is also written before the screen moves to
 * WordVerifyActivity, which checks the answers.
 */
package com.torbebex.client.ui.activity.word;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.netbody.GetWordPraticeBody;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.CutWordDataDealEvent;
import com.torbebex.client.ui.activity.word.adapter.WordPracticeDetailAdapter;
import com.torbebex.client.ui.base.BaseAudioActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The handler messages form the session's timers: 241133 ticks the start countdown, 241429 counts
 * minutes, 281721 auto-advances in "听写" mode, 2819166 saves and goes to verification, and 2819177
 * saves only.
 */
public class CutWordPracticeActivity extends BaseAudioActivity implements ItemClickListener {

    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rv_word_content)
    RecyclerView rvWordContent;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_all_word)
    RelativeLayout rlAllWord;
    @BindView(R.id.tv_day_study)
    TextView tvDayStudy;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_day_study_tip)
    TextView tvDayStudyTip;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.sv_right)
    SwitchButton svRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * Created on first play and reused for every word, then released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Seconds left in the start countdown; it falls from 3 to 0, one step per 241133 tick.
     */
    private int countdownSeconds = 3;
    private LoadingDialog loadingDialog;
    /**
     * Sent to the server with each id request, shown in the day counters only when it is 2, and
     * part of the saved-progress key.
     */
    private int practiceType = 2;
    private int lexiconId = 0;
    private String model = "拼写";
    /**
     * The batch of up to five words from the last detail request; showNextWord reads it by
     * pageIndex.
     */
    private WordPracticeDetailData wordDetailData;
    private WordPracticeDetailAdapter adapter;
    /**
     * Shuffled ids of the whole lexicon; currentIndex indexes into this list when the next batch
     * is fetched.
     */
    private List<Integer> wordIds = new ArrayList<>();
    /**
     * Set from the size of the server's id list; it is the denominator of the "n/total" counter.
     */
    private int totalWords = 0;
    /**
     * Session-wide position of the current word; it is also saved as the resume point.
     */
    private int currentIndex = 0;
    private int studyMinutes = 0;
    /**
     * Delay in milliseconds between auto-advance ticks in "听写" mode.
     */
    private int blankTime = 4 * 1000;
    /**
     * Holds the single word being shown and is what the adapter displays; playWordAudio therefore
     * always plays item 0.
     */
    private List<WordPracticeDetailData.DataBean> displayedWords = new ArrayList<>();
    /**
     * Index within wordDetailData of the next word to show; once it passes the last loaded word, a
     * new batch is requested.
     */
    private int pageIndex = 0;
    private int learnCount = 0;
    /**
     * The saved "isAuto" preference at start-up; autoPlaying below tracks the live on/off state as
     * the user toggles it.
     */
    private int autoSetting = 1;
    private int autoPlaying = 1;
    /**
     * Words dealt in this session, in order; it replaces the batch data in every saved snapshot
     * and decides whether leaving asks to save.
     */
    private List<WordPracticeDetailData.DataBean> learnedWords = new ArrayList<>();
    private final ArrayList<Integer> knownIds = new ArrayList<>();
    private final ArrayList<Integer> unknownIds = new ArrayList<>();
    /**
     * 1 when the caller asks to resume from the saved snapshot.
     */
    private int isBreakPoint = 0;
    /**
     * Turns to 1 after the first batch loads, so only that load schedules the first auto-advance
     * tick.
     */
    private int startedFlag = 0;
    private int nextId = 0;
    /**
     * One entry from the tips array that matches the model is picked at random for the countdown
     * overlay.
     */
    private String[] tipsListening = {"开始前，请准备好纸笔",  // 8
            "答案可反复查看，但不要过于依赖哦", "核对时，记得标记模糊单词与错词", "核对时，未标记的单词将会自动加入掌握单词库", "完成查阅后，不要忘记去生词库扫荡它们", "听写时，点击左上角的返回即可退出或核对答案", "猜对的单词不要存在侥幸心理，记得标记为生词", "自动模式下将会一直播放单词听写"};
    private String[] tipsRecite = {"点击英/美即可切换音标发音", "点击左上角的返回即可退出或核对答案", "核对时，记得标记模糊单词与错词", "中途意外退出时，再次进入可继续听写", "点击“斩”将该单词归为掌握词库", "点击“生疏”将该单词归为生疏词库", "选择“斩”/“生疏”后即可查看翻译及例句", "猜对的单词不要存在侥幸心理，记得复习哦", "完成查阅后，不要忘记去生词库扫荡它们"};
    private String[] tipsSpell = {"单词猜对时，请点击“模糊”标记为生词", "不小心输错时，请点击“斩”标记为掌握", "核对时，记得标记模糊单词与错词", "核对后的单词将不会出现在剩余词库中", "完成查阅后，不要忘记去生词库扫荡它们", "听写时，点击左上角的返回即可退出或核对答案", "猜对的单词不要存在侥幸心理，记得标记为生词", "自动模式下将会一直播放单词听写", "不知道该单词时，点击键盘“Done”可查看答案"};
    private String[] tipsPrompt = {"该模式对写作单词训练有奇效哟", "不小心输错时，请点击“斩”标记为掌握", "核对后的单词将不会出现在剩余词库中", "完成查阅后，不要忘记去生词库扫荡它们", "听写中途意外退出时，再次进入可继续听写", "听写时，点击左上角的返回即可退出或核对答案", "猜对的单词不要存在侥幸心理，记得标记为生词", "不知道该单词时，点击键盘“Done”可查看答案"};

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cutwordpractice;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Bundle.getInt gives 0 for a missing key, so when extras exist, each absent int overrides
        // its field's initial value with 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lexiconId = extras.getInt("id");
            isBreakPoint = extras.getInt("isBreakPoint");
            blankTime = extras.getInt("blankTime");
            learnCount = extras.getInt("learnWords");
            practiceType = extras.getInt("type");
            model = extras.getString("model");
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        super.initData();
        applyImmersiveFlags();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Starts the countdown right away; its third tick loads the words.
        handler.sendEmptyMessage(241133);
        tvTitle.setText(model);
        // Auto mode defaults to on (1) when no preference has been stored.
        autoSetting = (int) SharedPreferenceUtil.getData("isAuto", 1);
        adapter = new WordPracticeDetailAdapter(this, this);
        if (autoSetting == 1) {
            autoPlaying = 1;
            svRight.setChecked(true);
            tvSwitch.setText("自动");
            adapter.setPlayMode(1);
        } else {
            autoPlaying = 0;
            svRight.setChecked(false);
            tvSwitch.setText("手动");
            adapter.setPlayMode(0);
        }
        // 开关：true为自动，false为手动
        // 默认自动，设置为true
        svRight.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Turning auto on persists the choice and sends a tick at once, so the next word
                // comes without waiting blankTime; turning it off cancels pending ticks.
                if (isChecked) { // 自动
                    autoPlaying = 1;
                    tvSwitch.setText("自动");
                    adapter.setPlayMode(1);
                    SharedPreferenceUtil.putData("isAuto", 1);
                    handler.sendEmptyMessage(281721);
                } else { // 手动
                    autoPlaying = 0;
                    tvSwitch.setText("手动");
                    adapter.setPlayMode(0);
                    SharedPreferenceUtil.putData("isAuto", 0);
                    if (handler != null) {
                        handler.removeMessages(281721);
                    }
                }
            }
        });
        // Only "听写" keeps the auto switch visible, and each of the four models maps to one adapter
        // view type from 0 to 3.
        rvWordContent.setLayoutManager(new LinearLayoutManager(this));
        switch (model) {
            case "拼写":
                adapter.setViewType(0);
                svRight.setVisibility(View.INVISIBLE); // 拼写模式没有自动切换
                tvSwitch.setVisibility(View.INVISIBLE); // 拼写模式没有自动切换
                tvTip.setText("Tips:" + tipsSpell[(int) (Math.random() * tipsSpell.length)]);
                break;
            case "听写":
                adapter.setViewType(1);
                tvTip.setText("Tips:" + tipsListening[(int) (Math.random() * tipsListening.length)]);
                break;
            case "速记":
                adapter.setViewType(2);
                svRight.setVisibility(View.INVISIBLE); // 速记模式没有自动切换
                tvSwitch.setVisibility(View.INVISIBLE); // 速记模式没有自动切换
                tvTip.setText("Tips:" + tipsRecite[(int) (Math.random() * tipsRecite.length)]);
                break;
            case "提示拼写":
                adapter.setViewType(3);
                svRight.setVisibility(View.INVISIBLE); // 提示模式没有自动切换
                tvSwitch.setVisibility(View.INVISIBLE); // 提示模式没有自动切换
                tvTip.setText("Tips:" + tipsPrompt[(int) (Math.random() * tipsPrompt.length)]);
                break;
        }
        // Accent 1 plays US audio and 0 plays UK; the UK accent is the default.
        adapter.setAccentType((int) SharedPreferenceUtil.getData("playType", 0));
        // A snapshot is read from the key prefix + lexiconId + practiceType, e.g. lexicon 7 with
        // type 2 gives prefix + "72", the same key that the save paths write.
        if (isBreakPoint == 1) {
            // 从缓存中拿
            SaveSubmitWordData saveSubmitWordData = GsonUtil.fromJson(
                    (String) SharedPreferenceUtil.getData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, ""), SaveSubmitWordData.class);
            LogUtil.d("BaseAudioActivity", "get:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
            // The saved position becomes currentIndex, so handleWordIds can place the already
            // dealt words before it.
            currentIndex = saveSubmitWordData.getPos(); // 拿浏览过多少单词
            learnedWords.addAll(saveSubmitWordData.getWordPracticeDetailData().getData());
            // Only the calendar date is compared. On a match, saved minutes and learn count
            // carry over. Otherwise minutes restart at 0 and learnCount keeps the intent's value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String timeString = sdf.format(new Date(saveSubmitWordData.getDate()));
            String currentTime = sdf.format(new Date(System.currentTimeMillis()));
            if (currentTime.equals(timeString)) {// 同一天
                studyMinutes = saveSubmitWordData.getMin();
                learnCount = saveSubmitWordData.getLearnCount();
            } else {
                studyMinutes = 0;
            }
        }
        tvDayStudy.setText("" + learnCount);
        tvStudyTime.setText(studyMinutes + " min");
        // Starts the minute counter; each 241429 tick reposts itself 60 seconds later.
        handler.sendEmptyMessageDelayed(241429, 60 * 1000);
        if (practiceType == 2) {
            tvDayStudy.setVisibility(View.VISIBLE);
            tvDayStudyTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives clicks from the adapter's item views; position is the row in the adapter, which
     * holds only the current word.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_play_auto:
                // Toggles auto-advance: stopping pauses audio and cancels pending ticks, while
                // starting replays the word and schedules the next tick after blankTime.
                if (autoPlaying == 1) { // 暂停
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                    ((ImageView) view).setImageResource(R.drawable.play_190729);
                    if (handler != null) {
                        handler.removeMessages(281721);
                    }
                    autoPlaying = 0;
                } else { // 开始
                    ((ImageView) view).setImageResource(R.drawable.stop_190729);
                    playWordAudio();
                    handler.sendEmptyMessageDelayed(281721, blankTime);
                    autoPlaying = 1;
                }
                break;
            case R.id.iv_play_top:
                playWordAudio();
                break;
            // The accent buttons store the choice for later sessions and replay the word in that
            // accent.
            case R.id.rl_word_phonetic_us:
                SharedPreferenceUtil.putData("playType", 1);
                adapter.setAccentType(1);
                playWordAudio();
                break;
            case R.id.rl_word_phonetic_uk:
                SharedPreferenceUtil.putData("playType", 0);
                adapter.setAccentType(0);
                playWordAudio();
                break;
            case R.id.rl_change_answer:
                // Flips answer visibility between 1 and 0.
                if (adapter.getAnswerVisible() == 1) {
                    adapter.setAnswerVisible(0);
                } else {
                    adapter.setAnswerVisible(1);
                }
                break;
            case R.id.tv_next:
                onNextClick((TextView) view);
                break;
            case R.id.tv_cut:
                // "Cut" marks the word with isDetail 1 and isCut 2, and "rusty" with isDetail 2
                // and isCut 1; both post an event whose handler in this class, cutWordDeal, counts
                // the word and advances currentIndex.
                adapter.getData().get(position).setIsDetail(1);
                adapter.getData().get(position).setIsCut(2);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CutWordDataDealEvent());
                break;
            case R.id.tv_rusty:
                adapter.getData().get(position).setIsDetail(2);
                adapter.getData().get(position).setIsCut(1);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CutWordDataDealEvent());
                break;
            case R.id.iv_play_status:
                playWordAudio();
                break;
        }
    }

    /**
     * Moves to the next word or, after the last one, goes to verification; text is the button,
     * relabelled "去核对" once the last word shows, and every call ends by saving a progress
     * snapshot.
     */
    private void onNextClick(@Nullable TextView text) {
        // In "听写" mode no cut/rusty event counts the word, so pressing next counts it here and
        // advances currentIndex itself, through showNextWord or before a batch fetch.
        if ("听写".equals(model)) {
            learnCount++;
            tvDayStudy.setText("" + learnCount);
            learnedWords.addAll(adapter.getData());
            // Example with totalWords 3: at currentIndex 1, next shows the third word and relabels
            // the button; at currentIndex 2, the later branch sends the user to verification.
            if ((currentIndex + 1) < totalWords) {
                adapter.setTypedWord("");
                // When every word of the batch has been shown, the index moves forward first so
                // the new batch starts at the next unseen id.
                if (pageIndex > wordDetailData.getData().size() - 1) { // 滑动最后
                    currentIndex++;
                    tvReadCount.setText((currentIndex + 1) + "/" + totalWords);
                    requestWordDetails();
                } else { // 滑动
                    showNextWord();
                }
                if ((currentIndex + 1) == totalWords) { // 滑动到最后一个单词
                    if (text != null) {
                        text.setText("去核对");
                    }
                }
            } else if ((currentIndex + 1) == totalWords) {
                // currentIndex is stepped past the last word before saving, so the saved position
                // equals totalWords.
                showToast("当前词库已做完，太棒了\n已帮您前去核对答案");
                currentIndex++;
                Message.obtain(handler, 2819166).sendToTarget();
            }
        } else {
            // Other modes rely on cutWordDeal to advance currentIndex, hence "<=": with 3 words,
            // cutting the third makes currentIndex 3, and the next press finds currentIndex ==
            // totalWords and goes to verification.
            if ((currentIndex + 1) <= totalWords) {
                adapter.setTypedWord("");
                if (pageIndex > wordDetailData.getData().size() - 1) { // 滑动最后
                    tvReadCount.setText((currentIndex + 1) + "/" + totalWords);
                    requestWordDetails();
                } else { // 滑动
                    showNextWord();
                }
                if ((currentIndex + 1) == totalWords) { // 滑动到最后一个单词
                    if (text != null) {
                        text.setText("去核对");
                    }
                }
            } else if (currentIndex == totalWords) {
                showToast("当前词库已做完，太棒了\n已帮您前去核对答案");
                Message.obtain(handler, 2819166).sendToTarget();
            }
        }
        // Sent on every press, so progress is saved even when the press neither advances nor
        // finishes.
        Message.obtain(handler, 2819177).sendToTarget();
    }

    /**
     * Plays the shown word in the adapter's accent; it returns without touching the player when
     * that accent's URL is empty, so any earlier audio keeps playing.
     */
    public void playWordAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (adapter.getAccentType() == 1) {
                if (TextUtils.isEmpty(adapter.getData().get(0).getAudioUS())) {
                    return;
                }
                // stop then reset puts the MediaPlayer back to its idle state, which setDataSource
                // requires after an earlier word.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(adapter.getData().get(0).getAudioUS());
            } else {
                if (TextUtils.isEmpty(adapter.getData().get(0).getAudioUK())) {
                    return;
                }
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(adapter.getData().get(0).getAudioUK());
            }
            // Preparation runs in the background, and playback starts only once it completes, so
            // the UI thread does not wait on the network.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the word at pageIndex and moves pageIndex on; only "听写" advances currentIndex here,
     * since other modes do so in cutWordDeal.
     */
    private void showNextWord() {
        displayedWords.clear();
        displayedWords.add(wordDetailData.getData().get(pageIndex));
        adapter.notifyDataSetChanged();
        pageIndex++;
        if ("听写".equals(model)) {
            currentIndex++;
        }
        tvReadCount.setText((currentIndex + 1) + "/" + totalWords);
        // "提示拼写" shows a word without playing it; its audio plays in cutWordDeal once the word has
        // been dealt.
        if (!"提示拼写".equals(model)) {
            playWordAudio();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Counts study minutes and reposts itself every 60 seconds until onDestroy removes it.
            case 241429:
                studyMinutes++;
                tvStudyTime.setText(studyMinutes + " min");
                handler.sendEmptyMessageDelayed(241429, 60 * 1000);
                break;
            // Auto-advance tick: it counts the current dictation word, then shows or fetches the
            // next and reposts itself after blankTime; at the end it goes to verification and
            // cancels further ticks.
            case 281721:
                if ("听写".equals(model)) {
                    learnCount++;
                    tvDayStudy.setText("" + learnCount);
                    learnedWords.addAll(adapter.getData());
                }
                // A one-word lexicon finishes on the first tick, since the first word is already
                // shown.
                if (totalWords == 1) {
                    showToast("当前词库已做完，太棒了\n已帮您前去核对答案");
                    currentIndex++;
                    Message.obtain(handler, 2819166).sendToTarget();
                    if (handler != null) {
                        handler.removeMessages(281721);
                    }
                    return;
                }
                if ((currentIndex + 1) < totalWords) { // 单词还没看完，继续滑动
                    if (pageIndex > wordDetailData.getData().size() - 1) { // 滑动最后
                        currentIndex++;
                        tvReadCount.setText((currentIndex + 1) + "/" + totalWords);
                        requestWordDetails();
                    } else { // 滑动
                        showNextWord();
                    }
                    handler.sendEmptyMessageDelayed(281721, blankTime);
                } else if ((currentIndex + 1) == totalWords) { // 单词看完，提交
                    // As in onNextClick, the position is stepped past the last word before the
                    // final save.
                    currentIndex = currentIndex + 1;
                    Message.obtain(handler, 2819166).sendToTarget();
                    if (handler != null) {
                        handler.removeMessages(281721);
                    }
                }
                break;
            // Countdown tick: it shows the 3, 2 and 1 images one second apart; at 1 it attaches
            // the adapter and asks for ids so words load while the last second shows, and at 0 it
            // hides the overlay and stops reposting.
            case 241133:
                if (countdownSeconds == 0) {
                    tvNum.setVisibility(View.GONE);
                    ivNum.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                } else {
                    switch (countdownSeconds) {
                        case 3:
                            ivNum.setImageResource(R.drawable.n3_190725);
                            break;
                        case 2:
                            ivNum.setImageResource(R.drawable.n2_190725);
                            break;
                        case 1:
                            ivNum.setImageResource(R.drawable.n1_190725);
                            rvWordContent.setAdapter(adapter);
                            requestWordIds();
                            break;
                    }
                    countdownSeconds = countdownSeconds - 1;
                    handler.sendEmptyMessageDelayed(241133, 1000);
                }
                break;
            // Final save: learnedWords replace the batch in wordDetailData, the snapshot is
            // stamped with the current time, and then WordVerifyActivity opens with the model,
            // lexicon, minutes and type.
            case 2819166:
                if (wordDetailData != null) {
                    // Nothing is saved when no batch has loaded yet, but the screen still moves to
                    // verification.
                    wordDetailData.setData(learnedWords);
                    SaveSubmitWordData saveSubmitWordData =
                            new SaveSubmitWordData(wordDetailData, practiceType, learnCount, currentIndex, model, lexiconId, studyMinutes, unknownIds, knownIds);
                    saveSubmitWordData.setDate(new Date(System.currentTimeMillis()).getTime());
                    SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, GsonUtil.toJson(saveSubmitWordData));
                    LogUtil.d("BaseAudioActivity", "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
                }
                Bundle bundle = new Bundle();
                bundle.putString("model", model);
                bundle.putInt("id", lexiconId);
                bundle.putInt("time", studyMinutes);
                bundle.putInt("type", practiceType);
                navigateWithExtrasAndFinish(WordVerifyActivity.class, bundle);
                break;
            // Save-only snapshot: it wraps learnedWords in a new object so the loaded batch in
            // wordDetailData, still needed by showNextWord, stays intact.
            case 2819177:
                if (wordDetailData != null) {
                    WordPracticeDetailData cloneData = new WordPracticeDetailData();
                    cloneData.setData(learnedWords);
                    SaveSubmitWordData saveSubmitWordData =
                            new SaveSubmitWordData(cloneData, practiceType, learnCount, currentIndex, model, lexiconId, studyMinutes, unknownIds, knownIds);
                    saveSubmitWordData.setDate(new Date(System.currentTimeMillis()).getTime());
                    SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, GsonUtil.toJson(saveSubmitWordData));
                    LogUtil.d("BaseAudioActivity", "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
                }
                break;
        }
    }

    /**
     * Runs after a cut or rusty click: it counts the dealt word for the day and records it;
     * outside "听写" it also advances currentIndex, which onNextClick relies on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutWordDeal(CutWordDataDealEvent event) {
        learnCount++;
        tvDayStudy.setText("" + learnCount);
        learnedWords.addAll(adapter.getData());
        if ("提示拼写".equals(model)) {
            playWordAudio();
        }
        if (!"听写".equals(model)) {
            currentIndex++;
        }
    }

    /**
     * Fetches all word ids for the lexicon and practice type; a response that does not parse is
     * ignored, and one whose message is not "success" is shown as a toast.
     */
    private void requestWordIds() {
        GetRequest request = OkGo.get(HttpUrl.lexiconWordIdsUrl);
        // Tagging with this screen's uuid groups the request with the others issued here under one
        // tag.
        request.tag(this.uuid);
        request.params("lexiconId", lexiconId);
        request.params("type", practiceType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                WordIdListDataNew listData = GsonUtil.fromJson(response.body(), WordIdListDataNew.class);
                if (listData == null) {
                    return;
                }
                if ("success".equals(listData.getMsg())) {
                    handleWordIds(listData);
                } else {
                    showToast(listData.getMsg());
                }
            }
        });
    }

    /**
     * Fetches details for up to five ids starting at currentIndex, resets pageIndex, and shows the
     * first word of the batch.
     */
    private void requestWordDetails() {
        pageIndex = 0;
        displayedWords.clear();
        if (loadingDialog != null && !isDestroyed()) {
            loadingDialog.show();
        }
        // currentIndex is pulled back to the last id when it runs past the list, so the range
        // below never starts beyond it.
        if (currentIndex >= wordIds.size()) {
            currentIndex = wordIds.size() - 1;
        }
        List<Integer> list = new ArrayList<>();
        if (wordIds.size() > 0) {
            // Example with 12 ids and currentIndex 10: endIndex is 15 at first, is capped to 12,
            // and ids 10 and 11 are sent; with no ids, an empty list is sent.
            int endIndex = currentIndex + 5;
            if (currentIndex + 5 > wordIds.size()) {
                endIndex = wordIds.size();
            }
            for (int i = currentIndex; i < endIndex; i++) {
                list.add(wordIds.get(i));
            }
        }
        PostRequest request = OkGo.post(HttpUrl.getWordByIdsUrl);
        request.tag(this.uuid);
        request.upJson(GsonUtil.toJson(new GetWordPraticeBody(list)));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                wordDetailData = GsonUtil.fromJson(response.body(), WordPracticeDetailData.class);
                if (wordDetailData == null) {
                    return;
                }
                if ("success".equals(wordDetailData.getMsg())) {
                    if (wordDetailData.getData() != null) {
                        if (wordDetailData.getData().size() > 0) {
                            // pageIndex is 0 here, so the first word of the batch is shown and
                            // pageIndex becomes 1.
                            displayedWords.add(wordDetailData.getData().get(pageIndex));
                            adapter.update(displayedWords);
                            if (!"提示拼写".equals(model)) {
                                playWordAudio();
                            }
                            pageIndex++;
                            // Only the first successful load in auto "听写" mode starts the tick
                            // chain; later batches are requested from within a tick that reposts
                            // itself.
                            if ("听写".equals(model)) {
                                if (autoSetting == 1) {
                                    if (startedFlag == 0) {
                                        handler.sendEmptyMessageDelayed(281721, blankTime);
                                    }
                                }
                            }
                            if (startedFlag == 0) {
                                startedFlag++;
                            }
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    showToast(wordDetailData.getMsg());
                }
                loadingDialog.dismiss();
            }

            // The loading dialog is dismissed on success, on error and on finish, so it closes
            // whichever way the request ends.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                MobclickAgent.onEvent(getActivity(), "net_error");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    private void loadMoreWords(int i) {
        if ((i + 1) < 4) {
            GetRequest request = OkGo.get(HttpUrl.getLexiconByWordUrl);
            request.tag(this.uuid);
            request.params("id", nextId);
            request.params("type", practiceType);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtil.printJson("BaseAudioActivity", response.body(), "");
                    WordPracticeDetailData bean = GsonUtil.fromJson(
                            response.body(), WordPracticeDetailData.class);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            wordDetailData.getData().addAll(bean.getData());
                            if (wordIds.size() > (currentIndex + wordDetailData.getData().size() + 1)) {
                                nextId = wordIds.get(currentIndex + wordDetailData.getData().size());
                                if (wordIds.size() >= 1) {
                                    if (nextId != wordIds.get(wordIds.size() - 1)) {
                                        loadMoreWords(i + 1);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Back asks whether to verify or to save and exit once any word has been dealt, and just
     * closes otherwise; the volume keys change the music stream and show the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (learnedWords != null && learnedWords.size() > 0) {
                ShowPopWinowUtil.showChooseDialog(this, "你确定要中途退出吗，是否保存练习进度？", "去核对答案", "保存并退出",
                        "#000000", "#ff3333", new ShowPopWinowUtil.ChooseDialogClickListener() {
                            @Override
                            public void onPostClick() {
                                saveAndVerify();
                            }

                            @Override
                            public void onCancelClick() {
                                saveAndExit();
                            }
                        });
            } else {
                finish();
            }
            return true;
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    AudioManager audioManager1 = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    AudioManager audioManager2 = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves for verification: in "听写" the word on screen is counted first, then the snapshot is
     * saved as in the final-save message before WordVerifyActivity opens.
     */
    private void saveAndVerify() {
        // Dictation words are counted only when advancing, so the word on screen is counted here
        // before saving.
        if ("听写".equals(model)) {
            learnCount++;
            currentIndex++;
            tvDayStudy.setText("" + learnCount);
            learnedWords.addAll(adapter.getData());
        }
        if (wordDetailData != null) {
            wordDetailData.setData(learnedWords);
            SaveSubmitWordData saveSubmitWordData =
                    new SaveSubmitWordData(wordDetailData, practiceType, learnCount, currentIndex, model, lexiconId, studyMinutes, unknownIds, knownIds);
            saveSubmitWordData.setDate(new Date(System.currentTimeMillis()).getTime());
            SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, GsonUtil.toJson(saveSubmitWordData));
            LogUtil.d("BaseAudioActivity", "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
        }
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        bundle.putInt("id", lexiconId);
        bundle.putInt("time", studyMinutes);
        bundle.putInt("type", practiceType);
        navigateWithExtrasAndFinish(WordVerifyActivity.class, bundle);
    }

    /**
     * Saves the same snapshot as saveAndVerify, so a later start with isBreakPoint 1 resumes from
     * it, and then closes the screen.
     */
    private void saveAndExit() {
        if ("听写".equals(model)) {
            learnCount++;
            currentIndex++;
            tvDayStudy.setText("" + learnCount);
            learnedWords.addAll(adapter.getData());
        }
        if (wordDetailData != null) {
            wordDetailData.setData(learnedWords);
            SaveSubmitWordData saveSubmitWordData =
                    new SaveSubmitWordData(wordDetailData, practiceType, learnCount, currentIndex, model, lexiconId, studyMinutes, unknownIds, knownIds);
            saveSubmitWordData.setDate(new Date(System.currentTimeMillis()).getTime());
            SharedPreferenceUtil.putData(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType, GsonUtil.toJson(saveSubmitWordData));
            LogUtil.d("BaseAudioActivity", "put:" + SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + practiceType);
        }
        finish();
    }

    /**
     * Shuffles the full id list, moves words dealt in a resumed session to the front, sets the
     * total, and loads the first batch at currentIndex.
     */
    private void handleWordIds(@NonNull WordIdListDataNew listData) {
        LogUtil.d("BaseAudioActivity", "listData:" + listData.getData().size());
        wordIds = pickRandomIds(listData.getData(), listData.getData().size());
        // A resumed session goes on from its saved position, so the words it dealt before take
        // the places before it, in the order they were dealt.
        if (isBreakPoint == 1) {
            // Walking learnedWords backwards and inserting at 0 keeps their dealt order; e.g.
            // learned [5, 9] and shuffled [3, 9, 1, 5] become [9, 3, 1, 5] and then [5, 9, 3, 1].
            for (int i = learnedWords.size() - 1; i >= 0; i--) {
                Integer id = learnedWords.get(i).getId();
                // id is an Integer, so this calls List.remove(Object) and removes by value, not by
                // position; it returns false for an id no longer in the lexicon, which is then not
                // reinserted.
                if (wordIds.remove(id)) {
                    wordIds.add(0, id);
                }
            }
        }
        LogUtil.d("BaseAudioActivity", "currentIds:" + wordIds.size());
        // The total comes from the server list, which matches wordIds because pickRandomIds
        // returns every id once.
        totalWords = listData.getData().size();
        tvReadCount.setText((currentIndex + 1) + "/" + totalWords);
        requestWordDetails();
    }

    /**
     * Returns pickWordCount ids taken at distinct random indexes; with a count equal to the list
     * size, as called here, it yields a random ordering of the whole list, and a count of 0
     * returns an empty list at once.
     */
    private List<Integer> pickRandomIds(List<Integer> allIds, int pickWordCount) {
        Map<Integer, Object> map = new HashMap<>();
        List<Integer> result = new ArrayList<>();
        // The map records used indexes, so a repeated random index is drawn again rather than
        // added twice; duplicate ids in the input still appear once per index.
        while (map.size() < pickWordCount) {
            //产生随机数
            int number = (int) (Math.random() * allIds.size());
            if (!map.containsKey(number)) {
                map.put(number, "");
                //存入结果集合中
                result.add(allIds.get(number));
            }
        }
        return result;
    }

    /**
     * Releases the player and drops the three repeating timer messages, so no tick runs after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (handler != null) {
                handler.removeMessages(281721);
                handler.removeMessages(241429);
                handler.removeMessages(241133);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens WordSettingActivity on each resume while the word-setting guide flag is false.
        if (!DataPreferences.getInstance().isOpenGuideWordSetting()) {
            navigateTo(WordSettingActivity.class);
        }
    }

    /**
     * API 12 to 18 hides the navigation bar through the decor view; API 19 and later also set
     * immersive mode through the window attributes.
     */
    @Override
    public void applyImmersiveFlags() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }
    }

    /**
     * The header back button offers the same save-or-verify choice as the hardware back key.
     */
    @OnClick({R.id.tv_headback})
    public void onViewClicked() {
        if (learnedWords != null && learnedWords.size() > 0) {
            ShowPopWinowUtil.showChooseDialog(this, "你确定要中途退出吗，是否保存练习进度？", "去核对答案", "保存并退出",
                    "#000000", "#ff3333", new ShowPopWinowUtil.ChooseDialogClickListener() {
                        @Override
                        public void onPostClick() {
                            saveAndVerify();
                        }

                        @Override
                        public void onCancelClick() {
                            saveAndExit();
                        }
                    });
        } else {
            finish();
        }
    }
}
