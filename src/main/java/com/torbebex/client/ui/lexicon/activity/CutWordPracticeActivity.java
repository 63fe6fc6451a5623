/*
 * Runs a timed word-practice session for one lexicon. After a three-second countdown it asks the
 * presenter for the lexicon's word ids and shuffles them. It then fetches details up to five ids
 * at a time and shows one word at a time in a single-item list. The session moves forward through
 * nextWord, either from the Next button or from PLAY_DELAY messages when auto play is on. Marking
 * a word posts CutWordDataDealEvent, which cutWordDeal turns into saveProgress; that writes a JSON
 * snapshot to shared preferences, and initView reads it back so a session resumes where it
 * stopped. The shared preference keys "isAuto" and "playType" carry the auto-play switch and the
 * accent choice between the UI and playAudio.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.netbody.GetWordPraticeBody;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.CutWordDataDealEvent;
import com.torbebex.client.ui.lexicon.adapter.WordPracticeDetailAdapter;
import com.torbebex.client.ui.lexicon.contract.CutWordPracticeContract;
import com.torbebex.client.ui.lexicon.presenter.CutWordPracticePresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view: the presenter hands server results to showWordIdListNew and
 * showPracticeDetail, and error text to onError, which shows it as a toast.
 */
@SuppressLint("NonConstantResourceId")
public class CutWordPracticeActivity extends BaseActivity<CutWordPracticePresenter> implements CutWordPracticeContract.View {

    // handler message: advance to the next word in auto play
    private static final int PLAY_DELAY = 281721;
    // handler message: study time tick, once a minute
    private static final int LEARN_TIME = 241429;
    // handler message: start countdown, once a second
    private static final int LEARN_COUNT = 241133;

    public CustomActionbar customActionbar;
    public TextView tvDayStudy;
    public TextView tvDayStudyTip;
    public TextView tvReadCount;
    public TextView tvStudyTime;
    public TextView tvNum;
    public TextView tvTip;
    public RecyclerView rvWordContent;
    public ImageView ivNum;

    /**
     * Seconds left on the start countdown; handleMessage shows 3, 2 and 1, then hides the
     * countdown views at 0.
     */
    public int countDown = 3;
    /**
     * Practice type from the intent, default 2. It is part of the saved-progress key and is passed
     * on to WordVerifyActivity; only type 2 shows today's study counter.
     */
    public int type = 2;
    public int lexiconId = 0;
    public WordPracticeDetailAdapter wordAdapter;
    /**
     * Index into WordDepoListData.PLAY_MODES, 0 to 3. Mode 1 enables the auto-play switch and
     * saves on every advance; mode 3 plays audio after a word is marked instead of when it
     * appears.
     */
    public int playMode = 0;
    public MediaPlayer mediaPlayer;
    //总需要读的数量
    public int totalCount = 0;
    //已经读完的数量
    public int readCount = 0;
    //本次学习时长
    public int studyMinutes = 0;
    public DialogCurrency targetDoneDialog;
    //每次自动播放间隔时间
    public int playInterval = 4000;

    /**
     * Position in detailList of the next word showNextDetail will display; once it passes the end,
     * nextWord fetches the following batch.
     */
    public int detailIndex = 0;
    //累计今日学习量
    public int todayLearnCount = 0;
    //今日学习目标
    public int dailyTarget = 0;
    //辞库剩余单词数量
    public int remainingWords = 0;
    public DialogCurrency exitDialog;
    /**
     * Shuffled word ids for the whole session; readCount indexes into it to choose the next batch.
     */
    public List<Integer> currentIds = new ArrayList<>();
    /**
     * Current batch of up to five details returned by the presenter.
     */
    public final List<WordPracticeDetailData.DataBean> detailList = new ArrayList<>();
    /**
     * Holds only the one word being shown, which is what the adapter displays.
     */
    public final List<WordPracticeDetailData.DataBean> currentDetails = new ArrayList<>();
    //从上次存储到现在过程中,遗忘和熟词的数据集合
    public final List<WordPracticeDetailData.DataBean> dealtWords = new ArrayList<>();
    /**
     * Set false after the first batch arrives, so showPracticeDetail schedules auto play only
     * once.
     */
    public boolean isFirstLoad = true;
    /**
     * Tip strings for each mode. initView picks one at random, and the multiplier it uses must
     * equal each array's length (8 or 9).
     */
    public final int[] listenTips = {
            R.string.cut_word_practice_listen_tips_1,
            R.string.cut_word_practice_listen_tips_2,
            R.string.cut_word_practice_listen_tips_3,
            R.string.cut_word_practice_listen_tips_4,
            R.string.cut_word_practice_listen_tips_5,
            R.string.cut_word_practice_listen_tips_6,
            R.string.cut_word_practice_listen_tips_7,
            R.string.cut_word_practice_listen_tips_8
    };
    public final int[] speedTips = {
            R.string.cut_word_practice_speed_tips_1,
            R.string.cut_word_practice_speed_tips_2,
            R.string.cut_word_practice_speed_tips_3,
            R.string.cut_word_practice_speed_tips_4,
            R.string.cut_word_practice_speed_tips_5,
            R.string.cut_word_practice_speed_tips_6,
            R.string.cut_word_practice_speed_tips_7,
            R.string.cut_word_practice_speed_tips_8,
            R.string.cut_word_practice_speed_tips_9
    };
    public final int[] spellTips = {
            R.string.cut_word_practice_spell_tips_1,
            R.string.cut_word_practice_spell_tips_2,
            R.string.cut_word_practice_spell_tips_3,
            R.string.cut_word_practice_spell_tips_4,
            R.string.cut_word_practice_spell_tips_5,
            R.string.cut_word_practice_spell_tips_6,
            R.string.cut_word_practice_spell_tips_7,
            R.string.cut_word_practice_spell_tips_8,
            R.string.cut_word_practice_spell_tips_9
    };
    public final int[] signTips = {
            R.string.cut_word_practice_sign_tips_1,
            R.string.cut_word_practice_sign_tips_2,
            R.string.cut_word_practice_sign_tips_3,
            R.string.cut_word_practice_sign_tips_4,
            R.string.cut_word_practice_sign_tips_5,
            R.string.cut_word_practice_sign_tips_6,
            R.string.cut_word_practice_sign_tips_7,
            R.string.cut_word_practice_sign_tips_8
    };

    /**
     * Called from the exit dialog's OK button to leave for the verify screen; the cancel
     * counterpart below leaves without verifying.
     */
    public static void onDialogOkClick(CutWordPracticeActivity activity) {
        activity.exitToVerify();
    }

    public static void onDialogCancelClick(CutWordPracticeActivity activity) {
        activity.exitWithoutVerify();
    }

    /**
     * Dismisses and drops both lazily built dialogs so neither outlives the activity; called from
     * onDestroy.
     */
    private void releaseDialogs() {
        if (targetDoneDialog != null) {
            if (targetDoneDialog.isShowing()) targetDoneDialog.dismiss();
            targetDoneDialog = null;
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) exitDialog.dismiss();
            exitDialog = null;
        }
    }

    /**
     * Fetches details for the next batch of up to five ids, starting at readCount. It first resets
     * detailIndex and the shown word, so showPracticeDetail starts at the new batch's first entry.
     * Example: with 12 ids and readCount 10, endPos is min(15, 12) = 12, so ids at positions 10
     * and 11 are requested.
     */
    private void requestWordDetails() {
        this.detailIndex = 0;
        this.currentDetails.clear();
        // Clamps a restored or advanced readCount so it points at the last id rather than past the
        // end; for example, 12 ids and readCount 14 give 11.
        if (this.readCount >= this.currentIds.size()) {
            this.readCount = this.currentIds.size() - 1;
        }
        List<Integer> wordIds = new ArrayList<>();
        if (this.currentIds.size() > 0) {
            int startPos = this.readCount;
            int endPos = Math.min(startPos + 5, this.currentIds.size());
            for (int i = startPos; i < endPos; i++) {
                wordIds.add(this.currentIds.get(i));
            }
        }
        if (mPresenter != null) {
            this.mPresenter.loadWordPracticeDetail(new GetWordPraticeBody(wordIds));
        }
    }

    /**
     * The adapter starts empty and takes playMode so items can draw per mode; data arrives later
     * through replaceData in showNextDetail.
     */
    private void setupRecycler() {
        this.wordAdapter = new WordPracticeDetailAdapter(new ArrayList<>(), this.playMode);
        this.wordAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onItemChildClick(adapter, view, position));
        this.rvWordContent.setLayoutManager(new LinearLayoutManager(this));
        this.rvWordContent.setAdapter(this.wordAdapter);
    }

    /**
     * Handles taps on buttons inside the shown word. The adapter only ever holds one item, so the
     * adapter position also matches the RecyclerView child index passed to getChildAt.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WordPracticeDetailData.DataBean dataBean = this.wordAdapter.getItem(position);
        if (dataBean == null) return;
        View childItemView = this.rvWordContent.getChildAt(position);
        TextView tvUk = null, tvUs = null, tvShowAnswer = null;
        View wordLayout = null;
        if (childItemView != null) {
            tvUk = childItemView.findViewById(R.id.tv_word_phonetic_uk);
            tvUs = childItemView.findViewById(R.id.tv_word_phonetic_us);
            tvShowAnswer = childItemView.findViewById(R.id.tv_show_answer);
            wordLayout = childItemView.findViewById(R.id.rl_word_detail);
        }
        switch (view.getId()) {
            case R.id.tv_word_phonetic_uk:
                // playType 0 makes playAudio use the UK audio; the highlight colours only mirror
                // that choice.
                SharedPreferenceUtil.getInstance().putNotClear("playType", 0);
                if (tvUk != null && tvUs != null) {
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), tvUk, R.drawable.pronu_pur_190725);
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), tvUs, R.drawable.pronu_grey_190725);
                    tvUk.setTextColor(Color.parseColor("#5c7ee6"));
                    tvUs.setTextColor(Color.parseColor("#808080"));
                }
                playAudio();
                break;
            case R.id.tv_word_phonetic_us:
                // playType 1 makes playAudio use the US audio.
                SharedPreferenceUtil.getInstance().putNotClear("playType", 1);
                if (tvUk != null && tvUs != null) {
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), tvUs, R.drawable.pronu_pur_190725);
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), tvUk, R.drawable.pronu_grey_190725);
                    tvUs.setTextColor(Color.parseColor("#5c7ee6"));
                    tvUk.setTextColor(Color.parseColor("#808080"));
                }
                playAudio();
                break;
            case R.id.tv_show_answer:
                if (wordLayout == null || tvShowAnswer == null) return;
                // The button label doubles as the toggle state. If it reads the reveal string, the
                // answer is hidden, so it is shown, the label is switched and display mode becomes
                // 1; otherwise the answer is hidden again and mode goes back to 0.
                String reveal = getString(R.string.cut_word_practice_bt_2);
                if (reveal.equals(tvShowAnswer.getText().toString())) {
                    wordLayout.setVisibility(View.VISIBLE);
                    tvShowAnswer.setText(R.string.cut_word_practice_bt_1);
                    TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), tvShowAnswer, R.drawable.hide_190725);
                    this.wordAdapter.setDisplayMode(1);
                } else {
                    wordLayout.setVisibility(View.INVISIBLE);
                    tvShowAnswer.setText(R.string.cut_word_practice_bt_2);
                    TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), tvShowAnswer, R.drawable.reveal_190725);
                    this.wordAdapter.setDisplayMode(0);
                }
                break;
            case R.id.iv_play_top:
            case R.id.iv_play_status:
                playAudio();
                break;
            case R.id.iv_play_auto:
                // Any pending advance is cancelled first. Turning auto play off then stops the
                // next jump, and turning it on plays now and schedules a fresh advance after
                // playInterval.
                if (mHandler != null) {
                    if (mHandler.hasMessages(PLAY_DELAY)) {
                        mHandler.removeMessages(PLAY_DELAY);
                    }
                }
                // isAuto defaults to 1, so auto play is on until the user turns it off.
                int isPlayAuto = (int) SharedPreferenceUtil.getInstance().getNotClear("isAuto", 1);
                if (isPlayAuto == 1) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    ImageView imQuestionTitle = (ImageView) view;
                    imQuestionTitle.setImageResource(R.drawable.play_190729);
                    SharedPreferenceUtil.getInstance().putNotClear("isAuto", 0);
                } else {
                    ImageView imQuestionTitle = (ImageView) view;
                    imQuestionTitle.setImageResource(R.drawable.stop_190729);
                    playAudio();
                    mHandler.sendEmptyMessageDelayed(PLAY_DELAY, playInterval);
                    SharedPreferenceUtil.getInstance().putNotClear("isAuto", 1);
                }
                break;
            case R.id.tv_next:
                TextView tvNext = (TextView) view;
                nextWord(tvNext);
                break;
            // Marking a word sets isDetail to 1 and isCut to 1 (rusty) or 2 (cut), redraws the
            // item, and posts the event that cutWordDeal subscribes to in order to save progress.
            case R.id.tv_rusty:
                dataBean.setIsDetail(1);
                dataBean.setIsCut(1);
                this.wordAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new CutWordDataDealEvent());
                break;
            case R.id.tv_cut:
                dataBean.setIsDetail(1);
                dataBean.setIsCut(2);
                this.wordAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new CutWordDataDealEvent());
                break;
            default:
                break;
        }
    }

    private void onBackClick(View v) {
        tryExit();
    }

    /**
     * In mode 1 progress is saved before leaving, so the word on screen is included in the
     * snapshot.
     */
    private void exitToVerify() {
        if (this.playMode == 1) {
            saveProgress();
        }
        WordVerifyActivity.start(getContext(), this.lexiconId, this.type);
        finish();
    }

    private void exitWithoutVerify() {
        if (this.playMode == 1) {
            saveProgress();
        }
        finish();
    }

    /**
     * Built once and reused; OK goes to the verify screen and cancel just closes, both through the
     * static helpers above.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new DialogCurrency.Builder(mContext)
                    .withOkText(getString(R.string.cut_word_practice_dialog_2))
                    .withTipText(getString(R.string.cut_word_practice_dialog_1))
                    .withCancelText(getString(R.string.cut_word_practice_dialog_3))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            onDialogCancelClick(CutWordPracticeActivity.this);
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            onDialogOkClick(CutWordPracticeActivity.this);
                        }
                    })
                    .build();
        }
        exitDialog.show();
    }

    /**
     * de is stored as learnWords, which initData reads as today's learned count before any saved
     * snapshot replaces it.
     */
    public static void start(Context context, int type, int de) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("learnWords", de);
        Intent intent = new Intent(context, CutWordPracticeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Always plays the first adapter item, which is the only word shown. The shared player is
     * reset so it can take a new source, and playback starts in the prepared callback because
     * prepareAsync returns before the audio is ready. An empty URL leaves the player reset and
     * silent; any exception is printed and ignored.
     */
    public void playAudio() {
        WordPracticeDetailData.DataBean data = wordAdapter.getItem(0);
        if (data == null) return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            String url;
            int playType = (int) SharedPreferenceUtil.getInstance().getNotClear("playType", 0);
            if (playType == 1) {
                url = data.getAudioUS();
            } else {
                url = data.getAudioUK();
            }
            if (!TextUtils.isEmpty(url)) {
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CutWordPracticePresenter createPresenter() {
        return new CutWordPracticePresenter(this);
    }

    /**
     * Draws random distinct positions until count of them are collected and returns the ids at
     * those positions in draw order. With count equal to the list size, as in showWordIdListNew,
     * this shuffles the whole list. Uniqueness is by position, so equal ids at two positions can
     * both appear, and count must not exceed allIds.size() for the loop to end.
     */
    public final List<Integer> pickRandomIds(List<Integer> allIds, int count) {
        Map<Integer, String> temp = new HashMap<>();
        List<Integer> currentList = new ArrayList<>();
        while (temp.size() < count) {
            int pos = (int) (Math.random() * (allIds.size()));
            if (!temp.containsKey(pos)) {
                temp.put(pos, "");
                currentList.add(allIds.get(pos));
            }
        }
        return currentList;
    }

    /**
     * Advances one word; the Next button passes its label, and a PLAY_DELAY message passes null.
     * Any pending advance is removed first, so a manual tap and the timer cannot both move
     * forward.
     */
    public final void nextWord(TextView tvNext) {
        if (mHandler != null && mHandler.hasMessages(PLAY_DELAY)) {
            mHandler.removeMessages(PLAY_DELAY);
        }
        // In mode 1 each advance saves through the event handler, which increments readCount
        // before the completion check below.
        if (playMode == 1) {
            EventBus.getDefault().post(new CutWordDataDealEvent());
        }
        // Once readCount reaches totalCount the session ends at the verify screen. Example:
        // totalCount 10 with readCount 10 ends the session; readCount 9 continues.
        if (readCount >= totalCount) {
            showToast(getString(R.string.cut_word_practice_toast_1));
            WordVerifyActivity.start(getContext(), lexiconId, type);
            finish();
        } else {
            // When the batch is used up, the next batch is fetched, and showPracticeDetail shows
            // its first word.
            if (detailIndex > detailList.size() - 1) {
                requestWordDetails();
            } else {
                showNextDetail();
            }
            // On the last word the Next label changes to the finish text.
            if (readCount + 1 == totalCount) {
                if (tvNext != null)
                    tvNext.setText(R.string.cut_word_practice_dialog_2);
            }
            // Only the timer path reschedules itself, so auto play keeps stepping until the
            // session completes or the message is cancelled.
            if (tvNext == null) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(PLAY_DELAY, playInterval);
                }
            }
        }
    }

    public final void requestWordIdList() {
        if (mPresenter != null) {
            this.mPresenter.loadWordPracticeList(lexiconId, type);
        }
    }

    /**
     * Handles the three message codes this activity posts on mHandler.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case PLAY_DELAY:
                nextWord(null);
                break;
            case LEARN_TIME:
                // studyMinutes is incremented before it is shown, so the first tick, 60 s after
                // initView, shows 1; each tick queues the next one.
                tvStudyTime.setText(getString(R.string.cut_word_practice_tips_1, ++studyMinutes));
                mHandler.sendEmptyMessageDelayed(LEARN_TIME, 60000L);
                break;
            case LEARN_COUNT:
                // The countdown runs on one-second messages: 3, 2, 1, then at 0 the countdown
                // views are hidden and no further message is sent. The word id list is requested
                // while 1 is showing, about two seconds after the start, so the data can arrive as
                // the countdown ends.
                switch (countDown) {
                    case 3:
                        ivNum.setImageResource(R.drawable.n3_190725);
                        break;
                    case 2:
                        ivNum.setImageResource(R.drawable.n2_190725);
                        break;
                    case 1:
                        ivNum.setImageResource(R.drawable.n1_190725);
                        requestWordIdList();
                        break;
                    case 0:
                        tvNum.setVisibility(View.GONE);
                        ivNum.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                if (countDown == 0) break;
                countDown--;
                mHandler.sendEmptyMessageDelayed(LEARN_COUNT, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the actionbar switch. Pending advances are cleared, the choice is saved in isAuto,
     * and turning the switch on schedules an advance after playInterval. Item 0 is redrawn so the
     * shown word rebinds with the new state.
     */
    public final void onAutoPlayCheckedChanged(SwitchButton view, boolean isChecked) {
        LogUtil.d(TAG, "setOnCheckedChangeListener:" + isChecked);
        if (mHandler != null && mHandler.hasMessages(PLAY_DELAY)) {
            mHandler.removeMessages(PLAY_DELAY);
        }
        if (isChecked) {
            customActionbar.setRightText(R.string.cut_word_practice_bt_6);
            SharedPreferenceUtil.getInstance().putNotClear("isAuto", 1);
            if (mHandler != null) {
                if (mHandler.hasMessages(PLAY_DELAY)) {
                    mHandler.removeMessages(PLAY_DELAY);
                }
                mHandler.sendEmptyMessageDelayed(PLAY_DELAY, playInterval);
            }
        } else {
            customActionbar.setRightText(R.string.cut_word_practice_bt_7);
            SharedPreferenceUtil.getInstance().putNotClear("isAuto", 0);
        }
        if (wordAdapter != null && wordAdapter.getData().size() > 0) wordAdapter.notifyItemChanged(0);
    }

    /**
     * Asks for confirmation only when dealtWords holds any words, including words restored from a
     * snapshot; otherwise the screen closes at once.
     */
    public void tryExit() {
        if (dealtWords.size() > 0) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread for each CutWordDataDealEvent. It saves progress, then in mode 3
     * plays the word, because showNextDetail skips audio in that mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutWordDeal(CutWordDataDealEvent event) {
        saveProgress();
        if (playMode == 3) {
            playAudio();
        }
    }

    /**
     * Shows detailList at detailIndex as the adapter's only item, then advances detailIndex.
     * Callers must keep detailIndex in range, as nextWord and showPracticeDetail do.
     */
    public final void showNextDetail() {
        currentDetails.clear();
        currentDetails.add(detailList.get(detailIndex));
        wordAdapter.replaceData(currentDetails);
        if (playMode != 3) {
            playAudio();
        }
        detailIndex++;
    }

    /**
     * Counts one more word for today and for the session, refreshes both counters and writes a
     * full snapshot. The target dialog appears only when todayLearnCount equals dailyTarget
     * exactly; for example, with a target of 20 it shows on the step from 19 to 20 and not again
     * at 21.
     */
    public final void saveProgress() {
        todayLearnCount += 1;
        readCount++;
        if (tvReadCount != null)
            tvReadCount.setText(getString(R.string.community_publish_tx_count, readCount + 1, totalCount));
        if (tvDayStudy != null) {
            tvDayStudy.setText(String.valueOf(todayLearnCount));
        }
        if (todayLearnCount == dailyTarget) {
            showTargetDoneDialog();
        }
        // Every word on screen is appended, so dealtWords keeps growing across saves and the whole
        // list is rewritten each time.
        dealtWords.addAll(wordAdapter.getData());
        WordPracticeDetailData dataBeans = new WordPracticeDetailData();
        dataBeans.setData(dealtWords);
        LogUtil.d(TAG, "saveCommitWordData:" + dealtWords.size());
        SaveSubmitWordData saveData = new SaveSubmitWordData(
                dataBeans,
                type,
                todayLearnCount,
                readCount,
                playMode,
                lexiconId,
                studyMinutes);
        saveData.setDate(new Date(System.currentTimeMillis()).getTime());
        // The key joins the prefix, lexiconId and type; for example, lexiconId 7 and type 2 append
        // 7 and then 2. initView reads the same key back.
        SharedPreferenceUtil.getInstance().putNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, GsonUtil.toJson(saveData));
    }

    /**
     * Skipped when the activity is going away, so no dialog is shown on a closing window. The
     * dialog is built once, with the remainingWords number in the tip drawn in colour.
     */
    public final void showTargetDoneDialog() {
        if (getContext() == null || isFinishing() || isDestroyed()) return;
        if (targetDoneDialog == null) {
            View view = View.inflate(getContext(), R.layout.dialog_cut_word_done_target, null);
            TextView tvTipText = view.findViewById(R.id.tv_tip);
            String data = getContext().getString(R.string.cut_word_ci_library_tip_7, remainingWords);
            int fColor = Color.parseColor("#4c60fa");
            String changeWord = String.valueOf(remainingWords);
            tvTipText.setText(SpannableUtil.changeTextColor(fColor, data, changeWord));
            targetDoneDialog = new DialogCurrency.Builder(this)
                    .withCustomView(view)
                    .withSingleButton(true)
                    .withWidthRatio(0.8F)
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .build();
        }
        targetDoneDialog.show();
    }

    @Override
    public void showWordIdListNew(WordIdListDataNew listData) {
        if (listData == null || listData.getData() == null) return;
        LogUtil.d(TAG, "listData:" + listData.getData().size());
        currentIds = pickRandomIds(listData.getData(), listData.getData().size());
        LogUtil.d(TAG, "currentIds:" + currentIds.size());
        totalCount = listData.getData().size();
        // Progress shows readCount + 1 of totalCount; for example, 0 and 20 give 1 and 20.
        tvReadCount.setText(getString(R.string.community_publish_tx_count, readCount + 1, totalCount));
        requestWordDetails();
    }

    @Override
    public void showPracticeDetail(WordPracticeDetailData practiceDetailData) {
        // detailList is cleared before the empty check, so an empty reply leaves no batch and
        // nothing new is shown.
        detailList.clear();
        if (practiceDetailData == null || practiceDetailData.getData() == null
                || practiceDetailData.getData().size() <= 0) {
            return;
        }
        detailList.addAll(practiceDetailData.getData());
        showNextDetail();
        // Auto play is started here only for the first batch, and only in mode 1 with isAuto on.
        // Later batches keep the chain that nextWord already schedules.
        if (isFirstLoad) {
            if (playMode == 1 && (int) SharedPreferenceUtil.getInstance().getNotClear("isAuto", 1) == 1) {
                if (mHandler != null) {
                    if (mHandler.hasMessages(PLAY_DELAY)) {
                        mHandler.removeMessages(PLAY_DELAY);
                    }
                    mHandler.sendEmptyMessageDelayed(PLAY_DELAY, playInterval);
                }
            }
            isFirstLoad = false;
        }
    }

    /**
     * Releases the player and removes all three message codes, so no delayed message reaches a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (mHandler != null) {
                mHandler.removeMessages(PLAY_DELAY);
                mHandler.removeMessages(LEARN_TIME);
                mHandler.removeMessages(LEARN_COUNT);
            }
            releaseDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Back goes through tryExit instead of closing directly. Volume keys are consumed and adjust
     * the music stream with the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryExit();
            return true;
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens the settings guide on every resume until the IsOpenGuideWordSetting flag reads true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!(boolean) SharedPreferenceUtil.getInstance().getNotClear("IsOpenGuideWordSetting", false)) {
            openActivity(CutWordSettingActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_word_practice;
    }

    @Override
    public void initListener() {

    }

    /**
     * Reads the intent extras, then the cached lexicon settings. blankTime is in seconds, so 3
     * gives a 3000 ms interval. A play mode not found in PLAY_MODES gives -1, which is clamped to
     * mode 0. remainingWords is lexiconCount minus stuCount, and the pronunciation is written to
     * playType for playAudio.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            todayLearnCount = bundle.getInt("learnWords");
        }
        String wordDepoData = (String) SharedPreferenceUtil.getInstance().getNotClear(WordDepoListData.SP_WORD_LEXICON_DATA, "");
        if (!TextUtils.isEmpty(wordDepoData)) {
            WordDepoListData.DataBean cacheData = GsonUtil.fromJson(wordDepoData, WordDepoListData.DataBean.class);
            if (cacheData != null) {
                this.lexiconId = cacheData.getId();
                this.playInterval = cacheData.getBlankTime() * 1000;
                this.playMode = Math.max(0, WordDepoListData.PLAY_MODES.indexOf(cacheData.getPlayMode()));
                this.dailyTarget = cacheData.getEveryDayCount();
                this.remainingWords = cacheData.getLexiconCount() - cacheData.getStuCount();
                SharedPreferenceUtil.getInstance().putNotClear("playType", cacheData.getPronounce());
            }
        }
    }

    /**
     * Starts the countdown and the minute timer and sets the title, tip and recycler for playMode.
     * It then syncs the switch with isAuto and restores any snapshot, whose key uses the lexiconId
     * and type set in initData.
     */
    @Override
    public void initView() {
        this.customActionbar.getBtBackLeft().setOnClickListener((v) -> onBackClick(v));
        mHandler.sendEmptyMessage(LEARN_COUNT);
        tvStudyTime.setText(getString(R.string.cut_word_practice_tips_1, studyMinutes));
        mHandler.sendEmptyMessageDelayed(LEARN_TIME, 60000L);
        if (type == 2) {
            tvDayStudy.setVisibility(View.VISIBLE);
            tvDayStudy.setText(String.valueOf(todayLearnCount));
            tvDayStudyTip.setVisibility(View.VISIBLE);
        }
        switch (playMode) {
            case 0:
                customActionbar.setCenterText(R.string.cut_word_model_setting_1);
                // (int) (Math.random() * 9) is 0 to 8, a valid index into the nine spell tips;
                // each case uses its own array's length in the same way.
                tvTip.setText(spellTips[(int) (Math.random() * 9.0F)]);
                break;
            case 1:
                customActionbar.setCenterText(R.string.cut_word_model_setting_2);
                tvTip.setText(listenTips[(int) (Math.random() * 8.0F)]);
                customActionbar.setActionbarRightSwitchButtonVisibility(View.VISIBLE);
                customActionbar.setActionbarRightTextVisibility(View.VISIBLE);
                break;
            case 2:
                customActionbar.setCenterText(R.string.cut_word_model_setting_3);
                tvTip.setText(speedTips[(int) (Math.random() * 9.0F)]);
                break;
            case 3:
                customActionbar.setCenterText(R.string.cut_word_model_setting_4);
                tvTip.setText(signTips[(int) (Math.random() * 8.0F)]);
                break;
            default:
                break;
        }
        setupRecycler();
        // The switch is set here before its listener is attached, so setting it does not run
        // onAutoPlayCheckedChanged during setup.
        int isPlayAuto = (int) SharedPreferenceUtil.getInstance().getNotClear("isAuto", 1);
        if (isPlayAuto == 1) {
            customActionbar.getSwitchButton().setChecked(true);
            customActionbar.setRightText(R.string.cut_word_practice_bt_6);
        } else {
            customActionbar.getSwitchButton().setChecked(false);
            customActionbar.setRightText(R.string.cut_word_practice_bt_7);
        }
        customActionbar.getSwitchButton().setOnCheckedChangeListener((view, isChecked) -> {
            onAutoPlayCheckedChanged(view, isChecked);
        });
        // Restores the snapshot written by saveProgress. readCount and dealtWords are always
        // restored. studyMinutes and todayLearnCount are restored only when the saved date
        // equals today's; otherwise minutes start from 0.
        String saveData = (String) SharedPreferenceUtil.getInstance().getNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
        if (!TextUtils.isEmpty(saveData)) {
            SaveSubmitWordData cacheData = GsonUtil.fromJson(saveData, SaveSubmitWordData.class);
            if (cacheData != null) {
                this.readCount = cacheData.getPos();
                this.dealtWords.addAll(cacheData.getWordPracticeDetailData().getData());
                // Both times are formatted as yyyyMMdd, so only the calendar day is compared.
                String dateStr = TimeUtil.longToString(cacheData.getDate(), "yyyyMMdd");
                String dateStrCurrent = TimeUtil.longToString(System.currentTimeMillis(), "yyyyMMdd");
                if (dateStrCurrent.equals(dateStr)) {
                    this.studyMinutes = cacheData.getMin();
                    todayLearnCount = cacheData.getLearnCount();
                } else {
                    this.studyMinutes = 0;
                }
            }
        }
    }

    @Override
    public void findViews() {
        this.customActionbar = findViewById(R.id.mCustomActionbar);
        this.tvDayStudy = findViewById(R.id.tv_day_study);
        this.tvDayStudyTip = findViewById(R.id.tv_day_study_tip);
        this.tvReadCount = findViewById(R.id.tv_read_count);
        this.tvStudyTime = findViewById(R.id.tv_study_time);
        this.tvNum = findViewById(R.id.tv_num);
        this.tvTip = findViewById(R.id.tv_tip);
        this.rvWordContent = findViewById(R.id.rv_word_content);
        this.ivNum = findViewById(R.id.iv_num);
    }
}
