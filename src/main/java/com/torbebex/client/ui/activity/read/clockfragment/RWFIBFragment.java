/*
 * Runs one reading fill-in-the-blank question inside a ClockQuestionActivity. loadQuestion fetches
 * the question by problemId, and the question is drawn into the FillSelectBlankView either as soon
 * as it arrives (autoStart) or when startTimer is first called. Drawing it also starts a count-up
 * timer driven by message 12. After every load, message 821 relays 812 to the host. The answer
 * button toggles between blank and answered text, and the next button asks the host for the next
 * question with message 233 or retries a failed load. Message 321 turns the next button into a
 * submit that posts the clock record and then sends 811 to the host.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.RWFillInTheBlankData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * The lint check is suppressed because the question arguments come in through this constructor and
 * not through a Bundle.
 */
@SuppressLint("ValidFragment")
public class RWFIBFragment extends BasePracticeFragment {

    @BindView(R.id.fsb_view)
    FillSelectBlankView fsbView;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    Unbinder unbinder;
    /**
     * Seconds shown by the count-up timer; each message 12 displays the value before adding one,
     * so the first tick shows zero.
     */
    private int elapsedSeconds = 0;
    private boolean loadFailed = false;
    /**
     * When true, a successful load draws the question and starts the timer at once; when false,
     * drawing waits until startTimer has run.
     */
    private boolean autoStart = false;
    /**
     * Only goes from 0 to 1, on the first startTimer call; a nonzero value lets a later successful
     * load draw the question by itself.
     */
    private int startCount = 0;
    /**
     * True while the blanks are drawn without answers; the answer button flips it and redraws the
     * other way.
     */
    private boolean showingAnswer = true;

    private RWFillInTheBlankData blankData;
    private Message timerMessage;
    private int problemId;
    private int problemTotal;
    // The question count once a question has been shown; next stays blocked before that
    private int pageTotal;
    /**
     * Shown before the slash in the counter and compared with pageTotal to decide whether a next
     * question exists.
     */
    private int problemIndex;
    /**
     * Created in initViews; loadQuestion shows it, so it must exist before the first load.
     */
    private ZLoadingDialog loadingDialog;

    /**
     * Takes the question id, the total, this question's position and whether to draw as soon as
     * data arrives.
     */
    public RWFIBFragment(int problemId, int problemTotal, int problemIndex, boolean autoStart) {
        this.problemId = problemId;
        this.problemTotal = problemTotal;
        this.problemIndex = problemIndex;
        this.autoStart = autoStart;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Passes milliseconds to formatTime, then increments and reposts itself one second
                // later, so it runs until the handler's messages are removed, as loadQuestion
                // does.
                tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            case 821://问题加载结束
                // Arrives 30 ms after every load, whether it succeeded or not; the cast requires
                // the host to be a ClockQuestionActivity, otherwise it throws.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            case 321://完成做题
                // Replaces the bound click handler on the next button, so from here a tap submits
                // the clock record instead of requesting the next question.
                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the host's clock type, exam id and elapsed time divided by 1000
                        // (95000 becomes 95); 811 reaches the host only on success, and a failed
                        // request sends nothing.
                        OkGo.<String>get(HttpUrl.addClockUrl).tag(tag).params("type", activity.clockType,true)
                                .params("id", activity.exam,true)
                                .params("time", activity.elapsedTime/1000,true)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i(tag, "onSuccess: "+response.body());
                                        Message.obtain(activity.handler,811).sendToTarget();
                                    }

                                });
                    }
                });
                break;
        }
    }

    /**
     * 加载问题
     */
    @Override
    protected void loadQuestion() {
        // Clears the blanks and the counter so a retry starts from a blank state.
        fsbView.clear();
        elapsedSeconds = 0;
        // Drops pending ticks and any pending 821 so the previous timer stops; without this, two
        // tick chains would run and the clock would advance twice per second.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading","rwFillInTheBlanks")).tag(tag).params("type", 2,true)
                .params("id",problemId,true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                blankData = GsonUtil.fromJson(response.body(), RWFillInTheBlankData.class);
                // A parsed response without usable data counts as failed even when drawing is
                // deferred, so the next button will retry.
                if (!hasQuestionData()) loadFailed = true;
                // With autoStart off nothing is shown here until startTimer has run, and startTimer
                // does the same rendering.
                if(autoStart || startCount > 0){
                    if (hasQuestionData()) {
                        pageTotal = problemTotal;
                        showProblemNumber();
                        showAnswer(false);
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                    } else {
                        // Shows the server's message when the body parsed, otherwise a generic
                        // failure toast.
                        if (ValidateUtil.isValid(blankData))
                            showToast(blankData.getMsg());
                        else showToast("请求失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error marks the load failed, so the next button reloads instead of
                // advancing.
                loadFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or error alike, so the host is told the load ended
                // either way; the message goes through this fragment's handler, where case 821
                // relays it.
                handler.sendEmptyMessageDelayed(821,30);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // The dialog must exist before loadQuestion, which shows it.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        loadQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views after the base class has inflated the layout; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_rwfib;
    }

    private boolean hasQuestionData() {
        // True only when the response, its data and its list all pass ValidateUtil.isValid;
        // showAnswer relies on this before reading the first list item.
        return ValidateUtil.isValid(blankData) &&
                ValidateUtil.isValid(blankData.getData()) && ValidateUtil.isValid(blankData.getData().getList());
    }

    /**
     * 展示/隐藏正确答案
     *
     * @param showed true展示，false隐藏
     */
    private void showAnswer(boolean showed) {
        // Only the first list item is used, so call this only after hasQuestionData has held.
        String content = blankData.getData().getList().get(0).getContent();
        if (showed) {
            // Answered form: the answer text with the answer ranges, passing the entries currently
            // held by the view.
            String qContent = HearingUtil.getAnswerText(content);
            fsbView.fillBlanksWithAnswers(qContent,
                    HearingUtil.fillSelectRanger(content, true), fsbView.getAnswerList());
        } else {
            // Question form: the text with blanks and the unanswered ranges.
            String aContent = HearingUtil.fillBlankOldStr(content);
            fsbView.fillBlanks(aContent,
                    HearingUtil.fillSelectRanger(content, false));
        }
    }

    private void showProblemNumber() {
        // For example, position 3 of 10 gives "3/10".
        String num = problemIndex + "/" + problemTotal;
        tvProblemNum.setText(num);
    }

    @OnClick({R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer://查看正确答案
                // Ignored after a failed load; because showingAnswer starts true, the first tap
                // reveals the answers and the second hides them.
                if (!loadFailed) {
                    if (showingAnswer) {
                        showingAnswer = false;
                        showAnswer(true);
                    } else {
                        showingAnswer = true;
                        showAnswer(false);
                    }
                }
                break;
            case R.id.iv_next://下一题
                if (!loadFailed) {
                    // Position 4 of 10 sends 233 to the host; at 10 of 10 a last-question toast
                    // shows instead.
                    if (problemIndex < pageTotal) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else showToast("当前是最后一题");
                } else loadQuestion();
                break;
        }
    }

    public void startTimer() {
        // Acts once. The first call draws and starts the timer if data is already there, and
        // raises startCount either way, so a load still in flight draws when it succeeds. Later
        // calls do nothing.
        if (startCount == 0) {
            if (hasQuestionData()) {
                pageTotal = problemTotal;
                showProblemNumber();
                showAnswer(false);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();
            }
            startCount++;
        }
    }
}
