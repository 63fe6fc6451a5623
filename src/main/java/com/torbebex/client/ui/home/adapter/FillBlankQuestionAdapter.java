/*
 * Renders fill-in-the-blank sub-questions, passing each subtitle to SpansManager to draw the
 * blanks in a text view. While answering, the row's EditText edits the selected blank. A
 * TextWatcher then joins all blanks with "&", stores the result on the row's first option and
 * posts it over EventBus. When answerMode is not -1, the row instead draws the blanks filled with
 * the user's answers and shows the user's and the correct answers as text.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.widgets.fillbank.SpansManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FillBlankQuestionAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean, BaseViewHolder> {

    //当前题目小问的题目id
    public int questionId;

    //当前试卷系列id
    public int testId;

    //当前试卷的部分id
    public int partId;

    //答题模式
    public int answerMode = -1;

    /**
     * After an edit this list holds exactly one option, from the row just edited, because it is
     * cleared before each post.
     */
    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();

    public FillBlankQuestionAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean> data) {
        super(R.layout.item_fill_blank_question, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item) {
        TextView mUserAnswer = helper.getView(R.id.mUserAnswer);
        TextView mAnswer = helper.getView(R.id.mAnswer);
        TextView mTvContent = helper.getView(R.id.mTvContent);
        EditText mEtInput = helper.getView(R.id.mEtInput);
        // The previous watcher is kept in the EditText tag and removed here. Without this, a
        // recycled input would keep writing answers into the item it was bound to before.
        if (mEtInput.getTag() instanceof TextWatcher) mEtInput.removeTextChangedListener((TextWatcher) mEtInput.getTag());

        String options = item.getSubTitle();

        // With an empty subtitle nothing below runs, so apart from the removed watcher the row
        // keeps whatever its recycled views showed.
        if (TextUtils.isEmpty(options)) return;

        //题目解析部分
        if (answerMode != -1) {
            if (!TextUtils.isEmpty(item.getAnswer())) {
                List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList =
                        new ArrayList<>();

                List<String> userAnswerList = new ArrayList<>();

                String[] userAnswers = null;

                if (!TextUtils.isEmpty(item.getUserAnswer())) {
                    // User answers are split on "&", the separator the watcher below writes, while
                    // correct answers are split on ",".
                    userAnswers = item.getUserAnswer().split("&");
                }

                String[] answers = item.getAnswer().split(",");

                // One trunk entry is built per correct answer, and the user answers are padded
                // with empty strings to the same count. For example, correct answer "a,b,c" and
                // user answer "x&y" give ["x", "y", ""]. User answers beyond that count are
                // dropped.
                for (int j = 0; j < answers.length; j++) {
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean =
                            new SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean();

                    List<String> answerList = new ArrayList<>();
                    answerList.add(answers[j]);

                    trunkListBean.setAnswer(answerList);

                    trunkList.add(trunkListBean);

                    if (userAnswers != null && j < userAnswers.length)
                        userAnswerList.add(userAnswers[j]);
                    else userAnswerList.add("");
                }

                new SpansManager(mContext, mTvContent, options, userAnswerList,
                        trunkList, 1, null);
            }

            mUserAnswer.setVisibility(View.VISIBLE);
            mAnswer.setVisibility(View.VISIBLE);

            String userAnswer = item.getUserAnswer();

            if (TextUtils.isEmpty(userAnswer)) userAnswer = "未作答";

            // The stored "&" separators are shown as commas, e.g. "x&y" becomes "x,y". This line
            // keeps its default color while the correct answer below is green.
            mUserAnswer.setText("我的答案：".concat(userAnswer.replace("&", ",")));

            SpannableString spanText = new SpannableString(String.format("正确答案：%s", item.getAnswer()));

            mAnswer.setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"),
                    spanText, item.getAnswer()));
        } else {
            SpansManager mSpansManage = new SpansManager(mContext, mTvContent, mEtInput, options);

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    List<String> userAnswer = new ArrayList<>();

                    // The list starts from SpansManager's answers for all blanks. The selected
                    // blank is then replaced with the current input, but only when its index is in
                    // range; a negative or too-large index leaves the list as returned.
                    userAnswer.addAll(mSpansManage.getAnswers());

                    if (mSpansManage.getSelectedIndex() >= 0 && mSpansManage.getSelectedIndex() < userAnswer.size()) {
                        userAnswer.set(mSpansManage.getSelectedIndex(), s.toString());
                    }
                    String answer = "";

                    selectedOptions.clear();

                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the answers with "&" and no trailing separator. For example, ["a",
                    // "c"] gives "a&c", a single blank gives just its text and an empty list gives
                    // "".
                    for (int i = 0; i < userAnswer.size(); i++) {
                        if (i == userAnswer.size() - 1) { // 重点在于最后一位
                            answer = userAnswer.get(i);
                        } else {
                            answer = userAnswer.get(i) + "&";
                        }
                        stringBuilder.append(answer);
                    }

                    // The joined string is stored on the first option, so each item needs at least
                    // one option. Every row shares selectedOptions, so the event reports only the
                    // row just edited.
                    item.getOptions().get(0).setUserAnswer(stringBuilder.toString());

                    selectedOptions.add(item.getOptions().get(0));

                    UserAnswerBean userAnswerBean = new UserAnswerBean(testId, partId, questionId, selectedOptions);
                    LogUtil.d(TAG, userAnswerBean.toString());
                    EventBus.getDefault().post(new SelectOptionEvent(userAnswerBean));
                }
            };
            mEtInput.setTag(watcher);
            mEtInput.addTextChangedListener(watcher);
            mUserAnswer.setVisibility(View.GONE);
            mAnswer.setVisibility(View.GONE);
        }
    }

    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }
}
