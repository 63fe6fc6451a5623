/*
 * Shows one reading-and-writing fill-in-the-blank question per page and fetches it over HTTP for
 * currentPage, with a seconds counter and a button that switches between the blank question and
 * its answers. loadQuestion resets the blank view, timer and flags, then sends the request. On
 * success it records totalPages, shows "page/total", fills the blanks from the first list item and
 * starts a self-repeating message 12 that handleMessage turns into a one-second tick. A failed or
 * empty reply sets isError instead, which makes the next button reload the same page and makes the
 * answer button do nothing. currentPage, totalPages, handler and uuid are inherited from
 * BasePracticeActivity.
 */
package com.torbebex.client.ui.activity.read;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.RWFillInTheBlankData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RWFIBActivity extends BasePracticeActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fsb_view)
    FillSelectBlankView fsbView;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    /**
     * Seconds shown by the counter, reset to 0 at every load.
     */
    private int second = 0;
    private RWFillInTheBlankData rwData;
    private Message refreshMessage;
    /**
     * Set by a failed or unusable reply and cleared by the next load.
     */
    private boolean isError = false;
    /**
     * True while the blank question is shown, so the next tap on the answer button reveals the
     * answers.
     */
    private boolean isShowAnswer = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_rwfib;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("R&W: Fill in ths blanks");
        loadQuestion();
    }

    @Override
    protected void handleMessage(Message msg) {
        // tick the elapsed-time display once per second
        if(msg.what == 12) {
            // formatTime takes milliseconds; the first tick shows 0 seconds and only then
            // increments, so the fourth tick shows 3 seconds.
            tvCurTime.setText(formatTime(second * 1000));
            second++;
            // Each tick schedules the next, so the chain runs until loadQuestion removes it.
            handler.sendEmptyMessageDelayed(12, 1000);
        }
    }

    protected void loadQuestion() {
        fsbView.clear();
        second = 0;
        // Clears the previous question's pending tick; otherwise two chains would both increment
        // second and the counter would run at double speed.
        handler.removeCallbacksAndMessages(null);
        isError = false;
        isShowAnswer = true;
        showLoading((CharSequence) "加载中");
        // The request is tagged with uuid, which lets OkGo cancel it by that tag.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "rwFillInTheBlanks"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        rwData = GsonUtil.fromJson(response.body(), RWFillInTheBlankData.class);
                        if(isDataReady()) {
                            // The server's total becomes the upper bound the next button checks.
                            totalPages = rwData.getData().getTotal();
                            showProblemNumber();
                            fillBlanks(false);
                            refreshMessage = Message.obtain(handler, 12);
                            refreshMessage.sendToTarget();
                        } else {
                            isError = true;
                            // A reply that parsed but has no usable list shows the server's own
                            // message; an unparsed reply gets the generic failure text.
                            if(ValidateUtil.isValid(rwData)) {
                                showToast(rwData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isError = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the loading dialog
                        // is closed on either path.
                        dismissLoading();
                    }
                });
    }

    /**
     * The && chain stops at the first invalid level, so getData() and getList() are only called on
     * objects that passed the previous check.
     */
    private boolean isDataReady() {
        return ValidateUtil.isValid(rwData)
                && ValidateUtil.isValid(rwData.getData())
                && ValidateUtil.isValid(rwData.getData().getList());
    }

    /**
     * Only the first item of the list is used. With isAnswer true, the answer text and answer
     * ranges are shown together with the entries already held by fsbView; with false, the blanked
     * text and question ranges are shown.
     */
    private void fillBlanks(boolean isAnswer) {
        List<RWFillInTheBlankData.DataBean.RWFillInTheBlankBean> fillInTheBlankBeans = rwData.getData().getList();
        RWFillInTheBlankData.DataBean.RWFillInTheBlankBean bean = fillInTheBlankBeans.get(0);
        String problem = bean.getContent();
        if(isAnswer) {
            String answerContent = HearingUtil.getAnswerText(problem);
            fsbView.fillBlanksWithAnswers(answerContent, HearingUtil.fillSelectRanger(problem, true), fsbView.getAnswerList());
        } else {
            String content = HearingUtil.fillBlankOldStr(problem);
            fsbView.fillBlanks(content, HearingUtil.fillSelectRanger(problem, false));
        }
    }

    private void showProblemNumber() {
        // With page 3 of 10 this shows "3/10".
        String number = currentPage + "/" + totalPages;
        tvProblemNum.setText(number);
    }

    @OnClick({R.id.tv_answer, R.id.iv_left, R.id.iv_right, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The right icon is wired up but has no action.
            case R.id.iv_right:
                break;
            case R.id.iv_next:
                // after a failed load the button retries the current page
                if(!isError) {
                    // On page 10 of 10 the load is skipped and a last-question toast is shown
                    // instead.
                    if(currentPage < totalPages) {
                        currentPage++;
                        loadQuestion();
                    } else showToast("当前是最后一题");
                } else loadQuestion();
                break;
            case R.id.tv_answer:
                if(isError) return;
                // toggle between the question and the filled-in answer
                if(isShowAnswer) {
                    isShowAnswer = false;
                    fillBlanks(true);
                } else {
                    isShowAnswer = true;
                    fillBlanks(false);
                }
                break;
            default:
                break;
        }
    }
}
