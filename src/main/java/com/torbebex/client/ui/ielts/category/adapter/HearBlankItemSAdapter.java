/*
 * Binds question rows whose content holds fill-in blanks, handing the text to SpansManager to draw
 * into mTvContent. In answer mode it gathers saved answers from answerRecords for the trunks in
 * play (trunkList when set, otherwise the row itself) and gives SpansManager a tap callback that
 * posts ShowExplainEvent. Otherwise SpansManager is tied to the row's EditText, and a TextWatcher
 * writes each edit into the matching record of SectionActivity.answerList and then posts
 * CanClockEvent. setAnswerMode and setAnswerRecords rebind every row; setTrunkList does not.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.widgets.fillbank.SpansManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearBlankItemSAdapter extends BaseQuickAdapter<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean, BaseViewHolder> {

    public final String TAG = HearBlankItemSAdapter.class.getSimpleName();

    /**
     * Read at bind time and again inside each TextWatcher at edit time, so switching it on also
     * stops watchers that are still attached from saving edits.
     */
    public boolean answerMode;
    /**
     * When set, a blank's index is taken as an index into this list, so one row can cover several
     * trunks; null means each row stands for its own item only.
     */
    public List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList;
    /**
     * Owned copy filled by setAnswerRecords; it starts empty rather than null, so answer mode can
     * loop over it before any records arrive.
     */
    public List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerRecords = new ArrayList<>();

    public int fillType;

    public HearBlankItemSAdapter(@Nullable List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> data, int fillType) {
        super(R.layout.section_item_blank_listitem, data);
        this.fillType = fillType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item) {
        TextView mTvContent = helper.getView(R.id.mTvContent);
        EditText mEtInput = helper.getView(R.id.mEtInput);
        // A recycled EditText still carries, in its tag, the watcher of the row it showed before;
        // removing it first stops edits here from being saved against that older item.
        if (mEtInput.getTag() instanceof TextWatcher) mEtInput.removeTextChangedListener((TextWatcher) mEtInput.getTag());
        String content = item.getContent();
        // A row with empty content builds no spans; its text is cleared so a recycled view does
        // not keep the last question.
        if (TextUtils.isEmpty(content)) {
            mTvContent.setText("");
            return;
        }
        if (answerMode) {
            List<String> answers = new ArrayList<>();
            List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunks = new ArrayList<>();
            if (trunkList == null) {
                trunks.add(item);
            } else {
                trunks.addAll(trunkList);
            }
            // For each trunk, the first record with the same id and fid supplies its answers, in
            // trunk order. A record with no answers adds blankCount empty strings so later answers
            // keep their slots, and a trunk with no record adds nothing. Example: trunk A recorded
            // ["x","y"], and trunk B recorded none with blankCount 2, giving ["x","y","",""].
            for (int i = 0; i < trunks.size(); i++) {
                SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean = trunks.get(i);
                for (int j = 0; j < answerRecords.size(); j++) {
                    SectionQuestionData.DataBean.AnswerRecordBean.ListBean answerRecord = answerRecords.get(j);
                    if (answerRecord.getId() == trunkListBean.getId() && answerRecord.getFid() == trunkListBean.getFid()) {
                        if (answerRecord.getAnswer() != null && answerRecord.getAnswer().size() > 0) {
                            answers.addAll(answerRecord.getAnswer());
                        } else {
                            for (int k = 0; k < answerRecord.getBlankCount(); k++) {
                                answers.add("");
                            }
                        }
                        break;
                    }
                }
            }
            // Building the SpansManager draws the content with these answers; the tapped blank's
            // index goes to showExplain to pick the trunk to explain.
            SpansManager spansManager = new
                    SpansManager(mContext, mTvContent, content, answers, trunks, fillType,
                    (view, index) -> {
                        showExplain(item, view, index);
                    });
        } else {
            final SpansManager spansManager = new SpansManager(mContext, mTvContent, mEtInput, content);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (answerMode) return;
                    // With a trunkList, the selected blank index picks a trunk, and that trunk's
                    // record gets a one-element list holding the typed text; for example, index 2
                    // writes to the record of trunkList.get(2).
                    if (trunkList != null && spansManager.getSelectedIndex() >= 0 && spansManager.getSelectedIndex() < trunkList.size())
                    {
                        SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean =
                                trunkList.get(spansManager.getSelectedIndex());
                        for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean listBean : SectionActivity.answerList) {
                            if (listBean.getId() == trunkListBean.getId() && listBean.getFid() == trunkListBean.getFid()) {   //match
                                List<String> inputs = new ArrayList<>();
                                inputs.add(editable.toString());
                                listBean.setAnswer(trunkListBean.getAnswer(), inputs);
                                break;
                            }
                        }
                    } else {
                        // Otherwise the row's full answer list is copied, the selected slot is
                        // replaced, and the whole list is stored on the row item's record. For
                        // example, answers ["a","b"] at index 1 with "c" typed gives ["a","c"]; an
                        // out-of-range index stores the list unchanged.
                        List<String> inputs = new ArrayList<>();
                        inputs.addAll(spansManager.getAnswers());
                        if (spansManager.getSelectedIndex() >= 0 && spansManager.getSelectedIndex() < inputs.size()) {
                            inputs.set(spansManager.getSelectedIndex(), editable.toString());
                        }
                        for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean listBean : SectionActivity.answerList) {
                            if (listBean.getId() == item.getId() && listBean.getFid() == item.getFid()) {   //match
                                listBean.setAnswer(item.getAnswer(), inputs);
                                break;
                            }
                        }
                    }
                    // CanClockEvent is passed to EventBus.getDefault().post after every edit, even when no
                    // record matched.
                    EventBus.getDefault().post(new CanClockEvent());
                }
            };
            // Keeping the watcher in the tag is what lets the next bind of this view find and
            // remove it.
            mEtInput.setTag(watcher);
            mEtInput.addTextChangedListener(watcher);
        }
    }

    public final void showExplain(SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item, View v, int index) {
        SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean bean = item;
        // The tapped index selects from trunkList only when it is in range; otherwise the row's
        // own item is explained.
        if (trunkList != null && index >= 0 && index < trunkList.size()) {
            bean = trunkList.get(index);
        }
        ShowExplainEvent event = new ShowExplainEvent(bean.getSerial()
                , bean.getAnswerExplain(), bean.getAnswer(), bean.getAnswerMarkTime());
        EventBus.getDefault().post(event);
    }

    public void setAnswerMode(boolean answerMode) {
        this.answerMode = answerMode;
        notifyDataSetChanged();
    }

    public void setTrunkList(List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunkList) {
        // No rebind here: rows pick up the list on their next bind, and existing watchers read it
        // at edit time.
        this.trunkList = trunkList;
    }

    public void setAnswerRecords(List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerRecords) {
        // The incoming list's entries are copied into the adapter's own list, so later changes to
        // the caller's list do not reach it; null just empties the records.
        this.answerRecords.clear();
        if (answerRecords != null) {
            this.answerRecords.addAll(answerRecords);
        }
        notifyDataSetChanged();
    }

}
