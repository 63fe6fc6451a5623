/*
 * Fills item_write_content_top rows with plain strings, setting each string as the text of
 * tv_content and attaching no click handling.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class WriteContentTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WriteContentTopAdapter(List<String> data) {
        super(R.layout.item_write_content_top, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
