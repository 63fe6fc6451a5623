/*
 * Runs a timed drag-to-fill-blank reading question, fetched one page at a time. loadQuestion stops
 * the running timer, clears the error and answer flags, and requests page currentPage. On usable
 * data it updates the counter, resets the drag view, renders the blanks with answers hidden and
 * posts the first timer message. handleTimerTick then re-posts itself every second until the next
 * loadQuestion removes it. isError and isAnswerHide are set by loading and by clicks, and they
 * decide what the next and answer buttons do.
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
import com.torbebex.client.entity.read.RFIllInTheBlankData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.widgets.dragfillblank.DragTagFillBlankView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RFIBActivity extends BasePracticeActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dfb_view)
    DragTagFillBlankView dfbView;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    /**
     * Seconds shown on the timer for the current question; zeroed on each load and raised once per
     * tick.
     */
    private int mTime = 0;
    /**
     * True after a failed or unusable load; it blocks the answer toggle and makes the next button
     * reload the same page instead of advancing.
     */
    private boolean isError = false;
    private Message msg;


    /**
     * Last parsed response; only the first entry of its list is rendered.
     */
    RFIllInTheBlankData blankData;

    //答案隐藏标记
    private boolean isAnswerHide = true;

    /**
     * Shows mTime and then advances it, so the first tick shows formatTime(0), the tick 1000 ms
     * later shows formatTime(1000), and so on. Each tick schedules the next, so the chain runs
     * until loadQuestion clears the handler.
     */
    @Override
    protected void handleTimerTick(Message msg){
        switch (msg.what){
            case 12:
                tvCurTime.setText(formatTime(mTime * 1000));
                mTime++;
                handler.sendEmptyMessageDelayed(12,1000);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read_rfib;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Reading Fill in ths blanks");

        loadQuestion();
    }

    @Override
    protected void loadQuestion() {
        mTime = 0;
        // Drops pending ticks so the old chain does not keep running beside the one started on
        // success, which would make the clock advance twice per second.
        handler.removeCallbacksAndMessages(null);
        isError = false;
        // A new question is drawn without answers, matching the renderBlanks(false) call on
        // success.
        isAnswerHide = true;
        showLoading((CharSequence) "加载中");
        // Asks for page currentPage with type 2; the uuid tag groups the request so OkGo can
        // cancel it by tag.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "rFillInTheBlanks"))
                .tag(uuid)
                .params("type",2)
                .params("pageNo",currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        blankData = GsonUtil.fromJson(response.body(),RFIllInTheBlankData.class);
                        if (hasValidData()){
                            // totalPages comes from the server's total and bounds the next button.
                            totalPages = blankData.getData().getTotal();
                            updateProblemNum();
                            // Clears the previous question's state in the drag view before the new
                            // data is set.
                            dfbView.reset();
                            renderBlanks(false);
                            // The timer starts only after the question is on screen, so the shown
                            // time counts from display.
                            msg = Message.obtain(handler,12);
                            msg.sendToTarget();
                        }else{
                            // With no usable data, the server's own message is shown if the body
                            // parsed at all; otherwise a generic message is shown.
                            isError = true;
                            if (ValidateUtil.isNotNull(blankData)){
                                showToast(blankData.getMsg());
                            }else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also marks the load as failed, so the next button
                        // retries this page.
                        isError = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the loading indicator is hidden either
                        // way.
                        hideLoading();
                    }
                });
    }

    /**
     * Requires the response, its data and its list to be non-null before any of them is read.
     */
    private boolean hasValidData(){
        return ValidateUtil.isNotNull(blankData) && ValidateUtil.isNotNull(blankData.getData()) && ValidateUtil.isNotNull(blankData.getData().getList());
    }

    /**
     * Both modes take the question, options and answer positions from the first list entry, and
     * matchAnswers runs on the same text that is shown. With answers, the text from getAnswerText
     * is used and the view's current answer list is passed along. Without answers, fillBlankOldStr
     * gives the blank text.
     */
    private void renderBlanks(boolean isAnswerNeeded){
        String questionText = blankData.getData().getList().get(0).getQuestion();
        List<String> optionList = HearingUtil.parseOptions(blankData.getData().getList().get(0).getOptions());
        String position = blankData.getData().getList().get(0).getAnswer();
        if (isAnswerNeeded) {
            String answerText = HearingUtil.getAnswerText(questionText);
            dfbView.setData(answerText,optionList, HearingUtil.matchAnswers(answerText,position),dfbView.getAnswerList());
        }else {
            String dragText = HearingUtil.fillBlankOldStr(questionText);
            dfbView.setData(dragText,optionList, HearingUtil.matchAnswers(dragText,position));
        }
    }

    private void updateProblemNum(){
        // For example, page 3 of 10 reads "3/10".
        String problemNum = currentPage + "/" + totalPages;
        tvProblemNum.setText(problemNum);
    }

    /**
     * iv_right has no action here.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_next, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.iv_next:
                if (!isError){
                    // Advances only while a later page exists; on the last page a toast is shown
                    // and nothing loads.
                    if (currentPage < totalPages){
                        currentPage = currentPage + 1;
                        loadQuestion();
                    }else {
                        showToast("当前是最后一题");
                    }
                }else {
                    loadQuestion();
                }
                break;
            case R.id.tv_answer:
                if (!isError){
                    // Switches between the answer view and the blank view, keeping isAnswerHide in
                    // step with what is drawn.
                    if (isAnswerHide) {
                        isAnswerHide = false;
                        renderBlanks(true);
                    } else {
                        isAnswerHide = true;
                        renderBlanks(false);
                    }
                }
                break;
        }
    }
}
