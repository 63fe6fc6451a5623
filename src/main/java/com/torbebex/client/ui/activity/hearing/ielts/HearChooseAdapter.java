/*
 * Shows the options of one listening question as rows and, in answer mode, lets the user toggle
 * any number of them. Each row's state is a "true"/"false" string in the adapter's data, copied
 * into HttpUrl.nestedCategories at [groupIndex][itemIndex]. A click also rewrites the answer text
 * in HttpUrl.categoryGroups at the same indices, posts a CanClockEvent and redraws every row. With
 * useLetters set, rows are drawn read-only against a list of letters, so setOptions (and
 * setLetters in that mode) must be called before rows are bound.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.CanClockEvent;
import com.torbebex.client.utils.H5StringDealUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearChooseAdapter extends BaseAdapter {
    private String tag = "HearChooseAdapter";
    /**
     * Display texts at the same positions as the "true"/"false" data; bindItem reads
     * options.get(position), so it needs an entry for every row.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Read only in letter mode, where a null list makes letters.size() throw NullPointerException.
     */
    private List<String> letters;
    /**
     * With itemIndex, picks the slot this adapter reads and writes in HttpUrl.nestedCategories and
     * HttpUrl.categoryGroups.
     */
    private int groupIndex = -1;
    private int itemIndex = -1;
    private boolean useLetters = false;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HearChooseAdapter(int groupIndex, int itemIndex, boolean userAOrB) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.useLetters = userAOrB;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HearChooseAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new HearChooseAdapter.ViewHolder(getView(R.layout.item_single_choose_new, parent));
    }

    protected void bindItem(final HearChooseAdapter.ViewHolder holder, final int position) {
        // The text is cleaned by H5StringDealUtil, then newlines and <br/> tags are removed before
        // it is shown and before its first character is compared with the letters.
        String destText = H5StringDealUtil.stringDeal(options.get(position));
        destText = destText.replace("\n", "");
        destText = destText.replace("<br/>", "");
        holder.tvChoose.setText(destText);
        if (useLetters) {
            // Neutral background, kept when no letter matches the option's first character.
            holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
            // Result mode: mark the option whose leading letter is in the letter list
            for (int i = 0; i < letters.size(); i++) {
                if (letters.get(i).equals(destText.substring(0, 1))) {
                    if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                            && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex) != null
                            && HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).size() > position) {
                        if (HttpUrl.nestedCategories.get(groupIndex).get(itemIndex).get(position).equals("true")) {
                            holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                        } else {
                            holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                        }
                        // The first matching letter decides the row, so binding stops here; if the
                        // shared slot has no flag for this row, the loop keeps the neutral
                        // background.
                        return;
                    } else {
                        holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect1);
                    }
                }
            }
        } else {
            // Prefers the stored flag in nestedCategories and falls back to the adapter's own item
            // when that slot has no entry for this row.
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

            // Only answer mode attaches a listener.
            holder.tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than "false", including "true", counts as selected and is
                    // flipped to "false".
                    if (((String) getItem(position)).equals("false")) {
                        getData().set(position, "true");
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                                && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex) {
                            // Stores the list from getData() in the shared slot, so a later bind
                            // reads the new flags.
                            HttpUrl.nestedCategories.get(groupIndex).set(itemIndex, getData());
                        }
                    } else {
                        getData().set(position, "false");
                        if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                                && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex) {
                            HttpUrl.nestedCategories.get(groupIndex).set(itemIndex, getData());
                        }
                    }

                    if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > groupIndex && HttpUrl.nestedCategories.get(groupIndex) != null
                            && HttpUrl.nestedCategories.get(groupIndex).size() > itemIndex) {
                        // Keep the text up to "、" and append the leading letters of all selected options
                        String mess = HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).
                                substring(0, HttpUrl.categoryGroups.get(groupIndex).get(itemIndex).indexOf("、") + 1);
                        // prefixLength shows whether a letter has been added yet, so the first one
                        // gets no comma. Example: entry "3、B", flags true,false,true, options
                        // "A…","B…","C…" give "3、A,C". With no "、", indexOf returns -1 and the
                        // prefix is empty.
                        int prefixLength = mess.length();
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).equals("true")) {
                                if (mess.length() == prefixLength) {
                                    mess += options.get(i).substring(0, 1);
                                } else {
                                    mess += "," + options.get(i).substring(0, 1);
                                }
                            }
                            // Written on every pass, so the entry holds the full answer when the
                            // loop ends; with nothing selected it becomes the bare prefix.
                            HttpUrl.categoryGroups.get(groupIndex).set(itemIndex, mess);
                        }
                    }
                    // Posted on every click, select or deselect, before the redraw that repaints
                    // all rows from the updated flags.
                    EventBus.getDefault().post(new CanClockEvent());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Kept by reference; set before binding.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
    }
}
