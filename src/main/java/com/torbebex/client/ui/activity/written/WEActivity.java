/*
 * Shows essay prompts one page at a time. loadQuestion fetches the prompt for currentPage, shows
 * it with a page counter and counts its time down once per second using message 12. The next
 * button advances or retries in the same way as the written-text screen. The answer button only
 * shows a toast after a successful load.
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
import com.torbebex.client.entity.written.WriteEssayData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class WEActivity extends BasePracticeActivity {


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
     * Seconds left, taken from the prompt's time; each tick shows the value and then decrements
     * it.
     */
    private int remainingSeconds = 0;
    /**
     * Marks a failed load, so the next button retries the current page and the answer toast is
     * withheld.
     */
    private boolean loadFailed = false;
    private Message timerMessage;
    WriteEssayData essayData;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Write essay");
        loadQuestion();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Starting at 1, the first tick shows 1 and reschedules, the next shows 0 and
                // stops, leaving -1.
                if (remainingSeconds > 0) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.removeMessages(12);
                }
                tvSurTime.setText(formatTime(remainingSeconds * 1000));
                remainingSeconds--;
                break;
        }
    }

    @Override
    protected void loadQuestion() {
        remainingSeconds = 0;
        // Clears the previous countdown before loading so a reload never leaves a second tick
        // chain running.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        showLoading((CharSequence) "加载中");
        // Fetches the type 2 essay for the current page number.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("writing","writeEssay")).tag(tag)
                .params("type", 2,true).params("pageNo", currentPage,true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        essayData = GsonUtil.fromJson(response.body(), WriteEssayData.class);
                        if (hasQuestionData()) {
                            // The response's total bounds the next button.
                            totalPages = essayData.getData().getTotal();
                            showProblemNumber();
                            tvQuestion.setText(essayData.getData().getList().get(0).getQuestion());
                            // The first list item supplies both the prompt and the countdown
                            // length.
                            remainingSeconds = essayData.getData().getList().get(0).getTime();
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            // With no usable data, the next button retries; the server's message
                            // is shown when the body parsed.
                            loadFailed = true;
                            if (ValidateUtil.isValid(essayData))
                                showToast(essayData.getMsg());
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
        return R.layout.activity_written_we;
    }

    private boolean hasQuestionData() {
        return ValidateUtil.isValid(essayData) &&
                ValidateUtil.isValid(essayData.getData()) && ValidateUtil.isValid(essayData.getData().getList());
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
                    // Page 1 of 2 loads page 2; on page 2 of 2 a last-question toast shows and
                    // nothing loads.
                    if (currentPage < totalPages) {
                        currentPage++;
                        loadQuestion();
                    } else showToast("当前是最后一题");
                } else {
                    loadQuestion();
                }
                break;
            case R.id.tv_answer:
                //该题型没有答案
                if (!loadFailed) {
                    showToast("该题型无答案");
                }
                break;
        }
    }
}
