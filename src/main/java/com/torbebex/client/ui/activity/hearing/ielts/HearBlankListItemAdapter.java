/*
 * Binds the rows of a listening fill-in-blank list into FillBlankView items, using the
 * constructor's position as this adapter's slot in the static HttpUrl.categoryGroups and
 * HttpUrl.nestedCategories lists. A holder is created only for view type 1, which getItemViewType
 * returns for every index inside the data. On its first bind each row appends numbered
 * placeholders to its group list; a single-row item with a serial of the form "<start>s<count>"
 * expands into count consecutive numbers. Rows showing answers splice the answers into the blank
 * markers and display them only when stored answers exist. Other rows take input, and their
 * watcher writes the answers back to both lists and posts a CanClockEvent.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 雅思精听听力填空子类Adapter
 */

public class HearBlankListItemAdapter extends BaseAdapter {
    private MvpBaseFragment fragment;
    private String logTag = HearBlankListItemAdapter.class.getSimpleName();
    private List<String> selectedAnswers = new ArrayList<>();
    /**
     * Index of this adapter's entry in the shared HttpUrl lists; the row index is the methods' own
     * position parameter.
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

    public HearBlankListItemAdapter(MvpBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.blank_view)
        FillBlankView blankView;
        /**
         * The watcher attached to the blank view's content, kept so that a recycled holder can
         * detach it before rebinding.
         */
        TextWatcher textWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder inflateHolder(ViewGroup parent, int itemViewType) {
        // Only type 1 gets a holder, and any other type returns null.
        switch (itemViewType) {
            //代表题型是 填词
            case 1:
                View view2 = getView(R.layout.item_blank_list, parent);
                return new ViewHolder(view2);
        }
        return null;
    }

    protected void fillItem(final ViewHolder holder, final int position) {
        // Detaches the previous row's watcher so that edits on this row are not written to the old
        // row's index.
        if (holder.textWatcher != null) {
            holder.blankView.contentView.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        List<String> answerList = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswer();
        // Placeholders are added only when this adapter's slot exists and the group list's size
        // equals the row index, so they are appended in row order and skipped on rebinds;
        // categoryGroups must be non-null here.
        if (this.position >= 0 && HttpUrl.categoryGroups.size() > 0 && this.position < HttpUrl.categoryGroups.size() && HttpUrl.categoryGroups.get(this.position).size() == position) {
            if (getData().size() == 1) {
                String serial = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial();
                // A serial such as "3s4" is read as start 3 and count 4 and appends 3、 4、 5、 6、; a
                // serial without "s" is appended once as it is. parseInt throws if either part is
                // not a number.
                if (serial != null && serial.contains("s")) {
                    int serial1 = Integer.parseInt(serial.substring(0, serial.indexOf("s")));
                    int serial2 = Integer.parseInt(serial.substring(serial.indexOf("s") + 1, serial.length()));
                    // The first pass keeps the start value, and each later pass increments it
                    // before appending.
                    for (int i = 0; i < serial2; i++) {
                        if (i != 0) {
                            serial1++;
                        }
                        HttpUrl.categoryGroups.get(this.position).add(serial1 + "、");
                    }
                } else {
                    HttpUrl.categoryGroups.get(this.position).add(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、");
                }
            } else {
                HttpUrl.categoryGroups.get(this.position).add(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、");
            }
        }
        if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).isShowAnswer()) {
            String blankOldStr = H5StringDealUtil.stringNextDeal(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent());
            // A null result from stringNextDeal skips all answer display for this row.
            if (blankOldStr != null) {
                for (int i = 0; i < answerList.size(); i++) {
                    Log.i(logTag, "bindView: " + answerList.get(i));
                    // Each $ in an answer is swapped for ^ so that replaceFirst, where $ marks a
                    // group reference, keeps it literal; the ^ is turned back into $ after
                    // getAnswerText.
                    if (answerList.get(i).contains("$")) {
                        answerList.set(i, answerList.get(i).replace("$", "^"));
                    }
                    // Markers are replaced only while one remains, so answers beyond the last
                    // marker are logged and swapped but not inserted.
                    if (blankOldStr.indexOf("[blank][/blank]") != -1) {
                        blankOldStr = blankOldStr.replaceFirst("\\[blank\\]\\[\\/blank\\]", "#{" + answerList.get(i) + "}");
                    }

                }
                String answerStr = HearingUtil.getAnswerText(blankOldStr.replace("#{", "${"));
                answerStr = answerStr.replace("^", "$");
                List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(answerStr, answerList);
                // Answers are displayed only when a stored answer list exists at
                // nestedCategories[position][row]; otherwise no question is set on the view in
                // this bind.
                if (HttpUrl.nestedCategories.size() > this.position && HttpUrl.nestedCategories.get(this.position) != null && HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position) != null) {
                    if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain() != null) {
                        holder.blankView.setQuestionWithExplanation(answerStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position), true, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerMarkTime());
                    } else {
                        holder.blankView.setQuestionWithAnswers(answerStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position));
                    }
                }
            }
        } else {
            String blankOldStr1 = H5StringDealUtil.stringNextDeal(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent());
            //填词解析
            String fillBlankOldStr = HearingUtil.fillBlankOldStr(blankOldStr1);
            // Review mode when stored answers exist for this row, otherwise an empty question; the
            // ranges are built the same way in both cases.
            if (HttpUrl.nestedCategories.size() > this.position && null != HttpUrl.nestedCategories.get(this.position) && HttpUrl.nestedCategories.get(this.position).size() > position && null != HttpUrl.nestedCategories.get(this.position).get(position)) {
                List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answerList);
                holder.blankView.setQuestionForReview(fillBlankOldStr, answerRanges, HttpUrl.nestedCategories.get(this.position).get(position), true);
            } else {
                List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answerList);
                holder.blankView.setQuestion(fillBlankOldStr, answerRanges);
            }
            // Attached only in this input branch, so rows that show answers keep no watcher.
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change reads the whole answer list back from the view and stores it
                    // only over an existing non-null entry for this row.
                    selectedAnswers = holder.blankView.getAnswerList();
                    if (HttpUrl.nestedCategories.size() > HearBlankListItemAdapter.this.position && null != HttpUrl.nestedCategories.get(HearBlankListItemAdapter.this.position) && HttpUrl.nestedCategories.get(HearBlankListItemAdapter.this.position).size() > position && HttpUrl.nestedCategories.get(HearBlankListItemAdapter.this.position).get(position) != null) {
                        HttpUrl.nestedCategories.get(HearBlankListItemAdapter.this.position).set(position, selectedAnswers);
                    }
                    // For a single-row item, answer i goes to categoryGroups[position][i] as
                    // "(start+i)、answer", matching the ranged placeholders; serial "3s4" with
                    // answers a and b gives "3、a" and "4、b". Nothing is written when the serial
                    // has no "s".
                    if (getData().size() == 1) {
                        String serial1 = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial();
                        for (int i = 0; i < selectedAnswers.size(); i++) {
                            if (serial1 != null && serial1.contains("s")) {
                                HttpUrl.categoryGroups.get(HearBlankListItemAdapter.this.position).set(i, Integer.parseInt(serial1.substring(0, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial().indexOf("s"))) + i + "、" + selectedAnswers.get(i));
                            }
                        }
                    } else {
                        // Otherwise all answers are joined into one entry, "serial、a1,a2", at this
                        // row's index; with no answers the entry becomes an empty string.
                        String reworkClassic = "";
                        for (int i = 0; i < selectedAnswers.size(); i++) {
                            if (i == 0) {
                                reworkClassic = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、" + selectedAnswers.get(i);
                            } else {
                                reworkClassic = reworkClassic + "," + selectedAnswers.get(i);
                            }
                        }
                        HttpUrl.categoryGroups.get(HearBlankListItemAdapter.this.position).set(position, reworkClassic);
                    }
                    // Posted after every text change, whether or not the lists were updated.
                    EventBus.getDefault().post(new CanClockEvent());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.blankView.contentView.addTextChangedListener(holder.textWatcher);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any index inside the data yields type 1, matching inflateHolder; indexes past the data
        // are logged and fall back to the base adapter's type.
        int itemType = 0;
        if (getData().size() > position) {
            itemType = 1;
        } else {
            Log.i(logTag, "getItemViewType: " + position);
            itemType = super.getItemViewType(position);
        }
        return itemType;
    }
}
