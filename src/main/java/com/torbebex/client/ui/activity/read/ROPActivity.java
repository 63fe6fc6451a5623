/*
 * Runs a timed reorder-paragraphs question fetched one page at a time. loadQuestion stops the
 * timer, clears isError and requests page currentPage. On usable data, showQuestion parses the
 * first entry's question into questionList and hands it to ROPAdapter, and then the first timer
 * message is posted. Dragging a row makes MyItemTouchHelperCallback call onItemMove, which applies
 * the same move to questionList and the adapter so both keep one order. The answer button passes
 * the raw question and answer strings to ROPAnswerActivity.
 */
package com.torbebex.client.ui.activity.read;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.read.ReOrderParagraphsData;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.read.adapter.ROPAdapter;
import com.torbebex.client.ui.base.BasePracticeActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.dragview.adapter.MyItemTouchHelperCallback;
import com.torbebex.client.widgets.dragview.interfaces.CallbackItemTouch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ROPActivity extends BasePracticeActivity implements CallbackItemTouch {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Paragraphs in their current on-screen order; showQuestion refills it and onItemMove reorders
     * it.
     */
    private List<QuestionData.QuestionBean> questionList;
    private ROPAdapter adapter;
    /**
     * Seconds shown on the timer, zeroed on each load.
     */
    private int mTime = 0;
    /**
     * Set by a failed or unusable load; it blocks the answer screen and makes next reload the same
     * page.
     */
    private boolean isError = false;
    private Message msg;

    /**
     * Last parsed response; its first list entry is the question on screen.
     */
    ReOrderParagraphsData reorderData;

    /**
     * Shows mTime, increments it and re-posts itself after 1000 ms, so the display reads
     * formatTime(0), then formatTime(1000), and so on until loadQuestion clears the handler.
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
        return R.layout.activity_read_rop;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Re-order paragraphs");

        // The list must exist before loadQuestion runs, since showQuestion fills it.
        questionList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ROPAdapter();
        // The callback reports drags back to this activity through onItemMove.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvList);
        rvList.setAdapter(adapter);

        loadQuestion();

    }

    @OnClick({R.id.iv_left, R.id.iv_right,R.id.iv_next, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.iv_next:
                if (!isError){
                    // Moves on only while a later page exists; on the last page it shows a toast
                    // instead.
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
                // The answer screen gets the first entry's raw question JSON and its answer
                // string.
                if (!isError){
                    //传入question和answer
                    ROPAnswerActivity.launchFromActivity(this,reorderData.getData().getList().get(0).getQuestion(),reorderData.getData().getList().get(0).getAnswer());
                }
                break;
        }
    }

    @Override
    protected void loadQuestion() {
        mTime = 0;
        // Removing pending ticks leaves only the chain started by this load running.
        handler.removeCallbacksAndMessages(null);
        isError = false;
        showLoading((CharSequence) "加载中");

        // Asks for page currentPage with type 2, tagged with uuid so OkGo can cancel it by tag.
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "reOrderParagraphs"))
                .tag(uuid)
                .params("type",2)
                .params("pageNo",currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        reorderData = GsonUtil.fromJson(response.body(),ReOrderParagraphsData.class);
                        if (hasValidData()){
                            totalPages = reorderData.getData().getTotal();
                            updateProblemNum();
                            // Only the first list entry is shown; hasValidData guarantees that it
                            // exists.
                            showQuestion(reorderData.getData().getList().get(0).getQuestion(),reorderData.getData().getList().get(0).getAnswer());
                            // The timer starts once the list is filled.
                            msg = Message.obtain(handler,12);
                            msg.sendToTarget();
                        }else{
                            // Shows the server's message if the body parsed; otherwise a generic
                            // message is shown.
                            isError = true;
                            if (ValidateUtil.isNotNull(reorderData)){
                                showToast(reorderData.getMsg());
                            }else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also lets next retry this page.
                        isError = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading indicator after both success and error.
                        hideLoading();
                    }
                });
    }

    private boolean hasValidData(){
        // Checks the response, its data and its list for null, and the list for emptiness, so the
        // list has an entry at index 0 when this returns true.
        return ValidateUtil.isNotNull(reorderData) && ValidateUtil.isNotNull(reorderData.getData()) && ValidateUtil.isNotNull(reorderData.getData().getList()) && !reorderData.getData().getList().isEmpty();
    }

    private void updateProblemNum(){
        String problemNum = currentPage + "/" + totalPages;
        tvProblemNum.setText(problemNum);
    }

    /**
     * The question string is placed as raw JSON after "question":, so it must itself be JSON that
     * parses as a list of paragraphs; for example, [...] becomes {"question":[...]}. If data is
     * null or its list is empty, questionList keeps its previous contents and the adapter is
     * refreshed with those.
     */
    private void showQuestion(String question,String answer) {
        QuestionData data = GsonUtil.fromJson("{\"question\":" + question + "}", QuestionData.class);
        if (data != null) {
            if (ValidateUtil.isNotEmpty(data.getQuestion())) {
                questionList.clear();
                questionList.addAll(data.getQuestion());
            }
        }
        adapter.update(questionList);
    }

    //监听ItemTouchHelper的回调方法
    @Override
    public void onItemMove(int start, int end) {
        // Removing and then inserting shifts the rows in between; with [A,B,C,D], start 0 and end
        // 2 give [B,C,A,D]. adapter.moveItem then applies the same move on screen.
        questionList.add(end,questionList.remove(start));
        adapter.moveItem(start, end);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
