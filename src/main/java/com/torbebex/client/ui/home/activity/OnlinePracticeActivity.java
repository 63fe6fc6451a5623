/*
 * Runs a timed four-part practice test, one question at a time in a one-item list.
 * showQuestionList shows the first question of the current part. Each question shown posts
 * MSG_NEXT_QUESTION, which advances the progress bar and restarts a one-second countdown that
 * calls loadNextQuestion at zero. SelectOptionEvent sets currentAnswer, and saveCurrentAnswer
 * copies it into userAnswers when the test moves on. After parts 0 to 2 the prepare screen opens
 * and onNewIntent sets up the part named by its "type" extra; after part 3, userAnswers go to the
 * presenter and showTestResult opens the result screen.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PlayerManager;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.PracticeQuestionBean;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.TestResultData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.ui.home.adapter.PracticeListAdapter;
import com.torbebex.client.ui.home.contract.OnlinePracticeContract;
import com.torbebex.client.ui.home.presenter.OnlinePracticePresenter;
import com.torbebex.client.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class OnlinePracticeActivity extends BaseActivity<OnlinePracticePresenter> implements OnlinePracticeContract.View {

    public RecyclerView recyclerView;
    public PracticeListAdapter practiceAdapter;
    /**
     * Backing list of the adapter; it holds only the question on screen and is cleared before the
     * next one is added.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public TextView nextButton;
    public ImageView closeButton;
    public DialogCurrency exitDialog;
    /**
     * Whole question set from the last showQuestionList call; handleMessage, loadNextQuestion and
     * onNewIntent all index into it, so they need that call to have delivered data first.
     */
    public QuestionListData questionData;
    /**
     * Position within questions; set back to 0 at the start of each part.
     */
    public int questionIndex = 0;
    /**
     * Current part, 0 to 3; once it is 3, loadNextQuestion submits instead of opening another
     * part.
     */
    public int partIndex = 0;
    /**
     * Latest answer for the question on screen, or null while it is unanswered; saveCurrentAnswer
     * consumes and clears it.
     */
    public UserAnswerBean currentAnswer;
    public List<QuestionListData.DataBean.QuestionListBean> questions = new ArrayList<>();
    /**
     * Answers gathered across all parts, submitted together after the last part.
     */
    public List<UserAnswerBean> userAnswers = new ArrayList<>();
    /**
     * Handler message codes; their values only need to differ so handleMessage can tell them
     * apart.
     */
    public final int MSG_NEXT_QUESTION = 199;
    public final int MSG_COUNTDOWN = 299;
    public TextView timeText;
    /**
     * Seconds left on the current question, lowered by one per MSG_COUNTDOWN tick.
     */
    public int remainingSeconds;
    public ProgressBar progressBar;
    /**
     * Count of questions shown so far across all parts; it is never reset, so the bar fills over
     * the whole test.
     */
    public int progressCount = 0;
    public LinearLayout topLayout;
    public PlayerManager playerManager;
    /**
     * Set while moving to the next part or submitting, so a countdown expiry and a Next tap
     * arriving together start that step only once; onNewIntent and showTestResult clear it.
     */
    public boolean isSubmitting = false;

    @Override
    public OnlinePracticePresenter createPresenter() {
        return new OnlinePracticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_practice;
    }

    @Override
    public void initData() {
        playerManager = PlayerManager.getManager();
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(),true);
        HuaWeiBottomUtils.hasBar(getActivity(), this::adjustNextButtonMargin);
        closeButton.setOnClickListener(this::onCloseClick);
        nextButton.setOnClickListener(this::onNextClick);
        // The bar advances once per shown question (see progressCount), and its maximum is fixed
        // here rather than taken from the data.
        progressBar.setMax(28);
        setupRecyclerView();
    }

    /**
     * 按导航栏高度调整下一题按钮的底部边距
     * @param hasBar 是否有导航栏
     */
    private void adjustNextButtonMargin(boolean hasBar){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
        int navigationBarHeight = HuaWeiBottomUtils.getNavigationBarHeight(getActivity());
        // Lifts the button above the navigation bar plus a 20 dp gap, e.g. a 96 px bar at density
        // 3 gives 96 + 60 = 156 px; the hasBar flag does not change the result.
        params.bottomMargin = navigationBarHeight + DensityUtil.dip2px(getActivity(),20);
        nextButton.setLayoutParams(params);
    }

    @Override
    public void initViews() {
        closeButton=findViewById(R.id.iv_close);
        progressBar=findViewById(R.id.progress_Bar);
        timeText=findViewById(R.id.tv_time);
        topLayout=findViewById(R.id.rl_practice_top);
        recyclerView = findViewById(R.id.mRecycle);
        nextButton = findViewById(R.id.mNext);
    }

    private void onCloseClick(View view){
        showExitDialog();
    }

    private void onNextClick(View view){
        loadNextQuestion();
    }

    /**
     * 退出练习dialog
     */
    private void showExitDialog() {
        // Built once and reused; dismissExitDialog drops it on destroy.
        if (exitDialog == null) {
            // The OK-text slot gets the cancel string and the cancel-text slot gets the ok string,
            // so the button labelled ok fires onBtCancelClick, which ends the test, while the
            // cancel-labelled one has an empty handler.
            exitDialog = new DialogCurrency.Builder(context)
                    .withTipText(getString(R.string.on_line_practice_dialog_exit))
                    .withOkText(getString(R.string.cancel))
                    .withCancelText(getString(R.string.ok))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                           finish(); //退出测试
                        }

                        @Override
                        public void onBtOkClick(View v) {
                        }
                    })
                    .build();
        }
        exitDialog.show();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        practiceAdapter = new PracticeListAdapter(items);
        recyclerView.setAdapter(practiceAdapter);
        // Only child clicks are handled; playVoice filters them by button id.
        practiceAdapter.setOnItemChildClickListener((adapter, view, position)->{
            playVoice(adapter,view,position);
        });
    }

    /**
     * 播放题目语音
     */
    private void playVoice(BaseQuickAdapter adapter, View view, int position) {
        // Each play button belongs to one item layout, so the item at position is cast to the bean
        // class matching the button id; a null item returns without starting anything.
        switch (view.getId()){
            case R.id.mChoosePlay: //选择题语音
                PracticeQuestionBean.ChooseBeanClass beanClass= (PracticeQuestionBean.ChooseBeanClass) practiceAdapter.getItem(position);
                if (beanClass!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView) view,R.drawable.anim_online_voice, beanClass.getBean().getListenVideo(),R.drawable.ic_voice3_0422);
                    break;
                }else {
                    return;
                }
            case R.id.mFillBlankPlay:
                PracticeQuestionBean.FillBlankBeanClass fillBlankBeanClass= (PracticeQuestionBean.FillBlankBeanClass) practiceAdapter.getItem(position);
                if (fillBlankBeanClass!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView) view,R.drawable.anim_online_voice, fillBlankBeanClass.getBean().getListenVideo(),R.drawable.ic_voice3_0422);
                    break;
                }else {
                    return;
                }
            case R.id.mSelectBlankPlay:
                PracticeQuestionBean.SelectBlankBeanClass selectBlankBeanClass= (PracticeQuestionBean.SelectBlankBeanClass) practiceAdapter.getItem(position);
                if (selectBlankBeanClass!=null){
                    AnimUtils.getInstance().startPlayAnim((ImageView) view,R.drawable.anim_online_voice, selectBlankBeanClass.getBean().getListenVideo(),R.drawable.ic_voice3_0422);
                    break;
                }else {
                    return;
                }
            default:break;
        }
    }

    @Override
    public void showQuestionList(QuestionListData res) {
        this.questionData = res;
        // Stops when the data or the current part is missing; on the first load partIndex is 0, so
        // this needs at least one part.
        if (questionData == null
                || questionData.getData() == null
                || partIndex >= questionData.getData().size()
                || partIndex < 0) return;
        questions = questionData.getData().get(partIndex).getQuestionList();
        if (questions != null
                && questionIndex < questions.size()
                && questionIndex >= 0) {
            // The first question is wrapped according to its option type, and sets the Next
            // button as the later ones do.
            switch (questions.get(questionIndex).getOptionType()){
                // Next stays disabled for every type but sort (12) until getSelectOption reports
                // an answer.
                case 5:case 10:
                    items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
                case 11:
                    items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
                case 12:
                    items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(true);
                    break;
                // Any other type becomes a choice question here, while loadNextQuestion and
                // onNewIntent list types 1 to 4, 6 to 9 and 13 and add nothing for others.
                default:
                    items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
            }
        }
        practiceAdapter.replaceData(items);
        // Starts the progress step and countdown for the question just shown.
        handler.sendEmptyMessage(MSG_NEXT_QUESTION);
    }

    /**
     * 下一道题
     */
    public final void loadNextQuestion() {
        // Stops any voice animation from the question being left.
        AnimUtils.getInstance().stopAnim();
        // There are three cases: another question remains in this part, a later part remains, or
        // the last part is done. E.g. with 5 questions, index 3 moves to 4, while index 4 falls
        // through to the part or submit branch.
        if (questions.size() - 1 > questionIndex) {
            items.clear();
            questionIndex++;
            // Runs after the increment, so the 完成 label check in saveCurrentAnswer sees the
            // question being moved to.
            saveCurrentAnswer();
            switch (questions.get(questionIndex).getOptionType()){
                // Type values not listed here add no item, leaving the list empty for that
                // question.
                case 1:case 3:case 4:case 6:case 7:case 8:case 13:case 9:case 2:
                    items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
                case 5:case 10:
                    items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
                case 11:
                    items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                    nextButton.setEnabled(false);
                    break;
                case 12:
                    items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                     nextButton.setEnabled(true);
                    break;
            }
            practiceAdapter.replaceData(items);
            handler.sendEmptyMessage(MSG_NEXT_QUESTION);
        } else if (partIndex < 3) {
            // A countdown expiry arriving after a Next tap, or the reverse, returns early here,
            // and since that tick posts no new one the old countdown also stops.
            if(isSubmitting) return;
            items.clear();
            isSubmitting = true;
            saveCurrentAnswer();
            partIndex++;
            Bundle bundle = new Bundle();
            bundle.putInt("type", partIndex);
            // The prepare screen shows this text as its suggestion; it belongs to the new part
            // because partIndex was incremented first.
            bundle.putString("TimeContent",questionData.getData().get(partIndex).getQuestionTime());
            openActivity(OnlinePracticePrepareActivity.class, bundle);
        } else {
            // On the last question of part 3 the collected answers are submitted once, and
            // isSubmitting stays set until showTestResult.
            if(isSubmitting) return;
            isSubmitting = true;
            saveCurrentAnswer();
            if (presenter != null){
                presenter.submitAnswers(userAnswers);
            }
        }
    }

    /**
     * Moves currentAnswer into userAnswers as a new bean with the same options, type, id and
     * option type, then clears it so the next question starts unanswered. A question with no
     * selection event, such as a timed-out one, adds no entry.
     */
    public final void saveCurrentAnswer() {
        // With questionIndex already advanced, this labels Next 完成 when the last question of part
        // 3 comes up; e.g. with 8 questions it fires on the move from index 6 to 7.
        if (partIndex == 3 && questionIndex == questions.size() - 1) {
            nextButton.setText("完成");
        }
        if(currentAnswer == null) return;
        UserAnswerBean answerBean = new UserAnswerBean();
        answerBean.setOptions(currentAnswer.getOptions());
        answerBean.setType(currentAnswer.getType());
        answerBean.setId(currentAnswer.getId());
        answerBean.setOptionType(currentAnswer.getOptionType());
        userAnswers.add(answerBean);
        LogUtil.d("BaseQuickAdapter", userAnswers.toString());
        currentAnswer = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_NEXT_QUESTION:
                // Counts every shown question, then loads that question's time limit in seconds.
                progressCount++;
                progressBar.setProgress(progressCount);
                remainingSeconds = questionData.getData().get(partIndex)
                        .getQuestionList().get(questionIndex).getQuestionTime();
                if (handler != null) {
                    // Drops the old question's pending tick first; otherwise two chains would each
                    // lower remainingSeconds, running the clock at double speed.
                    if (handler.hasMessages(MSG_COUNTDOWN)) {
                        handler.removeMessages(MSG_COUNTDOWN);
                    }
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                }
                break;

            case MSG_COUNTDOWN:
                if (remainingSeconds > 0) {//这题时间还有剩余
                    // Formats the seconds as milliseconds for TimeUtil and posts the next tick;
                    // e.g. a limit of 3 shows 3, 2 and 1 a second apart, and the fourth tick, at
                    // 0, moves on.
                    timeText.setText(TimeUtil.getFormatHMS(remainingSeconds * 1000L));
                    remainingSeconds--;
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {//这题时间到了
                    showToast("本题答题时间已过\n将自动跳转到下一题");
                    // Moves on whether or not an answer was chosen; an unanswered question leaves
                    // no entry in userAnswers.
                    loadNextQuestion();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the pending countdown tick so it cannot call loadNextQuestion after the screen
        // closes, then releases the list and the shared animation helper.
        if(handler!=null&&handler.hasMessages(MSG_COUNTDOWN)){
            handler.removeMessages(MSG_COUNTDOWN);
        }
        items.clear();
        AnimUtils.getInstance().clear();
    }

    @Override
    public void onBackKeyPressed() {
       // Back asks for confirmation through the same dialog as the close button.
       showExitDialog();
    }

    /**
     * Delivered on the main thread; each new selection replaces the previous one, so only the last
     * choice before moving on is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectOption(SelectOptionEvent event) {
        currentAnswer = null;
        currentAnswer = event.getAnswer();
        nextButton.setEnabled(true);//题目完成
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog so a showing one is not left on a destroyed window.
        dismissExitDialog();
    }

    /**
     * 销毁退出dialog
     */
    private void dismissExitDialog(){
        if (exitDialog != null) {
            if (exitDialog.isShowing()){
                exitDialog.dismiss();
            }
            exitDialog=null;
        }
    }

    @Override
    public void onError(String str) {
        showToast(str);
    }

    /**
     * Starts the part named by the "type" extra at its first question, reusing questionData from
     * the first load, and clears isSubmitting so the new part can advance. loadNextQuestion
     * cleared items when it left the previous part, so the list again holds one question.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AnimUtils.getInstance().stopAnim();
        isSubmitting = false;
        partIndex = intent.getIntExtra("type", 0);
        questionIndex = 0;
        questions = questionData.getData().get(partIndex).getQuestionList();
        switch (questions.get(questionIndex).getOptionType()){
            case 1:case 3:case 4:case 6:case 7:case 8:case 13:case 9:case 2:
                items.add(new PracticeQuestionBean.ChooseBeanClass(questions.get(questionIndex)));
                nextButton.setEnabled(false);
                break;
            case 5:case 10:    //填空题
                items.add(new PracticeQuestionBean.FillBlankBeanClass(questions.get(questionIndex)));
                nextButton.setEnabled(false);
                break;
            case 11:
                items.add(new PracticeQuestionBean.SelectBlankBeanClass(questions.get(questionIndex)));
                nextButton.setEnabled(false);
                break;
            case 12:
               items.add(new PracticeQuestionBean.SortBeanClass(questions.get(questionIndex)));
                nextButton.setEnabled(true);
                break;
        }
        practiceAdapter.replaceData(items);
        handler.sendEmptyMessage(MSG_NEXT_QUESTION);
    }

    @Override
    public void loadData() {
        // Without a presenter nothing is requested and no question ever appears.
        if(presenter == null) return;
        presenter.loadQuestions();
    }

    @Override
    public void onPause() {
        // Stops voice animation when the screen leaves the foreground.
        super.onPause();
        AnimUtils.getInstance().stopAnim();
    }


    @Override
    public void showTestResult(TestResultData res) {
        // A null result leaves the screen open; either way isSubmitting is cleared, so the test
        // can be submitted again.
        if (res != null ) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", res.getData());
            navigateWithExtrasAndFinish(OnlinePracticeResultActivity.class, bundle);
        }
        isSubmitting = false;
    }
}
