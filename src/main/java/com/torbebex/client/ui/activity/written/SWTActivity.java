/*
 * Shows summarise-written-text questions one page at a time. loadQuestion fetches the question for
 * currentPage, shows its text and the page counter, and counts down from the question's time using
 * message 12. The next button advances currentPage and reloads until totalPages is reached, or
 * reloads the same page after a failure. The answer button opens AnswerActivity with the current
 * answer. Each load cancels the previous countdown before it starts.
 */
package com.torbebex.client.ui.activity.written;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.SummarizeWrittenTextData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.answer.AnswerActivity;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SWTActivity extends BasePracticeActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    /**
     * Seconds left, taken from the question's time; each tick shows the value and then decrements
     * it.
     */
    private int remainingSeconds = 0;
    /**
     * Set when a load fails; the next button then retries instead of advancing, and the answer
     * button does nothing.
     */
    private boolean loadFailed = false;
    private Message timerMessage;
    SummarizeWrittenTextData summarizeData;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Reschedules while time remains, then shows and decrements: starting at 2, the
                // ticks show 2, 1 and 0, then stop with the value left at -1.
                if (remainingSeconds > 0) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    // At zero the chain ends, and any other queued tick is dropped.
                    handler.removeMessages(12);
                }
                tvSurTime.setText(formatTime(remainingSeconds * 1000));
                remainingSeconds--;
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Summarise written text");
        loadQuestion();
    }

    @Override
    protected void loadQuestion() {
        remainingSeconds = 0;
        // Stops the previous question's countdown so two tick chains never run together.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        showLoading((CharSequence) "加载中");
        // Requests type 2 for the current page number.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("writing","summarizeWrittenText")).tag(tag).params("type", 2,true)
                .params("pageNo", currentPage,true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        summarizeData = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);
                        if (hasQuestionData()) {
                            // The response's total bounds the next button.
                            totalPages = summarizeData.getData().getTotal();
                            showProblemNumber();
                            tvQuestion.setText(summarizeData.getData().getList().get(0).getQuestion());
                            // The first list item supplies both the question text and the
                            // countdown length.
                            remainingSeconds = summarizeData.getData().getList().get(0).getTime();
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            // With no usable data, the next button retries; the server's message
                            // is shown when the body parsed.
                            loadFailed = true;
                            if (ValidateUtil.isValid(summarizeData))
                                showToast(summarizeData.getMsg());
                            else showToast("请求失败，请稍后重试");
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        // A network error marks the load failed, so the next tap reloads the same
                        // page.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error alike, so the loading state always ends.
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_written_swt;
    }

    private boolean hasQuestionData() {
        return ValidateUtil.isValid(summarizeData) &&
                ValidateUtil.isValid(summarizeData.getData()) && ValidateUtil.isValid(summarizeData.getData().getList());
    }

    private void showProblemNumber() {
        String num = currentPage + "/" + totalPages;
        tvProblemNum.setText(num);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_next, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // Page 3 of 5 loads page 4; on page 5 a last-question toast shows and nothing
                    // loads.
                    if (currentPage < totalPages) {
                        currentPage++;
                        loadQuestion();
                    } else showToast("当前是最后一题");
                } else {
                    loadQuestion();
                }
                break;
            case R.id.tv_answer:
                if (!loadFailed) {
                    // Passes the first item's answer to AnswerActivity.
                    AnswerActivity.start(this, summarizeData.getData().getList().get(0).getAnswer());
                }
                break;
        }
    }




}
