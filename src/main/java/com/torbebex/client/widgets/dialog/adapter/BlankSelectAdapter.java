/*
 * BaseQuickAdapter that binds each option string into its row's text view; options come in through
 * the constructor or are appended later by addAll.
 */
package com.torbebex.client.widgets.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a choose-a-word blank, one row each.
 */
public class BlankSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BlankSelectAdapter(List<String> options) {
        super(R.layout.item_blank_select, options);
    }

    public BlankSelectAdapter(ItemClickListener listener) {
        this(new ArrayList<>());
        // Routes the library's item click to the given listener, passing the tapped row view and
        // its position.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    public void addAll(List<String> options) {
        addData(options);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_blank_option, item);
    }
}
