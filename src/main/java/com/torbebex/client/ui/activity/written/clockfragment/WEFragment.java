/*
 * Shows one write-essay question inside a clock-in flow. initViews creates the loading dialog and
 * calls loadQuestion, which fetches the essay by id and either displays it at once (when
 * shouldLoad is set) or stores it until showQuestionOnce. Displaying sets the counter and text and
 * starts a one-second countdown driven by message 12 on the fragment's handler. The next button
 * advances through the host, reports the last question, or retries after a failure; message 321
 * switches it to posting the clock-in record. The host must be a ClockQuestionActivity, because
 * messages 321 and 821 cast it.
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
import com.torbebex.client.entity.written.WriteEssayData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * WE 议论文
 */
@SuppressLint("ValidFragment")
public class WEFragment extends BasePracticeFragment {

    /**
     * Assigned in onCreateView and released in onDestroyView; a second unbind throws.
     */
    Unbinder unbinder;
    WriteEssayData data;
    /**
     * Built in initViews. loadQuestion calls show on it, so loadQuestion depends on initViews
     * having run first.
     */
    private ZLoadingDialog loadingDialog;
    private Message tickMessage;
    /**
     * Seconds left on the countdown. It is formatted as remainingTime * 1000 and reaches -1 after
     * the last tick.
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
     * True after a network error or an empty response. It silences the answer view and makes the
     * next button reload instead of advancing.
     */
    private boolean requestFailed = false;
    /**
     * When true, a successful response is displayed immediately; otherwise it is kept for
     * showQuestionOnce.
     */
    private boolean shouldLoad = false;
    /**
     * Rises from 0 to 1 on the first showQuestionOnce call and stays at 1, so only that call can
     * act.
     */
    private int loadCount = 0;
    private int questionId;
    private int totalCount;
    // The question count once a question has been shown; next stays blocked before that
    private int questionCount;
    private int currentIndex;

    /**
     * problemNumber is stored as totalCount, which is used for the counter text and, once a
     * question is displayed, as the upper bound for advancing.
     */
    public WEFragment(int questionId, int problemNumber, int currentIndex, boolean shouldLoad) {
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
                    // Scheduling uses the value before the decrement. Example: with 3 seconds
                    // left, the display shows 3, 2, 1 and 0, one second apart. At 0 no further
                    // tick is queued and remainingTime becomes -1.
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
                // Overrides the listener set by the binding, so onViewClicked is no longer reached
                // from the next view.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the activity's clockType, exam and elapsedTime divided by 1000L.
                        // On success only, the body goes to the activity's handler as message 811.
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
        // Cancels the running countdown and any pending message on this handler, such as an 821
        // left from an earlier request.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig
                .buildUrl("writing", "writeEssay"))
                .tag(uuid)
                .params("type",2)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The result may be null or incomplete. hasQuestionData checks the object,
                        // its data and the essay list before entry 0 is used.
                        data = GsonUtil.fromJson(response.body(), WriteEssayData.class);

                        if (shouldLoad){
                            if (hasQuestionData()) {

                                // Setting questionCount here is what allows the next button to
                                // advance.
                                questionCount = totalCount;

                                showProblemNumber();

                                tvQuestion.setText(data.getData().getWriteEssay().get(0).getContent());

                                remainingTime = data.getData().getWriteEssay().get(0).getTime();

                                tickMessage = Message.obtain(handler, 12);
                                // Posted with no delay, so the first tick shows the full time at
                                // once.
                                tickMessage.sendToTarget();

                            } else {
                                // A parsed response with no essay is treated as a failure. The
                                // server's message is shown if the outer object exists; otherwise
                                // a generic message is shown.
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
                        // Runs whether the request succeeded or failed, so the host's handler
                        // receives 812 by way of 821 about 30 ms after every request.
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
        return R.layout.fragment_written_we;
    }

    private boolean hasQuestionData(){
        return ValidateUtil.isValid(data) &&
                ValidateUtil.isValid(data.getData()) &&
                ValidateUtil.isValid(data.getData().getWriteEssay());
    }

    private void showProblemNumber() {
        String number = currentIndex + "/" + totalCount;
        tvProblemNum.setText(number);
    }

    @OnClick({R.id.tv_answer, R.id.iv_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_answer:

                // The essay type has no model answer, so this view only shows a toast saying so,
                // and does nothing after a failed load.
                if (!requestFailed) {

                    showToast("该题型无答案");

                }

                break;
            case R.id.iv_next:

                if (!requestFailed) {

                    // Example: at 3/4, currentIndex 3 is below 4 and message 233 goes to the host;
                    // at 4/4 the last-question toast shows. While questionCount is still 0, a
                    // non-negative index always gets the toast.
                    if (currentIndex < questionCount) {
                        Message.obtain(mvpActivity.handler, 233).sendToTarget();
                    } else {
                        showToast("当前是最后一题");
                    }

                } else {

                    // A failed load turns the next button into a retry.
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
        // This acts on the first call only. Without data yet, the pending request displays the
        // question when it completes.
        if (loadCount==0){
            // The increment below runs whether or not data was found, so any later call is a
            // no-op.
            if (hasQuestionData()) {

                questionCount = totalCount;

                showProblemNumber();

                tvQuestion.setText(data.getData().getWriteEssay().get(0).getContent());

                remainingTime = data.getData().getWriteEssay().get(0).getTime();

                tickMessage = Message.obtain(handler, 12);
                tickMessage.sendToTarget();

            } else {
                // The response of the pending or next loadQuestion request will then display the
                // essay.
                shouldLoad = true;
            }
            loadCount = loadCount+1;
        }
    }
}
