/*
 * Shows a list of strings as selectable rows. There are two layouts: plain text, or text beside an
 * icon in select mode. One row at a time can be highlighted by position, and clicks on each row's
 * container go back to the host as child clicks.
 */
package com.torbebex.client.ui.activity.vip.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class WelfrareListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean selectMode = false;
    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    /**
     * Indexed by adapter position in select mode, so that mode can show at most four rows, one per
     * entry.
     */
    private int[] icons = {
            R.drawable.jihua,
            R.drawable.jiqiao,
            R.drawable.tishen,
            R.drawable.zhidao
    };

    public WelfrareListAdapter(@Nullable List<String> data) {
        super(R.layout.item_welfrare_list, data);
    }

    /**
     * Nothing is redrawn here, so the new mode shows on rows bound after this call or after the
     * next notify.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if (selectMode) {
            helper.setVisible(R.id.mContent, false);
            helper.setVisible(R.id.mLeft, true);
            helper.setText(R.id.mLeft, item);
            helper.setImageResource(R.id.mRight, icons[helper.getAdapterPosition()]);
            helper.setVisible(R.id.mRight, true);
        } else {
            helper.setVisible(R.id.mContent, true);
            helper.setVisible(R.id.mLeft, false);
            helper.setVisible(R.id.mRight, false);
            helper.setText(R.id.mContent, item);
        }

        // 仅选中项高亮，其余均未选中样式（不区分选择模式）
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.bg_welfrare_select);
        } else {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.bg_welfrare_normal);
        }

        // Child-click registration lets the host's item-child-click listener receive taps on the
        // whole row container.
        helper.addOnClickListener(R.id.rl_item);
    }

    /**
     * Every row is rebound because both the old and the new highlighted rows change. For example,
     * setSelectedPosition(2) gives row 2 the select background and the rest the normal one, while
     * -1 clears all rows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
