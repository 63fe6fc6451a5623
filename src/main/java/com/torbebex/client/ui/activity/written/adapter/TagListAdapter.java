package com.torbebex.client.ui.activity.written.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

/**
 * Horizontal strip of topic tags; the selected tag is drawn highlighted and a tap on a tag goes
 * to the item-child listener.
 */
public class TagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public TagListAdapter(List<String> tags) {
        super(R.layout.item_tag_list, tags);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        helper.setText(R.id.tv_tag_name, item)
                .setTextColor(R.id.tv_tag_name, Color.parseColor(selected ? "#2E7DF6" : "#666666"))
                .addOnClickListener(R.id.tv_tag_name);
    }
}
