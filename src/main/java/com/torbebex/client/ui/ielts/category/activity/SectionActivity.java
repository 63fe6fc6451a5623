/*
 * Drives one practice or review screen for a section of questions: a tabbed pager shows the
 * questions, the source text and, in practice mode, past records, with an audio bar for listening
 * sections. Start-up is a chain of calls. readIntentExtras stores the SectionPageBody. In review
 * mode the presenter loads the saved record first, and showDetailRecord then requests the
 * questions; in practice mode loadData requests them directly. showQuestions prepares the audio,
 * builds the pager and lines the static answerList up with the questions. The inherited handler
 * runs repeating loops for the practice timer, the playback progress and the pause at a segment's
 * end, while EventBus events link this screen to its fragments.
 */
package com.torbebex.client.ui.ielts.category.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.client.ytkorean.library_base.event.UsePLEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.FontSizeBean;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.entity.section.SectionDetailRecordData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.entity.section.SectionSubmitResultData;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.eventbus.SectionChaneFontSizeEvent;
import com.torbebex.client.eventbus.SectionLocationEvent;
import com.torbebex.client.eventbus.SectionLocationProblemEvent;
import com.torbebex.client.eventbus.SectionRedoEvent;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.ui.clock.activity.ClockShareActivity;
import com.torbebex.client.ui.detaillisten.activity.NewDetailListenContentActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenListActivity;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenSelectScoreActivity;
import com.torbebex.client.ui.ielts.category.adapter.FontSizeAdapter;
import com.torbebex.client.ui.ielts.category.adapter.TabFragmentAdapter;
import com.torbebex.client.ui.ielts.category.contract.SectionContract;
import com.torbebex.client.ui.ielts.category.fragment.OriginalFragment;
import com.torbebex.client.ui.ielts.category.fragment.ProblemFragment;
import com.torbebex.client.ui.ielts.category.fragment.RecordListFragment;
import com.torbebex.client.ui.ielts.category.presenter.SectionPresenter;
import com.torbebex.client.ui.me.activity.NewestPrivilegeCenterActivity;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Acts as the presenter's view and as a global-layout listener, which it uses once to finish
 * measuring the font-size popup. Mode flags held in sectionPageBody choose which tabs, bars and
 * submit paths apply: showAnswer marks review mode, clockId marks clock mode and topicType marks
 * the section kind.
 */
@SuppressLint("NonConstantResourceId")
public class SectionActivity extends BaseActivity<SectionPresenter> implements SectionContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    public final String TAG = SectionActivity.class.getSimpleName();
    public CustomActionbar mCustomActionbar;
    public RelativeLayout rlTitle;
    public CustomViewPager sectionVp;
    public ImageView sectionPlay;
    public SeekBar sbProgress;
    public TextView sectionStart;
    public TextView sectionSpeed;
    public RelativeLayout playBottom;
    public LinearLayout rlMaxBottom;
    public TextView tvGoJt;
    public TextView sectionTitle;
    public TextView sectionAnswer;
    public TextView sectionTime;
    public ImageView ivFontSize;
    /**
     * Filled in the same order as titles: questions, source, then records in practice mode only.
     * Both lists therefore hold 2 entries in review mode and 3 in practice mode, and
     * TabFragmentAdapter pairs them by position.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    /**
     * Stays null until showQuestions receives data, so the click and submit paths check it before
     * use.
     */
    public SectionQuestionData.DataBean questionData;
    public MediaPlayer mediaPlayer;
    public OriginalFragment originalFragment;
    public ProblemFragment problemFragment;
    /**
     * Only ever 0 or 1. It becomes 1 when a CanClockEvent arrives in clock mode, and the clock
     * submit button needs 1 before it opens the confirm dialog.
     */
    public int canClock = 0;
    public boolean hasListen = false;
    /**
     * The default of 16 matches the "中" entry in the font-size list, so that entry starts
     * selected.
     */
    public int fontSize = 16;
    /**
     * Kept as text so the speed button can switch through the fixed cycle 0.5, 0.8, 1.0, 1.2, 1.5.
     * A value outside that set would never advance.
     */
    public String playSpeed = "1.0";
    /**
     * Milliseconds of practice. The timer message adds 1000 per tick, and submitAnswers sends the
     * total as whole seconds.
     */
    public long elapsedTime = 0;
    public DialogCurrency listenDoneDialog;
    public DialogCurrency submitDialog;
    public DialogCurrency readingDialog;
    /**
     * Both are filled from the explanation's first time range in showExplainDialog. locationEnd is
     * the limit that the segment-end message compares playback against.
     */
    public String locationStart;
    public String locationEnd;
    /**
     * Read from the shared energy map for topic types 1 and 3. It stays 0 for any other type or a
     * missing entry, and 0 makes the explanation dialog show the locked view.
     */
    public int vipEnergy;
    public SectionPageBody sectionPageBody;
    public PopupWindow fontSizePopup;
    public FontSizeAdapter fontSizeAdapter;
    /**
     * Static, so it outlives this activity and is shared by the new instance that showSubmitResult
     * and SectionRedo start. Entries are matched to question trunks by position in buildAnswerList
     * and sent whole by submitAnswers.
     */
    public static List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerList = new ArrayList<>();
    public RecyclerView fontSizeRv;
    public ShadowRelativeLayout fontRootLayout;

    public DialogCurrency explainDialog;
    public LinearLayout btLocation;
    public TextView tvExplainTitle;
    public TextView tvExplainAnswer;
    public TextView tvTime;
    public TextView tvContent;
    public ImageView btWx;
    public ShadowRelativeLayout btVip;
    public View bottomView;
    public ImageView ivBlur;
    /**
     * Set to true each time the explanation dialog opens, whether locked or not. When true,
     * onDestroy posts a UsePLEvent for the section's topic type.
     */
    public boolean explainShown;

    /**
     * Once playback ends, rewinds the bar and label to zero, shows the play icon and stops the
     * progress loop so it no longer polls a finished player.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion can still arrive after onDestroy has released the player and set it to
            // null, so the handler and player are checked before use.
            if (mHandler == null || mediaPlayer == null) {
                return;
            }
            sbProgress.setProgress(0);
            sectionStart.setText(TimeUtil.getFormatHMS(0).concat("/").concat(TimeUtil.getFormatHMS(mediaPlayer.getDuration())));
            sectionPlay.setImageResource(R.drawable.ic_section_play);
            if (mHandler != null && mHandler.hasMessages(187181614)) {
                mHandler.removeMessages(187181614);
            }
        }
    };

    /**
     * 关闭并释放所有弹框
     */
    private void dismissDialogs() {
        // Each dialog is dismissed only if it is showing and is then set to null, which drops its
        // reference to this activity's views.
        if (listenDoneDialog != null) {
            if (listenDoneDialog.isShowing()) {
                listenDoneDialog.dismiss();
            }
            listenDoneDialog = null;
        }

        if (submitDialog != null) {
            if (submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
            submitDialog = null;
        }

        if (readingDialog != null) {
            if (readingDialog.isShowing()) {
                readingDialog.dismiss();
            }
            readingDialog = null;
        }
        if (explainDialog != null) {
            if (explainDialog.isShowing()) {
                explainDialog.dismiss();
            }
            explainDialog = null;
        }
    }

    /**
     * Requests the questions for the current id, pattern and type. It does nothing without a body
     * or presenter, or when the topic type is -1. In review mode it runs only after the record has
     * loaded, so answerList is filled before buildAnswerList reads it.
     */
    private void loadSectionRecord() {
        if (sectionPageBody != null && sectionPageBody.getTopicType() != -1 && mPresenter != null) {
            mPresenter.loadSectionQuestions(sectionPageBody.getCurrentId(), sectionPageBody.getCurrentPattern(), sectionPageBody.getCurrentTypeId());
        }
    }

    /**
     * Sets up the layout according to the mode. Topic type 1 gets the audio bar and a player,
     * clock mode relabels the submit button, and the tab titles follow showAnswer. Practice mode
     * also starts the timer here.
     */
    @Override
    public void initView() {
        mCustomActionbar.getBtBackLeft().setOnClickListener(this::onLeftBackClick);
        mCustomActionbar.getBtBackRight().setOnClickListener(this::onRightBackClick);
        // The font-size button is lifted above whatever bottom bar is shown: 168dp when the audio
        // bars are visible, 63dp otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFontSize.getLayoutParams();
        if (sectionPageBody != null) {
            if (sectionPageBody.getTopicType() == 1) {
                playBottom.setVisibility(View.VISIBLE);
                rlMaxBottom.setVisibility(View.VISIBLE);
                params.bottomMargin = DensityUtil.dip2px(getContext(), 168);
                // For the audio type the player exists before any URL is known. prepareAudio
                // reuses it and creates one only when none exists.
                mediaPlayer = new MediaPlayer();
            } else {
                playBottom.setVisibility(View.GONE);
                rlMaxBottom.setVisibility(View.GONE);
                params.bottomMargin = DensityUtil.dip2px(getContext(), 63);
            }
        }
        ivFontSize.setLayoutParams(params);

        // A non-zero clock id puts the screen in clock mode, where the bottom button submits a
        // clock entry instead of graded answers.
        if (sectionPageBody != null && sectionPageBody.getClockId() != 0) {
            sectionAnswer.setText("打卡");
        }
        // Review mode has two tabs, results and source, and wider tab padding. Practice mode adds
        // a records tab and starts timing.
        if (sectionPageBody != null && sectionPageBody.isShowAnswer()) {
            titles.add("结果");
            titles.add("原文");
            mCustomActionbar.setActionbarTabLayoutPadding(DensityUtil.dip2px(getContext(), 36));
        } else {
            titles.add("题目");
            titles.add("原文");
            titles.add("记录");
            mCustomActionbar.setActionbarTabLayoutPadding(DensityUtil.dip2px(getContext(), 24));
            // 开始练习计时
            if (mHandler != null) {
                // Any queued tick is removed before sending a new one. If two ticks were queued at
                // once, each would reschedule itself and the timer would count two seconds per
                // second.
                if (mHandler.hasMessages(187171709)) {
                    mHandler.removeMessages(187171709);
                }
                mHandler.sendEmptyMessage(187171709);
            }
        }

        // Runs on every initView call, which shows the popup once so that its sizes get measured.
        initFontSizePopup();
        updateCollectIcon();

        // The title row holding the timer and submit button is hidden in review mode.
        // onPageSelected restores it only when three tabs exist.
        if (sectionPageBody != null && sectionPageBody.isShowAnswer()) {
            rlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the popup once, offering four sizes from 18 down to 14, with the current fontSize
     * selected. The content starts invisible and is shown by posting showFontSizePopup. The
     * global-layout callback then dismisses it and makes the content visible, so that later
     * positioning can use the list's measured width and height.
     */
    private void initFontSizePopup() {
        if (fontSizePopup == null) {
            List<FontSizeBean> mList = new ArrayList<>();
            mList.add(new FontSizeBean("特大", 18));
            mList.add(new FontSizeBean("大", 17));
            mList.add(new FontSizeBean("中", 16));
            mList.add(new FontSizeBean("小", 14));
            fontSizePopup = new PopupWindow(this);
            fontSizePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            fontSizePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_font_size, null);
            fontSizePopup.setContentView(contentView);
            // A ColorDrawable of 0xffffff has zero alpha, so the popup's own background is fully
            // transparent.
            fontSizePopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
            fontSizePopup.setOutsideTouchable(false);
            fontSizePopup.setFocusable(true);
            fontSizeRv = contentView.findViewById(R.id.num_rv);
            fontRootLayout = contentView.findViewById(R.id.mRlFontRoot);
            fontRootLayout.setVisibility(View.INVISIBLE);
            // A wrap-content width lets the measured width equal the four items laid out side by
            // side, and showFontSizePopup uses that width for its x offset.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fontSizeRv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            fontSizeRv.setLayoutParams(layoutParams);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    RecyclerView.HORIZONTAL, false);
            fontSizeRv.setLayoutManager(linearLayoutManager);
            fontSizeAdapter = new FontSizeAdapter(mList);
            fontSizeAdapter.setSelectedSize(fontSize);
            fontSizeAdapter.setOnItemClickListener(this::onFontSizeSelected);
            fontSizeRv.setAdapter(fontSizeAdapter);
            // onGlobalLayout detaches this listener on its first call, so the dismiss-and-reveal
            // happens only once.
            ViewTreeObserver viewTreeObserver = fontSizeRv.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(this);
        }
        // Posting puts the first show after the current layout pass, when ivFontSize has a window
        // to anchor to.
        fontSizeRv.post(new Runnable() {
            @Override
            public void run() {
                showFontSizePopup();
            }
        });
    }

    /**
     * Keeps answerList the same length and order as all trunk items, counted across every theme.
     * New entries start flagged as first attempts with serial, fid and id copied over. Entries
     * that already exist keep their answers, and only their blank count is refreshed.
     */
    private void buildAnswerList() {
        if (questionData == null) {
            return;
        }
        if (questionData.getThemeDomainList().size() > 0) {
            // Practice mode starts from an empty list. Review mode keeps the answers that
            // showDetailRecord copied from the saved record.
            if (sectionPageBody != null && !sectionPageBody.isShowAnswer()) {
                answerList.clear();
            }
            // A single running index over all themes. For example, themes with 2 and 3 trunks fill
            // indexes 0 to 4.
            int index = 0;
            for (int i = 0; i < questionData.getThemeDomainList().size(); i++) {
                if (questionData.getThemeDomainList().get(i).getTrunkList() == null) {
                    continue;
                }
                for (int j = 0; j < questionData.getThemeDomainList().get(i).getTrunkList().size(); j++) {
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean =
                            questionData.getThemeDomainList().get(i).getTrunkList().get(j);
                    // The blank count is half the number of times "blank" occurs in the content,
                    // so content with 4 occurrences gives 2 and content with none gives 0.
                    int itemBlankSize = StringUtils.countStr(trunkListBean.getContent(), "blank");
                    //init answer data
                    if (index >= answerList.size()) {
                        SectionQuestionData.DataBean.AnswerRecordBean.ListBean bean = new SectionQuestionData.DataBean.AnswerRecordBean.ListBean();
                        bean.setSerial(trunkListBean.getSerial());
                        bean.setFid(trunkListBean.getFid());
                        bean.setId(trunkListBean.getId());
                        bean.setFirst(true);
                        bean.setBlankCount(itemBlankSize / 2);
                        answerList.add(bean);
                    } else {
                        //update local answer
                        answerList.get(index).setBlankCount(itemBlankSize / 2);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Needs questionData to be set. It sets the title from the serial number, with clock mode
     * taking priority, then creates the fragments and ties the pager to the tab layout. A page
     * listener hides the title and audio bars on the records tab.
     */
    private void setupViewPager() {
        if (!TextUtils.isEmpty(questionData.getSerialNumber())) {
            // A serial number that contains this marker gets a fixed title instead of being shown
            // as it is.
            if (questionData.getSerialNumber().contains("C10010")) {
                sectionTitle.setText("真经练习");
            } else {
                sectionTitle.setText(questionData.getSerialNumber());
            }
        }
        if (sectionPageBody != null && sectionPageBody.getClockId() != 0) {
            sectionTitle.setText("打卡练习");
        }
        sectionVp.setPagingEnabled(true);

        problemFragment = ProblemFragment.newInstance(questionData, sectionPageBody);
        originalFragment = OriginalFragment.newInstance(sectionPageBody != null ? sectionPageBody.getTopicType() : -1,
                GsonUtil.toJson(questionData), questionData.getSerialNumber());

        fragments.add(problemFragment);
        fragments.add(originalFragment);
        // The records fragment is added only in practice mode, which keeps the fragment count
        // equal to the three titles added in initView.
        if (sectionPageBody != null && !sectionPageBody.isShowAnswer()) {
            fragments.add(RecordListFragment.newInstance(questionData.getId(), sectionPageBody));
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        sectionVp.setAdapter(adapter);

        mCustomActionbar.getTabLayout().setViewPager(sectionVp);
        // The off-screen limit equals the page count, so every fragment stays alive while the user
        // switches tabs.
        sectionVp.setOffscreenPageLimit(fragments.size());

        sectionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (rlTitle == null) {
                    return;
                }
                // Position 2 exists only in practice mode, where it is the records tab, so both
                // the title row and the audio bars are hidden there.
                if (position == 2) {
                    rlTitle.setVisibility(View.GONE);

                    playBottom.setVisibility(View.GONE);
                    rlMaxBottom.setVisibility(View.GONE);
                } else {
                    // Three titles means practice mode. In review mode the title row stays hidden,
                    // as set in initView.
                    if (titles.size() == 3) {
                        rlTitle.setVisibility(View.VISIBLE);
                    }

                    if (sectionPageBody != null && sectionPageBody.getTopicType() == 1) {
                        playBottom.setVisibility(View.VISIBLE);
                        rlMaxBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Applies the picked size to the adapter and to fontSize, then posts a
     * SectionChaneFontSizeEvent for subscribers to resize text. Nothing happens if the item is
     * missing or the popup was never built.
     */
    private void onFontSizeSelected(BaseQuickAdapter adapter, View view, int position) {
        FontSizeBean mData = fontSizeAdapter.getItem(position);
        if (mData == null) {
            return;
        }
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
            fontSizeAdapter.setSelectedSize(mData.getFontSizeInt());
            fontSize = mData.getFontSizeInt();

            EventBus.getDefault().post(new SectionChaneFontSizeEvent(fontSize));
        }
    }

    @Override
    public void showQuestions(SectionQuestionData question) {
        if (question != null && question.getData() != null) {
            questionData = question.getData();
            prepareAudio();

            // A non-zero listen id enables the intensive-listening button. With 0 the button opens
            // the reading privilege dialog.
            hasListen = questionData.getPteListenId() != 0;
            updateListenIcon();
            if (sectionPageBody != null) {
                sectionPageBody.setCollect(questionData.getIsCollection() == 1);
            }
            updateCollectIcon();
            setupViewPager();
            // This runs after the fragments are created in setupViewPager, so answerList is
            // updated after the fragments already hold references to the data.
            buildAnswerList();

            //跳转答案解析
            if (sectionPageBody != null && sectionPageBody.isShowAnswer() && sectionPageBody.getAnswerData() != null
                    && sectionPageBody.getLocationAnswerP() > 0 && sectionPageBody.getAnswerData().getList() != null
                    && sectionPageBody.getAnswerData().getList().size() > 0 && sectionPageBody.getLocationAnswerP() < sectionPageBody.getAnswerData().getList().size()) {
                // The jump to a given answer happens only in review mode, and only for an index
                // from 1 up to one less than the list size. For example, with 5 answers an index
                // of 3 posts the fourth item, while 0 or 5 posts nothing.
                EventBus.getDefault().post(new SectionLocationProblemEvent(sectionPageBody.getLocationAnswerP(), sectionPageBody.getAnswerData().getList().get(sectionPageBody.getLocationAnswerP())));
            }
        }
    }

    @Override
    public void showDetailRecord(SectionDetailRecordData recordData) {
        answerList.clear();

        if (recordData != null && recordData.getData() != null) {
            if (sectionPageBody != null) {
                sectionPageBody.setAnswerData(recordData.getData());
                sectionPageBody.setCurrentPattern(recordData.getData().getPattern());
            }

            if (recordData.getData().getList() != null) {
                answerList.addAll(recordData.getData().getList());
            }

            //load detail record success do query section
            loadSectionRecord();
        }
    }

    /**
     * Sends the composed answer text as a clock entry. It does nothing outside clock mode.
     */
    public final void uploadClockFinish(String answer) {
        if (mPresenter != null && sectionPageBody != null && sectionPageBody.getClockId() != 0) {
            mPresenter.finishClock(new ClockFinishBody(sectionPageBody.getClockId(), answer));
        }
    }

    /**
     * 准备播放音频
     */
    public final void prepareAudio() {
        if (!TextUtils.isEmpty(questionData.getAudioUrl())) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(questionData.getAudioUrl());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this::onAudioPrepared);
                mediaPlayer.setOnCompletionListener(completionListener);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dark icon and black text when intensive listening is available, grey otherwise, both driven
     * by hasListen.
     */
    public final void updateListenIcon() {
        if (hasListen) {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), tvGoJt, R.mipmap.ic_jinting1107);
            tvGoJt.setTextColor(Color.parseColor("#000000"));
        } else {
            TextViewDrawableUtils.setTextViewTopDrawable(getContext(), tvGoJt, R.mipmap.ic_jinting_un1107);
            tvGoJt.setTextColor(Color.parseColor("#C8C8C8"));
        }
    }

    //audio准备完成回调
    public final void onAudioPrepared(MediaPlayer mp) {
        sbProgress.setMax(mediaPlayer.getDuration());
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set by the handler loop reaches here with
                // fromUser false and only refreshes the label. A drag while paused also resumes
                // playback and starts the progress loop.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        sectionPlay.setImageResource(R.drawable.ic_section_pause);
                        if (mHandler != null) {
                            if (mHandler.hasMessages(187181614)) {
                                mHandler.removeMessages(187181614);
                            }
                            mHandler.sendEmptyMessage(187181614);
                        }
                    }
                }
                // The label reads position/duration, both formatted by TimeUtil from milliseconds
                // on the seek bar.
                sectionStart.setText(TimeUtil.getFormatHMS(sbProgress.getProgress()).concat("/").concat(TimeUtil.getFormatHMS(mediaPlayer.getDuration())));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sectionStart.setText(TimeUtil.getFormatHMS(mediaPlayer.getCurrentPosition()).concat("/").concat(TimeUtil.getFormatHMS(mediaPlayer.getDuration())));
        // Playback starts as soon as preparing ends, so a listening section plays without a tap.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            sectionPlay.setImageResource(R.drawable.ic_section_pause);
            if (mHandler != null) {
                if (mHandler.hasMessages(187181614)) {
                    mHandler.removeMessages(187181614);
                }
                mHandler.sendEmptyMessage(187181614);
            }
        }
    }

    @Override
    public void readIntentExtras() {
        // Reads the SectionPageBody from the intent. In review mode it starts the record request
        // here, before the questions. It also looks up the energy balance for topic types 1 and 3.
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("sectionPageBody")) {
            sectionPageBody = (SectionPageBody) intent.getSerializableExtra("sectionPageBody");
        }

        if (sectionPageBody != null) {
            if (sectionPageBody.isShowAnswer()) {
                if (mPresenter != null) {
                    //load detail record success do section question
                    mPresenter.loadSectionRecord(sectionPageBody.getRecordId());
                }
            }
            switch (sectionPageBody.getTopicType()) {
                case 1:
                    if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.LISTEN) != null) {
                        vipEnergy = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.LISTEN);
                    }
                    break;
                case 3:
                    if (HttpUrl.vipEnergyMap.get(Constants.VipEnergy.READ) != null) {
                        vipEnergy = HttpUrl.vipEnergyMap.get(Constants.VipEnergy.READ);
                    }
                    break;
            }
        }
    }

    @Override
    public void findViews() {
        mCustomActionbar = findViewById(R.id.mCustomActionbar);
        rlTitle = findViewById(R.id.rl_title);
        sectionVp = findViewById(R.id.section_vp);
        sectionPlay = findViewById(R.id.section_play);
        sbProgress = findViewById(R.id.sb_progress);
        sectionStart = findViewById(R.id.section_start);
        sectionSpeed = findViewById(R.id.section_speed);
        playBottom = findViewById(R.id.play_bottom);
        rlMaxBottom = findViewById(R.id.rl_maxbottom);
        tvGoJt = findViewById(R.id.tv_go_jt);
        sectionTitle = findViewById(R.id.section_title);
        sectionAnswer = findViewById(R.id.section_answer);
        sectionTime = findViewById(R.id.section_time);
        ivFontSize = findViewById(R.id.iv_font_size);
    }

    @Override
    public void bindClickListeners() {
        findViewById(R.id.tv_go_jt).setOnClickListener(this::onViewClicked);
        findViewById(R.id.section_answer).setOnClickListener(this::onViewClicked);
        findViewById(R.id.section_play).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_font_size).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtSpeed).setOnClickListener(this::onViewClicked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    public void loadData() {
        if (sectionPageBody != null && !sectionPageBody.isShowAnswer()) {
            loadSectionRecord();
        }
    }

    @Override
    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void showAlert(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPrompt(String msg) {
        showToast(msg);
    }

    @Override
    public SectionPresenter createPresenter() {
        return new SectionPresenter(this);
    }

    @Override
    public String getPageName() {
        return TAG + (sectionPageBody != null ? sectionPageBody.getTopicType() : -1);
    }

    @Override
    public void showSubmitResult(SectionSubmitResultData resultData) {
        finish();
        sectionPageBody.setShowAnswer(true);
        sectionPageBody.setRecordId(resultData.getData().getRecordId());
        SectionActivity.startSectionActivity(getContext(), sectionPageBody);
        if (sectionPageBody.getTestNum() != -1 && sectionPageBody.getSectionNum() != -1) {
            //刷新列表
            EventBus.getDefault().post(new ReadRefreshEvent(sectionPageBody.getTestNum(), sectionPageBody.getSectionNum()));
        }
    }

    @Override
    public void showSubmitError(String error) {
        showToast(error);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                // 练习计时
                case 187171709:
                    // Adds one second per tick and redraws the timer label, which is skipped when
                    // the view is gone.
                    elapsedTime += 1000;
                    if (sectionTime != null) {
                        sectionTime.setText(TimeUtil.getFormatHMS(elapsedTime));
                    }
                    if (mHandler != null) {
                        if (mHandler.hasMessages(187171709)) {
                            mHandler.removeMessages(187171709);
                        }
                        mHandler.sendEmptyMessageDelayed(187171709, 1000);
                    }
                    break;
                // 刷新播放进度
                case 187181614:
                    if (sbProgress != null && mediaPlayer != null) {
                        // The track length can change after preparing or on a new source, so the
                        // bar's maximum is checked against it on every tick.
                        if (sbProgress.getMax() != mediaPlayer.getDuration()) {
                            sbProgress.setMax(mediaPlayer.getDuration());
                        }
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        // Each tick also passes the current position in milliseconds to the source
                        // fragment's handler as message 1650.
                        if (originalFragment != null && originalFragment.mHandler != null) {
                            Message.obtain(originalFragment.mHandler, 1650, mediaPlayer.getCurrentPosition())
                                    .sendToTarget();
                        }
                        if (sectionStart != null) {
                            sectionStart.setText(TimeUtil.getFormatHMS(mediaPlayer.getCurrentPosition()).concat("/").concat(TimeUtil.getFormatHMS(mediaPlayer.getDuration())));
                        }
                    }
                    if (mHandler != null) {
                        if (mHandler.hasMessages(187181614)) {
                            mHandler.removeMessages(187181614);
                        }
                        // Refreshes ten times a second until a pause, the track's end, or teardown
                        // removes the message.
                        mHandler.sendEmptyMessageDelayed(187181614, 100);
                    }
                    break;
                // 播放到定位片段的结束时间后暂停
                case 187181615:
                    // Polls every 100 ms while playing and pauses once the position passes
                    // locationEnd, which also stops the progress loop. If playback has already
                    // stopped, the poll ends without rescheduling.
                    if (mHandler != null && mHandler.hasMessages(187181615)) {
                        mHandler.removeMessages(187181615);
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        if (mediaPlayer.getCurrentPosition() > TimeUtil.strToLongCalculation(locationEnd)) {
                            mediaPlayer.pause();
                            sectionPlay.setImageResource(R.drawable.ic_section_play);
                            if (mHandler != null && mHandler.hasMessages(187181614)) {
                                mHandler.removeMessages(187181614);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(187181615, 100);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出当前页面
     */
    public void closePage() {
        // Stops and releases the player before closing. finish sits in finally, so the page closes
        // even if releasing throws.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CanClock(CanClockEvent event) {
        // Allows clock submission only in clock mode, by setting canClock to 1.
        if (sectionPageBody != null && sectionPageBody.getClockId() != 0) {
            canClock = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SectionRedo(SectionRedoEvent event) {
        // Closes this screen in every case. Only review mode, recognised by its two tabs, reopens
        // the same section in practice mode.
        finish();
        if (titles.size() == 2) {
            sectionPageBody.setShowAnswer(false);
            // The attempt shown here is not carried over, so the redo starts with nothing ticked
            sectionPageBody.setAnswerData(null);
            SectionActivity.startSectionActivity(getContext(), sectionPageBody);
        }
    }

    @Override
    public void showClockFinish(ClockFinishData weChatBean) {
        // Opens the clock share page for the new entry with kind 2 for the audio type and 3
        // otherwise, then closes this page.
        if (sectionPageBody != null && sectionPageBody.getTopicType() == 1) {
            ClockShareActivity.launch(getContext(), weChatBean.getData().getId(), 2);
        } else {
            ClockShareActivity.launch(getContext(), weChatBean.getData().getId(), 3);
        }
        finish();
    }

    private void onLeftBackClick(View view) {
        closePage();
    }

    private void onRightBackClick(View view) {
        // Requires login, then asks the presenter for the section detail by the current id.
        if (!BaseApplication.checkLogin(this)) {
            return;
        }
        refreshSection();
    }

    private void refreshSection() {
        if (mPresenter != null && sectionPageBody != null) {
            mPresenter.loadSectionDetail(sectionPageBody.getCurrentId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExplain(ShowExplainEvent event) {
        // Turns a ShowExplainEvent into the explanation dialog.
        showExplainDialog(event);
    }

    /**
     * 定位到原文对应时间并播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sectionLocation(SectionLocationEvent event) {
        // Jumps playback to a time from the source text. It closes the explanation dialog and
        // returns at once in practice mode. In review mode it switches to the source tab, seeks to
        // the parsed start time, restarts the progress loop and plays. The segment-end loop starts
        // only when the event carries a section id, so other jumps play on past the segment.
        Log.d(TAG, "sectionLocation:" + event.getLocation());
        if (explainDialog != null && explainDialog.isShowing()) {
            explainDialog.dismiss();
        }
        if (sectionPageBody != null && !sectionPageBody.isShowAnswer()) {
            return;
        }
        //定位到原文
        if (sectionVp != null && sectionVp.getCurrentItem() != 1) {
            // Page 1 is the source-text fragment in both modes, since it is always added second.
            sectionVp.setCurrentItem(1);
        }
        if (mediaPlayer != null && !TextUtils.isEmpty(event.getLocation())) {
            try {
                // The parsed start time is cast to int for seekTo, which works in milliseconds.
                int startTime = (int) TimeUtil.strToLongCalculation(event.getLocation());
                Log.d(TAG, "sectionLocation2:" + startTime);
                mediaPlayer.seekTo(startTime);
                if (mHandler != null) {
                    if (mHandler.hasMessages(187181614)) {
                        mHandler.removeMessages(187181614);
                    }
                    mHandler.sendEmptyMessage(187181614);

                    // Any earlier segment watch is removed first, so only the newest jump can
                    // pause playback.
                    if (mHandler.hasMessages(187181615)) {
                        mHandler.removeMessages(187181615);
                    }
                    if (!TextUtils.isEmpty(event.getSectionId())) {
                        mHandler.sendEmptyMessage(187181615);
                    }
                }
                if (sectionPlay != null) {
                    sectionPlay.setImageResource(R.drawable.ic_section_pause);
                }
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开题目页面
     */
    public static void startSectionActivity(Context context, SectionPageBody body) {
        // Sends the body as a Serializable extra named "sectionPageBody", the key that
        // readIntentExtras reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sectionPageBody", body);
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setPlaySpeed(float speed) {
        // Changes the speed through PlaybackParams. A failure there is logged, and the old speed
        // stays in effect. If the player was not playing before, it is paused again and the play
        // icon and stopped progress loop are restored, so a speed change never leaves a paused
        // track running.
        if (mediaPlayer == null) return;
        boolean wasPlaying = mediaPlayer.isPlaying();

        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Log.e(TAG, "setPlaySpeed: ", e);
            e.printStackTrace();
        }

        if (!wasPlaying) {
            try {
                if (mHandler != null) {
                    if (mHandler.hasMessages(187181614)) {
                        mHandler.removeMessages(187181614);
                    }
                }
                sectionPlay.setImageResource(R.drawable.ic_section_play);
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Runs after the popup's first hidden show has laid out the list. It closes that hidden
        // show, makes the content visible for later shows, and detaches itself so this happens
        // only once.
        if (fontSizePopup != null) {
            fontSizePopup.dismiss();
        }
        if (fontRootLayout != null) {
            fontRootLayout.setVisibility(View.VISIBLE);
        }
        if (fontSizeRv != null) {
            // 移除观察者
            ViewTreeObserver obs = fontSizeRv.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An opened explanation is reported as used for the section's type, listening for 1 and
        // reading for 3, when the screen is destroyed.
        if (explainShown && sectionPageBody != null) {
            if (sectionPageBody.getTopicType() == 1) {
                EventBus.getDefault().post(new UsePLEvent(Constants.VipEnergy.LISTEN));
            } else if (sectionPageBody.getTopicType() == 3) {
                EventBus.getDefault().post(new UsePLEvent(Constants.VipEnergy.READ));
            }
        }
        // The timer and progress loops are stopped before the player is released, since their
        // messages would otherwise keep rescheduling themselves on a closed page.
        if (mHandler != null) {
            if (mHandler.hasMessages(187171709)) {
                mHandler.removeMessages(187171709);
            }
            if (mHandler.hasMessages(187181614)) {
                mHandler.removeMessages(187181614);
            }
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        dismissDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the page leaves the foreground and stops the progress loop.
        // onResume does not restart playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            sectionPlay.setImageResource(R.drawable.ic_section_play);
            if (mHandler != null && mHandler.hasMessages(187181614)) {
                mHandler.removeMessages(187181614);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the completion listener on the player again each time the page comes back.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(completionListener);
        }
    }

    public void onViewClicked(View view) {
        // Sends each bottom-bar click to its action: intensive listening, submit or clock, play
        // and pause, font size, and speed.
        switch (view.getId()) {
            case R.id.tv_go_jt:
                // Without a listen id this button advertises the reading privilege instead. With
                // one, it pauses local audio and opens the listening page, but only for the audio
                // type and after login.
                if (!hasListen) {
                    showReadingPrivilegeDialog();
                } else {
                    if (BaseApplication.checkLogin(this) && sectionPageBody != null && sectionPageBody.getTopicType() == 1 && questionData != null && questionData.getPteListenId() != 0) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                        sectionPlay.setImageResource(R.drawable.ic_section_play);
                        if (mHandler != null && mHandler.hasMessages(187181614)) {
                            mHandler.removeMessages(187181614);
                        }
                        NewDetailListenContentActivity.startWithPermission(getContext(), questionData.getPteListenId(), -1, -1, -1);
                    }
                }
                break;
            case R.id.section_answer:
                if (!BaseApplication.checkLogin(this)) return;
                // The clock path records an analytics click, "2" for the audio type and "3"
                // otherwise, and can submit only after a CanClockEvent has set canClock.
                if (sectionPageBody != null && sectionPageBody.getClockId() != 0) {
                    if (sectionPageBody != null && sectionPageBody.getTopicType() == 1) {
                        AlpacaClickEvent alpacaClickEvent = new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.CLOCK_SUBMIT)
                                .setClickNickName("2")
                                .build();
                        EventBus.getDefault().post(alpacaClickEvent);
                    } else {
                        AlpacaClickEvent alpacaClickEvent = new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.CLOCK_SUBMIT)
                                .setClickNickName("3")
                                .build();
                        EventBus.getDefault().post(alpacaClickEvent);
                    }
                    if (canClock == 1) {
                        showSubmitConfirmDialog();
                    } else {
                        showToast("请先答题！");
                    }
                } else {
                    // Graded submission runs only when the problem fragment reports no adapter
                    // data. Otherwise the click does nothing.
                    if (problemFragment != null && !problemFragment.hasAdapterData()) {
                        // Counts every non-empty answer string across all entries and compares the
                        // total with the number of answers asked for: one per entry, or its blank
                        // count when it has blanks. All answered submits at once; otherwise the
                        // reminder dialog opens first.
                        int count = 0;
                        int expected = 0;
                        for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean bean : answerList) {
                            expected += Math.max(bean.getBlankCount(), 1);
                            if (bean.getAnswer() != null && bean.getAnswer().size() > 0) {
                                for (String str : bean.getAnswer()) {
                                    if (!TextUtils.isEmpty(str)) {
                                        count++;
                                    }
                                }
                            }
                        }
                        // For example, with two entries holding blank counts 0 and 2, expected is
                        // 1 + 2 = 3. Answers ["A"] and ["x", ""] give a count of 2, so the
                        // reminder opens instead of submitting.
                        if (count == expected) {
                            submitAnswers();
                        } else {
                            showListenDoneDialog();
                        }
                    }
                }
                break;
            case R.id.section_play:
                // Toggles the player and keeps the icon and progress loop in step: pausing stops
                // the loop, and starting restarts it from a single message.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        sectionPlay.setImageResource(R.drawable.ic_section_play);
                        if (mHandler != null && mHandler.hasMessages(187181614)) {
                            mHandler.removeMessages(187181614);
                        }
                    } else {
                        mediaPlayer.start();
                        sectionPlay.setImageResource(R.drawable.ic_section_pause);
                        if (mHandler != null) {
                            if (mHandler.hasMessages(187181614)) {
                                mHandler.removeMessages(187181614);
                            }
                            mHandler.sendEmptyMessage(187181614);
                        }
                    }
                }
                break;
            case R.id.iv_font_size:
                showFontSizePopup();
                break;
            case R.id.mBtSpeed:
                // Moves to the next speed in the cycle. For example, 1.5 wraps to 0.5, and 1.0
                // goes to 1.2.
                switch (playSpeed) {
                    case "0.5":
                        playSpeed = "0.8";
                        break;
                    case "0.8":
                        playSpeed = "1.0";
                        break;
                    case "1.0":
                        playSpeed = "1.2";
                        break;
                    case "1.2":
                        playSpeed = "1.5";
                        break;
                    case "1.5":
                        playSpeed = "0.5";
                        break;
                }
                sectionSpeed.setText(getResources().getString(R.string.section_speed, playSpeed));
                // Updates the label first, then parses the same string into the speed sent to the
                // player.
                setPlaySpeed(Float.parseFloat(playSpeed));
                break;
        }
    }

    public final void showReadingPrivilegeDialog() {
        // Built once and reused. Its OK button logs a click, then asks for a target score if none
        // is set, or opens the listening list.
        if (readingDialog == null) {
            readingDialog = new DialogCurrency.Builder(mContext)
                    .withTitleText(getString(R.string.shadow_reading_detail_dialog_tip_7))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                    .setClickName("activity_home_reading")
                                    .build());
                            if (TextUtils.isEmpty(Constants.User.targetScore)) {
                                ShadowListenSelectScoreActivity.start(getContext());
                            } else {
                                openActivity(ShadowListenListActivity.class);
                            }
                        }
                    })
                    .build();
        }
        readingDialog.show();
    }

    /**
     * 答完提交弹框
     */
    private void showSubmitConfirmDialog() {
        // Built once. Its OK button sends all answers as a single text, one line for each entry,
        // through uploadClockFinish.
        if (submitDialog == null) {
            submitDialog = new DialogCurrency.Builder(mContext)
                    .withTitleText(getString(R.string.shadow_reading_detail_dialog_tip_2))
                    .withOkText(getString(R.string.commit2))
                    .withCancelText(getString(R.string.cancel))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                        }

                        @Override
                        public void onBtOkClick(View view) {
                            StringBuilder answersBuilder = new StringBuilder();
                            for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean bean : answerList) {
                                String serial = bean.getSerial();
                                // Full-width commas become ASCII commas, and each comma then
                                // becomes " —— ". For example, serial "1，2" with answers [A, B]
                                // gives the line "1 —— 2、[A, B]".
                                answersBuilder.append(TextUtils.isEmpty(serial) ? "" : serial.replace("，", ",").replace(",", " —— "));
                                answersBuilder.append("、");

                                if (bean.getAnswer() != null) {
                                    answersBuilder.append(bean.getAnswer().toString());
                                }
                                answersBuilder.append("\n");
                            }
                            //answers
                            uploadClockFinish(answersBuilder.toString());
                        }
                    })
                    .build();
        }
        submitDialog.show();
    }


    /**
     * 未全部作答时的交卷提示弹框
     */
    private void showListenDoneDialog() {
        // Built once, with the blue themed pieces set on the inflated layout. Its cancel-side
        // callback submits the answers anyway, while the OK-side callback does nothing here.
        if (listenDoneDialog == null) {
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_detail_listen_done_tip, null);

            ImageView ivTop = dialogView.findViewById(R.id.mIvTop);
            ImageView ivBgArrow = dialogView.findViewById(R.id.mIvBgArrow);
            ShadowLinearLayout mBg = dialogView.findViewById(R.id.mBg);
            TextView bt = dialogView.findViewById(R.id.bt_ok);

            ivTop.setImageResource(R.mipmap.bg_section_dialog_blue);
            ivBgArrow.setImageResource(R.mipmap.bg_shadow_tip_dialog_blue);
            mBg.setBackgroundResource(R.drawable.bg_section_dialog_2);
            bt.setBackgroundResource(R.drawable.bt_dialog_blue);

            listenDoneDialog = new DialogCurrency.Builder(mContext)
                    .withCustomView(dialogView)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View view) {
                            submitAnswers();
                        }

                        @Override
                        public void onBtOkClick(View view) {
                        }
                    })
                    .build();
        }
        listenDoneDialog.show();
    }

    private void showFontSizePopup() {
        // Places the popup above the icon, right-aligned to it. The x offset is icon width minus
        // list width plus 8dp, and the y offset moves up by both heights plus 22dp. For example,
        // an icon 40px square and a list 300×60px, with 8dp = 16px and 22dp = 44px, give x = −244
        // and y = −144.
        fontSizePopup.showAsDropDown(ivFontSize, ivFontSize.getMeasuredWidth() - fontSizeRv.getMeasuredWidth() + DensityUtil.dip2px(getContext(), 8), -(ivFontSize.getMeasuredHeight() + fontSizeRv.getMeasuredHeight() + DensityUtil.dip2px(getContext(), 22)), Gravity.TOP);
    }

    public final void submitAnswers() {
        // Wraps the question id, the whole answerList, the pattern (1 when there is no body) and
        // the elapsed seconds for the presenter. For example, an elapsedTime of 95000 is sent as
        // 95. The timer stops first, so the shown time matches what was sent. Nothing is sent
        // before questions load.
        if (questionData != null) {
            SectionQuestionData.DataBean.AnswerRecordBean bean = new SectionQuestionData.DataBean.AnswerRecordBean();
            bean.setFid(questionData.getId());
            bean.setList(answerList);
            bean.setPattern(sectionPageBody != null ? sectionPageBody.getCurrentPattern() : 1);
            bean.setDuration((int) (elapsedTime / 1000));
            if (mHandler != null && mHandler.hasMessages(187171709)) {
                mHandler.removeMessages(187171709);
            }
            if (mPresenter != null) {
                mPresenter.submitAnswer(bean);
            }
        }
    }

    /**
     * 答案解析dialog
     */
    public final void showExplainDialog(ShowExplainEvent event) {
        // The dialog and its views are built once and then refilled for each event. The content
        // area is sized to 30% of the screen height. Access depends on the user: VIP users and
        // free questions see the full text, users with energy left see it alongside a claim
        // button, and everyone else gets a blurred view with an upgrade button.
        if (explainDialog == null) {
            View layout_dialog = View.inflate(this, R.layout.dialog_section_analysis, null);
            // The dialog is built on whichever activity the activity manager reports as current,
            // not always this one.
            explainDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(layout_dialog)
                    .withSingleButton(true)  //默认显示一个按钮
                    .withCanceledOnTouchOutside(true)
                    .withCancelable(true)
                    .withWindowGravity(Gravity.BOTTOM)
                    .withWidthRatio(1.0f)
                    .build();

            btLocation = layout_dialog.findViewById(R.id.mBtLocation);
            tvExplainTitle = layout_dialog.findViewById(R.id.mTvExplainTitle);
            tvTime = layout_dialog.findViewById(R.id.mTvTime);
            tvExplainAnswer = layout_dialog.findViewById(R.id.mTvExplainAnswer);
            tvContent = layout_dialog.findViewById(R.id.mTvContent);
            btWx = layout_dialog.findViewById(R.id.mBtWx);
            btVip = layout_dialog.findViewById(R.id.mBtVip);

            bottomView = layout_dialog.findViewById(R.id.mBottomView);
            ivBlur = layout_dialog.findViewById(R.id.iv_blur);

            btLocation.setOnClickListener(this::onExplainLocationClick);
            btWx.setOnClickListener(this::onExplainWxClick);
            btVip.setOnClickListener(this::onExplainVipClick);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        params.height = (int) (DensityUtil.getScreenHeight(getContext()) * 0.3f);
        tvContent.setLayoutParams(params);

        if (!TextUtils.isEmpty(event.getSerial())) {
            tvExplainTitle.setText("答案解析 Q".concat(event.getSerial()));
        } else {
            tvExplainTitle.setText("答案解析");
        }

        // Both location values are cleared for each event, so an explanation without times cannot
        // reuse the previous one's range.
        locationStart = "";
        locationEnd = "";

        if (event.getTimeList() != null && event.getTimeList().size() > 0) {
            locationStart = event.getTimeList().get(0);
        }
        // Only the first entry of the time list is used. A value like "a-b" splits into a start of
        // a and an end of b, while a value without "-" is kept as the start and leaves the end
        // empty.
        if (!TextUtils.isEmpty(locationStart) && locationStart.contains("-")) {
            String[] tempArr = locationStart.split("-");
            if (tempArr.length > 0) {
                locationStart = tempArr[0];
            }
            if (tempArr.length > 1) {
                locationEnd = tempArr[1];
            }
        }
        if (!TextUtils.isEmpty(locationEnd)) {
            // Shows the segment length in whole seconds, followed by a backtick. For example, if
            // the two parsed times are 70000 and 85000, the label reads 15`. No end time leaves
            // the label blank.
            tvTime.setText(String.valueOf((TimeUtil.strToLongCalculation(locationEnd) - TimeUtil.strToLongCalculation(locationStart)) / 1000).concat("`"));
        } else {
            tvTime.setText("");
        }

        //没有原文定位区域
        if (event.getExplain().contains("对应原文") && !TextUtils.isEmpty(locationEnd)) {
            // The location button appears only when the explanation mentions the source text, an
            // end time exists, and the section is the audio type.
            if (sectionPageBody != null && sectionPageBody.getTopicType() == 1) {
                btLocation.setVisibility(View.VISIBLE);
            } else {
                btLocation.setVisibility(View.GONE);
            }
        } else {
            btLocation.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(event.getAnswer())) {
            tvExplainAnswer.setText(event.getAnswer());
        } else {
            tvExplainAnswer.setText("");
        }

        // HTML tags are stripped from the trimmed explanation. The text then gets a "答案解析："
        // prefix, and only that prefix is recoloured grey.
        String answer = "答案解析：".concat(H5StringDealUtil.delHTMLTag(event.getExplain().trim()));
        tvContent.setText(SpannableUtil.changeTextColor(Color.parseColor("#909497"), answer, "答案解析："));

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The scroll is reset to the top, since the reused dialog would otherwise keep the
        // previous explanation's scroll offset.
        tvContent.scrollTo(0, 0);

        // 会员或免费题目直接显示解析，否则按能量值显示领取或开通按钮
        if (Constants.User.vipLevel > 0 || (questionData != null && questionData.getIsVip() == 0)) {
            btWx.setVisibility(View.GONE);
            btVip.setVisibility(View.GONE);
            ivBlur.setVisibility(View.GONE);

            bottomView.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            explainShown = true;
            explainDialog.show();

        } else {

            // A positive energy balance shows the text with a claim button. A zero balance hides
            // the text behind the blur and shows only the upgrade button.
            if (vipEnergy > 0) {
                btWx.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                btVip.setVisibility(View.GONE);
                ivBlur.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                btWx.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                btVip.setVisibility(View.VISIBLE);
                ivBlur.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            }

            explainShown = true;
            explainDialog.show();
        }

    }

    /**
     * {@link  #showExplainDialog(ShowExplainEvent)}
     */
    public final void onExplainLocationClick(View view) {
        // Posts a location event for the explanation's start and end. sectionLocation receives it,
        // closes this dialog and plays from the start.
        EventBus.getDefault().post(new SectionLocationEvent(locationStart, locationEnd));
    }

    /**
     * {@link #showExplainDialog(ShowExplainEvent)}
     */
    public final void onExplainWxClick(View view) {
        // Closes the dialog before the login check, so it closes even when the user is not logged
        // in.
        explainDialog.dismiss();
        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        openActivity(NewestPrivilegeCenterActivity.class);
    }

    /**
     * {@link #showExplainDialog(ShowExplainEvent)}
     */
    public final void onExplainVipClick(View view) {
        explainDialog.dismiss();
        // Tags the analytics click as reading for topic type 3 and as listening otherwise. The
        // click is posted before the login check.
        String eventNickName = "剑雅听力解析";
        if (sectionPageBody != null && sectionPageBody.getTopicType() == 3) {
            eventNickName = "剑雅阅读解析";
        }
        AlpacaClickEvent alpacaClickEvent = new AlpacaClickEvent.Builder()
                .setClickName(Constants.StatisticsEventId.VIP_OPEN)
                .setExtendString("vip提示开通按钮")
                .setClickNickName(eventNickName)
                .build();
        EventBus.getDefault().post(alpacaClickEvent);

        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        openActivity(NewestPrivilegeCenterActivity.class);
    }

    /**
     * 收藏/取消收藏
     */
    @Override
    public void showCollectionResult(SectionCollectionResultData resultData) {
        // The reply counts as collected when its data text contains "true", and anything else
        // counts as uncollected. The result is logged to analytics, stored on the body and posted
        // as a ReadCollectEvent, and the icon is redrawn.
        if (!TextUtils.isEmpty(resultData.getData()) && resultData.getData().contains("true")) {
            MobclickAgent.onEvent(this, "Collection_button", "true");
            if (sectionPageBody != null) {
                sectionPageBody.setCollect(true);
            }
            showToast("收藏成功");
            postEvent(new ReadCollectEvent(true));
        } else {
            MobclickAgent.onEvent(this, "Collection_button", "false");
            showToast("取消收藏成功");
            if (sectionPageBody != null) {
                sectionPageBody.setCollect(false);
            }
            postEvent(new ReadCollectEvent(false));
        }
        updateCollectIcon();
    }

    public final void updateCollectIcon() {
        // Shows the filled icon only when a body exists and is marked collected.
        if (sectionPageBody != null && sectionPageBody.isCollect()) {
            mCustomActionbar.setActionbarRightBackIcon(R.mipmap.ic_collect1107);
        } else {
            mCustomActionbar.setActionbarRightBackIcon(R.mipmap.ic_collect_un1107);
        }
    }

}
