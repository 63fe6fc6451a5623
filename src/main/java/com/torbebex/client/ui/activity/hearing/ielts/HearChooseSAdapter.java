/*
 * Shows one question's options as tappable rows and keeps the shared HttpUrl.nestedCategories and
 * HttpUrl.categoryGroups tables in step with the row that is chosen. The class has two modes. With
 * selectedIndex set, it only draws the chosen row and the stored answer state, and rows cannot be
 * clicked. With selectedIndex empty, it draws the stored or local state and attaches click
 * handlers. A click toggles the row and resets the other rows. It writes the result back to both
 * tables, then rebinds the list and, when an option was chosen, posts CanClockEvent.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.CanClockEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-choice option list for one question. Each data item is the string "true" or "false" for
 * the option at the same position in options. Clicks copy that state into HttpUrl.nestedCategories and HttpUrl.categoryGroups
 * at [groupIndex][questionIndex].
 */
public class HearChooseSAdapter extends BaseAdapter {
    private String tag = "HearChooseAdapter";
    private String selectedIndex;
    private List<String> options = new ArrayList<>();
    private int groupIndex = -1;
    private int questionIndex = -1;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * groupIndex and questionIndex locate this question in both shared tables; every read or write
     * here uses this pair as the first two indices.
     */
    public HearChooseSAdapter(int groupIndex, int questionIndex) {
        this.groupIndex = groupIndex;
        this.questionIndex = questionIndex;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_single_choose_new, parent));
    }

    protected void bindItem(ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(selectedIndex)) {
            // Option text is shown with its "<br/>" tags and line breaks removed; options must
            // have at least as many entries as the data list, because it is indexed by the same
            // position.
            String itemAnswer = options.get(position).replace("<br/>","").replace("\n","");
            holder.tvChoose.setText(itemAnswer);
            // selectedIndex is compared as text, so "2" highlights the row at position 2.
            if (selectedIndex.equals(position+"")){
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
            }else {
                // Each level of HttpUrl.nestedCategories is size-checked before indexing; if any check fails, no
                // background is set here.
                if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > questionIndex && HttpUrl.nestedCategories.get(groupIndex).get(questionIndex) != null && HttpUrl.nestedCategories.get(groupIndex).get(questionIndex).size() > position) {
                    // In this mode a row that is not the one in selectedIndex but is stored as
                    // "true" gets the bg_single_select_false background.
                    if (HttpUrl.nestedCategories.get(groupIndex).get(questionIndex).get(position).equals("true")) {
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                    } else {
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                    }
                }
            }
        }else {
            String itemAnswer = options.get(position).replace("<br/>","").replace("\n","");
            holder.tvChoose.setText(itemAnswer);
            // When the shared table holds state for this question, its stored value decides the
            // background; otherwise the adapter's own item decides.
            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > questionIndex && HttpUrl.nestedCategories.get(groupIndex).get(questionIndex) != null && HttpUrl.nestedCategories.get(groupIndex).get(questionIndex).size() > position) {
                if (HttpUrl.nestedCategories.get(groupIndex).get(questionIndex).get(position).equals("true")) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal1);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                }
            } else {
                if (getItem(position).equals("true")) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal1);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                }
            }
            holder.tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any item value other than "false" is handled as a deselect by the else
                    // branch.
                    if (getItem(position).equals("false")) {
                        getData().set(position, "true");
                        // Every other option is reset, so selecting another option
                        // clears the one chosen before it.
                        for (int i = 0; i < getData().size(); i++) {
                            if (i != position) {
                                getData().set(i, "false");
                            }
                        }
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > questionIndex) {
                            // Stores the list returned by getData() as this question's entry, but
                            // only when the group and question indices are in range.
                            HttpUrl.nestedCategories.get(groupIndex).set(questionIndex, getData());
                        }
                        // Keeps the entry's text up to and including the first "、" and appends the
                        // first character of the chosen option, e.g. "3、A" with option "B. apple"
                        // becomes "3、B"; if there is no "、", indexOf gives -1, so the prefix is
                        // empty.
                        String prefix = HttpUrl.categoryGroups.get(groupIndex).get(questionIndex).substring(0, HttpUrl.categoryGroups.get(groupIndex).get(questionIndex).indexOf("、") + 1);
                        HttpUrl.categoryGroups.get(groupIndex).set(questionIndex, prefix + options.get(position).substring(0, 1));
                        // Rebinds every row so that the row reset by the loop also redraws as
                        // unselected.
                        notifyDataSetChanged();
                        // The event is posted only when an option is chosen, not when one is
                        // cleared.
                        EventBus.getDefault().post(new CanClockEvent());
                    } else {
                        getData().set(position, "false");
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null && HttpUrl.nestedCategories.get(groupIndex).size() > questionIndex) {
                            HttpUrl.nestedCategories.get(groupIndex).set(questionIndex, getData());
                        }
                        // Clearing leaves only the number prefix, e.g. "3、B" becomes "3、".
                        String prefix = HttpUrl.categoryGroups.get(groupIndex).get(questionIndex).substring(0, HttpUrl.categoryGroups.get(groupIndex).get(questionIndex).indexOf("、") + 1);
                        HttpUrl.categoryGroups.get(groupIndex).set(questionIndex, prefix + "");
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * A non-empty value switches bindItem to display-only mode, in which no click listener is
     * attached.
     */
    public void setSelectedIndex(String selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The single TextView is both the option label and the click target.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
