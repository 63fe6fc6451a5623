/*
 * Shows difficulty labels for a popup list, marking at most the row at selectedPosition with a
 * selected background and a right-hand drawable.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;

import java.util.List;

public class TeacherDifficultPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no bound row, so no row is marked until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public final String className = TeacherDifficultPopAdapter.class.getName();

    public TeacherDifficultPopAdapter(@Nullable List<String> data) {
        super(R.layout.item_talk_difficult_pop, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mText1,item);
        if(helper.getAdapterPosition()==selectedPosition){
            helper.setBackgroundRes(R.id.mText1,R.drawable.bg_talk_difficult_select_pop);
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, (TextView) helper.getView(R.id.mText1), R.drawable.difficult_xz);
        }else{
            // Passes -1 instead of a drawable resource for unselected rows; both branches set
            // background and drawable, so a recycled view loses any earlier mark.
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, (TextView) helper.getView(R.id.mText1), -1);
            helper.setBackgroundRes(R.id.mText1,R.drawable.bg_talk_difficult_normal_pop);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows so the previously marked row is reset at the same time as the new one
        // is marked.
        notifyDataSetChanged();
    }
}
