/*
 * Shows one summarize-written-text question inside a clock-in flow. initViews creates the loading
 * dialog and calls loadQuestion, which fetches the question by id and either shows it at once
 * (when shouldLoad is set) or keeps it for showQuestionOnce. Showing a question fills the counter
 * and text and starts a one-second countdown driven by message 12 on the fragment's handler. The
 * next button asks the host to advance, reports the last question, or retries a failed load;
 * message 321 turns it into a button that posts the clock-in record. The host must be a
 * ClockQuestionActivity, since messages 321 and 821 cast it.
 */
package com.torbebex.client.ui.activity.written.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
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
import com.torbebex.client.entity.written.SummarizeWrittenTextData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * SWT 概要写作
 */
@SuppressLint("ValidFragment")
public class SWTFragment extends BasePracticeFragment {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding a second time throws.
     */
    Unbinder unbinder;
    SummarizeWrittenTextData data;
    /**
     * Created in initViews. loadQuestion shows it, so loadQuestion must not run before initViews.
     */
    private ZLoadingDialog loadingDialog;
    private Message tickMessage;
    /**
     * Seconds left on the countdown. It is shown as remainingTime * 1000 and ends at -1 after the
     * final tick.
     */
    private int remainingTime = 0;
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Set when the request errors or returns no question. While it is true, the answer view does
     * nothing and the next button retries loadQuestion instead of advancing.
     */
    private boolean requestFailed = false;
    /**
     * Decides whether a successful response is displayed right away. When it is false, the data
     * waits for showQuestionOnce.
     */
    private boolean shouldLoad = false;
    /**
     * Guards showQuestionOnce: it goes from 0 to 1 on the first call and never changes after that.
     */
    private int loadCount = 0;
    private int questionId;
    private int totalCount;
    // The question count once a question has been shown; next stays blocked before that
    private int questionCount;
    private int currentIndex;

    /**
     * problemNumber becomes totalCount. It is the denominator of the counter and, once a question
     * is shown, the limit for the next button.
     */
    public SWTFragment(int questionId, int problemNumber, int currentIndex, boolean shouldLoad) {
        this.questionId = questionId;
        this.totalCount = problemNumber;
        this.currentIndex = currentIndex;
        this.shouldLoad = shouldLoad;
    }

    @Override
    protected void onHandleMessage(Message message) {
        switch (message.what) {
            case 12:
                // countdown tick

                if (remainingTime > 0) {
                    // The next tick is scheduled from the value before the decrement. Example:
                    // with 2 seconds left, the ticks show 2, 1 and 0 one second apart. At 0 no
                    // tick is scheduled and any pending one is removed, which leaves remainingTime
                    // at -1.
                    handler.sendEmptyMessageDelayed(12, 1000L);
                } else {
                    handler.removeMessages(12);
                }

                tvSurTime.setText(formatTime(remainingTime * 1000));
                remainingTime--;
                break;
            case 321:
                // the next button now submits the clock-in

                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                // Replaces the listener set by the binding, so from now on a tap on next no longer
                // reaches onViewClicked.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The time parameter is the activity's elapsedTime divided by 1000L. Only
                        // a success is passed on, as message 811 carrying the response body to the
                        // activity's handler.
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(uuid)
                                .params("type", activity.clockType)
                                .params("id", activity.exam)
                                .params("time", activity.elapsedTime / 1000L)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Message.obtain(activity.handler, 811, response.body()).sendToTarget();
                                    }
                                });

                    }
                });

                break;
            case 821:
                // forwarded to the activity's handler as 812
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;

        }
    }

    @Override
    protected void loadQuestion() {
        remainingTime = 0;
        // Clears any running countdown and every pending message on this handler, including an 821
        // left from an earlier load, before the new request starts.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig
                .buildUrl("writing", "summarizeWrittenText"))
                .tag(uuid)
                .params("type",2)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed result may be null or may lack the question list.
                        // hasQuestionData checks all three levels before index 0 is read.
                        data = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);

                        if (shouldLoad){
                            if (hasQuestionData()) {

                                // questionCount takes totalCount only once a question is
                                // displayed, and that unblocks the next button.
                                questionCount = totalCount;

                                showProblemNumber();

                                tvQuestion.setText(data.getData().getSummarizeWrittenText().get(0).getContent());

                                remainingTime = data.getData().getSummarizeWrittenText().get(0).getTime();

                                // Sent without delay, so the full time appears at once and the
                                // countdown continues from there.
                                tickMessage = Message.obtain(handler, 12);
                                tickMessage.sendToTarget();

                            } else {
                                // A response that parses but holds no question counts as a
                                // failure. The server's message is shown when the outer object
                                // exists; otherwise a generic error is shown.
                                requestFailed = true;
                                if (ValidateUtil.isValid(data)) {
                                    showToast(data.getMessage());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        requestFailed = true;
                        showToast("请检查网络连接状态后重试...");

                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error, so about 30 ms after every request
                        // ends the host's handler receives 812 by way of 821.
                        handler.sendEmptyMessageDelayed(821, 30L);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViews(View v) {
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        loadQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_written_swt;
    }

    private boolean hasQuestionData(){
        return ValidateUtil.isValid(data) &&
                ValidateUtil.isValid(data.getData()) &&
                ValidateUtil.isValid(data.getData().getSummarizeWrittenText());
    }

    private void showProblemNumber() {
        String number = currentIndex + "/" + totalCount;
        tvProblemNum.setText(number);
    }

    @OnClick({R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_answer:

                // Opens the answer screen with the first entry's answer, but only when the last
                // load succeeded and data is present.
                if (!requestFailed && hasQuestionData()) {

                    AnswerActivity.start(this, data.getData()
                            .getSummarizeWrittenText().get(0).getAnswer());

                }

                break;
            case R.id.iv_next:

                if (!requestFailed) {

                    // Example: shown as 2/5, currentIndex 2 is below 5, so the host gets message
                    // 233; at 5/5 the last-question toast appears instead. Before any question is
                    // displayed, questionCount is 0, so any non-negative index gets the toast.
                    if (currentIndex < questionCount) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }

                } else {

                    // After a failure, the next button works as a retry.
                    loadQuestion();

                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showQuestionOnce(){
        // Only the first call does anything. Without data yet, the pending request displays the
        // question when it completes.
        if (loadCount==0){
            // Because of the guard and the increment below, a second call does nothing, even when
            // the first call found no data.
            if (hasQuestionData()) {

                questionCount = totalCount;

                showProblemNumber();

                tvQuestion.setText(data.getData().getSummarizeWrittenText().get(0).getContent());

                remainingTime = data.getData().getSummarizeWrittenText().get(0).getTime();

                tickMessage = Message.obtain(handler, 12);
                tickMessage.sendToTarget();

            } else {
                // Hands display to the success handler of the pending or next loadQuestion
                // request.
                shouldLoad = true;
            }
            loadCount = loadCount+1;
        }
    }
}
