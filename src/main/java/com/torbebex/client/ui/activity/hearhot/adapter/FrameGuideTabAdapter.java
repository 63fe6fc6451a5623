/*
 * Draws frame guide tabs from ScenePracticeListData Type1Bean items. A tab shows its name when
 * that name is "习语", and otherwise its 1-based position. getIsSelection() equal to 1 marks the
 * selected look. Taps reach the ItemClickListener passed to the constructor through each holder.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;

/**
 * 口语热点-框架指导-tab
 */
public class FrameGuideTabAdapter extends BaseAdapter{
    public FrameGuideTabAdapter(ItemClickListener mItemClickListener) {
        super(mItemClickListener);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_frame_guide_table, parent), getItemClickListener());
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The item is cast to Type1Bean here and again below, so every item in the data must be of
        // that type.
        if ("习语".equals(((ScenePracticeListData.DataBean.Type1Bean)getItem(position)).getName())){
            holder.tvFrameGuideTitle.setText(((ScenePracticeListData.DataBean.Type1Bean)getItem(position)).getName());
        } else {
            // Example: the item at position 2 shows "3". Appending "" turns the sum into a String,
            // so the setText(int) overload, which treats an int as a resource id, is not used.
            holder.tvFrameGuideTitle.setText(position + 1 + "");
        }
        // Both branches set background, text color and fake bold together because holders are
        // recycled. A tab last drawn as selected would otherwise keep white bold text when rebound
        // as unselected.
        if (((ScenePracticeListData.DataBean.Type1Bean)getItem(position)).getIsSelection() == 1){
            holder.tvFrameGuideTitle.setBackgroundResource(R.drawable.bg_item_frame_table_checked);
            holder.tvFrameGuideTitle.setTextColor(Color.parseColor("#ffffff"));
            holder.tvFrameGuideTitle.getPaint().setFakeBoldText(true);
        } else {
            holder.tvFrameGuideTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvFrameGuideTitle.setBackgroundResource(R.drawable.bg_item_frame_table);
            holder.tvFrameGuideTitle.getPaint().setFakeBoldText(false);
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_frame_guide_title)
        TextView tvFrameGuideTitle;
        @BindView(R.id.rl_frame_guide_all)
        LinearLayout rlFrameGuideAll;

        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // The whole tab view is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
        }

    }
}
