/*
 * Shows a payment plan's installments and tracks which ones the user has picked to pay.
 * selectedPositions holds adapter positions, meaning data index plus header count: toggleSelection
 * and selectAll add that offset, and renderInstallment compares against getAdapterPosition. In
 * modes 2 and 3 the selection mark is hidden; otherwise paid installments (status 1) show a paid
 * mark and cannot be toggled.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分期
 */
public class OrderStagingAdapter extends BaseQuickAdapter<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean, BaseViewHolder> {
    /**
     * The same list object is returned by getSelectedPositions and selectAll, so callers that keep
     * it see later changes and can alter it directly.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private int mode;

    public OrderStagingAdapter(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> data) {
        super(R.layout.item_staging_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean item) {
        renderInstallment(helper, item);
    }

    protected void renderInstallment(@NonNull BaseViewHolder holder, OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean) {
        if (mode == 2 || mode == 3) {
            holder.getView(R.id.mSelect).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.mSelect).setVisibility(View.VISIBLE);
            if (bean.getStatus() == 1) {//已付款
                holder.setImageResource(R.id.mSelect, R.drawable.gmcg_icon_fq_zfcg);
            } else {
                if (selectedPositions.contains(holder.getAdapterPosition())) {
                    holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
                } else {
                    holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
                }
            }
        }
        // The stage number printed is the row's adapter position, so header rows shift it.
        String mans = String.format("第%d阶段课程最后付款时间：%s\n需付款  ￥%s", holder.getAdapterPosition(), bean.getDueDate(), bean.getPrice());
        // Only the ￥price substring gets the parsed colour; the rest of the text keeps the
        // layout's colour.
        holder.setText(R.id.mText, SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), mans, String.format("￥%s", bean.getPrice())));
        holder.addOnClickListener(R.id.item_all);
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedPositions(List<Integer> selectedPositions) {
        // When ArrayListUtil reports the list as empty the current selection is kept; in either
        // case no redraw is requested, so the caller must refresh the list to show the change.
        if (ArrayListUtil.isNotEmpty(selectedPositions)) {
            this.selectedPositions.clear();
            for (int i = 0; i < selectedPositions.size(); i++) {
                this.selectedPositions.add(selectedPositions.get(i));
            }
        }
    }

    public List<Integer> selectAll() {
        selectedPositions.clear();
        // Adds every row, paid ones included; paid rows still draw the paid mark because status is
        // checked before selection.
        for (int i = 0; i < getData().size(); i++) {
            selectedPositions.add(getHeaderLayoutCount() + i);
        }
        notifyDataSetChanged();
        return selectedPositions;
    }

    public void toggleSelection(int position) {
        OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean = getItem(position);
        // Paid installments stay as they are; the bean is looked up by data index before the
        // header offset is added.
        if (bean.getStatus() == 1) {
            return;
        }
        position = getHeaderLayoutCount() + position;
        if (selectedPositions.contains(position)) {
            // The cast makes remove drop the matching value rather than the element at that index.
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

}
