/*
 * Shows answer options as a grid of text chips, styled by selection mode. Mode 1 keeps a flag per
 * position so several can be picked, and any other mode keeps one selected index. Each chip sends
 * taps on mContent to the adapter's child-click listener, so the hosting screen updates selection
 * and asks for a rebind.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Taken from the constructor's type; 1 means multi-select.
     */
    public int selectMode;

    public OptionAdapter(List<String> data, int type) {
        super(R.layout.item_option_type, data);
        selectMode = type;
        if (type == 1) {
            // Only created in mode 1, sized to the list given at construction; in single mode it
            // stays null.
            selections = new int[data.size()];
        }
    }

    /**
     * -1 means nothing is picked in single mode.
     */
    public int selectedPosition = -1;
    public int[] selections;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindOption(helper, item);
    }

    protected void bindOption(@NonNull BaseViewHolder helper, String bean) {
        if (selectMode == 1) {
            // A flag of 1 marks a picked option; every entry starts at 0.
            if (selections[helper.getAdapterPosition()] == 1) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        } else {
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }
        helper.setText(R.id.mContent, bean);
        // Without this, taps on the chip would not reach the child-click listener.
        helper.addOnClickListener(R.id.mContent);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed so the previously selected chip is also redrawn as normal.
        notifyDataSetChanged();
    }
}
