/*
 * Runs a reading practice screen for questions with one answer, reusing the multiple-answer
 * layout. loadQuestion resets the selection and result state, then fetches page currentPage. On
 * success it shows the passage, fills the options and marks the single correct one. It then starts
 * a one-second timer on the shared handler. selectedIndex tracks the only selected option, so
 * tapping moves the selection. The answer button toggles the result display, and hiding results
 * also clears the selection.
 */
package com.torbebex.client.ui.activity.read;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.read.ReadPassageData;
import com.torbebex.client.entity.read.ReadingSingleChoseData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.read.adapter.CSAAdapter;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读 choose single answer
 */

public class CSAActivity extends BasePracticeActivity implements ItemClickListener {

    /**
     * The view fields are left package-private so the generated binding class can assign them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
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
    private CSAAdapter adapter;
    private ReadingSingleChoseData choseData;

    private List<QuestionData.QuestionBean> questions;

    private Message timerMessage;

    /**
     * Index of the one selected option, or -1 when none is selected; the tap and answer handlers
     * rely on it to clear the previous choice.
     */
    private int selectedIndex = -1;
    ReadPassageData passageData;
    private boolean clickable = true;//是否可以做答
    private int elapsedSeconds=0;
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        // The multiple-answer layout is reused, so both screens share the same view ids.
        return R.layout.activity_read_cma;
    }

    @Override
    protected void handleTimerMessage(Message msg) {
        // Message 12 shows the count, increments it and reposts itself one second later; for
        // example, the fifth tick shows formatTime(4000).
        if (msg.what == 12) {
            tvCurTime.setText(formatTime(elapsedSeconds*1000));
            elapsedSeconds++;
            handler.sendEmptyMessageDelayed(12, 1000);
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Choose single answer");

        questions = new ArrayList<>();
        adapter = new CSAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);

        loadQuestion();

    }

    /**
     * selectedIndex is reset because the option list is about to be replaced, and an old index
     * could point at a different option or past the new list's end.
     */
    protected void loadQuestion() {
        selectedIndex = -1;
        adapter.setShowResult(false);
        tvAnswer.setText("Answer");
        clickable = true;
        elapsedSeconds = 0;
        // Removing all pending messages ends the previous timer chain, so only one chain
        // increments elapsedSeconds.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;

        showLoading("加载中");

        // The request has the same shape as the multiple-answer screen but uses the single-choice
        // endpoint.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "readingSingleChose"))
                .tag(uuid)
                .params("type", 2)
                .params("pageNo", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        choseData = GsonUtil.fromJson(response.body(), ReadingSingleChoseData.class);

                        // Only if every level passes ValidateUtil.isValid does onSuccess read the
                        // first entry; otherwise the load is marked failed and Next will retry.
                        if (hasValidData()) {
                            totalPages = choseData.getData().getTotal();
                            updateProblemNum();
                            showPassage(choseData.getData().getReadingSingleChose().get(0).getPassage());
                            loadQuestions(choseData.getData().getReadingSingleChose().get(0).getQuestion(), choseData.getData().getReadingSingleChose().get(0).getAnswer());
                            timerMessage = Message.obtain(handler, 12);
                            // The first tick is sent immediately, so the clock starts at zero as
                            // soon as the page appears.
                            timerMessage.sendToTarget();
                        } else {
                            loadFailed = true;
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

    private boolean hasValidData() {
        return ValidateUtil.isValid(choseData)
                && ValidateUtil.isValid(choseData.getData())
                && ValidateUtil.isValid(choseData.getData().getReadingSingleChose());
    }

    private void updateProblemNum() {
        String problem=currentPage + "/" + totalPages;
        tvProblemNum.setText(problem);
    }

    private void showPassage(String passageContent) {

        // The passage is a JSON string nested in the response and needs its own parse; if that
        // parse fails, the earlier passage text stays.
        passageData = GsonUtil.fromJson(passageContent, ReadPassageData.class);
        if (ValidateUtil.isValid(passageData)) {
            tvPassageMatter.setText(passageData.getMatter());
            tvPassageTopic.setText(passageData.getTopic());
        }
    }

    private void loadQuestions(String content, String answerIndex) {

        // The bare array is wrapped under a "question" key so it parses as QuestionData.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + content + "}", QuestionData.class);
        if (data != null && ValidateUtil.isValid(data.getQuestion())) {
            questions.clear();
            questions.addAll(data.getQuestion());
            // the answer is a 1-based option number
            questions.get(Integer.valueOf(answerIndex) - 1).setRight(true);
        }
        // The adapter is refreshed whether or not parsing succeeded.
        adapter.update(questions);

    }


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
                    // Moves forward only while currentPage is below totalPages; after a failed
                    // load, the same page is requested again instead.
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
                    if (adapter.getShowResult()) {
                        adapter.setShowResult(false);
                        tvAnswer.setText("Answer");
                        // Hiding results also clears the chosen option, so the question starts
                        // over unanswered, unlike the multiple-answer screen.
                        if (selectedIndex != -1) {
                            questions.get(selectedIndex).setSelected(false);
                            selectedIndex = -1;
                        }
                        clickable = true;
                        adapter.update(questions);
                    } else {
                        // Taps are locked while results are visible.
                        clickable = false;
                        adapter.setShowResult(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }
                }

                break;
        }
    }

    @Override
    public void onItemClick(View convertView, int position) {
        if (clickable) {
            // The previous choice is cleared before the new one is set, so at most one option is
            // selected. For example, with option 1 selected, tapping option 3 deselects 1 and
            // selects 3. Tapping the same option again keeps it selected.
            if (selectedIndex != -1) {
                questions.get(selectedIndex).setSelected(false);
            }
            questions.get(position).setSelected(true);
            selectedIndex = position;
            adapter.update(questions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
