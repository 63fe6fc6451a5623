/*
 * Shows one or more sub-questions, each with a nested option list, records the option picked for
 * each and posts the current picks over EventBus. With more than one sub-question it runs in
 * multi-select mode and keeps one pick per row in selectedOptions, indexed by adapter position.
 * With a single sub-question the list holds only the latest pick. The owner sets the ids and the
 * answer mode before rows bind, because convert and onOptionSelected read them at that time.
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
import com.torbebex.client.eventbus.SelectOptionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseQuestionAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean, BaseViewHolder> {

    //多选模式
    public boolean multiSelect = false;

    //当前题目小问的题目id
    public int questionId;

    //当前试卷系列id
    public int testId;

    //当前试卷的部分id
    public int partId;

    //答题模式
    public int answerMode = -1;

    /**
     * In multi-select mode the constructor sizes this list to the row count and picks are stored
     * with set. In single mode it is cleared and refilled with one option on each pick.
     */
    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();

    public ChooseQuestionAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean> data) {
        super(R.layout.item_choose_question, data);

        //多选模式，按题目个数设置集合大小，避免出现数组索引越界
        if (data.size() > 1) {
            multiSelect = true;
            for (int i = 0; i < data.size(); i++) {
                // The placeholder only reserves the slot. The bind step looks it up with indexOf
                // and highlights nothing when it is not found.
                selectedOptions.add(new QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean());
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean item) {
        helper.setText(R.id.mTitle, item.getSubTitle());

        RecyclerView recyclerView = helper.getView(R.id.mOptions);

        // A new layout manager and option adapter are created on every bind; a rebound row gets
        // its chosen option highlighted again.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        ChooseOptionsAdapter chooseOptionsAdapter = new ChooseOptionsAdapter(item.getOptions());
        // Multi-select keeps one pick per row, single select one pick in slot 0.
        int slot = multiSelect ? helper.getAdapterPosition() : 0;
        // The range check covers single mode before any pick, when the list is still empty. It
        // also covers a holder whose adapter position is -1.
        if (slot >= 0 && slot < selectedOptions.size()) {
            // indexOf compares with equals, so the stored pick is found in a freshly built option
            // list only if some option equals it.
            int chosen = item.getOptions().indexOf(selectedOptions.get(slot));
            if (chosen >= 0) {
                chooseOptionsAdapter.setSelectedPosition(chosen);
            }
        }

        recyclerView.setAdapter(chooseOptionsAdapter);

        // The listener captures this row's holder and nested adapter, so onOptionSelected knows
        // which row and which list the tap came from.
        chooseOptionsAdapter.setOnItemChildClickListener((adapter, view, position) -> onOptionSelected(chooseOptionsAdapter, helper, adapter, view, position));

        //题目解析部分
        if (answerMode != -1) {
            helper.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
            helper.getView(R.id.mAnswer).setVisibility(View.VISIBLE);

            String userAnswer = item.getUserAnswer();

            if (TextUtils.isEmpty(userAnswer)) userAnswer = "未作答";

            //我的答案
            SpannableString myAnswer = new SpannableString(String.format("我的答案：%s", userAnswer));

            // The user's answer is shown green when the correct answer contains it as a substring,
            // e.g. correct answer "AB" and user answer "A". Otherwise it is red, and that includes
            // the case where nothing was answered.
            if (!TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(item.getUserAnswer()) && item.getAnswer().contains(item.getUserAnswer())) {
                helper.<TextView>getView(R.id.mUserAnswer).setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"),
                        myAnswer, userAnswer));
            } else {
                helper.<TextView>getView(R.id.mUserAnswer).setText(SpannableUtil.changeTextColor(Color.parseColor("#fe1e1e"),
                        myAnswer, userAnswer));
            }

            //正确答案
            SpannableString answer = new SpannableString(String.format("正确答案：%s", item.getAnswer()));

            helper.<TextView>getView(R.id.mAnswer).setText(SpannableUtil.changeTextColor(Color.parseColor("#36be90"),
                    answer, item.getAnswer()));
        } else {
            helper.getView(R.id.mUserAnswer).setVisibility(View.GONE);
            helper.getView(R.id.mAnswer).setVisibility(View.GONE);
        }
    }

    public final void onOptionSelected(ChooseOptionsAdapter chooseOptionsAdapter, BaseViewHolder holder,
                                       BaseQuickAdapter adapter, View view, int position) {

        chooseOptionsAdapter.setSelectedPosition(position);
        // The answer stored on the option is its zero-based index as text, e.g. the third option
        // gets "2".
        chooseOptionsAdapter.getItem(position).setUserAnswer(position + "");
        if (multiSelect) {
            selectedOptions.set(holder.getAdapterPosition(), chooseOptionsAdapter.getItem(position));
        } else {
            selectedOptions.clear();
            selectedOptions.add(chooseOptionsAdapter.getItem(position));
        }

        // The event carries the whole selectedOptions list. In multi-select mode it therefore
        // reports every row's pick, and rows not yet touched still hold their blank placeholder.
        UserAnswerBean userAnswerBean = new UserAnswerBean(testId, partId, questionId, selectedOptions);
        EventBus.getDefault().post(new SelectOptionEvent(userAnswerBean));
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
