/*
 * Binds MyMenuBean items to item_my_menu rows, each showing the bean's text and an icon from its
 * drawable resource id.
 */
package com.torbebex.client.ui.me.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.MyMenuBean;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    public String tag = MyMenuAdapter.class.getSimpleName();


    public MyMenuAdapter(List<MyMenuBean> data) {
        super(R.layout.item_my_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MyMenuBean myMenuBean) {
        baseViewHolder.setText(R.id.tv_tx,myMenuBean.getTx());
        ImageView ivLogo = baseViewHolder.getView(R.id.iv_logo);
        // getLogoRes is passed straight to setImageResource with no fallback, so it must be a
        // valid drawable id.
        ivLogo.setImageResource(myMenuBean.getLogoRes());
    }
}
