/*
 * Shows the sub-questions of one question, each with its own nested ChooseOptionsAdapter, and
 * reports each pick as an event. A tapped option is recorded in selectedOptions, and the whole
 * list is posted on the default EventBus inside a UserAnswerBean with examId, partId and
 * questionId. Those setters must therefore be called before the user taps. When checkedIndex is
 * set, each row also shows the user's answer and the correct one.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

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
import com.torbebex.client.eventbus.SelectOptionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseQuestionAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean, BaseViewHolder> {

    /**
     * True for two or more sub-questions; decides whether selectedOptions keeps one entry per row
     * or a single entry.
     */
    private boolean multiChoice;

    /**
     * Shared by all rows and posted as is in every event.
     */
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();

    private int examId;

    private int partId;

    private int questionId;

    /**
     * -1 hides the answer lines; any other value puts every row in review mode.
     */
    private int checkedIndex = -1;

    public ChooseQuestionAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean> data) {
        super(R.layout.item_choose_question, data);
        multiChoice = false;
        if (data.size() > 1) {
            multiChoice = true;
            // one slot per question so each answer can be replaced by its position
            for (int i = 0; i < data.size(); i++) {
                selectedOptions.add(new QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean());
            }
        }
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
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

    @Override
    public void convert(@NonNull BaseViewHolder holder, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item) {
        holder.setText(R.id.mTitle, item.getSubTitle());
        ((RecyclerView) holder.getView(R.id.mOptions)).setLayoutManager(new LinearLayoutManager(mContext));
        ChooseOptionsAdapter chooseOptionsAdapter = new ChooseOptionsAdapter(item.getOptions());
        int row = holder.getAdapterPosition();
        // In multi mode the row must index into selectedOptions; in single mode entry 0 serves
        // every row. With three sub-questions, row 2 reads get(2); with one, row 0 reads get(0)
        // once a pick exists.
        if (multiChoice ? row >= 0 && row < selectedOptions.size() : !selectedOptions.isEmpty()) {
            // indexOf compares by OptionBean equality, so only an option equal to the stored one
            // is highlighted; -1 leaves all rows grey.
            int chosen = item.getOptions().indexOf(selectedOptions.get(multiChoice ? row : 0));
            if (chosen >= 0) {
                chooseOptionsAdapter.setSelectedPosition(chosen);
            }
        }
        ((RecyclerView) holder.getView(R.id.mOptions)).setAdapter(chooseOptionsAdapter);
        chooseOptionsAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            chooseOptionsAdapter.setSelectedPosition(position);
            // Stores the option's position as text, so the third option becomes "2".
            chooseOptionsAdapter.getItem(position).setUserAnswer("" + position);
            if (multiChoice) {
                // Replaces this row's slot, using the row position at the moment of the tap.
                selectedOptions.set(holder.getAdapterPosition(), chooseOptionsAdapter.getItem(position));
            } else {
                // Single mode keeps only the latest pick.
                selectedOptions.clear();
                selectedOptions.add(chooseOptionsAdapter.getItem(position));
            }
            UserAnswerBean userAnswerBean = new UserAnswerBean(examId, partId, questionId, selectedOptions);
            EventBus.getDefault().post(new SelectOptionEvent(userAnswerBean));
        });

        if (checkedIndex != -1) {
            holder.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
            holder.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
            SpannableString userAnswer = new SpannableString(String.format("你的答案：%s", item.getUserAnswer()));
            // Green when the correct answer contains the user's answer as a substring, for example
            // answer "AC" with user answer "A"; red otherwise, including when the correct answer
            // is empty.
            if (!TextUtils.isEmpty(item.getAnswer()) && item.getAnswer().contains(item.getUserAnswer())) {
                ((TextView) holder.getView(R.id.mUserAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), userAnswer, item.getUserAnswer()));
            } else {
                ((TextView) holder.getView(R.id.mUserAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#fe1e1e"), userAnswer, item.getUserAnswer()));
            }
            SpannableString answer = new SpannableString(String.format("正确答案：%s", item.getAnswer()));
            ((TextView) holder.getView(R.id.mAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), answer, item.getAnswer()));

        } else {
            holder.getView(R.id.mUserAnswer).setVisibility(View.GONE);
            holder.getView(R.id.mAnswer).setVisibility(View.GONE);

        }
    }
}
