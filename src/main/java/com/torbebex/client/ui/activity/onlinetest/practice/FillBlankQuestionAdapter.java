/*
 * Renders fill-in-the-blank sub-questions in a FillBlankView and reports typed answers as events.
 * Each bind builds the question text from the subtitle with HTML tags removed, and derives answer
 * ranges from the first option's slash-separated answer. It then attaches a fresh TextWatcher
 * whose edits post a UserAnswerBean, carrying the ids set beforehand, on the default EventBus. A
 * userAnswerIndex other than -1 turns on review mode, which shows both answers.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.eventbus.SelectOptionEvent;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.widgets.fillbank.FillBlankView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FillBlankQuestionAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean, BaseViewHolder> {

    private int examId;

    private int partId;

    private int questionId;

    private int userAnswerIndex = -1;

    /**
     * Reused across all rows and edits; each edit clears it and refills it with one option.
     */
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();

    public FillBlankQuestionAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean> data) {
        super(R.layout.item_fill_blank_question, data);
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setUserAnswerIndex(int userAnswerIndex) {
        this.userAnswerIndex = userAnswerIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item) {
        TextView contentView = ((FillBlankView) holder.getView(R.id.mBlank)).contentView;
        // Recycled rows keep their old watcher, so it is kept in the view's tag and removed here;
        // otherwise an edit would also fire the previous item's watcher.
        if (contentView.getTag() instanceof TextWatcher) contentView.removeTextChangedListener((TextWatcher) contentView.getTag());
        ((FillBlankView) holder.getView(R.id.mBlank)).setTextSize(17);
        ((FillBlankView) holder.getView(R.id.mBlank)).setTextColor(Color.parseColor("#222222"));

        String str = item.getSubTitle();

        // Only the first option is read; its answer holds all the blanks joined by "/".
        String oldStr = item.getOptions().get(0).getAnswer();

        // "cat/dog" gives ["cat", "dog"]; split takes a regex, but "/" has no special meaning in
        // one.
        List<String> answer = Arrays.asList(oldStr.split("/"));

        // The same processed string is used both for display and for the range lookup.
        final String outString = HearingUtil.fillBlankOldStr(H5StringDealUtil.delHTMLTag(str));

        ((FillBlankView) holder.getView(R.id.mBlank)).setQuestion(outString,HearingUtil.fillBlankOldStrAnswerRanger(outString, answer));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the whole answer from all blanks, not just the one that
                // changed.
                selectedOptions.clear();
                String userAnswer = "";
                // blanks are joined with "&"
                for (int i = 0; i < ((FillBlankView) holder.getView(R.id.mBlank)).getAnswerList().size(); i++) {
                    // Adds "&" after every blank but the last, so ["a","b","c"] gives "a&b&c" and
                    // no blanks gives "".
                    userAnswer += i == ((FillBlankView) holder.getView(R.id.mBlank)).getAnswerList().size() - 1 ? ((FillBlankView) holder.getView(R.id.mBlank)).getAnswerList().get(i) : ((FillBlankView) holder.getView(R.id.mBlank)).getAnswerList().get(i) + "&";
                }
                // The joined text is written into the option itself, and that option is then
                // posted as the single selected entry.
                item.getOptions().get(0).setUserAnswer(userAnswer);
                selectedOptions.add(item.getOptions().get(0));
                UserAnswerBean userAnswerBean = new UserAnswerBean(examId, partId, questionId, selectedOptions);
                EventBus.getDefault().post(new SelectOptionEvent(userAnswerBean));
            }
        };
        // Stored so the next bind of this view can find and remove it.
        contentView.setTag(watcher);
        contentView.addTextChangedListener(watcher);

        if (userAnswerIndex != -1) {
            holder.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
            holder.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
            // Blanks are shown comma-separated, so "a&b" becomes "a,b"; unlike the choice adapter,
            // no colour marks the user's answer right or wrong.
            holder.setText(R.id.mUserAnswer,"你的答案：" + item.getUserAnswer().replace("&", ","));
            SpannableString answerText = new SpannableString(String.format("正确答案：%s", item.getAnswer()));
            ((TextView) holder.getView(R.id.mAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), answerText, item.getAnswer()));

        } else {
            holder.getView(R.id.mUserAnswer).setVisibility(View.GONE);
            holder.getView(R.id.mAnswer).setVisibility(View.GONE);

        }
    }
}
