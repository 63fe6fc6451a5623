/*
 * Binds each trunk's content into mTvContent through SpansManager, one trunk per row. Outside
 * answer mode it passes the shared blanks list and the item's serial, and SpansManager calls back
 * into saveAnswer, which copies its answers into the matching SectionActivity.answerList record
 * and posts CanClockEvent. In answer mode it looks up this item's saved answers in answerRecords,
 * and its tap callback posts ShowExplainEvent for the item. setAnswerMode and setBlanks replace
 * the adapter's own copies and rebind, setBlanks only for non-null input.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.text.TextUtils;
import android.view.View;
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

public class HearSelectListItemAdapter extends BaseQuickAdapter<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean, BaseViewHolder> {

    public String TAG = HearSelectListItemAdapter.class.getSimpleName();

    public HearSelectListItemAdapter(@Nullable List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> data, int fillType) {
        super(R.layout.item_blank_list1, data);
        this.fillType = fillType;
    }

    public boolean answerMode;
    /**
     * One list shared by every row, refilled in place by setBlanks and trimmed in place by
     * convert.
     */
    public final List<String> blanks = new ArrayList<>();
    public List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerRecords = new ArrayList<>();

    public int fillType;

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item) {
        TextView mTvContent = (TextView) helper.getView(R.id.mTvContent);
        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            mTvContent.setText("");
            return;
        }
        // Each entry loses one leading space; then, if it starts with a newline, all its newlines
        // are removed. For example, " \nfoo" becomes "\nfoo" and then "foo", while "a\nb" is left
        // as is. The edits persist in the shared list, so "  x" becomes " x" on one bind and "x"
        // on the next.
        if (blanks.size() > 0) {
            for (int i = 0; i < blanks.size(); i++) {
                if (blanks.get(i).startsWith(" ")) {
                    blanks.set(i, blanks.get(i).substring(1));
                }
                if (blanks.get(i).startsWith("\n")) {
                    blanks.set(i, blanks.get(i).replace("\n", ""));
                }
            }
        }
        if (answerMode) {
            List<String> answers = new ArrayList<>();
            // Only the first record matching id and fid counts. With no answers it contributes
            // blankCount empty strings so each blank still has a slot, and with no match the list
            // stays empty.
            for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean listBean : answerRecords) {
                if (listBean.getId() == item.getId() && listBean.getFid() == item.getFid()) {  //match
                    if (listBean.getAnswer() != null && listBean.getAnswer().size() > 0) {
                        answers.addAll(listBean.getAnswer());
                    } else {
                        for (int i = 0; i < listBean.getBlankCount(); i++) {
                            answers.add("");
                        }
                    }
                    break;
                }
            }
            // The trunk list holds just this item, so any tapped blank explains the row's own
            // item.
            List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> trunks = new ArrayList<>();
            trunks.add(item);
            SpansManager spansManager = new
                    SpansManager(mContext, mTvContent, content, answers, trunks, fillType,
                    (view, index) -> {
                        showExplain(item, view, index);
                    });
        } else {
            // The callback hands back the manager so that saveAnswer can read all of its current
            // answers at once.
            SpansManager spansManager = new SpansManager(mContext, mTvContent, content, blanks, item.getSerial(), manager -> saveAnswer(item, manager));
        }
    }

    private static void showExplain(SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item, View view, int index) {
        ShowExplainEvent event = new ShowExplainEvent(item.getSerial()
                , item.getAnswerExplain(), item.getAnswer(), item.getAnswerMarkTime());
        EventBus.getDefault().post(event);
    }

    /**
     * Mode and records change together and the rows rebind once; null records leave the list
     * empty.
     */
    public void setAnswerMode(boolean answerMode, List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerRecords) {
        this.answerMode = answerMode;
        this.answerRecords.clear();
        if (answerRecords != null) {
            this.answerRecords.addAll(answerRecords);
        }
        notifyDataSetChanged();
    }

    /**
     * Null empties the list but does not rebind, so rows keep what they drew until something else
     * triggers a bind.
     */
    public void setBlanks(List<String> blanks) {
        this.blanks.clear();
        if (blanks != null) {
            this.blanks.addAll(blanks);
            notifyDataSetChanged();
        }
    }

    /**
     * Nothing is saved in answerMode. Otherwise all of the item's blank answers go to the first
     * record matching id and fid. CanClockEvent is passed to EventBus.getDefault().post even when nothing
     * matched.
     */
    public final void saveAnswer(SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean item, SpansManager spansManager) {
        // Checked at call time, so callbacks from rows bound before answer mode was turned on
        // write nothing.
        if (answerMode) return;
        for (SectionQuestionData.DataBean.AnswerRecordBean.ListBean listBean : SectionActivity.answerList) {
            if (listBean.getId() == item.getId() && listBean.getFid() == item.getFid()) {   //match
                listBean.setAnswer(item.getAnswer(), spansManager.getAnswers());
                break;
            }
        }

        EventBus.getDefault().post(new CanClockEvent());
    }
}
