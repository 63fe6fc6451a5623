/*
 * Binds each MyMenuBean of an about-us list to an item_about_me row, filling its title and
 * description and drawing a bottom divider under every row except the last.
 */
package com.torbebex.client.ui.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.MyMenuBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 关于我们
 */
public class AboutMeAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {


    public AboutMeAdapter(List<MyMenuBean> data) {
        super(R.layout.item_about_me, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, MyMenuBean myMenuBean) {
        baseViewHolder.setText(R.id.mTitle,myMenuBean.getTx())
                      .setText(R.id.mDesc,myMenuBean.getDesc());

        // setGone shows the line when its flag is true, so with three items (positions 0, 1, 2)
        // rows 0 and 1 get a divider and row 2 does not.
        baseViewHolder.setGone(R.id.mBottomLine,baseViewHolder.getAdapterPosition()!=getData().size()-1);
    }
}
