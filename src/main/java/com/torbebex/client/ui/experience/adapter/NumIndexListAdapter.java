/*
 * Lists write-point entries by theme. It underlines the entry whose id matches the id stored under
 * the writePointId preference, and shows a type tag only when the item has a type name. The stored
 * id is read in the constructor and again by refreshSelectedPointId, which redraws every row after
 * the preference changes; row taps surface as child clicks on rl_num_item.
 */
package com.torbebex.client.ui.experience.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;

import java.util.List;

public class NumIndexListAdapter extends BaseQuickAdapter<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean, BaseViewHolder> {

    public int mSelectedId;

    public NumIndexListAdapter(List<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean> pointListBeanXES) {
        super(R.layout.item_num_index, pointListBeanXES);
        // Defaults to 0 when nothing is stored, so no row is marked unless some item has id 0.
        mSelectedId = (int) SharedPreferenceUtil.getInstance().get("writePointId", 0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean item) {
        helper.setText(R.id.tv_num_title,item.getTheme());
        helper.setVisible(R.id.tv_num_line,item.getId()==mSelectedId);
        if (!TextUtils.isEmpty(item.getTypeName())) {
            helper.setVisible(R.id.tv_type,true);
            helper.setText(R.id.tv_type,item.getTypeName());
        }else {
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.rl_num_item);
    }


    public void refreshSelectedPointId() {
        mSelectedId = (int) SharedPreferenceUtil.getInstance().get("writePointId", 0);
        notifyDataSetChanged();
    }
}
