/*
 * Adapts a list of HearPracticeData.DataBean items to rows of the same item_hear_practice layout
 * used for recalls. createCustomViewHolder inflates a row with the base adapter's click listener,
 * and bindView fills the row for each position as it comes on screen.
 */
package com.torbebex.client.ui.activity.hearing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.HearPracticeData;

/**
 * Real-exam listening items: number, section title, transcript opening and question type. A tap
 * goes to the ItemClickListener given at construction.
 */
public class HearPracticeListAdapter extends BaseAdapter<HearPracticeData.DataBean, BaseViewHolder> {

    public HearPracticeListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getView(R.layout.item_hear_practice, parent), getItemClickListener());
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        HearPracticeData.DataBean item = getItem(position);
        // The number is position plus one, padded to two digits, so position 0 shows 01. The
        // section title and the original text fall back to an empty string when null or empty. The
        // original is shown as-is, with no HTML parsing, unlike the recall list.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.format("%02d", position + 1));
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(item.getSectionTitle()) ? "" : item.getSectionTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(item.getOriginal()) ? "" : item.getOriginal());
        // The tag is GONE when the type name is null or empty and VISIBLE otherwise, and it is
        // reset on each bind so a recycled row never keeps a previous item's state.
        TextView tag = view.findViewById(R.id.tv_tag1);
        tag.setText(item.getTypeName());
        tag.setVisibility(TextUtils.isEmpty(item.getTypeName()) ? View.GONE : View.VISIBLE);
    }
}
