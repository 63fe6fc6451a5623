/*
 * Renders each class from a UserClassList as a row with its name. The one row at selectedPosition
 * also gets a select marker and a rounded white card with shadow and a light border. Selection is
 * held as a single index: setSelectedPosition stores it and rebinds every row, so the old row and
 * the new row both restyle. Clicks on each row's item_all view are exposed as child clicks for the
 * hosting screen to handle.
 */
package com.client.ytkorean.netschool.ui.works.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserClassList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class ChooseClassAdapter extends BaseQuickAdapter<UserClassList.DataBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. -1, or any index outside the list, leaves every row
     * unselected. The field starts at 0, so the first row is highlighted until a selection is set.
     */
    public int selectedPosition;


    public ChooseClassAdapter(List<UserClassList.DataBean> list) {
        super(R.layout.item_choose_class_for_works, list);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, UserClassList.DataBean item) {

        // A null or empty name writes an empty string, so a recycled row never keeps the previous
        // item's text.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.mText, item.getName());
        } else {
            holder.setText(R.id.mText, "");
        }
        holder.setVisible(R.id.mSelect, selectedPosition == holder.getAdapterPosition());
        ShadowConstraintLayout shadowConstraintLayout = holder.getView(R.id.item_all);

        if (selectedPosition == holder.getAdapterPosition()) {
            shadowConstraintLayout.setRadius(DensityUtil.dip2px(mContext, 12.5f));
            shadowConstraintLayout.setBackgroundColor(Color.WHITE);
            shadowConstraintLayout.setShadowElevation(DensityUtil.dip2px(mContext, 5));
            shadowConstraintLayout.setShadowAlpha(0.3f);
            shadowConstraintLayout.setBorderColor(Color.parseColor("#EFEFEF"));
            shadowConstraintLayout.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
        } else {
            shadowConstraintLayout.setRadius(DensityUtil.dip2px(mContext, 0));
            shadowConstraintLayout.setBackgroundColor(Color.TRANSPARENT);
            shadowConstraintLayout.setShadowElevation(DensityUtil.dip2px(mContext, 0));
            shadowConstraintLayout.setShadowAlpha(0);
            shadowConstraintLayout.setBorderColor(Color.TRANSPARENT);
            shadowConstraintLayout.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
        }
        holder.addOnClickListener(R.id.item_all);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // This rebinds all rows. For example, when the selection moves from 2 to 4, rows 2 and 4
        // both run convert again and swap styles.
        notifyDataSetChanged();
    }
}
