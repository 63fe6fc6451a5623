/*
 * Renders each fill-in-the-blank item of one group into a FillSelectBlankView and keeps the typed
 * answers in the shared HttpUrl.nestedCategories and HttpUrl.categoryGroups tables. Each bind
 * first detaches the watcher left on the recycled holder. It then seeds the group's categoryGroups
 * row with "serial、" and rewrites the item content so blanks become "${...}" markers, adding the
 * choice list from setBlanks. Items flagged isShowAnswer get answer (and explanation) rendering.
 * Other items get editable blanks, restored from stored answers when present, and a new
 * TextWatcher that pushes each edit back to the tables and posts CanClockEvent.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fill-in-the-blank list for one group. Each item is a TrunkListBean, and typed answers are copied
 * into HttpUrl.nestedCategories and HttpUrl.categoryGroups at [groupIndex][position].
 */
public class HearSelectListItemAdapter extends BaseAdapter {
    private String tag = HearSelectListItemAdapter.class.getSimpleName();

    private MvpBaseFragment fragment;

    private List<String> answerList = new ArrayList<>();

    private List<String> blanks = new ArrayList<>();
    private int groupIndex = -1;
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * group is the first index used for both shared tables; position supplies the second.
     */
    public HearSelectListItemAdapter(MvpBaseFragment fragment, int group) {
        this.fragment = fragment;
        this.groupIndex = group;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_blank_list1, parent));
    }

    protected void bindItem(final ViewHolder holder, final int position) {
        // Holders are reused for other positions, so the previous watcher, which captured an old
        // position, must be removed or it would keep writing edits into that position's slot.
        if (holder.textWatcher != null) {
            holder.selectView.contentView.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // An entry is appended only when the list size equals position, so binding rows 0, 1, 2 in
        // order adds one entry each, while rebinding, or binding position 3 when the size is 1,
        // adds nothing.
        if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > groupIndex && HttpUrl.categoryGroups.get(groupIndex) != null && HttpUrl.categoryGroups.get(groupIndex).size() == position) {
            HttpUrl.categoryGroups.get(groupIndex).add(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、");
        }
        // Both spellings of the blank tag become the "${}" placeholder that HearingUtil and the
        // view work on.
        String Content = ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getContent().replace("[blank][/blank]", "${}").replace("[Blank][/Blank]","${}");
        // Every occurrence of the serial text is removed from the content, then the serial plus
        // two spaces is put in front before H5StringDealUtil processes it.
        String content = H5StringDealUtil.stringDeal(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "  " + Content.replace(((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), ""));
        if (blanks != null && blanks.size() > 0) {
            String blank = "";
            // Builds "option|option|…:answer" from the blanks, e.g. ["A", " B"] with first answer
            // "B" gives "A|B:B"; one leading space is trimmed from each entry in place, which
            // changes the list passed to setBlanks.
            for (int i = 0; i < blanks.size(); i++) {
                if (blanks.get(i).startsWith(" ")) {
                    blanks.set(i, blanks.get(i).substring(1, blanks.get(i).length()));
                }
                if (i == blanks.size() - 1) {
                    blank = blank + blanks.get(i) + ":" + ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswer().get(0);
                } else {
                    blank = blank + blanks.get(i) + "|";
                }
            }
            // Every "${" gets the built list inserted, so "${}" becomes "${A|B:B}" once newlines
            // and HTML tags are stripped.
            content = content.replace("${", "${" + H5StringDealUtil.delHTMLTag(blank.replace("\n", "")).toString());
        }
        // Answer mode reads nestedCategories[groupIndex][position] with no range check, so that
        // entry must already exist.
        if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).isShowAnswer()) {
            String answerContent = HearingUtil.getAnswerText(content);
            if (((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain() != null) {
                holder.selectView.fillBlanksWithExplain(answerContent, HearingUtil.fillSelectRanger(content, true), HttpUrl.nestedCategories.get(groupIndex).get(position), true, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerExplain(), ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getAnswerMarkTime());
            } else {
                holder.selectView.fillBlanksWithAnswers(answerContent, HearingUtil.fillSelectRanger(content, true), HttpUrl.nestedCategories.get(groupIndex).get(position));
            }
        } else {
            String blankContent = HearingUtil.fillBlankOldStr(content);
            // Stored answers for this item are passed to the view so typed text survives
            // rebinding; otherwise the blanks start empty.
            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > position && HttpUrl.nestedCategories.get(groupIndex).get(position) != null) {
                holder.selectView.fillBlanksWithSelection(content, HearingUtil.fillSelectRanger(content, false), HttpUrl.nestedCategories.get(groupIndex).get(position), true);
            } else {
                holder.selectView.fillBlanks(content, HearingUtil.fillSelectRanger(content, false));
            }
            holder.selectView.fillBlanks(blankContent, HearingUtil.fillSelectRanger(content, false));
            // Each text change copies the view's answer list into HttpUrl.nestedCategories and writes serial +
            // "、" + first answer into HttpUrl.categoryGroups, e.g. "5、B". Either write is skipped when its
            // index is out of range.
            holder.textWatcher =
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // The answerList field is replaced on every change; get(0) below needs
                            // the view to report at least one answer.
                            answerList = holder.selectView.getAnswerList();
                            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > position) {
                                HttpUrl.nestedCategories.get(groupIndex).set(position, answerList);
                            }
                            if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > groupIndex && HttpUrl.categoryGroups.get(groupIndex) != null && HttpUrl.categoryGroups.get(groupIndex).size() > position) {
                                HttpUrl.categoryGroups.get(groupIndex).set(position, ((SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean) getData().get(position)).getSerial() + "、" + answerList.get(0));
                            }
                            EventBus.getDefault().post(new CanClockEvent());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    };
            // The watcher is attached only after all fill calls, so text set while filling does
            // not fire it or write to the tables.
            holder.selectView.contentView.addTextChangedListener(holder.textWatcher);
        }
    }

    /**
     * The list is used by reference; bindItem trims leading spaces from its entries in place.
     */
    public void setBlanks(List<String> blanks) {
        this.blanks = blanks;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.select_view)
        FillSelectBlankView selectView;

        /**
         * Kept on the holder so that the next bindItem on this holder can detach it.
         */
        TextWatcher textWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
