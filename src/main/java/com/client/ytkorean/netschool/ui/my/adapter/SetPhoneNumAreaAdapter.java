/*
 * Shows each phone area code entry as one text line with a plus sign in front, so a code value of
 * 82 appears as "+82".
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;

import java.util.List;

public class SetPhoneNumAreaAdapter extends BaseQuickAdapter {
    String tag = SetPhoneNumAreaAdapter.class.getSimpleName();

    /**
     * The raw list must contain only NumAreaBean.DataBean items, because convert casts each one to
     * that type.
     */
    public SetPhoneNumAreaAdapter(List data) {
        super(R.layout.item_num_area, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        renderItem(helper, (NumAreaBean.DataBean) item);
    }

    protected void renderItem(@NonNull BaseViewHolder helper, NumAreaBean.DataBean data) {
        helper.setText(R.id.area_tv1, "+" + data.getPhoneCode());
    }
}
