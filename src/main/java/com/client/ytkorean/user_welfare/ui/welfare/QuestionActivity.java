/*
 * Runs a chat-style questionnaire. The presenter fetches a question, onQuestionLoaded queues the
 * prompt lines into replies, and a handler message loop reveals them one by one before showing the
 * option panel. The user picks options, in single or multi mode by the question's type, then taps
 * next. The answer appears as a right-side bubble, the panel hides, and 800 ms later the answer is
 * submitted. The presenter sends the next question back through onQuestionLoaded, so the cycle
 * repeats, and any error leaves for LoadingActivity.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Welfare/Welfare")
public class QuestionActivity extends BaseActivity<QuestionPresenter>
        implements QuestionConstract.View {

    @BindView(R.id.mAnim)
    ImageView mAnim;
    @BindView(R.id.mQuestion)
    RecyclerView mQuestion;
    @BindView(R.id.mOptions)
    RecyclerView mOptions;
    @BindView(R.id.mMult)
    TextView mMult;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.rlOption)
    RelativeLayout rlOption;

    private QuestionBean question;
    private int answerType;    //1多选，其他单选
    private OptionAdapter optionAdapter;
    private QuestionAdapter replyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * Lines waiting to be revealed; replyIndex points at the next one to add to replyAdapter.
     */
    List<ReplyBean> replies = new ArrayList<>();
    private int replyIndex = 0;

    /**
     * The what code used only by the reveal loop in onHandleMessage.
     */
    public final int msgShowReply = 200;

    //逐条显示对话，全部显示后展示选项
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == msgShowReply) {
            if (replyIndex <= (replies.size() - 1)) {
                replyAdapter.addData(replies.get(replyIndex));
                replyIndex++;
                // Earlier lines are spaced 1200 ms apart; the last line and the options follow
                // after 500 ms.
                if (replyIndex < (replies.size() - 1)) {
                    handler.sendEmptyMessageDelayed(msgShowReply, 1200);
                } else {
                    handler.sendEmptyMessageDelayed(msgShowReply, 500);
                }
            } else {
                rlOption.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
        ImageLoader.getInstance().loadGifImage(mAnim, "http://res.example/ielts/20210114/b0baee9d279d34fa1dfd71aadb908c3f.gif");
        // Runs before loadQuestion so that replyAdapter and the greeting exist when the question
        // arrives.
        initQuestionList();
        //点击事件
        mNext.setOnClickListener(view -> onOrderDialogClick(view));

        if (presenter != null) {
            presenter.loadQuestion();
        }
    }

    private void onOrderDialogClick(View view) {

        //多选
        if (answerType == 1) {
            // selections is null unless the adapter was built in multi-select mode.
            if (optionAdapter.selections != null) {
                final StringBuffer selected = new StringBuffer();
                for (int i = 0; i < optionAdapter.selections.length; i++) {
                    if (optionAdapter.selections[i] == 1) {
                        // Each pick adds a trailing comma, which substring trims later. For
                        // example, picking A and C builds "A,C," and sends "A,C".
                        selected.append(optionAdapter.getItem(i) + ",");
                    }
                }
                if (selected.length() > 0) {
                    replyAdapter.addData(new ReplyBean(false, selected.substring(0, selected.length() - 1)));
                    rlOption.setVisibility(View.GONE);
                    // Once this count is non-zero, the next onQuestionLoaded clears the greeting
                    // from replies.
                    answerCount++;
                    // The 800 ms delay lets the answer bubble show before the request; the joined
                    // text is sent as optionsKey.
                    mQuestion.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                presenter.submitAnswer(question.getData().getId(), selected.substring(0, selected.length() - 1));
                            }
                        }
                    }, 800);
                } else {
                    showToast("至少选择一个~");
                }
            } else {
                showToast("空");
            }
        } else {
            // In single mode with nothing picked, tapping next does nothing and shows no toast.
            if (optionAdapter.selectedPosition != -1) {
                replyAdapter.addData(new ReplyBean(false, optionAdapter.getItem(optionAdapter.selectedPosition)));
                rlOption.setVisibility(View.GONE);
                answerCount++;
                mQuestion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            // The selected item is read again when the runnable runs, 800 ms after
                            // the tap.
                            presenter.submitAnswer(question.getData().getId(), optionAdapter.getItem(optionAdapter.selectedPosition));
                        }
                    }
                }, 800);
            }
        }

    }

    private void setupOptions(List<String> options) {
        // More than 4 options gives 3 columns, otherwise 2; for example, 5 options fill two rows
        // of 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), options.size() > 4 ? 3 : 2);
        mOptions.setLayoutManager(gridLayoutManager);
        // A new adapter per question resets the selection. answerType must already hold the new
        // type, because it picks the adapter's mode.
        optionAdapter = new OptionAdapter(options, answerType);
        optionAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onOptionChildClick(baseQuickAdapter, view, position));
        mOptions.setAdapter(optionAdapter);

    }

    private void onOptionChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (optionAdapter.selectMode == 1) {
            // Toggles this option's flag and redraws only this item.
            if (optionAdapter.selections[position] == 1) {
                optionAdapter.selections[position] = 0;
            } else {
                optionAdapter.selections[position] = 1;
            }
            optionAdapter.notifyItemChanged(position);
        } else {
            // Replaces the single choice and rebinds all chips.
            optionAdapter.setSelectedPosition(position);
        }
    }


    @Override
    public void initListeners() {

    }

    private void initQuestionList() {
        mQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The greeting is queued ahead of the first title; after any answer, onQuestionLoaded
        // clears replies, so it appears only once.
        replies.add(new ReplyBean(true, "为更好的量身定制学习计划帮助\n小可爱快速提升雅思能力，问一下你！"));
        // Starts empty; the reveal loop adds lines to it.
        replyAdapter = new QuestionAdapter(new ArrayList<>());
        mQuestion.setAdapter(replyAdapter);
    }

    @Override
    public void onQuestionLoaded(QuestionBean question) {
        this.question = question;
        // A null question or null data leaves the screen unchanged.
        if (question != null && question.getData() != null) {
            // Removes the shown bubbles so the new question's lines replay from the top.
            while (replyAdapter.getData().size() > 0) {
                replyAdapter.remove(0);
            }
            replyIndex = 0;
            // The loop starts 500 ms later; by then replies has been refilled below and replyIndex
            // reset.
            handler.sendEmptyMessageDelayed(msgShowReply, 500);
            if (answerCount != 0) {
                replies.clear();
            }
            replies.add(new ReplyBean(true, question.getData().getTitle()));
            // The question's type from the server, where 1 means multi-select.
            answerType = question.getData().getType();
            if (answerType == 1) {
                mMult.setText("可多选");
            } else {
                mMult.setText("请选择");
            }
            setupOptions(question.getData().getOptions());
        }
    }

    @Override
    public void onLoadError(String msg) {
        // Every failure, including a response without "success", leaves this screen; msg is not
        // shown.
        navigateToAndFinish(LoadingActivity.class);
    }

    /**
     * Number of answers sent; it stays zero only until the first answer.
     */
    private int answerCount = 0;


}
