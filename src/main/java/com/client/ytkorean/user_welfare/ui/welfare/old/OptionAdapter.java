/*
 * Grid adapter for one question's answer options. It tracks either a single selected index or a
 * 0/1 flag per option, and draws chosen options with the selected colour and background. The
 * activity builds a new instance for each question and reads this state when the answer is
 * submitted.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int multiSelect;
    /**
     * Single-select state; -1 means nothing is chosen yet.
     */
    public int selectedPosition = -1;
    /**
     * Allocated only in multi-select mode, one flag per option; stays null in single-select mode.
     */
    public int[] selections; // 0:未选择 1：选择

    public OptionAdapter(List<String> data, int multiSelect) {
        super(R.layout.item_options, data);
        this.multiSelect = multiSelect;
        if (multiSelect == 1) selections=new int[data.size()];
    }
    /**
     * True if a single choice is set or any flag is 1; works in either mode because the unused
     * state stays -1 or null.
     */
    public boolean hasSelection(){
        if(selectedPosition != -1) return true;
        else if(selections !=null && selections.length >0){
            for (int i=0;i<selections.length;i++){
                if(selections[i]==1) return true;
            }
        }
        return false;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if (multiSelect == 1) {
            // Indexed by adapter position, so the array must match the data size given to the
            // constructor.
            if (selections[helper.getAdapterPosition()] == 1) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#FF678B"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#000000"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        } else {
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setTextColor(R.id.mContent, Color.parseColor("#FF678B"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#000000"));
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }
        helper.setText(R.id.mContent, item);
        helper.addOnClickListener(R.id.mContent);
    }

    public void choose(int position) {
        if (multiSelect == 1) {
            if (selections[position] == 1) {
                selections[position] = 0;
            } else {
                selections[position] = 1;
            }
            // Toggling changes only this row, so a single-item refresh is enough.
            notifyItemChanged(position);
        }else{
            selectedPosition=position;
            // A full refresh is used so that the previously selected row is also redrawn as
            // unselected.
            notifyDataSetChanged();
        }
    }
}
