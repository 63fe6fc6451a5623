/*
 * Binds one answer-record cell, showing the question serial on a status-dependent background with
 * a right or error icon. A non-zero margin from the constructor overrides the cell's horizontal
 * margins. Cells with no recorded answer hide the icon but keep its space.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;

import java.util.List;

public class SectionRecordItemAdapter extends BaseQuickAdapter<SectionQuestionData.DataBean.AnswerRecordBean.ListBean, BaseViewHolder> {
    public String tag = SectionRecordItemAdapter.class.getName();
    /**
     * Pixel margin applied to both sides; 0 keeps the layout's own margins.
     */
    public int margin;

    public SectionRecordItemAdapter(List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> data, int margin) {
        super(R.layout.item_section_record, data);
        this.margin = margin;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionQuestionData.DataBean.AnswerRecordBean.ListBean item) {
        TextView mTvSerial = helper.getView(R.id.mTvSerial);
        ImageView mIvStatus = helper.getView(R.id.mIvStatus);
        if (margin != 0) {
            LinearLayout mLlRoot = helper.getView(R.id.mLlRoot);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = margin;
            mLlRoot.setLayoutParams(layoutParams);
        }
        // Full-width and ASCII commas both become " —— ", so "1，2" shows as "1 —— 2". The item is
        // rewritten in place, but a later bind finds no commas left, so the text does not change
        // again.
        if (!TextUtils.isEmpty(item.getSerial())) {
            item.setSerial(item.getSerial().replace("，", ","));
            item.setSerial(item.getSerial().replace(",", " —— "));
            mTvSerial.setText(item.getSerial());
        } else {
            mTvSerial.setText("");
        }
        if (item.getAnswer() != null && item.getAnswer().size() > 0) {
            // Statuses 0 and 2 both use the error icon, and 2 differs by its background and white
            // text; status 1 uses the right icon and background.
            switch (item.getStatus()) {
                case 0:
                    mIvStatus.setImageResource(R.drawable.ic_section_record_error);
                    mTvSerial.setBackgroundResource(R.drawable.bg_section_record_error_top);
                    mTvSerial.setTextColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    mIvStatus.setImageResource(R.drawable.ic_section_record_right);
                    mTvSerial.setBackgroundResource(R.drawable.bg_section_record_right_top);
                    mTvSerial.setTextColor(Color.parseColor("#000000"));
                    break;
                case 2:
                    mIvStatus.setImageResource(R.drawable.ic_section_record_error);
                    mTvSerial.setBackgroundResource(R.drawable.bg_section_record_error_2_top);
                    mTvSerial.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }
            mIvStatus.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the serial in the same position as in answered
            // cells.
            mIvStatus.setVisibility(View.INVISIBLE);
            if (item.getStatus() == 2) {
                mTvSerial.setBackgroundResource(R.drawable.bg_section_record_error_2_top);
            } else {
                mTvSerial.setBackgroundResource(R.drawable.bg_section_record_error_top);
            }
            mTvSerial.setTextColor(Color.parseColor("#000000"));
        }
    }
}
