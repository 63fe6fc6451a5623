/*
 * Shows each exercise's theme in tv_content and registers that text view for child clicks, so the
 * owning screen's item child click listener handles taps on it.
 */
package com.torbebex.client.ui.experience.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointContentBean;

import java.util.List;

public class WritePointDetailAdapter extends BaseQuickAdapter<WritePointContentBean.DataBean.ExerciseListBean, BaseViewHolder> {

    public WritePointDetailAdapter(List<WritePointContentBean.DataBean.ExerciseListBean> data) {
        super(R.layout.item_write_content, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WritePointContentBean.DataBean.ExerciseListBean item) {
        helper.setText(R.id.tv_content,item.getTheme());
        // Without this registration, taps on the text would not reach the child click listener.
        helper.addOnClickListener(R.id.tv_content);
    }
}
