/*
 * Binds each row of a listening fill-in-blank list. Each item is a trunk entry whose content is
 * cleaned, given its serial number and shown as a FillBlankView question. The constructor's
 * position picks this adapter's slot in the static lists HttpUrl.categoryGroups and
 * HttpUrl.nestedCategories, which other code shares. When an item shows answers, the known answers
 * are spliced into the blanks and displayed with or without an explanation. Otherwise the view
 * takes input, and a text watcher writes the typed answers back into both shared lists and posts a
 * CanClockEvent on every change.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.utils.HearingUtil;
import com.torbebex.client.widgets.fillbank.AnswerRange;
import com.torbebex.client.widgets.fillbank.FillBlankView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

public class HearBlankItemSAdapter extends BaseAdapter {
    private MvpBaseFragment fragment;
    private String logTag = "HearChooseAdapter";
    /**
     * Holds the answer list most recently read from an edited row; all rows of the adapter share
     * it, and every keystroke overwrites it.
     */
    private List<String> selectedAnswers = new ArrayList<>();
    /**
     * Index of this adapter's entry in the shared HttpUrl lists, not a row index; the methods' own
     * position parameter shadows it, so the watcher reaches it through the outer class name.
     */
    private int position = -1;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        fillItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public HearBlankItemSAdapter(MvpBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.blank_new_tv)
        TextView blankNewTv;
        @BindView(R.id.view_question)
        FillBlankView viewQuestion;
        /**
         * The watcher currently attached to this holder's content view, kept so that a recycled
         * holder can detach it before rebinding.
         */
        TextWatcher textWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder inflateHolder(ViewGroup parent, int itemViewType) {
        View x = getView(R.layout.section_item_blank_listitem, parent);
        return new ViewHolder(x);
    }

    protected void fillItem(final ViewHolder holder, final int position) {
        // Hidden on every bind; nothing in this adapter ever shows it.
        holder.blankNewTv.setVisibility(View.GONE);
        // A recycled holder still carries the previous row's watcher, and removing it stops edits
        // on the new row from being written to the old row's index.
        if (holder.textWatcher != null) {
            holder.viewQuestion.contentView.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        List<String> answerList = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswer();
        // Appends a "serial、" placeholder only when the group list's size equals this row index,
        // so rows add entries in row order on their first bind and add nothing when rebound; for
        // example row 2 appends when the list holds 2 entries, making it 3.
        if (null != HttpUrl.categoryGroups && HttpUrl.categoryGroups.size() > this.position && null != HttpUrl.categoryGroups.get(this.position) && HttpUrl.categoryGroups.get(this.position).size() == position) {
            HttpUrl.categoryGroups.get(this.position).add(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、");
        }
        if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).isShowAnswer()) {
            //答案解析和单词新出现
            String blankOldStr = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent();
            //去除特殊字符
            blankOldStr = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "  " + blankOldStr.replace(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), "");
            // Before this step the serial is removed wherever it occurs and put once at the front,
            // followed by two spaces; HTML tags are stripped afterwards.
            blankOldStr = H5StringDealUtil.delHTMLTag(blankOldStr);
            // Each [blank][/blank] marker, from left to right, becomes #{answer} for the matching
            // answer; quoteReplacement keeps $ or a backslash in an answer literal, and answers
            // beyond the last marker change nothing.
            for (int i = 0; i < answerList.size(); i++) {
                blankOldStr = blankOldStr.replaceFirst("\\[blank\\]\\[\\/blank\\]", Matcher.quoteReplacement("#{" + answerList.get(i) + "}"));
            }
            // The #{ markers are turned into ${ before getAnswerText builds the display text, and
            // the answer ranges are then located in that text.
            String answerStr = HearingUtil.getAnswerText(blankOldStr.replace("#{", "${"));
            List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(answerStr, answerList);
            // Uses the explanation variant when an explanation exists, also passing the serial and
            // mark time; both variants take the stored answers from
            // nestedCategories[position][row].
            if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain() != null) {
                holder.viewQuestion.setQuestionWithExplanation(answerStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position), true, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerMarkTime());
            } else {
                holder.viewQuestion.setQuestionWithAnswers(answerStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position));
            }
        } else {
            String blankOldStr1 = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent();
            //去除特殊字符
            blankOldStr1 = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "  " + blankOldStr1.replace(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), "");
            blankOldStr1 = H5StringDealUtil.delHTMLTag(blankOldStr1);
            List<AnswerRange> answerRanges;
            //填词解析
            String fillBlankOldStr = HearingUtil.fillBlankOldStr(blankOldStr1);
            // Uses review mode when a stored answer list exists at
            // nestedCategories[position][row]; otherwise the question is shown empty. Both cases
            // build the ranges the same way.
            if (null != HttpUrl.nestedCategories && HttpUrl.nestedCategories.size() > this.position && null != HttpUrl.nestedCategories.get(this.position) && HttpUrl.nestedCategories.get(this.position).size() > position && null != HttpUrl.nestedCategories.get(this.position).get(position)) {
                answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answerList);
                holder.viewQuestion.setQuestionForReview(fillBlankOldStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position), true);
            } else {
                answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answerList);
                holder.viewQuestion.setQuestion(fillBlankOldStr, answerRanges);
            }
            // A watcher is attached only in this input branch, so rows that show answers keep
            // none.
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole answer list back from the view and, when the nested list is
                    // long enough, stores it for this row and writes "serial、firstAnswer" into the
                    // group list.
                    selectedAnswers = holder.viewQuestion.getAnswerList();
                    if (null != HttpUrl.nestedCategories && HttpUrl.nestedCategories.size() > HearBlankItemSAdapter.this.position && null != HttpUrl.nestedCategories.get(HearBlankItemSAdapter.this.position) && HttpUrl.nestedCategories.get(HearBlankItemSAdapter.this.position).size() > position) {
                        HttpUrl.nestedCategories.get(HearBlankItemSAdapter.this.position).set(position, selectedAnswers);
                        HttpUrl.categoryGroups.get(HearBlankItemSAdapter.this.position).set(position, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、" + selectedAnswers.get(0));
                    }
                    // Posted after every text change, whether or not the lists were updated.
                    EventBus.getDefault().post(new CanClockEvent());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // Added after the question is set, so the text placed by the calls above does not
            // reach the watcher.
            holder.viewQuestion.contentView.addTextChangedListener(holder.textWatcher);
        }
    }
}
