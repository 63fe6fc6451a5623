/*
 * Renders a tab strip in which the row at selectedPosition gets dark 16sp text and a visible
 * underline, and every other row gets grey 13sp text with no underline. setSelectedPosition stores
 * the index and rebinds every row, so both the old and the new tab update. Each tab shows its
 * title, plus an icon unless the item's bgRes is -1.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.JianYaMenuBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class WriteExpDetailTabAdapter extends BaseQuickAdapter<JianYaMenuBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab looks selected until set; an index outside the list leaves
     * every tab unselected.
     */
    public int selectedPosition;
    public WriteExpDetailTabAdapter(@Nullable List<JianYaMenuBean.DataBean> data) {
        super(R.layout.item_write_exp_detail_tab, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, JianYaMenuBean.DataBean item) {
        TextView mTvTx = helper.getView(R.id.mTvTx);
        ImageView mIvIcon = helper.getView(R.id.mIvIcon);
        ShadowConstraintLayout mLine = helper.getView(R.id.mLine);
        if (helper.getAdapterPosition()==selectedPosition){
            mTvTx.setTextColor(Color.parseColor("#2A2A2A"));
            mTvTx.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            mLine.setVisibility(View.VISIBLE);
        }else{
            mTvTx.setTextColor(Color.parseColor("#A7A9B6"));
            mTvTx.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            mLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvTx.setText(item.getTitle());
        } else {
            // Clears text on recycled rows whose item has no title.
            mTvTx.setText("");
        }
        // -1 marks an item without an icon.
        if (item.getBgRes()!=-1){
            mIvIcon.setImageResource(item.getBgRes());
            mIvIcon.setVisibility(View.VISIBLE);
        }else {
            mIvIcon.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
