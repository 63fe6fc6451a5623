/*
 * Shows each SpeakTypeListData entry's name as a tag and marks the one at selectedPosition with a
 * highlight colour, a selected background and fake-bold text. setSelectedPosition stores the index
 * and rebinds every row, which also clears the previous highlight.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;

import java.util.List;

public class HearTypeListAdapter extends BaseQuickAdapter<SpeakTypeListData.DataBean, BaseViewHolder> {
    public HearTypeListAdapter(List<SpeakTypeListData.DataBean> data) {
        super(R.layout.item_hear_type, data);
    }

    public String TAG = HearTypeListAdapter.class.getName();
    public int selectedPosition = -1; // 选中的item position  -1表示都未选中

    @Override
    public void convert(@NonNull BaseViewHolder helper, SpeakTypeListData.DataBean item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(item.getName());
        // Compares against the holder's current adapter position, so a selectedPosition at or past
        // the item count highlights nothing.
        if (selectedPosition == helper.getAdapterPosition()) {
            tv_type.setTextColor(Color.parseColor("#FF6589"));
            tv_type.setBackgroundResource(R.drawable.bg_hear_type_select);
            tv_type.getPaint().setFakeBoldText(true);
        } else {
            tv_type.setTextColor(Color.parseColor("#222222"));
            tv_type.setBackgroundResource(R.drawable.bg_hear_type_unselect);
            tv_type.getPaint().setFakeBoldText(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is needed because the previously highlighted row is otherwise not
        // redrawn.
        notifyDataSetChanged();
    }
}
