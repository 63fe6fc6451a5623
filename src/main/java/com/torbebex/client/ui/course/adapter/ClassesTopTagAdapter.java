/*
 * Shows each tag string in a single text view; ClassesItemAdapter feeds it the comma-split labels
 * of a class series.
 */
package com.torbebex.client.ui.course.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class ClassesTopTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClassesTopTagAdapter(List<String> data) {
        super(R.layout.item_classes_top_tag, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mContent,item);
    }
}
