/*
 * Shows a list of type labels in which the row at selectedPosition gets pink text, a selected
 * background and fake bold, and every other row gets dark text, an unselected background and
 * normal weight. setSelectedPosition stores the index and rebinds all rows so the previous
 * highlight is cleared.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;

import java.util.List;

public class WriteTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final String TAG = WriteTypeListAdapter.class.getName();
    /**
     * -1 matches no adapter position, since positions start at 0, so no label is highlighted until
     * one is set.
     */
    public int selectedPosition=-1;
    public WriteTypeListAdapter(List<String> data) {
        super(R.layout.item_hear_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Logs every bind, including each full rebind after a selection change.
        LogUtil.d(TAG,"convert");
        TextView textView=helper.getView(R.id.tv_type);
        textView.setText(item);
        // Both branches set colour, background and bold, so a recycled view never keeps the other
        // state.
        if(selectedPosition==helper.getAdapterPosition()){
            textView.setTextColor(Color.parseColor("#FF6589"));
            textView.setBackgroundResource(R.drawable.bg_hear_type_select);
            textView.getPaint().setFakeBoldText(true);
        }else{
            textView.setTextColor(Color.parseColor("#222222"));
            textView.setBackgroundResource(R.drawable.bg_hear_type_unselect);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The previous index is not kept, so every row is rebound to clear the old highlight.
        notifyDataSetChanged();
    }
}
