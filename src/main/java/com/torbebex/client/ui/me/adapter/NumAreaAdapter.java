/*
 * Binds country entries to num_area_item rows showing the dialing code with a leading plus sign
 * and the Chinese country name.
 */
package com.torbebex.client.ui.me.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.CountryList;

import java.util.List;

public class NumAreaAdapter extends BaseQuickAdapter<CountryList.DataBean, BaseViewHolder> {
    public NumAreaAdapter(@Nullable List<CountryList.DataBean> data) {
        super(R.layout.num_area_item,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CountryList.DataBean dataBean) {
        TextView tvNum = baseViewHolder.getView(R.id.area_tv1);
        TextView tvName = baseViewHolder.getView(R.id.area_tv2);

        // The phone code gets a "+" prefix, so a code of 86 shows as "+86".
        tvNum.setText("+"+dataBean.getPhonecode());
        // A missing Chinese name is shown as "" so recycled rows do not keep an older name.
        if (!TextUtils.isEmpty(dataBean.getNameZh())){
            tvName.setText(dataBean.getNameZh());
        }else {
            tvName.setText("");
        }
    }
}
