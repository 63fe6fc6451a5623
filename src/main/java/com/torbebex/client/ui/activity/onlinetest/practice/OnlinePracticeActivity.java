/*
 * Runs a timed practice test of four sections, showing one question at a time in a RecyclerView
 * whose backing list `items` holds just the current question. requestQuestions loads all sections
 * once; nextQuestion then advances within a section, opens PracticePrepareActivity at a section's
 * end, or submits after section index 3. onNewIntent reads the "type" extra to start a section,
 * and submitAnswers posts every collected answer before opening the result screen. Countdown and
 * progress are driven by two handler message codes. The shared index, answer and navigation fields
 * must move in the order each method sets them.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.TestResultData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.ui.activity.onlinetest.result.TestResultActivity;
import com.torbebex.client.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlinePracticeActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.progress_Bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_practice_top)
    LinearLayout rlPracticeTop;
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mNext)
    TextView mNext;

    private PlayerManager playerManager;
    private PracticeListAdapter adapter;
    /**
     * Whole parsed response from requestQuestions. It stays null until that request succeeds, yet
     * onNewIntent and the msgQuestionStart branch dereference it.
     */
    private QuestionListData questionData;//试题数据
    /**
     * Set by getSelectOption and emptied by saveCurrentAnswer; while it is null, moving on records
     * no answer for the question.
     */
    private UserAnswerBean currentAnswer;//当前点击的答案
    /**
     * Seconds left for the current question. It is loaded from the question's time at
     * msgQuestionStart and lowered by one on each msgCountdown tick.
     */
    private int countdownSeconds;//倒计时

    /**
     * Adapter data; it is cleared before each new question is added, so it holds at most the one
     * question on screen.
     */
    List<MultiItemEntity> items = new ArrayList<>();

    private int questionIndex = 0;//试题序号
    private int sectionIndex = 0;//区分四个小节
    private List<QuestionListData.DataBean.QuestionListBean> questions = new ArrayList<>();//当前小节的问题集合
    /**
     * Answers gathered across all sections, kept in the order they were saved and sent as one JSON
     * array by submitAnswers.
     */
    private List<UserAnswerBean> answers = new ArrayList<>();//考试结束及所有答案集合

    /**
     * Handler codes: msgQuestionStart resets the timer for the current question, and msgCountdown
     * is the self-rescheduling one-second tick.
     */
    public final int msgQuestionStart = 199;//开始答题
    public final int msgCountdown = 299;//倒计时
    /**
     * Raised once per question start, so it counts questions shown against the progress bar's max
     * of 28.
     */
    private int progressCount = 0;
    /**
     * Stops a second tap or timeout from launching the next section or submission twice;
     * onNewIntent and the submit onFinish clear it again.
     */
    private boolean isNavigating = false;//是否正在跳转

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == msgQuestionStart) {
            //开始新问题的答题时间及相关流程
            progressCount++;
            progressBar.setProgress(progressCount);
            // Reads the current sectionIndex/questionIndex, so the indices must already point at
            // the new question before this message is sent.
            countdownSeconds = questionData.getData().get(sectionIndex).getQuestionList().get(questionIndex).getQuestionTime();
            if (handler != null) {
                // Drops any pending tick so only one countdown chain runs; without this, each new
                // question would add a chain and the clock would drop more than one second per
                // second.
                if (handler.hasMessages(msgCountdown))
                    handler.removeMessages(msgCountdown);
                handler.sendEmptyMessage(msgCountdown);
            }

        } else if (msg.what == msgCountdown) {
            //倒计时
            if (countdownSeconds > 0) {
                tvTime.setText(TimeUtil.getFormatHMS(countdownSeconds));
                countdownSeconds--;
                handler.sendEmptyMessageDelayed(msgCountdown, 1000);
            } else {
                showToast("本题答题时间已过\n将自动跳转到下一题");
                // The tick chain ends here; nextQuestion restarts it through msgQuestionStart only
                // when it shows another question in this activity.
                nextQuestion();
            }
        }
    }

    @Override
    public void initData() {
        playerManager = PlayerManager.getManager();
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        ivClose.setOnClickListener(this::onCloseClick);
        mNext.setOnClickListener(this::onOrderDialogClick);
        //测试题共四小节，28道
        progressBar.setMax(28);
        setupRecycler();
    }

    private void onCloseClick(View view) {
        showQuitDialog();
    }

    private void onOrderDialogClick(View view) {
        nextQuestion();
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_practice;
    }


    @Override
    public void initListeners() {
        // Questions arrive asynchronously, so nothing is shown and no timer runs until onSuccess.
        requestQuestions();
    }

    private void showQuitDialog() {
        // Only a true result from the popup finishes the activity, through handleQuitResult; the
        // other choice leaves the test running.
        ShowPopWinowUtil.showAlrtPopup(getActivity(), ivClose, "你确认中途退出吗？退出后本次测验将不会保存结果哦", "取消", "确定", this::handleQuitResult);
    }

    private void handleQuitResult(boolean result) {
        if (result) {
            finish();
        }
    }

    /**
     * The caller has already advanced questionIndex, so the label check fires when the last
     * question of the fourth section becomes current, not when it is left.
     */
    private void saveCurrentAnswer() {
        //还需要判断是否是最后一题，如果是，则下一题就改为“完成”
        if (sectionIndex == 3) {
            if (questionIndex == questions.size() - 1) {
                mNext.setText("完成");
            }
        }

        // A new bean is built from the four fields of the chosen answer; its id comes from the
        // answer itself, not from questionIndex.
        if (currentAnswer != null) {
            UserAnswerBean bean = new UserAnswerBean();
            bean.setOptions(currentAnswer.getOptions());
            bean.setType(currentAnswer.getType());
            bean.setId(currentAnswer.getId());
            bean.setOptionType(currentAnswer.getOptionType());
            answers.add(bean);
            currentAnswer = null;
        }
    }

    /**
     * 下一题
     */
    private void nextQuestion() {
        AnimUtils.getInstance().stopAnim();
        // True while questions remain in this section. Example: with 7 questions, indices 0 to 5
        // take this branch and index 6 falls to the else.
        if (questions.size() - 1 > questionIndex) {
            items.clear();
            //每次点击下一题，把当前的item显示的答案存到当前的bean对象里面
            questionIndex++;
            saveCurrentAnswer();
            // The optionType picks the item class. Next stays disabled until a SelectOptionEvent
            // arrives, except for sort type 12, which allows moving on at once. A type not listed
            // adds no item, yet the timer still starts.
            switch (questions.get(questionIndex).getOptionType()) {
                /**
                 * 输入A 、B、C、D
                 */
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 13:
                    items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                    mNext.setEnabled(false);
                    break;
                /**
                 * 输入文本值
                 */
                case 5:
                case 10:
                    items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                    mNext.setEnabled(false);
                    break;
                /**
                 * 选词填空
                 */
                case 11:
                    items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                    mNext.setEnabled(false);
                    break;
                /**
                 * 排序
                 */
                case 12:
                    items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                    mNext.setEnabled(true);
                    break;
                default:
            }

            adapter.replaceData(items);
            handler.sendEmptyMessage(msgQuestionStart);
        } else {
            // End of a section. Section indices 0 to 2 hand off to the prepare screen; index 3 is
            // the last and leads to submission.
            if (sectionIndex < 3) {
                if (!isNavigating) {
                    items.clear();
                    isNavigating = true;
                    saveCurrentAnswer();
                    // Incremented before reading the time text, so the prepare screen gets the
                    // next section's data. Example: leaving section 0 sends type 1 and section 1's
                    // questionTime.
                    sectionIndex++;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", sectionIndex);
                    bundle.putString("TimeContent", questionData.getData().get(sectionIndex).getQuestionTime());
                    navigateWithExtras(PracticePrepareActivity.class, bundle);
                }
            } else {
                // After the final section, the last answer is saved and everything is posted.
                // isNavigating stays set until the request finishes.
                if (!isNavigating) {
                    isNavigating = true;
                    saveCurrentAnswer();
                    submitAnswers();
                }
            }
        }
    }

    private void setupRecycler() {
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PracticeListAdapter(items);
        mRecycle.setAdapter(adapter);
        // Play buttons inside the items are handled as child clicks rather than whole-item clicks.
        adapter.setOnItemChildClickListener(this::playItemVoice);
    }

    /**
     * The clicked view id tells which item class sits at the position, so each cast matches the
     * layout that owns that button. Playback starts with the question's listenVideo and an
     * animation on that ImageView.
     */
    private void playItemVoice(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.mChoosePlay:
                //选择type
                PracticeQuestionBean.ChooseBeanClass item1 = (PracticeQuestionBean.ChooseBeanClass) this.adapter.getItem(position);
                if(item1!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice,
                            item1
                                    .getBean()
                                    .getListenVideo()
                            , R.drawable.ic_voice3_0422);
                }
                break;
            case R.id.mFillBlankPlay:
                //填空type
                PracticeQuestionBean.FillBlankBeanClass item2 = (PracticeQuestionBean.FillBlankBeanClass) this.adapter.getItem(position);
                if(item2!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice,
                            item2
                                    .getBean()
                                    .getListenVideo()
                            , R.drawable.ic_voice3_0422);
                }
                break;

            case R.id.mSelectBlankPlay:
                //选词填空
                PracticeQuestionBean.SelectBlankBeanClass item3 = (PracticeQuestionBean.SelectBlankBeanClass) this.adapter.getItem(position);
                if(item3==null){
                    return;
                }
                AnimUtils.getInstance().startPlayAnim((ImageView) view, R.anim.anim_online_voice,
                        item3
                                .getBean()
                                .getListenVideo()
                        , R.drawable.ic_voice3_0422);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void requestQuestions() {
        OkGo.<String>get(HttpUrl.examQuestionsUrl)
                .tag(uuid)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The first question of the section is shown by its optionType, and sets
                        // Next, as the later ones do. If the data is missing or the index is out
                        // of range, nothing is shown and no countdown starts.
                        questionData = GsonUtil.fromJson(response.body(), QuestionListData.class);
                        if (questionData == null
                                || questionData.getData() == null
                                || sectionIndex >= questionData.getData().size()
                                || sectionIndex < 0)
                            return;
                        // sectionIndex is still 0 on this first load, so the first section's
                        // questions are taken.
                        questions = questionData.getData().get(sectionIndex).getQuestionList();
                        if (questions != null
                                && questionIndex < questions.size()
                                && questionIndex >= 0) {
                            // Unlike nextQuestion and onNewIntent, any type other than 5, 10, 11
                            // and 12 becomes a choice item here.
                            switch (questions.get(questionIndex).getOptionType()) {
                                case 5:
                                case 10:
                                    items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                                    mNext.setEnabled(false);
                                    break;
                                case 11:
                                    items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                                    mNext.setEnabled(false);
                                    break;
                                case 12:
                                    items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                                    mNext.setEnabled(true);
                                    break;
                                default:
                                    items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                                    mNext.setEnabled(false);
                                    break;
                            }
                        }
                        adapter.replaceData(items);
                        handler.sendEmptyMessage(msgQuestionStart);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("获取试题失败，请稍后重试");
                    }
                });
    }

    /**
     * Posts all answers as JSON. On a parsable reply, the int in data is passed as "id" to
     * TestResultActivity and this screen finishes. An unparsable reply leaves the user here.
     */
    private void submitAnswers() {
        String str = GsonUtil.toJson(answers);
        OkGo.<String>post(HttpUrl.submitExamUrl)
                .tag(uuid)
                .upJson(str)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TestResultData data = GsonUtil.fromJson(response.body(), TestResultData.class);
                        if (data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", data.getData());
                            navigateWithExtrasAndFinish(TestResultActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so after a failed submit another tap on
                        // Next can resubmit.
                        isNavigating = false;
                    }
                });
    }

    /**
     * 获取答案了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectOption(SelectOptionEvent event) {
        this.currentAnswer = null;
        this.currentAnswer = event.getAnswer();
        mNext.setEnabled(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AnimUtils.getInstance().stopAnim();
        isNavigating = false;
        sectionIndex = intent.getIntExtra("type", 0);
        questionIndex = 0;
        questions = questionData.getData().get(sectionIndex).getQuestionList();
        switch (questions.get(questionIndex).getOptionType()) {
            /**
             * 输入A 、B、C、D
             */
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
                items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                mNext.setEnabled(false);
                break;
            /**
             * 输入文本值
             */
            case 5:
            case 10:
                items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                mNext.setEnabled(false);
                break;
            /**
             * 选词填空
             */
            case 11:
                items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                mNext.setEnabled(false);
                break;
            /**
             * 排序
             */
            case 12:
                items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                mNext.setEnabled(true);
                break;
            default:
        }
        adapter.replaceData(items);
        handler.sendEmptyMessage(msgQuestionStart);
    }

    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            if (handler.hasMessages(msgCountdown))
                handler.removeMessages(msgCountdown);
        }
        items.clear();
        AnimUtils.getInstance().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any question audio animation when the screen leaves the foreground.
        AnimUtils.getInstance().stopAnim();
    }

    @Override
    public void onBackKeyPressed() {
        // Back press asks for confirmation the same way as the close icon, instead of leaving at
        // once.
        showQuitDialog();
    }
}
