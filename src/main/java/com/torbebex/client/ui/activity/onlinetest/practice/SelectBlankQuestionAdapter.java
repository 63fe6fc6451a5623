/*
 * Binds select-blank questions, one row per question detail. Each bind turns the subtitle into a
 * template with blank markers carrying the option texts, gives it to a FillSelectBlankView, lists
 * the options in a new BlankOptionsAdapter and attaches a text watcher. On each change of the
 * view's text the watcher joins the answers in every blank and posts them through EventBus as a
 * SelectOptionEvent, reading id, type and option type from the fields at that moment. The setters
 * are called by the parent adapter before the list is attached.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBlankQuestionAdapter extends BaseQuickAdapter {
    /**
     * One list shared by all rows; every text change clears and refills it with one option, so
     * each posted answer holds the same list object.
     */
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> selectedOptions = new ArrayList<>();
    /**
     * -1 hides the answer views; any other value shows them.
     */
    private int isError = -1;
    private int id;
    private int type;
    private int optionType;

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        bindQuestion(holder, (QuestionListData.DataBean.QuestionListBean.QuestionDetailBean) o);
    }

    public SelectBlankQuestionAdapter(List data) {
        super(R.layout.item_select_blank_question, data);
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    protected void bindQuestion(@NonNull BaseViewHolder baseViewHolder, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean bean) {
        QuestionListData.DataBean.QuestionListBean.QuestionDetailBean questionDetailBean = bean;
        boolean operation = false;
        TextView contentView = ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).contentView;
        // The watcher set on a previous bind is stored in the view's tag and removed here, so a
        // recycled row stops posting answers for the question it showed before.
        if (contentView.getTag() instanceof TextWatcher) contentView.removeTextChangedListener((TextWatcher) contentView.getTag());

        ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).setTextSize(17);
        ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).setTextColor(Color.parseColor("#222222"));
        String str;
        // Both spellings of the blank tag become the ${} marker.
        str = questionDetailBean.getSubTitle().replace("[blank][/blank]", "${}");
        str = str.replace("[Blank][/Blank]", "${}");

        str = H5StringDealUtil.stringDeal(str);
        // Builds the option string that goes inside each marker. Example: option texts a, b, c
        // where the last has answer X give "a|b|c:X", so "${}" becomes "${a|b|c:X}". Options with
        // empty text are skipped, and if the last one is empty its ":answer" part is left out, so
        // a, b and an empty third give "a|b|".
        if (questionDetailBean.getOptions() != null && questionDetailBean.getOptions().size() > 0) {
            String op = "";
            for (int j = 0; j < questionDetailBean.getOptions().size(); j++) {
                if (!TextUtils.isEmpty(questionDetailBean.getOptions().get(j).getText())) {
                    if (j == questionDetailBean.getOptions().size() - 1) {
                        op += questionDetailBean.getOptions().get(j).getText() + ":" + questionDetailBean.getOptions().get(j).getAnswer();
                    } else {
                        op += questionDetailBean.getOptions().get(j).getText() + "|";
                    }
                }
            }
            // Newlines are removed and HTML tags stripped before the string is inserted into the
            // template.
            op = op.replace("\n", "");
            op = H5StringDealUtil.delHTMLTag(op).toString();
            // Every marker gets the same option string.
            str = str.replace("${", "${" + op);
        }
        String oldStr = HearingUtil.fillBlankOldStr(str);
        ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).fillBlanks(oldStr, HearingUtil.fillSelectRanger(str, operation));


        ((RecyclerView) baseViewHolder.getView(R.id.mOptions)).setLayoutManager(new LinearLayoutManager(mContext));
        // A new options adapter is made on every bind.
        BlankOptionsAdapter optionsAdapter = new BlankOptionsAdapter(bean.getOptions());
        ((RecyclerView) baseViewHolder.getView(R.id.mOptions)).setAdapter(optionsAdapter);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String userAnswer = "";
                // Cleared rather than replaced, so the list already held by an earlier posted
                // UserAnswerBean changes as well.
                selectedOptions.clear();
                // empty blanks are sent as "Z"
                for (int i = 0; i < ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).getAnswerList().size(); i++) {
                    userAnswer = userAnswer + (TextUtils.isEmpty(((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).getAnswerList().get(i)) ? "Z" : ((FillSelectBlankView) baseViewHolder.getView(R.id.mSelectBlank)).getAnswerList().get(i));
                }
                // The joined answer is stored on the first option, so the question needs at least
                // one option.
                bean.getOptions().get(0).setUserAnswer(userAnswer);
                selectedOptions.add(bean.getOptions().get(0));
                // id, type and optionType are read when the text changes, not when the row was
                // bound.
                UserAnswerBean userAnswer1 = new UserAnswerBean(id, type, optionType, selectedOptions);
                EventBus.getDefault().post(new SelectOptionEvent(userAnswer1));

            }
        };
        // Kept in the tag so the next bind of this view can remove it.
        contentView.setTag(watcher);
        contentView.addTextChangedListener(watcher);
        if (isError != -1) {
            baseViewHolder.getView(R.id.mUserAnswer).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
            // The user answer is shown as plain text; only the correct answer is highlighted, in
            // #36be90.
            baseViewHolder.setText(R.id.mUserAnswer, "你的答案：" + bean.getUserAnswer());
            SpannableString spanString = new SpannableString(String.format("正确答案：%s", bean.getAnswer()));
            ((TextView) baseViewHolder.getView(R.id.mAnswer)).setText(SpannableUtil.highlight(Color.parseColor("#36be90"), spanString, bean.getAnswer()));
        } else {
            baseViewHolder.getView(R.id.mUserAnswer).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.mAnswer).setVisibility(View.GONE);
        }
    }
}
