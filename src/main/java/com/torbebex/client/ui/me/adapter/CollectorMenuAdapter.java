/*
 * Binds CollectorNumData.DataListBean items to item_collector_menu rows, showing an icon from a
 * drawable resource id, a title, a subtitle and a count formatted through the bean's own unit
 * pattern.
 */
package com.torbebex.client.ui.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorNumData;

import java.util.List;

public class CollectorMenuAdapter extends BaseQuickAdapter<CollectorNumData.DataListBean, BaseViewHolder> {

    public String tag = CollectorMenuAdapter.class.getSimpleName();


    public CollectorMenuAdapter(List<CollectorNumData.DataListBean> data) {
        super(R.layout.item_collector_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CollectorNumData.DataListBean myMenuBean) {
        ImageView ivLogo = baseViewHolder.getView(R.id.iv_logo);
        TextView tvTx = baseViewHolder.getView(R.id.tv_tx);
        TextView tvSubTx = baseViewHolder.getView(R.id.tv_sub_tx);
        TextView tvNum = baseViewHolder.getView(R.id.tv_num);

        // getLogoRes is used directly as a resource id, so it must name an existing drawable.
        ivLogo.setImageResource(myMenuBean.getLogoRes());
        tvTx.setText(myMenuBean.getTitle());
        tvSubTx.setText(myMenuBean.getSubTitle());
        // getNumUnit is the format pattern and getNum its only argument, so a pattern such as "%s
        // items" with num 3 gives "3 items".
        tvNum.setText(String.format(myMenuBean.getNumUnit(),myMenuBean.getNum()));
    }
}
