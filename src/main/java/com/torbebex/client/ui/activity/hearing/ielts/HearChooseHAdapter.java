/*
 * Shows the options of one listening question as rows, of which at most one can be chosen in
 * answer mode. Each row's state is a "true"/"false" string in the adapter's data, copied into
 * HttpUrl.nestedCategories at [groupIndex][itemIndex]. A click replaces the answer text in
 * HttpUrl.categoryGroups after its "、" prefix with the chosen option's full text. When
 * setSelectedText has given a non-empty text, rows are drawn read-only as a result and no clicks
 * are handled. lastSelected carries the previous click between listener calls, so selecting a new
 * row clears the old one.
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

public class HearChooseHAdapter extends BaseAdapter {
    private String tag = "HearChooseAdapter";
    private List<String> options = new ArrayList<>();
    /**
     * Position of the latest click, select or deselect; -1 before the first. Example: click row 0
     * (lastSelected 0), then row 2: row 2 becomes "true", row 0 becomes "false" and lastSelected
     * is 2.
     */
    private int lastSelected = -1;
    /**
     * Non-empty text switches bindItem to result mode; the row whose option text equals it is
     * highlighted.
     */
    private String selectedText;
    private int groupIndex = -1;
    private int itemIndex = -1;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HearChooseHAdapter(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HearChooseHAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new HearChooseHAdapter.ViewHolder(getView(R.layout.item_single_choose_new1, parent));
    }

    protected void bindItem(final HearChooseHAdapter.ViewHolder holder, final int position) {
        holder.tvChoose.setText(options.get(position));
        // Result mode draws only when the shared slot has a flag for this row; otherwise the
        // background is not set here.
        if (!TextUtils.isEmpty(selectedText)) {
            if (HttpUrl.nestedCategories != null
                    && HttpUrl.nestedCategories.size() > groupIndex
                    && HttpUrl.nestedCategories.get(groupIndex) != null
                    && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex
                    && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex) != null
                    && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).size() > position) {
                // The row matching selectedText gets bg_single_select_tue whatever its flag; other
                // rows stored as "true" get bg_single_select_false.
                if (selectedText.equals(options.get(position))) {
                    if (HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).get(position).equals("true")){
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                    }else {
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                    }
                } else {
                    if (HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).get(position).equals("true")){
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                    }else {
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                    }
                }
            }
        } else {
            // Prefers the stored flag and falls back to the adapter's own item when the shared
            // slot has no entry for this row.
            if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                    && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex) != null
                    && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).size() > position) {
                if (HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).get(position).equals("true")) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal1);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                }
            } else {
                if (((String) getItem(position)).equals("true")) {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal1);
                } else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                }
            }
            holder.tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((String) getItem(position)).equals("false")) {
                        getData().set(position, "true");
                        // Single choice: clear the previously selected option
                        if (lastSelected != -1 && lastSelected != position) {
                            getData().set(lastSelected, "false");
                        }
                        // Copies the updated flags, including the cleared previous row, into the
                        // shared slot.
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                                && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex) {
                            HttpUrl.nestedCategories.get(groupIndex).set(itemIndex, getData());
                        }
                        // Keeps the entry up to and including "、" and appends the whole option
                        // text: "2、old" with option "Paris" gives "2、Paris". Without "、", indexOf
                        // is -1 and the prefix is empty.
                        String mess = HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).
                                substring(0, HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).indexOf("、") + 1);
                        HttpUrl.categoryGroups.get(groupIndex).set(itemIndex, mess + options.get(position));
                        notifyDataSetChanged();
                        // The event is posted only on selection; clearing a row just redraws.
                        EventBus.getDefault().post(new CanClockEvent());
                    } else {
                        // Deselecting clears only this row and cuts the answer text back to its
                        // prefix.
                        getData().set(position, "false");
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                                && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex) {
                            HttpUrl.nestedCategories.get(groupIndex).set(itemIndex, getData());
                        }
                        String mess = HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).
                                substring(0, HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).indexOf("、") + 1);
                        HttpUrl.categoryGroups.get(groupIndex).set(itemIndex, mess + "");
                        notifyDataSetChanged();
                    }
                    // Set after both branches, so after a deselect the next selection sets an
                    // already "false" row to "false" again.
                    lastSelected = position;
                }
            });
        }
    }

    /**
     * Kept by reference; bindItem indexes it by row position, so set it before binding.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * Call before binding to show the rows as a read-only result.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
