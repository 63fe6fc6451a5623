/*
 * Shows each string of a list as one tag chip by putting it into the mContent text view of
 * item_classes_top_tag.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class ClassesTopTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindTag(helper,item);
    }

    public ClassesTopTagAdapter(List<String> data) {
        super(R.layout.item_classes_top_tag, data);
    }

    /**
     * The tag text is shown exactly as given; no trimming is applied, so a label like "a, b" shows
     * its second tag with a leading space.
     */
    protected void bindTag(@NonNull BaseViewHolder holder, String tag) {
        holder.setText(R.id.mContent, tag);
    }
}
