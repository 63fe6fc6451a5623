/*
 * Runs a three-question survey in one list and submits the answers. The adapter starts on
 * timeOptions. Each Next press with a selection stores the chosen text in answers[step], clears
 * the selection, swaps in the next option list and retitles the page. After the second question
 * the loading button replaces Next; pressing it stores the third answer and sends all three as
 * query parameters to addUserUrl. The screen finishes after a successful submit, and after a
 * failed one only when BaseApplication.finishOnSubmitError is set.
 */
package com.torbebex.client.ui.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.torbebex.client.R;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.vip.adapter.WelfrareListAdapter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelfrareActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mQuestion)
    TextView mQuestion;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.loading_btn)
    LoadingButton loadingBtn;
    @BindView(R.id.mCl)
    TextView mCl;
    private WelfrareListAdapter adapter;
    /**
     * Filled once by initOptions before the adapter is built, because timeOptions becomes the
     * adapter's first data set.
     */
    List<String> timeOptions = new ArrayList<>();
    List<String> purposeOptions = new ArrayList<>();
    List<String> helpOptions = new ArrayList<>();

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_new;
    }

    @Override
    public void initListeners() {
    }

    /**
     * 0 for the first question, 1 for the second and 2 once the loading button is shown; it only
     * moves forward.
     */
    private int step = 0;
    /**
     * Indexed by step; all three start empty and are filled in order before submitPlan can run.
     */
    private String[] answers = new String[]{"", "", ""};

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        initOptions();
        // Set back to bg_post_enable whenever the selection is cleared; onItemChildClick switches
        // it to shape_btn_post.
        mNext.setBackgroundResource(R.drawable.bg_post_enable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WelfrareListAdapter(timeOptions);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        mNext.setOnClickListener(this::onNextClick);
        loadingBtn.setOnClickListener(this::onOrderDialogClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the position is recorded here; the answer text is read from the adapter when Next
        // or the loading button is pressed.
        this.adapter.setSelectedPosition(position);
        mNext.setBackgroundResource(R.drawable.shape_btn_post);
    }

    private void onNextClick(View view) {
        // -1 means nothing is selected, so a press with no choice does nothing. For example,
        // choosing position 1 on step 0 stores the second time option in answers[0] and moves on
        // to purposeOptions.
        if (adapter.getSelectedPosition() != -1) {
            switch (step) {
                case 0:
                    answers[0] = adapter.getItem(adapter.getSelectedPosition());
                    adapter.setSelectedPosition(-1);
                    adapter.replaceData(purposeOptions);
                    step = 1;
                    mNext.setBackgroundResource(R.drawable.bg_post_enable);
                    mTitle.setText("您的学习目的");
                    mQuestion.setText("请选择你的方向");
                    break;
                case 1:
                    mTitle.setText("目前最需要的帮助是？");
                    mQuestion.setText("请选择你的困惑");
                    answers[1] = adapter.getItem(adapter.getSelectedPosition());
                    adapter.setSelectedPosition(-1);
                    adapter.setSelectMode(true);
                    adapter.replaceData(helpOptions);
                    step = 2;
                    // From step 2 on, Next is invisible and the default branch ignores it, so the
                    // third answer is taken only by onOrderDialogClick.
                    mNext.setVisibility(View.INVISIBLE);
                    loadingBtn.setVisibility(View.VISIBLE);
                    mCl.setVisibility(View.VISIBLE);
                    mNext.setBackgroundResource(R.drawable.bg_post_enable);
                    break;
                default:
                    break;

            }
        }
    }

    private void onOrderDialogClick(View view) {
        // Ignored until an option is chosen in the third list.
        if (adapter.getSelectedPosition() == -1) {
            return;
        }
        answers[2] = adapter.getItem(adapter.getSelectedPosition());
        // startLoading runs before the request, so the button shows progress while the request is
        // pending.
        loadingBtn.startLoading();
        submitPlan();
    }

    private void submitPlan() {
        // answers[0]: exam time, answers[1]: purpose, answers[2]: needed help
        GetRequest request = OkGo.get(HttpUrl.addUserUrl).tag(uuid)
                .params("planExamTime", answers[0])
                .params("purpose", answers[1])
                .params("needHelp", answers[2]);
        // Each branch of this callback ends with loadingBtn showing success or failure.
        request.execute(new NetCallback<BaseData>(getActivity()) {

            @Override
            public void onCallResponse(BaseData result) {
                handleSubmitResult(result);
            }

            protected void handleSubmitResult(BaseData baseData) {
                // The success state stays visible for 800 ms before finish, so the user sees it
                // before the screen closes.
                loadingBtn.loadingSuccessful();
                loadingBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
            }

            @Override
            public void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                showToast(errorMessage);
                loadingBtn.loadingFailed();
                loadingBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 1000 ms in the failure state, this flag decides between closing
                        // the screen and resetting the button so it can be pressed again; the
                        // answers stay as they were.
                        if (BaseApplication.finishOnSubmitError) {
                            finish();
                        } else {
                            loadingBtn.reset();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAfter() {
            }

        });
    }

    /**
     * Each list holds four fixed options; the order here is the display order, and the option text
     * itself is what gets sent as the answer.
     */
    private void initOptions() {
        timeOptions.add("两个月内");
        timeOptions.add("六个月内");
        timeOptions.add("一年以内");
        timeOptions.add("一年以上");
        purposeOptions.add("出国留学");
        purposeOptions.add("移民国外");
        purposeOptions.add("工作需要");
        purposeOptions.add("个人提升");
        helpOptions.add("备考计划");
        helpOptions.add("基础提升");
        helpOptions.add("冲刺技巧");
        helpOptions.add("中介指导");
    }
}
