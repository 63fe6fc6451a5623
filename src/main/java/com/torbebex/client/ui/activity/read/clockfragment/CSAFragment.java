/*
 * Shows one single-choice reading item for a clock-in practice: the passage, an option list where
 * only one option can be selected, a seconds timer, an Answer/Hide switch and a next button.
 * initViews creates the dialog and adapter and calls loadData, which resets the page, clears
 * pending handler messages and requests the item by readingId. A successful response is drawn at
 * once when autoStart is set or initOnce has run, and is otherwise kept for initOnce. Handler
 * messages 12, 321 and 821 tick the timer, turn the next button into a submit button and notify
 * the host ClockQuestionActivity.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.QuestionData;
import com.torbebex.client.entity.read.ReadPassageData;
import com.torbebex.client.entity.read.ReadingSingleChoseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.ParamsCodeConfig;
import com.torbebex.client.ui.activity.clock.ClockQuestionActivity;
import com.torbebex.client.ui.activity.read.adapter.CSAAdapter;
import com.torbebex.client.ui.base.BasePracticeFragment;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check on fragments that have a non-default constructor; the arguments are held
 * in fields, not in a Bundle.
 */
@SuppressLint("ValidFragment")
public class CSAFragment extends BasePracticeFragment implements ItemClickListener {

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
    @BindView(R.id.iv_next)
    ImageView ivNext;
    ReadPassageData passageData;
    private CSAAdapter adapter;
    private ReadingSingleChoseData readingData;
    private ZLoadingDialog loadingDialog;
    private List<QuestionData.QuestionBean> questions;
    private Unbinder unbinder;
    /**
     * Position of the one selected option, or -1 when none is selected; onItemClick uses it to
     * clear the previous choice, and hiding the answers resets it.
     */
    private int selectedIndex = -1;
    private boolean selectable=true;
    private int elapsedSeconds = 0;
    /**
     * Set by a network error or an empty response; the Answer button then does nothing and the
     * next button retries loadData.
     */
    private boolean loadFailed=false;
    private boolean autoStart=false;
    private Message timerMessage;
    private int readingId;
    private int totalCount;
    /**
     * Stays 0 until a page is drawn, so until then the next button only shows the last-question
     * toast.
     */
    private int pageCount;
    private int currentIndex;
    /**
     * Goes above 0 once initOnce has run, after which successful loads draw straight away.
     */
    private int initCount=0;

    public CSAFragment(int readingId,int totalCount,int currentIndex,boolean autoStart) {
        this.readingId=readingId;
        this.totalCount=totalCount;
        this.currentIndex=currentIndex;
        this.autoStart=autoStart;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as CMAFragment, which is why the view binding ids match in both
        // classes.
        return R.layout.fragment_read_cma;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {

            case 12:
                // timer tick: show elapsed time and schedule the next tick
                tvCurTime.setText(formatTime(elapsedSeconds*1000));
                elapsedSeconds++;
                // loadData removes all handler messages, which ends this self-re-posting chain
                // before a new one starts.
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            case 321:
                // last page: the next button now submits the finished practice
                ivNext.setImageResource(R.drawable.card_complete);
                // The cast assumes the host is a ClockQuestionActivity; its fields are read when
                // the click happens.
                final ClockQuestionActivity activity= (ClockQuestionActivity) getActivity();
                // Replaces the listener set by the view binding, so from now on a tap submits
                // instead of calling onViewClicked.
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OkGo.<String>get(HttpUrl.addClockUrl)
                                .tag(tag)
                                .params("type",activity.clockType)
                                .params("id",activity.exam)
                                .params("time",activity.elapsedTime/1000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i(CSAFragment.this.TAG, "onSuccess: "+response.body());
                                        // The activity's handler receives the raw response body as
                                        // message 811.
                                        Message msg=Message.obtain(activity.handler,811,response.body());
                                        msg.sendToTarget();
                                    }

                                });
                    }
                });
                break;
            // onFinish posts this 30 ms after every load, and it is relayed to the activity as
            // 812.
            case 821:
                Message msg1= Message.obtain(((ClockQuestionActivity)getActivity()).handler,812);
                msg1.sendToTarget();
                break;

        }

    }

    @Override
    protected void loadData() {
        // Clears the stored index without clearing the option flag; the list itself is replaced
        // when the new response is drawn.
        selectedIndex=-1;
        adapter.setShowResult(false);
        tvAnswer.setText("Answer");
        selectable=true;

        elapsedSeconds=0;
        // Removes pending ticks and any pending 821, so the old timer cannot run alongside the new
        // one.
        handler.removeCallbacksAndMessages(null);

        loadFailed=false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrl("reading", "readingSingleChose"))
                .tag(tag)
                .params("type", 2)
                .params("id", readingId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        readingData = GsonUtil.fromJson(response.body(), ReadingSingleChoseData.class);
                        // When neither condition holds, the response is only stored and loadFailed
                        // stays false, even for an empty response.
                        if (autoStart || initCount>0){
                            if (!hasData()){
                                loadFailed=true;
                                // Shows the server message when the body parsed, and a generic
                                // "request failed" toast when it did not.
                                if (ValidateUtil.isValid(readingData))
                                    showToast(readingData.getMsg());
                                else showToast("请求失败，请稍后重试");
                            }

                            else {
                                pageCount=totalCount;
                                updateProblemNum();
                                // Only the first entry of the list is used, after hasData has
                                // passed.
                                showPassage(readingData.getData().getReadingSingleChose().get(0).getPassage());
                                showQuestions(readingData.getData().getReadingSingleChose().get(0).getQuestion(),readingData.getData().getReadingSingleChose().get(0).getAnswer());
                                timerMessage=Message.obtain(handler,12);
                                timerMessage.sendToTarget();
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed=true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and error alike, unless a loadData call within 30 ms
                        // removes it first.
                        handler.sendEmptyMessageDelayed(821, 30);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        // The dialog and adapter must exist before loadData, which uses both.
        loadingDialog= ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        adapter = new CSAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Guards the getData().getReadingSingleChose() chain used before get(0) in both draw paths.
     */
    private boolean hasData() {

        return ValidateUtil.isValid(readingData)
                && ValidateUtil.isValid(readingData.getData())
                && ValidateUtil.isValid(readingData.getData().getReadingSingleChose());
    }


    private void updateProblemNum() {
        String pb = currentIndex + "/" + totalCount;
        tvProblemNum.setText(pb);
    }

    /**
     * The passage is a JSON string nested in the response and is parsed a second time; if that
     * parse fails, the labels keep their old text.
     */
    private void showPassage(String js) {
        passageData = GsonUtil.fromJson(js, ReadPassageData.class);
        if (ValidateUtil.isValid(passageData)) {
            tvPassageMatter.setText(passageData.getMatter());
            tvPassageTopic.setText(passageData.getTopic());
        }
    }
    private void showQuestions(String js,String rightIndex) {
        // Wraps the bare question JSON under "question" so that it parses as a QuestionData, for
        // example "[{...}]" becomes {"question":[{...}]}.
        QuestionData qd=GsonUtil.fromJson("{\"question\":"+js+"}", QuestionData.class);
        // With rightIndex "2", option index 1 is marked right; a null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (null!=qd && ValidateUtil.isValid(qd.getQuestion())){
            questions.clear();
            questions.addAll(qd.getQuestion());
            // rightIndex is the 1-based index of the correct option
            questions.get(Integer.valueOf(rightIndex) - 1).setRight(true);
        }
        // Called even when parsing failed, so the adapter keeps showing the previous list.
        adapter.update(questions);
    }

    @OnClick({R.id.tv_answer,R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                if (!loadFailed){
                    // Unlike the multiple-choice page, hiding the answers also clears the user's
                    // choice, so the next attempt starts with nothing selected.
                    if (adapter.getShowResult()) {
                        adapter.setShowResult(false);
                        tvAnswer.setText("Answer");
                        if (selectedIndex != -1) {
                            questions.get(selectedIndex).setSelected(false);
                            selectedIndex = -1;
                        }
                        selectable=true;
                        adapter.update(questions);
                    } else {
                        selectable=false;
                        adapter.setShowResult(true);
                        tvAnswer.setText("Hide");
                        adapter.update(questions);
                    }

                }

                break;
            case R.id.iv_next:
                if (!loadFailed){
                    // Message 233 asks the host activity to move to the next page; at the last
                    // page a toast says this is the last question.
                    if (currentPage<pageCount){
                        Message msg= Message.obtain(mvpActivity.handler, 233);
                        msg.sendToTarget();
                    }
                    else showToast("当前是最后一题");
                }else {
                    // After a failed load, the next button retries the load.
                    loadData();
                }

                break;
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        if (selectable){
            // single choice: clear the previous selection first
            if (selectedIndex != -1) {
                questions.get(selectedIndex).setSelected(false);
            }
            // For example, tapping 0 and then 2 leaves only option 2 selected and selectedIndex at
            // 2.
            questions.get(position).setSelected(true);
            selectedIndex = position;
            adapter.update(questions);
        }

    }

    /**
     * Draws a response stored while autoStart was false, and runs at most once because initCount
     * is checked and then incremented.
     */
    public void initOnce(){
        if (initCount==0){
            if (hasData()) {
                pageCount=totalCount;
                updateProblemNum();
                showPassage(readingData.getData().getReadingSingleChose().get(0).getPassage());
                showQuestions(readingData.getData().getReadingSingleChose().get(0).getQuestion(), readingData.getData().getReadingSingleChose().get(0).getAnswer());
                timerMessage=Message.obtain(handler,12);
                timerMessage.sendToTarget();

            }
            // This is incremented even without data, so a response that arrives later is drawn by
            // onSuccess directly.
            initCount++;
        }
    }
}
