/*
 * Renders select-blank questions, where each item's subtitle is turned into text with blanks by
 * SpansManager and the item's options are listed below by BlankOptionsAdapter. When isError is -1
 * the blanks take input and every change goes through the SpansManager callback to submitAnswer,
 * which joins the blank values, stores them on the first option and posts a SelectOptionEvent. Any
 * other isError value shows review mode, where the blanks are filled from the user's answer and
 * both the user's and the correct answer are printed. The four setters must be called before
 * binding, since the posted answer and the mode read those fields.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class SelectBlankQuestionAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean, BaseViewHolder> {
    /**
     * Shared across rows: cleared and refilled with the non-empty option texts of the item being
     * bound.
     */
    public List<String> optionTexts;
    /**
     * -1 means answering mode; the outer adapter passes the bean's isError here.
     */
    public int isError = -1;
    public int optionType;
    public int id;
    public int type;
    /**
     * Holds the first option, which carries the joined answer; cleared at every submit.
     */
    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions;

    public SelectBlankQuestionAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean> data) {
        super(R.layout.item_select_blank_question, data);
        optionTexts = new ArrayList<>();
        selectedOptions = new ArrayList<>();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item) {
        RecyclerView options = helper.getView(R.id.mOptions);
        TextView mUserAnswer = helper.getView(R.id.mUserAnswer);
        TextView mAnswer = helper.getView(R.id.mAnswer);
        TextView mTvContent = helper.getView(R.id.mTvContent);

        final String text = item.getSubTitle();
        // An item with no subtitle binds nothing, its option list included.
        if (TextUtils.isEmpty(text)) return;
        if (isError != -1) {
            if (!TextUtils.isEmpty(item.getAnswer())) {
                List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList = new ArrayList<>();
                List<String> answerList = new ArrayList<>();
                String[] userAnswers;
                // The user's answer is expected as blank values joined by "&"; with no answer
                // there is nothing to split.
                if (!TextUtils.isEmpty(item.getUserAnswer())) {
                    userAnswers = item.getUserAnswer().split("&");
                } else {
                    userAnswers = null;
                }
                // Each character of the correct answer is one blank; for the user's value, a
                // one-character piece from the "&" split is taken, otherwise the character at the
                // same index of the raw answer, otherwise "". Correct answer "AB" with user answer
                // "A&C" gives ["A","C"]; user answer "AC" splits into one piece of length 2, so
                // the characters "A" and "C" are used.
                for (int i = 0; i < item.getAnswer().length(); i++) {
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean = new SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean();
                    List<String> answers = new ArrayList<>();
                    answers.add(item.getAnswer().substring(i, i + 1));
                    trunkListBean.setAnswer(answers);
                    trunkList.add(trunkListBean);
                    if (userAnswers != null && i < userAnswers.length && userAnswers[i].length() == 1) {
                        answerList.add(userAnswers[i]);
                    } else {
                        if (item.getUserAnswer() != null && i < item.getUserAnswer().length()) {
                            answerList.add(item.getUserAnswer().substring(i, i + 1));
                        } else {
                            answerList.add("");
                        }
                    }
                }
                // Review rendering passes no callback, so these blanks report no changes.
                new SpansManager(mContext, mTvContent, text, answerList, trunkList, -1, null);
            }
            mUserAnswer.setVisibility(View.VISIBLE);
            mAnswer.setVisibility(View.VISIBLE);
            String userAnswer = item.getUserAnswer();
            // Placeholder text shown when there is no user answer.
            if (TextUtils.isEmpty(userAnswer)) {
                userAnswer = "未作答";
            }
            // "&" separators are shown as commas, so "A&C" reads "A,C".
            mUserAnswer.setText("我的答案：".concat(userAnswer.replace("&", ",")));
            SpannableString originText = new SpannableString(String.format("正确答案：%s", item.getAnswer()));
            mAnswer.setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"), originText, item.getAnswer()));
        } else {
            // optionTexts is refilled only when the item has options.
            if (item.getOptions() != null && item.getOptions().size() > 0) {
                optionTexts.clear();
                for (int i = 0; i < item.getOptions().size(); i++) {
                    String bean = item.getOptions().get(i).getText();
                    if (!TextUtils.isEmpty(bean)) {
                        optionTexts.add(bean);
                    }
                }
            }
            // Each answer change in the blanks reports back here, which submits the full current
            // answer.
            new SpansManager(mContext, mTvContent, text, optionTexts, "", spansManager -> {
                submitAnswer(item, spansManager);
            });
            mUserAnswer.setVisibility(View.GONE);
            mAnswer.setVisibility(View.GONE);
        }
        options.setLayoutManager(new LinearLayoutManager(mContext));
        options.setAdapter(new BlankOptionsAdapter(item.getOptions()));
    }

    /**
     * Joins the blank values in order, with "Z" for an empty blank, so ["A","","C"] becomes "AZC";
     * the string goes on the first option, which is then posted as the only selected option.
     */
    public final void submitAnswer(QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item, SpansManager spansManager) {
        selectedOptions.clear();
        String answer = "";
        for (int i = 0; i < spansManager.getAnswers().size(); i++) {
            answer += TextUtils.isEmpty(spansManager.getAnswers().get(i)) ? "Z" : spansManager.getAnswers().get(i);
        }
        item.getOptions().get(0).setUserAnswer(answer);
        selectedOptions.add(item.getOptions().get(0));
        // id, type and optionType come from the setters, so they describe the whole list this
        // adapter was made for, not each item.
        UserAnswerBean userAnswer = new UserAnswerBean(id, type, optionType, selectedOptions);

        EventBus.getDefault().post(new SelectOptionEvent(userAnswer));

    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
