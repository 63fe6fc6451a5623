/*
 * Binds each experience entry as a numbered line of text, with a chart image only in part 1 and
 * only when the entry has an image URL. selectedPosition is state shared by all rows, and changing
 * it rebinds every row.
 */
package com.torbebex.client.ui.activity.written.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

/**
 * Lists writing experience entries. The part (1 小作文, 2 大作文) is set with setSelectedPosition;
 * part 1 tasks come with a chart, shown above the text. Only the text reports clicks, through
 * the adapter's child-click listener.
 */
public class WriteContentAdapter extends BaseQuickAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {
    /**
     * Starts at 0, so no row shows a chart until this is set to 1.
     */
    private int selectedPosition;

    public WriteContentAdapter(List<ReadExpDetailData.DataBean.ExperienceListBean> data) {
        super(R.layout.item_write_exp_content, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReadExpDetailData.DataBean.ExperienceListBean item) {
        // Falls back to the title when the content is null or empty.
        String text = TextUtils.isEmpty(item.getContent()) ? item.getTitle() : item.getContent();
        // Numbers count from the first data row. With one header, adapter position 1 gives 1 - 1 +
        // 1, so the row reads "1. ".
        helper.setText(R.id.tv_content, (helper.getAdapterPosition() - getHeaderLayoutCount() + 1) + ". " + text);
        helper.addOnClickListener(R.id.tv_content);
        ImageView pic = helper.getView(R.id.iv_pic);
        if (selectedPosition == 1 && !TextUtils.isEmpty(item.getImgUrl())) {
            pic.setVisibility(View.VISIBLE);
            GlideUtil.loadUrl(item.getImgUrl(), pic);
        } else {
            // Hidden explicitly because holders are recycled; a row that once showed a chart would
            // otherwise keep showing it.
            pic.setVisibility(View.GONE);
        }
    }
}
