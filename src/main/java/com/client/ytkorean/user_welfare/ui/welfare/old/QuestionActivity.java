/*
 * Chat-style quiz screen: it asks the presenter for a question, replays the prompt bubbles one at
 * a time through delayed handler messages, then shows the option panel. On submit it adds the
 * user's reply bubble and hides the panel, and 800 ms later a runnable sends the answer through
 * the presenter. A success reply feeds the next question through the same flow, and any other
 * outcome opens the receive screen. The runnables reach this activity's state through the static
 * getters.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<QuestionPresenter> implements QuestionConstract.View {

    public ImageView animView;
    public RecyclerView questionList;
    public TextView nextButton, multiHint;
    public RecyclerView optionsList;
    public RelativeLayout optionPanel;
    public QuestionAdapter questionAdapter;
    public OptionAdapter optionAdapter;
    /**
     * Current question; the answer runnables read its id when they fire.
     */
    public QuestionBean questionBean;
    public int multiSelectMode;// 0=选择一项，1=可选多项
    /**
     * Bubbles waiting to be replayed; replyIndex is the next one to show.
     */
    public List<ReplyBean> replies = new ArrayList<>();
    public int replyIndex = 0;
    /**
     * Count of submitted answers; while it is zero, the intro bubble stays in replies and is shown
     * before the first question.
     */
    public int answerCount = 0;
    public final int msgWhat = 200;

    /**
     * Static accessors used by the answer runnables; the four presenter getters all return the
     * same field.
     */
    public static QuestionBean getQuestionBean(QuestionActivity activity) {
        return activity.questionBean;
    }

    public static OptionAdapter getOptionAdapter(QuestionActivity activity) {
        return activity.optionAdapter;
    }

    public static MvpPresenter getPresenter(QuestionActivity activity) {
        return activity.mPresenter;
    }

    public static MvpPresenter getPresenterForAnswer(QuestionActivity activity) {
        return activity.mPresenter;
    }

    public static MvpPresenter getPresenterForQuestion(QuestionActivity activity) {
        return activity.mPresenter;
    }

    public static MvpPresenter getPresenterForSubmit(QuestionActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void initView() {
        animView = findViewById(R.id.mAnim);
        questionList = findViewById(R.id.mQuestion);
        nextButton = findViewById(R.id.mNext);
        optionsList = findViewById(R.id.mOptions);
        optionPanel = findViewById(R.id.rlOption);
        multiHint = findViewById(R.id.mMult);
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, Boolean.TRUE, getResources().getColor(R.color.bg_theme_color));
        ImageLoader.getInstance().loadImage(animView, "http://res.cdn.example/ielts/20210114/b0baee9d279d34fa1dfd71aadb908c3f.gif");
        setupQuestionList();
        nextButton.setOnClickListener(v -> submitAnswer(v));
        if (mPresenter != null) {
            mPresenter.requestQuestion();
        }
    }

    public final void setupQuestionList() {
        questionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The intro bubble is added once here, so it is replayed only before the first question.
        replies.add(new ReplyBean(true, "为更好的量身定制学习计划帮助\n小可爱快速提升雅思能力，问一下你！"));
        questionAdapter = new QuestionAdapter(new ArrayList<>());
        questionList.setAdapter(questionAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showQuestion(QuestionBean bean) {
        questionBean = bean;
        // A null bean or null data leaves the screen unchanged, although questionBean has already
        // been overwritten.
        if (null != bean && null != bean.getData()) {
            Constants.User.userLevel = bean.getData().getUserLevel();
            // Empties the chat, including the previous reply bubble, so each question starts from
            // an empty list.
            while (questionAdapter.getData().size() > 0) {
                questionAdapter.remove(0);
            }
            replyIndex = 0;
            // The tick is queued before replies is rebuilt below; replies is read only when the
            // tick fires 500 ms later.
            mHandler.sendEmptyMessageDelayed(msgWhat, 500);
            // After any answer the intro is dropped, so later questions replay only their own
            // text.
            if (answerCount != 0) replies.clear();
            replies.add(new ReplyBean(true, bean.getData().getQuestion()));
            multiSelectMode = bean.getData().getMultiSelect();
            if (multiSelectMode == 1) multiHint.setText("可多选");
            else multiHint.setText("请选择");
            setOptions(bean.getData().getAnswer());
        }
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case msgWhat:
                // Trace with two bubbles (intro, question): index 0 shows the intro and becomes 1;
                // 1 < 1 is false, so the next tick comes in 500 ms. Index 1 shows the question,
                // and the next tick again comes in 500 ms. Index 2 is past the end, so the option
                // panel appears. The 1200 ms gap is used only while at least two bubbles remain
                // unshown.
                if (replyIndex <= replies.size() - 1) {
                    questionAdapter.addData(replies.get(replyIndex));
                    replyIndex++;
                    if (replyIndex < replies.size() - 1) mHandler.sendEmptyMessageDelayed(msgWhat, 1200);
                    else mHandler.sendEmptyMessageDelayed(msgWhat, 500);
                } else optionPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void goToReceive(String msg) {
        openActivity(ReceiveDataActivity.class);
    }

    public final void setOptions(List<String> options) {
        GridLayoutManager optionLayout;
        // More than four options use three columns, e.g. five options give a 3-column grid; up to
        // four options use two.
        if (options.size() > 4) {
            optionLayout = new GridLayoutManager(getContext(), 3);
        } else {
            optionLayout = new GridLayoutManager(getContext(), 2);
        }
        optionsList.setLayoutManager(optionLayout);
        optionAdapter = new OptionAdapter(options, multiSelectMode);
        optionsList.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // In multi-select mode the flags are toggled here directly, the same way choose does
            // it; single-select is handed to choose.
            if (optionAdapter.multiSelect == 1) {
                if (optionAdapter.selections[position] == 1) {
                    optionAdapter.selections[position] = 0;
                } else {
                    optionAdapter.selections[position] = 1;
                }
                optionAdapter.notifyItemChanged(position);
            } else {
                optionAdapter.choose(position);
            }
        });
    }

    private void submitAnswer(View v) {
        if (multiSelectMode == 1) {
            if(optionAdapter.selections!=null) {
                StringBuffer sb = new StringBuffer();
                // Each selected option text is appended with a comma, e.g. flags [1,0,1] over
                // A,B,C give "A,C,". The bubble shows "A,C", and the runnable strips the comma on
                // its own copy.
                for (int i = 0; i < optionAdapter.selections.length; i++) {
                    if (optionAdapter.selections[i] == 1) {
                        sb.append(optionAdapter.getItem(i) + ",");
                    }
                }
                // With no selection the panel stays open and only a toast is shown.
                if (sb.length() > 0) {
                    questionAdapter.addData(new ReplyBean(false, sb.substring(0, sb.length() - 1)));
                    optionPanel.setVisibility(View.GONE);
                    answerCount++;
                    // The delay lets the reply bubble appear before the request is sent.
                    questionList.postDelayed(new MultiAnswerRunnable(this, sb), 800);
                }else{
                    showToast("至少选择一个~");
                }
            }else{
                showToast("空");
            }
        } else {
            // In single-select mode, a tap with nothing chosen is ignored without any feedback.
            if (optionAdapter.selectedPosition != -1) {
                questionAdapter.addData(new ReplyBean(false, optionAdapter.getItem(optionAdapter.selectedPosition)));
                optionPanel.setVisibility(View.GONE);
                answerCount++;
                questionList.postDelayed(new SingleAnswerRunnable(this), 800);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键。
    }
}
