/*
 * Lists past attempts at a section. Each row shows accuracy, time spent and when the attempt was
 * made, and nests a six-column grid of SectionRecordItemAdapter cells for its questions. Taps on a
 * cell go to the listener set with setItemChildClickListener, together with the attempt's record
 * id and row position.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;

import java.util.List;

public class SectionRecordListAdapter extends BaseQuickAdapter<SectionQuestionData.DataBean.AnswerRecordBean, BaseViewHolder> {
    public String tag = SectionRecordListAdapter.class.getName();
    public OnItemChildClickListener itemChildClickListener;

    public SectionRecordListAdapter(List<SectionQuestionData.DataBean.AnswerRecordBean> data) {
        super(R.layout.item_section_record_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionQuestionData.DataBean.AnswerRecordBean item) {
        TextView mTvAccuracy = helper.getView(R.id.mTvAccuracy);
        TextView mTvDate = helper.getView(R.id.mTvDate);
        RecyclerView mRecordRvMain = helper.getView(R.id.mRecordRvMain);
        // The percentage truncates toward zero: 7 correct of 9 gives 77.7, shown as "77%". With
        // count 0 and no correct answers, the float division yields NaN, which casts to 0.
        mTvAccuracy.setText(mContext.getString(R.string.section_record_tip_2, String.valueOf((int) ((float) item.getCorrectNum() / item.getCount() * 100)).concat("%"), item.getCorrectNum(), item.getCount()));
        mTvDate.setText(mContext.getString(R.string.section_record_tip_4, TimeUtil.getFormatHMSBySecond(item.getDuration()), TimeUtil.longToString(item.getCreationTime(), "yyyy-MM-dd HH:mm:ss")));
        if (item.getList() != null) {
            // A new grid and child adapter are built on every bind, so nothing from a recycled
            // row's previous record carries over.
            mRecordRvMain.setLayoutManager(new GridLayoutManager(mContext, 6));
            SectionRecordItemAdapter adapter = new SectionRecordItemAdapter(item.getList(), DensityUtil.dip2px(mContext, 9));
            // Serials longer than two characters take two of the six columns: "12" takes one, and
            // "1,2" takes two.
            adapter.setSpanSizeLookup((gridLayoutManager, i) -> {
                String serial = adapter.getData().get(i).getSerial();
                int spanSize = 1;
                if ((TextUtils.isEmpty(serial) ? "" : serial).length() > 2) {
                    spanSize = 2;
                }
                return spanSize;
            });
            // The lambda captures this row's item and holder, so a click reports the record this
            // row was bound to.
            adapter.setOnItemClickListener((adapter1, view, position) -> onChildItemClick(item, helper, adapter1, view, position));
            mRecordRvMain.setAdapter(adapter);
            mRecordRvMain.setVisibility(View.VISIBLE);
        } else {
            mRecordRvMain.setVisibility(View.GONE);
        }
    }


    public final void onChildItemClick(SectionQuestionData.DataBean.AnswerRecordBean item, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int spanSizeIndex) {
        if (itemChildClickListener != null) {
            // The inner cell position is passed as spanSizeIndex, and the outer position excludes
            // header views; without a listener the click does nothing.
            itemChildClickListener.onChildClick(spanSizeIndex, item.getRecordId(), holder.getAdapterPosition() - getHeaderLayoutCount());
        }
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onChildClick(int spanSizeIndex, int recordId, int position);
    }
}
