/*
 * Binds each exam record to a row showing its exam point and its exam time formatted as
 * `yyyy/MM/dd`.
 */
package com.torbebex.client.ui.clock.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<WriteDetailData.DataBean.ExamedDomainBean.ExamedListBean,
        BaseViewHolder> {
    public final String TAG = AddressAdapter.class.getName();
    public AddressAdapter(@Nullable List<WriteDetailData.DataBean.ExamedDomainBean.ExamedListBean> data) {
        super(R.layout.item_speakpart1_address, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, WriteDetailData.DataBean.ExamedDomainBean.ExamedListBean singleData) {
        LogUtil.d(TAG, "convert");
        TextView addressTv = baseViewHolder.getView(R.id.speak_address);
        TextView dateTv = baseViewHolder.getView(R.id.speak_date);
        // An empty or null exam point sets empty text, so a recycled row does not keep the
        // previous item's address.
        if (!TextUtils.isEmpty(singleData.getExamPoint())) {
            addressTv.setText(singleData.getExamPoint());
        } else addressTv.setText("");
        // The raw exam time is passed unchanged to `TimeUtil.longToString` with the date-only
        // pattern.
        String date = TimeUtil.longToString(singleData.getExamTime(), "yyyy/MM/dd");
        dateTv.setText(date);
    }

}
