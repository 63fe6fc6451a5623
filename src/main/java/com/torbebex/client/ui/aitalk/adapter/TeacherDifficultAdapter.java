/*
 * Shows a list of difficulty labels in which at most one row, the one at selectedPosition, is
 * styled as selected with white text on the selected background.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class TeacherDifficultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no bound row, so nothing is styled as selected until setSelectedPosition is
     * called.
     */
    public int selectedPosition = -1;
    public final String className = TeacherDifficultAdapter.class.getName();

    public TeacherDifficultAdapter(@Nullable List<String> data) {
        super(R.layout.item_talk_difficult, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mText,item);
        // Both branches set colour and background, so a recycled view never keeps the styling of
        // the row it showed before.
        if(helper.getAdapterPosition()==selectedPosition){
            helper.setTextColor(R.id.mText,Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.mText,R.drawable.bg_talk_difficult_select);
        }else{
            helper.setTextColor(R.id.mText,Color.parseColor("#000000"));
            helper.setBackgroundRes(R.id.mText,R.drawable.bg_talk_difficult_normal);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row clears the old selection's styling and applies the new one in one
        // pass.
        notifyDataSetChanged();
    }
}
