/*
 * Runs a reading practice screen for questions that take several answers. loadQuestion resets the
 * answer state and fetches page currentPage from the server. On success it shows the passage,
 * fills the option list and marks the correct options. It then starts a one-second timer chain on
 * the shared handler, which handleTimerMessage keeps reposting. Taps on options toggle their
 * selection while clickable is true; the answer button switches the adapter between answering and
 * showing results, and Next either advances a page or retries after a failed load.
 */
package com.torbebex.client.ui.activity.read;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.read.ReadPassageData;
import com.torbebex.client.entity.read.ReadingMultipleChoseData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.read.adapter.CMAAdapter;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读 Choose multiple answers
 */

public class CMAActivity extends BasePracticeActivity implements ItemClickListener {
    /**
     * The view fields are package-private and unannotated by modifiers so the generated binding
     * class in this package can assign and clear them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_passage_matter)
    TextView tvPassageMatter;
    @BindView(R.id.tv_passage_topic)
    TextView tvPassageTopic;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    private CMAAdapter adapter;
    private ReadingMultipleChoseData choseData;
    private List<QuestionData.QuestionBean> questions;
    private Message timerMessage;
    ReadPassageData passageData;
    /**
     * Cleared while results are shown, so taps on options cannot change the selection then.
     */
    private boolean clickable = true;//是否可以做答
    /**
     * Seconds shown on the clock; loadQuestion resets it to 0 for each new page.
     */
    private int elapsedSeconds = 0;
    /**
     * Set when the last request failed or returned unusable data; it makes Next reload the same
     * page and makes the answer button do nothing.
     */
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_cma;
    }

    @Override
    protected void handleTimerMessage(Message msg) {
        // Each message 12 shows the current count, increments it and reposts itself one second
        // later, so the chain runs until removeCallbacksAndMessages clears it. For example, the
        // third tick shows formatTime(2000) and leaves the count at 3.
        if (msg.what == 12) {
            tvCurTime.setText(formatTime(elapsedSeconds*1000));
            elapsedSeconds++;
            handler.sendEmptyMessageDelayed(12, 1000);
        }
    }


    /**
     * The list and adapter must exist before loadQuestion, because its success callback writes
     * into questions and calls adapter.update.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Choose multiple answers");
        questions = new ArrayList<>();
        adapter = new CMAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);

        loadQuestion();
    }

    protected void loadQuestion() {
        adapter.setShowResult(false);
        tvAnswer.setText("Answer");
        clickable = true;
        elapsedSeconds = 0;
        // Dropping every pending handler message stops the previous page's timer chain; otherwise
        // two chains would each increment elapsedSeconds and the clock would advance twice per
        // second.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;

        showLoading("加载中");

        // Requests one page (pageNo = currentPage) with type 2; only the first entry of the
        // returned list is used below.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "readingMultipleChose"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        choseData = GsonUtil.fromJson(response.body(), ReadingMultipleChoseData.class);
                        if (hasValidData()) {
                            // The server's total becomes the upper bound that Next checks before
                            // advancing.
                            totalPages = choseData.getData().getTotal();
                            updateProblemNum();
                            showPassage(choseData.getData().getReadingMultipleChose().get(0).getPassage());
                            loadQuestions(choseData.getData().getReadingMultipleChose().get(0).getQuestion(), choseData.getData().getReadingMultipleChose().get(0).getAnswer());
                            // The timer starts only after a successful load, and the first message
                            // is sent at once, so the clock shows zero seconds immediately.
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            loadFailed = true;
                            // If the body parsed but lacks data, the server's own message is
                            // shown; a body that did not parse at all gets the generic failure
                            // text.
                            if (ValidateUtil.isValid(choseData)) {
                                showToast(choseData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });

    }

    /**
     * Each level must pass ValidateUtil.isValid before onSuccess reaches into it with get(0).
     */
    private boolean hasValidData() {
        return ValidateUtil.isValid(choseData)
                && ValidateUtil.isValid(choseData.getData())
                && ValidateUtil.isValid(choseData.getData().getReadingMultipleChose());
    }

    /**
     * The passage arrives as a JSON string inside the response and is parsed a second time; if
     * that parse fails, the views keep the previous page's text.
     */
    private void showPassage(String passageContent) {
        passageData = GsonUtil.fromJson(passageContent, ReadPassageData.class);
        if (ValidateUtil.isValid(passageData)) {
            tvPassageMatter.setText(passageData.getMatter());
            tvPassageTopic.setText(passageData.getTopic());
        }
    }


    /**
     * iv_right has an empty case, so tapping it does nothing.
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
                if (!loadFailed) {
                    // Advances only while pages remain. For example, on page 3 of 3 this shows the
                    // last-question toast instead of loading.
                    if (currentPage < totalPages) {
                        currentPage++;
                        loadQuestion();
                    } else {
                        showToast("当前是最后一题");
                    }
                } else {
                    loadQuestion();
                }
                break;
            case R.id.tv_answer:
                if (!loadFailed) {
                    // Hiding results keeps the user's selections and only re-enables tapping, so
                    // the same choices can be compared again.
                    if (adapter.getShowResult()) {
                        adapter.setShowResult(false);
                        tvAnswer.setText("Answer");
                        clickable = true;
                        adapter.update(questions);
                    } else {
                        clickable = false;
                        adapter.setShowResult(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }
                }
                break;
        }
    }

    private void loadQuestions(String content, String answer) {
        // The question content is a bare JSON array, so it is wrapped as the value of a "question"
        // key to parse it as QuestionData.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + content + "}", QuestionData.class);
        if (data != null && ValidateUtil.isValid(data.getQuestion())) {
            // Clearing first keeps the previous page's options from staying in the list; if
            // parsing fails, the old list is left untouched.
            questions.clear();
            questions.addAll(data.getQuestion());
            if (!TextUtils.isEmpty(answer)) {
                // each digit of the answer is a 1-based option number
                char[] chars = answer.toCharArray();
                for (char aChar : chars) {
                    // For example, the answer "13" marks the options at indexes 0 and 2 as right.
                    questions.get(Integer.valueOf(String.valueOf(aChar)) - 1).setRight(true);
                }
            }
        }
        // The adapter is refreshed even when parsing failed, so it always reflects the current
        // list.
        adapter.update(questions);
    }

    private void updateProblemNum() {
        // For example, page 2 of 10 shows "2/10".
        String problem=currentPage + "/" + totalPages;
        tvProblemNum.setText(problem);
    }

    @Override
    public void onItemClick(View convertView, int position) {
        // Any number of options may be selected, and tapping one again deselects it; taps are
        // ignored while results are shown.
        if (clickable) {
            if (questions.get(position).isSelected()) {
                questions.get(position).setSelected(false);
            } else {
                questions.get(position).setSelected(true);
            }
            adapter.update(questions);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
