/*
 * Lists exercise entries from WritePointContentBean in item_write_content, one theme per row, and
 * reports taps on that text as child clicks.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointContentBean;

import java.util.List;

public class WriteContentAdapter extends BaseQuickAdapter<WritePointContentBean.DataBean.ExerciseListBean, BaseViewHolder> {
    public WriteContentAdapter(List<WritePointContentBean.DataBean.ExerciseListBean> data) {
        super(R.layout.item_write_content, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WritePointContentBean.DataBean.ExerciseListBean item) {
        helper.setText(R.id.tv_content, item.getTheme());
        // The host gets the tap through the adapter's child-click listener, with the row position.
        helper.addOnClickListener(R.id.tv_content);
    }
}
