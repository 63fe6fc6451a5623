/*
 * Binds each plain tag string to the tv_tag label of an item_all_tool_sub row; AllToolAdapter
 * creates one of these per row to show that row's tags.
 */
package com.torbebex.client.ui.me.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class AllToolSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public String tag = AllToolSubAdapter.class.getSimpleName();


    public AllToolSubAdapter(List<String> data) {
        super(R.layout.item_all_tool_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String allToolSubBean) {

        // A null or empty tag is shown as "" so a recycled label never keeps older text.
        if (!TextUtils.isEmpty(allToolSubBean)){
            baseViewHolder.setText(R.id.tv_tag,allToolSubBean);
        }else {
            baseViewHolder.setText(R.id.tv_tag,"");

        }

    }
}
